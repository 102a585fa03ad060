/*
 * Binds the views of the recurring-booking activity layout to typed, final fields, so callers
 * reach each widget without doing their own lookups. A caller can use one of the inflate methods,
 * which create the layout and pass the new root to bind. A caller can also pass an already
 * inflated root straight to bind. bind looks up every required id under that root in a fixed order
 * and wraps the included promo layout in its own binding. It builds the instance only when every
 * lookup succeeds; otherwise it throws and names the first id it could not find.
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

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BEditText;
import com.fenlaza.toncab.utils.custom.BTextView;

/**
 * Immutable holder: every field is assigned once in the private constructor, so instances come
 * only from bind, either directly or through inflate.
 */
public final class ActivityBookingRecurringBinding implements ViewBinding {
    /**
     * Root of the whole layout, kept private and exposed through getRoot; bind casts the view it
     * receives to this type before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public view field is non-null once an instance exists, because bind refuses to
     * construct one if any lookup returns null, so callers need no null checks on these fields.
     */
    @NonNull
    public final BButton btnContinue;
    @NonNull
    public final BEditText etAddDetails;
    @NonNull
    public final BEditText etDropAddress;
    @NonNull
    public final BEditText etPickupAddress;
    @NonNull
    public final BTextView etTripDate;
    @NonNull
    public final BTextView etTripEndDate;
    @NonNull
    public final BTextView etTripTime;
    @NonNull
    public final ImageView ivPayMethod;
    @NonNull
    public final RelativeLayout layoutAddDetails;
    @NonNull
    public final LinearLayout layoutCategory;
    @NonNull
    public final RelativeLayout layoutDropAddress;
    /**
     * Declared as ConstraintLayout, unlike the RelativeLayout trip rows, because bind looks it up
     * under that type; changing this view's class in the layout means changing it here, in the
     * constructor and in bind together.
     */
    @NonNull
    public final ConstraintLayout layoutEndDate;
    @NonNull
    public final LinearLayout layoutInternetError1;
    @NonNull
    public final LinearLayout layoutPassengers;
    @NonNull
    public final ConstraintLayout layoutPayMethod;
    @NonNull
    public final RelativeLayout layoutPickupAddress;
    @NonNull
    public final RelativeLayout layoutTripDate;
    @NonNull
    public final RelativeLayout layoutTripEndDate;
    @NonNull
    public final RelativeLayout layoutTripTime;
    @NonNull
    public final ImageView msaIvDropSearch;
    @NonNull
    public final ImageView msaIvPickupSearch;
    @NonNull
    public final ImageButton notiBack;
    @NonNull
    public final ScrollView parentScrollLayout;
    /**
     * Not a view but a nested binding over the included promo layout, so that layout's children
     * are reached through this object's own fields.
     */
    @NonNull
    public final PromoLayoutRentalOutstationBinding promoLayoutIncludeId;
    @NonNull
    public final RecyclerView rvCategories;
    @NonNull
    public final RecyclerView rvDropAddress;
    @NonNull
    public final RecyclerView rvPickupAddress;
    @NonNull
    public final RecyclerView rvTripType;
    @NonNull
    public final RecyclerView rvWeekDays;
    /**
     * Typed as a plain View because nothing more specific is used for it; only its presence in the
     * layout is required.
     */
    @NonNull
    public final View seprator;
    @NonNull
    public final BTextView textView14;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final BTextView tvAddDetailsLabel;
    @NonNull
    public final BTextView tvCategoryLable;
    @NonNull
    public final BTextView tvDropAddress;
    @NonNull
    public final BTextView tvPassengers;
    @NonNull
    public final MaterialTextView tvPayMethod;
    @NonNull
    public final BTextView tvPickupAddress;
    @NonNull
    public final BTextView tvTripDateLabel;
    @NonNull
    public final BTextView tvTripEndDateLabel;
    @NonNull
    public final BTextView tvTripTimeLabel;
    @NonNull
    public final BTextView tvWeekDaysLabel;

