package com.weldelia.businesstravel.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/*******************************************************************************
 * 文件名：StatusBarUtils.java
 * 描  述： 在 Android 4.4 以后的系统，代码把状态栏设置成透明
 *******************************************************************************/
public class StatusBarUtils
{
    /**
     * Puts the translucent-status window flag on the given activity when the platform supports it.
     */
    public static void setTranslucentStatus(Activity activity)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // Passing the flag as both value and mask turns on just this flag and leaves every
            // other window flag as it was.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
