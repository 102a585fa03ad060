/*
 * Gives typed, non-null access to the views of the activity_trip_tracker layout. Callers either
 * call inflate, which inflates the layout and passes the new root on to bind, or call bind on a
 * root they already have. bind looks up twenty-one child views by id and hands them to the private
 * constructor, so every field is set once and never reassigned. If any lookup fails, no binding is
 * produced and a NullPointerException names the missing id.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BEditText;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivityTripTrackerBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to ConstraintLayout, so this is the same
   * object the caller passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BButton btnViewDetails;

  @NonNull
  public final BTextView comment;

  @NonNull
  public final BButton fareRatingDone;

  @NonNull
  public final RatingBar fareRatingPopup;

  @NonNull
  public final BButton fareRatingSkip;

  @NonNull
  public final RelativeLayout fareRatingView;

  @NonNull
  public final BEditText feedbackRating;

  @NonNull
  public final LinearLayout frameRating;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ConstraintLayout layoutShippingTo;

  @NonNull
  public final ImageView notiBack;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final RecyclerView rvStepperForm;

  /**
   * Declared as a plain View, so bind accepts any view class under the separator id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final BTextView tvFareRateDriver;

  @NonNull
  public final BTextView tvShippingAddress;

  @NonNull
  public final BTextView tvShippingAddressName;

  @NonNull
  public final BTextView tvShippingAddressTitle;

  /**
   * Private, so bind is the only way to get an instance. It only stores views that bind has
   * already checked, and its parameter order must match the call at the end of bind.
   */
  private ActivityTripTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BButton btnViewDetails, @NonNull BTextView comment, @NonNull BButton fareRatingDone,
      @NonNull RatingBar fareRatingPopup, @NonNull BButton fareRatingSkip,
      @NonNull RelativeLayout fareRatingView, @NonNull BEditText feedbackRating,
      @NonNull LinearLayout frameRating, @NonNull LinearLayout layoutInternetError1,
      @NonNull ConstraintLayout layoutShippingTo, @NonNull ImageView notiBack,
      @NonNull RatingBar ratingBar, @NonNull LinearLayout ratingLayout,
      @NonNull RecyclerView rvStepperForm, @NonNull View separator, @NonNull BTextView textView14,
      @NonNull RelativeLayout topLayout, @NonNull BTextView tvFareRateDriver,
      @NonNull BTextView tvShippingAddress, @NonNull BTextView tvShippingAddressName,
      @NonNull BTextView tvShippingAddressTitle) {
    this.rootView = rootView;
    this.btnViewDetails = btnViewDetails;
    this.comment = comment;
    this.fareRatingDone = fareRatingDone;
    this.fareRatingPopup = fareRatingPopup;
    this.fareRatingSkip = fareRatingSkip;
    this.fareRatingView = fareRatingView;
    this.feedbackRating = feedbackRating;
    this.frameRating = frameRating;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutShippingTo = layoutShippingTo;
    this.notiBack = notiBack;
    this.ratingBar = ratingBar;
    this.ratingLayout = ratingLayout;
    this.rvStepperForm = rvStepperForm;
    this.separator = separator;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tvFareRateDriver = tvFareRateDriver;
    this.tvShippingAddress = tvShippingAddress;
    this.tvShippingAddressName = tvShippingAddressName;
    this.tvShippingAddressTitle = tvShippingAddressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving the root unattached. With attachToRoot true, inflate would return
    // parent, and bind would then get parent instead of the layout's root.
    View root = inflater.inflate(R.layout.activity_trip_tracker, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and this call needs parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripTrackerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btnViewDetails;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id. The assignment to a typed local is a checked generic cast, so a view of another class
      // under this id throws ClassCastException here instead of returning null.
      BButton btnViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetails == null) {
        break missingId;
      }

      id = R.id.comment;
      BTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.fare_rating_done;
      BButton fareRatingDone = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingDone == null) {
        break missingId;
      }

      id = R.id.fare_rating_popup;
      RatingBar fareRatingPopup = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingPopup == null) {
        break missingId;
      }

      id = R.id.fare_rating_skip;
      BButton fareRatingSkip = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingSkip == null) {
        break missingId;
      }

      id = R.id.fare_rating_view;
      RelativeLayout fareRatingView = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingView == null) {
        break missingId;
      }

      id = R.id.feedbackRating;
      BEditText feedbackRating = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRating == null) {
        break missingId;
      }

      id = R.id.frameRating;
      LinearLayout frameRating = ViewBindings.findChildViewById(rootView, id);
      if (frameRating == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutShippingTo;
      ConstraintLayout layoutShippingTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutShippingTo == null) {
        break missingId;
      }

      id = R.id.noti_Back;
      ImageView notiBack = ViewBindings.findChildViewById(rootView, id);
      if (notiBack == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.rv_stepper_form;
      RecyclerView rvStepperForm = ViewBindings.findChildViewById(rootView, id);
      if (rvStepperForm == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvFareRateDriver;
      BTextView tvFareRateDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvFareRateDriver == null) {
        break missingId;
      }

      id = R.id.tvShippingAddress;
      BTextView tvShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddress == null) {
        break missingId;
      }

      id = R.id.tvShippingAddressName;
      BTextView tvShippingAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddressName == null) {
        break missingId;
      }

      id = R.id.tvShippingAddressTitle;
      BTextView tvShippingAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShippingAddressTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. A root of another
      // type throws ClassCastException even after every lookup has succeeded.
      return new ActivityTripTrackerBinding((ConstraintLayout) rootView, btnViewDetails, comment,
          fareRatingDone, fareRatingPopup, fareRatingSkip, fareRatingView, feedbackRating,
          frameRating, layoutInternetError1, layoutShippingTo, notiBack, ratingBar, ratingLayout,
          rvStepperForm, separator, textView14, topLayout, tvFareRateDriver, tvShippingAddress,
          tvShippingAddressName, tvShippingAddressTitle);
    }
    // After a break, id still holds the last id assigned, which is the missing one.
    // getResourceName turns it into a name of the form package:id/entry, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception, never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
