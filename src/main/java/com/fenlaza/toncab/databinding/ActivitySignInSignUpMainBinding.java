/*
 * Binds the views of the sign-in and sign-up screen: a header image, app-name label, tab strip,
 * page pager and an error container. Both inflate overloads finish in bind, which checks five
 * child ids in a fixed order. bind then builds an immutable binding around a LinearLayout root. A
 * missing child stops the process with an exception naming the first absent id. Tabs and pager are
 * only referenced here, not connected to each other.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivitySignInSignUpMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final TabLayout mainTabs;

  @NonNull
  public final BTextView tvAppName;

  @NonNull
  public final ViewPager2 vpPager;

  /**
   * Private; bind is the only caller and has already checked each argument for presence.
   */
  private ActivitySignInSignUpMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMain, @NonNull LinearLayout layoutInternetError1,
      @NonNull TabLayout mainTabs, @NonNull BTextView tvAppName, @NonNull ViewPager2 vpPager) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.layoutInternetError1 = layoutInternetError1;
    this.mainTabs = mainTabs;
    this.tvAppName = tvAppName;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInSignUpMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent without attaching, then attaches with addView only when asked. A
   * true flag with a null parent fails at that call.
   */
  @NonNull
  public static ActivitySignInSignUpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_in_sign_up_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInSignUpMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in alphabetical order of field names. If mainTabs and vpPager are both absent,
    // mainTabs is reported.
    missingId: {
      id = R.id.img_main;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.main_tabs;
      TabLayout mainTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainTabs == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      BTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.vpPager;
      // The unchecked generic cast means a view with this id that is not a ViewPager2 fails here
      // with ClassCastException.
      ViewPager2 vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to pass.
      return new ActivitySignInSignUpMainBinding((LinearLayout) rootView, imgMain,
          layoutInternetError1, mainTabs, tvAppName, vpPager);
    }
    // id holds the first failing lookup's id, which is turned into its resource name for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
