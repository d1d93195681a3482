/*
 * Shows the game's main menu, its difficulty chooser and the menu music. onCreate forces a 1.1
 * font scale, goes fullscreen, starts MenuSoundService and runs AsyncTaskLoadMenu, whose
 * onPreExecute loads sounds, seeds the database and binds the views, and whose onPostExecute
 * animates the board in and attaches every click listener. Music is paused or resumed by resending
 * the shared svc Intent with a "pause" extra, and activityChange keeps onPause from pausing it
 * when the menu leaves on purpose. The difficulty overlay replaces the menu buttons until
 * updateDifficulty stores the choice and restores them.
 */
package com.selredex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.selredex.R;
import com.selredex.entities.Stage;
import com.selredex.entities.User;
import com.selredex.repository.ControllerStage;
import com.selredex.repository.ControllerUser;
import com.selredex.service.MenuSoundService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Locale;

public class MainMenuActivity extends AppCompatActivity
{
	/**
	 * These view fields stay null until loadReferenceLayout runs from
	 * AsyncTaskLoadMenu.onPreExecute, and every method that touches them relies on that having
	 * happened first.
	 */
	ImageView playButton;
	ImageView difficultyButton;
	ImageView rateUsButton;
	ImageView moreGamesButton;
	ImageView backgroundSelectDifficulty;
	ImageView bannerSelectDifficulty;
	ImageView lionEasy;
	ImageView lionHard;
	ImageView easyButton;
	ImageView hardButton;
	ImageView mainMenuTitle;
	ImageView boardMainMenu;
    /**
     * Set true before leaving the menu on purpose (Play or back) so that onPause skips sending the
     * pause request to the music service.
     */
    boolean activityChange = false;
    private ControllerUser controllerUser;
    String language;
    private SoundPool soundPool;
    /**
     * Sound ids returned by soundPool.load; they stay -1 until loadSounds runs.
     */
    private int clickInSound = -1;
    private int clickOutSound = -1;
    /**
     * One Intent is reused for every start and stop of MenuSoundService, and its "pause" extra is
     * overwritten before each startService, so the service receives whichever value was set last.
     */
    Intent svc;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		Configuration configuration = getResources().getConfiguration ();
		// Replaces the system font scale with a fixed 1.1 so text sizes do not follow the device
		// setting.
		configuration.fontScale = ( float ) 1.1;

		DisplayMetrics metrics = new DisplayMetrics ();
		getWindowManager().getDefaultDisplay ().getMetrics ( metrics );
		// scaledDensity is recomputed from the forced scale so that sp units use it too, e.g.
		// density 2.0 gives 2.2, before the configuration is pushed into the base context's
		// resources.
		metrics.scaledDensity = configuration.fontScale * metrics.density;
		getBaseContext ().getResources ().updateConfiguration ( configuration, metrics );

		// The title-bar request must come before setContentView, which Android enforces; the flags
		// that follow hide the status and navigation bars.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		this.getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION );

		setContentView( R.layout.activity_menu );

		// Only the language code is kept; loadMainMenuResources and the difficulty screen match it
		// by substring.
		language = Locale.getDefault().getLanguage();

		// ----- GARBAGE COLLECTOR -----
		System.gc();

		// At most two sounds play at once, on the music stream.
		soundPool = new SoundPool( 2, AudioManager.STREAM_MUSIC, 0 );

		controllerUser = new ControllerUser( getApplicationContext() );

		// Starting the music service here means it is already running when onResume sends
		// pause=false.
		svc = new Intent( this, MenuSoundService.class );
		startService( svc );

        // execute() runs onPreExecute on this UI thread before returning, so the views are bound
        // and localized before onCreate continues; onPostExecute runs later on the UI thread after
        // the empty background step.
        AsyncTaskLoadMenu task = new AsyncTaskLoadMenu();
        task.execute();

