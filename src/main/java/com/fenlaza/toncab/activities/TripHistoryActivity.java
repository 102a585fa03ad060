/*
 * Shows the rider's trips in a tabbed pager and handles the actions the upcoming-trips fragment
 * reports: viewing a recurring trip, cancelling a trip, and contacting the driver by dialer,
 * in-app voice call or chat. Cancelling goes through a confirmation alert, then a cancel request
 * to the trip API, then a push to the driver, and may hand over to FareActivity. While the
 * activity is started, a receiver listens on CentralisedBroadcastManager and opens a full-screen
 * NotificationDialog built from the remote message data held by the Controller singleton. onStart
 * rebuilds the pager and registers the receiver, and onStop unregisters it. The
 * notificationPopuDialog field tracks the popup currently shown, and the dialog's static activity
 * field points back at this screen.
 */
package com.fenlaza.toncab.activities;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityMyreviewBinding;
import com.fenlaza.toncab.databinding.DialogNotificationBinding;
import com.fenlaza.toncab.databinding.FragCallactionsheetBinding;
import com.fenlaza.toncab.fragments.PastTripsFragment;
import com.fenlaza.toncab.fragments.UpcomingTripsFragment;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.chatModule.ChatActivity;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryDetailsActivity;
import com.fenlaza.toncab.modules.recurringModule.ViewRecurringTripActivity;
import com.fenlaza.toncab.modules.voipModule.VoiceActivity;
import com.fenlaza.toncab.utils.AppUtil;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Receives the UpcomingTripsFragment callbacks onViewRecurringTrip, onCancelTrip and
 * onContactDriver, and routes each to a screen, an alert or a request.
 */
