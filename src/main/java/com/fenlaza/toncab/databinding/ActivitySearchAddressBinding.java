/*
 * Binds the views of the address-search layout to typed fields: a map container, a pickup text
 * field, a result list and several text and layout views. Inflation and direct binding both end in
 * bind. bind looks up fourteen child ids in a fixed order and builds the immutable binding only
 * when all are present. Otherwise it reports the first absent one by name. The object shares no
 * state beyond the view references it holds, and it can be built again from the same tree at any
 * time.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BEditText;
import com.fenlaza.toncab.utils.custom.BTextView;

/**
 * Each public field refers to a view inside the tree under the private root. The references stay
 * valid only as long as that tree is in use.
 */
public final class ActivitySearchAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout llCenterLayout;

  @NonNull
  public final LinearLayout llTapLayout;

  @NonNull
  public final ImageView locSearchCancel;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final BEditText msaEdPickup;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ListView searchResultLV;

  @NonNull
  public final BTextView searchTitle;

  @NonNull
  public final BTextView select;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvCenterText;

  @NonNull
  public final TextView tvTaphereText;

  /**
   * Parameter order matches both the order in which bind looks up ids and the argument order at
   * the construction call. Adding a view therefore means changing the field, this signature, the
   * assignments and bind together.
   */
  private ActivitySearchAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout layoutInternetError1, @NonNull LinearLayout llCenterLayout,
      @NonNull LinearLayout llTapLayout, @NonNull ImageView locSearchCancel,
      @NonNull FragmentContainerView map, @NonNull BEditText msaEdPickup,
      @NonNull RelativeLayout searchLayout, @NonNull ListView searchResultLV,
      @NonNull BTextView searchTitle, @NonNull BTextView select, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvCenterText, @NonNull TextView tvTaphereText) {
    this.rootView = rootView;
    this.back = back;
    this.layoutInternetError1 = layoutInternetError1;
    this.llCenterLayout = llCenterLayout;
    this.llTapLayout = llTapLayout;
    this.locSearchCancel = locSearchCancel;
    this.map = map;
    this.msaEdPickup = msaEdPickup;
    this.searchLayout = searchLayout;
    this.searchResultLV = searchResultLV;
    this.searchTitle = searchTitle;
    this.select = select;
    this.topLayout = topLayout;
    this.tvCenterText = tvCenterText;
    this.tvTaphereText = tvTaphereText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a copy or a new inflation.
    return rootView;
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root, not the parent; the flag
    // is honoured by the explicit addView instead.
    View root = inflater.inflate(R.layout.activity_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means a freshly inflated tree passes the same presence checks as one
    // bound directly.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchAddressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in the alphabetical order of their field names, so that order decides which
    // view is reported. For example, if select and map are both absent, map is checked first and
    // is the one named.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the descendants of rootView. If rootView is not a ViewGroup,
      // every lookup returns null, and the error names back, the first id checked.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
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

      id = R.id.loc_search_cancel;
      ImageView locSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (locSearchCancel == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.msa_ed_pickup;
      // The lookup returns its result through an unchecked generic cast. A view with this id but
      // another type fails with ClassCastException on this assignment, not with the missing-view
      // error.
      BEditText msaEdPickup = ViewBindings.findChildViewById(rootView, id);
      if (msaEdPickup == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchResultLV;
      ListView searchResultLV = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLV == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      BTextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.select;
      BTextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_center_text;
      TextView tvCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tv_taphere_text;
      TextView tvTaphereText = ViewBindings.findChildViewById(rootView, id);
      if (tvTaphereText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast then requires the root itself
      // to be a LinearLayout.
      return new ActivitySearchAddressBinding((LinearLayout) rootView, back, layoutInternetError1,
          llCenterLayout, llTapLayout, locSearchCancel, map, msaEdPickup, searchLayout,
          searchResultLV, searchTitle, select, topLayout, tvCenterText, tvTaphereText);
    }
    // At this point id is the first id whose lookup came back null, because each step assigns id
    // before looking it up.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaced as NullPointerException with the resource name appended, so the failing view can be
    // identified from the message alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
