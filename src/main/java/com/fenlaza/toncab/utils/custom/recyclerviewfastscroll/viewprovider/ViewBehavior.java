package com.fenlaza.toncab.utils.custom.recyclerviewfastscroll.viewprovider;

/**
 * Hooks the fast scroller calls so a view can react to the handle being grabbed or released, and
 * to scrolls starting or stopping.
 */
public interface ViewBehavior {

    /**
     * Called when handle is active grabbed
     */
    void onHandleGrabbed();

    /**
     * Called when handle is inactive grabbed
     */
    void onHandleReleased();

    /**
     * Called when scrolling is started, originating from the fastscroller
     */
    void onScrollStarted();

    /**
     * Called when scrolling is stopped, originating from the fastscroller
     */
    void onScrollFinished();
}
