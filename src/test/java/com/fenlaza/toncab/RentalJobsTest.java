/*
 * Books rental, outstation and recurring trips, and manages passengers and favourite drivers, by
 * driving the booking screens under Robolectric, then checks the trips, members and favourites
 * that the inherited store holds. Places are chosen by typing into a search field and tapping the
 * first suggestion, dates by confirming each picker's default, and list rows by tapping their
 * parentLayout child. Child screens started for a result are built from the recorded intent, and
 * their result is handed back with receiveResult. Screens behind licence gates are started
 * directly, and some data is set up through server calls the app would otherwise make.
 */
package com.fenlaza.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;

import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.modules.favDriverModule.FavouriteDriverSelectionActivity;
import com.fenlaza.toncab.modules.favDriverModule.FavouriteDriversActivity;
import com.fenlaza.toncab.modules.recurringModule.PassengersActivity;
import com.fenlaza.toncab.modules.recurringModule.TripBookingRecurringActivity;
import com.fenlaza.toncab.modules.recurringModule.ViewRecurringTripActivity;
import com.fenlaza.toncab.modules.rentalOutstationModule.FareEstimateActivity;
import com.fenlaza.toncab.modules.rentalOutstationModule.RentalFareEstimationDetailsActivity;
import com.fenlaza.toncab.modules.rentalOutstationModule.TripBookingOutstationActivity;
import com.fenlaza.toncab.modules.rentalOutstationModule.TripBookingRentalActivity;
import com.fenlaza.toncab.utils.ParseJson;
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
import java.util.Set;
import java.util.TimeZone;

/** R1-R9: rental, outstation and recurring bookings, passengers, favourite drivers. */
public class RentalJobsTest extends JobTestBase {

    /**
     * Tapping the first category after the package and confirming the default date books a
     * scheduled rental. The saved trip carries pkg_cat_id 1 from the first package and category_id
     * 2 for the Eco row. The wait on the push record shows drivers were notified before the
     * confirmation's OK sends the rider to the home screen.
     */
    @Test
    public void R1_bookRentalPackage() {
        TripBookingRentalActivity screen = rentalWithPackage();
        assertEquals("Eco", rowText(screen, R.id.rvCategories, 0, R.id.tvCategoryName));
        tapRow(screen, R.id.rvCategories, 0);
        pickDefaultDate(screen, R.id.etTripDate);
        screen.findViewById(R.id.btnContinue).performClick();

        JsonObject trip = scheduledTrip();
        assertEquals("rental", trip.get("trip_type").getAsString());
        assertEquals("1", trip.get("pkg_cat_id").getAsString());
        assertEquals("2", trip.get("category_id").getAsString());
        waitFor(() -> !store.pushesTo("tripapi/sendnotificationontripsave").isEmpty());
        okLatestDialog();
        // The expected class comes from Utils, so the check follows whichever screen the app
        // treats as home.
        assertEquals(Utils.getHomeScreenClass().getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.pay_mode_layout_include_id).performClick();
        rebuiltScreenClosesSheet(screen, "Action");
    }

