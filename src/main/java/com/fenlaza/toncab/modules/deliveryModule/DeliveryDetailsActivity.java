/*
 * Shows a rider the details of a multi-stop delivery and lets them pay for it, cancel it, or
 * contact the driver. updateTripData is the hub that each fetch returns to: with no lead trip it
 * calls getTripStatus, with no master trip it calls getDeliveries, and otherwise it sums the fare,
 * fills the list and sets which buttons are visible. A non-prepaid delivery with a payment still
 * due is handed off to FareActivity. A prepaid delivery is paid through DeliveryPaymentView or the
 * base payment flow, which ends in processDeliveryPayment; that call records one transaction for
 * every stop, then updateDeliveryTrip searches for nearby drivers over widening radii and pushes a
 * request to them. Cancelling posts a cancel update, notifies the assigned driver and reloads the
 * trip. While the screen is started, a broadcast receiver opens a short-lived NotificationDialog
 * for pushes about this trip.
 */
package com.fenlaza.toncab.modules.deliveryModule;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.FareActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityDeliveryDetailsBinding;
import com.fenlaza.toncab.databinding.DialogNotificationBinding;
import com.fenlaza.toncab.databinding.FragActionsheetBinding;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.TripMaster;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.chatModule.ChatActivity;
import com.fenlaza.toncab.modules.deliveryModule.adapter.DeliveryAdapter;
import com.fenlaza.toncab.modules.paymentModule.BasePaymentActivity;
import com.fenlaza.toncab.modules.paymentModule.PreTrans;
import com.fenlaza.toncab.modules.voipModule.VoiceActivity;
import com.fenlaza.toncab.utils.AppUtil;
import com.fenlaza.toncab.utils.DebouncedOnClickListener;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.views.DeliveryPaymentView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements DeliveryTrackerListener so that DeliveryAdapter rows report taps through
 * onDeliveryClickListener. It implements TripPaymentViewCallBack so that the payment popup reports
 * the chosen mode through onTripCompleted.
 */
