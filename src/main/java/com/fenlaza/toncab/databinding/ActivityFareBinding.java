/*
 * Gives typed access to every view that this screen's layout, activity_fare, must contain, so
 * callers never look views up by id themselves. A caller either inflates the layout with one of
 * the inflate methods or hands an already inflated tree to bind. Both paths end in bind, which
 * fetches each listed id below the root in field order and throws a NullPointerException naming
 * the first id it cannot find. When every lookup succeeds, bind builds a single instance whose
 * fields stay fixed for its lifetime. The root itself must be a DrawerLayout, and one subtree is
 * wrapped in its own TripPaymentPopupBinding rather than kept as a bare view.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BEditText;
import com.fenlaza.toncab.utils.custom.BTextView;

/**
 * Instances come only from bind, because the constructor is private and bind is its only caller;
 * inflate also goes through bind. Each public field is final and refers into one view tree, the
 * one returned by getRoot, so inflating a new tree needs a new instance.
 */
public final class ActivityFareBinding implements ViewBinding {
  /**
   * This is the same object as drawerLayout, because bind passes the root view, cast to
   * DrawerLayout, for both constructor arguments.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BButton addToFavorite;

  @NonNull
  public final BTextView addToFavoriteMsg;

  @NonNull
  public final BTextView addedTipText;

  @NonNull
  public final CardView addressDetails;

  @NonNull
  public final BTextView alreadyPaid;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * costView and headerView.
   */
  @NonNull
  public final View belowDetails;

  @NonNull
  public final BButton btnAddTip;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final ImageView carLine;

  @NonNull
  public final ImageView carRoute;

  @NonNull
  public final ChipGroup cgFeedbackOptions;

  @NonNull
  public final BTextView comment;

  @NonNull
  public final BTextView costValue;

  @NonNull
  public final View costView;

  @NonNull
  public final LinearLayout deliveryCommon;

  @NonNull
  public final LinearLayout deliveryLayout;

  /**
   * Only the RecyclerView reference is bound here; no adapter or layout manager is set, so whoever
   * uses it must attach both before it can show any items.
   */
  @NonNull
  public final RecyclerView deliveryList;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final BTextView distance;

  /**
   * Not found by id: bind fills it with the root view itself, so it is identical to rootView and
   * to the value getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final BTextView driverNameDelivery;

  @NonNull
  public final LinearLayout driverProfileLayout;

  @NonNull
  public final BTextView dropLocation;

  @NonNull
  public final LinearLayout droplay;

  @NonNull
  public final BTextView duration;

  @NonNull
  public final BEditText etTipAmount;

  @NonNull
  public final BButton fareApplyPromo;

  @NonNull
  public final BEditText fareEtPromocode;

  @NonNull
  public final BButton fareGoFareReview;

  @NonNull
  public final BTextView fareGoHome;

  @NonNull
  public final RelativeLayout farePromoLayout;

  @NonNull
  public final BTextView farePromocode;

  @NonNull
  public final BButton fareRatingDone;

  @NonNull
  public final BButton fareRatingSkip;

  @NonNull
  public final RelativeLayout fareRatingView1;

  @NonNull
  public final RatingBar fareRatingbar;

  @NonNull
  public final BButton fareSubmitButton;

  @NonNull
  public final BEditText feedbackRating;

  @NonNull
  public final LinearLayout frameRating;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView ivClearPromo;

  @NonNull
  public final ImageView ivFareDetails;

  @NonNull
  public final ImageView ivUpdateTip;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutAddTip;

  @NonNull
  public final LinearLayout layoutAddToFavourite;

  @NonNull
  public final LinearLayout layoutAppliedPromo;

  @NonNull
  public final LinearLayout layoutAppliedTip;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout layoutPaymentAmount;

  @NonNull
  public final LinearLayout layoutPromo;

  @NonNull
  public final ConstraintLayout layoutTip;

  @NonNull
  public final BTextView lin;

  @NonNull
  public final BTextView lin1;

  /**
   * As with deliveryList, no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView listSlidermenu;

  @NonNull
  public final BTextView msaTvDrop;

  @NonNull
  public final BTextView msaTvPickup;

  @NonNull
  public final LinearLayout pView;

  @NonNull
  public final BTextView payableText;

  @NonNull
  public final BTextView pickupLocation;

  @NonNull
  public final BTextView pickupNameDelivery;

  @NonNull
  public final LinearLayout pickuplay;

  @NonNull
  public final BTextView promoCodeDescription;

  @NonNull
  public final RatingBar ratingBarDriver;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final BTextView ridername;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final BTextView senderNameDelivery;

  @NonNull
  public final BTextView serviceNameDelivery;

  @NonNull
  public final SimpleDraweeView sideMProfileMage;

  @NonNull
  public final BTextView textView14;

  /**
   * Holds a nested binding object for an included subtree rather than a View, so that subtree's
   * views are reached through this binding and not through fields of this class.
   */
  @NonNull
  public final TripPaymentPopupBinding tripPaymentPopupIncludeId;

