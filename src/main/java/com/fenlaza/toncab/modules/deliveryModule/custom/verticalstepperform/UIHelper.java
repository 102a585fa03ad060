/*
 * Static helpers that show or hide a view through its ViewPropertyAnimator, with an optional alpha
 * fade. Each returns early when the view is already in the target state.
 */
package com.fenlaza.toncab.modules.deliveryModule.custom.verticalstepperform;

import android.view.View;

/**
 * Shows or hides a step's view, fading it when animations are asked for.
 */
public class UIHelper {

    public static void slideDownIfNecessary(View view, boolean animate) {
        // Cancelling first stops a running fade-out, whose end action would otherwise set the view
        // GONE after it was shown again. An already visible view is just made fully opaque.
        view.animate().cancel();
        if (view.getVisibility() == View.VISIBLE) {
            view.setAlpha(1f);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (animate) {
            view.setAlpha(0f);
            view.animate().alpha(1f).start();
        }
    }

    public static void slideUpIfNecessary(View view, boolean animate) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (animate) {
            // The end action hides the view and restores full alpha, so a later show without
            // animation is opaque.
            view.animate().alpha(0f).withEndAction(() -> {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }).start();
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
