/*
 * Passes both arguments straight to NetworkRetryClickListener, so a click dismisses the dialog and
 * recreates the splash activity just as it does there.
 */
package com.weldelia.businesstravel;

import android.app.Dialog;

// 按钮事件处理类——服务器异常时重试，与网络重试相同
class DataRetryClickListener extends NetworkRetryClickListener {

    DataRetryClickListener(SplashActivity splashActivity, Dialog alertDialog) {
        super(splashActivity, alertDialog);
    }

}
