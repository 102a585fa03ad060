/*
 * Lets the user pick one favourite driver for a category, or send to all drivers instead, and
 * returns the choice as an activity result. It requires a "categoryId" extra and lists the
 * Controller's favourite drivers for that category. Each item tap reads the adapter's current
 * selection and shows or hides the confirm button. Confirm returns RESULT_OK with the selected
 * Driver under "driver". The send-to-all button returns RESULT_OK with a null "driver", and back
 * returns RESULT_CANCELED.
 */
package com.fenlaza.toncab.modules.favDriverModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.adapters.FavDriverAdapter;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityFavDriverSelectionBinding;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.custom.CustomProgressDialog;

import java.io.Serializable;

public class FavouriteDriverSelectionActivity extends BaseCompatActivity {

    private ActivityFavDriverSelectionBinding binding;
    private FavDriverAdapter favDriverAdapter;
    private CustomProgressDialog progressDialog;
    private Controller controller;
    /**
     * Last selection read from the adapter. It stays null until an item is tapped, and it becomes
     * null again whenever the adapter reports no selection.
     */
    private Driver Driver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavDriverSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String categoryId = getIntent().getStringExtra("categoryId");
        // Without a category the screen closes at once with RESULT_OK and no data, before the
        // controller, dialog or list are set up.
        if (categoryId == null) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        controller = Controller.getInstance();
        progressDialog = new CustomProgressDialog(this);
        binding.notRec.setLayoutManager(new LinearLayoutManager(this));
        binding.notRec.addItemDecoration(new DividerItemDecoration(this, 1));
        favDriverAdapter = new FavDriverAdapter(controller.getFavDriversResponse(categoryId), this, true, new FavouriteDriversActivity.FavouriteListener() {
            @Override
            public void onItemClicked(FavDriverModel favDriver) {
                setFavouriteDriver();
            }

            // Removal has no effect on this screen.
            @Override
            public void onRemoveClicked(FavDriverModel favDriver) {

            }

        });
        binding.notRec.setAdapter(favDriverAdapter);
        binding.notiBack.setOnClickListener(v -> onBackPressed());
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("driver", Driver));
                finish();
            }
        });
        binding.btnSendToAllDrivers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast selects the Serializable overload of putExtra, since a bare null would
                // be ambiguous. Callers can tell this case from a cancel only by the result code,
                // because a lookup of "driver" yields null in both.
                setResult(RESULT_OK, new Intent().putExtra("driver", (Serializable) null));
                finish();
            }
        });

        setLocalizeData();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super, so it is recorded before the activity finishes.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private void setFavouriteDriver() {
        // The adapter's selection is used rather than the tapped item. As a result, confirm stays
        // visible only while the adapter holds a selection.
        Driver = favDriverAdapter.getSelectedFavDriver();
        if (Driver != null) {
            binding.btnConfirm.setVisibility(View.VISIBLE);
        } else {
            binding.btnConfirm.setVisibility(View.GONE);
        }
    }

    private void setLocalizeData() {

        binding.textView14.setText(Localizer.getLocalizerString("k_s10_chs_dvrs"));
        binding.tvOr.setText(Localizer.getLocalizerString("k_s10_or"));
        binding.btnSendToAllDrivers.setText(Localizer.getLocalizerString("k_s10_snd_to_nrb_dvrs"));
        binding.btnConfirm.setText(Localizer.getLocalizerString("k_s10_contne"));
    }

}
