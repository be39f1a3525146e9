/*
 * Binds the activity_edit_user layout to typed final fields: a save button, four EditText fields,
 * a gender RadioGroup with three RadioButtons, several TextViews and the shared title section.
 * Callers get an instance from an inflate overload, which inflates without attaching, optionally
 * adds the root to a parent and then calls bind, or from bind on an existing root. bind looks up
 * each required view in field order, wraps the title view in a PartialLayoutTitleBinding, and only
 * then calls the private constructor. The first missing view stops the lookups and raises an
 * exception carrying that view's resource name.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class ActivityEditUserBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so this field's type requires the layout's top view to
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etIdNum;

  @NonNull
  public final EditText etName;

  /**
   * A nested binding built from the view with ID layout_title; the title's own children are
   * reached through it, not through this class.
   */
  @NonNull
  public final PartialLayoutTitleBinding layoutTitle;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioButton rbSecret;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvPhone;

  /**
   * Parameter order must match the call at the end of bind; the four EditText and five TextView
   * parameters share types, so a swap would compile and wire the wrong view.
   */
  private ActivityEditUserBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etAddress, @NonNull EditText etEmail, @NonNull EditText etIdNum,
      @NonNull EditText etName, @NonNull PartialLayoutTitleBinding layoutTitle,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull RadioButton rbSecret,
      @NonNull RadioGroup rgGender, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvGender, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAddress = etAddress;
    this.etEmail = etEmail;
    this.etIdNum = etIdNum;
    this.etName = etName;
    this.layoutTitle = layoutTitle;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rbSecret = rbSecret;
    this.rgGender = rgGender;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvGender = tvGender;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so root stays the layout's top view; attaching is done separately
    // below so bind still receives that view.
    View root = inflater.inflate(R.layout.activity_edit_user, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup inside this block breaks out on null, skipping the constructor and leaving id
    // set to the ID that failed for the message below.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_address;
      // The view's type is taken from the variable, so a view under this ID that is not an
      // EditText fails with a ClassCastException here instead of the missing-view message.
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_id_num;
      EditText etIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etIdNum == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind always gets a real view.
      PartialLayoutTitleBinding binding_layoutTitle = PartialLayoutTitleBinding.bind(layoutTitle);

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rb_secret;
      RadioButton rbSecret = ViewBindings.findChildViewById(rootView, id);
      if (rbSecret == null) {
        break missingId;
      }

      id = R.id.rg_gender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their views.
      return new ActivityEditUserBinding((RelativeLayout) rootView, btnSave, etAddress, etEmail,
          etIdNum, etName, binding_layoutTitle, rbFemale, rbMale, rbSecret, rgGender, tv1, tv2, tv3,
          tvGender, tvPhone);
    }
    // Example: if btn_save is found but et_address is not, id still holds R.id.et_address, and the
    // exception message ends with a name of the form package:id/et_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
