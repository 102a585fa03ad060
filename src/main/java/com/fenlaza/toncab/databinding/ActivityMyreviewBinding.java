/*
 * Binds the activity_myreview layout to typed fields: a LinearLayout root holding a TabLayout, a
 * ViewPager2, a BTextView, an ImageView and a LinearLayout. inflate builds the tree and passes its
 * root to bind, which finds each child by id in turn. bind either returns a filled instance or
 * throws naming the first absent id. The binding holds nothing beyond these references into the
 * live view tree.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

/** This class is intended to be used with a corresponding layout resource, {@code R.layout.activity_myreview}. */
public final class ActivityMyreviewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; a different top-level element
   * in the layout fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final BTextView tvYourRidesHeader;

  /**
   * viewpager and tabs are only held side by side here; linking pages to tabs is up to the code
   * that uses this binding.
   */
  @NonNull
  public final ViewPager2 viewpager;

  private ActivityMyreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInternetError1, @NonNull ImageView recancel,
      @NonNull TabLayout tabs, @NonNull BTextView tvYourRidesHeader,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.layoutInternetError1 = layoutInternetError1;
    this.recancel = recancel;
    this.tabs = tabs;
    this.tvYourRidesHeader = tvYourRidesHeader;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so inflate returns the layout root
    // itself. Attachment, when requested, goes through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_myreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // id always holds the id just tried. If layoutInternetError1 and recancel are found but tabs
      // is not, the error message names tabs.
      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvYourRidesHeader;
      BTextView tvYourRidesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvYourRidesHeader == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Runs only after all five lookups returned non-null views of the declared types.
      return new ActivityMyreviewBinding((LinearLayout) rootView, layoutInternetError1, recancel,
          tabs, tvYourRidesHeader, viewpager);
    }
    // Maps the int id to its package:type/entry name so the message names the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
