/*
 * Dialog button handler that finishes the permission activity; PermissionActivity uses it for the
 * cancel button of its permission-denied dialog.
 */
package com.weldelia.businesstravel;

import android.content.DialogInterface;

// 按钮事件处理类
class FinishOnClickListener implements DialogInterface.OnClickListener {

    final PermissionActivity activity;

    FinishOnClickListener (PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.finish();
    }

}
