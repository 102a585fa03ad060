/*
 * Binds the payment-methods screen content: add and continue buttons, a RecyclerView for the list
 * and the SwipeRefreshLayout that wraps it. inflate turns the layout resource into views and
 * delegates to bind, which looks up the four children by id and fails fast with a
 * NullPointerException naming the first one that is absent.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ContentPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BTextView btnAdd;

  @NonNull
  public final BTextView btnContinue;

  @NonNull
  public final RecyclerView listPaymentMethods;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * Private, so every instance comes from bind with all four views already checked for null.
   */
  private ContentPaymentMethodsBinding(@NonNull ConstraintLayout rootView, @NonNull BTextView btnAdd,
      @NonNull BTextView btnContinue, @NonNull RecyclerView listPaymentMethods,
      @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnContinue = btnContinue;
    this.listPaymentMethods = listPaymentMethods;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and adding afterward still lets parent supply layout params;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ContentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order btnAdd, btnContinue, listPaymentMethods, srlRefresh; the
   * ConstraintLayout cast on rootView happens only once all four are found.
   */
  @NonNull
  public static ContentPaymentMethodsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      id = R.id.btnAdd;
      BTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      BTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.listPaymentMethods;
      RecyclerView listPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (listPaymentMethods == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      return new ContentPaymentMethodsBinding((ConstraintLayout) rootView, btnAdd, btnContinue,
          listPaymentMethods, srlRefresh);
    }
    // For example, if only srlRefresh is missing, the first three lookups succeed and id ends as
    // R.id.srlRefresh, whose resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
