/*
 * Binds the activity_map_styles layout's header, error panel, style list, cancel icon and title to
 * typed final fields, with a ConstraintLayout as root. Both inflate paths end in bind, which
 * checks the five required children in order and throws, naming the id, at the first one that is
 * absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;

public final class ActivityMapStylesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final RecyclerView mapStyleList;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final MaterialTextView title;

  private ActivityMapStylesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutHeader, @NonNull LinearLayout layoutInternetError1,
      @NonNull RecyclerView mapStyleList, @NonNull ImageView recancel,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutInternetError1 = layoutInternetError1;
    this.mapStyleList = mapStyleList;
    this.recancel = recancel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapStylesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapStylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time and done by hand below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_map_styles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapStylesBinding bind(@NonNull View rootView) {
    int id;
    // Same forward-jump pattern: if layoutHeader and layoutInternetError1 are found but
    // mapStyleList is not, id holds R.id.mapStyleList at the break, and recancel and title are
    // never looked up.
    missingId: {
      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.mapStyleList;
      RecyclerView mapStyleList = ViewBindings.findChildViewById(rootView, id);
      if (mapStyleList == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only here, after all five lookups, so a root of the wrong type fails
      // with ClassCastException only once the children have been found.
      return new ActivityMapStylesBinding((ConstraintLayout) rootView, layoutHeader,
          layoutInternetError1, mapStyleList, recancel, title);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