    /**
     * Private so that construction always passes through bind's checks. The parameter order must
     * match the argument order at bind's single call. Many parameters share a type, such as the
     * BTextView and RecyclerView groups, so swapping two of them would still compile but would
     * wire the wrong view to a field.
     */
    private ActivityBookingRecurringBinding(@NonNull ConstraintLayout rootView,
            @NonNull BButton btnContinue, @NonNull BEditText etAddDetails, @NonNull BEditText etDropAddress,
            @NonNull BEditText etPickupAddress, @NonNull BTextView etTripDate, @NonNull BTextView etTripEndDate,
            @NonNull BTextView etTripTime, @NonNull ImageView ivPayMethod,
            @NonNull RelativeLayout layoutAddDetails, @NonNull LinearLayout layoutCategory,
            @NonNull RelativeLayout layoutDropAddress, @NonNull ConstraintLayout layoutEndDate,
            @NonNull LinearLayout layoutInternetError1, @NonNull LinearLayout layoutPassengers,
            @NonNull ConstraintLayout layoutPayMethod, @NonNull RelativeLayout layoutPickupAddress,
            @NonNull RelativeLayout layoutTripDate, @NonNull RelativeLayout layoutTripEndDate,
            @NonNull RelativeLayout layoutTripTime, @NonNull ImageView msaIvDropSearch,
            @NonNull ImageView msaIvPickupSearch, @NonNull ImageButton notiBack,
            @NonNull ScrollView parentScrollLayout,
            @NonNull PromoLayoutRentalOutstationBinding promoLayoutIncludeId,
            @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvDropAddress,
            @NonNull RecyclerView rvPickupAddress, @NonNull RecyclerView rvTripType,
            @NonNull RecyclerView rvWeekDays, @NonNull View seprator, @NonNull BTextView textView14,
            @NonNull RelativeLayout topLayout, @NonNull BTextView tvAddDetailsLabel,
            @NonNull BTextView tvCategoryLable, @NonNull BTextView tvDropAddress,
            @NonNull BTextView tvPassengers, @NonNull MaterialTextView tvPayMethod,
            @NonNull BTextView tvPickupAddress, @NonNull BTextView tvTripDateLabel,
            @NonNull BTextView tvTripEndDateLabel, @NonNull BTextView tvTripTimeLabel,
            @NonNull BTextView tvWeekDaysLabel) {
        // Plain reference copies with no validation; the non-null guarantee on every field comes
        // entirely from the checks in bind.
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.etAddDetails = etAddDetails;
        this.etDropAddress = etDropAddress;
        this.etPickupAddress = etPickupAddress;
        this.etTripDate = etTripDate;
        this.etTripEndDate = etTripEndDate;
        this.etTripTime = etTripTime;
        this.ivPayMethod = ivPayMethod;
        this.layoutAddDetails = layoutAddDetails;
        this.layoutCategory = layoutCategory;
        this.layoutDropAddress = layoutDropAddress;
        this.layoutEndDate = layoutEndDate;
        this.layoutInternetError1 = layoutInternetError1;
        this.layoutPassengers = layoutPassengers;
        this.layoutPayMethod = layoutPayMethod;
        this.layoutPickupAddress = layoutPickupAddress;
        this.layoutTripDate = layoutTripDate;
        this.layoutTripEndDate = layoutTripEndDate;
        this.layoutTripTime = layoutTripTime;
        this.msaIvDropSearch = msaIvDropSearch;
        this.msaIvPickupSearch = msaIvPickupSearch;
        this.notiBack = notiBack;
        this.parentScrollLayout = parentScrollLayout;
        this.promoLayoutIncludeId = promoLayoutIncludeId;
        this.rvCategories = rvCategories;
        this.rvDropAddress = rvDropAddress;
        this.rvPickupAddress = rvPickupAddress;
        this.rvTripType = rvTripType;
        this.rvWeekDays = rvWeekDays;
        this.seprator = seprator;
        this.textView14 = textView14;
        this.topLayout = topLayout;
        this.tvAddDetailsLabel = tvAddDetailsLabel;
        this.tvCategoryLable = tvCategoryLable;
        this.tvDropAddress = tvDropAddress;
        this.tvPassengers = tvPassengers;
        this.tvPayMethod = tvPayMethod;
        this.tvPickupAddress = tvPickupAddress;
        this.tvTripDateLabel = tvTripDateLabel;
        this.tvTripEndDateLabel = tvTripEndDateLabel;
        this.tvTripTimeLabel = tvTripTimeLabel;
        this.tvWeekDaysLabel = tvWeekDaysLabel;
    }

