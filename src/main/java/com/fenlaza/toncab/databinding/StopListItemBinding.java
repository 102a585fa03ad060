/*
 * Binds the stop_list_item layout, a ConstraintLayout root holding a divider View, an ImageView,
 * two ConstraintLayout groups and three MaterialTextViews, to typed fields. Both inflate overloads
 * build the tree and pass its root to bind, which can also take a root inflated elsewhere. bind
 * checks six children by ID in a fixed order and throws for the first one absent; the root itself
 * fills both rootView and layoutItemParent.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;

public final class StopListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any class in the layout passes the lookup and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object getRoot returns; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout layoutItemParent;

  @NonNull
  public final ConstraintLayout layoutPoint;

  @NonNull
  public final ConstraintLayout layoutPoint1;

  /**
   * The layout must use MaterialTextView at this ID, or the assignment in bind throws
   * ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final MaterialTextView msaTvDrop;

  @NonNull
  public final MaterialTextView tvPoint;

  @NonNull
  public final MaterialTextView txtTitle;

  private StopListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layoutItemParent,
      @NonNull ConstraintLayout layoutPoint, @NonNull ConstraintLayout layoutPoint1,
      @NonNull MaterialTextView msaTvDrop, @NonNull MaterialTextView tvPoint,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageView = imageView;
    this.layoutItemParent = layoutItemParent;
    this.layoutPoint = layoutPoint;
    this.layoutPoint1 = layoutPoint1;
    this.msaTvDrop = msaTvDrop;
    this.tvPoint = tvPoint;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not resolved against a container and the
    // item is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView rather than the inflater, so bind receives the inflated
    // root itself; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.stop_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById scans the root's children only; a root that is not a ViewGroup makes it
      // return null, so divider is then the reported ID.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A child search cannot find the root, so it is taken directly; this cast runs before the
      // remaining lookups and fails first when the root is not a ConstraintLayout.
      ConstraintLayout layoutItemParent = (ConstraintLayout) rootView;

      // Lookups resume here, and id still holds R.id.imageView until reassigned, so any break
      // below reports one of the later IDs.
      id = R.id.layoutPoint;
      ConstraintLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.layoutPoint1;
      ConstraintLayout layoutPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint1 == null) {
        break missingId;
      }

      id = R.id.msa_tv_drop;
      MaterialTextView msaTvDrop = ViewBindings.findChildViewById(rootView, id);
      if (msaTvDrop == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      MaterialTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView and layoutItemParent receive the same view.
      return new StopListItemBinding((ConstraintLayout) rootView, divider, imageView,
          layoutItemParent, layoutPoint, layoutPoint1, msaTvDrop, tvPoint, txtTitle);
    }
    // Reports the last ID tried, as in "Missing required view with ID:
    // com.fenlaza.toncab:id/tvPoint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
