/*
 * Shows the first stage map. It reads saved stage progress through ControllerStage, then paints a
 * medal for each stage, a number image for each unlocked stage and a rotating highlight for each
 * unlocked stage with no stars yet. Tapping an unlocked medal slides down a board showing that
 * stage's trophy and number, and its play button opens ChallengeMathActivity with the stage id.
 * MenuSoundService is started here and told to pause or resume through a "pause" extra. The
 * activityChange flag separates leaving for another screen from being backgrounded, and
 * enableChangeMapView blocks the swipe to StageSelectTwoActivity while the board is open.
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

public class StageSelectOneActivity extends AppCompatActivity {

    /**
     * Root layout of the map; it receives the swipe gesture that switches to the second map.
     */
    ConstraintLayout backgroundMap1;

    /**
     * Medal views exist only for stages 1, 2 and 10 to 15, and only these ids are handled anywhere
     * in the class. They act as tap targets once AsyncTaskProgressMap has attached their
     * listeners.
     */
    ImageView stageMedalView1, stageMedalView2, stageMedalView10, stageMedalView11, stageMedalView12, stageMedalView13, stageMedalView14, stageMedalView15;

    /**
     * Each stays at its layout image unless its stage is unlocked, in which case it gets the
     * matching stage number drawable.
     */
    ImageView stageNumberView1, stageNumberView2, stageNumberView10, stageNumberView11, stageNumberView12, stageNumberView13, stageNumberView14, stageNumberView15;

    /**
     * Only the view of an unlocked stage with zero stars gets the rotating highlight.
     */
    ImageView stageEffectView1, stageEffectView2, stageEffectView10, stageEffectView11, stageEffectView12, stageEffectView13, stageEffectView14, stageEffectView15;

    ImageView backView;

    ImageView darkBackground;

    /**
     * Views of the stage board overlay; close and play are hidden while the board is up or down,
     * and shown only between the end of its show animation and the start of its hide animation.
     */
    ImageView boardView, boardCloseView, boardPlayView, boardIconStageView, boardNumberStageView, boardStarPointView;

    ImageView swipeView;

    /**
     * Zero means no board is open. It is set to the stage id only when the show animation ends and
     * reset by the close button, so play and close do nothing until the board has settled.
     */
    int stageSelected = 0;

    /**
     * Cleared when the board starts to show and set again only when its hide animation ends, so a
     * swipe cannot leave the screen with the board open.
     */
    boolean enableChangeMapView = true;

    /**
     * One intent is reused for every start and stop of the music service; its "pause" extra is
     * overwritten before each send.
     */
    Intent svc;

    /**
     * Set just before navigating away so onPause does not tell the music service to pause while
     * another screen takes over.
     */
    boolean activityChange;

    private SoundPool soundPool;

    /**
     * Stay -1 until loadSounds runs in AsyncTaskProgressMap.onPreExecute.
     */
    private int clickInSound = -1, clickOutSound = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Change font configuration
        Configuration accessibilityConfig = getResources().getConfiguration();
        // The font scale is forced to 1.1 whatever the user setting is. scaledDensity is
        // recomputed from it, e.g. density 2.0 gives 2.2, so sp text sizes follow the forced
        // scale.
        accessibilityConfig.fontScale = (float) 1.1;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = accessibilityConfig.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(accessibilityConfig, metrics);

        // Window features must be requested before setContentView, which comes below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(R.layout.activity_stage_select_one);

        System.gc();

        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0); // 2 = numero maximo de sons simultaneos

        // Must come after setContentView so findViewById can resolve the views, and before the
        // listeners below use them.
        loadReferenceLayout();

        activityChange = false;

        svc = new Intent(this, MenuSoundService.class);

        // Starts the menu music; onResume, which follows onCreate, then sends pause=false to the
        // same service.
        startService(svc);

        // Animate clickble buttons
        animateLightButton(backView);

        // Build Stage Progress
        new AsyncTaskProgressMap().execute();

        // Initialize Swipe Animation
        new AsyncTaskSwipeAnimation().execute();

        // The board is hidden only when a stage is selected, so a close tap during the show
        // animation is ignored.
        boardCloseView.setOnClickListener(view -> {
            if (soundPool != null) {
                soundPool.play(clickOutSound, 0.7f, 0.7f, 0, 0, 1);
            }

            if (stageSelected > 0) {
                animateBoard(false, null);
                stageSelected = 0;
            }
        });

        // Play starts the challenge only after the board's show animation has set stageSelected.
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

        // Keeps a reference to the activity, because inside the anonymous listener below "this" is
        // the listener.
        StageSelectOneActivity activity = this;

        backgroundMap1.setOnTouchListener(new OnSwipeTouchListener(this.getApplicationContext()) {
            @Override
            public void onSwipeLeft() {
                // The swipe is ignored while the board is shown or still animating out.
                if (enableChangeMapView) {
                    // The music service is not stopped here, so the menu music carries on into the
                    // second map screen, and the flag keeps onPause from pausing it.
                    activityChange = true;

                    backView.setVisibility(View.INVISIBLE);
                    backView.clearAnimation();

                    swipeView.setVisibility(View.INVISIBLE);
                    swipeView.clearAnimation();

                    Intent intent = new Intent(activity, StageSelectTwoActivity.class);

                    startActivity(intent);

                    overridePendingTransition(R.anim.anim_teste_troca_tela_slide_in_right, R.anim.anim_teste_troca_tela_slide_out_left);

                    finish();
                }
            }
        });

        System.gc();

    }

    /**
     * Relies on the list being ordered by id with no gaps, so stage n sits at index n - 1; e.g.
     * stage 10 reads index 9. A shorter list makes get throw IndexOutOfBoundsException.
     */
    private Stage getStageFromList(int stageId, ArrayList<Stage> stageList) {
        return stageList.get(stageId - 1);
    }

    private void loadReferenceLayout() {

        backgroundMap1 = findViewById(R.id.backgroundMap1);

        stageMedalView1 = findViewById(R.id.stage_medal_1);
        stageMedalView2 = findViewById(R.id.stage_medal_2);
        stageMedalView10 = findViewById(R.id.stage_medal_10);
        stageMedalView11 = findViewById(R.id.stage_medal_11);
        stageMedalView12 = findViewById(R.id.stage_medal_12);
        stageMedalView13 = findViewById(R.id.stage_medal_13);
        stageMedalView14 = findViewById(R.id.stage_medal_14);
        stageMedalView15 = findViewById(R.id.stage_medal_15);

        stageNumberView1 = findViewById(R.id.stage_number_1);
        stageNumberView2 = findViewById(R.id.stage_number_2);
        stageNumberView10 = findViewById(R.id.stage_number_10);
        stageNumberView11 = findViewById(R.id.stage_number_11);
        stageNumberView12 = findViewById(R.id.stage_number_12);
        stageNumberView13 = findViewById(R.id.stage_number_13);
        stageNumberView14 = findViewById(R.id.stage_number_14);
        stageNumberView15 = findViewById(R.id.stage_number_15);

        stageEffectView1 = findViewById(R.id.stage_effect_1);
        stageEffectView2 = findViewById(R.id.stage_effect_2);
        stageEffectView10 = findViewById(R.id.stage_effect_10);
        stageEffectView11 = findViewById(R.id.stage_effect_11);
        stageEffectView12 = findViewById(R.id.stage_effect_12);
        stageEffectView13 = findViewById(R.id.stage_effect_13);
        stageEffectView14 = findViewById(R.id.stage_effect_14);
        stageEffectView15 = findViewById(R.id.stage_effect_15);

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
     * HIDE_NAVIGATION alone is cleared on user interaction, so the sticky immersive flags are
     * applied again each time the window regains focus.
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
     * Stops the menu music before the challenge, passes the stage id as "stageNumber" and finishes
     * this screen, so back from the challenge does not return here.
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

    private ArrayList<Stage> loadProgressStages() {

        ControllerStage controller = new ControllerStage(this.getApplicationContext());

        return controller.searchStages();

    }

    /**
     * The pause is sent only when the app is being backgrounded; when navigating, activityChange
     * is true and the music is left as is.
     */
    @Override
    public void onPause() {
        if (!activityChange) {
            svc.putExtra("pause", true);
            startService(svc);
        }

        super.onPause();
    }

    /**
     * Always sends pause=false, including on the first start right after onCreate has started the
     * service.
     */
    @Override
    public void onResume() {

        svc.putExtra("pause", false);
        startService(svc);

        super.onResume();
    }

    /**
     * Frees the sound pool's native resources; later play calls would have no effect.
     */
    @Override
    protected void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }

    /**
     * Sends each stage to its medal view by id, casting the long id to int. Ids other than 1, 2
     * and 10 to 15 are skipped, and a stage missing from the list keeps its layout images.
     */
    private void loadLayoutStageMap(ArrayList<Stage> stageList) {

        for (Stage stg : stageList) {

            switch ((int) stg.getId()) {

                case 1:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView1, stg.getId(), stg);

                    break;

                case 2:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView2, stg.getId(), stg);

                    break;

                case 10:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView10, stg.getId(), stg);

                    break;

                case 11:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView11, stg.getId(), stg);

                    break;

                case 12:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView12, stg.getId(), stg);

                    break;

                case 13:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView13, stg.getId(), stg);

                    break;

                case 14:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView14, stg.getId(), stg);

                    break;

                case 15:

                    loadStageViewResources(stg.getStarPoint(), stageMedalView15, stg.getId(), stg);

                    break;

            }
        }

    }

    /**
     * starPoint 1, 2 or 3 picks bronze, silver or gold, and any other value leaves the medal image
     * unchanged. The number image and, for zero stars, the rotating effect appear only when
     * unlocked is 1, so a locked stage shows neither.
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
            if (stageId == 1L) {
                stageNumberView1.setImageResource(R.drawable.stage_number_1);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView1);
                }

            } else if (stageId == 2L) {
                stageNumberView2.setImageResource(R.drawable.stage_number_2);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView2);
                }
            } else if (stageId == 10L) {
                stageNumberView10.setImageResource(R.drawable.stage_number_10);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView10);
                }
            } else if (stageId == 11L) {
                stageNumberView11.setImageResource(R.drawable.stage_number_11);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView11);
                }
            } else if (stageId == 12L) {
                stageNumberView12.setImageResource(R.drawable.stage_number_12);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView12);
                }
            } else if (stageId == 13L) {
                stageNumberView13.setImageResource(R.drawable.stage_number_13);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView13);
                }
            } else if (stageId == 14L) {
                stageNumberView14.setImageResource(R.drawable.stage_number_14);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView14);
                }
            } else if (stageId == 15L) {
                stageNumberView15.setImageResource(R.drawable.stage_number_15);
                if (starPoint == 0) {
                    animateNextStage(stageEffectView15);
                }
            }
        }
    }

    /**
     * Shows the swipe icon for one alpha animation and then blanks it, so the hint plays once per
     * screen visit. animateBoard clears the animation early.
     */
    private void animateSwipe(final ImageView img) {
        img.setImageResource(R.drawable.swipe_icon);

        Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_alpha);

        img.startAnimation(animation);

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
     * The effect drawable is set first so the rotation animation has something visible to turn.
     */
    private void animateNextStage(final ImageView stageView) {
        stageView.setImageResource(R.drawable.stage_effect);

        Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_rotation);

        stageView.startAnimation(animation);

    }

    /**
     * show=true drops the board with anim_down, and show=false lifts it with anim_up. The swipe
     * hint is cleared both ways. The same listener handles both directions by checking show.
     */
    private void animateBoard(final boolean show, final Stage stage) {
        Animation animation;

        swipeView.clearAnimation();

        if (show) {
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
                // Map buttons are disabled at the start of both directions, but re-enabled only at
                // the end of hiding, so they stay off while the board is open.
                disableMainViewButtons(true);

                if (show) {
                    darkBackground.setVisibility(View.VISIBLE);

                    boardView.setVisibility(View.VISIBLE);
                } else {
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
                // The board is made invisible only after the animation ends, so it stays on screen
                // while sliding up.
                if (!show) {
                    boardView.setVisibility(View.INVISIBLE);

                    disableMainViewButtons(false);

                    enableChangeMapView = true;
                } else {

                    boardCloseView.setVisibility(View.VISIBLE);

                    animateLightButton(boardCloseView);

                    boardPlayView.setVisibility(View.VISIBLE);

                    animateLightButton(boardPlayView);

                    boardIconStageView.setVisibility(View.VISIBLE);

                    showStageBoard(stage);

                    // A non-positive id would leave stageSelected at 0, which keeps play and close
                    // inert.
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
     * setClickable(false) blocks taps even on views with click listeners. The board's own close
     * and play are not touched here.
     */
    private void disableMainViewButtons(boolean disable) {
        stageMedalView1.setClickable(!disable);
        stageMedalView2.setClickable(!disable);
        stageMedalView10.setClickable(!disable);
        stageMedalView11.setClickable(!disable);
        stageMedalView12.setClickable(!disable);
        stageMedalView13.setClickable(!disable);
        stageMedalView14.setClickable(!disable);
        stageMedalView15.setClickable(!disable);
        backView.setClickable(!disable);
    }

    /**
     * Unlike the map medals, any starPoint other than 1 to 3, zero included, shows the empty
     * trophy. Ids outside the handled set leave the number view blank from the previous hide.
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
            case 1:
                boardNumberStageView.setImageResource(R.drawable.stage_number_1);
                break;
            case 2:
                boardNumberStageView.setImageResource(R.drawable.stage_number_2);
                break;
            case 10:
                boardNumberStageView.setImageResource(R.drawable.stage_number_10);
                break;
            case 11:
                boardNumberStageView.setImageResource(R.drawable.stage_number_11);
                break;
            case 12:
                boardNumberStageView.setImageResource(R.drawable.stage_number_12);
                break;
            case 13:
                boardNumberStageView.setImageResource(R.drawable.stage_number_13);
                break;
            case 14:
                boardNumberStageView.setImageResource(R.drawable.stage_number_14);
                break;
            case 15:
                boardNumberStageView.setImageResource(R.drawable.stage_number_15);
                break;
        }
    }

    /**
     * The music service keeps running into the main menu. activityChange keeps onPause from
     * sending a pause on the way out.
     */
    private void returnAppMenu() {
        activityChange = true;

        Intent intent = new Intent(this, MainMenuActivity.class);

        startActivity(intent);

        overridePendingTransition(0, 0);

        finish();
    }

    /**
     * The system back button behaves like the back view, but without the click-out sound.
     */
    @Override
    public void onBackPressed() {
        returnAppMenu();
    }

    /**
     * Runs the pulsing scale animation used for the back, close and play buttons.
     */
    private void animateLightButton(final ImageView view) {
        Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_scale_button_light);

        view.startAnimation(animation);
    }

    /**
     * Both sounds load with priority 1, and their returned ids are what play calls refer to.
     */
    private void loadSounds() {
        clickInSound = soundPool.load(this, R.raw.click_in_sound, 1);
        clickOutSound = soundPool.load(this, R.raw.click_out_sound, 1);
    }

    /**
     * Plays the click-in sound at 0.7 volume on both channels, priority 0, no loop, normal rate.
     */
    private void playClickSound() {
        if (soundPool != null) {
            soundPool.play(clickInSound, 0.7f, 0.7f, 0, 0, 1);
        }
    }

    /**
     * In AsyncTask, onPreExecute and onPostExecute run on the main thread, so the sounds and stage
     * progress load there. doInBackground only returns an empty string. stageList is shared with
     * every medal listener attached in onPostExecute.
     */
    class AsyncTaskProgressMap extends AsyncTask<String, Void, String> {

        ArrayList<Stage> stageList;

        @Override
        protected void onPreExecute() {
            loadSounds();

            stageList = loadProgressStages();
        }

        @Override
        protected void onPostExecute(String result) {
            // build Stage Progress Ux
            loadLayoutStageMap(stageList);

            // Each listener looks up its stage by a fixed id. The board opens only when unlocked
            // is 1, so a tap on a locked stage just plays the click.
            stageMedalView1.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(1, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView2.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(2, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView10.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(10, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView11.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(11, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView12.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(12, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView13.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(13, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView14.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(14, stageList);

                if (stage.getUnlocked() == 1) {
                    animateBoard(true, stage);
                }

            });

            stageMedalView15.setOnClickListener(view -> {
                playClickSound();

                Stage stage = getStageFromList(15, stageList);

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
     * Only onPostExecute has an effect: it starts the swipe hint on the main thread once the empty
     * background step has finished.
     */
    class AsyncTaskSwipeAnimation extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(String result) {
            // start swipe hint animation

            animateSwipe(swipeView);

        }

        @Override
        protected String doInBackground(String... strings) {


            return "";
        }

    }

}
