package com.fenlaza.toncab.modules.recurringModule;

import com.fenlaza.toncab.modules.recurringModule.model.Passenger;

/**
 * Row callbacks of the passengers list: a toggle in selection mode, a plain tap otherwise.
 */
public interface PassengerSelectionListener {
    void onPassengerSelected(Passenger passenger);

    void onPassengerClicked(Passenger passenger);
}
