/*
 * Click handler for the welcome screen's start button. It records the first launch as done, opens
 * MainActivity with a slide transition and finishes the welcome screen.
 */
package com.weldelia.businesstravel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;

import com.weldelia.businesstravel.util.PreferenceHelper;

class StartClickListener implements View.OnClickListener {

    final WelComeActivity activity;

    /**
     * 构建一个<CODE>StartClickListener</CODE>.
     */
    StartClickListener(WelComeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        PreferenceHelper helper = new PreferenceHelper(activity);
        SharedPreferences preferences = helper.getPreferences();
        Editor editor = preferences.edit();
        // "First" is the key SplashActivity reads, and false sends later launches straight to
        // MainActivity.
        editor.putBoolean("First", false);
        // commit writes synchronously, so the flag is stored before the next screen starts.
        editor.commit();

        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.finish();
    }
}
