/*
 * Binds the activity_notification_details layout: a LinearLayout root with an ImageButton, a
 * BTextView, a RelativeLayout, a nested LinearLayout and a WebView, each exposed as a final
 * non-null field. inflate builds the tree and calls bind, which looks up the ids one after another
 * and throws naming the first missing one. Otherwise the private constructor stores the views.
 * Loading content into webView is left to the caller.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

/** This class is intended to be used with a corresponding layout resource,
  * {@code R.layout.activity_notification_details}. */
public final class ActivityNotificationDetailsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; any other top-level element
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageButton notiDetailBack;

  @NonNull
  public final BTextView titleNot;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * The WebView is handed over as found; this class applies no settings or content to it.
   */
  @NonNull
  public final WebView webView;

  private ActivityNotificationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutInternetError1, @NonNull ImageButton notiDetailBack,
      @NonNull BTextView titleNot, @NonNull RelativeLayout topLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutInternetError1 = layoutInternetError1;
    this.notiDetailBack = notiDetailBack;
    this.titleNot = titleNot;
    this.topLayout = topLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters but not attached, so the returned view is the
    // layout root that bind expects. The addView below needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.activity_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      // The ids noti_detail_Back and title_not map to the fields notiDetailBack and titleNot;
      // search the layout by the underscored form.
      id = R.id.noti_detail_Back;
      ImageButton notiDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (notiDetailBack == null) {
        break missingId;
      }

      id = R.id.title_not;
      BTextView titleNot = ViewBindings.findChildViewById(rootView, id);
      if (titleNot == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Each of the five values is known non-null here, and the root must be a LinearLayout for
      // the cast to hold.
      return new ActivityNotificationDetailsBinding((LinearLayout) rootView,
          layoutInternetError1, notiDetailBack, titleNot, topLayout, webView);
    }
    // getResourceName yields the package:type/entry name, ending in id/webView if that view is
    // missing, which is then thrown inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
