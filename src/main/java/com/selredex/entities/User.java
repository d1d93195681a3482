package com.selredex.entities;

/**
 * The single row of the user table: the chosen theme and difficulty (1 easy, 2 hard).
 */
public class User {

    private long id;
    private int theme;
    private int difficulty;

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public User(int theme, int difficulty) {
        this.theme = theme;
        this.difficulty = difficulty;
    }

    public User() {
    }
}
