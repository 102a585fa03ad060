package com.fenlaza.toncab.grepixutils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class GrepixUtils {

    /** Whether the device is online; when it is not, msg is shown as a toast. */
    public static boolean net_connection_check(Context context, String msg) {
        boolean connection = new ConnectionManager(context).isConnectingToInternet();
        if (!connection) {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
        }
        return connection;
    }
}
