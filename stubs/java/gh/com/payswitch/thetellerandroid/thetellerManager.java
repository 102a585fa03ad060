// Stand-in for payswitch theteller's gh.com.payswitch.thetellerandroid.thetellerManager (not served): a billing stand-in that takes no payment.
package gh.com.payswitch.thetellerandroid;

import android.app.Activity;

public class thetellerManager {
    public thetellerManager(Activity activity) {
    }

    public thetellerManager setAmount(double amount) {
        return this;
    }

    public thetellerManager setEmail(String email) {
        return this;
    }

    public thetellerManager setfName(String fName) {
        return this;
    }

    public thetellerManager setlName(String lName) {
        return this;
    }

    public thetellerManager setMerchant_id(String merchantId) {
        return this;
    }

    public thetellerManager setNarration(String narration) {
        return this;
    }

    public thetellerManager setApiUser(String apiUser) {
        return this;
    }

    public thetellerManager setApiKey(String apiKey) {
        return this;
    }

    public thetellerManager setTxRef(String txRef) {
        return this;
    }

    public thetellerManager set3dUrl(String url) {
        return this;
    }

    public thetellerManager acceptCardPayments(boolean accept) {
        return this;
    }

    public thetellerManager acceptGHMobileMoneyPayments(boolean accept) {
        return this;
    }

    public thetellerManager onStagingEnv(boolean staging) {
        return this;
    }

    public thetellerManager withTheme(int theme) {
        return this;
    }

    /** Would open the payment screen; the stand-in opens nothing and no payment is made. */
    public void initialize() {
    }

    /** Would offer the saved cards and numbers; the stand-in opens nothing and no payment is made. */
    public void chooseCardOrNumber() {
    }
}
