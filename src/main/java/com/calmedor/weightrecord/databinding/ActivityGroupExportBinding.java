/*
 * Binds the views of the activity_group_export layout, whose root is a LinearLayout, to eight
 * typed fields: the bottom view, an ImageView, two containers, a RecyclerView, an
 * OverScrollScrollView and two text views. Both inflate overloads route through bind, which finds
 * each child by id beneath the root and throws as soon as one is absent. A binding is built only
 * after every lookup succeeds, so none of its fields is null.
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

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;
import com.calmedor.weightrecord.ui.widget.CommonBottomView;

public final class ActivityGroupExportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonBottomView bottomView;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final LinearLayout llGroupCycle;

    @NonNull
    public final ConstraintLayout llTitle;

    @NonNull
    public final RecyclerView rvView;

    @NonNull
    public final OverScrollScrollView scrollView;

    @NonNull
    public final TextView tvGroupCycle;

    @NonNull
    public final TextView tvTitleName;

    /**
     * Private, so bind is the only way to get an instance; it keeps the root and the eight views
     * exactly as passed.
     */
    private ActivityGroupExportBinding(@NonNull LinearLayout rootView,
            @NonNull CommonBottomView bottomView, @NonNull ImageView ivLeft,
            @NonNull LinearLayout llGroupCycle, @NonNull ConstraintLayout llTitle,
            @NonNull RecyclerView rvView, @NonNull OverScrollScrollView scrollView,
            @NonNull TextView tvGroupCycle, @NonNull TextView tvTitleName) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.ivLeft = ivLeft;
        this.llGroupCycle = llGroupCycle;
        this.llTitle = llTitle;
        this.rvView = rvView;
        this.scrollView = scrollView;
        this.tvGroupCycle = tvGroupCycle;
        this.tvTitleName = tvTitleName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static ActivityGroupExportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupExportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the new root rather than the parent, which is the view bind
        // must check and cast.
        View root = inflater.inflate(R.layout.activity_group_export, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The eight ids are checked in the order below; the first one that returns null ends the
     * search, and any later absent views go unreported.
     */
    @NonNull
    public static ActivityGroupExportBinding bind(@NonNull View rootView) {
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

            id = R.id.ll_group_cycle;
            LinearLayout llGroupCycle = ViewBindings.findChildViewById(rootView, id);
            if (llGroupCycle == null) {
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

            id = R.id.scroll_view;
            OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_group_cycle;
            TextView tvGroupCycle = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupCycle == null) {
                break missingId;
            }

            id = R.id.tv_title_name;
            TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleName == null) {
                break missingId;
            }

            // Only reached when all eight lookups found their view; the cast fails with
            // ClassCastException if the root is not a LinearLayout.
            return new ActivityGroupExportBinding((LinearLayout) rootView, bottomView, ivLeft,
                    llGroupCycle, llTitle, rvView, scrollView, tvGroupCycle, tvTitleName);
        }
        // Turns the id of the first missing view into its resource name, e.g. a name of the form
        // package:id/rv_view when the list is absent, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
