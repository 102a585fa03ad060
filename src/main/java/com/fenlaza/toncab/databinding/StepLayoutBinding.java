/*
 * Binds the step_layout tree, a LinearLayout root, to sixteen typed fields: several LinearLayout
 * and FrameLayout containers, four plain Views, two AppCompatButtons, an ImageView, a TextView and
 * two BTextViews. Both inflate overloads create the tree and end in bind, and bind also accepts a
 * root inflated elsewhere. bind resolves each child by ID in a fixed order and calls the private
 * constructor only after all sixteen succeed; the first absent ID is turned into a
 * NullPointerException.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class StepLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorContentButtonContainer;

  /**
   * Typed only as View, so any view class in the layout satisfies the lookup, and callers get just
   * View methods without casting.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View spacing1;

  @NonNull
  public final View spacing2;

  @NonNull
  public final AppCompatButton stepButton;

  @NonNull
  public final AppCompatButton stepCancelButton;

  /**
   * As a FrameLayout it is a ViewGroup, so child views can be added to it through addView.
   */
  @NonNull
  public final FrameLayout stepContent;

  @NonNull
  public final LinearLayout stepContentAndButton;

  @NonNull
  public final ImageView stepDoneIcon;

  @NonNull
  public final LinearLayout stepHeader;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final FrameLayout stepNumberCircle;

  /**
   * The layout must use the BTextView class at this ID; a plain TextView there makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BTextView stepSubtitle;

  @NonNull
  public final BTextView stepTitle;

  @NonNull
  public final LinearLayout titleSubtitleContainer;

  private StepLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorContentButtonContainer, @NonNull View line1, @NonNull View line2,
      @NonNull View spacing1, @NonNull View spacing2, @NonNull AppCompatButton stepButton,
      @NonNull AppCompatButton stepCancelButton, @NonNull FrameLayout stepContent,
      @NonNull LinearLayout stepContentAndButton, @NonNull ImageView stepDoneIcon,
      @NonNull LinearLayout stepHeader, @NonNull TextView stepNumber,
      @NonNull FrameLayout stepNumberCircle, @NonNull BTextView stepSubtitle,
      @NonNull BTextView stepTitle, @NonNull LinearLayout titleSubtitleContainer) {
    this.rootView = rootView;
    this.errorContentButtonContainer = errorContentButtonContainer;
    this.line1 = line1;
    this.line2 = line2;
    this.spacing1 = spacing1;
    this.spacing2 = spacing2;
    this.stepButton = stepButton;
    this.stepCancelButton = stepCancelButton;
    this.stepContent = stepContent;
    this.stepContentAndButton = stepContentAndButton;
    this.stepDoneIcon = stepDoneIcon;
    this.stepHeader = stepHeader;
    this.stepNumber = stepNumber;
    this.stepNumberCircle = stepNumberCircle;
    this.stepSubtitle = stepSubtitle;
    this.stepTitle = stepTitle;
    this.titleSubtitleContainer = titleSubtitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved against any container and
    // returns it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does so, keeping the returned root equal to
    // the inflated view, and it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.step_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.error_content_button_container;
      // findChildViewById searches only the root's children, so the root's own ID is never
      // required; a root that is not a ViewGroup makes this first lookup fail.
      LinearLayout errorContentButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContentButtonContainer == null) {
        break missingId;
      }

      id = R.id.line1;
      // Because the declared type is View, this lookup can fail only for a missing ID, never for a
      // class mismatch.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.spacing1;
      View spacing1 = ViewBindings.findChildViewById(rootView, id);
      if (spacing1 == null) {
        break missingId;
      }

      id = R.id.spacing2;
      View spacing2 = ViewBindings.findChildViewById(rootView, id);
      if (spacing2 == null) {
        break missingId;
      }

      id = R.id.step_button;
      // Class-specific lookups like this one throw ClassCastException at the assignment if the
      // layout declares a different widget, bypassing the missing-ID report.
      AppCompatButton stepButton = ViewBindings.findChildViewById(rootView, id);
      if (stepButton == null) {
        break missingId;
      }

      id = R.id.step_cancel_button;
      AppCompatButton stepCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (stepCancelButton == null) {
        break missingId;
      }

      id = R.id.step_content;
      FrameLayout stepContent = ViewBindings.findChildViewById(rootView, id);
      if (stepContent == null) {
        break missingId;
      }

      id = R.id.step_content_and_button;
      LinearLayout stepContentAndButton = ViewBindings.findChildViewById(rootView, id);
      if (stepContentAndButton == null) {
        break missingId;
      }

      id = R.id.step_done_icon;
      ImageView stepDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepDoneIcon == null) {
        break missingId;
      }

      id = R.id.step_header;
      LinearLayout stepHeader = ViewBindings.findChildViewById(rootView, id);
      if (stepHeader == null) {
        break missingId;
      }

      id = R.id.step_number;
      TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.step_number_circle;
      FrameLayout stepNumberCircle = ViewBindings.findChildViewById(rootView, id);
      if (stepNumberCircle == null) {
        break missingId;
      }

      id = R.id.step_subtitle;
      // Both BTextView lookups come after the header views, so an absent subtitle is reported only
      // when the fifteen IDs before it were found.
      BTextView stepSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stepSubtitle == null) {
        break missingId;
      }

      id = R.id.step_title;
      BTextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.title_subtitle_container;
      LinearLayout titleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleSubtitleContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all
      // children were found.
      return new StepLayoutBinding((LinearLayout) rootView, errorContentButtonContainer, line1,
          line2, spacing1, spacing2, stepButton, stepCancelButton, stepContent,
          stepContentAndButton, stepDoneIcon, stepHeader, stepNumber, stepNumberCircle,
          stepSubtitle, stepTitle, titleSubtitleContainer);
    }
    // The last ID assigned before the break names the failure, e.g. "Missing required view with
    // ID: com.fenlaza.toncab:id/step_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
