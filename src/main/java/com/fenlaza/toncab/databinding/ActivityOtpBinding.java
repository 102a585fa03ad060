/*
 * Binds the views of the activity_otp layout to typed fields so callers can reach them without
 * repeated lookups. A caller either calls inflate, which builds the layout from
 * R.layout.activity_otp and hands its root to bind, or calls bind directly on a view tree it
 * already holds. bind looks up seventeen child views by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. An instance therefore exists only when
 * every view is present. The root must be a ScrollView, because bind casts it to that type.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.fenlaza.toncab.utils.custom.otpView.OtpView;

public final class ActivityOtpBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed through getRoot as a ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and set once in the constructor, and bind builds no instance
   * when any lookup returns null, so none of these fields is ever null.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final BTextView backPress;

  @NonNull
  public final BTextView enterCode;

  @NonNull
  public final BTextView enterSmsMessage;

  @NonNull
  public final ImageView groupD;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final BTextView nverification;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final BTextView reSendOtp;

  @NonNull
  public final LinearLayout resendCode;

  @NonNull
  public final BTextView termsnconditions;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ProgressBar tripProgressbar;

  @NonNull
  public final MaterialTextView tvContactUs;

  @NonNull
  public final MaterialTextView tvResendTimer;

  @NonNull
  public final MaterialTextView tvSmsIssue;

  @NonNull
  public final BTextView weHave;

  /**
   * Private, so bind is the only way to build an instance. Seven parameters are BTextView and
   * three are MaterialTextView, so swapping two arguments of the same type here or in bind would
   * still compile and would bind the wrong views.
   */
  private ActivityOtpBinding(@NonNull ScrollView rootView, @NonNull ImageView back,
      @NonNull BTextView backPress, @NonNull BTextView enterCode,
      @NonNull BTextView enterSmsMessage, @NonNull ImageView groupD,
      @NonNull LinearLayout layoutInternetError1, @NonNull BTextView nverification,
      @NonNull OtpView otpView, @NonNull BTextView reSendOtp, @NonNull LinearLayout resendCode,
      @NonNull BTextView termsnconditions, @NonNull RelativeLayout title,
      @NonNull ProgressBar tripProgressbar, @NonNull MaterialTextView tvContactUs,
      @NonNull MaterialTextView tvResendTimer, @NonNull MaterialTextView tvSmsIssue,
      @NonNull BTextView weHave) {
    this.rootView = rootView;
    this.back = back;
    this.backPress = backPress;
    this.enterCode = enterCode;
    this.enterSmsMessage = enterSmsMessage;
    this.groupD = groupD;
    this.layoutInternetError1 = layoutInternetError1;
    this.nverification = nverification;
    this.otpView = otpView;
    this.reSendOtp = reSendOtp;
    this.resendCode = resendCode;
    this.termsnconditions = termsnconditions;
    this.title = title;
    this.tripProgressbar = tripProgressbar;
    this.tvContactUs = tvContactUs;
    this.tvResendTimer = tvResendTimer;
    this.tvSmsIssue = tvSmsIssue;
    this.weHave = weHave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind passed in; the narrower return type refines the View
    // declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the overload below never calls addView on
    // the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater then returns
    // the layout's own root rather than the parent, and bind needs that root. The parent is still
    // passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a lookup returns null and the break leaves the
      // block, id still holds the id that was not found. findChildViewById returns null when no
      // view under the root carries that id.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_press;
      BTextView backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.enterCode;
      BTextView enterCode = ViewBindings.findChildViewById(rootView, id);
      if (enterCode == null) {
        break missingId;
      }

      id = R.id.enter_sms_message;
      BTextView enterSmsMessage = ViewBindings.findChildViewById(rootView, id);
      if (enterSmsMessage == null) {
        break missingId;
      }

      id = R.id.group_d;
      ImageView groupD = ViewBindings.findChildViewById(rootView, id);
      if (groupD == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.nverification;
      BTextView nverification = ViewBindings.findChildViewById(rootView, id);
      if (nverification == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.reSendOtp;
      BTextView reSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (reSendOtp == null) {
        break missingId;
      }

      id = R.id.resendCode;
      LinearLayout resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.termsnconditions;
      BTextView termsnconditions = ViewBindings.findChildViewById(rootView, id);
      if (termsnconditions == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trip_progressbar;
      ProgressBar tripProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressbar == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      MaterialTextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvResendTimer;
      MaterialTextView tvResendTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvResendTimer == null) {
        break missingId;
      }

      id = R.id.tvSmsIssue;
      MaterialTextView tvSmsIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsIssue == null) {
        break missingId;
      }

      id = R.id.we_have;
      BTextView weHave = ViewBindings.findChildViewById(rootView, id);
      if (weHave == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the view given to bind is not a ScrollView.
      return new ActivityOtpBinding((ScrollView) rootView, back, backPress, enterCode,
          enterSmsMessage, groupD, layoutInternetError1, nverification, otpView, reSendOtp,
          resendCode, termsnconditions, title, tripProgressbar, tvContactUs, tvResendTimer,
          tvSmsIssue, weHave);
    }
    // Turns the numeric id into its full resource name so the message names the view. For example,
    // if the otpView lookup failed the text ends with com.fenlaza.toncab:id/otpView.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind or inflate get either a complete binding or this exception, never a partly
    // filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
