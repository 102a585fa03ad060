/*
 * Binds the views of the review_list layout to typed fields, including one field that holds a
 * nested binding for an included layout. inflate inflates the layout unattached, optionally adds
 * it to the parent, and passes the root to bind. bind resolves every field by id in declaration
 * order, except revi, which is the root itself. It builds the binding only when every lookup
 * succeeds; otherwise it throws, naming the first missing id. The root must be a LinearLayout,
 * because bind casts it twice.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ReviewListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLayoutMap;

  @NonNull
  public final BTextView amount;

  @NonNull
  public final BTextView amount2;

  @NonNull
  public final BTextView callMe;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final ImageView carDest1;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final ImageView carLine;

  @NonNull
  public final BTextView carName;

  @NonNull
  public final ImageView carRoute;

  @NonNull
  public final BTextView dropLocation;

  @NonNull
  public final LinearLayout droplay;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final LinearLayout layoutDriver;

  /**
   * Holds a binding for an included layout rather than a view, so the views inside it are reached
   * through this object. bind creates it by calling LayoutDerviceDetailsBinding.bind on the
   * included root.
   */
  @NonNull
  public final LayoutDerviceDetailsBinding layoutServiceDetailsIncludeId;

  @NonNull
  public final LinearLayout layoutTripDetails;

  @NonNull
  public final LinearLayout layoutTripPayment;

  @NonNull
  public final BTextView lin;

  @NonNull
  public final BTextView lin1;

  @NonNull
  public final BTextView lin2;

  @NonNull
  public final BTextView lin3;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final BTextView msaTvDrop;

  @NonNull
  public final BTextView msaTvPickup;

  @NonNull
  public final BTextView name;

  @NonNull
  public final BTextView pickupLocation;

  @NonNull
  public final LinearLayout pickuplay;

  @NonNull
  public final TextView requestCancel;

  /**
   * Refers to the same object as rootView and getRoot(), because bind assigns the cast root here
   * instead of searching for a child.
   */
  @NonNull
  public final LinearLayout revi;

  @NonNull
  public final BTextView rideType;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RelativeLayout route;

  @NonNull
  public final ImageView sourceImage;

  @NonNull
  public final BTextView stopsCount;

  @NonNull
  public final BTextView timestamp;

  @NonNull
  public final LinearLayout tripDetailsLayout;

  @NonNull
  public final BTextView tripPayAmount;

  @NonNull
  public final BTextView tripPayMode;

  @NonNull
  public final BTextView tripStatus;

  @NonNull
  public final BTextView tvInstructions;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind, after each looked-up argument has been checked for
   * null.
   */
  private ReviewListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayoutMap, @NonNull BTextView amount,
      @NonNull BTextView amount2, @NonNull BTextView callMe, @NonNull ImageView carDest,
      @NonNull ImageView carDest1, @NonNull ImageView carIcon, @NonNull ImageView carLine,
      @NonNull BTextView carName, @NonNull ImageView carRoute, @NonNull BTextView dropLocation,
      @NonNull LinearLayout droplay, @NonNull SimpleDraweeView icon,
      @NonNull LinearLayout layoutDriver,
      @NonNull LayoutDerviceDetailsBinding layoutServiceDetailsIncludeId,
      @NonNull LinearLayout layoutTripDetails, @NonNull LinearLayout layoutTripPayment,
      @NonNull BTextView lin, @NonNull BTextView lin1, @NonNull BTextView lin2,
      @NonNull BTextView lin3, @NonNull LinearLayout linearHeader, @NonNull BTextView msaTvDrop,
      @NonNull BTextView msaTvPickup, @NonNull BTextView name, @NonNull BTextView pickupLocation,
      @NonNull LinearLayout pickuplay, @NonNull TextView requestCancel, @NonNull LinearLayout revi,
      @NonNull BTextView rideType, @NonNull LinearLayout rightLayout,
      @NonNull RelativeLayout route, @NonNull ImageView sourceImage,
      @NonNull BTextView stopsCount, @NonNull BTextView timestamp,
      @NonNull LinearLayout tripDetailsLayout, @NonNull BTextView tripPayAmount,
      @NonNull BTextView tripPayMode, @NonNull BTextView tripStatus,
      @NonNull BTextView tvInstructions, @NonNull View view1) {
    this.rootView = rootView;
    this.addressLayoutMap = addressLayoutMap;
    this.amount = amount;
    this.amount2 = amount2;
    this.callMe = callMe;
    this.carDest = carDest;
    this.carDest1 = carDest1;
    this.carIcon = carIcon;
    this.carLine = carLine;
    this.carName = carName;
    this.carRoute = carRoute;
    this.dropLocation = dropLocation;
    this.droplay = droplay;
    this.icon = icon;
    this.layoutDriver = layoutDriver;
    this.layoutServiceDetailsIncludeId = layoutServiceDetailsIncludeId;
    this.layoutTripDetails = layoutTripDetails;
    this.layoutTripPayment = layoutTripPayment;
    this.lin = lin;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.linearHeader = linearHeader;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.name = name;
    this.pickupLocation = pickupLocation;
    this.pickuplay = pickuplay;
    this.requestCancel = requestCancel;
    this.revi = revi;
    this.rideType = rideType;
    this.rightLayout = rightLayout;
    this.route = route;
    this.sourceImage = sourceImage;
    this.stopsCount = stopsCount;
    this.timestamp = timestamp;
    this.tripDetailsLayout = tripDetailsLayout;
    this.tripPayAmount = tripPayAmount;
    this.tripPayMode = tripPayMode;
    this.tripStatus = tripStatus;
    this.tvInstructions = tvInstructions;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and without attaching, so the root's layout params stay unset
    // until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can generate layout params for the root.
    // attachToRoot is false so that the returned view is the inflated root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.review_list, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Every step sets id before its lookup, and the first null breaks out of this block, skipping
    // all later lookups. For example, if amount2 and tvInstructions are both missing, the search
    // stops at amount2 and only amount2 is reported. Adding, removing or reordering views in the
    // layout changes which id a failure names.
    missingId: {
      id = R.id.address_layout_map;
      LinearLayout addressLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (addressLayoutMap == null) {
        break missingId;
      }

      id = R.id.amount;
      BTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount2;
      BTextView amount2 = ViewBindings.findChildViewById(rootView, id);
      if (amount2 == null) {
        break missingId;
      }

      id = R.id.callMe;
      BTextView callMe = ViewBindings.findChildViewById(rootView, id);
      if (callMe == null) {
        break missingId;
      }

      id = R.id.car_dest;
      ImageView carDest = ViewBindings.findChildViewById(rootView, id);
      if (carDest == null) {
        break missingId;
      }

      id = R.id.car_dest1;
      ImageView carDest1 = ViewBindings.findChildViewById(rootView, id);
      if (carDest1 == null) {
        break missingId;
      }

      id = R.id.car_icon;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.car_line;
      ImageView carLine = ViewBindings.findChildViewById(rootView, id);
      if (carLine == null) {
        break missingId;
      }

      id = R.id.car_name;
      BTextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.car_route;
      ImageView carRoute = ViewBindings.findChildViewById(rootView, id);
      if (carRoute == null) {
        break missingId;
      }

      id = R.id.drop_location;
      BTextView dropLocation = ViewBindings.findChildViewById(rootView, id);
      if (dropLocation == null) {
        break missingId;
      }

      id = R.id.droplay;
      LinearLayout droplay = ViewBindings.findChildViewById(rootView, id);
      if (droplay == null) {
        break missingId;
      }

      id = R.id.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutDriver;
      LinearLayout layoutDriver = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriver == null) {
        break missingId;
      }

      // The include is located by the id set on the include tag, and it is fetched as a plain View
      // because its type is handled by the nested binding below.
      id = R.id.layout_service_details_include_id;
      View layoutServiceDetailsIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceDetailsIncludeId == null) {
        break missingId;
      }
      // Runs only after the include itself was found. Anything that
      // LayoutDerviceDetailsBinding.bind throws propagates straight out of this method and does
      // not go through the missing-id message at the end of bind.
      LayoutDerviceDetailsBinding binding_layoutServiceDetailsIncludeId = LayoutDerviceDetailsBinding.bind(layoutServiceDetailsIncludeId);

      id = R.id.layoutTripDetails;
      LinearLayout layoutTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripDetails == null) {
        break missingId;
      }

      id = R.id.layoutTripPayment;
      LinearLayout layoutTripPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripPayment == null) {
        break missingId;
      }

      id = R.id.lin;
      BTextView lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin1;
      BTextView lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      BTextView lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.lin3;
      BTextView lin3 = ViewBindings.findChildViewById(rootView, id);
      if (lin3 == null) {
        break missingId;
      }

      id = R.id.linear_header;
      LinearLayout linearHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearHeader == null) {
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

      id = R.id.name;
      BTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pickup_location;
      BTextView pickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocation == null) {
        break missingId;
      }

      id = R.id.pickuplay;
      LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
      if (pickuplay == null) {
        break missingId;
      }

      id = R.id.request_cancel;
      TextView requestCancel = ViewBindings.findChildViewById(rootView, id);
      if (requestCancel == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup. If the root is not a LinearLayout, a
      // ClassCastException is thrown here, before rideType and the later views are searched.
      LinearLayout revi = (LinearLayout) rootView;

      id = R.id.rideType;
      BTextView rideType = ViewBindings.findChildViewById(rootView, id);
      if (rideType == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.route;
      RelativeLayout route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.sourceImage;
      ImageView sourceImage = ViewBindings.findChildViewById(rootView, id);
      if (sourceImage == null) {
        break missingId;
      }

      id = R.id.stopsCount;
      BTextView stopsCount = ViewBindings.findChildViewById(rootView, id);
      if (stopsCount == null) {
        break missingId;
      }

      id = R.id.timestamp;
      BTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.trip_details_layout;
      LinearLayout tripDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailsLayout == null) {
        break missingId;
      }

      id = R.id.trip_pay_amount;
      BTextView tripPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tripPayAmount == null) {
        break missingId;
      }

      id = R.id.trip_pay_mode;
      BTextView tripPayMode = ViewBindings.findChildViewById(rootView, id);
      if (tripPayMode == null) {
        break missingId;
      }

      id = R.id.tripStatus;
      BTextView tripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tripStatus == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      BTextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      // The last required lookup; view1 is kept as a plain View, so any view type with this id
      // satisfies it.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The nested binding, not the included View,
      // is passed for layoutServiceDetailsIncludeId, and revi and the first argument are the same
      // root object.
      return new ReviewListBinding((LinearLayout) rootView, addressLayoutMap, amount, amount2,
          callMe, carDest, carDest1, carIcon, carLine, carName, carRoute, dropLocation, droplay,
          icon, layoutDriver, binding_layoutServiceDetailsIncludeId, layoutTripDetails,
          layoutTripPayment, lin, lin1, lin2, lin3, linearHeader, msaTvDrop, msaTvPickup, name,
          pickupLocation, pickuplay, requestCancel, revi, rideType, rightLayout, route, sourceImage,
          stopsCount, timestamp, tripDetailsLayout, tripPayAmount, tripPayMode, tripStatus,
          tvInstructions, view1);
    }
    // id still holds the id of the lookup that failed, because no later step ran after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
