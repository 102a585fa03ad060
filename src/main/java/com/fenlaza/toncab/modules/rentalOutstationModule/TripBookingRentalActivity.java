/*
 * Runs the rental booking screen. The rider enters or keeps a pickup address, picks a start time,
 * a package, a vehicle category, an optional promo code and a payment mode, and then submits a
 * scheduled rental trip. Typed text goes to the Places autocomplete service, and a tapped
 * suggestion is resolved to coordinates through the Geocoding service. Those coordinates choose
 * the serving city, which drives a category fetch and then a package-fare estimate fetch; the
 * selected package in turn reshapes the category list. The pickup lives in the
 * PickDropSelectionModel shared through Controller. After a successful save, either the chosen
 * favourite driver or drivers found by a widening radius search are notified, and the app returns
 * to the home screen.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule;

import static com.fenlaza.toncab.utils.Localizer.getLocalizerString;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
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
import com.fenlaza.toncab.databinding.ActivityBookingRentalBinding;
import com.fenlaza.toncab.databinding.FragActionsheetBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.CategoryResponse;
import com.fenlaza.toncab.model.City;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.modules.favDriverModule.FavDriverModel;
import com.fenlaza.toncab.model.EstimateFareModel;
import com.fenlaza.toncab.model.PickDropSelectionModel;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.model.mapHelper.google_place_details.GooglePlaceDetailsGeometry;
import com.fenlaza.toncab.model.mapHelper.model.PlacePredictions;
import com.fenlaza.toncab.modules.favDriverModule.FavouriteDriverSelectionActivity;
import com.fenlaza.toncab.modules.newAuthModule.main.ProfileActivity;
import com.fenlaza.toncab.modules.paymentModule.stripeModule.CardModule.Data;
import com.fenlaza.toncab.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.fenlaza.toncab.modules.rentalOutstationModule.adapter.AutoCompleteLocationAdapter;
import com.fenlaza.toncab.modules.rentalOutstationModule.adapter.CategoriesAdapter;
import com.fenlaza.toncab.modules.rentalOutstationModule.adapter.PackagesAdapter;
import com.fenlaza.toncab.modules.rentalOutstationModule.model.AutoCompleteAddress;
import com.fenlaza.toncab.modules.rentalOutstationModule.model.PackageCat;
import com.fenlaza.toncab.modules.rentalOutstationModule.model.PackageResponse;
import com.fenlaza.toncab.modules.walletNewModule.model.ExcDt;
import com.fenlaza.toncab.utils.AppUtil;
import com.fenlaza.toncab.utils.KeyboardUtils;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.custom.dateTimePicker.SingleDateAndTimePicker;
import com.fenlaza.toncab.utils.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for showProgress, hideProgress, activityLauncher (launch with a result
 * callback) and the onLocationChanged hook overridden below; none of these is declared in this
 * class.
 */
public class TripBookingRentalActivity extends BaseActivity {
    private static final String TAG = TripBookingRentalActivity.class.getSimpleName();

    private Pattern pattern = Pattern.compile("\\d+");
    private TextView apply_coupon;
    private ImageView ivClearPromo;
    private View layoutApplyPromo;
    private View promo_frame;
    private double baseFare;
    private double fareAmount;
    EditText fare_et_promocode;
    private CategoriesAdapter categoryAdapter;
    private PackagesAdapter packagesAdapter;
    private ActivityBookingRentalBinding binding;

    //pick and drop model
    private PickDropSelectionModel pickDropModel = null;
    /**
     * Gates autocomplete lookups. It is set to false before every setText done by the code, so
     * that text does not start a search. It becomes true again when the field is tapped or after
     * any text change.
     */
    private boolean flag = false;
    /**
     * Blocks a second save request while one is in flight; the save response callback clears it
     * whatever the outcome.
     */
    private boolean isCalling = false;
    /**
     * Start time in the server's GMT-zero format. It stays null until the picker returns a time
     * that is not in the past, and validDetails refuses to continue while it is null.
     */
    private String tripdate = null;
    /**
     * City whose area contains the pickup. It is null when no city matches or the point is in a
     * red zone; a null city hides categories and payment, blocks the payment sheet and stops
     * booking with a toast.
     */
    private City city = null;
    /**
     * Local Date chosen in the picker, kept so the confirmation message after saving can show the
     * scheduled time.
     */
    private Date scheduledDate;
    /**
     * Current date/time picker dialog; each tap on the date field dismisses the previous one
     * before building a new one.
     */
    private SingleDateAndTimePickerDialog singleDateTimePicker;
    private static final int REQUEST_CODE_FAV_DRIVER_SELECTION = 732;
    /**
     * The Application object cast to Controller; it holds constants, cities, cached responses,
     * currency helpers and the shared pickup model.
     */
    public Controller controller;

