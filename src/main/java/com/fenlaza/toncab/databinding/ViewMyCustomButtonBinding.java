/*
 * Binds the views of the view_my_custom_button layout, whose root is a CardView, to typed final
 * fields. Each inflate overload ends in bind, which looks up each required child by id and stops
 * at the first one that is absent. It then throws a NullPointerException naming that id; if every
 * child is found, it returns a holder whose fields never change. Callers reach the tree through
 * getRoot or the public fields instead of searching by id again.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;

public final class ViewMyCustomButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, because the root view itself carries this id; bind takes it
   * by casting the root, not by a child lookup.
   */
  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final ConstraintLayout clickableContainer;

  @NonNull
  public final ImageView ivButtonIcon;

  @NonNull
  public final View startSpace;

  @NonNull
  public final TextView tvButtonDesc;

  @NonNull
  public final TextView tvButtonText;

  private ViewMyCustomButtonBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewContainer, @NonNull ConstraintLayout clickableContainer,
      @NonNull ImageView ivButtonIcon, @NonNull View startSpace, @NonNull TextView tvButtonDesc,
      @NonNull TextView tvButtonText) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.clickableContainer = clickableContainer;
    this.ivButtonIcon = ivButtonIcon;
    this.startSpace = startSpace;
    this.tvButtonDesc = tvButtonDesc;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyCustomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attach is false so the
    // layout root, not the parent, is returned and can be bound. Attaching is then done by hand;
    // with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_my_custom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyCustomButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      CardView cardViewContainer = (CardView) rootView;

      // Each id is stored before its lookup so that after a break it names the view that was not
      // found. For example, if ivButtonIcon is absent, the lookups for startSpace and the two text
      // views never run and the message names ivButtonIcon.
      id = R.id.clickableContainer;
      ConstraintLayout clickableContainer = ViewBindings.findChildViewById(rootView, id);
      if (clickableContainer == null) {
        break missingId;
      }

      id = R.id.ivButtonIcon;
      ImageView ivButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonIcon == null) {
        break missingId;
      }

      id = R.id.startSpace;
      View startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.tvButtonDesc;
      TextView tvButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonDesc == null) {
        break missingId;
      }

      id = R.id.tvButtonText;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as the public
      // cardViewContainer.
      return new ViewMyCustomButtonBinding((CardView) rootView, cardViewContainer,
          clickableContainer, ivButtonIcon, startSpace, tvButtonDesc, tvButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
