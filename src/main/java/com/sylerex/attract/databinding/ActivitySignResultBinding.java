/*
 * Binds the activity_sign_result layout to typed final fields: a RelativeLayout root holding two
 * buttons, an icon, two text views and the shared title include. Callers either inflate through
 * one of the two inflate overloads or pass an existing root to bind. Both paths funnel into bind,
 * which resolves IDs in declaration order and fails fast on the first absent one. An instance is
 * created only once all six lookups succeed, so every public field is non-null.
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

public final class ActivitySignResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFunc;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final PartialLayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvResult;

  private ActivitySignResultBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFunc,
      @NonNull Button btnHome, @NonNull ImageView ivIcon,
      @NonNull PartialLayoutTitleBinding layoutTitle, @NonNull TextView tvDesc,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnFunc = btnFunc;
    this.btnHome = btnHome;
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
  public static ActivitySignResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps bind working on the
    // layout's own root, rather than on the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.activity_sign_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go through ViewBindings.findChildViewById, which searches below rootView. A null
    // result jumps past the return with id set to the missing view.
    missingId: {
      id = R.id.btn_func;
      Button btnFunc = ViewBindings.findChildViewById(rootView, id);
      if (btnFunc == null) {
        break missingId;
      }

      id = R.id.btn_home;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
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
      // Wrapping waits until the include's view is found, so its absence is reported as
      // layout_title here.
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

      // The cast assumes the layout's root is a RelativeLayout; a different root type fails with
      // ClassCastException.
      return new ActivitySignResultBinding((RelativeLayout) rootView, btnFunc, btnHome, ivIcon,
          binding_layoutTitle, tvDesc, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
