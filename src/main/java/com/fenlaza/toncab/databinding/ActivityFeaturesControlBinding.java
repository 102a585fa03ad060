/*
 * Binds the activity_features_control layout, whose root is a ConstraintLayout, to typed final
 * fields. inflate inflates the layout and passes the root to bind. bind looks up seven required
 * children by id in order and calls the private constructor only when each is found. A missing
 * child stops the lookups at once and throws a NullPointerException naming its id.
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

public final class ActivityFeaturesControlBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to it; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnUpdate is declared as a MaterialTextView, so the element with this id must be a
   * MaterialTextView or a subclass; any other class fails the cast in bind.
   */
  @NonNull
  public final MaterialTextView btnUpdate;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvAppHomeStyle;

  /**
   * Private, so every instance passes the checks in bind; the arguments are positional and must
   * match the call in bind.
   */
  private ActivityFeaturesControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnUpdate, @NonNull RelativeLayout layoutHeader,
      @NonNull LinearLayout layoutInternetError1, @NonNull ImageView recancel,
      @NonNull RecyclerView rvFeatures, @NonNull MaterialTextView title,
      @NonNull MaterialTextView tvAppHomeStyle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.layoutHeader = layoutHeader;
    this.layoutInternetError1 = layoutInternetError1;
    this.recancel = recancel;
    this.rvFeatures = rvFeatures;
    this.title = title;
    this.tvAppHomeStyle = tvAppHomeStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeaturesControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeaturesControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout's own root comes back; addView below
    // attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_features_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeaturesControlBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break out of this block goes straight to the throw, with id naming the child that was
    // not found.
    missingId: {
      id = R.id.btnUpdate;
      MaterialTextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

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

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.rvFeatures;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAppHomeStyle;
      MaterialTextView tvAppHomeStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppHomeStyle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all seven
      // lookups have succeeded.
      return new ActivityFeaturesControlBinding((ConstraintLayout) rootView, btnUpdate, layoutHeader,
          layoutInternetError1, recancel, rvFeatures, title, tvAppHomeStyle);
    }
    // Any missing child ends bind here, so no binding is returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
