/*
 * Binds the views of the list_item_draggable layout to typed fields. inflate builds the view tree
 * and passes it to bind, which looks up each required child by ID and hands them to the private
 * constructor. The root must be a ConstraintLayout that contains cardView, imageView and txtTitle.
 * If any of them is absent, bind throws instead of returning a partial binding.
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

public final class ListItemDraggableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView txtTitle;

  private ListItemDraggableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull ImageView imageView,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDraggableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDraggableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachment off so the root's layout attributes become LayoutParams
    // suited to that parent; attaching is then done separately by addView.
    View root = inflater.inflate(R.layout.list_item_draggable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDraggableBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a failed lookup leaves the block with id naming that
    // view; a missing imageView, for example, leaves id at R.id.imageView for the message below.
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

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ListItemDraggableBinding((ConstraintLayout) rootView, cardView, imageView,
          txtTitle);
    }
    // getResourceName yields the full package-qualified name of the failing ID, which makes the
    // exception point at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
