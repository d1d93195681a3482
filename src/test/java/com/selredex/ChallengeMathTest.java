/*
 * Robolectric tests of the arithmetic challenge screen, driving it through its digit, delete, skip
 * and check buttons and reading stored stage progress back through ControllerStage. Each test
 * starts from a seeded database: seed launches the app and follows the logo screen into the menu,
 * then clears the recorded activity and service starts so that assertions see only what the
 * challenge does. answer parses the shown question to type a right or wrong result, and mapShown
 * checks that the challenge closed and names the map it opened.
 */
package com.selredex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selredex.activities.ChallengeMathActivity;
import com.selredex.activities.StageSelectOneActivity;
import com.selredex.activities.StageSelectTwoActivity;
import com.selredex.entities.Stage;
import com.selredex.entities.User;
import com.selredex.repository.ControllerStage;
import com.selredex.repository.ControllerUser;
import com.selredex.service.StageSoundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChallengeMathTest {

    /**
     * Indexed by digit value, so type turns the character '7' into DIGITS[7] through digit - '0'.
     */
    private static final int[] DIGITS = {R.id.number_0, R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4,
            R.id.number_5, R.id.number_6, R.id.number_7, R.id.number_8, R.id.number_9};

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void seed() {
        // launchApp returns the logo screen and follow starts the menu it asked for, whose first
        // start fills the stage and user tables, as MainMenuTest checks.
        AppHost.follow(AppHost.launchApp());
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).clearStartedServices();
    }

    /** Starts the challenge as a map's play button does. */
    private Activity play(int stage) {
        // The stage travels as the stageNumber extra, the same key StageMapsTest reads from a
        // map's play intent.
        return AppHost.start(new Intent(app, ChallengeMathActivity.class).putExtra("stageNumber", stage));
    }

    private static String text(Activity challenge, int id) {
        return ((TextView) challenge.findViewById(id)).getText().toString();
    }

    private static void type(Activity challenge, String digits) {
        for (char digit : digits.toCharArray()) {
            challenge.findViewById(DIGITS[digit - '0']).performClick();
        }
    }

    /** Types the right answer to the question shown, or a wrong one, and checks it. */
    private static void answer(Activity challenge, boolean right) {
        // Questions read as "a op b" split on single spaces, e.g. "7 x 3" gives 7, x and 3; any
        // operator other than + and - is taken as multiplication, so 21 is typed, or 22 for a
        // wrong answer.
        String[] question = text(challenge, R.id.question).split(" ");
        int a = Integer.parseInt(question[0]);
        int b = Integer.parseInt(question[2]);
        int result = question[1].equals("+") ? a + b : question[1].equals("-") ? a - b : a * b;
        type(challenge, String.valueOf(right ? result : result + 1));
        challenge.findViewById(R.id.check_button).performClick();
    }

    private Stage stage(int id) {
        return new ControllerStage(app).searchStageById(id);
    }

    private String mapShown(Activity challenge) {
        assertTrue(challenge.isFinishing());
        // getNextStartedActivity removes the intent it returns, so mapShown can be called once per
        // started map.
        return shadowOf(challenge).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rightAnswersWinGoldAndUnlockTheNextStage() {
        Activity challenge = play(1);
        // The challenge starts its own sound service when created; seed cleared the menu's music
        // start so this is the next one.
        assertEquals(StageSoundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Ten right answers with no mistake give three stars on stage 1 and unlock stage 2.
        for (int i = 0; i < 10; i++) {
            answer(challenge, true);
        }

        assertEquals(3, stage(1).getStarPoint());
        assertEquals(1, stage(2).getUnlocked());
        assertEquals(StageSelectOneActivity.class.getName(), mapShown(challenge));
        assertEquals(StageSoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void eachWrongAnswerCostsAStarAndABetterResultIsKept() {
        // Each row is stage, wrong answers, expected stars: one wrong on stage 3 leaves 2 stars,
        // two wrong on stage 13 leave 1, and a second run of stage 3 with two wrong still reads 2
        // because the earlier, better result is kept.
        int[][] runs = {{3, 1, 2}, {13, 2, 1}, {3, 2, 2}};
        for (int[] run : runs) {
            Activity challenge = play(run[0]);
            for (int wrong = 0; wrong < run[1]; wrong++) {
                answer(challenge, false);
            }
            for (int i = 0; i < 10; i++) {
                answer(challenge, true);
            }
            assertEquals(run[2], stage(run[0]).getStarPoint());
            assertEquals(1, stage(run[0] + 1).getUnlocked());
            // Stage 3 ends on the second map while stages 1 and 13 end on the first.
            assertEquals(run[0] == 3 ? StageSelectTwoActivity.class.getName() : StageSelectOneActivity.class.getName(), mapShown(challenge));
        }
    }

    @Test
    public void aMissingStageIsFoundBlankNotByAnotherStageStartingWithItsDigits() {
        // Deletes row 1 straight from the app's selredex database, so stage 1 is gone while stages
        // 10 to 18 remain.
        SQLiteDatabase db = app.openOrCreateDatabase("selredex", 0, null);
        db.execSQL("delete from stage where _id = 1");
        db.close();

        // An id of 0 means a blank Stage came back; a lookup that matched on the leading digit
        // would have returned stage 10 or another with id 10 or more.
        assertEquals(0, stage(1).getId());
    }

    @Test
    public void threeWrongAnswersLoseAndSaveNothing() {
        Activity challenge = play(5);
        for (int i = 0; i < 3; i++) {
            // The screen stays open before each wrong answer, and only after the third does
            // mapShown find it finishing.
            assertFalse(challenge.isFinishing());
            answer(challenge, false);
        }

        assertEquals(0, stage(5).getStarPoint());
        assertEquals(0, stage(6).getUnlocked());
        assertEquals(StageSelectTwoActivity.class.getName(), mapShown(challenge));
    }

    @Test
    public void digitsDeleteSkipAndEmptyCheck() {
        Activity challenge = play(2);
        ImageView numbersAnimation = challenge.findViewById(R.id.animation_in_numbers);

        // The answer field holds at most three digits, so the fourth, 4, is dropped.
        type(challenge, "1234");
        assertEquals("123", text(challenge, R.id.answer));

        challenge.findViewById(R.id.delete_button).performClick();
        assertEquals("12", text(challenge, R.id.answer));
        // Delete starts an animation on the number pad image; ten idle seconds later it has ended
        // on delete_icon_2 and the image is hidden again.
        assertTrue(numbersAnimation.getAnimation() != null);
        AppHost.idle(Duration.ofSeconds(10));
        assertEquals(R.drawable.delete_icon_2, MainMenuTest.image(challenge, R.id.animation_in_numbers));
        assertEquals(View.INVISIBLE, numbersAnimation.getVisibility());

        challenge.findViewById(R.id.delete_button).performClick();
        challenge.findViewById(R.id.delete_button).performClick();
        String question = text(challenge, R.id.question);
        // After two more deletes the answer is empty, and checking it keeps the same question and,
        // as the last lines show, costs no attempt.
        challenge.findViewById(R.id.check_button).performClick();
        assertEquals(question, text(challenge, R.id.question));

        challenge.findViewById(R.id.skip_button).performClick();
        String skipped = text(challenge, R.id.question);
        assertNotEquals(question, skipped);
        AppHost.idle(Duration.ofSeconds(10));
        // After a skip its button image turns transparent and a second press leaves the question
        // as it was, so the skip works once here.
        assertEquals(android.R.color.transparent, MainMenuTest.image(challenge, R.id.skip_button));
        challenge.findViewById(R.id.skip_button).performClick();
        assertEquals(skipped, text(challenge, R.id.question));

        // Neither the empty check nor the skip used an attempt: the third wrong answer loses.
        answer(challenge, false);
        answer(challenge, false);
        assertFalse(challenge.isFinishing());
        answer(challenge, false);
        assertTrue(challenge.isFinishing());
    }

    @Test
    public void questionsFollowTheStageOperationAndTheDifficulty() {
        // Rows are stage, difficulty, operator, largest operand: stage 2 on easy adds numbers 1 to
        // 9, stage 8 on hard subtracts numbers up to 20, stage 15 on easy multiplies numbers up to
        // 9.
        Object[][] cases = {{2, 1, "+", 9}, {8, 2, "-", 20}, {15, 1, "x", 9}};
        ControllerUser users = new ControllerUser(app);
        for (Object[] c : cases) {
            // The single user row is read, changed and saved before the challenge opens, so the
            // new challenge picks up the difficulty.
            User user = users.searchUser();
            user.setDifficulty((Integer) c[1]);
            users.updateUser(user);
            Activity challenge = play((Integer) c[0]);

            Set<String> asked = new HashSet<>();
            int largest = 0;
            for (int i = 0; i < 10; i++) {
                String question = text(challenge, R.id.question);
                String[] parts = question.split(" ");
                int a = Integer.parseInt(parts[0]);
                int b = Integer.parseInt(parts[2]);
                assertEquals(c[2], parts[1]);
                assertTrue(a >= 1 && b >= 1 && a <= (Integer) c[3] && b <= (Integer) c[3]);
                // Subtraction never puts the larger operand second, so no result is negative.
                assertTrue(!c[2].equals("-") || a >= b);
                // Set.add returns false for a repeat, so the ten questions of one run must all
                // differ.
                assertTrue(asked.add(question));
                largest = Math.max(largest, Math.max(a, b));
                answer(challenge, true);
            }
            // On hard at least one of the ten questions must use a number above 9; on easy none
            // may.
            assertTrue(largest > 9 == (Integer) c[3] > 9);
        }
    }
}
