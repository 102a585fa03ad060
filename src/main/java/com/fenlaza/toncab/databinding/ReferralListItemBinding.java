/*
 * Binds the five text views of the referral_list_item layout to typed fields, with a
 * ConstraintLayout as the root. inflate inflates the layout unattached, optionally adds it to the
 * parent, and hands the root to bind. bind resolves each view by id and fails on the first one
 * that is missing.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ReferralListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BTextView tvDate;

  @NonNull
  public final BTextView tvName;

  @NonNull
  public final BTextView tvStatus;

  @NonNull
  public final BTextView tvStatusText;

  @NonNull
  public final BTextView tvType;

  private ReferralListItemBinding(@NonNull ConstraintLayout rootView, @NonNull BTextView tvDate,
      @NonNull BTextView tvName, @NonNull BTextView tvStatus, @NonNull BTextView tvStatusText,
      @NonNull BTextView tvType) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvStatusText = tvStatusText;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater size the root for that parent,
    // while the return value stays the inflated view and not the parent.
    View root = inflater.inflate(R.layout.referral_list_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Lookups run in the order tvDate, tvName, tvStatus, tvStatusText, tvType. The first null
    // breaks out with id left at that view's id, so if both tvStatus and tvType are missing, the
    // error names only tvStatus.
    missingId: {
      id = R.id.tvDate;
      BTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      BTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      BTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      BTextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tvType;
      BTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException even when all five children were found.
      return new ReferralListItemBinding((ConstraintLayout) rootView, tvDate, tvName, tvStatus,
          tvStatusText, tvType);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
