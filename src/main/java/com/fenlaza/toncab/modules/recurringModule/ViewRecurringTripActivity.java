/*
 * Shows the details of one recurring trip handed over in the launching intent and lets the rider
 * cancel it. onCreate reads the serialized TripHistory, fills the bound views and a read-only
 * horizontal week-day list, and wires the passenger and cancel buttons through getAllView.
 * Cancelling runs through showCancelAlert, then updateTrip, then sendNotificationFromRetrofit: a
 * confirmation dialog picks its message from the trip state, a cancel request is posted, and on
 * success the assigned driver is sent a push notification. The tripHistory field is set once in
 * onCreate and read by every later handler.
 */
package com.fenlaza.toncab.modules.recurringModule;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.activities.BaseActivity;
import com.fenlaza.toncab.activities.FareActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityViewRecurringTripBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.recurringModule.adapter.WeekDaysAdapter;
import com.fenlaza.toncab.modules.recurringModule.model.Passenger;
import com.fenlaza.toncab.modules.recurringModule.model.WeekDay;
import com.fenlaza.toncab.utils.AppUtil;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ViewRecurringTripActivity extends BaseActivity {


    private static final String TAG = ViewRecurringTripActivity.class.getSimpleName();
    public Controller controller;
    /**
     * Trip being shown and cancelled, taken from the "tripModel" extra; because onCreate finishes
     * early when it is null, click handlers and dialogs can dereference it.
     */
    private TripHistory tripHistory;
    private ActivityViewRecurringTripBinding binding;
    private WeekDaysAdapter weekDaysAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewRecurringTripBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();
        tripHistory = (TripHistory) getIntent().getSerializableExtra("tripModel");

        // Returning right after finish() keeps the rest of onCreate from dereferencing a missing
        // trip.
        if (tripHistory == null) {
            finish();
            return;
        }

        binding.notiBack.setOnClickListener(v -> {
            onBackPressed();
        });

        // Only attaches click listeners; they read tripHistory when clicked, so this must stay
        // after the null check.
        getAllView();
        setLocalizeData();

        // Week days are shown read-only, so selection changes are ignored
        weekDaysAdapter = new WeekDaysAdapter(Utils.getWeekDays(), this, false, new WeekDayChangeListener() {
            @Override
            public void onWeekDayChange(WeekDay weekDay) {

            }
        });

        binding.rvWeekDays.setLayoutManager(new LinearLayoutManager(ViewRecurringTripActivity.this, RecyclerView.HORIZONTAL, false));
        binding.rvWeekDays.setItemAnimator(new DefaultItemAnimator());
        binding.rvWeekDays.setAdapter(weekDaysAdapter);

        // With no driver attached, the profile block and name are hidden instead of being left
        // empty.
        if (tripHistory.getDriver() != null) {
            // The stored image path is appended to a fixed base address to form the image
            // location.
            binding.ivDriverProfile.setImageURI("https://images.rideapp.example/originals/" + tripHistory.getDriver().getD_profile_image_path());
            binding.tvDriverName.setText(tripHistory.getDriver().getD_name(false));
        } else {
            binding.layoutProfile.setVisibility(View.GONE);
            binding.tvDriverName.setVisibility(View.GONE);
        }
        binding.etPickupAddress.setText(tripHistory.getTripFromLoc());
        binding.etDropAddress.setText(tripHistory.getTripToLoc());
        binding.tvTripId.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_8_s11_r_trip_id"), tripHistory.getRecurring_trip_id()));
        // The count is the number of entries parsed from the trip members data, not a stored
        // total.
        binding.tvPassengers.setText(String.format(Locale.ENGLISH, "%s: %d", Localizer.getLocalizerString("k_5_s40_psngrs"), getPassengersFromData().size()));
        binding.tvCategory.setText(String.format(Locale.ENGLISH, "%s", tripHistory.getCat_name()));
        binding.tvEstFare.setText(String.format("%s - %s", controller.formatAmmountWithCurrencyUnit(tripHistory.getTripPayAmount(), tripHistory.getCity_id()), Localizer.getLocalizerString("k_9_s40_pr_schld_dy")));
        // Days are marked from the recurring trip's number-of-days value, so getRecurringTrip()
        // must be present for any trip opened here.
        weekDaysAdapter.setSelectedDaysFromNumDays(tripHistory.getRecurringTrip().getNo_of_days());
        // Time and start date come from the same server trip date, split into a time part and a
        // date-only part.
        binding.etTripTime.setText(Utils.convertServerDateToAppLocalTime(tripHistory.getTripDate()));
        binding.etTripDate.setText(Utils.convertServerDateToAppLocalDateOnly(tripHistory.getTripDate()));
        binding.etTripEndDate.setText(Utils.convertServerDateToAppLocalDateOnly(tripHistory.getTripEndDate()));
        binding.etAddDetails.setText(tripHistory.getTrip_add_details());

    }


    /**
     * No per-update handling here; updateTrip reads the inherited mCurrentLocation field when it
     * builds the cancel details.
     */
    @Override
    protected void onLocationChanged(Location mCurrentLocation) {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Sets the static labels from localized keys; the continue button is relabelled as the cancel
     * action.
     */
    private void setLocalizeData() {
        binding.textView14.setText(Localizer.getLocalizerString("k_99_s4_ride_det"));
        binding.btnContinue.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        binding.tvPickupAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_1_s11_pickup_n_loc")));
        binding.tvDropAddress.setText(String.format("%s: ", Localizer.getLocalizerString("k_11_s8_search_drop_location")));
        binding.tvTripDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_date")));
        binding.tvTripTimeLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_2_s40_start_time")));
        binding.tvTripEndDateLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_4_s40_end_date")));
        binding.tvAddDetailsLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_4_s40_add_dtls")));
        binding.tvCategoryLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_31_s7_ctgry")));
        binding.tvEstFareLabel.setText(String.format("%s: ", Localizer.getLocalizerString("k_r19_s3_est_fare")));
        binding.tvWeekDaysLabel.setText(String.format("%s", Localizer.getLocalizerString("k_333_wk_dys")));
        binding.tvRecurringText.setText(String.format("%s", Localizer.getLocalizerString("k_9_s40_rcurng_trp")));

    }


    /**
     * Parses the raw member data again on each call, so callers get a fresh list.
     */
    private List<Passenger> getPassengersFromData() {
        return Passenger.parseModelList(tripHistory.getTrip_members(), Passenger.class);
    }

    private void getAllView() {
        binding.tvPassengers.setOnClickListener(v -> {
            Intent intent = new Intent(ViewRecurringTripActivity.this, PassengersActivity.class);
            // The raw member data is forwarded unparsed, with the viewPassengers flag set to true.
            intent.putExtra("passengerData", tripHistory.getTrip_members());
            intent.putExtra("viewPassengers", true);
            startActivity(intent);
        });
        binding.btnContinue.setOnClickListener(v -> {
            // A stored trip response that parses to a trip with an id means the rider is already
            // in a trip; that flag later stops updateTrip from replacing the current trip.
            String tripData = controller.pref.getTripResponce();
            TripHistory oldTrip = ParseJson.getTripDetails(tripData);
            showCancelAlert(tripHistory, oldTrip != null && oldTrip.getTripId() != null);
        });
    }

    /**
     * The dialog starts with the general cancel message and only switches to the late-cancel
     * warning in the ride-later case below.
     */
    private void showCancelAlert(TripHistory tripHistory, boolean alreadyInTrip) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Localizer.getLocalizerString("k_r10_s8_exit"));
        builder.setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));
        // This branch sets the same message as the default, so a requested trip keeps the general
        // text.
        if (tripHistory.getDriver() != null && tripHistory.getTripStatus().equalsIgnoreCase("request")) {
            builder.setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));
        } else if (tripHistory.getDriver() != null && (tripHistory.getIs_ride_later().equalsIgnoreCase("1") && tripHistory.getTripStatus().equalsIgnoreCase("assigned"))) {
            try {
                Date accDate = Utils.convertServerDateToAppLocalDateTypeWithSeconds(tripHistory.getTripDate());

                if (accDate != null) {
                    final Calendar accCalendar = Calendar.getInstance();
                    accCalendar.setTime(accDate);
                    final Calendar calendar = Calendar.getInstance();

                    // Minutes between now and the scheduled start; for a start at 14:30 checked at
                    // 13:45 this gives 45, which is under 60, so the late-cancel warning is shown.
                    final long mins = Utils.getDateIntervalMinute(calendar.getTime(), accCalendar.getTime());

                    // Warn when a scheduled ride is cancelled less than an hour before it starts
                    if (mins < 60L)
                        builder.setMessage(Localizer.getLocalizerString("ride_later_cancel_confirmation_text"));
                }
            } catch (Exception e) {
                // A date that fails to parse leaves the default message, and the dialog is still
                // shown.
                Log.e(TAG, "showCancelAlert: " + e.getMessage(), e);
            }

        }


        // Not cancelable, so the rider must answer yes or no.
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> {
            dialog.dismiss();
            // The dialog is dismissed before the request so the progress indicator is not hidden
            // behind it.
            updateTrip(tripHistory, alreadyInTrip);
        });

        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> dialog.dismiss());

        builder.show();
    }

    private void updateTrip(TripHistory tripModel, boolean alreadyInTrip) {
        showProgress();
        User loggedUser = controller.getLoggedUser();
        HashMap<String, String> params = new HashMap<>();
        // Fixed values mark this as a rider cancellation with return details requested.
        params.put("api_key", loggedUser.getApiKey());
        params.put("is_cancelled", "1");
        params.put("trip_status", "cancel");
        params.put("is_return_details", "1");
        params.put("can_fee_by", "r");
        params.put("is_u_new", loggedUser.getIsNew());

        // Driver fields are only sent when a driver is assigned.
        if (tripModel.getDriver() != null) {
            params.put("driver_id", tripModel.getDriver().getDriver_id());
            params.put("is_d_new", tripModel.getDriver().getIsNew());
            params.put("is_d_rew", tripModel.getDriver().getIs_reward());
            params.put("is_subscribed", tripModel.getDriver().getIsSubscribed());
            params.put("d_tp_trip", tripModel.getDriver().getTpTrip());
        }

        String url = "https://api.rideapp.example/api/v1/tripapi/updatetrip?";
        // A trip with a recurring id that is still in the request state is cancelled through the
        // recurring-trip endpoint by recurring_trip_id; any other case targets the single trip by
        // trip_id.
        if (tripModel.getRecurring_trip_id() != null && tripModel.getTripStatus().equalsIgnoreCase("request")) {
            params.put("recurring_trip_id", tripModel.getRecurring_trip_id());
            url = "https://api.rideapp.example/api/v1/recurringapi/updaterecurringtrip?";
        } else {
            params.put("trip_id", tripModel.getTripId());
        }

        params.put("is_hide_alert", "1");
        // Any status other than "request" is reported as a "Pick" cancellation.
        if (tripModel.getTripStatus().equalsIgnoreCase("request")) {
            params.put("trip_cancel", "Request");
        } else {
            params.put("trip_cancel", "Pick");
        }

        params.put("cancelled_by", "Rider");

        JSONObject object = null;
        // Cancel details are only added when a location is known; an exception while building them
        // is ignored, so the request still goes out without cancelled_details.
        try {
            if (mCurrentLocation != null) {
                object = new JSONObject();
                object.put("cancelled_location", getCompleteAddressString(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
                object.put("cancelled_lat", mCurrentLocation.getLatitude());
                object.put("cancelled_lng", mCurrentLocation.getLongitude());
                object.put("cancelled_timestamp", AppUtil.getCurrentDateInGMTZeroInServerFormat());
                params.put("cancelled_details", object.toString());
            }
        } catch (Exception e) {
        }


        // The callback runs after the request completes and always hides the progress indicator
        // first.
        WebService.executeRequest(this, params, url, (data, isUpdate, error) -> {
            hideProgress();
            if (isUpdate) {
                // The driver is notified on every successful response, before the response is
                // parsed.
                sendNotificationFromRetrofit(tripModel);
                String response = data.toString();
                TripHistory createdTrip = ParseJson.getTripDetails(response);
                // Only when the rider was not already in a trip and the response status is
                // "paid_cancel" does the cancelled trip become the current trip, with its
                // response, status, running flag and id stored, and FareActivity opened; otherwise
                // the activity just closes.
                if (!alreadyInTrip && createdTrip != null && createdTrip.getTripStatus().equalsIgnoreCase("paid_cancel")) {
                    controller.setCurrentTrip(createdTrip);

                    controller.createReferenceForTripChat(createdTrip);
                    controller.pref.setTripResponce(data.toString());
                    controller.pref.setTripStatus(createdTrip.getTripStatus());
                    controller.pref.setTripRunningStatus(true);
                    controller.pref.setTripId(createdTrip.getTripId());

                    final Intent intent = new Intent(this, FareActivity.class);
                    // Clearing the task removes this screen and its parents, so Back does not
                    // return to the cancelled trip.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                finish();

            } else {
                // On failure the error text is shown and the activity stays open so the rider can
                // retry.
                Toast.makeText(this, "" + error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends a cancellation push to the assigned driver; it does nothing for a null trip or a trip
     * with no driver.
     */
    private void sendNotificationFromRetrofit(TripHistory tripModel) {
        if (tripModel == null) return;
        if (tripModel.getDriver() != null) {
            // The device type selects whether the token goes under the "android" or the "ios" key.
            boolean isAndroid = tripModel.getDriver().getD_device_type().equalsIgnoreCase("Android");
            Map<String, String> params = new HashMap<>();
            // The message is localized in the driver's language, with a separate text for delivery
            // trips.
            String cashMessage = Localizer.getLocalizerString("k_53_s4_rider_has_cancelled_trip", tripModel.getDriver().getD_lang());
            if (tripModel.getIs_delivery() != null && tripModel.getIs_delivery().equalsIgnoreCase("1"))
                cashMessage = Localizer.getLocalizerString("k_15_s14_rider_cancel_delivery", tripModel.getDriver().getD_lang());
            params.put("message", cashMessage);
            params.put("trip_id", tripModel.getTripId());
            params.put("trip_status", "paid_cancel");
            // A sound file is only added when the driver's isEvn() is true.
            if (tripModel.getDriver().isEvn())
                params.put("sound", Utils.getSoundFileFromStatus("paid_cancel"));

            if (isAndroid) params.put("android", tripModel.getDriver().getD_device_token());
            else params.put("ios", tripModel.getDriver().getD_device_token());

            // The response is ignored, so a failed push does not affect the cancellation.
            WebService.executeRequest(this, params, "https://api.rideapp.example/api/v1/push2/driver-android-ios-push-notification", false, (data, isUpdate, error) -> {

            });
        }
    }

}
