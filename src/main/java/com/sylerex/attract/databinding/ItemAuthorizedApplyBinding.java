/*
 * Keeps direct references to the eight child views of the item_authorized_apply layout, whose root
 * is a LinearLayout, so a caller can fill in and wire up a row without searching the tree each
 * time. Both inflate overloads build the view tree and then pass its root to bind. bind can also
 * be called on its own for a tree inflated elsewhere. bind looks up every child before
 * constructing anything and throws on the first one it cannot find, so an instance never holds a
 * missing view.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class ItemAuthorizedApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFromName;

  @NonNull
  public final TextView tvIdNum;

  /**
   * Typed as View rather than TextView, so the lookup accepts whatever widget class carries this
   * id.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVerify;

  private ItemAuthorizedApplyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDel,
      @NonNull TextView tvEdit, @NonNull TextView tvFromName, @NonNull TextView tvIdNum,
      @NonNull View tvLine, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.tvDel = tvDel;
    this.tvEdit = tvEdit;
    this.tvFromName = tvFromName;
    this.tvIdNum = tvIdNum;
    this.tvLine = tvLine;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorizedApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorizedApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent still supplies layout params,
    // and inflate returns the row root rather than the parent, which is what bind needs. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_authorized_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorizedApplyBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view; if
    // tv_del is found but tv_edit is not, the message names tv_edit and the later ids are never
    // checked.
    missingId: {
      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_from_name;
      TextView tvFromName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromName == null) {
        break missingId;
      }

      id = R.id.tv_id_num;
      TextView tvIdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNum == null) {
        break missingId;
      }

      id = R.id.tv_line;
      View tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a LinearLayout.
      return new ItemAuthorizedApplyBinding((LinearLayout) rootView, tvDel, tvEdit, tvFromName,
          tvIdNum, tvLine, tvName, tvTime, tvVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
