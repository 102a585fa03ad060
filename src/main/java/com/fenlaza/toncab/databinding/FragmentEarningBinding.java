/*
 * Binds the fragment_earning layout to six required views under a LinearLayout root: five
 * TextViews and an ImageView. inflate creates the tree and passes its root to bind. bind finds
 * btnCopyCode, btnShare, ivEarning, tvEarningMsg, tvRefCode and tvReferralMsg in that order and
 * throws on the first one missing, naming its resource.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;

/** Views of fragment_earning; bind throws when one is missing. */
public final class FragmentEarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCopyCode and btnShare are typed as TextView. The layout may use a TextView subclass such as
   * Button for them, but the fields expose only TextView methods.
   */
  @NonNull
  public final TextView btnCopyCode;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView ivEarning;

  @NonNull
  public final TextView tvEarningMsg;

  @NonNull
  public final TextView tvRefCode;

  @NonNull
  public final TextView tvReferralMsg;

  private FragmentEarningBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopyCode, @NonNull TextView btnShare, @NonNull ImageView ivEarning, @NonNull TextView tvEarningMsg, @NonNull TextView tvRefCode, @NonNull TextView tvReferralMsg) {
    this.rootView = rootView;
    this.btnCopyCode = btnCopyCode;
    this.btnShare = btnShare;
    this.ivEarning = ivEarning;
    this.tvEarningMsg = tvEarningMsg;
    this.tvRefCode = tvRefCode;
    this.tvReferralMsg = tvReferralMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root, not parent, because the attach flag is false here. The
    // caller's attachToParent is honoured separately by addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_earning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarningBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the error path with id still set to that view. For example, a
    // missing tvRefCode means four lookups succeeded, tvReferralMsg is never tried, and the
    // exception names the tvRefCode resource.
    missingId: {
      id = R.id.btnCopyCode;
      TextView btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivEarning;
      ImageView ivEarning = ViewBindings.findChildViewById(rootView, id);
      if (ivEarning == null) {
        break missingId;
      }

      id = R.id.tvEarningMsg;
      TextView tvEarningMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEarningMsg == null) {
        break missingId;
      }

      id = R.id.tvRefCode;
      TextView tvRefCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRefCode == null) {
        break missingId;
      }

      id = R.id.tvReferralMsg;
      TextView tvReferralMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralMsg == null) {
        break missingId;
      }

      return new FragmentEarningBinding((LinearLayout) rootView, btnCopyCode, btnShare, ivEarning, tvEarningMsg, tvRefCode, tvReferralMsg);
    }
    // The name from getResourceName is appended to the fixed message text, so the error shows the
    // missing id's name rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
