/*
 * Click handler for SplashActivity's no-network dialog. It dismisses the dialog and then finishes
 * the splash activity, which closes that screen instead of retrying.
 */
package com.weldelia.businesstravel;

import android.app.Dialog;
import android.view.View;

// 按钮事件处理类——异常
class NetworkErrorClickListener implements View.OnClickListener {

    final SplashActivity splashActivity;
    final Dialog dialog;

    NetworkErrorClickListener(SplashActivity splashActivity, Dialog alertDialog) {
        this.splashActivity = splashActivity;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

        splashActivity.finish();

    }

}
