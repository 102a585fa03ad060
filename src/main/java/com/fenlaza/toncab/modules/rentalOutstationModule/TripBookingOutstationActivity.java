/*
 * Books a scheduled intercity trip: the user picks pickup and drop through place autocomplete,
 * chooses a single or round trip with dates, sees per-category fare estimates, may apply a promo
 * and choose how to pay, and then saves the trip. Typing calls fetchAddress, and tapping a
 * suggestion calls callPlaceDetailsApi, which writes the place into the shared pickDropModel. A
 * pickup then resolves the city and its categories; a drop requests a route. Each change ends in
 * checkValidate, which calls fareEstimate once places, route and dates are all set. Continue runs
 * validDetails and callTripApi, which notifies drivers and returns to the home screen.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule;

import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.BaseActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityBookingOutstationBinding;
import com.fenlaza.toncab.databinding.FragActionsheetBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.CategoryResponse;
import com.fenlaza.toncab.model.City;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.model.EstimateFareModel;
import com.fenlaza.toncab.model.PickDropSelectionModel;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.model.mapHelper.DirectionFinder;
import com.fenlaza.toncab.model.mapHelper.DirectionFinderListener;
import com.fenlaza.toncab.model.mapHelper.RouteNew;
import com.fenlaza.toncab.model.mapHelper.google_place_details.GooglePlaceDetailsGeometry;
import com.fenlaza.toncab.model.mapHelper.model.PlacePredictions;
import com.fenlaza.toncab.modules.favDriverModule.FavouriteDriverSelectionActivity;
import com.fenlaza.toncab.modules.newAuthModule.main.ProfileActivity;
import com.fenlaza.toncab.modules.paymentModule.stripeModule.CardModule.Data;
import com.fenlaza.toncab.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.fenlaza.toncab.modules.rentalOutstationModule.adapter.AutoCompleteLocationAdapter;
import com.fenlaza.toncab.modules.rentalOutstationModule.adapter.CategoriesAdapter;
import com.fenlaza.toncab.modules.rentalOutstationModule.model.AutoCompleteAddress;
import com.fenlaza.toncab.modules.walletNewModule.model.ExcDt;
import com.fenlaza.toncab.utils.AppUtil;
import com.fenlaza.toncab.utils.KeyboardUtils;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.custom.dateTimePicker.SingleDateAndTimePicker;
import com.fenlaza.toncab.utils.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TripBookingOutstationActivity extends BaseActivity implements DirectionFinderListener {
    private static final String TAG = TripBookingOutstationActivity.class.getSimpleName();
    private static final int REQUEST_CODE_FAV_DRIVER_SELECTION = 734;
    /**
     * Pickup, drop and route state taken from the Controller in onCreate; every step here reads
     * and changes it, and it is cleared only after a trip is saved.
     */
    private PickDropSelectionModel pickDropModel = null;
    private ActivityBookingOutstationBinding binding;
    public Controller controller;
    private CategoriesAdapter categoryAdapter;
    /**
     * flag gates autocomplete: the text watchers query suggestions only while it is true. It is
     * set false before the code writes a chosen or restored address into a field, so that write
     * does not fetch suggestions, and each watcher run sets it back to true. isCalling blocks a
     * second save request until the first one answers.
     */
    private boolean flag = false, isCalling = false;
    /**
     * Start and end dates as strings in the server's GMT format, sent with the save request;
     * validDetails treats null as not chosen.
     */
    private String tripdate = null, tripEndDate = null;
    /**
     * City whose area holds the pickup point. Null means no served city, which leaves the category
     * list empty and blocks route, estimate, payment choice and booking.
     */
    private City city = null;
    /**
     * Chosen dates as Date objects. checkValidate needs the start, and for a round trip also the
     * end, before it asks for an estimate.
     */
    private Date scheduledDate, scheduledEndDate;
    /**
     * Only one picker dialog is kept; opening either date field dismisses the previous picker
     * first.
     */
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    /**
     * Filled by setBookingPrice as the day count times the category's per-day price, with city tax
     * added for fareAmount.
     */
    private double baseFare;
    private double fareAmount;

    /**
     * Shared by every suggestion adapter: the tapped row's tag carries the AutoCompleteAddress,
     * which holds the place and whether it is meant for pickup or drop.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object object = view.getTag();
            AutoCompleteAddress autoCompleteAddress = (AutoCompleteAddress) object;

            if (autoCompleteAddress != null) {
                showProgress();
                // After a suggestion is picked, both suggestion lists are hidden whenever the soft
                // keyboard appears again.
                KeyboardUtils.addKeyboardToggleListener(TripBookingOutstationActivity.this, new KeyboardUtils.SoftKeyboardToggleListener() {
                    @Override
                    public void onToggleSoftKeyboard(boolean isVisible) {
                        Log.d("keyboard", "keyboard visible: " + isVisible);
                        if (isVisible) {
                            binding.rvPickupAddress.setVisibility(View.GONE);
                            binding.rvDropAddress.setVisibility(View.GONE);
                        }
                    }
                });
                callPlaceDetailsApi(autoCompleteAddress);
            }
        }
    };
    /**
     * Makes the next text watcher run return at once. It is set before the code clears the pickup
     * field, so that clear does not reset the model a second time. Both watchers share it, so
     * whichever fires first consumes it.
     */
    private boolean isFromBackend = false;
    /**
     * Last location from onLocationChanged; when set, it biases autocomplete results toward that
     * point.
     */
    private Location location = null;
    /**
     * Kept so the same alert is not opened twice, and so processAfterTripCreated and the timer can
     * tell whether the success dialog is still up.
     */
    private AlertDialog successPopup = null, negaviteBalancePopup = null;
    /**
     * True while an estimate request is in flight, so fareEstimate returns early instead of
     * sending a second one.
     */
    private boolean isEstimateLoading;
    /**
     * Pay mode sent as trip_pay_mode. paymentMethod is the card object and is set only through
     * setPayMode, where Card without a method falls back to Cash.
     */
    public String payMode = "Cash";
    public Data paymentMethod = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBookingOutstationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();

        // The selection model lives in Controller, so a pickup or drop chosen on an earlier screen
        // arrives here already filled.
        pickDropModel = controller.getPickDropSelectionModelObserver();

        binding.notiBack.setOnClickListener(v -> onBackPressed());

        // getAllView must run before the restore below. It wires the click handlers, sets up the
        // suggestion lists and creates the first, empty category adapter that later steps read.
        getAllView();

        setLocalizeData();
        // Runs before any date or city is set, so at this point it always zeroes both fares.
        setBookingPrice();

        // Tapping a field sets flag, so typing there queries suggestions.
        binding.etDropAddress.setOnClickListener(view -> {
            binding.etDropAddress.setCursorVisible(true);
            flag = true;
        });

        binding.etPickupAddress.setOnClickListener(view -> {
            binding.etPickupAddress.setCursorVisible(true);
            flag = true;
        });

        binding.etPickupAddress.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Swallows the single event caused by onPickUpCencelClicked clearing the field.
                if (isFromBackend) {
                    isFromBackend = false;
                    return;
                }
                Log.e("afterTextChanged=", s.toString());
                // A blank field deselects pickup in the model and rechecks, which redraws the
                // categories without an estimate.
                if (s == null || s.equals(":") || s.toString().trim().length() == 0) {
                    binding.rvPickupAddress.setVisibility(View.GONE);
                    binding.rvDropAddress.setVisibility(View.GONE);
                    pickDropModel.setPickData(false, null, null);
                    checkValidate();
                } else {
                    // Only user typing, with flag true, queries suggestions; programmatic writes
                    // set flag false first.
                    if (flag) {
                        fetchAddress(getPlaceAutoCompleteUrl(s.toString().trim()), true);
                    }
                }
                // The clear button is enabled whenever the field holds any text.
                manageButton(true, !s.toString().isEmpty());
                flag = true;
            }
        });
        binding.etDropAddress.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rules as the pickup watcher, applied to the drop field: clearing it
                // deselects the drop in the model and rechecks.
                if (isFromBackend) {
                    isFromBackend = false;
                    return;
                }
                Log.e("afterTextChanged=", s.toString());
                if (s == null || s.equals(":") || s.toString().trim().length() == 0) {
                    binding.rvPickupAddress.setVisibility(View.GONE);
                    binding.rvDropAddress.setVisibility(View.GONE);
                    pickDropModel.setDropData(false, null, null);
                    checkValidate();
                } else {
                    if (flag) {
                        fetchAddress(getPlaceAutoCompleteUrl(s.toString().trim()), false);
                    }
                }
                manageButton(false, !s.toString().isEmpty());
                flag = true;
            }
        });

        // Restores a pickup chosen elsewhere without querying suggestions, then loads the
        // categories for its city.
        if (pickDropModel.isPickUpSelected) {
            flag = false;
            binding.etPickupAddress.setText(pickDropModel.pickUpAddress);
            getCurrentCityCategories(pickDropModel.pickUpLatLng);
        }

        // A restored drop only fills the field. The route is fetched later, once getCategory has
        // categories to show and finds no route.
        if (pickDropModel.isDropSelected) {
            flag = false;

            binding.etDropAddress.setText(pickDropModel.dropAddress);
        }

        // Sets both clear buttons to match the restored state.
        manageButton(true, pickDropModel.isPickUpSelected);
        manageButton(false, pickDropModel.isDropSelected);
    }

    /**
     * Clears the drop and the stored route, then rechecks so estimates disappear. The field is
     * cleared without isFromBackend, so the drop watcher also runs, sets the drop data to null and
     * rechecks again.
     */
    void onDropCancelClicked() {
        Utils.hideKeyboard(this);
        manageButton(false, false);
        pickDropModel.setDropData(false, "", null);
        binding.etDropAddress.setText("");
        pickDropModel.setRoutePolyline(null);
        checkValidate();

        Log.d("MainScreenSearch", "onCancelTrip: onDropCancelClicked: ");
    }

    /**
     * Clears the pickup and its city. isFromBackend is set so the watcher skips the cleared text.
     * city is nulled here because no watcher run does it, so checkValidate then shows an empty
     * category list.
     */
    void onPickUpCencelClicked() {
        Utils.hideKeyboard(this);
        manageButton(true, false);
        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
        pickDropModel.setPickData(false, "", null);
        isFromBackend = true;
        binding.etPickupAddress.setText("");
        city = null;
        pickDropModel.setRoutePolyline(null);
        checkValidate();

        Log.d("MainScreenSearch", "onCancelTrip: onPickUpCencelClicked: ");
    }

    /**
     * Asks DirectionFinder for a route between pickup and drop, but only when both are chosen and
     * a city is known. Coordinates go as "lat,lng" strings, and the answer arrives in
     * onDirectionFinderSuccess.
     */
    private void getRouteData() {
        if (pickDropModel.isPickUpSelected && pickDropModel.isDropSelected && city != null) {
            try {
                showProgress();

                new DirectionFinder(
                        this,
                        this,
                        pickDropModel.pickUpLatLng.latitude + "," + pickDropModel.pickUpLatLng.longitude,
                        pickDropModel.dropUpLatLng.latitude + "," + pickDropModel.dropUpLatLng.longitude).execute();
            } catch (Exception e) {
                hideProgress();
                Log.e(TAG, "getRouteData: " + e.getMessage(), e);
            }
        } else {
            // Hides any progress shown by the caller when the preconditions are not met.
            hideProgress();
        }
    }

    @Override
    public void onBackPressed() {

        // Back first collapses an open promo input back to the apply-coupon link. Only when that
        // input is closed does back finish the screen.
        if (binding.promoLayoutIncludeId.farePromoLayout.getVisibility() == View.VISIBLE) {
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    public void getCurrentCityCategories(LatLng latLng) {
        // Clearing the route first means any later estimate waits for a fresh route for the new
        // point.
        pickDropModel.setRoutePolyline(null);
        try {
            // Without constants or a city list nothing is resolved, and city keeps its previous
            // value.
            if (controller.getConstantsList() == null || controller.getConstantsList().size() <= 0) {
                return;
            }

            if (controller.getCities() == null) {
                return;
            }

            // The old city is kept to decide below whether the cached categories still fit.
            City oldCity = city;

            city = null;
            List<City> cities = controller.getCities();

            // With several cities, the first whose geofence contains the point wins. A single city
            // is used only if the point lies inside its fence, or always when it has no fence. An
            // empty list leaves city null.
            if (cities.size() > 0) {
                if (cities.size() > 1) {
                    for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).isPoint(latLng)) {
                            city = cities.get(i);
                            Log.d(TAG, "getCurrentCityCategories: containsLocation");

                            break;
                        }
                    }
                } else if (cities.get(0).getGeoFenceCordsMultiPolygon() != null && !cities.get(0).getGeoFenceCordsMultiPolygon().isEmpty()) {
                    if (cities.get(0).isPoint(latLng)) {
                        city = cities.get(0);
                        Log.d(TAG, "getCurrentCityCategories: containsLocation");
                    }
                } else {
                    city = controller.getCities().get(0);
                }
            }

            if (city != null) {
                // A point inside a red zone is treated as outside every city.
                boolean isRedZone = Utils.isInRedZone(latLng);
                if (isRedZone) {
                    city = null;
                }
            }

            // No city gives an empty list. The same city as before, or a new city with no id,
            // reuses the cached category response without a network call. Any other city triggers
            // a fetch.
            if (city == null) {
                getCategory(new ArrayList<>());
            } else if (oldCity != null && (city.getCity_id() == null || city.getCity_id().equals(oldCity.getCity_id()))) {
                List<CategoryActor> catList = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
                getCategory(CategoryResponse.getOutstationCatagories(catList));
            } else {
                getCategories();
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentCityCategories: " + e.getMessage(), e);
        }
    }

    /**
     * Central recheck, run after every change of place, date, trip type or route. With pickup,
     * drop, a route and the needed dates all present it asks for an estimate. Otherwise it redraws
     * categories from the cache, or an empty list when there is no city, which drops any estimate
     * shown.
     */
    private void checkValidate() {
        boolean isDateValid;

        // A round trip needs both dates; a single trip needs only the start.
        if (binding.rgTripType.getCheckedRadioButtonId() == R.id.rbRound) {
            isDateValid = scheduledDate != null && scheduledEndDate != null;
        } else {
            isDateValid = scheduledDate != null;
        }

        if (pickDropModel.isPickUpSelected && pickDropModel.isDropSelected && pickDropModel.isShortestRouteAvailable() && isDateValid) {
            fareEstimate();
        } else if (city != null) {
            List<CategoryActor> catList = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
            getCategory(CategoryResponse.getOutstationCatagories(catList));
        } else {
            getCategory(new ArrayList<>());
        }
    }

    /**
     * Sends route, places, trip type, city and any promo text to the estimate endpoint, and stores
     * the answer per category on the adapter's items.
     */
    protected void fareEstimate() {
        // Without a drop or a route, the drop is reset and the user is prompted for a destination.
        if (!(pickDropModel.isDropSelected && pickDropModel.dropUpLatLng != null && pickDropModel.isShortestRouteAvailable())) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"), Toast.LENGTH_SHORT).show();
            onDropCancelClicked();

            return;
        }

        if (isEstimateLoading) {
            return;
        }

        RouteNew route = pickDropModel.getShortestRoute();

        // Divides the duration value by 60 and scales the distance value by 0.001 before
        // converting it to the city's unit; for example, 754 becomes 12.57 minutes and 12500
        // becomes 12.5.
        double minuts = route.getDuration().getValue() / 60.0;
        double distanceInUnit = controller.convertDistanceKmToUnit(route.getDistance().getValue() * 0.001, city.getCity_id());

        showProgress();

        User loggedUser = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();

        // Credentials are added only for a logged-in user; the rest of the request is built either
        // way.
        if (loggedUser != null) {
            params.put("api_key", loggedUser.getApiKey());
            params.put("user_id", loggedUser.getUserId());
        }

        params.put("trip_distance", controller.formatDistanceValueForServer(distanceInUnit));
        params.put("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
        params.put("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
        params.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
        params.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
        params.put("trip_to_loc", pickDropModel.dropAddress);
        params.put("trip_from_loc", pickDropModel.pickUpAddress);
        // trip_date here carries the current time, not the chosen start date.
        params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());

        // The polyline is sent only when it holds real text, so empty text and the literal "null"
        // are skipped.
        if (route.getPolyline() != null && !route.getPolyline().isEmpty() && !route.getPolyline().equalsIgnoreCase("null")) {
            params.put("polyline", route.getPolyline());
        }

        // round partial minutes up
        if (minuts - (int) minuts > 0) {
            // For example, 12.57 becomes 13, while exactly 12.0 stays 12.
            minuts = ((int) minuts) + 1;
        }
        params.put("trip_hrs", controller.formatTimeValueForServer(minuts));

        String promo_code = binding.promoLayoutIncludeId.fareEtPromocode.getText().toString();
        if (promo_code != null && !promo_code.trim().isEmpty()) {
            params.put("promo_code", promo_code);
        }

        // is_round is "1" only while the round-trip button is checked.
        params.put("is_round", binding.rgTripType.getCheckedRadioButtonId() == R.id.rbRound ? "1" : "0");
        params.put("city_id", city.getCity_id());

        // Set just before sending and cleared first thing in the callback, whether the call
        // succeeded or failed.
        isEstimateLoading = true;

        WebService.executeRequest(this, params, "https://api.ridehail.example/api/v1/tripapi/estimateoutstationtripfare?", (data, isUpdate, error) -> {
            hideProgress();
            isEstimateLoading = false;
            if (isUpdate) {
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    JSONObject responseJson = jsonObject.getJSONObject("response");
                    // The response object is keyed by category id. A category whose id is missing
                    // or null keeps its old estimate, and an entry that fails to parse is skipped
                    // silently.
                    for (int i = 0; i < categoryAdapter.getCatagories().size(); i++) {
                        CategoryActor categoryActor = categoryAdapter.getCatagories().get(i);
                        String categoryId = categoryActor.getCategory_id();

                        if (responseJson.has(categoryId) && !responseJson.isNull(categoryId)) {
                            try {
                                String jsonObjCatStr = responseJson.getString(categoryAdapter.getCatagories().get(i).getCategory_id());
                                EstimateFareModel estimateFareModel = new Gson().fromJson(jsonObjCatStr, EstimateFareModel.class);

                                if (estimateFareModel != null) {

                                    // The pay amount is converted with the city's currency rate to
                                    // give the rider amount. The rate, both currencies and both
                                    // city ids are packed into an ExcDt, which callTripApi later
                                    // sends inside est_data.
                                    double amountToPay = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimateFareModel.getTripPayAmount()), city.getCityId());
                                    estimateFareModel.setrCurr(controller.currencyPGUnit(loggedUser.getCity_id()));
                                    estimateFareModel.setRiderAmt(amountToPay + "");
                                    estimateFareModel.setCurrMultiplier(controller.getExchangeRate(city.getCityId()) + "");

                                    try {
                                        JSONObject obj = new JSONObject();
                                        obj.put("u_pg_currency", controller.currencyPGUnit(loggedUser.getCity_id()));
                                        obj.put("u_currency", controller.currencyUnit(loggedUser.getCity_id()));
                                        obj.put("u_city_id", loggedUser.getCity_id());
                                        obj.put("pg_currency", controller.currencyPGUnit(city.getCityId()));
                                        obj.put("city_id", city.getCityId());
                                        obj.put("currency", controller.currencyUnit(city.getCityId()));
                                        obj.put("exchange_rate", controller.getExchangeRate(city.getCityId()));
                                        obj.put("rider_amt", amountToPay);
                                        estimateFareModel.setExcDt(new Gson().fromJson(obj.toString(), ExcDt.class));
                                    } catch (Exception e) {
                                        Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
                                    }
                                }

                                categoryAdapter.getCatagories().get(i).setEstimateFareModel(estimateFareModel);

                            } catch (Exception e) {

                            }
                        }
                    }

                    if (categoryAdapter != null) {
                        categoryAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();
                }
            }

            // Whatever the result, the promo input collapses back to the coupon link.
            setupApplyCouponButton();
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);

            // A successful call with promo text marks the coupon as applied and stores it in the
            // adapter. Otherwise the field is reset to the adapter's stored code, so a failed
            // attempt reverts to the last applied code.
            if (isUpdate && !binding.promoLayoutIncludeId.fareEtPromocode.getText().toString().isEmpty()) {
                categoryAdapter.setPromo(binding.promoLayoutIncludeId.fareEtPromocode.getText().toString());
                binding.promoLayoutIncludeId.ivClearPromo.setVisibility(View.VISIBLE);
                binding.promoLayoutIncludeId.applyCoupon.setText(Localizer.getLocalizerString("k_r25_s3_coupon_applied"));
                Typeface type = Typeface.createFromAsset(getAssets(), "Karla-Bold.ttf");
                binding.promoLayoutIncludeId.applyCoupon.setTypeface(type);
            } else {
                binding.promoLayoutIncludeId.fareEtPromocode.setText(categoryAdapter.getPromoCode());
                binding.promoLayoutIncludeId.ivClearPromo.setVisibility(View.GONE);
                binding.promoLayoutIncludeId.applyCoupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
                Typeface type = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
                binding.promoLayoutIncludeId.applyCoupon.setTypeface(type);
            }
        });
    }

    /**
     * Builds a Google Places Autocomplete URL for the typed text. The input is trimmed and
     * URL-encoded as UTF-8, so "Main St" becomes "Main+St". A known location is added as a bias
     * with radius 500, followed by the selected language (default "en") and the key from the
     * "gkey" constant.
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
            urlString.append("&location=").append(location.getLatitude()).append(",").append(location.getLongitude());
        }

        String language = Controller.getInstance().pref.getSelectedLanguage("en");

        urlString.append("&radius=500");
        urlString.append("&language=").append(language);


        String apiKey = controller.getConstantsValueForKey("gkey");
        urlString.append("&key=" + apiKey);
        // The logged copy masks the key.
        Log.d("FINAL URL:::   ", urlString.toString().replace("&key=" + apiKey, "&key=***"));

        return urlString.toString();
    }

    /**
     * Turns a picked suggestion into coordinates by asking the Google Geocoding API about its
     * place id, then stores the place as pickup or drop. Only an "OK" status with at least one
     * result changes anything. "OVER_QUERY_LIMIT" shows the service's message, and other statuses
     * are ignored.
     */
    private void callPlaceDetailsApi(AutoCompleteAddress autoCompleteAddress) {
        if (autoCompleteAddress == null || autoCompleteAddress.getAddress() == null) {
            return;
        }
        showProgress();

        String url = "https://maps.googleapis.com/maps/api/geocode/json?place_id=" + autoCompleteAddress.getAddress().getPlaceID() + "&key=" + controller.getConstantsValueForKey("gkey") + "&language=" + Controller.getInstance().pref.getSelectedLanguage("en");

        WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap(), url, 60000, "tag", true, false, null, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgress();
                if (isUpdate) {
                    try {
                        JSONObject result = new JSONObject(data.toString());

                        String status = result.getString("status");
                        if (status.equalsIgnoreCase("OK")) {
                            String formatedAddress = "";

                            if (result.has("results")) {
                                JSONArray array = result.getJSONArray("results");
                                if (array.length() > 0) {
                                    JSONObject place = array.getJSONObject(0);
                                    formatedAddress = place.optString("formatted_address");
                                    // Only the first result's geometry location is used.
                                    GooglePlaceDetailsGeometry geometry = new Gson().fromJson(place.getJSONObject("geometry").toString(), GooglePlaceDetailsGeometry.class);

                                    LatLng latLng = new LatLng(geometry.getLocation().getLat(), geometry.getLocation().getLng());

                                    binding.rvPickupAddress.setVisibility(View.GONE);
                                    binding.rvDropAddress.setVisibility(View.GONE);
                                    // flag goes false so writing the description into the field
                                    // does not query suggestions again.
                                    flag = false;

                                    if (autoCompleteAddress != null && autoCompleteAddress.getAddress() != null) {
                                        // A pickup leads to the city and category lookup. A drop
                                        // leads to a route request, whose success runs
                                        // checkValidate and so the estimate.
                                        if (autoCompleteAddress.isPickup()) {
                                            binding.etPickupAddress.setText(autoCompleteAddress.getAddress().getPlaceDesc());
                                            pickDropModel.setPickData(true, autoCompleteAddress.getAddress().getPlaceDesc(), latLng);
                                            getCurrentCityCategories(pickDropModel.pickUpLatLng);
                                        } else {
                                            binding.etDropAddress.setText(autoCompleteAddress.getAddress().getPlaceDesc());
                                            pickDropModel.setDropData(true, autoCompleteAddress.getAddress().getPlaceDesc(), latLng);
                                            getRouteData();
                                        }
                                    } else {
                                        if (autoCompleteAddress.isPickup()) {
                                            binding.etPickupAddress.setText(pickDropModel.pickUpAddress);
                                        } else {
                                            binding.etDropAddress.setText(pickDropModel.dropAddress);
                                        }
                                    }
                                }
                            }
                        } else if (status.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                            Toast.makeText(TripBookingOutstationActivity.this, result.getString("error_message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * Geocodes free text with the platform Geocoder and returns the first match's coordinates. It
     * returns null when the result is null, and also when the list is empty or the lookup throws,
     * because those cases end in the catch. The lookup runs on the calling thread between show and
     * hide progress.
     */
    public LatLng getLocationFromAddress(String strAddress) {
        showProgress();
        Geocoder coder = new Geocoder(this);
        List<Address> address;
        LatLng p1 = null;
        try {
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }
            Address location = address.get(0);
            location.getLatitude();
            location.getLongitude();
            p1 = new LatLng(location.getLatitude(), location.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hideProgress();
        }
        return p1;
    }

    /**
     * Runs an autocomplete request and fills the pickup or drop suggestion list with a new adapter
     * that reports taps to onClickListener.
     */
    private void fetchAddress(String result, boolean isPickup) {
        Map<String, String> params = new HashMap<>();

        WebService.executeRequestThirdParty(this, Request.Method.GET, params, result.trim(), 60000, "tag", true, false, null, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                if (isUpdate) {
                    try {
                        PlacePredictions predictions = new Gson().fromJson(data.toString(), PlacePredictions.class);
                        if (predictions != null) {
                            if (isPickup) {
                                // Suggestions are shown only if there are any and the field still
                                // holds text, so a reply that arrives after the field was cleared
                                // keeps the list hidden.
                                if (predictions.getPlaces().size() >= 1 && binding.etPickupAddress.getText().toString().trim().length() != 0) {
                                    binding.rvPickupAddress.setVisibility(View.VISIBLE);
                                    AutoCompleteLocationAdapter customAutoLocationAdapter = new AutoCompleteLocationAdapter(TripBookingOutstationActivity.this, predictions.getPlaces(), isPickup);
                                    customAutoLocationAdapter.setOnClickListener(onClickListener);
                                    binding.rvPickupAddress.setAdapter(customAutoLocationAdapter);
                                    customAutoLocationAdapter.notifyDataSetChanged();

                                    // When the typed text matches a suggestion's text exactly,
                                    // ignoring case, the keyboard is hidden.
                                    for (int i = 0; i < predictions.getPlaces().size(); i++) {
                                        if (binding.etPickupAddress.getText().toString().equalsIgnoreCase(predictions.getPlaces().get(i).toString())) {
                                            Utils.hideKeyboard(TripBookingOutstationActivity.this);
                                        }
                                    }
                                } else {
                                    binding.rvPickupAddress.setVisibility(View.GONE);
                                    binding.rvDropAddress.setVisibility(View.GONE);
                                }
                            } else {
                                // Same rules for the drop field. An empty reply or a cleared field
                                // hides both lists.
                                if (predictions.getPlaces().size() >= 1 && binding.etDropAddress.getText().toString().trim().length() != 0) {
                                    binding.rvDropAddress.setVisibility(View.VISIBLE);
                                    AutoCompleteLocationAdapter customAutoLocationAdapter = new AutoCompleteLocationAdapter(TripBookingOutstationActivity.this, predictions.getPlaces(), isPickup);
                                    customAutoLocationAdapter.setOnClickListener(onClickListener);
                                    binding.rvDropAddress.setAdapter(customAutoLocationAdapter);
                                    customAutoLocationAdapter.notifyDataSetChanged();

                                    for (int i = 0; i < predictions.getPlaces().size(); i++) {
                                        if (binding.etDropAddress.getText().toString().equalsIgnoreCase(predictions.getPlaces().get(i).toString())) {
                                            Utils.hideKeyboard(TripBookingOutstationActivity.this);
                                        }
                                    }
                                } else {
                                    binding.rvPickupAddress.setVisibility(View.GONE);
                                    binding.rvDropAddress.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fills labels and hints from Localizer and marks the outstation tab as the current one, with
     * a transparent background and white text.
     */
    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_9_s40_outstation"));
        binding.btnContinue.setText(Localizer.getLocalizerString("k_r4_s3_book_rride"));
        binding.tvPickupAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_1_s11_pickup_n_loc")));
        binding.tvDropAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_11_s8_search_drop_location")));
        binding.tvTripDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_date")));
        binding.etTripDate.setText(Localizer.getLocalizerString("k_3_s40_plz_slct_start_date"));
        binding.rbSingle.setText(Localizer.getLocalizerString("k_1_s40_sngl_trp"));
        binding.rbRound.setText(Localizer.getLocalizerString("k_1_s40_rnd_trp"));
        binding.tvTripEndDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_4_s40_end_date")));
        binding.etTripEndDate.setText(Localizer.getLocalizerString("k_5_s40_plz_slct_end_date"));
        binding.etPickupAddress.setHint(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
        binding.etDropAddress.setHint(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));
        binding.tripTypesIncludeId.tvBookingOutstation.setBackgroundResource(R.color.transparent);
        binding.tripTypesIncludeId.tvBookingOutstation.setTextColor(getResources().getColor(R.color.white_new));


        binding.tripTypesIncludeId.tvBookingNow.setText(Localizer.getLocalizerString("k_10_s40_booking"));
        binding.tripTypesIncludeId.tvBookingRental.setText(Localizer.getLocalizerString("k_9_s40_rental"));
        binding.tripTypesIncludeId.tvBookingOutstation.setText(Localizer.getLocalizerString("k_9_s40_outstation"));

        setupTripTypes();
    }

    private void setupTripTypes() {
        binding.tripTypesIncludeId.layoutTypes.setVisibility(View.VISIBLE);

        // The rental tab is shown only when both the "er" check and the "app_er" feature pref are
        // true.
        boolean isRentalEnabled = WebService.check("er") && controller.pref.isFeatureEnabled("app_er");

        binding.tripTypesIncludeId.tvBookingRental.setVisibility(!isRentalEnabled ? View.GONE : View.VISIBLE);
    }

    /**
     * Fetches categories for the current city, caches the raw response in prefs for
     * getCurrentCityCategories and checkValidate to reuse, and shows the outstation ones. It
     * returns without a request when city or user is missing.
     */
    private void getCategories() {
        User user = controller.getLoggedUser();
        if (controller == null || city == null || user == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        params.put("api_key", user.getApiKey());
        params.put("city_id", city.getCity_id());
        showProgress();
        controller.getCategories(this, params, true, (data, isUpdate, error) -> {
            hideProgress();
            if (isUpdate) {
                String response = data.toString();
                controller.pref.setCatagoryResponce(response);
                getCategory(CategoryResponse.getOutstationCatagories(CategoryActor.parseResponseModelList(response, CategoryActor.class)));
            }
        });
    }

    /**
     * Sorts the list, replaces the adapter and shows or hides the category and payment rows. The
     * listener passed to the adapter is empty, so this activity takes no action on a category
     * change or an estimate click.
     */
    private void getCategory(List<CategoryActor> categoryActor) {
        if (categoryActor.size() > 0) {
            Collections.sort(categoryActor, CategoryActor.comparator);
        }

        categoryAdapter = new CategoriesAdapter(categoryActor, this, city, 2, true, new CategoryChangeListener() {
            @Override
            public void onCategoryChange(CategoryActor selectedCategory) {
            }

            @Override
            public void onCategoryEstimateClick(CategoryActor category) {
            }
        }, 0);

        binding.rvCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvCategories.setItemAnimator(new DefaultItemAnimator());
        binding.rvCategories.setAdapter(categoryAdapter);
        setupApplyCouponButton();

        // An empty list hides both the category row and the pay-method row.
        if (categoryActor.size() == 0) {
            binding.layoutCategory.setVisibility(View.GONE);
            binding.tripPayModeLayoutIncludeId.layoutPayMethod.setVisibility(View.GONE);
        } else {
            binding.layoutCategory.setVisibility(View.VISIBLE);
            binding.tripPayModeLayoutIncludeId.layoutPayMethod.setVisibility(View.VISIBLE);

            // only a missing route is fetched: its answer comes back here through checkValidate
            if (!pickDropModel.isShortestRouteAvailable()) getRouteData();
        }
    }

    private void setupApplyCouponButton() {
        // The coupon link appears only when there is at least one category to price.
        binding.promoLayoutIncludeId.applyCoupon.setVisibility(categoryAdapter == null || categoryAdapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * An enabled button shows the remove icon, and its click handler from getAllView clears that
     * field; a disabled one shows the add icon.
     */
    public void manageButton(boolean isPickUpButton, boolean isEnable) {
        ImageView ivPickupDropSearch = isPickUpButton ? binding.msaIvPickupSearch : binding.msaIvDropSearch;
        ivPickupDropSearch.setImageResource(isEnable ? R.drawable.remove_loc : R.drawable.add_loc);
        (isPickUpButton ? binding.msaIvPickupSearch : binding.msaIvDropSearch).setEnabled(isEnable);
    }

    private void getAllView() {
        binding.tripPayModeLayoutIncludeId.layoutPayMethod.setOnClickListener(v -> showPaymentOptions());

        binding.msaIvPickupSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPickUpCencelClicked();
            }
        });

        binding.msaIvDropSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDropCancelClicked();
            }
        });

        binding.rvPickupAddress.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPickupAddress.setItemAnimator(new DefaultItemAnimator());

        binding.rvDropAddress.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDropAddress.setItemAnimator(new DefaultItemAnimator());

        setupPromo();

        // Hiding the promo panel first makes onBackPressed finish the screen instead of only
        // collapsing the panel.
        binding.tripTypesIncludeId.tvBookingNow.setOnClickListener(view -> {
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
            onBackPressed();
        });

        // Opens the rental screen with a scene transition, falls back to a plain start if the
        // transition cannot be built, then closes this screen.
        binding.tripTypesIncludeId.tvBookingRental.setOnClickListener(view -> {
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, TripBookingRentalActivity.class);
            try {
                ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(this, new Pair[]{null});
                startActivity(intent, activityOptions.toBundle());
            } catch (Exception exception) {
                startActivity(intent);
            }

            finish();
        });

        // Switching to single trip drops the end date. In either case the estimate is redone,
        // because is_round changes.
        binding.rgTripType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (checkId == R.id.rbRound) {
                    binding.layoutEndDate.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutEndDate.setVisibility(View.GONE);
                    scheduledEndDate = null;
                    binding.etTripEndDate.setText(String.format("%s: ", Localizer.getLocalizerString("k_5_s40_plz_slct_end_date")));
                }

                checkValidate();
            }
        });

        // Booking flow: profile check, field checks and wallet check, then the trip is saved, with
        // a favourite-driver choice first when the category has favourites.
        binding.btnContinue.setOnClickListener(view -> {
            User user = controller.getLoggedUser();

            // Unless the "endemo" check passes, a user without a phone or email is sent to
            // complete the profile.
            if (!WebService.check("endemo")) {
                if (user.getUPhone() == null || Utils.isNullOrEmpty(user.getUEmail())) {
                    showIncompleteProfilePopup();
                    return;
                }
            }

            if (validDetails()) {
                // A negative wallet blocks booking with an alert, and the stored dialog stops a
                // second alert from opening while the first one shows.
                if (controller.isUserWalletNegative()) {
                    if (negaviteBalancePopup != null && negaviteBalancePopup.isShowing()) {
                        return;
                    }
                    negaviteBalancePopup = new AlertDialog.Builder(this)
                            .setTitle(Localizer.getLocalizerString("k_33_s7_alert"))
                            .setMessage(Localizer.getLocalizerString("com_msg_wallet_outstanding"))
                            .setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    negaviteBalancePopup = null;
                                }
                            })
                            .create();
                    negaviteBalancePopup.show();
                    return;
                }

                // Disabled against double taps. callTripApi, or the favourite-driver result
                // handler, enables it again when the save does not go through.
                binding.btnContinue.setEnabled(false);

                String pickUpLoc = binding.etPickupAddress.getText().toString(), dropUpLoc = binding.etDropAddress.getText().toString();

                CategoryActor categoryActor = categoryAdapter.getCatagoriesSelected();

                if (city != null) {
                    String categoryId = categoryAdapter.getCatagoriesSelected().getCategory_id();

                    // If favourite drivers exist for the selected category, the user picks one
                    // first; otherwise the trip is saved without a driver.
                    if (controller.getFavDriversResponse(categoryId).size() > 0) {
                        showFavDriverSelectionPage(categoryId);
                    } else {
                        callTripApi(null);
                    }
                } else {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.etTripDate.setOnClickListener(view -> {
            if (singleDateTimePicker != null) {
                singleDateTimePicker.dismiss();
                singleDateTimePicker = null;
            }

            // The earliest start is now plus the "out_time" constant in minutes; for example, 120
            // at 10:00 gives 12:00.
            int minutes = Integer.parseInt(controller.getConstantsValueForKey("out_time"));
            Calendar date = Calendar.getInstance();
            date.add(Calendar.MINUTE, minutes);

            singleDateTimePicker = new SingleDateAndTimePickerDialog.Builder(this)
                    .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                        @Override
                        public void onDisplayed(SingleDateAndTimePicker picker) {
                            // The minimum and default dates are set again 500 ms after the dialog
                            // is displayed, on top of the builder values.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    picker.setMinDate(date.getTime());
                                    picker.setDefaultDate(date.getTime());
                                }
                            }, 500);
                        }
                    })
                    .curved()
                    .mustBeOnFuture()
                    .title(Localizer.getLocalizerString("k_3_s40_plz_slct_start_date"))
                    .mainColor(getResources().getColor(R.color.text_color_black_new))
                    .minDateRange(date.getTime())
                    .defaultDate(date.getTime())
                    .listener((Date date1) -> {
                        Calendar now = Calendar.getInstance();

                        // A start later than a chosen end date is refused. Otherwise any time not
                        // in the past is accepted, and the date, its server string and the label
                        // are updated before rechecking.
                        if (scheduledEndDate != null && scheduledEndDate.before(date1)) {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_6_s40_plz_slct_bfr_end_date"), Toast.LENGTH_SHORT).show();
                        } else if (date1.getTime() >= now.getTimeInMillis()) {
                            scheduledDate = date1;
                            tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat(date1);
                            binding.etTripDate.setText(Utils.convertServerDateToAppLocalDate(tripdate));
                            checkValidate();
                        } else {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_r31_s8_select_future_date"), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build();
            singleDateTimePicker.display();
        });

        binding.etTripEndDate.setOnClickListener(view -> {
            if (singleDateTimePicker != null) {
                singleDateTimePicker.dismiss();
                singleDateTimePicker = null;
            }
            // The end picker needs a start date first and offers that start as its minimum and
            // default.
            if (scheduledDate == null) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_7_s40_plz_slct_start_date_fst"), Toast.LENGTH_SHORT).show();
                return;
            }

            singleDateTimePicker = new SingleDateAndTimePickerDialog.Builder(this)
                    .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                        @Override
                        public void onDisplayed(SingleDateAndTimePicker picker) {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    picker.setMinDate(scheduledDate);
                                    picker.setDefaultDate(scheduledDate);
                                }
                            }, 500);
                        }
                    })
                    .curved()
                    .mustBeOnFuture()
                    .title(Localizer.getLocalizerString("k_5_s40_plz_slct_end_date"))
                    .mainColor(getResources().getColor(R.color.text_color_black_new))
                    .minDateRange(scheduledDate)
                    .defaultDate(scheduledDate)
                    .listener((Date date1) -> {
                        Calendar now = Calendar.getInstance();
                        now.setTime(scheduledDate);
                        // An end equal to or after the start is accepted; for example, with a
                        // start at 10:00, an end at 09:59 the same day is refused.
                        if (date1.getTime() >= now.getTimeInMillis()) {
                            scheduledEndDate = date1;
                            tripEndDate = AppUtil.getCurrentDateInGMTZeroInServerFormat(date1);
                            binding.etTripEndDate.setText(Utils.convertServerDateToAppLocalDate(tripEndDate));
                            checkValidate();
                        } else {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_8_s40_plz_slct_ftr_start_date"), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build();
            singleDateTimePicker.display();
        });

        // An initial empty list creates the adapter that fareEstimate, validDetails and
        // setBookingPrice read.
        getCategory(new ArrayList<>());
        setupApplyCouponButton();
    }

    /**
     * Kept so the incomplete-profile alert is shown at most once at a time.
     */
    AlertDialog incompleteProfilePopupDialog = null;

    /**
     * Non-cancelable alert whose OK button opens the profile screen; the booking is not resumed
     * afterwards.
     */
    private void showIncompleteProfilePopup() {
        if (incompleteProfilePopupDialog != null && incompleteProfilePopupDialog.isShowing()) {
            return;
        }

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
     * Wires the three promo controls. The coupon link opens the input and the keyboard, the apply
     * button reprices with the typed code, and the clear icon empties the code and reprices
     * without it.
     */
    private void setupPromo() {
        binding.promoLayoutIncludeId.fareApplyPromo.setText(Localizer.getLocalizerString("k_r45_s3_apply"));
        binding.promoLayoutIncludeId.fareEtPromocode.setHint(Localizer.getLocalizerString("k_r49_s3_enter_valid_promo_code"));

        binding.promoLayoutIncludeId.applyCoupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
        Typeface type = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
        binding.promoLayoutIncludeId.applyCoupon.setTypeface(type);

        binding.promoLayoutIncludeId.applyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.GONE);
                binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.VISIBLE);
                binding.promoLayoutIncludeId.fareEtPromocode.requestFocus();
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        binding.promoLayoutIncludeId.ivClearPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                categoryAdapter.setPromo("");
                binding.promoLayoutIncludeId.fareEtPromocode.setText("");
                fareEstimate();
            }
        });
        binding.promoLayoutIncludeId.fareApplyPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code collapses the input and shows a prompt without calling the server.
                if (binding.promoLayoutIncludeId.fareEtPromocode.getText().toString().length() == 0) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"), Toast.LENGTH_SHORT).show();
                    binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
                    binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
                    return;
                }

                // Hiding the keyboard throws when nothing has focus, and that exception is
                // ignored.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }
                fareEstimate();
            }
        });
    }

    /**
     * Prices a trip by inclusive calendar days. For example, a start on the 3rd and an end on the
     * 5th gives 2 + 1 = 3 days; at a per-day price of 1500 and a city tax of 5, baseFare is 4500,
     * tax 225 and fareAmount 4725. Missing dates, city or selected category zero both values.
     */
    private void setBookingPrice() {
        if (scheduledDate == null || scheduledEndDate == null || city == null || categoryAdapter.getCatagoriesSelected() == null) {
            fareAmount = 0;
            baseFare = 0;
            return;
        }

        Calendar startCal = Calendar.getInstance();
        startCal.setTime(scheduledDate);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(scheduledEndDate);

        // Calendar months start at 0, hence the +1 for LocalDate. Times of day are dropped, so
        // only calendar days count.
        LocalDate stLocal = LocalDate.of(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH) + 1, startCal.get(Calendar.DAY_OF_MONTH));
        LocalDate endLocal = LocalDate.of(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH) + 1, endCal.get(Calendar.DAY_OF_MONTH));

        long dayCount = ChronoUnit.DAYS.between(stLocal, endLocal) + 1;

        baseFare = dayCount * Double.parseDouble(categoryAdapter.getCatagoriesSelected().getCat_ppd());
        double tripTax = (baseFare * Float.parseFloat(city.getCity_tax())) / 100.0;
        fareAmount = baseFare + tripTax;
    }

    /**
     * Saves the scheduled trip with the selected category's estimate and, when given, a chosen
     * driver. On success it stores the route, notifies drivers and shows a success dialog that
     * leads to the home screen.
     */
    private void callTripApi(Driver driver) {
        if (pickDropModel == null) {
            binding.btnContinue.setEnabled(true);
            return;
        }

        // Offline, the button is re-enabled and nothing is sent.
        if (!controller.myHelper.isOnline(this)) {
            binding.btnContinue.setEnabled(true);
            Toast.makeText(this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
        } else {
            // isCalling stays true until the save answers, so repeated calls in between do
            // nothing.
            if (isCalling) {
                return;
            }

            isCalling = true;

            boolean isRoundTrip = binding.rgTripType.getCheckedRadioButtonId() == R.id.rbRound;
            User user = controller.getLoggedUser();

            Map<String, String> params = new HashMap<>();

            CategoryActor selectedCategory = categoryAdapter.getCatagoriesSelected();
            EstimateFareModel estimateFareModel = selectedCategory.getEstimateFareModel();

            RouteNew route = pickDropModel.getShortestRoute();
            double minuts = route.getDuration().getValue() / 60.0;
            // Uses the route's distance in kilometres converted to the city's unit; a round trip
            // doubles it, so 120 becomes 240.
            double distanceInUnit = controller.convertDistanceKmToUnit(route.getDistance().getDistanceInKm(), city.getCity_id());

            if (isRoundTrip) {
                distanceInUnit = distanceInUnit * 2;
            }

            String distanceUnit = controller.checkCityDistanceUnit(city.getCity_id());

            params.put("api_key", user.getApiKey());
            params.put("user_id", user.getUserId());

            if (driver != null && driver.getDriverId() != null) {
                params.put("driver_id", driver.getDriverId());
            }

            params.put("city_id", city.getCity_id());
            params.put("category_id", selectedCategory.getCategory_id());
            params.put("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
            params.put("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
            params.put("trip_search_result_addr", pickDropModel.dropAddress);
            params.put("trip_searched_addr", pickDropModel.dropAddress);
            params.put("trip_to_loc", pickDropModel.dropAddress);
            params.put("trip_status", "request");
            params.put("is_ride_later", "1");
            params.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
            params.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
            params.put("trip_date", tripdate);

            if (binding.rgTripType.getCheckedRadioButtonId() == R.id.rbRound) {
                params.put("trip_end_date", tripEndDate);
            }

            params.put("trip_from_loc", pickDropModel.pickUpAddress);
            params.put("is_share", pickDropModel.getIsRideSharing());
            params.put("trip_distance", controller.formatDistanceValueForServer(distanceInUnit));
            params.put("trip_dunit", distanceUnit);
            params.put("trip_currency", city.getCity_cur());
            params.put("tax_amt", estimateFareModel.getTaxAmt());
            params.put("trip_base_fare", estimateFareModel.getTripBaseFare());
            params.put("trip_comp_commision", estimateFareModel.getTripCompCommission());
            params.put("trip_driver_commision", estimateFareModel.getTripDriverCommission());
            params.put("trip_total_time", controller.formatTimeValueForServer(minuts));
            // Promo fields are sent only when the estimate came back with a promo code.
            if (estimateFareModel.getPromoCode() != null) {
                params.put("promo_id", estimateFareModel.getPromoId());
                params.put("trip_promo_code", estimateFareModel.getPromoCode());
                params.put("trip_promo_amt", estimateFareModel.getTripPromoAmt());
            }

            params.put("trip_pay_amount", estimateFareModel.getTripPayAmount());

            if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
                params.put("pickup_notes", pickDropModel.pickUpAddressDetails);
            }

            params.put("seats", "1");

            String objEstString = "";
            try {
                objEstString = new Gson().toJson(estimateFareModel);
            } catch (Exception e) {
                Log.e(TAG, "callTripApi: " + e.getMessage(), e);
            }

            // est_data carries the whole estimate as JSON, including the ExcDt built in
            // fareEstimate; an empty string is sent if serializing fails.
            params.put("est_data", objEstString);
            // is_oneway is the inverse of the round-trip choice.
            params.put("is_oneway", isRoundTrip ? "0" : "1");
            params.put("trip_type", "outstation");
            params.put("cat_name", selectedCategory.getCat_name());
            params.put("trip_pay_mode", payMode);
            if (paymentMethod != null) {
                params.put("pay_card", paymentMethod.getId());
            }

            showProgress();

            WebService.executeRequest(this, params, "https://api.ridehail.example/api/v1/tripapi/save?", (data, isUpdate, error) -> {
                isCalling = false;

                hideProgress();

                if (isUpdate) {
                    ParseJson parser = new ParseJson();
                    TripHistory createdTrip = parser.getTripDetails(data.toString());

                    if (createdTrip != null) {
                        controller.createReferenceForTripChat(createdTrip);

                        // Without a chosen driver, nearby drivers are searched for and notified; a
                        // chosen driver is notified directly.
                        if (driver == null) {
                            getNearbyDriversForTripAfterTripCreated(createdTrip);
                        } else {
                            sendDriverPushNotificationToDriver(createdTrip, driver);
                        }

                        addTripRoute(createdTrip.getTripId(), route.getPolyline());
                    }
                    try {
                        // The success message shows the chosen start date converted to the app's
                        // local format.
                        String strigMessage = Localizer.getLocalizerString("k_r41_s3_ride_scheduled_1")
                                + " "
                                + Utils.convertServerDateToAppLocalDate(AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate));
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        alertDialogBuilder.setMessage("" + strigMessage);
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setInverseBackgroundForced(false);
                        // The OK button and the 10-second timer both lead to
                        // processAfterTripCreated. Dismissing the dialog nulls successPopup
                        // through the dismiss listener, so after OK the timer finds null and
                        // returns. If the timer fires first, processAfterTripCreated dismisses the
                        // dialog and closes the screen.
                        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
                            dialog.dismiss();
                            processAfterTripCreated();
                        });

                        alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                successPopup = null;
                            }
                        });

                        successPopup = alertDialogBuilder.create();
                        successPopup.show();
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (successPopup == null) {
                                    return;
                                }
                                processAfterTripCreated();
                            }
                        }, 10000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed save re-enables Continue; isCalling was already reset at the top of
                    // the callback.
                    binding.btnContinue.setEnabled(true);
                }
            });
        }
    }

    /**
     * Clears the shared pick and drop info so the next booking starts empty. It then opens the
     * home screen in a new task with the old task cleared, and closes this screen. Exceptions are
     * swallowed.
     */
    private void processAfterTripCreated() {
        try {
            if (successPopup != null) {
                successPopup.dismiss();
                successPopup = null;
            }
            if (pickDropModel != null) {
                pickDropModel.clearPickAndDropInfo();
            }

            Intent intent = new Intent(this, Utils.getHomeScreenClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            finish();
        } catch (Exception e) {

        }
    }

    /**
     * Stores the route polyline against the new trip id. A null polyline is sent as empty text,
     * and the reply is only logged.
     */
    public void addTripRoute(String tripId, String polyline) {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", tripId);
        params.put("req_route_data", polyline != null ? polyline : "");

        WebService.executeRequest(this, params, "https://api.ridehail.example/api/v1/tripdataapi/addupdatedata", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                if (isUpdate) {
                    Log.d("TripRoute", data.toString());
                }
            }
        });
    }

    /**
     * Seeds the driver search. The radius list comes from the category for the trip date, or from
     * the "driver_radius" constant when that is null, empty or zero. The stored index is reset to
     * 0 and the record of notified drivers is cleared before searching from the first radius.
     */
    private void getNearbyDriversForTripAfterTripCreated(TripHistory createdTrip) {
        if (createdTrip == null) {
            return;
        }

        CategoryActor categoryActor = controller.getCategoryById(createdTrip.getCategory_id());

        String radius = controller.getConstantsValueForKey("driver_radius");
        String radiusString = categoryActor.getRadius(Utils.convertServerDateToAppLocalDateType(createdTrip.getTripDate()));

        if (Utils.isNullOrEmptyOrZero(radiusString)) {
            radiusString = radius;
        }

        controller.pref.setRadiusIndex(0);

        controller.pref.setRadiusJson(radiusString);
        controller.clearDriverListNotificationSent();

        searchNearbyDriversForTripAfterTripCreated(0, radiusString, createdTrip);
    }

    /**
     * Searches for nearby drivers at the radius for this index. When the filtered list is empty it
     * retries with the next index, and it stops when no radius exists for that index. Radii are
     * therefore tried in order until drivers are found or the list runs out; a failed request ends
     * the search.
     */
    private void searchNearbyDriversForTripAfterTripCreated(int index, String radiusString, TripHistory createdTrip) {
        User user = controller.getLoggedUser();
        if (controller == null || user == null || createdTrip == null) {
            return;
        }

        String radius = Utils.getRadiusForIndex(index, radiusString);
        if (radius != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", user.getApiKey());
            params.put("category_id", createdTrip.getCategory_id());
            params.put("lat", "" + createdTrip.getTripScheduledPickLat());
            params.put("lng", "" + createdTrip.getTripScheduledPickLng());
            params.put("miles", radius);
            params.put("city_id", createdTrip.getCity_id());

            WebService.executeRequest(this, params, "https://api.ridehail.example/api/v1/driverapi/getnearbydriverlistsver1", false, "searchNearbyDriversForTripBeforeTripCreated", (data, isUpdate, error) -> {
                if (isUpdate) {
                    List<Driver> drivers = Driver.parseResponseModelList(data.toString(), Driver.class);

                    List<Driver> filteredDrivers = controller.getFilteredDrivers(drivers);
                    if (filteredDrivers.size() > 0) {
                        sendDriverPushNotificationToAllDriver(filteredDrivers, createdTrip);
                    } else {
                        String tempRadius = Utils.getRadiusForIndex(index + 1, radiusString);
                        if (tempRadius != null) {
                            searchNearbyDriversForTripAfterTripCreated(index + 1, radiusString, createdTrip);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends one notification request for all found drivers. Ids and evn flags go as comma-joined
     * lists. Non-empty tokens are split into android, for a device type of exactly "Android", and
     * ios, for any other or missing type. The reply is ignored.
     */
    private void sendDriverPushNotificationToAllDriver(List<Driver> drivers, TripHistory createdTrip) {
        if (drivers != null && drivers.size() > 0 && createdTrip != null && createdTrip.getTripId() != null) {
            ArrayList<String> driverEvns = new ArrayList<>(), driverIds = new ArrayList<>(), androidTokens = new ArrayList<>(), iosTokens = new ArrayList<>();
            for (Driver driverInfo : drivers) {
                driverIds.add(driverInfo.getDriver_id());
                driverEvns.add(driverInfo.is_evn());
                if (driverInfo.getD_device_type() != null && driverInfo.getD_device_type().equals("Android")) {
                    if (driverInfo.getD_device_token() != null && !driverInfo.getD_device_token().equals("")) {
                        androidTokens.add(driverInfo.getD_device_token());
                    }
                } else {
                    if (driverInfo.getD_device_token() != null && !driverInfo.getD_device_token().equals("")) {
                        Log.d("driverTockenIDIos", "" + driverInfo.getD_device_token());
                        iosTokens.add(driverInfo.getD_device_token());
                    }
                }
            }

            Map<String, String> params = new HashMap<>();
            params.put("content-available", "1");
            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("message", Localizer.getLocalizerString("trip_noti_msg_request"));
            params.put("trip_id", createdTrip.getTripId());
            params.put("trip_status", "request");
            params.put("sound", Utils.getSoundFileFromStatus("request"));
            params.put("is_share", createdTrip.getIs_share());

            if (driverIds.size() > 0) {
                params.put("drivers", TextUtils.join(",", driverIds));
            }
            if (driverEvns.size() > 0) {
                params.put("driver_evn", TextUtils.join(",", driverEvns));
            }
            if (iosTokens.size() > 0) {
                params.put("ios", TextUtils.join(",", iosTokens));
            }
            if (androidTokens.size() > 0) {
                params.put("android", TextUtils.join(",", androidTokens));
            }

            params.put("data", Utils.prepareRequestData(createdTrip));
            WebService.executeRequest(this, params, "https://api.ridehail.example/api/v1/tripapi/sendnotificationontripsave?", false, (data, isUpdate, error) -> {
            });
        }
    }

    /**
     * Same request as the all-drivers version, built for the single driver the user chose.
     */
    private void sendDriverPushNotificationToDriver(TripHistory createdTrip, Driver driverInfo) {
        if (driverInfo != null && createdTrip != null && createdTrip.getTripId() != null) {
            ArrayList<String> driverEvns = new ArrayList<>(), driverIds = new ArrayList<>(), androidTokens = new ArrayList<>(), iosTokens = new ArrayList<>();
            driverIds.add(driverInfo.getDriver_id());
            driverEvns.add(driverInfo.is_evn());
            if (driverInfo.getD_device_type() != null && driverInfo.getD_device_type().equals("Android")) {
                if (driverInfo.getD_device_token() != null && !driverInfo.getD_device_token().equals("")) {
                    androidTokens.add(driverInfo.getD_device_token());
                }
            } else {
                if (driverInfo != null && driverInfo.getD_device_token() != null && !driverInfo.getD_device_token().equals("")) {
                    Log.d("driverTockenIDIos", "" + driverInfo.getD_device_token());
                    iosTokens.add(driverInfo.getD_device_token());
                }
            }

            Map<String, String> params = new HashMap<>();
            params.put("content-available", "1");
            params.put("api_key", controller.getLoggedUser().getApiKey());
            params.put("message", Localizer.getLocalizerString("trip_noti_msg_request"));
            params.put("trip_id", createdTrip.getTripId());
            params.put("trip_status", "request");
            params.put("sound", Utils.getSoundFileFromStatus("request"));
            params.put("is_share", createdTrip.getIs_share());

            if (driverIds.size() > 0) {
                params.put("drivers", TextUtils.join(",", driverIds));
            }
            if (driverEvns.size() > 0) {
                params.put("driver_evn", TextUtils.join(",", driverEvns));
            }
            if (iosTokens.size() > 0) {
                params.put("ios", TextUtils.join(",", iosTokens));
            }
            if (androidTokens.size() > 0) {
                params.put("android", TextUtils.join(",", androidTokens));
            }

            params.put("data", Utils.prepareRequestData(createdTrip));
            WebService.executeRequest(this, params, "https://api.ridehail.example/api/v1/tripapi/sendnotificationontripsave?", false, (data, isUpdate, error) -> {
            });
        }
    }

    /**
     * Checks, in order, pickup text, drop text, start date, end date (round trip only), a selected
     * category, and an estimate together with a route. The first failure shows its message and
     * returns false.
     */
    private boolean validDetails() {
        String pickupAddress = binding.etPickupAddress.getText().toString();
        String dropAddress = binding.etDropAddress.getText().toString();

        if (pickupAddress.isEmpty()) {
            binding.etPickupAddress.requestFocus();
            Toast.makeText(controller, Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (dropAddress.isEmpty()) {
            binding.etDropAddress.requestFocus();
            Toast.makeText(controller, Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (tripdate == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_slct_start_date"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (tripEndDate == null && binding.rgTripType.getCheckedRadioButtonId() == R.id.rbRound) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_5_s40_plz_slct_end_date"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (categoryAdapter.getCatagoriesSelected() == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_31_s7_select_category"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (categoryAdapter.getCatagoriesSelected().getEstimateFareModel() == null || !pickDropModel.isShortestRouteAvailable()) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_fill_all_fields"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Opens the favourite-driver picker. A returned driver is passed to callTripApi; a cancel or
     * missing data re-enables Continue.
     */
    private void showFavDriverSelectionPage(String categoryId) {
        Intent intent = new Intent(this, FavouriteDriverSelectionActivity.class).putExtra("categoryId", categoryId);
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                Driver driver = (Driver) result.getData().getSerializableExtra("driver");
                callTripApi(driver);
            } else {
                binding.btnContinue.setEnabled(true);
            }
        });
    }

    /**
     * Stored only to bias autocomplete; nothing else reacts to the change.
     */
    @Override
    public void onLocationChanged(Location location) {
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

    /**
     * Hides the progress shown by getRouteData as soon as the route request starts.
     */
    @Override
    public void onDirectionFinderStart() {
        hideProgress();
    }

    @Override
    public void onDirectionFinderSuccess(RouteNew route, int routeIndex) {
        hideProgress();
    }

    /**
     * Stores the route and rechecks; with the dates set, this leads to fareEstimate.
     */
    @Override
    public void onDirectionFinderSuccess(RouteNew route) {
        hideProgress();

        pickDropModel.setRoutePolyline(route);
        checkValidate();
    }

    /**
     * Resets to cash with no card and updates the pay row.
     */
    public void clearPayMode() {
        payMode = "Cash";
        paymentMethod = null;

        setPayMode(payMode);
    }

    /**
     * The pay sheet is built from the city's pay options, so it needs a city.
     */
    private void showPaymentOptions() {
        if (city != null) {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, city);
            actionSheetDialog.show(getSupportFragmentManager().beginTransaction(), "Action");
            actionSheetDialog.setCancelable(false);
        } else {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the payment-method screen. Only a returned card object switches to Card mode;
     * otherwise the current mode stays.
     */
    private void setPaymentMethod() {
        Intent intent = new Intent(this, PaymentMethodsActivity.class);
        intent.putExtra("isFromRide", true);
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                String paymentCard = result.getData().getStringExtra("paymentMethod");

                Data paymentMethod = (Data) result.getData().getSerializableExtra("paymentMethodObj");

                if (paymentMethod != null) {
                    setPayMode("Card", paymentMethod);
                }
            }
        });
    }

    private void setPayMode(String payMode_) {
        setPayMode(payMode_, null);
    }

    /**
     * Card without a method falls back to Cash, so setPayMode("Card") gives Cash. The label shows
     * the masked card for Card, and Utils.getPayMode's text otherwise.
     */
    private void setPayMode(String payMode_, Data paymentMethod_) {
        payMode = payMode_.equalsIgnoreCase("Card") && paymentMethod_ == null ? "Cash" : payMode_;
        paymentMethod = paymentMethod_;

        binding.tripPayModeLayoutIncludeId.tvPayMethod.setText(payMode.equalsIgnoreCase("Card") ? getPaymentMethodCardLast4() : Utils.getPayMode(payMode));
        binding.tripPayModeLayoutIncludeId.ivPayMethod.setImageResource(Utils.getPayModeIcon(payMode));
    }

    /**
     * For example, last4 "4242" gives "****4242"; with no card the text is empty.
     */
    private String getPaymentMethodCardLast4() {
        if (paymentMethod != null && paymentMethod.getCard() != null) {
            return String.format("****%s", paymentMethod.getCard().getLast4());
        }

        return "";
    }

    /**
     * Sheet listing the pay options the city allows. Each choice closes the sheet and then calls
     * back into the activity.
     */
    public static class ActionSheetDialog extends DialogFragment {
        /**
         * Held directly from the constructor; the no-argument constructor leaves activity and city
         * null.
         */
        private final TripBookingOutstationActivity activity;
        private final Controller controller;
        private final City city;
        private FragActionsheetBinding actionsheetBinding;

        public ActionSheetDialog(TripBookingOutstationActivity activity, City city) {
            this.activity = activity;
            this.city = city;
            controller = Controller.getInstance();
        }

        /** The fragment manager rebuilds a shown sheet through this one; without its activity it closes. */
        public ActionSheetDialog() {
            this(null, null);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A sheet without an activity closes itself and shows no view.
            if (activity == null) {
                dismiss();
                return null;
            }
            actionsheetBinding = FragActionsheetBinding.inflate(inflater, container, false);
            handleView();
            return actionsheetBinding.getRoot();
        }

        public void handleView() {
            // Options are matched as substrings of the city's pay options text; for example, text
            // containing "cash" and "stripe" shows Cash and Card.
            String paymentOptions = city.getCity_pay_options();

            // Wallet also needs the "ewl" check to pass.
            if (WebService.check("ewl")) {
                if (paymentOptions.contains("wallet")) {
                    actionsheetBinding.actionWallet.setVisibility(View.VISIBLE);
                } else {
                    actionsheetBinding.actionWallet.setVisibility(View.GONE);
                }
            } else {
                actionsheetBinding.actionWallet.setVisibility(View.GONE);
            }

            if (paymentOptions.contains("stripe")) {
                actionsheetBinding.actionCard.setVisibility(View.VISIBLE);
            } else {
                actionsheetBinding.actionCard.setVisibility(View.GONE);
            }

            if (paymentOptions.contains("cash")) {
                actionsheetBinding.actionCash.setVisibility(View.VISIBLE);
            } else {
                actionsheetBinding.actionCash.setVisibility(View.GONE);
            }

            actionsheetBinding.actionCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            actionsheetBinding.actionCash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    activity.setPayMode("Cash");
                }
            });
            actionsheetBinding.actionWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    activity.setPayMode("Wallet");
                }
            });

            actionsheetBinding.actionCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    activity.setPaymentMethod();
                }
            });

            actionsheetBinding.actionMainView.setOnClickListener(v -> dismiss());

            setPayWithDialogLocalizeData();
        }

        private void setPayWithDialogLocalizeData() {
            actionsheetBinding.actionSheetTitle.setText(Localizer.getLocalizerString("k_r38_s9_pay_with"));
            actionsheetBinding.actionCash.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
            actionsheetBinding.actionCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));
            actionsheetBinding.actionWallet.setText(Localizer.getLocalizerString("k_r39_s9_wallet"));
            actionsheetBinding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Uses a frameless translucent theme and marks the dialog cancelable.
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);

            setCancelable(true);
        }
    }
}
