/*
 * Takes the rider from an empty selection to a waiting ride request. onCreate clears the shared
 * PickDropSelectionModel and sends a stored running trip to FragmentRouteNavigation. Device fixes
 * and MainScreenSearchingHelper fill pickup and drop; getCurrentCityCategories picks the city and
 * loads its categories; a found route triggers fareEstimate, whose per-category estimates feed the
 * confirm text, validBooking and the saved trip. Ride now runs searchDrivers before saving, with a
 * card hold first when paying by card, then showRequestInProgress gives each radius a 60-second
 * window until a driver accepts, the radii run out or the rider cancels. Ride later saves a
 * scheduled trip and returns home.
 */
package com.fenlaza.toncab.activities;

import static com.fenlaza.toncab.utils.Localizer.getLocalizerString;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.adapters.CategoriesVerticalRecyclerAdapter;
import com.fenlaza.toncab.adapters.Custom_Horizontal_Recycler_Adapter;
import com.fenlaza.toncab.adapters.NavDrawerListAdapter;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityMainScreenBinding;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.City;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.model.EstimateFareModel;
import com.fenlaza.toncab.model.NavDrawerItem;
import com.fenlaza.toncab.model.PickDropSelectionModel;
import com.fenlaza.toncab.model.PromoCode;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.model.mapHelper.BookingData;
import com.fenlaza.toncab.model.mapHelper.DirectionFinderListener;
import com.fenlaza.toncab.model.mapHelper.RouteNew;
import com.fenlaza.toncab.modules.aboutModule.AboutActivity;
import com.fenlaza.toncab.modules.appSettingsModule.AppAppearanceActivity;
import com.fenlaza.toncab.modules.appSettingsModule.AppSettingsActivity;
import com.fenlaza.toncab.modules.appSettingsModule.AppThemeActivity;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryBookingActivity;
import com.fenlaza.toncab.modules.favDriverModule.FavouriteDriverSelectionActivity;
import com.fenlaza.toncab.modules.favDriverModule.FavouriteDriversActivity;
import com.fenlaza.toncab.modules.featuresControlModule.FeaturesControlActivity;
import com.fenlaza.toncab.modules.legalModule.LegalActivity;
import com.fenlaza.toncab.modules.newAuthModule.main.ProfileActivity;
import com.fenlaza.toncab.modules.notificationsModule.NotificationActivity;
import com.fenlaza.toncab.modules.paymentModule.MainScreenBaseCaptureActivity;
import com.fenlaza.toncab.modules.paymentModule.stripeModule.CardModule.Data;
import com.fenlaza.toncab.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.fenlaza.toncab.modules.recurringModule.PassengersActivity;
import com.fenlaza.toncab.modules.referralModule.ReferEarnActivity;
import com.fenlaza.toncab.modules.walletNewModule.WalletActivityNew;
import com.fenlaza.toncab.modules.walletNewModule.model.ExcDt;
import com.fenlaza.toncab.utils.AppUtil;
import com.fenlaza.toncab.utils.MainScreenSearchingHelper;
import com.fenlaza.toncab.utils.NotifyCarTypeChangeCallback;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.Timer;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.custom.dateTimePicker.dailog.SingleDateAndTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * The map booking screen: pickup and drop through MainScreenSearchingHelper, the city's categories
 * with fare estimates and nearby drivers, promo, pay mode, and booking a ride now (request sent to
 * the drivers found around the pickup, widening the radius until one accepts) or later.
 */
public class MainScreenActivity extends MainScreenBaseCaptureActivity implements DirectionFinderListener, NotifyCarTypeChangeCallback, OnMapReadyCallback {
    /**
     * Used only as the log tag; the driver searches carry their own request tags.
     */
    private static final String TAG = MainScreenActivity.class.getSimpleName();
    /**
     * Base of every endpoint this screen calls; each request appends its path to it.
     */
    private static final String API = "https://api.cabservice.example/api/v1/";
    /** Seconds the drivers of one radius get to accept a ride-now request. */
    private static final int REQUEST_WINDOW_SECONDS = 60;
    /**
     * Ride later never offers a pickup earlier than now plus this many minutes.
     */
    private static final int RIDE_LATER_MIN_MINUTES = 30;

    /** True only between onResume and onPause. */
    public static boolean isActivityOpened = false;

    // Shared with MainScreenSearchingHelper.
    public GoogleMap mMap;
    /**
     * False once drawRoute has drawn a route; true again only when clearRouteAnimation(true) drops
     * the stored route.
     */
    public boolean isRouteNotDraw = true;
    public Handler handler;
    public final String GETPLACESHIT = "getPlacesHit";
    /**
     * Aliases of binding views, assigned in onCreate before MainScreenSearchingHelper is built
     * with this activity.
     */
    public View rideLaout, layout_confirm_booking, pickupLayout, layoutTripTip, promo_frame;
    public TextView apply_coupon;
    public EditText fare_et_promocode;
    /**
     * While true, the next device fix can become the pickup; onLocationChanged clears it after
     * using one fix.
     */
    public boolean isUpdatedLocation = true;
    /**
     * Key of the driver markers last drawn; setting it to "" forces showDriverMarkers to redraw.
     */
    public String lastCategoryDrivers = "";
    /**
     * distanceCover is the route length in km and minuts its duration in whole minutes rounded up;
     * latitude and longitude hold the last device fix, with 0 and 0 meaning no fix yet.
     */
    public double distanceCover, minuts, latitude, longitude;
    /**
     * Set while a booking is being searched or saved, so a second tap on confirm or a second
     * ride-later save is ignored; the search and save replies clear it.
     */
    boolean isCalling = false;

    private ActivityMainScreenBinding binding;
    private Controller controller;
    private MainScreenSearchingHelper searchingHelper;
    private PickDropSelectionModel pickDropModel;
    /**
     * The city around the point last checked; null outside every geofence or in a red zone, which
     * empties the categories.
     */
    private City city;
    /**
     * Visible categories of the city in CategoryActor.comparator order; both adapters read this
     * same list.
     */
    private final List<CategoryActor> categories = new ArrayList<>();
    private CategoriesVerticalRecyclerAdapter categoryAdapter;
    private Custom_Horizontal_Recycler_Adapter horizontalAdapter;
    private CategoryActor selectedCategory;
    /**
     * Last nearby-driver reply across all categories; showDriverMarkers filters it to the selected
     * category.
     */
    private List<Driver> nearbyDrivers = new ArrayList<>();
    /**
     * Markers by driver id, removed together by clearDriverMarker.
     */
    private final Map<String, Marker> driverMarkers = new HashMap<>();
    private final List<Polyline> routeLines = new ArrayList<>();
    private final List<Marker> routeMarkers = new ArrayList<>();
    /**
     * One of "Cash", "Wallet" or "Card"; setPayMode keeps "Card" only when a card is chosen.
     */
    private String payMode = "Cash";
    private Data paymentMethod;
    private Date scheduledDate;
    /**
     * The saved trip waiting for a driver. While it is set, nearby-driver reloads and
     * location-based pickup stop and the categories panel stays hidden.
     */
    private TripHistory requestedTrip;
    /**
     * Position in the radius list where drivers were last found; the next request window searches
     * from the following radius.
     */
    private int radiusIndex;
    /**
     * The radius list of the current request, read one entry at a time through
     * Utils.getRadiusForIndex.
     */
    private String radiusString;
    private Timer requestTimer;
    private int requestSeconds;
    /**
     * Kept so that showSameLocationPopup never stacks a second dialog on one already showing.
     */
    private AlertDialog sameLocationDialog;