    // handles a tap on one of the pickup address suggestions
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AutoCompleteAddress autoCompleteAddress = (AutoCompleteAddress) v.getTag();
            KeyboardUtils.addKeyboardToggleListener(TripBookingRentalActivity.this, new KeyboardUtils.SoftKeyboardToggleListener() {
                @Override
                public void onToggleSoftKeyboard(boolean isVisible) {
                    Log.d("keyboard", "keyboard visible: " + isVisible);
                    if (isVisible) {
                        binding.rvPickupAddress.setVisibility(View.GONE);
                    }
                }
            });
            if (autoCompleteAddress != null) {
                callPlaceDetailsApi(autoCompleteAddress);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookingRentalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // controller must be assigned before anything else, because the shared pickup model,
        // getAllView and the city lookup all read it.
        controller = (Controller) getApplication();
        // The model is shared across screens, so a pickup chosen elsewhere is already present when
        // this screen opens.
        pickDropModel = controller.getPickDropSelectionModelObserver();

        binding.notiBack.setOnClickListener(v -> onBackPressed());

        // getAllView must run before the pickup restore below, because it creates categoryAdapter
        // and packagesAdapter, which getCurrentCityCategories and setPackages use.
        getAllView();
        setLocalizeData();

        // lets check if user has already selected the pickup location then directly get the categories from the api
        if (pickDropModel.isPickUpSelected) {
            flag = false;
            binding.etPickupAddress.setText(pickDropModel.pickUpAddress);
            getCurrentCityCategories(pickDropModel.pickUpLatLng);
        }
        // Shows the remove icon, enabled, when a pickup is already known; otherwise shows the add
        // icon, disabled.
        manageButton(true, pickDropModel.isPickUpSelected);
        // Tapping the field marks the following edits as coming from the user, so typing starts
        // suggestion lookups.
        binding.etPickupAddress.setOnClickListener(v -> {
            binding.etPickupAddress.setCursorVisible(true);
            flag = true;
        });
        binding.etPickupAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // onPickUpCencelClicked sets isFromBackend before it empties the field; this one
                // callback is consumed and skipped, so clearing neither searches nor flips flag.
                if (isFromBackend) {
                    isFromBackend = false;
                    return;
                }
                Log.e("afterTextChanged=", s.toString());
                // Empty or whitespace-only text hides the suggestion list and starts no request.
                if (s == null || s.equals(":") || s.toString().trim().length() == 0) {
                    binding.rvPickupAddress.setVisibility(View.GONE);
                } else if (flag) {
                    // Searches only for user edits. The trimmed text is URL-encoded into the
                    // request, and results arrive asynchronously in fetchAddress.
                    fetchAddress(getPlaceAutoCompleteUrl(s.toString().trim()), true);
                }
                // The icon reflects only whether the field has text, not whether that text has
                // been resolved to coordinates.
                manageButton(true,!s.toString().isEmpty());
                // Set after every handled change, so a programmatic setText that ran with flag
                // false leaves the next user edit able to search.
                flag = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * The first back press closes an open promo entry panel and brings back the apply-coupon row;
     * only when that panel is hidden does back leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (binding.promoLayoutIncludeId.farePromoLayout.getVisibility()==View.VISIBLE){
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Chooses the city for a pickup point and then refreshes data. It does nothing until constants
     * and cities are loaded, and any exception is only logged. If no city results, packages are
     * emptied, which also hides categories and payment. If the city id matches the previous city,
     * or the new id is null, only packages are refetched, because the cached categories still
     * apply. Otherwise categories are fetched first, and that fetch then requests packages.
     */
    public void getCurrentCityCategories(LatLng iLatLng) {
        try {
            if (controller.getConstantsList() != null && controller.getConstantsList().size() > 0) {
                if (controller.getCities() != null) {
                    // Keeps the previous choice for the same-city comparison below, since city is
                    // cleared before the search.
                    City tempCity = city;
                    city = null;
                    List<City> filteredCities = controller.getCities();
                    if (filteredCities.size() > 0) {
                        // With several cities, the first whose isPoint accepts the location wins;
                        // if none does, city stays null.
                        if (filteredCities.size() > 1) {
                            for (int i = 0; i < filteredCities.size(); i++) {
                                if (filteredCities.get(i).isPoint(iLatLng)) {
                                    city = filteredCities.get(i);
                                    Log.d(TAG, "getCurrentCityCategories: containsLocation");
                                    break;
                                }
                            }
                        } else {
                            // With exactly one city, it is used without a test when it has no
                            // geofence polygons. When it has polygons, it is used only if they
                            // contain the point.
                            boolean contains = false;
                            if (filteredCities.get(0).getGeoFenceCordsMultiPolygon() != null && !filteredCities.get(0).getGeoFenceCordsMultiPolygon().isEmpty()) {
                                contains = filteredCities.get(0).isPoint(iLatLng);
                                if (contains) {
                                    city = filteredCities.get(0);
                                    Log.d(TAG, "getCurrentCityCategories: containsLocation");
                                }
                            } else {
                                city = controller.getCities().get(0);
                            }
                        }
                    }

                    if (city != null) {
                        // A red-zone pickup cancels an otherwise valid match, so no service is
                        // offered there.
                        boolean inRedZone = Utils.isInRedZone(iLatLng);
                        if (inRedZone) {
                            // this is red zone
                            city = null;
                        }
                    }

                    if (city == null) {
                        setPackages(new ArrayList<>(), false);
                    } else if (tempCity != null && (city.getCity_id() == null || city.getCity_id().equals(tempCity.getCity_id()))) {
                        getPackages(false);
                    } else {
                        getCategories();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurrentCityCategories: " + e.getMessage(), e);
        }
    }

    /**
     * Builds the autocomplete GET URL from the trimmed, URL-encoded input, an optional location
     * bias, a fixed 500 radius, the selected language (default "en") and the key stored under
     * constant "gkey". Example: input "Main St " with no location gives
     * ?input=Main+St&radius=500&language=en&key=...
     */
    private String getPlaceAutoCompleteUrl(String input) {
        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.googleapis.com/maps/api/place/autocomplete/json");
        urlString.append("?input=");
        try {
            // If encoding fails, the error is printed and the input value is left empty while the
            // rest of the URL is still built.
            urlString.append(java.net.URLEncoder.encode(input.trim(), "utf8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // location is filled only by onLocationChanged; until the first update, suggestions are
        // not biased toward the rider.
        if (location != null) {
            urlString.append("&location=").append(location.getLatitude()).append(",").append(location.getLongitude());
        }
        String language = Controller.getInstance().pref.getSelectedLanguage("en");
        urlString.append("&radius=" + "500");
        urlString.append("&language=").append(language);
        urlString.append("&key=" + controller.getConstantsValueForKey("gkey"));
        Log.d("FINAL URL:::   ", urlString.toString());
        return urlString.toString();
    }
    /**
     * Geocodes free text with the platform Geocoder, asking for up to five matches and using the
     * first. It returns null when the geocoder returns null or anything throws, and the progress
     * indicator is hidden in finally on every path.
     */
    public LatLng getLocationFromAddress(String strAddress) {
        showProgress();
        Geocoder geocoder = new Geocoder(this);
        List<android.location.Address> address;
        try {
            address = geocoder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }
            android.location.Address location = address.get(0);
            location.getLatitude();
            location.getLongitude();
            return new LatLng(location.getLatitude(), location.getLongitude());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            hideProgress();
        }
        return null;
    }

    /**
     * Turns a tapped suggestion's place id into coordinates through the Geocoding service, using
     * the same key and language as autocomplete. Only status OK with a non-empty results array
     * changes state. OVER_QUERY_LIMIT toasts the service's error_message. Other statuses and parse
     * errors are ignored apart from logging. The progress indicator hides as soon as any response
     * arrives.
     */
    private void callPlaceDetailsApi(AutoCompleteAddress address) {
        if (address != null && address.getAddress() != null) {
            showProgress();
            String url = "https://maps.googleapis.com/maps/api/geocode/json?place_id="
                    + address.getAddress().getPlaceID() + "&key=" +
                    controller.getConstantsValueForKey("gkey") + "&language=" +
                    Controller.getInstance().pref.getSelectedLanguage("en");
            WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap<String, String>(), url, 60000, "tag", true, false, null, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object response, boolean isUpdate, VolleyError error) {
                    hideProgress();
                    if (isUpdate) {
                        try {
                            JSONObject result = new JSONObject(response.toString());
                            String stat = result.getString("status");
                            if (stat.equalsIgnoreCase("OK")) {
                                if (result.has("results")) {
                                    JSONArray resultsArray = result.getJSONArray("results");
                                    if (resultsArray.length() > 0) {

                                        JSONObject object1 = resultsArray.getJSONObject(0);
                                        object1.optString("formatted_address");
                                        // let's parse geometry
                                        GooglePlaceDetailsGeometry geometry = new Gson().fromJson(object1.getJSONObject("geometry").toString(), GooglePlaceDetailsGeometry.class);
                                        LatLng latLng = new LatLng(geometry.getLocation().getLat(), geometry.getLocation().getLng());
                                        binding.rvPickupAddress.setVisibility(View.GONE);
                                        // Cleared before setText so writing the chosen description
                                        // does not start another autocomplete search.
                                        flag = false;
                                        if (address.getAddress() != null) {
                                            binding.etPickupAddress.setText(address.getAddress().getPlaceDesc());
                                            // Stores the pickup in the shared model before the
                                            // city lookup, which reads its coordinates back from
                                            // that model.
                                            pickDropModel.setPickData(true, address.getAddress().getPlaceDesc(), latLng);
                                            getCurrentCityCategories(pickDropModel.pickUpLatLng);
                                        } else {
                                            binding.etPickupAddress.setText(pickDropModel.pickUpAddress);
                                        }
                                    }
                                }
                            } else if (stat.equalsIgnoreCase("OVER_QUERY_LIMIT")) {
                                Toast.makeText(TripBookingRentalActivity.this, result.getString("error_message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests autocomplete predictions and shows them in rvPickupAddress through a new adapter
     * for each response, with onClickListener wired to every row. isFromPickup is passed to the
     * adapter unchanged. Parse errors are printed and leave the list as it was.
     */
    private void fetchAddress(String url, final boolean isFromPickup) {
        Map<String, String> dataMap = new HashMap<>();
        WebService.executeRequestThirdParty(this, Request.Method.GET, dataMap, url.trim(), 60000, "tag", true, false, null, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object response, boolean isUpdate, VolleyError error) {
                if (isUpdate) {
                    try {
                        PlacePredictions predictions = new Gson().fromJson(response.toString(), PlacePredictions.class);
                        if (predictions != null) {
                            // A response can arrive after the user has cleared the field, so an
                            // empty field hides the list even when predictions came back.
                            if (predictions.getPlaces().size() < 1 ||
                                    (binding.etPickupAddress.getText().toString().trim().length() == 0 )) {
                                binding.rvPickupAddress.setVisibility(View.GONE);
                            } else {
                                binding.rvPickupAddress.setVisibility(View.VISIBLE);
                                AutoCompleteLocationAdapter customAutoLocationAdapter =
                                        new AutoCompleteLocationAdapter(TripBookingRentalActivity.this, predictions.getPlaces(), isFromPickup);
                                customAutoLocationAdapter.setOnClickListener(onClickListener);
                                binding.rvPickupAddress.setAdapter(customAutoLocationAdapter);
                                customAutoLocationAdapter.notifyDataSetChanged();
                                // Compares each prediction's toString with the field text,
                                // ignoring case; a match means the user already typed a full
                                // suggestion, so the keyboard is closed.
                                for (int i = 0; i < predictions.getPlaces().size(); i++) {
                                    if (binding.etPickupAddress.getText().toString().equalsIgnoreCase(predictions.getPlaces().get(i).toString())) {
                                        /*--Solved The Suggestions List Is Opened Again After The User Select The Similer Result Input Text On Pickup Location Search Field At First Time App Launch--*/
                                        Utils.hideKeyboard(TripBookingRentalActivity.this);
                                    }
                                }
                            }
                        }
                    } catch (Exception je) {
                        je.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Updates the pickup search button icon and its enabled state.
     *
     * @param isPickUpButton pick up / drop i.e. true incase of pick up false in case of drop button
     * @param isEnable       true in case button status shows a cross symbol other wise a location icon
     */
    public void manageButton(boolean isPickUpButton, boolean isEnable) {
        // Because the icon is disabled while the field is empty, its click can only reach
        // onPickUpCencelClicked when there is something to clear.
        binding.msaIvPickupSearch.setImageResource(isEnable ? R.drawable.remove_loc : R.drawable.add_loc);
        binding.msaIvPickupSearch.setEnabled(isEnable);
    }

    /**
     * Clears the pickup. It resets the shared model, drops the city, and sets an empty package
     * list, which cascades through setCategories to hide the package, category and payment
     * sections. It does nothing when the field is already empty.
     */
    private void onPickUpCencelClicked() {
        if (binding.etPickupAddress.getText().toString().isEmpty()) {
            //nothing to do
            return;
        }
        Utils.hideKeyboard(this);
        manageButton(true, false);
        controller.getPickDropSelectionModelObserver().setPickData(false, "", null);
        // Must be set before setText(""), so the text watcher skips this change instead of
        // treating it as user input.
        isFromBackend = true;
        city = null;
        binding.etPickupAddress.setText("");

        setPackages(new ArrayList<>(), false);
        Log.d("MainScreenSearch", "onCancelTrip: onPickUpCencelClicked: ");
    }

    /**
     * Wires every control on the screen and ends by setting an empty package list, so the screen
     * starts with packages, categories and payment hidden.
     */
    private void getAllView() {
        binding.payModeLayoutIncludeId.layoutPayMethod.setOnClickListener(v->{
            showPaymentOptions();
        });

        binding.msaIvPickupSearch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onPickUpCencelClicked();
            }
        });


        binding.rvPickupAddress.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPickupAddress.setItemAnimator(new DefaultItemAnimator());


        // The category callbacks are empty, so choosing a category changes only adapter state,
        // which is read later through getCatagoriesSelected. The city passed here is still null;
        // setCategories passes the real city later.
        categoryAdapter = new CategoriesAdapter(new ArrayList<CategoryActor>(), this, city, 1, false, new CategoryChangeListener() {
            @Override
            public void onCategoryChange(CategoryActor category) {

            }

            @Override
            public void onCategoryEstimateClick(CategoryActor category) {

            }
        }, 0);
        binding.rvCategories.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvCategories.setItemAnimator(new DefaultItemAnimator());
        binding.rvCategories.setAdapter(categoryAdapter);


        // Choosing a package marks it in the category adapter and rebuilds the categories, so the
        // package's own category entries and their estimates replace the general ones.
        packagesAdapter = new PackagesAdapter(new ArrayList<PackageCat>(), this, city, new PackageChangeListener() {
            @Override
            public void onPackageChange(PackageCat packageCat) {
                categoryAdapter.setPackageSelected(true, packageCat);
                setCategories(packageCat, false);
            }
        }, 0);
        binding.rvPackages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvPackages.setItemAnimator(new DefaultItemAnimator());
        binding.rvPackages.setAdapter(packagesAdapter);

        setupPromo();

        // The promo panel is hidden first, so the onBackPressed call goes straight to the default
        // back handling and leaves this screen.
        binding.tripTypesIncludeId.tvBookingNow.setOnClickListener(v -> {
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
            onBackPressed();
        });

        // Opens the outstation screen and finishes this one. If building the transition options or
        // starting with them throws, a plain start is used instead.
        binding.tripTypesIncludeId.tvBookingOutstation.setOnClickListener(v -> {
            binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
            binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
            Intent intent = new Intent(this, TripBookingOutstationActivity.class);
            try {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, (Pair<View, String>) null);
                startActivity(intent, options.toBundle());
            } catch (Exception e) {
                startActivity(intent);
            }
            finish();
        });

        // Checks run in this order: profile completeness, validDetails, negative wallet balance,
        // and then the booking path. The button is disabled only after all checks pass.
        binding.btnContinue.setOnClickListener(v -> {
            User user = controller.getLoggedUser();
            // When WebService.check("endemo") is false, a missing phone or an empty email opens
            // the incomplete-profile dialog instead of booking.
            if (!WebService.check("endemo") && (user.getUPhone() == null || Utils.isNullOrEmpty(user.getUEmail()))) {
                showIncompleteProfilePopup();
            } else {
                if (validDetails()) {
                    //lets se if customer has negative balance
                    if (controller.isUserWalletNegative()) {
                        // Keeps at most one outstanding-balance dialog; the OK handler clears the
                        // reference so a later press can show it again.
                        if (negaviteBalancePopup != null && negaviteBalancePopup.isShowing()) {
                            return;
                        }
                        negaviteBalancePopup = new AlertDialog.Builder(this)
                                .setTitle(getLocalizerString("k_33_s7_alert")).
                                        setMessage(getLocalizerString("com_msg_wallet_outstanding"))
                                .setPositiveButton(getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                negaviteBalancePopup = null;
                                            }
                                        }
                                ).create();
                        negaviteBalancePopup.show();
                        return;
                    }

                    // Disabled to stop double booking. It is enabled again when offline, when the
                    // save fails, or when favourite-driver selection is cancelled; a successful
                    // save leaves the screen instead.
                    binding.btnContinue.setEnabled(false);
                    String pickUpAddressString = binding.etPickupAddress.getText().toString();
                    if (city != null) {
                        // validDetails has already confirmed a selected category, so its id is
                        // available here.
                        String categoryId = categoryAdapter.getCatagoriesSelected().getCategory_id();
                        List<FavDriverModel> favDrivers = controller.getFavDriversResponse(categoryId);
                        // With at least one favourite driver for this category, the rider chooses
                        // one first; otherwise the trip is saved with no driver and nearby drivers
                        // are searched afterwards.
                        if (favDrivers.size() > 0) {
                            // if there is any fav driver with available filter go to fav driver selection page
                            showFavDriverSelectionPage(categoryId);
                        } else {
                            callTripApi(null);
                        }
                    } else {
                        Toast.makeText(controller, getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The earliest start is now plus the "rent_time" constant in minutes, and that time is
        // both the minimum and the default. Example: rent_time "60" when opened at 10:00 gives
        // 11:00.
        binding.etTripDate.setOnClickListener(v -> {
            if (singleDateTimePicker != null) {
                singleDateTimePicker.dismiss();
                singleDateTimePicker = null;
            }
            int add_time = Integer.parseInt(controller.getConstantsValueForKey("rent_time"));
            Calendar date = Calendar.getInstance();
            date.add(Calendar.MINUTE, add_time);
            singleDateTimePicker = new SingleDateAndTimePickerDialog.Builder(this)
                    .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                        @Override
                        public void onDisplayed(SingleDateAndTimePicker picker) {
                            // Reapplies the minimum and default 500 ms after the picker is shown,
                            // on the main thread.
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
                    .title(getLocalizerString("k_3_s40_plz_slct_start_date"))
                    .mainColor(getResources().getColor(R.color.text_color_black_new))
                    .minDateRange(date.getTime())
                    .defaultDate(date.getTime())
                    .listener(date1 -> {
                        // Accepts any time not earlier than the moment of selection and stores it
                        // twice: as a Date for the confirmation text and as a GMT-zero server
                        // string for the request. An earlier time only shows a toast and keeps the
                        // previous choice.
                        Calendar now = Calendar.getInstance();
                        if (date1.getTime() >= now.getTimeInMillis()) {
                            scheduledDate = date1;
                            tripdate = AppUtil.getCurrentDateInGMTZeroInServerFormat(date1);
                            // The label shows the server string converted back to the app's local
                            // date format, so it reflects exactly what will be sent.
                            binding.etTripDate.setText(Utils.convertServerDateToAppLocalDate(tripdate));
                            Log.d("seledtDAT1223", "" + date1);
                            Log.d("seledtDAT", "" + tripdate);
                        } else {
                            Toast.makeText(controller, getLocalizerString("k_r31_s8_select_future_date"), Toast.LENGTH_SHORT).show();
                        }
                    }).build();
            singleDateTimePicker.display();
        });
        setPackages(new ArrayList<>(), false);
    }

    /**
     * Held so that repeated presses of the book button never stack a second incomplete-profile
     * dialog.
     */
    AlertDialog incompleteProfilePopupDialog = null;

    /**
     * The dialog cannot be dismissed by back or an outside tap; its only button closes it and
     * opens ProfileActivity.
     */
    private void showIncompleteProfilePopup() {
        if (incompleteProfilePopupDialog != null && incompleteProfilePopupDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getLocalizerString("k_33_s7_alert"));
        alertDialogBuilder.setMessage(getLocalizerString("k_s4_ncmplt_prfl"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getLocalizerString("k_18_s4_Ok"), (dialog, id) -> {
            dialog.dismiss();
            // Open the profile screen so the user can complete it
            startActivity(new Intent(this, ProfileActivity.class));
        });
        alertDialogBuilder.setCancelable(false);
        incompleteProfilePopupDialog = alertDialogBuilder.create();
        incompleteProfilePopupDialog.show();
    }

    /**
     * Wires the three promo controls. "Apply coupon" swaps the coupon row for the entry panel. The
     * clear icon removes the code and refetches prices. "Apply" refetches prices with the typed
     * code, or closes the panel with a toast when the field is empty.
     */
    private void setupPromo() {
        binding.promoLayoutIncludeId.fareApplyPromo.setText(getLocalizerString("k_r45_s3_apply"));
        binding.promoLayoutIncludeId.fareEtPromocode.setHint(getLocalizerString("k_r49_s3_enter_valid_promo_code"));
        binding.promoLayoutIncludeId.applyCoupon.setText(getLocalizerString("k_r45_s3_apply_coupon"));
        // The regular font marks the not-applied state; getPackages switches to the bold font once
        // a code is accepted.
        Typeface type = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
        binding.promoLayoutIncludeId.applyCoupon.setTypeface(type);


//apply coupon

        binding.promoLayoutIncludeId.applyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.GONE);
                binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.VISIBLE);
                binding.promoLayoutIncludeId.fareEtPromocode.requestFocus();

                // showSoftInput needs a focused view, so the keyboard is requested only when
                // requestFocus actually gave focus to a view.
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
//cancel promo
        binding.promoLayoutIncludeId.ivClearPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's promo is cleared before the refetch; getPackages copies
                // categoryAdapter.getPromoCode() back into the field on its not-applied branch.
                categoryAdapter.setPromo("");
                binding.promoLayoutIncludeId.fareEtPromocode.setText("");
                getPackages(true);
            }
        });
//apply promo
        binding.promoLayoutIncludeId.fareApplyPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.promoLayoutIncludeId.fareEtPromocode.getText().toString().length() == 0) {
                    Toast.makeText(controller, getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"),
                            Toast.LENGTH_SHORT).show();
                    binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
                    binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
                    return;
                }
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // getCurrentFocus can be null here; any resulting exception is swallowed, and
                    // the refetch still runs.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }

                getPackages(true);
            }
        });
    }

    /**
     * Fills every label from the localizer and marks the rental tab as the current trip type.
     */
    private void setLocalizeData() {
        binding.textView14.setText(getLocalizerString("k_9_s40_rental"));
        binding.btnContinue.setText(getLocalizerString("k_r4_s3_book_rride"));
        binding.tvPickupAddress.setText(String.format("%s: ", getLocalizerString("k_1_s11_pickup_n_loc")));
        binding.tvTripDateLabel.setText(String.format("%s: ", getLocalizerString("k_2_s40_start_date")));
        binding.etTripDate.setText(getLocalizerString("k_3_s40_plz_slct_start_date"));
        binding.tvFareNote.setText(getLocalizerString("k_1_s40_fare_note"));
        binding.tvCategoryLable.setText(getLocalizerString("k_1_s40_chos_vhcl"));
        binding.tvPackageLable.setText(getLocalizerString("k_1_s40_slct_pckg"));
        binding.etPickupAddress.setHint(getLocalizerString("k_r7_s3_enter_pickup_loc"));
        // Replaces the fare note text set just above with a version that ends in a clickable
        // details link.
        customTextView(binding.tvFareNote);

        binding.tripTypesIncludeId.tvBookingRental.setBackgroundResource(R.color.transparent);
        binding.tripTypesIncludeId.tvBookingRental.setTextColor(getResources().getColor(R.color.white_new));
        binding.tripTypesIncludeId.tvBookingNow.setText(getLocalizerString("k_10_s40_booking"));
        binding.tripTypesIncludeId.tvBookingRental.setText(getLocalizerString("k_9_s40_rental"));
        binding.tripTypesIncludeId.tvBookingOutstation.setText(getLocalizerString("k_9_s40_outstation"));

        setupTripTypes();
    }

    /**
     * The outstation tab appears only when both WebService.check("eos") and the "app_eos" feature
     * preference are true; the standard booking and rental tabs are always present.
     */
    private void setupTripTypes(){
        binding.tripTypesIncludeId.layoutTypes.setVisibility(View.VISIBLE);
        boolean show_out_station = WebService.check("eos") && controller.pref.isFeatureEnabled("app_eos");
        //out station
        binding.tripTypesIncludeId.tvBookingOutstation.setVisibility(show_out_station?View.VISIBLE:View.GONE);
    }

    /**
     * Fetches categories for the selected city, then chains into getPackages. It does nothing
     * without a city or logged-in user. A failed response leaves the previously cached categories
     * in place and does not request packages.
     */
    private void getCategories() {
        User loggedUser = controller.getLoggedUser();
        if (controller == null || city == null || loggedUser == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("city_id", city.getCity_id());
        showProgress();
        controller.getCategories(this, params, true, (response, isUpdate, error) ->{
            hideProgress();
            if (isUpdate) {
                String json_response = response.toString();
                // setCategories parses this cached raw JSON rather than an in-memory list, so the
                // prefs copy must be written before getPackages runs.
                controller.pref.setCatagoryResponce(json_response);
                getPackages(false);
            }
        });
    }

    /**
     * Requests package fare estimates for the user and city, adding the promo code only when the
     * field is not blank. A parsed response replaces the packages. A failed or unparsable response
     * empties them only when no code was sent. The promo panel then closes, and the coupon row
     * shows the applied state only when the request succeeded and the field still holds text.
     */
    private void getPackages(boolean is_from_promo) {
        User loggedUser = controller.getLoggedUser();
        if (controller == null || city == null || loggedUser == null) {
            return;
        }
        showProgress();

        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("user_id", loggedUser.getUser_id());
        params.put("city_id", city.getCity_id());
        // Read once before sending; the callback reuses this value to decide whether a failure
        // should clear the packages.
        String promo_code = binding.promoLayoutIncludeId.fareEtPromocode.getText().toString();
        if (promo_code != null && !promo_code.trim().isEmpty()) {
            params.put("promo_code", promo_code);
        }

        WebService.executeRequest(this, params, "https://api.cabservice.example/api/v1/tripapi/estimatepackagetripfare?",
                (response, isUpdate, error) -> {
                    PackageResponse packageResponse = null;
                    if (isUpdate) {
                        try {
                            packageResponse = new Gson().fromJson(response.toString(), PackageResponse.class);
                        } catch (Exception e) {
                            Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                        }
                    }
                    if (packageResponse != null) {
                        setPackages(packageResponse.getPackages(), is_from_promo);
                    } else {
                        // Example: sending "SAVE10" fails, so the packages and prices already
                        // shown stay, and the field is reset from the adapter's stored code in the
                        // branch below.
                        if (promo_code == null || promo_code.trim().isEmpty()) {
                            setPackages(new ArrayList<>(), is_from_promo);
                        }
                    }
                    binding.promoLayoutIncludeId.farePromoLayout.setVisibility(View.GONE);
                    binding.promoLayoutIncludeId.layoutApplyPromo.setVisibility(View.VISIBLE);
                    // Applied state: the adapter takes the code, the clear icon appears, and the
                    // coupon label switches to its localized applied text in bold.
                    if (isUpdate && !binding.promoLayoutIncludeId.fareEtPromocode.getText().toString().isEmpty()) {
                        categoryAdapter.setPromo(binding.promoLayoutIncludeId.fareEtPromocode.getText().toString());
                        binding.promoLayoutIncludeId.ivClearPromo.setVisibility(View.VISIBLE);
                        binding.promoLayoutIncludeId.applyCoupon.setText(getLocalizerString("k_r25_s3_coupon_applied"));
                        Typeface type = Typeface.createFromAsset(getAssets(), "Karla-Bold.ttf");
                        binding.promoLayoutIncludeId.applyCoupon.setTypeface(type);
                    } else {
                        binding.promoLayoutIncludeId.fareEtPromocode.setText(categoryAdapter.getPromoCode());
                        binding.promoLayoutIncludeId.ivClearPromo.setVisibility(View.GONE);
                        binding.promoLayoutIncludeId.applyCoupon.setText(getLocalizerString("k_r45_s3_apply_coupon"));
                        Typeface type = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
                        binding.promoLayoutIncludeId.applyCoupon.setTypeface(type);
                    }
                    hideProgress();
                });

    }

    /**
     * Shows the package section only for a non-empty list, hands the list to the adapter, and
     * rebuilds categories from whatever package the adapter then reports as selected, which may be
     * null.
     */
    private void setPackages(ArrayList<PackageCat> packages, boolean is_from_promo) {
        if (packages.size() == 0) {
            binding.layoutPackage.setVisibility(View.GONE);
        } else {
            binding.layoutPackage.setVisibility(View.VISIBLE);
        }
        packagesAdapter.setPackages(packages);
        setCategories(packagesAdapter.getPackageSelected(), is_from_promo);
    }

    /**
     * Builds the visible category list. Cached categories are parsed and reduced to rental ones.
     * Each is replaced by the selected package's entry with the same id, ignoring case, so
     * package-specific data wins, and categories missing from the package keep their general form.
     * Example: cached ids 1, 2, 3 with a package listing 2 give [1, the package's 2, 3] before
     * sorting.
     */
    private void setCategories(PackageCat packageSelected, boolean is_from_promo) {
        List<CategoryActor> gategoryResponse = ParseJson.getCatgory(controller.pref.getCatagoryResponce());
                gategoryResponse = CategoryResponse.getRentalCatagories(gategoryResponse);
        List<CategoryActor> catagories = new ArrayList<>();
        if (packageSelected != null) {
            for (CategoryActor temp_cat : gategoryResponse) {
                CategoryActor cat = isContainCategory(temp_cat.getCategory_id(), packageSelected.getCategories());
                if (cat != null) {
                    catagories.add(cat);
                } else {
                    catagories.add(temp_cat);
                }
            }
        } else {
            catagories.addAll(gategoryResponse);
        }

        if (catagories.size() > 0) {
            // Order comes from CategoryActor.comparator, not from the server response order.
            Collections.sort(catagories, CategoryActor.comparator);
        }
        categoryAdapter.setCategories(catagories, city, is_from_promo);

        // A promo code only makes sense against a package estimate, so the coupon row is hidden
        // when no package is selected.
        binding.promoLayoutIncludeId.applyCoupon.setVisibility((packageSelected != null) ? View.VISIBLE : View.GONE);
        // Payment choice is shown only together with categories; an empty list or missing city
        // hides both.
        if (catagories.size() == 0 || city == null) {
            binding.layoutCategory.setVisibility(View.GONE);
            binding.payModeLayoutIncludeId.layoutPayMethod.setVisibility(View.GONE);
        } else {
            binding.layoutCategory.setVisibility(View.VISIBLE);
            binding.payModeLayoutIncludeId.layoutPayMethod.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear search that returns the first entry whose id matches, ignoring case; a null id never
     * matches and yields null.
     */
    private CategoryActor isContainCategory(String category_id, List<CategoryActor> getCategories) {
        for (CategoryActor cat : getCategories) {
            if (category_id != null && category_id.equalsIgnoreCase(cat.getCategory_id())) {
                return cat;
            }
        }
        return null;
    }


    /**
     * Appends the localized details text to the fare note and makes that part an underlined link
     * in the theme colour. A tap opens the fare details for the selected package, or toasts when
     * none is selected. Example: note "Fares vary" and details "View" give "Fares vary View" with
     * the span from 11 to 15.
     */
    private void customTextView(TextView view) {
        String text = getLocalizerString("k_1_s40_fare_note")+" "+
                getLocalizerString("k_1_s40_vw_dtls");
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(text);
        ClickableSpan redClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (packagesAdapter.getPackageSelected() != null) {
                    Intent intent = new Intent(TripBookingRentalActivity.this, RentalFareEstimationDetailsActivity.class);
                    intent.putExtra("package", packagesAdapter.getPackageSelected());
                    startActivity(intent);
                }else{
                    Toast.makeText(TripBookingRentalActivity.this, getLocalizerString("k_17_s7_please_select_package"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.theme));
                ds.setUnderlineText(true);
            }
        };
        ssBuilder.setSpan(redClickableSpan, text.indexOf(getLocalizerString("k_1_s40_vw_dtls")), text.indexOf(getLocalizerString("k_1_s40_vw_dtls"))+getLocalizerString("k_1_s40_vw_dtls").length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(ssBuilder);
        // LinkMovementMethod is needed for a TextView to pass taps to its ClickableSpan.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Saves the scheduled rental trip. It returns early, with the button enabled again, when there
     * is no pickup model or the device is offline, and isCalling drops repeat calls while a save
     * is pending. It fills exchange data into the category's estimate, builds the request, and on
     * success notifies drivers and shows a confirmation.
     */
    private void callTripApi(Driver favDriver) {
        if (pickDropModel == null) {
            binding.btnContinue.setEnabled(true);
            return;
        }
        if (!controller.myHelper.isOnline(this)) {
            binding.btnContinue.setEnabled(true);
            Toast.makeText(this, getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
        } else {
            if (isCalling) {
                return;
            }
            isCalling = true;
            Map<String, String> dataMap = new HashMap<>();
            User loggedUser = controller.getLoggedUser();
            PackageCat selectedPackage = packagesAdapter.getPackageSelected();
            CategoryActor category = categoryAdapter.getCatagoriesSelected();
            EstimateFareModel estimatedFareObj = category.getEstimateFareModel();


            // Converts the estimate's pay amount with the city's rate and stores on the estimate
            // the rider's payment currency (from the user's own city), the converted amount and
            // the rate. It also attaches an ExcDt built from a JSONObject through Gson; if that
            // step throws, booking still goes ahead without it.
            if (estimatedFareObj != null) {

                double amountToPay = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimatedFareObj.getTripPayAmount()), city.getCityId());

                estimatedFareObj.setrCurr(controller.currencyPGUnit(loggedUser.getCity_id()));
                estimatedFareObj.setRiderAmt("" + amountToPay);
                estimatedFareObj.setCurrMultiplier("" + controller.getExchangeRate(city.getCityId()));

                try {
                    JSONObject excDt = new JSONObject();
                    excDt.put("u_pg_currency", controller.currencyPGUnit(loggedUser.getCity_id()));
                    excDt.put("u_currency", controller.currencyUnit(loggedUser.getCity_id()));
                    excDt.put("u_city_id", loggedUser.getCity_id());
                    excDt.put("pg_currency", controller.currencyPGUnit(city.getCityId()));
                    excDt.put("city_id", city.getCityId());
                    excDt.put("currency", controller.currencyUnit(city.getCityId()));
                    excDt.put("exchange_rate", controller.getExchangeRate(city.getCityId()));
                    excDt.put("rider_amt", amountToPay);

                    Gson gson = new Gson();
                    ExcDt  dt =  gson.fromJson(excDt.toString(),ExcDt.class);
                    estimatedFareObj.setExcDt(dt);

                } catch (Exception e) {
                    Log.e(TAG, "cardPaymentAfterProcess: " + e.getMessage(), e);
                }
            }

            // Package hours become minutes and package distance is treated as kilometres. Example:
            // hours "4" and distance "40" give 240 minutes and 40 km, and the 40 km is converted
            // below into the city's distance unit.
            double minuts = Double.parseDouble(selectedPackage.getHours()) * 60;
            double distanceCover = Double.parseDouble(selectedPackage.getDistance());

            dataMap.put("api_key", loggedUser.getApiKey());
            dataMap.put("user_id", loggedUser.getUserId());
            if (favDriver != null && favDriver.getDriverId() != null) {
                dataMap.put("driver_id", favDriver.getDriverId());
            }

            dataMap.put("city_id", city.getCity_id());
            dataMap.put("category_id", category.getCategory_id());
            dataMap.put("trip_status", "request");
            // Rental trips are always sent as ride-later, with the start time from the picker in
            // trip_date.
            dataMap.put("is_ride_later", "1");
            dataMap.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
            dataMap.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));

            dataMap.put("trip_date",tripdate);

            dataMap.put("trip_from_loc", pickDropModel.pickUpAddress);
            dataMap.put("is_share", pickDropModel.getIsRideSharing());

            // The server receives the distance already converted into the city's unit, together
            // with that unit's name.
            String unit = controller.checkCityDistanceUnit(city.getCity_id());
            double distanceKmToUnit = controller.convertDistanceKmToUnit(distanceCover,city.getCity_id());
            dataMap.put("trip_distance", controller.formatDistanceValueForServer(distanceKmToUnit));
            dataMap.put("trip_dunit", unit);
            dataMap.put("trip_currency", city.getCity_cur());

            // Fare fields come straight from the estimate; validDetails has checked that the
            // selected category has one.
            dataMap.put("tax_amt", estimatedFareObj.getTaxAmt());
            dataMap.put("trip_base_fare", estimatedFareObj.getTripBaseFare());
            dataMap.put("trip_comp_commision", estimatedFareObj.getTripCompCommission());
            dataMap.put("trip_driver_commision", estimatedFareObj.getTripDriverCommission());
            dataMap.put("trip_total_time", controller.formatTimeValueForServer(minuts));
            dataMap.put("trip_pay_amount", estimatedFareObj.getTripPayAmount());

            // Promo id, code and amount are sent only when the estimate carries a promo code,
            // which happens after getPackages ran with one.
            if (estimatedFareObj.getPromoCode() != null) {
                dataMap.put("promo_id", estimatedFareObj.getPromoId());
                dataMap.put("trip_promo_code", estimatedFareObj.getPromoCode());
                dataMap.put("trip_promo_amt", estimatedFareObj.getTripPromoAmt());
            }
            //Add Pick Up Details
            if (pickDropModel.isPickUpDetailsEntered && pickDropModel.pickUpAddressDetails != null) {
                dataMap.put("pickup_notes", pickDropModel.pickUpAddressDetails);
            }

            dataMap.put("seats", "1");
            // est_data is the whole estimate, including any exchange data, serialized as JSON; it
            // stays an empty string if serialization throws.
            String objEst = "";
            try {
                objEst = new Gson().toJson(estimatedFareObj);
            } catch (Exception e) {
                Log.e(TAG, "callTripApi: " + e.getMessage(), e);
            }
            dataMap.put("est_data", objEst);
            dataMap.put("trip_type", "rental");
            dataMap.put("pkg_cat_id", category.getPkgCatId());
            dataMap.put("pkg_cat_name", selectedPackage.getName());
            dataMap.put("cat_name", category.getCat_name());

            // payMode defaults to "Cash"; pay_card is added only when a card was chosen through
            // the payment methods screen.
            dataMap.put("trip_pay_mode", payMode);
            if(paymentMethod!=null) {
                dataMap.put("pay_card", paymentMethod.getId());
            }
            showProgress();

            WebService.executeRequest(this, dataMap, "https://api.cabservice.example/api/v1/tripapi/save?", (response, isUpdate, error) -> {
                // Cleared on every response so a failed save can be retried.
                isCalling = false;
                hideProgress();
                if (isUpdate) {
                    TripHistory trip = ParseJson.getTripDetails(response.toString());
                    // The confirmation still appears even if the trip cannot be parsed; in that
                    // case no chat reference is created and no driver is notified.
                    if (trip != null) {
                        controller.createReferenceForTripChat(trip);
                        // Without a favourite driver, nearby drivers are searched from the
                        // smallest radius; with one, only that driver is notified.
                        if (favDriver == null) {
                            getNearbyDriversForTripAfterTripCreated(trip);
                        } else {
                            sendDriverPushNotificationToDriver(trip, favDriver);
                        }
                    }

                    try {
                        String strigMessage = getLocalizerString("k_r41_s3_ride_scheduled_1");
                        strigMessage += " " + Utils.convertServerDateToAppLocalDate(AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate));
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        alertDialogBuilder.setMessage(strigMessage + "");
                        alertDialogBuilder.setCancelable(false);
                        alertDialogBuilder.setInverseBackgroundForced(false);
                        alertDialogBuilder.setPositiveButton(getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
                            dialog.dismiss();
                            processAfterTripCreated();
                        });
                        // Clearing successPopup on dismiss lets the delayed task below tell that
                        // the rider has already moved on.
                        alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                successPopup = null;
                            }
                        });
                        successPopup = alertDialogBuilder.create();
                        successPopup.show();

                        // Goes home automatically after 10 seconds if the dialog is still showing.
                        // Example: OK pressed at 3 s has already gone home, so at 10 s
                        // successPopup is null and nothing happens.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (successPopup == null) {
                                    return;
                                }
                                processAfterTripCreated();
                            }
                        }, 10 * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed save re-enables the button; isCalling has already been cleared
                    // above.
                    binding.btnContinue.setEnabled(true);
                }
            });
        }
    }

    /**
     * Closes the confirmation, clears the shared pickup and drop data, and starts the home screen
     * with NEW_TASK and CLEAR_TASK, so the booking screens are removed from the back stack. Any
     * exception is swallowed.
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
            Intent homeIntent = new Intent(TripBookingRentalActivity.this, Utils.getHomeScreenClass());
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeIntent);
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * Chooses the search radius set: the category's radius for the trip's local start time, or the
     * "driver_radius" constant when that is null, empty or zero. The radius index and JSON are
     * stored in prefs, the list of drivers already notified is cleared, and the search starts at
     * index 0.
     */
    private void getNearbyDriversForTripAfterTripCreated(final TripHistory trip) {
        if (trip == null) {// will not occur but checking for null safety
            return;
        }
        CategoryActor category = controller.getCategoryById(trip.getCategory_id());
        String radius_json_str = controller.getConstantsValueForKey("driver_radius");
        String radiusStr = category.getRadius(Utils.convertServerDateToAppLocalDateType(trip.getTripDate()));
        if (Utils.isNullOrEmptyOrZero(radiusStr)) {
            radiusStr = radius_json_str;
        }
        controller.pref.setRadiusIndex(0);
        controller.pref.setRadiusJson(radiusStr);
        controller.clearDriverListNotificationSent();
        searchNearbyDriversForTripAfterTripCreated(0, radiusStr, trip);
    }

    /**
     * Searches outward one radius step at a time. No radius at the index ends the search. When
     * filtered drivers are found, all of them are notified. Otherwise the next index is tried
     * while one exists. Example: index 0 finds nobody and index 1 finds three drivers, so those
     * three are notified and index 2 is never queried.
     */
    private void searchNearbyDriversForTripAfterTripCreated(int radius_index, final String radius_json, final TripHistory trip) {
        User loggedUser = controller.getLoggedUser();

        if (controller == null || loggedUser == null || trip == null) {
            return;
        }

        String radius = Utils.getRadiusForIndex(radius_index, radius_json);
        if (radius != null) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("api_key", loggedUser.getApiKey());
            dataMap.put("category_id", trip.getCategory_id());
            dataMap.put("lat", trip.getTripScheduledPickLat() + "");
            dataMap.put("lng", trip.getTripScheduledPickLng() + "");
            // The request key is "miles" whatever unit the radius set uses.
            dataMap.put("miles", radius);
            dataMap.put("city_id", trip.getCity_id());
            WebService.executeRequest(this, dataMap, "https://api.cabservice.example/api/v1/driverapi/getnearbydriverlistsver1", false, "searchNearbyDriversForTripBeforeTripCreated", (response, isUpdate, error) -> {
                        if (isUpdate) {
                            List<Driver> driverList = (List<Driver>) Driver.parseResponseModelList(response.toString(), Driver.class);
                            // Only drivers that pass controller.getFilteredDrivers count; a
                            // non-empty raw list that filters down to nothing moves the search to
                            // the next radius.
                            List<Driver> filteredList = controller.getFilteredDrivers(driverList);

                            if (filteredList.size() > 0) {
                                sendDriverPushNotificationToAllDriver(filteredList, trip);
                            } else {
                                // let's check if there is any next index available or not
                                int next_index = radius_index + 1;
                                String tempradius = Utils.getRadiusForIndex(next_index, radius_json);
                                if (tempradius != null) {
                                    searchNearbyDriversForTripAfterTripCreated(next_index, radius_json, trip);
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Notifies a list of drivers about the new trip. Every driver adds its id and evn value. A
     * token goes to the Android list only when the device type is exactly "Android"; any other or
     * null type goes to the iOS list. Null or empty tokens are skipped. Each list is comma-joined
     * and left out when empty.
     */
    private void sendDriverPushNotificationToAllDriver(List<Driver> driverList, TripHistory trip) {
        if (driverList == null || driverList.size() <= 0 || trip == null || trip.getTripId() == null) {
            return;
        }
        ArrayList<String> allDriverEvns = new ArrayList<>();
        ArrayList<String> allDriverIds = new ArrayList<>();
        ArrayList<String> alldriverTokensForAndroid = new ArrayList<>();
        ArrayList<String> allDriverTokensForIos = new ArrayList<>();
        for (Driver iDriver : driverList) {
            allDriverIds.add(iDriver.getDriver_id());
            allDriverEvns.add(iDriver.is_evn());
            // Example: types "Android", "iOS" and null with tokens a, b and c send android=a and
            // ios=b,c, while drivers lists all three ids.
            if (iDriver.getD_device_type() != null && iDriver.getD_device_type().equals("Android")) {
                if (iDriver.getD_device_token() != null && !iDriver.getD_device_token().equals(""))
                    alldriverTokensForAndroid.add(iDriver.getD_device_token());
            } else {
                if (iDriver.getD_device_token() != null && !iDriver.getD_device_token().equals("")) {
                    Log.d("driverTockenIDIos", "" + iDriver.getD_device_token());
                    allDriverTokensForIos.add(iDriver.getD_device_token());
                }
            }
        }
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("content-available", "1");
        dataMap.put("api_key", controller.getLoggedUser().getApiKey());
        dataMap.put("message", getLocalizerString("trip_noti_msg_request"));
        dataMap.put("trip_id", trip.getTripId());
        dataMap.put("trip_status", "request");
        dataMap.put("sound", Utils.getSoundFileFromStatus("request"));
        dataMap.put("is_share", trip.getIs_share());
        if (allDriverIds.size() > 0) {
            dataMap.put("drivers", TextUtils.join(",", allDriverIds));
        }
        if (allDriverEvns.size() > 0) {
            dataMap.put("driver_evn", TextUtils.join(",", allDriverEvns));
        }
        if (allDriverTokensForIos.size() > 0) {
            dataMap.put("ios", TextUtils.join(",", allDriverTokensForIos));
        }
        if (alldriverTokensForAndroid.size() > 0) {
            dataMap.put("android", TextUtils.join(",", alldriverTokensForAndroid));
        }
        // The trip itself travels as the payload built by Utils.prepareRequestData.
        dataMap.put("data", Utils.prepareRequestData(trip));
        // The response is ignored; a failed notification request does not affect the saved trip.
        WebService.executeRequest(this, dataMap, "https://api.cabservice.example/api/v1/tripapi/sendnotificationontripsave?", false,
                (response, isUpdate, error) -> {
                }
        );
    }

    /**
     * Sends the same notification request as sendDriverPushNotificationToAllDriver, addressed only
     * to the chosen favourite driver, with its single token placed by the same device-type rule.
     */
    private void sendDriverPushNotificationToDriver(TripHistory trip, Driver favDriver) {
        if (favDriver == null || trip == null || trip.getTripId() == null) {
            return;
        }
        ArrayList<String> allDriverEvns = new ArrayList<>();
        ArrayList<String> allDriverIds = new ArrayList<>();
        ArrayList<String> alldriverTokensForAndroid = new ArrayList<>();
        ArrayList<String> allDriverTokensForIos = new ArrayList<>();
        allDriverIds.add(favDriver.getDriver_id());
        allDriverEvns.add(favDriver.is_evn());
        if (favDriver.getD_device_type() != null && favDriver.getD_device_type().equals("Android")) {
            if (favDriver.getD_device_token() != null && !favDriver.getD_device_token().equals(""))
                alldriverTokensForAndroid.add(favDriver.getD_device_token());
        } else {
            if (favDriver != null && favDriver.getD_device_token() != null && !favDriver.getD_device_token().equals("")) {
                Log.d("driverTockenIDIos", "" + favDriver.getD_device_token());
                allDriverTokensForIos.add(favDriver.getD_device_token());
            }
        }

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("content-available", "1");
        dataMap.put("api_key", controller.getLoggedUser().getApiKey());
        dataMap.put("message", getLocalizerString("trip_noti_msg_request"));
        dataMap.put("trip_id", trip.getTripId());
        dataMap.put("trip_status", "request");
        dataMap.put("sound", Utils.getSoundFileFromStatus("request"));
        dataMap.put("is_share", trip.getIs_share());
        if (allDriverIds.size() > 0) {
            dataMap.put("drivers", TextUtils.join(",", allDriverIds));
        }
        if (allDriverEvns.size() > 0) {
            dataMap.put("driver_evn", TextUtils.join(",", allDriverEvns));
        }
        if (allDriverTokensForIos.size() > 0) {
            dataMap.put("ios", TextUtils.join(",", allDriverTokensForIos));
        }
        if (alldriverTokensForAndroid.size() > 0) {
            dataMap.put("android", TextUtils.join(",", alldriverTokensForAndroid));
        }
        dataMap.put("data", Utils.prepareRequestData(trip));
        // The response is ignored, as with the broadcast version.
        WebService.executeRequest(this, dataMap, "https://api.cabservice.example/api/v1/tripapi/sendnotificationontripsave?", false,
                (response, isUpdate, error) -> {
                }
        );
    }

    /**
     * Checks in order and stops at the first failure with a toast: pickup, start time, package,
     * category, the category's estimate, then a non-zero pay amount. The pickup check fails only
     * when the field is empty and the shared model's pickUpAddress is not null.
     */
    private boolean validDetails() {

        String pickUpAddressDetails = binding.etPickupAddress.getText().toString();
        if (pickUpAddressDetails.isEmpty() && pickDropModel.pickUpAddress != null) {
            binding.etPickupAddress.requestFocus();
            Toast.makeText(controller, getLocalizerString("k_r7_s3_enter_pickup_loc"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if(tripdate==null){
            Toast.makeText(controller, getLocalizerString("k_3_s40_plz_slct_start_date"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (packagesAdapter.getPackageSelected() == null) {
            Toast.makeText(controller, getLocalizerString("k_17_s7_please_select_package"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (categoryAdapter.getCatagoriesSelected() == null) {
            Toast.makeText(controller, getLocalizerString("k_31_s7_select_category"), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (categoryAdapter.getCatagoriesSelected().getEstimateFareModel() == null) {
            Toast.makeText(controller, getLocalizerString("k_3_s40_plz_fill_all_fields"), Toast.LENGTH_SHORT).show();
            return false;
        }

        // A null, empty or zero pay amount means the category has no usable price for this
        // package, so booking is refused.
        if (Utils.isNullOrEmptyOrZero(categoryAdapter.getCatagoriesSelected().getEstimateFareModel().getTripPayAmount())) {
            Toast.makeText(controller, getLocalizerString("k_17_s7_please_select_car_category"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Opens favourite-driver selection for the category. A RESULT_OK with data saves the trip for
     * the returned driver; if the "driver" extra is missing, callTripApi receives null and falls
     * back to the nearby-driver search. Any other result re-enables the book button.
     */
    private void showFavDriverSelectionPage(String categoryId) {
        Intent intent = new Intent(this, FavouriteDriverSelectionActivity.class)
                .putExtra("categoryId", categoryId);
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                Driver driver = (Driver) result.getData().getSerializableExtra("driver");
                callTripApi(driver);
            } else {
                binding.btnContinue.setEnabled(true);
            }
        });
    }

    /**
     * Last location delivered to onLocationChanged; it is used only to bias autocomplete results.
     */
    private Location location = null;

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    /**
     * Trip-created confirmation; it is non-null only while the dialog is showing, which the
     * 10-second auto-continue checks.
     */
    private AlertDialog successPopup = null;
    private AlertDialog negaviteBalancePopup = null;


    /**
     * One-shot signal from onPickUpCencelClicked telling the text watcher to skip the next change.
     */
    private boolean isFromBackend = false;


    /**
     * Pay mode string sent as trip_pay_mode; paymentMethod holds the chosen card and is non-null
     * only in card mode.
     */
    public String payMode = "Cash";
    public Data paymentMethod = null;

    public TextView tvPayMethod;
    public ImageView ivPayMethod;
    public View layoutPayMethod;


    /**
     * Resets to cash with no card and refreshes the pay-mode row.
     */
    public void clearPayMode() {
        payMode = "Cash";
        paymentMethod = null;
        setPayMode(payMode);
    }

    /**
     * The sheet's options come from the city's payment settings, so it opens only once a city is
     * known; otherwise the service-not-available toast appears.
     */
    private void showPaymentOptions() {
        if(city!=null){
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, city);
            actionSheetDialog.show(getSupportFragmentManager().beginTransaction(), "Action");
            actionSheetDialog.setCancelable(false);
        }else{
            Toast.makeText(controller, getLocalizerString("k_r51_s3_service_nt_avail"), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens the payment methods screen marked as coming from a ride. Only a returned Data object
     * switches to card mode; a cancel or a missing object keeps the current mode.
     */
    private void setPaymentMethod() {
        Intent intent = new Intent(this, PaymentMethodsActivity.class);
        intent.putExtra("isFromRide", true);
        activityLauncher.launch(intent, result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String payMode = result.getData().getStringExtra("paymentMethod");
                Data paymentModelObj = (Data) result.getData().getSerializableExtra("paymentMethodObj");
                if (paymentModelObj != null) {
                    setPayMode("Card", paymentModelObj);
                }
            }
        });
    }

    private void setPayMode(String payMode) {
        setPayMode(payMode, null);
    }

    /**
     * Card mode without card data falls back to cash. The row shows the masked card for card mode
     * and Utils.getPayMode text otherwise. Example: last4 "4242" shows "****4242".
     */
    private void setPayMode(String payMode, Data paymentMethod) {
        this.payMode = payMode.equalsIgnoreCase("Card") && paymentMethod == null ? "Cash" : payMode;
        this.paymentMethod = paymentMethod;
        binding.payModeLayoutIncludeId.tvPayMethod.setText(this.payMode.equalsIgnoreCase("Card") ? getPaymentMethodCardLast4() : Utils.getPayMode(this.payMode));
        binding.payModeLayoutIncludeId.ivPayMethod.setImageResource(Utils.getPayModeIcon(this.payMode));
    }

    /**
     * Returns an empty label when there is no card or the chosen method has no card details.
     */
    private String getPaymentMethodCardLast4() {
        if (paymentMethod != null && paymentMethod.getCard() != null) {
            return String.format("****%s", paymentMethod.getCard().getLast4());
        }
        return "";
    }

    /**
     * Full-screen, translucent payment chooser. The city supplies its options and the activity
     * reference receives the choice through setPayMode or setPaymentMethod.
     */
    public static class ActionSheetDialog extends DialogFragment {

        private final TripBookingRentalActivity activity;
        private FragActionsheetBinding actionsheetBinding;
        private final City city;
        private final Controller controller;

        public ActionSheetDialog(TripBookingRentalActivity activity, City city) {
            this.activity = activity;
            this.city = city;
            controller = Controller.getInstance();
        }

        /** The fragment manager rebuilds a shown sheet through this one; without its activity it closes. */
        public ActionSheetDialog() {
            this(null, null);
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // With no activity, which happens when the no-argument constructor was used, there is
            // nowhere to send the choice, so the sheet closes without a view.
            if (activity == null) {
                dismiss();
                return null;
            }
            actionsheetBinding = FragActionsheetBinding.inflate(inflater, container, false);
            handleView();
            return actionsheetBinding.getRoot();
        }

        /**
         * Shows options by substring match on the city's pay options text: "stripe" shows card and
         * "cash" shows cash, and "wallet" shows wallet only when WebService.check("ewl") is also
         * true. Example: "cash,stripe" shows card and cash and hides wallet.
         */
        public void handleView() {
            String paymentOptions = city.getCity_pay_options();
            if(WebService.check("ewl")) {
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

            actionsheetBinding.actionCancel.setOnClickListener(v -> dismiss());
            // Each option dismisses the sheet before calling back into the activity; card goes on
            // to the payment methods screen rather than setting a mode directly.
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

            // The root view covers the whole screen, so a tap on the area outside the options
            // closes the sheet.
            actionsheetBinding.actionMainView.setOnClickListener(v -> {
                dismiss();
            });
            setPayWithDialogLocalizeData();
        }

        private void setPayWithDialogLocalizeData() {
            actionsheetBinding.actionSheetTitle.setText(getLocalizerString("k_r38_s9_pay_with"));
            actionsheetBinding.actionCash.setText(getLocalizerString("k_r39_s9_cash"));
            actionsheetBinding.actionCard.setText(getLocalizerString("k_r39_s9_card"));
            actionsheetBinding.actionWallet.setText(getLocalizerString("k_r39_s9_wallet"));
            actionsheetBinding.actionCancel.setText(getLocalizerString("k_30_s6_cancel_j"));
        }

        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // No frame plus the translucent platform theme make the sheet overlay the activity
            // instead of appearing as a framed dialog.
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);
        }
    }

}
