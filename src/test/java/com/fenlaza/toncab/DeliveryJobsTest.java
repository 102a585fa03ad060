/*
 * Robolectric tests that walk the delivery flow screen by screen: pickup search and delivery
 * categories, then the recipients screen with one form per drop, then the details screen with
 * driver push, call, cancel and payment, and finally the image viewer and the step tracker. The
 * helpers chain screens by taking the intent each activity starts and building the next activity
 * from it. For screens opened for a result (address search, camera, card picker), they feed that
 * result back with `receiveResult`. `book` runs the whole chain up to the details intent, and
 * `openDetails` builds the details screen and waits for its list. `drops()` reads, from the shared
 * `store`, the drops of the master trip booked last; the assertions compare them with what the
 * screens show.
 */
package com.fenlaza.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryActivity;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryBookingActivity;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryDetailsActivity;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryTrackerActivity;
import com.fenlaza.toncab.modules.deliveryModule.SearchAddress;
import com.fenlaza.toncab.modules.deliveryModule.ViewImageActivity;
import com.fenlaza.toncab.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.fenlaza.toncab.service.MyFirebaseMessagingService;
import com.fenlaza.toncab.utils.Localizer;
import com.android.volley.Request;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** Delivery jobs D1-D5: booking, recipients and drops, details, payment, image and tracker. */
public class DeliveryJobsTest extends JobTestBase {
    /** Recipients: {phone, name (null: found by the phone), destination, notes}. Ama has an account, Paul has none. */
    private static final String[] AMA = {"670000002", null, "Bonanjo", "Documents"}, PAUL = {"699000111", "Paul", "Bonapriso", "Cake"};

