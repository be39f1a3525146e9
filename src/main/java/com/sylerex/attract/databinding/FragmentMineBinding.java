/*
 * Wraps the view tree of the fragment_mine layout: a LinearLayout root and typed references to 27
 * views inside it, including ten RelativeLayouts, two LinearLayouts, two RecyclerViews and two
 * Buttons. inflate builds the tree and passes its root to bind; bind can also be called on a tree
 * inflated elsewhere. bind looks up the ids one by one in alphabetical field order, and only if
 * every lookup finds a view does it call the private constructor; otherwise it throws with the
 * resource name of the first id not found.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;

public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names follow alphabetical order, and the constructor parameters, its assignments and
     * the lookups in bind use the same order; keep all four in step when the layout changes.
     */
    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView ivPortrait;

    @NonNull
    public final ImageView ivUnpaid;

    @NonNull
    public final RelativeLayout layoutAboutUs;

    /**
     * A LinearLayout, unlike the RelativeLayout fields around it; bind assigns its lookup to this
     * type, so the view under layout_box_info must be a LinearLayout or a subclass.
     */
    @NonNull
    public final LinearLayout layoutBoxInfo;

    @NonNull
    public final RelativeLayout layoutCheckUpdate;

    @NonNull
    public final RelativeLayout layoutContract;

    @NonNull
    public final RelativeLayout layoutContractUs;

    @NonNull
    public final RelativeLayout layoutDeleteAccount;

    @NonNull
    public final RelativeLayout layoutLogout;

    @NonNull
    public final RelativeLayout layoutNews;

    @NonNull
    public final RelativeLayout layoutPrivacyPolicy;

    /**
     * Also a LinearLayout, under id layout_unpaid_info.
     */
    @NonNull
    public final LinearLayout layoutUnpaidInfo;

    @NonNull
    public final RelativeLayout layoutUserAgreement;

    @NonNull
    public final RelativeLayout layoutUserInfo;

    /**
     * The two RecyclerView fields are looked up separately under recyclerview and rv_unpaid. The
     * id recyclerview is the same resource FragmentHomeChildBinding uses, which does not clash
     * because each bind searches only the tree it was given.
     */
    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final RecyclerView rvUnpaid;

    @NonNull
    public final TextView tvBeian;

    /**
     * Declared as Button although named with a tv prefix; Button extends TextView, so text methods
     * still work, but the view under tv_goto_pay must be a Button or subclass.
     */
    @NonNull
    public final Button tvGotoPay;

    /**
     * Likewise a Button, under id tv_mine_func.
     */
    @NonNull
    public final Button tvMineFunc;

    @NonNull
    public final TextView tvMineInfo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvUnpaid;

    @NonNull
    public final TextView tvUserInfoTip;

    /**
     * Plain View, so any widget type under view_line satisfies the lookup; viewLine1 below is the
     * same.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine1;

    /**
     * Takes 28 arguments by position. Neighbouring parameters often share a type, such as the
     * seven RelativeLayouts from layoutCheckUpdate to layoutPrivacyPolicy, so swapping two
     * arguments in bind would still compile and hand each field the wrong view.
     */
    private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
            @NonNull ImageView ivPortrait, @NonNull ImageView ivUnpaid,
            @NonNull RelativeLayout layoutAboutUs, @NonNull LinearLayout layoutBoxInfo,
            @NonNull RelativeLayout layoutCheckUpdate, @NonNull RelativeLayout layoutContract,
            @NonNull RelativeLayout layoutContractUs, @NonNull RelativeLayout layoutDeleteAccount,
            @NonNull RelativeLayout layoutLogout, @NonNull RelativeLayout layoutNews,
            @NonNull RelativeLayout layoutPrivacyPolicy, @NonNull LinearLayout layoutUnpaidInfo,
            @NonNull RelativeLayout layoutUserAgreement, @NonNull RelativeLayout layoutUserInfo,
            @NonNull RecyclerView recyclerview, @NonNull RecyclerView rvUnpaid,
            @NonNull TextView tvBeian, @NonNull Button tvGotoPay, @NonNull Button tvMineFunc,
            @NonNull TextView tvMineInfo, @NonNull TextView tvName, @NonNull TextView tvPhone,
            @NonNull TextView tvUnpaid, @NonNull TextView tvUserInfoTip, @NonNull View viewLine,
            @NonNull View viewLine1) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.ivPortrait = ivPortrait;
        this.ivUnpaid = ivUnpaid;
        this.layoutAboutUs = layoutAboutUs;
        this.layoutBoxInfo = layoutBoxInfo;
        this.layoutCheckUpdate = layoutCheckUpdate;
        this.layoutContract = layoutContract;
        this.layoutContractUs = layoutContractUs;
        this.layoutDeleteAccount = layoutDeleteAccount;
        this.layoutLogout = layoutLogout;
        this.layoutNews = layoutNews;
        this.layoutPrivacyPolicy = layoutPrivacyPolicy;
        this.layoutUnpaidInfo = layoutUnpaidInfo;
        this.layoutUserAgreement = layoutUserAgreement;
        this.layoutUserInfo = layoutUserInfo;
        this.recyclerview = recyclerview;
        this.rvUnpaid = rvUnpaid;
        this.tvBeian = tvBeian;
        this.tvGotoPay = tvGotoPay;
        this.tvMineFunc = tvMineFunc;
        this.tvMineInfo = tvMineInfo;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvUnpaid = tvUnpaid;
        this.tvUserInfoTip = tvUserInfoTip;
        this.viewLine = viewLine;
        this.viewLine1 = viewLine1;
    }

    /**
     * Returns the LinearLayout bind received, narrowed from the View that ViewBinding declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so layout_ attributes on the layout's root element are not applied; pass a
     * parent to the other overload when they matter.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the layout's root rather than
        // parent, while a non-null parent still supplies LayoutParams for it.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // With attachToParent true, parent is dereferenced and must be non-null; the view is added
        // before bind runs, so a missing view throws after it is already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup and lives outside the labeled block, so after a break
        // it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this block to the error path; the return at its end is
        // the only exit on success.
        missingId: {
            // Worked case: if layout_logout were absent, the nine lookups before it succeed, the
            // break leaves id at R.id.layout_logout, and the message ends with id/layout_logout
            // even if later ids are missing too.
            id = R.id.iv1;
            // The lookup returns null when no view with this id is under rootView; its result is
            // cast to the declared type at assignment, so a view of another type throws
            // ClassCastException here instead.
            ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_portrait;
            ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
            if (ivPortrait == null) {
                break missingId;
            }

            id = R.id.iv_unpaid;
            ImageView ivUnpaid = ViewBindings.findChildViewById(rootView, id);
            if (ivUnpaid == null) {
                break missingId;
            }

            id = R.id.layout_about_us;
            RelativeLayout layoutAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (layoutAboutUs == null) {
                break missingId;
            }

            id = R.id.layout_box_info;
            LinearLayout layoutBoxInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutBoxInfo == null) {
                break missingId;
            }

            id = R.id.layout_check_update;
            RelativeLayout layoutCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckUpdate == null) {
                break missingId;
            }

            id = R.id.layout_contract;
            RelativeLayout layoutContract = ViewBindings.findChildViewById(rootView, id);
            if (layoutContract == null) {
                break missingId;
            }

            id = R.id.layout_contract_us;
            RelativeLayout layoutContractUs = ViewBindings.findChildViewById(rootView, id);
            if (layoutContractUs == null) {
                break missingId;
            }

            id = R.id.layout_delete_account;
            RelativeLayout layoutDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeleteAccount == null) {
                break missingId;
            }

            id = R.id.layout_logout;
            RelativeLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogout == null) {
                break missingId;
            }

            id = R.id.layout_news;
            RelativeLayout layoutNews = ViewBindings.findChildViewById(rootView, id);
            if (layoutNews == null) {
                break missingId;
            }

            id = R.id.layout_privacy_policy;
            RelativeLayout layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.layout_unpaid_info;
            LinearLayout layoutUnpaidInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutUnpaidInfo == null) {
                break missingId;
            }

            id = R.id.layout_user_agreement;
            RelativeLayout layoutUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserAgreement == null) {
                break missingId;
            }

            id = R.id.layout_user_info;
            RelativeLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserInfo == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.rv_unpaid;
            RecyclerView rvUnpaid = ViewBindings.findChildViewById(rootView, id);
            if (rvUnpaid == null) {
                break missingId;
            }

            id = R.id.tv_beian;
            TextView tvBeian = ViewBindings.findChildViewById(rootView, id);
            if (tvBeian == null) {
                break missingId;
            }

            id = R.id.tv_goto_pay;
            Button tvGotoPay = ViewBindings.findChildViewById(rootView, id);
            if (tvGotoPay == null) {
                break missingId;
            }

            id = R.id.tv_mine_func;
            Button tvMineFunc = ViewBindings.findChildViewById(rootView, id);
            if (tvMineFunc == null) {
                break missingId;
            }

            id = R.id.tv_mine_info;
            TextView tvMineInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvMineInfo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_unpaid;
            TextView tvUnpaid = ViewBindings.findChildViewById(rootView, id);
            if (tvUnpaid == null) {
                break missingId;
            }

            id = R.id.tv_user_info_tip;
            TextView tvUserInfoTip = ViewBindings.findChildViewById(rootView, id);
            if (tvUserInfoTip == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_line1;
            View viewLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine1 == null) {
                break missingId;
            }

            // Reached only when all 27 lookups returned views; rootView is cast here, so a root
            // that is not a LinearLayout fails only after every child was found.
            return new FragmentMineBinding((LinearLayout) rootView, iv1, ivPortrait, ivUnpaid,
                    layoutAboutUs, layoutBoxInfo, layoutCheckUpdate, layoutContract,
                    layoutContractUs, layoutDeleteAccount, layoutLogout, layoutNews,
                    layoutPrivacyPolicy, layoutUnpaidInfo, layoutUserAgreement, layoutUserInfo,
                    recyclerview, rvUnpaid, tvBeian, tvGotoPay, tvMineFunc, tvMineInfo, tvName,
                    tvPhone, tvUnpaid, tvUserInfoTip, viewLine, viewLine1);
        }
        // Converts the numeric id to its full package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException rather than InflateException, so handlers for inflation
        // errors do not catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
