/*
 * Launch screen that checks network and server availability before moving on, on top of the
 * permission flow from PermissionActivity. With a network, checkServerAndStart asks
 * ServerStatusChecker. It then either plays the fade animation, whose SplashAnimationListener
 * leads to the next screen, or shows a retry dialog. Without a network, a dialog offers a retry or
 * closing the screen. isFirstLaunch is read from the "First" preference here, and SplashJumpTask
 * later uses it to choose the welcome or main screen.
 */
package com.weldelia.businesstravel;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weldelia.businesstravel.ui.DialogUtils;
import com.weldelia.businesstravel.util.NetworkUtils;
import com.weldelia.businesstravel.util.PreferenceHelper;
import com.weldelia.businesstravel.util.ServerStatusChecker;

public class SplashActivity extends PermissionActivity {

    private ServerStatusChecker serverChecker;
    private String appKey;
    private SharedPreferences prefs;
    private static int sessionCount = 0;
    /**
     * Package-visible because SplashJumpTask reads it through the animation listener. It is only
     * set when the server check passes.
     */
    boolean isFirstLaunch;

    private Animation fadeAnimation;
    private Context appContext;
    private View splashView;
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashView = View.inflate(this, R.layout.activity_splash, null);
        setContentView(splashView);

        appContext = SplashActivity.this;
        PreferenceHelper preferenceHelper = new PreferenceHelper(appContext);
        prefs = preferenceHelper.getPreferences();
        serverChecker = new ServerStatusChecker(appContext);
        // Falls back to an empty string when no key is stored.
        appKey = prefs.getString("appkey", "");

        //网络不可用时提醒
        if (NetworkUtils.isNetworkAvailable(this)) {

            checkServerAndStart();

        } else {

            Dialog alertDialog = new Dialog(this, R.style.MyDialog);
            // NetworkErrorClickListener dismisses this dialog and finishes the activity.
            DialogUtils.showConfirmDialog(this, alertDialog, getString(R.string.network_title),
                    getString(R.string.network_msg), "确定",
                    new NetworkRetryClickListener(this, alertDialog), new NetworkErrorClickListener(this, alertDialog));
        }
    }


    /**
     * 服务可用时播放闪屏动画，否则弹出提示框
     */
    private void checkServerAndStart() {
        boolean isServerFine = serverChecker.isServerAvailable();
        if (isServerFine) {
            // Defaults to true, so a fresh install goes to the welcome screen until
            // WelComeActivity or StartClickListener stores false.
            isFirstLaunch = prefs.getBoolean("First", true);
            fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
            splashView.startAnimation(fadeAnimation);
            // The listener holds this activity, so the jump task can read isFirstLaunch from it.
            fadeAnimation.setAnimationListener(new SplashAnimationListener(this));
        }

        else {
            Dialog dialog = new Dialog(this, R.style.MyDialog);
            // Unlike the no-network dialog, DismissClickListener only closes this dialog and
            // leaves the splash screen open.
            DialogUtils.showConfirmDialog(this, dialog, getString(R.string.network_title),
                    getString(R.string.network_msg), "确定",
                    new DataRetryClickListener(this, dialog),
                    new DismissClickListener(this, dialog));
        }
    }
}
