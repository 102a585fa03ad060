package com.fenlaza.toncab.modules.recurringModule;

import com.fenlaza.toncab.modules.recurringModule.model.TripType;

/**
 * Callback for the recurrence type chosen in the trip-type list.
 */
public interface TripTypeChangeListener {
    void onTripTypeChange(TripType tripType);
}
