package com.fenlaza.toncab.tmpmainscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.FragmentRouteNavigation;
import com.fenlaza.toncab.activities.MainScreenActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.model.User;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.fenlaza.toncab.utils.custom"}, shadows = {MainScreenSmokeTmpTest.ShadowBtn.class})
public class MainScreenFlowTmpTest {
    static final List<String> hits = new ArrayList<>();
    static String tripStatus = "request";

    static String answer(String path) {
        if (path.contains("geocode")) return "{\"status\":\"OK\",\"results\":[{\"formatted_address\":\"Pickup Street 1\",\"geometry\":{\"location\":{\"lat\":4.05,\"lng\":9.7}}}]}";
        if (path.contains("directions")) return "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"distance\":{\"text\":\"5 km\",\"value\":5000},\"duration\":{\"text\":\"10 mins\",\"value\":600}}],\"overview_polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC\"}}]}";
        String body;
        if (path.contains("getcategories")) body = "{\"response\":[{\"category_id\":\"1\",\"cat_name\":\"Mini\",\"sort_order\":\"1\",\"is_visible\":\"1\",\"radius_json\":null}]}";
        else if (path.contains("estimatetripfare")) body = "{\"response\":{\"1\":{\"trip_pay_amount\":\"12.5\",\"trip_pay_amount_wo_share_promo\":\"12.5\",\"trip_promo_amt\":\"0\",\"tax_amt\":\"1\",\"trip_base_fare\":\"10\"}}}";
        else if (path.contains("getnearbydriverlistsver1")) body = "{\"response\":[{\"driver_id\":\"3\",\"category_id\":\"1\",\"d_lat\":\"4.051\",\"d_lng\":\"9.701\",\"d_device_type\":\"Android\",\"d_device_token\":\"tok\",\"is_evn\":\"0\"}]}";
        else if (path.contains("tripapi/save")) body = "{\"response\":{\"trip_id\":\"77\",\"trip_status\":\"request\",\"category_id\":\"1\",\"city_id\":\"1\",\"trip_scheduled_pick_lat\":\"4.05\",\"trip_scheduled_pick_lng\":\"9.7\"}}";
        else if (path.contains("gettrips")) body = "{\"response\":{\"trip_id\":\"77\",\"trip_status\":\"" + tripStatus + "\",\"category_id\":\"1\",\"city_id\":\"1\",\"otp\":\"4321\",\"Driver\":{\"driver_id\":\"3\",\"d_name\":\"Joe\",\"d_rating\":\"4\"}}}";
        else if (path.contains("validatepromos")) body = "{\"response\":{\"promo_id\":\"5\",\"promo_code\":\"SAVE\",\"promo_value\":\"2\"}}";
        else body = "{\"response\":true}";
        return "{\"res\":\"" + Controller.encryptText(body) + "\"}";
    }

    @Test
    public void rideNowToRouteNavigation() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String p = ex.getRequestURI().toString();
            synchronized (hits) { hits.add(p); }
            byte[] b = answer(p).getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(b); }
        });
        server.start();
        System.setProperty("toncab.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Controller c = Controller.getInstance();
            c.setConstantsList("[{\"ckey\":\"driver_radius\",\"cvalue\":\"5,10\"},{\"ckey\":\"gkey\",\"cvalue\":\"k\"}]");
            c.setCities("[{\"city_id\":\"1\",\"city_name\":\"Douala\",\"city_cur\":\"XAF\",\"city_pay_options\":\"cash\"}]");
            c.saveLoggedUser(new com.google.gson.Gson().fromJson("{\"user_id\":\"9\",\"api_key\":\"ak\",\"u_phone\":\"123\",\"u_email\":\"a@b.c\",\"city_id\":\"1\"}", User.class));
            MainScreenActivity a = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
            Location l = new Location("");
            l.setLatitude(4.05); l.setLongitude(9.7);
            a.onLocationChanged(l);
            settle();
            System.out.println("pickup=" + c.getPickDropSelectionModelObserver().pickUpAddress);
            c.getPickDropSelectionModelObserver().setDropData(true, "Drop Road", new com.google.android.gms.maps.model.LatLng(4.1, 9.8));
            java.lang.reflect.Field f = MainScreenActivity.class.getDeclaredField("searchingHelper");
            f.setAccessible(true);
            ((com.fenlaza.toncab.utils.MainScreenSearchingHelper) f.get(a)).manageUiAfterSearching();
            settle();
            System.out.println("confirm=" + ((android.widget.TextView) a.findViewById(R.id.tv_confirm_booking)).getText());
            ((android.widget.EditText) a.findViewById(R.id.fare_et_promocode)).setText("SAVE");
            a.findViewById(R.id.fare_apply_promo).performClick();
            settle();
            System.out.println("coupon=" + ((android.widget.TextView) a.findViewById(R.id.applyCoupon)).getText());
            a.findViewById(R.id.picup_button).performClick();
            assertEquals(View.VISIBLE, a.findViewById(R.id.layout_confirm_booking).getVisibility());
            a.findViewById(R.id.tv_confirm_booking).performClick();
            settle();
            assertEquals(View.VISIBLE, a.findViewById(R.id.trip_progress_layout).getVisibility());
            assertEquals("request", c.pref.getTripStatus());
            a.findViewById(R.id.cancel_trip).performClick();
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("cancel dialog=" + (d != null && d.isShowing()));
            d.dismiss();
            tripStatus = "accept";
            Map<String, String> push = new HashMap<>();
            push.put("trip_id", "77"); push.put("trip_status", "accept");
            c.setRemoteMessageData(push);
            CentralisedBroadcastManager.INSTANCE.sendBroadcast(new Intent("some_custom_id"));
            settle();
            Intent next = shadowOf(a).getNextStartedActivity();
            System.out.println("next=" + next + " hits=" + hits);
            assertEquals(FragmentRouteNavigation.class.getName(), next.getComponent().getClassName());
            FragmentRouteNavigation frn = Robolectric.buildActivity(FragmentRouteNavigation.class).setup().get();
            settle();
            System.out.println("otp=" + ((android.widget.TextView) frn.findViewById(R.id.trip_otp)).getText());
            tripStatus = "completed";
            shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS);
            settle();
            System.out.println("frn next=" + shadowOf(frn).getNextStartedActivity());
        } finally {
            server.stop(0);
        }
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
    }
}