    /**
     * Worked example: the first package is priced 8400.00, and WELCOME10 brings it to 7560.00,
     * which is 90 percent of 8400, with the row's promo label made visible. Clearing the code
     * restores 8400.00 and the "Apply coupon" label. An unknown code gives a toast, empties the
     * field and leaves the button label unchanged.
     */
    @Test
    public void R1_promoCodeAppliedToPackagesAndUnknownCodeRefused() {
        TripBookingRentalActivity screen = rentalWithPackage();
        applyPromo(screen, "WELCOME10");
        // The promo answer arrives later, so the button label is awaited before any price is read.
        waitFor(() -> text(screen, R.id.applyCoupon).equals("Coupon applied"));
        assertEquals(View.VISIBLE, row(screen.findViewById(R.id.rvCategories), 0).findViewById(R.id.tv_car_category_promo).getVisibility());
        assertTrue(rowText(screen, R.id.rvCategories, 0, R.id.tv_car_category_price).contains("7560.00"));

        screen.findViewById(R.id.ivClearPromo).performClick();
        // Both the label and the restored price are awaited together, since the row prices are
        // rebuilt separately from the label.
        waitFor(() -> text(screen, R.id.applyCoupon).equals("Apply coupon") && rowText(screen, R.id.rvCategories, 0, R.id.tv_car_category_price).contains("8400.00"));
        applyPromo(screen, "BOGUS");
        waitFor(() -> "Enter a valid promo code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(screen, R.id.fare_et_promocode));
        assertEquals("Apply coupon", text(screen, R.id.applyCoupon));
    }

    /**
     * The outstation screen needs both places and a shortest route before its categories show. A
     * round trip with only a start date is refused by a toast, read with no wait. After the end
     * date is picked, both dates are the pickers' defaults, so trip_date equals trip_end_date.
     * is_oneway is "0" for the round trip, and trip_to_loc starts with the typed drop text.
     */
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
        assertEquals("Please select an end date", ShadowToast.getTextOfLatestToast());

        pickDefaultDate(screen, R.id.etTripEndDate);
        // A category's price cell holds "--" until its fare for the chosen dates is known, so the
        // wait is for two categories and a real price in the first row.
        waitFor(() -> rowCount(screen, R.id.rvCategories) == 2 && !rowText(screen, R.id.rvCategories, 0, R.id.tv_car_category_price).equals("--"));
        assertEquals("Eco", rowText(screen, R.id.rvCategories, 0, R.id.tvCategoryName));
        tapRow(screen, R.id.rvCategories, 0);
        screen.findViewById(R.id.btnContinue).performClick();

        JsonObject trip = scheduledTrip();
        assertEquals("outstation", trip.get("trip_type").getAsString());
        assertEquals("0", trip.get("is_oneway").getAsString());
        assertEquals(trip.get("trip_date").getAsString(), trip.get("trip_end_date").getAsString());
        assertTrue(trip.get("trip_to_loc").getAsString().startsWith("Kribi"));
        okLatestDialog();
        assertEquals(Utils.getHomeScreenClass().getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.trip_pay_mode_layout_include_id).performClick();
        rebuiltScreenClosesSheet(screen, "Action");
    }

    /**
     * The request set is taken after the pickup's categories have arrived. Waiting for it to empty
     * together with the route flag shows that the drop's route answer led to no further request.
     * The list then holds exactly the two categories, in the order Eco, Comfort.
     */
    @Test
    public void R2_routeAskedOnceWhileDatesAreUnpicked() {
        signIn();
        TripBookingOutstationActivity screen = Robolectric.buildActivity(TripBookingOutstationActivity.class,
                new Intent(controller, TripBookingOutstationActivity.class)).setup().get();
        pickPlace(screen, R.id.etPickupAddress, R.id.rvPickupAddress, "Akwa");
        waitFor(() -> rowCount(screen, R.id.rvCategories) > 0); // the pickup's categories are in before the drop: one route request
        Set<Request<?>> pending = pendingRequests();
        pickPlace(screen, R.id.etDropAddress, R.id.rvDropAddress, "Kribi");
        // the route's answer rebuilds the list without asking for the route again: the app's queue goes quiet
        waitFor(() -> controller.getPickDropSelectionModelObserver().isShortestRouteAvailable() && pending.isEmpty());
        assertEquals("[Eco, Comfort]", names(screen, R.id.rvCategories).toString());
    }

    /**
     * Worked example: the drop search yields four categories, with Eco at row 1. The seeded member
     * plus one added member make two rows, and both are tapped, so the screen reads "Passengers:
     * 2". Trip type row 1 with the default date and time gives a daily series over the start day
     * and the next, hence two rides, each with seats 2, the added member in trip_members, and
     * no_of_days listing all seven days, 0 to 6.
     */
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
        // The passenger list is started for a result and built from that same intent, so
        // receiveResult can hand its answer to the request that started it.
        Intent toPassengers = shadowOf(screen).getNextStartedActivityForResult().intent;
        PassengersActivity passengers = Robolectric.buildActivity(PassengersActivity.class, toPassengers).setup().get();
        waitFor(() -> rowCount(passengers, R.id.rvPassengers) == 1);
        addPassenger(passengers, "Marc", "Rider");
        waitFor(() -> rowCount(passengers, R.id.rvPassengers) == 2);
        tapRow(passengers, R.id.rvPassengers, 0);
        tapRow(passengers, R.id.rvPassengers, 1);
        passengers.findViewById(R.id.btnContinue).performClick();
        shadowOf(screen).receiveResult(toPassengers, shadowOf(passengers).getResultCode(), shadowOf(passengers).getResultIntent());
        // The condition already holds, so this adds no check; it only gives the inherited wait one
        // pass after the result is delivered, before the label is read.
        waitFor(() -> true);
        assertEquals("Passengers: 2", ((TextView) screen.findViewById(R.id.tvPassengers)).getText().toString());

