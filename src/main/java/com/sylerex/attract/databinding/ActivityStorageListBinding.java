/*
 * Binds the activity_storage_list layout, whose LinearLayout root must contain the title include
 * and a RecyclerView, to typed fields. inflate creates the view tree and hands it to bind. bind
 * checks both IDs in order and throws a NullPointerException naming the first missing one, so a
 * constructed instance always has both fields set.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class ActivityStorageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PartialLayoutTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerview;

  private ActivityStorageListBinding(@NonNull LinearLayout rootView,
      @NonNull PartialLayoutTitleBinding layoutTitle, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would reach parent.addView and fail, so callers that
    // attach must supply a parent.
    View root = inflater.inflate(R.layout.activity_storage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageListBinding bind(@NonNull View rootView) {
    int id;
    // There are only two lookups here: if layout_title is missing, recyclerview is never searched
    // and the error names layout_title.
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      PartialLayoutTitleBinding binding_layoutTitle = PartialLayoutTitleBinding.bind(layoutTitle);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Passes the root cast to LinearLayout, so getRoot returns the same view object that bind
      // received.
      return new ActivityStorageListBinding((LinearLayout) rootView, binding_layoutTitle,
          recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
