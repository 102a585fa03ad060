/*
 * The activity lets the user pick a delivery pickup address, matches it to a service city, shows
 * that city's delivery categories, and then opens DeliveryActivity. Typing in the pickup field
 * sends Places autocomplete requests. Tapping a suggestion geocodes its place ID, and the
 * coordinates go into the pick/drop model held by the Controller, where they are checked against
 * each city's geofence. A change of city fetches categories from the server and caches the raw
 * response in preferences; otherwise the cached response is reused. The fields flag and
 * isFromBackend let the text watcher tell the app's own setText calls apart from typing.
 */
package com.fenlaza.toncab.modules.deliveryModule;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.BaseActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityBookingDeliveryBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.CategoryResponse;
import com.fenlaza.toncab.model.City;
import com.fenlaza.toncab.model.PickDropSelectionModel;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.model.mapHelper.DirectionFinder;
import com.fenlaza.toncab.model.mapHelper.DirectionFinderListener;
import com.fenlaza.toncab.model.mapHelper.RouteNew;
import com.fenlaza.toncab.model.mapHelper.google_place_details.GooglePlaceDetailsGeometry;
import com.fenlaza.toncab.model.mapHelper.model.PlacePredictions;
import com.fenlaza.toncab.modules.newAuthModule.main.ProfileActivity;
import com.fenlaza.toncab.modules.rentalOutstationModule.CategoryChangeListener;
import com.fenlaza.toncab.modules.rentalOutstationModule.adapter.AutoCompleteLocationAdapter;
import com.fenlaza.toncab.modules.rentalOutstationModule.adapter.CategoriesAdapter;
import com.fenlaza.toncab.modules.rentalOutstationModule.model.AutoCompleteAddress;
import com.fenlaza.toncab.utils.AppUtil;
import com.fenlaza.toncab.utils.KeyboardUtils;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Route results from DirectionFinder come back through the DirectionFinderListener callbacks at
 * the end of the class. This activity is passed as both of the finder's first two arguments.
 */
public class DeliveryBookingActivity extends BaseActivity implements DirectionFinderListener {

    private final static String TAG = DeliveryBookingActivity.class.getSimpleName();
    /**
     * Static, so other code can check whether an instance is between onResume and onPause without
     * holding a reference to it.
     */
    public static boolean isActivityOpened = false;
    private ActivityBookingDeliveryBinding binding;
    private CategoriesAdapter categoryAdapter;
    public Controller controller;
    /**
     * Shared selection object taken from the Controller in onCreate, so the pickup, drop and route
     * set here are visible to other readers of that observer. Every method after onCreate assumes
     * it is non-null.
     */
    private PickDropSelectionModel pickDropModel = null;
    /**
     * Gates autocomplete: afterTextChanged fetches suggestions only while this is true. Code that
     * sets the text itself clears it first, and the watcher sets it back to true at its end, so
     * exactly one programmatic change is skipped.
     */
    private boolean flag = false;
    /**
     * Set to the current time in setLocalizeData and sent to DeliveryActivity converted to GMT in
     * server format.
     */
    private Date scheduledDate;
    /**
     * City whose geofence accepted the pickup point. It is null when no city matches or the point
     * is in a red zone, and a null city empties the category list.
     */
    private City city = null;
    // True while the category list is refreshed after a route result, so no new route is requested.
    private boolean isRouteRefresh = false;
    /**
     * Shared by every suggestion adapter built in fetchAddress. Each row's tag must be an
     * AutoCompleteAddress, otherwise the cast throws.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            AutoCompleteAddress autoCompleteAddress = (AutoCompleteAddress) tag;
            if (autoCompleteAddress != null) {
                showProgress();
                // Registers a keyboard listener that hides the suggestion list whenever the
                // keyboard appears, then resolves the tapped suggestion to coordinates.
                KeyboardUtils.addKeyboardToggleListener(DeliveryBookingActivity.this, isVisible -> {

                    Log.d("keyboard", "keyboard visible: " + isVisible);
                    if (isVisible) {
                        binding.rvPickupAddress.setVisibility(View.GONE);
                    }
                });

                callPlaceDetailsApi(autoCompleteAddress);

            }
        }
    };
    /**
     * Set just before the app empties the pickup field itself, so the next afterTextChanged
     * returns early without clearing pick data or fetching suggestions.
     */
    private boolean isFromBackend = false;
    /**
     * Last location reported through onLocationChanged; when present it biases autocomplete
     * results toward that point.
     */
    private Location location = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookingDeliveryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = ((Controller) getApplication());

