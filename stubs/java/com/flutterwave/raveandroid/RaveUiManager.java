// Stand-in for Flutterwave Rave's com.flutterwave.raveandroid.RaveUiManager (not served): opens RavePayActivity, which declines.
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.content.Intent;

/**
 * Each setter here ignores its argument and only returns this, whereas the Rave SDK's builder
 * records the value for the payment screen.
 */
public class RaveUiManager {
    /** Request code the caller's onActivityResult expects (RaveConstants.RAVE_REQUEST_CODE). */
    private static final int RAVE_REQUEST_CODE = 4199;
    private final Activity activity;

    public RaveUiManager(Activity activity) {
        this.activity = activity;
    }

    public RaveUiManager setAmount(double amount) {
        return this;
    }

    public RaveUiManager setCurrency(String currency) {
        return this;
    }

    public RaveUiManager setEmail(String email) {
        return this;
    }

    public RaveUiManager setfName(String fName) {
        return this;
    }

    public RaveUiManager setlName(String lName) {
        return this;
    }

    public RaveUiManager setPhoneNumber(String phoneNumber, boolean displayPhoneNumber) {
        return this;
    }

    public RaveUiManager setNarration(String narration) {
        return this;
    }

    public RaveUiManager setPublicKey(String publicKey) {
        return this;
    }

    public RaveUiManager setEncryptionKey(String encryptionKey) {
        return this;
    }

    public RaveUiManager setTxRef(String txRef) {
        return this;
    }

    public RaveUiManager acceptCardPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptMpesaPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptFrancMobileMoneyPayments(boolean accept, String country) {
        return this;
    }

    public RaveUiManager acceptGHMobileMoneyPayments(boolean accept) {
        return this;
    }

    public RaveUiManager allowSaveCardFeature(boolean allow) {
        return this;
    }

    public RaveUiManager onStagingEnv(boolean staging) {
        return this;
    }

    public RaveUiManager shouldDisplayFee(boolean display) {
        return this;
    }

    public RaveUiManager showStagingLabel(boolean show) {
        return this;
    }

    public RaveUiManager withTheme(int theme) {
        return this;
    }

    /**
     * No payment details go with the intent, and the opened activity declines whatever was set.
     */
    public void initialize() {
        activity.startActivityForResult(new Intent(activity, RavePayActivity.class), RAVE_REQUEST_CODE);
    }
}
