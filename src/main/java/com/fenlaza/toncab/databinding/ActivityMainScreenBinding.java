/*
 * Holds typed references to the views of the activity_main_screen layout, so callers reach each
 * one as a field instead of searching the view tree repeatedly. An instance comes from inflate,
 * which builds the layout and can attach it to a parent, or from bind, which works on a root that
 * already exists; inflate always ends by calling bind. bind looks up each ID in a fixed order and
 * builds a binding only when every lookup succeeds; otherwise it throws, naming the first ID it
 * could not find. The root must be a DrawerLayout, and the view found under msa_search_layout is
 * wrapped in its own MainScreenSearchHeaderBinding. All fields are final and set once, so a
 * binding keeps pointing at the views found at bind time.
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
 * Implements ViewBinding so code that handles bindings generically can call getRoot. The
 * constructor is private, so every instance comes through bind, and bind only reaches the
 * constructor after all of its null checks have passed.
 */
public final class ActivityMainScreenBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed through getRoot. bind passes the same object again
   * as drawerLayout, so this field and drawerLayout always refer to one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Every public field below is final and assigned once. Reading a field never searches the tree
   * again, so a field keeps referring to the same view even if that view is later removed from the
   * hierarchy.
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

  @NonNull
  public final TextView deliveryNow;

  /**
   * Holds the root itself, not a child view. bind fills it by casting rootView rather than by
   * searching, so acting on this drawer acts on the view that getRoot returns.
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
  public final LinearLayout layoutHorizontalCateogries;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout layoutLocationRideShareButtons;

  @NonNull
  public final ConstraintLayout layoutPayMethod;

  /**
   * Typed as plain View, so only View methods are available through this field. A cast to anything
   * narrower is checked only at runtime and throws ClassCastException if the view is of another
   * class.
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
  public final LinearLayout llCenterLayout;

  @NonNull
  public final LinearLayout llTapLayout;

  @NonNull
  public final MaterialTextView locationMarkerHad;

  @NonNull
  public final MaterialTextView locationMarkertext;

  /**
   * Holds a nested binding, not a view. It is built from the view found under msa_search_layout,
   * so reach the views inside that included layout through this object rather than by searching
   * again.
   */
  @NonNull
  public final MainScreenSearchHeaderBinding msaSearchLayout;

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
  public final RelativeLayout tripProgressLayout;

  @NonNull
  public final ProgressBar tripProgressbar;

  @NonNull
  public final TextView tvCenterText;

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
  public final TextView tvTaphereText;

  @NonNull
  public final MaterialTextView tvVersion;

  private ActivityMainScreenBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialTextView applyCoupon, @NonNull LinearLayout bottomLayout,
      @NonNull MyCustomButton btnAddRemoveTip, @NonNull MaterialTextView btnAddTip,
      @NonNull MaterialTextView btnRideSharingSeats, @NonNull MaterialTextView btnRideSharingSeats1,
      @NonNull MaterialTextView cancelTrip, @NonNull ImageView carDest, @NonNull ImageView carLine,
      @NonNull ImageView carRoute, @NonNull CheckBox cbShareRide, @NonNull RelativeLayout circle2,
      @NonNull TextView deliveryNow, @NonNull DrawerLayout drawerLayout, @NonNull ImageView drawicon,
      @NonNull LinearLayout dropLocationLine, @NonNull MaterialTextView dropLocationTag,
      @NonNull LinearLayout droplay, @NonNull BEditText etTipAmount,
      @NonNull AppCompatButton fareApplyPromo, @NonNull EditText fareEtPromocode,
      @NonNull RelativeLayout farePromoLayout, @NonNull RelativeLayout fullExpandedLayout,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView imgMyLocation,
      @NonNull ImageView ivPayMethod, @NonNull LinearLayout layoutAbout,
      @NonNull ConstraintLayout layoutAddTip, @NonNull FrameLayout layoutCategories,
      @NonNull FrameLayout layoutCategoriesHorizontal, @NonNull LinearLayout layoutConfirmBooking,
      @NonNull LinearLayout layoutHorizontalCateogries,
      @NonNull LinearLayout layoutInternetError1,
      @NonNull LinearLayout layoutLocationRideShareButtons,
      @NonNull ConstraintLayout layoutPayMethod, @NonNull View layoutPayMethodPlaceHolder,
      @NonNull LinearLayout layoutRideButtons, @NonNull View layoutRideButtonsPlaceHolder,
      @NonNull LinearLayout layoutRideSharing, @NonNull LinearLayout layoutSeats,
      @NonNull LinearLayout layoutSeats1, @NonNull LinearLayout layoutTripTip,
      @NonNull RelativeLayout layoutVerticalCategories,
      @NonNull ConstraintLayout layoutVerticalCategoriesHeader, @NonNull MaterialTextView lin,
      @NonNull MaterialTextView lin1, @NonNull RecyclerView listSlidermenu,
      @NonNull LinearLayout llCenterLayout, @NonNull LinearLayout llTapLayout,
      @NonNull MaterialTextView locationMarkerHad, @NonNull MaterialTextView locationMarkertext,
      @NonNull MainScreenSearchHeaderBinding msaSearchLayout, @NonNull LinearLayout pView,
      @NonNull MaterialTextView pickLocationTag, @NonNull ConstraintLayout pickupLayoutBottom,
      @NonNull View pickupbottom, @NonNull LinearLayout pickuplay, @NonNull View pickuptop,
      @NonNull TextView picupButton, @NonNull MaterialTextView progressText,
      @NonNull ProgressBar refresshDriverProgressbar, @NonNull LinearLayout rideLaout,
      @NonNull TextView rideLater, @NonNull MaterialTextView ridername, @NonNull RelativeLayout rv,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvCategoriesHorizontal,
      @NonNull MaterialTextView serviceNotAvailable,
      @NonNull MaterialTextView serviceNotAvailable1,
      @NonNull SimpleDraweeView sideMProfileMage, @NonNull MaterialTextView textView4,
      @NonNull LinearLayout timerButton, @NonNull RelativeLayout timerCircle,
      @NonNull LinearLayout togglePanelView, @NonNull RelativeLayout tripProgressLayout,
      @NonNull ProgressBar tripProgressbar, @NonNull TextView tvCenterText,
      @NonNull MaterialTextView tvConfirmBooking, @NonNull MaterialTextView tvDurationText,
      @NonNull MaterialTextView tvEditProfile, @NonNull MaterialTextView tvMobileNumber,
      @NonNull MaterialTextView tvPayMethod, @NonNull TextView tvTaphereText,
      @NonNull MaterialTextView tvVersion) {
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
    this.deliveryNow = deliveryNow;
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
    this.layoutHorizontalCateogries = layoutHorizontalCateogries;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutLocationRideShareButtons = layoutLocationRideShareButtons;
    this.layoutPayMethod = layoutPayMethod;
    this.layoutPayMethodPlaceHolder = layoutPayMethodPlaceHolder;
    this.layoutRideButtons = layoutRideButtons;
    this.layoutRideButtonsPlaceHolder = layoutRideButtonsPlaceHolder;
    this.layoutRideSharing = layoutRideSharing;
    this.layoutSeats = layoutSeats;
    this.layoutSeats1 = layoutSeats1;
    this.layoutTripTip = layoutTripTip;
    this.layoutVerticalCategories = layoutVerticalCategories;
    this.layoutVerticalCategoriesHeader = layoutVerticalCategoriesHeader;
    this.lin = lin;
    this.lin1 = lin1;
    this.listSlidermenu = listSlidermenu;
    this.llCenterLayout = llCenterLayout;
    this.llTapLayout = llTapLayout;
    this.locationMarkerHad = locationMarkerHad;
    this.locationMarkertext = locationMarkertext;
    // Receives the nested binding produced in bind, not the raw included view.
    this.msaSearchLayout = msaSearchLayout;
    this.pView = pView;
    this.pickLocationTag = pickLocationTag;
    this.pickupLayoutBottom = pickupLayoutBottom;
    this.pickupbottom = pickupbottom;
    this.pickuplay = pickuplay;
    this.pickuptop = pickuptop;
    this.picupButton = picupButton;
    this.progressText = progressText;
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
    this.tripProgressLayout = tripProgressLayout;
    this.tripProgressbar = tripProgressbar;
    this.tvCenterText = tvCenterText;
    this.tvConfirmBooking = tvConfirmBooking;
    this.tvDurationText = tvDurationText;
    this.tvEditProfile = tvEditProfile;
    this.tvMobileNumber = tvMobileNumber;
    this.tvPayMethod = tvPayMethod;
    this.tvTaphereText = tvTaphereText;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the stored root, the same object held in drawerLayout. The return type is narrowed
   * from View to DrawerLayout, so callers can use drawer methods without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. With no parent, the inflater has nothing to build
   * LayoutParams from, so the root's own layout attributes are not applied until the caller adds
   * the view somewhere.
   */
  @NonNull
  public static ActivityMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because parent.addView is
   * called on it directly and a null parent throws NullPointerException. When attachToParent is
   * false, parent may be null.
   */
  @NonNull
  public static ActivityMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies LayoutParams for that root. bind needs the root
    // itself because it casts it to DrawerLayout.
    View root = inflater.inflate(R.layout.activity_main_screen, parent, false);
    // Adds the root to the parent only after inflation, keeping the LayoutParams produced above.
    // bind runs on the same root whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if a required view is absent. When attachToParent was true, the root has
    // already been added to parent before that happens, and it stays there.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the IDs below, not only a view made by inflate.
   * rootView must be a DrawerLayout, or the cast partway through throws ClassCastException. On
   * success, all the non-null references reach the private constructor together.
   */
  @NonNull
  public static ActivityMainScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the rest with break. The block ends in
    // return, so reaching the code after it always means some ID was not found.
    missingId: {
      // id is set before each lookup and not touched afterwards. When a check breaks out, id
      // therefore still holds the ID that failed, and the error message below depends on this
      // order of statements.
      id = R.id.applyCoupon;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // ID. The result is cast to the declared type, so a view of another class under this ID
      // throws ClassCastException instead of reaching the null check.
      MaterialTextView applyCoupon = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first absent ID and looks up none of the later ones. Only one missing view is
      // reported, even when several are absent.
      if (applyCoupon == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnAddRemoveTip;
      // The declared type is a class from this app's utils.custom package. The view at this ID
      // must be an instance of that class or a subclass, or the cast on assignment fails; the same
      // holds for etTipAmount further down.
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

      // Resource names and field names can differ: the cancel_trip ID fills the cancelTrip field.
      // When a lookup fails, search the layout for the resource name, not the field name.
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

      id = R.id.deliveryNow;
      TextView deliveryNow = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNow == null) {
        break missingId;
      }

      // Has no lookup and no null check, because the root itself is the drawer. The cast throws
      // ClassCastException if rootView is another type, and the lookups before this line have
      // already run by then.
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

      id = R.id.layoutHorizontalCateogries;
      LinearLayout layoutHorizontalCateogries = ViewBindings.findChildViewById(rootView, id);
      if (layoutHorizontalCateogries == null) {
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

      id = R.id.layoutPayMethod;
      ConstraintLayout layoutPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayMethod == null) {
        break missingId;
      }

      id = R.id.layoutPayMethodPlaceHolder;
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

      id = R.id.ll_center_layout;
      LinearLayout llCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCenterLayout == null) {
        break missingId;
      }

      id = R.id.ll_tap_layout;
      LinearLayout llTapLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTapLayout == null) {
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

      // Finds the root of the included layout as a plain View. Only its presence is checked here;
      // the views inside it are handled by the nested bind call below.
      id = R.id.msa_search_layout;
      View msaSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (msaSearchLayout == null) {
        break missingId;
      }
      // Binds the included subtree separately. Whatever that call checks or throws for views
      // inside the include is decided by MainScreenSearchHeaderBinding, not by this method's
      // missingId path.
      MainScreenSearchHeaderBinding binding_msaSearchLayout = MainScreenSearchHeaderBinding.bind(msaSearchLayout);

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

      id = R.id.tv_center_text;
      TextView tvCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterText == null) {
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

      id = R.id.tv_taphere_text;
      TextView tvTaphereText = ViewBindings.findChildViewById(rootView, id);
      if (tvTaphereText == null) {
        break missingId;
      }

      // This is the last check. Past it every local is non-null, which is what lets the
      // constructor's @NonNull fields hold.
      id = R.id.tvVersion;
      MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // rootView is cast again here and is also passed as drawerLayout, so the private root and
      // the public drawerLayout field refer to one object. Arguments follow the constructor's
      // parameter order one for one, with binding_msaSearchLayout in the msaSearchLayout position.
      return new ActivityMainScreenBinding((DrawerLayout) rootView, applyCoupon, bottomLayout,
          btnAddRemoveTip, btnAddTip, btnRideSharingSeats, btnRideSharingSeats1, cancelTrip,
          carDest, carLine, carRoute, cbShareRide, circle2, deliveryNow, drawerLayout, drawicon,
          dropLocationLine, dropLocationTag, droplay, etTipAmount, fareApplyPromo, fareEtPromocode,
          farePromoLayout, fullExpandedLayout, headerLayout, imgMyLocation, ivPayMethod,
          layoutAbout, layoutAddTip, layoutCategories, layoutCategoriesHorizontal,
          layoutConfirmBooking, layoutHorizontalCateogries, layoutInternetError1,
          layoutLocationRideShareButtons, layoutPayMethod, layoutPayMethodPlaceHolder,
          layoutRideButtons, layoutRideButtonsPlaceHolder, layoutRideSharing, layoutSeats,
          layoutSeats1, layoutTripTip, layoutVerticalCategories, layoutVerticalCategoriesHeader,
          lin, lin1, listSlidermenu, llCenterLayout, llTapLayout, locationMarkerHad,
          locationMarkertext, binding_msaSearchLayout, pView, pickLocationTag, pickupLayoutBottom,
          pickupbottom, pickuplay, pickuptop, picupButton, progressText, refresshDriverProgressbar,
          rideLaout, rideLater, ridername, rv, rvCategories, rvCategoriesHorizontal,
          serviceNotAvailable, serviceNotAvailable1, sideMProfileMage, textView4, timerButton,
          timerCircle, togglePanelView, tripProgressLayout, tripProgressbar, tvCenterText,
          tvConfirmBooking, tvDurationText, tvEditProfile, tvMobileNumber, tvPayMethod,
          tvTaphereText, tvVersion);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the message. For
    // example, if bottomLayout is the first view missing, id equals R.id.bottomLayout at the
    // break, and the name ends in :id/bottomLayout. getResourceName throws
    // Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // This is the only way this method reports an incomplete layout; it never returns null.
    // Callers that want to recover must catch NullPointerException around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
