package com.fenlaza.toncab.utils.custom.toggle.interfaces;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when the toggle view is clicked, and changes.
 */
public interface OnStateChangedListener {
    /**
     * Called when the toggle view is toggled.
     *
     * @param view   The view that has been clicked.
     * @param status The changed state of the toggle view.
     */
    void onStateChanged(View view, int status);
}
