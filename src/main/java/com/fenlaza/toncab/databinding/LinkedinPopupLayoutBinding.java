/*
 * Holds a typed reference to a single WebView inside a LinearLayout root. inflate builds the
 * LinkedIn popup layout and passes its root to bind, which fails with the missing ID's name if the
 * WebView is not found.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;

public final class LinkedinPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView linkedInWebView;

  private LinkedinPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WebView linkedInWebView) {
    this.rootView = rootView;
    this.linkedInWebView = linkedInWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedinPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedinPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the LinearLayout itself comes back; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.linkedin_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedinPopupLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one ID is required, so a failure here always names linkedInWebView.
    missingId: {
      id = R.id.linkedInWebView;
      WebView linkedInWebView = ViewBindings.findChildViewById(rootView, id);
      if (linkedInWebView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new LinkedinPopupLayoutBinding((LinearLayout) rootView, linkedInWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
