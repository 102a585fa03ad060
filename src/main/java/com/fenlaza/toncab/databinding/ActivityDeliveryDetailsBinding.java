/*
 * Binds the views of the activity_delivery_details layout to typed final fields, with a
 * ConstraintLayout as root, so screen code can use them without its own ID lookups. Construction
 * goes either through inflate, which inflates the layout and passes the resulting root to bind, or
 * through bind on a root inflated elsewhere. bind resolves each required child by ID in a fixed
 * order and turns the included payment popup into a nested TripPaymentPopupBinding. Only when all
 * of them are found does it call the private constructor. The first missing view aborts binding
 * with a NullPointerException whose message carries that view's resource name, so a partial
 * binding is never returned.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

/**
 * Every field is final and set once in the constructor, and bind only constructs an instance after
 * each lookup returned a non-null view, so no field of a returned binding is null.
 */
public final class ActivityDeliveryDetailsBinding implements ViewBinding {
    /**
     * A CardView from the layout, stored as is; the binding only holds the reference and sets none
     * of its content.
     */
    public final CardView addressDetails;
    public final BTextView btnCall;
    public final BTextView btnCancel;
    public final BTextView btnChat;
    public final ImageView callIcon;
    public final ImageView chatIcon;
    public final BTextView confirmDelivery;
    public final BTextView costValue;
    public final LinearLayout deliveryCommon;
    /**
     * Stored only as a RecyclerView reference; no adapter or layout manager is set here, so the
     * screen code must configure it before items appear.
     */
    public final RecyclerView deliveryList;
    public final BTextView driverNameDelivery;
    public final LinearLayout driverProfileLayout;
    public final LinearLayout layoutContactDriver;
    public final LinearLayout layoutDetails;
    public final LinearLayout layoutInternetError1;
    public final BTextView pickupNameDelivery;
    public final ImageView recancel;
    public final RelativeLayout rlCall;
    public final RelativeLayout rlChat;
    /**
     * Private and returned only through getRoot; typed ConstraintLayout because bind casts the
     * root it is given to that class.
     */
    private final ConstraintLayout rootView;
    public final BTextView senderNameDelivery;
    public final BTextView serviceNameDelivery;
    public final BTextView textView14;
    /**
     * The field name is spelled as the layout ID tooolbar, and bind looks it up with
     * R.id.tooolbar.
     */
    public final RelativeLayout tooolbar;
    /**
     * A nested binding rather than a View; its own children are reached through this object, not
     * through fields of this class.
     */
    public final TripPaymentPopupBinding tripPaymentPopupIncludeId;
    public final BTextView tvCategoryLabel;
    public final BTextView tvDriverNameLabel;
    public final BTextView tvPickupdeliveryLabel;
    public final BTextView tvSenderNameLabel;

