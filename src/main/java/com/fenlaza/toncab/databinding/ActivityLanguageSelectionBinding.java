/*
 * Binds the views of a language selection layout to typed fields through the same
 * inflate-then-bind flow. inflate builds the tree, bind finds five children by id in a fixed
 * order, and the private constructor stores them. Any missing id stops bind with an exception
 * naming that id, so every field is non-null in a constructed binding.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivityLanguageSelectionBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout; bind casts the passed view to it, and it is not among the
   * views searched by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView langList;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final ImageView lnBtBack;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final BTextView tvRating;

  private ActivityLanguageSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView langList, @NonNull LinearLayout layoutInternetError1,
      @NonNull ImageView lnBtBack, @NonNull RelativeLayout topLayout, @NonNull BTextView tvRating) {
    this.rootView = rootView;
    this.langList = langList;
    this.layoutInternetError1 = layoutInternetError1;
    this.lnBtBack = lnBtBack;
    this.topLayout = topLayout;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root rather than the parent;
    // parent only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // These ids are snake case (lang_list, ln_bt_back) while the fields are camel case, so
      // renaming an id in the layout means changing the R.id reference here, not the field name.
      id = R.id.lang_list;
      RecyclerView langList = ViewBindings.findChildViewById(rootView, id);
      if (langList == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.ln_bt_back;
      ImageView lnBtBack = ViewBindings.findChildViewById(rootView, id);
      if (lnBtBack == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      BTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new ActivityLanguageSelectionBinding((LinearLayout) rootView, langList,
          layoutInternetError1, lnBtBack, topLayout, tvRating);
    }
    // The id left over from the failed lookup becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
