/*
 * Wraps the activity_fare_estimate layout so callers get its child views as typed, final fields
 * instead of looking each up by id. Either inflate method inflates the layout and passes the root
 * to bind. bind resolves every required child in a fixed order and calls the private constructor
 * only when all are present. Otherwise it throws a NullPointerException naming the first id it
 * could not find. The object holds no state beyond the view references set once in the
 * constructor, which getRoot and the public fields then expose.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

/**
 * Implementing ViewBinding lets code that only knows the interface get the inflated layout through
 * getRoot.
 */
public final class ActivityFareEstimateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which keeps the narrower LinearLayout type that
   * bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null because bind creates an instance only after each lookup
   * succeeds. Being final, the fields keep the views found at bind time even if the hierarchy is
   * changed later.
   */
  @NonNull
  public final ImageView backFare;

  @NonNull
  public final LinearLayout layoutDriverAllowances;

  @NonNull
  public final LinearLayout layoutExtraDay;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout layoutNightCharges;

  @NonNull
  public final LinearLayout layoutPromo;

  /**
   * This is an ordinary child found by id like the others; the binding's root is rootView, not
   * this layout.
   */
  @NonNull
  public final RelativeLayout relativeRootOneId;

  @NonNull
  public final BTextView textCategory;

  @NonNull
  public final BTextView textDescLast;

  @NonNull
  public final BTextView textDescStart;

  @NonNull
  public final BTextView tvBaseFare;

  @NonNull
  public final BTextView tvBaseFareLabel;

  @NonNull
  public final BTextView tvDriverAllowances;

  @NonNull
  public final BTextView tvDriverAllowancesLabel;

  @NonNull
  public final BTextView tvEstimateFare;

  @NonNull
  public final BTextView tvEstimateFareLabel;

  @NonNull
  public final BTextView tvExtraDay;

  @NonNull
  public final BTextView tvExtraDayLabel;

  @NonNull
  public final BTextView tvFarePerKm;

  @NonNull
  public final BTextView tvFarePerMin;

  @NonNull
  public final BTextView tvKmFare;

  @NonNull
  public final BTextView tvMinFare;

  @NonNull
  public final BTextView tvNightCharges;

  @NonNull
  public final BTextView tvNightChargesLabel;

  @NonNull
  public final BTextView tvPromo;

  @NonNull
  public final BTextView tvPromoLabel;

  @NonNull
  public final BTextView tvTax;

  @NonNull
  public final BTextView tvTaxLabel;

  @NonNull
  public final BTextView tvTitle;

  /**
   * Declared as plain View, so a view of any class with this id is accepted, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to build an instance and the non-null guarantee cannot be
   * bypassed. The arguments are positional and most are BTextView, so two swapped arguments in
   * bind would still compile but wire the wrong views to fields.
   */
  private ActivityFareEstimateBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFare,
      @NonNull LinearLayout layoutDriverAllowances, @NonNull LinearLayout layoutExtraDay,
      @NonNull LinearLayout layoutInternetError1, @NonNull LinearLayout layoutNightCharges,
      @NonNull LinearLayout layoutPromo, @NonNull RelativeLayout relativeRootOneId,
      @NonNull BTextView textCategory, @NonNull BTextView textDescLast,
      @NonNull BTextView textDescStart, @NonNull BTextView tvBaseFare,
      @NonNull BTextView tvBaseFareLabel, @NonNull BTextView tvDriverAllowances,
      @NonNull BTextView tvDriverAllowancesLabel, @NonNull BTextView tvEstimateFare,
      @NonNull BTextView tvEstimateFareLabel, @NonNull BTextView tvExtraDay,
      @NonNull BTextView tvExtraDayLabel, @NonNull BTextView tvFarePerKm,
      @NonNull BTextView tvFarePerMin, @NonNull BTextView tvKmFare, @NonNull BTextView tvMinFare,
      @NonNull BTextView tvNightCharges, @NonNull BTextView tvNightChargesLabel,
      @NonNull BTextView tvPromo, @NonNull BTextView tvPromoLabel, @NonNull BTextView tvTax,
      @NonNull BTextView tvTaxLabel, @NonNull BTextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.backFare = backFare;
    this.layoutDriverAllowances = layoutDriverAllowances;
    this.layoutExtraDay = layoutExtraDay;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutNightCharges = layoutNightCharges;
    this.layoutPromo = layoutPromo;
    this.relativeRootOneId = relativeRootOneId;
    this.textCategory = textCategory;
    this.textDescLast = textDescLast;
    this.textDescStart = textDescStart;
    this.tvBaseFare = tvBaseFare;
    this.tvBaseFareLabel = tvBaseFareLabel;
    this.tvDriverAllowances = tvDriverAllowances;
    this.tvDriverAllowancesLabel = tvDriverAllowancesLabel;
    this.tvEstimateFare = tvEstimateFare;
    this.tvEstimateFareLabel = tvEstimateFareLabel;
    this.tvExtraDay = tvExtraDay;
    this.tvExtraDayLabel = tvExtraDayLabel;
    this.tvFarePerKm = tvFarePerKm;
    this.tvFarePerMin = tvFarePerMin;
    this.tvKmFare = tvKmFare;
    this.tvMinFare = tvMinFare;
    this.tvNightCharges = tvNightCharges;
    this.tvNightChargesLabel = tvNightChargesLabel;
    this.tvPromo = tvPromo;
    this.tvPromoLabel = tvPromoLabel;
    this.tvTax = tvTax;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received rather than a new one; callers attach or display this
    // view, not the individual fields.
    return rootView;
  }

  @NonNull
  public static ActivityFareEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from XML are not resolved against any
    // container, and nothing is attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFareEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it. With attachToRoot false,
    // inflate returns the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_fare_estimate, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens in bind, so a layout missing any required id fails here even though
    // inflation succeeded.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere. rootView must be a LinearLayout, or the cast in the
   * return throws ClassCastException, but only after every lookup has passed.
   */
  @NonNull
  public static ActivityFareEstimateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the return and falls through to the throw below, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.back_fare;
      // findChildViewById returns null when no child has the id. The result is cast to the
      // declared type, so a child with the right id but a different class throws
      // ClassCastException rather than the missing-view error.
      ImageView backFare = ViewBindings.findChildViewById(rootView, id);
      if (backFare == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing. For example, if both
      // tvTax and view are absent, the message names tvTax, because it is checked first.
      id = R.id.layoutDriverAllowances;
      LinearLayout layoutDriverAllowances = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriverAllowances == null) {
        break missingId;
      }

      id = R.id.layoutExtraDay;
      LinearLayout layoutExtraDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraDay == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutNightCharges;
      LinearLayout layoutNightCharges = ViewBindings.findChildViewById(rootView, id);
      if (layoutNightCharges == null) {
        break missingId;
      }

      id = R.id.layoutPromo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.relative_root_one_id;
      RelativeLayout relativeRootOneId = ViewBindings.findChildViewById(rootView, id);
      if (relativeRootOneId == null) {
        break missingId;
      }

      id = R.id.textCategory;
      BTextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.textDescLast;
      BTextView textDescLast = ViewBindings.findChildViewById(rootView, id);
      if (textDescLast == null) {
        break missingId;
      }

      id = R.id.textDescStart;
      BTextView textDescStart = ViewBindings.findChildViewById(rootView, id);
      if (textDescStart == null) {
        break missingId;
      }

      id = R.id.tvBaseFare;
      BTextView tvBaseFare = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseFare == null) {
        break missingId;
      }

      id = R.id.tvBaseFareLabel;
      BTextView tvBaseFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseFareLabel == null) {
        break missingId;
      }

      id = R.id.tvDriverAllowances;
      BTextView tvDriverAllowances = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverAllowances == null) {
        break missingId;
      }

      id = R.id.tvDriverAllowancesLabel;
      BTextView tvDriverAllowancesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverAllowancesLabel == null) {
        break missingId;
      }

      id = R.id.tvEstimateFare;
      BTextView tvEstimateFare = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateFare == null) {
        break missingId;
      }

      id = R.id.tvEstimateFareLabel;
      BTextView tvEstimateFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateFareLabel == null) {
        break missingId;
      }

      id = R.id.tvExtraDay;
      BTextView tvExtraDay = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraDay == null) {
        break missingId;
      }

      id = R.id.tvExtraDayLabel;
      BTextView tvExtraDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraDayLabel == null) {
        break missingId;
      }

      id = R.id.tvFarePerKm;
      BTextView tvFarePerKm = ViewBindings.findChildViewById(rootView, id);
      if (tvFarePerKm == null) {
        break missingId;
      }

      id = R.id.tvFarePerMin;
      BTextView tvFarePerMin = ViewBindings.findChildViewById(rootView, id);
      if (tvFarePerMin == null) {
        break missingId;
      }

      id = R.id.tvKmFare;
      BTextView tvKmFare = ViewBindings.findChildViewById(rootView, id);
      if (tvKmFare == null) {
        break missingId;
      }

      id = R.id.tvMinFare;
      BTextView tvMinFare = ViewBindings.findChildViewById(rootView, id);
      if (tvMinFare == null) {
        break missingId;
      }

      id = R.id.tvNightCharges;
      BTextView tvNightCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvNightCharges == null) {
        break missingId;
      }

      id = R.id.tvNightChargesLabel;
      BTextView tvNightChargesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNightChargesLabel == null) {
        break missingId;
      }

      id = R.id.tvPromo;
      BTextView tvPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromo == null) {
        break missingId;
      }

      id = R.id.tvPromoLabel;
      BTextView tvPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoLabel == null) {
        break missingId;
      }

      id = R.id.tvTax;
      BTextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tvTaxLabel;
      BTextView tvTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // Last check; reaching the return means all 30 lookups found a view.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order exactly.
      return new ActivityFareEstimateBinding((LinearLayout) rootView, backFare,
          layoutDriverAllowances, layoutExtraDay, layoutInternetError1, layoutNightCharges,
          layoutPromo, relativeRootOneId, textCategory, textDescLast, textDescStart, tvBaseFare,
          tvBaseFareLabel, tvDriverAllowances, tvDriverAllowancesLabel, tvEstimateFare,
          tvEstimateFareLabel, tvExtraDay, tvExtraDayLabel, tvFarePerKm, tvFarePerMin, tvKmFare,
          tvMinFare, tvNightCharges, tvNightChargesLabel, tvPromo, tvPromoLabel, tvTax, tvTaxLabel,
          tvTitle, view);
    }
    // getResourceName turns the numeric id into its "package:id/name" form. A missing
    // tvPromoLabel, for example, is reported as "...:id/tvPromoLabel".
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is ever returned; the caller gets either a complete instance or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
