/*
 * Runs the screen that books a recurring cab trip. The rider types pickup and drop addresses and
 * picks a place-autocomplete suggestion for each. The rider also sets repeat days, start date, end
 * date, start time, passengers, vehicle category, promo code and payment mode, then submits. A
 * chosen pickup is resolved to coordinates, which picks a geofenced city and loads that city's
 * categories; once both ends are set, a route is fetched, and the route callback runs a fare
 * estimate that is attached to every category. Selection state is shared through the
 * PickDropSelectionModel held by the Controller, alongside this activity's date, passenger and
 * payment fields. Submitting validates everything, optionally detours through favourite-driver
 * selection, posts the trip, then looks for nearby drivers over widening radii and sends them push
 * requests.
 */
package com.fenlaza.toncab.modules.recurringModule;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.BaseActivity;
import com.fenlaza.toncab.activities.FairPolicyActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityBookingRecurringBinding;
import com.fenlaza.toncab.databinding.DialogLayoutBinding;
import com.fenlaza.toncab.databinding.FragActionsheetBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.CategoryActor;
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
import com.fenlaza.toncab.modules.recurringModule.adapter.PassengersAdapter;
import com.fenlaza.toncab.modules.recurringModule.adapter.TripTypeAdapter;
import com.fenlaza.toncab.modules.recurringModule.adapter.WeekDaysAdapter;
import com.fenlaza.toncab.modules.recurringModule.model.Passenger;
import com.fenlaza.toncab.modules.recurringModule.model.TripType;
import com.fenlaza.toncab.modules.recurringModule.model.WeekDay;
import com.fenlaza.toncab.modules.rentalOutstationModule.CategoryChangeListener;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives route results as a DirectionFinderListener and last-known locations through the
 * location callbacks at the end; both feed the estimate and autocomplete flows driven from
 * onCreate.
 */
public class TripBookingRecurringActivity extends BaseActivity implements DirectionFinderListener {
    /**
     * Replaced wholesale by the list returned from PassengersActivity. An empty list blocks
     * submission, its size becomes the seats parameter, and it is checked against the chosen
     * category's seat capacity.
     */
    ArrayList<Passenger> selectedPassengersList = new ArrayList<>();
    private static final String TAG = TripBookingRecurringActivity.class.getSimpleName();
    private static final int REQUEST_CODE_PASSENGERS_SELECTION = 724;
    private static final int REQUEST_CODE_FAV_DRIVER_SELECTION = 734;
    private ActivityBookingRecurringBinding binding;
    private TripTypeAdapter tripTypeAdapter;
    private WeekDaysAdapter weekDaysAdapter;
    private CategoriesAdapter categoryAdapter;
    private TextView tvPassengers, tvTripTime, tvTripDate, tvTripEndDate, apply_coupon;
    private ScrollView parentScrollLayout;
    private RecyclerView rvCategories,rvTripType,rvWeekDays,rvPickupAddress,rvDropAddress;
    private View promo_frame,layoutPassengers,layoutCategory,layoutApplyPromo,layoutEndDate;
    public View layoutPayMethod;

    private EditText etPickupAddress, etDropAddress, etAddDetails;
    EditText fare_et_promocode;
    private Button btnContinue;
    /**
     * scheduledDate and scheduledEndDate carry the chosen days; scheduledTime carries the time of
     * day, already moved onto the start day by getPickTime. getDateWithTime merges a day with
     * scheduledTime when the request is built.
     */
    private Date scheduledDate, scheduledEndDate, scheduledTime;
    public TextView tvPayMethod;
    public ImageView ivPayMethod;
    private ImageView ivClearPromo;
    ImageView ivClearDrop;
    ImageView ivClearPickUp;
    private SingleDateAndTimePickerDialog singleDateTimePickerStartDate,singleDateTimePickerEndDate,singleDateTimePickerTime;
    private Pattern pattern = Pattern.compile("\\d+");
    /**
     * Static so other classes can read it; true only between onResume and onPause of an instance.
     */
    public static boolean isActivityOpened = false;
    /**
     * The same model object the Controller hands out, so addresses chosen on another screen show
     * up here; it is cleared after a successful booking.
     */
    private PickDropSelectionModel pickDropModel = null;
    /**
     * flag arms autocomplete: code sets it false before a programmatic setText so the text watcher
     * does not search, and taps and every handled edit set it back to true. isCalling keeps a
     * second trip request from starting while one is in flight.
     */
    private boolean flag = false, isCalling = false;
    /**
     * Resolved from the pickup point by getCurrentCityCategories; null means no service there,
     * which empties the category list and makes the payment sheet and submit show a
     * service-unavailable toast.
     */
    private City city = null;
    /**
     * While true, fareEstimate returns at once, so a second request made during loading is dropped
     * rather than queued; the request callback clears it on both success and failure.
     */
    private boolean isEstimateLoading;
    public Controller controller;

    /**
     * Shared by the pickup and drop suggestion adapters; each row's tag is an AutoCompleteAddress
     * that also records which field it belongs to, so one listener serves both lists.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();

            AutoCompleteAddress autoCompleteAddress = (AutoCompleteAddress) tag;
            // A row without a tag gives null and the tap is ignored. Otherwise each tap also
            // registers a keyboard listener that hides both suggestion lists whenever the keyboard
            // shows again.
            if (autoCompleteAddress != null) {
                showProgress();
                KeyboardUtils.addKeyboardToggleListener(TripBookingRecurringActivity.this, isVisible -> {
                    Log.d("keyboard", "keyboard visible: " + isVisible);
                    if (isVisible) {
                        binding.rvPickupAddress.setVisibility(View.GONE);
                        binding.rvDropAddress.setVisibility(View.GONE);
                    }
                });
                callPlaceDetailsApi(autoCompleteAddress);
            }
        }
    };
    /**
     * One-shot skip for the text watchers: the next afterTextChanged from either field consumes it
     * and does nothing else. onPickUpCencelClicked sets it so clearing the pickup text does not
     * run the blank-text branch.
     */
    private boolean isFromBackend = false;
    /**
     * Last location delivered to onLocationChanged; when present it biases autocomplete results
     * toward the rider.
     */
    private Location location = null;
    /**
     * Kept so repeated taps on submit do not stack several negative-balance alerts.
     */
    private AlertDialog negaviteBalancePopup = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookingRecurringBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller =  (Controller)getApplication();
        // Taken before the listeners are wired, because the text watchers and the restore block at
        // the end of onCreate both read it.
        pickDropModel = controller.getPickDropSelectionModelObserver();
        binding.notiBack.setOnClickListener(v -> onBackPressed());
        // getAllView ends by installing an empty CategoriesAdapter, so categoryAdapter is non-null
        // before any city is known and later code can call into it.
        getAllView();
        setLocalizeData();

        // Trip Type Adapter
        tripTypeAdapter = new TripTypeAdapter(Utils.getTripTypes(), this, new TripTypeChangeListener() {
            @Override
            public void onTripTypeChange(TripType tripType) {
                // Type 0 clears every day for a custom pick, 1 selects all days and 2 selects
                // weekdays. weekDaysAdapter is only assigned a few lines below, so this callback
                // must not fire while the trip type adapter is being built.
                if (tripType != null) {
                    if (tripType.getType() == 0) {
                        weekDaysAdapter.clearAllDays();
                    } else if (tripType.getType() == 1) {
                        weekDaysAdapter.setDaily();
                    } else if (tripType.getType() == 2) {
                        weekDaysAdapter.setWeekdays();
                    }
                }
            }
        });
        binding.rvTripType.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvTripType.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.rvTripType.setItemAnimator(new DefaultItemAnimator());
        binding.rvTripType.setAdapter(tripTypeAdapter);

        // Trip Days Adapter
        weekDaysAdapter = new WeekDaysAdapter(Utils.getWeekDays(), this, true, new WeekDayChangeListener() {
            @Override
            public void onWeekDayChange(WeekDay weekDay) {
                // Any manual day toggle moves the trip type back to type 0, so the type list never
                // claims a preset after the rider edits the days by hand.
                tripTypeAdapter.setSelectedTripType(0);
            }
        });
        binding.rvWeekDays.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvWeekDays.setItemAnimator(new DefaultItemAnimator());
        binding.rvWeekDays.setAdapter(weekDaysAdapter);


        // Tapping a field shows its cursor and arms flag, so the rider's next keystrokes trigger
        // autocomplete even after a programmatic fill.
        binding.etDropAddress.setOnClickListener(v -> {
            binding.etDropAddress.setCursorVisible(true);
            flag = true;
        });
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

