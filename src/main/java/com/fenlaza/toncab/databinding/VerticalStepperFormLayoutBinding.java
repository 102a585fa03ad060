/*
 * Wraps the views of the vertical_stepper_form_layout resource, rooted at a LinearLayout, in one
 * object with a typed, non-null field for each of its six required children. The inflate methods
 * inflate that resource and pass its root to bind, and bind may also be called directly on a tree
 * already inflated. bind finds the children by id in a fixed order. It then either builds the
 * object or throws a NullPointerException naming the first id not found.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;

/**
 * A view binding class for the layout resource R.layout.vertical_stepper_form_layout.
 */
public final class VerticalStepperFormLayoutBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomNavigation;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatImageButton downNext;

  @NonNull
  public final AppCompatImageButton downPrevious;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView stepsScroll;

  /**
   * Only bind calls this, after all six lookups returned non-null views.
   */
  private VerticalStepperFormLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomNavigation, @NonNull LinearLayout content,
      @NonNull AppCompatImageButton downNext, @NonNull AppCompatImageButton downPrevious,
      @NonNull ProgressBar progressBar, @NonNull ScrollView stepsScroll) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.content = content;
    this.downNext = downNext;
    this.downPrevious = downPrevious;
    this.progressBar = progressBar;
    this.stepsScroll = stepsScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller adds getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static VerticalStepperFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalStepperFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching makes inflate return the layout's own root for bind, while parent still
    // supplies layout params. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.vertical_stepper_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every required id; otherwise this throws
   * NullPointerException for a missing id or ClassCastException for a wrong root type.
   */
  @NonNull
  public static VerticalStepperFormLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookup order is bottom_navigation, content, down_next, down_previous, progress_bar,
    // steps_scroll. If down_next is the first one missing, the break leaves id at R.id.down_next
    // and the last three ids are not searched.
    missingId: {
      id = R.id.bottom_navigation;
      LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.down_next;
      AppCompatImageButton downNext = ViewBindings.findChildViewById(rootView, id);
      if (downNext == null) {
        break missingId;
      }

      id = R.id.down_previous;
      AppCompatImageButton downPrevious = ViewBindings.findChildViewById(rootView, id);
      if (downPrevious == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.steps_scroll;
      ScrollView stepsScroll = ViewBindings.findChildViewById(rootView, id);
      if (stepsScroll == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a missing child is reported before a
      // wrong root type.
      return new VerticalStepperFormLayoutBinding((LinearLayout) rootView, bottomNavigation,
          content, downNext, downPrevious, progressBar, stepsScroll);
    }
    // Turns the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
