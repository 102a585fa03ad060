/*
 * Binds the views of the activity_view_recurring_trip layout to typed, final fields, so callers
 * reach them without their own id lookups. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated root straight to bind.
 * Bind looks up every required child by id in a fixed order. It stops at the first one absent and
 * throws with that id's resource name, and only when all are found does it call the private
 * constructor. An instance therefore never holds a null view, and getRoot hands back the same
 * ConstraintLayout that bind received.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BTextView;

/**
 * Instances are fixed holders: every field is final and set once in the constructor, so binding a
 * new view tree means calling bind or inflate again and replacing the reference.
 */
public final class ActivityViewRecurringTripBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BButton btnContinue;

  @NonNull
  public final BTextView etAddDetails;

  @NonNull
  public final BTextView etDropAddress;

  @NonNull
  public final BTextView etPickupAddress;

  @NonNull
  public final BTextView etTripDate;

  @NonNull
  public final BTextView etTripEndDate;

  @NonNull
  public final BTextView etTripTime;

  @NonNull
  public final SimpleDraweeView ivDriverProfile;

  @NonNull
  public final RelativeLayout layoutAddDetails;

  @NonNull
  public final RelativeLayout layoutCategory;

  @NonNull
  public final RelativeLayout layoutDropAddress;

  /**
   * Unlike the RelativeLayout rows around it, this one is a ConstraintLayout; the declared type
   * must match the view's type in the layout, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final ConstraintLayout layoutEndDate;

  @NonNull
  public final RelativeLayout layoutEstimate;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final RelativeLayout layoutPickupAddress;

  @NonNull
  public final LinearLayout layoutProfile;

  @NonNull
  public final RelativeLayout layoutTripDate;

  @NonNull
  public final RelativeLayout layoutTripEndDate;

  @NonNull
  public final RelativeLayout layoutTripTime;

  @NonNull
  public final ImageButton notiBack;

  @NonNull
  public final ScrollView parentScrollLayout;

  /**
   * Bind only finds this RecyclerView; nothing here sets an adapter or layout manager, so the
   * caller must attach both before it shows any items.
   */
  @NonNull
  public final RecyclerView rvWeekDays;

  @NonNull
  public final View seprator;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final BTextView tvAddDetailsLabel;

  @NonNull
  public final BTextView tvCategory;

  @NonNull
  public final BTextView tvCategoryLabel;

  @NonNull
  public final BTextView tvDriverName;

  @NonNull
  public final BTextView tvDropAddress;

  @NonNull
  public final BTextView tvEstFare;

  @NonNull
  public final BTextView tvEstFareLabel;

  @NonNull
  public final BTextView tvPassengers;

  @NonNull
  public final BTextView tvPickupAddress;

  @NonNull
  public final BTextView tvRecurringText;

  @NonNull
  public final BTextView tvTripDateLabel;

  @NonNull
  public final BTextView tvTripEndDateLabel;

  @NonNull
  public final BTextView tvTripId;

  @NonNull
  public final BTextView tvTripTimeLabel;

  @NonNull
  public final BTextView tvWeekDaysLabel;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The parameter order must match the call at the end of bind, and because many parameters
   * share the BTextView type, a swapped pair would still compile.
   */
  private ActivityViewRecurringTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull BButton btnContinue, @NonNull BTextView etAddDetails, @NonNull BTextView etDropAddress,
      @NonNull BTextView etPickupAddress, @NonNull BTextView etTripDate,
      @NonNull BTextView etTripEndDate, @NonNull BTextView etTripTime,
      @NonNull SimpleDraweeView ivDriverProfile, @NonNull RelativeLayout layoutAddDetails,
      @NonNull RelativeLayout layoutCategory, @NonNull RelativeLayout layoutDropAddress,
      @NonNull ConstraintLayout layoutEndDate, @NonNull RelativeLayout layoutEstimate,
      @NonNull LinearLayout layoutInternetError1, @NonNull RelativeLayout layoutPickupAddress,
      @NonNull LinearLayout layoutProfile, @NonNull RelativeLayout layoutTripDate,
      @NonNull RelativeLayout layoutTripEndDate, @NonNull RelativeLayout layoutTripTime,
      @NonNull ImageButton notiBack, @NonNull ScrollView parentScrollLayout,
      @NonNull RecyclerView rvWeekDays, @NonNull View seprator, @NonNull BTextView textView14,
      @NonNull RelativeLayout topLayout, @NonNull BTextView tvAddDetailsLabel,
      @NonNull BTextView tvCategory, @NonNull BTextView tvCategoryLabel,
      @NonNull BTextView tvDriverName, @NonNull BTextView tvDropAddress,
      @NonNull BTextView tvEstFare, @NonNull BTextView tvEstFareLabel,
      @NonNull BTextView tvPassengers, @NonNull BTextView tvPickupAddress,
      @NonNull BTextView tvRecurringText, @NonNull BTextView tvTripDateLabel,
      @NonNull BTextView tvTripEndDateLabel, @NonNull BTextView tvTripId,
      @NonNull BTextView tvTripTimeLabel, @NonNull BTextView tvWeekDaysLabel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etAddDetails = etAddDetails;
    this.etDropAddress = etDropAddress;
    this.etPickupAddress = etPickupAddress;
    this.etTripDate = etTripDate;
    this.etTripEndDate = etTripEndDate;
    this.etTripTime = etTripTime;
    this.ivDriverProfile = ivDriverProfile;
    this.layoutAddDetails = layoutAddDetails;
    this.layoutCategory = layoutCategory;
    this.layoutDropAddress = layoutDropAddress;
    this.layoutEndDate = layoutEndDate;
    this.layoutEstimate = layoutEstimate;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPickupAddress = layoutPickupAddress;
    this.layoutProfile = layoutProfile;
    this.layoutTripDate = layoutTripDate;
    this.layoutTripEndDate = layoutTripEndDate;
    this.layoutTripTime = layoutTripTime;
    this.notiBack = notiBack;
    this.parentScrollLayout = parentScrollLayout;
    this.rvWeekDays = rvWeekDays;
    this.seprator = seprator;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tvAddDetailsLabel = tvAddDetailsLabel;
    this.tvCategory = tvCategory;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvDriverName = tvDriverName;
    this.tvDropAddress = tvDropAddress;
    this.tvEstFare = tvEstFare;
    this.tvEstFareLabel = tvEstFareLabel;
    this.tvPassengers = tvPassengers;
    this.tvPickupAddress = tvPickupAddress;
    this.tvRecurringText = tvRecurringText;
    this.tvTripDateLabel = tvTripDateLabel;
    this.tvTripEndDateLabel = tvTripEndDateLabel;
    this.tvTripId = tvTripId;
    this.tvTripTimeLabel = tvTripTimeLabel;
    this.tvWeekDaysLabel = tvWeekDaysLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view passed to bind, which on the inflate paths is the freshly inflated
    // layout root, not the parent.
    return rootView;
  }

  /**
   * With no parent, the root's layout width and height attributes get no LayoutParams from a
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityViewRecurringTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewRecurringTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so bind receives the
    // inflated root itself rather than the parent that inflate would return when attaching; the
    // parent is still passed so that LayoutParams are generated from it.
    View root = inflater.inflate(R.layout.activity_view_recurring_trip, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose tree holds all the required ids, such as one set up
   * from the same layout; the view itself must also be a ConstraintLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static ActivityViewRecurringTripBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Inside the labeled block, id is assigned before each lookup, so on break it still names the
    // view that failed. With two views missing, only the one checked first is reported: if both
    // btnContinue and tvTripId are absent, the error names btnContinue.
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById is generic, so the result is cast to the declared local type at
      // assignment; a view found under this id but of another type throws ClassCastException
      // instead of breaking out.
      BButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etAddDetails;
      BTextView etAddDetails = ViewBindings.findChildViewById(rootView, id);
      if (etAddDetails == null) {
        break missingId;
      }

      id = R.id.etDropAddress;
      BTextView etDropAddress = ViewBindings.findChildViewById(rootView, id);
      if (etDropAddress == null) {
        break missingId;
      }

      id = R.id.etPickupAddress;
      BTextView etPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (etPickupAddress == null) {
        break missingId;
      }

      id = R.id.etTripDate;
      BTextView etTripDate = ViewBindings.findChildViewById(rootView, id);
      if (etTripDate == null) {
        break missingId;
      }

      id = R.id.etTripEndDate;
      BTextView etTripEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etTripEndDate == null) {
        break missingId;
      }

      id = R.id.etTripTime;
      BTextView etTripTime = ViewBindings.findChildViewById(rootView, id);
      if (etTripTime == null) {
        break missingId;
      }

      id = R.id.ivDriverProfile;
      SimpleDraweeView ivDriverProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverProfile == null) {
        break missingId;
      }

      id = R.id.layoutAddDetails;
      RelativeLayout layoutAddDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddDetails == null) {
        break missingId;
      }

      id = R.id.layoutCategory;
      RelativeLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layoutDropAddress;
      RelativeLayout layoutDropAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutDropAddress == null) {
        break missingId;
      }

      id = R.id.layoutEndDate;
      ConstraintLayout layoutEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndDate == null) {
        break missingId;
      }

      id = R.id.layoutEstimate;
      RelativeLayout layoutEstimate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEstimate == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutPickupAddress;
      RelativeLayout layoutPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickupAddress == null) {
        break missingId;
      }

      id = R.id.layoutProfile;
      LinearLayout layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.layoutTripDate;
      RelativeLayout layoutTripDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripDate == null) {
        break missingId;
      }

      id = R.id.layoutTripEndDate;
      RelativeLayout layoutTripEndDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripEndDate == null) {
        break missingId;
      }

      id = R.id.layoutTripTime;
      RelativeLayout layoutTripTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripTime == null) {
        break missingId;
      }

      // The id is noti_Back while the field is notiBack, and likewise top_layout feeds topLayout,
      // so searching the layout resource needs the id spelling rather than the field name.
      id = R.id.noti_Back;
      ImageButton notiBack = ViewBindings.findChildViewById(rootView, id);
      if (notiBack == null) {
        break missingId;
      }

      id = R.id.parentScrollLayout;
      ScrollView parentScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollLayout == null) {
        break missingId;
      }

      id = R.id.rvWeekDays;
      RecyclerView rvWeekDays = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekDays == null) {
        break missingId;
      }

      id = R.id.seprator;
      View seprator = ViewBindings.findChildViewById(rootView, id);
      if (seprator == null) {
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

      id = R.id.tvAddDetailsLabel;
      BTextView tvAddDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDetailsLabel == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      BTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCategoryLabel;
      BTextView tvCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLabel == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      BTextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvDropAddress;
      BTextView tvDropAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDropAddress == null) {
        break missingId;
      }

      id = R.id.tvEstFare;
      BTextView tvEstFare = ViewBindings.findChildViewById(rootView, id);
      if (tvEstFare == null) {
        break missingId;
      }

      id = R.id.tvEstFareLabel;
      BTextView tvEstFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstFareLabel == null) {
        break missingId;
      }

      id = R.id.tvPassengers;
      BTextView tvPassengers = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengers == null) {
        break missingId;
      }

      id = R.id.tvPickupAddress;
      BTextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      // From here on the lookups follow the same pattern; a new required view needs its own id
      // assignment, lookup and null check inside the block, plus a matching constructor argument.
      id = R.id.tvRecurringText;
      BTextView tvRecurringText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringText == null) {
        break missingId;
      }

      id = R.id.tvTripDateLabel;
      BTextView tvTripDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDateLabel == null) {
        break missingId;
      }

      id = R.id.tvTripEndDateLabel;
      BTextView tvTripEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTripEndDateLabel == null) {
        break missingId;
      }

      id = R.id.tvTripId;
      BTextView tvTripId = ViewBindings.findChildViewById(rootView, id);
      if (tvTripId == null) {
        break missingId;
      }

      id = R.id.tvTripTimeLabel;
      BTextView tvTripTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvWeekDaysLabel;
      BTextView tvWeekDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDaysLabel == null) {
        break missingId;
      }

      // Reached only once all lookups have succeeded. The cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout, and the arguments must
      // follow the constructor's parameter order exactly.
      return new ActivityViewRecurringTripBinding((ConstraintLayout) rootView, btnContinue,
          etAddDetails, etDropAddress, etPickupAddress, etTripDate, etTripEndDate, etTripTime,
          ivDriverProfile, layoutAddDetails, layoutCategory, layoutDropAddress, layoutEndDate,
          layoutEstimate, layoutInternetError1, layoutPickupAddress, layoutProfile, layoutTripDate,
          layoutTripEndDate, layoutTripTime, notiBack, parentScrollLayout, rvWeekDays, seprator,
          textView14, topLayout, tvAddDetailsLabel, tvCategory, tvCategoryLabel, tvDriverName,
          tvDropAddress, tvEstFare, tvEstFareLabel, tvPassengers, tvPickupAddress, tvRecurringText,
          tvTripDateLabel, tvTripEndDateLabel, tvTripId, tvTripTimeLabel, tvWeekDaysLabel);
    }
    // Resolves the integer id into its full resource name in package:type/entry form, so a missing
    // tvTripId gives a message ending in id/tvTripId rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull return contract, so callers never have to test the
    // result for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
