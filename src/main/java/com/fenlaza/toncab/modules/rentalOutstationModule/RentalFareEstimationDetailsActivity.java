/*
 * Shows the description of a rental package passed in the intent under the "package" key. onCreate
 * finishes at once when that extra is missing, since setLocalizeData reads the package without
 * checking it. The title and description are rendered from HTML with tappable links, and the
 * continue button simply returns to the previous screen.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule;

import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import androidx.core.text.HtmlCompat;

import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityRentalFareEstimationDetailsBinding;
import com.fenlaza.toncab.modules.rentalOutstationModule.model.PackageCat;
import com.fenlaza.toncab.utils.Localizer;

public class RentalFareEstimationDetailsActivity extends BaseCompatActivity {
    private static final String TAG = RentalFareEstimationDetailsActivity.class.getSimpleName();

    public ActivityRentalFareEstimationDetailsBinding binding;
    public Controller controller;
    public PackageCat packageCat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRentalFareEstimationDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();

        packageCat = (PackageCat) getIntent().getSerializableExtra("package");
        if (packageCat == null) {
            finish();
            return;
        }

        // Continue only goes back; no result is set for the calling screen.
        binding.btnContinue.setOnClickListener(v -> onBackPressed());
        setLocalizeData();
    }

    /**
     * Overrides only to delegate to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setLocalizeData() {

        binding.btnContinue.setText(Localizer.getLocalizerString("k_r35_s9_done"));
        binding.tvTitle.setText(HtmlCompat.fromHtml(Localizer.getLocalizerString("k_9_s40_rntl_est_ttl"), HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());

        // The description is rendered as HTML, so markup from the package shows formatted and any
        // links respond to taps.
        Spanned result = HtmlCompat.fromHtml(String.format("%s", packageCat.getPkgDesc()), HtmlCompat.FROM_HTML_MODE_COMPACT);
        binding.tvDetails.setText(result);
        binding.tvDetails.setMovementMethod(LinkMovementMethod.getInstance());

    }

}
