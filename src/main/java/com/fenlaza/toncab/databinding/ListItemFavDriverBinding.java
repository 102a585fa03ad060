/*
 * Binds the list_item_fav_driver layout's six required children to typed fields. They are a remove
 * button, a profile image, a selection mark, a rating bar and two text views. inflate builds the
 * tree and passes its root to bind. bind finds each child by ID in a fixed order and builds the
 * binding only when all six are found. The root must be a ConstraintLayout, because bind casts it
 * before calling the constructor.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ListItemFavDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BTextView btnRemove;

  @NonNull
  public final SimpleDraweeView ivProfile;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RatingBar ratingBar1;

  @NonNull
  public final BTextView tvCategory;

  @NonNull
  public final BTextView tvName;

  private ListItemFavDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull BTextView btnRemove, @NonNull SimpleDraweeView ivProfile,
      @NonNull ImageView ivSelected, @NonNull RatingBar ratingBar1, @NonNull BTextView tvCategory,
      @NonNull BTextView tvName) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivProfile = ivProfile;
    this.ivSelected = ivSelected;
    this.ratingBar1 = ratingBar1;
    this.tvCategory = tvCategory;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent-appropriate
    // LayoutParams; the optional addView afterwards is the only place the row joins the parent.
    View root = inflater.inflate(R.layout.list_item_fav_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavDriverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnRemove, ivProfile, ivSelected, ratingBar1, tvCategory, tvName,
    // and the first one that is missing stops the rest. If both ivSelected and tvName are absent,
    // only ivSelected is reported.
    missingId: {
      id = R.id.btnRemove;
      BTextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      SimpleDraweeView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      BTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvName;
      BTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; a root that is not a ConstraintLayout fails
      // here with a ClassCastException rather than the missing-view message.
      return new ListItemFavDriverBinding((ConstraintLayout) rootView, btnRemove, ivProfile,
          ivSelected, ratingBar1, tvCategory, tvName);
    }
    // id still holds the ID of the lookup that broke out, so the message names exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
