/*
 * Binds the item_country_code layout, a RelativeLayout row with a flag image inside a holder, a
 * divider, and material text views for the code and the country name. The inflate overloads create
 * the row and delegate to bind. bind resolves all five children by ID and refuses to build a
 * binding if any is absent. The same flow also works on an already inflated row view.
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

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;

public final class ItemCountryCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageFlag;

  @NonNull
  public final LinearLayout linearFlagHolder;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses under this ID.
   */
  @NonNull
  public final View preferenceDivider;

  @NonNull
  public final MaterialTextView textViewCode;

  @NonNull
  public final MaterialTextView textViewCountryName;

  /**
   * Private, so only bind constructs instances, after every child has been found.
   */
  private ItemCountryCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageFlag,
      @NonNull LinearLayout linearFlagHolder, @NonNull View preferenceDivider,
      @NonNull MaterialTextView textViewCode,
      @NonNull MaterialTextView textViewCountryName) {
    this.rootView = rootView;
    this.imageFlag = imageFlag;
    this.linearFlagHolder = linearFlagHolder;
    this.preferenceDivider = preferenceDivider;
    this.textViewCode = textViewCode;
    this.textViewCountryName = textViewCountryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only shapes layout parameters,
    // and a true flag leads to addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in a fixed order, and the first null breaks out with id still set to
    // that view's ID. A row missing both the flag image and the divider therefore reports only
    // image_flag.
    missingId: {
      id = R.id.image_flag;
      ImageView imageFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageFlag == null) {
        break missingId;
      }

      id = R.id.linear_flag_holder;
      LinearLayout linearFlagHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearFlagHolder == null) {
        break missingId;
      }

      id = R.id.preferenceDivider;
      View preferenceDivider = ViewBindings.findChildViewById(rootView, id);
      if (preferenceDivider == null) {
        break missingId;
      }

      id = R.id.textView_code;
      MaterialTextView textViewCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode == null) {
        break missingId;
      }

      id = R.id.textView_countryName;
      MaterialTextView textViewCountryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryName == null) {
        break missingId;
      }

      // The row's top-level element must be a RelativeLayout, otherwise this cast throws
      // ClassCastException after the lookups succeed.
      return new ItemCountryCodeBinding((RelativeLayout) rootView, imageFlag, linearFlagHolder,
          preferenceDivider, textViewCode, textViewCountryName);
    }
    // The numeric ID becomes a readable package:type/entry name. For example, a missing country
    // name view produces a message ending in id/textView_countryName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
