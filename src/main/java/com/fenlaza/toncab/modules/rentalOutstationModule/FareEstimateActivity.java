/*
 * Displays the fare breakdown for a vehicle category passed in the launching intent, with an
 * optional package and city id. onCreate reads the extras and finishes the activity before any
 * view is filled if the category, its estimate model or that model's extra-charges model is
 * absent. showTripDetails sets localized labels and then picks one of three layouts: package
 * category, outstation category or neither. It finishes by filling the fields common to all three
 * layouts. Every amount is formatted through the Controller with a city id that decides the
 * currency unit.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule;

import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.text.HtmlCompat;

import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityFareEstimateBinding;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.rentalOutstationModule.model.PackageCat;
import com.fenlaza.toncab.utils.Localizer;

public class FareEstimateActivity extends BaseCompatActivity {
    private static final String TAG = FareEstimateActivity.class.getSimpleName();

    private ActivityFareEstimateBinding binding;
    Controller controller;

    CategoryActor category;
    String city_id;

    PackageCat packageCat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFareEstimateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The Application object is cast to Controller, which supplies the logged-in user and
        // currency formatting.
        controller = (Controller) getApplication();

        category = (CategoryActor) getIntent().getSerializableExtra("category");
        packageCat = (PackageCat) getIntent().getSerializableExtra("packageCat");
        city_id = getIntent().getStringExtra("city_id");

        // showTripDetails reads the category, its estimate model and the extra-charges model
        // without checking them, so each must be present before it runs.
        if (category == null) {
            finish();
            return;
        }

        if (category.getEstimateFareModel() == null) {
            finish();
            return;
        }

        if (category.getEstimateFareModel().getExtraChargesModel() == null) {
            finish();
            return;
        }

        showTripDetails();

        binding.backFare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void showTripDetails() {

        binding.tvTitle.setText(Localizer.getLocalizerString("k_r70_s3_fare_details"));
        binding.tvTaxLabel.setText(Localizer.getLocalizerString("k_6_s11_taxes"));
        binding.tvBaseFareLabel.setText(Localizer.getLocalizerString("k_r64_s3_base_fare"));
        binding.tvPromoLabel.setText(Localizer.getLocalizerString("k_4_s11_promo"));
        binding.textDescLast.setText(Localizer.getLocalizerString("k_r68_s3_total_fare_chnge_if_change"));
        binding.tvEstimateFareLabel.setText(Localizer.getLocalizerString("k_r19_s3_est_fare"));
        binding.tvFarePerMin.setText(Localizer.getLocalizerString("k_r66_s3_fare_per_min"));
        binding.tvFarePerKm.setText(Localizer.getLocalizerString("k_r65_s3_fare_per_km"));

        // The promo row is hidden when the promo amount parses to zero or less, e.g. "0.00"; the
        // amount is still written to its hidden field below.
        if (Double.parseDouble(category.getEstimateFareModel().getTripPromoAmt()) <= 0) {
            binding.layoutPromo.setVisibility(View.GONE);
        }

        // The city used for currency formatting defaults to the logged-in user's city and is
        // replaced by the intent's city_id whenever one was passed.
        String city = "";
        User user = controller.getLoggedUser();
        if (user != null) {
            city = user.getCity_id();
        }
        if (city_id != null) {
            city = city_id;
        }

        double extraServicesCharges = 0d;
        // A missing or non-numeric extra-services charge is treated as 0, which keeps the plain
        // base-fare label.
        try {
            extraServicesCharges = Double.parseDouble(category.getEstimateFareModel().getExtraChargesModel().getExtraServiceCharges());
        } catch (Exception e) {

        }

        // Any non-zero charge, e.g. "25", relabels the base fare row as base fare plus extra
        // services.
        if (extraServicesCharges!=0d) {
            binding.tvBaseFareLabel.setText(String.format("%s + %s", Localizer.getLocalizerString("k_r64_s3_base_fare"), Localizer.getLocalizerString("k_27_s40_est_ext_services")));
        }

        // Package estimates: the driver allowance and extra-day rows are hidden, and night charges
        // show only when positive.
        if (category.getEstimateFareModel().getPkgCategory() != null) {
            binding.layoutDriverAllowances.setVisibility(View.GONE);
            binding.layoutExtraDay.setVisibility(View.GONE);
            if (Double.parseDouble(category.getEstimateFareModel().getPkgCategory().getNightCharges()) <= 0) {
                binding.layoutNightCharges.setVisibility(View.GONE);
            }

            // The name from the passed packageCat wins; the estimate's own package name is the
            // fallback when no packageCat came or its name is empty.
            String packageName = "";
            if (packageCat!=null) {
                packageName = packageCat.getName();
            }

            if (packageName.isEmpty()) {
                packageName = category.getEstimateFareModel().getPkgCategory().getName();
            }

            // The label and name are parsed as HTML so markup in either renders, and
            // LinkMovementMethod makes any links tappable.
            Spanned result = HtmlCompat.fromHtml(String.format("%s: %s",Localizer.getLocalizerString("k_s3_package"), packageName), HtmlCompat.FROM_HTML_MODE_COMPACT);
            binding.textDescStart.setText(result);
            binding.textDescStart.setMovementMethod(LinkMovementMethod.getInstance());

            // With a packageCat, the extra-time and extra-distance labels state the package
            // allowance, e.g. hours 4 and distance 40 give "... 4hr" and "... 40km".
            if (packageCat != null) {
                binding.tvFarePerMin.setText(String.format("%s %shr",Localizer.getLocalizerString("k_s3_ex_aft_time_fare"), packageCat.getHours()));
                binding.tvFarePerKm.setText(String.format("%s %skm",Localizer.getLocalizerString("k_s3_ex_aft_km_fare"), packageCat.getDistance()));
            }
            binding.tvNightChargesLabel.setText(Localizer.getLocalizerString("k_s3_nigt_chrge"));

            binding.tvMinFare.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getPkgCategory().getExtraMinFare(),city));
            binding.tvKmFare.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getPkgCategory().getExtraKmFare(),city));
            binding.tvNightCharges.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getPkgCategory().getNightCharges(),city));

        } else if (category.getEstimateFareModel().getOutstationCategory() != null) {
            // Outstation estimates: no package description, night charges only when positive, and
            // driver allowances only when not exactly 0.
            binding.textDescStart.setVisibility(View.GONE);
            binding.layoutExtraDay.setVisibility(View.GONE);
            if (Double.parseDouble(category.getEstimateFareModel().getOutstationCategory().getNightCharges()) <= 0) {
                binding.layoutNightCharges.setVisibility(View.GONE);
            }

            if (Double.parseDouble(category.getEstimateFareModel().getOutstationCategory().getDriverAllowances()) == 0) {
                binding.layoutDriverAllowances.setVisibility(View.GONE);
            }

            binding.tvFarePerMin.setText(Localizer.getLocalizerString("k_s3_ex_time_fare"));
            binding.tvFarePerKm.setText(Localizer.getLocalizerString("k_s3_ex_km_fare"));
            binding.tvExtraDayLabel.setText(Localizer.getLocalizerString("k_s3_ex_day_fare"));
            binding.tvNightChargesLabel.setText(Localizer.getLocalizerString("k_s3_nigt_chrge"));
            binding.tvDriverAllowancesLabel.setText(Localizer.getLocalizerString("k_s3_d_allowance"));

            binding.tvExtraDay.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getOutstationCategory().getExtraDayFare(),city));
            binding.tvMinFare.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getOutstationCategory().getExtraMinFare(),city));
            binding.tvKmFare.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getOutstationCategory().getExtraKmFare(),city));
            binding.tvNightCharges.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getOutstationCategory().getNightCharges(),city));
            binding.tvDriverAllowances.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getOutstationCategory().getDriverAllowances(),city));
        } else {
            // Estimates with neither category hide every category-specific row, leaving only the
            // common fields set below.
            binding.textDescStart.setVisibility(View.GONE);
            binding.layoutExtraDay.setVisibility(View.GONE);
            binding.layoutDriverAllowances.setVisibility(View.GONE);
            binding.layoutNightCharges.setVisibility(View.GONE);
        }

        // Fields common to all three layouts: category name, estimated total, base fare, promo and
        // tax.
        binding.textCategory.setText(category.getCat_name());
        binding.tvEstimateFare.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getTripPayAmount(),city));
        binding.tvBaseFare.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getTripBaseFare(),city));

        binding.tvPromo.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getTripPromoAmt(),city));
        binding.tvTax.setText(controller.formatAmmountWithCurrencyUnit(category.getEstimateFareModel().getTaxAmt(),city));
    }
}
