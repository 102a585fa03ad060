/*
 * Holds typed references to the three views of the chat_item_left layout. Both inflate overloads
 * build the layout and pass its root to bind. bind looks up messageBody, time and userName in that
 * order and only then calls the private constructor, so every instance has all three. getRoot
 * returns the LinearLayout root.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;

/** Views of chat_item_left; bind throws when one is missing. */
public final class ChatItemLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  private ChatItemLeftBinding(@NonNull LinearLayout rootView, @NonNull TextView messageBody, @NonNull TextView time, @NonNull TextView userName) {
    this.rootView = rootView;
    this.messageBody = messageBody;
    this.time = time;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. parent, when given, only supplies layout
    // parameters, and addView below does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.chat_item_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemLeftBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves the id of the first missing
    // view. With time absent, userName is never searched and the exception names the time
    // resource.
    missingId: {
      id = R.id.messageBody;
      TextView messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ChatItemLeftBinding((LinearLayout) rootView, messageBody, time, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
