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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selredex.R;
import com.selredex.entities.MathOperation;
import com.selredex.entities.Stage;
import com.selredex.entities.User;
import com.selredex.repository.ControllerStage;
import com.selredex.repository.ControllerUser;
import com.selredex.service.StageSoundService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The math challenge of one stage: ten right answers win it, with as many star points as attempts
 * are left. Stages 1 to 6 add, 7 to 12 subtract and 13 to 18 multiply.
 */
public class ChallengeMathActivity extends AppCompatActivity
{
	private static final int RIGHT_ANSWERS_TO_WIN = 10;

	TextView question;
	TextView answer;
	ImageView animationInNumbers;
	ImageView skipBt;
	View deleteBt;
	View checkBt;
	View[] numberButtons = new View[ 10 ];

	int stageNumber;
	/**
	 * Set just before leaving for a map. onPause then leaves the stage music alone; the map stops it.
	 */
	boolean activityChange = false;
	Intent svc;
	private SoundPool soundPool;
	private int clickInSound = -1;
	private ControllerStage controllerStage;
	/**
	 * Every question asked in this run, the current one last. A new question is never one of them.
	 */
	private final ArrayList<MathOperation> operations = new ArrayList<MathOperation>();
	private final Random random = new Random();

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		Configuration configuration = getResources().getConfiguration ();
		configuration.fontScale = ( float ) 1.1;

