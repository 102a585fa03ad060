/*
 * Holds typed, non-null references to the root and named child views of the activity_mpesa_payment
 * layout. Control runs one way: the inflate overloads build the view tree from
 * R.layout.activity_mpesa_payment and hand its root to bind. bind looks up every child id, throws
 * if any is absent, and only then calls the private constructor. The instance keeps no other
 * state, and its fields point into the live view tree. Code that already holds an inflated root
 * can call bind directly instead of inflate.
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

/** This class is intended to be used with a corresponding layout resource, {@code R.layout.activity_mpesa_payment}. */
public final class ActivityMpesaPaymentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as ConstraintLayout because bind casts the root to that
   * class, so a layout whose top element is another view class fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, which only bind calls after a
   * non-null lookup, so readers can use these fields without null checks.
   */
  @NonNull
  public final TextView btnPay;

  /**
   * CountryCodePicker is the app's own widget class, and the view at R.id.ccp must be an instance
   * of it or the assignment in bind throws ClassCastException.
   */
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

  /**
   * title, tvPayOptionLabel and tvPhoneLabel use the custom BTextView type rather than TextView,
   * so the layout must declare those ids with that class.
   */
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
   * Private so that instances come only from bind, which has already checked every view; that
   * check is what backs the non-null promise on each field.
   */
  private ActivityMpesaPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPay,
      @NonNull CountryCodePicker ccp, @NonNull ShapeableImageView ivAirtel,
      @NonNull ImageView ivAirtelBg, @NonNull ShapeableImageView ivCash,
      @NonNull ImageView ivCashBg, @NonNull ImageView ivHubtelIcon,
      @NonNull ShapeableImageView ivMTN, @NonNull ImageView ivMTNBg,
      @NonNull RelativeLayout layoutHeader, @NonNull ConstraintLayout layoutHubtelPayment,
      @NonNull LinearLayoutCompat layoutHubtelPaymentProcess,
      @NonNull LinearLayout layoutInternetError1, @NonNull ConstraintLayout layoutPayOptions,
      @NonNull ConstraintLayout layoutPaymentDetails, @NonNull LinearLayout layoutPhone,
      @NonNull ConstraintLayout layoutPhoneNumber, @NonNull ProgressBar progressBar1,
      @NonNull ImageView recancel, @NonNull View separatorHeader,
      @NonNull TextInputLayout tilMobile, @NonNull BTextView title, @NonNull TextView tvPayAmount,
      @NonNull BTextView tvPayOptionLabel, @NonNull TextView tvPaymentInProgress,
      @NonNull BTextView tvPhoneLabel, @NonNull TextView tvPleaseWait,
      @NonNull TextView tvRequestBy) {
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
   * Returns the same view object bind received, narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes get no parent to
   * resolve against until the view is added somewhere.
   */
  @NonNull
  public static ActivityMpesaPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the method then
   * calls parent.addView on it.
   */
  @NonNull
  public static ActivityMpesaPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout parameters from the
    // parent while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_mpesa_payment, parent, false);
    // Attaching here rather than through inflate keeps the returned view as the layout root; with
    // true, inflate would return the parent instead, and bind's cast and lookups would act on the
    // wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child id throws after the root
    // is already in the parent.
    return bind(root);
  }

  /**
   * Validates and wraps an already inflated tree. The lookups run in field order and stop at the
   * first absent id, so when several views are missing only the earliest one in this sequence is
   * reported.
   */
  @NonNull
  public static ActivityMpesaPaymentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // id is written before each lookup so that after a break it still names the view not found.
      // For example, if btnPay and ccp exist but ivAirtel does not, id ends as R.id.ivAirtel.
      id = R.id.btnPay;
      // findChildViewById searches below rootView and casts the result to the declared type; a
      // view found under the id but of another class throws ClassCastException instead of breaking
      // out.
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvRequestBy;
      TextView tvRequestBy = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestBy == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The arguments are positional and several share a
      // type such as ImageView, so their order must match the constructor's parameter list exactly
      // or views would be silently swapped.
      return new ActivityMpesaPaymentBinding((ConstraintLayout) rootView, btnPay, ccp, ivAirtel,
          ivAirtelBg, ivCash, ivCashBg, ivHubtelIcon, ivMTN, ivMTNBg, layoutHeader,
          layoutHubtelPayment, layoutHubtelPaymentProcess, layoutInternetError1, layoutPayOptions,
          layoutPaymentDetails, layoutPhone, layoutPhoneNumber, progressBar1, recancel,
          separatorHeader, tilMobile, title, tvPayAmount, tvPayOptionLabel, tvPaymentInProgress,
          tvPhoneLabel, tvPleaseWait, tvRequestBy);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // R.id.ccp yields a string ending in id/ccp.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception marks a mismatch between layout and binding; nothing is cached, so every bind
    // call repeats the full search.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
