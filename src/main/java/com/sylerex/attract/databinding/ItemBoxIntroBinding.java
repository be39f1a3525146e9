/*
 * Binds the item_box_intro layout, a RelativeLayout root with three TextViews, into final fields
 * so callers can set their text without further lookups. inflate produces the tree and forwards
 * its root to bind. bind can also be used on an existing tree and rejects any tree that lacks one
 * of the three ids.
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

public final class ItemBoxIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBoxSize;

  @NonNull
  public final TextView tvBoxType;

  @NonNull
  public final TextView tvIntro;

  private ItemBoxIntroBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBoxSize,
      @NonNull TextView tvBoxType, @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.tvBoxSize = tvBoxSize;
    this.tvBoxType = tvBoxType;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_box_intro, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxIntroBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups run in field order and stop at the first absent id, which stays in id for the error
    // below.
    missingId: {
      id = R.id.tv_box_size;
      TextView tvBoxSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxSize == null) {
        break missingId;
      }

      id = R.id.tv_box_type;
      TextView tvBoxType = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxType == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout makes this cast throw ClassCastException.
      return new ItemBoxIntroBinding((RelativeLayout) rootView, tvBoxSize, tvBoxType, tvIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
