/*
 * Wraps the activity_profile layout, whose root is a FrameLayout, as a ViewBinding that exposes
 * just that root. inflate creates the tree and hands it to bind. bind is the only path to the
 * private constructor.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlaza.toncab.R;

/** Views of activity_profile; bind throws when one is missing. */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityProfileBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to derive the root's layout params, because attachToRoot is
    // false. Adding the view to parent is done explicitly afterwards.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a FrameLayout; nothing else
    // is checked.
    return new ActivityProfileBinding((FrameLayout) rootView);
  }
}
