/*
 * Shows an overlay that confirms account deletion by having the user type the fixed phrase held in
 * deleteMe instead of a code. init labels the views from Localizer and wires the delete and close
 * buttons. show clears the field and, 500 ms later, focuses it and opens the keyboard. hide clears
 * the field, hides the root, and hides the keyboard now and again after 250 ms. A match is passed
 * on through DeleteAccountView.TripOtpViewCallBack.
 */
package com.fenlaza.toncab.utils.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.fenlaza.toncab.databinding.LayoutDeleteProfileWopConfirmBinding;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

public class DeleteAccountWOPView {

    private final LayoutDeleteProfileWopConfirmBinding binding;
    private final DeleteAccountView.TripOtpViewCallBack callback;
    private final Activity activity;


    @SuppressLint("ClickableViewAccessibility")
    public DeleteAccountWOPView(Activity activity, DeleteAccountView.TripOtpViewCallBack callback, LayoutDeleteProfileWopConfirmBinding binding) {
        this.binding = binding;
        this.activity = activity;
        this.callback = callback;

        // Consuming every touch on the root keeps taps on the overlay from reaching the views
        // behind it.
        binding.getRoot().setOnTouchListener((view, event) -> true);
        init();
    }

    private void init() {
        String deleteMe = "delete me";
        binding.tvTPPTitle.setText(Localizer.getLocalizerString("k_s7_dte_ac"));
        binding.btnVerifyOtp.setText(Localizer.getLocalizerString("k_r35_s1_delete"));
        binding.etInput.setHint(Localizer.getLocalizerString("k_s7_type"));
        binding.tvOtpLabel.setText(HtmlCompat.fromHtml(Localizer.getLocalizerString("k_s7_dte_me"), HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.tvOtpLabel.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnVerifyOtp.setOnClickListener(v -> {
            String inputOTP = binding.etInput.getText().toString();
            // The comparison is exact, with no trimming and case mattering, so "Delete me" or
            // "delete me " is rejected. The rejection toast reuses the label's localized text.
            if (Utils.isNullOrEmpty(inputOTP) || !inputOTP.equals(deleteMe)) {
                Toast.makeText(activity, Localizer.getLocalizerString("k_s7_dte_me"), Toast.LENGTH_SHORT).show();
            } else {
                callback.onValidInputEnteredForDeleteAccount();
            }
        });


        binding.ivClose.setOnClickListener(v -> hide());
    }

    public void hide() {
        binding.etInput.setText("");
        binding.etInput.clearFocus();
        binding.getRoot().setVisibility(View.GONE);
        Utils.hideKeyboard(activity);

        // Errors thrown by the delayed keyboard call are swallowed.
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
        binding.etInput.setText("");
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                if (activity != null) {
                    binding.etInput.requestFocus();
                    Utils.showKeyboard(activity, binding.etInput);
                }
            } catch (Exception e) {
            }
        }, 500);
    }

    public boolean isShowing() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }


}
