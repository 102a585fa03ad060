/*
 * Binds the item_custom_auto_location_adapter layout, a RelativeLayout holding a linear container
 * and a location name text view. The inflate overloads build the view and pass it to bind. bind
 * finds both children by ID and throws if either is missing.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;

public final class ItemCustomAutoLocationAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutSearch1;

  @NonNull
  public final TextView tvLocationName;

  /**
   * Private, so the only instances come from bind with both children already resolved.
   */
  private ItemCustomAutoLocationAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutSearch1, @NonNull TextView tvLocationName) {
    this.rootView = rootView;
    this.layoutSearch1 = layoutSearch1;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomAutoLocationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomAutoLocationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. Passing attachToParent as true adds the
    // root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_auto_location_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomAutoLocationAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // layout_search1 is looked up first, so if both children are absent the error names
    // layout_search1, not tv_locationName.
    missingId: {
      id = R.id.layout_search1;
      LinearLayout layoutSearch1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch1 == null) {
        break missingId;
      }

      id = R.id.tv_locationName;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails with ClassCastException at this cast.
      return new ItemCustomAutoLocationAdapterBinding((RelativeLayout) rootView, layoutSearch1,
          tvLocationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
