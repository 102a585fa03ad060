/*
 * Wraps the views of the vertical_car_catagery_layout resource, rooted at a ConstraintLayout, in
 * one object with a typed, non-null field per required child. The inflate methods inflate that
 * resource and pass its root to bind, which finds each child by id in a fixed order. It then
 * builds the object through the private constructor or throws a NullPointerException naming the
 * first id it could not find. parentLayout is not searched for: bind stores the root itself there,
 * so that field and getRoot refer to the same view.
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

/**
 * A view binding class for the layout resource R.layout.vertical_car_catagery_layout.
 */
public final class VerticalCarCatageryLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object to parentLayout as well.
   */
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

  @NonNull
  public final SimpleDraweeView ivCarCategoryIcon1;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout layoutSeats;

  /**
   * Holds the root view itself rather than a child found by id, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView tvCarCategoryName;

  @NonNull
  public final TextView tvNearestDriver;

  @NonNull
  public final TextView tvSeats;

  /**
   * bind passes one object as both rootView and parentLayout; every other argument comes from a
   * successful id lookup.
   */
  private VerticalCarCatageryLayoutBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Delegates with a null parent and no attaching, so the root has no parent layout params until
   * the caller adds it.
   */
  @NonNull
  public static VerticalCarCatageryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalCarCatageryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return this layout's root, which bind needs. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.vertical_car_catagery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every required id; a missing id throws
   * NullPointerException and a wrong root type throws ClassCastException.
   */
  @NonNull
  public static VerticalCarCatageryLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // If categoryDetails and fareLayout are found but fare_view is missing, id equals
    // R.id.fare_view when the break runs. The return is skipped and the message names fare_view;
    // the views after it are not searched.
    missingId: {
      id = R.id.categoryDetails;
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

      // The root is taken as parentLayout instead of being searched for among its children, and id
      // is not updated here. This step can therefore fail only by ClassCastException, never
      // through the missing-id path.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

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

      // rootView is cast again here, yielding the same object already stored in parentLayout.
      return new VerticalCarCatageryLayoutBinding((ConstraintLayout) rootView, categoryDetails,
          fareLayout, fareView, fareViewPromo, ivCarCategoryIcon1, ivInfo, layoutSeats,
          parentLayout, tvCarCategoryName, tvNearestDriver, tvSeats);
    }
    // id still holds the last id tried, so the resource name printed is that of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
