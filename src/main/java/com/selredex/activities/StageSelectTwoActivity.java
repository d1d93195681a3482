/*
 * Builds a stage-selection screen for the ten stages it has views for. onCreate finds the views,
 * creates the sound pool and starts MenuSoundService. AsyncTaskProgressMap reads the stage list
 * from ControllerStage, sets each stage's medal, number and next-stage effect, then attaches a tap
 * listener to each medal. A tap on an unlocked stage slides in a board whose play button opens
 * ChallengeMathActivity for that stage. The board animation callbacks and the listeners share
 * stageSelected, enableChangeMapView and the medals' clickable state. activityChange tells onPause
 * whether leaving was deliberate.
 */
package com.selredex.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selredex.R;
import com.selredex.entities.Stage;
import com.selredex.repository.ControllerStage;
import com.selredex.service.MenuSoundService;

import java.util.ArrayList;

import utils.OnSwipeTouchListener;

/**
 * Map two: the twin of map one (StageSelectOneActivity) for stages 3 to 9 and 16 to 18. A right swipe
 * returns to map one.
 */
public class StageSelectTwoActivity extends AppCompatActivity {

    /**
     * Root layout of the map; the swipe listener is attached to it, so swipes are read over the
     * whole background.
     */
    ConstraintLayout backgroundMap2;

    /**
     * One medal per stage on this map; each is also the tap target that opens that stage's board.
     */
    ImageView stageMedalView3, stageMedalView4, stageMedalView5, stageMedalView6, stageMedalView7, stageMedalView8, stageMedalView9, stageMedalView16, stageMedalView17, stageMedalView18;

    /**
     * Number images, replaced by the stage's number drawable only when the stage is unlocked.
     */
    ImageView stageNumberView3, stageNumberView4, stageNumberView5, stageNumberView6, stageNumberView7, stageNumberView8, stageNumberView9, stageNumberView16, stageNumberView17, stageNumberView18;

    /**
     * Holds the rotating effect that marks an unlocked stage with no star points yet.
     */
    ImageView stageEffectView3, stageEffectView4, stageEffectView5, stageEffectView6, stageEffectView7, stageEffectView8, stageEffectView9, stageEffectView16, stageEffectView17, stageEffectView18;

    ImageView backView;

    ImageView darkBackground;

    /**
     * Parts of the pop-up board; its close and play controls stay hidden until the slide-in
     * animation ends.
     */
    ImageView boardView, boardCloseView, boardPlayView, boardIconStageView, boardNumberStageView, boardStarPointView;

    ImageView swipeView;

    /**
     * Stage whose board is fully shown, or 0 when none is. Play and close both check it, so they
     * act only after the show animation has ended.
     */
    int stageSelected = 0;

    /**
     * False from the moment a board starts to show until its hide animation ends; the right swipe
     * is ignored meanwhile.
     */
    boolean enableChangeMapView = true;

    Intent svc;

    /**
     * True once this screen leaves on purpose; onPause then sends MenuSoundService no pause
     * request.
     */
    boolean activityChange;

    private SoundPool soundPool;

    /**
     * -1 until loadSounds stores the sample ids that SoundPool.load returns.
     */
    private int clickInSound = -1, clickOutSound = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forcing fontScale to 1.1 and scaledDensity to 1.1 × density makes sp text 10% larger
        // than dp whatever the system text size is. With density 2.0, scaledDensity becomes 2.2,
        // so 10sp draws as 22px.
        Configuration accessibilityConfig = getResources().getConfiguration();
        accessibilityConfig.fontScale = (float) 1.1;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = accessibilityConfig.fontScale * metrics.density;
        // This runs before setContentView, so the layout is inflated with the changed scale.
        getBaseContext().getResources().updateConfiguration(accessibilityConfig, metrics);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(R.layout.activity_stage_select_two);

        System.gc();

        // Two simultaneous streams on the music stream. The sounds themselves are loaded later, in
        // AsyncTaskProgressMap.onPreExecute.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);

        // Views must be found before the listeners below are set and before the tasks use them.
        loadReferenceLayout();

        activityChange = false;

        svc = new Intent(this, MenuSoundService.class);

        startService(svc);

        animateLightButton(backView);

        // execute() runs onPreExecute at once on this thread, so the sounds and the stage list are
        // loaded before onCreate continues. The medal listeners come later, from onPostExecute.
        new AsyncTaskProgressMap().execute();

