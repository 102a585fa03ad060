/*
 * Wraps an inflated picked-up prompt layout, fills its title and two buttons with localized text,
 * and wires their clicks. Yes and No each hide the layout and then forward to the registered
 * ClientPickedUpCallback, while the close icon only hides it. The root layout's visibility is the
 * only state: show, hide and isShowing all read or write it.
 */
package com.fenlaza.toncab.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.fenlaza.toncab.databinding.PickedUpLayoutBinding;
import com.fenlaza.toncab.utils.Localizer;

public class ClientPickedUpView {
    private final PickedUpLayoutBinding pickedUpLayoutBinding;
    private final Context context;
    private ClientPickedUpCallback callback;

    public ClientPickedUpView(Context context, PickedUpLayoutBinding pickedUpLayoutBinding) {
        this.pickedUpLayoutBinding = pickedUpLayoutBinding;
        // Returning true for every touch on the layout keeps taps from passing through to views
        // behind it while it is shown.
        this.pickedUpLayoutBinding
                .pickedUpLayoutId
                .setOnTouchListener(
                        new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
        this.context = context;
        init();
    }

    /**
     * Register a callback to be invoked while some events occurred
     *
     * @param callback CallBack
     */
    public void setClientPickedUpCallback(ClientPickedUpCallback callback) {
        // Replaces any earlier callback. It must be set before Yes or No is tapped, because those
        // handlers call it without a null check.
        this.callback = callback;
    }

    /**
     * Hide the picked up layout from the view
     */
    public void hide() {
        this.pickedUpLayoutBinding
                .pickedUpLayoutId
                .setVisibility(View.GONE);
    }

    /**
     * Shows the picked up layout in the view
     */
    public void show() {
        this.pickedUpLayoutBinding
                .pickedUpLayoutId
                .setVisibility(View.VISIBLE);
    }

    /**
     * Get the status
     *
     * @return pickedup View status
     */
    public boolean isShowing() {
        return this.pickedUpLayoutBinding
                .pickedUpLayoutId
                .getVisibility() == View.VISIBLE;
    }

    /**
     * Init function where the View elements are initialize
     */
    private void init() {


        this.pickedUpLayoutBinding.tvClientPickedUp
                .setText(Localizer.getLocalizerString("Please select?"));

        this.pickedUpLayoutBinding.btnYes
                .setText(Localizer.getLocalizerString("k_r8_s3_add_stp"));
        this
                .pickedUpLayoutBinding
                .btnYes
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hiding before the callback runs lets the callback show this view again
                        // without that being undone.
                        hide();
                        callback.onYesButtonClicked();
                    }
                });

        this.pickedUpLayoutBinding.btnNo
                .setText(Localizer.getLocalizerString("k_r8_s3_chng_dstntn"));

        this.pickedUpLayoutBinding.btnNo
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hide();
                        callback.onNoButtonClicked();
                    }
                });

        this.pickedUpLayoutBinding
                .ivClose
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Close dismisses the prompt without notifying the callback, so neither
                        // answer is reported.
                        hide();
                    }
                });



    }


    /**
     * Implemented by the host to react to the user's answer, with one method called per button
     * tap.
     */
    public interface ClientPickedUpCallback {
        void onNoButtonClicked();

        void onYesButtonClicked();
    }
}
