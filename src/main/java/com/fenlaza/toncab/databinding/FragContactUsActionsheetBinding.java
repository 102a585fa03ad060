/*
 * Binds the frag_contact_us_actionsheet layout: a RelativeLayout root, an inner RelativeLayout and
 * four BTextView entries, one of which is the cancel action. Callers either inflate the layout
 * through an overload or pass an existing root to bind. Every path ends in bind, which only
 * returns once all five child IDs resolve to non-null views.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class FragContactUsActionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * In this layout cancel is a BTextView, not a BButton. Code that treats the cancel view as a
   * button must use the type declared here.
   */
  @NonNull
  public final BTextView actionCancel;

  @NonNull
  public final BTextView actionChat;

  @NonNull
  public final BTextView actionEmail;

  @NonNull
  public final RelativeLayout actionMainView;

  @NonNull
  public final BTextView btvNavigation;

  private FragContactUsActionsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull BTextView actionCancel, @NonNull BTextView actionChat,
      @NonNull BTextView actionEmail, @NonNull RelativeLayout actionMainView,
      @NonNull BTextView btvNavigation) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionChat = actionChat;
    this.actionEmail = actionEmail;
    this.actionMainView = actionMainView;
    this.btvNavigation = btvNavigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragContactUsActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not resolved against any container, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragContactUsActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_contact_us_actionsheet, parent, false);
    if (attachToParent) {
      // The root is inflated detached and then appended as the last child of parent. A true
      // attachToParent therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragContactUsActionsheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // The checks follow field order. For example, if action_email and btvNavigation are both
    // absent, the exception names action_email, because the block exits at the first missing view.
    missingId: {
      id = R.id.action_cancel;
      BTextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_chat;
      BTextView actionChat = ViewBindings.findChildViewById(rootView, id);
      if (actionChat == null) {
        break missingId;
      }

      id = R.id.action_email;
      BTextView actionEmail = ViewBindings.findChildViewById(rootView, id);
      if (actionEmail == null) {
        break missingId;
      }

      id = R.id.action_main_view;
      RelativeLayout actionMainView = ViewBindings.findChildViewById(rootView, id);
      if (actionMainView == null) {
        break missingId;
      }

      id = R.id.btvNavigation;
      BTextView btvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btvNavigation == null) {
        break missingId;
      }

      // The cast ties bind to the layout's RelativeLayout root. Passing a child view or another
      // layout's root fails here with ClassCastException.
      return new FragContactUsActionsheetBinding((RelativeLayout) rootView, actionCancel,
          actionChat, actionEmail, actionMainView, btvNavigation);
    }
    // id keeps the value that was tried last, which is the missing one. Its resource name is put
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
