/*
 * Keeps one accepted ride on screen and in step with the server until it ends. onCreate takes the
 * trip from the stored trip response, falling back to the controller's current trip, and showTrip
 * draws it. getTripStatus reloads the trip on matching trip broadcasts and on the repeat timer,
 * which run between onStart and onStop. Each good reply is written to the controller and prefs
 * before showTrip runs again. showTrip first asks handleTripEnded whether to leave; once the
 * screen is leaving, isLeaving stops any further reloads. Cancel, change destination and add stop
 * each post to the trip update endpoint and then push the change to the driver through
 * notifyDriver.
 */
package com.fenlaza.toncab.activities;

import static com.fenlaza.toncab.utils.Localizer.getLocalizerString;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.NavigationActivityBinding;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.BaseModel;
import com.fenlaza.toncab.model.BookingStopLocation;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.chatModule.ChatActivity;
import com.fenlaza.toncab.modules.deliveryModule.SearchAddress;
import com.fenlaza.toncab.modules.voipModule.VoiceActivity;
import com.fenlaza.toncab.utils.AppUtil;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.RepeatTimerManager;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.views.ClientPickedUpView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The running ride (accepted, arrived, begun) of the trip stored by the caller: driver card, OTP,
 * cancel, share, SOS, change destination or add a stop, chat and call. The trip is reloaded on
 * every trip push and every 10 s; a completed or paid trip hands over to FareActivity.
 */
public class FragmentRouteNavigation extends BaseActivity implements OnMapReadyCallback {
    /**
     * Used as the log tag and as the request tag of the trip reloads, so onStopRepeatPerfrom can
     * cancel queued reloads by it; the cancel and update requests are sent without this tag.
     */
    private static final String TAG = FragmentRouteNavigation.class.getSimpleName();
    /**
     * Base of every endpoint this screen calls; each request appends its path to it.
     */
    private static final String API = "https://api.cabservice.example/api/v1/";
    /**
     * Prefix joined with the driver's profile image path for both the small photo and the
     * full-size overlay.
     */
    private static final String IMAGE_URL = "https://images.cabservice.example/originals/";

    /**
     * Created in onCreate before any other view work; the listeners and showTrip all write through
     * it.
     */
    private NavigationActivityBinding binding;
    private Controller controller;
    /**
     * The trip on screen; each successful reload or cancel reply replaces it, so no reference to
     * an older trip should be kept.
     */
    private TripHistory trip;
    /**
     * Null until onMapReady, so showOnMap, the location button and onLocationChanged all check it
     * first.
     */
    private GoogleMap mMap;
    /**
     * Created only after a trip was found; when onCreate leaves early it stays null, and onStop
     * relies on that.
     */
    private RepeatTimerManager tripRefresh;
    private ClientPickedUpView changeDestinationView;
    /**
     * Set as soon as the screen heads to the fare screen or home; getTripStatus and onStart check
     * it, so no reload or re-registration happens on a finishing activity.
     */
    private boolean isLeaving;

