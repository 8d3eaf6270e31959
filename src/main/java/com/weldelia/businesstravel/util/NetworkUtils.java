/*
 * Reports whether the device currently has an active network that is also available, using the
 * system ConnectivityManager.
 */
package com.weldelia.businesstravel.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils
{
	/**
	 * 判断网络是否连接
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network yields false.
		return manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable();
	}
}
