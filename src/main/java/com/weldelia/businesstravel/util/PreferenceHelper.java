/*
 * Opens the app-private shared preferences file named "config" once and hands it to callers, who
 * read and edit it directly.
 */
package com.weldelia.businesstravel.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper
{
    Context context;

    SharedPreferences preferences;

    public PreferenceHelper(Context context)
    {
        this.context = context;
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences()
    {
        return preferences;
    }
}
