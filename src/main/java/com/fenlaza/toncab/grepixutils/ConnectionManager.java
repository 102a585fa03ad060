/*
 * Reports whether the device has a usable network, through the system connectivity service of the
 * context given at construction.
 */
package com.fenlaza.toncab.grepixutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionManager {
    private final Context context;

    public ConnectionManager(Context context) {
        this.context = context;
    }

    /** True when the device has a connected (or connecting) network. */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null)
            return false;
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // No active network reads as false, while a network that is still connecting counts as
        // online.
        return info != null && info.isConnectedOrConnecting();
    }
}
