/*
 * One static lookup through the system connectivity service returns one of three NetworkConstants
 * strings: not connected, Wi-Fi or mobile.
 */
package com.fenlaza.toncab.grepixutils.network_helper.network_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenlaza.toncab.grepixutils.network_helper.network_data.NetworkConstants;

/** Maps the active network to the NetworkConstants status strings. */
public class NetworkUtil {

    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        // Unlike ConnectionManager, a network that is only connecting counts as not connected
        // here, and so does a missing connectivity service.
        if (activeNetwork == null || !activeNetwork.isConnected())
            return NetworkConstants.NOT_CONNECT;
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
            return NetworkConstants.CONNECT_TO_WIFI;
        // Every connected type other than Wi-Fi, such as cellular or Ethernet, is reported as
        // mobile.
        return NetworkConstants.CONNECT_TO_MOBILE;
    }
}
