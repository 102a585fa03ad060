// Stand-in for Flutterwave Rave's com.flutterwave.raveandroid.RavePayActivity (not served): a billing stand-in, every payment is declined.
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class RavePayActivity extends Activity {
    public static final int RESULT_SUCCESS = 111;
    public static final int RESULT_ERROR = 222;
    public static final int RESULT_CANCELLED = 333;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_ERROR, new Intent().putExtra("response", "{\"status\":\"error\",\"message\":\"Payment declined\"}"));
        finish();
    }
}
