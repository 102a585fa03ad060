/*
 * Binds the views of the reset-password layout to typed fields, so callers can reach them without
 * their own lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * can also be called on a tree inflated elsewhere; it finds each required child by id and passes
 * them all to the private constructor. Every field is final and set once. If any required child is
 * absent, bind throws before an instance exists, so a caller never receives a partly filled
 * binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.fenlaza.toncab.utils.custom.ccp.CountryCodePicker;

/**
 * Holds one reference per required view; the layout root stays private and is reached only through
 * getRoot.
 */
public final class ActivityResetpasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CardView layoutEmail;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final CardView layoutPhone;

  @NonNull
  public final BButton rpBtResetPassword;

  @NonNull
  public final ImageView rpGoBack;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityResetpasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker ccp, @NonNull RelativeLayout headerLayout,
      @NonNull CardView layoutEmail, @NonNull LinearLayout layoutInternetError1,
      @NonNull CardView layoutPhone, @NonNull BButton rpBtResetPassword,
      @NonNull ImageView rpGoBack, @NonNull BTextView textView14, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilMobile, @NonNull View view) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.headerLayout = headerLayout;
    this.layoutEmail = layoutEmail;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPhone = layoutPhone;
    this.rpBtResetPassword = rpBtResetPassword;
    this.rpGoBack = rpGoBack;
    this.textView14 = textView14;
    this.tilEmail = tilEmail;
    this.tilMobile = tilMobile;
    this.view = view;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into container layout
    // parameters, and the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it. Attaching is
    // always false here, so the inflater returns the layout root itself rather than the parent.
    // That lets bind search the right tree, and attachment is left to addView below.
    View root = inflater.inflate(R.layout.activity_resetpassword, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetpasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first absent view. For example, if tilEmail and view are both missing,
    // id still holds R.id.tilEmail when the block is left, so only tilEmail is named.
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      CardView layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      CardView layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.rp_bt_reset_password;
      BButton rpBtResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (rpBtResetPassword == null) {
        break missingId;
      }

      id = R.id.rp_go_back;
      ImageView rpGoBack = ViewBindings.findChildViewById(rootView, id);
      if (rpGoBack == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityResetpasswordBinding((LinearLayout) rootView, ccp, headerLayout, layoutEmail,
          layoutInternetError1, layoutPhone, rpBtResetPassword, rpGoBack, textView14, tilEmail,
          tilMobile, view);
    }
    // Turns the numeric id into a readable resource name of the form package:id/entry, for example
    // one ending in id/tilMobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
