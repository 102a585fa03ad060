/*
 * Binds the fragment_complete_profile_old layout to twelve required views under a LinearLayout
 * root: five TextInputLayouts, a MaterialCheckBox, a LinearLayout, a MaterialTextView, an
 * ImageView and three TextViews. Both inflate overloads build the layout and pass its root to
 * bind. bind searches the ids in declaration order and throws on the first one missing, with its
 * resource name in the message. Otherwise it calls the private constructor, so every public field
 * is non-null.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/** Views of fragment_complete_profile_old; bind throws when one is missing. */
public final class FragmentCompleteProfileOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox cbTermsConditions;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivForward is looked up as a TextView, unlike ivBack, which is an ImageView. Changing either
   * element's class in the layout requires changing its type here.
   */
  @NonNull
  public final TextView ivForward;

  @NonNull
  public final LinearLayout layoutTermsConditions;

  /**
   * The five TextInputLayout fields are the wrappers, not the text fields inside them. The entered
   * text is reached through each wrapper, for example with getEditText.
   */
  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilRefId;

  @NonNull
  public final TextView tvPageHeader;

  @NonNull
  public final TextView tvPageSubHeader;

  @NonNull
  public final MaterialTextView tvTermsConditions;

  private FragmentCompleteProfileOldBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox cbTermsConditions, @NonNull ImageView ivBack, @NonNull TextView ivForward, @NonNull LinearLayout layoutTermsConditions, @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilRefId, @NonNull TextView tvPageHeader, @NonNull TextView tvPageSubHeader, @NonNull MaterialTextView tvTermsConditions) {
    this.rootView = rootView;
    this.cbTermsConditions = cbTermsConditions;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.layoutTermsConditions = layoutTermsConditions;
    this.tilCity = tilCity;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilRefId = tilRefId;
    this.tvPageHeader = tvPageHeader;
    this.tvPageSubHeader = tvPageSubHeader;
    this.tvTermsConditions = tvTermsConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteProfileOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to produce layout parameters,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteProfileOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because its true flag would make it return parent
    // instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_complete_profile_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteProfileOldBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the break carries the failing id. If tilEmail is
    // missing, the five views before it were found, the six after it are never searched, and the
    // message names the tilEmail resource.
    missingId: {
      id = R.id.cbTermsConditions;
      MaterialCheckBox cbTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsConditions == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivForward;
      TextView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.layoutTermsConditions;
      LinearLayout layoutTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsConditions == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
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

      id = R.id.tilRefId;
      TextInputLayout tilRefId = ViewBindings.findChildViewById(rootView, id);
      if (tilRefId == null) {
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

      id = R.id.tvTermsConditions;
      MaterialTextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The cast needs the inflated root to be a
      // LinearLayout.
      return new FragmentCompleteProfileOldBinding((LinearLayout) rootView, cbTermsConditions, ivBack, ivForward, layoutTermsConditions, tilCity, tilEmail, tilFirstName, tilLastName, tilRefId, tvPageHeader, tvPageSubHeader, tvTermsConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
