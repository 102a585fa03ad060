/*
 * Drives rides end to end against an in-process store and server. Each test seeds trips through
 * server calls, moves the driver in the shared store, and feeds push data straight into
 * MyFirebaseMessagingService. It then builds the screens with Robolectric from the intents the app
 * saved or started, and polls with waitFor until views or stored fields reach the expected state.
 * Helpers at the end book a ride and leave it in preferences and Controller as the app would,
 * drive a trip to completed, post pushes and read list rows. The tests rely on seeded data: driver
 * 1, two past trips for the rider and four categories in city 1.
 */
package com.fenlaza.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.fenlaza.toncab.activities.FairPolicyActivity;
import com.fenlaza.toncab.activities.FareActivity;
import com.fenlaza.toncab.activities.FareDetailsActivity;
import com.fenlaza.toncab.activities.FareInfoActivity;
import com.fenlaza.toncab.activities.FragmentRouteNavigation;
import com.fenlaza.toncab.activities.HomeScreenActivity;
import com.fenlaza.toncab.activities.MainScreenActivity;
import com.fenlaza.toncab.activities.TripDetailsActivity;
import com.fenlaza.toncab.activities.TripHistoryActivity;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.chatModule.ChatActivity;
import com.fenlaza.toncab.modules.notificationsModule.NotificationActivity;
import com.fenlaza.toncab.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.fenlaza.toncab.modules.voipModule.IncomingCallNotificationService;
import com.fenlaza.toncab.modules.voipModule.VoiceActivity;
import com.fenlaza.toncab.service.MyFirebaseMessagingService;
import com.fenlaza.toncab.utils.ParseJson;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/** T1-T8: a booked ride to its end: tracking, fare and payment, history, receipt, chat, pushes, calls. */
public class TripJobsTest extends JobTestBase {
    /**
     * The driver id moved through statuses by store.driverUpdate and looked up by driver().
     */
    private static final String DRIVER = "1";