        new AsyncTaskSwipeAnimation().execute();

        // Uses the out-click sound rather than playClickSound. The board hides only when a stage
        // is selected, so a tap during the show animation does nothing.
        boardCloseView.setOnClickListener(view -> {
            if (soundPool != null) {
                soundPool.play(clickOutSound, 0.7f, 0.7f, 0, 0, 1);
            }

            if (stageSelected > 0) {
                animateBoard(false, null);
                stageSelected = 0;
            }
        });

        // stageSelected is set only when the show animation ends, so this cannot start a challenge
        // for a half-shown board.
        boardPlayView.setOnClickListener(view -> {
            playClickSound();

            if (stageSelected > 0) {
                startChallenge(stageSelected);
            }
        });

        backView.setOnClickListener(view -> {
            if (soundPool != null) {
                soundPool.play(clickOutSound, 0.7f, 0.7f, 0, 0, 1);
            }

            returnAppMenu();
        });

        // Kept because inside the anonymous listener below "this" refers to the listener, not the
        // activity.
        StageSelectTwoActivity activity = this;

        backgroundMap2.setOnTouchListener(new OnSwipeTouchListener(this.getApplicationContext()) {
            @Override
            public void onSwipeRight() {
                // Blocked while a board is shown or still animating out.
                if (enableChangeMapView) {
                    // Set before startActivity so the onPause that follows does not pause the menu
                    // music service.
                    activityChange = true;

                    // The hint and back views are hidden and their animations cleared before the
                    // slide transition starts.
                    backView.setVisibility(View.INVISIBLE);
                    backView.clearAnimation();

                    swipeView.setVisibility(View.INVISIBLE);
                    swipeView.clearAnimation();

                    Intent intent = new Intent(activity, StageSelectOneActivity.class);

                    startActivity(intent);

                    // The new screen slides in from the left while this one slides out to the
                    // right.
                    overridePendingTransition(R.anim.anim_teste_troca_tela_slide_in_left, R.anim.anim_teste_troca_tela_slide_out_right);

                    finish();
                }
            }
        });

