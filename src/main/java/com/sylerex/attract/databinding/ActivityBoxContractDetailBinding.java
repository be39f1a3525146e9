/*
 * Binds the activity_box_contract_detail layout to typed fields: three buttons, containers for the
 * top, box details, box log and bottom, the title block, a log RecyclerView, twenty-one TextViews
 * and one plain View. bind is the single place that finds them, and inflate only produces a root
 * and delegates to it. The returned object has every field set; otherwise bind throws and no
 * object exists, so code that reads the fields need not check for null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

/**
 * Holds references only and sets no text or listeners, so filling tvRent and the other views with
 * data is left to the code that owns the binding.
 */
public final class ActivityBoxContractDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as RelativeLayout rather than View,
   * so callers can use RelativeLayout methods without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnFun;

  @NonNull
  public final Button btnRenew;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBox;

  @NonNull
  public final LinearLayout layoutBoxLog;

  /**
   * Holds a nested binding object rather than a View, built from the view found under
   * layout_title.
   */
  @NonNull
  public final PartialLayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerviewLog;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvBoxFlag;

  @NonNull
  public final TextView tvBoxNo;

  @NonNull
  public final TextView tvBoxType;

  @NonNull
  public final TextView tvContactStatus;

  @NonNull
  public final TextView tvContractNo;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGiveMonth;

  @NonNull
  public final TextView tvHoldKey;

  @NonNull
  public final TextView tvIdNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenType;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPledge;

  @NonNull
  public final TextView tvRent;

  @NonNull
  public final TextView tvSignTime;

  @NonNull
  public final TextView tvStorageName;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available on it without a
   * cast.
   */
  @NonNull
  public final View viewBoxFlagLine;

  /**
   * Private and positional, with thirty-two parameters, twenty-one of them TextView. Swapping two
   * TextView arguments still compiles but wires a field to the wrong view, so the call in bind
   * must keep this exact order.
   */
  private ActivityBoxContractDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDelete, @NonNull Button btnFun, @NonNull Button btnRenew,
      @NonNull RelativeLayout layoutBottom, @NonNull LinearLayout layoutBox,
      @NonNull LinearLayout layoutBoxLog, @NonNull PartialLayoutTitleBinding layoutTitle,
      @NonNull LinearLayout layoutTop, @NonNull RecyclerView recyclerviewLog,
      @NonNull TextView tvAddress, @NonNull TextView tvBeginTime, @NonNull TextView tvBoxFlag,
      @NonNull TextView tvBoxNo, @NonNull TextView tvBoxType, @NonNull TextView tvContactStatus,
      @NonNull TextView tvContractNo, @NonNull TextView tvEmail, @NonNull TextView tvEndTime,
      @NonNull TextView tvGiveMonth, @NonNull TextView tvHoldKey, @NonNull TextView tvIdNum,
      @NonNull TextView tvName, @NonNull TextView tvOpenType, @NonNull TextView tvPhone,
      @NonNull TextView tvPledge, @NonNull TextView tvRent, @NonNull TextView tvSignTime,
      @NonNull TextView tvStorageName, @NonNull TextView tvTypeName, @NonNull View viewBoxFlagLine) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnFun = btnFun;
    this.btnRenew = btnRenew;
    this.layoutBottom = layoutBottom;
    this.layoutBox = layoutBox;
    this.layoutBoxLog = layoutBoxLog;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.recyclerviewLog = recyclerviewLog;
    this.tvAddress = tvAddress;
    this.tvBeginTime = tvBeginTime;
    this.tvBoxFlag = tvBoxFlag;
    this.tvBoxNo = tvBoxNo;
    this.tvBoxType = tvBoxType;
    this.tvContactStatus = tvContactStatus;
    this.tvContractNo = tvContractNo;
    this.tvEmail = tvEmail;
    this.tvEndTime = tvEndTime;
    this.tvGiveMonth = tvGiveMonth;
    this.tvHoldKey = tvHoldKey;
    this.tvIdNum = tvIdNum;
    this.tvName = tvName;
    this.tvOpenType = tvOpenType;
    this.tvPhone = tvPhone;
    this.tvPledge = tvPledge;
    this.tvRent = tvRent;
    this.tvSignTime = tvSignTime;
    this.tvStorageName = tvStorageName;
    this.tvTypeName = tvTypeName;
    this.viewBoxFlagLine = viewBoxFlagLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: the root comes back unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only and attachment is done below; attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_box_contract_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind finds every view again from the new root, so a layout lacking one of the ids fails here
    // with NullPointerException instead of returning a partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityBoxContractDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block runs thirty-one lookups in declaration order. Each missing view breaks to
    // the code after the block with id left at that view, so the block either returns or falls out
    // with exactly one id to report.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_fun;
      Button btnFun = ViewBindings.findChildViewById(rootView, id);
      if (btnFun == null) {
        break missingId;
      }

      id = R.id.btn_renew;
      Button btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_box;
      LinearLayout layoutBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutBox == null) {
        break missingId;
      }

      id = R.id.layout_box_log;
      LinearLayout layoutBoxLog = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoxLog == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Found as a plain View because it is passed to PartialLayoutTitleBinding.bind rather than
      // stored directly.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // This nested bind runs before the remaining twenty-four lookups, so an exception it throws
      // stops the outer bind at this point and hides any later missing view.
      PartialLayoutTitleBinding binding_layoutTitle = PartialLayoutTitleBinding.bind(layoutTitle);

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recyclerview_log;
      RecyclerView recyclerviewLog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewLog == null) {
        break missingId;
      }

      // The twenty-one TextView lookups run in alphabetical order of field name. With tv_email and
      // tv_phone both absent, the error names tv_email.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_begin_time;
      TextView tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_box_flag;
      TextView tvBoxFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxFlag == null) {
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

      id = R.id.tv_contact_status;
      TextView tvContactStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvContactStatus == null) {
        break missingId;
      }

      id = R.id.tv_contract_no;
      TextView tvContractNo = ViewBindings.findChildViewById(rootView, id);
      if (tvContractNo == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_give_month;
      TextView tvGiveMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveMonth == null) {
        break missingId;
      }

      id = R.id.tv_hold_key;
      TextView tvHoldKey = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldKey == null) {
        break missingId;
      }

      id = R.id.tv_id_num;
      TextView tvIdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_type;
      TextView tvOpenType = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenType == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_pledge;
      TextView tvPledge = ViewBindings.findChildViewById(rootView, id);
      if (tvPledge == null) {
        break missingId;
      }

      id = R.id.tv_rent;
      TextView tvRent = ViewBindings.findChildViewById(rootView, id);
      if (tvRent == null) {
        break missingId;
      }

      id = R.id.tv_sign_time;
      TextView tvSignTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTime == null) {
        break missingId;
      }

      id = R.id.tv_storage_name;
      TextView tvStorageName = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageName == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.view_box_flag_line;
      // Stored as View, so any widget type in the layout under this id is accepted without a cast.
      View viewBoxFlagLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBoxFlagLine == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all thirty-one lookups pass; a root of another
      // type throws ClassCastException here.
      return new ActivityBoxContractDetailBinding((RelativeLayout) rootView, btnDelete, btnFun,
          btnRenew, layoutBottom, layoutBox, layoutBoxLog, binding_layoutTitle, layoutTop,
          recyclerviewLog, tvAddress, tvBeginTime, tvBoxFlag, tvBoxNo, tvBoxType, tvContactStatus,
          tvContractNo, tvEmail, tvEndTime, tvGiveMonth, tvHoldKey, tvIdNum, tvName, tvOpenType,
          tvPhone, tvPledge, tvRent, tvSignTime, tvStorageName, tvTypeName, viewBoxFlagLine);
    }
    // Reached only by a break, so id names the first missing view. The message carries the full
    // resource name, for example "com.sylerex.attract:id/tv_rent".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returned, so callers of bind and of both inflate
    // overloads get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
