/*
 * Binds the activity_create_box layout, a RelativeLayout root holding an edit-user section, a
 * storage row, a list, a next button and the shared title section, to typed final fields. Both
 * inflate overloads inflate the layout without attaching it, attach it by hand when asked, and
 * hand the root to bind. bind finds each child by ID in field order and either returns a complete
 * binding or throws naming the first ID it could not find.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class ActivityCreateBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEditUser;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout layoutEditUser;

  @NonNull
  public final LinearLayout layoutStorage;

  @NonNull
  public final PartialLayoutTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvStorageName;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityCreateBoxBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEditUser,
      @NonNull Button btnNext, @NonNull RelativeLayout layoutEditUser,
      @NonNull LinearLayout layoutStorage, @NonNull PartialLayoutTitleBinding layoutTitle,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvStorageName) {
    this.rootView = rootView;
    this.btnEditUser = btnEditUser;
    this.btnNext = btnNext;
    this.layoutEditUser = layoutEditUser;
    this.layoutStorage = layoutStorage;
    this.layoutTitle = layoutTitle;
    this.recyclerview = recyclerview;
    this.tvStorageName = tvStorageName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent; parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_create_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateBoxBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw below, with id still set to the ID that
    // failed.
    missingId: {
      id = R.id.btn_edit_user;
      Button btnEditUser = ViewBindings.findChildViewById(rootView, id);
      if (btnEditUser == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layout_edit_user;
      RelativeLayout layoutEditUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditUser == null) {
        break missingId;
      }

      id = R.id.layout_storage;
      LinearLayout layoutStorage = ViewBindings.findChildViewById(rootView, id);
      if (layoutStorage == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Found as a plain View and checked before the nested bind, so
      // PartialLayoutTitleBinding.bind is never given null.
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

      id = R.id.tv_storage_name;
      TextView tvStorageName = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageName == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type fails
      // here.
      return new ActivityCreateBoxBinding((RelativeLayout) rootView, btnEditUser, btnNext,
          layoutEditUser, layoutStorage, binding_layoutTitle, recyclerview, tvStorageName);
    }
    // Example: with layout_storage absent, the first four lookups pass, the fourth breaks out, and
    // the message names R.id.layout_storage in the form package:id/layout_storage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
