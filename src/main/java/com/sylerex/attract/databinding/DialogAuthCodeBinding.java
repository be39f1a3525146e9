/*
 * Binds the dialog_auth_code layout, a RelativeLayout root with a confirm button, an EditText, an
 * ImageView and a layout_refresh container, to typed fields. Both inflate overloads delegate to
 * bind, which resolves the four IDs in order. It returns a binding only when all are present, and
 * otherwise throws with the missing ID's resource name.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class DialogAuthCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etGraphic;

  @NonNull
  public final ImageView ivGraphic;

  @NonNull
  public final RelativeLayout layoutRefresh;

  private DialogAuthCodeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etGraphic, @NonNull ImageView ivGraphic,
      @NonNull RelativeLayout layoutRefresh) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etGraphic = etGraphic;
    this.ivGraphic = ivGraphic;
    this.layoutRefresh = layoutRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_auth_code, parent, false);
    // Only the bound root is added. The inflater itself never attaches it, so the root passed to
    // bind is the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null the break carries the right
    // ID, for example iv_graphic if the image view is absent.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_graphic;
      EditText etGraphic = ViewBindings.findChildViewById(rootView, id);
      if (etGraphic == null) {
        break missingId;
      }

      id = R.id.iv_graphic;
      ImageView ivGraphic = ViewBindings.findChildViewById(rootView, id);
      if (ivGraphic == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      RelativeLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, the type getRoot promises.
      return new DialogAuthCodeBinding((RelativeLayout) rootView, btnConfirm, etGraphic, ivGraphic,
          layoutRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