  @NonNull
  public final BTextView tvAddTip;

  @NonNull
  public final BTextView tvCategoryLabel;

  @NonNull
  public final BTextView tvDriverNameLabel;

  /**
   * Declared as MaterialTextView, unlike the BTextView type most text fields here use; the view at
   * this id must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvEditProfile;

  @NonNull
  public final BTextView tvFareDistance;

  @NonNull
  public final BTextView tvFareDuration;

  @NonNull
  public final BTextView tvFareRateDriver;

  @NonNull
  public final BTextView tvMobileNumber;

  /**
   * Declared as the broad TextView type, so any TextView subclass placed at this id passes the
   * type check in bind.
   */
  @NonNull
  public final TextView tvPaymentInitiated;

  @NonNull
  public final BTextView tvPickupDeliveryLabel;

  @NonNull
  public final BTextView tvSenderNameLabel;

  @NonNull
  public final BTextView tvVersion;

  /**
   * Only stores references and does no lookups or checks, so all validation lives in bind. The
   * parameter order must match the argument list at the return in bind exactly. Many neighbouring
   * parameters share a type, such as BTextView, so a swapped pair would still compile but would
   * wire the wrong view to a field.
   */
  private ActivityFareBinding(@NonNull DrawerLayout rootView, @NonNull BButton addToFavorite,
      @NonNull BTextView addToFavoriteMsg, @NonNull BTextView addedTipText,
      @NonNull CardView addressDetails, @NonNull BTextView alreadyPaid, @NonNull View belowDetails,
      @NonNull BButton btnAddTip, @NonNull ImageView carDest, @NonNull ImageView carLine,
      @NonNull ImageView carRoute, @NonNull ChipGroup cgFeedbackOptions, @NonNull BTextView comment,
      @NonNull BTextView costValue, @NonNull View costView, @NonNull LinearLayout deliveryCommon,
      @NonNull LinearLayout deliveryLayout, @NonNull RecyclerView deliveryList,
      @NonNull LinearLayout detailsLayout, @NonNull BTextView distance,
      @NonNull DrawerLayout drawerLayout, @NonNull BTextView driverNameDelivery,
      @NonNull LinearLayout driverProfileLayout, @NonNull BTextView dropLocation,
      @NonNull LinearLayout droplay, @NonNull BTextView duration, @NonNull BEditText etTipAmount,
      @NonNull BButton fareApplyPromo, @NonNull BEditText fareEtPromocode,
      @NonNull BButton fareGoFareReview, @NonNull BTextView fareGoHome,
      @NonNull RelativeLayout farePromoLayout, @NonNull BTextView farePromocode,
      @NonNull BButton fareRatingDone, @NonNull BButton fareRatingSkip,
      @NonNull RelativeLayout fareRatingView1, @NonNull RatingBar fareRatingbar,
      @NonNull BButton fareSubmitButton, @NonNull BEditText feedbackRating,
      @NonNull LinearLayout frameRating, @NonNull View headerView, @NonNull ImageView ivClearPromo,
      @NonNull ImageView ivFareDetails, @NonNull ImageView ivUpdateTip,
      @NonNull LinearLayout layoutAbout, @NonNull LinearLayout layoutAddTip,
      @NonNull LinearLayout layoutAddToFavourite, @NonNull LinearLayout layoutAppliedPromo,
      @NonNull LinearLayout layoutAppliedTip, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutInternetError1, @NonNull LinearLayout layoutPaymentAmount,
      @NonNull LinearLayout layoutPromo, @NonNull ConstraintLayout layoutTip, @NonNull BTextView lin,
      @NonNull BTextView lin1, @NonNull RecyclerView listSlidermenu, @NonNull BTextView msaTvDrop,
      @NonNull BTextView msaTvPickup, @NonNull LinearLayout pView, @NonNull BTextView payableText,
      @NonNull BTextView pickupLocation, @NonNull BTextView pickupNameDelivery,
      @NonNull LinearLayout pickuplay, @NonNull BTextView promoCodeDescription,
      @NonNull RatingBar ratingBarDriver, @NonNull ImageButton recancel,
      @NonNull BTextView ridername, @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rv,
      @NonNull BTextView senderNameDelivery, @NonNull BTextView serviceNameDelivery,
      @NonNull SimpleDraweeView sideMProfileMage, @NonNull BTextView textView14,
      @NonNull TripPaymentPopupBinding tripPaymentPopupIncludeId, @NonNull BTextView tvAddTip,
      @NonNull BTextView tvCategoryLabel, @NonNull BTextView tvDriverNameLabel,
      @NonNull MaterialTextView tvEditProfile, @NonNull BTextView tvFareDistance,
      @NonNull BTextView tvFareDuration, @NonNull BTextView tvFareRateDriver,
      @NonNull BTextView tvMobileNumber, @NonNull TextView tvPaymentInitiated,
      @NonNull BTextView tvPickupDeliveryLabel, @NonNull BTextView tvSenderNameLabel,
      @NonNull BTextView tvVersion) {
    // Each assignment stores a reference to a view in the live tree, so changes made through a
    // field show on screen at once.
    this.rootView = rootView;
    this.addToFavorite = addToFavorite;
    this.addToFavoriteMsg = addToFavoriteMsg;
    this.addedTipText = addedTipText;
    this.addressDetails = addressDetails;
    this.alreadyPaid = alreadyPaid;
    this.belowDetails = belowDetails;
    this.btnAddTip = btnAddTip;
    this.carDest = carDest;
    this.carLine = carLine;
    this.carRoute = carRoute;
    this.cgFeedbackOptions = cgFeedbackOptions;
    this.comment = comment;
    this.costValue = costValue;
    this.costView = costView;
    this.deliveryCommon = deliveryCommon;
    this.deliveryLayout = deliveryLayout;
    this.deliveryList = deliveryList;
    this.detailsLayout = detailsLayout;
    this.distance = distance;
    this.drawerLayout = drawerLayout;
    this.driverNameDelivery = driverNameDelivery;
    this.driverProfileLayout = driverProfileLayout;
    this.dropLocation = dropLocation;
    this.droplay = droplay;
    this.duration = duration;
    this.etTipAmount = etTipAmount;
    this.fareApplyPromo = fareApplyPromo;
    this.fareEtPromocode = fareEtPromocode;
    this.fareGoFareReview = fareGoFareReview;
    this.fareGoHome = fareGoHome;
    this.farePromoLayout = farePromoLayout;
    this.farePromocode = farePromocode;
    this.fareRatingDone = fareRatingDone;
    this.fareRatingSkip = fareRatingSkip;
    this.fareRatingView1 = fareRatingView1;
    this.fareRatingbar = fareRatingbar;
    this.fareSubmitButton = fareSubmitButton;
    this.feedbackRating = feedbackRating;
    this.frameRating = frameRating;
    this.headerView = headerView;
    this.ivClearPromo = ivClearPromo;
    this.ivFareDetails = ivFareDetails;
    this.ivUpdateTip = ivUpdateTip;
    this.layoutAbout = layoutAbout;
    this.layoutAddTip = layoutAddTip;
    this.layoutAddToFavourite = layoutAddToFavourite;
    this.layoutAppliedPromo = layoutAppliedPromo;
    this.layoutAppliedTip = layoutAppliedTip;
    this.layoutButtons = layoutButtons;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPaymentAmount = layoutPaymentAmount;
    this.layoutPromo = layoutPromo;
    this.layoutTip = layoutTip;
    this.lin = lin;
    this.lin1 = lin1;
    this.listSlidermenu = listSlidermenu;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.pView = pView;
    this.payableText = payableText;
    this.pickupLocation = pickupLocation;
    this.pickupNameDelivery = pickupNameDelivery;
    this.pickuplay = pickuplay;
    this.promoCodeDescription = promoCodeDescription;
    this.ratingBarDriver = ratingBarDriver;
    this.recancel = recancel;
    this.ridername = ridername;
    this.rlTop = rlTop;
    this.rv = rv;
    this.senderNameDelivery = senderNameDelivery;
    this.serviceNameDelivery = serviceNameDelivery;
    this.sideMProfileMage = sideMProfileMage;
    this.textView14 = textView14;
    this.tripPaymentPopupIncludeId = tripPaymentPopupIncludeId;
    this.tvAddTip = tvAddTip;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvDriverNameLabel = tvDriverNameLabel;
    this.tvEditProfile = tvEditProfile;
    this.tvFareDistance = tvFareDistance;
    this.tvFareDuration = tvFareDuration;
    this.tvFareRateDriver = tvFareRateDriver;
    this.tvMobileNumber = tvMobileNumber;
    this.tvPaymentInitiated = tvPaymentInitiated;
    this.tvPickupDeliveryLabel = tvPickupDeliveryLabel;
    this.tvSenderNameLabel = tvSenderNameLabel;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrows ViewBinding's View return type to DrawerLayout, so callers can use drawer methods on
   * the root without casting it.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Meant for when there is no parent to take layout parameters from. It passes a null parent and
   * false, so the root comes back unattached.
   */
  @NonNull
  public static ActivityFareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds a fresh view tree from activity_fare on every call and then binds it. When
   * attachToParent is true, parent must be non-null, because the root is added to it directly.
   */
  @NonNull
  public static ActivityFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, even when attaching, so the inflater returns the layout's own
    // root rather than the parent. A non-null parent still lets the inflater create layout
    // parameters that suit that parent.
    View root = inflater.inflate(R.layout.activity_fare, parent, false);
    // Attaching by hand keeps root as the value bound below; addView places it as the last child
    // of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as for a tree inflated elsewhere, so a layout lacking any listed id
    // fails here with the exception from bind.
    return bind(root);
  }

