package com.fenlaza.toncab.utils.custom.materialbanner;

/**
 * Contract for a banner that can be dismissed now or after a delay in milliseconds. The nested
 * listeners report dismiss, show and clicks on the banner.
 */
public interface BannerInterface {

    /**
     * Dismiss this Banner
     */
    void dismiss();

    /**
     * Dismiss this Banner delayed
     *
     * @param millis The time to delay
     */
    void dismiss(long millis);

    /**
     * Callback interface for a banner dismiss event
     */
    interface OnDismissListener {
        /**
         * The banner was dismissed
         */
        void onDismiss();
    }

    /**
     * Callback interface for a banner show event
     */
    interface OnShowListener {
        /**
         * The banner was shown
         */
        void onShow();
    }

    /**
     * Callback interface for a clickable area
     */
    interface OnClickListener {
        /**
         * The view was clicked.
         *
         * @param banner The Banner that handles the click
         */
        void onClick(BannerInterface banner);
    }
}
