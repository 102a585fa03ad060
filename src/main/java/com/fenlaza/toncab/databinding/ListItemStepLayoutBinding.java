/*
 * Binds the list_item_step_layout layout, whose root is a LinearLayout. Inside it are ten required
 * views for a step header: a number inside a circle container, a done icon, title and subtitle
 * text in their own container, a line and two spacing views. inflate builds the tree and delegates
 * to bind. bind finds each view by ID and returns a binding only when all ten are present. Several
 * layout IDs are snake_case while the fields are camelCase, so a field and its ID do not always
 * share a spelling.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ListItemStepLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View spacing1;

  @NonNull
  public final View spacing2;

  @NonNull
  public final ImageView stepDoneIcon;

  @NonNull
  public final LinearLayout stepHeader;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final FrameLayout stepNumberCircle;

  @NonNull
  public final BTextView stepSubtitle;

  @NonNull
  public final BTextView stepTitle;

  @NonNull
  public final LinearLayout titleSubtitleContainer;

  /**
   * Receives views already checked non-null by bind; the constructor is private, so bind is the
   * only way to build a binding.
   */
  private ListItemStepLayoutBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View spacing1, @NonNull View spacing2, @NonNull ImageView stepDoneIcon,
      @NonNull LinearLayout stepHeader, @NonNull TextView stepNumber,
      @NonNull FrameLayout stepNumberCircle, @NonNull BTextView stepSubtitle,
      @NonNull BTextView stepTitle, @NonNull LinearLayout titleSubtitleContainer) {
    this.rootView = rootView;
    this.line1 = line1;
    this.spacing1 = spacing1;
    this.spacing2 = spacing2;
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
  public static ListItemStepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not applied as LayoutParams
    // of any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is needed at inflation time for LayoutParams even when attachToParent is false;
    // attaching is done only by the addView call below.
    View root = inflater.inflate(R.layout.list_item_step_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStepLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in the order line1, spacing1, spacing2, step_done_icon, step_header,
    // step_number, step_number_circle, step_subtitle, step_title, title_subtitle_container, and
    // the first miss ends the block. For example, if step_number and step_title are both absent,
    // id is left at R.id.step_number and only that name is reported.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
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

      // The snake_case ID step_done_icon fills the camelCase field stepDoneIcon; the other
      // snake_case IDs below map the same way.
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

      // All ten children were found at this point. The cast still requires the root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ListItemStepLayoutBinding((LinearLayout) rootView, line1, spacing1, spacing2,
          stepDoneIcon, stepHeader, stepNumber, stepNumberCircle, stepSubtitle, stepTitle,
          titleSubtitleContainer);
    }
    // id holds the ID of the lookup that failed, and its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
