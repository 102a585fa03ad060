/*
 * Shows an overlay that asks the signed-in user to type digits matching the end of their stored
 * phone number before account deletion goes ahead. The constructor labels the views from Localizer
 * and wires the verify and close buttons. show and hide switch the root's visibility and clear the
 * input, and post their focus and keyboard changes to the main thread after a delay. A match is
 * reported only through TripOtpViewCallBack; the view deletes nothing itself.
 */
package com.fenlaza.toncab.utils.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.LayoutDeleteProfileConfirmBinding;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.custom.otpView.OtpView;

public class DeleteAccountView {
    private final LayoutDeleteProfileConfirmBinding binding;
    private final TripOtpViewCallBack callback;
    private final Activity activity;
    private Button btnVerifyOtp;
    private OtpView otpView;


    @SuppressLint("ClickableViewAccessibility")
    public DeleteAccountView(Activity activity, TripOtpViewCallBack callback, LayoutDeleteProfileConfirmBinding binding) {

        this.binding = binding;
        this.activity = activity;
        this.callback = callback;

        // Returning true consumes every touch that reaches the root, so taps on empty parts of the
        // overlay are not passed to the views beneath it.
        binding.getRoot().setOnTouchListener((view, event) -> true);
        init();
    }

    private void init() {
        binding.tvTPPTitle.setText(Localizer.getLocalizerString("k_s7_mo_verfy"));
        binding.btnVerifyOtp.setText(Localizer.getLocalizerString("k_s7_verfy"));
        binding.tvOtpLabel.setText(HtmlCompat.fromHtml(Localizer.getLocalizerString("k_s7_ms_last4"), HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.tvOtpLabel.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnVerifyOtp.setOnClickListener(v -> {
            // The raw field text passes through Utils.getUSNumberWithZero first, so the suffix
            // test below compares that result, not the typed text.
            String inputOTP = Utils.getUSNumberWithZero(binding.otpView.getText().toString());
            User loggedUser = Controller.getInstance().getLoggedUser();
            // With no signed-in user or no stored phone, the tap is ignored without any message.
            if (loggedUser == null || Utils.isNullOrEmpty(loggedUser.getUPhone())) return;

            // This is a suffix test: a stored number ending in 4321 accepts the input 4321. Empty
            // input, or input shorter than four digits, is always rejected.
            if (Utils.isNullOrEmpty(inputOTP) || inputOTP.length() < 4 || !loggedUser.getUPhone().endsWith(inputOTP))
            {
                Toast.makeText(activity, Localizer.getLocalizerString("k_s7_vld_last4"), Toast.LENGTH_SHORT).show();
            } else {
                callback.onValidInputEnteredForDeleteAccount();
            }

        });

        binding.ivClose.setOnClickListener(v -> hide());
    }

    public void hide() {
        Utils.hideKeyboard(activity);
        binding.otpView.setText("");
        binding.otpView.clearFocus();
        binding.getRoot().setVisibility(View.GONE);

        // The keyboard is hidden now and again 250 ms later; any exception in the delayed call is
        // swallowed.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (activity != null) {
                    Utils.hideKeyboard(activity);
                }
            } catch (Exception e) {
            }
        }, 250);
    }

    public void show() {
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.otpView.setText("");
        // Focus and the keyboard are requested 500 ms after the root is made visible, and only
        // while the activity reference is set.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (activity != null) {
                    binding.otpView.requestFocus();
                    Utils.showKeyboard(activity, binding.otpView);
                }
            } catch (Exception e) {
            }
        }, 500);
    }

    public boolean isShowing() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    /**
     * Shared with DeleteAccountWOPView, which reports its own confirmation through the same
     * method.
     */
    public interface TripOtpViewCallBack {
        void onValidInputEnteredForDeleteAccount();
    }
}
