/*
 * Holds typed references to the views of the activity_booking_delivery layout. Instances come only
 * from bind, either directly on an inflated root or through the inflate overloads, which inflate
 * the layout, optionally attach it, and then bind. bind resolves eighteen descendant views by id
 * in a fixed order and throws on the first one missing, so a returned binding has every field set.
 * Several fields take camel-case names from ids written with underscores, such as noti_Back
 * becoming notiBack.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BButton;
import com.fenlaza.toncab.utils.custom.BEditText;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivityBookingDeliveryBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot; bind requires it to be a ConstraintLayout because
   * of its final cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BButton btnContinue;

  @NonNull
  public final BEditText etPickupAddress;

  /**
   * Typed as BTextView rather than BEditText, so callers of this field get only the BTextView API
   * despite the prefix it shares with etPickupAddress.
   */
  @NonNull
  public final BTextView etTripDate;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutInternetError1;

  @NonNull
  public final RelativeLayout layoutPickupAddress;

  @NonNull
  public final RelativeLayout layoutTripDate;

  /**
   * Bound from the id msa_iv_pickup_search, so searching the code for the id and for this field
   * needs different spellings.
   */
  @NonNull
  public final ImageView msaIvPickupSearch;

  @NonNull
  public final ImageButton notiBack;

  @NonNull
  public final ScrollView parentScrollLayout;

  /**
   * Both RecyclerView fields are only references here; this class sets no adapter or layout
   * manager on them.
   */
  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvPickupAddress;

  @NonNull
  public final View seprator;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final BTextView tvCategoryLable;

  @NonNull
  public final BTextView tvPickupAddress;

  @NonNull
  public final BTextView tvTripDateLabel;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityBookingDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BButton btnContinue, @NonNull BEditText etPickupAddress,
      @NonNull BTextView etTripDate, @NonNull LinearLayout layoutCategory,
      @NonNull LinearLayout layoutInternetError1, @NonNull RelativeLayout layoutPickupAddress,
      @NonNull RelativeLayout layoutTripDate, @NonNull ImageView msaIvPickupSearch,
      @NonNull ImageButton notiBack, @NonNull ScrollView parentScrollLayout,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvPickupAddress,
      @NonNull View seprator, @NonNull BTextView textView14, @NonNull RelativeLayout topLayout,
      @NonNull BTextView tvCategoryLable, @NonNull BTextView tvPickupAddress,
      @NonNull BTextView tvTripDateLabel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etPickupAddress = etPickupAddress;
    this.etTripDate = etTripDate;
    this.layoutCategory = layoutCategory;
    this.layoutInternetError1 = layoutInternetError1;
    this.layoutPickupAddress = layoutPickupAddress;
    this.layoutTripDate = layoutTripDate;
    this.msaIvPickupSearch = msaIvPickupSearch;
    this.notiBack = notiBack;
    this.parentScrollLayout = parentScrollLayout;
    this.rvCategories = rvCategories;
    this.rvPickupAddress = rvPickupAddress;
    this.seprator = seprator;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tvCategoryLable = tvCategoryLable;
    this.tvPickupAddress = tvPickupAddress;
    this.tvTripDateLabel = tvTripDateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so root-level layout attributes from XML have
    // no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added by hand below, which needs
    // a non-null parent when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_booking_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a failure here leaves the inflated root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBookingDeliveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and id is updated before each one, so when several views
    // are absent the message reports the earliest, for example btnContinue before tvTripDateLabel.
    missingId: {
      id = R.id.btnContinue;
      // Generic lookup: the result is cast to BButton on assignment, so a view with this id but of
      // another class throws ClassCastException instead of being treated as missing.
      BButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etPickupAddress;
      BEditText etPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (etPickupAddress == null) {
        break missingId;
      }

      id = R.id.etTripDate;
      BTextView etTripDate = ViewBindings.findChildViewById(rootView, id);
      if (etTripDate == null) {
        break missingId;
      }

      id = R.id.layoutCategory;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layoutInternetError1;
      LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInternetError1 == null) {
        break missingId;
      }

      id = R.id.layoutPickupAddress;
      RelativeLayout layoutPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickupAddress == null) {
        break missingId;
      }

      id = R.id.layoutTripDate;
      RelativeLayout layoutTripDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripDate == null) {
        break missingId;
      }

      id = R.id.msa_iv_pickup_search;
      ImageView msaIvPickupSearch = ViewBindings.findChildViewById(rootView, id);
      if (msaIvPickupSearch == null) {
        break missingId;
      }

      id = R.id.noti_Back;
      ImageButton notiBack = ViewBindings.findChildViewById(rootView, id);
      if (notiBack == null) {
        break missingId;
      }

      id = R.id.parentScrollLayout;
      ScrollView parentScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentScrollLayout == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvPickupAddress;
      RecyclerView rvPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvPickupAddress == null) {
        break missingId;
      }

      id = R.id.seprator;
      View seprator = ViewBindings.findChildViewById(rootView, id);
      if (seprator == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Bound from top_layout, another underscored id whose field name is camel case.
      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvCategoryLable;
      BTextView tvCategoryLable = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLable == null) {
        break missingId;
      }

      id = R.id.tvPickupAddress;
      BTextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      id = R.id.tvTripDateLabel;
      BTextView tvTripDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDateLabel == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast then throws ClassCastException
      // if the inflated root is not a ConstraintLayout.
      return new ActivityBookingDeliveryBinding((ConstraintLayout) rootView, btnContinue,
          etPickupAddress, etTripDate, layoutCategory, layoutInternetError1, layoutPickupAddress,
          layoutTripDate, msaIvPickupSearch, notiBack, parentScrollLayout, rvCategories,
          rvPickupAddress, seprator, textView14, topLayout, tvCategoryLable, tvPickupAddress,
          tvTripDateLabel);
    }
    // getResourceName gives the package-qualified name, e.g. "com.fenlaza.toncab:id/btnContinue". An
    // id unknown to these resources would throw Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