public class DeliveryDetailsActivity extends BasePaymentActivity implements DeliveryTrackerListener, DeliveryPaymentView.TripPaymentViewCallBack {
    private static final String TAG = DeliveryDetailsActivity.class.getSimpleName();
    private ActivityDeliveryDetailsBinding binding;
    public Controller controller;
    /**
     * Id used by getTripStatus, and used by the receiver to filter pushes. It comes from the
     * "trip_id" extra, but the id of a passed TripHistory replaces it in onCreate.
     */
    String trip_id = null;
    /**
     * Lead trip of the delivery. It is replaced by every successful gettrips response, so code
     * that reads it must allow for it changing between callbacks.
     */
    TripHistory currentTrip;
    /**
     * Master trip that holds every delivery stop. It stays null until getmtrips returns, and
     * processDeliveryPayment iterates its trips, so paying needs it loaded.
     */
    TripMaster tripMaster;
    /**
     * Sum of each stop's pay amount, rebuilt from zero on each updateTripData pass; stops of 10.50
     * and 4.25 give 14.75. It feeds the wallet check and the card payment.
     */
    private double totalFare = 0.0d;
    private DeliveryPaymentView tripPaymentView;
    /**
     * Held so that updateDeliveryTrip never stacks a second scheduled-delivery popup while one is
     * showing.
     */
    private AlertDialog completePopup = null;
    /**
     * Notification dialog currently on screen. The receiver dismisses it before showing a new one,
     * and the dialog's OK handler checks whether it is visible.
     */
    private DialogFragment notificationPopuDialog;
    /**
     * Set only when the call button triggers a microphone permission request, so that a grant
     * resumes the call once; it is cleared on use.
     */
    private boolean isCalledFromButton = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeliveryDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();
        // Both extras are read. When a TripHistory is present, its id overwrites the "trip_id"
        // extra below.
        if (getIntent() != null && getIntent().hasExtra("tripHistory")) {
            currentTrip = (TripHistory) getIntent().getSerializableExtra("tripHistory");
        }
        if (getIntent() != null && getIntent().hasExtra("trip_id")) {
            trip_id = getIntent().getStringExtra("trip_id");
        }
        setLocalized();
        if (currentTrip != null) {
            trip_id = currentTrip.getTripId();
            // No master trip is loaded yet, so this first pass requests the deliveries and hides
            // the details panel until they arrive.
            updateTripData();
        } else {
            // With neither extra there is nothing to load. Returning here also skips wiring the
            // listeners; onResume still calls getTripStatus, which stops on the null id.
            if (trip_id == null) {
                onBackPressed();
                return;
            }
        }
        binding.recancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });

        // Debounced by 1500 ms so a double tap opens the popup only once. Only prepaid trips open
        // it. The view is built on first use and reused, and the current totalFare is passed to
        // show each time.
        binding.confirmDelivery.setOnClickListener(new DebouncedOnClickListener(1500) {
            @Override
            public void onDebouncedClick(View v) {
                if (currentTrip != null && currentTrip.getIsPrepaid().equalsIgnoreCase("1")) {
                    if (tripPaymentView == null) {
                        tripPaymentView = new DeliveryPaymentView(DeliveryDetailsActivity.this, DeliveryDetailsActivity.this, currentTrip.getTripId(), totalFare, binding.tripPaymentPopupIncludeId);
                    }
                    tripPaymentView.show(currentTrip.getCity_id(), totalFare);
                }
            }
        });
        // This button, chat and call all check currentTrip because it stays null until gettrips
        // returns when only an id was passed in.
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTrip != null) {
                    showCancelAlert();
                }
            }
        });

        binding.rlChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTrip != null) {
                    chatActivity(currentTrip.getTripId());
                }
            }
        });
        binding.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTrip != null) {
                    callFunctionality();
                }
            }
        });
    }

    /**
     * Picks the dialog message before asking. A scheduled, assigned, non-delivery trip with a
     * driver starts with the ride-later confirmation text. An ongoing trip also starts with that
     * text, unless it was accepted within the category's free minutes. Either way, the plain
     * cancel-now text can replace it. Yes runs updateTrip.
     */
    private void showCancelAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Localizer.getLocalizerString("k_33_s7_alert"));
        builder.setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));
        if (currentTrip.getDriver() != null && currentTrip.getIs_ride_later().equalsIgnoreCase("1") && !currentTrip.getIs_delivery().equalsIgnoreCase("1") && currentTrip.getTripStatus().equalsIgnoreCase("assigned")) {
            builder.setMessage(Localizer.getLocalizerString("ride_later_cancel_confirmation_text"));
            try {
                final Date accDate = Utils.convertServerDateToAppLocalDateTypeWithSeconds(currentTrip.getTripDate());
                if (accDate != null) {
                    Calendar accCalendar = Calendar.getInstance();
                    accCalendar.setTime(accDate);
                    Calendar now = Calendar.getInstance();
                    // Interval from now to the scheduled trip date. More than 60 minutes restores
                    // the plain text; for example, now 12:30 and trip 14:00 gives 90.
                    long minutes = Utils.getDateIntervalMinute(now.getTime(), accCalendar.getTime());
                    // A date parse or interval failure is caught below and only logged, so the
                    // dialog still shows with the text already chosen.
                    if (minutes > 60) {
                        builder.setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "showCancelAlert: " + e.getMessage(), e);
            }

        } else if (Utils.isTripOnGoing(currentTrip.getTripStatus())) {
            builder.setMessage(Localizer.getLocalizerString("ride_later_cancel_confirmation_text"));
            CategoryActor categoryActor = controller.getCategoryById(currentTrip.getCategory_id());
            if (categoryActor != null) {
                // The category's free-cancel minutes arrive as a string and are parsed to int
                // here.
                int freeMinutes = Integer.parseInt(categoryActor.getR_can_free_min());
                Date accDate = Utils.convertServerDateToAppLocalDateTypeWithSeconds(currentTrip.getTm_acc());
                if (accDate != null) {
                    Calendar accCalendar = Calendar.getInstance();
                    accCalendar.setTime(accDate);
                    Calendar now = Calendar.getInstance();
                    // Minutes since acceptance; with 5 free minutes and acceptance 3 minutes ago,
                    // 3 < 5 restores the plain cancel-now text.
                    long minutes = Utils.getDateIntervalMinute(accCalendar.getTime(), now.getTime());
                    if (minutes < freeMinutes) {
                        builder.setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));
                    }
                }
            }
        }
        // Not cancelable, so the dialog can only be closed with Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> {
            dialog.dismiss();
            updateTrip();
        });
        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Posts the rider's cancellation. Driver fields are added only when a driver is assigned. The
     * trip_cancel value is "Request" for a trip still in request status and "Pick" for any other
     * status.
     */
    private void updateTrip() {
        showProgress();
        User loggedUser = controller.getLoggedUser();
        HashMap<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("trip_id", currentTrip.getTripId());
        params.put("is_cancelled", "1");
        params.put("trip_status", "cancel");
        params.put("is_return_details", "1");
        params.put("can_fee_by", "r");
        params.put("is_u_new", loggedUser.getIsNew());
        if (currentTrip.getDriver() != null) {
            params.put("driver_id", currentTrip.getDriver().getDriver_id());
            params.put("is_d_new", currentTrip.getDriver().getIsNew());
            params.put("is_d_rew", currentTrip.getDriver().getIs_reward());
            params.put("is_subscribed", currentTrip.getDriver().getIsSubscribed());
            params.put("d_tp_trip", currentTrip.getDriver().getTpTrip());
        }
        params.put("is_hide_alert", "1");
        if (currentTrip.getTripStatus().equalsIgnoreCase("request")) {
            params.put("trip_cancel", "Request");
        } else {
            params.put("trip_cancel", "Pick");
        }
        params.put("cancelled_by", "Rider");
        // Cancellation details are sent only when the base class holds a location fix. Any failure
        // while building them, including address lookup, is swallowed so that the cancel request
        // itself still goes out.
        try {
            if (mCurrentLocation != null) {
                JSONObject obj = new JSONObject();
                obj.put("cancelled_location", getCompleteAddressString(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
                obj.put("cancelled_lat", mCurrentLocation.getLatitude());
                obj.put("cancelled_lng", mCurrentLocation.getLongitude());
                obj.put("cancelled_timestamp", AppUtil.getCurrentDateInGMTZeroInServerFormat());
                params.put("cancelled_details", obj.toString());
            }
        } catch (Exception e) {
        }

        WebService.executeRequest(DeliveryDetailsActivity.this, params, "https://api.ridehub.example/api/v1/tripapi/updatetrip?", (data, isUpdate, error) -> {
            hideProgress();
            // The progress indicator is hidden on every outcome, but the driver push and the
            // reload follow only a successful update.
            if (isUpdate) {
                sendNotificationFromRetrofit(currentTrip);
            }
        });
    }

    /**
     * Tells the assigned driver that the rider cancelled, in the driver's own language. The
     * message differs for deliveries and rides, and the sound is added only when the driver's
     * isEvn is true. The device token goes under "android" or "ios" by a case-insensitive type
     * match. The trip is reloaded whether or not a driver exists.
     */
    private void sendNotificationFromRetrofit(TripHistory tripModel) {
        if (tripModel == null) {
            return;
        }
        if (tripModel.getDriver() != null) {
            boolean isAndroid = (tripModel.getDriver().getD_device_type().equalsIgnoreCase("Android"));
            Map<String, String> params = new HashMap<>();
            String cashMessage;
            if (tripModel.getIs_delivery() != null && tripModel.getIs_delivery().equalsIgnoreCase("1")) {
                // Uses the language of currentTrip's driver; at the only call site tripModel is
                // currentTrip, so it is the same driver.
                cashMessage = Localizer.getLocalizerString("k_15_s14_rider_cancel_delivery", currentTrip.getDriver().getD_lang());
            } else {
                cashMessage = Localizer.getLocalizerString("k_53_s4_rider_has_cancelled_trip", currentTrip.getDriver().getD_lang());
            }
            params.put("message", cashMessage);
            params.put("trip_id", tripModel.getTripId());
            String tripStatus = "paid_cancel";
            params.put("trip_status", tripStatus);
            if (tripModel.getDriver().isEvn()) {
                params.put("sound", Utils.getSoundFileFromStatus(tripStatus));
            }
            if (isAndroid) {
                params.put("android", tripModel.getDriver().getD_device_token());
            } else {
                params.put("ios", tripModel.getDriver().getD_device_token());
            }
            // Sent without waiting; the response is ignored.
            WebService.executeRequest(DeliveryDetailsActivity.this, params, "https://api.ridehub.example/api/v1/push2/driver-android-ios-push-notification", false, (data, isUpdate, error) -> {
            });
        }
        getTripStatus();
    }

    /**
     * Sets fixed labels from Localizer before any data arrives, so the screen reads correctly
     * while it is still empty.
     */
    private void setLocalized() {
        binding.tvSenderNameLabel.setText(Localizer.getLocalizerString("k_r11_s9_sender_name"));
        binding.tvCategoryLabel.setText(Localizer.getLocalizerString("k_31_s7_ctgry"));
        binding.tvDriverNameLabel.setText(Localizer.getLocalizerString("k_9_s11_driver_name"));
        binding.textView14.setText(Localizer.getLocalizerString("k_r41_s3_dlvry_dtls"));
        binding.confirmDelivery.setText(Localizer.getLocalizerString("k_r35_s1_continue"));
        binding.btnCancel.setText(Localizer.getLocalizerString("k_r31_s3_cancel_dlvry"));
        binding.btnCall.setText(Localizer.getLocalizerString("k_r1_s8_call_driver"));
        binding.btnChat.setText(Localizer.getLocalizerString("k_r1_s8_chat_with_driver"));
    }

    /**
     * Reloads the lead trip by trip_id. On a parsed response it replaces the field, which the
     * local variable of the same name hides, hence the explicit outer reference. It then redraws
     * and also refetches the deliveries, so every refresh reloads the list. Parse failures are
     * logged and the screen keeps its old data.
     */
    private void getTripStatus() {
        if (trip_id == null) {
            return;
        }
        User loggedUser = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("trip_id", trip_id);
        params.put("user_id", loggedUser.getUserId());
        System.out.println("GetTripByID : " + trip_id);
        WebService.executeRequest(DeliveryDetailsActivity.this, params, "https://api.ridehub.example/api/v1/tripapi/gettrips?", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                if (isUpdate && data != null) {
                    try {
                        TripHistory currentTrip = ParseJson.getTripDetails(data.toString());
                        if (currentTrip != null) {
                            DeliveryDetailsActivity.this.currentTrip = currentTrip;
                            updateTripData();
                            getDeliveries();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                    }
                }
            }
        });
    }

    /**
     * Fetches the master trip for the lead trip's m_trip_id and redraws once it is parsed. A
     * failed response leaves tripMaster as it was.
     */
    private void getDeliveries() {
        User loggedUser = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("m_trip_id", currentTrip.getM_trip_id());
        params.put("user_id", loggedUser.getUserId());
        WebService.executeRequest(DeliveryDetailsActivity.this, params, "https://api.ridehub.example/api/v1/mtripapi/getmtrips", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                if (isUpdate) {
                    tripMaster = TripMaster.parseTripMaster(data.toString());
                    updateTripData();
                }
            }
        });
    }

    /**
     * Redraws the screen from currentTrip and tripMaster. When either is missing, it requests the
     * missing one; each response calls this method again.
     */
    private void updateTripData() {
        if (currentTrip != null) {
            WebService.cancelRequestInQueue(this, "tag");
            boolean isPaymentPending = false;
            binding.deliveryList.setVisibility(View.VISIBLE);
            // Deliveries loaded: the fare is summed, and a payment is flagged pending if any stop
            // is completed without a "Paid" pay status (a null status counts as unpaid) or is in
            // paid_cancel.
            if (tripMaster != null && tripMaster.getTrips() != null) {
                totalFare = 0.0;
                for (TripHistory delivery : tripMaster.getTrips()) {
                    totalFare += Double.parseDouble(delivery.getTripPayAmount());
                    // Set inside the loop, so the text shown after the last pass holds the full
                    // total.
                    binding.costValue.setText(controller.formatAmmountWithCurrencyUnit(String.valueOf(totalFare), currentTrip.getCity_id()));
                    if ((delivery.getTripStatus().equalsIgnoreCase("completed") && (delivery.getTripPayStatus() == null || !delivery.getTripPayStatus().equalsIgnoreCase("Paid"))) || delivery.getTripStatus().equalsIgnoreCase("paid_cancel")) {
                        isPaymentPending = true;
                    }
                }
                // A fresh adapter on every redraw, with this activity passed in as the row-tap
                // listener.
                DeliveryAdapter deliveryAdapter = new DeliveryAdapter(tripMaster.getTrips(), this, this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                binding.deliveryList.setLayoutManager(linearLayoutManager);
                binding.deliveryList.setAdapter(deliveryAdapter);
                binding.layoutDetails.setVisibility(View.VISIBLE);
                // Cancelling is offered only while the lead trip is in request, accept or arrive
                // status.
                if ((currentTrip.getTripStatus().equalsIgnoreCase("request") || currentTrip.getTripStatus().equalsIgnoreCase("accept") || currentTrip.getTripStatus().equalsIgnoreCase("arrive"))) {
                    binding.btnCancel.setVisibility(View.VISIBLE);
                } else {
                    binding.btnCancel.setVisibility(View.GONE);
                }
                if (Utils.isTripOnGoing(currentTrip.getTripStatus())) {
                    // The chat row also needs WebService.check to pass for its key; the call
                    // button stays visible inside the contact layout.
                    binding.rlChat.setVisibility(WebService.check("ech") ? View.VISIBLE : View.GONE);
                    binding.layoutContactDriver.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutContactDriver.setVisibility(View.GONE);
                }
            } else {
                // This response re-enters this method with tripMaster set; until then the details
                // panel stays hidden.
                getDeliveries();
                binding.layoutDetails.setVisibility(View.GONE);
            }
            binding.senderNameDelivery.setText(controller.getLoggedUser().getUName(false));
            binding.pickupNameDelivery.setText(Utils.getFromLocationText(currentTrip));
            binding.serviceNameDelivery.setText(currentTrip.getCat_name());
            if (currentTrip.getDriver() != null) {
                binding.driverNameDelivery.setText(currentTrip.getDriver().getD_name(false));
            } else {
                binding.driverNameDelivery.setText("---");
            }

            // For a prepaid, not-cancelled trip, Continue shows only when a pay status exists and
            // is not "Paid"; a null pay status hides it.
            if (currentTrip.getIsPrepaid().equalsIgnoreCase("1") && !Utils.isTripCancelled(currentTrip.getTripStatus())) {
                if (currentTrip.getTripPayStatus() != null && !currentTrip.getTripPayStatus().equalsIgnoreCase("Paid")) {
                    binding.confirmDelivery.setVisibility(View.VISIBLE);
                } else {
                    binding.confirmDelivery.setVisibility(View.GONE);
                }
            } else {
                binding.confirmDelivery.setVisibility(View.GONE);
                // For a trip that is not prepaid, or is cancelled, a pending payment moves the
                // trip into controller state and prefs so that FareActivity can pick it up. It
                // then opens FareActivity and finishes this screen.
                if (isPaymentPending && tripMaster != null && tripMaster.getTrips() != null && tripMaster.getTrips().size() > 0) {
                    controller.setCurrentTrip(currentTrip);
                    controller.pref.setTripResponce(new Gson().toJson(currentTrip));
                    controller.pref.setTripStatus(currentTrip.getTripStatus());
                    controller.pref.setTripRunningStatus(true);
                    controller.pref.setTripId(currentTrip.getTripId());
                    Intent intent = new Intent(this, FareActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    return;
                }
            }
        } else {
            // No lead trip yet; gettrips comes back through getTripStatus, which calls this method
            // again.
            getTripStatus();
        }
    }

    /**
     * Pushes a delivery request to a single driver, building the same payload shape as
     * sendDriverPushNotificationToAllDriver with one-element lists. It returns early when the
     * driver, the trip or the trip id is null.
     */
    private void sendDriverPushNotificationToDriver(TripHistory currentTrip, Driver driverInfo) {
        if (driverInfo == null || currentTrip == null || currentTrip.getTripId() == null) {
            return;
        }
        ArrayList<String> driverEvns = new ArrayList<>();
        ArrayList<String> driverIds = new ArrayList<>();
        ArrayList<String> androidTokens = new ArrayList<>();
        ArrayList<String> iosTokens = new ArrayList<>();
        driverIds.add(driverInfo.getDriver_id());
        driverEvns.add(driverInfo.is_evn());
        // The type match is case-sensitive "Android"; any other value, null included, puts the
        // token on the iOS list. Blank or null tokens are skipped, but the id and evn are always
        // added.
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
        params.put("message", Localizer.getLocalizerString("trip_noti_msg_request_dlvry"));
        params.put("trip_id", currentTrip.getTripId());
        params.put("trip_status", "request");
        params.put("sound", Utils.getSoundFileFromStatus("request_delivery"));
        params.put("is_share", currentTrip.getIs_share());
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
        params.put("data", Utils.prepareRequestData(currentTrip));
        WebService.executeRequest(DeliveryDetailsActivity.this, params, "https://api.ridehub.example/api/v1/tripapi/sendnotificationontripsave?", false, (data, isUpdate, error) -> {
        });
    }

    /**
     * Runs after the delivery payment has been recorded. It starts the driver search, re-enables
     * Continue and hides progress, then shows the scheduled message unless that popup is already
     * up.
     */
    private void updateDeliveryTrip() {
        getNearbyDriversForTripAfterTripCreated();
        binding.confirmDelivery.setEnabled(true);
        hideProgress();
        try {
            if (completePopup != null && completePopup.isShowing()) {
                return;
            }
            String strigMessage = Localizer.getLocalizerString("k_r41_s3_dlvry_schduld");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("" + strigMessage);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setInverseBackgroundForced(false);
            // OK clears the pick/drop selection and every stored current-trip value in the
            // controller and prefs, then reloads this trip from the server.
            alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), (dialog, which) -> {
                dialog.dismiss();
                controller.getPickDropSelectionModelObserver().clearPickAndDropInfo();
                controller.setCurrentMasterTrip(null);
                controller.setCurrentTrip(null);
                controller.pref.setTripResponce(null);
                controller.pref.setTripId("");
                controller.pref.setDELIVERY_ID("");
                controller.pref.setTripStatus("");
                getTripStatus();
            });
            completePopup = alertDialogBuilder.create();
            completePopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the radius search. The category radius for the trip's date is used, or the
     * driver_radius constant when that radius is null, empty or zero. The prefs radius index is
     * reset to 0, the radius string is stored, and the notified-driver list is cleared before
     * searching from index 0.
     */
    private void getNearbyDriversForTripAfterTripCreated() {
        if (currentTrip == null) {
            return;
        }
        CategoryActor categoryActor = controller.getCategoryById(currentTrip.getCategory_id());
        String radius = controller.getConstantsValueForKey("driver_radius");
        String radiusString = categoryActor.getRadius(Utils.convertServerDateToAppLocalDateType(currentTrip.getTripDate()));
        if (Utils.isNullOrEmptyOrZero(radiusString)) {
            radiusString = radius;
        }
        controller.pref.setRadiusIndex(0);
        controller.pref.setRadiusJson(radiusString);
        controller.clearDriverListNotificationSent();
        searchNearbyDriversForTripAfterTripCreated(0, radiusString);
    }

    /**
     * Searches for drivers at the radius for this index. It stops when getRadiusForIndex gives
     * null, when a request fails, or when drivers are found. For example, if radius indexes 0 and
     * 1 return nobody and index 2 finds drivers, three requests go out and one push follows.
     */
    private void searchNearbyDriversForTripAfterTripCreated(int index, String radiusString) {
        User loggedUser = controller.getLoggedUser();
        if (controller == null || loggedUser == null || currentTrip == null) {
            return;
        }
        String radius = Utils.getRadiusForIndex(index, radiusString);
        if (radius != null) {
            Map<String, String> params = new HashMap<>();
            params.put("api_key", loggedUser.getApiKey());
            params.put("category_id", currentTrip.getCategory_id());
            params.put("lat", currentTrip.getTripScheduledPickLat() + "");
            params.put("lng", currentTrip.getTripScheduledPickLng() + "");
            params.put("miles", radius);
            params.put("city_id", currentTrip.getCity_id());
            WebService.executeRequest(this, params, "https://api.ridehub.example/api/v1/driverapi/getnearbydriverlistsver1", false, "searchNearbyDriversForTripBeforeTripCreated", (data, isUpdate, error) -> {
                if (isUpdate) {
                    List<Driver> drivers = Driver.parseResponseModelList(data.toString(), Driver.class);
                    // Only drivers kept by controller.getFilteredDrivers are notified; an empty
                    // filtered list counts as no drivers at this radius.
                    List<Driver> filteredDrivers = controller.getFilteredDrivers(drivers);
                    if (filteredDrivers.size() > 0) {
                        sendDriverPushNotificationToAllDriver(filteredDrivers);
                    } else {
                        // No drivers in this radius: retry with the next configured radius
                        String tempRadius = Utils.getRadiusForIndex(index + 1, radiusString);
                        if (tempRadius != null) {
                            searchNearbyDriversForTripAfterTripCreated(index + 1, radiusString);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends one request push to every found driver. Ids and evn flags are comma-joined in driver
     * order so that they line up; for example, drivers 7 and 9 give "7,9". Token lists skip blank
     * tokens, so they need not line up with the ids.
     */
    private void sendDriverPushNotificationToAllDriver(List<Driver> drivers) {
        if (drivers == null || drivers.size() == 0 || currentTrip == null || currentTrip.getTripId() == null) {
            return;
        }
        ArrayList<String> driverEvns = new ArrayList<>();
        ArrayList<String> driverIds = new ArrayList<>();
        ArrayList<String> androidTokens = new ArrayList<>();
        ArrayList<String> iosTokens = new ArrayList<>();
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
        params.put("message", Localizer.getLocalizerString("trip_noti_msg_request_dlvry"));
        params.put("trip_id", currentTrip.getTripId());
        params.put("trip_status", "request");
        params.put("sound", Utils.getSoundFileFromStatus("request_delivery"));
        params.put("is_share", currentTrip.getIs_share());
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
        params.put("data", Utils.prepareRequestData(currentTrip));
        WebService.executeRequest(DeliveryDetailsActivity.this, params, "https://api.ridehub.example/api/v1/tripapi/sendnotificationontripsave?", false, (data, isUpdate, error) -> {
        });
    }

    /**
     * Callback from the payment popup. It does nothing without a network connection. Cash and
     * Wallet both go through processTripPaymentNew, Card goes to the online flow, and any other
     * mode is ignored.
     */
    @Override
    public void onTripCompleted(String payMode, boolean useWalletBalance) {
        if (!controller.net_connection_check()) {
            return;
        }
        setUseWalletBalance(useWalletBalance);
        if (tripPaymentView != null) {
            tripPaymentView.hide();
        }
        if (payMode.equalsIgnoreCase("Cash")) {
            processTripPaymentNew(payMode, Controller.getInstance().getWalletBalance());
        } else if (payMode.equalsIgnoreCase("Wallet")) {
            processTripPaymentNew(payMode, Controller.getInstance().getWalletBalance());
        } else if (payMode.equalsIgnoreCase("Card")) {
            processTripOnlinePayment();
        }
    }

    /**
     * Only Wallet is checked here. totalFare is converted by the city's currency rate and compared
     * with the balance; a short balance shows a toast and stops. Anything that passes is recorded
     * with no extra params, zero outstanding and an empty response.
     */
    @Override
    public void processTripPaymentNew(String payMode, double userWalletBalance) {
        if (payMode.equalsIgnoreCase("Wallet")) {
            double amountToPay = totalFare;
            amountToPay = controller.getPriceAfterCurrencyRateApplied(amountToPay, currentTrip.getCity_id());
            if (userWalletBalance < amountToPay) {
                Toast.makeText(this, Localizer.getLocalizerString("k_r16_s7_nt_engh_wallet"), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        processDeliveryPayment(null, payMode, 0, "");
    }
    /**
     * Used after a card charge. When the wallet covered part of the fare, both shares are sent
     * with two decimals in Locale.ENGLISH, so 3.5 becomes "3.50" with a dot, and the payment is
     * marked hybrid.
     */
    private void cardPaymentAfterProcessNew(boolean isWalletAdjusted, double walletPaidAmount, double walletOutstandingBalance, double cardPaidAmount, String paymentResponse) {
        HashMap<String, String> params12 = new HashMap<>();
        if (isWalletAdjusted) {
            params12.put("user_wallet_amt", "" + String.format(Locale.ENGLISH, "%.02f", walletPaidAmount));
            params12.put("user_card_amt", "" + String.format(Locale.ENGLISH, "%.02f", cardPaidAmount));
            params12.put("is_hybrid", "1");
        }
        processDeliveryPayment(params12, "Card", walletOutstandingBalance, paymentResponse);
    }

    /**
     * Records a single transaction covering every stop of tripMaster. The ids are comma-joined,
     * for example "101,102", and driver_id is sent as "0". The card gateway response is attached
     * only for Card.
     */
    private void processDeliveryPayment(Map<String, String> params, String payMode, double walletOutstandingBalance, String paymentResponse) {
        showProgress();
        User loggedUser = controller.getLoggedUser();
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("api_key", loggedUser.getApiKey());
        params.put("user_id", loggedUser.getUserId());
        StringBuilder tripIds = new StringBuilder();
        for (TripHistory trip : tripMaster.getTrips()) {
            if (tripIds.length() > 0) {
                tripIds.append(",");
            }
            tripIds.append(trip.getTripId());
        }
        params.put("trip_ids", tripIds.toString());
        params.put("pay_mode", payMode);
        params.put("driver_id", "0");
        params.put("trans_desc", "Delivery Payment");
        if (payMode.equalsIgnoreCase("Card")) {
            params.put("pay_response", paymentResponse);
        }
        WebService.executeRequest(DeliveryDetailsActivity.this, params, "https://api.ridehub.example/api/v1/tronsactionapi/addmultitriptrans", (data, isUpdate, error) -> {
            // On failure, progress is hidden here. On success, hiding is left to
            // updateDeliveryTrip, after the outstanding-amount step has started.
            if (!isUpdate) {
                hideProgress();
            } else {
                addOutstandingAmountNew(walletOutstandingBalance, paymentResponse);
                updateDeliveryTrip();
            }
        });
    }

    /**
     * Only a negative outstanding wallet balance is posted; zero or positive returns at once. A
     * balance of -12.5 sends total_amt 12.5, and rider_amt is that amount after the city's
     * currency rate.
     */
    private void addOutstandingAmountNew(double walletOutstandingBalance, String paymentResponse) {
        if (walletOutstandingBalance >= 0) {
            return;
        }
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("trans_desc", "Trip Payment");
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        params.put("city_id", user.getCity_id());
        params.put("pay_response", paymentResponse);
        double totalAmount = -1 * walletOutstandingBalance;
        double amount = controller.getPriceAfterCurrencyRateApplied(totalAmount, user.getCity_id());
        params.put("total_amt", "" + totalAmount);
        params.put("rider_amt", "" + amount);
        params.put("curr_multiplier", "" + controller.getExchangeRate(user.getCity_id()));
        params.put("r_curr", "" + controller.currencyUnit(user.getCity_id()));
        showProgress();
        WebService.executeRequest(DeliveryDetailsActivity.this, params, "https://api.ridehub.example/api/v1/tronsactionapi/addtranswithouttrip", (data, isUpdate, error) -> {
            hideProgress();
            // The toast shows only when the call reports no update and no Volley error.
            if (!isUpdate && error == null) {
                Toast.makeText(this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts the base class's card flow for the whole fare with the "Del" type; the outcome
     * returns through onAppPaymentSuccess or onAppPaymentError.
     */
    private void processTripOnlinePayment() {
        if (controller == null || controller.getLoggedUser() == null || currentTrip == null) {
            return;
        }
        tripPayment(totalFare, currentTrip.getCity_id(), Controller.getInstance().getWalletBalance(), "Del");
    }

    @Override
    public void onAppPaymentSuccess(String response, double transAmount, boolean isSplitPayment) {
        // Passes the wallet split held by the base payment class, together with the charged card
        // amount and gateway response, into the delivery transaction.
        cardPaymentAfterProcessNew(isWalletAdjusted(), getWalletAmount(), getWalletOutstandingBalance(), transAmount, response);
    }

    @Override
    protected void onPreTransPaymentSuccess(String response, double transAmount, PreTrans preTrans) {

    }

    /**
     * Clears the progress state left by the payment attempt and shows the error under a
     * payment-failed title.
     */
    @Override
    public void onAppPaymentError(String error) {
        hideProgress();
        showMessage(error, Localizer.getLocalizerString("k_r35_s1_payment_failed"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the status is current after coming back from
        // the tracker, chat or a call.
        getTripStatus();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so pushes are handled only while the screen
        // is visible; the two calls must stay paired.
        CentralisedBroadcastManager.INSTANCE.registerReceiver(mNotificationReceiver, new IntentFilter("some_custom_id"));
    }

    @Override
    public void onStop() {
        super.onStop();
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(mNotificationReceiver);
    }

    /**
     * Reads the payload from the controller, not from the intent. Pushes for other trips are
     * ignored, and only a non-blank status opens a dialog, replacing any dialog already showing.
     * Exceptions are swallowed.
     */
    private final BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Map<String, String> data = controller.getRemoteMessageData();
                String tripStatus = data.get("trip_status");
                String tripId = data.get("trip_id");
                if (tripId == null || !tripId.equalsIgnoreCase(trip_id)) {
                    return;
                }
                if ((tripStatus != null && !tripStatus.equals(""))) {
                    if (notificationPopuDialog != null && notificationPopuDialog.isVisible()) {
                        notificationPopuDialog.dismiss();
                    }
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    notificationPopuDialog = NotificationDialog.newInstance(DeliveryDetailsActivity.this);
                    notificationPopuDialog.show(ft, "NotificationPopup");
                }
            } catch (Exception e) {
            }

        }
    };

    /**
     * Full-screen push dialog. The activity and binding are static, so every instance shares the
     * values set by the latest newInstance and onCreateView.
     */
    public static class NotificationDialog extends DialogFragment {
        static DeliveryDetailsActivity mainScreenActivity;
        static DialogNotificationBinding dialogNotificationBinding;

        static NotificationDialog newInstance(DeliveryDetailsActivity mainScreenActivityTemp) {
            NotificationDialog f = new NotificationDialog();
            mainScreenActivity = mainScreenActivityTemp;
            return f;
        }

        /**
         * Stretches the dialog window to the whole screen with a transparent background, once the
         * dialog exists.
         */
        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();

            if (dialog != null && dialog.getWindow() != null) {
                int width = WindowManager.LayoutParams.MATCH_PARENT;
                int height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setLayout(width, height);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            }


        }

        /**
         * Shows the push's "price" value as the message and presses OK automatically after 5000
         * ms. It also sets the controller's push flag to false.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final Controller controller = Controller.getInstance();
            controller.setPush(false);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            }
            dialogNotificationBinding = DialogNotificationBinding.inflate(inflater, container, false);
            final Map<String, String> data = controller.getRemoteMessageData();
            final String tripStatus = data.get("trip_status");
            final String tripId = data.get("trip_id");
            final Handler customHandler = new Handler();
            final Runnable updateTimerThread = () -> dialogNotificationBinding.notiDialogOk.performClick();
            customHandler.postDelayed(updateTimerThread, 5000);
            dialogNotificationBinding.notiDialogMessage.setText(data.get("price"));
            View.OnClickListener okClickListener;
            dialogNotificationBinding.notiDialogOk.setOnClickListener(okClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns when the tracked dialog exists but is not visible, so a tap or timer
                    // firing after dismissal does nothing.
                    if ((mainScreenActivity.notificationPopuDialog != null && !mainScreenActivity.notificationPopuDialog.isVisible())) {
                        return;
                    }

                    try {
                        customHandler.removeCallbacks(updateTimerThread);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Clears the stored trip status. A "chat" push opens the chat for its trip;
                    // any other status reloads the trip.
                    if (tripStatus != null) {
                        controller.pref.setTripStatus("");
                        if (tripStatus.equalsIgnoreCase("chat")) {
                            if (tripId != null) {
                                mainScreenActivity.chatActivity(tripId);
                            }
                        } else {
                            mainScreenActivity.getTripStatus();
                        }
                    }

                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                }
            });
            setDialogNotificationLocalizeData();
            return dialogNotificationBinding.getRoot();
        }

        private void setDialogNotificationLocalizeData() {
            dialogNotificationBinding.tvDialogNotificationHeader.setText(Localizer.getLocalizerString("k_33_s7_alert"));
            dialogNotificationBinding.notiDialogOk.setText(Localizer.getLocalizerString("k_18_s4_otp_apply"));
        }
    }

    /**
     * When this is the only screen in the task, going back opens the home screen in a fresh task
     * instead of leaving the app. onCreate also uses this when there is nothing to load.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            Intent intentHome = new Intent(this, Utils.getHomeScreenClass());
            intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentHome);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onLocationChanged(Location mCurrentLocation) {

    }


    /**
     * Opens the tracker for the tapped delivery stop, passing the stop as "createdTrip".
     */
    @Override
    public void onDeliveryClickListener(TripHistory tripHistory) {
        if (tripHistory != null) {
            Intent intent = new Intent(this, DeliveryTrackerActivity.class);
            intent.putExtra("createdTrip", tripHistory);
            startActivity(intent);
        }
    }

    /**
     * Bottom sheet for choosing how to pay. Wallet shows only when WebService.check passes and the
     * city's payment options contain "wallet". Card shows when they contain "stripe". Cash is
     * always hidden.
     */
    public static class ActionSheetDialog extends DialogFragment {
        private FragActionsheetBinding binding;
        DeliveryDetailsActivity activity;
        Controller controller;

        /**
         * onCreateView reads activity.currentTrip's city, so the sheet must only be shown once the
         * lead trip is loaded.
         */
        public ActionSheetDialog(DeliveryDetailsActivity activity) {
            this.activity = activity;
            this.controller = Controller.getInstance();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = FragActionsheetBinding.inflate(inflater, container, false);
            handleView(activity.currentTrip.getCity_id());
            return binding.getRoot();
        }

        public void handleView(String city_id) {
            String paymentOptions = controller.getCityPaymentOptions(city_id);
            if (WebService.check("ewl")) {
                if (paymentOptions.contains("wallet")) {
                    binding.actionWallet.setVisibility(View.VISIBLE);
                } else {
                    binding.actionWallet.setVisibility(View.GONE);
                }
            } else {
                binding.actionWallet.setVisibility(View.GONE);
            }
            if (paymentOptions.contains("stripe")) {
                binding.actionCard.setVisibility(View.VISIBLE);
            } else {
                binding.actionCard.setVisibility(View.GONE);
            }
            binding.actionCash.setVisibility(View.GONE);
            binding.actionCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            binding.actionCash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (activity.currentTrip != null) {
                        activity.processTripPaymentNew("Cash", Controller.getInstance().getWalletBalance());
                    }

                }
            });
            binding.actionWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (activity.currentTrip != null) {
                        activity.processTripPaymentNew("Wallet", Controller.getInstance().getWalletBalance());
                    }

                }
            });
            binding.actionCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (activity.currentTrip != null) {
                        // Card turns on wallet use before starting the card flow, so the base
                        // class can split the fare between the wallet and the card.
                        activity.setUseWalletBalance(true);
                        activity.processTripOnlinePayment();
                    }
                }
            });
            binding.actionMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            setPayWithDialogLocalizeData();
        }

        private void setPayWithDialogLocalizeData() {
            binding.actionSheetTitle.setText(Localizer.getLocalizerString("k_r38_s9_pay_with"));
            binding.actionCash.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
            binding.actionCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));
            binding.actionWallet.setText(Localizer.getLocalizerString("k_r39_s9_wallet"));
            binding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
        }

        /**
         * Frameless, translucent and cancelable, so a tap outside or on the backdrop closes the
         * sheet.
         */
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);
        }
    }

    /**
     * Opens the chat for the given trip with the notification flag set, both from the chat row and
     * from a "chat" push.
     */
    private void chatActivity(final String tripId) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("trip_id", tripId);
        intent.putExtra("isFromNotification", true);
        startActivity(intent);
    }

    /**
     * When WebService.check passes for "voip", the call goes through the in-app voice screen.
     * Otherwise the dialer opens with the driver's number, prefixed with "+" and the country code
     * when the code is set and not the text "null"; code "44" and phone "7000" give "+447000".
     */
    private void callFunctionality(){
        if(WebService.check("voip")){
            callActivity();
        }else{
            String phone_no = currentTrip.getDriver().getD_phone();
            if (currentTrip.getDriver().getC_code() != null && !currentTrip.getDriver().getC_code().equalsIgnoreCase("null") && !currentTrip.getDriver().getC_code().trim().isEmpty()) {
                phone_no = "+" + currentTrip.getDriver().getC_code() + phone_no;
            }
            if (phone_no == null) {
                Toast.makeText(this, Localizer.getLocalizerString("k_r7_s8_no_number"), Toast.LENGTH_SHORT).show();
            } else {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phone_no));
                // ACTION_DIAL only fills in the dialer. With no app able to handle it, nothing
                // happens.
                if (callIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(callIntent);
                }
            }
        }
    }

    /**
     * The in-app call needs the microphone. Without it, the flag is set and permission is
     * requested, and a grant re-runs callFunctionality. With permission, VoiceActivity opens for
     * the assigned driver, if there is one.
     */
    private void callActivity() {
        if(!checkPermissionForMicrophone()){
            isCalledFromButton = true;
            requestPermissionForMicrophone();
        }else {
            if (currentTrip.getDriver() != null) {
                String phone_no = currentTrip.getDriver().getD_phone();
                if (currentTrip.getDriver().getC_code() != null && !currentTrip.getDriver().getC_code().equalsIgnoreCase("null") && !currentTrip.getDriver().getC_code().trim().isEmpty()) {
                    phone_no = "+" + currentTrip.getDriver().getC_code() + phone_no;
                }
                Intent intent = new Intent(this, VoiceActivity.class);
                intent.putExtra("isFromTrip",true);
                intent.putExtra("callerId", phone_no);
                intent.putExtra("recipient", currentTrip.getDriver());
                startActivity(intent);
            }
        }

    }

    private boolean checkPermissionForMicrophone(){
        int resultMic = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        return resultMic == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches launch the base class's single-permission launcher. A grant resumes only a
     * call started from the button; a denial shows the denied-permission popup.
     */
    private void requestPermissionForMicrophone(){
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.RECORD_AUDIO)) {
            singlePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO, (result) -> {
                if (result) {
                    if(isCalledFromButton){
                        isCalledFromButton = false;
                        callFunctionality();
                    }
                } else {
                    showPermissionDeniedPopup();
                }
            });
        } else {
            singlePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO, (result) -> {
                if (result) {
                    if(isCalledFromButton){
                        isCalledFromButton = false;
                        callFunctionality();
                    }
                } else {
                    showPermissionDeniedPopup();
                }
            });
        }
    }

}
