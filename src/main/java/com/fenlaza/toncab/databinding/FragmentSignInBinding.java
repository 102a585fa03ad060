/*
 * Gives typed access to the fragment_sign_in layout: a country code picker, a phone container, a
 * text view and three input layouts for email, mobile and password. Either inflate overload builds
 * the tree and passes it to bind. bind looks up all six children in a fixed order and returns an
 * instance only when every one is present. Otherwise it throws, naming the first missing view.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.ccp.CountryCodePicker;
import com.google.android.material.textfield.TextInputLayout;

/** Views of fragment_sign_in; bind throws when one is missing. */
public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final TextView signinDones1;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextInputLayout tilPassword;

  private FragmentSignInBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker ccp, @NonNull LinearLayout layoutPhone, @NonNull TextView signinDones1, @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilMobile, @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.layoutPhone = layoutPhone;
    this.signinDones1 = signinDones1;
    this.tilEmail = tilEmail;
    this.tilMobile = tilMobile;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is left to addView on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.signin_dones1;
      TextView signinDones1 = ViewBindings.findChildViewById(rootView, id);
      if (signinDones1 == null) {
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

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentSignInBinding((LinearLayout) rootView, ccp, layoutPhone, signinDones1, tilEmail, tilMobile, tilPassword);
    }
    // Example: if tilEmail is missing, lookups stop there, tilMobile and tilPassword are never
    // checked, and the message names tilEmail's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
