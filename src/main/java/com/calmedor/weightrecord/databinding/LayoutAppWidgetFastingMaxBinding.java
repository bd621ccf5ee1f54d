/*
 * Gives typed access to the views of the layout_app_widget_fasting_max layout, so callers do not
 * need their own id lookups. Both inflate overloads end in bind. bind looks up eight child ids in
 * a fixed order and either builds the binding or throws an error that names the first id it could
 * not find. Every field is final and is set once by the private constructor. An instance therefore
 * exists only when every required view was found under the root.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutAppWidgetFastingMaxBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivFastingProgress;

    @NonNull
    public final ImageView ivFastingStatus;

    /**
     * This is the same object as rootView. bind casts the root itself instead of searching for a
     * child, so this never refers to a separate view.
     */
    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvFastingPlan;

    @NonNull
    public final TextView tvFastingStatus;

    @NonNull
    public final TextView tvFastingStatusCenter;

    @NonNull
    public final TextView tvFastingTime;

    @NonNull
    public final TextView tvFastingTips;

    private LayoutAppWidgetFastingMaxBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivFastingProgress, @NonNull ImageView ivFastingStatus,
            @NonNull FrameLayout layout, @NonNull TextView tvEnd,
            @NonNull TextView tvFastingPlan, @NonNull TextView tvFastingStatus,
            @NonNull TextView tvFastingStatusCenter, @NonNull TextView tvFastingTime,
            @NonNull TextView tvFastingTips) {
        this.rootView = rootView;
        this.ivFastingProgress = ivFastingProgress;
        this.ivFastingStatus = ivFastingStatus;
        this.layout = layout;
        this.tvEnd = tvEnd;
        this.tvFastingPlan = tvFastingPlan;
        this.tvFastingStatus = tvFastingStatus;
        this.tvFastingStatusCenter = tvFastingStatusCenter;
        this.tvFastingTime = tvFastingTime;
        this.tvFastingTips = tvFastingTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppWidgetFastingMaxBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not added to any
        // view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppWidgetFastingMaxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed here even when attaching is requested, because with true LayoutInflater
        // returns the parent instead of the inflated root, and bind needs the layout's own root.
        // The parent is still passed so that its layout params apply to the root. It must be
        // non-null when attachToParent is true, since it is then used directly.
        View root = inflater.inflate(R.layout.layout_app_widget_fasting_max, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppWidgetFastingMaxBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this block, and the only normal way out is the return.
        // The code after the block therefore runs only when a view is missing. Lookups run in a
        // fixed order: if both tv_end and tv_fasting_tips are absent, the error names tv_end.
        missingId: {
            id = R.id.iv_fasting_progress;
            ImageView ivFastingProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivFastingProgress == null) {
                break missingId;
            }

            id = R.id.iv_fasting_status;
            ImageView ivFastingStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivFastingStatus == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root that is not a FrameLayout fails here with a
            // ClassCastException instead of the missing-view error.
            FrameLayout layout = (FrameLayout) rootView;

            id = R.id.tv_end;
            TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_fasting_plan;
            TextView tvFastingPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvFastingPlan == null) {
                break missingId;
            }

            id = R.id.tv_fasting_status;
            TextView tvFastingStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvFastingStatus == null) {
                break missingId;
            }

            id = R.id.tv_fasting_status_center;
            TextView tvFastingStatusCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvFastingStatusCenter == null) {
                break missingId;
            }

            id = R.id.tv_fasting_time;
            TextView tvFastingTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFastingTime == null) {
                break missingId;
            }

            id = R.id.tv_fasting_tips;
            TextView tvFastingTips = ViewBindings.findChildViewById(rootView, id);
            if (tvFastingTips == null) {
                break missingId;
            }

            return new LayoutAppWidgetFastingMaxBinding((FrameLayout) rootView, ivFastingProgress,
                    ivFastingStatus, layout, tvEnd, tvFastingPlan, tvFastingStatus,
                    tvFastingStatusCenter, tvFastingTime, tvFastingTips);
        }
        // getResourceName turns the int id into its full name, such as
        // com.calmedor.weightrecord:id/tv_end, so the message ends with that readable name instead
        // of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
