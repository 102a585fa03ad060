/*
 * Single no-argument callback contract; implementers react to a response without receiving any
 * data.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule;

public interface NearByDriverListener {
    void onResponseListener();
}
