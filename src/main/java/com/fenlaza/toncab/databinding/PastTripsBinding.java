/*
 * Binds the past_trips layout, with a RelativeLayout root, to typed fields: a custom XListView, a
 * cancel ImageButton, an inner RelativeLayout, a BTextView and a text view for the empty state.
 * The inflate overloads create the root and hand it to bind. bind finds the five children in a
 * fixed order and either returns a complete instance or throws with the resource name of the first
 * missing view.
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

public final class PastTripsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The cast in bind accepts only an XListView or a subclass; a view of another type under this id
   * throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final XListView listhistory;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Typed as the custom BTextView, so the view in the layout under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final BTextView textView14;

  @NonNull
  public final TextView tvNoItems;

  private PastTripsBinding(@NonNull RelativeLayout rootView, @NonNull XListView listhistory,
      @NonNull ImageButton recancel, @NonNull RelativeLayout rlTop, @NonNull BTextView textView14,
      @NonNull TextView tvNoItems) {
    this.rootView = rootView;
    this.listhistory = listhistory;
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

  @NonNull
  public static PastTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the result is a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PastTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives the root its layout params without attaching it; attaching is left
    // to the check below. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.past_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastTripsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // The five lookups run in order and stop at the first null. For example, if listhistory and
    // recancel exist but rl_top does not, id is R.id.rl_top, and neither textView14 nor
    // tv_no_items is looked up.
    missingId: {
      id = R.id.listhistory;
      XListView listhistory = (XListView) ViewBindings.findChildViewById(rootView, id);
      if (listhistory == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      // Found by lookup under the root, so rlTop is a separate view from rootView even though both
      // are RelativeLayouts.
      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = (BTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tv_no_items;
      TextView tvNoItems = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoItems == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; the child checks have all
      // passed by this point.
      return new PastTripsBinding((RelativeLayout) rootView, listhistory, recancel, rlTop,
          textView14, tvNoItems);
    }
    // The resource name of the failed id, such as package:id/tv_no_items, makes up the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
