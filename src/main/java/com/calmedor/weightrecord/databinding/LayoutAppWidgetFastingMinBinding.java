/*
 * Binds the views of the layout_app_widget_fasting_min layout to final typed fields. The inflate
 * overloads create the view tree and pass its root to bind. bind checks seven child ids one after
 * another and constructs the binding only when all are present. Unlike the max binding in this
 * package, it has no tv_end field, so code that drives both layouts cannot set an end label
 * through this class.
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

public final class LayoutAppWidgetFastingMinBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivFastingProgress;

    @NonNull
    public final ImageView ivFastingStatus;

    /**
     * This holds the root view itself under a second name. bind fills it by casting the root, so
     * it always equals getRoot().
     */
    @NonNull
    public final FrameLayout layout;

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

    private LayoutAppWidgetFastingMinBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivFastingProgress, @NonNull ImageView ivFastingStatus,
            @NonNull FrameLayout layout, @NonNull TextView tvFastingPlan,
            @NonNull TextView tvFastingStatus, @NonNull TextView tvFastingStatusCenter,
            @NonNull TextView tvFastingTime, @NonNull TextView tvFastingTips) {
        this.rootView = rootView;
        this.ivFastingProgress = ivFastingProgress;
        this.ivFastingStatus = ivFastingStatus;
        this.layout = layout;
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
    public static LayoutAppWidgetFastingMinBinding inflate(@NonNull LayoutInflater inflater) {
        // This is a shortcut for inflating detached: there is no parent, no layout params from a
        // container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppWidgetFastingMinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation, so the value passed to bind is always the
        // layout's root and never the parent. Passing the parent still lets LayoutInflater build
        // the matching layout params. A null parent combined with attachToParent true reaches
        // parent.addView.
        View root = inflater.inflate(R.layout.layout_app_widget_fasting_min, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppWidgetFastingMinBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name.
        int id;
        // The labelled block acts as a single failure exit. Any null lookup jumps past the return
        // to the error code below. The order of the checks decides which id is reported when
        // several are missing: with iv_fasting_status and tv_fasting_time both gone, the error
        // names iv_fasting_status.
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

            // The root must itself be a FrameLayout. If it is not, the cast throws a
            // ClassCastException, but only after the first two image lookups have succeeded.
            FrameLayout layout = (FrameLayout) rootView;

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

            return new LayoutAppWidgetFastingMinBinding((FrameLayout) rootView, ivFastingProgress,
                    ivFastingStatus, layout, tvFastingPlan, tvFastingStatus, tvFastingStatusCenter,
                    tvFastingTime, tvFastingTips);
        }
        // id still holds the value from the lookup that failed. Its full name, for example
        // com.calmedor.weightrecord:id/tv_fasting_tips, is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
