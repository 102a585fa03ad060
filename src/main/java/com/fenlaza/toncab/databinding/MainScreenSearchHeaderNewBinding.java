/*
 * Binds the views of the main_screen_search_header_new layout to typed fields, so callers can
 * reach the two error rows and the three text views without looking them up again. Both inflate
 * overloads end in bind. bind finds each required view under the root in a fixed order and builds
 * the instance through the private constructor. A missing view stops the whole bind with an
 * exception, so no field is ever left null. All fields are final, so an instance keeps pointing at
 * the view tree it was bound to.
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

public final class MainScreenSearchHeaderNewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorNoGps;

  @NonNull
  public final LinearLayout errorNoInternet;

  @NonNull
  public final MaterialTextView toastText;

  @NonNull
  public final MaterialTextView tvCompleteProfile;

  @NonNull
  public final MaterialTextView tvNoInternetMsg;

  /**
   * Private so that instances come only from bind, after every view has been checked as non-null.
   */
  private MainScreenSearchHeaderNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorNoGps, @NonNull LinearLayout errorNoInternet,
      @NonNull MaterialTextView toastText, @NonNull MaterialTextView tvCompleteProfile,
      @NonNull MaterialTextView tvNoInternetMsg) {
    this.rootView = rootView;
    this.errorNoGps = errorNoGps;
    this.errorNoInternet = errorNoInternet;
    this.toastText = toastText;
    this.tvCompleteProfile = tvCompleteProfile;
    this.tvNoInternetMsg = tvNoInternetMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenSearchHeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated without layout params from any container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenSearchHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params for
    // the root. Attaching is done by hand below so that bind gets the inflated root; inflating
    // with attachment would return the parent instead. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.main_screen_search_header_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenSearchHeaderNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in this order, and id always holds the id being looked up. For example, if
    // error_no_gps and error_no_internet are found but toast_text is not, id is R.id.toast_text at
    // the break, and the message names that resource.
    missingId: {
      id = R.id.error_no_gps;
      LinearLayout errorNoGps = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorNoGps == null) {
        break missingId;
      }

      id = R.id.error_no_internet;
      LinearLayout errorNoInternet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorNoInternet == null) {
        break missingId;
      }

      id = R.id.toast_text;
      MaterialTextView toastText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      id = R.id.tvCompleteProfile;
      MaterialTextView tvCompleteProfile = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteProfile == null) {
        break missingId;
      }

      id = R.id.tvNoInternetMsg;
      MaterialTextView tvNoInternetMsg = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternetMsg == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child lookup has passed.
      return new MainScreenSearchHeaderNewBinding((LinearLayout) rootView, errorNoGps,
          errorNoInternet, toastText, tvCompleteProfile, tvNoInternetMsg);
    }
    // getResourceName returns the full name in the form package:id/entry, so the message shows a
    // readable name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