    /**
     * Returns the exact view that was passed to bind, which after inflate is the freshly inflated
     * layout root and never the parent it may have been added to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. Without a parent, the root's layout attributes
     * that need a parent are not resolved against one.
     */
    @NonNull
    public static ActivityBookingRecurringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and, if asked, adds it to parent; parent may be null only when
     * attachToParent is false.
     */
    @NonNull
    public static ActivityBookingRecurringBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false here even when attaching. The parent still supplies layout params for the
        // root, but the call returns the inflated root itself rather than the parent, which is
        // what bind needs to search children and to cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_booking_recurring, parent, false);
        // With attachToParent true and a null parent, this dereference throws NullPointerException
        // before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run against the new root, so a layout missing any required id fails here with
        // the exception from bind.
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a ConstraintLayout and which contains every required id
     * below that root; extra views without a matching field are ignored.
     */
    @NonNull
    public static ActivityBookingRecurringBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up so that, after a break, the error path knows
        // which one was missing.
        int id;
        // Labeled block used as a single failure exit: each failed lookup breaks out, skips the
        // constructor call and lands on the throw below. Lookups run top to bottom, so only the
        // first missing id is reported. For example, if both etDropAddress and tvPayMethod were
        // absent, the message would name only etDropAddress, because the lookups stop there.
        missingId: {
        id = R.id.btnContinue;
        // findChildViewById searches the root's descendants and returns null when none has this
        // id. The result type is inferred from the local variable, so a view of another class
        // under this id fails with ClassCastException at this assignment rather than yielding
        // null.
        BButton btnContinue = ViewBindings.findChildViewById(rootView, id);
        if (btnContinue == null) {
            break missingId;
        }

        id = R.id.etAddDetails;
        BEditText etAddDetails = ViewBindings.findChildViewById(rootView, id);
        if (etAddDetails == null) {
            break missingId;
        }

        id = R.id.etDropAddress;
        BEditText etDropAddress = ViewBindings.findChildViewById(rootView, id);
        if (etDropAddress == null) {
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

        id = R.id.etTripEndDate;
        BTextView etTripEndDate = ViewBindings.findChildViewById(rootView, id);
        if (etTripEndDate == null) {
            break missingId;
        }

        id = R.id.etTripTime;
        BTextView etTripTime = ViewBindings.findChildViewById(rootView, id);
        if (etTripTime == null) {
            break missingId;
        }

        id = R.id.ivPayMethod;
        ImageView ivPayMethod = ViewBindings.findChildViewById(rootView, id);
        if (ivPayMethod == null) {
            break missingId;
        }

        id = R.id.layoutAddDetails;
        RelativeLayout layoutAddDetails = ViewBindings.findChildViewById(rootView, id);
        if (layoutAddDetails == null) {
            break missingId;
        }

        id = R.id.layoutCategory;
        LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
        if (layoutCategory == null) {
            break missingId;
        }

        id = R.id.layoutDropAddress;
        RelativeLayout layoutDropAddress = ViewBindings.findChildViewById(rootView, id);
        if (layoutDropAddress == null) {
            break missingId;
        }

        id = R.id.layoutEndDate;
        ConstraintLayout layoutEndDate = ViewBindings.findChildViewById(rootView, id);
        if (layoutEndDate == null) {
            break missingId;
        }

        id = R.id.layoutInternetError1;
        LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
        if (layoutInternetError1 == null) {
            break missingId;
        }

        id = R.id.layoutPassengers;
        LinearLayout layoutPassengers = ViewBindings.findChildViewById(rootView, id);
        if (layoutPassengers == null) {
            break missingId;
        }

        id = R.id.layoutPayMethod;
        ConstraintLayout layoutPayMethod = ViewBindings.findChildViewById(rootView, id);
        if (layoutPayMethod == null) {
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

        id = R.id.layoutTripEndDate;
        RelativeLayout layoutTripEndDate = ViewBindings.findChildViewById(rootView, id);
        if (layoutTripEndDate == null) {
            break missingId;
        }

        id = R.id.layoutTripTime;
        RelativeLayout layoutTripTime = ViewBindings.findChildViewById(rootView, id);
        if (layoutTripTime == null) {
            break missingId;
        }

        // The resource id uses underscores while the field is camel case; renaming either one
        // means keeping this lookup and the field name in step.
        id = R.id.msa_iv_drop_search;
        ImageView msaIvDropSearch = ViewBindings.findChildViewById(rootView, id);
        if (msaIvDropSearch == null) {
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

        // The include is found by the id on its include tag as a generic View, because its content
        // is bound separately just below.
        id = R.id.promo_layout_include_id;
        View promoLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
        if (promoLayoutIncludeId == null) {
            break missingId;
        }
        // The nested bind checks the promo layout's own required ids and may itself throw. Because
        // it runs mid-sequence, a failure inside the promo layout surfaces before any of the
        // lookups that follow are attempted.
        PromoLayoutRentalOutstationBinding binding_promoLayoutIncludeId = PromoLayoutRentalOutstationBinding.bind(promoLayoutIncludeId);

        id = R.id.rvCategories;
        RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
        if (rvCategories == null) {
            break missingId;
        }

        id = R.id.rvDropAddress;
        RecyclerView rvDropAddress = ViewBindings.findChildViewById(rootView, id);
        if (rvDropAddress == null) {
            break missingId;
        }

        id = R.id.rvPickupAddress;
        RecyclerView rvPickupAddress = ViewBindings.findChildViewById(rootView, id);
        if (rvPickupAddress == null) {
            break missingId;
        }

        id = R.id.rvTripType;
        RecyclerView rvTripType = ViewBindings.findChildViewById(rootView, id);
        if (rvTripType == null) {
            break missingId;
        }

        id = R.id.rvWeekDays;
        RecyclerView rvWeekDays = ViewBindings.findChildViewById(rootView, id);
        if (rvWeekDays == null) {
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

        id = R.id.tvAddDetailsLabel;
        BTextView tvAddDetailsLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvAddDetailsLabel == null) {
            break missingId;
        }

        id = R.id.tvCategoryLable;
        BTextView tvCategoryLable = ViewBindings.findChildViewById(rootView, id);
        if (tvCategoryLable == null) {
            break missingId;
        }

        id = R.id.tvDropAddress;
        BTextView tvDropAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvDropAddress == null) {
            break missingId;
        }

        id = R.id.tvPassengers;
        BTextView tvPassengers = ViewBindings.findChildViewById(rootView, id);
        if (tvPassengers == null) {
            break missingId;
        }

        id = R.id.tvPayMethod;
        MaterialTextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
        if (tvPayMethod == null) {
            break missingId;
        }

        id = R.id.tvPickupAddress;
        BTextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvPickupAddress == null) {
            break missingId;
        }

        id = R.id.tvTripDateLabel;
        BTextView tvTripDateLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvTripDateLabel == null) {
            break missingId;
        }

        id = R.id.tvTripEndDateLabel;
        BTextView tvTripEndDateLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvTripEndDateLabel == null) {
            break missingId;
        }

