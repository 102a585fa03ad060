/*
 * Binds the views of the settings layout, whose root is a RelativeLayout: three numbered sets of
 * country pickers, mobile and name fields, images and labels, plus header, back, update-button and
 * error views. Both inflate overloads produce a tree and pass its root to bind. bind resolves
 * twenty-three child ids in a fixed order and passes them to the private constructor. If one is
 * absent, it throws and names the first failing id. The resulting object is immutable and only
 * holds references into that single view tree.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BEditText;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.fenlaza.toncab.utils.custom.ccp.CountryCodePicker;

/**
 * All twenty-four references, root included, are final and non-null once construction succeeds, so
 * fields need no null checks.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountryCodePicker ccpMobile1;

  @NonNull
  public final CountryCodePicker ccpMobile2;

  @NonNull
  public final CountryCodePicker ccpMobile3;

  @NonNull
  public final BEditText etMobile1;

  @NonNull
  public final BEditText etMobile2;

  @NonNull
  public final BEditText etMobile3;

  @NonNull
  public final BEditText etName1;

  @NonNull
  public final BEditText etName2;

  @NonNull
  public final BEditText etName3;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Declared as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View headerLine;

  @NonNull
  public final ImageView imgContact1;

  @NonNull
  public final ImageView imgContact2;

  @NonNull
  public final ImageView imgContact3;

  /**
   * Only the contact containers with suffixes 1 and 3 have fields; code that reaches other
   * containers must look them up itself.
   */
  @NonNull
  public final LinearLayout layoutContact1;

  @NonNull
  public final LinearLayout layoutContact3;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageButton settgBack;

  @NonNull
  public final BButton settgBtUpdateContact;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BTextView tvContact1;

  @NonNull
  public final BTextView tvContact2;

  @NonNull
  public final BTextView tvContact3;

  /**
   * Parameters follow the same alphabetical order as the lookups in bind. With twenty-four
   * arguments of repeating types, swapping two same-typed neighbours, such as etMobile1 and
   * etMobile2, would still compile, so the order must be kept in step by hand.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull CountryCodePicker ccpMobile1, @NonNull CountryCodePicker ccpMobile2,
      @NonNull CountryCodePicker ccpMobile3, @NonNull BEditText etMobile1,
      @NonNull BEditText etMobile2, @NonNull BEditText etMobile3, @NonNull BEditText etName1,
      @NonNull BEditText etName2, @NonNull BEditText etName3,
      @NonNull RelativeLayout headerLayout, @NonNull View headerLine,
      @NonNull ImageView imgContact1, @NonNull ImageView imgContact2, @NonNull ImageView imgContact3,
      @NonNull LinearLayout layoutContact1, @NonNull LinearLayout layoutContact3,
      @NonNull LinearLayout layoutInternetError1, @NonNull ImageButton settgBack,
      @NonNull BButton settgBtUpdateContact, @NonNull BTextView textView14,
      @NonNull BTextView tvContact1, @NonNull BTextView tvContact2, @NonNull BTextView tvContact3) {
    this.rootView = rootView;
    this.ccpMobile1 = ccpMobile1;
    this.ccpMobile2 = ccpMobile2;
    this.ccpMobile3 = ccpMobile3;
    this.etMobile1 = etMobile1;
    this.etMobile2 = etMobile2;
    this.etMobile3 = etMobile3;
    this.etName1 = etName1;
    this.etName2 = etName2;
    this.etName3 = etName3;
    this.headerLayout = headerLayout;
    this.headerLine = headerLine;
    this.imgContact1 = imgContact1;
    this.imgContact2 = imgContact2;
    this.imgContact3 = imgContact3;
    this.layoutContact1 = layoutContact1;
    this.layoutContact3 = layoutContact3;
    this.layoutInternetError1 = layoutInternetError1;
    this.settgBack = settgBack;
    this.settgBtUpdateContact = settgBtUpdateContact;
    this.textView14 = textView14;
    this.tvContact1 = tvContact1;
    this.tvContact2 = tvContact2;
    this.tvContact3 = tvContact3;
  }

  /**
   * Overrides the interface method with the RelativeLayout type, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself. When
    // attachToParent is true, the addView below attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree containing these ids, for example one from an inflater call
   * made elsewhere. It does not inflate anything itself.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The labelled block gives a single exit for every failed lookup. Falling out of it skips the
    // construction and reaches the reporting code with id set to the failing view. For example, if
    // etName2 and tvContact3 are both absent, etName2 is checked first and named.
    missingId: {
      id = R.id.ccpMobile1;
      // The generic lookup casts its result without checking. A view found under this id but of
      // another type causes ClassCastException here rather than the missing-view error.
      CountryCodePicker ccpMobile1 = ViewBindings.findChildViewById(rootView, id);
      if (ccpMobile1 == null) {
        break missingId;
      }

      id = R.id.ccpMobile2;
      CountryCodePicker ccpMobile2 = ViewBindings.findChildViewById(rootView, id);
      if (ccpMobile2 == null) {
        break missingId;
      }

      id = R.id.ccpMobile3;
      CountryCodePicker ccpMobile3 = ViewBindings.findChildViewById(rootView, id);
      if (ccpMobile3 == null) {
        break missingId;
      }

      id = R.id.etMobile1;
      BEditText etMobile1 = ViewBindings.findChildViewById(rootView, id);
      if (etMobile1 == null) {
        break missingId;
      }

      id = R.id.etMobile2;
      BEditText etMobile2 = ViewBindings.findChildViewById(rootView, id);
      if (etMobile2 == null) {
        break missingId;
      }

      id = R.id.etMobile3;
      BEditText etMobile3 = ViewBindings.findChildViewById(rootView, id);
      if (etMobile3 == null) {
        break missingId;
      }

      id = R.id.etName1;
      BEditText etName1 = ViewBindings.findChildViewById(rootView, id);
      if (etName1 == null) {
        break missingId;
      }

      id = R.id.etName2;
      BEditText etName2 = ViewBindings.findChildViewById(rootView, id);
      if (etName2 == null) {
        break missingId;
      }

      id = R.id.etName3;
      BEditText etName3 = ViewBindings.findChildViewById(rootView, id);
      if (etName3 == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerLine;
      // Any View subclass is accepted here, because the local is declared as View.
      View headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = R.id.imgContact1;
      ImageView imgContact1 = ViewBindings.findChildViewById(rootView, id);
      if (imgContact1 == null) {
        break missingId;
      }

      id = R.id.imgContact2;
      ImageView imgContact2 = ViewBindings.findChildViewById(rootView, id);
      if (imgContact2 == null) {
        break missingId;
      }

      id = R.id.imgContact3;
      ImageView imgContact3 = ViewBindings.findChildViewById(rootView, id);
      if (imgContact3 == null) {
        break missingId;
      }

      id = R.id.layout_contact1;
      LinearLayout layoutContact1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact1 == null) {
        break missingId;
      }

      id = R.id.layout_contact3;
      LinearLayout layoutContact3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact3 == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.settg_back;
      // Bound as an ImageButton; a view with this id of another type fails on this assignment.
      ImageButton settgBack = ViewBindings.findChildViewById(rootView, id);
      if (settgBack == null) {
        break missingId;
      }

      id = R.id.settg_bt_update_contact;
      BButton settgBtUpdateContact = ViewBindings.findChildViewById(rootView, id);
      if (settgBtUpdateContact == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvContact1;
      BTextView tvContact1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContact1 == null) {
        break missingId;
      }

      id = R.id.tvContact2;
      BTextView tvContact2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContact2 == null) {
        break missingId;
      }

      id = R.id.tvContact3;
      BTextView tvContact3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContact3 == null) {
        break missingId;
      }

      // Reached only after every lookup found a view. The cast additionally requires the root
      // passed to bind to be a RelativeLayout, otherwise it throws ClassCastException.
      return new ActivitySettingsBinding((RelativeLayout) rootView, ccpMobile1, ccpMobile2,
          ccpMobile3, etMobile1, etMobile2, etMobile3, etName1, etName2, etName3, headerLayout,
          headerLine, imgContact1, imgContact2, imgContact3, layoutContact1, layoutContact3,
          layoutInternetError1, settgBack, settgBtUpdateContact, textView14, tvContact1, tvContact2,
          tvContact3);
    }
    // Resolves the failing id to a name of the form package:id/entry, such as one ending in
    // id/etName2, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
