/*
 * Binds the activity_veruify_account layout: twenty-two child views plus its RelativeLayout root,
 * including a CountryCodePicker, a Spinner and several BEditText inputs. inflate produces a
 * detached root, attaches it to parent only on request, and passes it to bind. bind looks up each
 * id in a fixed order. It then either calls the private constructor with every view or throws a
 * NullPointerException for the first id it cannot find. The binding holds final references, so the
 * views it exposes stay the same objects for its whole life.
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
import com.fenlaza.toncab.utils.custom.BEditText;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.fenlaza.toncab.utils.custom.ccp.CountryCodePicker;

public final class ActivityVeruifyAccountBinding implements ViewBinding {
  /**
   * The root given to bind, held here after the cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the layout ids as they stand. CREATEANACCOUNT keeps the id's capitals,
   * while edit_last_name becomes editLastName and mobile_no becomes mobileNo.
   */
  @NonNull
  public final BTextView CREATEANACCOUNT;

  @NonNull
  public final ImageButton cancel;

  /**
   * Bound under id ccp as the project's CountryCodePicker class. A layout that puts another view
   * class under that id fails the cast in bind.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final BEditText editLastName;

  @NonNull
  public final BEditText email;

  @NonNull
  public final BTextView fName;

  @NonNull
  public final BTextView facebookbns;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final BTextView lName;

  @NonNull
  public final LinearLayout layoutCurrency;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout layoutPhoneNumber;

  @NonNull
  public final LinearLayout layoutReferral;

  @NonNull
  public final BEditText mobileNo;

  @NonNull
  public final BEditText name;

  @NonNull
  public final BEditText refId;

  /**
   * Declared as a plain View, so any view class under separatorCurrency is accepted.
   */
  @NonNull
  public final View separatorCurrency;

  @NonNull
  public final Spinner spCurrency;

  @NonNull
  public final BTextView tvCurrency;

  @NonNull
  public final BTextView tvEmail;

  @NonNull
  public final BTextView tvMobile;

  @NonNull
  public final BTextView tvRefID;

  /**
   * Private, so bind is the only caller. It only stores views that bind has already found, and its
   * twenty-three parameters must stay in the same order as the call at the end of bind.
   */
  private ActivityVeruifyAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull BTextView CREATEANACCOUNT, @NonNull ImageButton cancel,
      @NonNull CountryCodePicker ccp, @NonNull BEditText editLastName, @NonNull BEditText email,
      @NonNull BTextView fName, @NonNull BTextView facebookbns,
      @NonNull RelativeLayout headerLayout, @NonNull BTextView lName,
      @NonNull LinearLayout layoutCurrency, @NonNull LinearLayout layoutInternetError1,
      @NonNull LinearLayout layoutPhoneNumber, @NonNull LinearLayout layoutReferral,
      @NonNull BEditText mobileNo, @NonNull BEditText name, @NonNull BEditText refId,
      @NonNull View separatorCurrency, @NonNull Spinner spCurrency,
      @NonNull BTextView tvCurrency, @NonNull BTextView tvEmail, @NonNull BTextView tvMobile,
      @NonNull BTextView tvRefID) {
    this.rootView = rootView;
    this.CREATEANACCOUNT = CREATEANACCOUNT;
    this.cancel = cancel;
    this.ccp = ccp;
    this.editLastName = editLastName;
    this.email = email;
    this.fName = fName;
    this.facebookbns = facebookbns;
    this.headerLayout = headerLayout;
    this.lName = lName;
    this.layoutCurrency = layoutCurrency;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.layoutReferral = layoutReferral;
    this.mobileNo = mobileNo;
    this.name = name;
    this.refId = refId;
    this.separatorCurrency = separatorCurrency;
    this.spCurrency = spCurrency;
    this.tvCurrency = tvCurrency;
    this.tvEmail = tvEmail;
    this.tvMobile = tvMobile;
    this.tvRefID = tvRefID;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVeruifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVeruifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than parent.
    // Passing parent still lets the root's layout params be built for that parent.
    View root = inflater.inflate(R.layout.activity_veruify_account, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, only when asked, and requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVeruifyAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.CREATEANACCOUNT;
      BTextView CREATEANACCOUNT = ViewBindings.findChildViewById(rootView, id);
      if (CREATEANACCOUNT == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ccp;
      // findChildViewById returns null when no view under rootView has this id. A view of the
      // wrong class is not null and throws ClassCastException on this assignment.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      BEditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.email;
      BEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fName;
      BTextView fName = ViewBindings.findChildViewById(rootView, id);
      if (fName == null) {
        break missingId;
      }

      id = R.id.facebookbns;
      BTextView facebookbns = ViewBindings.findChildViewById(rootView, id);
      if (facebookbns == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.lName;
      BTextView lName = ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
        break missingId;
      }

      id = R.id.layoutCurrency;
      LinearLayout layoutCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrency == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutPhoneNumber;
      LinearLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.layoutReferral;
      LinearLayout layoutReferral = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferral == null) {
        break missingId;
      }

      id = R.id.mobile_no;
      BEditText mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.name;
      BEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.refId;
      BEditText refId = ViewBindings.findChildViewById(rootView, id);
      if (refId == null) {
        break missingId;
      }

      id = R.id.separatorCurrency;
      View separatorCurrency = ViewBindings.findChildViewById(rootView, id);
      if (separatorCurrency == null) {
        break missingId;
      }

      id = R.id.spCurrency;
      Spinner spCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spCurrency == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      BTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      BTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      BTextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvRefID;
      BTextView tvRefID = ViewBindings.findChildViewById(rootView, id);
      if (tvRefID == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. This cast throws ClassCastException otherwise, after
      // all twenty-two lookups have passed.
      return new ActivityVeruifyAccountBinding((RelativeLayout) rootView, CREATEANACCOUNT, cancel,
          ccp, editLastName, email, fName, facebookbns, headerLayout, lName, layoutCurrency,
          layoutInternetError1, layoutPhoneNumber, layoutReferral, mobileNo, name, refId,
          separatorCurrency, spCurrency, tvCurrency, tvEmail, tvMobile, tvRefID);
    }
    // id still holds the value assigned just before the break. getResourceName gives its full
    // name, or throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: the caller gets every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
