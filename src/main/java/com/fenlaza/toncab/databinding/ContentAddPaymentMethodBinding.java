/*
 * Holds typed references to the views of the add-payment-method layout: a card input widget, add
 * and test-card buttons, and several label and value text views. Callers go through inflate or
 * bind. inflate builds the view tree from the layout resource and passes its root to bind, which
 * finds each required child by id and hands them all to the private constructor. A missing child
 * stops construction with a NullPointerException naming its id, so every public field is non-null
 * once an instance exists.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.stripe.android.view.CardInputWidget;

public final class ContentAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BTextView btnAdd;

  @NonNull
  public final BTextView btnUseTestCard;

  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final LinearLayout layoutCVV;

  @NonNull
  public final LinearLayout layoutExpiry;

  @NonNull
  public final ConstraintLayout layoutTestCard;

  @NonNull
  public final BTextView tvCVV;

  @NonNull
  public final BTextView tvCVVLabel;

  @NonNull
  public final BTextView tvExpiry;

  @NonNull
  public final BTextView tvExpiryLabel;

  @NonNull
  public final BTextView tvPincode;

  @NonNull
  public final BTextView tvPincodeLabel;

  @NonNull
  public final MaterialTextView tvTestCard;

  @NonNull
  public final BTextView tvTestCardLabel;

  @NonNull
  public final BTextView tvTestCardTitle;

  /**
   * Stores views that bind has already checked; the constructor itself checks nothing, so it
   * relies on bind never passing null.
   */
  private ContentAddPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull BTextView btnAdd, @NonNull BTextView btnUseTestCard,
      @NonNull CardInputWidget cardInputWidget, @NonNull LinearLayout layoutCVV,
      @NonNull LinearLayout layoutExpiry, @NonNull ConstraintLayout layoutTestCard,
      @NonNull BTextView tvCVV, @NonNull BTextView tvCVVLabel, @NonNull BTextView tvExpiry,
      @NonNull BTextView tvExpiryLabel, @NonNull BTextView tvPincode,
      @NonNull BTextView tvPincodeLabel, @NonNull MaterialTextView tvTestCard,
      @NonNull BTextView tvTestCardLabel, @NonNull BTextView tvTestCardTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnUseTestCard = btnUseTestCard;
    this.cardInputWidget = cardInputWidget;
    this.layoutCVV = layoutCVV;
    this.layoutExpiry = layoutExpiry;
    this.layoutTestCard = layoutTestCard;
    this.tvCVV = tvCVV;
    this.tvCVVLabel = tvCVVLabel;
    this.tvExpiry = tvExpiry;
    this.tvExpiryLabel = tvExpiryLabel;
    this.tvPincode = tvPincode;
    this.tvPincodeLabel = tvPincodeLabel;
    this.tvTestCard = tvTestCard;
    this.tvTestCardLabel = tvTestCardLabel;
    this.tvTestCardTitle = tvTestCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ContentAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout params, then adds the
   * root by hand when attachToParent is true; that path needs a non-null parent, since addView is
   * called on it directly.
   */
  @NonNull
  public static ContentAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fifteen child views in a fixed order, each with ViewBindings.findChildViewById,
   * which searches below rootView rather than matching rootView itself.
   */
  @NonNull
  public static ContentAddPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was not
      // found.
      id = R.id.btnAdd;
      BTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnUseTestCard;
      BTextView btnUseTestCard = ViewBindings.findChildViewById(rootView, id);
      if (btnUseTestCard == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      CardInputWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.layoutCVV;
      LinearLayout layoutCVV = ViewBindings.findChildViewById(rootView, id);
      if (layoutCVV == null) {
        break missingId;
      }

      id = R.id.layoutExpiry;
      LinearLayout layoutExpiry = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpiry == null) {
        break missingId;
      }

      id = R.id.layoutTestCard;
      ConstraintLayout layoutTestCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTestCard == null) {
        break missingId;
      }

      id = R.id.tvCVV;
      BTextView tvCVV = ViewBindings.findChildViewById(rootView, id);
      if (tvCVV == null) {
        break missingId;
      }

      id = R.id.tvCVVLabel;
      BTextView tvCVVLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCVVLabel == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      BTextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvExpiryLabel;
      BTextView tvExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryLabel == null) {
        break missingId;
      }

      id = R.id.tvPincode;
      BTextView tvPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.tvPincodeLabel;
      BTextView tvPincodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPincodeLabel == null) {
        break missingId;
      }

      id = R.id.tvTestCard;
      MaterialTextView tvTestCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCard == null) {
        break missingId;
      }

      id = R.id.tvTestCardLabel;
      BTextView tvTestCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCardLabel == null) {
        break missingId;
      }

      id = R.id.tvTestCardTitle;
      BTextView tvTestCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCardTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the ConstraintLayout cast happens here,
      // after all children are found, so a root of another type fails with ClassCastException
      // rather than a missing-view error.
      return new ContentAddPaymentMethodBinding((ConstraintLayout) rootView, btnAdd, btnUseTestCard,
          cardInputWidget, layoutCVV, layoutExpiry, layoutTestCard, tvCVV, tvCVVLabel, tvExpiry,
          tvExpiryLabel, tvPincode, tvPincodeLabel, tvTestCard, tvTestCardLabel, tvTestCardTitle);
    }
    // For example, if btnAdd and btnUseTestCard are found but cardInputWidget is absent, id equals
    // R.id.cardInputWidget at this point and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the views found before the failure are discarded along with
    // the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