  /**
   * Accepts a tree that is already inflated, as long as its root is a DrawerLayout and every
   * listed id sits below it. For example, suppose rootView holds every id except R.id.comment. The
   * lookups then succeed from add_to_favorite through cgFeedbackOptions, the comment lookup
   * returns null, and the break skips all later lookups. The error names the comment id, and no
   * partial binding is ever returned.
   */
  @NonNull
  public static ActivityFareBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block lets a break from any check jump straight to the error code after the
    // block. id is declared outside it so that it still holds the failing id there.
    missingId: {
      // id is overwritten before every lookup, so at any break it names the view that was just
      // missing and not an earlier one. Reordering these steps changes which id is reported when
      // several are missing.
      id = R.id.add_to_favorite;
      // findChildViewById infers its return type from this assignment. A view that has this id but
      // a different class therefore throws ClassCastException here instead of reaching the
      // missing-view error.
      BButton addToFavorite = ViewBindings.findChildViewById(rootView, id);
      // Only a null result counts as missing. Every later check in this block follows the same
      // pattern.
      if (addToFavorite == null) {
        break missingId;
      }

      id = R.id.add_to_favorite_msg;
      BTextView addToFavoriteMsg = ViewBindings.findChildViewById(rootView, id);
      if (addToFavoriteMsg == null) {
        break missingId;
      }

      id = R.id.added_tip_text;
      BTextView addedTipText = ViewBindings.findChildViewById(rootView, id);
      if (addedTipText == null) {
        break missingId;
      }

      id = R.id.address_details;
      CardView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.alreadyPaid;
      BTextView alreadyPaid = ViewBindings.findChildViewById(rootView, id);
      if (alreadyPaid == null) {
        break missingId;
      }

      id = R.id.belowDetails;
      View belowDetails = ViewBindings.findChildViewById(rootView, id);
      if (belowDetails == null) {
        break missingId;
      }

      id = R.id.btnAddTip;
      BButton btnAddTip = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTip == null) {
        break missingId;
      }

