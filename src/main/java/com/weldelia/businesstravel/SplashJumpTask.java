/*
 * Runnable that leaves the splash screen. It opens WelComeActivity on first launch and
 * MainActivity otherwise, applies a fade transition, and finishes the splash activity so back does
 * not return to it.
 */
package com.weldelia.businesstravel;

import android.content.Intent;

// 闪屏跳转业务
class SplashJumpTask implements Runnable {

    final SplashAnimationListener host;

    SplashJumpTask(SplashAnimationListener host) {
        this.host = host;
    }


    @Override
    public void run() {
        Intent intent;
        if (host.activity.isFirstLaunch) {
            intent = new Intent(host.activity, WelComeActivity.class);
        } else {
            intent = new Intent(host.activity, MainActivity.class);
        }
        host.activity.startActivity(intent);
        // Called right after startActivity so the fade applies to this switch.
        host.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        host.activity.finish();
    }

}
