/*
 * Binds the sixteen required views of the dialog_layout layout, a Button, an ImageView and
 * fourteen TextViews, under a LinearLayout root. Callers either inflate the layout through one of
 * the inflate overloads or hand an existing root to bind. Both paths end in bind, which searches
 * for each id in declaration order and calls the private constructor only when every lookup
 * succeeded. The fields are final, so they keep pointing at the views found when bind ran.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;

/** Views of dialog_layout; bind throws when one is missing. */
public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogButtonOK;

  @NonNull
  public final TextView dis;

  @NonNull
  public final TextView estFare;

  @NonNull
  public final TextView estFarePerKm;

  @NonNull
  public final TextView estFarePerMin;

  @NonNull
  public final TextView estFareShare;

  @NonNull
  public final ImageView ivTraffic;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView traffic;

  @NonNull
  public final TextView tvFarePolicy;

  /**
   * The constructor is private, so instances come only from bind. Argument order must match both
   * the field list and the call at the end of bind, since most parameters share the TextView type
   * and a swap would still compile.
   */
  private DialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button dialogButtonOK, @NonNull TextView dis, @NonNull TextView estFare, @NonNull TextView estFarePerKm, @NonNull TextView estFarePerMin, @NonNull TextView estFareShare, @NonNull ImageView ivTraffic, @NonNull TextView text, @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text7, @NonNull TextView traffic, @NonNull TextView tvFarePolicy) {
    this.rootView = rootView;
    this.dialogButtonOK = dialogButtonOK;
    this.dis = dis;
    this.estFare = estFare;
    this.estFarePerKm = estFarePerKm;
    this.estFarePerMin = estFarePerMin;
    this.estFareShare = estFareShare;
    this.ivTraffic = ivTraffic;
    this.text = text;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text7 = text7;
    this.traffic = traffic;
    this.tvFarePolicy = tvFarePolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that bind receives the layout's own root. Passing true
    // would make inflate return the parent instead, and the cast in bind would apply to the wrong
    // view.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the error path while id still
    // holds the id being searched. With est_fare_per_km absent, the message names that resource
    // and the twelve later lookups are skipped.
    missingId: {
      id = R.id.dialogButtonOK;
      Button dialogButtonOK = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonOK == null) {
        break missingId;
      }

      id = R.id.dis;
      TextView dis = ViewBindings.findChildViewById(rootView, id);
      if (dis == null) {
        break missingId;
      }

      // Resource ids here are snake_case while the fields are camelCase, so est_fare in the layout
      // becomes estFare. Renaming the id in the layout needs the matching R.id reference changed
      // here.
      id = R.id.est_fare;
      TextView estFare = ViewBindings.findChildViewById(rootView, id);
      if (estFare == null) {
        break missingId;
      }

      id = R.id.est_fare_per_km;
      TextView estFarePerKm = ViewBindings.findChildViewById(rootView, id);
      if (estFarePerKm == null) {
        break missingId;
      }

      id = R.id.est_fare_per_min;
      TextView estFarePerMin = ViewBindings.findChildViewById(rootView, id);
      if (estFarePerMin == null) {
        break missingId;
      }

      id = R.id.est_fare_share;
      TextView estFareShare = ViewBindings.findChildViewById(rootView, id);
      if (estFareShare == null) {
        break missingId;
      }

      // ivTraffic is fetched as an ImageView and dialogButtonOK as a Button. If the layout gives
      // either id another view class, the assignment fails with ClassCastException instead of
      // reaching the null check.
      id = R.id.ivTraffic;
      ImageView ivTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivTraffic == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.traffic;
      TextView traffic = ViewBindings.findChildViewById(rootView, id);
      if (traffic == null) {
        break missingId;
      }

      id = R.id.tvFarePolicy;
      TextView tvFarePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvFarePolicy == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views. The root itself must be a
      // LinearLayout or this cast throws.
      return new DialogLayoutBinding((LinearLayout) rootView, dialogButtonOK, dis, estFare, estFarePerKm, estFarePerMin, estFareShare, ivTraffic, text, text1, text2, text3, text4, text5, text7, traffic, tvFarePolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
