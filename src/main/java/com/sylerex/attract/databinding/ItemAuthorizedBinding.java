/*
 * Wraps the item_authorized layout, a LinearLayout root with eight child views, in an object whose
 * final fields give direct access to each child. Callers obtain it from inflate, which builds the
 * tree and then calls bind, or from bind on a tree they already have. bind resolves all eight ids
 * in field order before calling the private constructor and throws on the first absent one. Every
 * public field is therefore non-null in any instance that exists.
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

public final class ItemAuthorizedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancelAuth;

  @NonNull
  public final TextView tvFromName;

  @NonNull
  public final TextView tvIdNum;

  /**
   * tvLine and viewDot are held as plain View, so no TextView cast is applied to them.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewDot;

  private ItemAuthorizedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancelAuth,
      @NonNull TextView tvFromName, @NonNull TextView tvIdNum, @NonNull View tvLine,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull View viewDot) {
    this.rootView = rootView;
    this.tvCancelAuth = tvCancelAuth;
    this.tvFromName = tvFromName;
    this.tvIdNum = tvIdNum;
    this.tvLine = tvLine;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_authorized, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating with attachToRoot false keeps the row root, not the
      // parent, as the value passed to bind; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorizedBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The labeled block is the single exit for every failed lookup; only reaching the return
    // inside it skips the throw below.
    missingId: {
      id = R.id.tv_cancel_auth;
      TextView tvCancelAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAuth == null) {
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

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      return new ItemAuthorizedBinding((LinearLayout) rootView, tvCancelAuth, tvFromName, tvIdNum,
          tvLine, tvName, tvStatus, tvTime, viewDot);
    }
    // The message carries the resource name of the id last assigned, which is the first one not
    // found, for example view_dot when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
