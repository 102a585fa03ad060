/*
 * Gives typed access to the views of the list_item_stops_view layout, along the same
 * inflate-then-bind path as ListItemStopPointsBinding. bind looks up seven children by ID, takes
 * the root itself as layoutItemParent, and passes all nine views to the private constructor. Every
 * public field is non-null in a built instance, since bind throws before constructing when any
 * lookup fails.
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

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;

public final class ListItemStopsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView imageView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than by an
   * ID lookup.
   */
  @NonNull
  public final ConstraintLayout layoutItemParent;

  @NonNull
  public final ConstraintLayout layoutPoint;

  @NonNull
  public final MaterialTextView tvPoint;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final ImageView viewBottom;

  @NonNull
  public final ImageView viewTop;

  private ListItemStopsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout layoutItemParent, @NonNull ConstraintLayout layoutPoint,
      @NonNull MaterialTextView tvPoint, @NonNull MaterialTextView txtTitle,
      @NonNull ImageView viewBottom, @NonNull ImageView viewTop) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.layoutItemParent = layoutItemParent;
    this.layoutPoint = layoutPoint;
    this.tvPoint = tvPoint;
    this.txtTitle = txtTitle;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStopsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStopsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached later by addView. The returned root is
    // therefore always the layout's own ConstraintLayout, never the parent. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.list_item_stops_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStopsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup results pass through a generic return type, so a view whose ID matches but whose
    // class differs from the declared type throws ClassCastException at the assignment instead of
    // reaching the break.
    missingId: {
      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is used directly instead of through a lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout layoutItemParent = (ConstraintLayout) rootView;

      id = R.id.layoutPoint;
      ConstraintLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      MaterialTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      ImageView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewTop;
      ImageView viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ListItemStopsViewBinding((ConstraintLayout) rootView, cardView, imageView,
          layoutItemParent, layoutPoint, tvPoint, txtTitle, viewBottom, viewTop);
    }
    // If layoutPoint is absent, id holds R.id.layoutPoint when the break lands here, so the
    // exception names that view; any later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
