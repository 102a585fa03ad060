/*
 * Gives typed access to the views of the layout_internet_error layout: an app version label inside
 * layoutBuildVersion, plus layoutInternetError with its MaterialTextView message. inflate creates
 * the tree and passes its root to bind. bind looks up the four children in order and throws on the
 * first absent one, so a returned instance has all fields non-null.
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

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class LayoutInternetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BTextView appVersion;

  @NonNull
  public final LinearLayout layoutBuildVersion;

  @NonNull
  public final LinearLayout layoutInternetError;

  @NonNull
  public final MaterialTextView tvInternetError;

  private LayoutInternetErrorBinding(@NonNull LinearLayout rootView, @NonNull BTextView appVersion,
      @NonNull LinearLayout layoutBuildVersion, @NonNull LinearLayout layoutInternetError,
      @NonNull MaterialTextView tvInternetError) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.layoutBuildVersion = layoutBuildVersion;
    this.layoutInternetError = layoutInternetError;
    this.tvInternetError = tvInternetError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInternetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and without container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInternetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the attach happens only in the addView below. A true
    // attachToParent with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.layout_internet_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInternetErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups stop at the first failure, and id keeps that failing value for the message.
      id = R.id.appVersion;
      BTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.layoutBuildVersion;
      LinearLayout layoutBuildVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuildVersion == null) {
        break missingId;
      }

      id = R.id.layoutInternetError;
      LinearLayout layoutInternetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError == null) {
        break missingId;
      }

      id = R.id.tv_internet_error;
      MaterialTextView tvInternetError = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetError == null) {
        break missingId;
      }

      // Requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new LayoutInternetErrorBinding((LinearLayout) rootView, appVersion, layoutBuildVersion,
          layoutInternetError, tvInternetError);
    }
    // getResourceName turns the failed id, such as R.id.tv_internet_error, into a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
