/*
 * Holds references to the nine TextViews of the item_box_log layout beneath its RelativeLayout
 * root, so a list row can be filled by setting text on final fields. inflate creates the tree,
 * optionally adds it to a parent, and calls bind; bind may also wrap a tree created elsewhere.
 * Every lookup must succeed before the private constructor runs, so the fields are never null. The
 * first failed lookup raises a NullPointerException naming that id.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

/**
 * There are no setters; a new view tree needs a new call to bind.
 */
public final class ItemBoxLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvBoxNo;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGiveMonth;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSignTime;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvUnpaid;

  private ItemBoxLogBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBeginTime,
      @NonNull TextView tvBoxNo, @NonNull TextView tvDuration, @NonNull TextView tvEndTime,
      @NonNull TextView tvGiveMonth, @NonNull TextView tvPrice, @NonNull TextView tvSignTime,
      @NonNull TextView tvSource, @NonNull TextView tvUnpaid) {
    this.rootView = rootView;
    this.tvBeginTime = tvBeginTime;
    this.tvBoxNo = tvBoxNo;
    this.tvDuration = tvDuration;
    this.tvEndTime = tvEndTime;
    this.tvGiveMonth = tvGiveMonth;
    this.tvPrice = tvPrice;
    this.tvSignTime = tvSignTime;
    this.tvSource = tvSource;
    this.tvUnpaid = tvUnpaid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root is created without
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout params while the returned
    // view stays the item root, which is what bind expects.
    View root = inflater.inflate(R.layout.item_box_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxLogBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each of the nine steps writes id before searching, so leaving the block early leaves the
    // failing id behind; if tv_price is absent, for example, id is R.id.tv_price and tv_sign_time,
    // tv_source and tv_unpaid are never looked up.
    missingId: {
      id = R.id.tv_begin_time;
      TextView tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_box_no;
      TextView tvBoxNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxNo == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_give_month;
      TextView tvGiveMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveMonth == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sign_time;
      TextView tvSignTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTime == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_unpaid;
      TextView tvUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaid == null) {
        break missingId;
      }

      return new ItemBoxLogBinding((RelativeLayout) rootView, tvBeginTime, tvBoxNo, tvDuration,
          tvEndTime, tvGiveMonth, tvPrice, tvSignTime, tvSource, tvUnpaid);
    }
    // getResourceName turns the numeric id into the resource's name, so the message reads as a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
