/*
 * Binds the activity_notification layout to typed fields: a LinearLayout root with a RecyclerView,
 * an ImageButton, a BTextView, a RelativeLayout, a TextView and a nested LinearLayout. inflate
 * creates the tree and delegates to bind, which resolves every id in a fixed order. bind throws on
 * the first id not found, so only a full match yields an instance. The fields point into the live
 * view tree, and the binding adds no other state.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

/** This class is intended to be used with a corresponding layout resource, {@code R.layout.activity_notification}. */
public final class ActivityNotificationBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it, so the layout's top element must be
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInternetError1;

  /**
   * Field names are camel-cased from layout ids, so this field comes from not_rec and notiBack
   * comes from noti_Back; search the layout XML by the underscored form.
   */
  @NonNull
  public final RecyclerView notRec;

  /**
   * Declared as ImageButton, so the view at noti_Back must be an ImageButton or a subclass, or the
   * lookup's cast fails.
   */
  @NonNull
  public final ImageButton notiBack;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvNoResult;

  private ActivityNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInternetError1, @NonNull RecyclerView notRec,
      @NonNull ImageButton notiBack, @NonNull BTextView textView14,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.layoutInternetError1 = layoutInternetError1;
    this.notRec = notRec;
    this.notiBack = notiBack;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      // The lookup uses the resource id not_rec, not the field name. Renaming the id in the layout
      // removes R.id.not_rec, so this line and the field must change together.
      id = R.id.not_rec;
      RecyclerView notRec = ViewBindings.findChildViewById(rootView, id);
      if (notRec == null) {
        break missingId;
      }

      id = R.id.noti_Back;
      ImageButton notiBack = ViewBindings.findChildViewById(rootView, id);
      if (notiBack == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // top_layout is also looked up by the notification details binding. Lookups are scoped to
      // each root, so the two screens do not interfere.
      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Constructed only when all six child lookups succeeded, so every field receives a non-null
      // view.
      return new ActivityNotificationBinding((LinearLayout) rootView, layoutInternetError1, notRec,
          notiBack, textView14, topLayout, tvNoResult);
    }
    // For example, a missing not_rec produces a message ending in id/not_rec, which is the
    // resource name rather than the field name notRec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
