// Stand-in for the Stripe Android SDK's com.stripe.android.PaymentConfiguration (not served): keeps the publishable key.
package com.stripe.android;

import android.content.Context;

public class PaymentConfiguration {
    private static String publishableKey;

    public static void init(Context context, String publishableKey) {
        PaymentConfiguration.publishableKey = publishableKey;
    }
}
