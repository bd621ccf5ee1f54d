/*
 * Binds the views of the activity_group_cycle layout, whose root is a LinearLayout, to typed
 * fields so callers get the bottom view, image, info and title containers, refresh layout, list
 * and four text views without their own lookups. Both inflate overloads end in bind, which
 * resolves each child id under the root and throws at the first one it cannot find. Since bind is
 * the only caller of the private constructor, every field of a returned binding refers to a view
 * that was found.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.CommonBottomView;

public final class ActivityGroupCycleBinding implements ViewBinding {
    /**
     * Not looked up by id like the other fields; it is the very view passed to bind, cast to
     * LinearLayout, and is reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonBottomView bottomView;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final ConstraintLayout llTitle;

    @NonNull
    public final RecyclerView rvView;

    @NonNull
    public final SmartRefreshLayout srlRefresh;

    @NonNull
    public final TextView tvAuthName;

    @NonNull
    public final TextView tvCreate;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after all ten lookups have succeeded; it stores
     * each argument unchanged and checks nothing itself.
     */
    private ActivityGroupCycleBinding(@NonNull LinearLayout rootView,
            @NonNull CommonBottomView bottomView, @NonNull ImageView ivLeft,
            @NonNull LinearLayout llInfo, @NonNull ConstraintLayout llTitle,
            @NonNull RecyclerView rvView, @NonNull SmartRefreshLayout srlRefresh,
            @NonNull TextView tvAuthName, @NonNull TextView tvCreate, @NonNull TextView tvName,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.ivLeft = ivLeft;
        this.llInfo = llInfo;
        this.llTitle = llTitle;
        this.rvView = rvView;
        this.srlRefresh = srlRefresh;
        this.tvAuthName = tvAuthName;
        this.tvCreate = tvCreate;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching, so the inflated root
     * is left outside any view hierarchy.
     */
    @NonNull
    public static ActivityGroupCycleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupCycleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater returns the inflated root itself rather than the
        // parent; with true, bind would receive the parent and search the wrong tree.
        View root = inflater.inflate(R.layout.activity_group_cycle, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the fixed order written below, so when several views are absent only the
     * earliest in that order is reported.
     */
    @NonNull
    public static ActivityGroupCycleBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.bottom_view;
            CommonBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.ll_title;
            ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.rv_view;
            RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
            if (rvView == null) {
                break missingId;
            }

            id = R.id.srl_refresh;
            SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
            if (srlRefresh == null) {
                break missingId;
            }

            id = R.id.tv_auth_name;
            TextView tvAuthName = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthName == null) {
                break missingId;
            }

            id = R.id.tv_create;
            TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast runs only once all ten lookups pass; a root of any other view type fails
            // here with a ClassCastException.
            return new ActivityGroupCycleBinding((LinearLayout) rootView, bottomView, ivLeft,
                    llInfo, llTitle, rvView, srlRefresh, tvAuthName, tvCreate, tvName, tvTitle);
        }
        // The id left by the failed lookup becomes its resource name; a layout lacking tv_create
        // yields a name of the form package:id/tv_create.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
