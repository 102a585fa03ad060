package com.fenlaza.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.activities.TripHistoryActivity;
import com.fenlaza.toncab.modules.recurringModule.PassengersActivity;
import com.fenlaza.toncab.modules.recurringModule.ViewRecurringTripActivity;
import com.fenlaza.toncab.modules.recurringModule.TripBookingRecurringActivity;
import com.fenlaza.toncab.modules.rentalOutstationModule.TripBookingOutstationActivity;
import com.fenlaza.toncab.modules.rentalOutstationModule.TripBookingRentalActivity;
import com.fenlaza.toncab.utils.Utils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** R1-R9: rental, outstation and recurring bookings, passengers, favourite drivers. */
public class RentalJobsTest extends JobTestBase {

    @org.junit.Before
    public void debugLog() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @Test
    public void R1_bookRentalPackage() {
        signIn();
        TripBookingRentalActivity screen = Robolectric.buildActivity(TripBookingRentalActivity.class,
                new Intent(controller, TripBookingRentalActivity.class)).setup().get();
        pickPlace(screen, R.id.etPickupAddress, R.id.rvPickupAddress, "Akwa");
        waitFor(() -> rowCount(screen, R.id.rvPackages) > 0);
        assertEquals("2 hr", rowText(screen, R.id.rvPackages, 0, R.id.tvTime));
        tapRow(screen, R.id.rvPackages, 0);
        assertEquals("Eco", rowText(screen, R.id.rvCategories, 0, R.id.tvCategoryName));
        tapRow(screen, R.id.rvCategories, 0);
        pickDefaultDate(screen, R.id.etTripDate);
        screen.findViewById(R.id.btnContinue).performClick();
        waitFor(() -> true);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        waitFor(() -> dialogText().startsWith("Ride scheduled 1 "));
        List<JsonObject> trips = store.tripsOf("1");
        JsonObject trip = trips.get(trips.size() - 1);
        assertEquals("rental", trip.get("trip_type").getAsString());
        assertEquals("1", trip.get("pkg_cat_id").getAsString());
        assertEquals("2", trip.get("category_id").getAsString());
        waitFor(() -> !store.pushesTo("tripapi/sendnotificationontripsave").isEmpty());
        okLatestDialog();
        assertEquals(Utils.getHomeScreenClass().getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void R2_bookOutstationRoundTripRefusedWithoutEndDate() {
        signIn();
        TripBookingOutstationActivity screen = Robolectric.buildActivity(TripBookingOutstationActivity.class,
                new Intent(controller, TripBookingOutstationActivity.class)).setup().get();
        assertEquals("Outstation", ((TextView) screen.findViewById(R.id.textView14)).getText().toString());
        pickPlace(screen, R.id.etPickupAddress, R.id.rvPickupAddress, "Akwa");
        pickPlace(screen, R.id.etDropAddress, R.id.rvDropAddress, "Kribi");
        waitFor(() -> rowCount(screen, R.id.rvCategories) > 0 && controller.getPickDropSelectionModelObserver().isShortestRouteAvailable());
        screen.findViewById(R.id.rbRound).performClick();
        pickDefaultDate(screen, R.id.etTripDate);
        screen.findViewById(R.id.btnContinue).performClick();
        assertEquals("Please select end date", ShadowToast.getTextOfLatestToast());

        pickDefaultDate(screen, R.id.etTripEndDate);
        waitFor(() -> rowCount(screen, R.id.rvCategories) == 2 && !rowText(screen, R.id.rvCategories, 0, R.id.tv_car_category_price).equals("--"));
        assertEquals("Eco", rowText(screen, R.id.rvCategories, 0, R.id.tvCategoryName));
        tapRow(screen, R.id.rvCategories, 0);
        screen.findViewById(R.id.btnContinue).performClick();

        waitFor(() -> dialogText().startsWith("Ride scheduled 1 "));
        List<JsonObject> trips = store.tripsOf("1");
        JsonObject trip = trips.get(trips.size() - 1);
        assertEquals("outstation", trip.get("trip_type").getAsString());
        assertEquals("0", trip.get("is_oneway").getAsString());
        assertEquals(trip.get("trip_date").getAsString(), trip.get("trip_end_date").getAsString());
        assertTrue(trip.get("trip_to_loc").getAsString().startsWith("Kribi"));
        okLatestDialog();
        assertEquals(Utils.getHomeScreenClass().getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void R3_bookRecurringSeriesWithTwoPassengers() {
        signIn();
        TripBookingRecurringActivity.isActivityOpened = true;
        TripBookingRecurringActivity screen = Robolectric.buildActivity(TripBookingRecurringActivity.class,
                new Intent(controller, TripBookingRecurringActivity.class)).setup().get();
        pickPlace(screen, R.id.etPickupAddress, R.id.rvPickupAddress, "Akwa");
        pickPlace(screen, R.id.etDropAddress, R.id.rvDropAddress, "Bonamou");
        waitFor(() -> rowCount(screen, R.id.rvCategories) == 4 && !rowText(screen, R.id.rvCategories, 1, R.id.tv_car_category_price).equals("--"));

        screen.findViewById(R.id.layoutPassengers).performClick();
        Intent toPassengers = shadowOf(screen).getNextStartedActivityForResult().intent;
        PassengersActivity passengers = Robolectric.buildActivity(PassengersActivity.class, toPassengers).setup().get();
        waitFor(() -> rowCount(passengers, R.id.rvPassengers) == 1);
        addPassenger(passengers, "Marc", "Rider");
        waitFor(() -> rowCount(passengers, R.id.rvPassengers) == 2);
        tapRow(passengers, R.id.rvPassengers, 0);
        tapRow(passengers, R.id.rvPassengers, 1);
        passengers.findViewById(R.id.btnContinue).performClick();
        shadowOf(screen).receiveResult(toPassengers, shadowOf(passengers).getResultCode(), shadowOf(passengers).getResultIntent());
        waitFor(() -> true);
        assertEquals("Passengers: 2", ((TextView) screen.findViewById(R.id.tvPassengers)).getText().toString());

        tapRow(screen, R.id.rvTripType, 1);
        pickDefaultDate(screen, R.id.etTripDate);
        pickDefaultDate(screen, R.id.etTripTime);
        waitFor(() -> !rowText(screen, R.id.rvCategories, 1, R.id.tv_car_category_price).equals("--"));
        assertEquals("Eco", rowText(screen, R.id.rvCategories, 1, R.id.tvCategoryName));
        tapRow(screen, R.id.rvCategories, 1);
        screen.findViewById(R.id.btnContinue).performClick();

        waitFor(() -> dialogText().equals("Rd rcrng crtd"));
        assertEquals(1, store.recurring.size());
        String seriesId = store.recurring.get(0).getAsJsonObject().get("recurring_trip_id").getAsString();
        List<JsonObject> rides = new java.util.ArrayList<>();
        for (JsonObject t : store.tripsOf("1")) if (t.has("recurring_trip_id") && t.get("recurring_trip_id").getAsString().equals(seriesId)) rides.add(t);
        assertEquals("daily from the start day to the next", 2, rides.size());
        assertEquals("2", rides.get(0).get("seats").getAsString());
        assertTrue(rides.get(0).get("trip_members").getAsString().contains("\"Marc\""));
        assertEquals("0,1,2,3,4,5,6", store.recurring.get(0).getAsJsonObject().get("no_of_days").getAsString());
        okLatestDialog();
        assertEquals(Utils.getHomeScreenActivityClass().getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void R4_viewAndCancelRecurringSeries() {
        signIn();
        String seriesId = bookSeriesOnBackend();
        TripHistoryActivity history = Robolectric.buildActivity(TripHistoryActivity.class,
                new Intent(controller, TripHistoryActivity.class)).setup().get();
        waitFor(() -> {
            layOut(history);
            ListView list = history.findViewById(R.id.listupcoming);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 2;
        });
        ListView list = history.findViewById(R.id.listupcoming);
        View first = list.getAdapter().getView(1, null, list);
        first.findViewById(R.id.requestCancel).performClick();
        Intent toView = shadowOf(history).getNextStartedActivity();
        assertEquals(ViewRecurringTripActivity.class.getName(), toView.getComponent().getClassName());

        ViewRecurringTripActivity screen = Robolectric.buildActivity(ViewRecurringTripActivity.class, toView).setup().get();
        assertEquals("R trip ID: " + seriesId, text(screen, R.id.tvTripId));
        assertEquals("Passengers: 2", text(screen, R.id.tvPassengers));
        assertEquals("Eco", text(screen, R.id.tvCategory));
        screen.findViewById(R.id.tvPassengers).performClick();
        PassengersActivity members = Robolectric.buildActivity(PassengersActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(2, rowCount(members, R.id.rvPassengers));

        screen.findViewById(R.id.btnContinue).performClick();
        assertEquals("Cancel trip now", dialogText());
        okLatestDialog();
        waitFor(screen::isFinishing);
        for (JsonObject t : store.tripsOf("1")) {
            if (t.has("recurring_trip_id") && t.get("recurring_trip_id").getAsString().equals(seriesId)) {
                assertEquals("cancel", t.get("trip_status").getAsString());
            }
        }
    }

    // ---- helpers ----

    /** A daily series for tomorrow and the day after, booked for the rider with two members, as the recurring screen books it. */
    private String bookSeriesOnBackend() {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        day.add(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd 09:00:00", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        Map<String, String> p = new HashMap<>();
        p.put("api_key", controller.getLoggedUser().getApiKey());
        p.put("user_id", "1");
        p.put("city_id", "1");
        p.put("category_id", "2");
        p.put("cat_name", "Eco");
        p.put("trip_type", "recurring");
        p.put("trip_status", "request");
        p.put("trip_date", f.format(day.getTime()));
        day.add(Calendar.DAY_OF_MONTH, 1);
        p.put("trip_end_date", f.format(day.getTime()));
        p.put("no_of_days", "0,1,2,3,4,5,6");
        p.put("trip_from_loc", "Akwa");
        p.put("trip_to_loc", "Bonamoussadi");
        p.put("trip_pay_amount", "2500.00");
        p.put("seats", "2");
        p.put("trip_members", "[{\"member_id\":\"1\",\"name\":\"Lea\"},{\"member_id\":\"2\",\"name\":\"Marc\"}]");
        return server.call("recurringapi/addrecurringtrip", p).getAsJsonObject("response").get("recurring_trip_id").getAsString();
    }

    private static void layOut(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the add form of the passengers list, fills it in as a rider would and submits it. */
    private void addPassenger(PassengersActivity screen, String name, String surname) {
        screen.findViewById(R.id.addMembers).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.etFirstName)).setText(name);
        ((EditText) form.findViewById(R.id.etLastName)).setText(surname);
        ((Spinner) form.findViewById(R.id.spGender)).setSelection(1);
        form.findViewById(R.id.tvDOB).performClick();
        okLatestDialog();
        form.findViewById(R.id.addMember).performClick();
        waitFor(() -> !form.isShowing());
    }

    /** Taps a search field, types, and taps the first suggestion of its list. */
    private void pickPlace(Activity screen, int field, int list, String text) {
        EditText et = screen.findViewById(field);
        et.performClick();
        et.setText(text);
        waitFor(() -> rowCount(screen, list) > 0);
        tapRow(screen, list, 0);
    }

    /** Opens the date field's picker and confirms its default (earliest) date. */
    private void pickDefaultDate(Activity screen, int field) {
        screen.findViewById(field).performClick();
        okLatestDialog();
    }

    /** Taps the positive button of the dialog on top (platform or AppCompat alert). */
    private static void okLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        waitFor(() -> true);
    }

    /** The message of the dialog on top while it shows, else "". */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static RecyclerView laidOut(Activity screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static int rowCount(Activity screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        return rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null ? rv.getAdapter().getItemCount() : 0;
    }

    private static View row(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        rv.scrollToPosition(position);
        laidOut(screen, list);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String rowText(Activity screen, int list, int position, int id) {
        return ((TextView) row(screen, list, position).findViewById(id)).getText().toString();
    }

    /** Taps a row: its clickable child (the row layout) when it has one, else the row. */
    private static void tapRow(Activity screen, int list, int position) {
        View row = row(screen, list, position);
        View target = row.findViewById(R.id.parentLayout);
        (target != null ? target : row).performClick();
        waitFor(() -> true);
    }
}