        createFCM();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// The immersive flags are reapplied each time the window regains focus, so the bars hide
		// again after the user returns; sticky mode lets a swipe reveal them only for a moment.
		if ( hasFocus )
		{
			getWindow().getDecorView().setSystemUiVisibility (
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_FULLSCREEN |
							View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );
		}
	}

	/**
	 * Binds every view field, and it must run before loadMainMenuResources, the animations or the
	 * click listeners, since all of them dereference these fields.
	 */
	private void loadReferenceLayout()
	{
		playButton = findViewById( R.id.playButton );
		difficultyButton = findViewById( R.id.difficultyButton );
		rateUsButton = findViewById( R.id.rateUsButton );
		moreGamesButton = findViewById( R.id.newGamesSoonButton );
		mainMenuTitle = findViewById( R.id.title_main_menu );
		boardMainMenu = findViewById( R.id.board_main_menu );
		backgroundSelectDifficulty = findViewById( R.id.background_select_difficulty );
		bannerSelectDifficulty = findViewById( R.id.banner_select_difficulty );
		lionEasy = findViewById( R.id.lion_easy );
		lionHard = findViewById( R.id.lion_hard );
		easyButton = findViewById( R.id.easy_button );
		hardButton = findViewById( R.id.hard_button );
	}

    /**
     * Seeds the local database. It can delete the database, inserts the default stages when none
     * exist, and inserts a default user when none is stored. Each step has its own try block, so
     * an exception in the stage step is ignored and the user step still runs.
     */
    public void createDatabase(Context context, boolean flushData)
    {
        // ----- database reset -----
        if ( flushData )
        {
            // Runs only when flushData is true; the call from AsyncTaskLoadMenu passes false, so
            // existing progress is normally kept.
            getApplicationContext().deleteDatabase("selredex");
        }

        try
        {
            ControllerStage controllerStageSys = new ControllerStage( getApplicationContext() );
            ArrayList<Stage> stages = controllerStageSys.searchStages();

            // Stages are created only when the query returns an empty list, so later launches do
            // not insert them again.
            if( stages.isEmpty() )
            {
                createStages();
            }
        }
        catch ( Exception e )
        {

        }

        try
        {
            ControllerUser  controllerUserSys    = new ControllerUser( getApplicationContext() );
            User    userSave   = controllerUserSys.searchUser();

            // A missing user, or one with id 0, counts as absent, and a fresh User(1, 1) is
            // inserted in its place.
            if( null == userSave || userSave.getId() == 0 )
            {
                userSave = new User(1, 1);
                controllerUserSys.insertUser( userSave );
            }
        }
        catch ( Exception e )
        {

        }
    }

    /**
     * Builds the 18 default stages with fixed constructor values and inserts them in order, stage1
     * to stage18; createDatabase calls it only when no stages exist.
     */
    private void createStages()
    {
        ControllerStage controllerStage = new ControllerStage( getApplicationContext() );

        Stage stage1  = new Stage( 1, 0, 1  );
        Stage stage2  = new Stage( 0, 0, 0  );
        Stage stage3  = new Stage( 0, 0, 2  );
        Stage stage4  = new Stage( 0, 0, 0  );
        Stage stage5  = new Stage( 0, 0, 3  );
        Stage stage6  = new Stage( 0, 0, 0  );
        Stage stage7  = new Stage( 0, 0, 0  );
        Stage stage8  = new Stage( 0, 0, 4  );
        Stage stage9  = new Stage( 0, 0, 0  );
        Stage stage10 = new Stage( 0, 0, 0  );
        Stage stage11 = new Stage( 0, 0, 5  );
        Stage stage12 = new Stage( 0, 0, 0  );
        Stage stage13 = new Stage( 0, 0, 0  );
        Stage stage14 = new Stage( 0, 0, 6  );
        Stage stage15 = new Stage( 0, 0, 0  );
        Stage stage16 = new Stage( 0, 0, 0  );
        Stage stage17 = new Stage( 0, 0, 7  );
        Stage stage18 = new Stage( 0, 0, 0  );

        controllerStage.insertStage( stage1 );
        controllerStage.insertStage( stage2 );
        controllerStage.insertStage( stage3 );
        controllerStage.insertStage( stage4 );
        controllerStage.insertStage( stage5 );
        controllerStage.insertStage( stage6 );
        controllerStage.insertStage( stage7 );
        controllerStage.insertStage( stage8 );
        controllerStage.insertStage( stage9 );
        controllerStage.insertStage( stage10 );
        controllerStage.insertStage( stage11 );
        controllerStage.insertStage( stage12 );
        controllerStage.insertStage( stage13 );
        controllerStage.insertStage( stage14 );
        controllerStage.insertStage( stage15 );
        controllerStage.insertStage( stage16 );
        controllerStage.insertStage( stage17 );
        controllerStage.insertStage( stage18 );
    }

	@Override
	public void onPause()
	{
		// Skipped when activityChange is set, so leaving through Play or back sends no pause
		// request, while any other pause, such as pressing home, pauses the music.
		if ( ! activityChange )
		{
            svc.putExtra( "pause", true );
            startService( svc );
		}

        super.onPause();
	}

	@Override
	public void onResume()
	{
        // Every resume, including the first one after onCreate, resends the Intent with
        // pause=false so the music plays.
        svc.putExtra( "pause", false );
        startService( svc );

		super.onResume();
	}

	@Override
	public void onBackPressed()
	{
		closeApp();
	}

    private void closeApp()
    {
        // Set first so that the onPause caused by finishing does not call startService again after
        // stopService.
        activityChange = true;

        svc.putExtra( "pause", false );
        stopService( svc );

        // moveTaskToBack sends the whole task to the background, and finish() then ends this
        // activity.
        moveTaskToBack(true);
        finish();
    }

    /**
     * Saves the chosen difficulty (1 from the easy lion or button, 2 from the hard ones) on the
     * stored user, then undoes what the difficulty click listener showed: it hides the lions,
     * banner and choice buttons and restores the four menu buttons, the title and the board.
     */
    public void updateDifficulty( int difficulty )
    {
        //-- update difficult user ------------------
        User userGame   = controllerUser.searchUser();
        // The searchUser result is used without a null check, so a user must already exist;
        // createDatabase inserts one when it is missing.
        userGame.setDifficulty( difficulty );

        controllerUser.updateUser( userGame );
        //-------------------------------------------

        lionEasy.clearAnimation();
        // The pulse animations started by animateAnimal are cleared before the lions are hidden.
        lionEasy.setVisibility( View.INVISIBLE );

        lionHard.clearAnimation();
        lionHard.setVisibility( View.INVISIBLE );

        bannerSelectDifficulty.setVisibility( View.INVISIBLE );
        easyButton.setVisibility( View.INVISIBLE );
        hardButton.setVisibility( View.INVISIBLE );

        playButton.setVisibility( View.VISIBLE );
        playButton.setClickable( true );

        difficultyButton.setVisibility( View.VISIBLE );
        difficultyButton.setClickable( true );

        rateUsButton.setVisibility( View.VISIBLE );
        rateUsButton.setClickable( true );

        moreGamesButton.setVisibility( View.VISIBLE );
        moreGamesButton.setClickable( true );

        // Only the overlay drawable is removed; the view's visibility is left unchanged, but it no
        // longer draws the difficulty background.
        backgroundSelectDifficulty.setBackgroundResource( android.R.color.transparent );

        mainMenuTitle.setVisibility( View.VISIBLE );
        boardMainMenu.setVisibility( View.VISIBLE );

        // Restarts the pulse on the menu buttons, which the difficulty listener cleared.
        animateLightButton( playButton );
        animateLightButton( difficultyButton );
        animateLightButton( rateUsButton );
        animateLightButton( moreGamesButton );
    }

	/**
	 * Chooses the images by substring of the language code: "pt" is tested first, then "es", and
	 * anything else gets English, as does a null or empty code. For example "fr" falls to the
	 * English branch, and pt and es share one title image.
	 */
	public void loadMainMenuResources()
	{
		if ( null != language && ! language.isEmpty() )
		{
			if ( language.indexOf("pt") != -1 )
			{
				rateUsButton.setImageResource( R.drawable.text_rate_us_pt );
				moreGamesButton.setImageResource( R.drawable.text_more_games_pt );
				playButton.setImageResource( R.drawable.text_main_menu_play_pt );
				mainMenuTitle.setImageResource( R.drawable.text_title_menu_pt_es );
				difficultyButton.setImageResource( R.drawable.text_main_menu_difficulty_pt );
			}
			else if ( language.indexOf("es") != -1 )
			{
				rateUsButton.setImageResource( R.drawable.text_rate_us_es );
				moreGamesButton.setImageResource( R.drawable.text_more_games_es );
				playButton.setImageResource( R.drawable.text_main_menu_play_es );
				mainMenuTitle.setImageResource( R.drawable.text_title_menu_pt_es );
				difficultyButton.setImageResource( R.drawable.text_main_menu_difficulty_es );
			}
			else
			{
				rateUsButton.setImageResource( R.drawable.text_rate_us_en );
				moreGamesButton.setImageResource( R.drawable.text_more_games_en );
				playButton.setImageResource( R.drawable.text_main_menu_play_en );
				mainMenuTitle.setImageResource( R.drawable.text_title_menu_en );
				difficultyButton.setImageResource( R.drawable.text_main_menu_difficulty_en );
			}
		}
		else
		{
			rateUsButton.setImageResource( R.drawable.text_rate_us_en );
			moreGamesButton.setImageResource( R.drawable.text_more_games_en );
			playButton.setImageResource( R.drawable.text_main_menu_play_en );
			mainMenuTitle.setImageResource( R.drawable.text_title_menu_en );
			difficultyButton.setImageResource( R.drawable.text_main_menu_difficulty_en );
		}
	}

	private void animateLightButton( ImageView button )
	{
		// A fresh Animation is loaded on each call, so each button runs its own instance.
		Animation animation = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim_scale_button_light );
		button.startAnimation( animation );
	}

	private void animateAnimal( ImageView button )
	{
		Animation animation = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim_scale_animal_difficulty );
		button.startAnimation( animation );
	}

	/**
	 * Slides the board in. The board becomes visible when the animation starts, and the four
	 * buttons are shown and pulsed only when it ends, so they appear after the board has arrived.
	 */
	private void createBoardMenuAnimation()
	{
        Animation animation = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim_up_main_menu );
        boardMainMenu.startAnimation( animation );

        animation.setAnimationListener( new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation arg0)
            {
                boardMainMenu.setVisibility( View.VISIBLE );
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {

            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                playButton.setVisibility( View.VISIBLE );
                difficultyButton.setVisibility( View.VISIBLE );
                rateUsButton.setVisibility( View.VISIBLE );
                moreGamesButton.setVisibility( View.VISIBLE );

                animateLightButton( playButton );
                animateLightButton( difficultyButton );
                animateLightButton( rateUsButton );
                animateLightButton( moreGamesButton );
            }
        });
	}

	/**
	 * Reads the stages from the database on every call, so the play button sees current progress.
	 */
	private ArrayList<Stage> loadProgressStages()
	{
		ControllerStage controller = new ControllerStage( getApplicationContext() );
		ArrayList<Stage> stages = controller.searchStages();

		return stages;
	}

    private void loadSounds()
    {
        // load returns an id right away while decoding goes on in the background, so a play issued
        // before loading finishes may produce no sound.
        clickInSound = soundPool.load( this, R.raw.click_in_sound, 1 );
        clickOutSound = soundPool.load( this, R.raw.click_out_sound, 1 );
    }

    private void playClickSound()
    {
        if( null != soundPool )
        {
            // Plays clickInSound at 0.7 volume on both channels, with priority 0, no loop and
            // normal rate.
            soundPool.play( clickInSound, 0.7f, 0.7f, 0, 0, 1 );
        }
    }

	@Override
	protected void onDestroy()
	{
		// Frees the SoundPool's resources; the pool cannot be used after this.
		soundPool.release();
		super.onDestroy();
	}

	public void createFCM()
	{
		// Requests the current messaging registration token; on failure the listener returns
		// early, and on success the token is read from the task.
		FirebaseMessaging.getInstance().getToken().addOnCompleteListener
		(
			new OnCompleteListener<String>()
			{
				@Override
				public void onComplete(@NonNull Task<String> task)
				{
					if ( ! task.isSuccessful() )
					{
						return;
					}

					// Get new FCM registration token
					String token = task.getResult();
				}
			}
		);

		// Turns on automatic Firebase Messaging initialisation.
		FirebaseMessaging.getInstance().setAutoInitEnabled( true );
	}

    /**
     * doInBackground does nothing but return an empty string, so the task only splits setup into
     * onPreExecute, before one background hop, and onPostExecute, after it.
     */
    class AsyncTaskLoadMenu extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... strings)
        {
            return "";
        }

        @Override
        protected void onPreExecute()
        {
            // Order matters here. The database must exist before any listener reads stages or the
            // user, and loadReferenceLayout must come before loadMainMenuResources, which sets
            // images on those views.
            loadSounds();
            createDatabase( getApplicationContext(), false );
            loadReferenceLayout();
            loadMainMenuResources();
        }

        @Override
        protected void onPostExecute(String result)
        {
            // Starts the board animation, then attaches the click listener for every menu and
            // difficulty control.
            createBoardMenuAnimation();

            playButton.setOnClickListener(    new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    playClickSound();

                    // Set before finish() so that the onPause that follows leaves the music
                    // playing for the next screen.
                    activityChange = true;
                    Intent intent = null;

                    // Picks the stage-select screen from progress. If stage 18 has stars, the loop
                    // goes straight to StageSelectTwoActivity and stops; otherwise every unlocked
                    // stage with zero stars overwrites intent, so the last such stage in list
                    // order wins. For example, if stages 3 and 11 are both unlocked with no stars,
                    // 3 picks StageSelectTwoActivity and 11 then replaces it with
                    // StageSelectOneActivity.
                    ArrayList<Stage> listStages = loadProgressStages();

                    for ( Stage game : listStages )
                    {
                        if ( game.getId() == 18 && game.getStarPoint() > 0 )
                        {
                            intent = new Intent( MainMenuActivity.this, StageSelectTwoActivity.class );
                            break;
                        }
                        else if ( game.getUnlocked() == 1 && game.getStarPoint() == 0 )
                        {
                            // Ids 1, 2 and 10 to 15 map to StageSelectOneActivity, and ids 3 to 9
                            // and 16 to 18 map to StageSelectTwoActivity; any other id leaves
                            // intent as it was.
                            switch ( ( int ) game.getId() )
                            {
                                case 1:
                                case 2:
                                case 10:
                                case 11:
                                case 12:
                                case 13:
                                case 14:
                                case 15:
                                    intent = new Intent( MainMenuActivity.this, StageSelectOneActivity.class );
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 16:
                                case 17:
                                case 18:
                                    intent = new Intent( MainMenuActivity.this, StageSelectTwoActivity.class );
                                    break;
                            }
                        }
                    }

                    startActivity( intent );
                    // Zero resources turn off the enter and exit window animations for this
                    // switch.
                    overridePendingTransition(0, 0);
                    finish();

                    // ----- GARBAGE COLLECTOR -----
                    System.gc();
                }
            });

            rateUsButton.setOnClickListener(    new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    playClickSound();

                    // Opens the app's store page in whatever app handles ACTION_VIEW;
                    // activityChange is not set here, so onPause pauses the music while the user
                    // is away.
                    Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/details?id=com.selredex" ) );
                    startActivity( intent );
                }
            });

            moreGamesButton.setOnClickListener(    new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    playClickSound();

                    // Opens the developer's store listing in the same way, also letting onPause
                    // pause the music.
                    Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/dev?id=DEVELOPER_ID" ) );
                    startActivity( intent );
                }
            });

            difficultyButton.setOnClickListener(    new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    playClickSound();

                    // Hides the four menu buttons and makes them unclickable, so only the
                    // difficulty controls respond while the overlay is up; updateDifficulty
                    // reverses every change made in this listener.
                    playButton.setClickable( false );
                    playButton.setVisibility( View.INVISIBLE );
                    playButton.clearAnimation();

                    difficultyButton.setClickable( false );
                    difficultyButton.setVisibility( View.INVISIBLE );
                    difficultyButton.clearAnimation();

                    rateUsButton.setClickable( false );
                    rateUsButton.setVisibility( View.INVISIBLE );
                    rateUsButton.clearAnimation();

                    moreGamesButton.setClickable( false );
                    moreGamesButton.setVisibility( View.INVISIBLE );
                    moreGamesButton.clearAnimation();

                    backgroundSelectDifficulty.setBackgroundResource( R.drawable.background_select_difficulty );
                    backgroundSelectDifficulty.setVisibility( View.VISIBLE );

                    lionEasy.setVisibility( View.VISIBLE );
                    lionEasy.setImageResource( R.drawable.lion_easy );
                    animateAnimal( lionEasy );

                    easyButton.setVisibility( View.VISIBLE );

                    lionHard.setVisibility( View.VISIBLE );
                    lionHard.setImageResource( R.drawable.lion_hard );
                    animateAnimal( lionHard );

                    hardButton.setVisibility( View.VISIBLE );

                    mainMenuTitle.setVisibility( View.INVISIBLE );
                    boardMainMenu.setVisibility( View.INVISIBLE );

                    // Uses the same language rule as loadMainMenuResources ("pt", then "es", else
                    // English), and pt and es share the easy and hard images.
                    if ( null != language && ! language.isEmpty() )
                    {
                        if ( language.indexOf("pt") != -1 )
                        {
                            bannerSelectDifficulty.setImageResource( R.drawable.text_choose_difficulty_pt );
                            easyButton.setImageResource( R.drawable.text_easy_pt_es );
                            hardButton.setImageResource( R.drawable.text_hard_pt_es );
                        }
                        else if ( language.indexOf("es") != -1 )
                        {
                            bannerSelectDifficulty.setImageResource( R.drawable.text_choose_difficulty_es );
                            easyButton.setImageResource( R.drawable.text_easy_pt_es );
                            hardButton.setImageResource( R.drawable.text_hard_pt_es );
                        }
                        else
                        {
                            bannerSelectDifficulty.setImageResource( R.drawable.text_choose_difficulty_en );
                            easyButton.setImageResource( R.drawable.text_easy_en );
                            hardButton.setImageResource( R.drawable.text_hard_en );
                        }
                    }
                    else
                    {
                        bannerSelectDifficulty.setImageResource( R.drawable.text_choose_difficulty_en );
                        easyButton.setImageResource( R.drawable.text_easy_en );
                        hardButton.setImageResource( R.drawable.text_hard_en );
                    }

                    bannerSelectDifficulty.setVisibility( View.VISIBLE );
                }
            });

            lionEasy.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick( View v )
                {
                    // The difficulty choices play clickOutSound instead of the usual click, and
                    // the easy lion and the easy button both store difficulty 1.
                    if( null != soundPool )
                    {
                        soundPool.play( clickOutSound, 0.7f, 0.7f, 0, 0, 1 );
                    }

                    updateDifficulty( 1 );
                }
            });

            easyButton.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick( View v )
                {
                    if( null != soundPool )
                    {
                        soundPool.play( clickOutSound, 0.7f, 0.7f, 0, 0, 1 );
                    }

                    updateDifficulty( 1 );
                }
            });

            lionHard.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick( View v )
                {
                    if( null != soundPool )
                    {
                        soundPool.play( clickOutSound, 0.7f, 0.7f, 0, 0, 1 );
                    }

                    // The hard lion and the hard button both store difficulty 2.
                    updateDifficulty( 2 );
                }
            });

            hardButton.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick( View v )
                {
                    if( null != soundPool )
                    {
                        soundPool.play( clickOutSound, 0.7f, 0.7f, 0, 0, 1 );
                    }

                    updateDifficulty( 2 );
                }
            });

            // ----- GARBAGE COLLECTOR -----
            System.gc();
        }
    }
}
