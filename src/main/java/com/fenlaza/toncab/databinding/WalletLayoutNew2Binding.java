/*
 * Binds the views of the wallet_layout_new_2 layout, rooted at a ConstraintLayout, to typed final
 * fields. These are image views, one of them a SimpleDraweeView, plus text views, a LinearLayout
 * and the root. inflate creates the tree detached, optionally adds it to a parent, and passes it
 * to bind. bind looks up fourteen children in a fixed order and fills the public root field from
 * the root itself. Any missing child aborts binding with a NullPointerException naming its id, so
 * a returned binding always has every field set.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlaza.toncab.R;

public final class WalletLayoutNew2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCash;

  /**
   * Declared as SimpleDraweeView, so the view with this id must be of that class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivOpsProfile;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final ImageView ivTransDirection;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final LinearLayout layoutTransfer;

  /**
   * The same object as rootView, because the root carries the id root; bind obtains it by a cast
   * rather than a search.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvOpsName;

  @NonNull
  public final TextView tvTransAmount;

  @NonNull
  public final TextView tvTransDesc;

  @NonNull
  public final TextView tvTransId;

  @NonNull
  public final TextView tvTransTime;

  @NonNull
  public final TextView tvTransType;

  @NonNull
  public final TextView tvTripId;

  private WalletLayoutNew2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCard,
      @NonNull ImageView ivCash, @NonNull SimpleDraweeView ivOpsProfile,
      @NonNull ImageView ivRightIcon, @NonNull ImageView ivTransDirection,
      @NonNull ImageView ivWallet, @NonNull LinearLayout layoutTransfer,
      @NonNull ConstraintLayout root, @NonNull TextView tvOpsName, @NonNull TextView tvTransAmount,
      @NonNull TextView tvTransDesc, @NonNull TextView tvTransId, @NonNull TextView tvTransTime,
      @NonNull TextView tvTransType, @NonNull TextView tvTripId) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivCash = ivCash;
    this.ivOpsProfile = ivOpsProfile;
    this.ivRightIcon = ivRightIcon;
    this.ivTransDirection = ivTransDirection;
    this.ivWallet = ivWallet;
    this.layoutTransfer = layoutTransfer;
    this.root = root;
    this.tvOpsName = tvOpsName;
    this.tvTransAmount = tvTransAmount;
    this.tvTransDesc = tvTransDesc;
    this.tvTransId = tvTransId;
    this.tvTransTime = tvTransTime;
    this.tvTransType = tvTransType;
    this.tvTripId = tvTripId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletLayoutNew2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletLayoutNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root receive layout params from it, while attach false keeps the
    // layout root as the returned view for bind. Attaching happens afterwards by hand;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.wallet_layout_new_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletLayoutNew2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it naming the failing view. For
      // example, if ivWallet is missing, ivCard through ivTransDirection are found and then
      // dropped. layoutTransfer and later ids are never searched, and the error names ivWallet.
      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivCash;
      ImageView ivCash = ViewBindings.findChildViewById(rootView, id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.ivOpsProfile;
      SimpleDraweeView ivOpsProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivOpsProfile == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.ivTransDirection;
      ImageView ivTransDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivTransDirection == null) {
        break missingId;
      }

      id = R.id.ivWallet;
      ImageView ivWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.layoutTransfer;
      LinearLayout layoutTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransfer == null) {
        break missingId;
      }

      // The cast does not change id, so a later failure still reports the id of the child that was
      // missing. Its place between layoutTransfer and tvOpsName only follows the field order.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvOpsName;
      TextView tvOpsName = ViewBindings.findChildViewById(rootView, id);
      if (tvOpsName == null) {
        break missingId;
      }

      id = R.id.tvTransAmount;
      TextView tvTransAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransAmount == null) {
        break missingId;
      }

      id = R.id.tvTransDesc;
      TextView tvTransDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransDesc == null) {
        break missingId;
      }

      id = R.id.tvTransId;
      TextView tvTransId = ViewBindings.findChildViewById(rootView, id);
      if (tvTransId == null) {
        break missingId;
      }

      id = R.id.tvTransTime;
      TextView tvTransTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransTime == null) {
        break missingId;
      }

      id = R.id.tvTransType;
      TextView tvTransType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransType == null) {
        break missingId;
      }

      id = R.id.tvTripId;
      TextView tvTripId = ViewBindings.findChildViewById(rootView, id);
      if (tvTripId == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the private root returned by getRoot and
      // once as the public root field.
      return new WalletLayoutNew2Binding((ConstraintLayout) rootView, ivCard, ivCash, ivOpsProfile,
          ivRightIcon, ivTransDirection, ivWallet, layoutTransfer, root, tvOpsName, tvTransAmount,
          tvTransDesc, tvTransId, tvTransTime, tvTransType, tvTripId);
    }
    // Reached only through a break; getResourceName converts the int left in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