		DisplayMetrics metrics = new DisplayMetrics ();
		getWindowManager().getDefaultDisplay ().getMetrics ( metrics );
		metrics.scaledDensity = configuration.fontScale * metrics.density;
		getBaseContext ().getResources ().updateConfiguration ( configuration, metrics );

		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		this.getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION );

		setContentView( R.layout.activity_challenge_math );

		stageNumber = getIntent().getIntExtra( "stageNumber", 1 );

		soundPool = new SoundPool( 2, AudioManager.STREAM_MUSIC, 0 );

		controllerStage = new ControllerStage( getApplicationContext() );

		svc = new Intent( this, StageSoundService.class );
		startService( svc );

		new AsyncTaskLoadChallenge().execute();
	}

	private void loadReferenceLayout()
	{
		question = findViewById( R.id.question );
		answer = findViewById( R.id.answer );
		animationInNumbers = findViewById( R.id.animation_in_numbers );
		skipBt = findViewById( R.id.skip_button );
		deleteBt = findViewById( R.id.delete_button );
		checkBt = findViewById( R.id.check_button );

		numberButtons[ 0 ] = findViewById( R.id.number_0 );
		numberButtons[ 1 ] = findViewById( R.id.number_1 );
		numberButtons[ 2 ] = findViewById( R.id.number_2 );
		numberButtons[ 3 ] = findViewById( R.id.number_3 );
		numberButtons[ 4 ] = findViewById( R.id.number_4 );
		numberButtons[ 5 ] = findViewById( R.id.number_5 );
		numberButtons[ 6 ] = findViewById( R.id.number_6 );
		numberButtons[ 7 ] = findViewById( R.id.number_7 );
		numberButtons[ 8 ] = findViewById( R.id.number_8 );
		numberButtons[ 9 ] = findViewById( R.id.number_9 );
	}

	/**
	 * Both numbers are 1 to 9 on difficulty 1 and 1 to 20 on difficulty 2. Subtraction puts the
	 * larger number first, so no result is negative.
	 */
	private MathOperation createOperation( int difficulty )
	{
		int max = difficulty == 2 ? 20 : 9;
		MathOperation operation;

		do
		{
			int first = random.nextInt( max ) + 1;
			int second = random.nextInt( max ) + 1;

			if ( stageNumber <= 6 )
			{
				operation = new MathOperation( first, second, "+", first + second );
			}
			else if ( stageNumber <= 12 )
			{
				operation = new MathOperation( Math.max( first, second ), Math.min( first, second ), "-", Math.abs( first - second ) );
			}
			else
			{
				operation = new MathOperation( first, second, "x", first * second );
			}
		}
		while ( operations.contains( operation ) );

		return operation;
	}

	/**
	 * Shows a new question and gives every button a listener with its numbers and the run's holders.
	 */
	private void nextQuestion( AtomicReference<String> typedAnswer, AtomicBoolean skipUsed, AtomicInteger rightAnswers, AtomicInteger attempts, User user )
	{
		MathOperation operation = createOperation( user.getDifficulty() );
		operations.add( operation );

		typedAnswer.set( "" );
		question.setText( operation.getNumberA() + " " + operation.getOperation() + " " + operation.getNumberB() );
		answer.setText( "" );

		ChallengeMathClickListener listener = new ChallengeMathClickListener( this, typedAnswer, skipUsed, rightAnswers, operation.getNumberA(), operation.getNumberB(), attempts, user );

		for ( View button : numberButtons )
		{
			button.setOnClickListener( listener );
		}
		deleteBt.setOnClickListener( listener );
		checkBt.setOnClickListener( listener );
		skipBt.setOnClickListener( listener );
	}

	/**
	 * Every button of a question lands here, with the holders of the answer typed so far, whether the
	 * skip is used, the right answers and the attempts left.
	 */
	public void onQuestionButtonClick( AtomicReference<String> typedAnswer, AtomicBoolean skipUsed, AtomicInteger rightAnswers, int numberA, int numberB, AtomicInteger attempts, User user, View view )
	{
		playClickSound();

		String typed = typedAnswer.get();
		int digit = Arrays.asList( numberButtons ).indexOf( view );

		if ( digit >= 0 )
		{
			if ( typed.length() < 3 )
			{
				typedAnswer.set( typed + digit );
			}
		}
		else if ( view == deleteBt )
		{
			if ( ! typed.isEmpty() )
			{
				typedAnswer.set( typed.substring( 0, typed.length() - 1 ) );
			}

			Animation animation = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim_alpha );
			animation.setAnimationListener( new ShowNumbersAnimationListener( this ) );
			animationInNumbers.startAnimation( animation );
		}
		else if ( view == checkBt )
		{
			if ( typed.isEmpty() )
			{
				return;
			}

			// The answer is right when the question built with it equals the one asked.
			MathOperation asked = operations.get( operations.size() - 1 );

			if ( asked.equals( new MathOperation( numberA, numberB, asked.getOperation(), Integer.parseInt( typed ) ) ) )
			{
				if ( rightAnswers.incrementAndGet() == RIGHT_ANSWERS_TO_WIN )
				{
					winStage( attempts.get() );
				}
				else
				{
					nextQuestion( typedAnswer, skipUsed, rightAnswers, attempts, user );
				}
				return;
			}

			if ( attempts.decrementAndGet() == 0 )
			{
				returnStageMap();
				return;
			}
			typedAnswer.set( "" );
		}
		else if ( view == skipBt )
		{
			// Once per run: a new question without using an attempt.
			if ( skipUsed.getAndSet( true ) )
			{
				return;
			}

			Animation animation = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim_alpha );
			animation.setAnimationListener( new ClearSkipAnimationListener( this ) );
			skipBt.startAnimation( animation );

			nextQuestion( typedAnswer, skipUsed, rightAnswers, attempts, user );
		}

		answer.setText( typedAnswer.get() );
	}

	/**
	 * The stage keeps its better result, and the next stage (up to 18) is unlocked.
	 */
	private void winStage( int starPoint )
	{
		Stage stage = controllerStage.searchStageById( stageNumber );

		if ( starPoint > stage.getStarPoint() )
		{
			stage.setStarPoint( starPoint );
			controllerStage.updateStage( stage );
		}

		if ( stageNumber < 18 )
		{
			Stage nextStage = controllerStage.searchStageById( stageNumber + 1 );
			nextStage.setUnlocked( 1 );
			controllerStage.updateStage( nextStage );
		}

		returnStageMap();
	}

	/**
	 * Back to the map that shows this stage: map one for 1, 2 and 10 to 15, map two for the others.
	 */
	private void returnStageMap()
	{
		activityChange = true;

		stopService( svc );

		boolean mapOne = stageNumber <= 2 || ( stageNumber >= 10 && stageNumber <= 15 );
		Intent intent = new Intent( this, mapOne ? StageSelectOneActivity.class : StageSelectTwoActivity.class );

		startActivity( intent );
		overridePendingTransition( 0, 0 );
		finish();
	}

	@Override
	public void onBackPressed()
	{
		returnStageMap();
	}

	@Override
	public void onPause()
	{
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
		svc.putExtra( "pause", false );
		startService( svc );

		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		soundPool.release();
		super.onDestroy();
	}

	private void playClickSound()
	{
		if ( null != soundPool )
		{
			soundPool.play( clickInSound, 0.7f, 0.7f, 0, 0, 1 );
		}
	}

	/**
	 * Sounds and views are loaded first, then the stored user's first question is shown.
	 */
	class AsyncTaskLoadChallenge extends AsyncTask<String, Void, String>
	{
		@Override
		protected String doInBackground( String... strings )
		{
			return "";
		}

		@Override
		protected void onPreExecute()
		{
			clickInSound = soundPool.load( ChallengeMathActivity.this, R.raw.click_in_sound, 1 );
			loadReferenceLayout();
		}

		@Override
		protected void onPostExecute( String result )
		{
			User user = new ControllerUser( getApplicationContext() ).searchUser();

			nextQuestion( new AtomicReference<String>( "" ), new AtomicBoolean( false ), new AtomicInteger( 0 ), new AtomicInteger( 3 ), user );
		}
	}
}
