/*
 * Binds the picked_up_layout layout, a LinearLayout root with yes and no buttons, a close image
 * and a message text view, to typed fields. The inflate overloads create the root and pass it to
 * bind. bind finds the four children in order, reuses the root as pickedUpLayoutId, and builds the
 * instance once every child is found. A missing child ends binding with an exception naming its
 * resource.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;

public final class PickedUpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNo;

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds the same view as rootView; bind assigns the root to it rather than searching for a
   * child.
   */
  @NonNull
  public final LinearLayout pickedUpLayoutId;

  @NonNull
  public final MaterialTextView tvClientPickedUp;

  private PickedUpLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnNo,
      @NonNull AppCompatButton btnYes, @NonNull ImageView ivClose,
      @NonNull LinearLayout pickedUpLayoutId, @NonNull MaterialTextView tvClientPickedUp) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivClose = ivClose;
    this.pickedUpLayoutId = pickedUpLayoutId;
    this.tvClientPickedUp = tvClientPickedUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickedUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickedUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies the root's layout params; attaching is done after inflation
    // if requested, so bind gets the root. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.picked_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickedUpLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // The lookups stop at the first null. For example, if btn_no and btn_yes are found but ivClose
    // is not, id is R.id.ivClose, and tv_client_picked_up is never looked up.
    missingId: {
      id = R.id.btn_no;
      AppCompatButton btnNo = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      AppCompatButton btnYes = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup is done, so this step cannot break out; a root that is not a LinearLayout throws
      // ClassCastException here instead.
      LinearLayout pickedUpLayoutId = (LinearLayout) rootView;

      // id jumps from R.id.ivClose to this id, since the root-reuse step above never sets it.
      id = R.id.tv_client_picked_up;
      MaterialTextView tvClientPickedUp = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClientPickedUp == null) {
        break missingId;
      }

      // rootView and pickedUpLayoutId are passed the same object.
      return new PickedUpLayoutBinding((LinearLayout) rootView, btnNo, btnYes, ivClose,
          pickedUpLayoutId, tvClientPickedUp);
    }
    // Turns the id left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
