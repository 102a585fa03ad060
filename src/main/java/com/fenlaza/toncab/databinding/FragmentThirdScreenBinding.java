/*
 * Holds typed references to the root ConstraintLayout and four child views of the
 * fragment_third_screen layout, so callers read fields instead of calling findViewById themselves.
 * Either inflate overload builds the view tree and passes its root to bind. bind resolves every
 * child by resource ID and wraps them in a new instance. bind can also be called directly on a
 * view that was inflated elsewhere.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;

public final class FragmentThirdScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description3;

  @NonNull
  public final TextView finish;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView title3;

  /**
   * Private, so bind is the only way to create an instance; that is why every field can be
   * declared non-null.
   */
  private FragmentThirdScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description3, @NonNull TextView finish, @NonNull ImageView imageView3,
      @NonNull TextView title3) {
    this.rootView = rootView;
    this.description3 = description3;
    this.finish = finish;
    this.imageView3 = imageView3;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets proper layout parameters. Attachment is always
    // false here and done separately below, so passing attachToParent as true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_third_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so when a view is missing the break leaves
    // id naming exactly that view. If several are missing, only the first in this order is
    // reported.
    missingId: {
      id = R.id.description3;
      TextView description3 = ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      return new FragmentThirdScreenBinding((ConstraintLayout) rootView, description3, finish,
          imageView3, title3);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a layout without
    // the finish view yields a message ending in id/finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
