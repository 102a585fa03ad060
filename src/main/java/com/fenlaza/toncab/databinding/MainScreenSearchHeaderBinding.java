/*
 * Gives typed access to the twenty views of the main_screen_search_header layout, whose root is a
 * LinearLayout. The inflate overloads create the tree and route it to bind, the same path the
 * other bindings in this package use. bind resolves each view by ID in the order the fields are
 * declared and passes all of them, with the root, to the private constructor. A failed lookup
 * stops the sequence at once and raises a NullPointerException naming the missing ID, so a built
 * instance has no null fields.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;

public final class MainScreenSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLayoutMap;

  @NonNull
  public final MaterialTextView currentCity;

  @NonNull
  public final ImageView destLoc;

  @NonNull
  public final RelativeLayout destinationLayout;

  @NonNull
  public final LinearLayout errorNoGps;

  @NonNull
  public final LinearLayout errorNoInternet;

  @NonNull
  public final ImageView linePic;

  @NonNull
  public final EditText msaEdDrop;

  @NonNull
  public final EditText msaEdPickup;

  @NonNull
  public final ImageView msaIvDropSearch;

  @NonNull
  public final ImageView msaIvPickupSearch;

  @NonNull
  public final MaterialTextView msaTvDrop;

  @NonNull
  public final MaterialTextView msaTvPickup;

  @NonNull
  public final MaterialTextView msaTvPickupSearchDetails;

  @NonNull
  public final ImageView picLoc;

  @NonNull
  public final RelativeLayout pickupLayout;

  /**
   * bind fetches this ListView but sets no adapter on it.
   */
  @NonNull
  public final ListView searchResultLV;

  @NonNull
  public final MaterialTextView toastText;

  @NonNull
  public final MaterialTextView tvCompleteProfile;

  @NonNull
  public final MaterialTextView tvNoInternetMsg;

  /**
   * Takes twenty-one views in a fixed positional order that bind must match exactly. Many
   * parameters share a type, so swapping two of the same type would compile but store views in the
   * wrong fields.
   */
  private MainScreenSearchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayoutMap, @NonNull MaterialTextView currentCity,
      @NonNull ImageView destLoc, @NonNull RelativeLayout destinationLayout,
      @NonNull LinearLayout errorNoGps, @NonNull LinearLayout errorNoInternet,
      @NonNull ImageView linePic, @NonNull EditText msaEdDrop, @NonNull EditText msaEdPickup,
      @NonNull ImageView msaIvDropSearch, @NonNull ImageView msaIvPickupSearch,
      @NonNull MaterialTextView msaTvDrop, @NonNull MaterialTextView msaTvPickup,
      @NonNull MaterialTextView msaTvPickupSearchDetails, @NonNull ImageView picLoc,
      @NonNull RelativeLayout pickupLayout, @NonNull ListView searchResultLV,
      @NonNull MaterialTextView toastText, @NonNull MaterialTextView tvCompleteProfile,
      @NonNull MaterialTextView tvNoInternetMsg) {
    this.rootView = rootView;
    this.addressLayoutMap = addressLayoutMap;
    this.currentCity = currentCity;
    this.destLoc = destLoc;
    this.destinationLayout = destinationLayout;
    this.errorNoGps = errorNoGps;
    this.errorNoInternet = errorNoInternet;
    this.linePic = linePic;
    this.msaEdDrop = msaEdDrop;
    this.msaEdPickup = msaEdPickup;
    this.msaIvDropSearch = msaIvDropSearch;
    this.msaIvPickupSearch = msaIvPickupSearch;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.msaTvPickupSearchDetails = msaTvPickupSearchDetails;
    this.picLoc = picLoc;
    this.pickupLayout = pickupLayout;
    this.searchResultLV = searchResultLV;
    this.toastText = toastText;
    this.tvCompleteProfile = tvCompleteProfile;
    this.tvNoInternetMsg = tvNoInternetMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind was given, cast to LinearLayout, which narrows ViewBinding's View
    // return type.
    return rootView;
  }

  @NonNull
  public static MainScreenSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params. Attaching is done
    // separately by addView, which throws NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.main_screen_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing-view exception is thrown only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static MainScreenSearchHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twenty lookups run in sequence. Each assigns id first, so a failed one leaves its own ID
    // behind when break exits the block, and the first missing view ends the search.
    missingId: {
      // IDs are snake_case while fields are camelCase: address_layout_map fills addressLayoutMap,
      // so each field is tied to its R.id constant, not to its own name.
      id = R.id.address_layout_map;
      LinearLayout addressLayoutMap = ViewBindings.findChildViewById(rootView, id);
      if (addressLayoutMap == null) {
        break missingId;
      }

      id = R.id.currentCity;
      MaterialTextView currentCity = ViewBindings.findChildViewById(rootView, id);
      if (currentCity == null) {
        break missingId;
      }

      id = R.id.dest_loc;
      ImageView destLoc = ViewBindings.findChildViewById(rootView, id);
      if (destLoc == null) {
        break missingId;
      }

      id = R.id.destination_layout;
      RelativeLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayout == null) {
        break missingId;
      }

      id = R.id.error_no_gps;
      LinearLayout errorNoGps = ViewBindings.findChildViewById(rootView, id);
      if (errorNoGps == null) {
        break missingId;
      }

      id = R.id.error_no_internet;
      LinearLayout errorNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (errorNoInternet == null) {
        break missingId;
      }

      id = R.id.line_pic;
      ImageView linePic = ViewBindings.findChildViewById(rootView, id);
      if (linePic == null) {
        break missingId;
      }

      id = R.id.msa_ed_drop;
      // The result is cast to EditText through the generic return type, so a view with this ID but
      // another class throws ClassCastException here rather than taking the missing-ID path.
      EditText msaEdDrop = ViewBindings.findChildViewById(rootView, id);
      if (msaEdDrop == null) {
        break missingId;
      }

      id = R.id.msa_ed_pickup;
      EditText msaEdPickup = ViewBindings.findChildViewById(rootView, id);
      if (msaEdPickup == null) {
        break missingId;
      }

      id = R.id.msa_iv_drop_search;
      ImageView msaIvDropSearch = ViewBindings.findChildViewById(rootView, id);
      if (msaIvDropSearch == null) {
        break missingId;
      }

      id = R.id.msa_iv_pickup_search;
      ImageView msaIvPickupSearch = ViewBindings.findChildViewById(rootView, id);
      if (msaIvPickupSearch == null) {
        break missingId;
      }

      id = R.id.msa_tv_drop;
      MaterialTextView msaTvDrop = ViewBindings.findChildViewById(rootView, id);
      if (msaTvDrop == null) {
        break missingId;
      }

      id = R.id.msa_tv_pickup;
      MaterialTextView msaTvPickup = ViewBindings.findChildViewById(rootView, id);
      if (msaTvPickup == null) {
        break missingId;
      }

      id = R.id.msa_tv_pickup_search_details;
      MaterialTextView msaTvPickupSearchDetails = ViewBindings.findChildViewById(rootView, id);
      if (msaTvPickupSearchDetails == null) {
        break missingId;
      }

      id = R.id.pic_loc;
      ImageView picLoc = ViewBindings.findChildViewById(rootView, id);
      if (picLoc == null) {
        break missingId;
      }

      id = R.id.pickup_layout;
      RelativeLayout pickupLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupLayout == null) {
        break missingId;
      }

      id = R.id.searchResultLV;
      ListView searchResultLV = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLV == null) {
        break missingId;
      }

      id = R.id.toast_text;
      MaterialTextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      id = R.id.tvCompleteProfile;
      MaterialTextView tvCompleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteProfile == null) {
        break missingId;
      }

      id = R.id.tvNoInternetMsg;
      MaterialTextView tvNoInternetMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternetMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, and the arguments
      // must follow the constructor's parameter order.
      return new MainScreenSearchHeaderBinding((LinearLayout) rootView, addressLayoutMap,
          currentCity, destLoc, destinationLayout, errorNoGps, errorNoInternet, linePic, msaEdDrop,
          msaEdPickup, msaIvDropSearch, msaIvPickupSearch, msaTvDrop, msaTvPickup,
          msaTvPickupSearchDetails, picLoc, pickupLayout, searchResultLV, toastText,
          tvCompleteProfile, tvNoInternetMsg);
    }
    // Example: if searchResultLV is missing, the sixteen earlier lookups succeed, id holds
    // R.id.searchResultLV, and the message ends with that resource's full name, of the form
    // package:id/searchResultLV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
