/*
 * Holds typed references to one car category list item: two spacer views at the start and end, an
 * info icon, a SimpleDraweeView for the category icon, a fare ConstraintLayout, an inner
 * LinearLayout, price and promo texts in FontFitTextView, and the category name. inflate builds
 * the layout and passes its root to bind. bind looks up all nine children in a fixed order and
 * throws with the name of the first one missing. The instance keeps these references for the life
 * of the row view.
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

public final class ListItemCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View, so any view type carrying this ID passes the lookup; the same holds for startGap.
   */
  @NonNull
  public final View endGap;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final SimpleDraweeView ivCarCategoryIcon1;

  @NonNull
  public final ConstraintLayout layoutFare;

  /**
   * Found by lookup rather than taken from the root, so it is a separate LinearLayout below the
   * root, not getRoot() itself.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final View startGap;

  @NonNull
  public final FontFitTextView tvCarCategoryPrice;

  @NonNull
  public final FontFitTextView tvCarCategoryPromo;

  @NonNull
  public final TextView tvCategoryName;

  private ListItemCategoriesBinding(@NonNull LinearLayout rootView, @NonNull View endGap,
      @NonNull ImageView infoImg, @NonNull SimpleDraweeView ivCarCategoryIcon1,
      @NonNull ConstraintLayout layoutFare, @NonNull LinearLayout parentLayout,
      @NonNull View startGap, @NonNull FontFitTextView tvCarCategoryPrice,
      @NonNull FontFitTextView tvCarCategoryPromo, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.endGap = endGap;
    this.infoImg = infoImg;
    this.ivCarCategoryIcon1 = ivCarCategoryIcon1;
    this.layoutFare = layoutFare;
    this.parentLayout = parentLayout;
    this.startGap = startGap;
    this.tvCarCategoryPrice = tvCarCategoryPrice;
    this.tvCarCategoryPromo = tvCarCategoryPromo;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the item has no container layout params until it is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item's own root comes back; when attachToParent is true it
    // is added by hand, and parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order and stop at the first miss, so id names exactly one view; for
    // example, a layout lacking both layoutFare and tv_car_category_price is reported for
    // layoutFare only.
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

      // findChildViewById does not match rootView itself, so this ID must sit on a view below the
      // root for binding to succeed.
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

      id = R.id.tv_car_category_price;
      FontFitTextView tvCarCategoryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryPrice == null) {
        break missingId;
      }

      id = R.id.tv_car_category_promo;
      FontFitTextView tvCarCategoryPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryPromo == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast throws ClassCastException otherwise, even after
      // all nine lookups succeeded.
      return new ListItemCategoriesBinding((LinearLayout) rootView, endGap, infoImg,
          ivCarCategoryIcon1, layoutFare, parentLayout, startGap, tvCarCategoryPrice,
          tvCarCategoryPromo, tvCategoryName);
    }
    // Reached only after a break: the failed id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
