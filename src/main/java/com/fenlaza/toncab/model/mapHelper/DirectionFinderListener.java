/*
 * Callbacks for direction lookups, namely a start notice and route results with or without a
 * caller index, plus location and provider status updates.
 */
package com.fenlaza.toncab.model.mapHelper;

import android.location.Location;
import android.os.Bundle;

public interface DirectionFinderListener {
    void onDirectionFinderStart();

    void onDirectionFinderSuccess(RouteNew route);

    void onDirectionFinderSuccess(RouteNew route, int index);

    void onLocationChanged(Location location);

    void onStatusChanged(String provider, int status, Bundle extras);

    void onProviderEnabled(String provider);

    void onProviderDisabled(String provider);
}
