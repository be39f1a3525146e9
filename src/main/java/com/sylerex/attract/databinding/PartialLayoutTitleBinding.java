/*
 * Binds the partial_layout_title layout, a RelativeLayout title bar with an image view under the
 * id layout_back and a title text view. inflate builds it and calls bind, which resolves
 * layout_back and then tv_title. bind throws naming the first of the two that is missing.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class PartialLayoutTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as ImageView here, while the same id name is bound as a RelativeLayout in the
   * auth-code dialog binding; each binding's field type follows its own layout.
   */
  @NonNull
  public final ImageView layoutBack;

  @NonNull
  public final TextView tvTitle;

  private PartialLayoutTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView layoutBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutBack = layoutBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return this bar's own root, which bind needs.
    // attachToParent set to true then adds it to parent, so parent must not be null.
    View root = inflater.inflate(R.layout.partial_layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialLayoutTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_back;
      ImageView layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PartialLayoutTitleBinding((RelativeLayout) rootView, layoutBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