        pickDropModel = controller.getPickDropSelectionModelObserver();

        binding.notiBack.setOnClickListener(view -> onBackPressed());

        // Must run before the continue button can be used: getAllView ends by building an empty
        // category adapter, which keeps categoryAdapter non-null when validDetails reads it.
        getAllView();
        setLocalizeData();

        // Tapping the field marks it as user-edited, so the next typed change fetches suggestions.
        binding.etPickupAddress.setOnClickListener(v -> {
            binding.etPickupAddress.setCursorVisible(true);
            flag = true;
        });


        binding.etPickupAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;

                // Text cleared by the app itself, not typed by the user
                if (isFromBackend) {
                    isFromBackend = false;
                    return;
                }

                Log.e("afterTextChanged=", s.toString());

                // A lone colon or blank text counts as a cleared field. The pickup is unset in the
                // shared model, and checkValidate then shows an empty category list because
                // isPickUpSelected is false.
                if (s.toString().equals(":") || s.toString().trim().length() == 0) {
                    binding.rvPickupAddress.setVisibility(View.GONE);
                    pickDropModel.setPickData(false, null, null);
                    checkValidate();
                } else if (flag) {
                    fetchAddress(getPlaceAutoCompleteUrl(s.toString().trim()));
                }
                // The clear icon is enabled whenever there is text, even before a suggestion has
                // been chosen.
                manageButton(!s.toString().isEmpty());
                flag = true;
            }
        });

        // Restores an existing pickup. flag is cleared so the setText below, which runs the
        // watcher synchronously, skips the autocomplete request; the watcher then sets flag back
        // to true.
        if (pickDropModel.isPickUpSelected) {
            flag = false;
            binding.etPickupAddress.setText(pickDropModel.pickUpAddress);
            getCurrentCityCategories(pickDropModel.pickUpLatLng);
        }

        manageButton(pickDropModel.isPickUpSelected);

    }

    /**
     * Clears the pickup: resets the shared model, empties the field with isFromBackend set so the
     * watcher ignores it, and drops the stored route. getCategory with the cached categories runs
     * first. checkValidate then replaces that list with an empty one, because pickup is now
     * unselected. Any route request from the first call stops at the check in getRouteData.
     */
    void onPickUpCencelClicked() {
        Utils.hideKeyboard(DeliveryBookingActivity.this);
        manageButton(false);

        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
        pickDropModel.setPickData(false, "", null);
        isFromBackend = true;
        binding.etPickupAddress.setText("");
        List<CategoryActor> catList = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
        pickDropModel.setRoutePolyline(null);
        getCategory(CategoryResponse.getDeliveryCatagories(catList));
        checkValidate();

        Log.d("MainScreenSearch", "onCancelTrip: onPickUpCencelClicked: ");
    }

    /**
     * Needs a pickup, a drop and a matched city. Coordinates are passed as "lat,lng" strings, e.g.
     * "12.5,77.6". The result arrives in onDirectionFinderSuccess, which hides progress. If a
     * precondition is missing, or building or executing the finder throws, progress is hidden here
     * instead.
     */
    private void getRouteData() {
        if (pickDropModel.isPickUpSelected && pickDropModel.isDropSelected && city != null) {
            try {
                showProgress();
                new DirectionFinder(DeliveryBookingActivity.this, DeliveryBookingActivity.this,
                        pickDropModel.pickUpLatLng.latitude + "," + pickDropModel.pickUpLatLng.longitude,
                        pickDropModel.dropUpLatLng.latitude + "," + pickDropModel.dropUpLatLng.longitude).execute();
            } catch (Exception e) {
                hideProgress();
                Log.e(TAG, "getRouteData: " + e.getMessage(), e);
            }
        } else {
            hideProgress();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Resolves city from latLng. With several cities, the first one in list order whose isPoint
     * accepts the point wins. A single city with no multipolygon geofence is accepted for any
     * point; with a geofence, it must contain the point. Nothing happens unless constants are
     * loaded and the city list is non-null.
     */
    public void getCurrentCityCategories(LatLng latLng) {
        try {
            if (controller.getConstantsList() != null && controller.getConstantsList().size() > 0) {
                if (controller.getCities() != null) {
                    // The previous city decides below whether categories must be fetched again.
                    City oldCity = city;
                    city = null;
                    List<City> cities = controller.getCities();
                    if (cities.size() > 0) {
                        if (cities.size() > 1) {
                            for (int j = 0; j < cities.size(); j++) {
                                if (cities.get(j).isPoint(latLng)) {
                                    city = cities.get(j);
                                    Log.d(TAG, "getCurrentCityCategories: containsLocation");
                                    break;
                                }
                            }
                        } else {
                            if (cities.get(0).getGeoFenceCordsMultiPolygon() == null || cities.get(0).getGeoFenceCordsMultiPolygon().isEmpty()) {
                                city = controller.getCities().get(0);
                            } else {
                                if (cities.get(0).isPoint(latLng)) {
                                    city = cities.get(0);
                                    Log.d(TAG, "getCurrentCityCategories: containsLocation");
                                }
                            }
                        }
                    }
                    if (city != null) {
                        // A point in a red zone is treated like a point outside every city.
                        boolean isRedZone = Utils.isInRedZone(latLng);
                        if (isRedZone) {
                            city = null;
                        }
                    }
                    if (city == null) {
                        // No city means the category section is hidden and no route is requested.
                        getCategory(new ArrayList<>());
                    } else {
                        // The same city ID as before, or a matched city with no ID, reuses the
                        // cached category response; a first match or a different ID goes to the
                        // server. Example: old "5" and new "5" uses the cache, while no old city
                        // calls getCategories.
                        if (oldCity != null && (city.getCity_id() == null || city.getCity_id().equals(oldCity.getCity_id()))) {
                            List<CategoryActor> catList = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
                            getCategory(CategoryResponse.getDeliveryCatagories(catList));
                        } else {
                            getCategories();

                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentCityCategories: " + e.getMessage(), e);
        }
    }

    /**
     * Shows cached delivery categories only when both a city and a pickup exist; otherwise an
     * empty list hides the section.
     */
    private void checkValidate() {
        if (city != null && pickDropModel.isPickUpSelected) {
            List<CategoryActor> catList = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
            getCategory(CategoryResponse.getDeliveryCatagories(catList));
        } else {
            getCategory(new ArrayList<>());
        }
    }

    /**
     * Builds a Places Autocomplete URL. The input is trimmed and UTF-8 URL-encoded, so "Main St"
     * becomes "Main+St". The location parameter is added only when a location is known, while the
     * 500 radius and the language, defaulting to "en", are always added.
     */
    private String getPlaceAutoCompleteUrl(String input) {
        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {
            urlString.append(URLEncoder.encode(input.trim(), "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (location != null) {
            urlString.append("&location=")
                    .append(location.getLatitude())
                    .append(",")
                    .append(location.getLongitude());
        }
        String language = Controller.getInstance().pref.getSelectedLanguage("en");
        urlString.append("&radius=500");
        urlString.append("&language=").append(language);

        // The URL is logged before the key is appended, so the log line carries no key.
        Log.d("FINAL URL:::   ", urlString.toString());
        urlString.append("&key=").append(controller.getConstantsValueForKey("gkey"));

        return urlString.toString();
    }


    /**
     * Looks up the place ID through the Geocoding API and uses only the first result's geometry as
     * coordinates. A pickup selection fills the field, stores the pickup and resolves the city
     * again; a drop selection stores the drop and requests the route. Statuses other than OK and
     * OVER_QUERY_LIMIT, and parse errors, are ignored once progress is hidden.
     */
    private void callPlaceDetailsApi(AutoCompleteAddress autoCompleteAddress) {

        if (autoCompleteAddress == null || autoCompleteAddress.getAddress() == null) {
            return;
        }
        showProgress();
        String url = "https://maps.googleapis.com/maps/api/geocode/json?place_id=" +
                autoCompleteAddress.getAddress().getPlaceID() +
                "&key=" + controller.getConstantsValueForKey("gkey") +
                "&language=" + Controller.getInstance().pref.getSelectedLanguage("en");

        WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap<>(), url, 60000, "tag", true, false, null, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean status, VolleyError error) {
                hideProgress();
                if (status) {
                    try {

                        JSONObject jsonObject = new JSONObject(response.toString());
                        String state = jsonObject.getString("status");
                        if (state.equalsIgnoreCase("OK")) {
                            if (jsonObject.has("results")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("results");
                                if (jsonArray.length() > 0) {
                                    JSONObject obj = jsonArray.getJSONObject(0);
                                    obj.optString("formatted_address");

                                    GooglePlaceDetailsGeometry geometry = new Gson().fromJson(obj.getJSONObject("geometry").toString(), GooglePlaceDetailsGeometry.class);
                                    LatLng latLng = new LatLng(geometry.getLocation().getLat(), geometry.getLocation().getLng());
                                    binding.rvPickupAddress.setVisibility(View.GONE);
                                    // Cleared so the setText below does not start another
                                    // autocomplete request for the chosen description.
                                    flag = false;
                                    if (autoCompleteAddress.getAddress() != null) {
                                        if (autoCompleteAddress.isPickup()) {
                                            binding.etPickupAddress.setText(autoCompleteAddress.getAddress().getPlaceDesc());
                                            pickDropModel.setPickData(true, autoCompleteAddress.getAddress().getPlaceDesc(), latLng);
                                            getCurrentCityCategories(pickDropModel.pickUpLatLng);
                                        } else {
                                            pickDropModel.setDropData(true, autoCompleteAddress.getAddress().getPlaceDesc(), latLng);
                                            getRouteData();
                                        }
                                    } else {
                                        if (autoCompleteAddress.isPickup()) {
                                            binding.etPickupAddress.setText(pickDropModel.pickUpAddress);
                                        }
                                    }
                                }
                            }
                        } else if (state.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                            Toast.makeText(DeliveryBookingActivity.this, jsonObject.getString("error_message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                    }
                }
            }
        });

    }

    /**
     * Synchronous Geocoder lookup of up to five matches that returns the first one's coordinates.
     * An empty result list throws on get(0) and, like any other exception, yields null. Progress
     * is hidden in finally on every path.
     */
    public LatLng getLocationFromAddress(String strAddress) {
        showProgress();
        Geocoder coder = new Geocoder(this);
        List<Address> address;
        try {
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }
            Address location = address.get(0);
            location.getLatitude();
            location.getLongitude();


            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            return latLng;

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            hideProgress();
        }

        return null;
    }

    /**
     * result is the full autocomplete URL from getPlaceAutoCompleteUrl. Each successful response
     * gets a fresh adapter wired to the shared onClickListener.
     */
    private void fetchAddress(String result) {
        Map<String, String> params = new HashMap<>();
        WebService.executeRequestThirdParty(this, Request.Method.GET, params, result.trim(), 60000, "tag", true, false, null, (response, status, error) -> {
            if (status) {
                try {

                    PlacePredictions predictions;

                    predictions = new Gson().fromJson(response.toString(), PlacePredictions.class);
                    if (predictions != null) {
                        // The field is checked again because the user may have cleared it while
                        // the request was in flight; in that case stale suggestions are hidden
                        // instead of shown.
                        if (predictions.getPlaces().size() >= 1 && binding.etPickupAddress.getText().toString().trim().length() != 0) {
                            binding.rvPickupAddress.setVisibility(View.VISIBLE);
                            AutoCompleteLocationAdapter customAutoLocationAdapter = new AutoCompleteLocationAdapter(this, predictions.getPlaces(), true);
                            customAutoLocationAdapter.setOnClickListener(onClickListener);
                            binding.rvPickupAddress.setAdapter(customAutoLocationAdapter);

                            // When the typed text equals a suggestion's text, ignoring case, the
                            // keyboard is hidden.
                            for (int i = 0; i < predictions.getPlaces().size(); i++) {
                                if (binding.etPickupAddress.getText().toString().equalsIgnoreCase(predictions.getPlaces().get(i).toString()))
                                    Utils.hideKeyboard(this);
                            }
                        } else {
                            binding.rvPickupAddress.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The trip date field first gets its prompt text and is then overwritten with the current
     * date, so the scheduled date defaults to now.
     */
    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_3_s21_dlvry"));

        binding.btnContinue.setText(Localizer.getLocalizerString("k_11_s40_submit"));
        binding.tvPickupAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_1_s11_pickup_n_loc")));
        binding.tvTripDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_date")));
        binding.etTripDate.setText(String.format("%s", Localizer.getLocalizerString("k_3_s40_slct_start_date")));
        binding.etPickupAddress.setHint(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
        scheduledDate = Calendar.getInstance().getTime();
        binding.etTripDate.setText(Utils.dateToString(scheduledDate));
    }

    /**
     * Needs a logged-in user and a matched city. Sends api_key and city_id, caches the raw
     * response in preferences, and then shows only the delivery categories. checkValidate,
     * getCurrentCityCategories and onPickUpCencelClicked read that cached response later.
     */
    private void getCategories() {
        User user = controller.getLoggedUser();

        if (controller == null || city == null || user == null)
            return;

        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("city_id", city.getCity_id());
        controller.getCategories(this, params, true, (response, status, error) -> {
            hideProgress();
            if (status) {
                String catgories = response.toString();
                controller.pref.setCatagoryResponce(catgories);
                getCategory(CategoryResponse.getDeliveryCatagories(CategoryActor.parseResponseModelList(catgories, CategoryActor.class)));
            }
        });
    }

    /**
     * Sorts the given list in place and rebuilds the adapter each time. A non-empty list also
     * requests the route, unless the list is being rebuilt from a route result.
     */
    private void getCategory(List<CategoryActor> categoryActor) {
        if (categoryActor.size() > 0) {
            Collections.sort(categoryActor, CategoryActor.comparator);
        }
        categoryAdapter = new CategoriesAdapter(categoryActor, this, city, 4, true, new CategoryChangeListener() {
            @Override
            public void onCategoryChange(CategoryActor selectedCategory) {
            }

            @Override
            public void onCategoryEstimateClick(CategoryActor category) {

            }
        }, 0);

        binding.rvCategories.setLayoutManager(new LinearLayoutManager(DeliveryBookingActivity.this, RecyclerView.HORIZONTAL, false));
        binding.rvCategories.setItemAnimator(new DefaultItemAnimator());
        binding.rvCategories.setAdapter(categoryAdapter);
        // An empty list hides the whole category section.
        if (categoryActor.size() == 0) {
            binding.layoutCategory.setVisibility(View.GONE);
        } else {
            binding.layoutCategory.setVisibility(View.VISIBLE);
            // The guard breaks the cycle getRouteData, onDirectionFinderSuccess, checkValidate,
            // getCategory, getRouteData, which would otherwise request routes without end.
            if (!isRouteRefresh) {
                getRouteData();
            }
        }
    }

    /**
     * The icon doubles as the clear-pickup button, so it is disabled whenever there is no pickup
     * text to clear.
     */
    public void manageButton(boolean isEnable) {

        binding.msaIvPickupSearch.setImageResource((isEnable ? R.drawable.remove_loc : R.drawable.add_loc));

        binding.msaIvPickupSearch.setEnabled(isEnable);

    }

    private void getAllView() {

        binding.msaIvPickupSearch.setOnClickListener(v -> onPickUpCencelClicked());


        binding.rvPickupAddress.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPickupAddress.setItemAnimator(new DefaultItemAnimator());

        // Unless WebService.check("endemo") returns true, the user must have a phone and a
        // non-empty email. Otherwise the profile popup opens and no booking starts.
        binding.btnContinue.setOnClickListener(view -> {
            User user = controller.getLoggedUser();
            if (!WebService.check("endemo")) {
                if (user.getUPhone() != null) {
                    if (Utils.isNullOrEmpty(user.getUEmail())) {
                        showIncompleteProfilePopup();
                        return;
                    }
                } else {
                    showIncompleteProfilePopup();
                    return;
                }
            }

            if (validDetails()) {
                // Passes the city ID, the selected category and the scheduled date converted to
                // GMT server format to DeliveryActivity.
                Intent intent = new Intent(this, DeliveryActivity.class);
                intent.putExtra("city_id", city.getCity_id());
                intent.putExtra("category", categoryAdapter.getCatagoriesSelected());
                intent.putExtra("scheduledDate", AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate));
                startActivity(intent);
            }
        });

        // Creates the first, empty adapter and hides the category section until a city is matched.
        getCategory(new ArrayList<>());
    }

    /**
     * Kept so that a repeated tap does not open a second dialog while one is showing.
     */
    AlertDialog incompleteProfilePopupDialog = null;

    /**
     * The dialog cannot be cancelled; its only button is OK, which opens ProfileActivity.
     */
    private void showIncompleteProfilePopup() {
        if (incompleteProfilePopupDialog != null && incompleteProfilePopupDialog.isShowing())
            return;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_s4_ncmplt_prfl"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, id) -> {
            dialog.dismiss();
            startActivity(new Intent(this, ProfileActivity.class));
        });
        alertDialogBuilder.setCancelable(false);
        incompleteProfilePopupDialog = alertDialogBuilder.create();
        incompleteProfilePopupDialog.show();
    }

    /**
     * Checks in order and stops at the first failure: empty pickup text, then a missing date, then
     * no selected category.
     */
    private boolean validDetails() {
        String pickupAddress = binding.etPickupAddress.getText().toString();

        if (pickupAddress.isEmpty()) {
            binding.etPickupAddress.requestFocus();
            binding.etPickupAddress.setError(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
            return false;
        } else if (scheduledDate == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_slct_start_date"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (categoryAdapter.getCatagoriesSelected() == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_17_s7_please_select_car_category"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored for the location bias in getPlaceAutoCompleteUrl.
        this.location = location;

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        hideProgress();
    }

    @Override
    public void onDirectionFinderStart() {
        // Progress shown by getRouteData is hidden as soon as the route lookup starts.
        hideProgress();
    }

    @Override
    public void onDirectionFinderSuccess(RouteNew route, int mode) {
        // This overload only hides progress; the route is not stored.
        hideProgress();
    }

    @Override
    public void onDirectionFinderSuccess(RouteNew routes) {
        hideProgress();
        // The route is stored on the shared model, and the categories are rebuilt with
        // isRouteRefresh set. The flag can be reset right after because checkValidate and
        // getCategory run synchronously.
        pickDropModel.setRoutePolyline(routes);
        isRouteRefresh = true;
        checkValidate();
        isRouteRefresh = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is true only while this activity is in the foreground.
        isActivityOpened = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
    }
}
