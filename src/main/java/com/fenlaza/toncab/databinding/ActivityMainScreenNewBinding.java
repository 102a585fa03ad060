/*
 * Wraps the view tree of the activity_main_screen_new layout and exposes each of its required
 * views as a typed, final field, so screen code can reach them without searching the tree itself.
 * Data flows one way: one of the inflate overloads builds the tree from the layout resource, then
 * bind walks it, looks up every expected view by resource ID, wraps the two embedded sub-layouts
 * in their own binding classes, and passes everything to the private constructor. If any required
 * view is absent, bind stops at the first miss and throws, so a returned object always has every
 * field filled. Once built, the object holds no other state.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BEditText;
import com.fenlaza.toncab.utils.custom.MyCustomButton;

/**
 * Each instance is tied to exactly one inflated tree: the fields point into that tree and are
 * never reassigned, so a fresh inflate or bind is needed whenever the layout is inflated again.
 * The class is final and its constructor private, so the static inflate and bind methods are the
 * only ways to get an instance.
 */
public final class ActivityMainScreenNewBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. It is the same object as the drawerLayout field,
   * because bind passes the cast root view into both constructor slots.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * All public fields below follow one rule: each is a descendant of rootView, found by bind under
   * a matching R.id constant and non-null by the time the constructor runs. The field name is the
   * camel-cased form of that ID, so cancel_trip becomes cancelTrip and drop_LocationTag becomes
   * dropLocationTag.
   */
  @NonNull
  public final MaterialTextView applyCoupon;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final MyCustomButton btnAddRemoveTip;

  @NonNull
  public final MaterialTextView btnAddTip;

  @NonNull
  public final MaterialTextView btnRideSharingSeats;

  @NonNull
  public final MaterialTextView btnRideSharingSeats1;

  @NonNull
  public final MaterialTextView cancelTrip;

  @NonNull
  public final ImageView carDest;

  @NonNull
  public final ImageView carLine;

  @NonNull
  public final ImageView carRoute;

  @NonNull
  public final CheckBox cbShareRide;

  @NonNull
  public final RelativeLayout circle2;

  /**
   * Not looked up by ID like the other fields; bind casts the root itself to DrawerLayout and
   * stores it both here and in rootView, so both references always point to one object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView drawicon;

  @NonNull
  public final LinearLayout dropLocationLine;

  @NonNull
  public final MaterialTextView dropLocationTag;

  @NonNull
  public final LinearLayout droplay;

  /**
   * Declared with the app's own BEditText type, so the lookup result is cast to that class when
   * bind assigns it; a plain EditText under this ID would fail with ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final BEditText etTipAmount;

  @NonNull
  public final AppCompatButton fareApplyPromo;

  @NonNull
  public final EditText fareEtPromocode;

  @NonNull
  public final RelativeLayout farePromoLayout;

  @NonNull
  public final RelativeLayout fullExpandedLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final ImageView ivPayMethod;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final ConstraintLayout layoutAddTip;

  @NonNull
  public final FrameLayout layoutCategories;

  @NonNull
  public final FrameLayout layoutCategoriesHorizontal;

  @NonNull
  public final LinearLayout layoutConfirmBooking;

  @NonNull
  public final LinearLayout layoutHorizontalCategories;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout layoutLocationRideShareButtons;

  @NonNull
  public final ConstraintLayout layoutLocations;

  @NonNull
  public final ConstraintLayout layoutPayMethod;

  /**
   * Typed only as View, so callers get the base View methods (visibility, layout parameters and
   * the like) without casting to a narrower class.
   */
  @NonNull
  public final View layoutPayMethodPlaceHolder;

  @NonNull
  public final LinearLayout layoutRideButtons;

  @NonNull
  public final View layoutRideButtonsPlaceHolder;

  @NonNull
  public final LinearLayout layoutRideSharing;

  @NonNull
  public final LinearLayout layoutSeats;

  @NonNull
  public final LinearLayout layoutSeats1;

  @NonNull
  public final LinearLayout layoutTripTip;

  /**
   * Holds the binding object for an embedded sub-layout rather than a raw view; its own fields
   * reach the views inside that part, and its root is the view bind found under
   * R.id.layoutTripTypes.
   */
  @NonNull
  public final LayoutTripTypesBinding layoutTripTypes;

  @NonNull
  public final RelativeLayout layoutVerticalCategories;

  @NonNull
  public final ConstraintLayout layoutVerticalCategoriesHeader;

  @NonNull
  public final MaterialTextView lin;

  @NonNull
  public final MaterialTextView lin1;

  @NonNull
  public final RecyclerView listSlidermenu;

  @NonNull
  public final MaterialTextView locationMarkerHad;

  @NonNull
  public final MaterialTextView locationMarkertext;

  /**
   * Like layoutTripTypes, this is a nested binding built from the view found under
   * R.id.msa_search_layout, giving typed access to the views of that embedded search header.
   */
  @NonNull
  public final MainScreenSearchHeaderNewBinding msaSearchLayout;

  @NonNull
  public final MaterialTextView msaTvAddStops;

  @NonNull
  public final MaterialTextView msaTvPickupSearchDetails;

  @NonNull
  public final LinearLayout pView;

  @NonNull
  public final MaterialTextView pickLocationTag;

  @NonNull
  public final ConstraintLayout pickupLayoutBottom;

  @NonNull
  public final View pickupbottom;

  @NonNull
  public final LinearLayout pickuplay;

  @NonNull
  public final View pickuptop;

  @NonNull
  public final TextView picupButton;

  @NonNull
  public final MaterialTextView progressText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar refresshDriverProgressbar;

  @NonNull
  public final LinearLayout rideLaout;

  @NonNull
  public final TextView rideLater;

  @NonNull
  public final MaterialTextView ridername;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvCategoriesHorizontal;

  @NonNull
  public final MaterialTextView serviceNotAvailable;

  @NonNull
  public final MaterialTextView serviceNotAvailable1;

  /**
   * A SimpleDraweeView from the Fresco library, which loads and displays images itself; bind finds
   * it like any other view, and only its declared type differs.
   */
  @NonNull
  public final SimpleDraweeView sideMProfileMage;

  @NonNull
  public final MaterialTextView textView4;

  @NonNull
  public final LinearLayout timerButton;

  @NonNull
  public final RelativeLayout timerCircle;

  @NonNull
  public final LinearLayout togglePanelView;

  @NonNull
  public final ConstraintLayout topHeaderLayout;

  @NonNull
  public final RelativeLayout tripProgressLayout;

  @NonNull
  public final ProgressBar tripProgressbar;

  @NonNull
  public final MaterialTextView tvConfirmBooking;

  @NonNull
  public final MaterialTextView tvDurationText;

  @NonNull
  public final MaterialTextView tvEditProfile;

  @NonNull
  public final MaterialTextView tvMobileNumber;

  @NonNull
  public final MaterialTextView tvPayMethod;

  @NonNull
  public final MaterialTextView tvVersion;

  /**
   * Only bind calls this, after every lookup has succeeded, so every argument is non-null.
   * Parameter order must match the argument list in bind exactly: many neighbouring parameters
   * share a type such as MaterialTextView or LinearLayout, so swapping two of them would still
   * compile yet bind the wrong views.
   */
  private ActivityMainScreenNewBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialTextView applyCoupon, @NonNull LinearLayout bottomLayout,
      @NonNull MyCustomButton btnAddRemoveTip, @NonNull MaterialTextView btnAddTip,
      @NonNull MaterialTextView btnRideSharingSeats, @NonNull MaterialTextView btnRideSharingSeats1,
      @NonNull MaterialTextView cancelTrip, @NonNull ImageView carDest, @NonNull ImageView carLine,
      @NonNull ImageView carRoute, @NonNull CheckBox cbShareRide, @NonNull RelativeLayout circle2,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView drawicon,
      @NonNull LinearLayout dropLocationLine, @NonNull MaterialTextView dropLocationTag,
      @NonNull LinearLayout droplay, @NonNull BEditText etTipAmount,
      @NonNull AppCompatButton fareApplyPromo, @NonNull EditText fareEtPromocode,
      @NonNull RelativeLayout farePromoLayout, @NonNull RelativeLayout fullExpandedLayout,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView imgMyLocation,
      @NonNull ImageView ivPayMethod, @NonNull LinearLayout layoutAbout,
      @NonNull ConstraintLayout layoutAddTip, @NonNull FrameLayout layoutCategories,
      @NonNull FrameLayout layoutCategoriesHorizontal, @NonNull LinearLayout layoutConfirmBooking,
      @NonNull LinearLayout layoutHorizontalCategories, @NonNull LinearLayout layoutInternetError1,
      @NonNull LinearLayout layoutLocationRideShareButtons,
      @NonNull ConstraintLayout layoutLocations, @NonNull ConstraintLayout layoutPayMethod,
      @NonNull View layoutPayMethodPlaceHolder, @NonNull LinearLayout layoutRideButtons,
      @NonNull View layoutRideButtonsPlaceHolder, @NonNull LinearLayout layoutRideSharing,
      @NonNull LinearLayout layoutSeats, @NonNull LinearLayout layoutSeats1,
      @NonNull LinearLayout layoutTripTip, @NonNull LayoutTripTypesBinding layoutTripTypes,
      @NonNull RelativeLayout layoutVerticalCategories,
      @NonNull ConstraintLayout layoutVerticalCategoriesHeader, @NonNull MaterialTextView lin,
      @NonNull MaterialTextView lin1, @NonNull RecyclerView listSlidermenu,
      @NonNull MaterialTextView locationMarkerHad, @NonNull MaterialTextView locationMarkertext,
      @NonNull MainScreenSearchHeaderNewBinding msaSearchLayout,
      @NonNull MaterialTextView msaTvAddStops, @NonNull MaterialTextView msaTvPickupSearchDetails,
      @NonNull LinearLayout pView, @NonNull MaterialTextView pickLocationTag,
      @NonNull ConstraintLayout pickupLayoutBottom, @NonNull View pickupbottom,
      @NonNull LinearLayout pickuplay, @NonNull View pickuptop, @NonNull TextView picupButton,
      @NonNull MaterialTextView progressText, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar refresshDriverProgressbar, @NonNull LinearLayout rideLaout,
      @NonNull TextView rideLater, @NonNull MaterialTextView ridername, @NonNull RelativeLayout rv,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvCategoriesHorizontal,
      @NonNull MaterialTextView serviceNotAvailable, @NonNull MaterialTextView serviceNotAvailable1,
      @NonNull SimpleDraweeView sideMProfileMage, @NonNull MaterialTextView textView4,
      @NonNull LinearLayout timerButton, @NonNull RelativeLayout timerCircle,
      @NonNull LinearLayout togglePanelView, @NonNull ConstraintLayout topHeaderLayout,
      @NonNull RelativeLayout tripProgressLayout, @NonNull ProgressBar tripProgressbar,
      @NonNull MaterialTextView tvConfirmBooking, @NonNull MaterialTextView tvDurationText,
      @NonNull MaterialTextView tvEditProfile, @NonNull MaterialTextView tvMobileNumber,
      @NonNull MaterialTextView tvPayMethod, @NonNull MaterialTextView tvVersion) {
    // Plain field assignments with no checks or copies; the views stay owned by the inflated tree,
    // and this object only keeps references to them.
    this.rootView = rootView;
    this.applyCoupon = applyCoupon;
    this.bottomLayout = bottomLayout;
    this.btnAddRemoveTip = btnAddRemoveTip;
    this.btnAddTip = btnAddTip;
    this.btnRideSharingSeats = btnRideSharingSeats;
    this.btnRideSharingSeats1 = btnRideSharingSeats1;
    this.cancelTrip = cancelTrip;
    this.carDest = carDest;
    this.carLine = carLine;
    this.carRoute = carRoute;
    this.cbShareRide = cbShareRide;
    this.circle2 = circle2;
    this.drawerLayout = drawerLayout;
    this.drawicon = drawicon;
    this.dropLocationLine = dropLocationLine;
    this.dropLocationTag = dropLocationTag;
    this.droplay = droplay;
    this.etTipAmount = etTipAmount;
    this.fareApplyPromo = fareApplyPromo;
    this.fareEtPromocode = fareEtPromocode;
    this.farePromoLayout = farePromoLayout;
    this.fullExpandedLayout = fullExpandedLayout;
    this.headerLayout = headerLayout;
    this.imgMyLocation = imgMyLocation;
    this.ivPayMethod = ivPayMethod;
    this.layoutAbout = layoutAbout;
    this.layoutAddTip = layoutAddTip;
    this.layoutCategories = layoutCategories;
    this.layoutCategoriesHorizontal = layoutCategoriesHorizontal;
    this.layoutConfirmBooking = layoutConfirmBooking;
    this.layoutHorizontalCategories = layoutHorizontalCategories;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutLocationRideShareButtons = layoutLocationRideShareButtons;
    this.layoutLocations = layoutLocations;
    this.layoutPayMethod = layoutPayMethod;
    this.layoutPayMethodPlaceHolder = layoutPayMethodPlaceHolder;
    this.layoutRideButtons = layoutRideButtons;
    this.layoutRideButtonsPlaceHolder = layoutRideButtonsPlaceHolder;
    this.layoutRideSharing = layoutRideSharing;
    this.layoutSeats = layoutSeats;
    this.layoutSeats1 = layoutSeats1;
    this.layoutTripTip = layoutTripTip;
    this.layoutTripTypes = layoutTripTypes;
    this.layoutVerticalCategories = layoutVerticalCategories;
    this.layoutVerticalCategoriesHeader = layoutVerticalCategoriesHeader;
    this.lin = lin;
    this.lin1 = lin1;
    this.listSlidermenu = listSlidermenu;
    this.locationMarkerHad = locationMarkerHad;
    this.locationMarkertext = locationMarkertext;
    this.msaSearchLayout = msaSearchLayout;
    this.msaTvAddStops = msaTvAddStops;
    this.msaTvPickupSearchDetails = msaTvPickupSearchDetails;
    this.pView = pView;
    this.pickLocationTag = pickLocationTag;
    this.pickupLayoutBottom = pickupLayoutBottom;
    this.pickupbottom = pickupbottom;
    this.pickuplay = pickuplay;
    this.pickuptop = pickuptop;
    this.picupButton = picupButton;
    this.progressText = progressText;
    this.recyclerView = recyclerView;
    this.refresshDriverProgressbar = refresshDriverProgressbar;
    this.rideLaout = rideLaout;
    this.rideLater = rideLater;
    this.ridername = ridername;
    this.rv = rv;
    this.rvCategories = rvCategories;
    this.rvCategoriesHorizontal = rvCategoriesHorizontal;
    this.serviceNotAvailable = serviceNotAvailable;
    this.serviceNotAvailable1 = serviceNotAvailable1;
    this.sideMProfileMage = sideMProfileMage;
    this.textView4 = textView4;
    this.timerButton = timerButton;
    this.timerCircle = timerCircle;
    this.togglePanelView = togglePanelView;
    this.topHeaderLayout = topHeaderLayout;
    this.tripProgressLayout = tripProgressLayout;
    this.tripProgressbar = tripProgressbar;
    this.tvConfirmBooking = tvConfirmBooking;
    this.tvDurationText = tvDurationText;
    this.tvEditProfile = tvEditProfile;
    this.tvMobileNumber = tvMobileNumber;
    this.tvPayMethod = tvPayMethod;
    this.tvVersion = tvVersion;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower DrawerLayout type, so callers can use drawer
   * methods on the result without a cast, for example when passing it to setContentView.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent, as an activity does before setContentView. With a null
   * parent the inflater cannot build layout parameters for the root from a container, and nothing
   * is attached.
   */
  @NonNull
  public static ActivityMainScreenNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false; the three-argument overload skips
    // addView in this case, so a null parent does no harm here.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds the root to parent, and binds it. A caller passing
   * attachToParent true must also pass a non-null parent, because the addView call below is made
   * on parent without a check.
   */
  @NonNull
  public static ActivityMainScreenNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for it. Passing parent
    // still lets the inflater build the root's layout parameters for that container type, while
    // attaching is done below by hand.
    View root = inflater.inflate(R.layout.activity_main_screen_new, parent, false);
    // Attaching after inflation, instead of letting the inflater attach, keeps root as the
    // inflated layout's own top view. With attach set to true the inflater returns the parent, and
    // bind would then search the wrong tree and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups; if one fails it throws, and when attachToParent was true the root
    // has already been added to parent by then.
    return bind(root);
  }

  /**
   * Builds a binding over a tree that already exists, such as one inflated elsewhere. Lookups run
   * in a fixed order and stop at the first missing view. ViewBindings.findChildViewById returns
   * null at once when rootView is not a ViewGroup, so passing a single plain view fails on the
   * first lookup, applyCoupon, with the missing-view exception.
   */
  @NonNull
  public static ActivityMainScreenNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last ID tried when a break jumps
    // out; the code after the block reads it to name the missing view.
    int id;
    // Labeled block used as a single exit for every failed lookup: any break missingId skips the
    // final return and lands on the error code after the block. If every lookup succeeds, control
    // leaves through the return and never reaches that code.
    missingId: {
      // Each step has the same shape: store the ID, search for it, and break if nothing is found.
      // Setting id before the search is what makes the error name correct; for example, if
      // btnAddTip is missing, id still equals R.id.btnAddTip when the break runs.
      id = R.id.applyCoupon;
      // findChildViewById checks the root's direct children one by one, calling findViewById on
      // each, and returns the first match. The root view itself is never compared, and when two
      // descendants share an ID, the one under the earlier child wins. The generic result is cast
      // to the declared type at this assignment, so a view of another class throws
      // ClassCastException here.
      MaterialTextView applyCoupon = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant has this ID in the inflated tree, for example when a
      // layout variant leaves the view out; every view in this layout is treated as required, so
      // the whole bind fails instead of returning a partly filled object.
      if (applyCoupon == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnAddRemoveTip;
      MyCustomButton btnAddRemoveTip = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRemoveTip == null) {
        break missingId;
      }

      id = R.id.btnAddTip;
      MaterialTextView btnAddTip = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTip == null) {
        break missingId;
      }

      id = R.id.btnRideSharingSeats;
      MaterialTextView btnRideSharingSeats = ViewBindings.findChildViewById(rootView, id);
      if (btnRideSharingSeats == null) {
        break missingId;
      }

      id = R.id.btnRideSharingSeats1;
      MaterialTextView btnRideSharingSeats1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRideSharingSeats1 == null) {
        break missingId;
      }

      // The ID constant uses the resource name from the layout, here snake_case, while the local
      // variable and field use the camel-cased form; searching or renaming must go by the R.id
      // name.
      id = R.id.cancel_trip;
      MaterialTextView cancelTrip = ViewBindings.findChildViewById(rootView, id);
      if (cancelTrip == null) {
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

      id = R.id.cbShareRide;
      CheckBox cbShareRide = ViewBindings.findChildViewById(rootView, id);
      if (cbShareRide == null) {
        break missingId;
      }

      id = R.id.circle2;
      RelativeLayout circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, since findChildViewById never
      // matches the root view itself. This cast has no null or type check of its own, so a root
      // that is not a DrawerLayout throws ClassCastException here, after the earlier lookups have
      // already passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawicon;
      ImageView drawicon = ViewBindings.findChildViewById(rootView, id);
      if (drawicon == null) {
        break missingId;
      }

      id = R.id.drop_location_line;
      LinearLayout dropLocationLine = ViewBindings.findChildViewById(rootView, id);
      if (dropLocationLine == null) {
        break missingId;
      }

      id = R.id.drop_LocationTag;
      MaterialTextView dropLocationTag = ViewBindings.findChildViewById(rootView, id);
      if (dropLocationTag == null) {
        break missingId;
      }

      id = R.id.droplay;
      LinearLayout droplay = ViewBindings.findChildViewById(rootView, id);
      if (droplay == null) {
        break missingId;
      }

      id = R.id.etTipAmount;
      BEditText etTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (etTipAmount == null) {
        break missingId;
      }

      id = R.id.fare_apply_promo;
      AppCompatButton fareApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (fareApplyPromo == null) {
        break missingId;
      }

      id = R.id.fare_et_promocode;
      EditText fareEtPromocode = ViewBindings.findChildViewById(rootView, id);
      if (fareEtPromocode == null) {
        break missingId;
      }

      id = R.id.fare_promo_layout;
      RelativeLayout farePromoLayout = ViewBindings.findChildViewById(rootView, id);
      if (farePromoLayout == null) {
        break missingId;
      }

      id = R.id.fullExpandedLayout;
      RelativeLayout fullExpandedLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullExpandedLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgMyLocation;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.ivPayMethod;
      ImageView ivPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPayMethod == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutAddTip;
      ConstraintLayout layoutAddTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddTip == null) {
        break missingId;
      }

      id = R.id.layoutCategories;
      FrameLayout layoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategories == null) {
        break missingId;
      }

      id = R.id.layoutCategoriesHorizontal;
      FrameLayout layoutCategoriesHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoriesHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_confirm_booking;
      LinearLayout layoutConfirmBooking = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmBooking == null) {
        break missingId;
      }

      id = R.id.layoutHorizontalCategories;
      LinearLayout layoutHorizontalCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutHorizontalCategories == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutLocationRideShareButtons;
      LinearLayout layoutLocationRideShareButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationRideShareButtons == null) {
        break missingId;
      }

      id = R.id.layoutLocations;
      ConstraintLayout layoutLocations = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocations == null) {
        break missingId;
      }

      id = R.id.layoutPayMethod;
      ConstraintLayout layoutPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayMethod == null) {
        break missingId;
      }

      id = R.id.layoutPayMethodPlaceHolder;
      // Looked up with the plain View type, so no narrower type is enforced; any view class under
      // this ID is accepted.
      View layoutPayMethodPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayMethodPlaceHolder == null) {
        break missingId;
      }

      id = R.id.layoutRideButtons;
      LinearLayout layoutRideButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutRideButtons == null) {
        break missingId;
      }

      id = R.id.layoutRideButtonsPlaceHolder;
      View layoutRideButtonsPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutRideButtonsPlaceHolder == null) {
        break missingId;
      }

      id = R.id.layoutRideSharing;
      LinearLayout layoutRideSharing = ViewBindings.findChildViewById(rootView, id);
      if (layoutRideSharing == null) {
        break missingId;
      }

      id = R.id.layoutSeats;
      LinearLayout layoutSeats = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeats == null) {
        break missingId;
      }

      id = R.id.layoutSeats1;
      LinearLayout layoutSeats1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeats1 == null) {
        break missingId;
      }

      id = R.id.layoutTripTip;
      LinearLayout layoutTripTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripTip == null) {
        break missingId;
      }

      // An embedded sub-layout is found as a plain View first, so the null check below can route a
      // missing sub-layout to the same missing-view error as any other.
      id = R.id.layoutTripTypes;
      View layoutTripTypes = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripTypes == null) {
        break missingId;
      }
      // The view found above is handed to LayoutTripTypesBinding.bind, and the nested binding is
      // created now, in the middle of this method. Whatever that call does runs before the
      // remaining lookups below.
      LayoutTripTypesBinding binding_layoutTripTypes = LayoutTripTypesBinding.bind(layoutTripTypes);

      id = R.id.layoutVerticalCategories;
      RelativeLayout layoutVerticalCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerticalCategories == null) {
        break missingId;
      }

      id = R.id.layoutVerticalCategoriesHeader;
      ConstraintLayout layoutVerticalCategoriesHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerticalCategoriesHeader == null) {
        break missingId;
      }

      id = R.id.lin;
      MaterialTextView lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lin1;
      MaterialTextView lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.list_slidermenu;
      RecyclerView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.locationMarkerHad;
      MaterialTextView locationMarkerHad = ViewBindings.findChildViewById(rootView, id);
      if (locationMarkerHad == null) {
        break missingId;
      }

      id = R.id.locationMarkertext;
      MaterialTextView locationMarkertext = ViewBindings.findChildViewById(rootView, id);
      if (locationMarkertext == null) {
        break missingId;
      }

      // Second embedded sub-layout, handled the same way as layoutTripTypes: search as a plain
      // View, check for null, then wrap.
      id = R.id.msa_search_layout;
      View msaSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (msaSearchLayout == null) {
        break missingId;
      }
      // The nested MainScreenSearchHeaderNewBinding is what gets stored in msaSearchLayout; the
      // raw view stays reachable only through that binding's own root.
      MainScreenSearchHeaderNewBinding binding_msaSearchLayout = MainScreenSearchHeaderNewBinding.bind(msaSearchLayout);

      id = R.id.msa_tv_add_stops;
      MaterialTextView msaTvAddStops = ViewBindings.findChildViewById(rootView, id);
      if (msaTvAddStops == null) {
        break missingId;
      }

      id = R.id.msa_tv_pickup_search_details;
      MaterialTextView msaTvPickupSearchDetails = ViewBindings.findChildViewById(rootView, id);
      if (msaTvPickupSearchDetails == null) {
        break missingId;
      }

      id = R.id.p_view;
      LinearLayout pView = ViewBindings.findChildViewById(rootView, id);
      if (pView == null) {
        break missingId;
      }

      id = R.id.pick_locationTag;
      MaterialTextView pickLocationTag = ViewBindings.findChildViewById(rootView, id);
      if (pickLocationTag == null) {
        break missingId;
      }

      id = R.id.pickup_layout_bottom;
      ConstraintLayout pickupLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (pickupLayoutBottom == null) {
        break missingId;
      }

      id = R.id.pickupbottom;
      View pickupbottom = ViewBindings.findChildViewById(rootView, id);
      if (pickupbottom == null) {
        break missingId;
      }

      id = R.id.pickuplay;
      LinearLayout pickuplay = ViewBindings.findChildViewById(rootView, id);
      if (pickuplay == null) {
        break missingId;
      }

      id = R.id.pickuptop;
      View pickuptop = ViewBindings.findChildViewById(rootView, id);
      if (pickuptop == null) {
        break missingId;
      }

      id = R.id.picup_button;
      TextView picupButton = ViewBindings.findChildViewById(rootView, id);
      if (picupButton == null) {
        break missingId;
      }

      id = R.id.progressText;
      MaterialTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refressh_driver_progressbar;
      ProgressBar refresshDriverProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (refresshDriverProgressbar == null) {
        break missingId;
      }

      id = R.id.rideLaout;
      LinearLayout rideLaout = ViewBindings.findChildViewById(rootView, id);
      if (rideLaout == null) {
        break missingId;
      }

      id = R.id.rideLater;
      TextView rideLater = ViewBindings.findChildViewById(rootView, id);
      if (rideLater == null) {
        break missingId;
      }

      id = R.id.ridername;
      MaterialTextView ridername = ViewBindings.findChildViewById(rootView, id);
      if (ridername == null) {
        break missingId;
      }

      id = R.id.rv;
      RelativeLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvCategoriesHorizontal;
      RecyclerView rvCategoriesHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoriesHorizontal == null) {
        break missingId;
      }

      id = R.id.serviceNotAvailable;
      MaterialTextView serviceNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotAvailable == null) {
        break missingId;
      }

      id = R.id.serviceNotAvailable1;
      MaterialTextView serviceNotAvailable1 = ViewBindings.findChildViewById(rootView, id);
      if (serviceNotAvailable1 == null) {
        break missingId;
      }

      // The ID is used as it stands in the layout; the field name is its camel-cased form.
      id = R.id.side_m_profile_mage;
      SimpleDraweeView sideMProfileMage = ViewBindings.findChildViewById(rootView, id);
      if (sideMProfileMage == null) {
        break missingId;
      }

      id = R.id.textView4;
      MaterialTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.timer_button;
      LinearLayout timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      id = R.id.timer_circle;
      RelativeLayout timerCircle = ViewBindings.findChildViewById(rootView, id);
      if (timerCircle == null) {
        break missingId;
      }

      id = R.id.togglePanelView;
      LinearLayout togglePanelView = ViewBindings.findChildViewById(rootView, id);
      if (togglePanelView == null) {
        break missingId;
      }

      id = R.id.topHeaderLayout;
      ConstraintLayout topHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderLayout == null) {
        break missingId;
      }

      id = R.id.trip_progress_layout;
      RelativeLayout tripProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressLayout == null) {
        break missingId;
      }

      id = R.id.trip_progressbar;
      ProgressBar tripProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_confirm_booking;
      MaterialTextView tvConfirmBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBooking == null) {
        break missingId;
      }

      id = R.id.tv_duration_text;
      MaterialTextView tvDurationText = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationText == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      MaterialTextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      MaterialTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvPayMethod;
      MaterialTextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every one of the checks above found
      // its view.
      id = R.id.tvVersion;
      MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters one for one. The cast root fills
      // the first slot, and drawerLayout, the same object, fills its own slot; the two nested
      // bindings go where the layoutTripTypes and msaSearchLayout views would otherwise be.
      return new ActivityMainScreenNewBinding((DrawerLayout) rootView, applyCoupon, bottomLayout,
          btnAddRemoveTip, btnAddTip, btnRideSharingSeats, btnRideSharingSeats1, cancelTrip,
          carDest, carLine, carRoute, cbShareRide, circle2, drawerLayout, drawicon,
          dropLocationLine, dropLocationTag, droplay, etTipAmount, fareApplyPromo, fareEtPromocode,
          farePromoLayout, fullExpandedLayout, headerLayout, imgMyLocation, ivPayMethod,
          layoutAbout, layoutAddTip, layoutCategories, layoutCategoriesHorizontal,
          layoutConfirmBooking, layoutHorizontalCategories, layoutInternetError1,
          layoutLocationRideShareButtons, layoutLocations, layoutPayMethod,
          layoutPayMethodPlaceHolder, layoutRideButtons, layoutRideButtonsPlaceHolder,
          layoutRideSharing, layoutSeats, layoutSeats1, layoutTripTip, binding_layoutTripTypes,
          layoutVerticalCategories, layoutVerticalCategoriesHeader, lin, lin1, listSlidermenu,
          locationMarkerHad, locationMarkertext, binding_msaSearchLayout, msaTvAddStops,
          msaTvPickupSearchDetails, pView, pickLocationTag, pickupLayoutBottom, pickupbottom,
          pickuplay, pickuptop, picupButton, progressText, recyclerView, refresshDriverProgressbar,
          rideLaout, rideLater, ridername, rv, rvCategories, rvCategoriesHorizontal,
          serviceNotAvailable, serviceNotAvailable1, sideMProfileMage, textView4, timerButton,
          timerCircle, togglePanelView, topHeaderLayout, tripProgressLayout, tripProgressbar,
          tvConfirmBooking, tvDurationText, tvEditProfile, tvMobileNumber, tvPayMethod, tvVersion);
    }
    // Reached only through a break, so id holds the one failed ID. getResourceName turns the
    // integer into its full resource name in package:type/entry form, for example one ending in
    // id/btnAddTip, which is much easier to trace back to the layout than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the failure as a NullPointerException with a message naming the missing view, for
    // example "Missing required view with ID: " followed by the name above. Only the first missing
    // view is reported; any later ones surface only after that one is restored and bind runs
    // again.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
