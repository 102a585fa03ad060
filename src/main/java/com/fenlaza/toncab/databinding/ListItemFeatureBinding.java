/*
 * Binds the list_item_feature layout. Its root ConstraintLayout is itself the parentLayout field,
 * and it holds a LabeledSwitch and a text view that bind finds by ID. inflate creates the tree and
 * delegates to bind. The result keeps the root twice: once privately for getRoot and once as the
 * public parentLayout.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.toggle.widget.LabeledSwitch;

public final class ListItemFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final LabeledSwitch switchFeature;

  @NonNull
  public final MaterialTextView tvFeature;

  private ListItemFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull LabeledSwitch switchFeature,
      @NonNull MaterialTextView tvFeature) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.switchFeature = switchFeature;
    this.tvFeature = tvFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and parentless, leaving the caller to add the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeatureBinding bind(@NonNull View rootView) {
    // parentLayout is the root itself and is never searched for, so it cannot be reported missing;
    // a root of another type throws ClassCastException here, before any lookup.
    ConstraintLayout parentLayout = (ConstraintLayout) rootView;
    int id;
    // Only the switch and the text view are looked up; id records the one being searched so the
    // failure message can name it.
    missingId: {
      id = R.id.switchFeature;
      LabeledSwitch switchFeature = ViewBindings.findChildViewById(rootView, id);
      if (switchFeature == null) {
        break missingId;
      }

      id = R.id.tvFeature;
      MaterialTextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and parentLayout.
      return new ListItemFeatureBinding((ConstraintLayout) rootView, parentLayout, switchFeature,
          tvFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
