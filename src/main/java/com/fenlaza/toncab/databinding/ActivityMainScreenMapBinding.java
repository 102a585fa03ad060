/*
 * Holds typed references to the views of the activity_main_screen_map layout so callers can skip
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up each
 * required child by id in a fixed order, stops at the first one that is absent and throws with
 * that id's resource name. Otherwise it hands every reference to the private constructor. The
 * resulting object keeps the root as a CoordinatorLayout and exposes the children, plus a nested
 * binding for the included search header, as final public fields.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.NonScrollRecyclerView;

/**
 * Every field is assigned once in the constructor and never reassigned, so a binding stays tied to
 * the one view tree it was built from; a re-inflated layout needs a new binding.
 */
public final class ActivityMainScreenMapBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * bind casts the root view itself for this field, so it is the very same object as rootView, not
   * a separate child.
   */
  @NonNull
  public final CoordinatorLayout drawerLayout;

  @NonNull
  public final EditText etSearchAddress;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackChoosingFromMap;

  @NonNull
  public final ImageView ivBackToMain;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivIconChooseFromMap;

  @NonNull
  public final ImageView ivIconYourLocation;

  @NonNull
  public final ConstraintLayout layoutChooseFromMap;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ConstraintLayout layoutLocations;

  @NonNull
  public final ConstraintLayout layoutSearchAddress;

  @NonNull
  public final ConstraintLayout layoutYourLocation;

  @NonNull
  public final LinearLayout llCenterLayout;

  @NonNull
  public final LinearLayout llTapLayout;

  /**
   * A nested binding over the included header view rather than a view itself; its children are
   * reached through this object's own fields.
   */
  @NonNull
  public final MainScreenSearchHeaderMapBinding msaSearchLayout;

  @NonNull
  public final MaterialTextView msaTvAddStops;

  @NonNull
  public final MaterialTextView msaTvPickupSearchDetails;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the custom subclass so callers can use its members without casting.
   */
  @NonNull
  public final NonScrollRecyclerView recyclerViewStopPoints;

  @NonNull
  public final ListView searchResultLV;

  @NonNull
  public final ConstraintLayout topHeaderLayout;

  @NonNull
  public final TextView tvCenterText;

  @NonNull
  public final MaterialTextView tvChooseFromMap;

  @NonNull
  public final MaterialTextView tvSubmitLocations;

  @NonNull
  public final TextView tvTaphereText;

  @NonNull
  public final MaterialTextView tvTotalDistance;

  @NonNull
  public final MaterialTextView tvYourLocation;

  /**
   * Typed only as View, so any view class under this id passes bind, and callers needing more
   * specific methods must cast.
   */
  @NonNull
  public final View vCFM;

  @NonNull
  public final View vDYL;

  /**
   * Private, so the only way in is bind, which calls this only after every argument has passed its
   * null check.
   */
  private ActivityMainScreenMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout drawerLayout, @NonNull EditText etSearchAddress,
      @NonNull ImageView imgMyLocation, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackChoosingFromMap, @NonNull ImageView ivBackToMain,
      @NonNull ImageView ivClear, @NonNull ImageView ivIconChooseFromMap,
      @NonNull ImageView ivIconYourLocation, @NonNull ConstraintLayout layoutChooseFromMap,
      @NonNull LinearLayout layoutInternetError1, @NonNull ConstraintLayout layoutLocations,
      @NonNull ConstraintLayout layoutSearchAddress, @NonNull ConstraintLayout layoutYourLocation,
      @NonNull LinearLayout llCenterLayout, @NonNull LinearLayout llTapLayout,
      @NonNull MainScreenSearchHeaderMapBinding msaSearchLayout,
      @NonNull MaterialTextView msaTvAddStops, @NonNull MaterialTextView msaTvPickupSearchDetails,
      @NonNull RecyclerView recyclerView, @NonNull NonScrollRecyclerView recyclerViewStopPoints,
      @NonNull ListView searchResultLV, @NonNull ConstraintLayout topHeaderLayout,
      @NonNull TextView tvCenterText, @NonNull MaterialTextView tvChooseFromMap,
      @NonNull MaterialTextView tvSubmitLocations, @NonNull TextView tvTaphereText,
      @NonNull MaterialTextView tvTotalDistance, @NonNull MaterialTextView tvYourLocation,
      @NonNull View vCFM, @NonNull View vDYL) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.etSearchAddress = etSearchAddress;
    this.imgMyLocation = imgMyLocation;
    this.ivBack = ivBack;
    this.ivBackChoosingFromMap = ivBackChoosingFromMap;
    this.ivBackToMain = ivBackToMain;
    this.ivClear = ivClear;
    this.ivIconChooseFromMap = ivIconChooseFromMap;
    this.ivIconYourLocation = ivIconYourLocation;
    this.layoutChooseFromMap = layoutChooseFromMap;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutLocations = layoutLocations;
    this.layoutSearchAddress = layoutSearchAddress;
    this.layoutYourLocation = layoutYourLocation;
    this.llCenterLayout = llCenterLayout;
    this.llTapLayout = llTapLayout;
    this.msaSearchLayout = msaSearchLayout;
    this.msaTvAddStops = msaTvAddStops;
    this.msaTvPickupSearchDetails = msaTvPickupSearchDetails;
    this.recyclerView = recyclerView;
    this.recyclerViewStopPoints = recyclerViewStopPoints;
    this.searchResultLV = searchResultLV;
    this.topHeaderLayout = topHeaderLayout;
    this.tvCenterText = tvCenterText;
    this.tvChooseFromMap = tvChooseFromMap;
    this.tvSubmitLocations = tvSubmitLocations;
    this.tvTaphereText = tvTaphereText;
    this.tvTotalDistance = tvTotalDistance;
    this.tvYourLocation = tvYourLocation;
    this.vCFM = vCFM;
    this.vDYL = vDYL;
  }

  /**
   * The top of the tree that all the public fields point into.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the XML root gets no parent-derived layout params
   * and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityMainScreenMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainScreenMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true: the parent only supplies layout
    // params, and attaching by hand afterwards keeps the result the inflated root rather than the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_main_screen_map, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing-view failure happens with the root already added to
    // the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a CoordinatorLayout;
   * ViewBindings.findChildViewById searches for each id beneath it.
   */
  @NonNull
  public static ActivityMainScreenMapBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value, the id whose lookup failed, survives
    // the break and names the missing view in the exception.
    int id;
    // A labeled block used as a forward jump: any break skips straight to the throw below, and
    // only the return at its end leaves normally.
    missingId: {
      // No lookup here: a root of another type throws ClassCastException at this cast before any
      // child id is checked.
      CoordinatorLayout drawerLayout = (CoordinatorLayout) rootView;

      id = R.id.etSearchAddress;
      // id is set before each lookup, so on break it holds that view's id; with several views
      // missing, only the first in this order is reported. The generic lookup casts to the local's
      // type, so a view of the wrong class under this id gives ClassCastException, not the
      // missing-view error.
      EditText etSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (etSearchAddress == null) {
        break missingId;
      }

      id = R.id.imgMyLocation;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackChoosingFromMap;
      ImageView ivBackChoosingFromMap = ViewBindings.findChildViewById(rootView, id);
      if (ivBackChoosingFromMap == null) {
        break missingId;
      }

      id = R.id.ivBackToMain;
      ImageView ivBackToMain = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToMain == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivIconChooseFromMap;
      ImageView ivIconChooseFromMap = ViewBindings.findChildViewById(rootView, id);
      if (ivIconChooseFromMap == null) {
        break missingId;
      }

      id = R.id.ivIconYourLocation;
      ImageView ivIconYourLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivIconYourLocation == null) {
        break missingId;
      }

      id = R.id.layoutChooseFromMap;
      ConstraintLayout layoutChooseFromMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseFromMap == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutLocations;
      ConstraintLayout layoutLocations = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocations == null) {
        break missingId;
      }

      id = R.id.layoutSearchAddress;
      ConstraintLayout layoutSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchAddress == null) {
        break missingId;
      }

      id = R.id.layoutYourLocation;
      ConstraintLayout layoutYourLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutYourLocation == null) {
        break missingId;
      }

      // The XML id is snake case while the field is camel case, so a search for the field name
      // alone will not find this id.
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

      id = R.id.msa_search_layout;
      // Found first as a plain View and null-checked like the others before being wrapped in its
      // own binding.
      View msaSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (msaSearchLayout == null) {
        break missingId;
      }
      // Anything thrown inside the nested bind propagates straight out of this method instead of
      // going through the missingId break and message below.
      MainScreenSearchHeaderMapBinding msaSearchLayoutBinding = MainScreenSearchHeaderMapBinding.bind(msaSearchLayout);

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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewStopPoints;
      NonScrollRecyclerView recyclerViewStopPoints = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStopPoints == null) {
        break missingId;
      }

      id = R.id.searchResultLV;
      ListView searchResultLV = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLV == null) {
        break missingId;
      }

      id = R.id.topHeaderLayout;
      ConstraintLayout topHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderLayout == null) {
        break missingId;
      }

      id = R.id.tv_center_text;
      TextView tvCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tvChooseFromMap;
      MaterialTextView tvChooseFromMap = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseFromMap == null) {
        break missingId;
      }

      id = R.id.tvSubmitLocations;
      MaterialTextView tvSubmitLocations = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitLocations == null) {
        break missingId;
      }

      id = R.id.tv_taphere_text;
      TextView tvTaphereText = ViewBindings.findChildViewById(rootView, id);
      if (tvTaphereText == null) {
        break missingId;
      }

      id = R.id.tvTotalDistance;
      MaterialTextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tvYourLocation;
      MaterialTextView tvYourLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvYourLocation == null) {
        break missingId;
      }

      id = R.id.vCFM;
      View vCFM = ViewBindings.findChildViewById(rootView, id);
      if (vCFM == null) {
        break missingId;
      }

      id = R.id.vDYL;
      View vDYL = ViewBindings.findChildViewById(rootView, id);
      if (vDYL == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root is cast again here, so both
      // rootView and drawerLayout hold the one object.
      return new ActivityMainScreenMapBinding((CoordinatorLayout) rootView, drawerLayout,
          etSearchAddress, imgMyLocation, ivBack, ivBackChoosingFromMap, ivBackToMain, ivClear,
          ivIconChooseFromMap, ivIconYourLocation, layoutChooseFromMap, layoutInternetError1,
          layoutLocations, layoutSearchAddress, layoutYourLocation, llCenterLayout, llTapLayout,
          msaSearchLayoutBinding, msaTvAddStops, msaTvPickupSearchDetails, recyclerView,
          recyclerViewStopPoints, searchResultLV, topHeaderLayout, tvCenterText, tvChooseFromMap,
          tvSubmitLocations, tvTaphereText, tvTotalDistance, tvYourLocation, vCFM, vDYL);
    }
    // Turns the numeric id left by the failed step into its full resource name, in the form
    // "<package>:id/ivBack" when ivBack was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries that name, e.g.
    // "Missing required view with ID: <package>:id/ivBack".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
