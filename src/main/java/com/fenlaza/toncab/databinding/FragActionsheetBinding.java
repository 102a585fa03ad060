/*
 * Holds typed references to the views of the frag_actionsheet layout: a RelativeLayout root, a
 * title text view, five BButton controls and an inner RelativeLayout. Both inflate overloads
 * inflate the layout and then call bind, which looks up every field by ID before it builds the
 * instance. If a view is missing, bind throws a NullPointerException that names that view's
 * resource, so a layout edit that drops an ID fails when the view is bound.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class FragActionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BButton actionCancel;

  @NonNull
  public final BButton actionCard;

  @NonNull
  public final BButton actionCash;

  @NonNull
  public final RelativeLayout actionMainView;

  @NonNull
  public final BButton actionPaypal;

  @NonNull
  public final BTextView actionSheetTitle;

  @NonNull
  public final BButton actionWallet;

  /**
   * This constructor is private, so instances only come from bind, and only after every argument
   * has been found.
   */
  private FragActionsheetBinding(@NonNull RelativeLayout rootView, @NonNull BButton actionCancel,
      @NonNull BButton actionCard, @NonNull BButton actionCash,
      @NonNull RelativeLayout actionMainView, @NonNull BButton actionPaypal,
      @NonNull BTextView actionSheetTitle, @NonNull BButton actionWallet) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionCard = actionCard;
    this.actionCash = actionCash;
    this.actionMainView = actionMainView;
    this.actionPaypal = actionPaypal;
    this.actionSheetTitle = actionSheetTitle;
    this.actionWallet = actionWallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attachment, so the returned root has no container and
    // gets no layout attributes from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // is always left false here and is done separately below.
    View root = inflater.inflate(R.layout.frag_actionsheet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The one-argument overload passes a
      // null parent but also passes false, so this line is never reached for it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragActionsheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.action_cancel;
      BButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_card;
      BButton actionCard = ViewBindings.findChildViewById(rootView, id);
      if (actionCard == null) {
        break missingId;
      }

      id = R.id.action_cash;
      BButton actionCash = ViewBindings.findChildViewById(rootView, id);
      if (actionCash == null) {
        break missingId;
      }

      id = R.id.action_main_view;
      RelativeLayout actionMainView = ViewBindings.findChildViewById(rootView, id);
      if (actionMainView == null) {
        break missingId;
      }

      id = R.id.action_paypal;
      BButton actionPaypal = ViewBindings.findChildViewById(rootView, id);
      if (actionPaypal == null) {
        break missingId;
      }

      id = R.id.action_sheet_title;
      BTextView actionSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetTitle == null) {
        break missingId;
      }

      id = R.id.action_wallet;
      BButton actionWallet = ViewBindings.findChildViewById(rootView, id);
      if (actionWallet == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's RelativeLayout root. Any other view type
      // throws ClassCastException here, even after every lookup has succeeded.
      return new FragActionsheetBinding((RelativeLayout) rootView, actionCancel, actionCard,
          actionCash, actionMainView, actionPaypal, actionSheetTitle, actionWallet);
    }
    // Because only a break reaches this line, id still holds the ID whose lookup returned null.
    // For example, if action_card is missing, the message ends with its resource name in
    // package:id/action_card form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
