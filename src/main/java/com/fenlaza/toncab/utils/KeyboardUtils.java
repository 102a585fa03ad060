/*
 * Infers soft-keyboard visibility on each global layout pass of the activity's root view. The part
 * of the root's height outside the visible window frame is converted to dp and counts as a
 * keyboard when it exceeds 100 dp. The listener is called on the first layout and afterwards only
 * when that guess changes.
 */
package com.fenlaza.toncab.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Tells a listener when the soft keyboard opens or closes, judged from the window's visible height. */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final float MIN_KEYBOARD_HEIGHT_DP = 100;
    private final View rootView;
    private final SoftKeyboardToggleListener callback;
    private final float density;
    /**
     * This is null before the first layout, so the first pass always reports.
     */
    private Boolean prevVisible = null;

    private KeyboardUtils(Activity activity, SoftKeyboardToggleListener listener) {
        callback = listener;
        rootView = activity.findViewById(android.R.id.content).getRootView();
        density = activity.getResources().getDisplayMetrics().density;
        // The view-tree observer keeps a reference to this instance, so it goes on reporting while
        // that view tree lives.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        // The observer keeps the new instance alive, so nothing needs to hold the returned object.
        new KeyboardUtils(activity, listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // Example: a 2000 px root, a 1200 px visible frame and density 2.5 give 800 / 2.5 = 320
        // dp, above 100, so the keyboard counts as visible.
        float hiddenDp = (rootView.getRootView().getHeight() - (visible.bottom - visible.top)) / density;
        boolean isVisible = hiddenDp > MIN_KEYBOARD_HEIGHT_DP;
        if (prevVisible == null || isVisible != prevVisible) {
            prevVisible = isVisible;
            callback.onToggleSoftKeyboard(isVisible);
        }
    }

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }
}
