/*
 * Wraps the activity_flex_payment layout so callers get typed, non-null references to its views
 * instead of calling findViewById again and again. Callers either use inflate, which builds the
 * view tree and passes its root to bind, or call bind directly on a tree they already inflated.
 * bind looks up each listed id beneath the root in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names that id. Only after all ids are found
 * does it cast the root to ConstraintLayout and pass every view to the private constructor. The
 * resulting object holds no other state, and its fields never change after construction.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.ccp.CountryCodePicker;

/**
 * Instances are created only through bind, so every field refers to a view inside the same tree
 * whose top is rootView.
 */
public final class ActivityFlexPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout; it is
   * the same view object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final MaterialTextView btnPay;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ImageView ivHubtelIcon;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutHubtelPayment;

  /**
   * Declared as LinearLayoutCompat, unlike the plain LinearLayout fields. The layout's element for
   * this id must be that class or a subclass, or the typed assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LinearLayoutCompat layoutHubtelPaymentProcess;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ConstraintLayout layoutPaymentDetails;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final ConstraintLayout layoutPhoneNumber;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final View separatorHeader;

  @NonNull
  public final TextInputLayout tilMobile;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPaymentInProgress;

  @NonNull
  public final MaterialTextView tvPhoneLabel;

  @NonNull
  public final TextView tvPleaseWait;

  @NonNull
  public final TextView tvRequestBy;

  private ActivityFlexPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnCancel, @NonNull MaterialTextView btnPay,
      @NonNull CountryCodePicker ccp, @NonNull ImageView ivHubtelIcon,
      @NonNull RelativeLayout layoutHeader, @NonNull ConstraintLayout layoutHubtelPayment,
      @NonNull LinearLayoutCompat layoutHubtelPaymentProcess,
      @NonNull LinearLayout layoutInternetError1,
      @NonNull ConstraintLayout layoutPaymentDetails, @NonNull LinearLayout layoutPhone,
      @NonNull ConstraintLayout layoutPhoneNumber, @NonNull ProgressBar progressBar1,
      @NonNull ImageView recancel, @NonNull View separatorHeader,
      @NonNull TextInputLayout tilMobile, @NonNull MaterialTextView title,
      @NonNull TextView tvPayAmount, @NonNull TextView tvPaymentInProgress,
      @NonNull MaterialTextView tvPhoneLabel, @NonNull TextView tvPleaseWait,
      @NonNull TextView tvRequestBy) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPay = btnPay;
    this.ccp = ccp;
    this.ivHubtelIcon = ivHubtelIcon;
    this.layoutHeader = layoutHeader;
    this.layoutHubtelPayment = layoutHubtelPayment;
    this.layoutHubtelPaymentProcess = layoutHubtelPaymentProcess;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPaymentDetails = layoutPaymentDetails;
    this.layoutPhone = layoutPhone;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.progressBar1 = progressBar1;
    this.recancel = recancel;
    this.separatorHeader = separatorHeader;
    this.tilMobile = tilMobile;
    this.title = title;
    this.tvPayAmount = tvPayAmount;
    this.tvPaymentInProgress = tvPaymentInProgress;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPleaseWait = tvPleaseWait;
    this.tvRequestBy = tvRequestBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlexPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflater has no container to build layout
    // parameters for the root from. The caller must put getRoot() on screen itself, for example
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlexPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than parent. When parent is given, it only supplies layout parameters; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_flex_payment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because with a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root has been attached, so if a view is missing, the root is already a
    // child of parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityFlexPaymentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup searches the views below rootView for one id. The order here decides which id is
    // reported when several are absent: if both btnPay and title are missing, only btnPay is
    // named, because its check comes first.
    missingId: {
      id = R.id.btnCancel;
      MaterialTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPay;
      MaterialTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.ivHubtelIcon;
      ImageView ivHubtelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHubtelIcon == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutHubtelPayment;
      ConstraintLayout layoutHubtelPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutHubtelPayment == null) {
        break missingId;
      }

      id = R.id.layoutHubtelPaymentProcess;
      LinearLayoutCompat layoutHubtelPaymentProcess = ViewBindings.findChildViewById(rootView, id);
      if (layoutHubtelPaymentProcess == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutPaymentDetails;
      ConstraintLayout layoutPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentDetails == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutPhoneNumber;
      ConstraintLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.separatorHeader;
      View separatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (separatorHeader == null) {
        break missingId;
      }

      id = R.id.tilMobile;
      TextInputLayout tilMobile = ViewBindings.findChildViewById(rootView, id);
      if (tilMobile == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentInProgress;
      TextView tvPaymentInProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentInProgress == null) {
        break missingId;
      }

      id = R.id.tvPhoneLabel;
      MaterialTextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tvPleaseWait;
      TextView tvPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      id = R.id.tvRequestBy;
      TextView tvRequestBy = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestBy == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup has passed, so a root of
      // another type throws ClassCastException here rather than the missing-view error.
      return new ActivityFlexPaymentBinding((ConstraintLayout) rootView, btnCancel, btnPay, ccp,
          ivHubtelIcon, layoutHeader, layoutHubtelPayment, layoutHubtelPaymentProcess,
          layoutInternetError1, layoutPaymentDetails, layoutPhone, layoutPhoneNumber, progressBar1,
          recancel, separatorHeader, tilMobile, title, tvPayAmount, tvPaymentInProgress,
          tvPhoneLabel, tvPleaseWait, tvRequestBy);
    }
    // getResourceName turns the numeric id left by the failed step into a readable name of the
    // form package:id/entry. For a missing pay button, the message is "Missing required view with
    // ID: " followed by a name ending in id/btnPay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
