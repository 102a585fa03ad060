/*
 * Holds typed references to a card that shows one recent chat message: a SimpleDraweeView for the
 * user's picture and three BTextView fields for the username, message and reply. inflate builds
 * the recent message layout and passes its root to bind. bind finds the four children in a fixed
 * order and throws with the first missing ID's name; it can also wrap a view that is already
 * inflated.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class LayoutRecentMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SimpleDraweeView ivChatUser;

  @NonNull
  public final BTextView tvChatMessage;

  @NonNull
  public final BTextView tvChatReply;

  @NonNull
  public final BTextView tvChatUsername;

  private LayoutRecentMessageBinding(@NonNull CardView rootView,
      @NonNull SimpleDraweeView ivChatUser, @NonNull BTextView tvChatMessage,
      @NonNull BTextView tvChatReply, @NonNull BTextView tvChatUsername) {
    this.rootView = rootView;
    this.ivChatUser = ivChatUser;
    this.tvChatMessage = tvChatMessage;
    this.tvChatReply = tvChatReply;
    this.tvChatUsername = tvChatUsername;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the card itself; addView attaches it by hand
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recent_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups decides which ID is reported: if both tvChatMessage and tvChatReply
    // are absent, the exception names tvChatMessage, because the search stops there.
    missingId: {
      id = R.id.ivChatUser;
      SimpleDraweeView ivChatUser = ViewBindings.findChildViewById(rootView, id);
      if (ivChatUser == null) {
        break missingId;
      }

      id = R.id.tvChatMessage;
      BTextView tvChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMessage == null) {
        break missingId;
      }

      id = R.id.tvChatReply;
      BTextView tvChatReply = ViewBindings.findChildViewById(rootView, id);
      if (tvChatReply == null) {
        break missingId;
      }

      id = R.id.tvChatUsername;
      BTextView tvChatUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUsername == null) {
        break missingId;
      }

      // Runs only after all four children were found; rootView must be a CardView or this cast
      // throws ClassCastException.
      return new LayoutRecentMessageBinding((CardView) rootView, ivChatUser, tvChatMessage,
          tvChatReply, tvChatUsername);
    }
    // id still holds the lookup that failed; getResourceName turns it into a readable name such as
    // one ending in id/tvChatReply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
