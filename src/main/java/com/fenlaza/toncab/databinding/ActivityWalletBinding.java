/*
 * Holds direct references to the views of the activity_wallet layout, so callers can use them
 * without looking each one up again. Both inflate overloads build the view tree and pass it to
 * bind. bind finds ten child views by ID and throws at the first one it cannot find; otherwise it
 * hands them, with the root, to the private constructor. Once built, every field is final and
 * non-null, and getRoot returns the LinearLayout at the top of the tree.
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
import com.fenlaza.toncab.utils.custom.BTextView;
import com.fenlaza.toncab.utils.custom.view.XListView;

public final class ActivityWalletBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot. bind casts the given view to
   * LinearLayout, so a layout whose root is another type fails with a ClassCastException before
   * this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BTextView addMoney;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final XListView listtransaction;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final BTextView text;

  @NonNull
  public final BTextView text1;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BTextView walletBalance;

  /**
   * Only bind calls this, and only after checking every argument, so no field ever holds null.
   */
  private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull BTextView addMoney,
      @NonNull RelativeLayout headerLayout, @NonNull LinearLayout layoutInternetError1,
      @NonNull XListView listtransaction, @NonNull ImageButton recancel,
      @NonNull LinearLayout secondLayout, @NonNull BTextView text, @NonNull BTextView text1,
      @NonNull BTextView textView14, @NonNull BTextView walletBalance) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.headerLayout = headerLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.listtransaction = listtransaction;
    this.recancel = recancel;
    this.secondLayout = secondLayout;
    this.text = text;
    this.text1 = text1;
    this.textView14 = textView14;
    this.walletBalance = walletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, but attaching
    // is left false here. It is done by hand below, so that the root itself, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because parent is used
      // directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID left in "id" for the error message.
    int id;
    // Checks run in field order, so when several views are absent the error names only the first.
    // For example, with both header_layout and text missing, id ends as R.id.header_layout.
    missingId: {
      id = R.id.add_money;
      BTextView addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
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

      id = R.id.listtransaction;
      XListView listtransaction = ViewBindings.findChildViewById(rootView, id);
      if (listtransaction == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.text;
      BTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      BTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      BTextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ActivityWalletBinding((LinearLayout) rootView, addMoney, headerLayout,
          layoutInternetError1, listtransaction, recancel, secondLayout, text, text1, textView14,
          walletBalance);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
