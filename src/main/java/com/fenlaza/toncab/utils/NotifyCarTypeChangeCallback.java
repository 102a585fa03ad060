/*
 * Callback passing a changed car type id to a listener.
 */
package com.fenlaza.toncab.utils;

public interface NotifyCarTypeChangeCallback {
    public void notifyCarTypeChange(int carTypeId);
}
