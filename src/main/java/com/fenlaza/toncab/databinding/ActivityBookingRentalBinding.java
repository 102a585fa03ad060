/*
 * Binds the layout R.layout.activity_booking_rental to typed fields, so callers reach its views
 * without repeated lookups. Either inflate overload inflates the layout and hands its top view to
 * bind. bind finds each required view by id, wraps the three included sections in their own
 * binding objects, and only then calls the private constructor. If a view is absent, bind stops at
 * the first one in its lookup order and throws a NullPointerException naming that id, so a
 * returned binding never holds a null field. getRoot returns the same top view that bind received.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BEditText;
import com.fenlaza.toncab.utils.custom.BTextView;

/**
 * Holds one final reference per required view, each assigned once in the constructor; none is null
 * because bind refuses any layout that lacks one.
 */
public final class ActivityBookingRentalBinding implements ViewBinding {
    /**
     * Top view of the layout, kept private and reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BButton btnContinue;

    @NonNull
    public final BEditText etPickupAddress;

    @NonNull
    public final BTextView etTripDate;

    @NonNull
    public final LinearLayout layoutCategory;

    @NonNull
    public final LinearLayout layoutInternetError1;

    @NonNull
    public final LinearLayout layoutPackage;

    @NonNull
    public final RelativeLayout layoutPickupAddress;

    @NonNull
    public final RelativeLayout layoutTripDate;

    @NonNull
    public final ImageView msaIvPickupSearch;

    @NonNull
    public final ImageButton notiBack;

    @NonNull
    public final ScrollView parentScrollLayout;

    /**
     * Holds a binding of an included layout rather than a view: bind finds the include's top view
     * by id and wraps it with PayModeLayoutRentalOutstationBinding.bind, so the inner views are
     * reached through this object.
     */
    @NonNull
    public final PayModeLayoutRentalOutstationBinding payModeLayoutIncludeId;

    /**
     * Follows the same include pattern as payModeLayoutIncludeId, wrapping that include's top view
     * with PromoLayoutRentalOutstationBinding.bind.
     */
    @NonNull
    public final PromoLayoutRentalOutstationBinding promoLayoutIncludeId;

    @NonNull
    public final RecyclerView rvCategories;

    @NonNull
    public final RecyclerView rvPackages;

    @NonNull
    public final RecyclerView rvPickupAddress;

    /**
     * Typed only as View, so any widget class carrying this id satisfies bind.
     */
    @NonNull
    public final View seprator;

    @NonNull
    public final BTextView textView14;

    @NonNull
    public final RelativeLayout topLayout;

    /**
     * A third included layout, wrapped the same way by LayoutTripTypesBinding.bind.
     */
    @NonNull
    public final LayoutTripTypesBinding tripTypesIncludeId;

    @NonNull
    public final BTextView tvCategoryLable;

    @NonNull
    public final BTextView tvFareNote;

    @NonNull
    public final BTextView tvPackageLable;

    @NonNull
    public final BTextView tvPickupAddress;

    @NonNull
    public final BTextView tvTripDateLabel;

