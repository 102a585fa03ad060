/*
 * Binds the fragment_forgot_password layout to seven required views under a LinearLayout root,
 * including the custom BButton and BTextView types and three TextInputLayout wrappers. inflate
 * builds the tree and hands its root to bind. bind searches the ids in declaration order and
 * constructs the object only when all are present; a missing one ends in an exception naming it.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.google.android.material.textfield.TextInputLayout;

/** Views of fragment_forgot_password; bind throws when one is missing. */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnContinue and tvTitle must be BButton and BTextView in the layout, or subclasses of them.
   * Any other class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BButton btnContinue;

  @NonNull
  public final ImageView ivBack;

  /**
   * tilCountryCode, tilEmail and tilMobileNo are all required by bind, so a layout that drops any
   * one of them cannot be bound here.
   */
  @NonNull
  public final TextInputLayout tilCountryCode;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilMobileNo;

  @NonNull
  public final TextView tvPageSubHeader;

  @NonNull
  public final BTextView tvTitle;

  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull BButton btnContinue, @NonNull ImageView ivBack, @NonNull TextInputLayout tilCountryCode, @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilMobileNo, @NonNull TextView tvPageSubHeader, @NonNull BTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivBack = ivBack;
    this.tilCountryCode = tilCountryCode;
    this.tilEmail = tilEmail;
    this.tilMobileNo = tilMobileNo;
    this.tvPageSubHeader = tvPageSubHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. With attachToParent true, addView
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched when a lookup fails. For example, if tilMobileNo is missing,
    // four views were already found, tvPageSubHeader and tvTitle are skipped, and the message
    // names tilMobileNo.
    missingId: {
      id = R.id.btnContinue;
      BButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tilCountryCode;
      TextInputLayout tilCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCountryCode == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilMobileNo;
      TextInputLayout tilMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (tilMobileNo == null) {
        break missingId;
      }

      id = R.id.tvPageSubHeader;
      TextView tvPageSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSubHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven views exist at this point. The root cast still throws if the layout's root is
      // not a LinearLayout.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, btnContinue, ivBack, tilCountryCode, tilEmail, tilMobileNo, tvPageSubHeader, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
