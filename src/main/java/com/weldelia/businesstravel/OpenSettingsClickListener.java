/*
 * Dialog button handler for the settings button of the permission-denied dialog. It opens this
 * app's system details screen through openAppSettings.
 */
package com.weldelia.businesstravel;

import android.content.DialogInterface;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    final PermissionActivity activity;

    OpenSettingsClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.openAppSettings();
    }

}
