/*
 * Wraps an inflated someone_else_dialog_view tree and exposes seven children as public final
 * fields: two ImageViews and five BTextViews. It shares the close_button, passengerMobile,
 * passengerName and passengerTitle ids with SomeoneElseDialogBinding, but here passengerMobile and
 * passengerName are BTextViews rather than EditTexts. Inflating leads into bind, which resolves
 * the seven ids in order and constructs the binding only when all are present; otherwise it
 * throws, naming the first missing id.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class SomeoneElseDialogViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView ivCall;

  /**
   * Declared as BTextView, so binding a tree where this id is an EditText fails with
   * ClassCastException during lookup.
   */
  @NonNull
  public final BTextView passengerMobile;

  @NonNull
  public final BTextView passengerMobileTv;

  @NonNull
  public final BTextView passengerName;

  @NonNull
  public final BTextView passengerNameTv;

  @NonNull
  public final BTextView passengerTitle;

  /**
   * Private so that only bind can create an instance, once all seven views are in hand.
   */
  private SomeoneElseDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView ivCall, @NonNull BTextView passengerMobile,
      @NonNull BTextView passengerMobileTv, @NonNull BTextView passengerName,
      @NonNull BTextView passengerNameTv, @NonNull BTextView passengerTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ivCall = ivCall;
    this.passengerMobile = passengerMobile;
    this.passengerMobileTv = passengerMobileTv;
    this.passengerName = passengerName;
    this.passengerNameTv = passengerNameTv;
    this.passengerTitle = passengerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and lacks container layout params.
   */
  @NonNull
  public static SomeoneElseDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent by hand only when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static SomeoneElseDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so that inflate returns the layout root itself for bind to
    // search.
    View root = inflater.inflate(R.layout.someone_else_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root that holds all seven ids among its descendants.
   */
  @NonNull
  public static SomeoneElseDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id still set to that view's id.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.passengerMobile;
      BTextView passengerMobile = ViewBindings.findChildViewById(rootView, id);
      if (passengerMobile == null) {
        break missingId;
      }

      id = R.id.passengerMobileTv;
      BTextView passengerMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerMobileTv == null) {
        break missingId;
      }

      id = R.id.passengerName;
      BTextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passengerNameTv;
      BTextView passengerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameTv == null) {
        break missingId;
      }

      id = R.id.passengerTitle;
      BTextView passengerTitle = ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments follow the constructor's order.
      return new SomeoneElseDialogViewBinding((RelativeLayout) rootView, closeButton, ivCall,
          passengerMobile, passengerMobileTv, passengerName, passengerNameTv, passengerTitle);
    }
    // Example: with close_button and ivCall found but passengerMobileTv absent, id equals
    // R.id.passengerMobileTv and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
