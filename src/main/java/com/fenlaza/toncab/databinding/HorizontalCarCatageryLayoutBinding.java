/*
 * Gives typed access to the views of one horizontal car category layout. These are an icon shown
 * through a Fresco SimpleDraweeView, name text, price and promo text in the project's
 * FontFitTextView, an info image, a fare container, start and end spacer views and a selection
 * view. The inflate overloads build the tree and pass it to bind. bind requires all ten children
 * to be present under a ConstraintLayout root before it creates an instance.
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
import com.fenlaza.toncab.utils.custom.FontFitTextView;

public final class HorizontalCarCatageryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view type carrying this ID satisfies the lookup; the same
   * holds for startGap and vSelected.
   */
  @NonNull
  public final View endGap;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final SimpleDraweeView ivCarCategoryIcon1;

  @NonNull
  public final ConstraintLayout layoutFare;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final View startGap;

  @NonNull
  public final TextView tvCarCategoryName;

  @NonNull
  public final FontFitTextView tvCarCategoryPrice;

  @NonNull
  public final FontFitTextView tvCarCategoryPromo;

  @NonNull
  public final View vSelected;

  /**
   * Private; bind calls it only after all ten lookups return non-null views, so no field is ever
   * null.
   */
  private HorizontalCarCatageryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View endGap, @NonNull ImageView infoImg,
      @NonNull SimpleDraweeView ivCarCategoryIcon1, @NonNull ConstraintLayout layoutFare,
      @NonNull LinearLayout parentLayout, @NonNull View startGap,
      @NonNull TextView tvCarCategoryName, @NonNull FontFitTextView tvCarCategoryPrice,
      @NonNull FontFitTextView tvCarCategoryPromo, @NonNull View vSelected) {
    this.rootView = rootView;
    this.endGap = endGap;
    this.infoImg = infoImg;
    this.ivCarCategoryIcon1 = ivCarCategoryIcon1;
    this.layoutFare = layoutFare;
    this.parentLayout = parentLayout;
    this.startGap = startGap;
    this.tvCarCategoryName = tvCarCategoryName;
    this.tvCarCategoryPrice = tvCarCategoryPrice;
    this.tvCarCategoryPromo = tvCarCategoryPromo;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalCarCatageryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalCarCatageryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root correct layout parameters without attaching it.
    // Attachment happens only through the explicit addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.horizontal_car_catagery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalCarCatageryLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each search, it always names the view that was not found. For example, a
    // layout lacking tv_car_category_promo exits at that step, with every earlier lookup having
    // succeeded.
    missingId: {
      id = R.id.endGap;
      View endGap = ViewBindings.findChildViewById(rootView, id);
      if (endGap == null) {
        break missingId;
      }

      id = R.id.infoImg;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      // The layout ID uses underscores, iv_car_category_icon1, while the field is named
      // ivCarCategoryIcon1. Searches must use the R.id name as written in the layout.
      id = R.id.iv_car_category_icon1;
      SimpleDraweeView ivCarCategoryIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCarCategoryIcon1 == null) {
        break missingId;
      }

      id = R.id.layoutFare;
      ConstraintLayout layoutFare = ViewBindings.findChildViewById(rootView, id);
      if (layoutFare == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.startGap;
      View startGap = ViewBindings.findChildViewById(rootView, id);
      if (startGap == null) {
        break missingId;
      }

      id = R.id.tv_car_category_name;
      TextView tvCarCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_car_category_price;
      // The view under this ID must be a FontFitTextView or a subclass. A plain TextView there
      // fails with ClassCastException at this assignment instead of taking the missing-view path.
      FontFitTextView tvCarCategoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryPrice == null) {
        break missingId;
      }

      id = R.id.tv_car_category_promo;
      FontFitTextView tvCarCategoryPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryPromo == null) {
        break missingId;
      }

      id = R.id.vSelected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top-level element is a ConstraintLayout.
      // layoutFare is a separate ConstraintLayout found as a descendant, not the root.
      return new HorizontalCarCatageryLayoutBinding((ConstraintLayout) rootView, endGap, infoImg,
          ivCarCategoryIcon1, layoutFare, parentLayout, startGap, tvCarCategoryName,
          tvCarCategoryPrice, tvCarCategoryPromo, vSelected);
    }
    // getResourceName converts the failing ID into package:type/entry form. The exception message
    // therefore ends with, for example, id/vSelected when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
