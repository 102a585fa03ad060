/*
 * Wraps the views of the upcoming_layout resource, rooted at a RelativeLayout, in one object with
 * typed, non-null fields, including an XListView and a BTextView from the app's own view classes.
 * The inflate methods inflate that resource and pass its root to bind. bind looks up each of the
 * five children by id in order and builds the object, or throws a NullPointerException naming the
 * first missing id.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.fenlaza.toncab.utils.custom.view.XListView;

/**
 * A view binding class for the layout resource R.layout.upcoming_layout.
 */
public final class UpcomingLayoutBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XListView listupcoming;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final TextView tvNoItems;

  /**
   * Called only from bind once every child was found, so all fields are non-null.
   */
  private UpcomingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull XListView listupcoming,
      @NonNull ImageButton recancel, @NonNull RelativeLayout rlTop,
      @NonNull BTextView textView14, @NonNull TextView tvNoItems) {
    this.rootView = rootView;
    this.listupcoming = listupcoming;
    this.recancel = recancel;
    this.rlTop = rlTop;
    this.textView14 = textView14;
    this.tvNoItems = tvNoItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static UpcomingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout root for bind. If attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.upcoming_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookup order is listupcoming, recancel, rl_top, textView14, tv_no_items. If both recancel
    // and tv_no_items are absent, only recancel is reported, because the break at its check ends
    // the search with id set to R.id.recancel.
    missingId: {
      id = R.id.listupcoming;
      XListView listupcoming = ViewBindings.findChildViewById(rootView, id);
      if (listupcoming == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tv_no_items;
      TextView tvNoItems = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItems == null) {
        break missingId;
      }

      // Casting after the lookups means a wrong root type is only noticed once every child is
      // present.
      return new UpcomingLayoutBinding((RelativeLayout) rootView, listupcoming, recancel, rlTop,
          textView14, tvNoItems);
    }
    // Converts the failing numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
