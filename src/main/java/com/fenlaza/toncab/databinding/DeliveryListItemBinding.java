/*
 * Binds one delivery entry shown in a CardView: location, detail and label text views, an image
 * area with a view-image control, and a divider line. inflate creates the tree from the layout
 * resource and passes its root to bind. bind looks up eighteen children by id in a fixed order and
 * binds the root itself to layoutParent. The first child not found stops construction with a
 * NullPointerException naming its id, so every field is non-null on any instance.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class DeliveryListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BTextView deliveryStatus;

  /**
   * Field name follows the resource id R.id.description_Delicvcery as written; renaming that id in
   * the layout changes this field's name.
   */
  @NonNull
  public final BTextView descriptionDelicvcery;

  @NonNull
  public final BTextView dropLocation;

  @NonNull
  public final SimpleDraweeView ivDeliveryImage;

  @NonNull
  public final LinearLayout layoutDeliveryImage;

  /**
   * Same object as rootView: bind fills it from the root by a cast rather than from a child
   * lookup, so getRoot() and layoutParent are interchangeable.
   */
  @NonNull
  public final CardView layoutParent;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineDelivery;

  @NonNull
  public final BTextView msaTvDrop;

  @NonNull
  public final BTextView msaTvPickup;

  @NonNull
  public final BTextView paidBy;

  @NonNull
  public final BTextView pickupLocation;

  @NonNull
  public final BTextView priceDelivery;

  @NonNull
  public final BTextView receiverName;

  @NonNull
  public final BTextView tvDescriptionLabel;

  @NonNull
  public final BTextView tvPaidByLabel;

  @NonNull
  public final BTextView tvPriceLabel;

  @NonNull
  public final BTextView tvReceiverNameLabel;

  @NonNull
  public final BTextView tvStatusLabel;

  @NonNull
  public final BTextView tvViewImage;

  /**
   * Receives the same CardView for rootView and layoutParent, since bind passes the root for both;
   * it stores each argument without checking it.
   */
  private DeliveryListItemBinding(@NonNull CardView rootView, @NonNull BTextView deliveryStatus,
      @NonNull BTextView descriptionDelicvcery, @NonNull BTextView dropLocation,
      @NonNull SimpleDraweeView ivDeliveryImage, @NonNull LinearLayout layoutDeliveryImage,
      @NonNull CardView layoutParent, @NonNull View lineDelivery, @NonNull BTextView msaTvDrop,
      @NonNull BTextView msaTvPickup, @NonNull BTextView paidBy, @NonNull BTextView pickupLocation,
      @NonNull BTextView priceDelivery, @NonNull BTextView receiverName,
      @NonNull BTextView tvDescriptionLabel, @NonNull BTextView tvPaidByLabel,
      @NonNull BTextView tvPriceLabel, @NonNull BTextView tvReceiverNameLabel,
      @NonNull BTextView tvStatusLabel, @NonNull BTextView tvViewImage) {
    this.rootView = rootView;
    this.deliveryStatus = deliveryStatus;
    this.descriptionDelicvcery = descriptionDelicvcery;
    this.dropLocation = dropLocation;
    this.ivDeliveryImage = ivDeliveryImage;
    this.layoutDeliveryImage = layoutDeliveryImage;
    this.layoutParent = layoutParent;
    this.lineDelivery = lineDelivery;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.paidBy = paidBy;
    this.pickupLocation = pickupLocation;
    this.priceDelivery = priceDelivery;
    this.receiverName = receiverName;
    this.tvDescriptionLabel = tvDescriptionLabel;
    this.tvPaidByLabel = tvPaidByLabel;
    this.tvPriceLabel = tvPriceLabel;
    this.tvReceiverNameLabel = tvReceiverNameLabel;
    this.tvStatusLabel = tvStatusLabel;
    this.tvViewImage = tvViewImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets parent supply layout params without attaching;
   * attachToParent true then needs a non-null parent for addView.
   */
  @NonNull
  public static DeliveryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delivery_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches beneath the root and does not
   * match the root itself, so layoutParent is bound by casting the root instead.
   */
  @NonNull
  public static DeliveryListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      id = R.id.deliveryStatus;
      BTextView deliveryStatus = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStatus == null) {
        break missingId;
      }

      id = R.id.description_Delicvcery;
      BTextView descriptionDelicvcery = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDelicvcery == null) {
        break missingId;
      }

      id = R.id.drop_location;
      BTextView dropLocation = ViewBindings.findChildViewById(rootView, id);
      if (dropLocation == null) {
        break missingId;
      }

      id = R.id.ivDeliveryImage;
      SimpleDraweeView ivDeliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryImage == null) {
        break missingId;
      }

      id = R.id.layoutDeliveryImage;
      LinearLayout layoutDeliveryImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryImage == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a CardView fails here
      // with ClassCastException even when later children exist; the cast in the return repeats it
      // on the same object.
      CardView layoutParent = (CardView) rootView;

      // The cast above does not touch id, which still holds R.id.layoutDeliveryImage. That stale
      // value is never reported, because a failed cast throws instead of breaking out of the
      // block.
      id = R.id.lineDelivery;
      View lineDelivery = ViewBindings.findChildViewById(rootView, id);
      if (lineDelivery == null) {
        break missingId;
      }

      id = R.id.msa_tv_drop;
      BTextView msaTvDrop = ViewBindings.findChildViewById(rootView, id);
      if (msaTvDrop == null) {
        break missingId;
      }

      id = R.id.msa_tv_pickup;
      BTextView msaTvPickup = ViewBindings.findChildViewById(rootView, id);
      if (msaTvPickup == null) {
        break missingId;
      }

      id = R.id.paid_by;
      BTextView paidBy = ViewBindings.findChildViewById(rootView, id);
      if (paidBy == null) {
        break missingId;
      }

      id = R.id.pickup_location;
      BTextView pickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocation == null) {
        break missingId;
      }

      id = R.id.price_Delivery;
      BTextView priceDelivery = ViewBindings.findChildViewById(rootView, id);
      if (priceDelivery == null) {
        break missingId;
      }

      id = R.id.receiver_name;
      BTextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.tvDescriptionLabel;
      BTextView tvDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.tvPaidByLabel;
      BTextView tvPaidByLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidByLabel == null) {
        break missingId;
      }

      id = R.id.tvPriceLabel;
      BTextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvReceiverNameLabel;
      BTextView tvReceiverNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverNameLabel == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      BTextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvViewImage;
      BTextView tvViewImage = ViewBindings.findChildViewById(rootView, id);
      if (tvViewImage == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root reaches the constructor twice,
      // directly as rootView and again as layoutParent.
      return new DeliveryListItemBinding((CardView) rootView, deliveryStatus,
          descriptionDelicvcery, dropLocation, ivDeliveryImage, layoutDeliveryImage, layoutParent,
          lineDelivery, msaTvDrop, msaTvPickup, paidBy, pickupLocation, priceDelivery, receiverName,
          tvDescriptionLabel, tvPaidByLabel, tvPriceLabel, tvReceiverNameLabel, tvStatusLabel,
          tvViewImage);
    }
    // For instance, if the first ten lookups succeed and priceDelivery is not found, id equals
    // R.id.price_Delivery here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Views found before the failure are dropped with the exception; callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
