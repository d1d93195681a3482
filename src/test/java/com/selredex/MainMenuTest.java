/*
 * Robolectric tests of app start and the main menu: the logo screen, database seeding, menu music,
 * the localized play button, which map play opens, the difficulty picker, store links and back.
 * Most tests reach the menu through AppHost, which creates the manifest's providers before any
 * activity; buttonTextFollowsLanguage and playOpens build the menu directly instead. image, which
 * names the resource an ImageView was drawn from, is also used by ChallengeMathTest and
 * StageMapsTest.
 */
package com.selredex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.selredex.activities.LogoFrevoStudiosActivity;
import com.selredex.activities.MainMenuActivity;
import com.selredex.activities.StageSelectOneActivity;
import com.selredex.activities.StageSelectTwoActivity;
import com.selredex.entities.Stage;
import com.selredex.repository.ControllerStage;
import com.selredex.repository.ControllerUser;
import com.selredex.service.MenuSoundService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default locale is saved when the test object is built and put back after each test,
     * because buttonTextFollowsLanguage changes it for the whole JVM.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Returns the resource id Robolectric recorded for the view's drawable; the view must be an
     * ImageView with a drawable set.
     */
    static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private Activity mainMenu() {
        return AppHost.follow(AppHost.launchApp());
    }

    @Test
    public void launchShowsLogoThenMainMenu() {
        Activity logo = AppHost.launchApp();

        assertTrue(logo instanceof LogoFrevoStudiosActivity);
        // The logo screen has finished and asked for the menu once AppHost.start has idled the
        // main looper for five seconds.
        assertTrue(logo.isFinishing());
        assertEquals(MainMenuActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartSeedsDatabaseStartsMusicAndShowsButtons() {
        Activity menu = mainMenu();

        List<Stage> stages = new ControllerStage(app).searchStages();
        // 18 stages with only stage 1 unlocked, and a user row set to easy (1).
        assertEquals(18, stages.size());
        for (Stage stage : stages) {
            assertEquals(stage.getId() == 1 ? 1 : 0, stage.getUnlocked());
        }
        assertEquals(1, new ControllerUser(app).searchUser().getDifficulty());
        assertEquals(MenuSoundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.board_main_menu).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.playButton).getVisibility());

        // A second start keeps what is stored.
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        // Idling lets the second menu run what it posted to the main looper before the stages are
        // counted again.
        AppHost.idle(java.time.Duration.ofSeconds(1));
        assertEquals(18, new ControllerStage(app).searchStages().size());
    }

    @Test
    public void buttonTextFollowsLanguage() {
        // French has no play image of its own, so it falls back to the English one.
        String[][] cases = {{"pt", "text_main_menu_play_pt"}, {"es", "text_main_menu_play_es"}, {"fr", "text_main_menu_play_en"}};
        // The menu is built directly here, so the providers that launchApp would create are
        // created once up front.
        AppHost.createProviders();
        for (String[] c : cases) {
            Locale.setDefault(new Locale(c[0]));
            Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            AppHost.idle(java.time.Duration.ofSeconds(1));
            assertEquals(c[1], app.getResources().getResourceEntryName(image(menu, R.id.playButton)));
        }
    }

    /**
     * Builds a fresh menu so that it reads the stages stored at that moment, then clicks play and
     * names the map it opens.
     */
    private String playOpens() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        AppHost.idle(java.time.Duration.ofSeconds(2));
        menu.findViewById(R.id.playButton).performClick();
        assertTrue(menu.isFinishing());
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void playOpensTheMapOfTheNextStage() {
        mainMenu();
        // Clears the starts recorded during launch, so the checks see only what play opens.
        shadowOf(app).clearNextStartedActivities();
        assertEquals(StageSelectOneActivity.class.getName(), playOpens());

        // With stages 1 and 2 starred and stage 3 unlocked but unplayed, the next stage lies on
        // the second map.
        AppHost.setStage(1, 1, 3);
        AppHost.setStage(2, 1, 2);
        AppHost.setStage(3, 1, 0);
        assertEquals(StageSelectTwoActivity.class.getName(), playOpens());

        // Stage 10 waits on map one, but stars on stage 18 lead to map two.
        AppHost.setStage(10, 1, 0);
        assertEquals(StageSelectOneActivity.class.getName(), playOpens());
        AppHost.setStage(18, 1, 1);
        assertEquals(StageSelectTwoActivity.class.getName(), playOpens());
    }

    @Test
    public void difficultyPickerStoresEasyOrHard() {
        Activity menu = mainMenu();
        // Each pair is a view that picks a level and the difficulty it must store: both lion
        // images and both buttons, hard (2) then easy (1).
        int[][] choices = {{R.id.lion_hard, 2}, {R.id.lion_easy, 1}, {R.id.hard_button, 2}, {R.id.easy_button, 1}};

        for (int[] choice : choices) {
            // Opening the picker hides play, and play comes back only after a choice.
            menu.findViewById(R.id.difficultyButton).performClick();
            assertEquals(View.VISIBLE, menu.findViewById(choice[0]).getVisibility());
            assertEquals(View.INVISIBLE, menu.findViewById(R.id.playButton).getVisibility());

            menu.findViewById(choice[0]).performClick();
            assertEquals(choice[1], new ControllerUser(app).searchUser().getDifficulty());
            assertEquals(View.INVISIBLE, menu.findViewById(choice[0]).getVisibility());
            assertEquals(View.VISIBLE, menu.findViewById(R.id.playButton).getVisibility());
            assertTrue(menu.findViewById(R.id.playButton).isClickable());
        }
    }

    @Test
    public void rateUsAndMoreGamesOpenStorePages() {
        Activity menu = mainMenu();

        menu.findViewById(R.id.rateUsButton).performClick();
        Intent rate = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate us opens the store page of the app's own package as a VIEW intent.
        assertEquals("https://play.google.com/store/apps/details?id=com.selredex", rate.getDataString());

        menu.findViewById(R.id.newGamesSoonButton).performClick();
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void backStopsMusicAndCloses() {
        Activity menu = mainMenu();

        menu.onBackPressed();

        // Back stops the menu music service and finishes the menu.
        assertEquals(MenuSoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }
}
