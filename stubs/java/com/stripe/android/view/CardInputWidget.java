// Stand-in for the Stripe Android SDK's com.stripe.android.view.CardInputWidget (not served): a card-entry row of three
// plain fields (number, expiry MM/YY, CVC) that hands back the entered card when it is well formed.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CardInputWidget extends LinearLayout {
    private final EditText number, expiry, cvc;

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Unlike Stripe's widget, which formats the number as it is typed and shows the card
        // brand, these are three plain EditText fields whose text is checked only when
        // getPaymentMethodCreateParams is called.
        number = field(context, "Card number", 3);
        expiry = field(context, "MM/YY", 1);
        cvc = field(context, "CVC", 1);
    }

    private EditText field(Context context, String hint, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(hint.equals("MM/YY") ? InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE : InputType.TYPE_CLASS_NUMBER);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    /** The entered card, or null when the number (Luhn), the expiry (not past) or the CVC is not well formed. */
    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        String digits = number.getText().toString().replaceAll("[\\s-]", "");
        String[] monthYear = expiry.getText().toString().trim().split("/");
        String code = cvc.getText().toString().trim();
        if (!digits.matches("\\d{12,19}") || !luhn(digits) || !code.matches("\\d{3,4}") || monthYear.length != 2
                || !monthYear[0].matches("\\d{1,2}") || !monthYear[1].matches("\\d{2}|\\d{4}")) {
            return null;
        }
        int month = Integer.parseInt(monthYear[0]), year = Integer.parseInt(monthYear[1]);
        if (year < 100) year += 2000;
        Calendar now = Calendar.getInstance();
        if (month < 1 || month > 12 || year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) return null;
        Map<String, Object> card = new HashMap<>();
        card.put("number", digits);
        card.put("exp_month", month);
        card.put("exp_year", year);
        card.put("cvc", code);
        Map<String, Object> params = new HashMap<>();
        params.put("type", "card");
        params.put("card", card);
        return new PaymentMethodCreateParams() {
            @Override
            public Map<String, Object> toParamMap() {
                return params;
            }
        };
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }
}
