/*
 * Wraps the view tree of the fragment_home_child layout: a LinearLayout root and typed references
 * to 22 views inside it, so callers reach them without repeated lookups. inflate builds the tree
 * and hands its root to bind, and bind can also be called directly on a tree inflated elsewhere.
 * bind looks up every required id in a fixed order and either passes all results to the private
 * constructor or throws, naming the first id it could not find. An instance holds nothing but
 * these final references to one tree.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.sylerex.attract.R;

/**
 * Every public field is final and non-null once an instance exists, because the constructor is
 * reached only after all 22 lookups return a view.
 */
public final class FragmentHomeChildBinding implements ViewBinding {
    /**
     * Exposed through getRoot; it is the view bind received, cast to LinearLayout, so the layout's
     * top element has to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final Guideline guideline;

    /**
     * Fields appear in alphabetical order of name, and the constructor parameters, the assignments
     * and the lookups in bind follow the same order; keep all four aligned when adding or removing
     * a view.
     */
    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final RelativeLayout layoutBoxIntro;

    @NonNull
    public final RelativeLayout layoutContract;

    @NonNull
    public final RelativeLayout layoutCurrentPrice;

    /**
     * Unlike the other layout-prefixed fields this one is an ImageView, which is the type bind
     * assigns its lookup to.
     */
    @NonNull
    public final ImageView layoutOpenBox;

    @NonNull
    public final RelativeLayout layoutShopIntro;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final SwipeRefreshLayout swiperefreshlayout;

    /**
     * tv11 sits between tv1 and tv2 because the ordering is alphabetical by name, not numeric; its
     * id is tv_11.
     */
    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv11;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tvNewsList;

    /**
     * These three are held as plain View, so a widget of any type under their ids satisfies the
     * lookup.
     */
    @NonNull
    public final View viewH;

    @NonNull
    public final View viewV1;

    @NonNull
    public final View viewV2;

    private FragmentHomeChildBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
            @NonNull Guideline guideline, @NonNull ImageView icon1, @NonNull ImageView icon2,
            @NonNull ImageView icon3, @NonNull ImageView icon4,
            @NonNull RelativeLayout layoutBoxIntro, @NonNull RelativeLayout layoutContract,
            @NonNull RelativeLayout layoutCurrentPrice, @NonNull ImageView layoutOpenBox,
            @NonNull RelativeLayout layoutShopIntro, @NonNull RecyclerView recyclerview,
            @NonNull SwipeRefreshLayout swiperefreshlayout, @NonNull TextView tv1,
            @NonNull TextView tv11, @NonNull TextView tv2, @NonNull TextView tv3,
            @NonNull TextView tv4, @NonNull TextView tvNewsList, @NonNull View viewH,
            @NonNull View viewV1, @NonNull View viewV2) {
        this.rootView = rootView;
        this.banner = banner;
        this.guideline = guideline;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.layoutBoxIntro = layoutBoxIntro;
        this.layoutContract = layoutContract;
        this.layoutCurrentPrice = layoutCurrentPrice;
        this.layoutOpenBox = layoutOpenBox;
        this.layoutShopIntro = layoutShopIntro;
        this.recyclerview = recyclerview;
        this.swiperefreshlayout = swiperefreshlayout;
        this.tv1 = tv1;
        this.tv11 = tv11;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvNewsList = tvNewsList;
        this.viewH = viewH;
        this.viewV1 = viewV1;
        this.viewV2 = viewV2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so layout_ attributes on the layout's root element are not turned into
     * LayoutParams; use the three-argument form when those matter.
     */
    @NonNull
    public static FragmentHomeChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than parent; a non-null parent still supplies matching LayoutParams for that root.
        View root = inflater.inflate(R.layout.fragment_home_child, parent, false);
        // When attachToParent is true, parent is dereferenced, so it must not be null; with false
        // it may be null.
        if (attachToParent) {
            // Attaching happens before bind, so if a required view is missing the exception is
            // thrown with the tree already added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeChildBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // view that was not found.
        int id;
        // Each failed lookup breaks to the error path below; the return at the block's end is the
        // only way out on success.
        missingId: {
            // Lookups stop at the first missing id: if both banner and tv_4 were absent, id would
            // still hold R.id.banner when the block is left, and only banner would be reported.
            id = R.id.banner;
            // findChildViewById returns null when no view with that id is under rootView; the
            // result is cast to Banner at this assignment, so a view of another type under this id
            // throws ClassCastException before the null check.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.icon1;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.icon2;
            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.icon3;
            ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.icon4;
            ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }

            id = R.id.layoutBoxIntro;
            RelativeLayout layoutBoxIntro = ViewBindings.findChildViewById(rootView, id);
            if (layoutBoxIntro == null) {
                break missingId;
            }

            id = R.id.layoutContract;
            RelativeLayout layoutContract = ViewBindings.findChildViewById(rootView, id);
            if (layoutContract == null) {
                break missingId;
            }

            id = R.id.layoutCurrentPrice;
            RelativeLayout layoutCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutCurrentPrice == null) {
                break missingId;
            }

            id = R.id.layoutOpenBox;
            ImageView layoutOpenBox = ViewBindings.findChildViewById(rootView, id);
            if (layoutOpenBox == null) {
                break missingId;
            }

            id = R.id.layoutShopIntro;
            RelativeLayout layoutShopIntro = ViewBindings.findChildViewById(rootView, id);
            if (layoutShopIntro == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.swiperefreshlayout;
            SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
            if (swiperefreshlayout == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_11;
            TextView tv11 = ViewBindings.findChildViewById(rootView, id);
            if (tv11 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv_4;
            TextView tv4 = ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv_news_list;
            TextView tvNewsList = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsList == null) {
                break missingId;
            }

            id = R.id.view_h;
            View viewH = ViewBindings.findChildViewById(rootView, id);
            if (viewH == null) {
                break missingId;
            }

            id = R.id.view_v1;
            View viewV1 = ViewBindings.findChildViewById(rootView, id);
            if (viewV1 == null) {
                break missingId;
            }

            id = R.id.view_v2;
            View viewV2 = ViewBindings.findChildViewById(rootView, id);
            if (viewV2 == null) {
                break missingId;
            }

            // Reached only after all 22 lookups returned views; the cast of rootView happens here,
            // so a root that is not a LinearLayout fails only after every child was found.
            return new FragmentHomeChildBinding((LinearLayout) rootView, banner, guideline, icon1,
                    icon2, icon3, icon4, layoutBoxIntro, layoutContract, layoutCurrentPrice,
                    layoutOpenBox, layoutShopIntro, recyclerview, swiperefreshlayout, tv1, tv11,
                    tv2, tv3, tv4, tvNewsList, viewH, viewV1, viewV2);
        }
        // Turns the numeric id into its full resource name in package:type/entry form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, not InflateException, so handlers written
        // for inflation errors do not catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
