/*
 * Binds the list_item_passengers layout. Its ConstraintLayout root serves as parentLayout and
 * holds a checkbox, an arrow image, a name text view and a view named vCoverForCheckBox. inflate
 * builds the tree and delegates to bind. bind finds the four children by ID and reuses the root
 * for parentLayout. No binding is returned unless all four children exist.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ListItemPassengersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelectPsngr;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final BTextView tvPsngrName;

  @NonNull
  public final View vCoverForCheckBox;

  private ListItemPassengersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelectPsngr, @NonNull ImageView ivRightArrow,
      @NonNull ConstraintLayout parentLayout, @NonNull BTextView tvPsngrName,
      @NonNull View vCoverForCheckBox) {
    this.rootView = rootView;
    this.cbSelectPsngr = cbSelectPsngr;
    this.ivRightArrow = ivRightArrow;
    this.parentLayout = parentLayout;
    this.tvPsngrName = tvPsngrName;
    this.vCoverForCheckBox = vCoverForCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPassengersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root during inflation; the row is attached only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_passengers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPassengersBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cbSelectPsngr, ivRightArrow, tvPsngrName, vCoverForCheckBox, and id always
    // holds the ID currently being searched.
    missingId: {
      id = R.id.cbSelectPsngr;
      CheckBox cbSelectPsngr = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectPsngr == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // Taken from the root rather than searched, so it leaves id unchanged and cannot trigger the
      // missing-view path; a root of the wrong type throws ClassCastException here, after the
      // first two lookups.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tvPsngrName;
      BTextView tvPsngrName = ViewBindings.findChildViewById(rootView, id);
      if (tvPsngrName == null) {
        break missingId;
      }

      id = R.id.vCoverForCheckBox;
      View vCoverForCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (vCoverForCheckBox == null) {
        break missingId;
      }

      // rootView and parentLayout are the same object, so getRoot and parentLayout refer to one
      // view.
      return new ListItemPassengersBinding((ConstraintLayout) rootView, cbSelectPsngr, ivRightArrow,
          parentLayout, tvPsngrName, vCoverForCheckBox);
    }
    // Names the one view whose lookup failed, for example vCoverForCheckBox when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
