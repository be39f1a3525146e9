/*
 * Binds the dialog_check_unpaid layout to typed fields for a pay button and four TextViews, and
 * also exposes its ConstraintLayout root as layoutDialog. Callers inflate, or pass an existing
 * root to bind. bind resolves btn_pay, tv_desc, tv_goto, tv_time and tv_title in that order and
 * builds the binding only if all are found. A missing ID raises a NullPointerException carrying
 * its resource name.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class DialogCheckUnpaidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  /**
   * Always the same object as rootView, so getRoot and this field refer to one view.
   */
  @NonNull
  public final ConstraintLayout layoutDialog;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoto;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private DialogCheckUnpaidBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPay,
      @NonNull ConstraintLayout layoutDialog, @NonNull TextView tvDesc, @NonNull TextView tvGoto,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.layoutDialog = layoutDialog;
    this.tvDesc = tvDesc;
    this.tvGoto = tvGoto;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckUnpaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckUnpaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attachment happens through addView when
    // attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_check_unpaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckUnpaidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // The dialog layout is the root view itself.
      ConstraintLayout layoutDialog = (ConstraintLayout) rootView;

      // findChildViewById searches only beneath rootView, and layoutDialog takes no lookup. No id
      // is set for it, so it can never be the reported missing view.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_goto;
      TextView tvGoto = ViewBindings.findChildViewById(rootView, id);
      if (tvGoto == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and layoutDialog are the same ConstraintLayout. A root of another type fails with
      // ClassCastException at the layoutDialog cast, right after btn_pay is found.
      return new DialogCheckUnpaidBinding((ConstraintLayout) rootView, btnPay, layoutDialog, tvDesc,
          tvGoto, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