      id = R.id.car_dest;
      ImageView carDest = ViewBindings.findChildViewById(rootView, id);
      if (carDest == null) {
        break missingId;
      }

      id = R.id.car_line;
      ImageView carLine = ViewBindings.findChildViewById(rootView, id);
      if (carLine == null) {
        break missingId;
      }

      id = R.id.car_route;
      ImageView carRoute = ViewBindings.findChildViewById(rootView, id);
      if (carRoute == null) {
        break missingId;
      }

      id = R.id.cgFeedbackOptions;
      ChipGroup cgFeedbackOptions = ViewBindings.findChildViewById(rootView, id);
      if (cgFeedbackOptions == null) {
        break missingId;
      }

      id = R.id.comment;
      BTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.cost_value;
      BTextView costValue = ViewBindings.findChildViewById(rootView, id);
      if (costValue == null) {
        break missingId;
      }

      id = R.id.cost_view;
      View costView = ViewBindings.findChildViewById(rootView, id);
      if (costView == null) {
        break missingId;
      }

      id = R.id.delivery_common;
      LinearLayout deliveryCommon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCommon == null) {
        break missingId;
      }

      id = R.id.deliveryLayout;
      LinearLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      // Same lookup pattern; the declared RecyclerView type must match the view at this id.
      id = R.id.deliveryList;
      RecyclerView deliveryList = ViewBindings.findChildViewById(rootView, id);
      if (deliveryList == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.distance;
      BTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // The root is not found by id: rootView itself is cast. This line runs only after all
      // earlier lookups succeed, and a root that is not a DrawerLayout throws ClassCastException
      // here rather than taking the missing-view path.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.driver_name_delivery;
      BTextView driverNameDelivery = ViewBindings.findChildViewById(rootView, id);
      if (driverNameDelivery == null) {
        break missingId;
      }

      id = R.id.driver_profile_layout;
      LinearLayout driverProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverProfileLayout == null) {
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

      id = R.id.duration;
      BTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.etTipAmount;
      BEditText etTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTipAmount == null) {
        break missingId;
      }

      id = R.id.fare_apply_promo;
      BButton fareApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (fareApplyPromo == null) {
        break missingId;
      }

      id = R.id.fare_et_promocode;
      BEditText fareEtPromocode = ViewBindings.findChildViewById(rootView, id);
      if (fareEtPromocode == null) {
        break missingId;
      }

      id = R.id.fare_go_fare_review;
      BButton fareGoFareReview = ViewBindings.findChildViewById(rootView, id);
      if (fareGoFareReview == null) {
        break missingId;
      }

      id = R.id.fare_go_home;
      BTextView fareGoHome = ViewBindings.findChildViewById(rootView, id);
      if (fareGoHome == null) {
        break missingId;
      }

      id = R.id.fare_promo_layout;
      RelativeLayout farePromoLayout = ViewBindings.findChildViewById(rootView, id);
      if (farePromoLayout == null) {
        break missingId;
      }

      id = R.id.fare_promocode;
      BTextView farePromocode = ViewBindings.findChildViewById(rootView, id);
      if (farePromocode == null) {
        break missingId;
      }

      id = R.id.fare_rating_done;
      BButton fareRatingDone = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingDone == null) {
        break missingId;
      }

      id = R.id.fare_rating_skip;
      BButton fareRatingSkip = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingSkip == null) {
        break missingId;
      }

      id = R.id.fare_rating_view1;
      RelativeLayout fareRatingView1 = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingView1 == null) {
        break missingId;
      }

      id = R.id.fare_ratingbar;
      RatingBar fareRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingbar == null) {
        break missingId;
      }

      id = R.id.fare_submit_button;
      BButton fareSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (fareSubmitButton == null) {
        break missingId;
      }

      id = R.id.feedbackRating;
      BEditText feedbackRating = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRating == null) {
        break missingId;
      }

      id = R.id.frameRating;
      LinearLayout frameRating = ViewBindings.findChildViewById(rootView, id);
      if (frameRating == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivClearPromo;
      ImageView ivClearPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPromo == null) {
        break missingId;
      }

      id = R.id.ivFareDetails;
      ImageView ivFareDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivFareDetails == null) {
        break missingId;
      }

      id = R.id.ivUpdateTip;
      ImageView ivUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateTip == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutAddTip;
      LinearLayout layoutAddTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddTip == null) {
        break missingId;
      }

      id = R.id.layoutAddToFavourite;
      LinearLayout layoutAddToFavourite = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddToFavourite == null) {
        break missingId;
      }

      id = R.id.layoutAppliedPromo;
      LinearLayout layoutAppliedPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppliedPromo == null) {
        break missingId;
      }

      id = R.id.layoutAppliedTip;
      LinearLayout layoutAppliedTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppliedTip == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutPaymentAmount;
      LinearLayout layoutPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentAmount == null) {
        break missingId;
      }

      id = R.id.layoutPromo;
      LinearLayout layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      ConstraintLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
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

      id = R.id.list_slidermenu;
      RecyclerView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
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

      id = R.id.p_view;
      LinearLayout pView = ViewBindings.findChildViewById(rootView, id);
      if (pView == null) {
        break missingId;
      }

      id = R.id.payableText;
      BTextView payableText = ViewBindings.findChildViewById(rootView, id);
      if (payableText == null) {
        break missingId;
      }

      id = R.id.pickup_location;
      BTextView pickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocation == null) {
        break missingId;
      }

      id = R.id.pickup_name_delivery;
      BTextView pickupNameDelivery = ViewBindings.findChildViewById(rootView, id);
      if (pickupNameDelivery == null) {
        break missingId;
      }

      id = R.id.pickuplay;
      LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
      if (pickuplay == null) {
        break missingId;
      }

      id = R.id.promo_code_description;
      BTextView promoCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeDescription == null) {
        break missingId;
      }

      id = R.id.ratingBarDriver;
      RatingBar ratingBarDriver = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarDriver == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.ridername;
      BTextView ridername = ViewBindings.findChildViewById(rootView, id);
      if (ridername == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv;
      RelativeLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sender_name_delivery;
      BTextView senderNameDelivery = ViewBindings.findChildViewById(rootView, id);
      if (senderNameDelivery == null) {
        break missingId;
      }

      id = R.id.service_name_delivery;
      BTextView serviceNameDelivery = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameDelivery == null) {
        break missingId;
      }

      // The view at this id must be a SimpleDraweeView or a subclass of it; no image is loaded
      // into it here.
      id = R.id.side_m_profile_mage;
      SimpleDraweeView sideMProfileMage = ViewBindings.findChildViewById(rootView, id);
      if (sideMProfileMage == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // The included subtree's root is fetched as plain View because it is only handed on to
      // TripPaymentPopupBinding.bind below.
      id = R.id.trip_payment_popup_include_id;
      // A null here still takes the normal missing-view path and reports the include's id, before
      // any nested binding is attempted.
      View tripPaymentPopupIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (tripPaymentPopupIncludeId == null) {
        break missingId;
      }
      // The nested bind runs at this point in the sequence. Any exception it raises surfaces
      // before the lookups from tvAddTip onward run, and the resulting binding object, not the raw
      // view, is what gets stored.
      TripPaymentPopupBinding binding_tripPaymentPopupIncludeId = TripPaymentPopupBinding.bind(tripPaymentPopupIncludeId);

      id = R.id.tvAddTip;
      BTextView tvAddTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTip == null) {
        break missingId;
      }

      id = R.id.tvCategoryLabel;
      BTextView tvCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLabel == null) {
        break missingId;
      }

      id = R.id.tvDriverNameLabel;
      BTextView tvDriverNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverNameLabel == null) {
        break missingId;
      }

      // One of the few ids with underscores among mostly camelCase ids; the R.id name must match
      // the layout exactly, or the lookup returns null and bind fails.
      id = R.id.tv_edit_profile;
      MaterialTextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvFareDistance;
      BTextView tvFareDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDistance == null) {
        break missingId;
      }

      id = R.id.tvFareDuration;
      BTextView tvFareDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDuration == null) {
        break missingId;
      }

      id = R.id.tvFareRateDriver;
      BTextView tvFareRateDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvFareRateDriver == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      BTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      // Accepts any TextView subclass, which is looser than the BTextView checks around it.
      id = R.id.tvPaymentInitiated;
      TextView tvPaymentInitiated = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentInitiated == null) {
        break missingId;
      }

      id = R.id.tvPickupDeliveryLabel;
      BTextView tvPickupDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupDeliveryLabel == null) {
        break missingId;
      }

      id = R.id.tvSenderNameLabel;
      BTextView tvSenderNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderNameLabel == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      BTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is cast again for the
      // rootView parameter and is also passed as drawerLayout, so both fields hold the same
      // object.
      return new ActivityFareBinding((DrawerLayout) rootView, addToFavorite, addToFavoriteMsg,
          addedTipText, addressDetails, alreadyPaid, belowDetails, btnAddTip, carDest, carLine,
          carRoute, cgFeedbackOptions, comment, costValue, costView, deliveryCommon, deliveryLayout,
          deliveryList, detailsLayout, distance, drawerLayout, driverNameDelivery,
          driverProfileLayout, dropLocation, droplay, duration, etTipAmount, fareApplyPromo,
          fareEtPromocode, fareGoFareReview, fareGoHome, farePromoLayout, farePromocode,
          fareRatingDone, fareRatingSkip, fareRatingView1, fareRatingbar, fareSubmitButton,
          feedbackRating, frameRating, headerView, ivClearPromo, ivFareDetails, ivUpdateTip,
          layoutAbout, layoutAddTip, layoutAddToFavourite, layoutAppliedPromo, layoutAppliedTip,
          layoutButtons, layoutInternetError1, layoutPaymentAmount, layoutPromo, layoutTip, lin,
          lin1, listSlidermenu, msaTvDrop, msaTvPickup, pView, payableText, pickupLocation,
          pickupNameDelivery, pickuplay, promoCodeDescription, ratingBarDriver, recancel, ridername,
          rlTop, rv, senderNameDelivery, serviceNameDelivery, sideMProfileMage, textView14,
          binding_tripPaymentPopupIncludeId, tvAddTip, tvCategoryLabel, tvDriverNameLabel,
          tvEditProfile, tvFareDistance, tvFareDuration, tvFareRateDriver, tvMobileNumber,
          tvPaymentInitiated, tvPickupDeliveryLabel, tvSenderNameLabel, tvVersion);
    }
    // Reached only through a break. getResourceName turns the int id into its full package, type
    // and entry name, which makes the message readable; it throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate or bind get this exception rather than a null binding, and its message
    // carries the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
