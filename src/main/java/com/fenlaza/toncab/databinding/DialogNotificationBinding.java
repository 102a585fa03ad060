/*
 * Binds the dialog_notification layout's three TextViews, notiDialogMessage, notiDialogOk and
 * tvDialogNotificationHeader, under a LinearLayout root. inflate builds the view tree and passes
 * its root to bind. bind looks the three ids up in that order and either builds the binding or
 * throws with the first missing id's name.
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

/** Views of dialog_notification; bind throws when one is missing. */
public final class DialogNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notiDialogMessage;

  @NonNull
  public final TextView notiDialogOk;

  @NonNull
  public final TextView tvDialogNotificationHeader;

  private DialogNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView notiDialogMessage, @NonNull TextView notiDialogOk, @NonNull TextView tvDialogNotificationHeader) {
    this.rootView = rootView;
    this.notiDialogMessage = notiDialogMessage;
    this.notiDialogOk = notiDialogOk;
    this.tvDialogNotificationHeader = tvDialogNotificationHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachment is passed as false, the inflater returns the layout root rather than
    // parent. addView then attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means the id of the failed search is still held after the
      // break. For example, a missing notiDialogOk is reported by name and
      // tvDialogNotificationHeader is never searched.
      id = R.id.notiDialogMessage;
      TextView notiDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (notiDialogMessage == null) {
        break missingId;
      }

      id = R.id.notiDialogOk;
      TextView notiDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (notiDialogOk == null) {
        break missingId;
      }

      id = R.id.tvDialogNotificationHeader;
      TextView tvDialogNotificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNotificationHeader == null) {
        break missingId;
      }

      // All three lookups have succeeded here, so every public field is non-null. The cast still
      // requires the inflated root to be a LinearLayout.
      return new DialogNotificationBinding((LinearLayout) rootView, notiDialogMessage, notiDialogOk, tvDialogNotificationHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