        System.gc();

    }

    /**
     * Reads position stageId - 1, so the list must hold every stage ordered by id from 1. Stage
     * 16, for example, is element 15. A shorter list throws IndexOutOfBoundsException.
     */
    private Stage getStageFromList(int stageId, ArrayList<Stage> stageList) {
        return stageList.get(stageId - 1);
    }

    private void loadReferenceLayout() {

        backgroundMap2 = findViewById(R.id.backgroundMap2);

        stageMedalView3 = findViewById(R.id.stage_medal_3);
        stageMedalView4 = findViewById(R.id.stage_medal_4);
        stageMedalView5 = findViewById(R.id.stage_medal_5);
        stageMedalView6 = findViewById(R.id.stage_medal_6);
        stageMedalView7 = findViewById(R.id.stage_medal_7);
        stageMedalView8 = findViewById(R.id.stage_medal_8);
        stageMedalView9 = findViewById(R.id.stage_medal_9);
        stageMedalView16 = findViewById(R.id.stage_medal_16);
        stageMedalView17 = findViewById(R.id.stage_medal_17);
        stageMedalView18 = findViewById(R.id.stage_medal_18);

        stageNumberView3 = findViewById(R.id.stage_number_3);
        stageNumberView4 = findViewById(R.id.stage_number_4);
        stageNumberView5 = findViewById(R.id.stage_number_5);
        stageNumberView6 = findViewById(R.id.stage_number_6);
        stageNumberView7 = findViewById(R.id.stage_number_7);
        stageNumberView8 = findViewById(R.id.stage_number_8);
        stageNumberView9 = findViewById(R.id.stage_number_9);
        stageNumberView16 = findViewById(R.id.stage_number_16);
        stageNumberView17 = findViewById(R.id.stage_number_17);
        stageNumberView18 = findViewById(R.id.stage_number_18);

        stageEffectView3 = findViewById(R.id.stage_effect_3);
        stageEffectView4 = findViewById(R.id.stage_effect_4);
        stageEffectView5 = findViewById(R.id.stage_effect_5);
        stageEffectView6 = findViewById(R.id.stage_effect_6);
        stageEffectView7 = findViewById(R.id.stage_effect_7);
        stageEffectView8 = findViewById(R.id.stage_effect_8);
        stageEffectView9 = findViewById(R.id.stage_effect_9);
        stageEffectView16 = findViewById(R.id.stage_effect_16);
        stageEffectView17 = findViewById(R.id.stage_effect_17);
        stageEffectView18 = findViewById(R.id.stage_effect_18);

        backView = findViewById(R.id.backButton);

        darkBackground = findViewById(R.id.dark_background);
        boardView = findViewById(R.id.board);
        boardCloseView = findViewById(R.id.board_close);
        boardPlayView = findViewById(R.id.board_play);
        boardIconStageView = findViewById(R.id.board_icon_stage);
        boardNumberStageView = findViewById(R.id.board_number_stage);
        boardStarPointView = findViewById(R.id.board_star_point);

        swipeView = findViewById(R.id.swipe);

    }

    /**
     * Whenever the window regains focus, the flags set in onCreate are replaced by sticky
     * immersive fullscreen, which hides the status and navigation bars again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Stops the menu music service, unlike returnAppMenu and the swipe, then passes the stage as
     * the "stageNumber" extra that ChallengeMathActivity reads.
     */
    private void startChallenge(int stageNumber) {
        activityChange = true;

        stopService(svc);

        Intent intent = new Intent(this, ChallengeMathActivity.class);
        intent.putExtra("stageNumber", stageNumber);

        startActivity(intent);

        overridePendingTransition(0, 0);

        finish();

    }

    /**
     * Called from AsyncTaskProgressMap.onPreExecute, so the read happens on the main thread.
     */
    private ArrayList<Stage> loadProgressStages() {

        ControllerStage controller = new ControllerStage(this.getApplicationContext());

        return controller.searchStages();

    }

    @Override
    public void onPause() {
        // Pausing for any other reason, such as the app going to the background, asks the service
        // to pause.
        if (!activityChange) {
            svc.putExtra("pause", true);
            startService(svc);
        }

        super.onPause();
    }

    @Override
    public void onResume() {

        // Runs on every resume, including the first one after onCreate has already started the
        // service.
        svc.putExtra("pause", false);
        startService(svc);

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The pool is released but not set to null, so it must not be played after this point.
        soundPool.release();
        super.onDestroy();
    }

    /**
     * Stages with an id this map has no views for (1, 2 and 10 to 15) fall through the switch
     * untouched.
     */
    private void loadLayoutStageMap(ArrayList<Stage> stageList) {

        for (Stage stg : stageList) {

            switch ((int) stg.getId()) {

                case 3:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView3, stg.getId(), stg);

                    break;

                case 4:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView4, stg.getId(), stg);

                    break;

                case 5:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView5, stg.getId(), stg);

                    break;

                case 6:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView6, stg.getId(), stg);

                    break;

                case 7:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView7, stg.getId(), stg);

                    break;

                case 8:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView8, stg.getId(), stg);

                    break;

                case 9:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView9, stg.getId(), stg);

                    break;

                case 16:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView16, stg.getId(), stg);

                    break;

                case 17:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView17, stg.getId(), stg);

                    break;

                case 18:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView18, stg.getId(), stg);

                    break;

            }
        }

    }

    /**
     * A starPoint of 1, 2 or 3 picks a bronze, silver or gold medal; any other value leaves the
     * layout's image. Only unlocked stages get their number image. Those with 0 stars also get the
     * rotating effect. Stage 5 unlocked with 0 stars shows number 5 spinning; with 2 stars it
     * shows a silver medal, number 5 and no effect.
     */
    private void loadStageViewResources(int starPoint, ImageView stageMedalView, long stageId, Stage stg) {
        if (starPoint == 1) {
            stageMedalView.setImageResource(R.drawable.medal_bronze);
        } else if (starPoint == 2) {
            stageMedalView.setImageResource(R.drawable.medal_silver);
        } else if (starPoint == 3) {
            stageMedalView.setImageResource(R.drawable.medal_gold);
        }

        if (stg.getUnlocked() == 1) {
            if (stageId == 3L) {
                stageNumberView3.setImageResource(R.drawable.stage_number_3);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView3);
                }
            } else if (stageId == 4L) {
                stageNumberView4.setImageResource(R.drawable.stage_number_4);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView4);
                }
            } else if (stageId == 5L) {
                stageNumberView5.setImageResource(R.drawable.stage_number_5);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView5);
                }
            } else if (stageId == 6L) {
                stageNumberView6.setImageResource(R.drawable.stage_number_6);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView6);
                }
            } else if (stageId == 7L) {
                stageNumberView7.setImageResource(R.drawable.stage_number_7);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView7);
                }
            } else if (stageId == 8L) {
                stageNumberView8.setImageResource(R.drawable.stage_number_8);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView8);
                }
            } else if (stageId == 9L) {
                stageNumberView9.setImageResource(R.drawable.stage_number_9);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView9);
                }
            } else if (stageId == 16L) {
                stageNumberView16.setImageResource(R.drawable.stage_number_16);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView16);
                }
            } else if (stageId == 17L) {
                stageNumberView17.setImageResource(R.drawable.stage_number_17);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView17);
                }
            } else if (stageId == 18L) {
                stageNumberView18.setImageResource(R.drawable.stage_number_18);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView18);
                }
            }
        }
    }

    /**
     * Shows the swipe icon while the alpha animation runs, then clears the image when it ends.
     */
    private void animateSwipe(final ImageView img) {
        img.setImageResource(R.drawable.swipe_icon);

        Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_alpha);

        img.startAnimation(animation);

        // The listener is attached right after startAnimation, before the animation's first frame,
        // so its end callback still fires.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img.setImageResource(android.R.color.transparent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The rotation comes from anim_rotation; clearAnimation is never called on these views here.
     */
    private void animateNextStage(final ImageView stageView) {
        stageView.setImageResource(R.drawable.stage_effect);

        Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_rotation);

        stageView.startAnimation(animation);

    }

    /**
     * With show true the board drops in (anim_down); with false it rises out (anim_up). stage is
     * used only when showing, so null is passed when hiding.
     */
    private void animateBoard(final boolean show, final Stage stage) {
        Animation animation;

        // Any board movement stops the swipe hint animation.
        swipeView.clearAnimation();

        if (show) {
            // Set at once, not at the end, so a swipe during the slide-in is already ignored.
            enableChangeMapView = false;

            animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_down);

            boardView.startAnimation(animation);
        } else {
            animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_up);

            boardView.startAnimation(animation);
        }

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The medals and back button stay unclickable from the start of either animation
                // until a hide animation ends.
                disableMainViewButtons(true);

                if (show) {
                    darkBackground.setVisibility(View.VISIBLE);

                    boardView.setVisibility(View.VISIBLE);
                } else {
                    // On hide, the controls and images are cleared at the start, so they vanish
                    // before the board has risen.
                    darkBackground.setVisibility(View.INVISIBLE);

                    boardCloseView.clearAnimation();
                    boardCloseView.setVisibility(View.INVISIBLE);

                    boardPlayView.clearAnimation();
                    boardPlayView.setVisibility(View.INVISIBLE);
                    boardIconStageView.setVisibility(View.INVISIBLE);

                    boardStarPointView.setImageResource(android.R.color.transparent);

                    boardNumberStageView.setImageResource(android.R.color.transparent);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!show) {
                    boardView.setVisibility(View.INVISIBLE);

                    disableMainViewButtons(false);

                    // The swipe is re-enabled only here, after the board is fully gone.
                    enableChangeMapView = true;
                } else {

                    // The controls appear only once the board has landed, each with the pulsing
                    // button animation.
                    boardCloseView.setVisibility(View.VISIBLE);

                    animateLightButton(boardCloseView);

                    boardPlayView.setVisibility(View.VISIBLE);

                    animateLightButton(boardPlayView);

                    boardIconStageView.setVisibility(View.VISIBLE);

                    showStageBoard(stage);

                    // An id of 0 or less leaves stageSelected unchanged, so play and close would
                    // not react.
                    if (stage.getId() > 0L) {
                        stageSelected = (int) stage.getId();
                    }

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Only the medals and the back button are switched; the board's own controls stay clickable.
     * setClickable(false) stops their click listeners from firing.
     */
    private void disableMainViewButtons(boolean disable) {
        stageMedalView3.setClickable(!disable);
        stageMedalView4.setClickable(!disable);
        stageMedalView5.setClickable(!disable);
        stageMedalView6.setClickable(!disable);
        stageMedalView7.setClickable(!disable);
        stageMedalView8.setClickable(!disable);
        stageMedalView9.setClickable(!disable);
        stageMedalView16.setClickable(!disable);
        stageMedalView17.setClickable(!disable);
        stageMedalView18.setClickable(!disable);
        backView.setClickable(!disable);
    }

    /**
     * Any star value outside 1 to 3 shows the empty trophy. An id not on this map keeps the number
     * image that the previous hide cleared.
     */
    private void showStageBoard(Stage stage) {
        if (stage.getStarPoint() == 1) {
            boardStarPointView.setImageResource(R.drawable.board_trophy_bronze);
        } else if (stage.getStarPoint() == 2) {
            boardStarPointView.setImageResource(R.drawable.board_trophy_silver);
        } else if (stage.getStarPoint() == 3) {
            boardStarPointView.setImageResource(R.drawable.board_trophy_gold);
        } else {
            boardStarPointView.setImageResource(R.drawable.board_trophy_empty);
        }

        switch ((int) stage.getId()) {
            case 3:
                boardNumberStageView.setImageResource(R.drawable.stage_number_3);
                break;
            case 4:
                boardNumberStageView.setImageResource(R.drawable.stage_number_4);
                break;
            case 5:
                boardNumberStageView.setImageResource(R.drawable.stage_number_5);
                break;
            case 6:
                boardNumberStageView.setImageResource(R.drawable.stage_number_6);
                break;
            case 7:
                boardNumberStageView.setImageResource(R.drawable.stage_number_7);
                break;
            case 8:
                boardNumberStageView.setImageResource(R.drawable.stage_number_8);
                break;
            case 9:
                boardNumberStageView.setImageResource(R.drawable.stage_number_9);
                break;
            case 16:
                boardNumberStageView.setImageResource(R.drawable.stage_number_16);
                break;
            case 17:
                boardNumberStageView.setImageResource(R.drawable.stage_number_17);
                break;
            case 18:
                boardNumberStageView.setImageResource(R.drawable.stage_number_18);
                break;
        }
    }

    /**
     * Leaves the menu music service running, since only startChallenge calls stopService.
     */
    private void returnAppMenu() {
        activityChange = true;

        Intent intent = new Intent(this, MainMenuActivity.class);

        startActivity(intent);

        overridePendingTransition(0, 0);

        finish();
    }

    /**
     * Back goes to the main menu rather than to the previous activity.
     */
    @Override
    public void onBackPressed() {
        returnAppMenu();
    }

    /**
     * Starts the looping scale animation used to highlight a button.
     */
    private void animateLightButton(final ImageView view) {
        Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_scale_button_light);

        view.startAnimation(animation);
    }

    /**
     * Load ids are kept in fields; play uses them even if loading has not finished.
     */
    private void loadSounds() {
        clickInSound = soundPool.load(this, R.raw.click_in_sound, 1);
        clickOutSound = soundPool.load(this, R.raw.click_out_sound, 1);
    }

    private void playClickSound() {
        if (soundPool != null) {
            soundPool.play(clickInSound, 0.7f, 0.7f, 0, 0, 1);
        }
    }

    /**
     * The work runs in onPreExecute and onPostExecute, both on the main thread; doInBackground
     * only returns an empty string.
     */
    class AsyncTaskProgressMap extends AsyncTask<String, Void, String> {

        /**
         * Shared by every medal listener, so a board shows the values read when the screen opened.
         */
        ArrayList<Stage> stageList;

        @Override
        protected void onPreExecute() {
            loadSounds();

            // Loaded here, inside execute(), so stageList is set before onPostExecute uses it.
            stageList = loadProgressStages();
        }

        @Override
        protected void onPostExecute(String result) {
            loadLayoutStageMap(stageList);

            // Each medal listener opens the board only for an unlocked stage; a locked tap just
            // plays the click.
            stageMedalView3.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(3, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView4.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(4, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView5.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(5, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView6.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(6, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView7.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(7, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView8.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(8, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView9.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(9, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView16.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(16, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView17.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(17, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView18.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(18, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            System.gc();
        }

        @Override
        protected String doInBackground(String... strings) {


            return "";
        }

    }

    /**
     * Used only to postpone the swipe hint. With execute() it queues behind AsyncTaskProgressMap
     * on the shared serial executor.
     */
    class AsyncTaskSwipeAnimation extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(String result) {

            // Runs after onCreate has returned, on a later main-thread turn.
            animateSwipe(swipeView);

        }

        @Override
        protected String doInBackground(String... strings) {


            return "";
        }

    }

}
