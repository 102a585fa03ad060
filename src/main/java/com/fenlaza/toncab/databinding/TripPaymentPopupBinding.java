/*
 * Wraps the views of the trip_payment_popup resource, rooted at a RelativeLayout, in one object
 * with a typed, non-null public field for each required child. Both inflate methods inflate that
 * resource and hand its root to bind, and bind may also be called on a tree the caller already
 * holds. bind finds each child by id in a fixed order. It then either builds the object through
 * the private constructor or throws a NullPointerException naming the first id it could not find.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;

/**
 * A view binding class for the layout resource R.layout.trip_payment_popup.
 */
public final class TripPaymentPopupBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns this same object, so it is the
   * view a caller attaches to the screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCompletePayment;

  @NonNull
  public final CheckBox cbUseWallet;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final ImageView ivCashIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWalletIcon;

  @NonNull
  public final FrameLayout layoutCard;

  @NonNull
  public final FrameLayout layoutCash;

  @NonNull
  public final RadioButton rbCard;

  @NonNull
  public final RadioButton rbCash;

  /**
   * Bound as plain View, so any view type under this id is accepted; separator3 is handled the
   * same way.
   */
  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final TextView tvTPPTitle;

  /**
   * Reached only from bind after all thirteen lookups succeeded, so no argument is null and every
   * field keeps the view found for its id.
   */
  private TripPaymentPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCompletePayment, @NonNull CheckBox cbUseWallet,
      @NonNull ImageView ivCardIcon, @NonNull ImageView ivCashIcon, @NonNull ImageView ivClose,
      @NonNull ImageView ivWalletIcon, @NonNull FrameLayout layoutCard,
      @NonNull FrameLayout layoutCash, @NonNull RadioButton rbCard, @NonNull RadioButton rbCash,
      @NonNull View separator2, @NonNull View separator3, @NonNull TextView tvTPPTitle) {
    this.rootView = rootView;
    this.btnCompletePayment = btnCompletePayment;
    this.cbUseWallet = cbUseWallet;
    this.ivCardIcon = ivCardIcon;
    this.ivCashIcon = ivCashIcon;
    this.ivClose = ivClose;
    this.ivWalletIcon = ivWalletIcon;
    this.layoutCard = layoutCard;
    this.layoutCash = layoutCash;
    this.rbCard = rbCard;
    this.rbCash = rbCash;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.tvTPPTitle = tvTPPTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root carries no parent layout
   * params and is not added anywhere.
   */
  @NonNull
  public static TripPaymentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripPaymentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the popup's own root instead of parent,
    // which bind expects. A true attachToParent with a null parent fails at addView, so a parent
    // is required in that case.
    View root = inflater.inflate(R.layout.trip_payment_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding every required id; otherwise this throws,
   * NullPointerException for a missing id or ClassCastException for a wrong root type.
   */
  @NonNull
  public static TripPaymentPopupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Suppose btnCompletePayment through rbCash are all found but separator2 is not. The break at
    // the separator2 check leaves id equal to R.id.separator2, the return is skipped, and the
    // exception names that id. separator3 and tvTPPTitle are never searched.
    missingId: {
      id = R.id.btnCompletePayment;
      AppCompatButton btnCompletePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCompletePayment == null) {
        break missingId;
      }

      id = R.id.cbUseWallet;
      CheckBox cbUseWallet = ViewBindings.findChildViewById(rootView, id);
      if (cbUseWallet == null) {
        break missingId;
      }

      id = R.id.ivCardIcon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.ivCashIcon;
      ImageView ivCashIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCashIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivWalletIcon;
      ImageView ivWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletIcon == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      FrameLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutCash;
      FrameLayout layoutCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutCash == null) {
        break missingId;
      }

      id = R.id.rbCard;
      RadioButton rbCard = ViewBindings.findChildViewById(rootView, id);
      if (rbCard == null) {
        break missingId;
      }

      id = R.id.rbCash;
      RadioButton rbCash = ViewBindings.findChildViewById(rootView, id);
      if (rbCash == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.tvTPPTitle;
      TextView tvTPPTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTPPTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass and matches getRoot's return type; a root that
      // is not a RelativeLayout throws here.
      return new TripPaymentPopupBinding((RelativeLayout) rootView, btnCompletePayment, cbUseWallet,
          ivCardIcon, ivCashIcon, ivClose, ivWalletIcon, layoutCard, layoutCash, rbCard, rbCash,
          separator2, separator3, tvTPPTitle);
    }
    // id still holds the last id tried, so its resource name identifies the first missing view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
