/*
 * Binds the activity_create_box2 layout to typed, final fields, so callers reach its buttons,
 * radio buttons, switch, list and text views without repeated lookups. A caller either inflates
 * the layout through one of the inflate overloads, which both end in bind, or passes an existing
 * root view straight to bind. bind resolves each required child in a fixed order and wraps the
 * title section in its own PartialLayoutTitleBinding. It builds the instance only when every view
 * is found; otherwise it throws, naming the first ID it could not find.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class ActivityCreateBox2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to RelativeLayout, so a layout whose top
   * view has another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnEditUser;

  @NonNull
  public final RelativeLayout layoutContractPeriod;

  @NonNull
  public final RelativeLayout layoutDeposit;

  @NonNull
  public final RelativeLayout layoutEditUser;

  @NonNull
  public final LinearLayout layoutOpenBoxType11;

  @NonNull
  public final RelativeLayout layoutOverdueDay;

  @NonNull
  public final RelativeLayout layoutOverdueMoney;

  /**
   * Holds a nested binding instead of a raw view: bind finds the title container by ID and passes
   * it to PartialLayoutTitleBinding.bind, and the title's children are reached through this field.
   */
  @NonNull
  public final PartialLayoutTitleBinding layoutTitle;

  @NonNull
  public final RadioButton rbMulti;

  @NonNull
  public final RadioButton rbSingle;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final Switch swithContractPeriod;

  @NonNull
  public final TextView tvCashPledge;

  @NonNull
  public final TextView tvExtraContent;

  @NonNull
  public final TextView tvExtraTitle;

  @NonNull
  public final TextView tvFlag1;

  @NonNull
  public final TextView tvOverdueDay;

  @NonNull
  public final TextView tvOverdueMoney;

  @NonNull
  public final TextView tvRentPrice;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceUnit;

  /**
   * Private, so instances come only from bind once every view is known to be non-null; many
   * parameters share a type, so a swapped pair in the call at the end of bind would still compile
   * and silently bind the wrong view.
   */
  private ActivityCreateBox2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnEditUser, @NonNull RelativeLayout layoutContractPeriod,
      @NonNull RelativeLayout layoutDeposit, @NonNull RelativeLayout layoutEditUser,
      @NonNull LinearLayout layoutOpenBoxType11, @NonNull RelativeLayout layoutOverdueDay,
      @NonNull RelativeLayout layoutOverdueMoney, @NonNull PartialLayoutTitleBinding layoutTitle,
      @NonNull RadioButton rbMulti, @NonNull RadioButton rbSingle,
      @NonNull RecyclerView recyclerview, @NonNull RadioGroup rgType,
      @NonNull Switch swithContractPeriod, @NonNull TextView tvCashPledge,
      @NonNull TextView tvExtraContent, @NonNull TextView tvExtraTitle, @NonNull TextView tvFlag1,
      @NonNull TextView tvOverdueDay, @NonNull TextView tvOverdueMoney,
      @NonNull TextView tvRentPrice, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalPriceUnit) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnEditUser = btnEditUser;
    this.layoutContractPeriod = layoutContractPeriod;
    this.layoutDeposit = layoutDeposit;
    this.layoutEditUser = layoutEditUser;
    this.layoutOpenBoxType11 = layoutOpenBoxType11;
    this.layoutOverdueDay = layoutOverdueDay;
    this.layoutOverdueMoney = layoutOverdueMoney;
    this.layoutTitle = layoutTitle;
    this.rbMulti = rbMulti;
    this.rbSingle = rbSingle;
    this.recyclerview = recyclerview;
    this.rgType = rgType;
    this.swithContractPeriod = swithContractPeriod;
    this.tvCashPledge = tvCashPledge;
    this.tvExtraContent = tvExtraContent;
    this.tvExtraTitle = tvExtraTitle;
    this.tvFlag1 = tvFlag1;
    this.tvOverdueDay = tvOverdueDay;
    this.tvOverdueMoney = tvOverdueMoney;
    this.tvRentPrice = tvRentPrice;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceUnit = tvTotalPriceUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view given to bind, the top of the layout, which is what gets placed in a
    // window or parent.
    return rootView;
  }

  @NonNull
  public static ActivityCreateBox2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no parent layout params during
    // inflation and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBox2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout params here; with attach true the inflater would return parent instead of the
    // layout's own top view, and bind needs the latter.
    View root = inflater.inflate(R.layout.activity_create_box2, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBox2Binding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so when the block below is left early it still names
    // the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null, skipping the constructor call and
    // dropping to the throw at the end; the lookups run in field order, so when several views are
    // missing only the first is reported.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches the views below rootView, not rootView itself, and its result
      // type is taken from the variable, so a view of another type under this ID fails with a
      // ClassCastException on assignment.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_edit_user;
      Button btnEditUser = ViewBindings.findChildViewById(rootView, id);
      if (btnEditUser == null) {
        break missingId;
      }

      id = R.id.layout_contract_period;
      RelativeLayout layoutContractPeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutContractPeriod == null) {
        break missingId;
      }

      id = R.id.layout_deposit;
      RelativeLayout layoutDeposit = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeposit == null) {
        break missingId;
      }

      id = R.id.layout_edit_user;
      RelativeLayout layoutEditUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditUser == null) {
        break missingId;
      }

      id = R.id.layout_open_box_type11;
      LinearLayout layoutOpenBoxType11 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenBoxType11 == null) {
        break missingId;
      }

      id = R.id.layout_overdue_day;
      RelativeLayout layoutOverdueDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverdueDay == null) {
        break missingId;
      }

      id = R.id.layout_overdue_money;
      RelativeLayout layoutOverdueMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverdueMoney == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind never receives null; any
      // exception it throws leaves this method unchanged.
      PartialLayoutTitleBinding binding_layoutTitle = PartialLayoutTitleBinding.bind(layoutTitle);

      id = R.id.rb_multi;
      RadioButton rbMulti = ViewBindings.findChildViewById(rootView, id);
      if (rbMulti == null) {
        break missingId;
      }

      id = R.id.rb_single;
      RadioButton rbSingle = ViewBindings.findChildViewById(rootView, id);
      if (rbSingle == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.swith_contractPeriod;
      Switch swithContractPeriod = ViewBindings.findChildViewById(rootView, id);
      if (swithContractPeriod == null) {
        break missingId;
      }

      id = R.id.tv_cash_pledge;
      TextView tvCashPledge = ViewBindings.findChildViewById(rootView, id);
      if (tvCashPledge == null) {
        break missingId;
      }

      id = R.id.tv_extra_content;
      TextView tvExtraContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraContent == null) {
        break missingId;
      }

      id = R.id.tv_extra_title;
      TextView tvExtraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraTitle == null) {
        break missingId;
      }

      id = R.id.tv_flag1;
      TextView tvFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag1 == null) {
        break missingId;
      }

      id = R.id.tv_overdue_day;
      TextView tvOverdueDay = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdueDay == null) {
        break missingId;
      }

      id = R.id.tv_overdue_money;
      TextView tvOverdueMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdueMoney == null) {
        break missingId;
      }

      id = R.id.tv_rent_price;
      TextView tvRentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRentPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price_unit;
      TextView tvTotalPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceUnit == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded.
      return new ActivityCreateBox2Binding((RelativeLayout) rootView, btnConfirm, btnEditUser,
          layoutContractPeriod, layoutDeposit, layoutEditUser, layoutOpenBoxType11,
          layoutOverdueDay, layoutOverdueMoney, binding_layoutTitle, rbMulti, rbSingle,
          recyclerview, rgType, swithContractPeriod, tvCashPledge, tvExtraContent, tvExtraTitle,
          tvFlag1, tvOverdueDay, tvOverdueMoney, tvRentPrice, tvTotalPrice, tvTotalPriceUnit);
    }
    // Example: if btn_confirm is found but btn_edit_user is not, id still holds R.id.btn_edit_user
    // here, getResourceName turns it into a name of the form package:id/btn_edit_user, and the
    // message is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
