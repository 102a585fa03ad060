package com.fenlaza.toncab;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.fenlaza.toncab.activities.MainScreenActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.AppData;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.stub.BackendServer;
import com.fenlaza.toncab.stub.Store;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonObject;
import com.grepix.gikit.GIKit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Jobs past the start run just behind the licence check: the backend stand-in is up, and the bootstrap data
 * that the splash would load after the check is handed to the app through Controller's own setters.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    /** The rider seeded in the backend stand-in's data file. */
    protected static final String RIDER_PHONE = "670000001", RIDER_PASSWORD = "secret1";

    /** WebService's kit, which holds the app's request queue. */
    private static final Field KIT;

    static {
        try {
            KIT = WebService.class.getDeclaredField("giKit");
            KIT.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    protected BackendServer server;
    protected Store store;
    protected Controller controller;

    @Before
    public void startBackend() throws ReflectiveOperationException {
        // statics as a fresh process has them (Robolectric keeps them from one test to the next)
        Field hub = LocalBroadcastManager.class.getDeclaredField("mInstance");
        hub.setAccessible(true);
        hub.set(null, null);
        Field inFront = Controller.class.getDeclaredField("isActive");
        inFront.setAccessible(true);
        inFront.set(null, false);
        MainScreenActivity.isActivityOpened = false; // no home screen left resumed
        Field userHolder = AppData.class.getDeclaredField("instance"); // read again from the new application's preferences
        userHolder.setAccessible(true);
        userHolder.set(null, null);
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true); // no snackbar of an earlier test's screen still waits to be dismissed
        snackbars.set(null, null);
        // the app's notification tones have something to play
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Android starts the manifest's FirebaseInitProvider with the app; Robolectric starts no providers.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.fenlaza.toncab.firebaseinitprovider");
        server = BackendServer.start();
        store = server.store();
        controller = Controller.getInstance();
    }

    @After
    public void stopBackend() throws ReflectiveOperationException {
        // a fresh process has no request queue yet: the next test's app builds its own
        if (KIT.get(null) != null) {
            appQueue().cancelAll(request -> true);
            appQueue().stop();
            KIT.set(null, null);
        }
        server.stop();
    }

    /** The app's requests from now on that have not finished. */
    protected static Set<Request<?>> pendingRequests() {
        Set<Request<?>> pending = ConcurrentHashMap.newKeySet();
        appQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.add(request);
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.remove(request);
        });
        return pending;
    }

    /** A sheet open while its screen is rebuilt from the state it saved (a rotation, a process restore): the new screen closes it. */
    protected static void rebuiltScreenClosesSheet(FragmentActivity screen, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(tag + " is open", screen.getSupportFragmentManager().findFragmentByTag(tag));
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, state);
        FragmentActivity again = Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /** The Volley queue that every request of the app goes through (once the app has sent one). */
    protected static RequestQueue appQueue() {
        try {
            return ((GIKit) KIT.get(null)).getQueue();
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** What the splash stores after the licence check: localisations, constants, settings, cities, languages. */
    protected void bootstrap() {
        controller.setLocalizeData(server.call("localisationapi/getlocalisations", new HashMap<>()).get("response").toString());
        JsonObject all = server.call("commonapi/getallinone", new HashMap<>()).getAsJsonObject("response");
        controller.setConstantsList(all.get("Constant").toString());
        controller.setSettingsList(all.get("Setting").toString());
        controller.setCities(all.get("City").toString());
        controller.setLocalizeLang(all.get("Language").toString());
    }

    /** Bootstraps and signs the seeded rider in as the sign-in screens leave it: the user saved in Controller. */
    protected User signIn() {
        bootstrap();
        Map<String, String> p = new HashMap<>();
        p.put("u_phone", RIDER_PHONE);
        p.put("c_code", store.userWithPhone(RIDER_PHONE).get("c_code").getAsString());
        p.put("u_password", RIDER_PASSWORD);
        User user = User.parse(server.call("userapi/phlogin", p).toString());
        controller.saveLoggedUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds, while the backend answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in, opens the booking screen as the home's ride tile does, and picks pickup and drop through the search fields. */
    protected MainScreenActivity pickAkwaToBonamoussadi() {
        signIn();
        MainScreenActivity screen = Robolectric.buildActivity(MainScreenActivity.class,
                new Intent(controller, MainScreenActivity.class).putExtra("loaded_info", " ")).setup().get();
        shadowOf(screen).clearNextStartedActivities(); // the permission requests of BaseActivity
        search(screen, R.id.msa_ed_pickup, "Akwa");
        waitFor(() -> controller.getPickDropSelectionModelObserver().isPickUpSelected);
        search(screen, R.id.msa_ed_drop, "Bonamou");
        waitFor(() -> controller.getPickDropSelectionModelObserver().isDropSelected);
        waitFor(() -> screen.findViewById(R.id.rvCategories) != null && !categoryRows(screen).isEmpty() && !categoryRows(screen).get(0).contains("---"));
        return screen;
    }

    /** Types into a search field of the booking screen, lets the 1 s debounce pass, and taps the first suggestion. */
    private static void search(MainScreenActivity screen, int field, String text) {
        ListView list = screen.findViewById(R.id.searchResultLV);
        list.setAdapter(null);
        ((EditText) screen.findViewById(field)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    /** Each category row of the booking screen as the list shows it, "name | fare". */
    protected static List<String> categoryRows(MainScreenActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.rvCategories);
        List<String> rows = new ArrayList<>();
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            rows.add(text(row, R.id.tv_car_category_name) + " | " + text(row, R.id.tv_car_category_price));
        }
        return rows;
    }

    protected static void chooseCategory(MainScreenActivity screen, int position) {
        row(screen.findViewById(R.id.rvCategories), position).findViewById(R.id.parentLayout).performClick();
    }

    // ---- views ----

    /** Scrolls a list to one row and lays it out, as the screen would show it. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text a view shows ("" when the id names no text view). */
    protected static String text(View root, int id) {
        View v = root.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Types into a field: an EditText, or the EditText of a TextInputLayout. */
    protected static void type(View root, int id, String value) {
        View v = root.findViewById(id);
        (v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : (EditText) v).setText(value);
    }

    /** Types into an empty field key by key at its cursor, as a keyboard does. */
    protected static void typeKeys(View root, int id, String keys) {
        EditText field = ((TextInputLayout) root.findViewById(id)).getEditText();
        for (char key : keys.toCharArray()) field.getText().insert(Math.max(0, field.getSelectionStart()), String.valueOf(key));
    }

    protected static void type(Activity activity, int id, String value) {
        type(activity.getWindow().getDecorView(), id, value);
    }
}