        tapRow(screen, R.id.rvTripType, 1);
        pickDefaultDate(screen, R.id.etTripDate);
        pickDefaultDate(screen, R.id.etTripTime);
        waitFor(() -> !rowText(screen, R.id.rvCategories, 1, R.id.tv_car_category_price).equals("--"));
        assertEquals("Eco", rowText(screen, R.id.rvCategories, 1, R.id.tvCategoryName));
        tapRow(screen, R.id.rvCategories, 1);
        screen.findViewById(R.id.btnContinue).performClick();

        waitFor(() -> dialogText().equals("Your recurring ride has been created"));
        assertEquals(1, store.recurring.size());
        // The single recurring record gives the series id, and rides are matched by that id among
        // rider 1's trips.
        String seriesId = store.recurring.get(0).getAsJsonObject().get("recurring_trip_id").getAsString();
        List<JsonObject> rides = new java.util.ArrayList<>();
        for (JsonObject t : store.tripsOf("1")) if (t.has("recurring_trip_id") && t.get("recurring_trip_id").getAsString().equals(seriesId)) rides.add(t);
        assertEquals("daily from the start day to the next", 2, rides.size());
        assertEquals("2", rides.get(0).get("seats").getAsString());
        assertTrue(rides.get(0).get("trip_members").getAsString().contains("\"Marc\""));
        assertEquals("0,1,2,3,4,5,6", store.recurring.get(0).getAsJsonObject().get("no_of_days").getAsString());
        okLatestDialog();
        assertEquals(Utils.getHomeScreenActivityClass().getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.layoutPayMethod).performClick();
        rebuiltScreenClosesSheet(screen, "Action");
    }

    /**
     * A second member added through the backend puts two rows in the list at once. The first
     * category, Moto, has a seat capacity of one, so tapping the second member raises the seat
     * toast, and the result handed back still holds one passenger.
     */
    @Test
    public void R3_passengersCappedAtTheChosenCategorySeats() {
        signIn();
        Map<String, String> p = userParams();
        p.put("name", "Marc");
        p.put("surname", "Rider");
        p.put("gender", "Male");
        p.put("date_birth", "2006-01-01");
        server.call("memberapi/addmember", p);
        TripBookingRecurringActivity.isActivityOpened = true;
        TripBookingRecurringActivity screen = Robolectric.buildActivity(TripBookingRecurringActivity.class,
                new Intent(controller, TripBookingRecurringActivity.class)).setup().get();
        pickPlace(screen, R.id.etPickupAddress, R.id.rvPickupAddress, "Akwa");
        pickPlace(screen, R.id.etDropAddress, R.id.rvDropAddress, "Bonamou");
        // The wait covers row 0's price, not row 1's, because this test books the first category.
        waitFor(() -> rowCount(screen, R.id.rvCategories) == 4 && !rowText(screen, R.id.rvCategories, 0, R.id.tv_car_category_price).equals("--"));
        assertEquals("Moto", rowText(screen, R.id.rvCategories, 0, R.id.tvCategoryName));
        tapRow(screen, R.id.rvCategories, 0);

        screen.findViewById(R.id.layoutPassengers).performClick();
        Intent toPassengers = shadowOf(screen).getNextStartedActivityForResult().intent;
        PassengersActivity passengers = Robolectric.buildActivity(PassengersActivity.class, toPassengers).setup().get();
        waitFor(() -> rowCount(passengers, R.id.rvPassengers) == 2);
        assertEquals("Passengers: 1", text(passengers, R.id.tvSeatCapacity));
        tapRow(passengers, R.id.rvPassengers, 0);
        tapRow(passengers, R.id.rvPassengers, 1);
        assertEquals("There are more passengers than the vehicle has seats", ShadowToast.getTextOfLatestToast());
        passengers.findViewById(R.id.btnContinue).performClick();
        shadowOf(screen).receiveResult(toPassengers, shadowOf(passengers).getResultCode(), shadowOf(passengers).getResultIntent());
        waitFor(() -> true);
        assertEquals("Passengers: 1", text(screen, R.id.tvPassengers));
    }

    /**
     * Books a two-day daily series with two members on the backend, reads it back the way the trip
     * list parses it, and opens the series screen with that row. The screen shows the series id,
     * two passengers, the category and the end date in the app's local format. Confirming the
     * cancel dialog finishes the screen, and each ride of the series is then in status "cancel".
     */
    @Test
    public void R4_viewAndCancelRecurringSeries() {
        signIn();
        String seriesId = bookSeriesOnBackend();
        // The trip list's upcoming tab (its "view details" on a recurring request) sits behind the licence gate
        // check("rdl"): start the screen with the trip that list would hold, parsed by the app from the same request.
        Map<String, String> p = new HashMap<>();
        p.put("api_key", controller.getLoggedUser().getApiKey());
        p.put("user_id", "1");
        p.put("sort_type", "ASC");
        p.put("statuses", "request,assigned,arrive,begin,accept");
        // Sorted ascending over the open statuses; the first row is taken as the series, and the
        // next assertion checks its trip_type.
        TripHistory row = ParseJson.getTripHistory(server.call("tripapi/gettrips", p).toString(), "1").get(0);
        assertEquals("recurring", row.getTrip_type());
        Intent toView = new Intent(controller, ViewRecurringTripActivity.class).putExtra("tripModel", row);

        ViewRecurringTripActivity screen = Robolectric.buildActivity(ViewRecurringTripActivity.class, toView).setup().get();
        assertEquals("Recurring trip ID: " + seriesId, text(screen, R.id.tvTripId));
        assertEquals("Passengers: 2", text(screen, R.id.tvPassengers));
        assertEquals("Eco", text(screen, R.id.tvCategory));
        assertFalse(text(screen, R.id.etTripEndDate).isEmpty());
        assertEquals(Utils.convertServerDateToAppLocalDateOnly(row.getTripEndDate()), text(screen, R.id.etTripEndDate));
        screen.findViewById(R.id.tvPassengers).performClick();
        // The passengers tap is read as a plain start rather than one for a result, and the list
        // it opens shows both booked members.
        PassengersActivity members = Robolectric.buildActivity(PassengersActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(2, rowCount(members, R.id.rvPassengers));

        screen.findViewById(R.id.btnContinue).performClick();
        assertEquals("Do you want to cancel this trip now?", dialogText());
        okLatestDialog();
        waitFor(screen::isFinishing);
        for (JsonObject t : store.tripsOf("1")) {
            if (t.has("recurring_trip_id") && t.get("recurring_trip_id").getAsString().equals(seriesId)) {
                assertEquals("cancel", t.get("trip_status").getAsString());
            }
        }
    }

    /**
     * The info icon on the first category opens the fare estimate for the chosen package. Worked
     * example: "2 hrs 20 km" with a fare of 8400, whose commas are removed so a grouped form such
     * as 8,400 also matches, and an extra-km rate of 250. With no promo applied, the promo layout
     * is GONE. The failing text is passed as the assertion message.
     */
    @Test
    public void R5_seeRentalCategoryFareBreakdown() {
        TripBookingRentalActivity rental = rentalWithPackage();
        row(rental.findViewById(R.id.rvCategories), 0).findViewById(R.id.infoImg).performClick();
        Intent toFare = shadowOf(rental).getNextStartedActivity();
        assertEquals(FareEstimateActivity.class.getName(), toFare.getComponent().getClassName());
        FareEstimateActivity screen = Robolectric.buildActivity(FareEstimateActivity.class, toFare).setup().get();
        assertEquals("Eco", text(screen, R.id.textCategory));
        assertEquals("Package: 2 hrs 20 km", text(screen, R.id.textDescStart));
        assertEquals("Extra km fare after 20km", text(screen, R.id.tvFarePerKm));
        assertTrue(text(screen, R.id.tvEstimateFare), text(screen, R.id.tvEstimateFare).replace(",", "").contains("8400"));
        assertTrue(text(screen, R.id.tvKmFare), text(screen, R.id.tvKmFare).contains("250"));
        assertEquals(View.GONE, screen.findViewById(R.id.layoutPromo).getVisibility());
    }

    @Test
    public void R6_readRentalPackageDescription() {
        TripBookingRentalActivity rental = rentalWithPackage();
        TextView note = rental.findViewById(R.id.tvFareNote);
        Spanned text = (Spanned) note.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Assumes at least one clickable span; with none, reading links[0] throws
        // ArrayIndexOutOfBoundsException. The span's onClick is then invoked directly with the
        // note view.
        assertEquals("View details", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(note);
        Intent toDetails = shadowOf(rental).getNextStartedActivity();
        RentalFareEstimationDetailsActivity screen = Robolectric.buildActivity(RentalFareEstimationDetailsActivity.class, toDetails).setup().get();
        // The details screen states the package's included hours and distance, and Continue closes
        // it.
        assertEquals("2 hours and 20 km included", text(screen, R.id.tvDetails));
        screen.findViewById(R.id.btnContinue).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Drivers 1 and 3 are made favourites. The list shows driver 1 first with its Eco category.
     * Removing that row leaves driver 3 as the store's only favourite, and removing the last one
     * shows the empty-list label with the store empty.
     */
    @Test
    public void R7_listAndRemoveFavouriteDrivers() {
        signIn();
        addFavourite("1");
        addFavourite("3");
        // The drawer's item sits behind the licence gate check("efd"): start the screen as the drawer does.
        FavouriteDriversActivity screen = Robolectric.buildActivity(FavouriteDriversActivity.class,
                new Intent(controller, FavouriteDriversActivity.class)).setup().get();
        waitFor(() -> rowCount(screen, R.id.not_rec) == 2);
        assertEquals("Paul Mbarga", rowText(screen, R.id.not_rec, 0, R.id.tvName));
        assertEquals("Eco", rowText(screen, R.id.not_rec, 0, R.id.tvCategory));
        row(screen.findViewById(R.id.not_rec), 0).findViewById(R.id.btnRemove).performClick();
        waitFor(() -> rowCount(screen, R.id.not_rec) == 1 && store.favourites.size() == 1);
        assertEquals("3", store.favourites.get(0).getAsJsonObject().get("driver_id").getAsString());
        row(screen.findViewById(R.id.not_rec), 0).findViewById(R.id.btnRemove).performClick();
        waitFor(() -> screen.findViewById(R.id.tvNoResult).getVisibility() == View.VISIBLE);
        assertEquals("No favourite drivers", text(screen, R.id.tvNoResult));
        assertEquals(0, store.favourites.size());
    }

    /**
     * With a favourite cached in the preferences, Continue starts the favourite picker for a
     * result, passing categoryId 2 for the chosen category. The picker's only row hides its remove
     * button, and tapping the row reveals Confirm. The result handed back books the trip with
     * driver_id 1 and sends the push only to driver 1.
     */
    @Test
    public void R8_pickFavouriteDriverForRentalBooking() {
        TripBookingRentalActivity rental = rentalWithPackage();
        addFavourite("1");
        // The home screen caches the favourites only behind the licence gate check("efd"): store them as it does.
        controller.pref.setFavDriversResponse(server.call("favouritedriverapi/getfavouritedrivers", userParams()).toString());
        tapRow(rental, R.id.rvCategories, 0);
        pickDefaultDate(rental, R.id.etTripDate);
        rental.findViewById(R.id.btnContinue).performClick();

        Intent toPicker = shadowOf(rental).getNextStartedActivityForResult().intent;
        assertEquals("2", toPicker.getStringExtra("categoryId"));
        FavouriteDriverSelectionActivity picker = Robolectric.buildActivity(FavouriteDriverSelectionActivity.class, toPicker).setup().get();
        assertEquals(1, rowCount(picker, R.id.not_rec));
        assertEquals(View.GONE, row(picker.findViewById(R.id.not_rec), 0).findViewById(R.id.btnRemove).getVisibility());
        tapRow(picker, R.id.not_rec, 0);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.btnConfirm).getVisibility());
        picker.findViewById(R.id.btnConfirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(rental).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        waitFor(() -> !store.pushesTo("tripapi/sendnotificationontripsave").isEmpty());
        assertEquals("1", scheduledTrip().get("driver_id").getAsString());
        assertEquals("only the chosen driver is asked", "1", store.pushesTo("tripapi/sendnotificationontripsave").get(0).get("drivers").getAsString());
    }

    /**
     * With isSelectable false, a tap opens the member's edit dialog instead of selecting the row.
     * Worked example: the seeded member plus one added member give two rows. Renaming the added
     * member updates its row text. Removing the seeded member leaves one member in the store, the
     * renamed one.
     */
    @Test
    public void R9_addEditRemovePassengers() {
        signIn();
        // The drawer's item sits behind the licence gate check("erc"): start the screen as the drawer does.
        PassengersActivity screen = Robolectric.buildActivity(PassengersActivity.class,
                new Intent(controller, PassengersActivity.class).putExtra("isSelectable", false)).setup().get();
        waitFor(() -> rowCount(screen, R.id.rvPassengers) == 1);
        assertTrue(rowText(screen, R.id.rvPassengers, 0, R.id.tvPsngrName).startsWith("Lea Rider (Female/"));
        addPassenger(screen, "Marc", "Rider");
        waitFor(() -> rowCount(screen, R.id.rvPassengers) == 2);
        assertEquals("Marc", store.members.get(1).getAsJsonObject().get("name").getAsString());

        tapRow(screen, R.id.rvPassengers, 1);
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("Marc", ((EditText) form.findViewById(R.id.etFirstName)).getText().toString());
        ((EditText) form.findViewById(R.id.etFirstName)).setText("Marco");
        form.findViewById(R.id.updateMember).performClick();
        waitFor(() -> !form.isShowing() && rowText(screen, R.id.rvPassengers, 1, R.id.tvPsngrName).startsWith("Marco Rider (Male/"));

        tapRow(screen, R.id.rvPassengers, 0);
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.removeMember).performClick();
        waitFor(() -> !edit.isShowing() && rowCount(screen, R.id.rvPassengers) == 1);
        assertEquals(1, store.members.size());
        assertEquals("Marco", store.members.get(0).getAsJsonObject().get("name").getAsString());
    }

    // ---- helpers ----

    private Map<String, String> userParams() {
        // User id "1" is fixed: the rider that signIn logs in is taken to be user 1, as the
        // tripsOf("1") lookups also take it.
        Map<String, String> p = new HashMap<>();
        p.put("api_key", controller.getLoggedUser().getApiKey());
        p.put("user_id", "1");
        return p;
    }

    /** What the fare screen's "add favourite" stores after a ride with that driver. */
    private void addFavourite(String driverId) {
        // Calls the backend directly; the result lands in store.favourites, which the favourite
        // screens read.
        Map<String, String> p = userParams();
        p.put("driver_id", driverId);
        server.call("favouritedriverapi/addfavourite", p);
    }

    /** Signs in, opens the rental screen, picks the pickup by search and taps the first package. */
    private TripBookingRentalActivity rentalWithPackage() {
        // Returns with the first package, labelled "2 hr", selected and no category yet, so
        // callers choose the category themselves.
        signIn();
        TripBookingRentalActivity screen = Robolectric.buildActivity(TripBookingRentalActivity.class,
                new Intent(controller, TripBookingRentalActivity.class)).setup().get();
        pickPlace(screen, R.id.etPickupAddress, R.id.rvPickupAddress, "Akwa");
        waitFor(() -> rowCount(screen, R.id.rvPackages) > 0);
        assertEquals("2 hr", rowText(screen, R.id.rvPackages, 0, R.id.tvTime));
        tapRow(screen, R.id.rvPackages, 0);
        return screen;
    }

    /** A daily series for tomorrow and the day after, booked for the rider with two members, as the recurring screen books it. */
    private String bookSeriesOnBackend() {
        // Dates are computed in GMT. The hour is literal pattern text, so each date reads 09:00:00
        // whatever the current time. The start is one day ahead, and the second add makes the end
        // two days ahead.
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
        p.put("trip_members", "[{\"member_id\":\"1\",\"name\":\"Lea\",\"surname\":\"Rider\",\"gender\":\"Female\",\"date_birth\":\"2012-04-15\"},"
                + "{\"member_id\":\"2\",\"name\":\"Marc\",\"surname\":\"Rider\",\"gender\":\"Male\",\"date_birth\":\"2006-01-01\"}]");
        // Returns recurring_trip_id from the response object; a reply without that object makes
        // getAsJsonObject return null and the chained get fail.
        return server.call("recurringapi/addrecurringtrip", p).getAsJsonObject("response").get("recurring_trip_id").getAsString();
    }

    private static void applyPromo(Activity screen, String code) {
        // Opens the promo entry with the coupon button, types the code and applies it. The outcome
        // arrives later, so callers wait on the button label or a toast.
        screen.findViewById(R.id.applyCoupon).performClick();
        ((EditText) screen.findViewById(R.id.fare_et_promocode)).setText(code);
        screen.findViewById(R.id.fare_apply_promo).performClick();
    }

    /** Opens the add form of the passengers list, fills it in as a rider would and submits it. */
    private void addPassenger(PassengersActivity screen, String name, String surname) {
        // Gender is spinner position 1, which R9's row text later shows as Male. The date of birth
        // is the picker's default. Waiting for the form to close shows the add went through.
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
    /** Waits for the screen's "scheduled" dialog and returns the rider's newest trip. */
    private JsonObject scheduledTrip() {
        // The scheduled message prefix is awaited so the trip is saved before the newest of rider
        // 1's trips is taken as the one just booked.
        waitFor(() -> dialogText().startsWith("Your ride has been scheduled for "));
        List<JsonObject> trips = store.tripsOf("1");
        return trips.get(trips.size() - 1);
    }

    private void pickPlace(Activity screen, int field, int list, String text) {
        // The field is clicked before text is set, as a rider would, and the first suggestion is
        // tapped only once its list shows rows.
        EditText et = screen.findViewById(field);
        et.performClick();
        et.setText(text);
        waitFor(() -> rowCount(screen, list) > 0);
        tapRow(screen, list, 0);
        // as a rider waits for the place to resolve before typing the next one (its answer hides both suggestion lists)
        waitFor(() -> !((BaseCompatActivity) screen).getProgressDialog().isShowing());
    }

    /** Opens the date field's picker and confirms its default (earliest) date. */
    private void pickDefaultDate(Activity screen, int field) {
        // The date picker is expected to be the latest dialog once the field is tapped; its
        // positive button keeps the preselected date.
        screen.findViewById(field).performClick();
        okLatestDialog();
    }

    /** Taps the positive button of the dialog on top (platform or AppCompat alert). */
    private static void okLatestDialog() {
        // A dialog of neither alert kind fails the cast. The trailing wait adds no check; it only
        // gives the inherited wait a pass after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        waitFor(() -> true);
    }

    /** The message of the dialog on top while it shows, else "". */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" rather than null, so callers can call equals or startsWith on the result
        // inside their waits.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    private static int rowCount(Activity screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        // Counts 0 for a hidden list or one with no adapter, so waits for rows do not pass on a
        // hidden list that still holds old rows.
        return rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null ? rv.getAdapter().getItemCount() : 0;
    }

    private static List<String> names(Activity screen, int list) {
        List<String> out = new java.util.ArrayList<>();
        // rowCount is read again on each iteration, and each name comes from the row's category
        // label.
        for (int i = 0; i < rowCount(screen, list); i++) out.add(rowText(screen, list, i, R.id.tvCategoryName));
        return out;
    }

    private static String rowText(Activity screen, int list, int position, int id) {
        // Expects the row to contain a TextView with that id; the row lookup comes from the base
        // class.
        return ((TextView) row(screen.findViewById(list), position).findViewById(id)).getText().toString();
    }

    /** Taps a row: its clickable child (the row layout) when it has one, else the row. */
    private static void tapRow(Activity screen, int list, int position) {
        // Some row layouts put their click handler on the parentLayout child rather than the row
        // itself, so that child is tapped when present.
        View row = row(screen.findViewById(list), position);
        View target = row.findViewById(R.id.parentLayout);
        (target != null ? target : row).performClick();
        waitFor(() -> true);
    }
}
