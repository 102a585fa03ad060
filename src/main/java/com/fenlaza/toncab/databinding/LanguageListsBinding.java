/*
 * Binds the language_lists layout, whose RelativeLayout root contains one material text view. bind
 * finds that text view by ID and exposes the root under two names.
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

import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;

public final class LanguageListsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView languagesTv;

  @NonNull
  public final RelativeLayout relativeLayout;

  private LanguageListsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView languagesTv, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.languagesTv = languagesTv;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.language_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageListsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // languagesTv is the only lookup, so it is the only ID the error message can ever name.
    missingId: {
      id = R.id.languagesTv;
      MaterialTextView languagesTv = ViewBindings.findChildViewById(rootView, id);
      if (languagesTv == null) {
        break missingId;
      }

      // No lookup runs for this field; it is the root itself. relativeLayout and getRoot()
      // therefore return the same object, and a root of another type fails with ClassCastException
      // here.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      return new LanguageListsBinding((RelativeLayout) rootView, languagesTv, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
