/*
 * Builds three links (terms, privacy policy and fare policy) from Controller settings and shows
 * them through LegalAdapter. A tapped row hands its LegalOption, read from the view's tag, to a
 * single click listener. The listener either opens WebPageActivity with that option's title and
 * URL or shows a no-details toast.
 */
package com.fenlaza.toncab.modules.aboutModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.activities.WebPageActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityAboutBinding;
import com.fenlaza.toncab.modules.legalModule.LegalAdapter;
import com.fenlaza.toncab.modules.legalModule.LegalOption;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;

/**
 * About the service: terms, privacy policy and fare policy, each opened from its setting's URL in
 * WebPageActivity.
 */
public class AboutActivity extends BaseCompatActivity {

    /**
     * The row's LegalOption comes from the view tag. A missing tag or an empty URL leads to the
     * toast rather than an empty page.
     */
    private final View.OnClickListener itemClickListener = view -> {
        LegalOption option = (LegalOption) view.getTag();
        if (option != null && !Utils.isNullOrEmpty(option.getUrl())) {
            // WebPageActivity receives the heading under "title" and the address under "url".
            startActivity(new Intent(this, WebPageActivity.class).putExtra("title", option.getTitle()).putExtra("url", option.getUrl()));
        } else {
            Toast.makeText(this, Localizer.getLocalizerString("k_r2_s11_no_detail_avail"), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Controller controller = Controller.getInstance();
        binding.tvTitle.setText(Localizer.getLocalizerString("k_1_s4_about"));
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        ArrayList<LegalOption> options = new ArrayList<>();
        // An option whose setting has no URL still gets a row, and tapping it shows the toast.
        options.add(new LegalOption(Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), controller.getSettingsValueForKeyEmpty("tnc")));
        options.add(new LegalOption(Localizer.getLocalizerString("k_r2_s3_privacy_policy"), controller.getSettingsValueForKeyEmpty("enable_pp")));
        options.add(new LegalOption(Localizer.getLocalizerString("k_s3_show_fare_policy"), controller.getSettingsValueForKeyEmpty("fare_policy_url")));
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        // Every row shares the one itemClickListener, so a change to click handling applies to all
        // three links.
        binding.rvList.setAdapter(new LegalAdapter(options, this, itemClickListener));
    }
}
