/*
 * Gives typed access to the views of the activity_fare_details layout once they have been found in
 * an inflated view tree. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or call bind directly on a tree they already hold. bind searches below
 * the root for each view by its resource id and stops at the first one that is absent, throwing a
 * NullPointerException that names it. The constructor only stores what bind found, so every public
 * field is non-null once a binding exists, and getRoot hands back the outer LinearLayout that all
 * lookups searched.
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

public final class ActivityFareDetailsBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout; getRoot returns it, and every field below
   * was found somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here on is final and is set once by the constructor from a lookup in
   * bind, so pointing a field at a different view means building a new binding.
   */
  @NonNull
  public final ImageView backFare;

  @NonNull
  public final LinearLayout layoutBookingM;

  @NonNull
  public final LinearLayout layoutCTPM;

  @NonNull
  public final LinearLayout layoutFarePolicy;

  @NonNull
  public final LinearLayout layoutGTLM;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final LinearLayout layoutService;

  @NonNull
  public final RelativeLayout relativeRootOneId;

  @NonNull
  public final BTextView tvBaseFare;

  @NonNull
  public final BTextView tvBaseFareLabel;

  @NonNull
  public final BTextView tvBookingFee;

  @NonNull
  public final BTextView tvBookingFeeLabel;

  @NonNull
  public final BTextView tvBookingFeeM;

  @NonNull
  public final BTextView tvBookingFeeMLabel;

  @NonNull
  public final BTextView tvCTP;

  @NonNull
  public final BTextView tvCTPLabel;

  @NonNull
  public final BTextView tvCTPM;

  @NonNull
  public final BTextView tvCTPMLabel;

  @NonNull
  public final BTextView tvCurrency;

  @NonNull
  public final BTextView tvFare;

  @NonNull
  public final BTextView tvFarePolicy;

  @NonNull
  public final BTextView tvGTL;

  @NonNull
  public final BTextView tvGTLLabel;

  @NonNull
  public final BTextView tvGTLM;

  @NonNull
  public final BTextView tvGTLMLabel;

  @NonNull
  public final BTextView tvPromo;

  @NonNull
  public final BTextView tvPromoLabel;

  @NonNull
  public final BTextView tvServicesFee;

  @NonNull
  public final BTextView tvServicesFeeLabel;

  @NonNull
  public final BTextView tvTitle;

  /**
   * Declared as plain View, so bind accepts any view class carrying this id, and callers need a
   * cast to reach subclass methods.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to construct a binding, and it calls this only after every
   * lookup has succeeded. The argument order must match the call at the end of bind; many
   * parameters share the type BTextView, so swapping two of them in either place would still
   * compile but would wire a field to the wrong view.
   */
  private ActivityFareDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backFare,
      @NonNull LinearLayout layoutBookingM, @NonNull LinearLayout layoutCTPM,
      @NonNull LinearLayout layoutFarePolicy, @NonNull LinearLayout layoutGTLM,
      @NonNull LinearLayout layoutInternetError1, @NonNull LinearLayout layoutPromo,
      @NonNull LinearLayout layoutService, @NonNull RelativeLayout relativeRootOneId,
      @NonNull BTextView tvBaseFare, @NonNull BTextView tvBaseFareLabel,
      @NonNull BTextView tvBookingFee, @NonNull BTextView tvBookingFeeLabel,
      @NonNull BTextView tvBookingFeeM, @NonNull BTextView tvBookingFeeMLabel,
      @NonNull BTextView tvCTP, @NonNull BTextView tvCTPLabel, @NonNull BTextView tvCTPM,
      @NonNull BTextView tvCTPMLabel, @NonNull BTextView tvCurrency, @NonNull BTextView tvFare,
      @NonNull BTextView tvFarePolicy, @NonNull BTextView tvGTL, @NonNull BTextView tvGTLLabel,
      @NonNull BTextView tvGTLM, @NonNull BTextView tvGTLMLabel, @NonNull BTextView tvPromo,
      @NonNull BTextView tvPromoLabel, @NonNull BTextView tvServicesFee,
      @NonNull BTextView tvServicesFeeLabel, @NonNull BTextView tvTitle, @NonNull View view) {
    // Stores each reference unchanged; no null checks are repeated here because bind has already
    // rejected absent views.
    this.rootView = rootView;
    this.backFare = backFare;
    this.layoutBookingM = layoutBookingM;
    this.layoutCTPM = layoutCTPM;
    this.layoutFarePolicy = layoutFarePolicy;
    this.layoutGTLM = layoutGTLM;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPromo = layoutPromo;
    this.layoutService = layoutService;
    this.relativeRootOneId = relativeRootOneId;
    this.tvBaseFare = tvBaseFare;
    this.tvBaseFareLabel = tvBaseFareLabel;
    this.tvBookingFee = tvBookingFee;
    this.tvBookingFeeLabel = tvBookingFeeLabel;
    this.tvBookingFeeM = tvBookingFeeM;
    this.tvBookingFeeMLabel = tvBookingFeeMLabel;
    this.tvCTP = tvCTP;
    this.tvCTPLabel = tvCTPLabel;
    this.tvCTPM = tvCTPM;
    this.tvCTPMLabel = tvCTPMLabel;
    this.tvCurrency = tvCurrency;
    this.tvFare = tvFare;
    this.tvFarePolicy = tvFarePolicy;
    this.tvGTL = tvGTL;
    this.tvGTLLabel = tvGTLLabel;
    this.tvGTLM = tvGTLM;
    this.tvGTLMLabel = tvGTLMLabel;
    this.tvPromo = tvPromo;
    this.tvPromoLabel = tvPromoLabel;
    this.tvServicesFee = tvServicesFee;
    this.tvServicesFeeLabel = tvServicesFeeLabel;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that bind received, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static ActivityFareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root's layout_ attributes have no parent from
    // which to build LayoutParams, and the new tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the inflated root itself
    // rather than the parent. Passing the parent still lets the root's LayoutParams be generated
    // from its attributes.
    View root = inflater.inflate(R.layout.activity_fare_details, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly. With a null parent that call throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a failed lookup leaves the root already added to
    // the parent.
    return bind(root);
  }

  /**
   * The rootView must be a LinearLayout: the cast in the constructor call throws
   * ClassCastException otherwise, but only after all lookups have succeeded. A missing view is
   * reported before a wrong root type.
   */
  @NonNull
  public static ActivityFareDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below with the id of the first missing view.
    int id;
    // The label marks a plain block. Only the success path returns from inside it, so the
    // statements after the block run only after a break, with id still holding the failing
    // lookup's value. The String local of the same name further down does not clash, because Java
    // keeps labels and variables in separate namespaces.
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming that lookup. The
      // sequence fixes which view gets reported: if both tvCTP and tvGTL were absent, the message
      // would name tvCTP because it is checked first.
      id = R.id.back_fare;
      // The generic return type is taken from the variable, so a view with this id but an
      // incompatible class fails with ClassCastException at the assignment, not with the
      // missing-view error.
      ImageView backFare = ViewBindings.findChildViewById(rootView, id);
      if (backFare == null) {
        break missingId;
      }

      id = R.id.layoutBookingM;
      LinearLayout layoutBookingM = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookingM == null) {
        break missingId;
      }

      id = R.id.layoutCTPM;
      LinearLayout layoutCTPM = ViewBindings.findChildViewById(rootView, id);
      if (layoutCTPM == null) {
        break missingId;
      }

      id = R.id.layoutFarePolicy;
      LinearLayout layoutFarePolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutFarePolicy == null) {
        break missingId;
      }

      id = R.id.layoutGTLM;
      LinearLayout layoutGTLM = ViewBindings.findChildViewById(rootView, id);
      if (layoutGTLM == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutPromo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.layoutService;
      LinearLayout layoutService = ViewBindings.findChildViewById(rootView, id);
      if (layoutService == null) {
        break missingId;
      }

      id = R.id.relative_root_one_id;
      // As with every other field, a view with this id that is not a RelativeLayout fails at this
      // assignment with ClassCastException rather than being skipped.
      RelativeLayout relativeRootOneId = ViewBindings.findChildViewById(rootView, id);
      if (relativeRootOneId == null) {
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

      id = R.id.tvBookingFee;
      BTextView tvBookingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFee == null) {
        break missingId;
      }

      id = R.id.tvBookingFeeLabel;
      BTextView tvBookingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvBookingFeeM;
      BTextView tvBookingFeeM = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFeeM == null) {
        break missingId;
      }

      id = R.id.tvBookingFeeMLabel;
      BTextView tvBookingFeeMLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFeeMLabel == null) {
        break missingId;
      }

      id = R.id.tvCTP;
      BTextView tvCTP = ViewBindings.findChildViewById(rootView, id);
      if (tvCTP == null) {
        break missingId;
      }

      id = R.id.tvCTPLabel;
      BTextView tvCTPLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCTPLabel == null) {
        break missingId;
      }

      id = R.id.tvCTPM;
      BTextView tvCTPM = ViewBindings.findChildViewById(rootView, id);
      if (tvCTPM == null) {
        break missingId;
      }

      id = R.id.tvCTPMLabel;
      BTextView tvCTPMLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCTPMLabel == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      BTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvFare;
      BTextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvFarePolicy;
      BTextView tvFarePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvFarePolicy == null) {
        break missingId;
      }

      id = R.id.tvGTL;
      BTextView tvGTL = ViewBindings.findChildViewById(rootView, id);
      if (tvGTL == null) {
        break missingId;
      }

      id = R.id.tvGTLLabel;
      BTextView tvGTLLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGTLLabel == null) {
        break missingId;
      }

      id = R.id.tvGTLM;
      BTextView tvGTLM = ViewBindings.findChildViewById(rootView, id);
      if (tvGTLM == null) {
        break missingId;
      }

      id = R.id.tvGTLMLabel;
      BTextView tvGTLMLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGTLMLabel == null) {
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

      id = R.id.tvServicesFee;
      BTextView tvServicesFee = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesFee == null) {
        break missingId;
      }

      id = R.id.tvServicesFeeLabel;
      BTextView tvServicesFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // The last lookup; reaching the constructor call below means all thirty-two lookups returned
      // non-null views.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast is what enforces the LinearLayout root type that getRoot promises.
      return new ActivityFareDetailsBinding((LinearLayout) rootView, backFare, layoutBookingM,
          layoutCTPM, layoutFarePolicy, layoutGTLM, layoutInternetError1, layoutPromo,
          layoutService, relativeRootOneId, tvBaseFare, tvBaseFareLabel, tvBookingFee,
          tvBookingFeeLabel, tvBookingFeeM, tvBookingFeeMLabel, tvCTP, tvCTPLabel, tvCTPM,
          tvCTPMLabel, tvCurrency, tvFare, tvFarePolicy, tvGTL, tvGTLLabel, tvGTLM, tvGTLMLabel,
          tvPromo, tvPromoLabel, tvServicesFee, tvServicesFeeLabel, tvTitle, view);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so a missing
    // tvFare is reported with a name ending in id/tvFare rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for an absent required view, so a layout variant that leaves out one of these ids
    // fails here when binding, and never later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
