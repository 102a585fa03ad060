/*
 * Gives typed access to the fourteen views of the main_screen_search_header_map layout, rooted in
 * a LinearLayout. It shares thirteen view IDs with MainScreenSearchHeaderBinding, lacks seven of
 * that class's, and adds layoutMainScreenHeader. Inflation and binding follow the same route and
 * end in bind. bind either returns an instance whose fields are all non-null or throws, naming the
 * first missing ID.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;

public final class MainScreenSearchHeaderMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView currentCity;

  @NonNull
  public final ImageView destLoc;

  @NonNull
  public final LinearLayout errorNoGps;

  @NonNull
  public final LinearLayout errorNoInternet;

  /**
   * The only ConstraintLayout among the fields; the root itself stays a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout layoutMainScreenHeader;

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
  public final ImageView picLoc;

  @NonNull
  public final MaterialTextView toastText;

  @NonNull
  public final MaterialTextView tvCompleteProfile;

  @NonNull
  public final MaterialTextView tvNoInternetMsg;

  /**
   * Fifteen parameters in positional order. EditText, ImageView and MaterialTextView each appear
   * several times, so bind must pass them in exactly this order or views land in the wrong fields.
   */
  private MainScreenSearchHeaderMapBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView currentCity, @NonNull ImageView destLoc,
      @NonNull LinearLayout errorNoGps, @NonNull LinearLayout errorNoInternet,
      @NonNull ConstraintLayout layoutMainScreenHeader, @NonNull ImageView linePic,
      @NonNull EditText msaEdDrop, @NonNull EditText msaEdPickup,
      @NonNull ImageView msaIvDropSearch, @NonNull ImageView msaIvPickupSearch,
      @NonNull ImageView picLoc, @NonNull MaterialTextView toastText,
      @NonNull MaterialTextView tvCompleteProfile, @NonNull MaterialTextView tvNoInternetMsg) {
    this.rootView = rootView;
    this.currentCity = currentCity;
    this.destLoc = destLoc;
    this.errorNoGps = errorNoGps;
    this.errorNoInternet = errorNoInternet;
    this.layoutMainScreenHeader = layoutMainScreenHeader;
    this.linePic = linePic;
    this.msaEdDrop = msaEdDrop;
    this.msaEdPickup = msaEdPickup;
    this.msaIvDropSearch = msaIvDropSearch;
    this.msaIvPickupSearch = msaIvPickupSearch;
    this.picLoc = picLoc;
    this.toastText = toastText;
    this.tvCompleteProfile = tvCompleteProfile;
    this.tvNoInternetMsg = tvNoInternetMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static MainScreenSearchHeaderMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenSearchHeaderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and, if requested, added with addView. The binding's
    // root is therefore the layout's own LinearLayout, never the parent, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.main_screen_search_header_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind comes after the root has already been attached.
    return bind(root);
  }

  @NonNull
  public static MainScreenSearchHeaderMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups start at currentCity and run in field order. Each writes id before searching, so a
    // null result followed by break leaves the missing view's ID for the error below.
    missingId: {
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

      id = R.id.layoutMainScreenHeader;
      // The declared type here is ConstraintLayout. If the layout gives this ID to another view
      // class, the assignment throws ClassCastException instead of taking the missing-ID path.
      ConstraintLayout layoutMainScreenHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainScreenHeader == null) {
        break missingId;
      }

      id = R.id.line_pic;
      ImageView linePic = ViewBindings.findChildViewById(rootView, id);
      if (linePic == null) {
        break missingId;
      }

      id = R.id.msa_ed_drop;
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

      id = R.id.pic_loc;
      ImageView picLoc = ViewBindings.findChildViewById(rootView, id);
      if (picLoc == null) {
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

      // The cast requires the layout root to be a LinearLayout, and the remaining arguments must
      // line up with the constructor's order.
      return new MainScreenSearchHeaderMapBinding((LinearLayout) rootView, currentCity, destLoc,
          errorNoGps, errorNoInternet, layoutMainScreenHeader, linePic, msaEdDrop, msaEdPickup,
          msaIvDropSearch, msaIvPickupSearch, picLoc, toastText, tvCompleteProfile,
          tvNoInternetMsg);
    }
    // With every earlier lookup found but tvNoInternetMsg absent, id holds R.id.tvNoInternetMsg
    // and the message ends with its resource name, of the form package:id/tvNoInternetMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
