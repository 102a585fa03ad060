/*
 * Verifies the one-time SMS code handed in by the previous screen, then either sends the user on
 * to set a new password or registers them. onCreate copies the caller's extras into fields and
 * starts two timers whose start times are saved in preferences. It also wires the code view so
 * that a complete entry runs verification. The short timer gates resending, and the long one
 * closes the page if no code is entered in time. Registration first signs into Firebase with an
 * email, then posts the collected fields to the backend; a parsed user is saved and the home
 * screen opens.
 */
package com.fenlaza.toncab.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityOtpBinding;
import com.fenlaza.toncab.databinding.FragContactUsActionsheetBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.FirebaseLoginResponseListener;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.UtilsKt;
import com.fenlaza.toncab.utils.custom.CustomProgressDialog;
import com.fenlaza.toncab.utils.custom.otpView.OnOtpCompletionListener;
import com.fenlaza.toncab.utils.custom.otpView.OtpView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One screen from code entry to the next screen; the fields below are filled once from the
 * starting intent and read by the verify, resend and register paths.
 */
public class OTPActivity extends BaseCompatActivity {

    private static final String TAG = OTPActivity.class.getSimpleName();

    /**
     * Length of one resend wait: 30 000 ms, shown as a 00:30 countdown and compared against
     * elapsed real time on each tick.
     */
    private static final long timeCountInMilliSeconds = 30000;
    /**
     * Ten resend waits, 300 000 ms (five minutes), is how long the page stays open before it backs
     * out.
     */
    private static final long TIME_TO_FILL_OTP = 10 * timeCountInMilliSeconds;

    private CountDownTimer countDownTimer, otpPageTimer;
    private TextView reSendOtp;
    private OtpView otpView;
    private Controller controller;

