/*
 * Connectivity checks through ConnectivityManager. isNetworkAvailable reports whether a network is
 * connected or connecting, and by default toasts when none is.
 */
package com.torravex.teacher.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkAvailable(context, true);
    }
    
    public static boolean isNetworkAvailable(Context context, boolean tip) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = mgr.getActiveNetworkInfo();
        boolean isConnected = (activeInfo != null && activeInfo.isConnectedOrConnecting());
        if (!isConnected && tip) {
            ToastUtil.show(context, "对不起，没有网络连接");
        }
        return isConnected;
    }
    
    public static boolean isWifiAvailable(Context context) {
        // The setting defaults to true; when it is false WiFi is not checked and true is returned,
        // otherwise the result is whether WiFi is connected.
        Boolean isWifiUnavailable = (Boolean) AppSettings.getSetting(context,
                "app.common.wifi", true);
        boolean status = true;
        if (isWifiUnavailable) {
            NetworkInfo wifi = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            status = wifi != null && wifi.isConnected();
        }
        return status;
    }
    
}
