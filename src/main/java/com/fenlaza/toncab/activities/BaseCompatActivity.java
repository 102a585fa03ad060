/*
 * Base activity with the setup that every screen shares. On creation it applies the theme and
 * language, creates the progress dialog and file picker helper, keeps the screen on, and sends the
 * saved device token to the server once the Firebase login check succeeds. Between onStart and
 * onStop it listens on the shared broadcast manager for network-state and notification broadcasts;
 * the first toggles an offline banner, the second refreshes the notification screen or shows a
 * popup. Each lifecycle step records the subclass's simple name as active or inactive in
 * Controller.activityStatus.
 */
package com.fenlaza.toncab.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.grepixutils.DeviceTokenService;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.NavDrawerItem;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.notificationsModule.NotificationActivity;
import com.fenlaza.toncab.utils.BetterActivityResult;
import com.fenlaza.toncab.utils.FirebaseLoginResponseListener;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.fenlaza.toncab.utils.custom.CustomProgressDialog;
import com.fenlaza.toncab.utils.imagePicker.FilePickerHelper;
import com.fenlaza.toncab.utils.imagePicker.NewPickerWrapper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class BaseCompatActivity extends AppCompatActivity implements FilePickerHelper.FilePickerHelperCallBack {

    private static final String TAG = BaseCompatActivity.class.getSimpleName();
    protected FilePickerHelper filePickerHelper;
    /**
     * Created in onCreate, so showProgress or hideProgress called earlier hits null; that
     * exception is caught and logged.
     */
    private CustomProgressDialog progressDialog;


    // Replace startActivityForResult
    protected final BetterActivityResult<Intent, ActivityResult> activityLauncher =
            BetterActivityResult.registerActivityForResult(this);

    // Single permission request
    protected final BetterActivityResult<String, Boolean> singlePermissionLauncher =
            BetterActivityResult.registerForActivityResult(this, new ActivityResultContracts.RequestPermission());

    // Multiple permission request
    protected final BetterActivityResult<String[], Map<String, Boolean>> multiPermissionLauncher =
            BetterActivityResult.registerForActivityResult(this, new ActivityResultContracts.RequestMultiplePermissions());
    /**
     * Built during construction, before onCreate, so it already exists when it is handed to
     * FilePickerHelper.
     */
    protected NewPickerWrapper newPickerWrapper = new NewPickerWrapper(this, 2);
    public boolean isWaitingForActivityResult = false;
    /**
     * Kept so showNotificationPopup can skip showing a second popup while one is on screen.
     */
    AlertDialog notificationPopup = null;
    /**
     * Acts only when the user is logged in, both the "message" and "to" extras are non-empty, and
     * "to" equals "user" ignoring case.
     */
    private final BroadcastReceiver notifReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            String to = intent.getStringExtra("to");
            Controller controller = Controller.getInstance();
            if(controller.isUserLoggedIn() && !Utils.isNullOrEmpty(message) && !Utils.isNullOrEmpty(to)){
                if(to.equalsIgnoreCase("user")) {
                    controller.notiCancel();
                    // If the notification list is already in front, it gets an
                    // "updateNotifications" broadcast so it can refresh itself instead of showing
                    // a popup over it.
                    if (controller.isInForeground(NotificationActivity.class.getSimpleName())) {
                        CentralisedBroadcastManager.INSTANCE.sendBroadcast(new Intent("updateNotifications"));
                    } else {
                        showNotificationPopup(message);
                    }
                }
            }

        }
    };
    /**
     * Kept so showPermissionDeniedPopup can dismiss the previous dialog before it shows a new one.
     */
    AlertDialog permissionDeniedDialog = null;
    /**
     * Registered in onStart for "network_state_changed"; each broadcast re-runs checkNetwork to
     * update the offline banner.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: "+intent.getAction());
            checkNetwork();
        }
    };

    /**
     * The popup is not cancelable, so it closes only through its buttons. "View" opens
     * NotificationActivity with isFromFare set to true. Any exception from building or showing the
     * dialog is swallowed.
     */
    private void showNotificationPopup(String message) {
        if(notificationPopup != null && notificationPopup.isShowing()) return;
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle(Localizer.getLocalizerString("k_1_s11_notification"));
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_97_s4_view"), (dialog, which) -> {
                dialog.dismiss();
                Intent intent=new Intent(this, NotificationActivity.class);
                intent.putExtra("isFromFare",true);
                startActivity(intent);
            });
            dialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> dialog.dismiss());
            notificationPopup = dialogBuilder.create();
            notificationPopup.show();
        }catch (Exception ignored){}
    }

    /**
     * Both views are optional, so a layout without them makes this a no-op. The banner is GONE
     * when Controller reports the device online and VISIBLE otherwise.
     */
    private void checkNetwork() {
        try {
            Controller controller = Controller.getInstance();
            TextView tvInternetError = findViewById(R.id.tv_internet_error);
            if(tvInternetError != null) {
                tvInternetError.setText(Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
                tvInternetError.setOnClickListener(v -> {
                    try {
                        // NEW_TASK launches the system network operator settings; if no activity
                        // can handle the intent, the failure is logged rather than thrown.
                        Intent in = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);
                    } catch (Exception e) {
                        Log.e(TAG, "onClick: "+e.getMessage(),e);
                    }
                });
            }
            View tempView = findViewById(R.id.layoutInternetError);
            if(controller.isOnline(this)){
                if(tempView != null)
                    tempView.setVisibility(View.GONE);
            }else {
                if(tempView != null)
                    tempView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e(TAG, "checkNetwork: "+e.getMessage(),e );
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the theme mode is set before the base class builds the
        // activity.
        Controller.getInstance().setThemeMode();
        super.onCreate(savedInstanceState);
        progressDialog = new CustomProgressDialog(this);
        // The helper receives this activity as its callback, together with activityLauncher and
        // newPickerWrapper, which already exist as field initializers.
        filePickerHelper = new FilePickerHelper(this,this,activityLauncher,newPickerWrapper);
        Utils.applyAppLanguage(this);
        Controller controller = Controller.getInstance();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A failed login check is ignored, so the device token is sent only when the check
        // succeeds.
        controller.checkFirebaseLogin(new FirebaseLoginResponseListener() {
            @Override
            public void onResponseSuccess(FirebaseAuth firebaseAuth) {
                afterFirebaseUpdateProfile(firebaseAuth);
            }

            @Override
            public void onResponseFailure(Exception error) {

            }
        });
    }

    /**
     * Needs a logged-in user, because getLoggedUser() is dereferenced without a check. With no
     * saved token, the request still goes out carrying only api_key and user_id. The response is
     * only logged.
     */
    protected void updateDeviceToken() {
        Map<String, String> params = new HashMap<>();
        Controller controller = Controller.getInstance();
        User loggedUser = controller.getLoggedUser();
        params.put("api_key", loggedUser.getApi_key());
        params.put("user_id", loggedUser.getUserId());
        String deviceToken = getSaveDiceToken();
        if (deviceToken != null) {
            params.put("u_device_token", deviceToken);
            params.put("u_device_type", "Android");
        }
        WebService.executeRequest(this, params, "https://apis.ridehail.example/api/v1/userapi/updateuserprofile?", false, (data, isUpdate, error) -> {
            Log.d(TAG, "updateDeviceToken: "+isUpdate);
        });
    }

    /**
     * Returns the "regId" entry of the "ah_firebase" preferences, or null when none is saved.
     */
    protected String getSaveDiceToken() {
        SharedPreferences prefs = Controller.getInstance().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        return prefs.getString("regId", null);
    }

    /**
     * Sends the Firebase uid and the saved token to the server. Only after the server reports an
     * update does it store the uid and token on the local user, save that user and pass both to
     * updateUserToken. The token is read again inside the callback, so it reflects the preferences
     * at that moment.
     */
    private void afterFirebaseUpdateProfile(FirebaseAuth firebaseAuth) {
        Controller controller = (Controller) getApplication();
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null && controller != null) {
            DeviceTokenService.sendDeviceTokenToServer(controller, user.getUid(),
                    getSaveDiceToken(), (data, isUpdate, error) -> {
                        if (isUpdate) {
                            User driverInfo = controller.getLoggedUser();
                            // With no locally saved user, the server update stands but nothing is
                            // stored locally.
                            if (driverInfo != null) {
                                driverInfo.setFire_id(user.getUid());
                                driverInfo.setUDeviceToken(getSaveDiceToken());
                                controller.saveLoggedUser(driverInfo);
                                controller.updateUserToken(user.getUid(),getSaveDiceToken());
                            }
                        }
                    });

        } else {
            Log.d(TAG, "onComplete: no user logged in");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the chosen language, because a configuration change can bring back the system
        // locale.
        Utils.applyAppLanguage(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Apply the selected language before the activity is created
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The selected language defaults to "en". Locale.setDefault changes the default for
            // the whole process, not only this activity. Below Android O this step is skipped and
            // only applyAppLanguage in onCreate applies the language.
            Configuration config = newBase.getResources().getConfiguration();
            String language = Controller.getInstance().pref.getSelectedLanguage("en");
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            config.setLocale(locale);
            newBase = newBase.createConfigurationContext(config);
        }
        super.attachBaseContext(newBase);
    }


    /**
     * Failures, such as a call before onCreate, are logged instead of crashing the caller.
     */
    public void showProgress() {
        try {
            progressDialog.showDialog();
        } catch (Exception e) {
            Log.e(TAG, "showProgress: "+e.getMessage(),e );
        }

    }

    public CustomProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void hideProgress() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            Log.e(TAG, "showProgress: "+e.getMessage(),e );
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks this screen as not in front; the notification receiver's foreground check for
        // NotificationActivity depends on this status.
        Controller.getInstance().activityStatus.put(getClass().getSimpleName(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Controller.getInstance().activityStatus.put(getClass().getSimpleName(), true);
        // Rechecks the network because the banner may be stale after the activity was in the
        // background.
        checkNetwork();
        Log.d(TAG, "onResume: BaseCompatActivity");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration failures for the network receiver are swallowed. The notification receiver
        // below is registered without such a guard.
        try {
            CentralisedBroadcastManager.INSTANCE.registerReceiver(broadcastReceiver,
                new IntentFilter("network_state_changed"));
        } catch (Exception e) {
        }
        Controller.getInstance().activityStatus.put(getClass().getSimpleName(), true);
        CentralisedBroadcastManager.INSTANCE.registerReceiver(notifReceiver,new IntentFilter("notif_receiver"));
        View tempView = findViewById(R.id.layoutBuildVersion);
        BTextView buildVersion = findViewById(R.id.appVersion);
        // The version row is shown only when the "show_build_details" constant is "1" (default
        // "0") and the layout has both views; otherwise the row is hidden if it exists.
        if(Controller.getInstance().getConstantsValueForKeyEmpty("show_build_details","0")
                .equalsIgnoreCase("1")) {
            if (tempView != null && buildVersion != null) {
                tempView.setVisibility(View.VISIBLE);
                buildVersion.setText(String.format("Version %s", "1.0.2"));
            }
        } else {
            if (tempView != null)
                tempView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        // Undoes the registrations from onStart, so the receivers run only while the activity is
        // visible.
        super.onStop();
        try {
            CentralisedBroadcastManager.INSTANCE.unregisterReceiver(broadcastReceiver);

        } catch (Exception e) {
        }
        Controller.getInstance().activityStatus.put(getClass().getSimpleName(), false);
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(notifReceiver);
    }

    /**
     * Any dialog already showing is dismissed first, so at most one is on screen. Back and outside
     * touches cannot close it. The positive button opens the app details page in system settings.
     */
    public void showPermissionDeniedPopup() {
        try {
            if (permissionDeniedDialog != null && permissionDeniedDialog.isShowing()) {
                permissionDeniedDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert")).setCancelable(false).setMessage(Localizer.getLocalizerString("k_prmsn_dnid")).setPositiveButton(Localizer.getLocalizerString("k_com_s18_check_setting"), (d, v) -> {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.fenlaza.toncab")));
                    })
                    .setNegativeButton(Localizer.getLocalizerString("k_30_s6_cancel_j"), (dialog, which) -> {
                        dialog.dismiss();
                    });
            permissionDeniedDialog = builder.create();
            permissionDeniedDialog.setCanceledOnTouchOutside(false);
            permissionDeniedDialog.show();
        } catch (Exception e) {
            Log.e("Utils", "requestLocationPermission: " + e.getMessage(), e);
        }
    }

    /**
     * Empty by default; subclasses override it to react to a drawer item.
     */
    public void displayView(NavDrawerItem navDrawerItem) {

    }

    /**
     * The picker callbacks are empty here, so a subclass overrides only the results it uses.
     */
    @Override
    public void onCameraImageResult() {

    }

    @Override
    public void onCropImageResult() {

    }

    @Override
    public void onStorageImageResult(Uri data) {

    }

    @Override
    public void onMultiImageResult(Map<Uri, Bitmap> imageList) {

    }

    @Override
    public void onMultiPdfResult(Map<Uri, String> uriStringMap) {

    }

    @Override
    public void onPdfResult(Uri Uri, String name) {

    }
}
