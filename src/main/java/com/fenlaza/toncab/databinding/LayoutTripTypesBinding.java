/*
 * Holds typed references to a card with three trip type texts: booking now, outstation and rental.
 * inflate builds the trip types layout and passes its root to bind. bind takes the card from the
 * root and looks up the three texts in order, throwing with the name of the first one it cannot
 * find.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;

public final class LayoutTripTypesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView: bind assigns the root to both fields, so layoutTypes always
   * equals getRoot().
   */
  @NonNull
  public final CardView layoutTypes;

  @NonNull
  public final TextView tvBookingNow;

  @NonNull
  public final TextView tvBookingOutstation;

  @NonNull
  public final TextView tvBookingRental;

  private LayoutTripTypesBinding(@NonNull CardView rootView, @NonNull CardView layoutTypes,
      @NonNull TextView tvBookingNow, @NonNull TextView tvBookingOutstation,
      @NonNull TextView tvBookingRental) {
    this.rootView = rootView;
    this.layoutTypes = layoutTypes;
    this.tvBookingNow = tvBookingNow;
    this.tvBookingOutstation = tvBookingOutstation;
    this.tvBookingRental = tvBookingRental;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the card itself is returned; addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_trip_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripTypesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is used as layoutTypes without a lookup, and the cast throws ClassCastException
      // if the root is not a CardView, before any ID is checked.
      CardView layoutTypes = (CardView) rootView;

      // Only these three IDs are searched, so id always names one of them when the block is left
      // by a break.
      id = R.id.tvBookingNow;
      TextView tvBookingNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingNow == null) {
        break missingId;
      }

      id = R.id.tvBookingOutstation;
      TextView tvBookingOutstation = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingOutstation == null) {
        break missingId;
      }

      id = R.id.tvBookingRental;
      TextView tvBookingRental = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingRental == null) {
        break missingId;
      }

      return new LayoutTripTypesBinding((CardView) rootView, layoutTypes, tvBookingNow,
          tvBookingOutstation, tvBookingRental);
    }
    // Builds the error text from whichever of the three IDs failed last, for example a name ending
    // in id/tvBookingRental.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
