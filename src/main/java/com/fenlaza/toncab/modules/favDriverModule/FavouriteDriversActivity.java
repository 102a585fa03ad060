/*
 * Shows the logged-in user's favourite drivers and lets the user remove any of them. onCreate
 * attaches an empty adapter and calls getNotification. getNotification posts user_id and api_key
 * to the favourites endpoint, parses the reply into FavDriverModel items and replaces the
 * adapter's list, then shows either the list or a no-result message. A remove tap posts the driver
 * to the removal endpoint. On success the item is dropped locally and the list is fetched again
 * without the dialog. FavouriteListener is the callback contract shared with
 * FavouriteDriverSelectionActivity.
 */
package com.fenlaza.toncab.modules.favDriverModule;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.adapters.FavDriverAdapter;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityNotificationBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.custom.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavouriteDriversActivity extends BaseCompatActivity {

    private static final String FAVOURITE_REMOVE_DRIVER = "https://apis.rideapp.example/api/v1/favouritedriverapi/removefavourite";
    private static final String FAVOURITE_DRIVERS_URL = "https://apis.rideapp.example/api/v1/favouritedriverapi/getfavouritedrivers";

    private ActivityNotificationBinding binding;
    private FavDriverAdapter favDriverAdapter;
    private CustomProgressDialog progressDialog;
    private Controller controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = Controller.getInstance();
        progressDialog = new CustomProgressDialog(this);
        binding.notRec.setLayoutManager(new LinearLayoutManager(this));
        binding.notRec.addItemDecoration(new DividerItemDecoration(this, 1));
        // The adapter starts empty and the first fetch fills it. Item taps are ignored here; only
        // removal is handled.
        favDriverAdapter = new FavDriverAdapter(new ArrayList<>(), this, false, new FavouriteListener() {
            @Override
            public void onItemClicked(FavDriverModel favDriver) {

            }

            @Override
            public void onRemoveClicked(FavDriverModel favDriver) {
                removeFromFavorite(favDriver);
            }
        });
        binding.notRec.setAdapter(favDriverAdapter);
        binding.notiBack.setOnClickListener(v -> onBackPressed());
        getNotification(true);

        setLocalizeData();
    }


    /**
     * Does nothing unless a user is logged in and the entry has a nested Driver, whose driver_id
     * is sent. A failed call only hides the progress indicator and leaves the list as it was.
     */
    public void removeFromFavorite(FavDriverModel request) {
        User user = controller.getLoggedUser();
        if (user != null && request != null && request.getDriver() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", user.getApi_key());
            params.put("user_id", user.getUserId());
            params.put("driver_id", request.getDriver().getDriver_id());
            showProgress();

            WebService.executeRequest(this, params, FAVOURITE_REMOVE_DRIVER,
                    (object, isSuccess, volleyError) -> {
                        hideProgress();
                        if (isSuccess) {
                            // The local removal updates the list at once, and the refetch then
                            // replaces the whole list with the server's version.
                            favDriverAdapter.removeItem(request);
                            getNotification(false);
                        }
                    });
        }
    }


    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_s10_fav_dvrs"));
        binding.tvNoResult.setText(Localizer.getLocalizerString("k_s10_no_fav_dvrs"));
    }

    /**
     * Returns silently when no user is logged in. showDialog is true only for the first load, so
     * refreshes after a removal run without showing the dialog, though dismiss is still called.
     */
    private void getNotification(boolean showDialog) {
        User user = controller.getLoggedUser();
        if (user == null) {
            return;
        }
        if (showDialog) progressDialog.showDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", user.getUserId());
        params.put("api_key", user.getApiKey());
        WebService.executeRequest(this, params, FAVOURITE_DRIVERS_URL, false,
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object object, boolean status, VolleyError volleyError) {
                        progressDialog.dismiss();
                        // A failed request still replaces the list, with an empty one, so the
                        // screen then shows the no-result message. Example: a successful removal
                        // followed by a failed refetch leaves the list empty rather than showing
                        // the remaining drivers.
                        List<FavDriverModel> list = new ArrayList<>();
                        if (status) {
                            list = FavDriverModel.parseResponseModelList(object.toString(), FavDriverModel.class);
                        }
                        favDriverAdapter.setFavDrivers(list);
                        if (favDriverAdapter.getItemCount() > 0) {
                            binding.tvNoResult.setVisibility(View.GONE);
                            binding.notRec.setVisibility(View.VISIBLE);
                        } else {
                            binding.notRec.setVisibility(View.GONE);
                            binding.tvNoResult.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Callbacks through which a FavDriverAdapter reports an item tap or a remove tap. Each of the
     * two screens acts on only one of them.
     */
    public interface FavouriteListener {
        void onItemClicked(FavDriverModel favDriver);

        void onRemoveClicked(FavDriverModel favDriver);
    }


}
