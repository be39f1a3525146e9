/*
 * Binds the activity_contract_mana layout, whose root is a RelativeLayout, to typed fields for a
 * LinearLayout, a RecyclerView and the nested title binding. Either inflate overload inflates the
 * tree and passes it to bind. bind resolves the three ids in order and throws on the first missing
 * one.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class ActivityContractManaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutNo;

  @NonNull
  public final PartialLayoutTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerview;

  private ActivityContractManaBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutNo, @NonNull PartialLayoutTitleBinding layoutTitle,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.layoutNo = layoutNo;
    this.layoutTitle = layoutTitle;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractManaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractManaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own root; parent must be non-null when
    // attachToParent is true, or addView below fails.
    View root = inflater.inflate(R.layout.activity_contract_mana, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractManaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_no;
      LinearLayout layoutNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNo == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title layout is wrapped before recyclerview is looked up, so an exception
      // from PartialLayoutTitleBinding.bind surfaces ahead of a missing recyclerview.
      PartialLayoutTitleBinding binding_layoutTitle = PartialLayoutTitleBinding.bind(layoutTitle);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if bind receives a tree with a
      // different root type.
      return new ActivityContractManaBinding((RelativeLayout) rootView, layoutNo, binding_layoutTitle,
          recyclerview);
    }
    // id still holds the value from the failed lookup. For example, a missing layout_no leaves
    // R.id.layout_no here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
