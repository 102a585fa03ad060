/*
 * Bridges the payment capture result to MainScreenActivity for a scheduled ride. The booking
 * inputs are fixed at construction; a success forwards them with the payment string, and an error
 * only shows a toast.
 */
package com.fenlaza.toncab.activities;

import android.widget.Toast;

import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.model.PickDropSelectionModel;
import com.fenlaza.toncab.modules.paymentModule.MainScreenBaseCaptureActivity;

/** Places the ride-later request once the payment capture has succeeded. */
class RideLaterCaptureListener implements MainScreenBaseCaptureActivity.CaptureListener {

    /**
     * These inputs are captured when capture starts, so later changes on the screen do not affect
     * the request that follows.
     */
    final MainScreenActivity activity;
    final PickDropSelectionModel pickDropModel;
    final Driver favDriver;
    final CategoryActor categoryActor;

    RideLaterCaptureListener(MainScreenActivity activity, PickDropSelectionModel pickDropModel, Driver favDriver, CategoryActor categoryActor) {
        this.activity = activity;
        this.pickDropModel = pickDropModel;
        this.favDriver = favDriver;
        this.categoryActor = categoryActor;
    }

    @Override
    public void onError(String msg) {
        // Nothing on the activity is reset here, and no request is sent.
        Toast.makeText(activity, msg + " "  , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String payment) {

        // The payment string from the capture is passed on unchanged as the last argument.
        activity.callRideLaterApi(pickDropModel, favDriver, categoryActor,payment);
    }
}
