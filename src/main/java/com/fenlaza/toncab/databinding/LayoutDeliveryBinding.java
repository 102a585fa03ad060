/*
 * Gives typed access to the fourteen views of the layout_delivery layout under a LinearLayout
 * root. These are a country code picker, name, mobile and description inputs, a destination field,
 * latitude and longitude labels, distance and duration labels, a price row with its label and
 * value, and two images. inflate creates the tree and hands its root to bind. bind resolves every
 * child by id in a fixed order and throws on the first absent one. Only the private constructor
 * stores references, and it runs only after all fourteen lookups succeed, so callers can use every
 * field without null checks.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BEditText;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.fenlaza.toncab.utils.custom.ccp.CountryCodePicker;

public final class LayoutDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ImageView deleteDelevery;

  @NonNull
  public final ImageView deliveryImageView;

  @NonNull
  public final BTextView destinationLat;

  @NonNull
  public final BTextView destinationLong;

  @NonNull
  public final BTextView distanceView;

  @NonNull
  public final BTextView durationView;

  @NonNull
  public final BEditText etDescription;

  @NonNull
  public final BTextView etDestination;

  @NonNull
  public final BEditText etMobile;

  @NonNull
  public final BEditText etName;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final BTextView tvPriceLabel;

  @NonNull
  public final BTextView tvPriceValue;

  /**
   * Takes its arguments in the same order bind resolves them, and bind is the only caller, so a
   * reordering here must be matched in the return statement below.
   */
  private LayoutDeliveryBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker ccp,
      @NonNull ImageView deleteDelevery, @NonNull ImageView deliveryImageView,
      @NonNull BTextView destinationLat, @NonNull BTextView destinationLong,
      @NonNull BTextView distanceView, @NonNull BTextView durationView,
      @NonNull BEditText etDescription, @NonNull BTextView etDestination,
      @NonNull BEditText etMobile, @NonNull BEditText etName, @NonNull LinearLayout priceLayout,
      @NonNull BTextView tvPriceLabel, @NonNull BTextView tvPriceValue) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.deleteDelevery = deleteDelevery;
    this.deliveryImageView = deliveryImageView;
    this.destinationLat = destinationLat;
    this.destinationLong = destinationLong;
    this.distanceView = distanceView;
    this.durationView = durationView;
    this.etDescription = etDescription;
    this.etDestination = etDestination;
    this.etMobile = etMobile;
    this.etName = etName;
    this.priceLayout = priceLayout;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceValue = tvPriceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The root then has no parent-derived LayoutParams
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create suitable LayoutParams for root. The
    // attach happens below, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each block reassigns id before its lookup, so the exception after the labelled block
      // always reports the lookup that failed, not an earlier one that succeeded.
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.deleteDelevery;
      ImageView deleteDelevery = ViewBindings.findChildViewById(rootView, id);
      if (deleteDelevery == null) {
        break missingId;
      }

      id = R.id.deliveryImageView;
      ImageView deliveryImageView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryImageView == null) {
        break missingId;
      }

      id = R.id.destinationLat;
      BTextView destinationLat = ViewBindings.findChildViewById(rootView, id);
      if (destinationLat == null) {
        break missingId;
      }

      id = R.id.destinationLong;
      BTextView destinationLong = ViewBindings.findChildViewById(rootView, id);
      if (destinationLong == null) {
        break missingId;
      }

      id = R.id.distanceView;
      BTextView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.durationView;
      BTextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.etDescription;
      BEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etDestination;
      BTextView etDestination = ViewBindings.findChildViewById(rootView, id);
      if (etDestination == null) {
        break missingId;
      }

      // For example, if ccp through etDestination are found but etMobile is absent, the break
      // leaves id equal to R.id.etMobile. etName and the price views are never looked up, and the
      // message ends with id/etMobile.
      id = R.id.etMobile;
      BEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etName;
      BEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tvPriceLabel;
      BTextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvPriceValue;
      BTextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here instead of returning.
      return new LayoutDeliveryBinding((LinearLayout) rootView, ccp, deleteDelevery,
          deliveryImageView, destinationLat, destinationLong, distanceView, durationView,
          etDescription, etDestination, etMobile, etName, priceLayout, tvPriceLabel,
          tvPriceValue);
    }
    // getResourceName converts the numeric id into a package:type/entry string so the
    // NullPointerException names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
