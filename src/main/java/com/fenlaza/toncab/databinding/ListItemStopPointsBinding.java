/*
 * Gives typed access to the views of the list_item_stop_points layout. Both inflate overloads
 * build the view tree and pass its root to bind, which looks up seven children by ID and hands
 * them, with the root, to the private constructor. As a result every instance comes from bind. An
 * instance exists only if every lookup succeeded, so each public field is non-null.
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

public final class ListItemStopPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivClearPoint;

  @NonNull
  public final ConstraintLayout layoutClear;

  @NonNull
  public final MaterialTextView tvPoint;

  @NonNull
  public final ImageView viewBottom;

  @NonNull
  public final ImageView viewTop;

  private ListItemStopPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull ImageView imageView,
      @NonNull ImageView ivClearPoint, @NonNull ConstraintLayout layoutClear,
      @NonNull MaterialTextView tvPoint, @NonNull ImageView viewBottom,
      @NonNull ImageView viewTop) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.ivClearPoint = ivClearPoint;
    this.layoutClear = layoutClear;
    this.tvPoint = tvPoint;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStopPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no layout params taken from a parent, and adding it to a
    // container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStopPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the root gets layout params from it. Attaching is done by the
    // addView below, so attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.list_item_stop_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStopPointsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup. When a null result breaks out of the block,
    // id therefore names the first view found missing, and later views are never checked.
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

      id = R.id.ivClearPoint;
      ImageView ivClearPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPoint == null) {
        break missingId;
      }

      id = R.id.layoutClear;
      ConstraintLayout layoutClear = ViewBindings.findChildViewById(rootView, id);
      if (layoutClear == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      MaterialTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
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

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ListItemStopPointsBinding((ConstraintLayout) rootView, cardView, imageView,
          ivClearPoint, layoutClear, tvPoint, viewBottom, viewTop);
    }
    // Reached only by break. If tvPoint is absent, id still holds R.id.tvPoint, getResourceName
    // turns it into a name of the form package:id/tvPoint, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
