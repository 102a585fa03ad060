/*
 * Gives typed, non-null fields for the eighteen views of the add_passenger_activity layout, from
 * text inputs and labels to a gender Spinner and three BButtons. Callers get an instance through
 * inflate, which inflates the layout and hands the root to bind, or by calling bind on an already
 * inflated root. bind resolves the ids one after another and builds the object only when every one
 * is found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id. Every field is final and set only in the private constructor, so the binding's view
 * set is fixed once built.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BEditText;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class AddPassengerActivityBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the root it receives to LinearLayout,
   * so a differently typed top element fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * addMember, removeMember and updateMember are each required: a layout lacking any one of them
   * makes bind throw rather than leave that field null.
   */
  @NonNull
  public final BButton addMember;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final BEditText etFirstName;

  @NonNull
  public final BEditText etLastName;

  @NonNull
  public final BEditText etSpecialRequirement;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final BButton removeMember;

  /**
   * Typed as Spinner, so a view of another class under spGender fails with ClassCastException when
   * bind assigns the lookup result.
   */
  @NonNull
  public final Spinner spGender;

  @NonNull
  public final RelativeLayout spinnerLayoutCat;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BTextView tvDOB;

  @NonNull
  public final BTextView tvDOBLabel;

  @NonNull
  public final BTextView tvGenderLabel;

  @NonNull
  public final BTextView tvLastNameLabel;

  @NonNull
  public final BTextView tvNameLabel;

  @NonNull
  public final BTextView tvSpcReqLabel;

  @NonNull
  public final BButton updateMember;

  /**
   * Private so that bind, which null-checks all eighteen views first, is the only way to create an
   * instance.
   */
  private AddPassengerActivityBinding(@NonNull LinearLayout rootView, @NonNull BButton addMember,
      @NonNull ImageButton cancel, @NonNull BEditText etFirstName, @NonNull BEditText etLastName,
      @NonNull BEditText etSpecialRequirement, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError1, @NonNull BButton removeMember,
      @NonNull Spinner spGender, @NonNull RelativeLayout spinnerLayoutCat,
      @NonNull BTextView textView14, @NonNull BTextView tvDOB, @NonNull BTextView tvDOBLabel,
      @NonNull BTextView tvGenderLabel, @NonNull BTextView tvLastNameLabel,
      @NonNull BTextView tvNameLabel, @NonNull BTextView tvSpcReqLabel,
      @NonNull BButton updateMember) {
    this.rootView = rootView;
    this.addMember = addMember;
    this.cancel = cancel;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etSpecialRequirement = etSpecialRequirement;
    this.headerLayout = headerLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.removeMember = removeMember;
    this.spGender = spGender;
    this.spinnerLayoutCat = spinnerLayoutCat;
    this.textView14 = textView14;
    this.tvDOB = tvDOB;
    this.tvDOBLabel = tvDOBLabel;
    this.tvGenderLabel = tvGenderLabel;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvNameLabel = tvNameLabel;
    this.tvSpcReqLabel = tvSpcReqLabel;
    this.updateMember = updateMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPassengerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot to a container itself, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPassengerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, since with true inflate returns the parent, and bind
    // would then search and cast the parent instead of the layout root; the parent is still passed
    // so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.add_passenger_activity, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPassengerActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow field order and set id before each one, so the first missing view decides the
    // message; e.g. with addMember, cancel and etFirstName found but etLastName absent, the block
    // breaks with id equal to R.id.etLastName and the remaining fourteen ids are never looked up.
    missingId: {
      id = R.id.addMember;
      BButton addMember = ViewBindings.findChildViewById(rootView, id);
      if (addMember == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      // findChildViewById returns an unchecked generic type, so a view of the wrong class under
      // etFirstName surfaces as ClassCastException here, not as a null.
      BEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      BEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etSpecialRequirement;
      BEditText etSpecialRequirement = ViewBindings.findChildViewById(rootView, id);
      if (etSpecialRequirement == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.removeMember;
      BButton removeMember = ViewBindings.findChildViewById(rootView, id);
      if (removeMember == null) {
        break missingId;
      }

      id = R.id.spGender;
      Spinner spGender = ViewBindings.findChildViewById(rootView, id);
      if (spGender == null) {
        break missingId;
      }

      id = R.id.spinnerLayoutCat;
      RelativeLayout spinnerLayoutCat = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayoutCat == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvDOB;
      BTextView tvDOB = ViewBindings.findChildViewById(rootView, id);
      if (tvDOB == null) {
        break missingId;
      }

      id = R.id.tvDOBLabel;
      BTextView tvDOBLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDOBLabel == null) {
        break missingId;
      }

      id = R.id.tvGenderLabel;
      BTextView tvGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderLabel == null) {
        break missingId;
      }

      id = R.id.tvLastNameLabel;
      BTextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      BTextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvSpcReqLabel;
      BTextView tvSpcReqLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpcReqLabel == null) {
        break missingId;
      }

      id = R.id.updateMember;
      BButton updateMember = ViewBindings.findChildViewById(rootView, id);
      if (updateMember == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, so every constructor argument is
      // non-null.
      return new AddPassengerActivityBinding((LinearLayout) rootView, addMember, cancel, etFirstName,
          etLastName, etSpecialRequirement, headerLayout, layoutInternetError1, removeMember,
          spGender, spinnerLayoutCat, textView14, tvDOB, tvDOBLabel, tvGenderLabel, tvLastNameLabel,
          tvNameLabel, tvSpcReqLabel, updateMember);
    }
    // getResourceName turns the id left by the failed step into its full package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