    /**
     * Arguments arrive in the same order that bind passes them; many parameters share a type
     * (BTextView, LinearLayout, ImageView, RelativeLayout), so reordering parameters without
     * reordering the call in bind would compile and silently assign views to the wrong fields, for
     * example btnCall and btnCancel.
     */
    private ActivityDeliveryDetailsBinding(ConstraintLayout rootView, CardView addressDetails, BTextView btnCall, BTextView btnCancel, BTextView btnChat, ImageView callIcon, ImageView chatIcon, BTextView confirmDelivery, BTextView costValue, LinearLayout deliveryCommon, RecyclerView deliveryList, BTextView driverNameDelivery, LinearLayout driverProfileLayout, LinearLayout layoutContactDriver, LinearLayout layoutDetails, LinearLayout layoutInternetError1, BTextView pickupNameDelivery, ImageView recancel, RelativeLayout rlCall, RelativeLayout rlChat, BTextView senderNameDelivery, BTextView serviceNameDelivery, BTextView textView14, RelativeLayout tooolbar, TripPaymentPopupBinding tripPaymentPopupIncludeId, BTextView tvCategoryLabel, BTextView tvDriverNameLabel, BTextView tvPickupdeliveryLabel, BTextView tvSenderNameLabel) {
        this.rootView = rootView;
        this.addressDetails = addressDetails;
        this.btnCall = btnCall;
        this.btnCancel = btnCancel;
        this.btnChat = btnChat;
        this.callIcon = callIcon;
        this.chatIcon = chatIcon;
        this.confirmDelivery = confirmDelivery;
        this.costValue = costValue;
        this.deliveryCommon = deliveryCommon;
        this.deliveryList = deliveryList;
        this.driverNameDelivery = driverNameDelivery;
        this.driverProfileLayout = driverProfileLayout;
        this.layoutContactDriver = layoutContactDriver;
        this.layoutDetails = layoutDetails;
        this.layoutInternetError1 = layoutInternetError1;
        this.pickupNameDelivery = pickupNameDelivery;
        this.recancel = recancel;
        this.rlCall = rlCall;
        this.rlChat = rlChat;
        this.senderNameDelivery = senderNameDelivery;
        this.serviceNameDelivery = serviceNameDelivery;
        this.textView14 = textView14;
        this.tooolbar = tooolbar;
        this.tripPaymentPopupIncludeId = tripPaymentPopupIncludeId;
        this.tvCategoryLabel = tvCategoryLabel;
        this.tvDriverNameLabel = tvDriverNameLabel;
        this.tvPickupdeliveryLabel = tvPickupdeliveryLabel;
        this.tvSenderNameLabel = tvSenderNameLabel;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDeliveryDetailsBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the root then carries no
        // layout params from a parent, and the addView branch in the other overload never runs.
        return inflate(inflater, null, false);
    }

