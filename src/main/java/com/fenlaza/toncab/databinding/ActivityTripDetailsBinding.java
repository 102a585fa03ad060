/*
 * Wraps the activity_trip_details layout as a ViewBinding: a LinearLayout root, typed references
 * to its trip, fare, payment, driver and rating views, and a nested binding for one included
 * layout. inflate builds the tree and passes it to bind. bind looks up each required child by id
 * in a fixed order, then calls the private constructor with all of them. The first id that cannot
 * be found stops the search and raises a NullPointerException naming that id, so a binding is
 * never built with a view missing.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;
import com.google.android.material.textview.MaterialTextView;

/** Views of activity_trip_details; bind throws when one is missing. */
public final class ActivityTripDetailsBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind fills it by casting the view it receives to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BTextView, so bind assigns the view found under car_name to that class. A view of
   * another class under that id fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final BTextView carName;

  /**
   * Typed as plain View, so any view class is accepted under this id, and callers see only View
   * methods. disLine, idDetails, oldFareInfo, payableLayout and pbPayMode are typed the same way.
   */
  @NonNull
  public final View close;

  @NonNull
  public final BTextView costLabel;

  @NonNull
  public final TextView detaildate;

  @NonNull
  public final TextView detaildrop1;

  @NonNull
  public final TextView detailpickup1;

  @NonNull
  public final View disLine;

  @NonNull
  public final BTextView distance;

  @NonNull
  public final SimpleDraweeView driverProfile;

  @NonNull
  public final TextView driverid;

  @NonNull
  public final TextView driveridtext;

  @NonNull
  public final LinearLayout droplay;

  @NonNull
  public final View idDetails;

  @NonNull
  public final ImageView ivFareDetails;

  /**
   * Holds the nested binding for the included layout, not the included root view itself. The views
   * inside that layout are reached through this object.
   */
  @NonNull
  public final LayoutDerviceDetailsBinding layoutDerviceDetailsIncludeId;

  @NonNull
  public final LinearLayout layoutTax;

  @NonNull
  public final LinearLayout layoutToll;

  @NonNull
  public final RelativeLayout layoutTripDate;

  @NonNull
  public final MaterialTextView lin;

  @NonNull
  public final BTextView msaTvDrop;

  @NonNull
  public final BTextView msaTvPickup;

  @NonNull
  public final View oldFareInfo;

  @NonNull
  public final TextView passengerDetails;

  @NonNull
  public final View payableLayout;

  @NonNull
  public final View pbPayMode;

  @NonNull
  public final TextView promoAmount;

  @NonNull
  public final TextView promoLabel;

  @NonNull
  public final RatingBar ratingBar1;

  /**
   * This class only locates the RecyclerView and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerStops;

  @NonNull
  public final TextView taxAmount1;

  /**
   * taxLayout is a TextView found under R.id.tax_layout, while layoutTax is a separate
   * LinearLayout found under R.id.layoutTax; the two must not be confused when editing.
   */
  @NonNull
  public final TextView taxLayout;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tipLabel;

  @NonNull
  public final TextView toll;

  @NonNull
  public final TextView tollLabel;

  @NonNull
  public final BTextView totalAmount;

  @NonNull
  public final BTextView tripStatus;

  @NonNull
  public final TextView tripid;

  @NonNull
  public final TextView tripidtext;

  @NonNull
  public final TextView tvEarnedAmt;

  @NonNull
  public final TextView tvEarnedText;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPayAmountLabel;

  @NonNull
  public final TextView tvPayMode;

  @NonNull
  public final TextView tvPayModeLbl;

  @NonNull
  public final TextView tvWaitingTime;

  @NonNull
  public final TextView userAverageRating;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView waitingLabel;

  /**
   * Arguments are positional and many share the TextView type. Reordering either this parameter
   * list or the call at the end of bind still compiles but wires views into the wrong fields, so
   * both lists must stay in the same order.
   */
  private ActivityTripDetailsBinding(@NonNull LinearLayout rootView, @NonNull BTextView carName, @NonNull View close, @NonNull BTextView costLabel, @NonNull TextView detaildate, @NonNull TextView detaildrop1, @NonNull TextView detailpickup1, @NonNull View disLine, @NonNull BTextView distance, @NonNull SimpleDraweeView driverProfile, @NonNull TextView driverid, @NonNull TextView driveridtext, @NonNull LinearLayout droplay, @NonNull View idDetails, @NonNull ImageView ivFareDetails, @NonNull LayoutDerviceDetailsBinding layoutDerviceDetailsIncludeId, @NonNull LinearLayout layoutTax, @NonNull LinearLayout layoutToll, @NonNull RelativeLayout layoutTripDate, @NonNull MaterialTextView lin, @NonNull BTextView msaTvDrop, @NonNull BTextView msaTvPickup, @NonNull View oldFareInfo, @NonNull TextView passengerDetails, @NonNull View payableLayout, @NonNull View pbPayMode, @NonNull TextView promoAmount, @NonNull TextView promoLabel, @NonNull RatingBar ratingBar1, @NonNull RecyclerView recyclerStops, @NonNull TextView taxAmount1, @NonNull TextView taxLayout, @NonNull TextView tip, @NonNull TextView tipLabel, @NonNull TextView toll, @NonNull TextView tollLabel, @NonNull BTextView totalAmount, @NonNull BTextView tripStatus, @NonNull TextView tripid, @NonNull TextView tripidtext, @NonNull TextView tvEarnedAmt, @NonNull TextView tvEarnedText, @NonNull TextView tvPayAmount, @NonNull TextView tvPayAmountLabel, @NonNull TextView tvPayMode, @NonNull TextView tvPayModeLbl, @NonNull TextView tvWaitingTime, @NonNull TextView userAverageRating, @NonNull TextView userName, @NonNull TextView waitingLabel) {
    this.rootView = rootView;
    this.carName = carName;
    this.close = close;
    this.costLabel = costLabel;
    this.detaildate = detaildate;
    this.detaildrop1 = detaildrop1;
    this.detailpickup1 = detailpickup1;
    this.disLine = disLine;
    this.distance = distance;
    this.driverProfile = driverProfile;
    this.driverid = driverid;
    this.driveridtext = driveridtext;
    this.droplay = droplay;
    this.idDetails = idDetails;
    this.ivFareDetails = ivFareDetails;
    this.layoutDerviceDetailsIncludeId = layoutDerviceDetailsIncludeId;
    this.layoutTax = layoutTax;
    this.layoutToll = layoutToll;
    this.layoutTripDate = layoutTripDate;
    this.lin = lin;
    this.msaTvDrop = msaTvDrop;
    this.msaTvPickup = msaTvPickup;
    this.oldFareInfo = oldFareInfo;
    this.passengerDetails = passengerDetails;
    this.payableLayout = payableLayout;
    this.pbPayMode = pbPayMode;
    this.promoAmount = promoAmount;
    this.promoLabel = promoLabel;
    this.ratingBar1 = ratingBar1;
    this.recyclerStops = recyclerStops;
    this.taxAmount1 = taxAmount1;
    this.taxLayout = taxLayout;
    this.tip = tip;
    this.tipLabel = tipLabel;
    this.toll = toll;
    this.tollLabel = tollLabel;
    this.totalAmount = totalAmount;
    this.tripStatus = tripStatus;
    this.tripid = tripid;
    this.tripidtext = tripidtext;
    this.tvEarnedAmt = tvEarnedAmt;
    this.tvEarnedText = tvEarnedText;
    this.tvPayAmount = tvPayAmount;
    this.tvPayAmountLabel = tvPayAmountLabel;
    this.tvPayMode = tvPayMode;
    this.tvPayModeLbl = tvPayModeLbl;
    this.tvWaitingTime = tvWaitingTime;
    this.userAverageRating = userAverageRating;
    this.userName = userName;
    this.waitingLabel = waitingLabel;
  }

  /**
   * Returns the same LinearLayout that bind received; this is the view to hand to setContentView
   * or add to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root's layout params match that container, with
    // attachToRoot false. The manual addView below therefore requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Running bind on the fresh tree means a layout missing a required id fails right here rather
    // than at first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActivityTripDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after the block can still read the id of the
    // lookup that failed.
    int id;
    // Each step sets id, searches, and breaks out on null. A full pass returns from inside the
    // block, so the code after the block runs only when some view was missing.
    missingId: {
      id = R.id.car_name;
      // findChildViewById searches the views beneath rootView, not rootView itself, and the result
      // is assigned to the declared type.
      BTextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Field names are the ids in camel case: R.id.cost_label fills costLabel, while ids already
      // without underscores, such as detaildate, keep their spelling.
      id = R.id.cost_label;
      BTextView costLabel = ViewBindings.findChildViewById(rootView, id);
      if (costLabel == null) {
        break missingId;
      }

      id = R.id.detaildate;
      TextView detaildate = ViewBindings.findChildViewById(rootView, id);
      if (detaildate == null) {
        break missingId;
      }

      id = R.id.detaildrop1;
      TextView detaildrop1 = ViewBindings.findChildViewById(rootView, id);
      if (detaildrop1 == null) {
        break missingId;
      }

      id = R.id.detailpickup1;
      TextView detailpickup1 = ViewBindings.findChildViewById(rootView, id);
      if (detailpickup1 == null) {
        break missingId;
      }

      // The result stays a plain View, so this check only tests presence, not class.
      id = R.id.disLine;
      View disLine = ViewBindings.findChildViewById(rootView, id);
      if (disLine == null) {
        break missingId;
      }

      id = R.id.distance;
      BTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.driverProfile;
      SimpleDraweeView driverProfile = ViewBindings.findChildViewById(rootView, id);
      if (driverProfile == null) {
        break missingId;
      }

      id = R.id.driverid;
      TextView driverid = ViewBindings.findChildViewById(rootView, id);
      if (driverid == null) {
        break missingId;
      }

      id = R.id.driveridtext;
      TextView driveridtext = ViewBindings.findChildViewById(rootView, id);
      if (driveridtext == null) {
        break missingId;
      }

      id = R.id.droplay;
      LinearLayout droplay = ViewBindings.findChildViewById(rootView, id);
      if (droplay == null) {
        break missingId;
      }

      id = R.id.idDetails;
      View idDetails = ViewBindings.findChildViewById(rootView, id);
      if (idDetails == null) {
        break missingId;
      }

      id = R.id.ivFareDetails;
      ImageView ivFareDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivFareDetails == null) {
        break missingId;
      }

      // The included layout's root is found like any other child. It is then handed to
      // LayoutDerviceDetailsBinding.bind so that its own children are resolved into a nested
      // binding.
      id = R.id.layoutDerviceDetailsIncludeId;
      View layoutDerviceDetailsIncludeId = ViewBindings.findChildViewById(rootView, id);
      if (layoutDerviceDetailsIncludeId == null) {
        break missingId;
      }
      // Only this nested binding is passed on to the constructor; the raw included view is not
      // stored.
      LayoutDerviceDetailsBinding binding_layoutDerviceDetailsIncludeId = LayoutDerviceDetailsBinding.bind(layoutDerviceDetailsIncludeId);

      id = R.id.layoutTax;
      LinearLayout layoutTax = ViewBindings.findChildViewById(rootView, id);
      if (layoutTax == null) {
        break missingId;
      }

      id = R.id.layoutToll;
      LinearLayout layoutToll = ViewBindings.findChildViewById(rootView, id);
      if (layoutToll == null) {
        break missingId;
      }

      id = R.id.layoutTripDate;
      RelativeLayout layoutTripDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripDate == null) {
        break missingId;
      }

      id = R.id.lin;
      MaterialTextView lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.msa_tv_drop;
      BTextView msaTvDrop = ViewBindings.findChildViewById(rootView, id);
      if (msaTvDrop == null) {
        break missingId;
      }

      id = R.id.msa_tv_pickup;
      BTextView msaTvPickup = ViewBindings.findChildViewById(rootView, id);
      if (msaTvPickup == null) {
        break missingId;
      }

      id = R.id.oldFareInfo;
      View oldFareInfo = ViewBindings.findChildViewById(rootView, id);
      if (oldFareInfo == null) {
        break missingId;
      }

      id = R.id.passengerDetails;
      TextView passengerDetails = ViewBindings.findChildViewById(rootView, id);
      if (passengerDetails == null) {
        break missingId;
      }

      id = R.id.payableLayout;
      View payableLayout = ViewBindings.findChildViewById(rootView, id);
      if (payableLayout == null) {
        break missingId;
      }

      id = R.id.pbPayMode;
      View pbPayMode = ViewBindings.findChildViewById(rootView, id);
      if (pbPayMode == null) {
        break missingId;
      }

      id = R.id.promoAmount;
      TextView promoAmount = ViewBindings.findChildViewById(rootView, id);
      if (promoAmount == null) {
        break missingId;
      }

      id = R.id.promo_label;
      TextView promoLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoLabel == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.recyclerStops;
      RecyclerView recyclerStops = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStops == null) {
        break missingId;
      }

      id = R.id.taxAmount1;
      TextView taxAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (taxAmount1 == null) {
        break missingId;
      }

      id = R.id.tax_layout;
      TextView taxLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxLayout == null) {
        break missingId;
      }

      // Lookups run in field order. If both tip and toll were absent, the exception would name
      // tip, the earlier one, and toll would only be reported on the next run after tip is
      // restored.
      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip_label;
      TextView tipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tipLabel == null) {
        break missingId;
      }

      id = R.id.toll;
      TextView toll = ViewBindings.findChildViewById(rootView, id);
      if (toll == null) {
        break missingId;
      }

      id = R.id.tollLabel;
      TextView tollLabel = ViewBindings.findChildViewById(rootView, id);
      if (tollLabel == null) {
        break missingId;
      }

      id = R.id.total_amount;
      BTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.tripStatus;
      BTextView tripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tripStatus == null) {
        break missingId;
      }

      id = R.id.tripid;
      TextView tripid = ViewBindings.findChildViewById(rootView, id);
      if (tripid == null) {
        break missingId;
      }

      id = R.id.tripidtext;
      TextView tripidtext = ViewBindings.findChildViewById(rootView, id);
      if (tripidtext == null) {
        break missingId;
      }

      id = R.id.tvEarnedAmt;
      TextView tvEarnedAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnedAmt == null) {
        break missingId;
      }

      id = R.id.tvEarnedText;
      TextView tvEarnedText = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnedText == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvPayAmountLabel;
      TextView tvPayAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvPayMode;
      TextView tvPayMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMode == null) {
        break missingId;
      }

      id = R.id.tvPayModeLbl;
      TextView tvPayModeLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvPayModeLbl == null) {
        break missingId;
      }

      id = R.id.tvWaitingTime;
      TextView tvWaitingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingTime == null) {
        break missingId;
      }

      id = R.id.userAverageRating;
      TextView userAverageRating = ViewBindings.findChildViewById(rootView, id);
      if (userAverageRating == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.waiting_label;
      TextView waitingLabel = ViewBindings.findChildViewById(rootView, id);
      if (waitingLabel == null) {
        break missingId;
      }

      // Reached only after every lookup above has found its view. The nested binding goes in the
      // slot right after ivFareDetails, matching the constructor's parameter order. The root cast
      // throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityTripDetailsBinding((LinearLayout) rootView, carName, close, costLabel, detaildate, detaildrop1, detailpickup1, disLine, distance, driverProfile, driverid, driveridtext, droplay, idDetails, ivFareDetails, binding_layoutDerviceDetailsIncludeId, layoutTax, layoutToll, layoutTripDate, lin, msaTvDrop, msaTvPickup, oldFareInfo, passengerDetails, payableLayout, pbPayMode, promoAmount, promoLabel, ratingBar1, recyclerStops, taxAmount1, taxLayout, tip, tipLabel, toll, tollLabel, totalAmount, tripStatus, tripid, tripidtext, tvEarnedAmt, tvEarnedText, tvPayAmount, tvPayAmountLabel, tvPayMode, tvPayModeLbl, tvWaitingTime, userAverageRating, userName, waitingLabel);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // for example one ending in id/waiting_label when the last step fails, so the message points
    // at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised as a NullPointerException even though nothing was dereferenced, so
    // callers that handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
