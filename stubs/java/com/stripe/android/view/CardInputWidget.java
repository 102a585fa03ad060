// Stand-in for the Stripe Android SDK's com.stripe.android.view.CardInputWidget (not served): an empty card-entry row in layouts.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

public class CardInputWidget extends LinearLayout {
    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The entered card, or null when no valid card is entered (this stand-in takes no entry). */
    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        return null;
    }
}
