/*
 * Click handler that closes the given dialog and leaves the splash activity open, so the user
 * stays on that screen.
 */
package com.weldelia.businesstravel;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final SplashActivity splashActivity;
    final Dialog dialog;

    DismissClickListener(SplashActivity splashActivity, Dialog alertDialog) {
        this.splashActivity = splashActivity;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }

}
