/*
 * Binds the views of the activity_booking_outstation layout to typed final fields, so callers
 * reach each one without their own lookups. Callers either use inflate, which builds the layout
 * and passes its root to bind, or call bind on a root they already inflated. bind looks up every
 * required id in a fixed order and calls the private constructor only when all of them are found.
 * Three included sub-layouts are wrapped in their own binding objects. If any id is absent, bind
 * throws with that id's resource name, so a partly filled binding is never returned.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BEditText;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivityBookingOutstationBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the root it receives to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BTextView btnContinue;

  @NonNull
  public final BEditText etDropAddress;

  @NonNull
  public final BEditText etPickupAddress;

  @NonNull
  public final BTextView etTripDate;

  @NonNull
  public final BTextView etTripEndDate;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final RelativeLayout layoutDropAddress;

  @NonNull
  public final ConstraintLayout layoutEndDate;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final RelativeLayout layoutPickupAddress;

  @NonNull
  public final RelativeLayout layoutTripDate;

  @NonNull
  public final RelativeLayout layoutTripEndDate;

  @NonNull
  public final ImageView msaIvDropSearch;

  @NonNull
  public final ImageView msaIvPickupSearch;

  @NonNull
  public final ImageButton notiBack;

  @NonNull
  public final ScrollView parentScrollLayout;

  /**
   * Holds a nested binding object rather than a View, so the views inside the promo include are
   * reached through this object's own fields.
   */
  @NonNull
  public final PromoLayoutRentalOutstationBinding promoLayoutIncludeId;

  @NonNull
  public final RadioButton rbRound;

  @NonNull
  public final RadioButton rbSingle;

  @NonNull
  public final RadioGroup rgTripType;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvDropAddress;

  @NonNull
  public final RecyclerView rvPickupAddress;

  @NonNull
  public final View seprator;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * A nested binding for the pay-mode include, built by that class's own bind during this class's
   * bind.
   */
  @NonNull
  public final PayModeLayoutRentalOutstationBinding tripPayModeLayoutIncludeId;

  /**
   * A nested binding for the trip-types include, created the same way as the other two include
   * bindings.
   */
  @NonNull
  public final LayoutTripTypesBinding tripTypesIncludeId;

  @NonNull
  public final BTextView tvCategoryLable;

  @NonNull
  public final BTextView tvDropAddress;

  @NonNull
  public final BTextView tvPickupAddress;

  @NonNull
  public final BTextView tvTripDateLabel;

  @NonNull
  public final BTextView tvTripEndDateLabel;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded. The parameter order must match the argument order in bind's return statement,
   * because several neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityBookingOutstationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BTextView btnContinue, @NonNull BEditText etDropAddress,
      @NonNull BEditText etPickupAddress, @NonNull BTextView etTripDate,
      @NonNull BTextView etTripEndDate, @NonNull LinearLayout layoutCategory,
      @NonNull RelativeLayout layoutDropAddress, @NonNull ConstraintLayout layoutEndDate,
      @NonNull LinearLayout layoutInternetError1, @NonNull RelativeLayout layoutPickupAddress,
      @NonNull RelativeLayout layoutTripDate, @NonNull RelativeLayout layoutTripEndDate,
      @NonNull ImageView msaIvDropSearch, @NonNull ImageView msaIvPickupSearch,
      @NonNull ImageButton notiBack, @NonNull ScrollView parentScrollLayout,
      @NonNull PromoLayoutRentalOutstationBinding promoLayoutIncludeId, @NonNull RadioButton rbRound,
      @NonNull RadioButton rbSingle, @NonNull RadioGroup rgTripType,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvDropAddress,
      @NonNull RecyclerView rvPickupAddress, @NonNull View seprator, @NonNull BTextView textView14,
      @NonNull RelativeLayout topLayout,
      @NonNull PayModeLayoutRentalOutstationBinding tripPayModeLayoutIncludeId,
      @NonNull LayoutTripTypesBinding tripTypesIncludeId, @NonNull BTextView tvCategoryLable,
      @NonNull BTextView tvDropAddress, @NonNull BTextView tvPickupAddress,
      @NonNull BTextView tvTripDateLabel, @NonNull BTextView tvTripEndDateLabel) {
    // Plain assignments with no checks, since bind has already proven each argument non-null;
    // every field is final, so the binding never changes after this point.
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etDropAddress = etDropAddress;
    this.etPickupAddress = etPickupAddress;
    this.etTripDate = etTripDate;
    this.etTripEndDate = etTripEndDate;
    this.layoutCategory = layoutCategory;
    this.layoutDropAddress = layoutDropAddress;
    this.layoutEndDate = layoutEndDate;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPickupAddress = layoutPickupAddress;
    this.layoutTripDate = layoutTripDate;
    this.layoutTripEndDate = layoutTripEndDate;
    this.msaIvDropSearch = msaIvDropSearch;
    this.msaIvPickupSearch = msaIvPickupSearch;
    this.notiBack = notiBack;
    this.parentScrollLayout = parentScrollLayout;
    this.promoLayoutIncludeId = promoLayoutIncludeId;
    this.rbRound = rbRound;
    this.rbSingle = rbSingle;
    this.rgTripType = rgTripType;
    this.rvCategories = rvCategories;
    this.rvDropAddress = rvDropAddress;
    this.rvPickupAddress = rvPickupAddress;
    this.seprator = seprator;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tripPayModeLayoutIncludeId = tripPayModeLayoutIncludeId;
    this.tripTypesIncludeId = tripTypesIncludeId;
    this.tvCategoryLable = tvCategoryLable;
    this.tvDropAddress = tvDropAddress;
    this.tvPickupAddress = tvPickupAddress;
    this.tvTripDateLabel = tvTripDateLabel;
    this.tvTripEndDateLabel = tvTripEndDateLabel;
  }

  /**
   * Part of the ViewBinding contract; each call returns the same root view stored by the
   * constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_* attributes have no parent to
   * resolve against; use the three-argument form when a parent container is known.
   */
  @NonNull
  public static ActivityBookingOutstationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingOutstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted, so inflate returns the
    // layout's own root rather than the parent; the parent is still used to build layout params.
    View root = inflater.inflate(R.layout.activity_booking_outstation, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is done on the new root itself, whether or not it was just added to a parent.
    return bind(root);
  }

  /**
   * Expects the root of an inflated activity_booking_outstation layout whose top view is a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityBookingOutstationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, with its id kept in "id".
    int id;
    // Labeled block: each lookup writes its id before searching, so a break leaves id naming the
    // exact view that failed. For example, if the first three views are found and etTripDate is
    // not, id holds R.id.etTripDate when control leaves the block.
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById searches below rootView and returns null when no view has the id. The
      // target type comes from the local variable, so a view with the right id but a different
      // class fails with a ClassCastException here, not with the missing-view error.
      BTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      id = R.id.promo_layout_include_id;
      // Typed as a plain View, because only its presence matters here; its contents are checked by
      // the nested bind below.
      View promoLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (promoLayoutIncludeId == null) {
        break missingId;
      }
      // The view found under the include id is treated as the included layout's root and passed to
      // the nested binding's bind, which makes its own lookups and can throw its own missing-view
      // error before the lookups below run.
      PromoLayoutRentalOutstationBinding promoLayoutBinding = PromoLayoutRentalOutstationBinding.bind(promoLayoutIncludeId);

      id = R.id.rbRound;
      RadioButton rbRound = ViewBindings.findChildViewById(rootView, id);
      if (rbRound == null) {
        break missingId;
      }

      id = R.id.rbSingle;
      RadioButton rbSingle = ViewBindings.findChildViewById(rootView, id);
      if (rbSingle == null) {
        break missingId;
      }

      id = R.id.rgTripType;
      RadioGroup rgTripType = ViewBindings.findChildViewById(rootView, id);
      if (rgTripType == null) {
        break missingId;
      }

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

      id = R.id.seprator;
      // Declared as a plain View, so any view class carrying this id satisfies the lookup.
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

      id = R.id.trip_pay_mode_layout_include_id;
      View tripPayModeLayoutIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (tripPayModeLayoutIncludeId == null) {
        break missingId;
      }
      // Same include pattern as the promo layout: find the include root, then let the nested
      // binding resolve its children.
      PayModeLayoutRentalOutstationBinding tripPayModeLayoutBinding = PayModeLayoutRentalOutstationBinding.bind(tripPayModeLayoutIncludeId);

      id = R.id.trip_types_include_id;
      View tripTypesIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (tripTypesIncludeId == null) {
        break missingId;
      }
      // The last include; after this point every remaining lookup is a direct view.
      LayoutTripTypesBinding tripTypesBinding = LayoutTripTypesBinding.bind(tripTypesIncludeId);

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

      // Reached only when all required views and the three nested bindings exist. The cast is safe
      // only if the root is a ConstraintLayout, as this layout's top view is expected to be.
      return new ActivityBookingOutstationBinding((ConstraintLayout) rootView, btnContinue,
          etDropAddress, etPickupAddress, etTripDate, etTripEndDate, layoutCategory,
          layoutDropAddress, layoutEndDate, layoutInternetError1, layoutPickupAddress,
          layoutTripDate, layoutTripEndDate, msaIvDropSearch, msaIvPickupSearch, notiBack,
          parentScrollLayout, promoLayoutBinding, rbRound, rbSingle, rgTripType, rvCategories,
          rvDropAddress, rvPickupAddress, seprator, textView14, topLayout, tripPayModeLayoutBinding,
          tripTypesBinding, tvCategoryLable, tvDropAddress, tvPickupAddress, tvTripDateLabel,
          tvTripEndDateLabel);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into the readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so the caller sees which
    // required view was missing instead of a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
