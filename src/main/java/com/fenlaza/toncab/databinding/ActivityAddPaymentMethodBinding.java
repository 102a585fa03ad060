/*
 * Binds the activity_add_payment_method layout to typed references for its root, an included
 * content layout and three other children. Inflation goes through one of the inflate methods into
 * bind, or a caller passes an existing root to bind. The included content layout is found by id
 * like any other child and then wrapped in its own binding, so its inner views are reached through
 * contentLayout rather than through fields here.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivityAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentAddPaymentMethodBinding contentLayout;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final BTextView title;

  private ActivityAddPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ContentAddPaymentMethodBinding contentLayout,
      @NonNull LinearLayout layoutInternetError1, @NonNull ImageView recancel,
      @NonNull BTextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.layoutInternetError1 = layoutInternetError1;
    this.recancel = recancel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_payment_method, parent, false);
    // Attaching happens only here, so parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup exits this block with id set to the missing view, which is then
    // reported in the exception.
    missingId: {
      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // Binding of the included content happens before the later lookups, so anything that binding
      // throws comes out before the other children are checked.
      ContentAddPaymentMethodBinding binding_contentLayout = ContentAddPaymentMethodBinding.bind(contentLayout);

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.title;
      BTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityAddPaymentMethodBinding((LinearLayout) rootView, binding_contentLayout,
          layoutInternetError1, recancel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
