/*
 * Wraps the realtime gold price screen's inflated LinearLayout and exposes its chart, title
 * include, swipe-refresh container and two text views as final fields. Callers either inflate,
 * which builds the view tree from R.layout.activity_realtime_gold_price and then binds it, or call
 * bind on a tree they already have. Both paths end in bind, which resolves every child by id and
 * throws if any is absent. The fields are set once in the private constructor, so a binding either
 * holds all five references or is never created.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.sylerex.attract.R;

public final class ActivityRealtimeGoldPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  /**
   * Holds a binding for the included title layout rather than the raw included View. It is built
   * in bind from the view found under R.id.layout_title.
   */
  @NonNull
  public final PartialLayoutTitleBinding layoutTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUpdateTime;

  private ActivityRealtimeGoldPriceBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
      @NonNull PartialLayoutTitleBinding layoutTitle,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvPrice,
      @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.chart = chart;
    this.layoutTitle = layoutTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvPrice = tvPrice;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealtimeGoldPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealtimeGoldPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself rather than
    // parent, while parent still supplies layout params. Attaching is done by hand below, so when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_realtime_gold_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealtimeGoldPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out of this block leaves id naming the
    // first view not found. The order of these blocks decides which id a broken layout reports.
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      PartialLayoutTitleBinding binding_layoutTitle = PartialLayoutTitleBinding.bind(layoutTitle);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      return new ActivityRealtimeGoldPriceBinding((LinearLayout) rootView, chart,
          binding_layoutTitle, swipeRefreshLayout, tvPrice, tvUpdateTime);
    }
    // Reached only through a break. getResourceName turns id into its full resource name for the
    // message, and the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
