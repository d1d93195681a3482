/*
 * Robolectric tests of the two stage maps: medals and effects drawn from stored progress, the
 * board that opens on a tapped stage, starting a challenge, back, swiping between maps and pausing
 * the music. seedProgress launches the app into the menu, then stores gold on stages 1 and 3 and
 * unlocks 2 and 4 unplayed, so each map has a finished stage, a stage to play next and locked
 * stages. Each test loops over MAPS and finds views by resource name, since their ids are built
 * from stage numbers.
 */
package com.selredex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selredex.activities.ChallengeMathActivity;
import com.selredex.activities.MainMenuActivity;
import com.selredex.activities.StageSelectOneActivity;
import com.selredex.activities.StageSelectTwoActivity;
import com.selredex.service.MenuSoundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.selredex.MainMenuTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StageMapsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Per map: its class, a stage with gold, the next stage to play, a locked stage, the other map. */
    private static final Object[][] MAPS = {
            {StageSelectOneActivity.class, 1, 2, 10, StageSelectTwoActivity.class},
            {StageSelectTwoActivity.class, 3, 4, 16, StageSelectOneActivity.class}};

    @Before
    public void seedProgress() {
        // Following the logo into the menu fills the tables that setStage then changes.
        AppHost.follow(AppHost.launchApp());
        AppHost.setStage(1, 1, 3);
        AppHost.setStage(2, 1, 0);
        AppHost.setStage(3, 1, 3);
        AppHost.setStage(4, 1, 0);
        // Clears the launch's starts so each test reads only the starts its map makes.
        shadowOf(app).clearNextStartedActivities();
    }

    private Activity open(Object[] map) {
        return AppHost.start(new Intent(app, (Class<?>) map[0]));
    }

    /**
     * Views are found by name, e.g. stage_medal_4, because the tests pick stages by number.
     */
    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /**
     * Names the drawable resource an ImageView shows, e.g. medal_gold.
     */
    private String drawable(Activity activity, String view) {
        return app.getResources().getResourceEntryName(image(activity, id(view)));
    }

    private void tap(Activity map, int stage) {
        map.findViewById(id("stage_medal_" + stage)).performClick();
        // Two idle seconds let the board's opening finish before the checks.
        AppHost.idle(Duration.ofSeconds(2));
    }

    @Test
    public void progressIsDrawnFromStoredStages() {
        for (Object[] map : MAPS) {
            Activity activity = open(map);

            // On map one stage 1 shows gold, stage 2, the next to play, shows its number and an
            // animated effect, and locked stage 10 shows no number; map two checks the same with
            // stages 3, 4 and 16.
            assertEquals("medal_gold", drawable(activity, "stage_medal_" + map[1]));
            assertEquals("stage_number_" + map[2], drawable(activity, "stage_number_" + map[2]));
            assertEquals("stage_effect", drawable(activity, "stage_effect_" + map[2]));
            assertTrue(activity.findViewById(id("stage_effect_" + map[2])).getAnimation() != null);
            // The effect marks only the next stage, so the finished stage's effect view stays
            // empty.
            assertNull(((android.widget.ImageView) activity.findViewById(id("stage_effect_" + map[1]))).getDrawable());
            assertNull(((android.widget.ImageView) activity.findViewById(id("stage_number_" + map[3]))).getDrawable());
        }
    }

    @Test
    public void boardOpensForUnlockedStagesAndCloses() {
        for (Object[] map : MAPS) {
            Activity activity = open(map);
            View board = activity.findViewById(R.id.board);

            tap(activity, (Integer) map[3]);
            // Tapping a locked stage leaves the board hidden.
            assertEquals(View.INVISIBLE, board.getVisibility());

            tap(activity, (Integer) map[1]);
            assertEquals(View.VISIBLE, board.getVisibility());
            // Three stars show the gold trophy on the board.
            assertEquals("board_trophy_gold", drawable(activity, "board_star_point"));
            assertEquals("stage_number_" + map[1], drawable(activity, "board_number_stage"));
            // While the board is open no stage of the map can open another one.
            for (int stage = 1; stage <= 18; stage++) {
                View medal = activity.findViewById(id("stage_medal_" + stage));
                // A null medal means this map's layout has no medal for that number.
                assertTrue(medal == null || !medal.isClickable());
            }

            activity.findViewById(R.id.board_close).performClick();
            AppHost.idle(Duration.ofSeconds(2));
            assertEquals(View.INVISIBLE, board.getVisibility());
            // Closing the board makes the next stage's medal clickable again.
            assertTrue(activity.findViewById(id("stage_medal_" + map[2])).isClickable());
        }
    }

    @Test
    public void playStartsTheChallengeOfTheStage() {
        for (Object[] map : MAPS) {
            Activity activity = open(map);
            tap(activity, (Integer) map[2]);

            // Play starts the challenge with the stage as stageNumber, stops the menu music and
            // closes the map.
            activity.findViewById(R.id.board_play).performClick();

            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ChallengeMathActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(map[2], intent.getIntExtra("stageNumber", 0));
            assertEquals(MenuSoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backReturnsToTheMenuAndSwipeOpensTheOtherMap() {
        for (Object[] map : MAPS) {
            Activity activity = open(map);
            activity.onBackPressed();
            assertEquals(MainMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            activity = open(map);
            // Map one leads to map two on a leftward swipe and map two back on a rightward one,
            // each 400 px across that map's background view.
            boolean left = map[0] == StageSelectOneActivity.class;
            swipe(activity.findViewById(id(left ? "backgroundMap1" : "backgroundMap2")), left ? -400 : 400);
            assertEquals(((Class<?>) map[4]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Three events 50 ms apart move the full distance in 100 ms, about 4000 px/s for 400 px, with
     * no vertical travel, so the gesture reads as a horizontal fling.
     */
    private void swipe(View view, float distance) {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 500, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, 500 + distance / 2, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, 500 + distance, 500, 0));
    }

    @Test
    public void musicPausesInTheBackgroundAndResumesOnReturn() {
        for (Object[] map : MAPS) {
            ActivityController<?> controller = Robolectric.buildActivity((Class<? extends Activity>) map[0]).setup();
            // Clears the start made during setup so each check reads the start that pause or
            // resume caused.
            shadowOf(app).clearStartedServices();

            controller.pause();
            // Pause must send the music service a start with pause true and resume one with pause
            // false; the opposite defaults make a missing extra fail both checks.
            assertTrue(shadowOf(app).getNextStartedService().getBooleanExtra("pause", false));
            controller.resume();
            assertFalse(shadowOf(app).getNextStartedService().getBooleanExtra("pause", true));
        }
    }
}
