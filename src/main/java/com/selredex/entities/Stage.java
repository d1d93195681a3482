/*
 * Mutable row object for the stage table, holding the id plus the unlocked flag, star points and
 * theme as plain ints.
 */
package com.selredex.entities;

public class Stage {

    private long id;
    private int unlocked;
    private int starPoint;

    private int stageTheme;

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUnlocked() {
        return unlocked;
    }

    public void setUnlocked(int unlocked) {
        this.unlocked = unlocked;
    }

    public int getStarPoint() {
        return starPoint;
    }

    public void setStarPoint(int starPoint) {
        this.starPoint = starPoint;
    }

    public int getStageTheme() {
        return stageTheme;
    }

    public void setStageTheme(int stageTheme) {
        this.stageTheme = stageTheme;
    }

    /**
     * Leaves id at 0; RepositoryStage.insert never writes id, so the database assigns one.
     */
    public Stage(int unlocked, int starPoint, int stageTheme) {
        this.unlocked = unlocked;
        this.starPoint = starPoint;
        this.stageTheme = stageTheme;
    }

    /**
     * Used by RepositoryStage.fillStage, which then fills every field through the setters.
     */
    public Stage() {
    }
}
