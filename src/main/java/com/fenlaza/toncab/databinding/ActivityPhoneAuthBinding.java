/*
 * Binds the activity_phone_auth layout: a LinearLayout root holding a ViewPager2 and a
 * LinearLayout with id layoutInternetError1. inflate builds the layout and passes it to bind. bind
 * finds both children by id and throws a NullPointerException naming the first one that is absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.fenlaza.toncab.R;

public final class ActivityPhoneAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ViewPager2 vpPager;

  private ActivityPhoneAuthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInternetError1, @NonNull ViewPager2 vpPager) {
    this.rootView = rootView;
    this.layoutInternetError1 = layoutInternetError1;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attachToParent false, so the addView branch below is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's own LinearLayout, which bind
    // needs. The parent, if any, is passed only for layout params.
    View root = inflater.inflate(R.layout.activity_phone_auth, parent, false);
    // A true flag with a null parent would fail at addView, so callers pass a parent whenever they
    // ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was not found.
      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.vpPager;
      ViewPager2 vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast throws ClassCastException if the view given to bind
      // is not a LinearLayout.
      return new ActivityPhoneAuthBinding((LinearLayout) rootView, layoutInternetError1, vpPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