    @Before
    public void locationAllowed() {
        // Location is granted so that the pickup search and route steps can run, and notification
        // posting is granted for the push in D3.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        // the device's notification sound plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * Covers the booking screen up to Continue: a pickup of Akwa resolves to city 1 and lists only
     * delivery categories.
     */
    @Test
    public void D1_pickupResolvesCityAndDeliveryCategoriesThenContinueOpensRecipients() {
        signIn();
        DeliveryBookingActivity booking = openBooking("Akwa");
        RecyclerView categories = booking.findViewById(R.id.rvCategories);
        assertEquals(View.VISIBLE, booking.findViewById(R.id.layoutCategory).getVisibility());
        assertEquals(2, categories.getAdapter().getItemCount()); // delivery services only: Moto, Van
        assertEquals("Moto", rowText(categories, 0, R.id.tvCategoryName));

        // Position 0 is the Moto row; the returned intent is whatever Continue started, and it is
        // null if Continue started nothing.
        Intent next = chooseCategoryAndContinue(booking, 0);
        assertEquals(DeliveryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("city_id"));
        assertEquals("1", ((CategoryActor) next.getSerializableExtra("category")).getCategory_id());
        // Only the presence of `scheduledDate` is checked, not its value.
        assertNotNull(next.getStringExtra("scheduledDate"));
    }

    @Test
    public void D1_aDropLeftByTheHomeScreenAsksTheRouteOnce() {
        signIn();
        // The drop is set on the shared observer before the booking screen exists, as if another
        // screen had left it there, so opening the screen finds both ends.
        controller.getPickDropSelectionModelObserver().setDropData(true, "Bonanjo", new LatLng(4.0435, 9.6920));
        DeliveryBookingActivity booking = openBooking("Akwa");
        // This same set is polled inside `waitFor`, so the condition relies on it emptying as
        // requests complete; a second route request would keep it non-empty.
        Set<Request<?>> pending = pendingRequests();
        // the route's answer rebuilds the categories without asking for the route again: the app's queue goes quiet
        waitFor(() -> controller.getPickDropSelectionModelObserver().isShortestRouteAvailable() && pending.isEmpty());
        assertEquals(2, ((RecyclerView) booking.findViewById(R.id.rvCategories)).getAdapter().getItemCount());
    }

    @Test
    public void D2_twoRecipientsWithDropsAndImagesAreBookedAsOneDelivery() {
        signIn();
        DeliveryActivity delivery = openRecipients("Akwa");
        // Ama's name is null, so `fillRecipient` waits for the phone lookup to fill it from her
        // account.
        fillRecipient(delivery, 0, AMA);
        assertEquals("Ama", text(drop(delivery, 0), R.id.etName).split(" ")[0]);
        delivery.findViewById(R.id.add_more_Delivery).performClick();
        // An empty name, unlike null, is typed in as-is and no lookup is awaited, which sets up
        // the refusal below.
        fillRecipient(delivery, 1, new String[]{"699000111", "", "Bonapriso", "Cake"});
        // a recipient form with no name is refused: nothing is booked
        delivery.findViewById(R.id.confirm_delivery).performClick();
        assertNotNull(((EditText) drop(delivery, 1).findViewById(R.id.etName)).getError());
        // No master trip is stored while a form is invalid.
        assertEquals(0, store.mtrips.size());

        ((EditText) drop(delivery, 1).findViewById(R.id.etName)).setText("Paul");
        delivery.findViewById(R.id.confirm_delivery).performClick();
        // `started` skips any system screen started on the way and returns the details intent.
        Intent details = started(delivery, DeliveryDetailsActivity.class);
        assertEquals(1, store.mtrips.size());
        List<JsonObject> drops = drops();
        assertEquals(2, drops.size());
        assertEquals(details.getStringExtra("trip_id"), drops.get(0).get("trip_id").getAsString());
        // Ama has an account, so her drop points to it as receiver 2.
        assertEquals("2", drops.get(0).get("receiver_id").getAsString());
        // Paul has no account, so his name is expected in a nested `Receiver` object on the drop.
        assertEquals("Paul", drops.get(1).getAsJsonObject("Receiver").get("u_fname").getAsString());
        assertTrue(drops.get(1).get("trip_to_loc").getAsString().contains("Rue Njo Njo"));
        // `cbReceiver` is not clicked in this test, so the sender pays and the drop is stored as
        // prepaid.
        assertEquals("1", drops.get(0).get("is_prepaid").getAsString());
        // Each recipient form took one camera photo, so two images are stored.
        assertEquals(2, store.images.size());
        assertTrue(delivery.isFinishing());
    }

    @Test
    public void D3_detailsShowEachDropThenDriverPushCallAndCancel() {
        signIn();
        // `senderPays` is false, so the receiver pays and the drops are not prepaid.
        Intent intent = book("Akwa", false, AMA, PAUL);
        DeliveryDetailsActivity details = openDetails(intent);
        RecyclerView list = details.findViewById(R.id.deliveryList);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Localizer.getLocalizerString("k_con_21_request"), rowText(list, 0, R.id.deliveryStatus));
        assertEquals("Paul", rowText(list, 1, R.id.receiver_name).trim());
        assertEquals("Moto", text(details, R.id.service_name_delivery));
        // "---" is shown while no driver has taken any drop.
        assertEquals("---", text(details, R.id.driver_name_delivery));
        // The expected cost is the sum of every drop's `trip_pay_amount`, formatted by the app's
        // own currency helper with "1" as its second argument.
        double total = drops().stream().mapToDouble(t -> t.get("trip_pay_amount").getAsDouble()).sum();
        assertEquals(controller.formatAmmountWithCurrencyUnit(String.valueOf(total), "1"), text(details, R.id.cost_value));
        // Confirm stays hidden for a delivery the receiver pays; D4 shows that it is visible when
        // the delivery is prepaid.
        assertEquals(View.GONE, details.findViewById(R.id.confirm_delivery).getVisibility());

        // the driver takes the first drop and the push pops up here; OK reloads the delivery
        String first = intent.getStringExtra("trip_id");
        // The store records the accept first, so the reload started by the popup's OK sees driver
        // 4.
        store.driverUpdate(first, "4", "accept");
        push(first, "accept");
        DialogFragment popup = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("NotificationPopup");
        // "Driver accept" is the `price` field that `push` puts in the message data.
        assertEquals("Driver accept", ((TextView) popup.getDialog().findViewById(R.id.notiDialogMessage)).getText().toString());
        popup.getDialog().findViewById(R.id.notiDialogOk).performClick();
        // The wait covers both the driver name and the first row's in-progress status, because
        // both come from the same reload.
        waitFor(() -> text(details, R.id.driver_name_delivery).startsWith("Eric")
                && Localizer.getLocalizerString("k_com_18_in_prgrs").equals(rowText(list, 0, R.id.deliveryStatus)));
        assertEquals(View.VISIBLE, details.findViewById(R.id.layoutContactDriver).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.rl_chat).getVisibility()); // chat: behind the licence gate "ech"

