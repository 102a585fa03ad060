/*
 * Keeps typed references to every view in the activity_app_appearance layout, so callers can use
 * fields instead of repeated ID lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds each required child by ID in a fixed order and passes them all,
 * with the root cast to ConstraintLayout, to the private constructor. An instance is only created
 * when every lookup succeeds. If any view is absent, bind throws instead of returning a partly
 * filled binding, so every public field is non-null once an instance exists.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.toggle.widget.LabeledSwitch;

/**
 * Immutable holder: all fields are final and set once in the constructor, and no method changes
 * them afterwards, so one instance stays tied to the single view tree it was bound to.
 */
public final class ActivityAppAppearanceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; this
   * is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fmImageView;

  @NonNull
  public final ImageView ivCloseImage;

  @NonNull
  public final ImageView ivFullGrid;

  @NonNull
  public final ImageView ivFullHorizontal;

  @NonNull
  public final ImageView ivFullImage;

  @NonNull
  public final ImageView ivFullVertical;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final ImageView ivHorizontal;

  @NonNull
  public final ImageView ivVertical;

  /**
   * The three ConstraintLayout sections for grid, horizontal and vertical pair up by suffix with
   * the iv, ivFull, rb and tv views of the same name, so code that handles one option usually
   * touches one field from each group.
   */
  @NonNull
  public final ConstraintLayout layoutGrid;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutHorizontal;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ConstraintLayout layoutVertical;

  /**
   * The rb views are ImageView rather than RadioButton, so no radio-group behaviour comes from the
   * layout type; any selection state among the three has to be set by the code that uses this
   * binding.
   */
  @NonNull
  public final ImageView rbGrid;

  @NonNull
  public final ImageView rbHorizontal;

  @NonNull
  public final ImageView rbVertical;

  @NonNull
  public final ImageView recancel;

  /**
   * LabeledSwitch is the app's own toggle widget, and bind casts the found view to it, so the
   * layout must declare this exact class or a subclass for these IDs.
   */
  @NonNull
  public final LabeledSwitch switchDaily;

  @NonNull
  public final LabeledSwitch switchOutstation;

  @NonNull
  public final LabeledSwitch switchRental;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView tvAppFeatures;

  @NonNull
  public final MaterialTextView tvAppHomeStyle;

  @NonNull
  public final MaterialTextView tvDaily;

  @NonNull
  public final MaterialTextView tvGrid;

  @NonNull
  public final MaterialTextView tvHorizontal;

  @NonNull
  public final MaterialTextView tvOutstation;

  @NonNull
  public final MaterialTextView tvRental;

  @NonNull
  public final MaterialTextView tvVertical;

  /**
   * Private so the only way to get an instance is through bind, which has already checked every
   * argument for null; parameters follow field declaration order, and adding a view means updating
   * this list, the assignments and the call in bind together.
   */
  private ActivityAppAppearanceBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull FrameLayout fmImageView, @NonNull ImageView ivCloseImage,
      @NonNull ImageView ivFullGrid, @NonNull ImageView ivFullHorizontal,
      @NonNull ImageView ivFullImage, @NonNull ImageView ivFullVertical, @NonNull ImageView ivGrid,
      @NonNull ImageView ivHorizontal, @NonNull ImageView ivVertical,
      @NonNull ConstraintLayout layoutGrid, @NonNull RelativeLayout layoutHeader,
      @NonNull ConstraintLayout layoutHorizontal, @NonNull LinearLayout layoutInternetError1,
      @NonNull ConstraintLayout layoutVertical, @NonNull ImageView rbGrid,
      @NonNull ImageView rbHorizontal, @NonNull ImageView rbVertical, @NonNull ImageView recancel,
      @NonNull LabeledSwitch switchDaily, @NonNull LabeledSwitch switchOutstation,
      @NonNull LabeledSwitch switchRental, @NonNull MaterialTextView title,
      @NonNull MaterialTextView tvAppFeatures, @NonNull MaterialTextView tvAppHomeStyle,
      @NonNull MaterialTextView tvDaily, @NonNull MaterialTextView tvGrid,
      @NonNull MaterialTextView tvHorizontal, @NonNull MaterialTextView tvOutstation,
      @NonNull MaterialTextView tvRental, @NonNull MaterialTextView tvVertical) {
    this.rootView = rootView;
    this.divider = divider;
    this.fmImageView = fmImageView;
    this.ivCloseImage = ivCloseImage;
    this.ivFullGrid = ivFullGrid;
    this.ivFullHorizontal = ivFullHorizontal;
    this.ivFullImage = ivFullImage;
    this.ivFullVertical = ivFullVertical;
    this.ivGrid = ivGrid;
    this.ivHorizontal = ivHorizontal;
    this.ivVertical = ivVertical;
    this.layoutGrid = layoutGrid;
    this.layoutHeader = layoutHeader;
    this.layoutHorizontal = layoutHorizontal;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutVertical = layoutVertical;
    this.rbGrid = rbGrid;
    this.rbHorizontal = rbHorizontal;
    this.rbVertical = rbVertical;
    this.recancel = recancel;
    this.switchDaily = switchDaily;
    this.switchOutstation = switchOutstation;
    this.switchRental = switchRental;
    this.title = title;
    this.tvAppFeatures = tvAppFeatures;
    this.tvAppHomeStyle = tvAppHomeStyle;
    this.tvDaily = tvDaily;
    this.tvGrid = tvGrid;
    this.tvHorizontal = tvHorizontal;
    this.tvOutstation = tvOutstation;
    this.tvRental = tvRental;
    this.tvVertical = tvVertical;
  }

  /**
   * Returns the narrower ConstraintLayout type rather than View, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for activities that call setContentView(getRoot()) themselves: with no
   * parent, the root's layout params from XML are not resolved against a container.
   */
  @NonNull
  public static ActivityAppAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityAppAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_width and layout_height are turned into
    // LayoutParams for that container, but attachment is always false here. This way the inflater
    // returns the layout root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_app_appearance, parent, false);
    // Attaching by hand after inflation gives the same result as letting the inflater attach,
    // while keeping root pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing-view failure in bind can still occur with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Can also be used on a view tree inflated elsewhere, for example by setContentView with the
   * same layout resource. The lookups search beneath rootView, so the root's own ID is not
   * matched.
   */
  @NonNull
  public static ActivityAppAppearanceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's ID.
    int id;
    // The labelled block is left early by break, so the return at its end runs only when all 31
    // lookups found a view.
    missingId: {
      // id is updated before each lookup so that, when a lookup fails, it holds exactly the ID
      // that failed. Lookups run in field order, so if both ivGrid and tvVertical are absent, only
      // ivGrid is reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fmImageView;
      FrameLayout fmImageView = ViewBindings.findChildViewById(rootView, id);
      if (fmImageView == null) {
        break missingId;
      }

      id = R.id.ivCloseImage;
      ImageView ivCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseImage == null) {
        break missingId;
      }

      id = R.id.ivFullGrid;
      ImageView ivFullGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivFullGrid == null) {
        break missingId;
      }

      id = R.id.ivFullHorizontal;
      ImageView ivFullHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivFullHorizontal == null) {
        break missingId;
      }

      id = R.id.ivFullImage;
      ImageView ivFullImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFullImage == null) {
        break missingId;
      }

      id = R.id.ivFullVertical;
      ImageView ivFullVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivFullVertical == null) {
        break missingId;
      }

      id = R.id.ivGrid;
      ImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.ivHorizontal;
      ImageView ivHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontal == null) {
        break missingId;
      }

      id = R.id.ivVertical;
      ImageView ivVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivVertical == null) {
        break missingId;
      }

      id = R.id.layoutGrid;
      ConstraintLayout layoutGrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrid == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutHorizontal;
      ConstraintLayout layoutHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (layoutHorizontal == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutVertical;
      ConstraintLayout layoutVertical = ViewBindings.findChildViewById(rootView, id);
      if (layoutVertical == null) {
        break missingId;
      }

      id = R.id.rbGrid;
      ImageView rbGrid = ViewBindings.findChildViewById(rootView, id);
      if (rbGrid == null) {
        break missingId;
      }

      id = R.id.rbHorizontal;
      ImageView rbHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rbHorizontal == null) {
        break missingId;
      }

      id = R.id.rbVertical;
      ImageView rbVertical = ViewBindings.findChildViewById(rootView, id);
      if (rbVertical == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.switchDaily;
      LabeledSwitch switchDaily = ViewBindings.findChildViewById(rootView, id);
      if (switchDaily == null) {
        break missingId;
      }

      id = R.id.switchOutstation;
      LabeledSwitch switchOutstation = ViewBindings.findChildViewById(rootView, id);
      if (switchOutstation == null) {
        break missingId;
      }

      id = R.id.switchRental;
      LabeledSwitch switchRental = ViewBindings.findChildViewById(rootView, id);
      if (switchRental == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAppFeatures;
      MaterialTextView tvAppFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvAppFeatures == null) {
        break missingId;
      }

      id = R.id.tvAppHomeStyle;
      MaterialTextView tvAppHomeStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppHomeStyle == null) {
        break missingId;
      }

      id = R.id.tvDaily;
      MaterialTextView tvDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvDaily == null) {
        break missingId;
      }

      id = R.id.tvGrid;
      MaterialTextView tvGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvGrid == null) {
        break missingId;
      }

      id = R.id.tvHorizontal;
      MaterialTextView tvHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontal == null) {
        break missingId;
      }

      id = R.id.tvOutstation;
      MaterialTextView tvOutstation = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstation == null) {
        break missingId;
      }

      id = R.id.tvRental;
      MaterialTextView tvRental = ViewBindings.findChildViewById(rootView, id);
      if (tvRental == null) {
        break missingId;
      }

      id = R.id.tvVertical;
      MaterialTextView tvVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvVertical == null) {
        break missingId;
      }

      // The cast comes after all child lookups, so a root that is not a ConstraintLayout surfaces
      // as a ClassCastException only when every child view was found.
      return new ActivityAppAppearanceBinding((ConstraintLayout) rootView, divider, fmImageView,
          ivCloseImage, ivFullGrid, ivFullHorizontal, ivFullImage, ivFullVertical, ivGrid,
          ivHorizontal, ivVertical, layoutGrid, layoutHeader, layoutHorizontal,
          layoutInternetError1, layoutVertical, rbGrid, rbHorizontal, rbVertical, recancel,
          switchDaily, switchOutstation, switchRental, title, tvAppFeatures, tvAppHomeStyle,
          tvDaily, tvGrid, tvHorizontal, tvOutstation, tvRental, tvVertical);
    }
    // getResourceName turns the integer ID into a readable name such as
    // com.fenlaza.toncab:id/ivGrid, so the error names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers never receive a
    // binding with a null field; the missing view then shows up at bind time rather than later
    // when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
