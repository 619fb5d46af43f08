/*
 * Answers connectivity and GPS questions through system services. The network check uses the
 * application context from UIUtils, while the GPS check uses the activity passed in.
 */
package com.net.framework.help.utils;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络与定位状态
 */
public class NetworkUtil {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) UIUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network means no connection, and a network that exists but is not yet
        // connected also counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * GPS 是否打开
     */
    public static boolean isGpsOpen(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
