/*
 * Gives typed access to the views of the fragment_phone_auth layout: a country code picker, two
 * ImageViews, three TextViews and one TextInputLayout. Either inflate overload builds the view
 * tree and passes it to bind. bind looks up each child by id in a fixed order and, only when all
 * seven are found, creates one instance whose public final fields keep those references. A missing
 * child stops binding with an exception, so no instance ever holds a partial set of views.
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
import com.fenlaza.toncab.utils.custom.ccp.CountryCodePicker;
import com.google.android.material.textfield.TextInputLayout;

/** Views of fragment_phone_auth; bind throws when one is missing. */
public final class FragmentPhoneAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContactUs;

  @NonNull
  public final TextView ivForward;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextView tvPageHeader;

  @NonNull
  public final TextView tvPageSubHeader;

  private FragmentPhoneAuthBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker ccp, @NonNull ImageView ivBack, @NonNull ImageView ivContactUs, @NonNull TextView ivForward, @NonNull TextInputLayout tilMobile, @NonNull TextView tvPageHeader, @NonNull TextView tvPageSubHeader) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.ivBack = ivBack;
    this.ivContactUs = ivContactUs;
    this.ivForward = ivForward;
    this.tilMobile = tilMobile;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done separately, so the parent only
    // supplies layout parameters during inflation; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_phone_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneAuthBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; a miss breaks out with id still set to it, so the
    // code after the block names the first missing view.
    int id;
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivContactUs;
      ImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      id = R.id.ivForward;
      TextView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.tvPageHeader;
      TextView tvPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageHeader == null) {
        break missingId;
      }

      id = R.id.tvPageSubHeader;
      TextView tvPageSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSubHeader == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new FragmentPhoneAuthBinding((LinearLayout) rootView, ccp, ivBack, ivContactUs, ivForward, tilMobile, tvPageHeader, tvPageSubHeader);
    }
    // Example: if tilMobile is absent, id still equals R.id.tilMobile here, and getResourceName
    // gives a package-qualified name ending in ":id/tilMobile", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
