/*
 * Wraps the views of the test_layout resource, rooted at a CoordinatorLayout, in one object with a
 * typed, non-null field for each required child. Both inflate methods inflate that resource and
 * pass its root to bind, and callers may also call bind on a view tree they already hold. bind
 * looks up every child by id in a fixed order. It then either builds the object through the
 * private constructor or throws a NullPointerException naming the first id it could not find. The
 * search header is kept as a nested MainScreenSearchHeaderBinding rather than as a raw view, so
 * its own children are reached through that object.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;

/**
 * A view binding class for the layout resource R.layout.test_layout.
 */
public final class TestLayoutBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to CoordinatorLayout; getRoot returns this object
   * unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox cbShareRide;

  @NonNull
  public final ImageView drawicon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView imgMyLocation;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout layoutLocationRideShareButtons;

  /**
   * Declared as plain View, so bind accepts any view type under this id;
   * layoutRideButtonsPlaceHolder below works the same way.
   */
  @NonNull
  public final View layoutPayMethodPlaceHolder;

  @NonNull
  public final View layoutRideButtonsPlaceHolder;

  @NonNull
  public final LinearLayout layoutRideSharing;

  @NonNull
  public final LinearLayout llCenterLayout;

  @NonNull
  public final LinearLayout llTapLayout;

  /**
   * Built by MainScreenSearchHeaderBinding.bind from the view found under msa_search_layout, so
   * this field holds a binding object and not the view itself.
   */
  @NonNull
  public final MainScreenSearchHeaderBinding msaSearchLayout;

  @NonNull
  public final MaterialTextView textView4;

  @NonNull
  public final TextView tvCenterText;

  @NonNull
  public final TextView tvTaphereText;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each final field
   * starts and stays non-null.
   */
  private TestLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull CheckBox cbShareRide,
      @NonNull ImageView drawicon, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView imgMyLocation, @NonNull LinearLayout layoutInternetError1,
      @NonNull LinearLayout layoutLocationRideShareButtons,
      @NonNull View layoutPayMethodPlaceHolder, @NonNull View layoutRideButtonsPlaceHolder,
      @NonNull LinearLayout layoutRideSharing, @NonNull LinearLayout llCenterLayout,
      @NonNull LinearLayout llTapLayout, @NonNull MainScreenSearchHeaderBinding msaSearchLayout,
      @NonNull MaterialTextView textView4, @NonNull TextView tvCenterText,
      @NonNull TextView tvTaphereText) {
    this.rootView = rootView;
    this.cbShareRide = cbShareRide;
    this.drawicon = drawicon;
    this.headerLayout = headerLayout;
    this.imgMyLocation = imgMyLocation;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutLocationRideShareButtons = layoutLocationRideShareButtons;
    this.layoutPayMethodPlaceHolder = layoutPayMethodPlaceHolder;
    this.layoutRideButtonsPlaceHolder = layoutRideButtonsPlaceHolder;
    this.layoutRideSharing = layoutRideSharing;
    this.llCenterLayout = llCenterLayout;
    this.llTapLayout = llTapLayout;
    this.msaSearchLayout = msaSearchLayout;
    this.textView4 = textView4;
    this.tvCenterText = tvCenterText;
    this.tvTaphereText = tvTaphereText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the returned root gets
   * no layout params from a parent until the caller adds it somewhere.
   */
  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, which is
    // what bind needs; parent still supplies layout params. When attachToParent is true, parent
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the CoordinatorLayout root of test_layout: a missing child id throws
   * NullPointerException, and a root of another type makes the final cast throw
   * ClassCastException.
   */
  @NonNull
  public static TestLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return, with id still
    // holding the id just tried. For example, if cbShareRide is found but drawicon is not, control
    // leaves at the drawicon check and the message names drawicon. Later views are never searched,
    // so only the first missing view in this order is reported.
    missingId: {
      id = R.id.cbShareRide;
      CheckBox cbShareRide = ViewBindings.findChildViewById(rootView, id);
      if (cbShareRide == null) {
        break missingId;
      }

      id = R.id.drawicon;
      ImageView drawicon = ViewBindings.findChildViewById(rootView, id);
      if (drawicon == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgMyLocation;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutLocationRideShareButtons;
      LinearLayout layoutLocationRideShareButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationRideShareButtons == null) {
        break missingId;
      }

      id = R.id.layoutPayMethodPlaceHolder;
      View layoutPayMethodPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayMethodPlaceHolder == null) {
        break missingId;
      }

      id = R.id.layoutRideButtonsPlaceHolder;
      View layoutRideButtonsPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutRideButtonsPlaceHolder == null) {
        break missingId;
      }

      id = R.id.layoutRideSharing;
      LinearLayout layoutRideSharing = ViewBindings.findChildViewById(rootView, id);
      if (layoutRideSharing == null) {
        break missingId;
      }

      id = R.id.ll_center_layout;
      LinearLayout llCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCenterLayout == null) {
        break missingId;
      }

      id = R.id.ll_tap_layout;
      LinearLayout llTapLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTapLayout == null) {
        break missingId;
      }

      id = R.id.msa_search_layout;
      // Looked up as a plain View and only then wrapped; if it is absent, id still holds
      // msa_search_layout and the error names that id.
      View msaSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (msaSearchLayout == null) {
        break missingId;
      }
      // This wrapping runs before the remaining lookups, so it happens even when a later view such
      // as textView4 turns out to be missing.
      MainScreenSearchHeaderBinding msaSearchLayoutBinding = MainScreenSearchHeaderBinding.bind(msaSearchLayout);

      id = R.id.textView4;
      MaterialTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_center_text;
      TextView tvCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterText == null) {
        break missingId;
      }

      id = R.id.tv_taphere_text;
      TextView tvTaphereText = ViewBindings.findChildViewById(rootView, id);
      if (tvTaphereText == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new TestLayoutBinding((CoordinatorLayout) rootView, cbShareRide, drawicon,
          headerLayout, imgMyLocation, layoutInternetError1, layoutLocationRideShareButtons,
          layoutPayMethodPlaceHolder, layoutRideButtonsPlaceHolder, layoutRideSharing,
          llCenterLayout, llTapLayout, msaSearchLayoutBinding, textView4, tvCenterText,
          tvTaphereText);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message. Because id was left at the failing lookup, it names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