        id = R.id.tvTripTimeLabel;
        BTextView tvTripTimeLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvTripTimeLabel == null) {
            break missingId;
        }

        id = R.id.tvWeekDaysLabel;
        BTextView tvWeekDaysLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvWeekDaysLabel == null) {
            break missingId;
        }

        // The cast succeeds only if the root passed in is a ConstraintLayout. Any other root type
        // throws ClassCastException here, after every lookup has already passed.
        return new ActivityBookingRecurringBinding((ConstraintLayout) rootView, btnContinue,
                etAddDetails, etDropAddress, etPickupAddress, etTripDate, etTripEndDate,
                etTripTime, ivPayMethod, layoutAddDetails, layoutCategory, layoutDropAddress,
                layoutEndDate, layoutInternetError1, layoutPassengers, layoutPayMethod,
                layoutPickupAddress, layoutTripDate, layoutTripEndDate, layoutTripTime,
                msaIvDropSearch, msaIvPickupSearch, notiBack, parentScrollLayout,
                binding_promoLayoutIncludeId, rvCategories, rvDropAddress, rvPickupAddress,
                rvTripType, rvWeekDays, seprator, textView14, topLayout, tvAddDetailsLabel,
                tvCategoryLable, tvDropAddress, tvPassengers, tvPayMethod, tvPickupAddress,
                tvTripDateLabel, tvTripEndDateLabel, tvTripTimeLabel, tvWeekDaysLabel);
        }
        // Reached only through a break; turns the numeric id left in id into its resource name so
        // the message reads as the layout's id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking a required view fails at bind time with this NullPointerException,
        // instead of failing later at some field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
