/*
 * Logs a rider in by phone number and password, then signs them in to Firebase and registers the
 * device before opening the home screen. A tap on the login button checks connectivity, then
 * checks the country code and the number's length and digits. It also checks the password length
 * against limits read from the controller, and only then posts the credentials. On success the
 * parsed user is saved and signed in to Firebase, using their email or an address built from their
 * phone number. The Firebase id and saved push token are then sent to the server, and only when
 * that call succeeds does login_Progress apply the language and clear the task to the home screen.
 */
package com.fenlaza.toncab.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.Resetpassword;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.FragmentSignInBinding;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.grepixutils.CloudResponse;
import com.fenlaza.toncab.grepixutils.DeviceTokenService;
import com.fenlaza.toncab.grepixutils.ErrorJsonParsing;
import com.fenlaza.toncab.grepixutils.GrepixUtils;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.FirebaseLoginResponseListener;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.MyClickableSpan;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.custom.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class SignInFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Created in onViewCreated, registered for two actions in onResume and unregistered in
     * onPause, so it handles broadcasts only while the fragment is resumed.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private static final String TAG = SignInFragment.class.getSimpleName();
    private FragmentSignInBinding binding;
    /**
     * Shared by every request step; each step shows it before its call and dismisses it in the
     * callback.
     */
    private CustomProgressDialog progressDialog;
    private Controller controller;

    public SignInFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle under the two param keys.
     */
    public static SignInFragment newInstance(String param1, String param2) {
        SignInFragment fragment = new SignInFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }

        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSignInBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            progressDialog = new CustomProgressDialog(getActivity());
            GrepixUtils.net_connection_check(getActivity(), Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
        }
        // Set input length as per max mobile number length
        binding.tilMobile.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});

        binding.tilPassword.getEditText().addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Strips every space as it is typed. setText fires this watcher again, but that second
            // pass finds no space and stops, and the cursor is moved to the end of the cleaned
            // text; for example "ab c" becomes "abc" with the error shown.
            public void afterTextChanged(Editable s) {
                String refer = s.toString();
                if (refer.length() > 0) {
                     String sign=" ";
                    if (refer.contains(sign)) {
                        binding.tilPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                        refer = refer.replaceAll(sign, "");
                        binding.tilPassword.getEditText().setText(refer);
                        binding.tilPassword.getEditText().setSelection(refer.length());
                    }
                }
            }
        });

        // Only the phone layout is shown and the email field stays hidden, so the login button
        // always goes through loginWithPhone.
        binding.tilEmail.setVisibility(View.GONE);
        binding.layoutPhone.setVisibility(View.VISIBLE);

        binding.signinDones1.setOnClickListener(v -> signinDone());

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("my tokn=====1", "brod");
                // The action is null-checked before comparing; registration completion subscribes
                // to the global topic, and a notification shows its message extra.
                if (intent.getAction() != null && intent.getAction().equals("registrationComplete")) {
                    // subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction() != null && intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    // The message extra is appended to the localized prefix; a missing extra
                    // appears as the text null, following Java string concatenation.
                    Toast.makeText(getActivity(), Localizer.getLocalizerString("k_95_s4_push_notification") +message, Toast.LENGTH_LONG).show();
                }
            }
        };
        // Read here only for the log line; updateprofile reads the token again when it is needed.
        String diceToken = getSaveDiceToken();
        Log.d(TAG, "Device Token :" + diceToken);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        setLocalizeData(view);
    }

    private void setLocalizeData(View view) {
        TextView forgotpsw=(TextView)view. findViewById(R.id.forgotpsw);
        TextView signin_dones1=(TextView)view. findViewById(R.id.signin_dones1);
        TextView facebookbn=(TextView)view. findViewById(R.id.facebookbn);

        forgotpsw.setText(Localizer.getLocalizerString("k_5_s1_forgot_password"));
        signin_dones1.setText(Localizer.getLocalizerString("k_r6_s1_log_in"));
        facebookbn.setText(Localizer.getLocalizerString("k_r7_s1_login_facebook"));

        binding.tilEmail.setHint(Localizer.getLocalizerString("k_r8_s2_email"));
        binding.tilMobile.setHint(Localizer.getLocalizerString("k_2_s1_mobile_number_hint"));
        binding.tilPassword.setHint(Localizer.getLocalizerString("k_11_s2_password"));

        binding.tilEmail.setPlaceholderText(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setPlaceholderText(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.tilPassword.setPlaceholderText(Localizer.getLocalizerString("k_4_s1_enter_password_hint"));

        // Makes the forgot-password text a clickable span in the theme color; a click opens the
        // reset password screen only while the span reports itself clickable.
        Utils.customTextView(forgotpsw,Localizer.getLocalizerString("k_5_s1_forgot_password"), Localizer.getLocalizerString("k_5_s1_forgot_password"), new MyClickableSpan(true, true, getResources().getColor(R.color.theme)) {
            @Override
            public void onClick(View textView) {
                if (isClickable()) {
                    Intent intent = new Intent(getActivity(), Resetpassword.class);
                    startActivity(intent);
                }
            }
        });
        // The picker starts on a fixed default country, and auto-detection is switched on after
        // that.
        binding.ccp.setDefaultCountryUsingNameCode("CM");
        binding.ccp.setAutoDetectedCountry(true);

    }

    public void signinDone() {
        // When offline the helper shows the settings message and the login request is skipped.
        if (GrepixUtils.net_connection_check(getActivity(), Localizer.getLocalizerString("k_com_s18_setting_internet_msg"))) {
            loginWithPhone();
        }
    }

    /**
     * Returns the push token saved under regId in the ah_firebase preferences: null when none was
     * saved, and an empty string when the fragment has no activity.
     */
    private String getSaveDiceToken() {
        String diceToken = "";
        if (getActivity() != null) {
            SharedPreferences sharedPreferences = Controller.getInstance().getSharedPreferences("ah_firebase", 0);
            diceToken = sharedPreferences.getString("regId", null);
        }
        return diceToken;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The same receiver is registered once for each action, and notifications are cleared
            // every time the screen resumes.
            CentralisedBroadcastManager.INSTANCE.registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
            CentralisedBroadcastManager.INSTANCE.registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
            Utils.clearNotifications(getActivity());
        }
    }

    @Override
    public void onPause() {
        if (getActivity() != null) {
            CentralisedBroadcastManager.INSTANCE.unregisterReceiver(mRegistrationBroadcastReceiver);
        }
        super.onPause();
    }

    private void loginWithPhone() {
        // The typed number is passed through two Utils helpers before validation and sending, so
        // the checks below apply to the transformed value, not the raw text.
        final String mobileNo_ = Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobile.getEditText().getText().toString()));
        final String password_ = binding.tilPassword.getEditText().getText().toString();

        if (validatePhoneAndPassword(mobileNo_, password_)) {
            Map<String, String> params = new HashMap<>();
            params.put("u_phone", mobileNo_);
            // The country code is sent as its integer form in its own parameter; validation has
            // already rejected 0.
            params.put("c_code", ""+binding.ccp.getSelectedCountryCodeAsInt());
            params.put("u_password", password_);

            progressDialog.showDialog();
            WebService.executeRequest(getActivity(), params, "https://apis.cabservice.example/api/v1/userapi/phlogin?", new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object responseObj, boolean isSuccess, VolleyError error) {
                    // The dialog is dismissed before the result is handled. On success the user is
                    // saved at once and the same response is handed to updateprofile, which parses
                    // it again.
                    progressDialog.dismiss();

                    if (isSuccess) {
                        User user = User.parse(responseObj.toString());
                        // A response that User.parse cannot turn into a user ends here with no
                        // message.
                        if (user != null) {
                            controller.saveLoggedUser(user);
                            updateprofile(responseObj.toString(), false);
                        }
                    } else {
                        progressDialog.dismiss();
                        // Only a null error gets the network toast; a failure that carries a
                        // VolleyError shows nothing here.
                        if (error == null)
                            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_8_s1_net_error"), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Checks run in order and stop at the first failure, putting the error and focus on that
     * field. The number must be all digits and between min_phone_length and max_phone_length
     * characters long; with limits 8 and 9, "67123456" passes while "6712" and "6712a3456" fail.
     * The password must reach min_password_length, and that value is also formatted into its
     * message.
     */
    private boolean validatePhoneAndPassword(String mobileNo_, String password_) {
        Pattern pattern_ = Pattern.compile("\\d+");
        if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
            binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_r9_s1_plz_enter_valid_cc"));
            binding.tilMobile.getEditText().requestFocus();
            return false;
        } else if (mobileNo_.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) ||
                mobileNo_.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) ||
                !pattern_.matcher(mobileNo_).matches()
        ) {
            binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
            binding.tilMobile.getEditText().requestFocus();
            return false;
        } else if (password_.length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            binding.tilPassword.getEditText().setError(String.format(Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
            binding.tilPassword.getEditText().requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Email variant of the login: it lower-cases the address, checks its format with the platform
     * email pattern and the password length, then posts to the email login endpoint and follows
     * the same success path as the phone login.
     */
    private void loginWithEmail() {
        final String email_ = binding.tilEmail.getEditText().getText().toString().toLowerCase();
        final String password_ = binding.tilPassword.getEditText().getText().toString();
        if (!Patterns.EMAIL_ADDRESS.matcher(email_).matches()) {
            binding.tilEmail.getEditText().setError(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"));
            binding.tilEmail.getEditText().requestFocus();
        } else if (password_.length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
            binding.tilPassword.getEditText().setError(String.format(Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
            binding.tilPassword.getEditText().requestFocus();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("u_email", email_);
            params.put("u_password", password_);

            progressDialog.showDialog();
            WebService.executeRequest(getActivity(), params, "https://apis.cabservice.example/api/v1/userapi/login?", new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object responseObj, boolean isSuccess, VolleyError error) {
                    progressDialog.dismiss();

                    if (isSuccess) {
                        User user = User.parse(responseObj.toString());
                        if (user != null) {
                            controller.saveLoggedUser(user);
                            updateprofile(responseObj.toString(), false);
                        }
                    } else {
                        if (error == null)
                            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_8_s1_net_error"), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Parses the login response again and signs in to Firebase; when parsing yields null, nothing
     * happens and no dialog is shown. The push token is read before the async call, so the
     * callbacks use the value saved at this moment.
     */
    private void updateprofile(final String loginResponse, final boolean isFBLogin) {
        User user = User.parse(loginResponse);
        if (user != null) {
            final String deviceToken = getSaveDiceToken();
            progressDialog.showDialog();

            // Checking if email isn't registered. So, in order to login in firebase, using his phone number as email.
            String email = user.getUEmail();
            // An empty, blank or literal "null" email falls back to an address built from the
            // phone number and a fixed mail domain.
            if (email == null || email.trim().isEmpty() || email.equalsIgnoreCase("null"))
                email = user.getUPhone() + "@gmail.com";

            controller.firebaseLogin(email, new FirebaseLoginResponseListener() {
                @Override
                public void onResponseSuccess(FirebaseAuth mAuth) {
                    progressDialog.dismiss();
                    // On success the parsed user and token are handed on; on failure only a toast
                    // is shown, and the user saved at the login step stays saved.
                    afterFirebaseSignIn(mAuth, deviceToken, loginResponse, user, isFBLogin);
                }

                @Override
                public void onResponseFailure(Exception task) {
                    progressDialog.dismiss();
                    if (task != null)
                        Log.e(TAG, "onComplete: " + task.getMessage(), task);
                    Toast.makeText(controller, "Authentication failed.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Sends the Firebase uid, and the push token when one is saved, to the server, and records
     * both on the user object as well. The next step runs only when that call succeeds; a failed
     * call just closes the dialog, and with no current Firebase user only a debug line is logged.
     */
    private void afterFirebaseSignIn(FirebaseAuth mAuth, final String deviceToken, final String loginResponse, final User driverInfo, final boolean isLoginFB) {
        FirebaseUser firechatUser = mAuth.getCurrentUser();
        if (firechatUser != null) {
            Map<String, String> map = new HashMap<>();
            if (deviceToken != null) {
                map.put("u_device_token", deviceToken);
                driverInfo.setUDeviceToken(deviceToken);
            }
            map.put("fire_password", "<FIREBASE_PASSWORD>");
            map.put("fire_id", firechatUser.getUid());

            driverInfo.setFire_id(firechatUser.getUid());

            progressDialog.showDialog();
            DeviceTokenService.sendDeviceTokenToServer(controller, driverInfo, map, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object responseObj, boolean isSuccess, VolleyError error) {
                    progressDialog.dismiss();
                    if (isSuccess) {
                        login_Progress(loginResponse, driverInfo, isLoginFB);
                    }
                }
            });
        } else
            Log.d(TAG, "onComplete: no user logged in");
    }

    /**
     * Finishes the login: it registers the Firebase id with the saved token, saves the user,
     * applies their language when one is set and opens the home screen. A null user instead parses
     * the response for an error text and shows it as a toast.
     */
    public void login_Progress(String loginResponse, User user, boolean isFBLogin) {
        if (user != null) {
            controller.updateUserToken(user.getFire_id(), getSaveDiceToken());

           final String password_ = !isFBLogin ? binding.tilPassword.getEditText().getText().toString() : "";

            controller.saveLoggedUser(user);

            if (user.getU_language() != null)
                onSuccessSavedLanguageToServer(user.getU_language());

            // The activity is started from the application context, which Android only allows with
            // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP drops any copy of the home screen already above
            // it.
            Intent intent = new Intent(controller, Utils.getHomeScreenClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            controller.startActivity(intent);

            // finishAffinity closes this activity and those below it in the task, so back does not
            // return to the login screen.
            if (getActivity() != null)
                getActivity().finishAffinity();
        } else {
            ErrorJsonParsing errorJsonParsing = new ErrorJsonParsing();
            CloudResponse res = errorJsonParsing.getCloudResponse(loginResponse + "");
            Toast.makeText(controller, res.getError(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The language is stored in preferences first and then applied to the application context.
     */
    private void onSuccessSavedLanguageToServer(String selectedLanguage) {
        controller.pref.setSelectedLanguage(selectedLanguage);
        Utils.applyAppLanguage(controller);
    }

}
