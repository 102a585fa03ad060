/*
 * Wraps the activity_home_screen layout, whose root is a DrawerLayout, and gives typed, non-null
 * references to the header, menu list, option rows, labels and profile image inside it. inflate
 * builds the tree and forwards its root to bind, and bind can also be called on a tree that
 * already exists. bind first casts the root to DrawerLayout, then looks up each listed id beneath
 * it in a fixed order and throws a NullPointerException naming the first id that is absent. Only a
 * complete set of views reaches the private constructor. Nothing is stored beyond these final
 * fields.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

/**
 * Every instance comes from bind, so all fields belong to the tree rooted at rootView and none of
 * them is null.
 */
public final class ActivityHomeScreenBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the same object as rootView: bind casts the root once and passes it in both positions.
   * drawerLayout and getRoot() are therefore interchangeable, and no separate lookup is made for a
   * nested drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView drawicon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutDelivery;

  @NonNull
  public final LinearLayout layoutHistory;

  /**
   * Uses the same id name, layoutInternetError1, as the payment screen's binding; each binding
   * looks the id up only inside its own tree, so the two references never point to the same view.
   */
  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final LinearLayout layoutRecurring;

  @NonNull
  public final LinearLayout layoutStandard;

  @NonNull
  public final LinearLayout layoutWallet;

  @NonNull
  public final RecyclerView listSlidermenu;

  @NonNull
  public final LinearLayout pView;

  @NonNull
  public final BTextView ridername;

  @NonNull
  public final RelativeLayout rv;

  /**
   * The layout's element for side_m_profile_mage must be a SimpleDraweeView or a subclass of it,
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView sideMProfileMage;

  @NonNull
  public final BTextView textView4;

  @NonNull
  public final BTextView tvCompleteProfile;

  @NonNull
  public final BTextView tvDelivery;

  /**
   * Declared as MaterialTextView rather than BTextView like the other labels. If the element for
   * tv_edit_profile changes in the layout without this type changing too, bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialTextView tvEditProfile;

  @NonNull
  public final BTextView tvHistory;

  @NonNull
  public final BTextView tvHomeHello;

  @NonNull
  public final BTextView tvHomeText;

  @NonNull
  public final BTextView tvMobileNumber;

  @NonNull
  public final BTextView tvRecurring;

  @NonNull
  public final BTextView tvStandard;

  @NonNull
  public final BTextView tvVersion;

  @NonNull
  public final BTextView tvWalletBalance;

  @NonNull
  public final BTextView tvWalletBalanceLabel;

  /**
   * Stores the references as given. The argument order must match the call at the end of bind,
   * because many neighbouring parameters share the type BTextView or LinearLayout, so a swap would
   * still compile but bind the wrong views.
   */
  private ActivityHomeScreenBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView drawicon,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView ivBackground,
      @NonNull ImageView ivLogo, @NonNull LinearLayout layoutAbout,
      @NonNull LinearLayout layoutDelivery, @NonNull LinearLayout layoutHistory,
      @NonNull LinearLayout layoutInternetError1, @NonNull LinearLayout layoutRecurring,
      @NonNull LinearLayout layoutStandard, @NonNull LinearLayout layoutWallet,
      @NonNull RecyclerView listSlidermenu, @NonNull LinearLayout pView,
      @NonNull BTextView ridername, @NonNull RelativeLayout rv,
      @NonNull SimpleDraweeView sideMProfileMage, @NonNull BTextView textView4,
      @NonNull BTextView tvCompleteProfile, @NonNull BTextView tvDelivery,
      @NonNull MaterialTextView tvEditProfile, @NonNull BTextView tvHistory,
      @NonNull BTextView tvHomeHello, @NonNull BTextView tvHomeText,
      @NonNull BTextView tvMobileNumber, @NonNull BTextView tvRecurring,
      @NonNull BTextView tvStandard, @NonNull BTextView tvVersion,
      @NonNull BTextView tvWalletBalance, @NonNull BTextView tvWalletBalanceLabel) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.drawicon = drawicon;
    this.headerLayout = headerLayout;
    this.ivBackground = ivBackground;
    this.ivLogo = ivLogo;
    this.layoutAbout = layoutAbout;
    this.layoutDelivery = layoutDelivery;
    this.layoutHistory = layoutHistory;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutRecurring = layoutRecurring;
    this.layoutStandard = layoutStandard;
    this.layoutWallet = layoutWallet;
    this.listSlidermenu = listSlidermenu;
    this.pView = pView;
    this.ridername = ridername;
    this.rv = rv;
    this.sideMProfileMage = sideMProfileMage;
    this.textView4 = textView4;
    this.tvCompleteProfile = tvCompleteProfile;
    this.tvDelivery = tvDelivery;
    this.tvEditProfile = tvEditProfile;
    this.tvHistory = tvHistory;
    this.tvHomeHello = tvHomeHello;
    this.tvHomeText = tvHomeText;
    this.tvMobileNumber = tvMobileNumber;
    this.tvRecurring = tvRecurring;
    this.tvStandard = tvStandard;
    this.tvVersion = tvVersion;
    this.tvWalletBalance = tvWalletBalance;
    this.tvWalletBalanceLabel = tvWalletBalanceLabel;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not built from any container and nothing
    // is attached. The caller places getRoot() on screen, typically with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's DrawerLayout rather than
    // parent; attaching happens in the next step, and only when requested.
    View root = inflater.inflate(R.layout.activity_home_screen, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException. If bind then fails, the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a DrawerLayout throws
      // ClassCastException at once and no missing-id message is produced. It also means the drawer
      // itself needs no id.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Lookups search only the views below rootView, in the order written here. If both drawicon
      // and tvVersion are missing, the message names drawicon, because its check comes first.
      id = R.id.drawicon;
      ImageView drawicon = ViewBindings.findChildViewById(rootView, id);
      if (drawicon == null) {
        break missingId;
      }

      // The id is spelled header_layout while the field is headerLayout. The same snake_case
      // versus camelCase difference applies to list_slidermenu, p_view, side_m_profile_mage,
      // tv_edit_profile and tv_mobile_number, so search by the id spelling when tracing these
      // views in the layout.
      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutDelivery;
      LinearLayout layoutDelivery = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelivery == null) {
        break missingId;
      }

      id = R.id.layoutHistory;
      LinearLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutRecurring;
      LinearLayout layoutRecurring = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecurring == null) {
        break missingId;
      }

      id = R.id.layoutStandard;
      LinearLayout layoutStandard = ViewBindings.findChildViewById(rootView, id);
      if (layoutStandard == null) {
        break missingId;
      }

      id = R.id.layoutWallet;
      LinearLayout layoutWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutWallet == null) {
        break missingId;
      }

      id = R.id.list_slidermenu;
      RecyclerView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.p_view;
      LinearLayout pView = ViewBindings.findChildViewById(rootView, id);
      if (pView == null) {
        break missingId;
      }

      id = R.id.ridername;
      BTextView ridername = ViewBindings.findChildViewById(rootView, id);
      if (ridername == null) {
        break missingId;
      }

      id = R.id.rv;
      RelativeLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.side_m_profile_mage;
      SimpleDraweeView sideMProfileMage = ViewBindings.findChildViewById(rootView, id);
      if (sideMProfileMage == null) {
        break missingId;
      }

      id = R.id.textView4;
      BTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvCompleteProfile;
      BTextView tvCompleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteProfile == null) {
        break missingId;
      }

      id = R.id.tvDelivery;
      BTextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      MaterialTextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      BTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvHomeHello;
      BTextView tvHomeHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHello == null) {
        break missingId;
      }

      id = R.id.tvHomeText;
      BTextView tvHomeText = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeText == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      BTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvRecurring;
      BTextView tvRecurring = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurring == null) {
        break missingId;
      }

      id = R.id.tvStandard;
      BTextView tvStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvStandard == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      BTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      BTextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      id = R.id.tvWalletBalanceLabel;
      BTextView tvWalletBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalanceLabel == null) {
        break missingId;
      }

      // Passes the root twice, once cast as rootView and once as the drawerLayout cast earlier;
      // the argument positions must line up with the constructor's parameters.
      return new ActivityHomeScreenBinding((DrawerLayout) rootView, drawerLayout, drawicon,
          headerLayout, ivBackground, ivLogo, layoutAbout, layoutDelivery, layoutHistory,
          layoutInternetError1, layoutRecurring, layoutStandard, layoutWallet, listSlidermenu,
          pView, ridername, rv, sideMProfileMage, textView4, tvCompleteProfile, tvDelivery,
          tvEditProfile, tvHistory, tvHomeHello, tvHomeText, tvMobileNumber, tvRecurring,
          tvStandard, tvVersion, tvWalletBalance, tvWalletBalanceLabel);
    }
    // Turns the numeric id left by the failed step into a resource name of the form
    // package:id/entry. A missing wallet balance label, for example, gives a message ending in
    // id/tvWalletBalanceLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
