/*
 * Shows the fare breakdown of one past trip, received as a serialized TripHistory in the
 * "tripHistory" intent extra, and closes at once if that extra is absent. showTripDetails sets
 * localized labels, formats each amount with the currency of the trip's city, hides the promo row
 * when there is no discount, and opens FairPolicyActivity from the fare policy row.
 */
package com.fenlaza.toncab.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityFareDetailsBinding;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.utils.Localizer;

public class FareDetailsActivity extends BaseCompatActivity {
    private static final String TAG = FareDetailsActivity.class.getSimpleName();

    private ActivityFareDetailsBinding binding;

    Controller controller;
    TripHistory tripHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivityFareDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();

        tripHistory = (TripHistory) getIntent().getSerializableExtra("tripHistory");
        // Returning here skips showTripDetails and the back listener, both of which need a trip.
        if (tripHistory == null) {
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
        if (tripHistory != null) {
            binding.tvTitle.setText(Localizer.getLocalizerString("k_r9_s3_details"));
            binding.tvBaseFareLabel.setText(Localizer.getLocalizerString("k_1_s8_fare"));
            binding.tvBookingFeeLabel.setText(Localizer.getLocalizerString("k_1_s8_bkng_fee"));
            binding.tvGTLLabel.setText(Localizer.getLocalizerString("k_1_s8_gtl"));
            binding.tvCTPLabel.setText(Localizer.getLocalizerString("k_1_s8_ctp_fee"));
            binding.tvPromoLabel.setText(Localizer.getLocalizerString("k_4_s11_promo"));
            binding.tvServicesFeeLabel.setText(Localizer.getLocalizerString("k_1_s8_srvs_fee"));
            binding.tvBookingFeeMLabel.setText(Localizer.getLocalizerString("k_1_s8_bkng_fee"));
            binding.tvGTLMLabel.setText(Localizer.getLocalizerString("k_1_s8_gtl"));
            binding.tvCTPMLabel.setText(Localizer.getLocalizerString("k_1_s8_ctp_fee"));
            binding.tvFarePolicy.setText(Localizer.getLocalizerString("k_s3_show_fare_policy"));

            // The promo amount must be a numeric string or parseDouble throws; for example "0.00"
            // hides the row while "150" keeps it visible.
            if(Double.parseDouble(tripHistory.getTrip_promo_amt()) <=0){
                binding.layoutPromo.setVisibility(View.GONE);
            }

            binding.tvCurrency.setText(controller.currencyUnit(tripHistory.getCity_id()));
            // The total is shown as given, without formatting, with the city's currency unit in
            // its own view.
            binding.tvFare.setText(tripHistory.getTripPayAmount());
            binding.tvBaseFare.setText(controller.formatAmmountWithCurrencyUnit(tripHistory.getTripBaseFare(),tripHistory.getCity_id()));
            // The booking fee and the CTP fee are not read from the trip; both always show a
            // formatted zero.
            binding.tvBookingFee.setText(controller.formatAmmountWithCurrencyUnit(0.0F,tripHistory.getCity_id()));
            binding.tvGTL.setText(controller.formatAmmountWithCurrencyUnit(tripHistory.getTaxAmount(),tripHistory.getCity_id()));
            binding.tvCTP.setText(controller.formatAmmountWithCurrencyUnit(0.0F,tripHistory.getCity_id()));
            binding.tvPromo.setText( controller.formatAmmountWithCurrencyUnit(tripHistory.getTrip_promo_amt(),tripHistory.getCity_id()));
            // The listener is set here, so it exists only when the trip details were shown.
            binding.layoutFarePolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FareDetailsActivity.this, FairPolicyActivity.class);
                    startActivity(intent);
                }
            });

        }
    }


}
