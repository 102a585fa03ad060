/*
 * Binds the views of the activity_voice layout to typed fields, following the same
 * inflate-then-bind path as ActivityViewRecurringTripBinding. Both inflate overloads end in bind,
 * which looks up each required child by id and throws on the first one missing. The root is
 * exposed twice, through getRoot and as coordinatorLayout, and both refer to the same
 * CoordinatorLayout instance.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivityVoiceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton callActionFab;

  /**
   * Bind only locates this Chronometer; it shows no running time until something calls start on
   * it.
   */
  @NonNull
  public final Chronometer chronometer;

  /**
   * Holds the same object as rootView: bind casts the root instead of looking it up, so this field
   * can never be the source of a missing-view error.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton hangupActionFab;

  @NonNull
  public final FloatingActionButton holdActionFab;

  @NonNull
  public final SimpleDraweeView ivRecipientImage;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final FloatingActionButton muteActionFab;

  @NonNull
  public final FloatingActionButton speakerActionFab;

  /**
   * This is the AndroidX AppCompat Toolbar, not android.widget.Toolbar, so code using it must
   * import the AndroidX class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BTextView tvRecipientName;

  private ActivityVoiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton callActionFab, @NonNull Chronometer chronometer,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FloatingActionButton hangupActionFab, @NonNull FloatingActionButton holdActionFab,
      @NonNull SimpleDraweeView ivRecipientImage, @NonNull LinearLayout layoutButtons,
      @NonNull FloatingActionButton muteActionFab,
      @NonNull FloatingActionButton speakerActionFab, @NonNull Toolbar toolbar,
      @NonNull BTextView tvRecipientName) {
    this.rootView = rootView;
    this.callActionFab = callActionFab;
    this.chronometer = chronometer;
    this.coordinatorLayout = coordinatorLayout;
    this.hangupActionFab = hangupActionFab;
    this.holdActionFab = holdActionFab;
    this.ivRecipientImage = ivRecipientImage;
    this.layoutButtons = layoutButtons;
    this.muteActionFab = muteActionFab;
    this.speakerActionFab = speakerActionFab;
    this.toolbar = toolbar;
    this.tvRecipientName = tvRecipientName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds afterwards, so bind always receives the
    // CoordinatorLayout root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order below, and only the first missing id is reported.
    missingId: {
      id = R.id.call_action_fab;
      FloatingActionButton callActionFab = ViewBindings.findChildViewById(rootView, id);
      if (callActionFab == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      // The root serves directly as coordinatorLayout. The cast runs after call_action_fab and
      // chronometer are found, so a root of another type throws ClassCastException here before any
      // later view is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.hangup_action_fab;
      FloatingActionButton hangupActionFab = ViewBindings.findChildViewById(rootView, id);
      if (hangupActionFab == null) {
        break missingId;
      }

      id = R.id.hold_action_fab;
      FloatingActionButton holdActionFab = ViewBindings.findChildViewById(rootView, id);
      if (holdActionFab == null) {
        break missingId;
      }

      id = R.id.ivRecipientImage;
      SimpleDraweeView ivRecipientImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipientImage == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.mute_action_fab;
      FloatingActionButton muteActionFab = ViewBindings.findChildViewById(rootView, id);
      if (muteActionFab == null) {
        break missingId;
      }

      id = R.id.speaker_action_fab;
      FloatingActionButton speakerActionFab = ViewBindings.findChildViewById(rootView, id);
      if (speakerActionFab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRecipientName;
      BTextView tvRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed both as rootView and as
      // coordinatorLayout, giving two fields that point at one view.
      return new ActivityVoiceBinding((CoordinatorLayout) rootView, callActionFab, chronometer,
          coordinatorLayout, hangupActionFab, holdActionFab, ivRecipientImage, layoutButtons,
          muteActionFab, speakerActionFab, toolbar, tvRecipientName);
    }
    // Turns the failing id into its resource name, so a missing hangup_action_fab gives a message
    // ending in id/hangup_action_fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
