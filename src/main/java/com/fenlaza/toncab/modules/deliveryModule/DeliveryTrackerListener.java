package com.fenlaza.toncab.modules.deliveryModule;

import com.fenlaza.toncab.model.TripHistory;

/**
 * Called when a delivery row is tapped, to open that delivery's tracker.
 */
public interface DeliveryTrackerListener {
    void onDeliveryClickListener(TripHistory tripHistory);
}
