// Stand-in for the Stripe Android SDK's com.stripe.android.view.CardInputWidget (not served): an empty card-entry row in layouts.
package com.stripe.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CardInputWidget extends LinearLayout {
    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
