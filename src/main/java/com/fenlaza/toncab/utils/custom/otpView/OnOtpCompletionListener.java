/*
 * Receives the complete code string once OTP entry is finished.
 */
package com.fenlaza.toncab.utils.custom.otpView;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
