/*
 * Holds direct references to the views of the activity_wallet_details layout, so callers can use
 * them without looking each one up again. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up 21 child views by ID in field order and throws a NullPointerException
 * naming the first ID it cannot find. If all are present, it passes them with the root to the
 * private constructor. Every field is then final and non-null, and getRoot returns the
 * RelativeLayout at the top of the tree.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivityWalletDetailsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the given view to RelativeLayout, so a
   * layout with a different root type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BTextView addTxnId;

  @NonNull
  public final BTextView amt;

  @NonNull
  public final BTextView date;

  /**
   * driverLayout, userLayout and rechargeLayout are all required by bind. The layout must keep
   * each of them; any that should not appear has to be hidden through its visibility, not removed
   * from the layout.
   */
  @NonNull
  public final RelativeLayout driverLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final BTextView name;

  @NonNull
  public final BTextView orderId;

  @NonNull
  public final BTextView paidText;

  /**
   * A Fresco SimpleDraweeView. The generic result of findChildViewById is cast at its assignment
   * in bind, so a view with ID profile_img of another class fails there with a ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView profileImg;

  /**
   * Typed as ImageView here, while the activity_wallet binding types its recancel as ImageButton.
   * Each binding follows the class its own layout declares for the ID.
   */
  @NonNull
  public final ImageView recancel;

  @NonNull
  public final RelativeLayout rechargeLayout;

  @NonNull
  public final BTextView text;

  @NonNull
  public final BTextView text2;

  @NonNull
  public final BTextView text3;

  @NonNull
  public final BTextView text4;

  @NonNull
  public final BTextView text5;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BTextView textView4;

  @NonNull
  public final BTextView txnId;

  @NonNull
  public final RelativeLayout userLayout;

  /**
   * Only bind calls this, after each of the 21 views has been found, so the constructor needs no
   * null checks of its own.
   */
  private ActivityWalletDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull BTextView addTxnId, @NonNull BTextView amt, @NonNull BTextView date,
      @NonNull RelativeLayout driverLayout, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError1, @NonNull BTextView name,
      @NonNull BTextView orderId, @NonNull BTextView paidText,
      @NonNull SimpleDraweeView profileImg, @NonNull ImageView recancel,
      @NonNull RelativeLayout rechargeLayout, @NonNull BTextView text, @NonNull BTextView text2,
      @NonNull BTextView text3, @NonNull BTextView text4, @NonNull BTextView text5,
      @NonNull BTextView textView14, @NonNull BTextView textView4, @NonNull BTextView txnId,
      @NonNull RelativeLayout userLayout) {
    this.rootView = rootView;
    this.addTxnId = addTxnId;
    this.amt = amt;
    this.date = date;
    this.driverLayout = driverLayout;
    this.headerLayout = headerLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.name = name;
    this.orderId = orderId;
    this.paidText = paidText;
    this.profileImg = profileImg;
    this.recancel = recancel;
    this.rechargeLayout = rechargeLayout;
    this.text = text;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.textView14 = textView14;
    this.textView4 = textView4;
    this.txnId = txnId;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to build params
    // for until the caller attaches the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. That way inflate returns the layout's
    // own root, which bind needs to cast to RelativeLayout; with true it would return the parent.
    View root = inflater.inflate(R.layout.activity_wallet_details, parent, false);
    if (attachToParent) {
      // Dereferences parent directly, so callers passing true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID left in "id" for the error message.
    int id;
    // Each step stores the ID in id before the lookup, so on a break id always names the view that
    // was just missing. If date is absent, for example, amt and addTxnId were already found, and
    // the message names date.
    missingId: {
      id = R.id.add_txn_id;
      BTextView addTxnId = ViewBindings.findChildViewById(rootView, id);
      if (addTxnId == null) {
        break missingId;
      }

      id = R.id.amt;
      BTextView amt = ViewBindings.findChildViewById(rootView, id);
      if (amt == null) {
        break missingId;
      }

      id = R.id.date;
      BTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.driver_layout;
      RelativeLayout driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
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

      id = R.id.name;
      BTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_id;
      BTextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.paid_text;
      BTextView paidText = ViewBindings.findChildViewById(rootView, id);
      if (paidText == null) {
        break missingId;
      }

      // Lookups stay in field order. Moving one changes which ID is reported first when several
      // are missing, but not whether bind succeeds.
      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.recharge_layout;
      RelativeLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.text;
      BTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      BTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      BTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      BTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      BTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView4;
      BTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txn_id;
      BTextView txnId = ViewBindings.findChildViewById(rootView, id);
      if (txnId == null) {
        break missingId;
      }

      id = R.id.user_layout;
      RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned a view. The root cast happens here, after the
      // child checks, so a missing child is reported before a wrong root type.
      return new ActivityWalletDetailsBinding((RelativeLayout) rootView, addTxnId, amt, date,
          driverLayout, headerLayout, layoutInternetError1, name, orderId, paidText, profileImg,
          recancel, rechargeLayout, text, text2, text3, text4, text5, textView14, textView4, txnId,
          userLayout);
    }
    // Runs only after a break out of missingId, since the block otherwise ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
