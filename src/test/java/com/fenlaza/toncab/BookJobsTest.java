/*
 * Robolectric tests that drive the rider's home dashboard and main booking screen by clicking real
 * views, then check the started intents, the views and what the shared `store` recorded. B1 builds
 * the home screen after sign-in. The other tests start from `pickAkwaToBonamoussadi()`, walk
 * category, pay mode, confirm or ride-later, and read back the last stored trip or the pushes sent
 * to `tripapi/sendnotificationontripsave`. Asynchronous work is awaited with `waitFor` before any
 * assertion, and the main looper is advanced by hand where the screen relies on a timer. The
 * private helpers parse fare rows and server dates so that asserts can compare numbers rather than
 * display text.
 */
package com.fenlaza.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.activities.FragmentRouteNavigation;
import com.fenlaza.toncab.activities.HomeScreenActivity;
import com.fenlaza.toncab.activities.MainScreenActivity;
import com.fenlaza.toncab.activities.TripHistoryActivity;
import com.fenlaza.toncab.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.fenlaza.toncab.service.MyFirebaseMessagingService;
import com.fenlaza.toncab.utils.Localizer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** B1-B5: the home dashboard and the main booking screen. */
public class BookJobsTest extends JobTestBase {
    /**
     * Each drawer row becomes "title -> short class name" and the list's `toString` is compared
     * with this string, so an added, dropped, renamed or reordered entry fails B1.
     */
    private static final String EXPECTED_DRAWER = "[Your rides -> TripHistoryActivity, Emergency contacts -> EmergencyContactsActivity, "
            + "Language -> LanguageSelectionActivity, About -> AboutActivity]";

    @Test
    public void B1_homeRefreshesProfileSendsTokenAndOpensTilesAndDrawerEntries() {
        // The push service got its token before sign-in: kept on the device only.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-b1");
        signIn();
        // The wallet is changed on the backend after sign-in, so 7500 only reaches
        // `getLoggedUser()` if the home screen refreshes the profile.
        store.userWithPhone(RIDER_PHONE).addProperty("u_wallet", "7500");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class,
                new Intent(controller, HomeScreenActivity.class).putExtra("loaded_info", " ")).setup().get();
        RecyclerView drawer = home.findViewById(R.id.list_slidermenu);
        // All three conditions must hold together: the drawer is bound, the wallet is refreshed
        // and the token is uploaded, because these finish in no fixed order.
        waitFor(() -> drawer.getAdapter() != null && "7500".equals(controller.getLoggedUser().getU_wallet()) && "fcm-token-b1".equals(store.userWithPhone(RIDER_PHONE).get("u_device_token").getAsString()));
        assertEquals("7500", controller.getLoggedUser().getU_wallet());
        assertTrue(text(home, R.id.tvWalletBalance).contains("7500"));
        assertTrue(text(home, R.id.tvHomeHello).endsWith("Test"));
        ShadowActivity shadow = shadowOf(home);
        // Clearing the queue makes each `getNextStartedActivity` below return the intent caused by
        // the click just before it, not a start left over from setup.
        shadow.clearNextStartedActivities();

        home.findViewById(R.id.layoutStandard).performClick();
        Intent booking = shadow.getNextStartedActivity();
        assertEquals(MainScreenActivity.class.getName(), booking.getComponent().getClassName());
        // The default is `true`, so this fails both when the tile sends `is_share=true` and when
        // it leaves the extra out.
        assertEquals(false, booking.getBooleanExtra("is_share", true));
        home.findViewById(R.id.layoutHistory).performClick();
        assertEquals(TripHistoryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, home.findViewById(R.id.layoutDelivery).getVisibility()); // behind the licence (edl)

        home.findViewById(R.id.drawicon).performClick();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            View row = row(drawer, i);
            row.findViewById(R.id.drawerItemLayout).performClick();
            Intent next = shadow.getNextStartedActivity();
            // `replaceAll(".*\\.", "")` drops everything up to the last dot, so
            // ".activities.TripHistoryActivity" becomes "TripHistoryActivity", which is the form
            // used in `EXPECTED_DRAWER`.
            opened.add(text(row, R.id.title) + " -> " + next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertEquals(EXPECTED_DRAWER, opened.toString());
    }

    @Test
    public void B2_pickPickupAndDropBySearchSeeCategoriesWithFares() {
        MainScreenActivity screen = pickAkwaToBonamoussadi();
        List<String> rows = categoryRows(screen);
        assertEquals("[Moto, Eco, Comfort, Van]", names(rows).toString());
        // `last` starts at 0, so the first fare must be positive and every later row must cost
        // strictly more than the row before it, in list order.
        double last = 0;
        for (String row : rows) {
            double fare = fare(row);
            assertTrue(row, row.contains("XAF") && fare > last);
            last = fare;
        }
        assertEquals("Akwa, Boulevard de la Liberte, Douala", text(screen, R.id.msa_ed_pickup));
        assertEquals("Bonamoussadi, Carrefour Bonamoussadi, Douala", text(screen, R.id.msa_ed_drop));
    }