public class TripHistoryActivity extends BaseActivity implements UpcomingTripsFragment.ClickListenerCallback {
    private static final String TAG = TripHistoryActivity.class.getSimpleName();
    Context context;
    private TabLayout tab;
    private ViewPager2 viewPager;
    private Controller controller;
    /**
     * Latest notification popup, so the receiver can dismiss a visible one before showing another,
     * and NotificationDialog's OK handler can check that it is still visible.
     */
    private DialogFragment notificationPopuDialog;
    private ActivityMyreviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        controller = Controller.getInstance();
        binding.recancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Only the header text is set here; the pager is built in onStart, so it is rebuilt with
        // fresh fragments each time the screen becomes visible again.
        setLocalizeData();
    }

    /**
     * Location updates are ignored here; updateTrip reads the inherited mCurrentLocation instead.
     */
    @Override
    protected void onLocationChanged(Location mCurrentLocation) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start makes a new adapter and new fragment instances, so both trip lists reload
        // after returning from another screen.
        setupViewPager();
        // Both actions reach the same receiver, which reads its data from the Controller, not from
        // the intent.
        IntentFilter intentFilter = new IntentFilter("some_custom_id");
        intentFilter.addAction("refresh_ongoing_trips");
        CentralisedBroadcastManager.INSTANCE.registerReceiver(notificationBroadCastReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so popups are only raised while this screen is
        // started.
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(notificationBroadCastReceiver);
    }

    private void setLocalizeData() {
        binding.tvYourRidesHeader.setText(Localizer.getLocalizerString("k_6_s4_a1_your_rides"));
    }

    /**
     * Ignores the broadcast's extras and uses controller.getRemoteMessageData(); it stops when
     * trip_id is absent and opens a popup only for a non-empty trip_status, and any exception
     * thrown on the way leaves the screen unchanged.
     */
    private final BroadcastReceiver notificationBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Map<String, String> data = controller.getRemoteMessageData();
                String tripStatus = data.get("trip_status");
                String tripId = data.get("trip_id");
                if (tripId == null) {
                    return;
                }
                if (tripStatus != null && !tripStatus.equals("")) {
                    // Closes a popup still on screen so that only the newest message is shown.
                    if (notificationPopuDialog != null && notificationPopuDialog.isVisible()) {
                        notificationPopuDialog.dismiss();
                    }
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    // newInstance stores this activity in a static field that the dialog uses for
                    // its navigation.
                    notificationPopuDialog = NotificationDialog.newInstance(TripHistoryActivity.this);
                    notificationPopuDialog.show(ft, "NotificationPopup");
                }
            } catch (Exception e) {

            }
        }

    };

    @Override
    public void onViewRecurringTrip(TripHistory tripModel) {
        // A null trip is ignored; otherwise the TripHistory object goes to
        // ViewRecurringTripActivity as the "tripModel" extra.
        if (tripModel == null) {
            return;
        }
        Intent intent = new Intent(this, ViewRecurringTripActivity.class);
        intent.putExtra("tripModel", tripModel);
        startActivity(intent);
    }

    @Override
    public void onCancelTrip(TripHistory tripModel) {
        if (tripModel == null) {
            return;
        }
        // The stored trip response is parsed; if it yields a trip with an id, the rider counts as
        // already in a trip, which later stops updateTrip from switching to the fare screen.
        String tripData = controller.pref.getTripResponce();
        TripHistory oldTrip = ParseJson.getTripDetails(tripData);
        showCancelAlert(tripModel, oldTrip != null && oldTrip.getTripId() != null);
    }

    @Override
    public void onContactDriver(TripHistory tripModel) {
        // When WebService.check("ech") is true, the rider gets a sheet to pick call or chat;
        // otherwise the call path starts right away.
        if (WebService.check("ech")) {
            CallActionSheetDialog callActionSheetDialog = new CallActionSheetDialog(this, tripModel);
            callActionSheetDialog.show(getSupportFragmentManager().beginTransaction(), "CallAction");
            callActionSheetDialog.setCancelable(false);
        } else {
            callFunctionality(tripModel);
        }
    }

    /**
     * Picks the confirmation text, then runs updateTrip on Yes. Without a driver, or while the
     * status is "request", the "cancel trip now" text is used. With a driver, a ride-later trip in
     * "assigned" state also switches to that text when the interval from now to the trip date
     * exceeds 60 minutes (90 switches, 30 keeps the default). All other cases keep the ride-later
     * confirmation text.
     */
    private void showCancelAlert(TripHistory tripHistory, boolean alreadyInTrip) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Localizer.getLocalizerString("k_r10_s8_exit"));
        builder.setMessage(Localizer.getLocalizerString("ride_later_cancel_confirmation_text"));
        if (tripHistory.getDriver() != null && !tripHistory.getTripStatus().equalsIgnoreCase("request")) {
            if (tripHistory.getDriver() != null && tripHistory.getIs_ride_later().equalsIgnoreCase("1") && tripHistory.getTripStatus().equalsIgnoreCase("assigned")) {
                try {
                    Date accDate = Utils.convertServerDateToAppLocalDateTypeWithSeconds(tripHistory.getTripDate());
                    if (accDate != null) {
                        Calendar accCalendar = Calendar.getInstance();
                        accCalendar.setTime(accDate);
                        Calendar now = Calendar.getInstance();
                        long diff = Utils.getDateIntervalMinute(now.getTime(), accCalendar.getTime());
                        if (diff > 60) {
                            builder.setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "showCancelAlert: " + e.getMessage(), e);
                }
            }
        } else {
            builder.setMessage(Localizer.getLocalizerString("k_r16_s8_cancel_trip_now"));
        }
        // Not cancelable, so the alert closes only through Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), (dialog, which) -> {
            dialog.dismiss();
            updateTrip(tripHistory, alreadyInTrip);
        });
        builder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Builds the cancel request: is_cancelled 1, trip_status cancel, cancelled_by Rider and
     * can_fee_by r. Driver fields are sent only when a driver is assigned. getIs_ride_later,
     * getIs_delivery and getTripStatus are dereferenced directly, so they must be non-null here,
     * as must the logged user.
     */
    private void updateTrip(TripHistory tripModel, boolean alreadyInTrip) {
        showProgress();
        User loggedUser = controller.getLoggedUser();
        HashMap<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("trip_id", tripModel.getTripId());
        params.put("is_cancelled", "1");
        params.put("trip_status", "cancel");
        params.put("is_return_details", "1");
        params.put("can_fee_by", "r");
        params.put("is_u_new", loggedUser.getIsNew());
        if (tripModel.getDriver() != null) {
            params.put("driver_id", tripModel.getDriver().getDriver_id());
            params.put("is_d_new", tripModel.getDriver().getIsNew());
            params.put("is_d_rew", tripModel.getDriver().getIs_reward());
            params.put("is_subscribed", tripModel.getDriver().getIsSubscribed());
            params.put("d_tp_trip", tripModel.getDriver().getTpTrip());
        }
        // Ride-later and delivery trips also send is_hide_alert.
        if (tripModel.getIs_ride_later().equalsIgnoreCase("1") || tripModel.getIs_delivery().equalsIgnoreCase("1")) {
            params.put("is_hide_alert", "1");
        }
        // trip_cancel is "Request" for a trip still in request status and "Pick" for any later
        // status.
        if (tripModel.getTripStatus().equalsIgnoreCase("request")) {
            params.put("trip_cancel", "Request");
        } else {
            params.put("trip_cancel", "Pick");
        }
        params.put("cancelled_by", "Rider");
        // cancelled_details is sent only with a location fix; it holds the resolved address,
        // latitude, longitude and a GMT timestamp, serialized as one JSON string parameter.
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
        // The progress indicator is hidden whatever the outcome. On success the driver is
        // notified, and the response decides whether the rider moves on to the fare screen; on
        // failure the error text is shown in a long toast.
        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/tripapi/updatetrip?", (data, isUpdate, error) -> {
            hideProgress();
            if (isUpdate) {
                sendNotificationFromRetrofit(tripModel);
                // Only immediate, non-delivery trips trigger the controller's push to all drivers.
                if (tripModel != null && !tripModel.getIs_ride_later().equalsIgnoreCase("1") && !tripModel.getIs_delivery().equalsIgnoreCase("1")) {
                    controller.sendDriverPushNotificationToAllDriverAfterTripAccept();
                }
                String response = data.toString();
                TripHistory createdTrip = ParseJson.getTripDetails(response);
                // The fare screen opens only when the rider was not already in a trip and the
                // server reports paid_cancel; in any other case the rider stays on this screen.
                if (!alreadyInTrip && createdTrip != null && createdTrip.getTripStatus().equalsIgnoreCase("paid_cancel")) {

                    // The cancelled trip becomes the current trip in the Controller and in prefs,
                    // marked as running, so the fare flow can read it after the hand-over.
                    controller.setCurrentTrip(createdTrip);
                    controller.pref.setTripResponce(data.toString());
                    controller.pref.setTripStatus(createdTrip.getTripStatus());
                    controller.pref.setTripRunningStatus(true);
                    controller.pref.setTripId(createdTrip.getTripId());
                    Intent intent = new Intent(this, FareActivity.class);
                    // NEW_TASK with CLEAR_TASK drops this screen and its back stack, and finish
                    // covers this instance as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            } else {
                Toast.makeText(this, "" + error, Toast.LENGTH_LONG).show();
            }
        });


    }

    /**
     * Without a driver only the lists are refreshed. With one, a paid_cancel push is built in the
     * driver's own language (d_lang), using the delivery text for delivery trips and the trip text
     * otherwise. A sound is added when isEvn is true, and the pager is refreshed before the push
     * request goes out; the push reply is ignored.
     */
    private void sendNotificationFromRetrofit(TripHistory tripModel) {
        if (tripModel == null) {
            return;
        }
        if (tripModel.getDriver() == null) {
            setupViewPager();
        } else {
            // The token goes under "android" when the device type matches Android in any letter
            // case, and under "ios" for every other value.
            boolean isAndroid = tripModel.getDriver().getD_device_type().equalsIgnoreCase("Android");
            Map<String, String> params = new HashMap<>();
            String cashMessage;
            if (tripModel.getIs_delivery() != null && tripModel.getIs_delivery().equalsIgnoreCase("1")) {
                cashMessage = Localizer.getLocalizerString("k_15_s14_rider_cancel_delivery", tripModel.getDriver().getD_lang());
            } else {
                cashMessage = Localizer.getLocalizerString("k_53_s4_rider_has_cancelled_trip", tripModel.getDriver().getD_lang());
            }
            params.put("message", cashMessage);
            params.put("trip_id", tripModel.getTripId());
            params.put("trip_status", "paid_cancel");
            if (tripModel.getDriver().isEvn()) {
                params.put("sound", Utils.getSoundFileFromStatus("paid_cancel"));
            }
            if (isAndroid) {
                params.put("android", tripModel.getDriver().getD_device_token());
            } else {
                params.put("ios", tripModel.getDriver().getD_device_token());
            }
            setupViewPager();
            WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/push2/driver-android-ios-push-notification", false, (data, isUpdate, error) -> {

            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Contact sheet with Call, Chat and Cancel actions for one trip. The activity and trip come in
     * through the constructor, not a Bundle, so a sheet rebuilt by the framework has neither.
     */
    public static class CallActionSheetDialog extends DialogFragment {
        private TripHistoryActivity activity;
        private TripHistory tripHistory;

        private FragCallactionsheetBinding callactionsheetBinding;

        public CallActionSheetDialog(TripHistoryActivity activity, TripHistory tripHistory) {
            this.activity = activity;
            this.tripHistory = tripHistory;
        }

        /** The fragment manager rebuilds a shown sheet through this one; without its activity it closes. */
        public CallActionSheetDialog() {
            this(null, null);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Returning null gives the dialog no content view, so handleView never runs without an
            // activity.
            if (activity == null) {
                dismiss();
                return null;
            }
            callactionsheetBinding = FragCallactionsheetBinding.inflate(inflater, container, false);
            handleView();
            return callactionsheetBinding.getRoot();
        }

        public void handleView() {
            callactionsheetBinding.actionCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallActionSheetDialog.this.dismiss();
                }
            });

            // Chat becomes visible only once a driver is assigned and the status is set and past
            // "request"; otherwise the layout's own visibility stays.
            if (tripHistory.getDriver() != null && !Utils.isNullOrEmpty(tripHistory.getTripStatus()) && !tripHistory.getTripStatus().equalsIgnoreCase("request")) {
                callactionsheetBinding.actionChat.setVisibility(View.VISIBLE);
            }

            // Call is hidden when there is no driver or no driver phone, so callFunctionality is
            // reached from here only with a driver.
            if (tripHistory.getDriver() == null || tripHistory.getDriver().getD_phone() == null) {
                callactionsheetBinding.actionCall.setVisibility(View.GONE);
            }

            callactionsheetBinding.actionCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before handing over, so it does not stay above the
                    // next screen or the dialer.
                    dismiss();
                    activity.callFunctionality(tripHistory);
                }
            });
            callactionsheetBinding.actionChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    activity.chatActivity(tripHistory.getTripId());
                }
            });
            // A tap on the sheet's outer area closes it like Cancel.
            callactionsheetBinding.actionMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            callactionsheetBinding.btvContact.setText(Localizer.getLocalizerString("k_s4_contact"));
            callactionsheetBinding.actionCall.setText(Localizer.getLocalizerString("k_r1_s8_call_driver"));
            callactionsheetBinding.actionChat.setText(Localizer.getLocalizerString("k_r1_s8_chat_with_driver"));
            callactionsheetBinding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));

        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // No frame on a translucent theme, so the sheet's own layout is drawn over the
            // activity.
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
            setCancelable(true);
        }
    }

    /**
     * With WebService.check("voip") the in-app voice call is used; otherwise the system dialer
     * opens. A country code that is set, not the text "null" and not blank is prefixed with "+",
     * so code "1" and phone "5550100" give "+15550100". ACTION_DIAL only prefills the dialer, and
     * resolveActivity skips the launch when no app can handle it.
     */
    private void callFunctionality(TripHistory currentTrip) {
        if (WebService.check("voip")) {
            callActivity(currentTrip);
        } else {
            String phone_no = currentTrip.getDriver().getD_phone();
            if (phone_no != null && currentTrip.getDriver().getC_code() != null && !currentTrip.getDriver().getC_code().equalsIgnoreCase("null") && !currentTrip.getDriver().getC_code().trim().isEmpty()) {
                phone_no = "+" + currentTrip.getDriver().getC_code() + phone_no;
            }

            // A missing phone number gives a short toast instead of opening the dialer.
            if (phone_no == null) {
                Toast.makeText(this, Localizer.getLocalizerString("k_r7_s8_no_number"), Toast.LENGTH_SHORT).show();
            } else {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phone_no));
                if (callIntent.resolveActivity(TripHistoryActivity.this.getPackageManager()) != null) {
                    startActivity(callIntent);
                }
            }
        }
    }

    /**
     * Without microphone permission this asks for it, and the permission callback calls this
     * method again; with permission, and only when a driver exists, VoiceActivity opens with the
     * prefixed number as callerId and the driver object as recipient.
     */
    private void callActivity(TripHistory currentTrip) {
        if (!checkPermissionForMicrophone()) {
            isCalledFromButton = true;
            requestPermissionForMicrophone(currentTrip);
        } else {
            if (currentTrip.getDriver() != null) {
                String phone_no = currentTrip.getDriver().getD_phone();
                if (currentTrip.getDriver().getC_code() != null && !currentTrip.getDriver().getC_code().equalsIgnoreCase("null") && !currentTrip.getDriver().getC_code().trim().isEmpty()) {
                    phone_no = "+" + currentTrip.getDriver().getC_code() + phone_no;
                }
                Intent intent = new Intent(this, VoiceActivity.class);
                intent.putExtra("isFromTrip", true);
                intent.putExtra("callerId", phone_no);
                intent.putExtra("recipient", currentTrip.getDriver());
                startActivity(intent);
            }
        }
    }

    private boolean isCalledFromButton = false;

    private boolean checkPermissionForMicrophone() {
        int resultMic = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        return resultMic == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionForMicrophone(TripHistory currentTrip) {
        // Both branches make the same request; when a rationale should be shown, a toast explains
        // the microphone use first. A grant retries callActivity and a denial shows
        // showPermissionDeniedPopup.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
            Toast.makeText(this, Localizer.getLocalizerString("k_101_s4_mic_perm_msg"), Toast.LENGTH_LONG).show();
            singlePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO, result -> {
                if (result) {
                    callActivity(currentTrip);
                } else {
                    showPermissionDeniedPopup();
                }
            });
        } else {
            singlePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO, result -> {
                if (result) {
                    callActivity(currentTrip);
                } else {
                    showPermissionDeniedPopup();
                }
            });
        }
    }

    /**
     * Opens the chat for a trip, passing its id as the "trip_id" extra.
     */
    private void chatActivity(String tripId) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("trip_id", tripId);
        startActivity(intent);
    }

    /**
     * Full-screen popup built from the Controller's latest remote message data. On OK, or by
     * itself after the delay, it opens chat, delivery details or refreshes the trip lists, then
     * closes.
     */
    public static class NotificationDialog extends DialogFragment {
        private DialogNotificationBinding notificationBinding;
        static TripHistoryActivity activity;
        static NotificationDialog newInstance(TripHistoryActivity mainScreenActivityTemp) {
            NotificationDialog f = new NotificationDialog();
            activity = mainScreenActivityTemp;
            return f;
        }

        @Override
        public void onStart() {
            super.onStart();
            // Sized to MATCH_PARENT on both axes with a transparent background, so the layout
            // alone decides what covers the screen.
            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setLayout(width, height);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            }
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            final Controller controller = Controller.getInstance();
            // Clears the Controller's push flag once the popup builds its view.
            controller.setPush(false);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            }
            notificationBinding = DialogNotificationBinding.inflate(inflater, container, false);
            Map<String, String> data = controller.getRemoteMessageData();
            String tripStatus = data.get("trip_status");
            String tripId = data.get("trip_id");
            String delivery_id = data.get("delivery_id");
            // Null, empty, "0" and "null" all mean the message has no delivery, so later only a
            // real id opens DeliveryDetailsActivity.
            if (delivery_id == null || delivery_id.isEmpty() || delivery_id.equalsIgnoreCase("0") || delivery_id.equalsIgnoreCase("null")) {
                delivery_id = null;
            }
            // Auto-confirm the dialog after five seconds
            final Handler customHandler = new Handler();
            // The timer clicks OK itself, so the automatic path and a user tap run the same
            // handler.
            final Runnable updateTimerThread = notificationBinding.notiDialogOk::performClick;
            customHandler.postDelayed(updateTimerThread, 5000);
            Log.e("tripStatusnds", "" + tripStatus);
            String finalDelivery_id = delivery_id;
            // The message body is taken from the "price" entry of the remote data.
            notificationBinding.notiDialogMessage.setText(data.get("price"));
            notificationBinding.notiDialogOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the tracked popup exists but is no longer visible, the click does
                    // nothing, so a timer that fires after the popup closed has no effect.
                    if (activity.notificationPopuDialog != null && !activity.notificationPopuDialog.isVisible()) {
                        return;
                    }
                    try {
                        // Cancels the pending timer so a manual tap is not followed by a second,
                        // automatic click.
                        customHandler.removeCallbacks(updateTimerThread);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    // "chat" opens the chat when there is a trip id. Other statuses open delivery
                    // details, with the delivery id passed as "trip_id", or refresh the pager when
                    // there is no delivery. A null status only closes the popup.
                    if (tripStatus != null) {
                        if (tripStatus.equalsIgnoreCase("chat")) {
                            if (tripId != null) {
                                activity.chatActivity(tripId);
                            }
                        } else {
                            if (finalDelivery_id != null) {
                                Intent intent = new Intent(activity, DeliveryDetailsActivity.class);
                                intent.putExtra("trip_id", finalDelivery_id);
                                activity.startActivity(intent);
                            } else {
                                activity.setupViewPager();
                            }
                        }
                    }
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                }
            });

            setDialogNotificationLocalizeData();

            return notificationBinding.getRoot();
        }

        private void setDialogNotificationLocalizeData() {
            notificationBinding.tvDialogNotificationHeader.setText(Localizer.getLocalizerString("k_33_s7_alert"));
            notificationBinding.notiDialogOk.setText(Localizer.getLocalizerString("k_18_s4_otp_apply"));
        }
    }

    /**
     * Swiping is turned off, so pages change only through the tabs. The upcoming tab is added
     * first only when WebService.check("rdl") is true, and trip history is always last: with it,
     * page 0 is upcoming and page 1 is history; without it, history is the only page and the tab
     * bar keeps its layout visibility. TabLayoutMediator labels each tab with the adapter title at
     * the same position.
     */
    private void setupViewPager() {
        binding.viewpager.setUserInputEnabled(false);
        MyPagerAdapter adapter = new MyPagerAdapter(this);
        if (WebService.check("rdl")) {
            adapter.addFragment(new UpcomingTripsFragment(), Localizer.getLocalizerString("k_r15_s10_upcoming"));
            binding.tabs.setVisibility(View.VISIBLE);
        }
        adapter.addFragment(new PastTripsFragment(), Localizer.getLocalizerString("k_1_s13_trip_history"));
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        new TabLayoutMediator(binding.tabs, binding.viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull com.google.android.material.tabs.TabLayout.Tab tab, int position) {
                tab.setText(adapter.getTitle(position));
            }
        }).attach();
    }

    /**
     * Keeps fragments and titles in two parallel lists, so a title and its page share an index.
     * createFragment hands back the instance added earlier rather than a new one, and every
     * addFragment call must happen before setAdapter, since nothing notifies the adapter of later
     * changes.
     */
    public class MyPagerAdapter extends FragmentStateAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public MyPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titleList.add(title);
        }

        /**
         * Throws IndexOutOfBoundsException for a position with no added page, which cannot happen
         * while the mediator asks only for positions below getItemCount.
         */
        public String getTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

}
