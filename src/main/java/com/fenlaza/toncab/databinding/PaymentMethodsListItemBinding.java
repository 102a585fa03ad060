/*
 * Binds the payment_methods_list_item layout, whose root is a custom SwipeRevealLayout, to typed
 * fields. These cover a back FrameLayout, a front ConstraintLayout, three card text views, a radio
 * button and a delete text view. Either inflate overload ends in bind, which checks the six
 * looked-up children in a fixed order. bind also reuses the root as swipeLayout and builds the
 * instance only when all six children are present. The first missing child stops binding with an
 * exception that names it.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.swipereveallayout.SwipeRevealLayout;

public final class PaymentMethodsListItemBinding implements ViewBinding {
  /**
   * Typed as SwipeRevealLayout, so getRoot gives callers the custom layout directly, without a
   * cast.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final TextView cardExpDate;

  @NonNull
  public final TextView cardLastDigits;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final ConstraintLayout frontLayout;

  @NonNull
  public final RadioButton radio1;

  /**
   * Refers to the same object as rootView; bind assigns the root here instead of looking up a
   * child.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tvDeleteCard;

  private PaymentMethodsListItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull TextView cardExpDate,
      @NonNull TextView cardLastDigits, @NonNull TextView cardType,
      @NonNull ConstraintLayout frontLayout, @NonNull RadioButton radio1,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView tvDeleteCard) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.cardExpDate = cardExpDate;
    this.cardLastDigits = cardLastDigits;
    this.cardType = cardType;
    this.frontLayout = frontLayout;
    this.radio1 = radio1;
    this.swipeLayout = swipeLayout;
    this.tvDeleteCard = tvDeleteCard;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The list item is inflated unattached so that bind gets the item root; if requested, it is
    // attached by hand below. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.payment_methods_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // There are seven steps, six lookups and one root reuse, in this order. For example, if
    // back_layout through front_layout are found but radio1 is missing, id is R.id.radio1 at the
    // break, and tvDeleteCard is never looked up.
    missingId: {
      id = R.id.back_layout;
      FrameLayout backLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.cardExpDate;
      TextView cardExpDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardExpDate == null) {
        break missingId;
      }

      id = R.id.cardLastDigits;
      TextView cardLastDigits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardLastDigits == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.front_layout;
      ConstraintLayout frontLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      // No lookup is done for swipeLayout, so id keeps R.id.radio1 until the next step sets it. A
      // root that is not a SwipeRevealLayout throws ClassCastException here, before tvDeleteCard
      // is checked.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      // Reassigning id before this lookup keeps the error message correct; without it, a missing
      // tvDeleteCard would be reported under radio1's name.
      id = R.id.tvDeleteCard;
      TextView tvDeleteCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCard == null) {
        break missingId;
      }

      // The root cast requires SwipeRevealLayout and succeeds whenever the cast for swipeLayout
      // above succeeded.
      return new PaymentMethodsListItemBinding((SwipeRevealLayout) rootView, backLayout, cardExpDate,
          cardLastDigits, cardType, frontLayout, radio1, swipeLayout, tvDeleteCard);
    }
    // Reached only through a break, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
