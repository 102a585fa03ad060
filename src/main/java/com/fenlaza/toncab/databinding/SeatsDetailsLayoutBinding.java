/*
 * Binds the single ElegantNumberButton of the seats_details_layout layout, whose root must be a
 * LinearLayout. inflate inflates the layout unattached, adds it to the parent when asked, and
 * calls bind to look up the button.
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
import com.fenlaza.toncab.utils.custom.ElegantNumberButton;

public final class SeatsDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ElegantNumberButton enbSeats;

  private SeatsDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ElegantNumberButton enbSeats) {
    this.rootView = rootView;
    this.enbSeats = enbSeats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatsDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatsDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the next step so that root
    // stays the inflated view, and a null parent with attachToParent true throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.seats_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatsDetailsLayoutBinding bind(@NonNull View rootView) {
    // There is only one required view, so a failed lookup throws at once instead of breaking out
    // of a labeled block.
    int id = R.id.enbSeats;
    ElegantNumberButton enbSeats = ViewBindings.findChildViewById(rootView, id);
    if (enbSeats == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws a ClassCastException if the root view is not a LinearLayout, even though the button
    // was found.
    return new SeatsDetailsLayoutBinding((LinearLayout) rootView, enbSeats);
  }
}
