/*
 * Forwards a click to onDebouncedClick only when at least the minimum interval has passed since
 * the last forwarded click. The default interval is one second.
 */
package com.fenlaza.toncab.utils;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores further taps within the debounce time. */
public abstract class DebouncedOnClickListener implements View.OnClickListener {
    private static final long DEFAULT_DEBOUNCE_MILLIS = 1000;
    private final long minimumIntervalMillis;
    private long lastClickTime;

    public DebouncedOnClickListener() {
        this(DEFAULT_DEBOUNCE_MILLIS);
    }

    public DebouncedOnClickListener(long minimumIntervalMillis) {
        this.minimumIntervalMillis = minimumIntervalMillis;
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        // uptimeMillis is monotonic, so changing the wall clock cannot shift the window.
        long now = SystemClock.uptimeMillis();
        // A lastClickTime of zero marks the first click. With 1000 ms, a tap at 5000 passes, one
        // at 5600 is dropped, and one at 6000 passes. Dropped taps do not restart the window.
        if (lastClickTime != 0 && now - lastClickTime < minimumIntervalMillis)
            return;
        lastClickTime = now;
        onDebouncedClick(v);
    }
}
