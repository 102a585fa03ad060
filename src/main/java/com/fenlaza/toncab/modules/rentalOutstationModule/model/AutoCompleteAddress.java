/*
 * Pairs a place autocomplete result with a flag that marks it as the pickup address or not; both
 * are fixed at construction and only read afterward.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule.model;

import com.fenlaza.toncab.model.mapHelper.model.PlaceAutoComplete;

public class AutoCompleteAddress {
    private final PlaceAutoComplete address;
    private final boolean isPickup;

    public AutoCompleteAddress(PlaceAutoComplete address, boolean isPickup) {
        this.address = address;
        this.isPickup = isPickup;
    }

    public PlaceAutoComplete getAddress() {
        return address;
    }

    public boolean isPickup() {
        return isPickup;
    }
}