    /** Trip pushes: while a request waits, the trip is reloaded to see whether it was accepted. */
    private final BroadcastReceiver tripReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Map<String, String> data = controller.getRemoteMessageData();
            // Reacts only while a request waits and the pushed "trip_id" equals that trip's id.
            if (requestedTrip != null && data != null && requestedTrip.getTripId().equals(data.get("trip_id"))) checkRequestedTrip();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        pickDropModel = controller.getPickDropSelectionModelObserver();
        rideLaout = binding.rideLaout;
        layout_confirm_booking = binding.layoutConfirmBooking;
        pickupLayout = binding.msaSearchLayout.pickupLayout;
        layoutTripTip = binding.layoutTripTip;
        promo_frame = binding.farePromoLayout;
        apply_coupon = binding.applyCoupon;
        fare_et_promocode = binding.fareEtPromocode;
        // Each visit starts a new selection; the search fields below start empty too.
        pickDropModel.clearPickAndDropInfo();
        // Ride sharing starts from the "is_share" intent extra, false by default.
        pickDropModel.isRideSharing = getIntent().getBooleanExtra("is_share", false);
        searchingHelper = new MainScreenSearchingHelper(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) mapFragment.getMapAsync(this);
        setLocalizeData();
        setupDrawer();
        setupListeners();
        clearPayMode();
        clearTip();
        // A running ride is shown by the route screen, a waiting request here.
        TripHistory storedTrip = ParseJson.getTripDetails(controller.pref.getTripResponce());
        String storedStatus = controller.pref.getTripStatus();
        // finish and return come before anything else, so no waiting view or timer starts for a
        // trip that is already running.
        if (storedTrip != null && storedTrip.getTripId() != null && Utils.isTripOnGoing(storedStatus)) {
            startActivity(new Intent(this, FragmentRouteNavigation.class));
            finish();
            return;
        }
        // A trip saved with status "request" gets a new request window on this screen.
        if (storedTrip != null && storedTrip.getTripId() != null && "request".equalsIgnoreCase(storedStatus)) {
            showRequestInProgress(storedTrip);
        }
    }

    /**
     * Also shows the complete-profile prompt when the user has no phone or an empty email, unless
     * WebService.check("endemo") is true; the version text is a fixed string.
     */
    private void setLocalizeData() {
        binding.msaSearchLayout.msaEdPickup.setHint(getLocalizerString("k_r7_s3_enter_pickup_loc"));
        binding.msaSearchLayout.msaEdDrop.setHint(getLocalizerString("k_r8_s3_enter_dest_loc"));
        binding.msaSearchLayout.tvCompleteProfile.setText(getLocalizerString("k_78_s4_tap_cmpt_profile"));
        binding.picupButton.setText(getLocalizerString("k_r1_s10_ride"));
        binding.rideLater.setText(getLocalizerString("k_r34_s3_1_later"));
        binding.cancelTrip.setText(getLocalizerString("k_30_s6_cancel_j"));
        binding.progressText.setText(getLocalizerString("k_n_s22_req_buking"));
        binding.cbShareRide.setText(getLocalizerString("k_r25_s3_pool_rqst"));
        binding.applyCoupon.setText(getLocalizerString("k_r45_s3_apply_coupon"));
        binding.fareApplyPromo.setText(getLocalizerString("k_r45_s3_apply"));
        binding.fareEtPromocode.setHint(getLocalizerString("k_r49_s3_enter_valid_promo_code"));
        binding.serviceNotAvailable.setText(getLocalizerString("k_r51_s3_service_nt_avail"));
        binding.tvVersion.setText(String.format(Locale.ENGLISH, "v%s", "1.0.2"));
        binding.deliveryNow.setVisibility(View.GONE);
        User user = controller.getLoggedUser();
        boolean incomplete = user != null && !WebService.check("endemo") && (user.getUPhone() == null || Utils.isNullOrEmpty(user.getUEmail()));
        binding.msaSearchLayout.tvCompleteProfile.setVisibility(incomplete ? View.VISIBLE : View.GONE);
        updateConfirmText();
    }

    /**
     * Wires every control once. The booking buttons validate before acting: ride now opens the
     * confirm panel, which then books, and ride later opens the date picker. Cancelling a waiting
     * request asks for confirmation first.
     */
    private void setupListeners() {
        binding.drawicon.setOnClickListener(v -> binding.drawerLayout.openDrawer(binding.rv));
        binding.tvEditProfile.setOnClickListener(v -> startActivity(new Intent(this, ProfileActivity.class)));
        binding.msaSearchLayout.tvCompleteProfile.setOnClickListener(v -> startActivity(new Intent(this, ProfileActivity.class)));
        binding.imgMyLocation.setOnClickListener(v -> {
            // Without a fix yet the tap does nothing.
            if (latitude == 0 && longitude == 0) return;
            if (mMap != null) mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
            // The city and pickup are re-taken from the device only while no pickup has been
            // chosen.
            if (!pickDropModel.isPickUpSelected) {
                getCurrentCityCategories(new LatLng(latitude, longitude));
                searchingHelper.CurrentLocation(latitude, longitude);
            }
        });
        // Switches between the full category list and the compact strip; exactly one of them shows
        // after a tap.
        binding.togglePanelView.setOnClickListener(v -> {
            boolean expanded = binding.layoutCategories.getVisibility() == View.VISIBLE;
            binding.layoutCategories.setVisibility(expanded ? View.GONE : View.VISIBLE);
            binding.layoutCategoriesHorizontal.setVisibility(expanded ? View.VISIBLE : View.GONE);
        });
        binding.picupButton.setOnClickListener(v -> {
            if (validBooking(false)) showConfirmBooking();
        });
        binding.tvConfirmBooking.setOnClickListener(v -> bookRideNow());
        binding.rideLater.setOnClickListener(v -> {
            if (validBooking(true)) showRideLaterPicker();
        });
        binding.cancelTrip.setOnClickListener(v -> new AlertDialog.Builder(this).setTitle(getLocalizerString("k_33_s7_alert"))
                .setMessage(getLocalizerString("k_r16_s8_cancel_trip_now")).setCancelable(false)
                .setPositiveButton(getLocalizerString("k_21_s4_yes"), (dialog, which) -> cancelRequest())
                .setNegativeButton(getLocalizerString("k_22_s4_no"), null).show());
        binding.layoutPayMethod.setOnClickListener(v -> showPaymentOptions());
        binding.applyCoupon.setOnClickListener(v -> {
            promo_frame.setVisibility(View.VISIBLE);
            fare_et_promocode.requestFocus();
        });
        binding.fareApplyPromo.setOnClickListener(v -> applyPromo());
        binding.cbShareRide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // selectCategory also sets this checkbox from code, so the guard re-prices only when
            // the sharing choice actually changes.
            if (pickDropModel.isRideSharing != isChecked) {
                pickDropModel.isRideSharing = isChecked;
                fareEstimate();
            }
        });
    }

    /**
     * Fills the drawer header from the logged user and builds the menu, whose taps go to
     * displayView.
     */
    private void setupDrawer() {
        User user = controller.getLoggedUser();
        if (user != null) {
            if (!Utils.isNullOrEmpty(user.getUProfileImagePath())) {
                binding.sideMProfileMage.setImageURI("https://images.cabservice.example/originals/" + user.getUProfileImagePath());
            }
            binding.ridername.setText(user.getUName(false));
            binding.tvMobileNumber.setText(Utils.getUserPhoneEmail(user));
        }
        binding.listSlidermenu.setLayoutManager(new LinearLayoutManager(this));
        binding.listSlidermenu.setAdapter(new NavDrawerListAdapter(this, Utils.getSideMenuItems(), this::displayView));
    }

    @Override
    public void displayView(NavDrawerItem navDrawerItem) {
        if (navDrawerItem == null) return;
        Intent intent = null;
        switch (navDrawerItem.getId()) {
            case 1: intent = new Intent(this, TripHistoryActivity.class); break;
            case 2: intent = new Intent(this, EmergencyContactsActivity.class); break;
            case 3: intent = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, controller.getConstantsValueForKeyEmpty("share_text")), "Share"); break;
            case 4: intent = new Intent(this, AboutActivity.class); break;
            case 5: intent = new Intent(this, LanguageSelectionActivity.class); break;
            case 6: intent = new Intent(this, NotificationActivity.class).putExtra("isFromFare", true); break;
            case 7:
                // The static flag keeps a second delivery screen from being opened while one is
                // already marked open.
                if (!DeliveryBookingActivity.isActivityOpened) {
                    DeliveryBookingActivity.isActivityOpened = true;
                    intent = new Intent(this, DeliveryBookingActivity.class);
                }
                break;
            // The wallet opens only when WebService.check("ewl") is true.
            case 8: if (WebService.check("ewl")) intent = new Intent(this, WalletActivityNew.class); break;
            case 10: intent = new Intent(this, LegalActivity.class); break;
            case 11: intent = new Intent(this, FareInfoActivity.class).putExtra("city_id", controller.getLoggedUser().getCity_id()); break;
            case 12: intent = new Intent(this, PaymentMethodsActivity.class); break;
            case 13: intent = new Intent(this, ReferEarnActivity.class); break;
            case 14: intent = new Intent(this, FavouriteDriversActivity.class); break;
            case 16: intent = new Intent(this, PassengersActivity.class).putExtra("isSelectable", false); break;
            case 17: intent = new Intent(this, WebPageActivity.class).putExtra("url", controller.getSettingsValueForKeyEmpty("enable_chat")).putExtra("title", getLocalizerString("k_11_s4_chat_us")); break;
            case 18: intent = new Intent(this, AppAppearanceActivity.class); break;
            case 19: intent = new Intent(this, AppSettingsActivity.class); break;
            case 20: intent = new Intent(this, AppThemeActivity.class); break;
            case 21: intent = new Intent(this, FeaturesControlActivity.class); break;
        }
        if (intent != null) startActivity(intent);
        binding.drawerLayout.closeDrawer(binding.rv);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);
        try {
            int style = getIntent().getIntExtra("map_style_name", controller.isNightModeOn() ? R.raw.map_dark_style : R.raw.uberstyle);
            mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, style));
        } catch (Exception e) {
            Log.e(TAG, "onMapReady: " + e.getMessage(), e);
        }
        LatLng target = pickupOrDevice();
        if (target != null) mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16));
        if (pickDropModel.isShortestRouteAvailable()) drawRoute(pickDropModel.getShortestRoute());
        lastCategoryDrivers = "";
        showDriverMarkers();
    }

    /** The first fix, and the first after the pickup was cleared while its field is empty, becomes the pickup. */
    @Override
    public void onLocationChanged(Location location) {
        if (location == null) return;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // Only before any request, with no pickup chosen and an empty pickup field, does the fix
        // become the pickup.
        if (isUpdatedLocation && requestedTrip == null && !pickDropModel.isPickUpSelected
                && searchingHelper.edPickUpSearch.getText().toString().trim().isEmpty()) {
            isUpdatedLocation = false;
            LatLng here = new LatLng(latitude, longitude);
            if (mMap != null) mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 16));
            getCurrentCityCategories(here);
            searchingHelper.CurrentLocation(latitude, longitude);
        }
    }

    /**
     * A provider status change hides any progress shown.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        hideProgress();
    }

    @Override
    public void onProviderEnabled(String provider) {
        binding.msaSearchLayout.errorNoGps.setVisibility(View.GONE);
    }

    @Override
    public void onProviderDisabled(String provider) {
        binding.msaSearchLayout.errorNoGps.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDirectionFinderStart() {
        showProgress();
    }

    @Override
    public void onDirectionFinderSuccess(RouteNew route, int index) {
        onDirectionFinderSuccess(route);
    }

    /** A found route is drawn and priced; without one the fares stay cleared. */
    @Override
    public void onDirectionFinderSuccess(RouteNew route) {
        hideProgress();
        // The route is stored before the check because isShortestRouteAvailable reads it from the
        // model.
        pickDropModel.setRoutePolyline(route);
        if (!pickDropModel.isShortestRouteAvailable()) {
            toast("k_r2_s11_no_detail_avail");
            return;
        }
        // Metres to km: 12345 m gives 12.345.
        distanceCover = route.getDistance().getValue() * 0.001;
        // Seconds to minutes, rounded up: 610 s gives 10.17 and then 11.
        minuts = Math.ceil(route.getDuration().getValue() / 60.0);
        drawRoute(route);
        fareEstimate();
    }

    /**
     * Replaces the drawn route but keeps the stored one; nothing is drawn when BookingData reports
     * no route. The camera fits every route point with 120 px padding.
     */
    private void drawRoute(RouteNew route) {
        if (mMap == null || route == null) return;
        clearRouteAnimation(false);
        BookingData bookingData = new BookingData(distanceCover, (int) minuts, route.getPolyline());
        if (bookingData.isNotRouteAvailable()) return;
        routeLines.add(mMap.addPolyline(new PolylineOptions().addAll(bookingData.getPoints()).width(8).color(ContextCompat.getColor(this, R.color.theme))));
        // The pickup and drop markers go into routeMarkers, so clearRouteAnimation removes them
        // with the line.
        routeMarkers.add(mMap.addMarker(new MarkerOptions().position(pickDropModel.pickUpLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_15))));
        routeMarkers.add(mMap.addMarker(new MarkerOptions().position(pickDropModel.dropUpLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.destination11))));
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng point : bookingData.getPoints()) bounds.include(point);
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 120));
        isRouteNotDraw = false;
    }

    /** Removes the drawn route; with clearRoute the stored route and its figures go too. */
    public void clearRouteAnimation(boolean clearRoute) {
        for (Polyline line : routeLines) line.remove();
        for (Marker marker : routeMarkers) if (marker != null) marker.remove();
        routeLines.clear();
        routeMarkers.clear();
        if (clearRoute) {
            pickDropModel.setRoutePolyline(null);
            distanceCover = 0;
            minuts = 0;
            isRouteNotDraw = true;
        }
    }

    /**
     * Shows the same-location alert only when one isn't already on screen.
     */
    public void showSameLocationPopup() {
        if (sameLocationDialog != null && sameLocationDialog.isShowing()) return;
        sameLocationDialog = new AlertDialog.Builder(this)
                .setTitle(getLocalizerString("k_33_s7_alert"))
                .setMessage(getLocalizerString("k_76_s4_same_stop_location"))
                .setCancelable(false)
                .setPositiveButton(getLocalizerString("k_18_s4_Ok"), (dialog, which) -> dialog.dismiss())
                .create();
        sameLocationDialog.show();
    }

    /** The city whose geofence holds the point (none in a red zone); its categories load when it changes. */
    public void getCurrentCityCategories(LatLng latLng) {
        List<City> cities = controller.getCities();
        if (latLng == null || cities == null) return;
        City oldCity = city;
        city = null;
        if (cities.size() > 1) {
            // With several cities, the first whose isPoint accepts the point wins.
            for (City c : cities) if (city == null && c.isPoint(latLng)) city = c;
        } else if (cities.size() == 1) {
            City c = cities.get(0);
            // A single city without a geofence is accepted anywhere; with a geofence it must
            // contain the point.
            boolean noFence = c.getGeoFenceCordsMultiPolygon() == null || c.getGeoFenceCordsMultiPolygon().isEmpty();
            city = noFence || c.isPoint(latLng) ? c : null;
        }
        // A red zone wins over any city match.
        if (city != null && Utils.isInRedZone(latLng)) city = null;
        binding.msaSearchLayout.currentCity.setText(city != null ? city.getCity_name() : "");
        if (city == null) {
            setCategories(new ArrayList<>());
        } else if (oldCity == null || !city.getCity_id().equals(oldCity.getCity_id()) || categories.isEmpty()) {
            getCategories();
        }
    }

    /**
     * Loads the city's categories and caches the raw reply in prefs before showing them.
     */
    private void getCategories() {
        User user = controller.getLoggedUser();
        if (user == null || city == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("city_id", city.getCity_id());
        controller.getCategories(this, params, true, (data, isUpdate, error) -> {
            if (isUpdate) {
                controller.pref.setCatagoryResponce(data.toString());
                setCategories(ParseJson.getCatgory(data.toString()));
            }
        });
    }

    /** Fills both category lists (the style chosen in App Appearance and the compact strip). */
    private void setCategories(List<CategoryActor> list) {
        categories.clear();
        for (CategoryActor category : list) {
            if (!"0".equals(category.getIs_visible())) categories.add(category);
        }
        if (categories.size() > 0) Collections.sort(categories, CategoryActor.comparator);
        int layoutType = controller.pref.getCategoryLayoutType();
        categoryAdapter = new CategoriesVerticalRecyclerAdapter(this, layoutType, categories, city, this, 0, null);
        binding.rvCategories.setLayoutManager(layoutType == 1 ? new LinearLayoutManager(this)
                : layoutType == 2 ? new GridLayoutManager(this, 2) : new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvCategories.setAdapter(categoryAdapter);
        horizontalAdapter = new Custom_Horizontal_Recycler_Adapter(categories, this, this, 0);
        binding.rvCategoriesHorizontal.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvCategoriesHorizontal.setAdapter(horizontalAdapter);
        categoryAdapter.setDrivers(nearbyDrivers);
        int empty = categories.isEmpty() ? View.VISIBLE : View.GONE;
        binding.serviceNotAvailable.setVisibility(empty);
        binding.serviceNotAvailable1.setVisibility(empty);
        // With no categories the service-unavailable texts show and the ride buttons hide.
        binding.layoutRideButtons.setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
        clearLastSelectedCategory();
        fareEstimate();
        callNearbyDrivers(false);
    }

    @Override
    public void notifyCarTypeChange(int position) {
        // Positions outside the list are ignored.
        if (position >= 0 && position < categories.size()) selectCategory(categories.get(position));
    }

    /**
     * Marks the category in both adapters, resets the markers key so its drivers are drawn, and
     * refreshes the confirm text.
     */
    private void selectCategory(CategoryActor category) {
        selectedCategory = category;
        if (categoryAdapter != null) {
            categoryAdapter.setCategoryActorSelected(category);
            categoryAdapter.notifyDataSetChanged();
        }
        if (horizontalAdapter != null) {
            horizontalAdapter.setCategoryActorSelected(category);
            horizontalAdapter.notifyDataSetChanged();
        }
        // The sharing option shows only for categories whose is_share is "1", and it is checked
        // only if sharing was already on; the seats row always stays hidden.
        boolean share = category != null && "1".equals(category.getIs_share());
        binding.layoutRideSharing.setVisibility(share ? View.VISIBLE : View.GONE);
        binding.layoutSeats.setVisibility(View.GONE);
        binding.cbShareRide.setChecked(share && pickDropModel.isRideSharing);
        lastCategoryDrivers = "";
        showDriverMarkers();
        updateConfirmText();
    }

    public void clearLastSelectedCategory() {
        selectCategory(categories.isEmpty() ? null : categories.get(0));
    }

    /**
     * Clears the estimates held by the vertical adapter; the strip is only redrawn.
     */
    public void clearCategoryAdapterEstimateFareModel() {
        if (categoryAdapter != null) categoryAdapter.clearEstimateFareModel();
        if (horizontalAdapter != null) horizontalAdapter.notifyDataSetChanged();
        updateConfirmText();
    }

    public void showCategoriesLayout() {
        // Does nothing while a request waits.
        if (requestedTrip != null) return;
        binding.bottomLayout.setVisibility(View.VISIBLE);
        // Whichever category layout was visible stays; the full list shows only when neither is.
        if (binding.layoutCategories.getVisibility() != View.VISIBLE && binding.layoutCategoriesHorizontal.getVisibility() != View.VISIBLE) {
            binding.layoutCategories.setVisibility(View.VISIBLE);
        }
        // The ride buttons return only when the confirm panel isn't open.
        if (layout_confirm_booking.getVisibility() != View.VISIBLE) rideLaout.setVisibility(View.VISIBLE);
    }

    /** Prices every category for the drawn route (tripapi/estimatetripfare, keyed by category id). */
    private void fareEstimate() {
        RouteNew route = pickDropModel.getShortestRoute();
        User user = controller.getLoggedUser();
        // Needs a user, a city, some categories, a chosen drop and a stored route; otherwise the
        // old estimates stay.
        if (user == null || city == null || categories.isEmpty() || !pickDropModel.isDropSelected || !pickDropModel.isShortestRouteAvailable()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        // Distance in the city's unit; duration in minutes rounded up, as in
        // onDirectionFinderSuccess.
        params.put("trip_distance", controller.formatDistanceValueForServer(controller.convertDistanceKmToUnit(route.getDistance().getValue() * 0.001, city.getCity_id())));
        params.put("trip_hrs", controller.formatTimeValueForServer(Math.ceil(route.getDuration().getValue() / 60.0)));
        params.put("trip_scheduled_pick_lat", String.valueOf(pickDropModel.pickUpLatLng.latitude));
        params.put("trip_scheduled_pick_lng", String.valueOf(pickDropModel.pickUpLatLng.longitude));
        params.put("trip_scheduled_drop_lat", String.valueOf(pickDropModel.dropUpLatLng.latitude));
        params.put("trip_scheduled_drop_lng", String.valueOf(pickDropModel.dropUpLatLng.longitude));
        params.put("trip_from_loc", pickDropModel.pickUpAddress);
        params.put("trip_to_loc", pickDropModel.dropAddress);
        params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        params.put("polyline", route.getPolyline());
        params.put("city_id", city.getCity_id());
        params.put("is_share", pickDropModel.getIsRideSharing());
        params.put("seats", "1");
        String promo = fare_et_promocode.getText().toString().trim();
        // A code typed in the promo field is sent, so an applied promo is priced into every
        // category.
        if (!promo.isEmpty()) params.put("promo_code", promo);
        showProgress();
        WebService.executeRequest(this, params, API + "tripapi/estimatetripfare?", (data, isUpdate, error) -> {
            hideProgress();
            if (!isUpdate) return;
            try {
                JSONObject response = new JSONObject(data.toString()).getJSONObject("response");
                for (CategoryActor category : categories) {
                    // A category missing from the reply, or null there, keeps its previous
                    // estimate.
                    if (response.has(category.getCategory_id()) && !response.isNull(category.getCategory_id())) {
                        EstimateFareModel estimate = new Gson().fromJson(response.getString(category.getCategory_id()), EstimateFareModel.class);
                        setExchangeDetails(estimate, user);
                        category.setEstimateFareModel(estimate);
                    }
                }
            } catch (Exception e) {
                // A parse error is logged and the lists are still redrawn.
                Log.e(TAG, "fareEstimate: " + e.getMessage(), e);
            }
            // categories is only filled by setCategories, which built both adapters, so they exist
            // here.
            categoryAdapter.notifyDataSetChanged();
            horizontalAdapter.notifyDataSetChanged();
            updateConfirmText();
        });
    }

    /** The rider pays in the currency of the rider's own city, at the trip city's exchange rate. */
    private void setExchangeDetails(EstimateFareModel estimate, User user) {
        if (estimate == null) return;
        try {
            double amountToPay = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimate.getTripPayAmount()), city.getCityId());
            estimate.setrCurr(controller.currencyPGUnit(user.getCity_id()));
            estimate.setRiderAmt("" + amountToPay);
            estimate.setCurrMultiplier("" + controller.getExchangeRate(city.getCityId()));
            JSONObject excDt = new JSONObject()
                    .put("u_pg_currency", controller.currencyPGUnit(user.getCity_id()))
                    .put("u_currency", controller.currencyUnit(user.getCity_id()))
                    .put("u_city_id", user.getCity_id())
                    .put("pg_currency", controller.currencyPGUnit(city.getCityId()))
                    .put("city_id", city.getCityId())
                    .put("currency", controller.currencyUnit(city.getCityId()))
                    .put("exchange_rate", controller.getExchangeRate(city.getCityId()))
                    .put("rider_amt", amountToPay);
            estimate.setExcDt(new Gson().fromJson(excDt.toString(), ExcDt.class));
        } catch (Exception e) {
            Log.e(TAG, "setExchangeDetails: " + e.getMessage(), e);
        }
    }

    /**
     * Null when no category is selected or it has no estimate yet.
     */
    private EstimateFareModel selectedEstimate() {
        return selectedCategory != null ? selectedCategory.getEstimateFareModel() : null;
    }

    private void updateConfirmText() {
        EstimateFareModel estimate = selectedEstimate();
        String text = getLocalizerString("k_r4_s3_book_rride");
        // The price is appended only when the estimate's amount is neither empty nor zero, giving
        // the booking label followed by the formatted amount in brackets.
        if (estimate != null && city != null && !Utils.isNullOrEmptyOrZero(estimate.getTripPayAmount())) {
            text += " (" + controller.formatAmmountWithCurrencyUnit(estimate.getTripPayAmount(), city.getCity_id()) + ")";
        }
        binding.tvConfirmBooking.setText(text);
    }

    /** Loads the drivers of every category around the pickup (or the device) for ETAs and markers. */
    public void callNearbyDrivers(boolean showLoader) {
        User user = controller.getLoggedUser();
        LatLng at = pickupOrDevice();
        String radius = Utils.getRadiusForIndex(0, controller.getConstantsValueForKey("driver_radius"));
        if (user == null || city == null || at == null || radius == null || requestedTrip != null) return;
        Map<String, String> params = driverSearchParams(user, null, "" + at.latitude, "" + at.longitude, radius, city.getCity_id());
        if (showLoader) binding.refresshDriverProgressbar.setVisibility(View.VISIBLE);
        WebService.executeRequest(this, params, API + "driverapi/getnearbydriverlistsver1", false, "nearbyDrivers", (data, isUpdate, error) -> {
            binding.refresshDriverProgressbar.setVisibility(View.GONE);
            if (isUpdate) {
                nearbyDrivers = Driver.parseResponseModelList(data.toString(), Driver.class);
                if (categoryAdapter != null) categoryAdapter.setDrivers(nearbyDrivers);
                showDriverMarkers();
            }
        });
    }

    /**
     * A chosen pickup wins over the device fix; null when neither exists.
     */
    private LatLng pickupOrDevice() {
        if (pickDropModel.isPickUpSelected && pickDropModel.pickUpLatLng != null) return pickDropModel.pickUpLatLng;
        return latitude != 0 || longitude != 0 ? new LatLng(latitude, longitude) : null;
    }

    /** Shows the selected category's drivers, redrawn only when they or their positions change. */
    private void showDriverMarkers() {
        if (mMap == null || selectedCategory == null) return;
        List<Driver> drivers = new ArrayList<>();
        // Key of the category and its drivers' ids and positions: category "3" with driver "7" at
        // "1.5","2.5" gives "3|7,1.5,2.5". An unchanged key skips the redraw.
        StringBuilder key = new StringBuilder(selectedCategory.getCategory_id());
        for (Driver driver : nearbyDrivers) {
            // Categories are compared ignoring case.
            if (!selectedCategory.getCategory_id().equalsIgnoreCase(driver.getCategory_id())) continue;
            drivers.add(driver);
            key.append('|').append(driver.getDriver_id()).append(',').append(driver.getD_lat()).append(',').append(driver.getD_lng());
        }
        if (key.toString().equals(lastCategoryDrivers)) return;
        lastCategoryDrivers = key.toString();
        clearDriverMarker();
        for (Driver driver : drivers) {
            driverMarkers.put(driver.getDriver_id(), mMap.addMarker(new MarkerOptions().position(new LatLng(Utils.stringToDouble(driver.getD_lat()), Utils.stringToDouble(driver.getD_lng())))
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))));
        }
    }

    public void clearDriverMarker() {
        for (Marker marker : driverMarkers.values()) {
            if (marker != null) marker.remove();
        }
        driverMarkers.clear();
    }

    /** Checks the code for the selected category's fare; an accepted code is priced into every estimate. */
    private void applyPromo() {
        String code = fare_et_promocode.getText().toString().trim();
        User user = controller.getLoggedUser();
        EstimateFareModel estimate = selectedEstimate();
        if (code.isEmpty()) {
            toast("k_r49_s3_plz_enter_valid_promo_code");
            promo_frame.setVisibility(View.GONE);
            return;
        }
        if (user == null || city == null || estimate == null) {
            toast("k_r8_s3_enter_dest_loc");
            return;
        }
        Utils.hideKeyboard(this);
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        params.put("promo_code", code);
        params.put("city_id", city.getCity_id());
        params.put("amount", estimate.getTripPayAmount());
        params.put("category_id", selectedCategory.getCategory_id());
        showProgress();
        WebService.executeRequest(this, params, API + "promoapi/validatepromos", false, (data, isValid, error) -> {
            hideProgress();
            PromoCode promoCode = isValid ? PromoCode.parsePromoCode(data.toString()) : null;
            if (promoCode == null) {
                fare_et_promocode.setText("");
                toast("k_r49_s3_plz_enter_valid_promo_code");
                return;
            }
            // An accepted code stays in the field, so the fareEstimate below sends it and every
            // category is priced with it.
            promo_frame.setVisibility(View.GONE);
            apply_coupon.setText(getLocalizerString("k_r25_s3_coupon_applied"));
            apply_coupon.setTypeface(Typeface.createFromAsset(getAssets(), "Karla-Bold.ttf"));
            fareEstimate();
        });
    }

    /** The tip is added on the fare screen (tripapi/updatetrip trip_tip); here the entry is only reset. */
    public void clearTip() {
        binding.etTipAmount.setText("");
        binding.layoutAddTip.setVisibility(View.GONE);
        binding.btnAddTip.setText(getLocalizerString("k_16_s8_add_tip"));
    }

    public void clearPayMode() {
        setPayMode("Cash", null);
    }

    /**
     * "Card" without a card falls back to "Cash". The label shows "****" and the last four digits
     * for a card, e.g. "****4242", and the mode name otherwise.
     */
    private void setPayMode(String mode, Data card) {
        payMode = "Card".equalsIgnoreCase(mode) && card == null ? "Cash" : mode;
        paymentMethod = card;
        binding.tvPayMethod.setText(card != null && card.getCard() != null ? "****" + card.getCard().getLast4() : Utils.getPayMode(payMode));
        binding.ivPayMethod.setImageResource(Utils.getPayModeIcon(payMode));
    }

    /** Cash, wallet (when enabled) and card, as far as the city takes them; card picks a saved card. */
    private void showPaymentOptions() {
        if (city == null) {
            toast("k_r51_s3_service_nt_avail");
            return;
        }
        // The city's pay options string is searched for "cash", "wallet" and "stripe":
        // "cash,stripe" offers Cash and Card. A missing string offers cash only, and Wallet also
        // needs WebService.check("ewl").
        String options = city.getCity_pay_options() != null ? city.getCity_pay_options() : "cash";
        List<String> modes = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (String mode : new String[]{"Cash", "Wallet", "Card"}) {
            if (options.contains(mode.equals("Card") ? "stripe" : mode.toLowerCase(Locale.ENGLISH)) && (!mode.equals("Wallet") || WebService.check("ewl"))) {
                modes.add(mode);
                labels.add(Utils.getPayMode(mode));
            }
        }
        new AlertDialog.Builder(this).setTitle(getLocalizerString("k_r38_s9_pay_with")).setItems(labels.toArray(new String[0]), (dialog, which) -> {
            // Cash or wallet is applied at once; card opens the saved-card screen, and a result
            // without a card keeps the previous mode.
            if (!"Card".equals(modes.get(which))) {
                setPayMode(modes.get(which), null);
                return;
            }
            activityLauncher.launch(new Intent(this, PaymentMethodsActivity.class).putExtra("isFromRide", true), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getSerializableExtra("paymentMethodObj") != null) {
                    setPayMode("Card", (Data) result.getData().getSerializableExtra("paymentMethodObj"));
                }
            });
        }).setNegativeButton(getLocalizerString("k_30_s6_cancel_j"), null).show();
    }

    /** Profile, pickup, service, category, drop (ride later, card), fare, wallet: the first failure stops. */
    private boolean validBooking(boolean isLater) {
        User user = controller.getLoggedUser();
        if (user == null) return false;
        // An incomplete profile stops the booking with a dialog that leads to the profile screen.
        if (!WebService.check("endemo") && (user.getUPhone() == null || Utils.isNullOrEmpty(user.getUEmail()))) {
            new AlertDialog.Builder(this).setTitle(getLocalizerString("k_33_s7_alert")).setMessage(getLocalizerString("k_s4_ncmplt_prfl"))
                    .setCancelable(false)
                    .setPositiveButton(getLocalizerString("k_18_s4_Ok"), (dialog, which) -> startActivity(new Intent(this, ProfileActivity.class)))
                    .show();
            return false;
        }
        String message = null;
        if (!pickDropModel.isPickUpSelected) {
            message = "k_r7_s3_enter_pickup_loc";
        } else if (city == null) {
            message = "k_r51_s3_service_nt_avail";
        } else if (selectedCategory == null) {
            message = "k_31_s7_select_category";
        } else if ((isLater || "Card".equals(payMode)) && !pickDropModel.isDropSelected) {
            message = "k_r8_s3_enter_dest_loc";
        } else if (pickDropModel.isDropSelected && (selectedEstimate() == null || Utils.isNullOrEmptyOrZero(selectedEstimate().getTripPayAmount()))) {
            message = "k_17_s7_please_select_car_category";
        } else if (controller.isUserWalletNegative()) {
            message = "com_msg_wallet_outstanding";
        }
        if (message != null) toast(message);
        return message == null;
    }

    /**
     * Replaces the ride buttons with the confirm panel; the drop row shows only when a drop is
     * chosen.
     */
    private void showConfirmBooking() {
        rideLaout.setVisibility(View.GONE);
        layout_confirm_booking.setVisibility(View.VISIBLE);
        binding.lin.setText(pickDropModel.pickUpAddress);
        binding.lin1.setText(pickDropModel.isDropSelected ? pickDropModel.dropAddress : "");
        binding.droplay.setVisibility(pickDropModel.isDropSelected ? View.VISIBLE : View.GONE);
        updateConfirmText();
    }

    /**
     * Closes the confirm panel and tip row and shows the ride buttons again.
     */
    private void hideConfirmBooking() {
        layout_confirm_booking.setVisibility(View.GONE);
        layoutTripTip.setVisibility(View.GONE);
        rideLaout.setVisibility(View.VISIBLE);
    }

    /** Ride now first looks for drivers around the pickup, radius by radius, before saving the trip. */
    private void bookRideNow() {
        // The guard drops a second tap while a booking runs; the offline check comes before the
        // flag is set, so it never stays stuck.
        if (isCalling || selectedCategory == null) return;
        if (!controller.myHelper.isOnline(this)) {
            Toast.makeText(this, getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_LONG).show();
            return;
        }
        isCalling = true;
        // The category's radius list for the current time, or the default constant; kept in
        // radiusString for the later request windows.
        radiusString = radiusOrDefault(selectedCategory.getRadius(new Date()));
        // The controller's record of drivers already sent this booking is cleared before the first
        // search.
        controller.clearDriverListNotificationSent();
        showProgress();
        searchDrivers(null, 0, radiusString, false);
    }

    /** Without a category the drivers of every category come back. */
    private Map<String, String> driverSearchParams(User user, String categoryId, String lat, String lng, String radius, String cityId) {
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        if (categoryId != null) params.put("category_id", categoryId);
        params.put("lat", lat);
        params.put("lng", lng);
        // The radius is sent under "miles".
        params.put("miles", radius);
        params.put("city_id", cityId);
        return params;
    }

    /**
     * An empty or zero category radius falls back to the "driver_radius" constant.
     */
    private String radiusOrDefault(String radius) {
        return Utils.isNullOrEmptyOrZero(radius) ? controller.getConstantsValueForKey("driver_radius") : radius;
    }

    /** Holds the card first when paying by card, then saves the trip for the drivers found. */
    private void requestRideNow(List<Driver> drivers) {
        RouteNew route = pickDropModel.getShortestRoute();
        boolean isRouteAvailable = pickDropModel.isDropSelected && pickDropModel.isShortestRouteAvailable();
        if ("Card".equals(payMode) && paymentMethod != null) {
            // The hold is for the rider-side amount in the rider's city currency, and
            // RideNowCaptureListener is given the drivers, selection, category and route.
            cardPaymentHold(riderAmount(), controller.currencyPGUnit(controller.getLoggedUser().getCity_id()), paymentMethod.getId(),
                    new RideNowCaptureListener(this, drivers, pickDropModel, selectedCategory, route, isRouteAvailable));
        } else {
            callRideNowApi(drivers, pickDropModel, selectedCategory, route, isRouteAvailable, null);
        }
    }

    /**
     * 0 without an estimate; otherwise the estimate after the trip city's rate.
     */
    private double riderAmount() {
        EstimateFareModel estimate = selectedEstimate();
        return estimate == null ? 0 : controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(estimate.getTripPayAmount()), city.getCityId());
    }

    /** Saves the ride-now trip, sends it to the drivers found and waits for one to accept. */
    public void callRideNowApi(List<Driver> drivers, PickDropSelectionModel model, CategoryActor category, RouteNew route, boolean isRouteAvailable, String paymentIntentId) {
        // Saves with is_ride_later "0" and the current time in server format.
        Map<String, String> params = tripParams(model, category, route, isRouteAvailable, null, paymentIntentId);
        params.put("is_ride_later", "0");
        params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat());
        showProgress();
        WebService.executeRequest(this, params, API + "tripapi/save?", (data, isUpdate, error) -> {
            // The flag is cleared whatever the outcome; a failed save or a reply without an id
            // leaves the rider on the confirm panel.
            isCalling = false;
            hideProgress();
            TripHistory trip = isUpdate ? ParseJson.getTripDetails(data.toString()) : null;
            if (trip == null || trip.getTripId() == null) return;
            controller.createReferenceForTripChat(trip);
            controller.setCurrentTrip(trip);
            controller.pref.setTripResponce(data.toString());
            // The trip is stored with status "request", so reopening this screen resumes the
            // waiting view.
            controller.pref.setTripStatus("request");
            controller.pref.setTripId(trip.getTripId());
            sendRequestPush(drivers, trip);
            showRequestInProgress(trip);
        });
    }

    /** Saves the scheduled trip and offers it to the favourite driver or to the drivers around. */
    public void callRideLaterApi(PickDropSelectionModel model, Driver favDriver, CategoryActor category, String paymentIntentId) {
        // Saves with is_ride_later "1" and the picked date.
        if (isCalling) return;
        isCalling = true;
        Map<String, String> params = tripParams(model, category, model.getShortestRoute(), model.isShortestRouteAvailable(), favDriver, paymentIntentId);
        params.put("is_ride_later", "1");
        params.put("trip_date", AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate));
        showProgress();
        WebService.executeRequest(this, params, API + "tripapi/save?", (data, isUpdate, error) -> {
            isCalling = false;
            hideProgress();
            if (!isUpdate) return;
            TripHistory trip = ParseJson.getTripDetails(data.toString());
            if (trip != null && trip.getTripId() != null) {
                controller.createReferenceForTripChat(trip);
                // A favourite driver is pushed directly. Otherwise drivers are searched with the
                // ride-later radius for the trip date and no request window, so no timer runs and
                // nothing expires when the radii run out.
                if (favDriver != null) {
                    sendRequestPush(Collections.singletonList(favDriver), trip);
                } else {
                    controller.clearDriverListNotificationSent();
                    String radius = category.getRadiusLr(Utils.convertServerDateToAppLocalDateType(trip.getTripDate()));
                    searchDrivers(trip, 0, radiusOrDefault(radius), false);
                }
            }
            // The scheduled-ride dialog shows whenever the server reported success, and its OK
            // clears the selection and returns home.
            new AlertDialog.Builder(this)
                    .setMessage(getLocalizerString("k_r41_s3_ride_scheduled_1") + " " + Utils.convertServerDateToAppLocalDate(AppUtil.getCurrentDateInGMTZeroInServerFormat(scheduledDate)))
                    .setCancelable(false)
                    .setPositiveButton(getLocalizerString("k_18_s4_Ok"), (dialog, which) -> processAfterTripCreated())
                    .show();
        });
    }

    /**
     * Builds the shared save parameters. driver_id is sent only for a favourite, the drop fields
     * only with a chosen drop, and distance and time only with a route. Unlike trip_hrs in
     * fareEstimate, trip_total_time is not rounded: 610 s gives 10.17 minutes.
     */
    private Map<String, String> tripParams(PickDropSelectionModel model, CategoryActor category, RouteNew route, boolean isRouteAvailable, Driver favDriver, String paymentIntentId) {
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        if (favDriver != null && favDriver.getDriverId() != null) params.put("driver_id", favDriver.getDriverId());
        params.put("city_id", city.getCity_id());
        params.put("category_id", category.getCategory_id());
        params.put("cat_name", category.getCat_name());
        params.put("trip_status", "request");
        params.put("trip_type", "normal");
        params.put("trip_scheduled_pick_lat", String.valueOf(model.pickUpLatLng.latitude));
        params.put("trip_scheduled_pick_lng", String.valueOf(model.pickUpLatLng.longitude));
        params.put("trip_from_loc", model.pickUpAddress);
        if (model.isDropSelected && model.dropUpLatLng != null) {
            params.put("trip_scheduled_drop_lat", String.valueOf(model.dropUpLatLng.latitude));
            params.put("trip_scheduled_drop_lng", String.valueOf(model.dropUpLatLng.longitude));
            params.put("trip_to_loc", model.dropAddress);
            params.put("trip_searched_addr", model.dropAddress);
            params.put("trip_search_result_addr", model.dropAddress);
        }
        params.put("trip_currency", city.getCity_cur());
        params.put("trip_dunit", controller.checkCityDistanceUnit(city.getCity_id()));
        if (isRouteAvailable && route != null) {
            params.put("trip_distance", controller.formatDistanceValueForServer(controller.convertDistanceKmToUnit(route.getDistance().getValue() * 0.001, city.getCity_id())));
            params.put("trip_total_time", controller.formatTimeValueForServer(route.getDuration().getValue() / 60.0));
        }
        EstimateFareModel estimate = category.getEstimateFareModel();
        if (estimate != null) {
            params.put("tax_amt", estimate.getTaxAmt());
            params.put("trip_base_fare", estimate.getTripBaseFare());
            params.put("trip_comp_commision", estimate.getTripCompCommission());
            params.put("trip_driver_commision", estimate.getTripDriverCommission());
            params.put("trip_pay_amount", estimate.getTripPayAmount());
            // The promo fields are added only when the estimate carries a code; est_data always
            // holds the whole estimate as JSON.
            if (estimate.getPromoCode() != null) {
                params.put("promo_id", estimate.getPromoId());
                params.put("trip_promo_code", estimate.getPromoCode());
                params.put("trip_promo_amt", estimate.getTripPromoAmt());
            }
            params.put("est_data", new Gson().toJson(estimate));
        }
        if (model.isPickUpDetailsEntered && model.pickUpAddressDetails != null) params.put("pickup_notes", model.pickUpAddressDetails);
        params.put("is_share", model.getIsRideSharing());
        params.put("seats", "1");
        params.put("trip_pay_mode", payMode);
        if (paymentMethod != null) params.put("pay_card", paymentMethod.getId());
        if (paymentIntentId != null) params.put("payment_intent_id", paymentIntentId);
        return params;
    }

    /** Drivers not yet asked, radius by radius: before saving (trip null) they get the trip, after it a push. */
    private void searchDrivers(TripHistory trip, int index, String radii, boolean isRequestWindow) {
        String radius = Utils.getRadiusForIndex(index, radii);
        User user = controller.getLoggedUser();
        // When the radius list is used up, the booking ends before a save with the no-vehicle
        // message. A saved ride-now request is expired, and a ride-later search just stops.
        if (radius == null || user == null) {
            if (trip == null) {
                isCalling = false;
                hideProgress();
                showMessage(getLocalizerString("k_r36_s3_no_veh_avail"));
            } else if (isRequestWindow) {
                expireRequest();
            }
            return;
        }
        Map<String, String> params = trip == null
                ? driverSearchParams(user, selectedCategory.getCategory_id(), "" + pickDropModel.pickUpLatLng.latitude, "" + pickDropModel.pickUpLatLng.longitude, radius, city.getCity_id())
                : driverSearchParams(user, trip.getCategory_id(), "" + trip.getTripScheduledPickLat(), "" + trip.getTripScheduledPickLng(), radius, trip.getCity_id());
        WebService.executeRequest(this, params, API + "driverapi/getnearbydriverlistsver1", false, "searchNearbyDriversForTrip", (data, isUpdate, error) -> {
            // A failed request before any save ends the booking. After a save it counts as no
            // drivers, so the next radius is tried.
            if (!isUpdate && trip == null) {
                isCalling = false;
                hideProgress();
                return;
            }
            // The controller filters the reply; an empty result moves one radius out, e.g. from
            // index 0 to 1.
            List<Driver> drivers = isUpdate ? controller.getFilteredDrivers(Driver.parseResponseModelList(data.toString(), Driver.class)) : new ArrayList<>();
            if (drivers.isEmpty()) {
                searchDrivers(trip, index + 1, radii, isRequestWindow);
                return;
            }
            // Records where drivers were found, so the next window starts one radius beyond it.
            radiusIndex = index;
            if (trip == null) {
                requestRideNow(drivers);
                return;
            }
            sendRequestPush(drivers, trip);
            if (isRequestWindow) startRequestTimer();
        });
    }

    /** One push for all the drivers: Android tokens under "android", any other under "ios". */
    private void sendRequestPush(List<Driver> drivers, TripHistory trip) {
        // Driver ids and driver_evn values stay in matching order. A driver without a token is
        // still listed but gets no token entry, and the reply is ignored.
        List<String> ids = new ArrayList<>(), evns = new ArrayList<>(), android = new ArrayList<>(), ios = new ArrayList<>();
        for (Driver driver : drivers) {
            ids.add(driver.getDriver_id());
            evns.add(driver.is_evn());
            if (!Utils.isNullOrEmpty(driver.getD_device_token())) {
                ("Android".equals(driver.getD_device_type()) ? android : ios).add(driver.getD_device_token());
            }
        }
        if (ids.isEmpty()) return;
        Map<String, String> params = new HashMap<>();
        params.put("content-available", "1");
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("message", getLocalizerString("trip_noti_msg_request"));
        params.put("trip_id", trip.getTripId());
        params.put("trip_status", "request");
        params.put("sound", Utils.getSoundFileFromStatus("request"));
        params.put("is_share", trip.getIs_share());
        params.put("drivers", TextUtils.join(",", ids));
        params.put("driver_evn", TextUtils.join(",", evns));
        if (!android.isEmpty()) params.put("android", TextUtils.join(",", android));
        if (!ios.isEmpty()) params.put("ios", TextUtils.join(",", ios));
        params.put("data", Utils.prepareRequestData(trip));
        WebService.executeRequest(this, params, API + "tripapi/sendnotificationontripsave?", false, (data, isUpdate, error) -> {
        });
    }

    /**
     * The picker starts 30 minutes ahead. The date is checked again against now, because the
     * dialog may stay open for a while.
     */
    private void showRideLaterPicker() {
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.MINUTE, RIDE_LATER_MIN_MINUTES);
        new SingleDateAndTimePickerDialog.Builder(this)
                .mustBeOnFuture()
                .title(getLocalizerString("k_3_s40_plz_slct_start_date"))
                .minDateRange(earliest.getTime())
                .defaultDate(earliest.getTime())
                .listener(date -> {
                    if (date.getTime() < System.currentTimeMillis()) {
                        toast("k_r31_s8_select_future_date");
                        return;
                    }
                    scheduledDate = date;
                    // With favourite drivers in the category the rider picks one first; leaving
                    // that screen without a result books nothing.
                    if (controller.getFavDriversResponse(selectedCategory.getCategory_id()).size() > 0) {
                        activityLauncher.launch(new Intent(this, FavouriteDriverSelectionActivity.class).putExtra("categoryId", selectedCategory.getCategory_id()), result -> {
                            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                                holdOrBookLater((Driver) result.getData().getSerializableExtra("driver"));
                            }
                        });
                    } else {
                        holdOrBookLater(null);
                    }
                })
                .build()
                .display();
    }

    /**
     * Card with a chosen card holds the amount first; every other mode saves at once.
     */
    private void holdOrBookLater(Driver favDriver) {
        if ("Card".equals(payMode) && paymentMethod != null) {
            cardPaymentHold(riderAmount(), controller.currencyPGUnit(controller.getLoggedUser().getCity_id()), paymentMethod.getId(),
                    new RideLaterCaptureListener(this, pickDropModel, favDriver, selectedCategory));
        } else {
            callRideLaterApi(pickDropModel, favDriver, selectedCategory, null);
        }
    }

    /** The next booking starts empty: the selection is cleared and home opens on a new task. */
    private void processAfterTripCreated() {
        pickDropModel.clearPickAndDropInfo();
        Intent intent = new Intent(this, Utils.getHomeScreenClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Hides the booking views and shows the countdown. radiusString set by bookRideNow is kept;
     * after a restart it is rebuilt from the trip's category.
     */
    private void showRequestInProgress(TripHistory trip) {
        requestedTrip = trip;
        clearDriverMarker();
        hideConfirmBooking();
        rideLaout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.llCenterLayout.setVisibility(View.GONE);
        binding.tripProgressLayout.setVisibility(View.VISIBLE);
        binding.cancelTrip.setVisibility(View.VISIBLE);
        binding.tripProgressbar.setMax(100);
        CategoryActor category = controller.getCategoryById(trip.getCategory_id());
        if (radiusString == null) radiusString = radiusOrDefault(category != null ? category.getRadius(new Date()) : null);
        startRequestTimer();
    }

    /** Counts down one request window; the trip is also reloaded every 10 s in case a push is missed. */
    private void startRequestTimer() {
        // Stops any running timer first, so only one window counts down at a time.
        stopRequest();
        // Starting at -1 makes the first tick count 0: progress 0 and "60" left. At 30 the bar
        // shows 50 and "30".
        requestSeconds = -1;
        requestTimer = new Timer(1000, elapsed -> {
            requestSeconds++;
            binding.tripProgressbar.setProgress(requestSeconds * 100 / REQUEST_WINDOW_SECONDS);
            binding.tvDurationText.setText(String.format(Locale.ENGLISH, "%d", REQUEST_WINDOW_SECONDS - requestSeconds));
            // Reloads at 10, 20, ... and 60 seconds.
            if (requestSeconds > 0 && requestSeconds % 10 == 0) checkRequestedTrip();
            // At 60 the window ends and the next radius outward is searched, inside a request
            // window so the trip expires when none is left.
            if (requestSeconds >= REQUEST_WINDOW_SECONDS) {
                stopRequest();
                searchDrivers(requestedTrip, radiusIndex + 1, radiusString, true);
            }
            return Unit.INSTANCE;
        });
        requestTimer.start();
    }

    /** Reloads the waiting trip: accepted opens the route screen, cancelled or expired ends the wait. */
    private void checkRequestedTrip() {
        User user = controller.getLoggedUser();
        if (requestedTrip == null || user == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("trip_id", requestedTrip.getTripId());
        params.put("user_id", user.getUserId());
        WebService.executeRequest(this, params, API + "tripapi/gettrips?", false, (data, isUpdate, error) -> {
            TripHistory trip = isUpdate ? ParseJson.getTripDetails(data.toString()) : null;
            if (trip == null || requestedTrip == null || trip.getTripStatus() == null) return;
            String status = trip.getTripStatus();
            // An accepted trip stops the timer, stores status, id and the running flag, notifies
            // the other drivers, clears the selection and opens the route screen.
            if (Utils.isTripOnGoing(status)) {
                stopRequest();
                controller.setCurrentTrip(trip);
                controller.sendDriverPushNotificationToAllDriverAfterTripAccept(trip);
                controller.pref.setTripResponce(data.toString());
                controller.pref.setTripStatus(status);
                controller.pref.setTripId(trip.getTripId());
                controller.pref.setTripRunningStatus(true);
                controller.setAccepted(true);
                pickDropModel.clearPickAndDropInfo();
                startActivity(new Intent(this, FragmentRouteNavigation.class));
                finish();
            } else if (Utils.isTripCancelled(status) || "expired".equalsIgnoreCase(status)) {
                clearRequest();
                showMessage(getLocalizerString("k_r37_s3_driver_busy"));
            }
        });
    }

    /**
     * Only stops the timer; startRequestTimer replaces it with a new one.
     */
    private void stopRequest() {
        if (requestTimer != null) requestTimer.stop();
    }

    /** Nobody accepted: the trip is marked expired and the other drivers' alerts are hidden. */
    private void expireRequest() {
        if (requestedTrip == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("trip_id", requestedTrip.getTripId());
        params.put("trip_status", "expired");
        // The expiry is sent without waiting for its reply; the local state is cleared at once.
        WebService.executeRequest(this, params, API + "tripapi/updatetrip?", false, (data, isUpdate, error) -> {
        });
        controller.sendDriverPushNotificationToAllDriverAfterTripAccept(requestedTrip);
        clearRequest();
        showMessage(getLocalizerString("k_r37_s3_driver_busy"));
    }

    /**
     * requestedTrip is cleared before callNearbyDrivers, which returns while a request waits. The
     * controller's trip is also dropped.
     */
    private void clearRequest() {
        stopRequest();
        requestedTrip = null;
        radiusString = null;
        controller.clearTripOnly();
        binding.tripProgressLayout.setVisibility(View.GONE);
        binding.llCenterLayout.setVisibility(View.VISIBLE);
        showCategoriesLayout();
        callNearbyDrivers(true);
    }

    /**
     * Cancels with trip_cancel "Request"; on failure the rider keeps waiting.
     */
    private void cancelRequest() {
        if (requestedTrip == null) return;
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("trip_id", requestedTrip.getTripId());
        params.put("is_cancelled", "1");
        params.put("trip_status", "cancel");
        params.put("can_fee_by", "r");
        params.put("is_u_new", user.getIsNew());
        params.put("trip_cancel", "Request");
        params.put("cancelled_by", "Rider");
        showProgress();
        WebService.executeRequest(this, params, API + "tripapi/updatetrip?", (data, isUpdate, error) -> {
            hideProgress();
            if (isUpdate) {
                controller.sendDriverPushNotificationToAllDriverAfterTripAccept(requestedTrip);
                clearRequest();
            }
        });
    }

    private void toast(String key) {
        Toast.makeText(this, getLocalizerString(key), Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog with an OK button for messages too important for a toast.
     */
    private void showMessage(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getLocalizerString("k_r16_s6_message"))
                .setMessage(message)
                .setPositiveButton(getLocalizerString("k_18_s4_Ok"), null)
                .show();
    }

    /**
     * The receiver stays registered for the whole visible period, even with no request waiting; it
     * filters by requestedTrip itself.
     */
    @Override
    protected void onStart() {
        super.onStart();
        CentralisedBroadcastManager.INSTANCE.registerReceiver(tripReceiver, new IntentFilter("some_custom_id"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(tripReceiver);
    }

    @Override
    protected void onDestroy() {
        stopRequest();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(binding.rv)) {
            binding.drawerLayout.closeDrawer(binding.rv);
        } else if (promo_frame.getVisibility() == View.VISIBLE) {
            promo_frame.setVisibility(View.GONE);
        } else if (layout_confirm_booking.getVisibility() == View.VISIBLE) {
            hideConfirmBooking();
        } else {
            super.onBackPressed();
        }
    }
}
