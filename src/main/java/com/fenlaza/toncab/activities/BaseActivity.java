/*
 * Base activity that tracks network state, GPS provider state and device location for its
 * subclasses, and walks the user through notification and location permission prompts. onCreate
 * registers a GPS-provider receiver, builds the network receiver and filter, and sets up a fused
 * location client with a callback that stores the newest fix and forwards it to the abstract
 * onLocationChanged. Location updates run from onStart to onStop, and the network receiver is
 * registered only from onResume to onPause. On start, permissions are checked in a chain:
 * notifications first on API 33 and above, then location, with explanation or settings dialogs on
 * denial. Subclasses react through the overridable updatedNetworkStatus and updatedGpsStatus
 * hooks, which do nothing here.
 */
package com.fenlaza.toncab.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.grepixutils.network_helper.network_services.NetworkChangeReceiver;
import com.fenlaza.toncab.grepixutils.network_helper.network_utils.NetworkUtil;
import com.fenlaza.toncab.utils.BetterActivityResult;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.UtilsKt;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class BaseActivity extends BaseCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Connectivity flag set by getNetworkStatus; false only when the status string is exactly
     * "NOT_CONNECT".
     */
    public boolean internetStatus;
    /**
     * Built in initViews and registered only while resumed, so onCreate must run before onResume
     * uses it.
     */
    private NetworkChangeReceiver receiver;
    private IntentFilter intentFilter;
    private GpsChangeReceiver m_gpsChangeReceiver;

    /**
     * Request code handed to the Play services error dialog.
     */
    private static final int PLAY_SERVICES_REQUEST = 1000;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback locationCallback;
    /**
     * Latest known fix, written by the update callback and by getCurrentLocation; it stays null
     * until a first fix arrives.
     */
    public Location mCurrentLocation;
    /**
     * Formatted local time of the last non-null fix, or empty before any fix.
     */
    public String mLastUpdateTime;

    /**
     * Each dialog is kept so that its show method can skip building a second copy while one is
     * still on screen.
     */
    private AlertDialog notificationPermissionPopupDialog = null;
    private AlertDialog notificationPermissionDeniedPopupDialog = null;
    private AlertDialog locationPermissionPopupDialog = null;
    private AlertDialog locationPermissionDeniedPopupDialog = null;
    private AlertDialog locationDisabledPopupDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLastUpdateTime = "";
        m_gpsChangeReceiver = new GpsChangeReceiver();
        // Registered once for the whole life of the activity and removed in onDestroy, so GPS
        // changes are reported even while paused.
        CentralisedBroadcastManager.INSTANCE.registerReceiverSystemWide(this, m_gpsChangeReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), true);
        initViews();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationRequest = LocationRequest.create();
        // Intervals are in milliseconds: updates are wanted about every 10 s but accepted as often
        // as every 5 s.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Each non-null entry overwrites the previous one, so the field ends on the last
                // non-null location in the batch; an all-null batch keeps the earlier value.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        mCurrentLocation = location;
                    }
                }

                if (mCurrentLocation != null) {
                    mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                }
                // Called on every result, even when no fix has ever been stored, so subclasses
                // must accept null.
                BaseActivity.this.onLocationChanged(mCurrentLocation);
            }
        };
    }

    protected abstract void onLocationChanged(Location location);

    @Override
    protected void onPause() {
        super.onPause();
        // Marks this activity as not in the foreground in the shared status map, keyed by simple
        // class name, so two instances of one class share an entry.
        Controller.getInstance().activityStatus.put(getClass().getSimpleName(), false);
        CentralisedBroadcastManager.INSTANCE.unregisterReceiverSystemWide(this, receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Controller.getInstance().activityStatus.put(getClass().getSimpleName(), true);
        CentralisedBroadcastManager.INSTANCE.registerReceiverSystemWide(this, receiver, intentFilter, true);
        Log.d(TAG, "onResume: BaseActivity");
    }

    public void checkAndRequestLocationPermission() {
    }

    public void getNetworkStatus(Context context, String log) {
        // Any other string, including an empty one, counts as connected; a null string would throw
        // here.
        internetStatus = !log.equals("NOT_CONNECT");
        updatedNetworkStatus(internetStatus);
    }

    /**
     * Getting current location
     */
    @SuppressLint("MissingPermission")
    public void getCurrentLocation() {
        // Either fine or coarse permission is enough; with neither, the method quietly does
        // nothing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A cached fix is never refreshed here; only a null field triggers a lookup.
        if (mCurrentLocation == null) {

            fusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    // Runs asynchronously, and a successful task can still yield a null last
                    // location; onLocationChanged is not called from this path.
                    if (task.isSuccessful()) {
                        mCurrentLocation = task.getResult();
                    }
                }
            });
        }
    }

    /**
     * Overridable hook called with each network status change; empty in this class.
     */
    public void updatedNetworkStatus(boolean isNetworkConnected) {

    }

    /**
     * Inner class so it can reach the activity's updatedGpsStatus; it reports only the GPS
     * provider, whatever provider actually changed.
     */
    public class GpsChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            updatedGpsStatus(manager.isProviderEnabled(LocationManager.GPS_PROVIDER));

        }
    }

    /**
     * Overridable hook for GPS on/off changes; empty in this class.
     */
    public void updatedGpsStatus(boolean isGpsOn) {

    }

    private void initViews() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new NetworkChangeReceiver();
        // Seeds internetStatus at creation, before any broadcast arrives.
        getNetworkStatus(this, NetworkUtil.getConnectivityStatusString(this));
    }

    /**
     * Check whether Google Play service is available or not
     */
    public boolean checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        // On failure a dialog is shown only when the user can resolve the problem; the method
        // returns false either way.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_REQUEST).show();
            }
            return false;
        }
        return true;
    }

    public void getLocation() {
        // Order of checks: permission, then device location setting, then request updates; each
        // missing step leads to its own prompt instead.
        if (UtilsKt.Companion.hasLocationPermission(this)) {
            // Got Location Permission
            if (UtilsKt.Companion.isLocationEnabled(this)) {
                // Got Location Services Enabled
                try {
                    // The null checks cover a call made before onCreate has built these objects.
                    if (fusedLocationClient != null && mLocationRequest != null && locationCallback != null)
                        fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            } else {
                showLocationDisabledPopup();
            }
        } else {
            requestLocationPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stopped in onStop; removing the callback twice is harmless, and this covers
        // teardown without a prior stop.
        stopLocationUpdates();
        if (m_gpsChangeReceiver != null) {
            CentralisedBroadcastManager.INSTANCE.unregisterReceiverSystemWide(this, m_gpsChangeReceiver);
        }
    }

    private void stopLocationUpdates() {
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Updates start on every start and are removed in onStop, so fixes flow only while the
        // activity is visible.
        getLocation();
        checkRequiredPermissions();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopLocationUpdates();
    }

    /**
     * Handles the result map of the fine plus coarse request; a map with neither key, such as a
     * cancelled request, is ignored.
     */
    private final BetterActivityResult.OnActivityResult<Map<String, Boolean>> locationPermissionResultListener = result -> {
        if (result.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION) || result.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // A permission counts as granted unless its entry is explicitly false, so a missing
            // key does not block; for example, fine true and coarse false leads to the denial
            // branch.
            if (!Boolean.FALSE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION)) && !Boolean.FALSE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
                getLocation();
            } else {
                Toast.makeText(this, Localizer.getLocalizerString("Location permission denied!"), Toast.LENGTH_SHORT).show();
                // Rationale true means the user may still be asked, so the retry dialog is shown;
                // otherwise the request can no longer be shown and the user is sent to app
                // settings.
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showLocationPermissionPopup();
                } else {
                    showLocationPermissionDeniedPopup();
                }
            }
        }
    };

    public void checkRequiredPermissions() {
        // On API 33 and above, notification permission is asked first and location is asked only
        // after it is granted, through onNotificationPermissionResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!UtilsKt.Companion.hasNotificationPermission(this)) {
                singlePermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, this::onNotificationPermissionResult);
            } else {
                // Already Got Notification Permission
                // Check for Location Permission
                requestLocationPermission();
            }
        } else {
            // Not SDK 33
            // Check for Location Permission
            requestLocationPermission();
        }
    }

    private void requestLocationPermission() {
        // Does nothing when permission is already held, so repeated calls from onStart and the
        // result handlers are cheap.
        if (!UtilsKt.Companion.hasLocationPermission(this)) {
            String[] permsArray = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            multiPermissionLauncher.launch(permsArray, locationPermissionResultListener);
        }
    }

    private void onNotificationPermissionResult(Boolean isGranted) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Denial splits like the location handler: an explanation with a retry when rationale
            // is allowed, or a dialog leading to notification settings when it is not.
            if (!isGranted) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    showNotificationPermissionPopup();
                } else {
                    showNotificationPermissionDeniedPopup();
                }
            } else {
                requestLocationPermission();
            }
        }
    }

    private void showNotificationPermissionPopup() {
        if (notificationPermissionPopupDialog != null) {
            if (notificationPermissionPopupDialog.isShowing()) {
                return;
            }
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("We need Notifications permission to show notifications update."));
        // Not cancelable, so the dialog closes only through one of its buttons.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), (dialog, id) -> {
            dialog.dismiss();
            // Retrying sends the answer back to the same handler, so a grant here continues on to
            // the location request.
            singlePermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, this::onNotificationPermissionResult);
        });
        alertDialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> dialog.dismiss());
        notificationPermissionPopupDialog = alertDialogBuilder.create();
        notificationPermissionPopupDialog.show();
    }

    private void showNotificationPermissionDeniedPopup() {
        if (notificationPermissionDeniedPopupDialog != null) {
            if (notificationPermissionDeniedPopupDialog.isShowing()) {
                return;
            }
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("Notifications permission was denied please allow the notification permission to receive updates."));
        alertDialogBuilder.setCancelable(false);
        // With a single button the only way out is the notification settings screen for this app.
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), (dialog, id) -> {
            dialog.dismiss();
            UtilsKt.Companion.openApplicationSettings(this, Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        });
        notificationPermissionDeniedPopupDialog = alertDialogBuilder.create();
        notificationPermissionDeniedPopupDialog.show();
    }

    private void showLocationPermissionPopup() {
        if (locationPermissionPopupDialog != null) {
            if (locationPermissionPopupDialog.isShowing()) {
                return;
            }
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_19_s40_lctn_msg"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_r8_s8_ok"), (dialog, id) -> {
            dialog.dismiss();
            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            // The retry reuses the same result listener, so a second denial can bring this dialog
            // or the settings dialog back again.
            multiPermissionLauncher.launch(permissions, locationPermissionResultListener);
        });
        alertDialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> dialog.dismiss());
        locationPermissionPopupDialog = alertDialogBuilder.create();
        locationPermissionPopupDialog.show();
    }

    private void showLocationPermissionDeniedPopup() {
        if (locationPermissionDeniedPopupDialog != null) {
            if (locationPermissionDeniedPopupDialog.isShowing()) {
                return;
            }
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_102_s4_no_gps"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_com_s18_check_setting"), (dialog, id) -> {
            dialog.dismiss();
            // Opens this app's details page, where the user can grant location by hand.
            UtilsKt.Companion.openApplicationSettings(this, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        });
        locationPermissionDeniedPopupDialog = alertDialogBuilder.create();
        locationPermissionDeniedPopupDialog.show();
    }

    private void showLocationDisabledPopup() {
        if (locationDisabledPopupDialog != null) {
            if (locationDisabledPopupDialog.isShowing()) {
                return;
            }
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_57_s4_gps_disabled"));
        alertDialogBuilder.setCancelable(false);
        // Yes opens the device location settings; updates start on the next getLocation, such as
        // the following onStart.
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, id) -> {
            dialog.dismiss();
            UtilsKt.Companion.openLocationSettings(this);
        });
        alertDialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> {
            dialog.dismiss();
            // No hands off to the application controller's own location dialog.
            Controller.getInstance().showLocationDialog();
        });
        locationDisabledPopupDialog = alertDialogBuilder.create();
        locationDisabledPopupDialog.show();
    }

    protected String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Asks for at most one match; a lookup failure or an empty list throws and is caught
            // below, giving an empty result.
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder();
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdd.trim();
    }
}
