/*
 * Binds layout_chip_group_item, whose root element is itself a Chip. bind does no child lookups.
 * chipItem and the value of getRoot() are the same Chip object.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.fenlaza.toncab.R;

public final class LayoutChipGroupItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chipItem;

  private LayoutChipGroupItemBinding(@NonNull Chip rootView, @NonNull Chip chipItem) {
    this.rootView = rootView;
    this.chipItem = chipItem;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChipGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChipGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chip_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChipGroupItemBinding bind(@NonNull View rootView) {
    // No lookup runs in this binding, so this explicit check is what stops a null root. Without it
    // the casts would pass null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // chipItem is the root view itself; a root that is not a Chip fails with ClassCastException.
    Chip chipItem = (Chip) rootView;

    return new LayoutChipGroupItemBinding((Chip) rootView, chipItem);
  }
}