    /**
     * Only bind calls this, after every lookup has succeeded; it stores references without checks,
     * so the non-null contract rests entirely on bind.
     */
    private ActivityBookingRentalBinding(@NonNull ConstraintLayout rootView, @NonNull BButton btnContinue,
            @NonNull BEditText etPickupAddress, @NonNull BTextView etTripDate,
            @NonNull LinearLayout layoutCategory, @NonNull LinearLayout layoutInternetError1,
            @NonNull LinearLayout layoutPackage, @NonNull RelativeLayout layoutPickupAddress,
            @NonNull RelativeLayout layoutTripDate, @NonNull ImageView msaIvPickupSearch,
            @NonNull ImageButton notiBack, @NonNull ScrollView parentScrollLayout,
            @NonNull PayModeLayoutRentalOutstationBinding payModeLayoutIncludeId,
            @NonNull PromoLayoutRentalOutstationBinding promoLayoutIncludeId,
            @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvPackages,
            @NonNull RecyclerView rvPickupAddress, @NonNull View seprator,
            @NonNull BTextView textView14, @NonNull RelativeLayout topLayout,
            @NonNull LayoutTripTypesBinding tripTypesIncludeId, @NonNull BTextView tvCategoryLable,
            @NonNull BTextView tvFareNote, @NonNull BTextView tvPackageLable,
            @NonNull BTextView tvPickupAddress, @NonNull BTextView tvTripDateLabel) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.etPickupAddress = etPickupAddress;
        this.etTripDate = etTripDate;
        this.layoutCategory = layoutCategory;
        this.layoutInternetError1 = layoutInternetError1;
        this.layoutPackage = layoutPackage;
        this.layoutPickupAddress = layoutPickupAddress;
        this.layoutTripDate = layoutTripDate;
        this.msaIvPickupSearch = msaIvPickupSearch;
        this.notiBack = notiBack;
        this.parentScrollLayout = parentScrollLayout;
        this.payModeLayoutIncludeId = payModeLayoutIncludeId;
        this.promoLayoutIncludeId = promoLayoutIncludeId;
        this.rvCategories = rvCategories;
        this.rvPackages = rvPackages;
        this.rvPickupAddress = rvPickupAddress;
        this.seprator = seprator;
        this.textView14 = textView14;
        this.topLayout = topLayout;
        this.tripTypesIncludeId = tripTypesIncludeId;
        this.tvCategoryLable = tvCategoryLable;
        this.tvFareNote = tvFareNote;
        this.tvPackageLable = tvPackageLable;
        this.tvPickupAddress = tvPickupAddress;
        this.tvTripDateLabel = tvTripDateLabel;
    }

    /**
     * Narrows ViewBinding's return type to ConstraintLayout through a covariant override, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no LayoutParams from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityBookingRentalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to shape LayoutParams during inflation and for the optional addView
     * afterwards.
     */
    @NonNull
    public static ActivityBookingRentalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: LayoutInflater would otherwise return the parent
        // instead of the layout's top view, and bind needs the latter to cast it to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_booking_rental, parent, false);
        // Attaching happens here, after inflation, so the returned binding stays rooted at the
        // inflated view; when attachToParent is false the caller adds the view itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be called directly on any view tree with the same ids, for example one inflated
     * elsewhere.
     */
    @NonNull
    public static ActivityBookingRentalBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // The lookups run in the order below and stop at the first failure, so views after it are
        // never searched; reaching the return means all twenty-five succeeded.
        missingId: {
            // Setting id before each lookup is what makes the error name the right view; when
            // several views are missing, the lookup order decides which id is reported.
            id = R.id.btnContinue;
            // findChildViewById searches beneath the root and returns null when nothing matches;
            // the assignment casts the result implicitly, so a view of another class with this id
            // throws ClassCastException.
            BButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.etPickupAddress;
            BEditText etPickupAddress = ViewBindings.findChildViewById(rootView, id);
            if (etPickupAddress == null) {
                break missingId;
            }

            id = R.id.etTripDate;
            BTextView etTripDate = ViewBindings.findChildViewById(rootView, id);
            if (etTripDate == null) {
                break missingId;
            }

            id = R.id.layoutCategory;
            LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
            if (layoutCategory == null) {
                break missingId;
            }

            id = R.id.layoutInternetError1;
            LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInternetError1 == null) {
                break missingId;
            }

            id = R.id.layoutPackage;
            LinearLayout layoutPackage = ViewBindings.findChildViewById(rootView, id);
            if (layoutPackage == null) {
                break missingId;
            }

            id = R.id.layoutPickupAddress;
            RelativeLayout layoutPickupAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutPickupAddress == null) {
                break missingId;
            }

            id = R.id.layoutTripDate;
            RelativeLayout layoutTripDate = ViewBindings.findChildViewById(rootView, id);
            if (layoutTripDate == null) {
                break missingId;
            }

            id = R.id.msa_iv_pickup_search;
            ImageView msaIvPickupSearch = ViewBindings.findChildViewById(rootView, id);
            if (msaIvPickupSearch == null) {
                break missingId;
            }

            id = R.id.noti_Back;
            ImageButton notiBack = ViewBindings.findChildViewById(rootView, id);
            if (notiBack == null) {
                break missingId;
            }

            id = R.id.parentScrollLayout;
            ScrollView parentScrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentScrollLayout == null) {
                break missingId;
            }

            id = R.id.pay_mode_layout_include_id;
            // Looked up as a plain View because only the include's top view carries this id; the
            // typed child binding is built from it on the next step.
            View payModeLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (payModeLayoutIncludeId == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates out of this method before the
            // remaining lookups run.
            PayModeLayoutRentalOutstationBinding binding_payModeLayoutIncludeId = PayModeLayoutRentalOutstationBinding.bind(payModeLayoutIncludeId);

            id = R.id.promo_layout_include_id;
            View promoLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (promoLayoutIncludeId == null) {
                break missingId;
            }
            PromoLayoutRentalOutstationBinding binding_promoLayoutIncludeId = PromoLayoutRentalOutstationBinding.bind(promoLayoutIncludeId);

            id = R.id.rvCategories;
            RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
            if (rvCategories == null) {
                break missingId;
            }

            id = R.id.rvPackages;
            RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
            if (rvPackages == null) {
                break missingId;
            }

            id = R.id.rvPickupAddress;
            RecyclerView rvPickupAddress = ViewBindings.findChildViewById(rootView, id);
            if (rvPickupAddress == null) {
                break missingId;
            }

            id = R.id.seprator;
            View seprator = ViewBindings.findChildViewById(rootView, id);
            if (seprator == null) {
                break missingId;
            }

            id = R.id.textView14;
            BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.top_layout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.trip_types_include_id;
            View tripTypesIncludeId = ViewBindings.findChildViewById(rootView, id);
            if (tripTypesIncludeId == null) {
                break missingId;
            }
            LayoutTripTypesBinding binding_tripTypesIncludeId = LayoutTripTypesBinding.bind(tripTypesIncludeId);

            id = R.id.tvCategoryLable;
            BTextView tvCategoryLable = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryLable == null) {
                break missingId;
            }

            id = R.id.tvFareNote;
            BTextView tvFareNote = ViewBindings.findChildViewById(rootView, id);
            if (tvFareNote == null) {
                break missingId;
            }

            id = R.id.tvPackageLable;
            BTextView tvPackageLable = ViewBindings.findChildViewById(rootView, id);
            if (tvPackageLable == null) {
                break missingId;
            }

            id = R.id.tvPickupAddress;
            BTextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvPickupAddress == null) {
                break missingId;
            }

            // This is the last lookup; if it succeeds, control falls through to the constructor
            // call.
            id = R.id.tvTripDateLabel;
            BTextView tvTripDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTripDateLabel == null) {
                break missingId;
            }

            // Reached only when no break fired; rootView is cast only here, so a root that is not
            // a ConstraintLayout throws ClassCastException even when every child was found.
            return new ActivityBookingRentalBinding((ConstraintLayout) rootView, btnContinue,
                    etPickupAddress, etTripDate, layoutCategory, layoutInternetError1,
                    layoutPackage, layoutPickupAddress, layoutTripDate, msaIvPickupSearch,
                    notiBack, parentScrollLayout, binding_payModeLayoutIncludeId,
                    binding_promoLayoutIncludeId, rvCategories, rvPackages, rvPickupAddress,
                    seprator, textView14, topLayout, binding_tripTypesIncludeId, tvCategoryLable,
                    tvFareNote, tvPackageLable, tvPickupAddress, tvTripDateLabel);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name, so a missing etTripDate gives a message ending in
        // id/etTripDate.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
