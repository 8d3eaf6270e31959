/*
 * Ties the splash animation to the move to the next screen: only the end event acts, handing this
 * listener to a SplashJumpTask posted on the activity's handler.
 */
package com.weldelia.businesstravel;

import android.view.animation.Animation;

// 闪屏动画结束后跳转
class SplashAnimationListener implements Animation.AnimationListener {

    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting lets the animation callback return first; the jump then runs from the handler's
        // queue.
        activity.handler.post(new SplashJumpTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
