/*
 * Binds the news detail layout: a title bar, kept as its own PartialLayoutTitleBinding, and the
 * WebView. NewsDetailActivity inflates it in getContentView, sets the title text and back click
 * through layoutTitle, and loads the news page into webview. bind checks both ids and throws
 * naming the first one absent.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class ActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PartialLayoutTitleBinding layoutTitle;

  @NonNull
  public final WebView webview;

  private ActivityNewsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PartialLayoutTitleBinding layoutTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root takes layout params from parent but is added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title bar is found as a plain View and bound through PartialLayoutTitleBinding.bind
      // before webview is looked up, so a missing title id is reported before webview is checked.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      PartialLayoutTitleBinding binding_layoutTitle = PartialLayoutTitleBinding.bind(layoutTitle);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Both views were found; the root is cast to LinearLayout.
      return new ActivityNewsDetailBinding((LinearLayout) rootView, binding_layoutTitle, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
