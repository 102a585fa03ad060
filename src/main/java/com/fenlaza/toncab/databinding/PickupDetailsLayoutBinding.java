/*
 * Binds the pickup_details_layout layout, a LinearLayout root with a single BEditText, to typed
 * fields. inflate builds the root and bind looks up the one child. If the child is missing, bind
 * throws with its resource name.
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
import com.fenlaza.toncab.utils.custom.BEditText;

public final class PickupDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom BEditText, so the view under R.id.etDetails must be that class or a
   * subclass for the cast in bind to pass.
   */
  @NonNull
  public final BEditText etDetails;

  private PickupDetailsLayoutBinding(@NonNull LinearLayout rootView, @NonNull BEditText etDetails) {
    this.rootView = rootView;
    this.etDetails = etDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, sets layout params without attaching; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pickup_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupDetailsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // With one lookup there is one failure case: id is R.id.etDetails whenever the break runs.
    missingId: {
      id = R.id.etDetails;
      BEditText etDetails = (BEditText) ViewBindings.findChildViewById(rootView, id);
      if (etDetails == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new PickupDetailsLayoutBinding((LinearLayout) rootView, etDetails);
    }
    // Gives the full resource name of etDetails for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
