package com.fenlaza.toncab.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.core.text.HtmlCompat;

import com.fenlaza.toncab.databinding.ActivityWebPageBinding;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

/**
 * Shows the page named by the "url" extra under the "title" extra. A value that is not a web
 * address is shown as text, and an empty one as "no details".
 */
public class WebPageActivity extends BaseCompatActivity {
    private ActivityWebPageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recancel.setOnClickListener(v -> onBackPressed());
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // A missing title leaves the header blank instead of passing null to setText.
        binding.textView14.setText(title == null ? "" : title);
        if (!Utils.isNullOrEmpty(url) && url.trim().matches("(?i)^https?://.*")) {
            binding.tvDataText.setVisibility(View.GONE);
            binding.webView.getSettings().setJavaScriptEnabled(true);
            // With a WebViewClient set, links the user follows load inside this WebView instead of
            // being handed to another app.
            binding.webView.setWebViewClient(new WebViewClient());
            binding.webView.loadUrl(url.trim());
        } else {
            binding.webView.setVisibility(View.GONE);
            binding.tvDataText.setVisibility(View.VISIBLE);
            // fromHtml renders markup such as <b> in the raw, untrimmed value; a null or empty
            // value shows the localized no-details message.
            binding.tvDataText.setText(Utils.isNullOrEmpty(url) ? Localizer.getLocalizerString("k_r2_s11_no_detail_avail")
                    : HtmlCompat.fromHtml(url, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }
}