    private String f_name_, l_name_, email_, ref_id,
            mobileNo_, u_country_code, city_id, u_fbid, password_, user_id, api_key, is_test;
    private View resendCode;
    private String fireId = "";
    private boolean isFromResetPassword = false;
    /**
     * Endpoint for the SMS text built by otpMessage; only sendOtp uses it.
     */
    private final String otp_url = "https://api.rideapp.example/api/v1/tw_sms";
    /**
     * Resends left. It starts at 2 and each resend tap lowers it, so 2 → 1 → 0; when the wait
     * after the second resend runs out, showResendOtpButton shows the issue dialog instead of the
     * button.
     */
    private int otpCounter = 2;
    /**
     * Kept so a second show is skipped while one is visible, and so the delayed auto-close can
     * tell whether OK already closed it.
     */
    private AlertDialog otpIssueDialog = null;
    private CustomProgressDialog progressDialog;
    private ActivityOtpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Every field comes from the caller's extras; an extra that is missing leaves its field
        // null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle data = getIntent().getExtras();
            otp = data.getString("otp");
            mobileNo_ = data.getString("u_phone");
            u_country_code = data.getString("u_country_code");
            city_id = data.getString("city_id");
            f_name_ = data.getString("u_fname");
            l_name_ = data.getString("u_lname");
            email_ = data.getString("u_email");
            ref_id = data.getString("ref_id");
            u_fbid = data.getString("u_fbid");
            password_ = data.getString("u_password");
            user_id = data.getString("user_id");
            api_key = data.getString("api_key");
            isFromResetPassword = data.getBoolean("isFromResetPassword");
            is_test = data.getString("is_test");
            // An absent or empty test flag counts as off.
            if (Utils.isNullOrEmpty(is_test)) {
                is_test = "0";
            }
        }
        progressDialog = new CustomProgressDialog(this);

        controller = Controller.getInstance();

        binding.otpView.requestFocus();
        binding.tvSmsIssue.setText(Localizer.getLocalizerString("k_2_s12_sms_contct"));
        binding.tvContactUs.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));
        binding.tvContactUs.setOnClickListener(v -> {

            // The constant chooses between the two-option sheet and going straight to the email
            // composer.
            if (controller.getConstantsValueForKey("enable_chat").equalsIgnoreCase("1")) {
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
                actionSheetDialog.show(getSupportFragmentManager(), "SupportOptions");
            } else {
                startEmailSupport();
            }

        });


        binding.backPress.setOnClickListener(view -> onBackPressed());

        // Saved to preferences so the page timer measures real elapsed time across pause and
        // resume, not the CountDownTimer's own progress.
        controller.pref.setOtpPageStartTime(Calendar.getInstance().getTimeInMillis());
        startOTPPageTimer();

        // Settings the time to the Preference.
        controller.pref.setOtpStartTime(Calendar.getInstance().getTimeInMillis());
        startCountDownTimer();

        binding.reSendOtp.setOnClickListener(view -> onResendCodeButtonTap());
        onPinFilled();
        setLocalizeData();

        // With the otp_off constant at "1", the expected code is typed into the view after one
        // second, but only when it is four characters long.
        if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("1")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (otp != null && otp.length() == 4) {
                        binding.otpView.setText(otp);
                    }
                }
            }, 1000);
        }
    }

    private void setLocalizeData() {
        binding.backPress.setText(Localizer.getLocalizerString("k_r1_s6_verification"));
        binding.weHave.setText(Localizer.getLocalizerString("k_2_s12_we_have_sent_you_an_access_code"));
        binding.nverification.setText(Localizer.getLocalizerString("k_3_s12_via_sms_for_mobile_number_verification"));
        binding.enterSmsMessage.setText(Localizer.getLocalizerString("k_5_s12_by_entering_sms_code_i_agree_with"));
        binding.termsnconditions.setText(Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"));
        binding.reSendOtp.setText(Localizer.getLocalizerString("k_7_s12_resend_code"));
        binding.enterCode.setText(Localizer.getLocalizerString("k_4_s12_enter_code_here"));

        binding.termsnconditions.setOnClickListener(v -> {
            startActivity(new Intent(OTPActivity.this, WebPageActivity.class).putExtra("url", Controller.getInstance().getConstantsValueForKeyEmpty("tnc")).putExtra("title", Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")));
        });
    }

    /**
     * Posts the message, the current GMT time in milliseconds and the country code joined directly
     * to the number with no separator, and shows a toast when the request reports success.
     */
    public void sendOtp(String message) {
        Map<String, String> params = new HashMap<>();
        params.put("e", UtilsKt.Companion.getCurrentGMTTimeInMills());
        params.put("msg", message);
        params.put("ph", u_country_code + mobileNo_);

        WebService.executeRequest(this, params, otp_url, true,
                (controller, isUpdate, error) -> {
                    if (isUpdate) {
                        Toast.makeText(this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Expected code from the intent. Verification compares against it, resend sends it again, and
     * onCreate types it in when otp_off is "1".
     */
    private String otp;

    /**
     * Fills the localized template with the code and the app title; the reset-password flow uses
     * its own template.
     */
    private String otpMessage(String otp) {
        if (isFromResetPassword)
            return String.format(Localizer.getLocalizerString("k_r25_s2_reset_otp_message"), otp, Localizer.getLocalizerString("k_1_s1_app_title"));
        else return String.format(Localizer.getLocalizerString("k_r25_s2_otp_message"), otp, Localizer.getLocalizerString("k_1_s1_app_title"));
    }

    /**
     * Also runs right after onCreate; each start method cancels its earlier timer first, so only
     * one of each runs. The saved start times are not reset here, so the countdown resumes from
     * real elapsed time, and a page resumed after five minutes backs out on the first tick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startOTPPageTimer();
        startCountDownTimer();
    }

    /**
     * Timers are cancelled while the page is hidden so no ticks touch the views; onResume rebuilds
     * them.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopOTPPageTimer();
        stopCountDownTimer();
    }

    /**
     * True while a registration is in flight; see registerUser.
     */
    private boolean isCalling;

    /**
     * Sends the same code again, not a new one, and only when the otp_off constant is "0". The
     * counter drops whether or not a message went out, and the saved start time is reset before
     * the timer restarts, so the 30-second wait begins again.
     */
    public void onResendCodeButtonTap() {
        String otp_message = otpMessage(otp);
        --otpCounter;
        if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
            sendOtp(otp_message);
        }
        controller.pref.setOtpStartTime(Calendar.getInstance().getTimeInMillis());
        startCountDownTimer();
    }

    /**
     * Called when a wait runs out. With resends left it reveals the resend view; otherwise it
     * shows the issue dialog, which closes the page.
     */
    private void showResendOtpButton() {
        binding.tvResendTimer.setVisibility(View.INVISIBLE);
        if (otpCounter < 1) {
            showOtpIssueDialog();
        } else {
            binding.resendCode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ticks once a second and backs out once more than TIME_TO_FILL_OTP has passed since the saved
     * page start time. An error while reading the time only stops the timer and leaves the page
     * open; the timer's own finish does nothing else.
     */
    private void startOTPPageTimer() {
        stopOTPPageTimer();
        otpPageTimer = new CountDownTimer(TIME_TO_FILL_OTP, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    Calendar dateNoti = Calendar.getInstance();
                    dateNoti.setTimeInMillis(controller.pref.getOtpPageStartTime());
                    Calendar dateNow = Calendar.getInstance();
                    long subTime = Utils.getDateIntervalMiliSecond(dateNoti.getTime(), dateNow.getTime());
                    if (subTime > TIME_TO_FILL_OTP) {
                        stopOTPPageTimer();
                        onBackPressed();
                    }
                } catch (Exception e) {
                    stopOTPPageTimer();
                }
            }

            @Override
            public void onFinish() {
                stopOTPPageTimer();
            }
        };
        otpPageTimer.start();
    }

    private void stopOTPPageTimer() {
        if (otpPageTimer != null) {
            otpPageTimer.cancel();
            otpPageTimer = null;
        }
    }

    /**
     * Ticks every 500 ms against the saved resend start time. For example, 12 400 ms elapsed shows
     * 00:17, and past 30 000 ms the resend choice appears and the timer stops. An error or the
     * timer's own finish leads to the same result.
     */
    private void startCountDownTimer() {
        stopCountDownTimer();
        try {
            // Sets the countdown and resend views' visibility straight away; the first tick
            // replaces the text.
            showCountDown(timeCountInMilliSeconds);
        } catch (Exception e1) {
        }
        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    Calendar dateNoti = Calendar.getInstance();
                    dateNoti.setTimeInMillis(controller.pref.getOtpStartTime());
                    Calendar dateNow = Calendar.getInstance();
                    long subTime = Utils.getDateIntervalMiliSecond(dateNoti.getTime(), dateNow.getTime());
                    if (subTime > timeCountInMilliSeconds) {
                        showResendOtpButton();
                        stopCountDownTimer();
                    } else {
                        showCountDown(subTime);
                    }
                } catch (Exception e) {
                    showResendOtpButton();
                    stopCountDownTimer();
                }
            }

            @Override
            public void onFinish() {
                showResendOtpButton();
                stopCountDownTimer();
            }
        };
        countDownTimer.start();
    }

    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * subTime is elapsed time, so the display counts down: 30 000 − 12 400 = 17 600 ms, which is
     * 17 whole seconds and 0 minutes, shown as "00:17". Values below ten get a leading zero, and
     * the second line shows the resends left.
     */
    private void showCountDown(long subTime) {
        long seconds = (timeCountInMilliSeconds - subTime) / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        String min = (minutes < 10L) ? "0" + minutes : minutes + "";
        String sec = (seconds < 10L) ? "0" + seconds : seconds + "";
        binding.tvResendTimer.setText(String.format("%s %s:%s \n(%d %s)", Localizer.getLocalizerString("k_s7_timer_msg"), min, sec, otpCounter, Localizer.getLocalizerString("k_2_s12_atmp_reming")));
        binding.resendCode.setVisibility(View.GONE);
        binding.tvResendTimer.setVisibility(View.VISIBLE);
    }

    // Verifies the code as soon as all digits have been entered
    public void onPinFilled() {
        binding.otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                // The completed text is read again from the view inside onVerifyCodeButtonTap; the
                // argument is not used.
                onVerifyCodeButtonTap();
            }
        });

    }

    /**
     * Empty values and the text "null" become blank. Among activities that can send plain text,
     * the last one whose package ends in .gm or whose class name contains gmail is targeted
     * directly. If none matches, the intent goes out unchanged and the system picks the handler.
     */
    private void shareToGMail(String emailTo, String emailSubject,
                              String emailText) {
        emailTo = !(emailTo == null || emailTo.isEmpty() || emailTo.equalsIgnoreCase("null")) ? emailTo : "";
        emailSubject = !(emailSubject == null || emailSubject.isEmpty() || emailSubject.equalsIgnoreCase("null")) ? emailSubject : "";
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);
        final PackageManager pm = getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(
                emailIntent, 0);
        ResolveInfo best = null;
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm")
                    || info.activityInfo.name.toLowerCase().contains("gmail")) {
                best = info;
            }
        }
        if (best != null) {
            emailIntent.setClassName(best.activityInfo.packageName,
                    best.activityInfo.name);
        }

        startActivity(emailIntent);
    }

    /**
     * Support address comes from settings; the body is left empty.
     */
    private void startEmailSupport() {
        shareToGMail(controller.getSettingsValueForKeyEmpty("support_email"),
                Localizer.getLocalizerString("k_9_s5_support_subject"), "");
    }

    /**
     * The chat page address is the settings value under enable_chat, while whether chat is offered
     * depends on the constants value under the same key.
     */
    private void startChatSupportPage() {
        startActivity(new Intent(this, WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_11_s4_chat_us")).putExtra("url", Controller.getInstance().getSettingsValueForKeyEmpty("enable_chat")));
    }

    /**
     * Built non-cancelable, so only OK or the three-second auto-close ends it, and both back out
     * of the page. The dismiss listener clears the field, so after OK the delayed runnable finds
     * null and does nothing.
     */
    private void showOtpIssueDialog() {
        if (otpIssueDialog != null && otpIssueDialog.isShowing())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(OTPActivity.this);
        builder.setCancelable(false);
        builder.setMessage(Localizer.getLocalizerString("k_2_s12_isu_rtry"));
        builder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
            dialog.dismiss();
            otpIssueDialog = null;
            onBackPressed();
        });
        builder.setOnDismissListener(dialog -> {
            otpIssueDialog = null;
        });
        otpIssueDialog = builder.create();
        otpIssueDialog.show();

        new Handler().postDelayed(() -> {

            if (otpIssueDialog != null) {
                otpIssueDialog.dismiss();
                otpIssueDialog = null;
                onBackPressed();
            }

        }, 3000);


    }

    /**
     * Accepts the entry if, after Utils.getUSNumberWithZero, it equals the expected code ignoring
     * case. It is also accepted when SMS is off or the test flag is "1" and the entry equals the
     * fixed code in the condition. On a match, a reset opens the password update screen with
     * user_id and api_key; otherwise registration starts. A mismatch only shows a toast.
     */
    private void onVerifyCodeButtonTap() {
        String pinValue = Utils.getUSNumberWithZero(binding.otpView.getText().toString());
        if (pinValue != null && (pinValue.equalsIgnoreCase(otp) || ((controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("1") || is_test.equalsIgnoreCase("1")) && pinValue.equalsIgnoreCase("9009")))) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r11_s6_valid_otp"), Toast.LENGTH_LONG).show();
            if (isFromResetPassword) {

                Intent main = new Intent(Controller.getInstance(), UpdatePassword.class);
                main.putExtra("whologin", "SingIn");
                main.putExtra("user_id", user_id);
                main.putExtra("api_key", api_key);
                startActivity(main);
                finish();

            } else {
                registerUser();
            }
        } else {
            Toast.makeText(this, Localizer.getLocalizerString("k_r12_s6_invalid_otp"), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * isCalling blocks a second registration while one runs, for example if the code view
     * completes again. The Firebase failure, the missing current user and the backend reply all
     * reset it.
     */
    private void registerUser() {
        if (!isCalling) {
            isCalling = true;
            Map<String, String> params = new HashMap<>();
            params.put("u_fname", f_name_);
            params.put("u_lname", l_name_);
            // Optional fields are sent only when non-blank, while u_fbid only needs to be
            // non-null.
            if (!(email_ == null || email_.trim().isEmpty())) {
                params.put("u_email", email_);
            }
            if (!(ref_id == null || ref_id.trim().isEmpty())) {
                params.put("ref_id", ref_id);
            }
            params.put("u_phone", mobileNo_);
            if (!(city_id == null || city_id.trim().isEmpty())) {
                params.put("city_id", city_id);
            }

            params.put("c_code", u_country_code);
            if (u_fbid != null) {
                params.put("u_fbid", u_fbid);
            }
            params.put("u_password", password_);
            // Device token and type are sent together, and only when a saved token exists.
            String deviceToken = getSaveDiceToken();

            if (deviceToken != null) {
                params.put("u_device_token", deviceToken);
                params.put("u_device_type", "Android");
            }

            progressDialog.showDialog();


            String emailId = email_;
            // Firebase login needs an email, so when the entered one is blank or the text "null",
            // an address is built from the phone number and a fixed domain.
            if (email_ == null || email_.trim().isEmpty() || email_.equalsIgnoreCase("null")) {
                emailId = mobileNo_ + "@gmail.com";
            }

            controller.firebaseLogin(emailId, new FirebaseLoginResponseListener() {
                @Override
                public void onResponseSuccess(FirebaseAuth firebaseAuth) {
                    // The last argument records whether u_fbid was supplied.
                    afterFirebaseRegister(firebaseAuth, params, u_fbid != null);
                }

                @Override
                public void onResponseFailure(Exception error) {
                    isCalling = false;
                    progressDialog.dismiss();
                    if (error != null)
                        Log.e(TAG, "onComplete: " + error.getMessage(), error);
                    Toast.makeText(controller, "Authentication failed.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Needs the Firebase session to have a current user. Its uid goes out as fire_id along with a
     * fixed fire_password, and is_password_required is added when a password was entered.
     */
    private void afterFirebaseRegister(FirebaseAuth firebaseAuth, Map<String, String> params, boolean isFBLogin) {
        // Registers the user on the backend once the Firebase session exists
        FirebaseUser user = firebaseAuth.getCurrentUser();

        if (user != null) {
            params.put("fire_password", "testtest");
            params.put("fire_id", user.getUid());
            if (!Utils.isNullOrEmpty(password_))
                params.put("is_password_required", "1");
            String url = "https://api.rideapp.example/api/v1/userapi/phregistration?";
            WebService.executeRequest(this, params, url,
                    (controller, isUpdate, error) -> {

                        progressDialog.dismiss();
                        isCalling = false;
                        if (isUpdate) {
                            User driver_info = User.parse(controller.toString());
                            if (driver_info != null) {
                                login_Progress(controller.toString(), isFBLogin);
                            }
                        }
                    });
        } else {
            isCalling = false;
            progressDialog.dismiss();
            Log.d(TAG, "onComplete: " + "no user logged in");
        }

    }

    /**
     * Parses the response again, stores the user through Controller, and opens the home screen
     * with NEW_TASK and CLEAR_TOP. finishAffinity then closes this screen and the rest of its
     * task. Nothing happens when parsing yields null.
     */
    public void login_Progress(String loginResposne, boolean isFBLogin) {
        User user = User.parse(loginResposne);
        if (user != null) {
            controller.saveLoggedUser(user);
            Intent main = new Intent(this, Utils.getHomeScreenClass());
            main.putExtra("whologin", "SingIn");
            main.putExtra("password", password_);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main);
            finishAffinity();
        }

    }

    /**
     * Sheet offering email or chat support. Each action dismisses the sheet first, then calls back
     * into the owning OTPActivity.
     */
    public static class ActionSheetDialog extends DialogFragment {

        private FragContactUsActionsheetBinding contactUsActionsheetBinding;
        /**
         * Not saved when the fragment is recreated, so a rebuilt sheet finds null here.
         */
        private OTPActivity activity;

        public ActionSheetDialog(OTPActivity activity) {
            this.activity = activity;
        }

        /** The fragment manager rebuilds a shown sheet through this one; without its activity it closes. */
        public ActionSheetDialog() {
            this(null);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (activity == null) {
                dismiss();
                return null;
            }
            contactUsActionsheetBinding = FragContactUsActionsheetBinding.inflate(getLayoutInflater());
            handleView();
            return contactUsActionsheetBinding.getRoot();
        }

        public void handleView() {
            contactUsActionsheetBinding.actionCancel.setOnClickListener(v -> dismiss());
            contactUsActionsheetBinding.actionEmail.setOnClickListener(v -> {
                dismiss();
                activity.startEmailSupport();
            });
            contactUsActionsheetBinding.actionChat.setOnClickListener(v -> {
                dismiss();
                activity.startChatSupportPage();
            });
            contactUsActionsheetBinding.btvNavigation.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));
            contactUsActionsheetBinding.actionEmail.setText(Localizer.getLocalizerString("k_11_s4_email_us"));
            contactUsActionsheetBinding.actionChat.setText(Localizer.getLocalizerString("k_11_s4_chat_us"));
            contactUsActionsheetBinding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Frameless translucent style, so the sheet's own layout draws over the screen.
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);

        }
    }


}
