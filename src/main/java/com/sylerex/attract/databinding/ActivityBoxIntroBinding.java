/*
 * Binds the activity_box_intro layout: a RelativeLayout root holding a Banner from
 * com.youth.banner, an open-box button, the title block, a RecyclerView and a service TextView.
 * inflate produces the root and delegates to bind. bind finds the five children by id in a fixed
 * order and either returns a binding with all fields set or throws, naming the first id it could
 * not find.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.sylerex.attract.R;

public final class ActivityBoxIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's Banner class, so the layout must hold that widget under R.id.banner. A
   * view of another type there fails with ClassCastException at the assignment in bind, not at the
   * null check.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnOpenBox;

  @NonNull
  public final PartialLayoutTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvService;

  private ActivityBoxIntroBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull Button btnOpenBox, @NonNull PartialLayoutTitleBinding layoutTitle,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnOpenBox = btnOpenBox;
    this.layoutTitle = layoutTitle;
    this.recyclerview = recyclerview;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_box_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // banner is looked up first, so if it and tv_service are both missing, the message names
      // banner.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_open_box;
      Button btnOpenBox = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenBox == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested title binding is built before recyclerview and tv_service are checked, so a
      // failure inside it hides any later missing view.
      PartialLayoutTitleBinding binding_layoutTitle = PartialLayoutTitleBinding.bind(layoutTitle);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      return new ActivityBoxIntroBinding((RelativeLayout) rootView, banner, btnOpenBox,
          binding_layoutTitle, recyclerview, tvService);
    }
    // After a break, id holds the missing view's id, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
