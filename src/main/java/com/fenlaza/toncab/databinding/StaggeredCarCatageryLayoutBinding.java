/*
 * Binds the staggered_car_catagery_layout tree, a ConstraintLayout root holding category details,
 * a fare area with regular and promo fare texts, a SimpleDraweeView icon, an info icon, a seats
 * row and texts for category name, nearest driver and seats. Both inflate overloads end in bind,
 * which resolves ten children by ID in a fixed order and aborts on the first one missing. The root
 * fills two fields, rootView and parentLayout, so both refer to one view.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlaza.toncab.R;

public final class StaggeredCarCatageryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout categoryDetails;

  @NonNull
  public final ConstraintLayout fareLayout;

  @NonNull
  public final TextView fareView;

  @NonNull
  public final TextView fareViewPromo;

  /**
   * The layout must declare a SimpleDraweeView at this ID; any other class makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivCarCategoryIcon1;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout layoutSeats;

  /**
   * Same object that getRoot returns; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView tvCarCategoryName;

  @NonNull
  public final TextView tvNearestDriver;

  @NonNull
  public final TextView tvSeats;

  private StaggeredCarCatageryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout categoryDetails, @NonNull ConstraintLayout fareLayout,
      @NonNull TextView fareView, @NonNull TextView fareViewPromo,
      @NonNull SimpleDraweeView ivCarCategoryIcon1, @NonNull ImageView ivInfo,
      @NonNull LinearLayout layoutSeats, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView tvCarCategoryName, @NonNull TextView tvNearestDriver,
      @NonNull TextView tvSeats) {
    this.rootView = rootView;
    this.categoryDetails = categoryDetails;
    this.fareLayout = fareLayout;
    this.fareView = fareView;
    this.fareViewPromo = fareViewPromo;
    this.ivCarCategoryIcon1 = ivCarCategoryIcon1;
    this.ivInfo = ivInfo;
    this.layoutSeats = layoutSeats;
    this.parentLayout = parentLayout;
    this.tvCarCategoryName = tvCarCategoryName;
    this.tvNearestDriver = tvNearestDriver;
    this.tvSeats = tvSeats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaggeredCarCatageryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not resolved against a container, and the
    // item stays detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaggeredCarCatageryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by addView rather than through the inflater keeps the inflated root as the
    // returned view; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.staggered_car_catagery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaggeredCarCatageryLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.categoryDetails;
      // findChildViewById searches the root's children only; if rootView is not a ViewGroup it
      // returns null and this first ID is the one reported.
      ConstraintLayout categoryDetails = ViewBindings.findChildViewById(rootView, id);
      if (categoryDetails == null) {
        break missingId;
      }

      id = R.id.fareLayout;
      ConstraintLayout fareLayout = ViewBindings.findChildViewById(rootView, id);
      if (fareLayout == null) {
        break missingId;
      }

      id = R.id.fare_view;
      TextView fareView = ViewBindings.findChildViewById(rootView, id);
      if (fareView == null) {
        break missingId;
      }

      id = R.id.fare_view_promo;
      TextView fareViewPromo = ViewBindings.findChildViewById(rootView, id);
      if (fareViewPromo == null) {
        break missingId;
      }

      id = R.id.iv_car_category_icon1;
      SimpleDraweeView ivCarCategoryIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCarCategoryIcon1 == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.layoutSeats;
      LinearLayout layoutSeats = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeats == null) {
        break missingId;
      }

      // The root is not among its own children, so a child search would never find it; its ID is
      // skipped, and the cast here fails first if the root is not a ConstraintLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // Lookups resume after the root assignment, so a missing tv_car_category_name is reported
      // only when all seven earlier children were present.
      id = R.id.tv_car_category_name;
      TextView tvCarCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryName == null) {
        break missingId;
      }

      id = R.id.tvNearestDriver;
      TextView tvNearestDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvNearestDriver == null) {
        break missingId;
      }

      id = R.id.tvSeats;
      TextView tvSeats = ViewBindings.findChildViewById(rootView, id);
      if (tvSeats == null) {
        break missingId;
      }

      // rootView and parentLayout receive the same view.
      return new StaggeredCarCatageryLayoutBinding((ConstraintLayout) rootView, categoryDetails,
          fareLayout, fareView, fareViewPromo, ivCarCategoryIcon1, ivInfo, layoutSeats,
          parentLayout, tvCarCategoryName, tvNearestDriver, tvSeats);
    }
    // Builds a message such as "Missing required view with ID:
    // com.fenlaza.toncab:id/fare_view_promo" from the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