    public static ActivityDeliveryDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot always false, because inflating with true would return the
        // parent instead of the layout root and bind would then search from the wrong view;
        // attachment is handled below instead.
        View root = inflater.inflate(R.layout.activity_delivery_details, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires a non-null parent; with a null
            // parent this call throws before any binding happens.
            parent.addView(root);
        }
        // Binds after any attachment, so a binding failure here leaves the inflated view already
        // added to the parent.
        return bind(root);
    }

    public static ActivityDeliveryDetailsBinding bind(View rootView) {
        // id is set before every lookup and is not reset on success, so at any failure it holds
        // exactly the ID whose lookup returned null, which is what the final exception reports.
        int id = R.id.address_details;
        // ViewBindings.findChildViewById searches the descendants of rootView for the ID and
        // returns null when none matches; the cast then assumes the found view is of the declared
        // class.
        CardView addressDetails = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (addressDetails != null) {
            id = R.id.btnCall;
            BTextView btnCall = (BTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCall != null) {
                id = R.id.btnCancel;
                BTextView btnCancel = (BTextView) ViewBindings.findChildViewById(rootView, id);
                if (btnCancel != null) {
                    id = R.id.btnChat;
                    BTextView btnChat = (BTextView) ViewBindings.findChildViewById(rootView, id);
                    if (btnChat != null) {
                        id = R.id.call_icon;
                        ImageView callIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (callIcon != null) {
                            id = R.id.chat_icon;
                            ImageView chatIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (chatIcon != null) {
                                id = R.id.confirm_delivery;
                                BTextView confirmDelivery = (BTextView) ViewBindings.findChildViewById(rootView, id);
                                if (confirmDelivery != null) {
                                    id = R.id.cost_value;
                                    BTextView costValue = (BTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (costValue != null) {
                                        id = R.id.delivery_common;
                                        LinearLayout deliveryCommon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (deliveryCommon != null) {
                                            id = R.id.deliveryList;
                                            // Nesting continues in the same pattern: each
                                            // successful lookup opens the next if, so the order of
                                            // these checks fixes which missing view is reported
                                            // when several are absent, namely the first one in
                                            // this sequence.
                                            RecyclerView deliveryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (deliveryList != null) {
                                                id = R.id.driver_name_delivery;
                                                BTextView driverNameDelivery = (BTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (driverNameDelivery != null) {
                                                    id = R.id.driver_profile_layout;
                                                    LinearLayout driverProfileLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (driverProfileLayout != null) {
                                                        id = R.id.layoutContactDriver;
                                                        LinearLayout layoutContactDriver = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutContactDriver != null) {
                                                            id = R.id.layoutDetails;
                                                            LinearLayout layoutDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (layoutDetails != null) {
                                                                // The same layoutInternetError1 ID is looked up here
                                                                // as in the delivery layout binding, but it is
                                                                // searched for only inside this layout's root, so
                                                                // each binding finds its own view.
                                                                id = R.id.layoutInternetError1;
                                                                LinearLayout layoutInternetError1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (layoutInternetError1 != null) {
                                                                    id = R.id.pickup_name_delivery;
                                                                    BTextView pickupNameDelivery = (BTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (pickupNameDelivery != null) {
                                                                        id = R.id.recancel;
                                                                        ImageView recancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (recancel != null) {
                                                                            id = R.id.rl_call;
                                                                            RelativeLayout rlCall = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (rlCall != null) {
                                                                                id = R.id.rl_chat;
                                                                                RelativeLayout rlChat = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (rlChat != null) {
                                                                                    id = R.id.sender_name_delivery;
                                                                                    BTextView senderNameDelivery = (BTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (senderNameDelivery != null) {
                                                                                        id = R.id.service_name_delivery;
                                                                                        BTextView serviceNameDelivery = (BTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (serviceNameDelivery != null) {
                                                                                            id = R.id.textView14;
                                                                                            BTextView textView14 = (BTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textView14 != null) {
                                                                                                id = R.id.tooolbar;
                                                                                                RelativeLayout tooolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                View tripPaymentPopupRoot;
                                                                                                // Two checks share one condition through
                                                                                                // short-circuit evaluation: if tooolbar is null, id
                                                                                                // keeps R.id.tooolbar and the error names it; only
                                                                                                // when tooolbar is found is id switched to
                                                                                                // trip_payment_popup_include_id and the include
                                                                                                // searched for, so a missing include is reported
                                                                                                // under its own ID.
                                                                                                if (tooolbar != null && (tripPaymentPopupRoot = ViewBindings.findChildViewById(rootView, (id = R.id.trip_payment_popup_include_id))) != null) {
                                                                                                    // The include root is found as a plain View and
                                                                                                    // handed to TripPaymentPopupBinding.bind; whatever
                                                                                                    // that call returns or throws for the popup's own
                                                                                                    // children happens before the remaining label
                                                                                                    // lookups below.
                                                                                                    TripPaymentPopupBinding tripPaymentPopupIncludeId = TripPaymentPopupBinding.bind(tripPaymentPopupRoot);
                                                                                                    id = R.id.tvCategoryLabel;
                                                                                                    BTextView tvCategoryLabel = (BTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvCategoryLabel != null) {
                                                                                                        id = R.id.tvDriverNameLabel;
                                                                                                        BTextView tvDriverNameLabel = (BTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvDriverNameLabel != null) {
                                                                                                            id = R.id.tvPickupdeliveryLabel;
                                                                                                            BTextView tvPickupdeliveryLabel = (BTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvPickupdeliveryLabel != null) {
                                                                                                                id = R.id.tvSenderNameLabel;
                                                                                                                BTextView tvSenderNameLabel = (BTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvSenderNameLabel != null) {
                                                                                                                    // Reached only after every lookup above succeeded;
                                                                                                                    // the cast to ConstraintLayout throws
                                                                                                                    // ClassCastException if the layout's root element is
                                                                                                                    // some other view class.
                                                                                                                    return new ActivityDeliveryDetailsBinding((ConstraintLayout) rootView, addressDetails, btnCall, btnCancel, btnChat, callIcon, chatIcon, confirmDelivery, costValue, deliveryCommon, deliveryList, driverNameDelivery, driverProfileLayout, layoutContactDriver, layoutDetails, layoutInternetError1, pickupNameDelivery, recancel, rlCall, rlChat, senderNameDelivery, serviceNameDelivery, textView14, tooolbar, tripPaymentPopupIncludeId, tvCategoryLabel, tvDriverNameLabel, tvPickupdeliveryLabel, tvSenderNameLabel);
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
                }
            }
        }
        // Reached when any lookup returned null; getResourceName converts the remembered ID into a
        // package:type/entry name, so if rl_chat is missing the message ends in id/rl_chat, which
        // points straight at the view to restore in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
