/*
 * Binds the frag_callactionsheet layout: a RelativeLayout root that holds three BTextView items,
 * one BButton and an inner RelativeLayout. Both inflate overloads inflate the layout and then
 * defer to bind. bind resolves every field by ID before it constructs the instance, and a missing
 * ID stops it with a NullPointerException that names that ID.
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
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class FragCallactionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BTextView actionCall;

  @NonNull
  public final BButton actionCancel;

  @NonNull
  public final BTextView actionChat;

  @NonNull
  public final RelativeLayout actionMainView;

  @NonNull
  public final BTextView btvContact;

  private FragCallactionsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull BTextView actionCall, @NonNull BButton actionCancel, @NonNull BTextView actionChat,
      @NonNull RelativeLayout actionMainView, @NonNull BTextView btvContact) {
    this.rootView = rootView;
    this.actionCall = actionCall;
    this.actionCancel = actionCancel;
    this.actionChat = actionChat;
    this.actionMainView = actionMainView;
    this.btvContact = btvContact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCallactionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attachment, so the caller gets back a
    // detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCallactionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call. When attachment is requested, the view is added
    // to parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.frag_callactionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCallactionsheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // Lookups run in field order. If several IDs are missing, only the first one in this sequence
    // is reported, starting with action_call.
    missingId: {
      id = R.id.action_call;
      BTextView actionCall = ViewBindings.findChildViewById(rootView, id);
      if (actionCall == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      BButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_chat;
      BTextView actionChat = ViewBindings.findChildViewById(rootView, id);
      if (actionChat == null) {
        break missingId;
      }

      id = R.id.action_main_view;
      RelativeLayout actionMainView = ViewBindings.findChildViewById(rootView, id);
      if (actionMainView == null) {
        break missingId;
      }

      id = R.id.btvContact;
      BTextView btvContact = ViewBindings.findChildViewById(rootView, id);
      if (btvContact == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException even when every child was found.
      return new FragCallactionsheetBinding((RelativeLayout) rootView, actionCall, actionCancel,
          actionChat, actionMainView, btvContact);
    }
    // Only a break reaches this line, so id is the ID whose lookup came back null. It is turned
    // into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
