/*
 * Binds the R.layout.activity_transfer_money tree to typed fields for the transfer screen. That
 * tree is a LinearLayout holding three BEditText inputs, a BButton, a header and an error layout.
 * inflate creates the tree, and bind resolves each required id in a fixed order before the private
 * constructor stores them. The amount, desc and toRefId fields are how the entered values are read
 * once binding succeeds. If a lookup fails, a NullPointerException names the first missing id and
 * no instance is made.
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

public final class ActivityTransferMoneyBinding implements ViewBinding {
  /**
   * Root kept private; getRoot returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final BEditText toRefId;

  @NonNull
  public final BButton transferMoney;

  /**
   * Reached only from bind once all eight lookups succeed, so no public field is ever null.
   */
  private ActivityTransferMoneyBinding(@NonNull LinearLayout rootView, @NonNull BEditText amount,
      @NonNull BEditText desc, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError1, @NonNull ImageButton recancel,
      @NonNull BTextView textView14, @NonNull BEditText toRefId, @NonNull BButton transferMoney) {
    this.rootView = rootView;
    this.amount = amount;
    this.desc = desc;
    this.headerLayout = headerLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.recancel = recancel;
    this.textView14 = textView14;
    this.toRefId = toRefId;
    this.transferMoney = transferMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivityTransferMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root; parent, when
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_transfer_money, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferMoneyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The label is what each break jumps past; after the block, id still holds the lookup that
    // failed, e.g. R.id.desc when amount was found but desc was not.
    missingId: {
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

      id = R.id.toRefId;
      BEditText toRefId = ViewBindings.findChildViewById(rootView, id);
      if (toRefId == null) {
        break missingId;
      }

      id = R.id.transfer_money;
      BButton transferMoney = ViewBindings.findChildViewById(rootView, id);
      if (transferMoney == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new ActivityTransferMoneyBinding((LinearLayout) rootView, amount, desc, headerLayout,
          layoutInternetError1, recancel, textView14, toRefId, transferMoney);
    }
    // Reports the full resource name, e.g. "com.fenlaza.toncab:id/toRefId" when that field is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
