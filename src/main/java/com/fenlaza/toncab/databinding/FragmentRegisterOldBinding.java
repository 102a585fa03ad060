/*
 * Gives typed access to the views of the fragment_register_old layout: a country code picker, two
 * TextViews, eight TextInputLayouts and a MaterialTextView. Either inflate overload builds the
 * tree and passes it to bind. bind looks up each child by id in one fixed order and builds the
 * instance only once all twelve are found. Any missing child ends binding with an exception that
 * names it, so every public field of a returned instance refers to a view from that one tree.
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
import com.google.android.material.textview.MaterialTextView;

/** Views of fragment_register_old; bind throws when one is missing. */
public final class FragmentRegisterOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextView facebookbn;

  @NonNull
  public final TextView regBtJoin;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilRefId;

  @NonNull
  public final MaterialTextView tvTermsConditions;

  private FragmentRegisterOldBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker ccp, @NonNull TextView facebookbn, @NonNull TextView regBtJoin, @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilMobile, @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilRefId, @NonNull MaterialTextView tvTermsConditions) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.facebookbn = facebookbn;
    this.regBtJoin = regBtJoin;
    this.tilCity = tilCity;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilMobile = tilMobile;
    this.tilPassword = tilPassword;
    this.tilRefId = tilRefId;
    this.tvTermsConditions = tvTermsConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, if any, only supplies layout parameters here, and
    // addView below attaches the root when asked. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_register_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterOldBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the first view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; views after it are never checked, so
      // only one missing id is ever reported.
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.facebookbn;
      TextView facebookbn = ViewBindings.findChildViewById(rootView, id);
      if (facebookbn == null) {
        break missingId;
      }

      id = R.id.regBtJoin;
      TextView regBtJoin = ViewBindings.findChildViewById(rootView, id);
      if (regBtJoin == null) {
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

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilRefId;
      TextInputLayout tilRefId = ViewBindings.findChildViewById(rootView, id);
      if (tilRefId == null) {
        break missingId;
      }

      id = R.id.tvTermsConditions;
      MaterialTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentRegisterOldBinding((LinearLayout) rootView, ccp, facebookbn, regBtJoin, tilCity, tilConfirmPassword, tilEmail, tilFirstName, tilLastName, tilMobile, tilPassword, tilRefId, tvTermsConditions);
    }
    // Example: if tilRefId is missing, the eleven lookups before it succeed, id still equals
    // R.id.tilRefId, and getResourceName yields a package-qualified name ending in ":id/tilRefId",
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
