/*
 * Holds typed references to the views of the activity_passengers layout, whose root is a
 * RelativeLayout. inflate builds the layout and passes its root to bind, and bind can also be
 * called on an existing view tree. bind finds nine child views by id in declaration order. It then
 * either builds the binding with all of them or throws a NullPointerException naming the first
 * missing one.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivityPassengersBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a RelativeLayout. headerLayout is a different view,
   * found through its own id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addMembers;

  @NonNull
  public final BButton btnContinue;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final RecyclerView rvPassengers;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BTextView tvSeatCapacity;

  /**
   * Only bind calls this. Two parameters are RelativeLayout and two are BTextView, so the argument
   * order here and in bind must agree, or the fields would hold the wrong views without any
   * compile error.
   */
  private ActivityPassengersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addMembers,
      @NonNull BButton btnContinue, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout layoutInternetError1, @NonNull ImageButton recancel,
      @NonNull RecyclerView rvPassengers, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull BTextView textView14, @NonNull BTextView tvSeatCapacity) {
    this.rootView = rootView;
    this.addMembers = addMembers;
    this.btnContinue = btnContinue;
    this.headerLayout = headerLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.recancel = recancel;
    this.rvPassengers = rvPassengers;
    this.srlRefresh = srlRefresh;
    this.textView14 = textView14;
    this.tvSeatCapacity = tvSeatCapacity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassengersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params here. Attaching is done separately, so
    // inflate returns the inflated RelativeLayout itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_passengers, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassengersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the view that was not found.
      id = R.id.addMembers;
      ImageView addMembers = ViewBindings.findChildViewById(rootView, id);
      if (addMembers == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      BButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.rvPassengers;
      RecyclerView rvPassengers = ViewBindings.findChildViewById(rootView, id);
      if (rvPassengers == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvSeatCapacity;
      BTextView tvSeatCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatCapacity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new ActivityPassengersBinding((RelativeLayout) rootView, addMembers, btnContinue,
          headerLayout, layoutInternetError1, recancel, rvPassengers, srlRefresh, textView14,
          tvSeatCapacity);
    }
    // For example, if no view carries the srlRefresh id, the message ends with
    // com.fenlaza.toncab:id/srlRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
