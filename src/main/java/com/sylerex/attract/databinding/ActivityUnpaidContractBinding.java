/*
 * Turns the activity_unpaid_contract layout into typed references: a RelativeLayout root, the
 * layout_no LinearLayout, the wrapped title include and a RecyclerView. Inflation and binding are
 * split, so an already-inflated root can be bound directly. Both routes create the instance only
 * after bind has found all three IDs, in the order layout_no, layout_title, recyclerview.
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

public final class ActivityUnpaidContractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutNo;

  @NonNull
  public final PartialLayoutTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerview;

  private ActivityUnpaidContractBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityUnpaidContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attachment, so the caller adds getRoot to a hierarchy
    // or sets it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnpaidContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_unpaid_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnpaidContractBinding bind(@NonNull View rootView) {
    int id;
    // A missing view ends the block early. id then still names the view that failed, which the
    // lines after the block turn into the exception text.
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
      PartialLayoutTitleBinding binding_layoutTitle = PartialLayoutTitleBinding.bind(layoutTitle);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new ActivityUnpaidContractBinding((RelativeLayout) rootView, layoutNo,
          binding_layoutTitle, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended; for example, a missing
    // recyclerview yields a message ending in id/recyclerview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
