/*
 * Wraps an inflated someone_else_dialog tree and exposes six children as public final fields: the
 * close_button ImageView, two EditText inputs and three BTextViews. Inflating leads into bind,
 * which looks up each id in a fixed order and builds the binding only when all six exist;
 * otherwise it throws, naming the first missing id. The fields are set once in the private
 * constructor and read directly by callers.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class SomeoneElseDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed as a RelativeLayout through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as EditText here, while the same id is a BTextView in SomeoneElseDialogViewBinding, so
   * each binding works only with its own layout.
   */
  @NonNull
  public final EditText passengerMobile;

  @NonNull
  public final EditText passengerName;

  @NonNull
  public final BTextView passengerTitle;

  @NonNull
  public final BTextView save;

  @NonNull
  public final BTextView skip;

  /**
   * Private so that bind is the only way in, and only after every view was found.
   */
  private SomeoneElseDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull EditText passengerMobile,
      @NonNull EditText passengerName, @NonNull BTextView passengerTitle, @NonNull BTextView save,
      @NonNull BTextView skip) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.passengerMobile = passengerMobile;
    this.passengerName = passengerName;
    this.passengerTitle = passengerTitle;
    this.save = save;
    this.skip = skip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached.
   */
  @NonNull
  public static SomeoneElseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params, and the root is added to it only when attachToParent is
   * true; a null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static SomeoneElseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.someone_else_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static SomeoneElseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id naming that view, and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.passengerMobile;
      EditText passengerMobile = ViewBindings.findChildViewById(rootView, id);
      if (passengerMobile == null) {
        break missingId;
      }

      id = R.id.passengerName;
      EditText passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passengerTitle;
      BTextView passengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      id = R.id.save;
      BTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.skip;
      BTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new SomeoneElseDialogBinding((RelativeLayout) rootView, closeButton, passengerMobile,
          passengerName, passengerTitle, save, skip);
    }
    // Example: if close_button is found but passengerMobile is absent, id holds
    // R.id.passengerMobile and its resource name is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
