/*
 * Binds the views of the activity_delivery layout to typed final fields, so callers reach them
 * without repeated ID lookups. Callers get an instance from inflate, which inflates the layout and
 * hands its root to bind, or they call bind directly on a root that is already inflated. bind
 * looks up each required child by ID in a fixed order and wraps the included payment popup in its
 * own TripPaymentPopupBinding. It then passes every reference to the private constructor. The
 * first ID that cannot be found stops the process with a NullPointerException naming that
 * resource.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivityDeliveryBinding implements ViewBinding {
    public final BTextView addMoreDelivery;
    public final ImageView back;
    public final CheckBox cbReceiver;
    public final CheckBox cbSender;
    public final BTextView confirmDelivery;
    public final LinearLayout deliveryLayout;
    public final RelativeLayout headerLayout;
    public final LinearLayout layoutInternetError1;
    public final ScrollView parentScrollLayout;
    /**
     * Kept private and exposed only through getRoot; it is typed RelativeLayout because bind casts
     * the passed root to that type.
     */
    private final RelativeLayout rootView;
    public final BTextView textView14;
    public final BTextView totalAmount;
    public final TripPaymentPopupBinding tripPaymentPopupIncludeId;
    public final BTextView tvPaidBy;

    /**
     * Parameter order must match the argument list in bind exactly; several parameters share the
     * BTextView type, so a swap would still compile but would bind the wrong view to a field.
     */
    private ActivityDeliveryBinding(RelativeLayout rootView, BTextView addMoreDelivery, ImageView back, CheckBox cbReceiver, CheckBox cbSender, BTextView confirmDelivery, LinearLayout deliveryLayout, RelativeLayout headerLayout, LinearLayout layoutInternetError1, ScrollView parentScrollLayout, BTextView textView14, BTextView totalAmount, TripPaymentPopupBinding tripPaymentPopupIncludeId, BTextView tvPaidBy) {
        this.rootView = rootView;
        this.addMoreDelivery = addMoreDelivery;
        this.back = back;
        this.cbReceiver = cbReceiver;
        this.cbSender = cbSender;
        this.confirmDelivery = confirmDelivery;
        this.deliveryLayout = deliveryLayout;
        this.headerLayout = headerLayout;
        this.layoutInternetError1 = layoutInternetError1;
        this.parentScrollLayout = parentScrollLayout;
        this.textView14 = textView14;
        this.totalAmount = totalAmount;
        this.tripPaymentPopupIncludeId = tripPaymentPopupIncludeId;
        this.tvPaidBy = tvPaidBy;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDeliveryBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root gets no layout params from a parent
        // and the addView branch is skipped.
        return inflate(inflater, null, false);
    }

    public static ActivityDeliveryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so that the returned View is the layout's own
        // root rather than the parent, then attaches by hand so bind still receives the layout
        // root; calling with attachToParent true and a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_delivery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDeliveryBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null, id still holds the
        // ID that failed and the exception at the end names it.
        int id = R.id.add_more_Delivery;
        BTextView addMoreDelivery = (BTextView) ViewBindings.findChildViewById(rootView, id);
        if (addMoreDelivery != null) {
            id = R.id.back;
            ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (back != null) {
                id = R.id.cbReceiver;
                CheckBox cbReceiver = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                if (cbReceiver != null) {
                    id = R.id.cbSender;
                    CheckBox cbSender = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                    if (cbSender != null) {
                        id = R.id.confirm_delivery;
                        BTextView confirmDelivery = (BTextView) ViewBindings.findChildViewById(rootView, id);
                        if (confirmDelivery != null) {
                            id = R.id.deliveryLayout;
                            LinearLayout deliveryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (deliveryLayout != null) {
                                id = R.id.header_layout;
                                RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (headerLayout != null) {
                                    id = R.id.layoutInternetError1;
                                    LinearLayout layoutInternetError1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (layoutInternetError1 != null) {
                                        id = R.id.parentScrollLayout;
                                        ScrollView parentScrollLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                        if (parentScrollLayout != null) {
                                            id = R.id.textView14;
                                            BTextView textView14 = (BTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textView14 != null) {
                                                id = R.id.total_amount;
                                                BTextView totalAmount = (BTextView) ViewBindings.findChildViewById(rootView, id);
                                                View tripPaymentPopupRoot;
                                                // Relies on short-circuit evaluation: if totalAmount
                                                // is null, id is never reassigned and the error
                                                // names total_amount; only when totalAmount is found
                                                // is id set to trip_payment_popup_include_id, so a
                                                // missing include is reported under its own name.
                                                if (totalAmount != null && (tripPaymentPopupRoot = ViewBindings.findChildViewById(rootView, (id = R.id.trip_payment_popup_include_id))) != null) {
                                                    // The include is found as a plain View, and its root
                                                    // is handed to TripPaymentPopupBinding.bind; the
                                                    // nested binding that results is what the field
                                                    // stores.
                                                    TripPaymentPopupBinding tripPaymentPopupIncludeId = TripPaymentPopupBinding.bind(tripPaymentPopupRoot);
                                                    id = R.id.tvPaidBy;
                                                    BTextView tvPaidBy = (BTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvPaidBy != null) {
                                                        // Reached only when every lookup succeeded; the cast
                                                        // throws ClassCastException if the layout root is
                                                        // not a RelativeLayout.
                                                        return new ActivityDeliveryBinding((RelativeLayout) rootView, addMoreDelivery, back, cbReceiver, cbSender, confirmDelivery, deliveryLayout, headerLayout, layoutInternetError1, parentScrollLayout, textView14, totalAmount, tripPaymentPopupIncludeId, tvPaidBy);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; getResourceName turns the remembered ID into
        // a package:type/entry string, so a missing cbSender gives a message ending in
        // id/cbSender.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
