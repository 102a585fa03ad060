/*
 * Holds typed references to the views of the activity_app_theme layout, so callers avoid repeated
 * lookups. Callers use one of the inflate overloads, which inflate the layout and pass the root to
 * bind, or they call bind directly on a root that is already inflated. bind looks up twenty-one
 * descendant views by id in a fixed order and builds the immutable instance only when every one is
 * found; otherwise it throws. After construction the fields never change, and getRoot returns the
 * ConstraintLayout root for the caller to display or attach.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.toggle.widget.LabeledSwitch;

public final class ActivityAppThemeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and is set once by the constructor from a lookup that bind
   * has already checked for null, so callers can use it without null checks.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fmImageView;

  @NonNull
  public final ImageView ivCloseImage;

  @NonNull
  public final ImageView ivDark;

  @NonNull
  public final ImageView ivFullDark;

  @NonNull
  public final ImageView ivFullImage;

  @NonNull
  public final ImageView ivFullLight;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ConstraintLayout layoutDark;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ConstraintLayout layoutLight;

  @NonNull
  public final ImageView rbDark;

  @NonNull
  public final ImageView rbLight;

  @NonNull
  public final ImageView recancel;

  /**
   * Typed as the app's LabeledSwitch, so the layout element with this id must be that class or a
   * subclass; the generic lookup result is cast on assignment in bind, and a mismatch surfaces
   * there as a ClassCastException.
   */
  @NonNull
  public final LabeledSwitch switchAuto;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvAppearance;

  @NonNull
  public final MaterialTextView tvAutomatic;

  @NonNull
  public final TextView tvDark;

  @NonNull
  public final TextView tvLight;

  /**
   * Private, so the only way to get an instance is through bind, which supplies every view already
   * checked for null.
   */
  private ActivityAppThemeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout fmImageView, @NonNull ImageView ivCloseImage, @NonNull ImageView ivDark,
      @NonNull ImageView ivFullDark, @NonNull ImageView ivFullImage, @NonNull ImageView ivFullLight,
      @NonNull ImageView ivLight, @NonNull ConstraintLayout layoutDark,
      @NonNull RelativeLayout layoutHeader, @NonNull LinearLayout layoutInternetError1,
      @NonNull ConstraintLayout layoutLight, @NonNull ImageView rbDark, @NonNull ImageView rbLight,
      @NonNull ImageView recancel, @NonNull LabeledSwitch switchAuto, @NonNull MaterialTextView title,
      @NonNull MaterialTextView tvAppearance, @NonNull MaterialTextView tvAutomatic,
      @NonNull TextView tvDark, @NonNull TextView tvLight) {
    this.rootView = rootView;
    this.divider = divider;
    this.fmImageView = fmImageView;
    this.ivCloseImage = ivCloseImage;
    this.ivDark = ivDark;
    this.ivFullDark = ivFullDark;
    this.ivFullImage = ivFullImage;
    this.ivFullLight = ivFullLight;
    this.ivLight = ivLight;
    this.layoutDark = layoutDark;
    this.layoutHeader = layoutHeader;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutLight = layoutLight;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.recancel = recancel;
    this.switchAuto = switchAuto;
    this.title = title;
    this.tvAppearance = tvAppearance;
    this.tvAutomatic = tvAutomatic;
    this.tvDark = tvDark;
    this.tvLight = tvLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes from XML have no container to be resolved
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the parent is used only to build layout
    // parameters for the root, and attaching is done explicitly below; if attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAppThemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id holding the first
    // missing view in this order; for example, if ivDark and title are both absent, the error
    // names ivDark.
    missingId: {
      id = R.id.divider;
      // Searches the children of rootView and their descendants, not rootView itself, and yields
      // null when nothing matches or when rootView is not a ViewGroup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fmImageView;
      FrameLayout fmImageView = ViewBindings.findChildViewById(rootView, id);
      if (fmImageView == null) {
        break missingId;
      }

      id = R.id.ivCloseImage;
      ImageView ivCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseImage == null) {
        break missingId;
      }

      id = R.id.ivDark;
      ImageView ivDark = ViewBindings.findChildViewById(rootView, id);
      if (ivDark == null) {
        break missingId;
      }

      id = R.id.ivFullDark;
      ImageView ivFullDark = ViewBindings.findChildViewById(rootView, id);
      if (ivFullDark == null) {
        break missingId;
      }

      id = R.id.ivFullImage;
      ImageView ivFullImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFullImage == null) {
        break missingId;
      }

      id = R.id.ivFullLight;
      ImageView ivFullLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFullLight == null) {
        break missingId;
      }

      id = R.id.ivLight;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.layoutDark;
      ConstraintLayout layoutDark = ViewBindings.findChildViewById(rootView, id);
      if (layoutDark == null) {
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

      id = R.id.layoutLight;
      ConstraintLayout layoutLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutLight == null) {
        break missingId;
      }

      id = R.id.rbDark;
      ImageView rbDark = ViewBindings.findChildViewById(rootView, id);
      if (rbDark == null) {
        break missingId;
      }

      id = R.id.rbLight;
      ImageView rbLight = ViewBindings.findChildViewById(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.switchAuto;
      LabeledSwitch switchAuto = ViewBindings.findChildViewById(rootView, id);
      if (switchAuto == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAppearance;
      MaterialTextView tvAppearance = ViewBindings.findChildViewById(rootView, id);
      if (tvAppearance == null) {
        break missingId;
      }

      id = R.id.tvAutomatic;
      MaterialTextView tvAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomatic == null) {
        break missingId;
      }

      id = R.id.tvDark;
      TextView tvDark = ViewBindings.findChildViewById(rootView, id);
      if (tvDark == null) {
        break missingId;
      }

      id = R.id.tvLight;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout, and this is the only place the method checks that.
      return new ActivityAppThemeBinding((ConstraintLayout) rootView, divider, fmImageView,
          ivCloseImage, ivDark, ivFullDark, ivFullImage, ivFullLight, ivLight, layoutDark,
          layoutHeader, layoutInternetError1, layoutLight, rbDark, rbLight, recancel, switchAuto,
          title, tvAppearance, tvAutomatic, tvDark, tvLight);
    }
    // The message uses the full resource name, e.g. "com.fenlaza.toncab:id/tvLight". It is thrown as
    // NullPointerException, so a missing view fails the non-null field contract when bind runs,
    // not at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
