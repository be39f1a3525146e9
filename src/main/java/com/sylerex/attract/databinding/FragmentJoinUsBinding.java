/*
 * Binds the fragment_join_us layout, whose LinearLayout root must contain a MyWebView with id
 * webview; inflate builds the tree and bind checks for that single view, returning a binding or
 * throwing with the id's resource name.
 */
package com.sylerex.attract.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerex.attract.R;
import com.sylerex.attract.widget.MyWebView;

public final class FragmentJoinUsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyWebView webview;

    private FragmentJoinUsBinding(@NonNull LinearLayout rootView, @NonNull MyWebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentJoinUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentJoinUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's own root comes back, then attaches by hand
        // only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_join_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentJoinUsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.webview;
            // The result is cast to MyWebView at this assignment, so another view type under this
            // id throws ClassCastException rather than reaching the null check.
            MyWebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            return new FragmentJoinUsBinding((LinearLayout) rootView, webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
