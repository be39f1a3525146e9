/*
 * Wraps the view tree of the activity_contract_detail layout in an object with a typed, final
 * field for each child view that bind looks up, plus a nested binding for the included title.
 * Control runs one way. Either inflate overload builds the tree and hands its root to bind. bind
 * resolves every id in a fixed order, throws on the first one that is absent, and otherwise calls
 * the private constructor. Callers can also call bind directly on a tree they already hold. After
 * construction the object shares no state beyond these references, and the root is exposed through
 * getRoot.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class ActivityContractDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot; bind casts whatever view it is
   * given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnFun1;

  @NonNull
  public final Button btnFun2;

  @NonNull
  public final LinearLayout layoutBox;

  @NonNull
  public final LinearLayout layoutGold;

  @NonNull
  public final LinearLayout layoutJ;

  /**
   * Unlike the other fields this holds a nested binding, not a View. bind finds the included
   * layout_title view and wraps it with PartialLayoutTitleBinding.bind, so the title's children
   * are reached through this object.
   */
  @NonNull
  public final PartialLayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvBeginTimeG;

  @NonNull
  public final TextView tvBeginTimeJ;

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
  public final TextView tvContractNoG;

  @NonNull
  public final TextView tvContractNoJ;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeG;

  @NonNull
  public final TextView tvEndTimeJ;

  @NonNull
  public final TextView tvGiveMonth;

  @NonNull
  public final TextView tvHoldKey;

  @NonNull
  public final TextView tvIdNum;

  @NonNull
  public final TextView tvJName;

  @NonNull
  public final TextView tvLockPriceG;

  @NonNull
  public final TextView tvLockTimeG;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenType;

  @NonNull
  public final TextView tvOrderPriceG;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPledge;

  @NonNull
  public final TextView tvPriceSignG;

  @NonNull
  public final TextView tvRent;

  @NonNull
  public final TextView tvSignTime;

  @NonNull
  public final TextView tvStorageName;

  @NonNull
  public final TextView tvStorageNameG;

  @NonNull
  public final TextView tvStorageNameJ;

  @NonNull
  public final TextView tvTotalPriceJ;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvWeightBuyG;

  @NonNull
  public final TextView tvWeightExtendG;

  @NonNull
  public final TextView tvWeightGiveG;

  @NonNull
  public final TextView tvWeightOrderG;

  /**
   * Typed only as View, so a view of any class under view_box_flag_line satisfies the lookup;
   * callers needing a subtype must cast it themselves.
   */
  @NonNull
  public final View viewBoxFlagLine;

  /**
   * Private, so an instance can only come from bind or an inflate overload, which means every
   * argument has already been found non-null. It just stores each reference, and the final fields
   * never change afterwards.
   */
  private ActivityContractDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnFun1, @NonNull Button btnFun2, @NonNull LinearLayout layoutBox,
      @NonNull LinearLayout layoutGold, @NonNull LinearLayout layoutJ,
      @NonNull PartialLayoutTitleBinding layoutTitle, @NonNull TextView tvAddress,
      @NonNull TextView tvBeginTime, @NonNull TextView tvBeginTimeG, @NonNull TextView tvBeginTimeJ,
      @NonNull TextView tvBoxFlag, @NonNull TextView tvBoxNo, @NonNull TextView tvBoxType,
      @NonNull TextView tvContactStatus, @NonNull TextView tvContractNo,
      @NonNull TextView tvContractNoG, @NonNull TextView tvContractNoJ, @NonNull TextView tvEmail,
      @NonNull TextView tvEndTime, @NonNull TextView tvEndTimeG, @NonNull TextView tvEndTimeJ,
      @NonNull TextView tvGiveMonth, @NonNull TextView tvHoldKey, @NonNull TextView tvIdNum,
      @NonNull TextView tvJName, @NonNull TextView tvLockPriceG, @NonNull TextView tvLockTimeG,
      @NonNull TextView tvName, @NonNull TextView tvOpenType, @NonNull TextView tvOrderPriceG,
      @NonNull TextView tvPhone, @NonNull TextView tvPledge, @NonNull TextView tvPriceSignG,
      @NonNull TextView tvRent, @NonNull TextView tvSignTime, @NonNull TextView tvStorageName,
      @NonNull TextView tvStorageNameG, @NonNull TextView tvStorageNameJ,
      @NonNull TextView tvTotalPriceJ, @NonNull TextView tvTypeName, @NonNull TextView tvWeightBuyG,
      @NonNull TextView tvWeightExtendG, @NonNull TextView tvWeightGiveG,
      @NonNull TextView tvWeightOrderG, @NonNull View viewBoxFlagLine) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnFun1 = btnFun1;
    this.btnFun2 = btnFun2;
    this.layoutBox = layoutBox;
    this.layoutGold = layoutGold;
    this.layoutJ = layoutJ;
    this.layoutTitle = layoutTitle;
    this.tvAddress = tvAddress;
    this.tvBeginTime = tvBeginTime;
    this.tvBeginTimeG = tvBeginTimeG;
    this.tvBeginTimeJ = tvBeginTimeJ;
    this.tvBoxFlag = tvBoxFlag;
    this.tvBoxNo = tvBoxNo;
    this.tvBoxType = tvBoxType;
    this.tvContactStatus = tvContactStatus;
    this.tvContractNo = tvContractNo;
    this.tvContractNoG = tvContractNoG;
    this.tvContractNoJ = tvContractNoJ;
    this.tvEmail = tvEmail;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeG = tvEndTimeG;
    this.tvEndTimeJ = tvEndTimeJ;
    this.tvGiveMonth = tvGiveMonth;
    this.tvHoldKey = tvHoldKey;
    this.tvIdNum = tvIdNum;
    this.tvJName = tvJName;
    this.tvLockPriceG = tvLockPriceG;
    this.tvLockTimeG = tvLockTimeG;
    this.tvName = tvName;
    this.tvOpenType = tvOpenType;
    this.tvOrderPriceG = tvOrderPriceG;
    this.tvPhone = tvPhone;
    this.tvPledge = tvPledge;
    this.tvPriceSignG = tvPriceSignG;
    this.tvRent = tvRent;
    this.tvSignTime = tvSignTime;
    this.tvStorageName = tvStorageName;
    this.tvStorageNameG = tvStorageNameG;
    this.tvStorageNameJ = tvStorageNameJ;
    this.tvTotalPriceJ = tvTotalPriceJ;
    this.tvTypeName = tvTypeName;
    this.tvWeightBuyG = tvWeightBuyG;
    this.tvWeightExtendG = tvWeightExtendG;
    this.tvWeightGiveG = tvWeightGiveG;
    this.tvWeightOrderG = tvWeightOrderG;
    this.viewBoxFlagLine = viewBoxFlagLine;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root's layout type
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build layout params from and the
   * root's layout_ attributes from the XML are not applied at this point.
   */
  @NonNull
  public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the addView
   * call below dereferences it. With attachToParent false, parent may be null and only affects the
   * layout params built for the root.
   */
  @NonNull
  public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // parent. Passing parent still lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.activity_contract_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the new tree, which is what bind
      // needs.
      parent.addView(root);
    }
    // If any required child is missing, bind throws here, even though root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Returns a binding only if every expected id is found beneath rootView. The tree may come from
   * inflate or from a view the caller already owns.
   */
  @NonNull
  public static ActivityContractDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns each failed lookup into a jump to the error path below. id is
    // declared outside it so the value current at the break survives. Example: if btn_delete and
    // btn_fun1 resolve but btn_fun2 does not, id still holds R.id.btn_fun2 when the break fires,
    // and the exception names that id.
    missingId: {
      id = R.id.btn_delete;
      // findChildViewById returns null when no view beneath rootView has the id. The result is
      // assigned straight to the declared type, so a view of another class under this id fails
      // with ClassCastException rather than the missing-view error.
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_fun1;
      Button btnFun1 = ViewBindings.findChildViewById(rootView, id);
      if (btnFun1 == null) {
        break missingId;
      }

      id = R.id.btn_fun2;
      Button btnFun2 = ViewBindings.findChildViewById(rootView, id);
      if (btnFun2 == null) {
        break missingId;
      }

      id = R.id.layout_box;
      LinearLayout layoutBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutBox == null) {
        break missingId;
      }

      id = R.id.layout_gold;
      LinearLayout layoutGold = ViewBindings.findChildViewById(rootView, id);
      if (layoutGold == null) {
        break missingId;
      }

      id = R.id.layout_j;
      LinearLayout layoutJ = ViewBindings.findChildViewById(rootView, id);
      if (layoutJ == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View because it is the root of an included layout, which is handed to
      // the title binding below.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // This runs before the remaining lookups. If PartialLayoutTitleBinding.bind throws, that
      // exception propagates from here and the later ids are never checked.
      PartialLayoutTitleBinding binding_layoutTitle = PartialLayoutTitleBinding.bind(layoutTitle);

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

      id = R.id.tv_begin_time_g;
      TextView tvBeginTimeG = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTimeG == null) {
        break missingId;
      }

      id = R.id.tv_begin_time_j;
      TextView tvBeginTimeJ = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTimeJ == null) {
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

      id = R.id.tv_contract_no_g;
      TextView tvContractNoG = ViewBindings.findChildViewById(rootView, id);
      if (tvContractNoG == null) {
        break missingId;
      }

      id = R.id.tv_contract_no_j;
      TextView tvContractNoJ = ViewBindings.findChildViewById(rootView, id);
      if (tvContractNoJ == null) {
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

      id = R.id.tv_end_time_g;
      TextView tvEndTimeG = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeG == null) {
        break missingId;
      }

      id = R.id.tv_end_time_j;
      TextView tvEndTimeJ = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeJ == null) {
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

      id = R.id.tv_j_name;
      TextView tvJName = ViewBindings.findChildViewById(rootView, id);
      if (tvJName == null) {
        break missingId;
      }

      id = R.id.tv_lock_price_g;
      TextView tvLockPriceG = ViewBindings.findChildViewById(rootView, id);
      if (tvLockPriceG == null) {
        break missingId;
      }

      id = R.id.tv_lock_time_g;
      TextView tvLockTimeG = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTimeG == null) {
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

      id = R.id.tv_order_price_g;
      TextView tvOrderPriceG = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPriceG == null) {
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

      id = R.id.tv_price_sign_g;
      TextView tvPriceSignG = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSignG == null) {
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

      id = R.id.tv_storage_name_g;
      TextView tvStorageNameG = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageNameG == null) {
        break missingId;
      }

      id = R.id.tv_storage_name_j;
      TextView tvStorageNameJ = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageNameJ == null) {
        break missingId;
      }

      id = R.id.tv_total_price_j;
      TextView tvTotalPriceJ = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceJ == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_weight_buy_g;
      TextView tvWeightBuyG = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightBuyG == null) {
        break missingId;
      }

      id = R.id.tv_weight_extend_g;
      TextView tvWeightExtendG = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightExtendG == null) {
        break missingId;
      }

      id = R.id.tv_weight_give_g;
      TextView tvWeightGiveG = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightGiveG == null) {
        break missingId;
      }

      id = R.id.tv_weight_order_g;
      TextView tvWeightOrderG = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightOrderG == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means every required view exists, so the constructor
      // below never receives a null.
      id = R.id.view_box_flag_line;
      View viewBoxFlagLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBoxFlagLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is called on a tree whose root is some other type.
      return new ActivityContractDetailBinding((LinearLayout) rootView, btnDelete, btnFun1,
          btnFun2, layoutBox, layoutGold, layoutJ, binding_layoutTitle, tvAddress, tvBeginTime,
          tvBeginTimeG, tvBeginTimeJ, tvBoxFlag, tvBoxNo, tvBoxType, tvContactStatus, tvContractNo,
          tvContractNoG, tvContractNoJ, tvEmail, tvEndTime, tvEndTimeG, tvEndTimeJ, tvGiveMonth,
          tvHoldKey, tvIdNum, tvJName, tvLockPriceG, tvLockTimeG, tvName, tvOpenType,
          tvOrderPriceG, tvPhone, tvPledge, tvPriceSignG, tvRent, tvSignTime, tvStorageName,
          tvStorageNameG, tvStorageNameJ, tvTotalPriceJ, tvTypeName, tvWeightBuyG, tvWeightExtendG,
          tvWeightGiveG, tvWeightOrderG, viewBoxFlagLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and itself throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never hold a partial binding;
    // catching this exception is the only way to handle a layout that lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
