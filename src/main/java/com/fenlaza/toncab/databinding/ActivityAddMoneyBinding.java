/*
 * Binds the activity_add_money layout to typed references for its root and seven child views: two
 * buttons, two edit fields, a header, an error layout and a text view. Both inflate methods
 * inflate the layout without attaching it, attach it only when asked, and then pass the root to
 * bind. bind checks the seven ids one by one and either returns a fully filled binding or throws
 * naming the first id it could not find, so no field is ever left null.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class ActivityAddMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BButton addMoney;

  @NonNull
  public final BEditText amount;

  @NonNull
  public final BEditText desc;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final BTextView textView14;

  private ActivityAddMoneyBinding(@NonNull LinearLayout rootView, @NonNull BButton addMoney,
      @NonNull BEditText amount, @NonNull BEditText desc, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError1, @NonNull ImageButton recancel,
      @NonNull BTextView textView14) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.amount = amount;
    this.desc = desc;
    this.headerLayout = headerLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.recancel = recancel;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the view is added at most once; when attachToParent is
    // true the caller must supply a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMoneyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; if, say, amount and desc were both missing, only amount would
    // be reported because the block exits at the first null.
    missingId: {
      id = R.id.add_money;
      BButton addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.amount;
      BEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.desc;
      BEditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups succeeded; the root is cast to LinearLayout,
      // which fails if the layout's root is any other type.
      return new ActivityAddMoneyBinding((LinearLayout) rootView, addMoney, amount, desc,
          headerLayout, layoutInternetError1, recancel, textView14);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
