/*
 * Binds the list_item_rcrng_wk_dy layout. Its ConstraintLayout root serves as parentLayout and
 * holds a selection image and a day text view. inflate builds the tree and delegates to bind. bind
 * finds both children by ID and reuses the root, so only ivSelected and tvDay can be reported
 * missing.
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

public final class ListItemRcrngWkDyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final BTextView tvDay;

  private ListItemRcrngWkDyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull ConstraintLayout parentLayout,
      @NonNull BTextView tvDay) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.parentLayout = parentLayout;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRcrngWkDyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRcrngWkDyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching LayoutParams; the root joins the parent
    // only through the addView below.
    View root = inflater.inflate(R.layout.list_item_rcrng_wk_dy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRcrngWkDyBinding bind(@NonNull View rootView) {
    int id;
    // ivSelected is searched first, so if both children are absent only ivSelected appears in the
    // exception.
    missingId: {
      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // Not looked up: parentLayout is the root, cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tvDay;
      BTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new ListItemRcrngWkDyBinding((ConstraintLayout) rootView, ivSelected, parentLayout,
          tvDay);
    }
    // Converts the ID left in id by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
