/*
 * Binds the dialog_add_auth layout to typed final fields: a RelativeLayout root with a button, two
 * EditTexts, four RelativeLayout containers, a Switch and two TextViews. inflate builds the tree
 * and passes its root to bind. bind looks up ten IDs one after another and constructs the binding
 * only if every lookup succeeds. The first ID found missing stops the scan and is reported in a
 * NullPointerException, so later IDs are not checked.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class DialogAddAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddUser;

  @NonNull
  public final EditText etIdNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final RelativeLayout layoutBeginTime;

  @NonNull
  public final RelativeLayout layoutContractPeriodSwitch;

  @NonNull
  public final RelativeLayout layoutEndTime;

  /**
   * Typed as android.widget.Switch. findChildViewById returns a generic type, so a layout element
   * of another class under this ID fails with ClassCastException at assignment in bind.
   */
  @NonNull
  public final Switch swithContractPeriod;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvEndTime;

  /**
   * Private, so instances come only from bind after its null checks. The parameter order matches
   * the field order and the call at the end of bind.
   */
  private DialogAddAuthBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddUser,
      @NonNull EditText etIdNum, @NonNull EditText etName, @NonNull RelativeLayout layoutBack,
      @NonNull RelativeLayout layoutBeginTime,
      @NonNull RelativeLayout layoutContractPeriodSwitch, @NonNull RelativeLayout layoutEndTime,
      @NonNull Switch swithContractPeriod, @NonNull TextView tvBeginTime,
      @NonNull TextView tvEndTime) {
    this.rootView = rootView;
    this.btnAddUser = btnAddUser;
    this.etIdNum = etIdNum;
    this.etName = etName;
    this.layoutBack = layoutBack;
    this.layoutBeginTime = layoutBeginTime;
    this.layoutContractPeriodSwitch = layoutContractPeriodSwitch;
    this.layoutEndTime = layoutEndTime;
    this.swithContractPeriod = swithContractPeriod;
    this.tvBeginTime = tvBeginTime;
    this.tvEndTime = tvEndTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the root's layout_ attributes
    // against parent without adding it. addView below then attaches when asked.
    View root = inflater.inflate(R.layout.dialog_add_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddAuthBinding bind(@NonNull View rootView) {
    int id;
    // With ten lookups, the label saves a separate throw for each. Any null result breaks here,
    // and id tells the code after the block which view was missing, for example layout_end_time if
    // that container is absent.
    missingId: {
      id = R.id.btn_add_user;
      Button btnAddUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUser == null) {
        break missingId;
      }

      id = R.id.et_id_num;
      EditText etIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etIdNum == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.layout_back;
      RelativeLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_begin_time;
      RelativeLayout layoutBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeginTime == null) {
        break missingId;
      }

      id = R.id.layout_contractPeriod_switch;
      RelativeLayout layoutContractPeriodSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutContractPeriodSwitch == null) {
        break missingId;
      }

      id = R.id.layout_end_time;
      RelativeLayout layoutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndTime == null) {
        break missingId;
      }

      id = R.id.swith_contractPeriod;
      Switch swithContractPeriod = ViewBindings.findChildViewById(rootView, id);
      if (swithContractPeriod == null) {
        break missingId;
      }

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

      // Arguments follow the constructor's order. Swapping two of the same type, such as the begin
      // and end RelativeLayouts, would still compile but bind the wrong views.
      return new DialogAddAuthBinding((RelativeLayout) rootView, btnAddUser, etIdNum, etName,
          layoutBack, layoutBeginTime, layoutContractPeriodSwitch, layoutEndTime,
          swithContractPeriod, tvBeginTime, tvEndTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
