/*
 * Binds the main layout's online service text, home radio button and tab radio group to final
 * fields, with a RelativeLayout as root. inflate inflates the layout and passes it to bind. bind
 * looks up the three ids in order and either builds the binding or throws naming the first id it
 * could not find.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView layoutOnlineService;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioGroup rgTab;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutOnlineService, @NonNull RadioButton rbHome,
      @NonNull RadioGroup rgTab) {
    this.rootView = rootView;
    this.layoutOnlineService = layoutOnlineService;
    this.rbHome = rbHome;
    this.rgTab = rgTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives root the parent's layout params without adding
    // it; the attachToParent branch adds it instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break leaves it on the missing view; without
    // rb_home, the message names rb_home and rg_tab is never looked up.
    missingId: {
      id = R.id.layout_online_service;
      TextView layoutOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlineService == null) {
        break missingId;
      }

      id = R.id.rb_home;
      RadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, the type getRoot returns.
      return new ActivityMainBinding((RelativeLayout) rootView, layoutOnlineService, rbHome, rgTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
