/*
 * Wraps the activity_wallet_details_new layout as a ViewBinding: a LinearLayout root plus typed
 * references to its transaction, refund, transfer and trip views. inflate builds the tree and
 * passes it to bind. bind looks up each required id in field order and calls the private
 * constructor only when all 18 are found. Otherwise it throws a NullPointerException naming the
 * first id that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.google.android.material.imageview.ShapeableImageView;

/** Views of activity_wallet_details_new; bind throws when one is missing. */
public final class ActivityWalletDetailsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView rather than Button. Any TextView subclass under this id, a Button included,
   * satisfies the assignment in bind.
   */
  @NonNull
  public final TextView btnRefund;

  @NonNull
  public final ImageView ivCard;

  /**
   * ivCash is a ShapeableImageView, while ivCard and ivWallet are plain ImageViews. The layout
   * must use these classes or subclasses of them, or bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivCash;

  @NonNull
  public final SimpleDraweeView ivOpsProfile;

  @NonNull
  public final ImageView ivTransDirection;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final LinearLayout layoutRefund;

  @NonNull
  public final LinearLayout layoutTransfer;

  @NonNull
  public final LinearLayout layoutTrip;

  @NonNull
  public final BTextView tvFare;

  @NonNull
  public final TextView tvOpsName;

  @NonNull
  public final TextView tvRefundText;

  @NonNull
  public final BTextView tvTitle;

  @NonNull
  public final TextView tvTransDesc;

  @NonNull
  public final TextView tvTransId;

  @NonNull
  public final TextView tvTransTime;

  @NonNull
  public final TextView tvTransType;

  @NonNull
  public final BTextView tvTripId;

  /**
   * Parameters are positional and several share a type. The argument order in bind must match this
   * list exactly, or views land in the wrong fields without a compile error.
   */
  private ActivityWalletDetailsNewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRefund, @NonNull ImageView ivCard, @NonNull ShapeableImageView ivCash, @NonNull SimpleDraweeView ivOpsProfile, @NonNull ImageView ivTransDirection, @NonNull ImageView ivWallet, @NonNull LinearLayout layoutRefund, @NonNull LinearLayout layoutTransfer, @NonNull LinearLayout layoutTrip, @NonNull BTextView tvFare, @NonNull TextView tvOpsName, @NonNull TextView tvRefundText, @NonNull BTextView tvTitle, @NonNull TextView tvTransDesc, @NonNull TextView tvTransId, @NonNull TextView tvTransTime, @NonNull TextView tvTransType, @NonNull BTextView tvTripId) {
    this.rootView = rootView;
    this.btnRefund = btnRefund;
    this.ivCard = ivCard;
    this.ivCash = ivCash;
    this.ivOpsProfile = ivOpsProfile;
    this.ivTransDirection = ivTransDirection;
    this.ivWallet = ivWallet;
    this.layoutRefund = layoutRefund;
    this.layoutTransfer = layoutTransfer;
    this.layoutTrip = layoutTrip;
    this.tvFare = tvFare;
    this.tvOpsName = tvOpsName;
    this.tvRefundText = tvRefundText;
    this.tvTitle = tvTitle;
    this.tvTransDesc = tvTransDesc;
    this.tvTransId = tvTransId;
    this.tvTransTime = tvTransTime;
    this.tvTransType = tvTransType;
    this.tvTripId = tvTripId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet_details_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletDetailsNewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw can report which lookup failed.
    int id;
    missingId: {
      id = R.id.btnRefund;
      // Each lookup searches beneath rootView and assigns the result to the declared type. A null
      // result breaks straight to the throw after the block.
      TextView btnRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivCash;
      ShapeableImageView ivCash = ViewBindings.findChildViewById(rootView, id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.ivOpsProfile;
      SimpleDraweeView ivOpsProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivOpsProfile == null) {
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

      id = R.id.layoutRefund;
      LinearLayout layoutRefund = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefund == null) {
        break missingId;
      }

      id = R.id.layoutTransfer;
      LinearLayout layoutTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransfer == null) {
        break missingId;
      }

      id = R.id.layoutTrip;
      LinearLayout layoutTrip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrip == null) {
        break missingId;
      }

      id = R.id.tvFare;
      BTextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvOpsName;
      TextView tvOpsName = ViewBindings.findChildViewById(rootView, id);
      if (tvOpsName == null) {
        break missingId;
      }

      id = R.id.tvRefundText;
      TextView tvRefundText = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // If tvTransTime is absent, the fifteen lookups before it succeed and the break leaves id at
      // R.id.tvTransTime. tvTransType and tvTripId are then never searched.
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
      BTextView tvTripId = ViewBindings.findChildViewById(rootView, id);
      if (tvTripId == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivityWalletDetailsNewBinding((LinearLayout) rootView, btnRefund, ivCard, ivCash, ivOpsProfile, ivTransDirection, ivWallet, layoutRefund, layoutTransfer, layoutTrip, tvFare, tvOpsName, tvRefundText, tvTitle, tvTransDesc, tvTransId, tvTransTime, tvTransType, tvTripId);
    }
    // Converts the failing numeric id to its full resource name, for example one ending in
    // id/tvTripId, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
