/*
 * Bridges the payment capture result to MainScreenActivity for an immediate ride. It holds the
 * drivers, pickup and drop model, category, route and route flag given at construction. A success
 * forwards them with the payment string to callRideNowApi; an error clears the activity's
 * isCalling flag and shows the message.
 */
package com.fenlaza.toncab.activities;

import android.widget.Toast;

import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.PickDropSelectionModel;
import com.fenlaza.toncab.model.mapHelper.RouteNew;
import com.fenlaza.toncab.modules.paymentModule.MainScreenBaseCaptureActivity;

import java.util.List;

/** Places the ride-now request once the payment capture has succeeded. */
class RideNowCaptureListener implements MainScreenBaseCaptureActivity.CaptureListener {

    final MainScreenActivity activity;
    /**
     * This is a raw List, so its element type is not checked here; it goes to callRideNowApi
     * exactly as received.
     */
    final List drivers;
    final PickDropSelectionModel pickDropModel;
    final CategoryActor categoryActor;
    final RouteNew route;
    /**
     * This flag is forwarded as given, separately from route, which may be set or not
     * independently of it.
     */
    final boolean isRouteAvailable;

    RideNowCaptureListener(MainScreenActivity activity, List drivers, PickDropSelectionModel pickDropModel, CategoryActor categoryActor, RouteNew route, boolean isRouteAvailable) {
        this.activity = activity;
        this.drivers = drivers;
        this.pickDropModel = pickDropModel;
        this.categoryActor = categoryActor;
        this.route = route;
        this.isRouteAvailable = isRouteAvailable;
    }

    @Override
    public void onError(String msg) {
        // The flag is cleared before the toast, so the activity no longer sees a call in progress
        // after a failed capture. On success it is left as is.
        activity.isCalling = false;
        Toast.makeText(activity, msg + " ", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String payment) {
        // The payment string is appended unchanged after the stored arguments.
        activity.callRideNowApi(drivers, pickDropModel, categoryActor, route, isRouteAvailable, payment);
    }

}