                // Each watcher first checks the one-shot skip, so only the change that follows a
                // cancel is suppressed.
                if (isFromBackend) {
                    isFromBackend = false;
                } else {
                    Log.e("afterTextChanged=",s.toString());
                    // Blank or whitespace-only text un-selects the pickup in the shared model,
                    // hides both suggestion lists and reruns checkValidate, which drops estimates
                    // that depended on the old pickup.
                    if (s == null || s.equals(":") || s.toString().trim().length() == 0) {
                        binding.rvPickupAddress.setVisibility(View.GONE);
                        binding.rvDropAddress.setVisibility(View.GONE);
                        pickDropModel.setPickData(false, null, null);
                        checkValidate();
                    } else if (flag) {
                        fetchAddress(getPlaceAutoCompleteUrl(s.toString().trim()), true);
                    }
                    // The pickup icon becomes a remove button while the field has text and a
                    // disabled add icon when it is empty.
                    manageButton(true, !s.toString().isEmpty());
                    // Re-armed after every handled change, so a programmatic fill suppresses
                    // exactly one lookup.
                    flag = true;
                }
            }
        });
        binding.etDropAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (isFromBackend) {
                    isFromBackend = false;
                } else {
                    Log.e("afterTextChanged=",s.toString());
                    // Same handling as the pickup watcher, applied to the drop side of the shared
                    // model.
                    if (s == null || s.equals(":") || s.toString().trim().length() == 0) {
                        binding.rvPickupAddress.setVisibility(View.GONE);
                        binding.rvDropAddress.setVisibility(View.GONE);
                        pickDropModel.setDropData(false, null, null);
                        checkValidate();
                    } else if (flag) {
                        fetchAddress(getPlaceAutoCompleteUrl(s.toString().trim()), false);
                    }
                    manageButton(false, !s.toString().isEmpty());
                    flag = true;
                }
            }
        });
        // Restores ends chosen earlier in the shared model. flag is lowered so the setText shows
        // the stored address without searching; a restored pickup also resolves the city and its
        // categories.
        if (pickDropModel.isPickUpSelected) {
            flag = false;
            binding.etPickupAddress.setText(pickDropModel.pickUpAddress);
            getCurrentCityCategories(pickDropModel.pickUpLatLng);
        }
        if (pickDropModel.isDropSelected) {
            flag = false;
            binding.etDropAddress.setText(pickDropModel.dropAddress);
        }

        // Brings both icons in line with the restored state, because the watchers only update them
        // on text changes.
        manageButton(true, pickDropModel.isPickUpSelected);
        manageButton(false, pickDropModel.isDropSelected);
    }

    /**
     * Clears the drop end and the stored route. The setText("") below also reaches the drop
     * watcher's blank-text branch, which clears the drop again and reruns checkValidate.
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
     * Clears the pickup end and the route. isFromBackend is set first so the watcher skips its
     * blank branch; the category list is rebuilt from the cached response, and checkValidate then
     * refreshes it again.
     */
    void onPickUpCencelClicked() {
        Utils.hideKeyboard(this);
        manageButton(true, false);
        PickDropSelectionModel pickDropModel = controller.getPickDropSelectionModelObserver();
        pickDropModel.setPickData(false, "", null);
        isFromBackend = true;
        binding.etPickupAddress.setText("");
        // The cached text is the last raw response stored by getCategories.
        List<CategoryActor> catList = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
        pickDropModel.setRoutePolyline(null);
        getCategory(catList);
        checkValidate();
        Log.d("MainScreenSearch", "onCancelTrip: onPickUpCencelClicked: ");
    }

    /**
     * Requests a route only when both ends and a city exist; the result comes back through
     * onDirectionFinderSuccess(RouteNew), which stores it and reruns checkValidate to fetch
     * estimates. Otherwise it only hides the progress a caller may have shown.
     */
    private void getRouteData() {
        if (pickDropModel.isPickUpSelected && pickDropModel.isDropSelected && city != null) {
            try {
            showProgress();
            // Origin and destination are passed as latitude,longitude text.
            new DirectionFinder(this, this, pickDropModel.pickUpLatLng.latitude + "," + pickDropModel.pickUpLatLng.longitude, pickDropModel.dropUpLatLng.latitude + "," + pickDropModel.dropUpLatLng.longitude).execute();
            } catch (Exception e) {
                hideProgress();
                Log.e(TAG, "getRouteData: " + e.getMessage(), e);
            }
        } else {
            hideProgress();
        }
    }

    // Closes the open promo bar before leaving the screen
    @Override
    public void onBackPressed() {
        if (binding.promoLayoutIncludeId.farePromoLayout.getVisibility() == View.VISIBLE) {
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Resolves which city serves a point and refreshes the categories. It does nothing while
     * constants or cities are not loaded yet, leaving city as it was. With several cities the
     * first geofence containing the point wins; a single city is checked against its geofence only
     * if it has one, and otherwise serves everywhere. A red-zone point removes the city. The
     * category source is then chosen: no city gives an empty list, the same city as before reuses
     * the cache, and a new city or a first resolution fetches from the server. For example, moving
     * the pickup within one city changes no category data and sends no category request.
     */
    public void getCurrentCityCategories(LatLng latLng) {
        try {
            if (controller.getConstantsList() != null && controller.getConstantsList().size() > 0 && controller.getCities() != null) {
                // The previous city is remembered so the branch below can tell whether the cached
                // category list still applies.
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
                    boolean isRedZone = Utils.isInRedZone(latLng);
                    if (isRedZone) {
                        city = null;
                    }
                }
                if (city == null) {
                    getCategory(new ArrayList<CategoryActor>());
                } else if (oldCity != null && (city.getCity_id() == null || city.getCity_id().equals(oldCity.getCity_id()))) {
                    List<CategoryActor> catList = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
                    getCategory(catList);
                } else {
                    getCategories();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentCityCategories: " + e.getMessage(), e);
        }
    }

    private void checkValidate() {
        if (selectedPassengersList.size() == 0 || weekDaysAdapter.getSelectedWeekDays() == null || scheduledDate == null || scheduledEndDate == null || scheduledTime == null) {
        }

        // With both ends and a route, estimates are requested for the current adapter. Otherwise
        // the adapter is rebuilt from the cache, and that rebuild calls getRouteData, whose
        // success returns here. A typical trace: pickup and drop are set but no route yet, so
        // categories are rebuilt, the route is fetched, the callback stores it, this method runs
        // again, and fareEstimate now runs.
        if (pickDropModel.isPickUpSelected && pickDropModel.isDropSelected && pickDropModel.isShortestRouteAvailable()) {
            fareEstimate();
        } else if (city != null) {
            List<CategoryActor> catList = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
            getCategory(catList);
        } else {
            getCategory(new ArrayList<CategoryActor>());
        }
    }


    /**
     * Asks the server for a fare per category along the stored shortest route, then writes each
     * result into the adapter's categories and updates the promo row. It needs a route and a city;
     * without them, or while an estimate is loading, it returns without any request.
     */
    protected void fareEstimate() {
        if (!isEstimateLoading) {
            if (pickDropModel.isShortestRouteAvailable() && city != null) {
                RouteNew route = pickDropModel.getShortestRoute();
                // Route duration is divided by 60 to give minutes and distance is scaled from
                // metres to kilometres before conversion to the city's distance unit.
                double minuts = (double) route.getDuration().getValue() / 60;
                double distanceInUnit = controller.convertDistanceKmToUnit(route.getDistance().getValue() * 0.001, city.getCity_id());
                showProgress();
                User loggedUser = controller.getLoggedUser();
                Map<String, String> params = new HashMap<>();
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
                params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
                if (route.getPolyline() != null && !route.getPolyline().isEmpty() && !route.getPolyline().equalsIgnoreCase("null")) {
                    params.put("polyline", route.getPolyline());
                }
                // Rounds partial minutes up: 754 seconds gives 12.57 minutes and is sent as 13,
                // while exactly 720 seconds stays 12.
                if (minuts - (int) minuts > 0) {
                    minuts = (int) minuts + 1;
                }
                params.put("trip_hrs", controller.formatTimeValueForServer(minuts));
                // Whatever is in the promo field is sent when it is not blank, so applying a
                // coupon is just another estimate request.
                String promo_code = binding.promoLayoutIncludeId.fareEtPromocode.getText().toString();
                if (promo_code != null && !promo_code.trim().isEmpty()) {
                    params.put("promo_code", promo_code);
                }

                params.put("city_id", city.getCity_id());
                params.put("is_share", pickDropModel.getIsRideSharing());
                // The estimate always asks for one seat; the booking request sends the passenger
                // count instead.
                params.put("seats", "" + ("1"));

                isEstimateLoading = true;

                WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/tripapi/estimatetripfare?", (data, isUpdate, error) -> {
                    hideProgress();
                    isEstimateLoading = false;
                    if (isUpdate) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            JSONObject responseJson = jsonObject.getJSONObject("response");
                            // The response holds one object per category, keyed by category_id.
                            // A missing category gets no estimate, and the loop continues with
                            // the remaining categories.
                            for (int j = 0; j < categoryAdapter.getCatagories().size(); j++) {
                                // A category missing from the response yields a null string, Gson
                                // turns that into a null model, and the null is stored on the
                                // category, so stale estimates are cleared.
                                String jsonObjCatStr = responseJson.optString(categoryAdapter.getCatagories().get(j).getCategory_id(), null);
                                EstimateFareModel estimateFareModel = new Gson().fromJson(jsonObjCatStr, EstimateFareModel.class);
                                if (estimateFareModel != null) {

                                    // The server amount is converted with the trip city's exchange
                                    // rate into the amount shown to the rider.
                                    double amountToPay = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimateFareModel.getTripPayAmount()), city.getCityId());

                                    estimateFareModel.setrCurr(controller.currencyPGUnit(loggedUser.getCity_id()));
                                    estimateFareModel.setRiderAmt("" + amountToPay);
                                    estimateFareModel.setCurrMultiplier("" + controller.getExchangeRate(city.getCityId()));
                                    try {

                                        // Exchange details are assembled as JSON and read back
                                        // through Gson, so the ExcDt field names follow these
                                        // keys. They hold the rider's own city currency next to
                                        // the trip city's currency, rate and converted amount.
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
                                // Set even when the model is null, so a category the server
                                // skipped shows no fare.
                                categoryAdapter.getCatagories().get(j).setEstimateFareModel(estimateFareModel);
                            }
                            categoryAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            hideProgress();
                            e.printStackTrace();
                        }
                    }

                    // Runs after every response, success or failure: the promo editor collapses,
                    // and the coupon link shows only if there are categories.
                    binding.promoLayoutIncludeId.applyCoupon.setVisibility(categoryAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                    binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
                    binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
                    // A successful estimate with a code in the field marks the coupon as applied
                    // in bold and shows the clear icon. Any other outcome puts the adapter's
                    // stored promo code back into the field and restores the plain apply-coupon
                    // label.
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
        }
    }

    /**
     * Shows the fare breakdown dialog for one category. A missing city or category gives a
     * service-unavailable toast; a category with no estimate yet opens nothing.
     */
    public void showEstimateData(CategoryActor categoryActor) {
        if (city == null || categoryActor == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (categoryActor != null && categoryActor.getEstimateFareModel() != null) {
            final Dialog dialog = new Dialog(TripBookingRecurringActivity.this);
            final DialogLayoutBinding dialogLayoutBinding = DialogLayoutBinding.inflate(getLayoutInflater());
            dialog.setContentView(dialogLayoutBinding.getRoot());
            try {

                // The pay amount is shown only in the ride-share case as the discounted price; the
                // undiscounted amount without promo is the headline fare.
                String totalPriceAfterPromoWD = categoryActor.getEstimateFareModel().getTripPayAmount();
                String totalPriceAfterPromo = categoryActor.getEstimateFareModel().getTripPayAmountWithoutShareDiscountWithoutPromo();

                dialogLayoutBinding.estFare.setText(controller.formatAmmountWithCurrencyUnit(totalPriceAfterPromo, city.getCity_id()));
                // Sharing applies only when the rider chose ride sharing and the category's
                // is_share flag is "1"; then the plain fare is struck through, shrunk and coloured
                // red beside the shared price.
                boolean isShare = controller.getPickDropSelectionModelObserver().isRideSharing && categoryActor.getIs_share().equalsIgnoreCase("1");
                if (isShare) {
                    dialogLayoutBinding.estFareShare.setText(controller.formatAmmountWithCurrencyUnit(totalPriceAfterPromoWD, city.getCity_id()));
                    dialogLayoutBinding.estFare.setPaintFlags(dialogLayoutBinding.estFare.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    dialogLayoutBinding.estFare.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                    dialogLayoutBinding.estFare.setTextColor(getResources().getColor(R.color.red));
                    dialogLayoutBinding.estFareShare.setVisibility(View.VISIBLE);
                    dialogLayoutBinding.tvFarePolicy.setVisibility(View.VISIBLE);
                    dialogLayoutBinding.tvFarePolicy.setOnClickListener(view -> startActivity(new Intent(TripBookingRecurringActivity.this, FairPolicyActivity.class)));
                }

                dialogLayoutBinding.estFarePerKm.setText(controller.formatAmmountWithCurrencyUnit(categoryActor.getCat_fare_per_km(), city.getCity_id()));
                dialogLayoutBinding.estFarePerMin.setText(controller.formatAmmountWithCurrencyUnit(categoryActor.getCat_fare_per_min(), city.getCity_id()));
                // Without a stored route the distance shows as zero and the traffic row keeps its
                // layout defaults.
                double distanceInUnitinKm = 0;
                RouteNew route = pickDropModel.getShortestRoute();
                if (pickDropModel != null && route != null) {
                    distanceInUnitinKm = (double) route.getDistance().getValue() * 0.001;
                    getTrafficStatus(route, dialogLayoutBinding.ivTraffic, dialogLayoutBinding.traffic);
                }

                dialogLayoutBinding.dis.setText(controller.convertAndFormatDistanceKmToUnit(distanceInUnitinKm, city.getCity_id()));
                setFareDetailsLocalizeData(dialogLayoutBinding, controller.isDistanceUnitKm(city.getCity_id()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialogLayoutBinding.dialogButtonOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Classifies traffic by average route speed: metres per second times 3.6 gives km/h, so 40 or
     * more is normal, 20 to under 40 is moderate, and anything slower is high. For example 10,000
     * m in 1,200 s is 8.33 m/s, or 30 km/h, which is moderate. A zero duration leaves speed at 0
     * and shows high.
     */
    private void getTrafficStatus(RouteNew route, ImageView ivTraffic, TextView traffic) {
        double duration = route.getDuration().getValue();
        double distance = route.getDistance().getValue();
        double speed = 0;
        if (duration != 0) {
            speed = distance / duration;
        }
        speed = speed * 3.6;
        if (speed >= 40) {
            ivTraffic.setImageResource(R.drawable.traffic_normal);
            traffic.setText(Localizer.getLocalizerString("k_s1_323_normal"));
        } else if (speed >= 20) {
            ivTraffic.setImageResource(R.drawable.traffic_moderate);
            traffic.setText(Localizer.getLocalizerString("k_s1_323_moderate"));
        } else {
            ivTraffic.setImageResource(R.drawable.traffic_high);
            traffic.setText(Localizer.getLocalizerString("k_s1_323_high"));
        }
    }

    /**
     * Fills the dialog's static labels; the distance unit flag is passed in but the shown labels
     * do not use it.
     */
    private void setFareDetailsLocalizeData(DialogLayoutBinding dialogLayoutBinding, boolean isDistanceUnitKm) {
        dialogLayoutBinding.text1.setText(Localizer.getLocalizerString("k_r64_s3_ur_trip"));
        dialogLayoutBinding.text.setText(Localizer.getLocalizerString("k_r70_s3_fare_details"));
        dialogLayoutBinding.text4.setText(Localizer.getLocalizerString("k_r66_s3_fare_per_min"));
        dialogLayoutBinding.text5.setText(Localizer.getLocalizerString("k_4_s11_est_distance"));
        dialogLayoutBinding.text2.setText(Localizer.getLocalizerString("k_r68_s3_total_fare_chnge_if_change"));
        dialogLayoutBinding.text7.setText(Localizer.getLocalizerString("k_r67_s3_traffic"));
        dialogLayoutBinding.tvFarePolicy.setText(Localizer.getLocalizerString("k_s3_show_fare_policy"));
        dialogLayoutBinding.text3.setText(Localizer.getLocalizerString("k_r65_s3_fare_per_km"));
        dialogLayoutBinding.dialogButtonOK.setText(Localizer.getLocalizerString("k_r69_s3_got_it"));
    }

    /**
     * Builds a Google Places autocomplete query URL. The trimmed input is URL-encoded as UTF-8,
     * and if encoding throws the input is left out. A known location adds a 500 m bias radius
     * around it; language comes from the saved preference with "en" as the fallback, and the API
     * key comes from the server constants.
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
        urlString.append("&radius=" + "500");
        urlString.append("&language=").append(language);
        urlString.append("&key=" + controller.getConstantsValueForKey("gkey"));
        return urlString.toString();
    }

    /**
     * Turns a chosen suggestion into coordinates through the Geocoding API by place id, using the
     * first result's geometry. The field shows the suggestion's description rather than the
     * geocoded address. A pickup then resolves its city and categories, and a drop fetches the
     * route. OVER_QUERY_LIMIT shows the service's error message; other statuses and parse errors
     * change nothing.
     */
    private void callPlaceDetailsApi(AutoCompleteAddress autoCompleteAddress) {
        if (autoCompleteAddress == null || autoCompleteAddress.getAddress() == null) {
            return;
        }
        showProgress();
        String url = "https://maps.googleapis.com/maps/api/geocode/json?place_id="
                + autoCompleteAddress.getAddress().getPlaceID() + "&key="
                + controller.getConstantsValueForKey("gkey") +
                "&language=" + Controller.getInstance().pref.getSelectedLanguage("en");
        WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap<>(), url, 60000, "tag", true, false, null, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgress();
                if (isUpdate) {
                    try {
                        JSONObject result = new JSONObject(data.toString());
                        String status = result.getString("status");
                        if (status.equalsIgnoreCase("OK")) {
                            if (result.has("results")) {
                                JSONArray array = result.getJSONArray("results");
                                if (array.length() > 0) {
                                    JSONObject place = array.getJSONObject(0);
                                    String address = place.optString("formatted_address");
                                    GooglePlaceDetailsGeometry geometry = new Gson().fromJson(place.getJSONObject("geometry").toString(), GooglePlaceDetailsGeometry.class);
                                    LatLng latLng = new LatLng(geometry.getLocation().getLat(), geometry.getLocation().getLng());

                                    binding.rvPickupAddress.setVisibility(View.GONE);
                                    binding.rvDropAddress.setVisibility(View.GONE);
                                    // Lowered before setText so the watcher fired by it does not
                                    // send another autocomplete request for the chosen text.
                                    flag = false;
                                    if (autoCompleteAddress.getAddress() != null) {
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
                            Toast.makeText(TripBookingRecurringActivity.this, result.getString("error_message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * Geocodes free text with the platform Geocoder, asking for up to five matches and using the
     * first. The call runs on the calling thread. A null result, an empty list or any exception
     * gives null, and the finally block hides progress on every path, including the early return.
     */
    public LatLng getLocationFromAddress(String strAddress) {
        showProgress();
        Geocoder geocoder = new Geocoder(this);
        List<Address> address;
        LatLng p1 = null;

        try {
            // May throw an IOException
            address = geocoder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }

            Address location = address.get(0);
            location.getLatitude();
            location.getLongitude();

            p1 = new LatLng(location.getLatitude(), location.getLongitude());

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            hideProgress();
        }

        return p1;
    }

    /**
     * Sends an autocomplete URL and shows the predictions under the field named by isPickup. A
     * list appears only if there is at least one prediction and the field is still non-blank, so a
     * reply arriving after the rider cleared the field shows nothing. Each reply gets a fresh
     * adapter wired to the shared row listener. If the typed text equals a prediction exactly, the
     * keyboard is hidden.
     */
    private void fetchAddress(String result, boolean isPickup) {
        Map<String, String> params = new HashMap<>();
        WebService.executeRequestThirdParty(this, Request.Method.GET, params, result.trim(), 60000, "tag", true, false, null, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                if (isUpdate) {
                    try {
                        PlacePredictions placePredictions = new Gson().fromJson(data.toString(), PlacePredictions.class);
                        if (placePredictions != null) {
                            if (isPickup) {
                                if (placePredictions.getPlaces().size() >= 1 && binding.etPickupAddress.getText().toString().trim().length() != 0) {
                                    binding.rvPickupAddress.setVisibility(View.VISIBLE);
                                    AutoCompleteLocationAdapter customAutoLocationAdapter = new AutoCompleteLocationAdapter(TripBookingRecurringActivity.this, placePredictions.getPlaces(), isPickup);
                                    customAutoLocationAdapter.setOnClickListener(onClickListener);
                                    binding.rvPickupAddress.setAdapter(customAutoLocationAdapter);
                                    customAutoLocationAdapter.notifyDataSetChanged();

                                    for (int i = 0; i < placePredictions.getPlaces().size(); i++) {
                                        if (binding.etPickupAddress.getText().toString().equalsIgnoreCase(placePredictions.getPlaces().get(i).toString())) {
                                            Utils.hideKeyboard(TripBookingRecurringActivity.this);
                                        }
                                    }
                                } else {
                                    binding.rvPickupAddress.setVisibility(View.GONE);
                                    binding.rvDropAddress.setVisibility(View.GONE);
                                }
                            } else {
                                if (placePredictions.getPlaces().size() >= 1 && binding.etDropAddress.getText().toString().trim().length() != 0) {
                                    binding.rvDropAddress.setVisibility(View.VISIBLE);

                                    AutoCompleteLocationAdapter customAutoLocationAdapter = new AutoCompleteLocationAdapter(TripBookingRecurringActivity.this, placePredictions.getPlaces(), isPickup);
                                    customAutoLocationAdapter.setOnClickListener(onClickListener);
                                    binding.rvDropAddress.setAdapter(customAutoLocationAdapter);
                                    customAutoLocationAdapter.notifyDataSetChanged();

                                    for (int i = 0; i < placePredictions.getPlaces().size(); i++) {
                                        if (binding.etDropAddress.getText().toString().equalsIgnoreCase(placePredictions.getPlaces().get(i).toString())) {
                                            Utils.hideKeyboard(TripBookingRecurringActivity.this);
                                        }
                                    }
                                } else {
                                    // No predictions, or a blank field, hides both lists, not just
                                    // the drop list.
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
     * Sets localized labels; the passenger count is formatted with Locale.ENGLISH so the number
     * always uses ASCII digits.
     */
    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_9_s40_recurring"));
        binding.btnContinue.setText(Localizer.getLocalizerString("k_11_s40_submit"));
        binding.tvPickupAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_1_s11_pickup_n_loc")));
        binding.tvDropAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_11_s8_search_drop_location")));
        binding.tvTripDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_date")));
        binding.etTripDate.setText(String.format("%s", Localizer.getLocalizerString("k_3_s40_slct_start_date")));
        binding.tvTripTimeLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_time")));
        binding.etTripTime.setText(String.format("%s", Localizer.getLocalizerString("k_3_s40_slct_start_time")));
        binding.tvTripEndDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_4_s40_end_date")));
        binding.etTripEndDate.setText(String.format("%s", Localizer.getLocalizerString("k_5_s40_slct_end_date")));
        binding.tvWeekDaysLabel.setText(String.format("%s", Localizer.getLocalizerString("k_333_wk_dys")));
        binding.tvPassengers.setText(String.format(Locale.ENGLISH, "%s: %d", Localizer.getLocalizerString("k_5_s40_psngrs"), selectedPassengersList.size()));
        binding.etPickupAddress.setHint(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
        binding.etDropAddress.setHint(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));
        binding.tvAddDetailsLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_4_s40_add_dtls")));
    }

    /**
     * Fetches the current city's categories. The raw response is saved in preferences, and every
     * later cached-category path reads that copy, so it always reflects the last city fetched.
     * Without a city or logged-in user nothing is sent.
     */
    private void getCategories() {
        User loggedUser = controller.getLoggedUser();
        if (controller == null || city == null || loggedUser == null) {
            return;
        }
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("city_id", city.getCity_id());
        controller.getCategories(this, params, true, (data, isUpdate, error) -> {
            hideProgress();
            if (isUpdate) {
                String response = data.toString();
                controller.pref.setCatagoryResponce(response);
                getCategory(CategoryActor.parseResponseModelList(response, CategoryActor.class));
            }
        });
    }

    /**
     * Rebuilds the category list from scratch: it sorts by CategoryActor.comparator and installs a
     * new adapter, so earlier selection and estimates are dropped. An empty list hides the
     * category and payment rows. A non-empty list shows them and calls getRouteData, which leads
     * on to a fare estimate once a route exists.
     */
    private void getCategory(List<CategoryActor> categoryActor) {
        if (categoryActor.size() > 0) {
            Collections.sort(categoryActor, CategoryActor.comparator);
        }
        categoryAdapter = new CategoriesAdapter(categoryActor, this, city, 3, true, new CategoryChangeListener() {
            @Override
            public void onCategoryChange(CategoryActor selectedCategory) {
                // The coupon link appears only when the selected category already has an estimate
                // to apply a promo to.
                binding.promoLayoutIncludeId.applyCoupon.setVisibility(categoryAdapter.getCatagoriesSelected() != null && categoryAdapter.getCatagoriesSelected().getEstimateFareModel() != null ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCategoryEstimateClick(CategoryActor category) {
                showEstimateData(category);
            }
        }, 0);
        binding.rvCategories.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvCategories.setItemAnimator(new DefaultItemAnimator());
        binding.rvCategories.setAdapter(categoryAdapter);
        if (categoryActor.size() == 0) {
            binding.layoutCategory.setVisibility(View.GONE);
            binding.layoutPayMethod.setVisibility(View.GONE);
        } else {
            binding.layoutCategory.setVisibility(View.VISIBLE);
            binding.layoutPayMethod.setVisibility(View.VISIBLE);
            getRouteData();
        }
    }

    /**
     * The icon switches to remove when enabled and to add when disabled; a disabled icon also
     * ignores taps, so cancel cannot run on an empty field.
     */
    public void manageButton(boolean isPickUpButton, boolean isEnable) {
        (isPickUpButton ? binding.msaIvPickupSearch : binding.msaIvDropSearch).setImageResource(isEnable ? R.drawable.remove_loc : R.drawable.add_loc);
        (isPickUpButton ? binding.msaIvPickupSearch : binding.msaIvDropSearch).setEnabled(isEnable);
    }

    /**
     * Wires every click handler and picker, and ends by installing an empty category adapter;
     * onCreate relies on that before building the trip-type and day lists.
     */
    private void getAllView() {
        binding.layoutPayMethod.setOnClickListener(v -> showPaymentOptions());
        binding.msaIvPickupSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPickUpCencelClicked();
            }
        });
        binding.msaIvDropSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDropCancelClicked();
            }
        });
        binding.rvPickupAddress.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPickupAddress.setItemAnimator(new DefaultItemAnimator());

        binding.rvDropAddress.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDropAddress.setItemAnimator(new DefaultItemAnimator());

        setupPromo();

        binding.layoutPassengers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPassengersPage();
            }
        });

        // The submit order is: profile completeness unless WebService.check reports "endemo", then
        // validDetails, then a block while the wallet is negative. Only then is the button
        // disabled and the trip started, through favourite-driver selection when the category has
        // favourites.
        binding.btnContinue.setOnClickListener(v -> {
            User loggedUser = controller.getLoggedUser();
            if (!WebService.check("endemo") && (loggedUser.getUPhone() == null || Utils.isNullOrEmpty(loggedUser.getUEmail()))) {
                showIncompleteProfilePopup();
                return;
            }
            if (validDetails()) {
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
                            }).create();
                    negaviteBalancePopup.show();
                    return;
                }
                // Disabled to stop double submission; it is enabled again by a cancelled favourite
                // pick, by the early exits in callTripApi and by a failed booking response.
                binding.btnContinue.setEnabled(false);
                String pickupAddress = binding.etPickupAddress.getText().toString();
                String dropAddress = binding.etDropAddress.getText().toString();
                CategoryActor selectedCategory = categoryAdapter.getCatagoriesSelected();
                if (city != null) {
                    String categoryId = categoryAdapter.getCatagoriesSelected().getCategory_id();
                    // With favourites for the selected category the rider picks a driver first and
                    // that driver is sent the request directly; otherwise the trip is created
                    // without one and nearby drivers are searched afterwards.
                    if (controller.getFavDriversResponse(categoryId).size() > 0) {
                        showFavDriverSelectionPage(categoryId);
                    } else {
                        callTripApi(null);
                    }
                } else {
                    binding.btnContinue.setEnabled(true);
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens a date-only picker for the start day. Its earliest day is now plus the server
        // constant out_time in minutes; Integer.parseInt throws if that constant is missing or not
        // a whole number. Any open start picker is dismissed first so only one exists.
        binding.etTripDate.setOnClickListener(v -> {

            if (singleDateTimePickerStartDate != null) {
                singleDateTimePickerStartDate.dismiss();
                singleDateTimePickerStartDate = null;
            }
            int minutes = Integer.parseInt(controller.getConstantsValueForKey("out_time"));
            Calendar date = Calendar.getInstance();
            date.add(Calendar.MINUTE, minutes);
            singleDateTimePickerStartDate = new SingleDateAndTimePickerDialog.Builder(this).displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                @Override
                public void onDisplayed(SingleDateAndTimePicker picker) {
                    // Default and minimum date are applied shortly after the picker is shown
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            picker.setDefaultDate(scheduledDate != null ? scheduledDate : date.getTime());
                            picker.setMinDate(date.getTime());
                        }
                    }, 500);
                }
            }).curved().displayDays(false).displayYears(true).displayMonth(true).displayDaysOfMonth(true).displayMinutes(false)
                    .displayHours(false).displayAmPm(false).mustBeOnFuture(true).title(Localizer.getLocalizerString("k_3_s40_slct_start_date"))
                    .mainColor(getResources().getColor(R.color.text_color_black_new))
                    .minDateRange(date.getTime())
                    .defaultDate(scheduledDate != null ? scheduledDate : date.getTime())
                    .listener(date1 -> {
                        // A pick is accepted if it is not before the current moment. If a start
                        // time was already chosen and the new day plus that time is now in the
                        // past, the time is cleared and must be chosen again.
                        Calendar now = Calendar.getInstance();
                        if (date1.getTime() >= now.getTimeInMillis()) {
                            scheduledDate = date1;
                            binding.etTripDate.setText(Utils.dateOnlyToString(scheduledDate));
                            // scheduledTime is checked first because getDateWithTime reads it and
                            // cannot work without a time.
                            if (scheduledTime != null && getDateWithTime(scheduledDate).getTime() < now.getTimeInMillis()) {
                                scheduledTime = null;
                                binding.etTripTime.setText(String.format("%s", Localizer.getLocalizerString("k_3_s40_slct_start_time")));
                            }
                            // Pushes the end date forward to at least one day after the start. If
                            // the start becomes day D and the end was before D+1, the end becomes
                            // D+1; a later end is kept.
                            Calendar calEndDate = Calendar.getInstance();
                            calEndDate.setTime(scheduledDate);
                            calEndDate.add(Calendar.DAY_OF_YEAR, 1);
                            if (scheduledEndDate == null || (scheduledEndDate != null && scheduledEndDate.before(calEndDate.getTime()))) {
                                scheduledEndDate = calEndDate.getTime();
                                binding.etTripEndDate.setText(Utils.dateOnlyToString(scheduledEndDate));
                            }
                            checkValidate();
                        } else {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_r31_s8_select_future_date"), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build();
            singleDateTimePickerStartDate.display();
        });

        // Opens a time-only picker, which needs a start day first. Future checking in the picker
        // is off because the chosen time is moved onto the start day by getPickTime and compared
        // with now here. For example, with tomorrow as the start day, 08:00 is accepted even when
        // it is already afternoon today.
        binding.etTripTime.setOnClickListener(v -> {
            if (singleDateTimePickerTime != null) {
                singleDateTimePickerTime.dismiss();
                singleDateTimePickerTime = null;
            }
            if(scheduledDate==null){
                Toast.makeText(controller, Localizer.getLocalizerString("k_7_s40_plz_slct_start_date_fst"), Toast.LENGTH_SHORT).show();
                return;
            }
            Calendar date = Calendar.getInstance();
            date.add(Calendar.MINUTE, 5);
            singleDateTimePickerTime = new SingleDateAndTimePickerDialog.Builder(this).displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                @Override
                public void onDisplayed(SingleDateAndTimePicker picker) {
                    // Default time is applied shortly after the picker is shown
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            picker.setDefaultDate(date.getTime());
                        }
                    }, 500);
                }
            }).minutesStep(1).curved().displayDays(false).displayYears(false).displayMonth(false).displayDaysOfMonth(false).displayMinutes(true)
                    .displayHours(true).displayAmPm(true).mustBeOnFuture(false).title(Localizer.getLocalizerString("k_3_s40_slct_start_time"))
                    .mainColor(getResources().getColor(R.color.text_color_black_new))
                    .defaultDate(date.getTime())
                    .listener(date1 -> {
                        Calendar pickTime = getPickTime(date1);
                        Calendar now = Calendar.getInstance();
                        if (pickTime.getTimeInMillis() >= now.getTimeInMillis()) {
                            scheduledTime = pickTime.getTime();
                            binding.etTripTime.setText(Utils.timeToString(scheduledTime));
                            checkValidate();
                        } else {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_r31_s8_select_future_date"), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build();
            singleDateTimePickerTime.display();
        });
        // Opens the end-date picker with start plus one day as its minimum. calEndDate is computed
        // when the picker opens, so a start day changed while it is showing does not move this
        // limit.
        binding.etTripEndDate.setOnClickListener(v -> {
            if (singleDateTimePickerEndDate != null) {
                singleDateTimePickerEndDate.dismiss();
                singleDateTimePickerEndDate = null;
            }
            if(scheduledDate==null){
                Toast.makeText(controller, Localizer.getLocalizerString("k_7_s40_plz_slct_start_date_fst"), Toast.LENGTH_SHORT).show();
                return;
            }
            Calendar calEndDate = Calendar.getInstance();
            calEndDate.setTime(scheduledDate);
            calEndDate.add(Calendar.DAY_OF_YEAR, 1);
            singleDateTimePickerEndDate = new SingleDateAndTimePickerDialog.Builder(this).displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                @Override
                public void onDisplayed(SingleDateAndTimePicker picker) {
                    // Minimum and default end date are applied shortly after the picker is shown
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            picker.setMinDate(calEndDate.getTime());
                            picker.setDefaultDate(scheduledEndDate != null ? scheduledEndDate : calEndDate.getTime());
                        }
                    }, 500);
                }
            }).curved().displayDays(false).displayYears(true).displayMonth(true).displayDaysOfMonth(true).displayMinutes(false)
                    .displayHours(false).displayAmPm(false).mustBeOnFuture(true).title(Localizer.getLocalizerString("k_5_s40_slct_end_date"))
                    .mainColor(getResources().getColor(R.color.text_color_black_new))
                    .minDateRange(calEndDate.getTime())
                    .defaultDate(scheduledEndDate != null ? scheduledEndDate : calEndDate.getTime())
                    .listener(date1 -> {
                        Calendar now = Calendar.getInstance();
                        // This reuses the name now for the start-plus-one-day limit, so the check
                        // is against that day rather than the current time.
                        now.setTime(calEndDate.getTime());
                        if (date1.getTime() >= now.getTimeInMillis()) {
                            scheduledEndDate = date1;
                            binding.etTripEndDate.setText(Utils.dateOnlyToString(scheduledEndDate));
                            checkValidate();
                        } else {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_8_s40_plz_slct_ftr_start_date"), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .build();
            singleDateTimePickerEndDate.display();
        });
        // Starts with no categories, so the coupon link hidden on the next line stays hidden until
        // a city and estimates arrive.
        getCategory(new ArrayList<>());
        binding.promoLayoutIncludeId.applyCoupon.setVisibility(categoryAdapter.getCatagoriesSelected() != null && categoryAdapter.getCatagoriesSelected().getEstimateFareModel() != null ? View.VISIBLE : View.GONE);
    }

    AlertDialog incompleteProfilePopupDialog = null;

    /**
     * Blocks booking until the profile has phone and email. The dialog is not cancelable and its
     * OK opens ProfileActivity while this screen stays on the back stack; the isShowing guard
     * stops stacking on repeated taps.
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
            startActivity(new Intent(TripBookingRecurringActivity.this, ProfileActivity.class));
        });
        alertDialogBuilder.setCancelable(false);
        incompleteProfilePopupDialog = alertDialogBuilder.create();
        incompleteProfilePopupDialog.show();
    }

    /**
     * Moves a picked time onto the start day by copying year, month and day-of-year from
     * scheduledDate; year and day-of-year together fix the calendar day. Without a start day the
     * picked date is returned unchanged.
     */
    private Calendar getPickTime(Date date) {
        Calendar pickTime = Calendar.getInstance();
        pickTime.setTime(date);
        Calendar sdate = Calendar.getInstance();
        if (scheduledDate != null) {
            sdate.setTime(scheduledDate);
            pickTime.set(Calendar.YEAR, sdate.get(Calendar.YEAR));
            pickTime.set(Calendar.MONTH, sdate.get(Calendar.MONTH));
            pickTime.set(Calendar.DAY_OF_YEAR, sdate.get(Calendar.DAY_OF_YEAR));
        }
        return pickTime;
    }

    /**
     * Sets up the promo row. The coupon link swaps to the editor and asks for the keyboard, clear
     * removes the promo and re-estimates, and apply re-estimates with the typed code.
     * fareEstimate's callback decides whether the code was accepted.
     */
    private void setupPromo() {
        binding.promoLayoutIncludeId.fareApplyPromo.setText(Localizer.getLocalizerString("k_r45_s3_apply"));
        binding.promoLayoutIncludeId.fareEtPromocode.setHint(Localizer.getLocalizerString("k_r49_s3_enter_valid_promo_code"));
        binding.promoLayoutIncludeId.applyCoupon.setText(Localizer.getLocalizerString("k_r45_s3_apply_coupon"));
        Typeface type = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
        binding.promoLayoutIncludeId.applyCoupon.setTypeface(type);

        binding.promoLayoutIncludeId.applyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.GONE);
                binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.VISIBLE);
                binding.promoLayoutIncludeId.fareEtPromocode.requestFocus();
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        binding.promoLayoutIncludeId.ivClearPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryAdapter.setPromo("");
                binding.promoLayoutIncludeId.fareEtPromocode.setText("");
                fareEstimate();
            }
        });

        binding.promoLayoutIncludeId.fareApplyPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code gets a toast and closes the editor without any request.
                if (binding.promoLayoutIncludeId.fareEtPromocode.getText().toString().length() == 0) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"), Toast.LENGTH_SHORT).show();
                    binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
                    binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
                } else {
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // A null window token is passed when nothing has focus; the surrounding
                        // catch swallows anything that throws.
                        imm.hideSoftInputFromWindow((null == getCurrentFocus()) ? null : getCurrentFocus().getWindowToken(), 0); // hide keyboard
                    } catch (Exception e) {
                    }
                    fareEstimate();
                }
            }
        });
    }

    /**
     * Creates the recurring trip on the server. It relies on validDetails having passed, so the
     * selected category, its estimate, the route, city and schedule fields are all set. Offline or
     * a missing model re-enables submit and stops. On success it creates the chat reference,
     * reaches drivers, stores the route and shows a confirmation whose OK clears the shared model
     * and restarts the home screen with a fresh task.
     */
    private void callTripApi(Driver driver) {
        if (pickDropModel == null) {
            binding.btnContinue.setEnabled(true);
            return;
        }
        if (!controller.myHelper.isOnline(this)) {
            binding.btnContinue.setEnabled(true);
            Toast.makeText(this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            return;
        }
        // Returns without touching the button, because the request already in flight enables it
        // again if it fails.
        if (isCalling) {
            return;
        }
        isCalling = true;
        Map<String, String> params = new HashMap<>();
        CategoryActor selectedCategory = categoryAdapter.getCatagoriesSelected();
        EstimateFareModel estimateFareModel = selectedCategory.getEstimateFareModel();

        RouteNew route = pickDropModel.getShortestRoute();
        double minuts = (double) route.getDuration().getValue() / 60;
        double distanceInUnit = controller.convertDistanceKmToUnit(route.getDistance().getValue() * 0.001, city.getCity_id());

        String distanceUnit = controller.checkCityDistanceUnit(city.getCity_id());
        User loggedUser = controller.getLoggedUser();
        params.put("api_key", loggedUser.getApiKey());
        params.put("user_id", loggedUser.getUserId());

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
        // The start and end days each get the chosen time of day, and are then formatted in GMT
        // for the server; both share the same clock time.
        params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat(getDateWithTime(scheduledDate)));
        params.put("trip_end_date", AppUtil.getCurrentDateInGMTZeroInServerFormat(getDateWithTime(scheduledEndDate)));

        params.put("trip_from_loc", pickDropModel.pickUpAddress);
        params.put("trip_distance", controller.formatDistanceValueForServer(distanceInUnit));
        params.put("trip_dunit", distanceUnit);

        params.put("trip_currency", city.getCity_cur());
        params.put("tax_amt", estimateFareModel.getTaxAmt());
        params.put("trip_base_fare", estimateFareModel.getTripBaseFare());
        params.put("trip_comp_commision", estimateFareModel.getTripCompCommission());
        params.put("trip_driver_commision", estimateFareModel.getTripDriverCommission());
        params.put("trip_total_time", controller.formatTimeValueForServer(minuts));
        // Promo fields are sent only when the estimate came back carrying a promo code.
        if (estimateFareModel.getPromoCode() != null) {
            params.put("promo_id", estimateFareModel.getPromoId());
            params.put("trip_promo_code", estimateFareModel.getPromoCode());
            params.put("trip_promo_amt", estimateFareModel.getTripPromoAmt());
        }
        params.put("trip_pay_amount", estimateFareModel.getTripPayAmount());

        if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
            params.put("pickup_notes", pickDropModel.pickUpAddressDetails);
        }

        // The full estimate goes along as JSON; if serialization throws, an empty string is sent
        // instead.
        String objEstString = "";
        try {
            objEstString = new Gson().toJson(estimateFareModel);
        } catch (Exception e) {
            Log.e(TAG, "callTripApi: " + e.getMessage(), e);
        }
        params.put("est_data", objEstString);
        params.put("trip_type", "recurring");
        params.put("is_share", pickDropModel.getIsRideSharing());
        params.put("cat_name", selectedCategory.getCat_name());
        // Seats equals the passenger count, with a floor of 1.
        params.put("seats", "" + (selectedPassengersList.size() != 0 ? selectedPassengersList.size() : 1));
        String passengers = PassengersAdapter.getSelectedPassengersString(selectedPassengersList);
        if (passengers != null) {
            params.put("trip_members", passengers);
        }
        params.put("trip_add_details", binding.etAddDetails.getText().toString());
        params.put("no_of_days", weekDaysAdapter.getSelectedWeekDays());

        // A card id is added only when a card payment method was chosen; cash and wallet send the
        // mode alone.
        params.put("trip_pay_mode", payMode);
        if (paymentMethod != null) {
            params.put("pay_card", paymentMethod.getId());
        }

        showProgress();
        WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/recurringapi/addrecurringtrip?", (data, isUpdate, error) -> {
            isCalling = false;
            hideProgress();
            if (isUpdate) {
                ParseJson parseJson = new ParseJson();
                TripHistory createdTrip = parseJson.getTripDetails(data.toString());
                // A response without parseable trip details skips the driver notification and the
                // route upload, but the confirmation dialog below is still shown.
                if (createdTrip != null) {
                    controller.createReferenceForTripChat(createdTrip);
                    if (driver == null) {
                        getNearbyDriversForTripAfterTripCreated(createdTrip);
                    } else {
                        sendDriverPushNotificationToDriver(createdTrip, driver);
                    }
                    // Uses the route captured before the request, so the uploaded polyline matches
                    // the one the estimate was based on.
                    addTripRoute(createdTrip.getTripId(), route.getPolyline());
                }
                try {
                    String strigMessage = Localizer.getLocalizerString("k_r41_s3_rd_rcrng_crtd");
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setMessage("" + strigMessage);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setInverseBackgroundForced(false);
                    alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
                        dialog.dismiss();
                        // The shared model is cleared so the next booking screen starts empty, and
                        // NEW_TASK with CLEAR_TASK drops this screen and everything under it from
                        // the back stack.
                        pickDropModel.clearPickAndDropInfo();
                        Intent intent = new Intent(this, Utils.getHomeScreenActivityClass());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    });
                    alertDialogBuilder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                binding.btnContinue.setEnabled(true);
            }
        });
    }

    /**
     * Copies hour, minute and second from scheduledTime onto the given day, keeping its date and
     * milliseconds; day D with a time of 08:30:00 gives D 08:30:00. scheduledTime must be set.
     */
    private Date getDateWithTime(Date scheduledDate) {
        Calendar startDate = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();

        startDate.setTime(scheduledDate);
        startTime.setTime(scheduledTime);

        startDate.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY));
        startDate.set(Calendar.MINUTE, startTime.get(Calendar.MINUTE));
        startDate.set(Calendar.SECOND, startTime.get(Calendar.SECOND));
        return startDate.getTime();
    }


    /**
     * Uploads the trip's route polyline, sending an empty string when there is none; the response
     * is only logged.
     */
    public void addTripRoute(String tripId, String polyline) {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", tripId);
        params.put("req_route_data", polyline != null ? polyline : "");
        WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/tripdataapi/addupdatedata", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                if (isUpdate) {
                    Log.d("TripRoute", data.toString());
                }
            }
        });
    }

    /**
     * Picks the search radius setting. The category's radius for the trip's date is used, or the
     * constant driver_radius when that is null, empty or zero. The radius index is reset to 0 in
     * preferences, the record of already-notified drivers is cleared, and the search starts at
     * index 0.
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
     * Searches outward one radius step at a time. Utils.getRadiusForIndex returns null past the
     * last step, which ends the search. Drivers found after filtering are all notified; none found
     * moves to the next step. For example, with three steps the search tries 0, then 1, then 2,
     * and stops. A failed request also stops the search.
     */
    private void searchNearbyDriversForTripAfterTripCreated(int index, String radiusString, TripHistory createdTrip) {
        User loggedUser = controller.getLoggedUser();
        if (controller == null || loggedUser == null || createdTrip == null) {
            return;
        }

        String radius = Utils.getRadiusForIndex(index, radiusString);

        if (radius != null) {

            Map<String, String> params = new HashMap<>();
            params.put("api_key", loggedUser.getApiKey());
            params.put("category_id", createdTrip.getCategory_id());
            params.put("lat", "" + createdTrip.getTripScheduledPickLat());
            params.put("lng", "" + createdTrip.getTripScheduledPickLng());
            params.put("miles", radius);
            params.put("city_id", createdTrip.getCity_id());

            WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/driverapi/getnearbydriverlistsver1", false, "searchNearbyDriversForTripBeforeTripCreated", new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                    if (isUpdate) {
                        List<Driver> drivers = Driver.parseResponseModelList(data.toString(), Driver.class);
                        List<Driver> filteredDrivers = controller.getFilteredDrivers(drivers);
                        if (filteredDrivers.size() > 0) {
                            sendDriverPushNotificationToAllDriver(filteredDrivers, createdTrip);
                        } else {
                            // Widen the search to the next configured radius
                            String tempRadius = Utils.getRadiusForIndex(index + 1, radiusString);
                            if (tempRadius != null) {
                                searchNearbyDriversForTripAfterTripCreated(index + 1, radiusString, createdTrip);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends one push request for a group of drivers. Ids and env flags are joined in driver order.
     * A device type of exactly "Android" puts the token in the android list; any other type,
     * including none, puts it in the ios list; empty tokens are skipped. The response is ignored.
     */
    private void sendDriverPushNotificationToAllDriver(List<Driver> drivers, TripHistory createdTrip) {
        if (drivers == null || drivers.size() <= 0 || createdTrip == null || createdTrip.getTripId() == null) {
            return;
        }
        ArrayList<String> driverEvns = new ArrayList<String>();
        ArrayList<String> driverIds = new ArrayList<String>();
        ArrayList<String> androidTokens = new ArrayList<String>();
        ArrayList<String> iosTokens = new ArrayList<String>();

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
        params.put("trip_status", "request");
        params.put("trip_id", createdTrip.getTripId());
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
        WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/tripapi/sendnotificationontripsave?", false, (data, isUpdate, error) -> {
        });
    }

    /**
     * Same request as the group version, built for the single favourite driver chosen by the
     * rider.
     */
    private void sendDriverPushNotificationToDriver(TripHistory createdTrip, Driver driverInfo) {
        if (driverInfo == null || createdTrip == null || createdTrip.getTripId() == null) {
            return;
        }
        ArrayList<String> driverEvns = new ArrayList<String>();
        ArrayList<String> driverIds = new ArrayList<String>();
        ArrayList<String> androidTokens = new ArrayList<String>();
        ArrayList<String> iosTokens = new ArrayList<String>();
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
        params.put("trip_status", "request");
        params.put("trip_id", createdTrip.getTripId());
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
        WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/tripapi/sendnotificationontripsave?", false, (data, isUpdate, error) -> {
        });
    }

    /**
     * Checks the booking inputs in a fixed order and reports only the first failure: pickup, drop,
     * passengers, days, start day, end day, end at least one day after start, time, category,
     * estimate with route, then seat capacity. Field errors focus the field; the rest show a
     * toast.
     */
    private boolean validDetails() {
        String pickupAddress = binding.etPickupAddress.getText().toString();
        String dropAddress = binding.etDropAddress.getText().toString();

        if (pickupAddress.isEmpty()) {
            binding.etPickupAddress.requestFocus();
            binding.etPickupAddress.setError(Localizer.getLocalizerString("k_r7_s3_enter_pickup_loc"));
            return false;
        } else if (dropAddress.isEmpty()) {
            binding.etDropAddress.requestFocus();
            binding.etDropAddress.setError(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"));
            return false;
        } else if (selectedPassengersList.isEmpty()) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_slct_psngr"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (weekDaysAdapter.getSelectedWeekDays() == null || weekDaysAdapter.getSelectedWeekDays().isEmpty()) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_slct_dys"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (scheduledDate == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_slct_start_date"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (scheduledEndDate == null) {
            Toast.makeText(controller, Localizer.getLocalizerString("k_5_s40_plz_slct_end_date"), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            Calendar calEndDate = Calendar.getInstance();
            calEndDate.setTime(scheduledDate);
            calEndDate.add(Calendar.DAY_OF_YEAR, 1);
            // Passes when the end day is on or after start plus one day; an end on the start day
            // itself is rejected.
            if (scheduledEndDate != null && (scheduledEndDate == null || !scheduledEndDate.before(calEndDate.getTime()))) {
                if (scheduledTime == null) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_slct_start_time"), Toast.LENGTH_SHORT).show();
                    return false;
                } else if (categoryAdapter.getCatagoriesSelected() == null) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_17_s7_please_select_car_category"), Toast.LENGTH_SHORT).show();
                    return false;
                } else if ((categoryAdapter.getCatagoriesSelected().getEstimateFareModel() == null) || !pickDropModel.isShortestRouteAvailable()) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_3_s40_plz_fill_all_fields"), Toast.LENGTH_SHORT).show();
                    return false;
                } else if (categoryAdapter.getCatagoriesSelected() != null && categoryAdapter.getCatagoriesSelected().getCat_max_sizeInt() < selectedPassengersList.size()) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_5_s40_psngrs_mx_seat_cpcty_vldtn"), Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    return true;
                }
            } else {
                Toast.makeText(controller, Localizer.getLocalizerString("k_6_s40_plz_slct_bfr_end_date"), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    /**
     * Opens passenger selection with submit disabled until it returns. The current selection is
     * passed in, plus the selected category while the category row is shown. A null list in the
     * result becomes empty, and submit is enabled again whatever the result.
     */
    private void openPassengersPage() {
        binding.btnContinue.setEnabled(false);
        Intent intent = new Intent(this, PassengersActivity.class);
        if (binding.layoutCategory.getVisibility() == View.VISIBLE) {
            intent.putExtra("category", categoryAdapter.getCatagoriesSelected());
        }
        intent.putExtra("selectedPassengers", selectedPassengersList);
        intent.putExtra("isSelectable", true);
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                selectedPassengersList = (ArrayList<Passenger>) result.getData().getSerializableExtra("selectedPassengers");
                if (selectedPassengersList == null) {
                    selectedPassengersList = new ArrayList<>();
                }
                binding.tvPassengers.setText(String.format(Locale.ENGLISH, "%s: %d", Localizer.getLocalizerString("k_5_s40_psngrs"), selectedPassengersList.size()));
            }
            binding.btnContinue.setEnabled(true);
        });
    }

    /**
     * Lets the rider pick a favourite driver for the category. An OK result books with that
     * driver, or with none if the driver extra is absent, which falls back to the nearby search;
     * cancelling enables submit again.
     */
    private void showFavDriverSelectionPage(String categoryId) {
        Intent intent = new Intent(TripBookingRecurringActivity.this, FavouriteDriverSelectionActivity.class)
                .putExtra("categoryId", categoryId);
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                Driver driver = (Driver) result.getData().getSerializableExtra("driver");
                callTripApi(driver);
            } else {
                binding.btnContinue.setEnabled(true);
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only stored; getPlaceAutoCompleteUrl reads it for location bias.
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
        hideProgress();
    }

    /**
     * This indexed variant only hides progress; estimates depend on the single-argument variant
     * below.
     */
    @Override
    public void onDirectionFinderSuccess(RouteNew route, int index) {
        hideProgress();
    }

    @Override
    public void onDirectionFinderSuccess(RouteNew route) {
        // Storing the route and rerunning checkValidate is what starts the fare estimate once both
        // ends are set.
        hideProgress();
        pickDropModel.setRoutePolyline(route);
        checkValidate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the flag is true only while this screen is in the foreground.
        isActivityOpened = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
    }



    // Payment Code
    public String payMode = "Cash";
    /**
     * Holds the chosen card; setPayMode keeps it non-null only while payMode is Card.
     */
    public Data paymentMethod = null;

    /**
     * Resets payment to cash with no card and refreshes the label and icon.
     */
    public void clearPayMode() {
        payMode = "Cash";
        paymentMethod = null;
        setPayMode(payMode);
    }

    /**
     * The payment sheet needs the city because its options come from the city's pay options; with
     * no city a service-unavailable toast is shown.
     */
    private void showPaymentOptions() {
        if (city != null) {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(TripBookingRecurringActivity.this, city);
            actionSheetDialog.show(getSupportFragmentManager().beginTransaction(), "Action");
            actionSheetDialog.setCancelable(false);
        } else {
            Toast.makeText(controller, Localizer.getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the card list. Only a returned card object switches the mode to Card; cancelling keeps
     * the previous mode.
     */
    private void setPaymentMethod() {
        Intent intent = new Intent(TripBookingRecurringActivity.this
                , PaymentMethodsActivity.class);
        intent.putExtra("isFromRide", true);
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                String paymentMethod = result.getData().getStringExtra("paymentMethod");
                Data paymentMethodObj = (Data) result.getData().getSerializableExtra("paymentMethodObj");
                if (paymentMethodObj != null) {
                    setPayMode("Card", paymentMethodObj);
                }
            }
        });
    }

    private void setPayMode(String payMode_) {
        setPayMode(payMode_, null);
    }

    /**
     * Card without a card object falls back to Cash, so setPayMode("Card") alone yields cash. The
     * label shows the card's last four digits after four stars, such as ****4242, or the localized
     * mode name otherwise.
     */
    private void setPayMode(String payMode_, Data paymentMethod_) {
        payMode = payMode_.equalsIgnoreCase("Card") && paymentMethod_ == null ? "Cash" : payMode_;
        paymentMethod = paymentMethod_;
        binding.tvPayMethod.setText(payMode.equalsIgnoreCase("Card") ? getPaymentMethodCardLast4() : Utils.getPayMode(payMode));
        binding.ivPayMethod.setImageResource(Utils.getPayModeIcon(payMode));
    }

    /**
     * Returns an empty string when no card, or a card without card details, is stored.
     */
    private String getPaymentMethodCardLast4() {
        if (paymentMethod != null && paymentMethod.getCard() != null) {
            return String.format("****%s", paymentMethod.getCard().getLast4());
        }
        return "";
    }

    /**
     * Bottom sheet listing the payment modes a city allows. Each row dismisses the sheet and calls
     * back into the activity that opened it: cash and wallet set the mode directly, card opens
     * card selection.
     */
    public static class ActionSheetDialog extends DialogFragment {
        private final TripBookingRecurringActivity activity;
        private final Controller controller;
        private final City city;
        private FragActionsheetBinding actionsheetBinding;

        /**
         * Keeps the opening activity and city for the sheet's lifetime; the controller comes from
         * its singleton.
         */
        public ActionSheetDialog(TripBookingRecurringActivity activity, City city) {
            this.activity = activity;
            this.city = city;
            this.controller = Controller.getInstance();
        }

        /** The fragment manager rebuilds a shown sheet through this one; without its activity it closes. */
        public ActionSheetDialog() {
            this(null, null);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (activity == null) {
                dismiss();
                return null;
            }
            actionsheetBinding = FragActionsheetBinding.inflate(inflater, container, false);

            handleView();

            return actionsheetBinding.getRoot();
        }

        public void handleView() {
            // Rows are shown by substring test on the city's options text, so any text containing
            // "stripe" shows the card row. Wallet also needs WebService.check("ewl") to pass.
            String paymentOptions = city.getCity_pay_options();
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
            actionsheetBinding.actionCancel.setOnClickListener(v -> {
                dismiss();
            });
            actionsheetBinding.actionCash.setOnClickListener(v -> {
                dismiss();
                activity.setPayMode("Cash");
            });
            actionsheetBinding.actionWallet.setOnClickListener(v -> {
                dismiss();
                activity.setPayMode("Wallet");
            });
            actionsheetBinding.actionCard.setOnClickListener(v -> {
                dismiss();
                activity.setPaymentMethod();
            });
            // Tapping the area outside the option rows closes the sheet without changing the mode.
            actionsheetBinding.actionMainView.setOnClickListener(v -> {
                dismiss();
            });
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
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Frameless translucent style lets the sheet draw over the activity.
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);
        }
    }
}
