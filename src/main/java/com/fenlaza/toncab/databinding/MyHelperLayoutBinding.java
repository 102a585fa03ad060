/*
 * Binds the my_helper_layout layout, a RelativeLayout root with three text views and two images,
 * to typed fields. inflate builds the view tree and calls bind. bind checks each of the five
 * children in turn and passes them to the private constructor only when every one is present. If
 * any child is missing, the error names that child's resource instead of returning a partly filled
 * binding.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;

public final class MyHelperLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a TextView, so any view carrying this id that is a TextView or a subclass of it, such
   * as a Button, passes the cast in bind.
   */
  @NonNull
  public final TextView dialogButtonOK;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textIn;

  private MyHelperLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogButtonOK, @NonNull ImageView image, @NonNull ImageView imageLogo,
      @NonNull TextView text, @NonNull TextView textIn) {
    this.rootView = rootView;
    this.dialogButtonOK = dialogButtonOK;
    this.image = image;
    this.imageLogo = imageLogo;
    this.text = text;
    this.textIn = textIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHelperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyHelperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added to parent below instead, so
    // bind always receives the inflated root. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.my_helper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyHelperLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Each step sets id before its lookup. For example, if dialogButtonOK, image and imageLogo are
    // found but text is missing, the break leaves id as R.id.text, and textIn is never looked up.
    missingId: {
      id = R.id.dialogButtonOK;
      TextView dialogButtonOK = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonOK == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textIn;
      TextView textIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textIn == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type fails this cast with
      // ClassCastException.
      return new MyHelperLayoutBinding((RelativeLayout) rootView, dialogButtonOK, image, imageLogo,
          text, textIn);
    }
    // Converts the integer id left by the failed step into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
