/*
 * Gives typed, non-null references to the views of one payment screen layout. The inflate
 * overloads turn the layout resource into a view tree and pass its root to bind. bind looks up
 * every named child by resource id in a fixed order, and only then calls the private constructor,
 * which stores the views in final public fields. A layout lacking any one of those ids makes bind
 * throw instead of returning a partial binding, so every field is non-null once an instance
 * exists.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.fenlaza.toncab.utils.custom.ccp.CountryCodePicker;

/**
 * Holds one looked-up view per field; instances come only from bind, because the constructor is
 * private.
 */
public final class ActivityHubtelPaymentBinding implements ViewBinding {
  /**
   * Top-level view handed to bind, stored after a cast to ConstraintLayout; getRoot returns it,
   * and it is not one of the views searched for by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so a binding keeps pointing
   * at the same view objects even if the tree is rearranged later.
   */
  @NonNull
  public final BTextView btnPay;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ShapeableImageView ivAirtel;

  @NonNull
  public final ImageView ivAirtelBg;

  @NonNull
  public final ShapeableImageView ivCash;

  @NonNull
  public final ImageView ivCashBg;

  @NonNull
  public final ImageView ivHubtelIcon;

  @NonNull
  public final ShapeableImageView ivMTN;

  @NonNull
  public final ImageView ivMTNBg;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutHubtelPayment;

  @NonNull
  public final LinearLayoutCompat layoutHubtelPaymentProcess;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ConstraintLayout layoutPayOptions;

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
  public final BTextView title;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final BTextView tvPayOptionLabel;

  @NonNull
  public final TextView tvPaymentInProgress;

  @NonNull
  public final BTextView tvPhoneLabel;

  @NonNull
  public final TextView tvPleaseWait;

  @NonNull
  public final TextView tvRequestBy;

