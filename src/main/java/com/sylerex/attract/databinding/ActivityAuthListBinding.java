/*
 * Binds the activity_auth_list layout, whose root is a RelativeLayout, to typed fields: two
 * buttons, a top and a bottom container, the title block and a RecyclerView. Callers either
 * inflate through one of the inflate overloads or hand an existing root to bind. Both routes go
 * through the same lookup in bind, so a returned binding never has a null field.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class ActivityAuthListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnGotoApply;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final PartialLayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerview;

  private ActivityAuthListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnGotoApply, @NonNull RelativeLayout layoutBottom,
      @NonNull PartialLayoutTitleBinding layoutTitle, @NonNull LinearLayout layoutTop,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnGotoApply = btnGotoApply;
    this.layoutBottom = layoutBottom;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and each failure breaks out with id still set to that view. If
    // both btn_goto_apply and recyclerview are absent, the message names only btn_goto_apply.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_goto_apply;
      Button btnGotoApply = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoApply == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title view is found as a plain View and wrapped by PartialLayoutTitleBinding.bind
      // right away. An exception from that call ends this bind before layout_top is looked up.
      PartialLayoutTitleBinding binding_layoutTitle = PartialLayoutTitleBinding.bind(layoutTitle);

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, and only
      // after all six lookups have passed.
      return new ActivityAuthListBinding((RelativeLayout) rootView, btnApply, btnGotoApply,
          layoutBottom, binding_layoutTitle, layoutTop, recyclerview);
    }
    // getResourceName gives the full "package:type/entry" form, such as
    // "com.sylerex.attract:id/layout_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
