/*
 * Checks the SMS code for phone sign-up and manages resending it. incomingData stores the phone,
 * country code, expected code and test flag, clears the entry field, can auto-fill the code, and
 * starts the resend countdown. The code view's completion runs verifyOtp, which reports a match to
 * PhoneAuthActivity. onPause saves how long the countdown had left and onResume restarts it from
 * there. When a countdown ends, onFinish shows the resend link, or a blocking dialog once the
 * resend attempts are used up.
 */
package com.fenlaza.toncab.modules.phoneAuthModule.pages;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.fenlaza.toncab.activities.WebPageActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityOtpBinding;
import com.fenlaza.toncab.modules.phoneAuthModule.PhoneAuthActivity;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.util.Locale;

/**
 * Third page of the phone sign-up: checks the code that PhoneAuthActivity sent by SMS (phone, cCode,
 * otp and is_test arrive through incomingData) and reports a match with onValidOtpEntered. The
 * master code 9009 is accepted when OTP sending is off or for a test account. Resend (twice, 30 s
 * apart) asks the activity for a new code.
 */
public class OTPFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Length of every fresh countdown. onTick shows it as minutes and seconds, so 30000 ms starts
     * near 00:30.
     */
    private static final long RESEND_AFTER_MS = 30000;
    private ActivityOtpBinding binding;
    private Controller controller;
    /**
     * isTest starts at "0", so the master code is refused unless a bundle sets the flag to "1" or
     * OTP sending is off.
     */
    private String phone, cCode, otp, isTest = "0";
    private CountDownTimer countDownTimer;
    /**
     * timerRemainingMs follows each tick; a pausedRemainingMs above zero means a stopped countdown
     * is waiting to resume.
     */
    private long timerRemainingMs, pausedRemainingMs;
    /**
     * Each resend click lowers this by one. Starting from 2: two resends take it to 0, and the
     * countdown that ends after that opens the issue dialog instead of the resend link.
     */
    private int attemptsLeft = 2;

    public OTPFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings as fragment arguments; the phone and code this page checks come
     * through incomingData, not through these arguments.
     */
    public static OTPFragment newInstance(String param1, String param2) {
        OTPFragment fragment = new OTPFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller singleton supplies the otp_off constant and the terms URL used below.
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding lives from here until onDestroyView clears it, which is why delayed and
        // timer code checks or stops before touching it.
        binding = ActivityOtpBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.backPress.setText(Localizer.getLocalizerString("k_r1_s6_verification"));
        binding.weHave.setText(Localizer.getLocalizerString("k_2_s12_we_have_sent_you_an_access_code"));
        binding.nverification.setText(Localizer.getLocalizerString("k_3_s12_via_sms_for_mobile_number_verification"));
        binding.enterSmsMessage.setText(Localizer.getLocalizerString("k_5_s12_by_entering_sms_code_i_agree_with"));
        binding.termsnconditions.setText(Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"));
        binding.reSendOtp.setText(Localizer.getLocalizerString("k_7_s12_resend_code"));
        binding.enterCode.setText(Localizer.getLocalizerString("k_4_s12_enter_code_here"));
        binding.tvSmsIssue.setText(Localizer.getLocalizerString("k_2_s12_sms_contct"));
        binding.tvContactUs.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));

        binding.back.setOnClickListener(v -> goBack());
        binding.backPress.setOnClickListener(v -> goBack());
        // Support works only when the host is PhoneAuthActivity; under any other activity the tap
        // does nothing.
        binding.tvContactUs.setOnClickListener(v -> {
            if (getActivity() instanceof PhoneAuthActivity)
                ((PhoneAuthActivity) getActivity()).onSupportButtonClicked();
        });
        // The terms page URL comes from the "tnc" settings value.
        binding.termsnconditions.setOnClickListener(v -> startActivity(new Intent(getContext(), WebPageActivity.class)
                .putExtra("title", Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"))
                .putExtra("url", controller.getSettingsValueForKeyEmpty("tnc"))));
        // The count drops before the new code is asked for, so the next countdown text already
        // shows the reduced number.
        binding.reSendOtp.setOnClickListener(v -> {
            attemptsLeft--;
            if (getActivity() instanceof PhoneAuthActivity)
                ((PhoneAuthActivity) getActivity()).onPhoneEntered(phone, cCode);
        });
        // The entered value passed by the listener is ignored; verifyOtp reads the field itself.
        binding.otpView.setOtpCompletionListener(enteredOtp -> verifyOtp());
    }

    @Override
    public void incomingData(Bundle bundle) {
        super.incomingData(bundle);
        // A null bundle keeps the phone, code and flag from the previous call.
        if (bundle == null) return;
        phone = bundle.getString("phone");
        cCode = bundle.getString("cCode");
        otp = bundle.getString("otp");
        // A missing or empty flag is stored as "0".
        isTest = Utils.isNullOrEmpty(bundle.getString("is_test")) ? "0" : bundle.getString("is_test");
        // Before the view exists, only the fields are stored; no field reset and no countdown
        // happen.
        if (binding == null) return;
        binding.otpView.setText("");
        binding.otpView.requestFocus();
        // With OTP sending off, the code is filled in for the user.
        if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("1")) {
            // The one-second delay means the view may be gone by then, so binding is checked
            // again; only a code exactly four characters long is filled in.
            binding.otpView.postDelayed(() -> {
                if (binding != null && otp != null && otp.length() == 4) binding.otpView.setText(otp);
            }, 1000);
        }
        // startCountDownTimer uses any pending paused remainder, otherwise the full 30 s.
        startCountDownTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved only while a countdown runs. The floor of 1 keeps a 0 ms remainder counting as
        // pending: for example, pausing at 0 ms stores 1, and onResume then runs a 1 ms timer that
        // goes straight to onFinish.
        if (countDownTimer != null) pausedRemainingMs = Math.max(timerRemainingMs, 1);
        stopCountDownTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only when onPause saved a remainder and the view still exists.
        if (pausedRemainingMs > 0 && binding != null) startCountDownTimer();
    }

    @Override
    public void onDestroyView() {
        // The timer is stopped before the binding is nulled, so no tick writes to a released view.
        stopCountDownTimer();
        binding = null;
        super.onDestroyView();
    }

    private void goBack() {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    private void verifyOtp() {
        // The typed text is passed through Utils.getUSNumberWithZero before comparing; a null
        // result counts as a wrong code.
        String pin = Utils.getUSNumberWithZero(binding.otpView.getText().toString());
        // The master code is allowed when otp_off is "1" or the test flag is "1", in any letter
        // case.
        boolean masterAllowed = controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("1") || "1".equalsIgnoreCase(isTest);
        // For example, with otp "4821", typing "4821" passes; typing the master code passes only
        // if masterAllowed is true.
        if (pin != null && (pin.equals(otp) || (masterAllowed && pin.equals("9009")))) {
            Toast.makeText(getContext(), Localizer.getLocalizerString("k_r11_s6_valid_otp"), Toast.LENGTH_LONG).show();
            // Stopping the timer keeps onFinish from showing the resend link or the dialog after a
            // successful match.
            stopCountDownTimer();
            if (getActivity() instanceof PhoneAuthActivity)
                ((PhoneAuthActivity) getActivity()).onValidOtpEntered(phone, cCode);
        } else {
            Toast.makeText(getContext(), Localizer.getLocalizerString("k_r12_s6_invalid_otp"), Toast.LENGTH_LONG).show();
        }
    }

    private void startCountDownTimer() {
        // Any earlier timer is cancelled so only one countdown updates the view.
        stopCountDownTimer();
        binding.resendCode.setVisibility(View.GONE);
        binding.tvResendTimer.setVisibility(View.VISIBLE);
        // For example, a countdown paused with 12000 ms left resumes for 12000 ms. The remainder
        // is then cleared so the next start runs the full 30000 ms.
        long durationMs = pausedRemainingMs > 0 ? pausedRemainingMs : RESEND_AFTER_MS;
        pausedRemainingMs = 0;
        timerRemainingMs = durationMs;
        countDownTimer = new CountDownTimer(durationMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerRemainingMs = millisUntilFinished;
                // Whole seconds left are split into mm:ss, so 75000 ms reads 01:15, followed by
                // the attempts left in brackets.
                long seconds = millisUntilFinished / 1000;
                binding.tvResendTimer.setText(String.format(Locale.ENGLISH, "%s %02d:%02d \n(%d %s)",
                        Localizer.getLocalizerString("k_s7_timer_msg"), seconds / 60, seconds % 60,
                        attemptsLeft, Localizer.getLocalizerString("k_2_s12_atmp_reming")));
            }

            @Override
            public void onFinish() {
                // Nulled here so that a later onPause does not save a remainder for a countdown
                // that has already ended.
                countDownTimer = null;
                binding.tvResendTimer.setVisibility(View.INVISIBLE);
                if (attemptsLeft < 1) showOtpIssueDialog();
                else binding.resendCode.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * With no context (fragment detached), no dialog is shown.
     */
    private void showOtpIssueDialog() {
        if (getContext() == null) return;
        // Not cancelable, so the only way out is OK, which also leaves this page.
        new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setMessage(Localizer.getLocalizerString("k_2_s12_isu_rtry"))
                .setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
                    dialog.dismiss();
                    goBack();
                })
                .show();
    }
}
