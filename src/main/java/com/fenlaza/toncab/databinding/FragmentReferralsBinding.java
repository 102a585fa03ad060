/*
 * Gives typed access to the fragment_referrals layout: a list view and a text view. Either inflate
 * overload builds the tree and calls bind, which finds both children by id. It creates the
 * instance only when both exist and otherwise throws, naming the first id it could not find.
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
import com.fenlaza.toncab.utils.custom.view.XListView;

/** Views of fragment_referrals; bind throws when one is missing. */
public final class FragmentReferralsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView lvReferrals;

  @NonNull
  public final TextView tvNoResult;

  private FragmentReferralsBinding(@NonNull LinearLayout rootView, @NonNull XListView lvReferrals, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.lvReferrals = lvReferrals;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching happens afterwards only when requested, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_referrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lvReferrals;
      XListView lvReferrals = ViewBindings.findChildViewById(rootView, id);
      if (lvReferrals == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentReferralsBinding((LinearLayout) rootView, lvReferrals, tvNoResult);
    }
    // If lvReferrals is absent, tvNoResult is never looked up and the message names only
    // lvReferrals.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