    @Test
    public void B3_bookRideNowStoresRequestedTripNotifiesDriversAndFollowsAcceptance() {
        MainScreenActivity screen = pickAkwaToBonamoussadi();
        chooseCategory(screen, 1); // Eco: drivers 1 and 2 are around Akwa
        // The Eco row text is captured before booking so that its displayed fare can be compared
        // with the stored `trip_pay_amount`.
        String ecoFare = categoryRows(screen).get(1);
        screen.findViewById(R.id.picup_button).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_confirm_booking).getVisibility());
        screen.findViewById(R.id.tv_confirm_booking).performClick();
        // The save notification is the signal that the trip was stored, so `lastTrip()` is read
        // only after it is sent.
        waitFor(() -> !store.pushesTo("tripapi/sendnotificationontripsave").isEmpty());

        JsonObject trip = lastTrip();
        assertEquals("request", s(trip, "trip_status"));
        assertEquals("0", s(trip, "is_ride_later"));
        assertEquals("2", s(trip, "category_id"));
        assertEquals("Cash", s(trip, "trip_pay_mode"));
        assertEquals("Akwa, Boulevard de la Liberte, Douala", s(trip, "trip_from_loc"));
        assertEquals(fare(ecoFare), Double.parseDouble(s(trip, "trip_pay_amount")), 0.01);
        JsonObject push = store.pushesTo("tripapi/sendnotificationontripsave").get(0);
        assertEquals(s(trip, "trip_id"), s(push, "trip_id"));
        // The drivers are sent as a comma-separated id list; "1,2" is the two drivers near Akwa
        // that the Eco choice expects.
        assertEquals("1,2", s(push, "drivers"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.trip_progress_layout).getVisibility());

        // Driver 1 accepts; the waiting screen's 10 s reload sees it and opens the running ride.
        store.driverUpdate(s(trip, "trip_id"), "1", "accept");
        // Moving the clock 11 s passes the 10 s reload once, so the accept that was just written
        // to the store is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(FragmentRouteNavigation.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("accept", controller.pref.getTripStatus());
    }

    @Test
    public void B3_rideNowByCardHoldsTheFareInWholeFrancs() {
        MainScreenActivity screen = pickAkwaToBonamoussadi();
        chooseCategory(screen, 1);
        double ecoFare = fare(categoryRows(screen).get(1));
        screen.findViewById(R.id.layoutPayMethod).performClick();
        ListView modes = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 is Card in the two-item list described in this comment;
        // `performItemClick(null, 1, 1)` passes the position and the id.
        modes.performItemClick(null, 1, 1); // Cash, Card (the wallet is behind the licence gate "ewl")
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        PaymentMethodsActivity picker = Robolectric.buildActivity(PaymentMethodsActivity.class, pick).setup().get();
        waitFor(() -> ((RecyclerView) picker.findViewById(R.id.listPaymentMethods)).getAdapter().getItemCount() == 1);
        picker.findViewById(R.id.btnContinue).performClick();
        // The picker's result code and intent are handed back to the booking screen as the
        // framework would on return, so the card selection reaches it.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        screen.findViewById(R.id.picup_button).performClick();
        screen.findViewById(R.id.tv_confirm_booking).performClick();
        waitFor(() -> store.paymentIntents.size() == 1);
        // XAF has no minor unit: the hold is the fare times capture_multiplier (1.2) in whole francs
        assertEquals(ecoFare * 1.2, Long.parseLong(s(store.paymentIntents.get(0).getAsJsonObject(), "amount")), 1.0);
        assertEquals("XAF", s(store.paymentIntents.get(0).getAsJsonObject(), "currency"));
    }

    @Test
    public void B4_bookRideLaterStoresTripWithItsDate() {
        MainScreenActivity screen = pickAkwaToBonamoussadi();
        screen.findViewById(R.id.rideLater).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        long chosen = System.currentTimeMillis() + 30 * 60_000L;
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !store.pushesTo("tripapi/sendnotificationontripsave").isEmpty());

        JsonObject trip = lastTrip();
        assertEquals("request", s(trip, "trip_status"));
        assertEquals("1", s(trip, "is_ride_later"));
        // No category was chosen in this test, so the trip is expected to carry category id 1.
        assertEquals("1", s(trip, "category_id"));
        // `trip_date` is read as GMT so that it compares with `System.currentTimeMillis()`
        // whatever the device time zone is.
        long stored = gmt(s(trip, "trip_date"));
        assertTrue(s(trip, "trip_date"), Math.abs(stored - chosen) < 5 * 60_000L);
        assertEquals(s(trip, "trip_id"), s(store.pushesTo("tripapi/sendnotificationontripsave").get(0), "trip_id"));

        androidx.appcompat.app.AlertDialog done = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Only the prefix is checked, because the localized message can be followed by more text.
        assertTrue(((TextView) done.findViewById(android.R.id.message)).getText().toString().startsWith(Localizer.getLocalizerString("k_r41_s3_ride_scheduled_1")));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After OK the screen restarts itself and finishes, as `isFinishing` on the next line
        // confirms.
        assertEquals(MainScreenActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void B5_promoCodeValidLowersFaresAndIsBookedInvalidIsTold() {
        MainScreenActivity screen = pickAkwaToBonamoussadi();
        chooseCategory(screen, 1);
        double before = fare(categoryRows(screen).get(1));

        applyPromo(screen, "OLDPROMO"); // expired
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Localizer.getLocalizerString("k_r49_s3_plz_enter_valid_promo_code"), ShadowToast.getTextOfLatestToast());
        // After the rejected code, the Eco fare must equal the fare read before it (within 0.001).
        assertEquals(fare(categoryRows(screen).get(1)), before, 0.001);

        applyPromo(screen, "WELCOME10");
        waitFor(() -> fare(categoryRows(screen).get(1)) < before);
        assertEquals(Localizer.getLocalizerString("k_r25_s3_coupon_applied"), text(screen, R.id.applyCoupon));
        // WELCOME10 takes off 10 % within one franc; for example, a fare of 1500 must become 1350
        // ± 1.
        assertEquals(before * 0.9, fare(categoryRows(screen).get(1)), 1.0);

        screen.findViewById(R.id.picup_button).performClick();
        screen.findViewById(R.id.tv_confirm_booking).performClick();
        waitFor(() -> !store.pushesTo("tripapi/sendnotificationontripsave").isEmpty());
        JsonObject trip = lastTrip();
        assertEquals("WELCOME10", s(trip, "trip_promo_code"));
        assertEquals("1", s(trip, "promo_id"));
    }

    @Test
    public void B3_B4_bookingRefusedWithNoDriverAroundOrLaterWithoutDrop() {
        MainScreenActivity screen = pickAkwaToBonamoussadi();
        // Every driver is marked unavailable before booking, so the confirm step finds no vehicle.
        for (JsonElement driver : store.drivers) driver.getAsJsonObject().addProperty("d_is_available", "0");
        int trips = store.trips.size();
        screen.findViewById(R.id.picup_button).performClick();
        screen.findViewById(R.id.tv_confirm_booking).performClick();
        // The wait is for a showing appcompat `AlertDialog`, because the latest dialog could be
        // another kind or not yet shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(Localizer.getLocalizerString("k_r36_s3_no_veh_avail"), message.getText().toString());
        assertEquals(trips, store.trips.size());
        assertTrue(store.pushesTo("tripapi/sendnotificationontripsave").isEmpty());

        ShadowDialog.getLatestDialog().dismiss();
        screen.findViewById(R.id.msa_iv_drop_search).performClick(); // the drop is cleared
        screen.findViewById(R.id.rideLater).performClick();
        assertEquals(Localizer.getLocalizerString("k_r8_s3_enter_dest_loc"), ShadowToast.getTextOfLatestToast());
        assertEquals(trips, store.trips.size());
    }

    private void applyPromo(MainScreenActivity screen, String code) {
        // Toasts are reset first, so a non-null latest toast afterwards was raised by this promo
        // attempt.
        ShadowToast.reset();
        screen.findViewById(R.id.applyCoupon).performClick();
        // The promo panel has to be open before the code field and the apply button are used.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fare_promo_layout).getVisibility());
        ((EditText) screen.findViewById(R.id.fare_et_promocode)).setText(code);
        screen.findViewById(R.id.fare_apply_promo).performClick();
    }

    private JsonObject lastTrip() {
        // This is the most recently appended trip; it throws if no trip was stored.
        return store.trips.get(store.trips.size() - 1).getAsJsonObject();
    }

    private static String s(JsonObject o, String key) {
        // A missing key and a JSON null both give "", so a field the app left out fails as a value
        // mismatch rather than throwing.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long gmt(String serverDate) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            return f.parse(serverDate).getTime();
        } catch (ParseException e) {
            // A date that does not parse is turned into an `AssertionError` with the cause
            // attached, so the test fails and does not error out.
            throw new AssertionError(e);
        }
    }

    private static double fare(String row) {
        // The fare is the text after "XAF" with thousands commas removed, parsed as a double that
        // may have surrounding spaces; a row ending "XAF 1,500" gives 1500.0, and a row without
        // "XAF" gives 0.
        return row.contains("XAF") ? Double.parseDouble(row.substring(row.indexOf("XAF") + 3).replace(",", "")) : 0;
    }

    private static List<String> names(List<String> rows) {
        List<String> out = new ArrayList<>();
        // The name is the text before the first " |"; a row without that separator makes `indexOf`
        // return -1 and `substring` throw.
        for (String r : rows) out.add(r.substring(0, r.indexOf(" |")));
        return out;
    }
}