  /**
   * Takes the views in the same order that bind finds them; it does no checks itself and relies on
   * bind having already rejected every null.
   */
  private ActivityHubtelPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull BTextView btnPay,
      @NonNull CountryCodePicker ccp, @NonNull ShapeableImageView ivAirtel,
      @NonNull ImageView ivAirtelBg, @NonNull ShapeableImageView ivCash,
      @NonNull ImageView ivCashBg, @NonNull ImageView ivHubtelIcon,
      @NonNull ShapeableImageView ivMTN, @NonNull ImageView ivMTNBg,
      @NonNull RelativeLayout layoutHeader, @NonNull ConstraintLayout layoutHubtelPayment,
      @NonNull LinearLayoutCompat layoutHubtelPaymentProcess, @NonNull LinearLayout layoutInternetError1,
      @NonNull ConstraintLayout layoutPayOptions, @NonNull ConstraintLayout layoutPaymentDetails,
      @NonNull LinearLayout layoutPhone, @NonNull ConstraintLayout layoutPhoneNumber,
      @NonNull ProgressBar progressBar1, @NonNull ImageView recancel, @NonNull View separatorHeader,
      @NonNull TextInputLayout tilMobile, @NonNull BTextView title, @NonNull TextView tvPayAmount,
      @NonNull BTextView tvPayOptionLabel, @NonNull TextView tvPaymentInProgress,
      @NonNull BTextView tvPhoneLabel, @NonNull TextView tvPleaseWait, @NonNull TextView tvRequestBy) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ccp = ccp;
    this.ivAirtel = ivAirtel;
    this.ivAirtelBg = ivAirtelBg;
    this.ivCash = ivCash;
    this.ivCashBg = ivCashBg;
    this.ivHubtelIcon = ivHubtelIcon;
    this.ivMTN = ivMTN;
    this.ivMTNBg = ivMTNBg;
    this.layoutHeader = layoutHeader;
    this.layoutHubtelPayment = layoutHubtelPayment;
    this.layoutHubtelPaymentProcess = layoutHubtelPaymentProcess;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPayOptions = layoutPayOptions;
    this.layoutPaymentDetails = layoutPaymentDetails;
    this.layoutPhone = layoutPhone;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.progressBar1 = progressBar1;
    this.recancel = recancel;
    this.separatorHeader = separatorHeader;
    this.tilMobile = tilMobile;
    this.title = title;
    this.tvPayAmount = tvPayAmount;
    this.tvPayOptionLabel = tvPayOptionLabel;
    this.tvPaymentInProgress = tvPaymentInProgress;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvPleaseWait = tvPleaseWait;
    this.tvRequestBy = tvRequestBy;
  }

  /**
   * Returns the same root on every call; the return type is narrowed to ConstraintLayout from the
   * View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * parent; the caller decides where to place getRoot().
   */
  @NonNull
  public static ActivityHubtelPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHubtelPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a given parent supply layout params, but it
    // returns the layout's own root rather than the parent, and bind needs that root as its
    // argument.
    View root = inflater.inflate(R.layout.activity_hubtel_payment, parent, false);
    // Attaching is done by hand after inflation; a true attachToParent needs a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here if the inflated layout lacks one of the required ids.
    return bind(root);
  }

  /**
   * Works on any view tree with the expected ids, not only one built by inflate; rootView must be
   * a ConstraintLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static ActivityHubtelPaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Code after this block runs only through a break, because a full pass returns from inside it.
    // For example, if btnPay is found but ccp is not, id holds R.id.ccp when the block ends.
    missingId: {
      id = R.id.btnPay;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id. The result is cast to the declared type at assignment, so a
      // view with the right id but another class fails with ClassCastException.
      BTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.ivAirtel;
      ShapeableImageView ivAirtel = ViewBindings.findChildViewById(rootView, id);
      if (ivAirtel == null) {
        break missingId;
      }

      id = R.id.ivAirtelBg;
      ImageView ivAirtelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAirtelBg == null) {
        break missingId;
      }

      id = R.id.ivCash;
      ShapeableImageView ivCash = ViewBindings.findChildViewById(rootView, id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.ivCashBg;
      ImageView ivCashBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCashBg == null) {
        break missingId;
      }

      id = R.id.ivHubtelIcon;
      ImageView ivHubtelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHubtelIcon == null) {
        break missingId;
      }

      id = R.id.ivMTN;
      ShapeableImageView ivMTN = ViewBindings.findChildViewById(rootView, id);
      if (ivMTN == null) {
        break missingId;
      }

      id = R.id.ivMTNBg;
      ImageView ivMTNBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMTNBg == null) {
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

      id = R.id.layoutPayOptions;
      ConstraintLayout layoutPayOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayOptions == null) {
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

      // Declared as a plain View, so a view of any class with this id passes the type check.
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
      BTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvPayOptionLabel;
      BTextView tvPayOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOptionLabel == null) {
        break missingId;
      }

      id = R.id.tvPaymentInProgress;
      TextView tvPaymentInProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentInProgress == null) {
        break missingId;
      }

      id = R.id.tvPhoneLabel;
      BTextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tvPleaseWait;
      TextView tvPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      // Lookups run in the order the fields are declared, so when several views are missing, the
      // one reported is the earliest in this sequence.
      id = R.id.tvRequestBy;
      TextView tvRequestBy = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestBy == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeed; the cast of rootView throws ClassCastException
      // if the root is some other layout type.
      return new ActivityHubtelPaymentBinding((ConstraintLayout) rootView, btnPay, ccp, ivAirtel,
          ivAirtelBg, ivCash, ivCashBg, ivHubtelIcon, ivMTN, ivMTNBg, layoutHeader, layoutHubtelPayment,
          layoutHubtelPaymentProcess, layoutInternetError1, layoutPayOptions, layoutPaymentDetails,
          layoutPhone, layoutPhoneNumber, progressBar1, recancel, separatorHeader, tilMobile, title,
          tvPayAmount, tvPayOptionLabel, tvPaymentInProgress, tvPhoneLabel, tvPleaseWait, tvRequestBy);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
