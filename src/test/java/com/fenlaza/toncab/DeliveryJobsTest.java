package com.fenlaza.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryActivity;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryBookingActivity;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryDetailsActivity;
import com.fenlaza.toncab.modules.deliveryModule.SearchAddress;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Delivery jobs D1-D5: booking, recipients and drops, details, payment, image and tracker. */
public class DeliveryJobsTest extends JobTestBase {

    @Before
    public void locationAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void D1_pickupResolvesCityAndDeliveryCategoriesThenContinueOpensRecipients() {
        signIn();
        DeliveryBookingActivity booking = openBooking();
        RecyclerView categories = booking.findViewById(R.id.rvCategories);
        assertEquals(View.VISIBLE, booking.findViewById(R.id.layoutCategory).getVisibility());
        assertEquals("Moto", rowText(categories, 0, R.id.tvCategoryName));

        Intent next = chooseCategoryAndContinue(booking, 0);
        assertEquals(DeliveryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("city_id"));
        assertEquals("1", ((CategoryActor) next.getSerializableExtra("category")).getCategory_id());
        assertNotNull(next.getStringExtra("scheduledDate"));
    }


    @Test
    public void D2_twoRecipientsWithDropsAndImagesAreBookedAsOneDelivery() {
        signIn();
        DeliveryActivity delivery = openRecipients();
        fillRecipient(delivery, 0, "670000002", null, "Bonanjo", "Documents");
        assertEquals("Ama", text(drop(delivery, 0), R.id.etName).split(" ")[0]);
        delivery.findViewById(R.id.add_more_Delivery).performClick();
        fillRecipient(delivery, 1, "699000111", null, "Bonapriso", "Cake");
        // a recipient form with no name is refused: nothing is booked
        delivery.findViewById(R.id.confirm_delivery).performClick();
        assertNotNull(((EditText) drop(delivery, 1).findViewById(R.id.etName)).getError());
        assertEquals(0, store.mtrips.size());

        ((EditText) drop(delivery, 1).findViewById(R.id.etName)).setText("Paul");
        delivery.findViewById(R.id.confirm_delivery).performClick();
        Intent details = started(delivery, DeliveryDetailsActivity.class);
        List<JsonObject> drops = store.tripsOf("1");
        assertEquals(2, drops.size());
        assertEquals(details.getStringExtra("trip_id"), drops.get(0).get("trip_id").getAsString());
        assertEquals("2", drops.get(0).get("receiver_id").getAsString());
        assertEquals("Paul", drops.get(1).getAsJsonObject("Receiver").get("u_fname").getAsString());
        assertTrue(drops.get(1).get("trip_to_loc").getAsString().contains("Rue Njo Njo"));
        assertEquals("1", drops.get(0).get("is_prepaid").getAsString());
        assertEquals(2, store.images.size());
        assertTrue(delivery.isFinishing());
    }

    // ---- the user's steps ----

    /** Home's Delivery tile: the screen opens, the rider types the pickup and picks the first suggestion. */
    private DeliveryBookingActivity openBooking() {
        DeliveryBookingActivity.isActivityOpened = true;
        DeliveryBookingActivity booking = Robolectric.buildActivity(DeliveryBookingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryBookingActivity.class)).setup().get();
        EditText pickup = booking.findViewById(R.id.etPickupAddress);
        pickup.performClick();
        pickup.setText("Akwa");
        RecyclerView suggestions = booking.findViewById(R.id.rvPickupAddress);
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter().getItemCount() > 0);
        row(suggestions, 0).performClick();
        RecyclerView categories = booking.findViewById(R.id.rvCategories);
        waitFor(() -> categories.getAdapter().getItemCount() > 0);
        return booking;
    }

    private Intent chooseCategoryAndContinue(DeliveryBookingActivity booking, int position) {
        RecyclerView categories = booking.findViewById(R.id.rvCategories);
        row(categories, position).findViewById(R.id.parentLayout).performClick();
        booking.findViewById(R.id.btnContinue).performClick();
        return shadowOf(booking).getNextStartedActivity();
    }


    /** D1 up to Continue, then the recipients screen as Continue starts it. */
    private DeliveryActivity openRecipients() {
        Intent next = chooseCategoryAndContinue(openBooking(), 0);
        return Robolectric.buildActivity(DeliveryActivity.class, next).setup().get();
    }

    /** One drop: recipient's phone (and name when given), destination searched by name, description, a camera photo. */
    private void fillRecipient(DeliveryActivity delivery, int index, String phone, String name, String destination, String notes) {
        View form = drop(delivery, index);
        ((EditText) form.findViewById(R.id.etMobile)).setText(phone);
        if (name != null) ((EditText) form.findViewById(R.id.etName)).setText(name);
        else if (store.userWithPhone(phone) != null) waitFor(() -> !text(form, R.id.etName).isEmpty());
        ((EditText) form.findViewById(R.id.etDescription)).setText(notes);

        form.findViewById(R.id.etDestination).performClick();
        Intent search = shadowOf(delivery).getNextStartedActivity();
        SearchAddress searchAddress = Robolectric.buildActivity(SearchAddress.class, search).setup().get();
        ((EditText) searchAddress.findViewById(R.id.msa_ed_pickup)).setText(destination);
        idleFor(1000);
        ListView results = searchAddress.findViewById(R.id.searchResultLV);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        results.performItemClick(null, 0, 0);
        waitFor(searchAddress::isFinishing);
        shadowOf(delivery).receiveResult(search, shadowOf(searchAddress).getResultCode(), shadowOf(searchAddress).getResultIntent());
        waitFor(() -> !text(form, R.id.distanceView).isEmpty() && !text(form, R.id.tvPriceValue).trim().endsWith(" 0"));

        form.findViewById(R.id.deliveryImageView).performClick();
        androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(delivery).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(delivery).receiveResult(camera, Activity.RESULT_OK, shot);
        idleFor(0);
    }

    /** The next screen the activity starts, once it does (a system screen it asks for on the way is passed over). */
    private static Intent started(Activity activity, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
                else System.out.println("passed over: " + i + " " + i.getExtras());
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View drop(DeliveryActivity delivery, int index) {
        return ((ViewGroup) delivery.findViewById(R.id.deliveryLayout)).getChildAt(index);
    }

    // ---- view helpers ----

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
