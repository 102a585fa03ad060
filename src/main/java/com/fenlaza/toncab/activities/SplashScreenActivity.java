/*
 * Runs the app's launch sequence as a chain of network callbacks, moving to the next screen only
 * when every stage has succeeded. onResume starts getConst. A successful getConst calls
 * localizerStringAPI, which merges the localized strings into the cache and then calls
 * getAllPreFetchData. That stores the constants, settings, cities and languages, picks a default
 * language and hands off to startAppMethod and postLoading, which open the sign-in or home screen.
 * The boolean fields record which stages have finished, so the retry button in showNetworkIssue
 * resumes from the first stage that has not.
 */
package com.fenlaza.toncab.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.android.volley.VolleyError;
import com.greapp_library.MyHelper;
import com.grepix.gikit.GIKitListener;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivitySplashScreenBinding;
import com.fenlaza.toncab.databinding.AlertPopupLayoutBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.DataParser;
import com.fenlaza.toncab.model.LangModel;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {

    private Controller controller;

    /**
     * Delay in milliseconds given to postDelayed; with zero, postLoading still runs on a later
     * pass of the main looper, not inside the network callback.
     */
    private static final int SPLASH_SHOW_TIME = 0;
    /**
     * Set only once localized data is available, from the fresh response or from the cache.
     */
    private boolean isLocalizerLoaded = false;
    /**
     * Set only when constants, cities, settings and languages are all present in storage after the
     * combined request.
     */
    private boolean isAllInOneLoaded = false;
    /**
     * True after a successful getCnst and false after a failed one, so the retry dialog knows to
     * restart from getConst.
     */
    private boolean isConst = false;
    /**
     * Guards startAppMethod so that only one delayed postLoading is pending at a time.
     */
    private boolean isHandlerCalled = false;
    /**
     * Lets onResume start the loading chain once per activity instance, not on every return to the
     * foreground.
     */
    private boolean isFirstTime = true;
    private boolean isConstLoaded = false;

    private ActivitySplashScreenBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme mode is set and the splash screen installed before super.onCreate, which the
        // AndroidX SplashScreen API requires.
        Controller.getInstance().setThemeMode();
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Utils.applyAppLanguage(this);

        // setSystemUiVisibility replaces the whole flag set, so only the light status bar flag
        // (dark icons) stays in effect.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding.version.setText(String.format("Version %s", "1.0.2"));
        controller = Controller.getInstance();

        if (controller.isUserLoggedIn()) {
            controller.saveLoggedUser(controller.getLoggedUser());
        }
    }

    private void localizerStringAPI() {

        Map<String, String> params = new HashMap<>();

        // On a first run no version is stored, so "ver" is left out of the request entirely.
        if (controller.pref.getLatestVersionLD() != null) {
            params.put("ver", controller.pref.getLatestVersionLD());
        }

        String urlToBeCalled = "https://apis.rideapp.example/api/v1/localisationapi/getlocalisations";
        WebService.executeRequest(this, params, urlToBeCalled, false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object responseObject, boolean isSuccess, VolleyError errorObject) {

                // The cache is read first, so a failed or unparsable response still falls back to
                // whatever was stored earlier.
                String localizeData = controller.pref.getLocalizeData();

                if (isSuccess) {
                    try {
                        JSONObject response = new JSONObject(responseObject.toString());
                        if (response.has("latest_version") && !response.isNull("latest_version")) {
                            controller.pref.setLatestVersionLD(response.getString("latest_version"));
                        }
                        if (response.has("response") && response.get("response") instanceof JSONObject) {
                            JSONObject objLocalizedData = response.getJSONObject("response");
                            // Keys in the new response overwrite cached ones, and cached keys
                            // missing from the response are kept; e.g. cached
                            // {"Ok":"OK","Yes":"Yes"} plus new {"Ok":"Okay"} gives
                            // {"Ok":"Okay","Yes":"Yes"}.
                            if (localizeData != null) {
                                JSONObject objLocalizedDataOld = new JSONObject(localizeData);
                                Iterator<String> tempItr = objLocalizedData.keys();
                                while (tempItr.hasNext()) {
                                    String newKey = tempItr.next();
                                    if (objLocalizedDataOld.has(newKey))
                                        objLocalizedDataOld.remove(newKey);
                                    objLocalizedDataOld.put(newKey, objLocalizedData.get(newKey));
                                }
                                localizeData = objLocalizedDataOld.toString();
                                controller.setLocalizeData(localizeData);
                            } else {
                                localizeData = objLocalizedData.toString();
                                controller.setLocalizeData(localizeData);
                            }
                        }
                    } catch (JSONException e) {
                        // On a parse error localizeData keeps its cached value, so loading can
                        // still continue below.
                        e.printStackTrace();
                    }
                } else {
                    // A 404 from this request is treated as needing an app update; the return
                    // stops the chain, so neither the network dialog nor the next stage runs.
                    if (errorObject != null && errorObject.networkResponse != null && errorObject.networkResponse.statusCode == 404) {
                        showUpdateDialogForceFully();
                        return;
                    }
                }
                // Any localized data, new or cached, is enough to move on; only a failure with an
                // empty cache shows the network dialog.
                if (localizeData != null) {
                    isLocalizerLoaded = true;
                    getAllPreFetchData();
                } else {
                    showNetworkIssue();//network error
                }
            }

        });
    }

    private void showNetworkIssue() {
        try {
            // The dialog has a single button and cannot be cancelled, so the button is the only
            // way to close it.
            Dialog dialog = new Dialog(this);
            AlertPopupLayoutBinding popupLayoutBinding = AlertPopupLayoutBinding.inflate(getLayoutInflater());
            dialog.setContentView(popupLayoutBinding.getRoot());

            popupLayoutBinding.noBtn.setVisibility(View.GONE);
            popupLayoutBinding.viewSaprator.setVisibility(View.GONE);

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            popupLayoutBinding.tvMessage.setText(Localizer.getLocalizerString("Internet error, please check your internet connection"));
            popupLayoutBinding.tvNotification.setText("Network Error!");
            popupLayoutBinding.yesBtn.setText(Localizer.getLocalizerString("Ok"));

            popupLayoutBinding.yesBtn.setOnClickListener(v -> {
                // When the device is still offline, the click does nothing and the dialog stays
                // open.
                if (controller.net_connection_check()) {
                    if (!isConst) {
                        // isConstLoaded must be cleared here, or getConst would return without
                        // sending a request.
                        isConstLoaded = false;
                        getConst();
                    } else if (!isLocalizerLoaded) {
                        localizerStringAPI();
                    } else if (!isAllInOneLoaded) {
                        getAllPreFetchData();
                    }
                    dialog.dismiss();
                }
            });
        } catch (Exception ignored) {
        }

    }

    private void getAllPreFetchData() {

        // Checked before sending the request, so an offline device sees the dialog at once.
        if (!controller.isOnline(this)) {
            showNetworkIssue();
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The request version comes from the stored constant "common_api_ver".
        params.put("ver", controller.getConstantsValueForKey("common_api_ver"));

        WebService.executeRequest(this, params, "https://apis.rideapp.example/api/v1/commonapi/getallinone", false, (responseObject, isSuccess, errorObject) -> {
            if (isSuccess) {
                Map<String, Object> responseMap = DataParser.parseResponseObject(responseObject.toString());
                if (responseMap.containsKey("response") && responseMap.get("response") instanceof JSONObject) {
                    JSONObject jResponse = (JSONObject) responseMap.get("response");
                    try {
                        // Each list is saved only when it is a non-empty array, so a missing or
                        // empty one leaves the previously stored value in place.
                        if (jResponse.has("Constant") && jResponse.get("Constant") instanceof JSONArray && jResponse.getJSONArray("Constant").length() > 0) {
                            controller.setConstantsList(jResponse.getJSONArray("Constant").toString());
                        }
                        if (jResponse.has("Setting") && jResponse.get("Setting") instanceof JSONArray && jResponse.getJSONArray("Setting").length() > 0) {
                            controller.setSettingsList(jResponse.getJSONArray("Setting").toString());
                        }
                        if (jResponse.has("City") && jResponse.get("City") instanceof JSONArray && jResponse.getJSONArray("City").length() > 0) {
                            controller.setCities(jResponse.getJSONArray("City").toString());
                        }
                        if (jResponse.has("Language") && jResponse.get("Language") instanceof JSONArray && jResponse.getJSONArray("Language").length() > 0) {
                            controller.setLocalizeLang(jResponse.getJSONArray("Language").toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Success is judged on stored data, not on this response. If the server returns an
                // empty City array but cities were stored on an earlier run, the stage still
                // counts as loaded.
                if (controller.getConstantsList().size() > 0 && controller.getCities().size() > 0 && controller.getSettingsList().size() > 0 && controller.pref.getLocalizeLang() != null) {
                    isAllInOneLoaded = true;
                    controller.setupConstants();
                }
                if (isAllInOneLoaded) {

                    // The default language is chosen before leaving the splash so the next screen
                    // uses it.
                    setAppDefaultLang();

                    startAppMethod();
                } else {
                    showNetworkIssue();
                }
            } else {
                showNetworkIssue();
            }
        });

    }

    /**
     * Acts only when no language has been chosen yet. It picks the first entry in getLangList("1")
     * whose isDefault is "1"; if none matches, nothing is stored.
     */
    private void setAppDefaultLang() {
        final String lang = Controller.getInstance().pref.getSelectedLanguage(null);
        if (lang == null) {
            final List<LangModel> langList = controller.getLangList("1");
            for (int i = 0; i < langList.size(); i++) {
                LangModel langModel = langList.get(i);
                if (langModel.getIsDefault().equalsIgnoreCase("1")) {
                    Controller.getInstance().pref.setSelectedLanguage(langModel.getCode());
                    Utils.applyAppLanguage(controller);
                    break;
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstTime) {
            isFirstTime = false;
            if (controller.isOnline(this)) {
                getConst();
                // If the first request has not called back within 2000 ms, isConstLoaded is still
                // false and a second request goes out; otherwise the delayed call returns at once.
                if (controller.pref.isFirstTime()) {
                    new Handler().postDelayed(this::getConst, 2000);
                }
            } else {
                MyHelper.setSplashHold(true);
                controller.addNetworkNotifier();
                // With no connection the chain is not started here; the dialog's retry button
                // starts it from getConst.
                showNetworkIssue();
            }
        }
    }

    private void getConst() {
        // isConstLoaded is set by both success and error, so after the first callback this method
        // does nothing until the network dialog's retry clears it.
        if (isConstLoaded) {
            return;
        }

        WebService.getCnst(new GIKitListener() {
            @Override
            public void success(Object object) {
                isConst = true;
                isConstLoaded = true;

                // Clearing this flag stops later launches from scheduling the delayed second
                // getConst.
                controller.pref.setIsFirstTime(false);
                // setupInitialData runs only on the first launch, after the first successful
                // constants call.
                if (controller.pref.isFirstLaunch()) {
                    controller.pref.setIsFirstLaunch(false);
                    Utils.setupInitialData(controller);
                }

                Log.d("TAG", "success: localizerApiCalled: " + Calendar.getInstance().getTimeInMillis());
                localizerStringAPI();
            }

            @Override
            public void error(Object object) {
                isConst = false;
                isConstLoaded = true;
                // isConst is false here, so the retry button restarts at getConst.
                showNetworkIssue();
            }
        });
    }

    private void startAppMethod() {
        if (!isHandlerCalled) {
            try {
                isHandlerCalled = true;
                new Handler().postDelayed(() -> {
                    // Reset before postLoading runs, so a later startAppMethod call can schedule
                    // again.
                    isHandlerCalled = false;
                    postLoading();
                }, SPLASH_SHOW_TIME);
            } catch (Exception e) {
                Log.e("TAG", "parseAllPreFetchData: " + e.getMessage(), e);
                // If scheduling fails, postLoading runs directly so the flow is not left stuck on
                // the splash.
                postLoading();
            }
        }
    }

    public void postLoading() {
        // Connectivity is checked again because time may have passed since the data loaded.
        if (controller.isOnline(this)) {
            try {
                if (!controller.isUserLoggedIn()) {
                    openAuthenticationPage();
                } else {
                    // Both checks must pass to pick the local-stack home screen; they also decide
                    // which activity's open flag is tested.
                    boolean isForLocalStack = WebService.check("erc") && WebService.check("edl");
                    // If the matching home screen is already open, this returns without starting
                    // another copy and without finishing the splash.
                    if ((isForLocalStack && HomeScreenActivity.isActivityOpened) || (!isForLocalStack && MainScreenActivity.isActivityOpened)) {
                        return;
                    }
                    Intent i = new Intent(this, Utils.getHomeScreenClass());
                    i.putExtra("loaded_info", " ");
                    // finish removes the splash from the back stack, so Back from the home screen
                    // does not return here.
                    startActivity(i);
                    finish();
                }
            } catch (Exception e) {
                // Any exception while routing a logged-in user falls back to the sign-in screen.
                openAuthenticationPage();
            }
        } else {
            MyHelper.setSplashHold(true);
            controller.addNetworkNotifier();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The app language is applied again because a configuration change can reset the locale.
        Utils.applyAppLanguage(this);
    }

    private void openAuthenticationPage() {
        Intent intent = new Intent(this, Utils.getAuthActivity());
        // CLEAR_TOP with SINGLE_TOP reuses an existing sign-in instance in the task and clears any
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Blocks further use, since the dialog cannot be cancelled and loading has already stopped.
     * Its one button opens the store listing for this app.
     */
    public void showUpdateDialogForceFully() {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getString(R.string.app_name));
            alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_r22_s4_new_version_available"));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    try {
                        // A market: URI needs an app that handles it. If none does, startActivity
                        // throws, and the fallback tries the fixed package id instead. If that
                        // also fails, nothing happens.
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id="
                                        + getPackageName())));
                    } catch (Exception e) {
                        try {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "com.fenlaza.toncab")));
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
            alertDialogBuilder.show();
        } catch (Exception ignored) {
        }
    }

}
