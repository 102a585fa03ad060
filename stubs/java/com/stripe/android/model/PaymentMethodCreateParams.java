// Stand-in for the Stripe Android SDK's PaymentMethodCreateParams (not served): the form fields of a POST /v1/payment_methods.
package com.stripe.android.model;

import java.util.Map;

public abstract class PaymentMethodCreateParams {
    public abstract Map<String, Object> toParamMap();
}
