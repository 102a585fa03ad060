/*
 * Binds the fare_info_item layout under a LinearLayout root. All of its views are required: six
 * text views of the custom BTextView type, a Fresco SimpleDraweeView icon, two LinearLayout
 * containers and a MaterialTextView title. inflate builds the tree and passes the root to bind,
 * which looks up the ten ids in declaration order and builds the object only if all are found.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.google.android.material.textview.MaterialTextView;

/** Views of fare_info_item; bind throws when one is missing. */
public final class FareInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * estFare, estFarePerKm and estFarePerMin use the same est_fare ids as the dialog_layout
   * binding, but here the views must be BTextView instances.
   */
  @NonNull
  public final BTextView estFare;

  @NonNull
  public final BTextView estFarePerKm;

  @NonNull
  public final BTextView estFarePerMin;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final BTextView text1;

  @NonNull
  public final BTextView text3;

  @NonNull
  public final BTextView text4;

  @NonNull
  public final MaterialTextView title;

  private FareInfoItemBinding(@NonNull LinearLayout rootView, @NonNull BTextView estFare, @NonNull BTextView estFarePerKm, @NonNull BTextView estFarePerMin, @NonNull SimpleDraweeView icon, @NonNull LinearLayout layoutCategory, @NonNull LinearLayout layoutInfo, @NonNull BTextView text1, @NonNull BTextView text3, @NonNull BTextView text4, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.estFare = estFare;
    this.estFarePerKm = estFarePerKm;
    this.estFarePerMin = estFarePerMin;
    this.icon = icon;
    this.layoutCategory = layoutCategory;
    this.layoutInfo = layoutInfo;
    this.text1 = text1;
    this.text3 = text3;
    this.text4 = text4;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment false keeps root pointing at the item layout itself, which bind
    // needs for its LinearLayout cast. Attaching afterwards through addView requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fare_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the descendants of rootView but not rootView itself, so layoutCategory
    // and layoutInfo may sit at any depth. id is set before each lookup so that a break carries
    // the failing id. For example, with icon absent, bind stops after three successful lookups and
    // reports the icon resource.
    missingId: {
      id = R.id.est_fare;
      BTextView estFare = ViewBindings.findChildViewById(rootView, id);
      if (estFare == null) {
        break missingId;
      }

      id = R.id.est_fare_per_km;
      BTextView estFarePerKm = ViewBindings.findChildViewById(rootView, id);
      if (estFarePerKm == null) {
        break missingId;
      }

      id = R.id.est_fare_per_min;
      BTextView estFarePerMin = ViewBindings.findChildViewById(rootView, id);
      if (estFarePerMin == null) {
        break missingId;
      }

      id = R.id.icon;
      // The element under the icon id must be a SimpleDraweeView or one of its subclasses, or the
      // assignment throws ClassCastException.
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutCategory;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.text1;
      BTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text3;
      BTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      BTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All ten views were found by this point. The root cast throws if the layout's root is not a
      // LinearLayout.
      return new FareInfoItemBinding((LinearLayout) rootView, estFare, estFarePerKm, estFarePerMin, icon, layoutCategory, layoutInfo, text1, text3, text4, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
