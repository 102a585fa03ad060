/*
 * Runs phone sign-in as four fixed pages in a swipe-locked pager: intro, phone entry, OTP and
 * profile, which call back into this activity to move forward. A phone number is checked with the
 * user-validation endpoint, a four-digit code is generated locally and, unless disabled, sent by
 * SMS before the OTP page gets the phone, country code and code. After a valid code the same
 * endpoint decides between the profile page and a phone login; either path signs in to Firebase
 * and ends at the home screen once the user is saved. The isCalling flag gates most network steps;
 * resume checks force an update, and a support sheet offers email or chat.
 */
package com.fenlaza.toncab.modules.phoneAuthModule;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.activities.WebPageActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityPhoneAuthBinding;
import com.fenlaza.toncab.databinding.FragContactUsActionsheetBinding;
import com.fenlaza.toncab.grepixutils.DeviceTokenService;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.phoneAuthModule.pages.BaseFragment;
import com.fenlaza.toncab.modules.phoneAuthModule.pages.IntroFragment;
import com.fenlaza.toncab.modules.phoneAuthModule.pages.OTPFragment;
import com.fenlaza.toncab.modules.phoneAuthModule.pages.OldProfileFragment;
import com.fenlaza.toncab.modules.phoneAuthModule.pages.PhoneAuthFragment;
import com.fenlaza.toncab.utils.FirebaseLoginResponseListener;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.UtilsKt;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneAuthActivity extends BaseCompatActivity {

    private static final String TAG = PhoneAuthActivity.class.getSimpleName();
    /**
     * Static flag set true in onResume and false in onPause, so it reads true only while an
     * instance of this screen is in the foreground.
     */
    public static boolean isActivityOpened = false;
    /**
     * The page fragments in pager order (0 intro, 1 phone, 2 OTP, 3 profile); the adapter hands
     * out these same instances and the flow methods push data into them by index.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private ViewPager2 vpPager;
    private MyPagerAdapter adapterViewPager;
    private Controller controller;
    /**
     * Set while a request started here is running; sendOTP, onValidOtpEntered, onConsentAgreed and
     * onProfileEntered bail out while it is true, and each response or failure callback resets it.
     */
    private boolean isCalling = false;
    /**
     * True while the forced-update dialog is showing, so onResume does not stack a second dialog
     * on top of it.
     */
    private boolean ishowingUpdateDailog = false;

    private ActivityPhoneAuthBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();

        // The list is filled only when empty, so the four pages are added once per activity
        // instance.
        if (fragments.size() == 0) {
            fragments.add(IntroFragment.newInstance("", ""));
            fragments.add(PhoneAuthFragment.newInstance("", ""));
            fragments.add(OTPFragment.newInstance("phone", ""));
            fragments.add(OldProfileFragment.newInstance("", ""));
        }
        // ViewPager
        adapterViewPager = new MyPagerAdapter(this);
        binding.vpPager.setAdapter(adapterViewPager);
        // Swiping is disabled; pages change only through setCurrentItem calls from the flow
        // methods and the back handler.
        binding.vpPager.setUserInputEnabled(false);
        // A limit far above the four pages keeps every page's fragment created, so data delivered
        // through incomingData reaches fragments that stay alive.
        binding.vpPager.setOffscreenPageLimit(100);
    }

    /**
     * Phone-page callback: checks the number with the validation endpoint only to learn the
     * account's is_test value, then always continues to sendOTP, even when the request fails.
     */
    public void onPhoneEntered(String phone, String cCode) {
        Map<String, String> params = new HashMap<>();
        params.put("u_phone", phone);
        params.put("c_code", cCode);
        isCalling = true;
        showProgress();
        WebService.executeRequest(this, params, "https://api.rideservice.example/api/v1/userapi/uservalidate?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                // Reset before sendOTP runs, because sendOTP returns early while isCalling is
                // true.
                isCalling = false;
                hideProgress();
                String status = "";
                String message = "";
                JSONObject jsonObject = null;
                boolean response = false;
                String is_test = "0";
                if (isUpdate) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(data.toString());

                        if (obj.has("status")) {
                            status = obj.getString("status");
                        }
                        if (obj.has("message")) {
                            message = obj.getString("message");
                        } else {
                            message = Localizer.getLocalizerString("k_41_s2_phone_no_exist");
                        }
                        if (obj.has("response") && !obj.isNull("response") && obj.get("response") instanceof Boolean) {
                            response = obj.getBoolean("response");
                        }
                        // Only an object-valued "response" carries is_test; a boolean or missing
                        // response leaves is_test at "0", and parse errors are swallowed with the
                        // same default.
                        if (obj.has("response") && !obj.isNull("response") && obj.get("response") instanceof JSONObject) {
                            jsonObject = obj.getJSONObject("response");
                        }
                        if (jsonObject != null) {
                            is_test = jsonObject.optString("is_test", "0");
                        }
                    } catch (Exception e) {

                    }

                }
                // An empty is_test from the server falls back to "0", so the SMS step below is not
                // skipped by accident.
                if (Utils.isNullOrEmpty(is_test)) {
                    is_test = "0";
                }
                sendOTP(phone, cCode, is_test);
            }
        });
    }

    /**
     * Profile-page callback for a new account: signs in to Firebase with the entered u_email and,
     * on success, registers the user with these params; a null map or an active call does nothing.
     */
    public void onProfileEntered(Map<String, String> params) {
        if (params != null && !isCalling) {
            showProgress();
            isCalling = true;
            controller.firebaseLogin(params.get("u_email"), new FirebaseLoginResponseListener() {
                @Override
                public void onResponseSuccess(FirebaseAuth firebaseAuth) {
                    afterFirebaseRegister(firebaseAuth, params);
                }

                @Override
                public void onResponseFailure(Exception error) {
                    isCalling = false;
                    hideProgress();
                    if (error != null)
                        Log.e(TAG, "onComplete: " + error.getMessage(), error);
                    Toast.makeText(controller, "Authentication failed.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Creates the code and either texts it or hands it straight to the OTP page; in both cases
     * page 2 receives phone, cCode and otp.
     */
    private void sendOTP(String phone, String cCode, String is_test) {
        if (isCalling)
            return;
        String otp = genrateOtp();
        // SMS is sent only when the server constant otp_off is "0" and the account is not a test
        // one; for example otp_off "1" or is_test "1" takes the else branch and skips sending.
        if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0") && is_test.equalsIgnoreCase("0")) {
            String msg = otpMessage(otp);
            String phoneNumber = cCode + phone;

            Map<String, String> params = new HashMap<>();
            // The SMS request carries the current GMT time in milliseconds, the localized message
            // text and the number formed as country code plus phone.
            params.put("e", UtilsKt.Companion.getCurrentGMTTimeInMills());
            params.put("msg", msg);
            params.put("ph", phoneNumber);
            showProgress();
            isCalling = true;
            WebService.executeRequest(this, params, "https://api.rideservice.example/api/v1/tw_sms", true, (data1, isUpdate1, error) -> {
                hideProgress();
                isCalling = false;
                // The OTP page opens only after the SMS request reports success; on failure the
                // user stays on the phone page with just the progress hidden.
                if (isUpdate1) {
                    Toast.makeText(this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                    if (fragments.size() > 2) {
                        Bundle otpArgs = new Bundle();
                        otpArgs.putString("phone", phone);
                        otpArgs.putString("cCode", cCode);
                        otpArgs.putString("otp", otp);
                        fragments.get(2).incomingData(otpArgs);
                        binding.vpPager.setCurrentItem(2);
                    }
                }
            });
        } else {
            // Without SMS the OTP page also gets is_test, which is the only difference from the
            // texted path.
            if (fragments.size() > 2) {
                Bundle b = new Bundle();
                b.putString("phone", phone);
                b.putString("cCode", cCode);
                b.putString("otp", otp);
                b.putString("is_test", is_test);
                fragments.get(2).incomingData(b);
                binding.vpPager.setCurrentItem(2);
            }
        }
    }

    /**
     * Logs an existing user in: parses the login JSON, signs in to Firebase under the user's
     * email, then registers the device token before opening home; a parse result without a user id
     * does nothing.
     */
    public void onConsentAgreed(String loginResponse, String phone, String cCode) {
        if (isCalling)
            return;
        User user = User.parse(loginResponse);
        if (user != null && user.getUser_id() != null) {
            String email = user.getUEmail();
            if (email == null)
                email = user.getUPhone() + "@gmail.com";
            showProgress();
            controller.firebaseLogin(email, new FirebaseLoginResponseListener() {
                @Override
                public void onResponseSuccess(FirebaseAuth firebaseAuth) {
                    afterFirebaseSignIn(firebaseAuth, loginResponse, user);
                }

                @Override
                public void onResponseFailure(Exception error) {
                    isCalling = false;
                    hideProgress();
                    if (error != null)
                        Log.e(TAG, "onComplete: " + error.getMessage(), error);
                    Toast.makeText(controller, "Authentication failed.", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Completes new-account sign-up after Firebase login: adds fire_password and fire_id to the
     * profile params, posts them to the phone registration endpoint and, if the reply parses to a
     * user, saves it and opens home.
     */
    private void afterFirebaseRegister(FirebaseAuth firebaseAuth, Map<String, String> params) {
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null) {
            params.put("fire_password", "FIRE_PASSWORD_PLACEHOLDER");
            params.put("fire_id", user.getUid());
            WebService.executeRequest(this, params, "https://api.rideservice.example/api/v1/userapi/phregistration?", (data, isUpdate, error) -> {
                hideProgress();
                isCalling = false;
                if (isUpdate) {
                    User driver = User.parse(data.toString());
                    if (driver != null) {
                        controller.saveLoggedUser(driver);
                        Intent main = new Intent(this, Utils.getHomeScreenClass());
                        // CLEAR_TOP with NEW_TASK plus finishAffinity below removes this sign-in
                        // screen and the activities under it, so back from home does not return
                        // here.
                        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(main);
                        finishAffinity();
                    }
                }
            });
        } else {
            isCalling = false;
            hideProgress();
            Log.d(TAG, "onComplete: no user logged in");
        }

    }

    /**
     * OTP-page callback once the entered code matched: re-validates the phone and branches on the
     * reply between the profile page and a phone login.
     */
    public void onValidOtpEntered(String phone, String cCode) {
        if (isCalling)
            return;
        Map<String, String> params = new HashMap<>();
        params.put("u_phone", phone);
        params.put("c_code", cCode);
        showProgress();
        WebService.executeRequest(this, params, "https://api.rideservice.example/api/v1/userapi/uservalidate?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                isCalling = false;
                hideProgress();
                String status = "";
                String message = "";
                JSONObject jsonObject = null;
                boolean response = true;
                if (isUpdate) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(data.toString());
                        if (obj.has("status")) {
                            status = obj.getString("status");
                        }
                        if (obj.has("message")) {
                            message = obj.getString("message");
                        } else {
                            message = Localizer.getLocalizerString("k_41_s2_phone_no_exist");
                        }
                        if (status != null) {
                            status = status.trim();
                        }
                        // Anything but a boolean "response" counts as false here, so a missing
                        // field or an object reply takes the login branch below.
                        if (obj.has("response") && !obj.isNull("response") && obj.get("response") instanceof Boolean) {
                            boolean result = obj.getBoolean("response");
                            response = result;
                        } else {
                            response = false;
                        }
                        if (obj.has("response") && !obj.isNull("response") && obj.get("response") instanceof JSONObject) {
                            jsonObject = obj.getJSONObject("response");
                        }
                        // Only status "OK" (case-insensitive, trimmed) together with response true
                        // opens the profile page (index 3) with phone and country code; every
                        // other reply falls through to phone login.
                        if (status != null && status.equalsIgnoreCase("OK") && response) {
                            Log.d(TAG, "onApiResponseListener: " + response);
                            if (fragments.size() > 3) {
                                Bundle b = new Bundle();
                                b.putString("phone", phone);
                                b.putString("cCode", cCode);
                                fragments.get(3).incomingData(b);
                                binding.vpPager.setCurrentItem(3);
                            }
                        } else {
                            Map<String, String> params = new HashMap<>();
                            params.put("u_phone", phone);
                            params.put("c_code", cCode);
                            showProgress();
                            // Logs in by phone; a reply that parses to a user is handed to
                            // onConsentAgreed with the raw JSON, which repeats the parse and does
                            // the Firebase step.
                            WebService.executeRequest(PhoneAuthActivity.this, params, "https://api.rideservice.example/api/v1/userapi/phlogin?", false, new WebService.WebRequestResponseListener() {
                                @Override
                                public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                                    hideProgress();
                                    if (isUpdate) {
                                        User user = User.parse(data.toString());
                                        if (user != null) {
                                            onConsentAgreed(data.toString(), phone, cCode);
                                        }
                                    } else {
                                        // A failure without a VolleyError shows a network message;
                                        // one with a body shows that body's "message" passed
                                        // through the localizer as a key.
                                        if (error == null) {
                                            Toast.makeText(PhoneAuthActivity.this, Localizer.getLocalizerString("k_8_s1_net_error"), Toast.LENGTH_LONG).show();
                                        } else if (error.networkResponse != null && error.networkResponse.data != null) {
                                            String json = new String(error.networkResponse.data);
                                            try {
                                                JSONObject errorJson = new JSONObject(json);
                                                String messege = errorJson.getString("message");
                                                Toast.makeText(PhoneAuthActivity.this, Localizer.getLocalizerString("" + messege), Toast.LENGTH_LONG).show();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            });
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                    }
                } else {
                    // Validation failures with a VolleyError show nothing here; only a null error
                    // triggers the internet-error toast.
                    if (error == null) {
                        Toast.makeText(PhoneAuthActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


    }

    /**
     * Runs after Firebase sign-in for an existing user: attaches the saved device token (when
     * there is one) and the Firebase uid to both the request and the user model, sends them, and
     * continues to login_Progress only when the server accepts.
     */
    private void afterFirebaseSignIn(FirebaseAuth firebaseAuth, String loginResponse, User userModel) {
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null) {
            Map<String, String> params = new HashMap<>();
            if (getSaveDiceToken() != null) {
                params.put("u_device_token", getSaveDiceToken());
                userModel.setUDeviceToken(getSaveDiceToken());
            }
            params.put("fire_password", "FIRE_PASSWORD_PLACEHOLDER");
            params.put("fire_id", user.getUid());
            userModel.setFire_id(user.getUid());
            DeviceTokenService.sendDeviceTokenToServer(controller, userModel, params, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                    hideProgress();
                    if (isUpdate) {
                        login_Progress(loginResponse, userModel);
                    }
                }
            });
        } else {
            isCalling = false;
            hideProgress();
            Log.d(TAG, "onComplete: no user logged in");
        }
    }


    /**
     * Final login step: saves the user on the Controller, applies the user's stored language when
     * present, and starts the home screen, finishing only this activity.
     */
    public void login_Progress(String loginResponse, User user) {
        if (user != null) {
            controller.saveLoggedUser(user);
            if (user.getU_language() != null) {
                onSusscessSavedLanguageToServer(user.getU_language());
            }
            Intent main = new Intent(PhoneAuthActivity.this, Utils.getHomeScreenClass());
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(main);
            finish();
        }
    }

    /**
     * Stores the language in preferences first, because applyAppLanguage is then run against this
     * activity.
     */
    private void onSusscessSavedLanguageToServer(String u_language) {
        Controller.getInstance().pref.setSelectedLanguage(u_language);
        Utils.applyAppLanguage(this);
    }

    /**
     * Fills the localized OTP template with the code as the first argument and the app name as the
     * second.
     */
    private String otpMessage(String otp) {
        return String.format(Localizer.getLocalizerString("k_r25_s2_otp_message"), otp, getString(R.string.app_name));
    }

    /**
     * SecureRandom picks 0 to 8999 and adding 1000 shifts it to a four-digit range: a draw of 0
     * gives "1000", a draw of 8999 gives "9999".
     */
    private String genrateOtp() {
        SecureRandom r = new SecureRandom();
        int num = 1000 + r.nextInt(9000);
        return String.valueOf(num);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;
        // The version check runs on every resume except while the update dialog is already open.
        if (!ishowingUpdateDailog) {
            checkVersionUpdateRequired();
        }
    }


    /**
     * Compares the installed versionCode with the server constant and_app_ver and forces the
     * update dialog when the installed one is lower, e.g. installed 12 against "13".
     */
    private void checkVersionUpdateRequired() {
        try {
            int currAppVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            String servAppVersion = controller.getConstantsValueForKey("and_app_ver");
            Log.d("serverVersion", "" + servAppVersion);
            Log.d("currentAppVersion", "" + currAppVersion);
            // A missing, blank or "0" server version turns the check off.
            if (servAppVersion == null || servAppVersion.trim().equalsIgnoreCase("") || servAppVersion.equals("0")) {
                return;
            }
            // A non-numeric value throws here and the catch below ends the check with no dialog.
            int servAppVersionCode = Integer.valueOf(servAppVersion);
            Log.d("servAppVersion", "" + servAppVersionCode);
            Log.d("currAppVersion", "" + currAppVersion);

            if (currAppVersion < servAppVersionCode) {
                showUpdateDialogForceFully();
            }

        } catch (Exception e) {

        }
    }


    /**
     * Shows a non-cancelable dialog whose only button opens this app's store page; if no activity
     * handles the market link the error is ignored and the dialog still closes.
     */
    public void showUpdateDialogForceFully() {
        ishowingUpdateDailog = true;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException ignore) {
                }
                dialog.dismiss();
                ishowingUpdateDailog = false;
            }
        });

        alertDialogBuilder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
    }

    @Override
    public void onBackPressed() {
        // On page 0, or before the pager has children, back leaves the screen the normal way.
        if (binding.vpPager.getChildCount() > 0 && binding.vpPager.getCurrentItem() != 0) {
            // From the profile page back jumps to the phone page (index 1), skipping the OTP page
            // so a new code has to be requested.
            if (binding.vpPager.getCurrentItem() == 3) {
                binding.vpPager.setCurrentItem(1);
            } else {
                gotoPreviousPage();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reports whether the current pager index is in range of the fragment list and points at the
     * OTP page.
     */
    public boolean isOtpPage() {
        if (fragments.size() > 0 && binding.vpPager.getCurrentItem() != -1 && binding.vpPager.getCurrentItem() < fragments.size())
            return fragments.get(binding.vpPager.getCurrentItem()) instanceof OTPFragment;
        return false;
    }

    /**
     * Steps one page back, hiding the keyboard before the move and again 300 ms later so it is
     * closed after the new page has taken over.
     */
    public void gotoPreviousPage() {
        try {
            Utils.hideKeyboard(this);
        } catch (Exception e) {
        }

        binding.vpPager.setCurrentItem(binding.vpPager.getCurrentItem() - 1);

        try {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Utils.hideKeyboard(PhoneAuthActivity.this);
                    } catch (Exception e) {
                    }

                }
            }, 300);

        } catch (Exception e) {
        }

    }

    /**
     * Steps one page forward; when the target is the phone page it first sends that fragment
     * incomingData with null.
     */
    public void gotoNextPage() {
        int nextPage = binding.vpPager.getCurrentItem() + 1;
        if (nextPage == 1) {
            fragments.get(nextPage).incomingData(null);
        }
        binding.vpPager.setCurrentItem(nextPage);
    }

    /**
     * Support entry: the action sheet with email and chat is shown only when the server constant
     * enable_chat is "1", otherwise email support opens directly.
     */
    public void onSupportButtonClicked() {
        if (controller.getConstantsValueForKey("enable_chat").equalsIgnoreCase("1")) {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
            actionSheetDialog.show(getSupportFragmentManager(), "SupportOptions");
        } else {
            startEmailSupport();
        }

    }

    /**
     * Opens a plain-text send intent for the given address, subject and body, with a null, empty
     * or "null" address or subject turned into an empty string.
     */
    private void shareToGMail(String email, String subject, String body) {
        if (email == null || email.isEmpty() || email.equalsIgnoreCase("null")) {
            email = "";
        }
        if (subject == null || subject.isEmpty() || subject.equalsIgnoreCase("null")) {
            subject = "";
        }
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);

        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        // Among all matching handlers, the last one whose package ends in ".gm" or whose activity
        // name contains "gmail" is targeted directly; with none the intent goes out untargeted.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        startActivity(emailIntent);
    }

    private void startEmailSupport() {
        // The support address comes from the settings value support_email, and the mail has a
        // localized subject and an empty body.
        String emailAddress = controller.getSettingsValueForKeyEmpty("support_email");
        shareToGMail(emailAddress, Localizer.getLocalizerString("k_9_s5_support_subject"), "");
    }


    /**
     * Opens the in-app web page with the localized chat title, using the settings value stored
     * under enable_chat as the URL.
     */
    private void startChatSupportPage() {
        startActivity(new Intent(this, WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us"))
                .putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat")));
    }


    /**
     * Adapter that returns the activity's pre-built fragment instances by position rather than
     * creating new ones, so its count always matches the fragments list.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {

        public MyPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * Bottom-style sheet with contact-us, email, chat and cancel actions, which calls the private
     * support helpers on the activity that created it.
     */
    public static class ActionSheetDialog extends DialogFragment {

        private FragContactUsActionsheetBinding binding;

        private final PhoneAuthActivity activity;

        public ActionSheetDialog(PhoneAuthActivity context) {
            activity = context;
        }

        /** The fragment manager rebuilds a shown sheet through this one; without its activity it closes. */
        public ActionSheetDialog() {
            this(null);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // A sheet recreated without its activity cannot run its actions, so it closes itself
            // before inflating any view.
            if (activity == null) {
                dismiss();
                return null;
            }
            binding = FragContactUsActionsheetBinding.inflate(inflater, container, false);
            handleView();
            return binding.getRoot();
        }


        /**
         * Binds every action to dismiss first, then runs the matching support flow on the
         * activity, and sets all four labels from localized strings.
         */
        public void handleView() {
            binding.actionCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            binding.actionEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    activity.startEmailSupport();
                }
            });
            binding.actionChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    activity.startChatSupportPage();
                }
            });

            binding.btvNavigation.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));
            binding.actionEmail.setText(Localizer.getLocalizerString("k_11_s4_email_us"));
            binding.actionChat.setText(Localizer.getLocalizerString("k_11_s4_chat_us"));
            binding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // No-frame style with a translucent theme, so only the inflated sheet layout is drawn;
            // touches outside or back can dismiss it.
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);
        }
    }
}
