/*
 * Gives typed access to the views of the layout_dervice_details layout: a trip id label, a seats
 * label inside layoutSeats, and a service name label. inflate creates the tree and passes its root
 * to bind. bind resolves the four children in order and throws on the first one absent.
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

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class LayoutDerviceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSeats;

  @NonNull
  public final BTextView tvMTripId;

  @NonNull
  public final BTextView tvSeats;

  @NonNull
  public final BTextView tvTripHistoryServiceName;

  /**
   * Reachable only from bind, so all four fields hold views that were found; none is ever null.
   */
  private LayoutDerviceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSeats, @NonNull BTextView tvMTripId, @NonNull BTextView tvSeats,
      @NonNull BTextView tvTripHistoryServiceName) {
    this.rootView = rootView;
    this.layoutSeats = layoutSeats;
    this.tvMTripId = tvMTripId;
    this.tvSeats = tvSeats;
    this.tvTripHistoryServiceName = tvTripHistoryServiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDerviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDerviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so addView below does the attach. A true
    // attachToParent with a null parent makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_dervice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDerviceDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // layoutSeats is checked first; if it and tvSeats are both absent, the message names
      // layoutSeats.
      id = R.id.layoutSeats;
      LinearLayout layoutSeats = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeats == null) {
        break missingId;
      }

      id = R.id.tvMTripId;
      BTextView tvMTripId = ViewBindings.findChildViewById(rootView, id);
      if (tvMTripId == null) {
        break missingId;
      }

      id = R.id.tvSeats;
      BTextView tvSeats = ViewBindings.findChildViewById(rootView, id);
      if (tvSeats == null) {
        break missingId;
      }

      id = R.id.tvTripHistoryServiceName;
      BTextView tvTripHistoryServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvTripHistoryServiceName == null) {
        break missingId;
      }

      return new LayoutDerviceDetailsBinding((LinearLayout) rootView, layoutSeats, tvMTripId,
          tvSeats, tvTripHistoryServiceName);
    }
    // Runs only after a break. id holds the failed lookup, and getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
