/*
 * Wraps the item_contract_gold layout, a RelativeLayout root holding seven TextViews and one plain
 * View, so each child can be used through a final field. The inflate overloads create the tree and
 * defer to bind. bind finds all eight children before constructing the instance and throws on the
 * first id it cannot find. An instance therefore always carries non-null views that belong to the
 * tree passed to bind.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class ItemContractGoldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvWeight;

  /**
   * The only child typed as View; the lookup accepts any widget class under this id.
   */
  @NonNull
  public final View viewDot;

  private ItemContractGoldBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBeginTime, @NonNull TextView tvEndTime, @NonNull TextView tvNo,
      @NonNull TextView tvPrice, @NonNull TextView tvStatus, @NonNull TextView tvTypeName,
      @NonNull TextView tvWeight, @NonNull View viewDot) {
    this.rootView = rootView;
    this.tvBeginTime = tvBeginTime;
    this.tvEndTime = tvEndTime;
    this.tvNo = tvNo;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTypeName = tvTypeName;
    this.tvWeight = tvWeight;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContractGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the row root even when a parent is given, so bind
    // searches the item tree; the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_contract_gold, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractGoldBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // id is reassigned before every lookup so that, on a break, it names the first missing view;
    // with tv_no absent, the search stops there and tv_price onward is never examined.
    missingId: {
      id = R.id.tv_begin_time;
      TextView tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      return new ItemContractGoldBinding((RelativeLayout) rootView, tvBeginTime, tvEndTime, tvNo,
          tvPrice, tvStatus, tvTypeName, tvWeight, viewDot);
    }
    // Converts the remembered id into its resource name so the exception message identifies the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
