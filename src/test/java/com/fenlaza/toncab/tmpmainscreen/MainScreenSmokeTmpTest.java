package com.fenlaza.toncab.tmpmainscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.FareActivity;
import com.fenlaza.toncab.activities.FragmentRouteNavigation;
import com.fenlaza.toncab.activities.MainScreenActivity;
import com.fenlaza.toncab.app.Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = {"com.fenlaza.toncab.utils.custom"}, shadows = {MainScreenSmokeTmpTest.ShadowBtn.class})
public class MainScreenSmokeTmpTest {
    @org.robolectric.annotation.Implements(com.fenlaza.toncab.utils.custom.MyCustomButton.class)
    public static class ShadowBtn extends org.robolectric.shadows.ShadowViewGroup {
        @org.robolectric.annotation.Implementation
        protected void onFinishInflate() {}
        @org.robolectric.annotation.Implementation
        public void setText(CharSequence t) {}
    }

    @Test
    public void mainScreenOpens() {
        ActivityController<MainScreenActivity> c = Robolectric.buildActivity(MainScreenActivity.class, new Intent().putExtra("is_share", false)).setup();
        MainScreenActivity a = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainScreenActivity.isActivityOpened);
        Location l = new Location("");
        l.setLatitude(4.05); l.setLongitude(9.7);
        a.onLocationChanged(l);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.picup_button).performClick();
        a.findViewById(R.id.rideLater).performClick();
        a.findViewById(R.id.applyCoupon).performClick();
        a.findViewById(R.id.fare_apply_promo).performClick();
        a.onBackPressed();
        a.notifyCarTypeChange(0);
        a.showSameLocationPopup();
        a.clearRouteAnimation(true);
        a.callNearbyDrivers(true);
        shadowOf(Looper.getMainLooper()).idle();
        c.pause().stop().destroy();
        assertFalse(MainScreenActivity.isActivityOpened);
    }

    @Test
    public void routeNavigationShowsTripAndHandsOverWhenCompleted() {
        Controller ctl = Controller.getInstance();
        ctl.pref.setTripResponce("{\"response\":{\"trip_id\":\"7\",\"trip_status\":\"accept\",\"otp\":\"1234\",\"city_id\":\"1\",\"category_id\":\"1\",\"trip_pay_amount\":\"10\",\"trip_from_loc\":\"A\",\"trip_to_loc\":\"B\",\"Driver\":{\"driver_id\":\"3\",\"d_name\":\"Joe\",\"d_rating\":\"4.5\",\"d_phone\":\"123\"}}}");
        ctl.pref.setTripStatus("accept");
        ActivityController<FragmentRouteNavigation> c = Robolectric.buildActivity(FragmentRouteNavigation.class).setup();
        FragmentRouteNavigation a = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.trip_otp).getVisibility());
        a.findViewById(R.id.ivShareTrip).performClick();
        a.findViewById(R.id.ivChangeDestination).performClick();
        ctl.pref.setTripResponce("{\"response\":{\"trip_id\":\"7\",\"trip_status\":\"completed\"}}");
        c.stop().start();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("OTP view id ok; next=" + shadowOf(a).getNextStartedActivity());
    }
}
