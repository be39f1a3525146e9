/*
 * Maps the activity_wxpay_entry layout onto typed fields: a RelativeLayout root, buttons btn_home
 * and btn_sign, an icon, the title include and two text views. Code obtains an instance from
 * inflate or from bind on an existing root. Both end in bind, which fetches the six IDs in order
 * and constructs the binding only when all resolve. If one is absent, it throws a
 * NullPointerException carrying that ID's resource name.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

/**
 * Holds references only; it keeps no state beyond the final fields set once in the constructor.
 */
public final class ActivityWxpayEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnSign;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final PartialLayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvResult;

  private ActivityWxpayEntryBinding(@NonNull RelativeLayout rootView, @NonNull Button btnHome,
      @NonNull Button btnSign, @NonNull ImageView ivIcon,
      @NonNull PartialLayoutTitleBinding layoutTitle, @NonNull TextView tvDesc,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnSign = btnSign;
    this.ivIcon = ivIcon;
    this.layoutTitle = layoutTitle;
    this.tvDesc = tvDesc;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxpayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxpayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed. The parent, when given, serves layout-param generation here
    // and is added to only by the explicit addView that follows.
    View root = inflater.inflate(R.layout.activity_wxpay_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxpayEntryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves the failing ID available to the
    // throw. btn_home is checked first, then btn_sign, iv_icon, layout_title, tv_desc and
    // tv_result.
    missingId: {
      id = R.id.btn_home;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      Button btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      PartialLayoutTitleBinding binding_layoutTitle = PartialLayoutTitleBinding.bind(layoutTitle);

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only when no lookup came back null.
      return new ActivityWxpayEntryBinding((RelativeLayout) rootView, btnHome, btnSign, ivIcon,
          binding_layoutTitle, tvDesc, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
