/*
 * Shows the fare policy page in a WebView under a localized title, loading the URL stored under
 * the settings key "fare_policy_url" with JavaScript enabled. When the app's night mode is on, the
 * page content is forced dark and the view background is set to the white_new color; the recancel
 * control goes back.
 */
package com.fenlaza.toncab.activities;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityWebPageBinding;
import com.fenlaza.toncab.utils.Localizer;

public class FairPolicyActivity extends BaseCompatActivity {

    private ActivityWebPageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivityWebPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.binding.textView14.setText(Localizer.getLocalizerString("k_s3_show_fare_policy"));

        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Using the newer support lib if available

        boolean isNightModeOn = Controller.getInstance().isNightModeOn();
        if (isNightModeOn) {
            // Android 10 and later use the platform setting; older devices use the androidx
            // setting only when the installed WebView reports FORCE_DARK support, and otherwise
            // the page is left as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            }
            else if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)){
                WebSettingsCompat.setForceDark(binding.webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
            binding.webView.setBackgroundResource(R.color.white_new);
        }

        String url = ((Controller)getApplication()).getSettingsValueForKeyEmpty("fare_policy_url");
        binding.webView.loadUrl(url);
        //back button
        binding.recancel.setOnClickListener(view -> onBackPressed());
    }

}
