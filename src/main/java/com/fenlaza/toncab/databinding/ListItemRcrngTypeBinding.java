/*
 * Binds the list_item_rcrng_type layout. Its ConstraintLayout root doubles as parentLayout and
 * contains a check-mark image and a trip-type text view. inflate creates the tree and passes it to
 * bind. bind searches for the two children by ID and fails with the first missing one.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ListItemRcrngTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckMark;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final BTextView tvTripType;

  private ListItemRcrngTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckMark, @NonNull ConstraintLayout parentLayout,
      @NonNull BTextView tvTripType) {
    this.rootView = rootView;
    this.ivCheckMark = ivCheckMark;
    this.parentLayout = parentLayout;
    this.tvTripType = tvTripType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRcrngTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, detached inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRcrngTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting LayoutParams; attaching happens below and only on
    // request.
    View root = inflater.inflate(R.layout.list_item_rcrng_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRcrngTypeBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups, ivCheckMark then tvTripType; id is set before each so the failure path reports
    // the right one.
    missingId: {
      id = R.id.ivCheckMark;
      ImageView ivCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckMark == null) {
        break missingId;
      }

      // The root is reused as parentLayout without a search, so it is never the missing view; it
      // must be a ConstraintLayout or the cast throws.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tvTripType;
      BTextView tvTripType = ViewBindings.findChildViewById(rootView, id);
      if (tvTripType == null) {
        break missingId;
      }

      // The root is stored twice: privately for getRoot and publicly as parentLayout.
      return new ListItemRcrngTypeBinding((ConstraintLayout) rootView, ivCheckMark, parentLayout,
          tvTripType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
