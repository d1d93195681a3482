/*
 * Shows a logo screen, then moves on by itself. After the layout is set, a main-thread Handler
 * waits LOGO_TIME and then starts MainMenuActivity with no transition animation. The logo activity
 * then finishes, so Back from the menu does not return to it.
 */
package com.selredex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.selredex.R;

/**
 * Launch screen: shows the studio logo, then hands over to the main menu. A push notification's tap
 * opens it too.
 */
public class LogoFrevoStudiosActivity extends AppCompatActivity
{
	/**
	 * Delay in milliseconds before the menu opens: 2000 is two seconds.
	 */
	private static final long LOGO_TIME = 2000;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		this.getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION );

		setContentView( R.layout.activity_logo_frevo_studios );

		// The Handler is bound to the main looper, so the Runnable runs on the UI thread, where
		// starting an activity and finishing this one are allowed.
		new Handler( Looper.getMainLooper() ).postDelayed( new Runnable()
		{
			@Override
			public void run()
			{
				startActivity( new Intent( LogoFrevoStudiosActivity.this, MainMenuActivity.class ) );
				overridePendingTransition( 0, 0 );
				// finish() takes this screen off the back stack, so the logo is not shown again by
				// navigating back.
				finish();
			}
		}, LOGO_TIME );
	}
}
