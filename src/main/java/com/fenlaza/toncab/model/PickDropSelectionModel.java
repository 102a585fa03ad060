package com.fenlaza.toncab.model;

import com.google.android.gms.maps.model.LatLng;
import com.fenlaza.toncab.model.mapHelper.RouteNew;

/**
 * The pickup and drop the rider has chosen, shared by the booking screens through Controller,
 * with the shortest route found between them.
 */
public class PickDropSelectionModel {
    public boolean isPickUpSelected;
    public boolean isDropSelected;
    public boolean isPickUpDetailsEntered;
    public boolean isRideSharing;
    public String pickUpAddress;
    public String dropAddress;
    public String pickUpAddressDetails;
    public LatLng pickUpLatLng;
    public LatLng dropUpLatLng;
    private RouteNew shortestRoute;
    private boolean isPickUpSearching = true;

    public PickDropSelectionModel() {
    }

    /**
     * A copy of the pickup side only; no drop and no route.
     */
    public PickDropSelectionModel(boolean isPickUpSelected, boolean isPickUpDetailsEntered, String pickUpAddress, String pickUpAddressDetails, LatLng pickUpLatLng) {
        this.isPickUpSelected = isPickUpSelected;
        this.isPickUpDetailsEntered = isPickUpDetailsEntered;
        this.pickUpAddress = pickUpAddress;
        this.pickUpAddressDetails = pickUpAddressDetails;
        this.pickUpLatLng = pickUpLatLng;
    }

    public void setPickData(boolean isSelected, String address, LatLng latLng) {
        isPickUpSelected = isSelected;
        pickUpAddress = address;
        pickUpLatLng = latLng;
    }

    public void setDropData(boolean isSelected, String address, LatLng latLng) {
        isDropSelected = isSelected;
        dropAddress = address;
        dropUpLatLng = latLng;
    }

    /**
     * Null clears the route.
     */
    public void setRoutePolyline(RouteNew route) {
        shortestRoute = route;
    }

    public RouteNew getShortestRoute() {
        return shortestRoute;
    }

    /**
     * True when a route with a polyline is stored.
     */
    public boolean isShortestRouteAvailable() {
        return shortestRoute != null && !shortestRoute.getPolyline().isEmpty();
    }

    public void clearPickAndDropInfo() {
        setPickData(false, null, null);
        setDropData(false, null, null);
        isPickUpDetailsEntered = false;
        pickUpAddressDetails = null;
        isRideSharing = false;
        shortestRoute = null;
    }

    /**
     * Sent as is_share: "1" or "0".
     */
    public String getIsRideSharing() {
        return isRideSharing ? "1" : "0";
    }

    public void setPickUpSearching(boolean pickUpSearching) {
        isPickUpSearching = pickUpSearching;
    }

    public boolean isPickUpSearching() {
        return isPickUpSearching;
    }
}
