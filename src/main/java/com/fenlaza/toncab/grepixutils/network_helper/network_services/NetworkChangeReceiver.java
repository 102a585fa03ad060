/*
 * Receives connectivity broadcasts and turns the current state into one of the NetworkConstants
 * strings through NetworkUtil. It logs that state and passes the context and status to the
 * activity that Controller reports as current. The hand-off happens only when that activity is a
 * BaseActivity; otherwise the status is just logged.
 */
package com.fenlaza.toncab.grepixutils.network_helper.network_services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenlaza.toncab.activities.BaseActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.grepixutils.network_helper.network_data.NetworkConstants;
import com.fenlaza.toncab.grepixutils.network_helper.network_utils.NetworkUtil;

/**
 * class to receive network change string.
 */

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Holds the context of the most recent broadcast and is overwritten on each onReceive.
     */
    Context mContext;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        mContext = context;
        String status = NetworkUtil.getConnectivityStatusString(context);
        Log.e("Receiver ", "" + status);
        if (status.equals(NetworkConstants.NOT_CONNECT)) {
            Log.e("Receiver ", "not connection");
        } else {
            Log.e("Receiver ", "connected to internet");
        }
        // Any exception thrown by the activity callback is caught and logged here, so it does not
        // escape onReceive.
        try {
            if (Controller.getCurrentActive() != null && Controller.getCurrentActive() instanceof BaseActivity) {
                ((BaseActivity) Controller.getCurrentActive()).getNetworkStatus(mContext, status);
            }
        } catch (Exception e) {
            Log.e(NetworkChangeReceiver.class.getSimpleName(), "onReceive: " + e.getMessage(), e);
        }

    }

}