    /**
     * A fresh app process: the process-wide state earlier tests' screens left in this sandbox is dropped (the local
     * broadcast hub, and the "a screen is in front" flag that decides between a popup and a tray notification).
     * The device has its sounds: the notification tone the app plays on a push can be opened.
     */
    @Test
    public void T1_runningRideFollowsTheDriverUntilTheFare() {
        // bookRide leaves the trip in preferences with status request, so the route screen built
        // later starts from that state.
        String tripId = bookRide().getTripId();
        // The store is updated before each push, and every status change below keeps that order.
        store.driverUpdate(tripId, DRIVER, "accept");
        push(tripId, "accept", "Your driver is on the way");   // app in the background: a notification opens the ride
        // With no screen in front, the push becomes a tray notification. Index 0 assumes it is the
        // only active one, and its content PendingIntent's saved intent names the screen to open.
        Intent open = shadowOf(notifications().getActiveNotifications()[0].getNotification().contentIntent).getSavedIntent();
        assertEquals(FragmentRouteNavigation.class.getName(), open.getComponent().getClassName());

        // Building the activity from that exact intent carries over whatever extras the service
        // put into it.
        Activity screen = Robolectric.buildActivity(FragmentRouteNavigation.class, open).setup().get();
        // The driver's name appears only after asynchronous loading, so it is polled rather than
        // read at once.
        waitFor(() -> text(screen, R.id.tv_driver_name).equals("Paul Mbarga"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cancel_trip_button).getVisibility());

        store.driverUpdate(tripId, DRIVER, "arrive");
        push(tripId, "arrive", "Your driver has arrived");
        store.driverUpdate(tripId, DRIVER, "begin");
        push(tripId, "begin", "Your trip has begun");
        // Cancelling stops being offered once the trip has begun; the arrive state alone is not
        // checked.
        waitFor(() -> screen.findViewById(R.id.cancel_trip_button).getVisibility() == View.GONE);

        store.driverUpdate(tripId, DRIVER, "completed");
        push(tripId, "completed", "Trip completed");
        // The completed push makes the route screen finish and start the fare screen, which is
        // then its next started activity.
        waitFor(screen::isFinishing);
        assertEquals(FareActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void T2_fareWithPromoPaidInCashThenTheDriverIsRated() {
        // The trip is booked through the screen rather than saveRide, so its amount comes from the
        // app and is read back from the store below instead of being assumed.
        MainScreenActivity booking = pickAkwaToBonamoussadi();   // booked in the app: its estimate of the minutes goes with it
        chooseCategory(booking, 1);   // Eco
        click(booking, R.id.picup_button);
        click(booking, R.id.tv_confirm_booking);
        // The booking counts as done once the app has asked the server to notify drivers; only
        // then is the trip present in the store.
        waitFor(() -> !store.pushesTo("tripapi/sendnotificationontripsave").isEmpty());
        // The newest trip is the last entry of store.trips. complete() drives it to completed and
        // stores it the way the fare screen expects.
        String tripId = complete(store.trips.get(store.trips.size() - 1).getAsJsonObject().get("trip_id").getAsString());
        double amount = Double.parseDouble(store.trip(tripId).get("trip_pay_amount").getAsString());
        FareActivity fare = Robolectric.buildActivity(FareActivity.class, new Intent(controller, FareActivity.class)).setup().get();
        // The cost shows the currency code plus two decimals, e.g. an amount of 2100.0 must read
        // XAF2100.00.
        waitFor(() -> text(fare, R.id.cost_value).equals(String.format(Locale.ENGLISH, "XAF%.2f", amount)));
        assertEquals(View.GONE, fare.findViewById(R.id.layoutAddTip).getVisibility());   // tips: behind the licence gate "etp"
        assertEquals(View.GONE, fare.findViewById(R.id.layoutAddToFavourite).getVisibility());   // favourites: behind "efd"

        click(fare, R.id.fare_promocode);
        type(fare, R.id.fare_et_promocode, "FLAT500");
        click(fare, R.id.fare_apply_promo);
        waitFor(() -> fare.findViewById(R.id.promo_code_description).getVisibility() == View.VISIBLE);
        // FLAT500 takes a flat 500 off the stored amount, e.g. 2100.00 becomes 1600.00.
        // Locale.ENGLISH keeps the dot separator the stored value uses.
        assertEquals(String.format(Locale.ENGLISH, "%.2f", amount - 500), store.trip(tripId).get("trip_pay_amount").getAsString());

        click(fare, R.id.fare_submit_button);
        // Submitting opens the in-page payment popup rather than a new screen.
        assertEquals(View.VISIBLE, fare.findViewById(R.id.trip_payment_popup_include_id).getVisibility());
        assertEquals(View.GONE, fare.findViewById(R.id.cbUseWallet).getVisibility());   // wallet: behind the licence gate
        click(fare, R.id.rbCash);
        click(fare, R.id.btnCompletePayment);
        waitFor(() -> fare.findViewById(R.id.tvPaymentInitiated).getVisibility() == View.VISIBLE);
        // Choosing cash only marks the payment Initiated on the server; it turns Paid when the
        // driver side confirms it below.
        assertEquals("Initiated", store.trip(tripId).get("trip_pay_status").getAsString());

        // The store is shared with the threads serving the app's requests, so direct edits take
        // its lock.
        synchronized (store) {   // the driver confirms the cash
            store.trip(tripId).addProperty("trip_pay_status", "Paid");
            store.trip(tripId).addProperty("trip_pay_mode", "Cash");
        }
        // The Cash push is what the fare screen waits for: it shows the message in a dialog and
        // reveals the go-home button.
        push(tripId, "Cash", "Payment received in cash");
        waitFor(() -> fare.findViewById(R.id.fare_go_home).getVisibility() == View.VISIBLE);
        assertEquals("Payment received in cash", text(ShadowDialog.getLatestDialog(), R.id.tvMessage));

        // The rating panel is opened by a click, but the stars and the chip are set directly,
        // bypassing touch handling on those widgets.
        click(fare, R.id.frameRating);
        ((RatingBar) fare.findViewById(R.id.fare_ratingbar)).setRating(4);
        ChipGroup chips = fare.findViewById(R.id.cgFeedbackOptions);
        ((Chip) chips.getChildAt(1)).setChecked(true);
        click(fare, R.id.fare_rating_done);
        // Both conditions are awaited, because the panel closes locally while the feedback reaches
        // the store through a request.
        waitFor(() -> fare.findViewById(R.id.fare_rating_view1).getVisibility() == View.GONE && store.trip(tripId).has("trip_feedback"));
        assertEquals("4.0", store.trip(tripId).get("trip_rating").getAsString());
        assertEquals("On time", store.trip(tripId).get("trip_feedback").getAsString());
        // The seeded driver's rating count is expected to rise to 11 with this single rating.
        assertEquals("11", driver(DRIVER).get("d_rating_count").getAsString());
    }

    @Test
    public void T3_fareBreakdownFarePolicyAndFareInfo() {
        // completedRide uses saveRide's fixed figures, so the total is 1995.00 with 95.00 tax.
        completedRide();
        FareActivity fare = Robolectric.buildActivity(FareActivity.class, new Intent(controller, FareActivity.class)).setup().get();
        waitFor(() -> text(fare, R.id.cost_value).equals("XAF1995.00"));
        click(fare, R.id.ivFareDetails);
        // Each next screen is built from the intent the previous one started, so extras pass
        // through as they would in the app.
        Activity details = Robolectric.buildActivity(FareDetailsActivity.class, shadowOf(fare).getNextStartedActivity()).setup().get();
        assertEquals("1995.00", text(details, R.id.tvFare));
        assertEquals("XAF95.00", text(details, R.id.tvGTL));
        // No promo was applied, so the promo row stays hidden.
        assertEquals(View.GONE, details.findViewById(R.id.layoutPromo).getVisibility());

        click(details, R.id.layoutFarePolicy);
        Activity policy = Robolectric.buildActivity(FairPolicyActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // Only the URL handed to the web view is checked; Robolectric's WebView does not fetch the
        // page.
        assertEquals("https://toncab.example/fare-policy", shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());

        // the drawer's fare info item (behind the licence gate "efi") opens it with the rider's city; with no cached categories it fetches them
        controller.pref.setCatagoryResponce("");
        // city_id 1 is the city every ride saved in these tests uses.
        Activity info = Robolectric.buildActivity(FareInfoActivity.class, new Intent(controller, FareInfoActivity.class).putExtra("city_id", "1")).setup().get();
        // Four rows, one per category of city 1, in the order the server returns them.
        waitFor(() -> rows(info, R.id.not_rec, R.id.title).size() == 4);
        assertEquals("[Moto, Eco, Comfort, Van]", rows(info, R.id.not_rec, R.id.title).toString());
    }

    @Test
    public void T4_tripHistoryPagesThroughPastTrips() {
        User user = signIn();
        // save() creates each trip on the server and driverUpdate marks it completed at once, so
        // all 19 count as past trips.
        for (int i = 0; i < 19; i++) store.driverUpdate(save(user).getTripId(), DRIVER, "completed");   // 21 past trips with the seeded two
        TripHistoryActivity history = Robolectric.buildActivity(TripHistoryActivity.class, new Intent(controller, TripHistoryActivity.class)).setup().get();
        assertEquals(View.GONE, history.findViewById(R.id.tabs).getVisibility());   // the upcoming tab is behind the licence gate "rdl"
        // The first page holds 10 trips. The list is null-checked because it may not be inflated
        // yet when the wait starts.
        waitFor(() -> history.findViewById(R.id.listhistory) != null && pastTrips(history).getCount() == 10);
        // The load-more footer: 21 trips need three pages, 10 + 10 + 1, and the footer hides once
        // all 21 are shown.
        View more = history.findViewById(R.id.xlistview_footer_content);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        waitFor(() -> pastTrips(history).getCount() == 20);
        more.performClick();
        waitFor(() -> pastTrips(history).getCount() == 21);
        assertEquals(View.GONE, more.getVisibility());
        // Index 20 is the last row, which holds trip id 1, the oldest seeded trip.
        assertEquals("1", ((TripHistory) pastTrips(history).getItem(20)).getTripId());   // newest first: the seeded ride is last

        openPastTrip(history, 20);
        Intent receipt = shadowOf(history).getNextStartedActivity();
        assertEquals(TripDetailsActivity.class.getName(), receipt.getComponent().getClassName());
        // The receipt screen receives the trip id as the string extra tripId.
        assertEquals("1", receipt.getStringExtra("tripId"));
    }

    @Test
    public void T5_receiptOfAPastTrip() {
        signIn();
        TripHistoryActivity history = Robolectric.buildActivity(TripHistoryActivity.class, new Intent(controller, TripHistoryActivity.class)).setup().get();
        // Only the two seeded trips exist here, so one page holds both and the footer is not used.
        waitFor(() -> history.findViewById(R.id.listhistory) != null && pastTrips(history).getCount() == 2);
        // Row 1 is the older seeded trip, id 1, whose receipt is checked below.
        openPastTrip(history, 1);
        Activity receipt = Robolectric.buildActivity(TripDetailsActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        // Pay mode is the field awaited, because the receipt fills in after its request returns.
        waitFor(() -> text(receipt, R.id.tvPayMode).equals("Cash"));
        assertEquals("1", text(receipt, R.id.tripid));
        assertEquals("XAF1995.00", text(receipt, R.id.tvEarnedAmt));
        assertEquals("Completed", text(receipt, R.id.tripStatus));
    }

    @Test
    public void T6_chatWithTheDriver() {
        String tripId = bookRide().getTripId();
        store.driverUpdate(tripId, DRIVER, "accept");
        // Chat messages live under Chats/<tripId> in the Firebase Realtime Database.
        DatabaseReference node = FirebaseDatabase.getInstance().getReference().child("Chats").child(tripId);
        node.setValue(null);   // a fresh chat node for this run's trip ids
        Map<String, Object> message = new HashMap<>();   // the driver app writes on the trip's node and pushes
        message.put("text", "I am outside");
        message.put("is_user", false);
        message.put("is_read", false);
        message.put("user_name", "Paul Mbarga");
        message.put("from", "driver-fire-1");
        message.put("to", "rider-fire-1");
        message.put("timeStamp", System.currentTimeMillis());
        // push() adds a child under a generated, time-ordered key, so messages keep their write
        // order.
        node.push().setValue(message);
        push(tripId, "chat", "I am outside");   // app in the background: the notification opens the chat

        Intent open = shadowOf(notifications().getActiveNotifications()[0].getNotification().contentIntent).getSavedIntent();
        Activity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // A single row in the list shows the chat screen has read the node written above.
        waitFor(() -> rows(chat, R.id.messages_view, R.id.messageBody).size() == 1);
        assertEquals("I am outside", rows(chat, R.id.messages_view, R.id.messageBody).get(0));
        // A driver message's name gets the suffix (Driver), while the rider's own messages show as
        // Me (Rider).
        assertEquals("Paul Mbarga (Driver)", rows(chat, R.id.messages_view, R.id.userName).get(0));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.layoutSendChat).getVisibility());

        type(chat, R.id.messageArea, "I am at the gate");
        click(chat, R.id.sendButton);
        waitFor(() -> rows(chat, R.id.messages_view, R.id.messageBody).size() == 2);
        assertEquals("I am at the gate", rows(chat, R.id.messages_view, R.id.messageBody).get(1));
        assertEquals("Me (Rider)", rows(chat, R.id.messages_view, R.id.userName).get(1));
        // Sending also asks the server to push the message to the driver, and that request is what
        // the store records.
        waitFor(() -> !store.pushesTo("push2/driver-android-ios-push-notification").isEmpty());
        JsonObject push = store.pushesTo("push2/driver-android-ios-push-notification").get(0);
        assertEquals("chat", push.get("trip_status").getAsString());
        assertEquals("I am at the gate", push.get("message").getAsString());
        // The driver's device token goes under the android key.
        assertEquals("driver-token-1", push.get("android").getAsString());
    }

    @Test
    public void T7_driverAcceptsAScheduledRideWhileTheRiderIsOnTheHomeScreen() {
        User user = signIn();
        Map<String, String> later = new HashMap<>();
        // is_ride_later 1 marks the trip as scheduled. saveRide keeps this value because it sets
        // that key with putIfAbsent.
        later.put("is_ride_later", "1");
        String tripId = ParseJson.getTripDetails(saveRide(user, later).toString()).getTripId();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, new Intent(controller, HomeScreenActivity.class)).setup().get();
        // Idling lets the home screen fully resume and count as the screen in front, so the push
        // shows a popup fragment instead of a tray notification.
        shadowOf(Looper.getMainLooper()).idle();

        store.driverUpdate(tripId, DRIVER, "accept");
        push(tripId, "accept", "Your scheduled ride was accepted");
        // The popup is found by its tag; a different tag would leave popup null and fail the next
        // line.
        DialogFragment popup = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("NotificationPopup");
        assertEquals("Your scheduled ride was accepted", ((TextView) popup.getView().findViewById(R.id.notiDialogMessage)).getText().toString());
        // OK on the popup is what switches to the route screen, after the accepted trip has been
        // stored.
        popup.getView().findViewById(R.id.notiDialogOk).performClick();
        waitFor(home::isFinishing);
        assertEquals(FragmentRouteNavigation.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The accepted trip's id and response replace whatever trip was stored in preferences
        // before.
        assertEquals(tripId, controller.pref.getTripid());
        assertEquals("accept", ParseJson.getTripDetails(controller.pref.getTripResponce()).getTripStatus());
    }

    @Test
    public void T8_callTheDriverByTheDialerAndAnswerAnIncomingCall() {
        String tripId = bookRide().getTripId();
        store.driverUpdate(tripId, DRIVER, "accept");
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+237699000001"));
        ResolveInfo dialer = new ResolveInfo();   // the phone's dialer
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "DialtactsActivity";
        // Registers an activity for this exact dial intent with Robolectric's package manager, so
        // the intent resolves.
        shadowOf(controller.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        FragmentRouteNavigation ride = Robolectric.buildActivity(FragmentRouteNavigation.class, new Intent(controller, FragmentRouteNavigation.class)).setup().get();
        waitFor(() -> text(ride, R.id.tv_driver_name).equals("Paul Mbarga"));
        // Clears the intents started while loading, so the next started activity is the one from
        // the call button.
        shadowOf(ride).clearNextStartedActivities();
        click(ride, R.id.iv_driver_call_number);   // in-app calls ("voip") are behind the licence gate: the dialer opens
        // filterEquals compares action, data and the other filter fields but not extras, so it
        // matches the exact tel: URI.
        assertTrue(dial.filterEquals(shadowOf(ride).getNextStartedActivity()));

        Map<String, String> call = new HashMap<>();   // the driver calls the rider over Twilio Voice
        call.put("twi_message_type", "twilio.voice.call");
        call.put("twi_from", "Paul Mbarga");
        push(call);
        // The call push starts a service rather than an activity, and the service's action marks
        // an incoming call.
        Intent incoming = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("ACTION_INCOMING_CALL", incoming.getAction());
        // startCommand with flags 0 and start id 1 runs the service the way the system would start
        // it.
        Robolectric.buildService(IncomingCallNotificationService.class, incoming).create().startCommand(0, 1);
        // The notification id travels as an intent extra; 0 is only the fallback if the extra is
        // absent.
        Notification shown = shadowOf(notifications()).getNotification(incoming.getIntExtra("INCOMING_CALL_NOTIFICATION_ID", 0));
        assertEquals("Paul Mbarga", shadowOf(shown).getContentText().toString());
        // The second action, index 1, is the answer button.
        Intent voice = shadowOf(shown.actions[1].actionIntent).getSavedIntent();   // Answer opens the call screen itself
        assertEquals(VoiceActivity.class.getName(), voice.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(VoiceActivity.class, voice).setup().get();
        assertEquals("Paul Mbarga", text(screen, R.id.tvRecipientName));
        assertNull(shadowOf(notifications()).getNotification(incoming.getIntExtra("INCOMING_CALL_NOTIFICATION_ID", 0)));   // answered: the notification goes
        waitFor(screen::isFinishing);   // the stand-in has no voice service: the call fails to connect
        assertEquals("Voice calling is not available", ShadowToast.getTextOfLatestToast());

        // the in-app call to the driver, as the ride screen starts it with "voip" on: a token for the rider, then the call
        ShadowToast.reset();
        // Outgoing call: isFromTrip and callerId are the extras the screen uses to call the
        // driver's number.
        Activity outgoing = Robolectric.buildActivity(VoiceActivity.class, new Intent(controller, VoiceActivity.class)
                .putExtra("isFromTrip", true).putExtra("callerId", "+237699000001")).setup().get();
        // It fails the same way, showing the toast and finishing.
        waitFor(outgoing::isFinishing);
        assertEquals("Voice calling is not available", ShadowToast.getTextOfLatestToast());

        // hung up while the token is still asked: the screen goes and no call is placed after it
        ShadowToast.reset();
        // Read before create(). The wait below relies on this set tracking requests still pending,
        // including the token request that create() starts.
        Set<Request<?>> pending = pendingRequests();
        // Only create() is called, so the hangup happens before the screen is started or resumed.
        ActivityController<VoiceActivity> left = Robolectric.buildActivity(VoiceActivity.class, new Intent(controller, VoiceActivity.class)
                .putExtra("isFromTrip", true).putExtra("callerId", "+237699000001")).create();
        left.get().findViewById(R.id.hangup_action_fab).performClick();
        // The screen is destroyed right after the hangup, while the token request is still
        // pending.
        left.destroy();
        waitFor(pending::isEmpty);
        shadowOf(Looper.getMainLooper()).idle();
        // No toast means the late token reply did not try to place a call after the screen was
        // gone.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Cancelling a ride the driver took more than the category's free minutes ago warns of the fee, charges it and opens the fare. */
    @Test
    public void cancelAfterTheFreeMinutes_chargesTheFeeAndOpensTheFare() {
        String tripId = bookRide().getTripId();
        store.driverUpdate(tripId, DRIVER, "accept");
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        server.setTimeZone(TimeZone.getTimeZone("GMT"));
        synchronized (store) {
            // tm_acc, the acceptance time, is written in GMT in the server's format and set 10
            // minutes back, e.g. 12:00:00 when the test runs at 12:10:00.
            store.trip(tripId).addProperty("tm_acc", server.format(new Date(System.currentTimeMillis() - 10 * 60_000)));
        }
        FragmentRouteNavigation ride = Robolectric.buildActivity(FragmentRouteNavigation.class, new Intent(controller, FragmentRouteNavigation.class)).setup().get();
        waitFor(() -> text(ride, R.id.tv_driver_name).equals("Paul Mbarga"));
        click(ride, R.id.cancel_trip_button);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A cancellation fee may apply. Cancel this ride?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(ride::isFinishing);
        // paid_cancel with 500.00 as the amount means the fee replaced the fare as the sum due.
        assertEquals("paid_cancel", store.trip(tripId).get("trip_status").getAsString());
        assertEquals("500.00", store.trip(tripId).get("trip_pay_amount").getAsString());
        assertEquals(FareActivity.class.getName(), shadowOf(ride).getNextStartedActivity().getComponent().getClassName());
        // The driver is told through the driver push endpoint; get(0) is the first push of that
        // kind the store recorded.
        JsonObject told = store.pushesTo("push2/driver-android-ios-push-notification").get(0);
        assertEquals("paid_cancel", told.get("trip_status").getAsString());
    }

    /** Pushes other than trip states: a new token, a notice (popup, then the notices list) and a wallet refresh. */
    @Test
    public void pushes_newTokenNoticeAndWalletRefreshReachTheApp() {
        signIn();
        // onNewToken stores the token locally under regId in the ah_firebase preferences, and
        // sends it to the server for the signed-in rider.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fresh-token");
        assertEquals("fresh-token", controller.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null));
        // The server update is asynchronous, so it is polled.
        waitFor(() -> "fresh-token".equals(store.userWithPhone(RIDER_PHONE).get("u_device_token").getAsString()));

        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, new Intent(controller, HomeScreenActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, String> notice = new HashMap<>();
        notice.put("type", "notif");
        notice.put("price", "Use code WELCOME10 for 10% off your next ride.");
        // A notif push carries its text in price, just like a trip push.
        push(notice);
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Use code WELCOME10 for 10% off your next ride.", ((TextView) popup.findViewById(android.R.id.message)).getText().toString());
        // The positive button opens the notices list, which becomes home's next started activity.
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity notices = Robolectric.buildActivity(NotificationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Two rows: the seeded notice plus this one. Index 0 holding the new notice means the
        // newest comes first.
        waitFor(() -> rows(notices, R.id.not_rec, android.R.id.text1).size() == 2);
        assertEquals("Use code WELCOME10 for 10% off your next ride.", rows(notices, R.id.not_rec, android.R.id.text1).get(0));

        List<Intent> heard = new ArrayList<>();
        // Listens on the app's own broadcast hub, not the system one, for the wallet refresh
        // action.
        CentralisedBroadcastManager.INSTANCE.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("wallet_notif_receiver"));
        synchronized (store) {
            // The server balance is set before the push, so the refresh can read 7000.
            store.userWithPhone(RIDER_PHONE).addProperty("u_wallet", "7000");
        }
        Map<String, String> wallet = new HashMap<>();
        wallet.put("type", "wallet_notif");
        push(wallet);
        // Waiting for the broadcast marks the refresh as finished before the balance is checked.
        waitFor(() -> !heard.isEmpty());
        assertEquals("7000", controller.getLoggedUser().getU_wallet());
    }

    /** A rider who comes back with nothing stored (e.g. signed in again) is taken to the ride the server still runs. */
    @Test
    public void homeResumesTheRideTheServerStillRuns() {
        // The trip is saved only on the server; this test stores nothing about it in preferences,
        // so the home screen must find it by asking.
        String tripId = save(signIn()).getTripId();
        store.driverUpdate(tripId, DRIVER, "arrive");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, new Intent(controller, HomeScreenActivity.class)).setup().get();
        // Home finishes once it has handed over to the route screen.
        waitFor(home::isFinishing);
        assertEquals(FragmentRouteNavigation.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(tripId, controller.pref.getTripid());
        assertEquals("arrive", controller.pref.getTripStatus());
    }

    /** The billing stand-in declines every card: the fare screen shows the gateway's message and the trip stays unpaid. */
    @Test
    public void payByCard_declinedByTheBillingStandIn_showsItsMessage() {
        String tripId = completedRide();
        FareActivity fare = Robolectric.buildActivity(FareActivity.class, new Intent(controller, FareActivity.class)).setup().get();
        waitFor(() -> fare.findViewById(R.id.fare_submit_button).getVisibility() == View.VISIBLE);
        click(fare, R.id.fare_submit_button);
        click(fare, R.id.rbCard);
        click(fare, R.id.btnCompletePayment);
        // The card choice opens the payment methods screen for a result. The test answers that
        // request directly instead of running the screen.
        Intent pick = shadowOf(fare).getNextStartedActivityForResult().intent;
        assertEquals(PaymentMethodsActivity.class.getName(), pick.getComponent().getClassName());
        // The result carries the chosen method id under the paymentMethod extra.
        shadowOf(fare).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("paymentMethod", "pm_standin_visa"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog declined = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your card was declined.", ((TextView) declined.findViewById(android.R.id.message)).getText().toString());
        // An empty pay status means the decline left the trip unpaid.
        assertEquals("", store.trip(tripId).get("trip_pay_status").getAsString());
    }

    // ---- helpers ----

    private static ListAdapter pastTrips(Activity history) {
        // The list has a header or footer, so ListView wraps the adapter in a
        // HeaderViewListAdapter and the trips sit in the wrapped one. A list without either would
        // make this cast fail.
        return ((HeaderViewListAdapter) ((ListView) history.findViewById(R.id.listhistory)).getAdapter()).getWrappedAdapter();
    }

    /** Taps a row of the past trips list. */
    private static void openPastTrip(Activity history, int position) {
        ListView list = history.findViewById(R.id.listhistory);
        // Builds the row view for that position and clicks its revi child, with no scrolling or
        // layout needed.
        pastTrips(history).getView(position, null, list).findViewById(R.id.revi).performClick();
    }

    /** A booked ride the driver took to its end, stored as the route screen leaves it for the fare screen. */
    private String completedRide() {
        return complete(bookRide().getTripId());
    }

    /** The driver takes the ride to its end; the app holds it as the completion push leaves it. */
    private String complete(String tripId) {
        // The statuses are applied in the order a ride goes through them, each one on the same
        // trip.
        for (String status : new String[]{"accept", "arrive", "begin", "completed"}) store.driverUpdate(tripId, DRIVER, status);
        Map<String, String> p = new HashMap<>();
        p.put("api_key", controller.getLoggedUser().getApiKey());
        p.put("trip_id", tripId);
        p.put("user_id", controller.getLoggedUser().getUserId());
        // Reads the trip back from the server, so the app holds the completed record rather than
        // the one saved at booking.
        JsonObject data = server.call("tripapi/gettrips", p);
        controller.setCurrentTrip(ParseJson.getTripDetails(data.toString()));
        controller.pref.setTripResponce(data.toString());
        // Running status true together with status completed is the state the fare screen is
        // opened from.
        controller.pref.setTripStatus("completed");
        controller.pref.setTripRunningStatus(true);
        return tripId;
    }

    private JsonObject driver(String id) {
        // Linear search by driver_id; returns null if no driver matches.
        for (JsonElement d : store.drivers) if (d.getAsJsonObject().get("driver_id").getAsString().equals(id)) return d.getAsJsonObject();
        return null;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the main looper so the click's posted work is done before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of one view in each row of a list, each row bound by the list's adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> rows(Activity activity, int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        // An adapter that is not set yet yields an empty list instead of a failure. Each row is
        // bound to a fresh holder, so rows that are off screen count too.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            out.add(((TextView) row.itemView.findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** Signs in and books a ride now, Akwa to Bonamoussadi in Eco, stored (with the city's categories) as the booking screen leaves it. */
    private TripHistory bookRide() {
        User user = signIn();
        Map<String, String> city = new HashMap<>();
        city.put("api_key", user.getApiKey());
        city.put("city_id", "1");
        // Caches city 1's categories, so screens that read the cache need no fetch.
        controller.pref.setCatagoryResponce(server.call("categoryapi/getcategories", city).toString());
        JsonObject data = saveRide(user);
        TripHistory trip = ParseJson.getTripDetails(data.toString());
        controller.setCurrentTrip(trip);
        controller.pref.setTripResponce(data.toString());
        controller.pref.setTripStatus("request");
        controller.pref.setTripId(trip.getTripId());
        return trip;
    }

    private TripHistory save(User user) {
        return ParseJson.getTripDetails(saveRide(user).toString());
    }

    private JsonObject saveRide(User user) {
        // An empty map, so every booking field takes saveRide's defaults.
        return saveRide(user, new HashMap<>());
    }

    /**
     * Writes into the caller's map, overwriting every key except is_ride_later. The amounts are
     * fixed: 1995.00 total, made up of 95.00 tax, 1520.00 to the driver and 380.00 to the company.
     */
    private JsonObject saveRide(User user, Map<String, String> p) {
        p.put("api_key", user.getApiKey());
        p.put("user_id", user.getUserId());
        p.put("city_id", "1");
        p.put("category_id", "2");
        p.put("cat_name", "Eco");
        p.put("trip_status", "request");
        p.put("trip_type", "normal");
        p.putIfAbsent("is_ride_later", "0");
        p.put("trip_from_loc", "Akwa, Boulevard de la Liberte, Douala");
        p.put("trip_to_loc", "Bonamoussadi, Carrefour Bonamoussadi, Douala");
        p.put("trip_scheduled_pick_lat", "4.049");
        p.put("trip_scheduled_pick_lng", "9.698");
        p.put("trip_scheduled_drop_lat", "4.09");
        p.put("trip_scheduled_drop_lng", "9.74");
        p.put("trip_distance", "5.20");
        p.put("trip_dunit", "km");
        p.put("trip_total_time", "12");
        p.put("trip_pay_amount", "1995.00");
        p.put("tax_amt", "95.00");
        p.put("trip_driver_commision", "1520.00");
        p.put("trip_comp_commision", "380.00");
        p.put("trip_currency", "XAF");
        return server.call("tripapi/save", p);
    }

    /** A trip push from the push host, with the keys the service reads ("price" carries the text). */
    private void push(String tripId, String status, String text) {
        Map<String, String> data = new HashMap<>();
        data.put("trip_id", tripId);
        data.put("trip_status", status);
        data.put("price", text);
        push(data);
    }

    private void push(Map<String, String> data) {
        Bundle bundle = new Bundle();
        data.forEach(bundle::putString);
        // Each push sets up a fresh service and calls onMessageReceived directly with a
        // RemoteMessage built from the string bundle. The looper is then idled so the work it
        // posted runs.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NotificationManager notifications() {
        // Robolectric's shadow of this manager records what the app posts, so the tests can read
        // active notifications.
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