        // call the driver: the dialer opens with the number
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+237699000004"));
        // An activity is registered for the dial intent so the package manager can resolve it.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(details.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        details.findViewById(R.id.btnCall).performClick();
        // Only the `tel:` data is compared, so the check does not depend on the component chosen.
        assertEquals(dial.getData(), shadowOf(details).getNextStartedActivity().getData());

        // cancel: confirm, the backend cancels the drop, the driver is told, the list shows it
        details.findViewById(R.id.btnCancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Localizer.getLocalizerString("k_r8_s10_cancelled").equals(rowText(list, 0, R.id.deliveryStatus)));
        // Only the first drop was taken and cancelled; the backend stores it as "cancel".
        assertEquals("cancel", store.trip(first).get("trip_status").getAsString());
        List<JsonObject> told = store.pushesTo("push2/driver-android-ios-push-notification");
        assertEquals(1, told.size());
        // The driver notification carries driver 4's token in its `ios` field.
        assertEquals("driver-token-4", told.get(0).get("ios").getAsString());
        assertEquals(View.GONE, details.findViewById(R.id.btnCancel).getVisibility());
    }

    @Test
    public void D4_prepaidDeliveryPaidFromWalletIsDispatchedToDrivers() {
        // Yaounde takes no card payments; it gets a Moto delivery service, and its driver 6 drives for it
        JsonObject moto = store.categories.get(0).getAsJsonObject().deepCopy();
        moto.addProperty("category_id", "7");
        moto.addProperty("city_id", "2");
        store.categories.add(moto);
        // `drivers.get(5)` is driver 6; adding 7 to `dc_categ` makes that driver eligible for the
        // new category.
        store.drivers.get(5).getAsJsonObject().addProperty("dc_categ", "5,7");
        signIn();
        // A pickup at Poste puts the delivery in city 2, and `senderPays` true makes it prepaid.
        DeliveryDetailsActivity details = openDetails(book("Poste", true, new String[]{"670000002", null, "Bastos", "Keys"}));
        JsonObject drop = drops().get(0);
        assertEquals(View.VISIBLE, details.findViewById(R.id.confirm_delivery).getVisibility());

        details.findViewById(R.id.confirm_delivery).performClick();
        View pay = details.findViewById(R.id.trip_payment_popup_include_id);
        assertEquals(View.VISIBLE, pay.getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.layoutCard).getVisibility());
        pay.findViewById(R.id.cbUseWallet).performClick();
        pay.findViewById(R.id.btnCompletePayment).performClick();
        waitFor(() -> store.pushesTo("tripapi/sendnotificationontripsave").size() == 1);
        JsonObject request = store.pushesTo("tripapi/sendnotificationontripsave").get(0);
        assertEquals(drop.get("trip_id").getAsString(), request.get("trip_id").getAsString());
        // Only driver 6 serves category 7, so the request goes to that driver alone.
        assertEquals("6", request.get("drivers").getAsString());
        assertEquals("Paid", store.trip(drop.get("trip_id").getAsString()).get("trip_pay_status").getAsString());
        // The wallet must have dropped by the drop's amount from 5000; for example, a 1200 drop
        // leaves 3800.
        assertEquals(5000 - drop.get("trip_pay_amount").getAsDouble(), store.userWithPhone(RIDER_PHONE).get("u_wallet").getAsDouble(), 0.01);

        AlertDialog scheduled = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(scheduled.isShowing());
        scheduled.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the scheduled dialog is closed, Confirm is hidden once the screen reflects the
        // payment.
        waitFor(() -> details.findViewById(R.id.confirm_delivery).getVisibility() == View.GONE);
    }

    @Test
    public void D5_deliveryImageAndTrackerStepsOpenFromDetails() {
        signIn();
        Intent intent = book("Akwa", false, AMA);
        String trip = intent.getStringExtra("trip_id");
        // The accept is stored before the details screen opens, so its first load already shows
        // the accepted state.
        store.driverUpdate(trip, "4", "accept");
        DeliveryDetailsActivity details = openDetails(intent);
        View row = row(details.findViewById(R.id.deliveryList), 0);

        assertEquals(View.VISIBLE, row.findViewById(R.id.layoutDeliveryImage).getVisibility());
        row.findViewById(R.id.tvViewImage).performClick();
        Intent image = started(details, ViewImageActivity.class);
        String url = image.getStringExtra("img_url");
        // The part of the URL after "/originals/" must be a key under which `store.images` holds
        // the uploaded photo.
        assertTrue(url, store.images.containsKey(url.substring(url.indexOf("/originals/") + "/originals/".length())));
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, image).setup().get();
        // The viewer is expected to stay open for this URL.
        assertTrue(!viewer.isFinishing());

        // Clicking the row itself, not the image link, opens the tracker.
        row.performClick();
        Intent tracking = started(details, DeliveryTrackerActivity.class);
        DeliveryTrackerActivity tracker = Robolectric.buildActivity(DeliveryTrackerActivity.class, tracking).setup().get();
        RecyclerView steps = tracker.findViewById(R.id.rv_stepper_form);
        // Four steps are expected; after an accept, step 1 is done and step 2 is not.
        assertEquals(4, steps.getAdapter().getItemCount());
        assertEquals(Localizer.getLocalizerString("k_n_s35_accept"), rowText(steps, 1, R.id.step_title));
        assertEquals(View.VISIBLE, row(steps, 1).findViewById(R.id.step_done_icon).getVisibility());
        assertEquals(View.GONE, row(steps, 2).findViewById(R.id.step_done_icon).getVisibility());
        assertTrue(text(tracker, R.id.tvShippingAddress).contains("Bonanjo"));
    }

    // ---- rules the jobs rest on ----

    /** The billing stand-in declines every card: the prepaid delivery stays unpaid, no driver is asked, the rider is told. */
    @Test
    public void declinedCardLeavesThePrepaidDeliveryUnpaidAndUndispatched() {
        signIn();
        // `senderPays` is true, so the delivery is prepaid and Confirm opens the payment popup.
        DeliveryDetailsActivity details = openDetails(book("Akwa", true, AMA));
        String trip = drops().get(0).get("trip_id").getAsString();
        details.findViewById(R.id.confirm_delivery).performClick();
        View pay = details.findViewById(R.id.trip_payment_popup_include_id);
        assertEquals(View.GONE, pay.findViewById(R.id.cbUseWallet).getVisibility()); // wallet: behind the licence gate "ewl"
        pay.findViewById(R.id.rbCard).performClick();
        pay.findViewById(R.id.btnCompletePayment).performClick();
        Intent cards = started(details, PaymentMethodsActivity.class);
        // A successful result naming a saved method is fed straight back, with no picker activity
        // built.
        shadowOf(details).receiveResult(cards, Activity.RESULT_OK, new Intent().putExtra("paymentMethod", "pm_card_visa"));
        // The wait requires a dialog that is showing and has a message view, because a dialog
        // without one could be showing first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("declined"));
        assertTrue(!"Paid".equals(store.trip(trip).get("trip_pay_status").getAsString()));
        assertEquals(0, store.pushesTo("tripapi/sendnotificationontripsave").size());
        // Confirm stays visible, so the rider can try paying again.
        assertEquals(View.VISIBLE, details.findViewById(R.id.confirm_delivery).getVisibility());
    }

    // ---- the user's steps ----

    /** Home's Delivery tile: the screen opens, the rider types the pickup and picks the first suggestion. */
    private DeliveryBookingActivity openBooking(String place) {
        DeliveryBookingActivity.isActivityOpened = true;
        DeliveryBookingActivity booking = Robolectric.buildActivity(DeliveryBookingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryBookingActivity.class)).setup().get();
        EditText pickup = booking.findViewById(R.id.etPickupAddress);
        // The pickup field is clicked before text is set; typing the place then brings up the
        // suggestions list.
        pickup.performClick();
        pickup.setText(place);
        RecyclerView suggestions = booking.findViewById(R.id.rvPickupAddress);
        waitFor(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() > 0);
        row(suggestions, 0).performClick();
        RecyclerView categories = booking.findViewById(R.id.rvCategories);
        // Categories load only after the picked suggestion resolves the pickup, so this wait is
        // needed before any row can be clicked.
        waitFor(() -> categories.getAdapter().getItemCount() > 0);
        return booking;
    }

    private Intent chooseCategoryAndContinue(DeliveryBookingActivity booking, int position) {
        RecyclerView categories = booking.findViewById(R.id.rvCategories);
        // The click goes to the row's `parentLayout`, which is the view that selects the category.
        row(categories, position).findViewById(R.id.parentLayout).performClick();
        booking.findViewById(R.id.btnContinue).performClick();
        return shadowOf(booking).getNextStartedActivity();
    }

    /** D1 and D2 through the screens: the details screen's intent, as the recipients screen starts it after Confirm. */
    private Intent book(String pickup, boolean senderPays, String[]... drops) {
        DeliveryActivity delivery = openRecipients(pickup);
        // The receiver box is clicked only when the receiver pays; left as it is, the delivery is
        // booked as prepaid, as D2 shows.
        if (!senderPays) delivery.findViewById(R.id.cbReceiver).performClick();
        for (int i = 0; i < drops.length; i++) {
            // The first form already exists, so each later drop adds a form before it is filled.
            if (i > 0) delivery.findViewById(R.id.add_more_Delivery).performClick();
            fillRecipient(delivery, i, drops[i]);
        }
        delivery.findViewById(R.id.confirm_delivery).performClick();
        return started(delivery, DeliveryDetailsActivity.class);
    }

    /** The details screen as its callers start it (trip_id), once the delivery's drops are shown. */
    private DeliveryDetailsActivity openDetails(Intent intent) {
        DeliveryDetailsActivity details = Robolectric.buildActivity(DeliveryDetailsActivity.class, intent).setup().get();
        RecyclerView list = details.findViewById(R.id.deliveryList);
        // `setup()` alone does not wait for the delivery to load; the list must be bound and
        // non-empty before callers read rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return details;
    }

    /** A push from the driver's side about this trip, as Google's service hands it to the app. */
    private void push(String tripId, String status) {
        // `delivery_id` is set to the trip id as well, and `price` holds the text that the popup
        // shows as its message.
        Bundle data = new Bundle();
        data.putString("trip_id", tripId);
        data.putString("trip_status", status);
        data.putString("delivery_id", tripId);
        data.putString("price", "Driver " + status);
        // A fresh service instance handles each push, as it would for a message from the messaging
        // service.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        // `idleFor(0)` runs the tasks already posted to the main looper, so the popup is shown
        // before the caller looks it up.
        idleFor(0);
    }

    /** D1 up to Continue, then the recipients screen as Continue starts it. */
    private DeliveryActivity openRecipients(String pickup) {
        Intent next = chooseCategoryAndContinue(openBooking(pickup), 0);
        return Robolectric.buildActivity(DeliveryActivity.class, next).setup().get();
    }

    /** One drop {phone, name (null: the lookup fills it), destination searched by name, notes}, and a camera photo. */
    private void fillRecipient(DeliveryActivity delivery, int index, String[] recipient) {
        // The array order is fixed: phone, name, destination, notes.
        String phone = recipient[0], name = recipient[1], destination = recipient[2], notes = recipient[3];
        View form = drop(delivery, index);
        ((EditText) form.findViewById(R.id.etMobile)).setText(phone);
        // A null name waits for the lookup only when the store has a user with that phone;
        // otherwise the name stays empty.
        if (name != null) ((EditText) form.findViewById(R.id.etName)).setText(name);
        else if (store.userWithPhone(phone) != null) waitFor(() -> !text(form, R.id.etName).isEmpty());
        ((EditText) form.findViewById(R.id.etDescription)).setText(notes);

        String unpriced = text(form, R.id.tvPriceValue);
        form.findViewById(R.id.etDestination).performClick();
        Intent search = shadowOf(delivery).getNextStartedActivity();
        SearchAddress searchAddress = Robolectric.buildActivity(SearchAddress.class, search).setup().get();
        ((EditText) searchAddress.findViewById(R.id.msa_ed_pickup)).setText(destination);
        // The clock is moved a second so that any search posted with a delay after typing runs.
        idleFor(1000);
        ListView results = searchAddress.findViewById(R.id.searchResultLV);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        results.performItemClick(null, 0, 0);
        // Picking a result finishes the search screen with its result, which is only read once it
        // is finishing.
        waitFor(searchAddress::isFinishing);
        shadowOf(delivery).receiveResult(search, shadowOf(searchAddress).getResultCode(), shadowOf(searchAddress).getResultIntent());
        waitFor(() -> !text(form, R.id.tvPriceValue).equals(unpriced));

        form.findViewById(R.id.deliveryImageView).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the chooser is the camera, which the next assert confirms by the started
        // action.
        chooser.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(delivery).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo arrives as a small bitmap in the `data` extra, which is where a camera returns
        // its thumbnail.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(delivery).receiveResult(camera, Activity.RESULT_OK, shot);
        idleFor(0);
    }

    /** The next screen the activity starts, once it does (a system screen it asks for on the way is passed over). */
    private static Intent started(Activity activity, Class<? extends Activity> screen) {
        // A one-element array holds the match, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // The loop drains started intents until the wanted screen appears; any other intent,
            // including one with no component, is discarded and cannot be read later.
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View drop(DeliveryActivity delivery, int index) {
        // The n-th child of `deliveryLayout` is the n-th recipient form; `getChildAt` gives null
        // for an index past the last form.
        return ((ViewGroup) delivery.findViewById(R.id.deliveryLayout)).getChildAt(index);
    }

    /** The drops of the delivery booked last, as the backend stored them. */
    private List<JsonObject> drops() {
        // The newest master trip's `m_trip_id` picks the delivery, and trips without that field
        // are skipped; D2 relies on the result keeping the order in which `tripsOf("1")` returns
        // them.
        String master = store.mtrips.get(store.mtrips.size() - 1).getAsJsonObject().get("m_trip_id").getAsString();
        return store.tripsOf("1").stream().filter(t -> t.has("m_trip_id") && master.equals(t.get("m_trip_id").getAsString())).collect(Collectors.toList());
    }

    // ---- view helpers ----

    private static String rowText(RecyclerView list, int position, int id) {
        // It reads a text view inside the bound row at `position`, using the base class's `row`
        // lookup.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static void idleFor(long ms) {
        // This moves the main looper's clock by `ms` and runs every task that falls due; 0 runs
        // only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
