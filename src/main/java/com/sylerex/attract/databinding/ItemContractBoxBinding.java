/*
 * Maps the item_contract_box layout, a RelativeLayout root with eight TextViews and one plain
 * View, onto final fields for direct access. Callers get an instance only through bind, either
 * directly on an existing tree or via inflate, which builds the tree first. bind checks the nine
 * ids in field order and throws on the first one that is absent, so a partly bound instance never
 * exists.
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

public final class ItemContractBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvBoxNo;

  @NonNull
  public final TextView tvBoxType;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Held as View, not TextView, so the lookup places no type demand on the widget with this id.
   */
  @NonNull
  public final View viewDot;

  private ItemContractBoxBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBeginTime,
      @NonNull TextView tvBoxNo, @NonNull TextView tvBoxType, @NonNull TextView tvEndTime,
      @NonNull TextView tvNo, @NonNull TextView tvStatus, @NonNull TextView tvTerm,
      @NonNull TextView tvTypeName, @NonNull View viewDot) {
    this.rootView = rootView;
    this.tvBeginTime = tvBeginTime;
    this.tvBoxNo = tvBoxNo;
    this.tvBoxType = tvBoxType;
    this.tvEndTime = tvEndTime;
    this.tvNo = tvNo;
    this.tvStatus = tvStatus;
    this.tvTerm = tvTerm;
    this.tvTypeName = tvTypeName;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContractBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the root takes no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContractBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching with addView afterwards keeps the return value as
    // the row root that bind must search, not the parent.
    View root = inflater.inflate(R.layout.item_contract_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContractBoxBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Breaking out of this block is the only route to the throw; id then holds the first absent
    // view, e.g. R.id.tv_term when tv_begin_time through tv_status exist but tv_term does not.
    missingId: {
      id = R.id.tv_begin_time;
      TextView tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_box_no;
      TextView tvBoxNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxNo == null) {
        break missingId;
      }

      id = R.id.tv_box_type;
      TextView tvBoxType = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxType == null) {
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

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException even when
      // every child was found.
      return new ItemContractBoxBinding((RelativeLayout) rootView, tvBeginTime, tvBoxNo, tvBoxType,
          tvEndTime, tvNo, tvStatus, tvTerm, tvTypeName, viewDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
