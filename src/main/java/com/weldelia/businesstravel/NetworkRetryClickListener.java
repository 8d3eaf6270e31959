/*
 * A click handler bound to one splash activity and one dialog, both fixed at construction;
 * DataRetryClickListener reuses it unchanged.
 */
package com.weldelia.businesstravel;

import android.app.Dialog;
import android.view.View;

// 按钮事件处理类——重试：关闭对话框，重建闪屏，从头再检查一次
class NetworkRetryClickListener implements View.OnClickListener {

    final SplashActivity splashActivity;
    final Dialog dialog;

    NetworkRetryClickListener(SplashActivity splashActivity, Dialog alertDialog) {
        this.splashActivity = splashActivity;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {

        // Dismissing before recreate keeps the dialog from being left attached to the window of
        // the activity being destroyed.
        dialog.dismiss();

        splashActivity.recreate();
    }

}
