/*
 * Binds the gold-lock dialog inflated from R.layout.dialog_gold_lock, whose LinearLayout root
 * holds a lock button, a back area, and text views for contract number, name, phone, price and
 * weight. The two inflate overloads create the view tree and pass it to bind, which resolves all
 * seven children by id before calling the private constructor. Any child that cannot be found
 * stops binding with a NullPointerException naming that id, so a returned binding always has every
 * field set.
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

public final class DialogGoldLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLock;

  /**
   * A RelativeLayout rather than a Button, so it is exposed as a layout. The same R.id.layout_back
   * name appears in other dialog layouts but is searched only under this root.
   */
  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final TextView tvContractNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvWeight;

  private DialogGoldLockBinding(@NonNull LinearLayout rootView, @NonNull Button btnLock,
      @NonNull RelativeLayout layoutBack, @NonNull TextView tvContractNo, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvPrice, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnLock = btnLock;
    this.layoutBack = layoutBack;
    this.tvContractNo = tvContractNo;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoldLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoldLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false. The explicit
    // addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gold_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoldLockBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the first missing view.
    // Reordering these blocks changes which id a broken layout reports.
    missingId: {
      id = R.id.btn_lock;
      Button btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.layout_back;
      RelativeLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.tv_contract_no;
      TextView tvContractNo = ViewBindings.findChildViewById(rootView, id);
      if (tvContractNo == null) {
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

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      return new DialogGoldLockBinding((LinearLayout) rootView, btnLock, layoutBack, tvContractNo,
          tvName, tvPhone, tvPrice, tvWeight);
    }
    // Only reached via a break; the resource name of id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
