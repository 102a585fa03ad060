/*
 * Binds one car-category item layout: an image icon, a name TextView and a plain View used as a
 * selection marker. inflate creates the ConstraintLayout tree from its resource and hands the root
 * to bind. bind resolves the three children by id, and any missing one ends in a
 * NullPointerException naming it.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlaza.toncab.R;

public final class CustomCarCatageryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCarCategoryIcon1;

  @NonNull
  public final TextView tvCarCategoryName;

  /**
   * Typed as a plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View vSelected;

  private CustomCarCatageryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivCarCategoryIcon1, @NonNull TextView tvCarCategoryName,
      @NonNull View vSelected) {
    this.rootView = rootView;
    this.ivCarCategoryIcon1 = ivCarCategoryIcon1;
    this.tvCarCategoryName = tvCarCategoryName;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCarCatageryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true calls parent.addView directly, so it needs a non-null parent.
   */
  @NonNull
  public static CustomCarCatageryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_car_catagery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names are camelCase forms of the resource ids; for example, R.id.tv_car_category_name
   * becomes tvCarCategoryName, so renaming an id in the layout changes the Java name.
   */
  @NonNull
  public static CustomCarCatageryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      id = R.id.iv_car_category_icon1;
      SimpleDraweeView ivCarCategoryIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCarCategoryIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_car_category_name;
      TextView tvCarCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCategoryName == null) {
        break missingId;
      }

      id = R.id.vSelected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type fails here with ClassCastException after
      // all three children were found.
      return new CustomCarCatageryLayoutBinding((ConstraintLayout) rootView, ivCarCategoryIcon1,
          tvCarCategoryName, vSelected);
    }
    // If the icon and name are found but vSelected is not, id holds R.id.vSelected at this point
    // and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
