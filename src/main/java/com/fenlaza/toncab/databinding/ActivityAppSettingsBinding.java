/*
 * Keeps typed references to the views of the activity_app_settings layout. The flow is the same as
 * in the other binding: inflate builds the tree, and bind looks up each required child by ID. An
 * instance is returned only when all 13 are present, with the root cast to ConstraintLayout.
 * Otherwise bind throws, naming the first missing ID in lookup order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;

/**
 * Fields are final and assigned only in the constructor, so one instance always refers to the view
 * tree it was bound from.
 */
public final class ActivityAppSettingsBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayDefault;

  @NonNull
  public final ImageView ivPlayVoice;

  @NonNull
  public final ConstraintLayout layoutDefault;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ConstraintLayout layoutVoice;

  @NonNull
  public final ImageView rbDefault;

  @NonNull
  public final ImageView rbVoice;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvAppHomeStyle;

  @NonNull
  public final MaterialTextView tvDefault;

  @NonNull
  public final MaterialTextView tvVoice;

  /**
   * Reached only from bind after every argument has been checked for null. The parameter order
   * must match both the assignments below and the call in bind.
   */
  private ActivityAppSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayDefault, @NonNull ImageView ivPlayVoice,
      @NonNull ConstraintLayout layoutDefault, @NonNull RelativeLayout layoutHeader,
      @NonNull LinearLayout layoutInternetError1, @NonNull ConstraintLayout layoutVoice,
      @NonNull ImageView rbDefault, @NonNull ImageView rbVoice, @NonNull ImageView recancel,
      @NonNull MaterialTextView title, @NonNull MaterialTextView tvAppHomeStyle,
      @NonNull MaterialTextView tvDefault, @NonNull MaterialTextView tvVoice) {
    this.rootView = rootView;
    this.ivPlayDefault = ivPlayDefault;
    this.ivPlayVoice = ivPlayVoice;
    this.layoutDefault = layoutDefault;
    this.layoutHeader = layoutHeader;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutVoice = layoutVoice;
    this.rbDefault = rbDefault;
    this.rbVoice = rbVoice;
    this.recancel = recancel;
    this.title = title;
    this.tvAppHomeStyle = tvAppHomeStyle;
    this.tvDefault = tvDefault;
    this.tvVoice = tvVoice;
  }

  /**
   * Narrowed to ConstraintLayout so callers avoid a cast when they need layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout params are not resolved against a container.
   */
  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but never attaching means the call returns the layout root itself,
    // which bind needs, while still building LayoutParams for that parent.
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search beneath rootView, so the root's own ID is not one of the 13 checked.
   */
  @NonNull
  public static ActivityAppSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's ID.
    int id;
    // A break skips the return and lands on the error code after this block.
    missingId: {
      // id is set before each lookup so that a failure leaves the failing ID in it. For example,
      // with layoutVoice absent, lookups stop after layoutInternetError1 and layoutVoice is the
      // one reported.
      id = R.id.ivPlayDefault;
      ImageView ivPlayDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayDefault == null) {
        break missingId;
      }

      id = R.id.ivPlayVoice;
      ImageView ivPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVoice == null) {
        break missingId;
      }

      id = R.id.layoutDefault;
      ConstraintLayout layoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefault == null) {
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

      id = R.id.layoutVoice;
      ConstraintLayout layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.rbDefault;
      ImageView rbDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rbVoice;
      ImageView rbVoice = ViewBindings.findChildViewById(rootView, id);
      if (rbVoice == null) {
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

      id = R.id.tvAppHomeStyle;
      MaterialTextView tvAppHomeStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppHomeStyle == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      MaterialTextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      MaterialTextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all child lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new ActivityAppSettingsBinding((ConstraintLayout) rootView, ivPlayDefault, ivPlayVoice,
          layoutDefault, layoutHeader, layoutInternetError1, layoutVoice, rbDefault, rbVoice,
          recancel, title, tvAppHomeStyle, tvDefault, tvVoice);
    }
    // Converts the numeric ID into a name such as com.fenlaza.toncab:id/layoutVoice for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
