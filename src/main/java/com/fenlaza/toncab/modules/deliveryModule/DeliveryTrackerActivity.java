/*
 * Fills a tracking screen for one delivery, passed in as a serialized TripHistory. The receiver's
 * name and the drop address go at the top. Below them is a RecyclerView of status steps, built
 * from three parallel lists (titles, subtitles and completed flags) that Utils fills from the trip
 * and that are merged into Step objects for a StepAdapter. The rating views that share this layout
 * are hidden.
 */
package com.fenlaza.toncab.modules.deliveryModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.activities.TripDetailsActivity;
import com.fenlaza.toncab.databinding.ActivityTripTrackerBinding;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.modules.deliveryModule.adapter.StepAdapter;
import com.fenlaza.toncab.modules.deliveryModule.model.Step;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Status steps of one delivery (extra "createdTrip") and where it is shipped to. A completed
 * delivery can open its receipt.
 */
public class DeliveryTrackerActivity extends BaseCompatActivity {
    private ActivityTripTrackerBinding binding;
    private TripHistory createdTrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTripTrackerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        createdTrip = (TripHistory) getIntent().getSerializableExtra("createdTrip");
        // Without a trip extra the screen closes before any text is filled or any listener is set.
        if (createdTrip == null) {
            finish();
            return;
        }
        binding.notiBack.setOnClickListener(v -> onBackPressed());
        binding.textView14.setText(Localizer.getLocalizerString("k_com_s_18_dlvry_status"));
        binding.tvShippingAddressTitle.setText(Localizer.getLocalizerString("k_11_s8_search_drop_location"));
        // A trip with no receiver leaves the name blank instead of failing.
        binding.tvShippingAddressName.setText(createdTrip.getReceiver() != null ? createdTrip.getReceiver().getUName(false) : "");
        binding.tvShippingAddress.setText(Utils.getToLocationText(createdTrip));
        binding.ratingLayout.setVisibility(View.GONE);
        binding.fareRatingView.setVisibility(View.GONE);

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> subTitles = new ArrayList<>();
        ArrayList<Boolean> completed = new ArrayList<>();
        Utils.getTitlesForDeliveryStatusStep(createdTrip, titles, subTitles, completed);
        List<Step> steps = new ArrayList<>();
        boolean openSet = false;
        for (int i = 0; i < titles.size(); i++) {
            // A missing completed entry counts as not done, and a missing subtitle becomes null,
            // so the titles list alone sets the number of steps.
            boolean done = i < completed.size() && completed.get(i);
            // The first step not yet done is the open one.
            steps.add(new Step(titles.get(i), i < subTitles.size() ? subTitles.get(i) : null, !done && !openSet, done));
            // openSet turns true at the first unfinished step, so no later step can be open. For
            // completed [true, true, false, false], step 2 is open and step 3 is neither open nor
            // done; if every step is done, none is open.
            openSet |= !done;
        }
        binding.rvStepperForm.setLayoutManager(new LinearLayoutManager(this));
        binding.rvStepperForm.setAdapter(new StepAdapter(steps));

        // Only a trip status of "completed", in any letter case, shows the details button.
        boolean isCompleted = "completed".equalsIgnoreCase(createdTrip.getTripStatus());
        binding.btnViewDetails.setVisibility(isCompleted ? View.VISIBLE : View.GONE);
        binding.btnViewDetails.setText(Localizer.getLocalizerString("k_97_s4_view"));
        binding.btnViewDetails.setOnClickListener(v -> {
            // The details screen gets both the trip id and the whole TripHistory.
            Intent intent = new Intent(this, TripDetailsActivity.class);
            intent.putExtra("tripId", createdTrip.getTripId());
            intent.putExtra("isFromReview", false);
            intent.putExtra("tripHistory", createdTrip);
            startActivity(intent);
        });
    }
}
