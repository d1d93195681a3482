/*
 * Blanks ChallengeMathActivity's skipBt once an animation it listens to ends, by setting a
 * transparent color resource on it; animation start and repeat are ignored.
 */
package com.selredex.activities;

import android.view.animation.Animation;

class ClearSkipAnimationListener implements Animation.AnimationListener
{
    final ChallengeMathActivity activity;

    ClearSkipAnimationListener(ChallengeMathActivity activity )
    {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation)
    {}

    public void onAnimationRepeat(Animation animation)
    {}

    public void onAnimationEnd(Animation animation)
    {
        activity.skipBt.setImageResource( android.R.color.transparent );
    }
}
