/*
 * Binds the map_style_item layout, whose root is a ConstraintLayout, to typed fields for a nested
 * ConstraintLayout, an image and a radio button. The inflate overloads produce the root and pass
 * it to bind. bind looks up the three children in order, reuses the root itself as layoutLight,
 * and only then builds the instance. Any missing child ends in an exception that names its id.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;

public final class MapStyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imageMapStyle;

  @NonNull
  public final ImageView ivLight;

  /**
   * Holds the same object as rootView, so anything set through layoutLight also shows on the view
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutLight;

  @NonNull
  public final RadioButton rbLight;

  private MapStyleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageMapStyle, @NonNull ImageView ivLight,
      @NonNull ConstraintLayout layoutLight, @NonNull RadioButton rbLight) {
    this.rootView = rootView;
    this.imageMapStyle = imageMapStyle;
    this.ivLight = ivLight;
    this.layoutLight = layoutLight;
    this.rbLight = rbLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the item is inflated without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens separately
    // below. attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.map_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStyleItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.imageMapStyle;
      ConstraintLayout imageMapStyle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageMapStyle == null) {
        break missingId;
      }

      id = R.id.ivLight;
      ImageView ivLight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      // No lookup is done here, because the root view is reused as layoutLight. id is therefore
      // not reassigned, and a wrong root type throws ClassCastException rather than the
      // missing-view message.
      ConstraintLayout layoutLight = (ConstraintLayout) rootView;

      // Since id was left alone for layoutLight, it goes straight from R.id.ivLight to
      // R.id.rbLight. If the radio button is absent, the message names rbLight.
      id = R.id.rbLight;
      RadioButton rbLight = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      return new MapStyleItemBinding((ConstraintLayout) rootView, imageMapStyle, ivLight,
          layoutLight, rbLight);
    }
    // Runs only after a break, and id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
