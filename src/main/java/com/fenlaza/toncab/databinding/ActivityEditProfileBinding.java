/*
 * Gives typed access to the views of the activity_edit_profile layout. Either inflate overload
 * creates the view tree and hands its root to bind, which looks up each required view by id in a
 * fixed order and builds the binding only when all of them are found. Two of the lookups are
 * included layouts, which are wrapped in their own binding classes through their bind methods
 * rather than stored as plain views. The first id that cannot be found stops the process with a
 * NullPointerException naming that id, so a returned binding has every field set.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to RelativeLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BButton btnDeleteAccount;

  /**
   * Binding for an included layout, built by passing the view found under
   * delete_profile_confirm_include_id to LayoutDeleteProfileConfirmBinding.bind; the views inside
   * the include are reached through this object.
   */
  @NonNull
  public final LayoutDeleteProfileConfirmBinding deleteProfileConfirmIncludeId;

  /**
   * Same pattern as the other include field, wrapping the view found under
   * delete_profile_wop_confirm_include_id.
   */
  @NonNull
  public final LayoutDeleteProfileWopConfirmBinding deleteProfileWopConfirmIncludeId;

  @NonNull
  public final BButton editBtSave;

  @NonNull
  public final LinearLayout editChangePasswordLayout;

  @NonNull
  public final BTextView editEmail;

  @NonNull
  public final Switch editSwitch;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final FrameLayout layoutCity;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout linearRootId;

  @NonNull
  public final BTextView mobileTitle;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final RatingBar ratingBar1;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final BTextView refId;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilCurrentPassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final BTextView tvEditProfileUpdatePass;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view;
   * the constructor just stores each argument in the field of the same name.
   */
  private ActivityEditProfileBinding(@NonNull RelativeLayout rootView, @NonNull BButton btnDeleteAccount,
      @NonNull LayoutDeleteProfileConfirmBinding deleteProfileConfirmIncludeId,
      @NonNull LayoutDeleteProfileWopConfirmBinding deleteProfileWopConfirmIncludeId,
      @NonNull BButton editBtSave, @NonNull LinearLayout editChangePasswordLayout,
      @NonNull BTextView editEmail, @NonNull Switch editSwitch, @NonNull RelativeLayout headerLayout,
      @NonNull FrameLayout layoutCity, @NonNull LinearLayout layoutInternetError1,
      @NonNull LinearLayout layoutPassword, @NonNull LinearLayout linearRootId,
      @NonNull BTextView mobileTitle, @NonNull SimpleDraweeView profileImg, @NonNull RatingBar ratingBar1,
      @NonNull ImageButton recancel, @NonNull BTextView refId, @NonNull BTextView textView14,
      @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilConfirmPassword,
      @NonNull TextInputLayout tilCurrentPassword, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName,
      @NonNull TextInputLayout tilMobile, @NonNull TextInputLayout tilNewPassword,
      @NonNull BTextView tvEditProfileUpdatePass) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.deleteProfileConfirmIncludeId = deleteProfileConfirmIncludeId;
    this.deleteProfileWopConfirmIncludeId = deleteProfileWopConfirmIncludeId;
    this.editBtSave = editBtSave;
    this.editChangePasswordLayout = editChangePasswordLayout;
    this.editEmail = editEmail;
    this.editSwitch = editSwitch;
    this.headerLayout = headerLayout;
    this.layoutCity = layoutCity;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPassword = layoutPassword;
    this.linearRootId = linearRootId;
    this.mobileTitle = mobileTitle;
    this.profileImg = profileImg;
    this.ratingBar1 = ratingBar1;
    this.recancel = recancel;
    this.refId = refId;
    this.textView14 = textView14;
    this.tilCity = tilCity;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilCurrentPassword = tilCurrentPassword;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilMobile = tilMobile;
    this.tilNewPassword = tilNewPassword;
    this.tvEditProfileUpdatePass = tvEditProfileUpdatePass;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML are not resolved against any
   * container, and the root is left unattached.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent to the inflater lets it generate layout parameters for the root, while the
   * false argument keeps it from attaching at that point. Attaching is done separately below, so
   * bind always receives the layout's own root rather than the parent. When attachToParent is true
   * the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated tree. Each lookup assigns its id to the shared
   * local id before searching, so when a check fails the break leaves id holding exactly the view
   * that was missing. Example: if btnDeleteAccount and both includes are found but edit_bt_save is
   * not, id equals R.id.edit_bt_save at the break, the views found so far are dropped, and the
   * message names that id.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnDeleteAccount;
      // findChildViewById searches the tree under rootView and returns null when no view has the
      // id; its generic result is assigned to the declared type, so a view of a different class
      // under that id fails with ClassCastException here rather than at the null check.
      BButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.delete_profile_confirm_include_id;
      View deleteProfileConfirmIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileConfirmIncludeId == null) {
        break missingId;
      }
      // The include's binding is created right after its view is found, so any failure inside the
      // nested bind happens before the remaining lookups in this method run.
      LayoutDeleteProfileConfirmBinding binding_deleteProfileConfirmIncludeId = LayoutDeleteProfileConfirmBinding.bind(deleteProfileConfirmIncludeId);

      id = R.id.delete_profile_wop_confirm_include_id;
      View deleteProfileWopConfirmIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileWopConfirmIncludeId == null) {
        break missingId;
      }
      // The second include follows the same pattern; its binding is built before edit_bt_save is
      // looked up.
      LayoutDeleteProfileWopConfirmBinding binding_deleteProfileWopConfirmIncludeId = LayoutDeleteProfileWopConfirmBinding.bind(deleteProfileWopConfirmIncludeId);

      id = R.id.edit_bt_save;
      BButton editBtSave = ViewBindings.findChildViewById(rootView, id);
      if (editBtSave == null) {
        break missingId;
      }

      id = R.id.edit_change_password_layout;
      LinearLayout editChangePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (editChangePasswordLayout == null) {
        break missingId;
      }

      id = R.id.edit_email;
      BTextView editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_switch;
      Switch editSwitch = ViewBindings.findChildViewById(rootView, id);
      if (editSwitch == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutCity;
      FrameLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.linear_root_id;
      LinearLayout linearRootId = ViewBindings.findChildViewById(rootView, id);
      if (linearRootId == null) {
        break missingId;
      }

      id = R.id.mobile_title;
      BTextView mobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobileTitle == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.refId;
      BTextView refId = ViewBindings.findChildViewById(rootView, id);
      if (refId == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // The eight TextInputLayout lookups from here on use the same check; the order of lookups
      // decides which id is reported when several are missing, since only the first failure leaves
      // the block.
      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tilCurrentPassword;
      TextInputLayout tilCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilCurrentPassword == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tvEditProfileUpdatePass;
      BTextView tvEditProfileUpdatePass = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfileUpdatePass == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires rootView to be a
      // RelativeLayout, and a different root type throws ClassCastException here instead of the
      // missing-view error.
      return new ActivityEditProfileBinding((RelativeLayout) rootView, btnDeleteAccount,
          binding_deleteProfileConfirmIncludeId, binding_deleteProfileWopConfirmIncludeId,
          editBtSave, editChangePasswordLayout, editEmail, editSwitch, headerLayout,
          layoutCity, layoutInternetError1, layoutPassword, linearRootId, mobileTitle,
          profileImg, ratingBar1, recancel, refId, textView14, tilCity, tilConfirmPassword,
          tilCurrentPassword, tilEmail, tilFirstName, tilLastName, tilMobile, tilNewPassword,
          tvEditProfileUpdatePass);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entry, for example ending in id/edit_bt_save, so the message is readable instead
    // of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown although nothing was dereferenced, so callers that want to
    // handle a missing view must catch that type; only the first missing id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