    /**
     * A trip broadcast with no message data, or data whose "trip_id" equals this trip's id,
     * triggers a reload; pushes for other trips are ignored, and a missing "trip_id" counts as
     * another trip.
     */
    private final BroadcastReceiver tripReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Map<String, String> data = controller.getRemoteMessageData();
            if (data == null || trip.getTripId().equals(data.get("trip_id"))) getTripStatus();
        }
    };

    /**
     * The order matters: the trip is resolved before any view or timer work, and without a trip id
     * the method goes home and returns before the map, listeners and tripRefresh are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NavigationActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        // The stored response is tried first; the controller's current trip is only the fallback
        // when that response gives no trip or no id.
        trip = ParseJson.getTripDetails(controller.pref.getTripResponce());
        if (trip == null || trip.getTripId() == null) trip = controller.getCurrentTrip();
        if (trip == null || trip.getTripId() == null) {
            goHome();
            return;
        }
        // Writes the chosen trip back, so the controller and this screen start from the same trip.
        controller.setCurrentTrip(trip);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) mapFragment.getMapAsync(this);
        setLocalizeData();
        setupListeners();
        // Every 10000 ms the timer calls getTripStatus; stopping it cancels any queued reload
        // tagged TAG.
        tripRefresh = new RepeatTimerManager(new RepeatTimerManager.RepeatTimerManagerCallBack() {
            @Override
            public void onRepeatPerfrom() {
                getTripStatus();
            }

            @Override
            public void onStopRepeatPerfrom() {
                WebService.cancelRequestInQueue(FragmentRouteNavigation.this, TAG);
            }
        }, 10000);
        // Renders the stored state at once; if that state has already ended, handleTripEnded
        // finishes the activity from inside onCreate.
        showTrip();
    }

    /**
     * Sets the localized labels and hides the licence, car and image-overlay views, which nothing
     * here fills; the chat entry shows only when WebService.check("ech") is true.
     */
    private void setLocalizeData() {
        binding.cancelTripButton.setText(getLocalizerString("k_30_s6_cancel_j"));
        binding.detailpickup.setText(getLocalizerString("k_1_s11_pickup_n_loc"));
        binding.detaildrop.setText(getLocalizerString("k_10_s8_drop"));
        binding.timeLabel.setText(getLocalizerString("k_4_s8_duration"));
        binding.distanceLabel.setText(getLocalizerString("k_3_s8_distance"));
        binding.costLabel.setText(getLocalizerString("k_r19_s3_est_fare"));
        binding.tvMessages.setText(getLocalizerString("k_r1_s8_chat_with_driver"));
        binding.layoutRecentMessage.setVisibility(View.GONE);
        binding.tvViewDriverLicence.setVisibility(View.GONE);
        binding.tvCarModel.setVisibility(View.GONE);
        binding.tvCarNumber.setVisibility(View.GONE);
        binding.tvRegistrationNumber.setVisibility(View.GONE);
        binding.fmImageView.setVisibility(View.GONE);
        binding.tvMessages.setVisibility(WebService.check("ech") ? View.VISIBLE : View.GONE);
    }

    /**
     * Wires every control once. The profile photo opens a full-size overlay that the close button
     * and Back dismiss. The location button needs both the map and a device fix from the base
     * activity. The change-destination panel decides between the two address flows.
     */
    private void setupListeners() {
        binding.cancelTripButton.setOnClickListener(v -> showCancelAlert());
        binding.ivShareTrip.setOnClickListener(v -> shareTrip());
        binding.sosFragmentRoute.setOnClickListener(v -> callEmergencyContact());
        binding.ivDriverCallNumber.setOnClickListener(v -> callDriver());
        // Opens chat for this trip id and marks it as coming from a notification.
        binding.tvMessages.setOnClickListener(v -> startActivity(new Intent(this, ChatActivity.class)
                .putExtra("trip_id", trip.getTripId()).putExtra("isFromNotification", true)));
        binding.ivDriverProfile.setOnClickListener(v -> {
            // Nothing happens before a driver is assigned, since the photo path comes from the
            // driver.
            if (trip.getDriver() == null) return;
            binding.subSamIV.setImageURI(IMAGE_URL + trip.getDriver().getD_profile_image_path());
            binding.fmImageView.setVisibility(View.VISIBLE);
        });
        binding.ivCloseImage.setOnClickListener(v -> binding.fmImageView.setVisibility(View.GONE));
        binding.imgCurrentLocation.setOnClickListener(v -> {
            if (mMap != null && mCurrentLocation != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 16));
            }
        });
        changeDestinationView = new ClientPickedUpView(this, binding.changeDestStopIncludeId);
        changeDestinationView.hide();
        // "No" on the panel replaces the destination and "Yes" adds a stop.
        changeDestinationView.setClientPickedUpCallback(new ClientPickedUpView.ClientPickedUpCallback() {
            @Override
            public void onNoButtonClicked() {
                searchAddress(false);
            }

            @Override
            public void onYesButtonClicked() {
                // The stop limit counts active stops only; for example, with a limit of 2 and two
                // active stops the rider sees the add-stop text followed by "(max 2)" and no
                // search opens.
                if (trip.getListOfActiveStops().size() >= controller.getMaxStopsAllowed()) {
                    Toast.makeText(FragmentRouteNavigation.this, getLocalizerString("k_r8_s3_add_stp") + " (max " + controller.getMaxStopsAllowed() + ")", Toast.LENGTH_SHORT).show();
                } else {
                    searchAddress(true);
                }
            }
        });
        binding.ivChangeDestination.setOnClickListener(v -> changeDestinationView.show());
    }

    // >>>>> Trip state <<<<<

    /** Reloads the trip; the next poll is armed once the answer is in, so polls never overlap. */
    private void getTripStatus() {
        // With no logged user, or once the screen is leaving, this returns before re-arming the
        // timer, so polling ends here.
        User user = controller.getLoggedUser();
        if (user == null || isLeaving) return;
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("trip_id", trip.getTripId());
        params.put("user_id", user.getUserId());
        // Tagged with TAG so that stopping the repeat timer can drop a reload still in the queue.
        WebService.executeRequest(this, params, API + "tripapi/gettrips?", false, TAG, (data, isUpdate, error) -> {
            // A failed request or a reply without a trip id keeps the current trip, but the poll
            // is still re-armed below.
            TripHistory updated = isUpdate ? ParseJson.getTripDetails(data.toString()) : null;
            if (updated != null && updated.getTripId() != null) {
                trip = updated;
                controller.setCurrentTrip(trip);
                // Saves the raw reply so the next onCreate starts from the latest state.
                controller.pref.setTripResponce(data.toString());
                controller.pref.setTripStatus(trip.getTripStatus());
                showTrip();
            }
            tripRefresh.setTimerForRepeat();
        });
    }

    /**
     * Redraws the screen from the trip. A missing status becomes "", which falls through to the
     * pending-acceptance text.
     */
    private void showTrip() {
        String status = trip.getTripStatus() == null ? "" : trip.getTripStatus();
        if (handleTripEnded(status)) return;
        binding.tripStatus.setText(Utils.getTextForStatus(status, trip.getTripPayStatus()));
        // "accept", "arrive" and "begin" each have their own message; any other status shows the
        // pending-acceptance text.
        binding.tripStatusMessage.setText(getLocalizerString(status.equalsIgnoreCase("accept") ? "k_n_s35_accept"
                : status.equalsIgnoreCase("arrive") ? "k_n_s34_await_pikp" : status.equalsIgnoreCase("begin") ? "k_n_s39_pickedup" : "k_n_s33_pen_accept"));
        boolean begun = status.equalsIgnoreCase("begin");
        // The OTP shows only before the ride begins and only when the trip has one; its text is
        // set either way.
        binding.tripOtp.setVisibility(!begun && !Utils.isNullOrEmpty(trip.getOtp()) ? View.VISIBLE : View.GONE);
        binding.tripOtp.setText(String.format("OTP: %s", trip.getOtp()));
        // Cancelling is offered only until the ride begins.
        binding.cancelTripButton.setVisibility(begun ? View.GONE : View.VISIBLE);
        // Changing the destination is offered only on normal trips while Utils.isTripOnGoing
        // accepts the status.
        binding.ivChangeDestination.setVisibility(trip.isNormalTrip() && Utils.isTripOnGoing(status) ? View.VISIBLE : View.GONE);
        binding.msaTvPickup.setText(Utils.getFromLocationText(trip));
        binding.msaTvDrop.setText(Utils.getToLocationTextMultiStop(trip));
        binding.tripDiatance.setText(String.format("%s %s", trip.getTripDistance(), trip.getTrip_dunit()));
        binding.tripTime.setText(String.format("%s %s", trip.getTripTotalTime(), getLocalizerString("k_17_s4_mins")));
        binding.tripPrice.setText(controller.formatAmmountWithCurrencyUnit(trip.getTripPayAmount(), trip.getCity_id()));
        Driver driver = trip.getDriver();
        binding.cvDriverDetail.setVisibility(driver != null ? View.VISIBLE : View.GONE);
        if (driver != null) {
            binding.tvDriverName.setText(driver.getD_name(false));
            binding.driverAverageRating.setText(driver.getD_rating());
            // The rating string is parsed into the star bar as well as shown as text.
            binding.rbReview.setRating((float) Utils.stringToDouble(driver.getD_rating()));
            binding.tvCarName.setText(trip.getCat_name());
            if (!Utils.isNullOrEmpty(driver.getD_profile_image_path())) binding.ivDriverProfile.setImageURI(IMAGE_URL + driver.getD_profile_image_path());
        }
        // Map markers are redrawn on every render, after the texts.
        showOnMap();
    }

    /**
     * Completed, paid or fee-charged trips go to the fare screen; cancelled or expired ones end the
     * ride locally and go home. True when the screen is being left.
     */
    private boolean handleTripEnded(String status) {
        boolean toFare = status.equalsIgnoreCase("completed") || status.equalsIgnoreCase("paid") || status.equalsIgnoreCase("Cash")
                || status.equalsIgnoreCase("declined_payment") || status.equalsIgnoreCase("p_cancel_drop") || status.equalsIgnoreCase("paid_cancel");
        if (toFare) {
            // Set before the fare screen starts, so a reload reply arriving later does nothing.
            isLeaving = true;
            // The running flag and the trip id are stored in prefs before FareActivity opens.
            controller.pref.setTripRunningStatus(true);
            controller.pref.setTripId(trip.getTripId());
            startActivity(new Intent(this, FareActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return true;
        }
        if (Utils.isTripCancelled(status) || status.equalsIgnoreCase("expired")) {
            Toast.makeText(this, getLocalizerString("k_n_s41_trip_cancelled"), Toast.LENGTH_LONG).show();
            // Only the local trip is cleared; nothing is sent to the server here.
            controller.clearTripOnly();
            goHome();
            return true;
        }
        return false;
    }

    /**
     * Marks the screen as leaving, clears the pick and drop selection, and opens the home screen
     * on a new, cleared task, so Back cannot return to this ride.
     */
    private void goHome() {
        isLeaving = true;
        controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
        Intent intent = new Intent(this, Utils.getHomeScreenClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Gives the first draw once the map exists, since showTrip in onCreate returned from showOnMap
     * with no map.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(false);
        showOnMap();
    }

    /** Pickup, the current destination and the driver's last known position. */
    private void showOnMap() {
        if (mMap == null) return;
        mMap.clear();
        LatLng pickup = latLng(trip.getTripScheduledPickLat(), trip.getTripScheduledPickLng());
        LatLng drop = trip.getActiveStop() != null ? trip.getActiveStop().getLatLngNullable() : latLng(trip.getTripScheduledDropLat(), trip.getTripScheduledDropLng());
        if (pickup != null) mMap.addMarker(new MarkerOptions().position(pickup).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_15)));
        if (drop != null) mMap.addMarker(new MarkerOptions().position(drop).icon(BitmapDescriptorFactory.fromResource(R.drawable.destination11)));
        LatLng driver = trip.getDriver() != null ? latLng(trip.getDriver().getD_lat(), trip.getDriver().getD_lng()) : null;
        if (driver != null) mMap.addMarker(new MarkerOptions().position(driver).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
        // The camera goes to the driver when known, else to the pickup, at zoom 15, and this
        // happens on every reload.
        LatLng focus = driver != null ? driver : pickup;
        if (focus != null) mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(focus, 15));
    }

    /**
     * Both coordinates equal to 0 mean no position: "0" and "0" give null, so no marker is drawn
     * for them.
     */
    private LatLng latLng(String lat, String lng) {
        double latitude = Utils.stringToDouble(lat), longitude = Utils.stringToDouble(lng);
        return latitude == 0 && longitude == 0 ? null : new LatLng(latitude, longitude);
    }

    // >>>>> Cancel <<<<<

    /** Past the category's free minutes after acceptance, the rider is warned that a fee may apply. */
    private void showCancelAlert() {
        String message = "k_r16_s8_cancel_trip_now";
        CategoryActor category = controller.getCategoryById(trip.getCategory_id());
        Date accepted = Utils.convertServerDateToAppLocalDateTypeWithSeconds(trip.getTm_acc());
        if (category != null && accepted != null && Utils.getDateIntervalMinute(accepted, Calendar.getInstance().getTime()) >= Utils.stringToDouble(category.getR_can_free_min())) {
            message = "ride_later_cancel_confirmation_text";
        }
        new AlertDialog.Builder(this)
                .setTitle(getLocalizerString("k_33_s7_alert"))
                .setMessage(getLocalizerString(message))
                .setCancelable(false)
                .setPositiveButton(getLocalizerString("k_21_s4_yes"), (dialog, which) -> cancelTrip())
                .setNegativeButton(getLocalizerString("k_22_s4_no"), null)
                .show();
    }

    /**
     * Builds the cancel request; the driver fields are sent only when a driver is assigned.
     */
    private void cancelTrip() {
        User user = controller.getLoggedUser();
        Driver driver = trip.getDriver();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("trip_id", trip.getTripId());
        params.put("is_cancelled", "1");
        params.put("trip_status", "cancel");
        params.put("is_return_details", "1");
        params.put("can_fee_by", "r");
        params.put("is_u_new", user.getIsNew());
        if (driver != null) {
            params.put("driver_id", driver.getDriver_id());
            params.put("is_d_new", driver.getIsNew());
            params.put("is_d_rew", driver.getIs_reward());
            params.put("is_subscribed", driver.getIsSubscribed());
            params.put("d_tp_trip", driver.getTpTrip());
        }
        params.put("trip_cancel", "Pick");
        params.put("cancelled_by", "Rider");
        // The cancel location block is added only when the device has a fix; if building it
        // throws, the error is logged and the cancel still goes out without it.
        try {
            if (mCurrentLocation != null) {
                params.put("cancelled_details", new JSONObject()
                        .put("cancelled_location", getCompleteAddressString(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()))
                        .put("cancelled_lat", mCurrentLocation.getLatitude())
                        .put("cancelled_lng", mCurrentLocation.getLongitude())
                        .put("cancelled_timestamp", AppUtil.getCurrentDateInGMTZeroInServerFormat()).toString());
            }
        } catch (Exception e) {
            Log.e(TAG, "cancelTrip: " + e.getMessage(), e);
        }
        showProgress();
        // On failure only the progress is hidden and the ride stays on screen.
        WebService.executeRequest(this, params, API + "tripapi/updatetrip?", (data, isUpdate, error) -> {
            hideProgress();
            if (!isUpdate) return;
            // On success the assigned driver is pushed "paid_cancel", and the controller notifies
            // the other drivers of the trip.
            notifyDriver("paid_cancel", "k_53_s4_rider_has_cancelled_trip");
            controller.sendDriverPushNotificationToAllDriverAfterTripAccept(trip);
            TripHistory cancelled = ParseJson.getTripDetails(data.toString());
            // A "paid_cancel" reply means a fee is due, so the trip is stored and handleTripEnded
            // sends the rider to the fare screen; any other reply clears the trip and goes home.
            if (cancelled != null && "paid_cancel".equalsIgnoreCase(cancelled.getTripStatus())) {
                trip = cancelled;
                controller.setCurrentTrip(cancelled);
                controller.pref.setTripResponce(data.toString());
                controller.pref.setTripStatus(cancelled.getTripStatus());
                handleTripEnded(cancelled.getTripStatus());
            } else {
                controller.clearTripOnly();
                goHome();
            }
        });
    }

    /** Push to the trip's driver in the driver's language; the sound only for drivers flagged evn. */
    private void notifyDriver(String tripStatus, String messageKey) {
        Driver driver = trip.getDriver();
        if (driver == null || Utils.isNullOrEmpty(driver.getD_device_token())) return;
        Map<String, String> params = new HashMap<>();
        params.put("message", getLocalizerString(messageKey, driver.getD_lang()));
        params.put("trip_id", trip.getTripId());
        params.put("trip_status", tripStatus);
        if (driver.isEvn()) params.put("sound", Utils.getSoundFileFromStatus(tripStatus));
        params.put("Android".equalsIgnoreCase(driver.getD_device_type()) ? "android" : "ios", driver.getD_device_token());
        WebService.executeRequest(this, params, API + "push2/driver-android-ios-push-notification", false, (data, isUpdate, error) -> {
        });
    }

    // >>>>> Share, SOS, call <<<<<

    private void shareTrip() {
        Driver driver = trip.getDriver();
        String text = String.format("%s: %s\n%s: %s\n%s: %s\n%s: %s", getLocalizerString("k_8_s11_trip_id"), trip.getTripId(),
                getLocalizerString("k_9_s11_driver_name"), driver != null ? driver.getD_name(true) : "",
                getLocalizerString("k_31_s7_ctgry"), trip.getCat_name(),
                getLocalizerString("k_9_s4_from"), Utils.getFromLocationText(trip) + " - " + Utils.getToLocationTextMultiStop(trip));
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), "Share"));
    }

    /** Dials the first emergency contact ("mobile|name|ccode|iso"); without one the contacts screen opens. */
    private void callEmergencyContact() {
        User user = controller.getLoggedUser();
        String contact = user != null ? user.getEmergency_contact_1() : null;
        String[] parts = contact == null || contact.equalsIgnoreCase("null") ? new String[0] : contact.split("\\|");
        if (parts.length == 0 || parts[0].trim().isEmpty()) {
            startActivity(new Intent(this, EmergencyContactsActivity.class));
            return;
        }
        dial((parts.length > 2 ? "+" + parts[2] : "") + parts[0]);
    }

    /** In-app call with the "voip" feature (microphone permission first), the dialer otherwise. */
    private void callDriver() {
        Driver driver = trip.getDriver();
        if (driver == null || driver.getD_phone() == null) {
            Toast.makeText(this, getLocalizerString("k_r7_s8_no_number"), Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = (Utils.isNullOrEmpty(driver.getC_code()) || driver.getC_code().equalsIgnoreCase("null") ? "" : "+" + driver.getC_code()) + driver.getD_phone();
        if (!WebService.check("voip")) {
            dial(phone);
            return;
        }
        // The in-app call starts only once the microphone permission is granted; a refusal shows
        // the permission-denied popup.
        singlePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO, granted -> {
            if (granted) {
                startActivity(new Intent(this, VoiceActivity.class).putExtra("isFromTrip", true).putExtra("callerId", phone).putExtra("recipient", driver));
            } else {
                showPermissionDeniedPopup();
            }
        });
    }

    /**
     * The dialer opens only when some app resolves ACTION_DIAL; otherwise nothing happens.
     */
    private void dial(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (intent.resolveActivity(getPackageManager()) != null) startActivity(intent);
    }

    // >>>>> Change destination, add stop <<<<<

    private void searchAddress(boolean isAddStop) {
        Intent intent = new Intent(this, SearchAddress.class).putExtra("isAddStop", isAddStop).putExtra("stop_list", trip.getStops());
        activityLauncher.launch(intent, result -> {
            Intent data = result.getData();
            if (result.getResultCode() != Activity.RESULT_OK || data == null) return;
            double lat = Utils.stringToDouble(data.getStringExtra("latitude")), lng = Utils.stringToDouble(data.getStringExtra("longitude"));
            String address = data.getStringExtra("destination");
            Map<String, String> params = new HashMap<>();
            if (isAddStop) {
                // Adding a stop appends to the existing stops and sends the whole list as JSON;
                // with two stops the new one is named "Stop_3" with status "request".
                List<BookingStopLocation> stops = BaseModel.parseModelList(trip.getStops(), BookingStopLocation.class);
                stops.add(new BookingStopLocation(lat, lng, address, "request", "Stop_" + (stops.size() + 1)));
                params.put("stops", new Gson().toJson(stops));
            } else {
                // Changing the destination sends the new drop address and position, the change
                // flag and the category's change-destination fee.
                params.put("trip_to_loc", address);
                params.put("trip_scheduled_drop_lat", String.valueOf(lat));
                params.put("trip_scheduled_drop_lng", String.valueOf(lng));
                params.put("is_chng_dest", "1");
                params.put("chng_dest_fee", controller.getChangeDestinationFee(trip.getCategory_id()));
            }
            updateTrip(params, isAddStop ? "add_stop" : "change_destination", isAddStop ? "k_r8_s3_add_stp" : "k_r8_s3_chng_dstntn");
        });
    }

    /** Saves the change on the trip, tells the driver and reloads the trip. */
    private void updateTrip(Map<String, String> params, String driverStatus, String messageKey) {
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", trip.getTripId());
        showProgress();
        WebService.executeRequest(this, params, API + "tripapi/updatetrip?", (data, isUpdate, error) -> {
            hideProgress();
            if (isUpdate) {
                notifyDriver(driverStatus, messageKey);
                getTripStatus();
            }
        });
    }

    // >>>>> Lifecycle <<<<<

    @Override
    protected void onLocationChanged(Location location) {
        if (mMap != null && location != null && trip.getDriver() == null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (trip == null || isLeaving) return;
        CentralisedBroadcastManager.INSTANCE.registerReceiver(tripReceiver, new IntentFilter("some_custom_id"));
        tripRefresh.startRepeatCall();
        getTripStatus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (tripRefresh == null) return;
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(tripReceiver);
        tripRefresh.stopRepeatCall();
    }

    @Override
    public void onBackPressed() {
        if (changeDestinationView != null && changeDestinationView.isShowing()) {
            changeDestinationView.hide();
        } else if (binding.fmImageView.getVisibility() == View.VISIBLE) {
            binding.fmImageView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
