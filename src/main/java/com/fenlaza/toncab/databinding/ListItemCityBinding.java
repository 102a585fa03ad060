/*
 * Wraps a layout whose root is a single TextView, with no child views to look up. inflate builds
 * the city list item layout and passes its root to bind, which only checks for null and casts the
 * root.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlaza.toncab.R;

public final class ListItemCityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemCityBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the TextView has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the TextView itself; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCityBinding bind(@NonNull View rootView) {
    // With no children to look up, null is the only failure checked, and the message names the
    // argument rather than a view ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a TextView; any other view type throws ClassCastException here.
    return new ListItemCityBinding((TextView) rootView);
  }
}
