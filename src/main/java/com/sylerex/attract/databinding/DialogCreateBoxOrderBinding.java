/*
 * Binds the box-order creation dialog inflated from R.layout.dialog_create_box_order: a
 * LinearLayout root with a confirm button, a back area and ten text views for the order details.
 * inflate creates the view tree and passes its root to bind. bind looks up the twelve children one
 * id at a time and builds the binding only if every one exists; otherwise it throws naming the
 * first absent id. All fields are final and set together in the private constructor, so callers
 * read them directly and never receive a partial binding.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class DialogCreateBoxOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as RelativeLayout, so the view under R.id.layout_back in this layout must be a
   * RelativeLayout, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBoxType;

  @NonNull
  public final TextView tvCashPledge;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRent;

  @NonNull
  public final TextView tvTenancyTerm;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so instances come only from bind, which checks all twelve children first. Parameters
   * follow the field order; adding a view means updating this signature, the field list and the
   * call at the end of bind together.
   */
  private DialogCreateBoxOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull RelativeLayout layoutBack, @NonNull TextView tvAddress, @NonNull TextView tvBoxType,
      @NonNull TextView tvCashPledge, @NonNull TextView tvGender, @NonNull TextView tvLocation,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvRent,
      @NonNull TextView tvTenancyTerm, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutBack = layoutBack;
    this.tvAddress = tvAddress;
    this.tvBoxType = tvBoxType;
    this.tvCashPledge = tvCashPledge;
    this.tvGender = tvGender;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRent = tvRent;
    this.tvTenancyTerm = tvTenancyTerm;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateBoxOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateBoxOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root. Attaching happens next via addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_box_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateBoxOrderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields, and id is reassigned before every search so
    // that any break leaves it naming the missing view. For example, a layout without tv_rent
    // stops after nine successful lookups and reports tv_rent.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_back;
      RelativeLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_box_type;
      TextView tvBoxType = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxType == null) {
        break missingId;
      }

      id = R.id.tv_cash_pledge;
      TextView tvCashPledge = ViewBindings.findChildViewById(rootView, id);
      if (tvCashPledge == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_rent;
      TextView tvRent = ViewBindings.findChildViewById(rootView, id);
      if (tvRent == null) {
        break missingId;
      }

      id = R.id.tv_tenancy_term;
      TextView tvTenancyTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTenancyTerm == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new DialogCreateBoxOrderBinding((LinearLayout) rootView, btnConfirm, layoutBack,
          tvAddress, tvBoxType, tvCashPledge, tvGender, tvLocation, tvName, tvPhone, tvRent,
          tvTenancyTerm, tvTotalPrice);
    }
    // getResourceName gives the full package-qualified name for id, which is appended to the
    // message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
