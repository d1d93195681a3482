/*
 * Flashes the activity's animationInNumbers view for the length of an animation: when the
 * animation starts the view is made visible with the delete_icon_2 drawable, and when it ends the
 * view is hidden again.
 */
package com.selredex.activities;

import android.view.View;
import android.view.animation.Animation;

import com.selredex.R;

class ShowNumbersAnimationListener implements Animation.AnimationListener
{
    final ChallengeMathActivity activity;

    ShowNumbersAnimationListener( ChallengeMathActivity activity )
    {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation)
    {
        activity.animationInNumbers.setVisibility( View.VISIBLE );
        activity.animationInNumbers.setImageResource( R.drawable.delete_icon_2 );
    }

    public void onAnimationRepeat(Animation animation)
    {}

    public void onAnimationEnd(Animation animation)
    {
        activity.animationInNumbers.setVisibility( View.INVISIBLE );
    }
}
