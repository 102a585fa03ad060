/*
 * Binds the pay_mode_layout_rental_outstation layout, a ConstraintLayout root holding an image and
 * a text view, to typed fields. The inflate overloads inflate the root and call bind. bind looks
 * up the two children, reuses the root itself as layoutPayMethod, and builds the instance only
 * when both children exist; otherwise it throws with the missing child's name.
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

public final class PayModeLayoutRentalOutstationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPayMethod;

  /**
   * The same object as rootView, since bind assigns the root to it rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout layoutPayMethod;

  @NonNull
  public final MaterialTextView tvPayMethod;

  private PayModeLayoutRentalOutstationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPayMethod, @NonNull ConstraintLayout layoutPayMethod,
      @NonNull MaterialTextView tvPayMethod) {
    this.rootView = rootView;
    this.ivPayMethod = ivPayMethod;
    this.layoutPayMethod = layoutPayMethod;
    this.tvPayMethod = tvPayMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayModeLayoutRentalOutstationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayModeLayoutRentalOutstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes the root's layout params here; the root is attached below
    // if requested. A null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.pay_mode_layout_rental_outstation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayModeLayoutRentalOutstationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Only two lookups can fail. If ivPayMethod is missing, id is R.id.ivPayMethod at the break;
    // if ivPayMethod is found and tvPayMethod is missing, id is R.id.tvPayMethod.
    missingId: {
      id = R.id.ivPayMethod;
      ImageView ivPayMethod = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPayMethod == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it, so this step never breaks out; a root of
      // another type throws ClassCastException here.
      ConstraintLayout layoutPayMethod = (ConstraintLayout) rootView;

      id = R.id.tvPayMethod;
      MaterialTextView tvPayMethod = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      // rootView and layoutPayMethod are passed as the same object, so both fields refer to one
      // view.
      return new PayModeLayoutRentalOutstationBinding((ConstraintLayout) rootView, ivPayMethod,
          layoutPayMethod, tvPayMethod);
    }
    // id still holds the value from the failed lookup, which is turned into a resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
