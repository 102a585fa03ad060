/*
 * Binds the activity_rental_fare_estimation_details layout, whose root is a ConstraintLayout with
 * four required child views. inflate builds the view tree and passes its root to bind. bind looks
 * each view up by id, in the order the fields are declared, and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivityRentalFareEstimationDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type is BTextView, so any click handling has to be attached to this text view.
   */
  @NonNull
  public final BTextView btnContinue;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final BTextView tvDetails;

  @NonNull
  public final BTextView tvTitle;

  private ActivityRentalFareEstimationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BTextView btnContinue, @NonNull LinearLayout layoutInternetError1,
      @NonNull BTextView tvDetails, @NonNull BTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.layoutInternetError1 = layoutInternetError1;
    this.tvDetails = tvDetails;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRentalFareEstimationDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentalFareEstimationDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the ConstraintLayout itself is returned; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_rental_fare_estimation_details, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRentalFareEstimationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup, so after a break it holds the id that returned null.
      id = R.id.btnContinue;
      BTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      BTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityRentalFareEstimationDetailsBinding((ConstraintLayout) rootView,
          btnContinue, layoutInternetError1, tvDetails, tvTitle);
    }
    // For example, if tvDetails is missing, the message ends with com.fenlaza.toncab:id/tvDetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
