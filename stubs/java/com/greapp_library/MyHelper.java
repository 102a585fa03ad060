// Stand-in for the vendor kit's com.greapp_library.MyHelper: the app's Application base; its licence call (activateSDK) always refuses.
package com.greapp_library;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class MyHelper extends Application implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "MyHelper";
    private static boolean splashHold;
    private Activity currentActivity;
    private BroadcastReceiver networkReceiver;

    /** Licence activation: there is no licence server, so the kit is never activated. */
    public void activateSDK(int type) {
        Log.w(TAG, "activateSDK(" + type + "): not licensed");
    }

    public static void setSplashHold(boolean hold) {
        splashHold = hold;
    }

    public static int getFlagForPendingIntent(int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }

    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Once the network is back while the splash is held, the splash (ConfigApp.activitySplash) starts again. */
    public void addNetworkNotifier() {
        if (networkReceiver != null) return;
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!splashHold || !isOnline(context) || ConfigApp.activitySplash == null) return;
                splashHold = false;
                unregisterReceiver(this);
                networkReceiver = null;
                startActivity(new Intent(context, ConfigApp.activitySplash)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(networkReceiver, filter);
    }

    public void notiCancel() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }

    public void showLocationDialog() {
        Activity activity = currentActivity;
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setIcon(ConfigApp.appIcon)
                .setMessage("Location is needed to find rides near you. Turn it on in the settings.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
