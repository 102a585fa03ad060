/*
 * Binds the stop_location_view layout, a RelativeLayout root holding one ImageView, to a typed
 * field. Both inflate overloads create the tree and finish in bind, which also takes a root
 * inflated elsewhere and refuses to build the binding unless the image child is found.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;

public final class StopLocationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStop;

  private StopLocationViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStop) {
    this.rootView = rootView;
    this.ivStop = ivStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not resolved against a container, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the layout params; addView below does the attaching, so a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.stop_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopLocationViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ivStop;
      // The search covers only the root's children and returns null when rootView is not a
      // ViewGroup, which leads to the missing-view exception.
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new StopLocationViewBinding((RelativeLayout) rootView, ivStop);
    }
    // getResourceName turns the ID into "package:type/entry" form, giving "Missing required view
    // with ID: com.fenlaza.toncab:id/ivStop".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
