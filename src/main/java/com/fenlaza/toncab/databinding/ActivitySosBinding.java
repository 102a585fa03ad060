/*
 * Ties the views of the R.layout.activity_sos layout to typed fields, so the SOS screen's buttons
 * and layouts can be reached without looking them up by id. Either inflate overload builds the
 * view tree and hands it to bind. bind finds each required child in turn and passes them all to
 * the private constructor, and it can also be called directly on a tree that was already inflated.
 * An instance holds only final references, so it stays tied to one view tree. Binding fails with a
 * NullPointerException that names the first required id not found.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivitySosBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageButton recancel;

  @NonNull
  public final BButton sosAlertViaEmail;

  @NonNull
  public final BButton sosAlertViaFacebook;

  @NonNull
  public final BButton sosAlertViaSms;

  @NonNull
  public final BButton sosSettings;

  @NonNull
  public final BTextView textView14;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, which keeps
   * the NonNull promise on each public field.
   */
  private ActivitySosBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstLayout,
      @NonNull RelativeLayout headerLayout, @NonNull LinearLayout layoutInternetError1,
      @NonNull ImageButton recancel, @NonNull BButton sosAlertViaEmail,
      @NonNull BButton sosAlertViaFacebook, @NonNull BButton sosAlertViaSms,
      @NonNull BButton sosSettings, @NonNull BTextView textView14) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.headerLayout = headerLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.recancel = recancel;
    this.sosAlertViaEmail = sosAlertViaEmail;
    this.sosAlertViaFacebook = sosAlertViaFacebook;
    this.sosAlertViaSms = sosAlertViaSms;
    this.sosSettings = sosSettings;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives the addView call.
   */
  @NonNull
  public static ActivitySosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it while
    // leaving the attach to the next step, so the call returns the new root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order, so when several views are absent the error names the first in
   * that order, e.g. first_layout before recancel.
   */
  @NonNull
  public static ActivitySosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageButton recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.sos_alert_via_email;
      BButton sosAlertViaEmail = ViewBindings.findChildViewById(rootView, id);
      if (sosAlertViaEmail == null) {
        break missingId;
      }

      id = R.id.sos_alert_via_facebook;
      BButton sosAlertViaFacebook = ViewBindings.findChildViewById(rootView, id);
      if (sosAlertViaFacebook == null) {
        break missingId;
      }

      id = R.id.sos_alert_via_sms;
      BButton sosAlertViaSms = ViewBindings.findChildViewById(rootView, id);
      if (sosAlertViaSms == null) {
        break missingId;
      }

      id = R.id.sos_settings;
      BButton sosSettings = ViewBindings.findChildViewById(rootView, id);
      if (sosSettings == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // every child was found.
      return new ActivitySosBinding((RelativeLayout) rootView, firstLayout, headerLayout,
          layoutInternetError1, recancel, sosAlertViaEmail, sosAlertViaFacebook, sosAlertViaSms,
          sosSettings, textView14);
    }
    // Gives the full resource name, e.g. "com.fenlaza.toncab:id/recancel" when recancel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
