/*
 * Binds the views of the wallet_layout layout, rooted at a LinearLayout, to typed final fields,
 * including views of the custom FontFitTextView and BTextView types. The inflate overloads build
 * the tree without attaching it, optionally add it to a parent, and hand it to bind. bind resolves
 * the eight children in a fixed order and either returns a holder with all of them or throws for
 * the first id it cannot find.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.fenlaza.toncab.utils.custom.FontFitTextView;

public final class WalletLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontFitTextView cardAmount;

  @NonNull
  public final FontFitTextView remAmount;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Found by a child lookup on the id root, so it is a descendant and not the object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BTextView transDesc;

  @NonNull
  public final FontFitTextView transId;

  @NonNull
  public final FontFitTextView transTime;

  @NonNull
  public final FontFitTextView walletAmount;

  private WalletLayoutBinding(@NonNull LinearLayout rootView, @NonNull FontFitTextView cardAmount,
      @NonNull FontFitTextView remAmount, @NonNull LinearLayout rightLayout,
      @NonNull LinearLayout root, @NonNull BTextView transDesc, @NonNull FontFitTextView transId,
      @NonNull FontFitTextView transTime, @NonNull FontFitTextView walletAmount) {
    this.rootView = rootView;
    this.cardAmount = cardAmount;
    this.remAmount = remAmount;
    this.rightLayout = rightLayout;
    this.root = root;
    this.transDesc = transDesc;
    this.transId = transId;
    this.transTime = transTime;
    this.walletAmount = walletAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root is returned and can be bound; the parent only
    // supplies layout params. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.wallet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is set before each lookup so that a break leaves it holding the missing view's id.
      // If trans_desc is absent, for example, the views found so far are dropped, trans_id and the
      // rest are not searched, and the message names trans_desc.
      id = R.id.card_amount;
      FontFitTextView cardAmount = ViewBindings.findChildViewById(rootView, id);
      if (cardAmount == null) {
        break missingId;
      }

      id = R.id.rem_amount;
      FontFitTextView remAmount = ViewBindings.findChildViewById(rootView, id);
      if (remAmount == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.trans_desc;
      // The lookup is generic, so the result is cast to BTextView here; a view with this id of
      // another class raises ClassCastException instead of reaching the missing-view error.
      BTextView transDesc = ViewBindings.findChildViewById(rootView, id);
      if (transDesc == null) {
        break missingId;
      }

      id = R.id.trans_id;
      FontFitTextView transId = ViewBindings.findChildViewById(rootView, id);
      if (transId == null) {
        break missingId;
      }

      id = R.id.trans_time;
      FontFitTextView transTime = ViewBindings.findChildViewById(rootView, id);
      if (transTime == null) {
        break missingId;
      }

      id = R.id.wallet_amount;
      FontFitTextView walletAmount = ViewBindings.findChildViewById(rootView, id);
      if (walletAmount == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup succeeds; a root of another
      // type fails with ClassCastException.
      return new WalletLayoutBinding((LinearLayout) rootView, cardAmount, remAmount, rightLayout,
          root, transDesc, transId, transTime, walletAmount);
    }
    // getResourceName turns the stored int into the full resource name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
