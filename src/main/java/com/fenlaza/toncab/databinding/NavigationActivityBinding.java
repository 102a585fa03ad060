/*
 * Turns the navigation_activity layout into one object with typed references to its views. inflate
 * builds the view tree, may add it to a parent, then passes the root to bind. bind looks up each
 * required descendant by id, wraps two included sub-layouts in their own binding objects, and
 * passes all results to the private constructor. The object holds the root DrawerLayout and 63
 * public final fields, and getRoot returns that root. If any id is absent, bind throws a
 * NullPointerException that names the resource, so a binding object is only ever built when every
 * view was found.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class NavigationActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same instance as the public drawerLayout
   * field, because bind passes the cast root for both arguments.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Every public field below is final and set once by the constructor. Since bind builds the
   * object only after all lookups succeed, none of these fields is ever null on a returned
   * instance.
   */
  @NonNull
  public final CardView addressDetails;

  @NonNull
  public final LinearLayout addressLayoutMap;

  @NonNull
  public final BTextView cancelTripButton;

  /**
   * Holds the binding of an included sub-layout, not a View. Its own child views are reached
   * through this object, and its root view is the one found under change_dest_stop_include_id.
   */
  @NonNull
  public final PickedUpLayoutBinding changeDestStopIncludeId;

  @NonNull
  public final SimpleDraweeView civCarImage;

  @NonNull
  public final LinearLayout costDetails;

  @NonNull
  public final BTextView costLabel;

  @NonNull
  public final CardView cvDriverDetail;

  @NonNull
  public final ImageView destLoc;

  @NonNull
  public final BTextView detaildrop;

  @NonNull
  public final BTextView detailpickup;

  @NonNull
  public final BTextView distanceLabel;

  /**
   * Taken from the root by cast rather than by an id lookup, so it and getRoot refer to one
   * object; changing the drawer through either one affects both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView driverAverageRating;

  @NonNull
  public final RelativeLayout driverProfileLayout;

  @NonNull
  public final FrameLayout fmImageView;

  @NonNull
  public final ImageView imgCurrentLocation;

  @NonNull
  public final ImageView ivChangeDestination;

  @NonNull
  public final ImageView ivCloseImage;

  @NonNull
  public final ImageView ivDriverCallNumber;

  @NonNull
  public final SimpleDraweeView ivDriverProfile;

  @NonNull
  public final ImageView ivShareTrip;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final RelativeLayout layoutRecentMessage;

  /**
   * Like changeDestStopIncludeId, this is the binding object for an included layout, built from
   * the view found under layout_recent_message_include_id.
   */
  @NonNull
  public final LayoutRecentMessageBinding layoutRecentMessageIncludeId;

  @NonNull
  public final ImageView linePic;

  @NonNull
  public final RecyclerView listSlidermenu;

  @NonNull
  public final LinearLayout locationAddressLayoutId;

  @NonNull
  public final RelativeLayout locationHeader;

  @NonNull
  public final RelativeLayout mapLay;

  @NonNull
  public final BTextView msaTvDrop;

  @NonNull
  public final BTextView msaTvPickup;

  @NonNull
  public final LinearLayout pView;

  @NonNull
  public final ImageView picLoc;

  @NonNull
  public final RatingBar rbReview;

  @NonNull
  public final BTextView ridername;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final ScrollView scrollView34;

  @NonNull
  public final SimpleDraweeView sideMProfileMage;

  @NonNull
  public final SimpleDraweeView sosFragmentRoute;

  @NonNull
  public final SimpleDraweeView subSamIV;

  @NonNull
  public final BTextView timeLabel;

  @NonNull
  public final BTextView timestamp;

  @NonNull
  public final RelativeLayout trip;

  @NonNull
  public final BTextView tripDiatance;

  @NonNull
  public final BTextView tripOtp;

  @NonNull
  public final BTextView tripPrice;

  @NonNull
  public final BTextView tripStatus;

  @NonNull
  public final MaterialTextView tripStatusMessage;

  @NonNull
  public final BTextView tripTime;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final BTextView tvCarModel;

  @NonNull
  public final BTextView tvCarName;

  @NonNull
  public final BTextView tvCarNumber;

  @NonNull
  public final BTextView tvDistCal;

  @NonNull
  public final BTextView tvDriverName;

  @NonNull
  public final MaterialTextView tvEditProfile;

  @NonNull
  public final BTextView tvMessages;

  @NonNull
  public final BTextView tvMobileNumber;

  @NonNull
  public final BTextView tvRegistrationNumber;

  @NonNull
  public final BTextView tvVersion;

  @NonNull
  public final BTextView tvViewDriverLicence;

  /**
   * Private, so bind is the only way to build an instance. The parameters follow the field order,
   * and the call in bind must pass its arguments in exactly this order. Many parameters share the
   * type BTextView or ImageView, so swapped arguments would still compile but would point fields
   * at the wrong views.
   */
  private NavigationActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull CardView addressDetails, @NonNull LinearLayout addressLayoutMap,
      @NonNull BTextView cancelTripButton,
      @NonNull PickedUpLayoutBinding changeDestStopIncludeId,
      @NonNull SimpleDraweeView civCarImage, @NonNull LinearLayout costDetails,
      @NonNull BTextView costLabel, @NonNull CardView cvDriverDetail, @NonNull ImageView destLoc,
      @NonNull BTextView detaildrop, @NonNull BTextView detailpickup,
      @NonNull BTextView distanceLabel, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView driverAverageRating, @NonNull RelativeLayout driverProfileLayout,
      @NonNull FrameLayout fmImageView, @NonNull ImageView imgCurrentLocation,
      @NonNull ImageView ivChangeDestination, @NonNull ImageView ivCloseImage,
      @NonNull ImageView ivDriverCallNumber, @NonNull SimpleDraweeView ivDriverProfile,
      @NonNull ImageView ivShareTrip, @NonNull LinearLayout layoutAbout,
      @NonNull LinearLayout layoutInternetError1, @NonNull RelativeLayout layoutRecentMessage,
      @NonNull LayoutRecentMessageBinding layoutRecentMessageIncludeId, @NonNull ImageView linePic,
      @NonNull RecyclerView listSlidermenu, @NonNull LinearLayout locationAddressLayoutId,
      @NonNull RelativeLayout locationHeader, @NonNull RelativeLayout mapLay,
      @NonNull BTextView msaTvDrop, @NonNull BTextView msaTvPickup, @NonNull LinearLayout pView,
      @NonNull ImageView picLoc, @NonNull RatingBar rbReview, @NonNull BTextView ridername,
      @NonNull RelativeLayout rv, @NonNull ScrollView scrollView34,
      @NonNull SimpleDraweeView sideMProfileMage, @NonNull SimpleDraweeView sosFragmentRoute,
      @NonNull SimpleDraweeView subSamIV, @NonNull BTextView timeLabel,
      @NonNull BTextView timestamp, @NonNull RelativeLayout trip, @NonNull BTextView tripDiatance,
      @NonNull BTextView tripOtp, @NonNull BTextView tripPrice, @NonNull BTextView tripStatus,
      @NonNull MaterialTextView tripStatusMessage, @NonNull BTextView tripTime,
      @NonNull MaterialTextView tvAddress, @NonNull BTextView tvCarModel,
      @NonNull BTextView tvCarName, @NonNull BTextView tvCarNumber, @NonNull BTextView tvDistCal,
      @NonNull BTextView tvDriverName, @NonNull MaterialTextView tvEditProfile,
      @NonNull BTextView tvMessages, @NonNull BTextView tvMobileNumber,
      @NonNull BTextView tvRegistrationNumber, @NonNull BTextView tvVersion,
      @NonNull BTextView tvViewDriverLicence) {
    // The assignments copy each argument into the field of the same name and do no checks of their
    // own. The non-null guarantee comes entirely from bind's lookups.
    this.rootView = rootView;
    this.addressDetails = addressDetails;
    this.addressLayoutMap = addressLayoutMap;
    this.cancelTripButton = cancelTripButton;
    this.changeDestStopIncludeId = changeDestStopIncludeId;
    this.civCarImage = civCarImage;
    this.costDetails = costDetails;
    this.costLabel = costLabel;
    this.cvDriverDetail = cvDriverDetail;
    this.destLoc = destLoc;
    this.detaildrop = detaildrop;
    this.detailpickup = detailpickup;
    this.distanceLabel = distanceLabel;
    this.drawerLayout = drawerLayout;
    this.driverAverageRating = driverAverageRating;
    this.driverProfileLayout = driverProfileLayout;
    this.fmImageView = fmImageView;
    this.imgCurrentLocation = imgCurrentLocation;
    this.ivChangeDestination = ivChangeDestination;
    this.ivCloseImage = ivCloseImage;
    this.ivDriverCallNumber = ivDriverCallNumber;
    this.ivDriverProfile = ivDriverProfile;
    this.ivShareTrip = ivShareTrip;
    this.layoutAbout = layoutAbout;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutRecentMessage = layoutRecentMessage;
    this.layoutRecentMessageIncludeId = layoutRecentMessageIncludeId;
    this.linePic = linePic;
    this.listSlidermenu = listSlidermenu;
    this.locationAddressLayoutId = locationAddressLayoutId;
    this.locationHeader = locationHeader;
    this.mapLay = mapLay;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.pView = pView;
    this.picLoc = picLoc;
    this.rbReview = rbReview;
    this.ridername = ridername;
    this.rv = rv;
    this.scrollView34 = scrollView34;
    this.sideMProfileMage = sideMProfileMage;
    this.sosFragmentRoute = sosFragmentRoute;
    this.subSamIV = subSamIV;
    this.timeLabel = timeLabel;
    this.timestamp = timestamp;
    this.trip = trip;
    this.tripDiatance = tripDiatance;
    this.tripOtp = tripOtp;
    this.tripPrice = tripPrice;
    this.tripStatus = tripStatus;
    this.tripStatusMessage = tripStatusMessage;
    this.tripTime = tripTime;
    this.tvAddress = tvAddress;
    this.tvCarModel = tvCarModel;
    this.tvCarName = tvCarName;
    this.tvCarNumber = tvCarNumber;
    this.tvDistCal = tvDistCal;
    this.tvDriverName = tvDriverName;
    this.tvEditProfile = tvEditProfile;
    this.tvMessages = tvMessages;
    this.tvMobileNumber = tvMobileNumber;
    this.tvRegistrationNumber = tvRegistrationNumber;
    this.tvVersion = tvVersion;
    this.tvViewDriverLicence = tvViewDriverLicence;
  }

  /**
   * Returns the inflated or bound root, typed as DrawerLayout instead of View, so callers can use
   * drawer methods without a cast. Activities usually pass this to setContentView after inflating.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no layout params from a
   * parent, which is the usual form when the result becomes an activity's content view.
   */
  @NonNull
  public static NavigationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent without adding it yet. Adding is done separately just below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.navigation_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is missing, the exception is thrown while the
    // root is already attached to parent.
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated, for example one inflated elsewhere, and checks it
   * against the layout's expectations. The root must be a DrawerLayout: if it holds every view up
   * to distance_label but is some other type, the cast below throws a ClassCastException instead
   * of the NullPointerException used for missing ids.
   */
  @NonNull
  public static NavigationActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    // A labelled block instead of nested ifs. Each failed lookup breaks out to the code after the
    // block, and id still holds the value that failed. Successful lookups fall through to the
    // return inside the block, so the throw after it runs only on failure.
    missingId: {
      // id is reassigned before every lookup. This keeps the reported id matched to the lookup
      // that failed; a lookup that reused a stale id would report the wrong name.
      id = R.id.address_details;
      CardView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.address_layout_map;
      LinearLayout addressLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (addressLayoutMap == null) {
        break missingId;
      }

      id = R.id.cancel_trip_button;
      BTextView cancelTripButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelTripButton == null) {
        break missingId;
      }

      id = R.id.change_dest_stop_include_id;
      // The include's root is found as a plain View, whatever its concrete type, because only the
      // nested binding needs to know what lies inside it.
      View changeDestStopIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (changeDestStopIncludeId == null) {
        break missingId;
      }
      // The found view is handed to the included layout's own bind, and that nested binding
      // object, not the View, is what the constructor receives for changeDestStopIncludeId.
      PickedUpLayoutBinding binding_changeDestStopIncludeId = PickedUpLayoutBinding.bind(changeDestStopIncludeId);

      id = R.id.civCarImage;
      SimpleDraweeView civCarImage = ViewBindings.findChildViewById(rootView, id);
      if (civCarImage == null) {
        break missingId;
      }

      id = R.id.cost_Details;
      LinearLayout costDetails = ViewBindings.findChildViewById(rootView, id);
      if (costDetails == null) {
        break missingId;
      }

      id = R.id.cost_label;
      BTextView costLabel = ViewBindings.findChildViewById(rootView, id);
      if (costLabel == null) {
        break missingId;
      }

      id = R.id.cvDriverDetail;
      CardView cvDriverDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvDriverDetail == null) {
        break missingId;
      }

      id = R.id.dest_loc;
      ImageView destLoc = ViewBindings.findChildViewById(rootView, id);
      if (destLoc == null) {
        break missingId;
      }

      id = R.id.detaildrop;
      BTextView detaildrop = ViewBindings.findChildViewById(rootView, id);
      if (detaildrop == null) {
        break missingId;
      }

      id = R.id.detailpickup;
      BTextView detailpickup = ViewBindings.findChildViewById(rootView, id);
      if (detailpickup == null) {
        break missingId;
      }

      id = R.id.distance_label;
      BTextView distanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (distanceLabel == null) {
        break missingId;
      }

      // No lookup and no change to id here. If the root is not a DrawerLayout, this cast throws at
      // once, and nothing after it is looked up.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The lookups resume in the same pattern. Order matters only for which id is reported: if
      // both driver_average_rating and tvVersion are absent, the exception names
      // driver_average_rating, because the block exits on the first miss.
      id = R.id.driver_average_rating;
      TextView driverAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (driverAverageRating == null) {
        break missingId;
      }

      id = R.id.driver_profile_layout;
      RelativeLayout driverProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverProfileLayout == null) {
        break missingId;
      }

      id = R.id.fmImageView;
      FrameLayout fmImageView = ViewBindings.findChildViewById(rootView, id);
      if (fmImageView == null) {
        break missingId;
      }

      id = R.id.imgCurrentLocation;
      ImageView imgCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentLocation == null) {
        break missingId;
      }

      id = R.id.ivChangeDestination;
      ImageView ivChangeDestination = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeDestination == null) {
        break missingId;
      }

      id = R.id.ivCloseImage;
      ImageView ivCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseImage == null) {
        break missingId;
      }

      id = R.id.iv_driver_call_number;
      ImageView ivDriverCallNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverCallNumber == null) {
        break missingId;
      }

      id = R.id.iv_driver_profile;
      SimpleDraweeView ivDriverProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverProfile == null) {
        break missingId;
      }

      id = R.id.ivShareTrip;
      ImageView ivShareTrip = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTrip == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutRecentMessage;
      RelativeLayout layoutRecentMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentMessage == null) {
        break missingId;
      }

      id = R.id.layout_recent_message_include_id;
      // Found as a plain View for the same reason as the other include. Its contents are checked
      // by the nested bind, not by this block.
      View layoutRecentMessageIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentMessageIncludeId == null) {
        break missingId;
      }
      // The result fills layoutRecentMessageIncludeId. The separate layoutRecentMessage lookup
      // above is an ordinary RelativeLayout and is kept as a distinct field.
      LayoutRecentMessageBinding binding_layoutRecentMessageIncludeId = LayoutRecentMessageBinding.bind(layoutRecentMessageIncludeId);

      id = R.id.line_pic;
      ImageView linePic = ViewBindings.findChildViewById(rootView, id);
      if (linePic == null) {
        break missingId;
      }

      id = R.id.list_slidermenu;
      RecyclerView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.location_address_layout_id;
      LinearLayout locationAddressLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressLayoutId == null) {
        break missingId;
      }

      id = R.id.locationHeader;
      RelativeLayout locationHeader = ViewBindings.findChildViewById(rootView, id);
      if (locationHeader == null) {
        break missingId;
      }

      id = R.id.map_lay;
      RelativeLayout mapLay = ViewBindings.findChildViewById(rootView, id);
      if (mapLay == null) {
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

      id = R.id.pic_loc;
      ImageView picLoc = ViewBindings.findChildViewById(rootView, id);
      if (picLoc == null) {
        break missingId;
      }

      id = R.id.rb_review;
      RatingBar rbReview = ViewBindings.findChildViewById(rootView, id);
      if (rbReview == null) {
        break missingId;
      }

      id = R.id.ridername;
      BTextView ridername = ViewBindings.findChildViewById(rootView, id);
      if (ridername == null) {
        break missingId;
      }

      // This field is declared as a RelativeLayout and the lookup uses that type. If the layout's
      // view under this id is a different class, the assignment from the generic lookup would fail
      // with a ClassCastException, not with the missing-view error.
      id = R.id.rv;
      RelativeLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.scrollView34;
      ScrollView scrollView34 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView34 == null) {
        break missingId;
      }

      id = R.id.side_m_profile_mage;
      SimpleDraweeView sideMProfileMage = ViewBindings.findChildViewById(rootView, id);
      if (sideMProfileMage == null) {
        break missingId;
      }

      id = R.id.sosFragmentRoute;
      SimpleDraweeView sosFragmentRoute = ViewBindings.findChildViewById(rootView, id);
      if (sosFragmentRoute == null) {
        break missingId;
      }

      id = R.id.subSamIV;
      SimpleDraweeView subSamIV = ViewBindings.findChildViewById(rootView, id);
      if (subSamIV == null) {
        break missingId;
      }

      id = R.id.time_label;
      BTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.timestamp;
      BTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.trip;
      RelativeLayout trip = ViewBindings.findChildViewById(rootView, id);
      if (trip == null) {
        break missingId;
      }

      id = R.id.trip_diatance;
      BTextView tripDiatance = ViewBindings.findChildViewById(rootView, id);
      if (tripDiatance == null) {
        break missingId;
      }

      id = R.id.trip_otp;
      BTextView tripOtp = ViewBindings.findChildViewById(rootView, id);
      if (tripOtp == null) {
        break missingId;
      }

      id = R.id.trip_price;
      BTextView tripPrice = ViewBindings.findChildViewById(rootView, id);
      if (tripPrice == null) {
        break missingId;
      }

      id = R.id.tripStatus;
      BTextView tripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tripStatus == null) {
        break missingId;
      }

      id = R.id.tripStatusMessage;
      MaterialTextView tripStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tripStatusMessage == null) {
        break missingId;
      }

      id = R.id.trip_time;
      BTextView tripTime = ViewBindings.findChildViewById(rootView, id);
      if (tripTime == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_car_model;
      BTextView tvCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarModel == null) {
        break missingId;
      }

      id = R.id.tvCarName;
      BTextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      BTextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tvDistCal;
      BTextView tvDistCal = ViewBindings.findChildViewById(rootView, id);
      if (tvDistCal == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      BTextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      MaterialTextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_messages;
      BTextView tvMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvMessages == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      BTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvRegistrationNumber;
      BTextView tvRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      BTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all 63 field values are
      // non-null.
      id = R.id.tvViewDriverLicence;
      BTextView tvViewDriverLicence = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDriverLicence == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, and drawerLayout, from the earlier cast
      // of the same object, fills the drawer slot. The arguments follow the constructor's order
      // exactly, with the two nested bindings in place of their raw include views.
      return new NavigationActivityBinding((DrawerLayout) rootView, addressDetails,
          addressLayoutMap, cancelTripButton, binding_changeDestStopIncludeId, civCarImage,
          costDetails, costLabel, cvDriverDetail, destLoc, detaildrop, detailpickup, distanceLabel,
          drawerLayout, driverAverageRating, driverProfileLayout, fmImageView, imgCurrentLocation,
          ivChangeDestination, ivCloseImage, ivDriverCallNumber, ivDriverProfile, ivShareTrip,
          layoutAbout, layoutInternetError1, layoutRecentMessage, binding_layoutRecentMessageIncludeId,
          linePic, listSlidermenu, locationAddressLayoutId, locationHeader, mapLay, msaTvDrop,
          msaTvPickup, pView, picLoc, rbReview, ridername, rv, scrollView34, sideMProfileMage,
          sosFragmentRoute, subSamIV, timeLabel, timestamp, trip, tripDiatance, tripOtp,
          tripPrice, tripStatus, tripStatusMessage, tripTime, tvAddress, tvCarModel, tvCarName,
          tvCarNumber, tvDistCal, tvDriverName, tvEditProfile, tvMessages, tvMobileNumber,
          tvRegistrationNumber, tvVersion, tvViewDriverLicence);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, for example package:id/cancel_trip_button, so the message shows the layout's id name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding,
    // and the annotated non-null return type holds on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
