/*
 * Gives typed access to the views of the fragment_profile layout, including two included
 * sub-layouts that are exposed through their own binding classes rather than as plain views.
 * Either inflate overload creates the tree and hands it to bind. bind looks up all children by id
 * in one fixed sequence, binds each include as it reaches it, and constructs the instance only
 * after every lookup succeeds. A single missing view aborts the whole binding with an exception
 * naming that view, so callers never receive a partly filled object and can use every field
 * without null checks.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.google.android.material.textfield.TextInputLayout;

/** Views of fragment_profile; bind throws when one is missing. */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BButton btnDeleteAccount;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnSave;

  /**
   * Holds the nested binding of an included layout, not a view; the views inside that include are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutDeleteProfileConfirmBinding deleteProfileConfirmIncludeId;

  /**
   * Second nested binding, built the same way from its include's root view during bind.
   */
  @NonNull
  public final LayoutDeleteProfileWopConfirmBinding deleteProfileWopConfirmIncludeId;

  @NonNull
  public final LinearLayout editChangePasswordLayout;

  @NonNull
  public final Switch editSwitch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPickProfile;

  @NonNull
  public final SimpleDraweeView ivProfileImage;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final RatingBar ratingBar1;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilCountryCode;

  @NonNull
  public final TextInputLayout tilCurrentPassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilGender;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilMobileNo;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final BTextView tvEditProfileUpdatePass;

  @NonNull
  public final TextView tvPhoneEmail;

  @NonNull
  public final TextView tvRefId;

  @NonNull
  public final TextView tvVerifyEmail;

  @NonNull
  public final TextView tvVerifyPhone;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull BButton btnDeleteAccount, @NonNull TextView btnLogout, @NonNull TextView btnSave, @NonNull LayoutDeleteProfileConfirmBinding deleteProfileConfirmIncludeId, @NonNull LayoutDeleteProfileWopConfirmBinding deleteProfileWopConfirmIncludeId, @NonNull LinearLayout editChangePasswordLayout, @NonNull Switch editSwitch, @NonNull ImageView ivBack, @NonNull ImageView ivPickProfile, @NonNull SimpleDraweeView ivProfileImage, @NonNull LinearLayout layoutPassword, @NonNull RatingBar ratingBar1, @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputLayout tilCountryCode, @NonNull TextInputLayout tilCurrentPassword, @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilGender, @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilMobileNo, @NonNull TextInputLayout tilNewPassword, @NonNull BTextView tvEditProfileUpdatePass, @NonNull TextView tvPhoneEmail, @NonNull TextView tvRefId, @NonNull TextView tvVerifyEmail, @NonNull TextView tvVerifyPhone) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnLogout = btnLogout;
    this.btnSave = btnSave;
    this.deleteProfileConfirmIncludeId = deleteProfileConfirmIncludeId;
    this.deleteProfileWopConfirmIncludeId = deleteProfileWopConfirmIncludeId;
    this.editChangePasswordLayout = editChangePasswordLayout;
    this.editSwitch = editSwitch;
    this.ivBack = ivBack;
    this.ivPickProfile = ivPickProfile;
    this.ivProfileImage = ivProfileImage;
    this.layoutPassword = layoutPassword;
    this.ratingBar1 = ratingBar1;
    this.tilCity = tilCity;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilCountryCode = tilCountryCode;
    this.tilCurrentPassword = tilCurrentPassword;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilGender = tilGender;
    this.tilLastName = tilLastName;
    this.tilMobileNo = tilMobileNo;
    this.tilNewPassword = tilNewPassword;
    this.tvEditProfileUpdatePass = tvEditProfileUpdatePass;
    this.tvPhoneEmail = tvPhoneEmail;
    this.tvRefId = tvRefId;
    this.tvVerifyEmail = tvVerifyEmail;
    this.tvVerifyPhone = tvVerifyPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout attributes are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and addView is called afterwards when requested; passing true
    // for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in this order, and the first miss ends the block, so later views are never
      // checked and only one id is reported even when several are absent.
      id = R.id.btnDeleteAccount;
      BButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.delete_profile_confirm_include_id;
      // The include's root is found by the id given on the include tag, exactly like an ordinary
      // child.
      View deleteProfileConfirmIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileConfirmIncludeId == null) {
        break missingId;
      }
      // The found root is bound with the included layout's binding class; if that call throws, the
      // exception propagates and none of the lookups below run.
      LayoutDeleteProfileConfirmBinding binding_deleteProfileConfirmIncludeId = LayoutDeleteProfileConfirmBinding.bind(deleteProfileConfirmIncludeId);

      id = R.id.delete_profile_wop_confirm_include_id;
      View deleteProfileWopConfirmIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileWopConfirmIncludeId == null) {
        break missingId;
      }
      // Bound as soon as its root is found, so a failure inside this include is raised before the
      // remaining views of this layout are checked.
      LayoutDeleteProfileWopConfirmBinding binding_deleteProfileWopConfirmIncludeId = LayoutDeleteProfileWopConfirmBinding.bind(deleteProfileWopConfirmIncludeId);

      id = R.id.edit_change_password_layout;
      LinearLayout editChangePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (editChangePasswordLayout == null) {
        break missingId;
      }

      id = R.id.edit_switch;
      Switch editSwitch = ViewBindings.findChildViewById(rootView, id);
      if (editSwitch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPickProfile;
      ImageView ivPickProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivPickProfile == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      // The declared type must match the view in the layout; findChildViewById returns it under
      // the variable's type, so a mismatch surfaces as a ClassCastException at this point.
      SimpleDraweeView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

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

      id = R.id.tilCountryCode;
      TextInputLayout tilCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCountryCode == null) {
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

      id = R.id.tilGender;
      TextInputLayout tilGender = ViewBindings.findChildViewById(rootView, id);
      if (tilGender == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.tilMobileNo;
      TextInputLayout tilMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (tilMobileNo == null) {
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

      id = R.id.tvPhoneEmail;
      TextView tvPhoneEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneEmail == null) {
        break missingId;
      }

      id = R.id.tvRefId;
      TextView tvRefId = ViewBindings.findChildViewById(rootView, id);
      if (tvRefId == null) {
        break missingId;
      }

      id = R.id.tvVerifyEmail;
      TextView tvVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyEmail == null) {
        break missingId;
      }

      id = R.id.tvVerifyPhone;
      TextView tvVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyPhone == null) {
        break missingId;
      }

      // Reached only after all lookups and both nested binds succeed; the two include fields
      // receive the nested bindings, not the found include views, and the cast fails if the root
      // is not a LinearLayout.
      return new FragmentProfileBinding((LinearLayout) rootView, btnDeleteAccount, btnLogout, btnSave, binding_deleteProfileConfirmIncludeId, binding_deleteProfileWopConfirmIncludeId, editChangePasswordLayout, editSwitch, ivBack, ivPickProfile, ivProfileImage, layoutPassword, ratingBar1, tilCity, tilConfirmPassword, tilCountryCode, tilCurrentPassword, tilEmail, tilFirstName, tilGender, tilLastName, tilMobileNo, tilNewPassword, tvEditProfileUpdatePass, tvPhoneEmail, tvRefId, tvVerifyEmail, tvVerifyPhone);
    }
    // Example: if tvRefId is missing, id still equals R.id.tvRefId, and getResourceName turns it
    // into a package-qualified name ending in ":id/tvRefId" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
