/*
 * Binds the drawer_list_item layout to four typed views under a LinearLayout root: counter,
 * drawerItemLayout, icon and title. inflate builds the layout and calls bind. bind finds the views
 * in that order and stops with an exception naming the first id it cannot find.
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
import com.google.android.material.textview.MaterialTextView;

/** Views of drawer_list_item; bind throws when one is missing. */
public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView counter;

  /**
   * Typed only as View, so any element carrying the drawerItemLayout id passes the lookup. Callers
   * get no methods beyond View's without a cast.
   */
  @NonNull
  public final View drawerItemLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialTextView title;

  private DrawerListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView counter, @NonNull View drawerItemLayout, @NonNull ImageView icon, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.counter = counter;
    this.drawerItemLayout = drawerItemLayout;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so root is the layout's own root element and
    // not parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.drawerItemLayout;
      View drawerItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      // title must be a MaterialTextView in the layout. A plain TextView under this id makes the
      // assignment throw ClassCastException, because findChildViewById returns its generic type
      // unchecked.
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DrawerListItemBinding((LinearLayout) rootView, counter, drawerItemLayout, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
