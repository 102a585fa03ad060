/*
 * Binds the activity_fav_driver_selection layout to typed final fields, covering two BButton
 * views, a RecyclerView, an ImageButton and text views. inflate inflates the layout and hands the
 * root to bind. bind checks each required id in order and builds the binding only when all are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BTextView;

/**
 * Instances come only from bind, so every public field is non-null once an instance exists.
 */
public final class ActivityFavDriverSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BButton btnConfirm;

  @NonNull
  public final BButton btnSendToAllDrivers;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final RecyclerView notRec;

  @NonNull
  public final ImageButton notiBack;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvOr;

  /**
   * Private; the call at the end of bind must pass the eight views in this parameter order.
   */
  private ActivityFavDriverSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull BButton btnConfirm, @NonNull BButton btnSendToAllDrivers,
      @NonNull LinearLayout layoutInternetError1, @NonNull RecyclerView notRec,
      @NonNull ImageButton notiBack, @NonNull BTextView textView14,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvOr) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSendToAllDrivers = btnSendToAllDrivers;
    this.layoutInternetError1 = layoutInternetError1;
    this.notRec = notRec;
    this.notiBack = notiBack;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, which the cast in bind guarantees is a LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFavDriverSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavDriverSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but never attaches through the inflater;
    // attaching happens below, and only if attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_fav_driver_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return throws ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public static ActivityFavDriverSelectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      BButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnSendToAllDrivers;
      BButton btnSendToAllDrivers = ViewBindings.findChildViewById(rootView, id);
      if (btnSendToAllDrivers == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      // Resource ids containing underscores, such as not_rec and noti_Back, map to the camel-case
      // fields notRec and notiBack.
      id = R.id.not_rec;
      RecyclerView notRec = ViewBindings.findChildViewById(rootView, id);
      if (notRec == null) {
        break missingId;
      }

      id = R.id.noti_Back;
      ImageButton notiBack = ViewBindings.findChildViewById(rootView, id);
      if (notiBack == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvOr;
      // tvOr is a plain TextView, so the layout element with this id need not be a BTextView.
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ActivityFavDriverSelectionBinding((LinearLayout) rootView, btnConfirm,
          btnSendToAllDrivers, layoutInternetError1, notRec, notiBack, textView14, topLayout, tvOr);
    }
    // Converts the failing numeric id to its resource name, so an absent btnSendToAllDrivers is
    // reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
