/*
 * Binds the list_item_packages layout, whose root is a LinearLayout. Inside it, bind finds a
 * nested ConstraintLayout, two spacer views named startGap and endGap, and distance and time text
 * views. inflate creates the tree and passes the root to bind. bind searches for the five children
 * by ID and builds the binding only when all are present.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ListItemPackagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View endGap;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final View startGap;

  @NonNull
  public final BTextView tvDistance;

  @NonNull
  public final TextView tvTime;

  private ListItemPackagesBinding(@NonNull LinearLayout rootView, @NonNull View endGap,
      @NonNull ConstraintLayout parentLayout, @NonNull View startGap,
      @NonNull BTextView tvDistance, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.endGap = endGap;
    this.parentLayout = parentLayout;
    this.startGap = startGap;
    this.tvDistance = tvDistance;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the root's layout parameters are not fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes be read as that parent's LayoutParams,
    // while the false flag defers attaching to the addView call below.
    View root = inflater.inflate(R.layout.list_item_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPackagesBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the feature and passenger rows, parentLayout here is a child found by ID rather than
    // the root, so its absence is reported like any other. The search order is endGap,
    // parentLayout, startGap, tvDistance, tvTime.
    missingId: {
      id = R.id.endGap;
      View endGap = ViewBindings.findChildViewById(rootView, id);
      if (endGap == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.startGap;
      View startGap = ViewBindings.findChildViewById(rootView, id);
      if (startGap == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      BTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Every child was found at this point; the root must still be a LinearLayout for the cast to
      // succeed.
      return new ListItemPackagesBinding((LinearLayout) rootView, endGap, parentLayout, startGap,
          tvDistance, tvTime);
    }
    // The failing lookup's ID is turned into its resource name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
