/*
 * Binds the views of the promo_layout_rental_outstation layout to typed fields, so callers can
 * reach them without their own lookups. Both inflate overloads end in bind. bind finds six child
 * views by id in a fixed order and either builds the binding or throws on the first view that is
 * absent. The layout's root must be a LinearLayout, because bind casts it to one.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BEditText;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class PromoLayoutRentalOutstationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BTextView applyCoupon;

  @NonNull
  public final BButton fareApplyPromo;

  @NonNull
  public final BEditText fareEtPromocode;

  @NonNull
  public final RelativeLayout farePromoLayout;

  @NonNull
  public final ImageView ivClearPromo;

  @NonNull
  public final LinearLayout layoutApplyPromo;

  private PromoLayoutRentalOutstationBinding(@NonNull LinearLayout rootView,
      @NonNull BTextView applyCoupon, @NonNull BButton fareApplyPromo,
      @NonNull BEditText fareEtPromocode, @NonNull RelativeLayout farePromoLayout,
      @NonNull ImageView ivClearPromo, @NonNull LinearLayout layoutApplyPromo) {
    this.rootView = rootView;
    this.applyCoupon = applyCoupon;
    this.fareApplyPromo = fareApplyPromo;
    this.fareEtPromocode = fareEtPromocode;
    this.farePromoLayout = farePromoLayout;
    this.ivClearPromo = ivClearPromo;
    this.layoutApplyPromo = layoutApplyPromo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoLayoutRentalOutstationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoLayoutRentalOutstationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so that inflate returns the inflated view itself, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.promo_layout_rental_outstation, parent, false);
    if (attachToParent) {
      // A call with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoLayoutRentalOutstationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. For example, if fare_apply_promo is missing, fare_et_promocode and the later views
    // are never searched, and the message names fare_apply_promo.
    missingId: {
      id = R.id.applyCoupon;
      BTextView applyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (applyCoupon == null) {
        break missingId;
      }

      id = R.id.fare_apply_promo;
      BButton fareApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (fareApplyPromo == null) {
        break missingId;
      }

      id = R.id.fare_et_promocode;
      BEditText fareEtPromocode = ViewBindings.findChildViewById(rootView, id);
      if (fareEtPromocode == null) {
        break missingId;
      }

      id = R.id.fare_promo_layout;
      RelativeLayout farePromoLayout = ViewBindings.findChildViewById(rootView, id);
      if (farePromoLayout == null) {
        break missingId;
      }

      id = R.id.ivClearPromo;
      ImageView ivClearPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPromo == null) {
        break missingId;
      }

      id = R.id.layoutApplyPromo;
      LinearLayout layoutApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyPromo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new PromoLayoutRentalOutstationBinding((LinearLayout) rootView, applyCoupon,
          fareApplyPromo, fareEtPromocode, farePromoLayout, ivClearPromo, layoutApplyPromo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
