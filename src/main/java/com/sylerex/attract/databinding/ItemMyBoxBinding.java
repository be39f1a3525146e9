/*
 * Binds the item_my_box row, a LinearLayout with four text views for address, box number, state
 * and term. inflate creates the row and defers to bind, which resolves the four views in order.
 * The binding is built only when all four are present. The fields are final and set once, so a
 * binding keeps pointing at the same row views for as long as it is held.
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

public final class ItemMyBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBoxNum;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTerm;

  private ItemMyBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvBoxNum, @NonNull TextView tvState, @NonNull TextView tvTerm) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvBoxNum = tvBoxNum;
    this.tvState = tvState;
    this.tvTerm = tvTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the row root itself. The optional addView below then
    // attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBoxBinding bind(@NonNull View rootView) {
    int id;
    // If tv_box_num is missing, id is R.id.tv_box_num at the break, tv_state and tv_term are never
    // searched, and the thrown message names tv_box_num.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_box_num;
      TextView tvBoxNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxNum == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      return new ItemMyBoxBinding((LinearLayout) rootView, tvAddress, tvBoxNum, tvState, tvTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
