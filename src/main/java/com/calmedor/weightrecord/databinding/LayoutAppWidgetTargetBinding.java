/*
 * Provides typed, final references to the views of the layout_app_widget_target layout, whose root
 * is a FrameLayout. Callers either inflate the layout through one of the inflate overloads or pass
 * an existing root to bind. bind checks eight child ids in a fixed sequence. It returns a binding
 * only when all eight resolve; otherwise it throws an error naming the first id not found. Nothing
 * in the class changes after construction, so an instance is just a fixed set of references into
 * one view tree.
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

public final class LayoutAppWidgetTargetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivProgress;

    @NonNull
    public final ImageView ivTargetAvatar;

    @NonNull
    public final ImageView ivTargetBg;

    /**
     * This is an alias of rootView. bind assigns it by casting the root, so changes made through
     * it affect the root directly.
     */
    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final TextView tvTargetDistance;

    @NonNull
    public final TextView tvTargetDistanceTitle;

    @NonNull
    public final TextView tvTargetProgress;

    @NonNull
    public final TextView tvTargetProgressTitle;

    @NonNull
    public final TextView tvTargetProgressUnit;

    private LayoutAppWidgetTargetBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivProgress, @NonNull ImageView ivTargetAvatar,
            @NonNull ImageView ivTargetBg, @NonNull FrameLayout layout,
            @NonNull TextView tvTargetDistance, @NonNull TextView tvTargetDistanceTitle,
            @NonNull TextView tvTargetProgress, @NonNull TextView tvTargetProgressTitle,
            @NonNull TextView tvTargetProgressUnit) {
        this.rootView = rootView;
        this.ivProgress = ivProgress;
        this.ivTargetAvatar = ivTargetAvatar;
        this.ivTargetBg = ivTargetBg;
        this.layout = layout;
        this.tvTargetDistance = tvTargetDistance;
        this.tvTargetDistanceTitle = tvTargetDistanceTitle;
        this.tvTargetProgress = tvTargetProgress;
        this.tvTargetProgressTitle = tvTargetProgressTitle;
        this.tvTargetProgressUnit = tvTargetProgressUnit;
    }

    /**
     * Returns the view passed to bind. After inflate, that is the layout's own root, never the
     * parent.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppWidgetTargetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without a container's layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppWidgetTargetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag given to LayoutInflater is always false, so the returned view is the
        // inflated root and not the parent. The parent argument still lets LayoutInflater build
        // layout params that match it. When attachToParent is true, the root is added afterwards,
        // and a null parent would fail at addView.
        View root = inflater.inflate(R.layout.layout_app_widget_target, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppWidgetTargetBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name.
        int id;
        // A break from any null check skips the return, so the lines after this block run only on
        // failure. Because the checks are ordered, a root missing both tv_target_distance_title
        // and tv_target_progress_unit is reported as missing tv_target_distance_title.
        missingId: {
            id = R.id.iv_progress;
            ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivProgress == null) {
                break missingId;
            }

            id = R.id.iv_target_avatar;
            ImageView ivTargetAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivTargetAvatar == null) {
                break missingId;
            }

            id = R.id.iv_target_bg;
            ImageView ivTargetBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTargetBg == null) {
                break missingId;
            }

            // The root is cast to FrameLayout. If the root is of another type, this throws a
            // ClassCastException once the three image lookups have passed.
            FrameLayout layout = (FrameLayout) rootView;

            id = R.id.tv_target_distance;
            TextView tvTargetDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetDistance == null) {
                break missingId;
            }

            id = R.id.tv_target_distance_title;
            TextView tvTargetDistanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetDistanceTitle == null) {
                break missingId;
            }

            id = R.id.tv_target_progress;
            TextView tvTargetProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetProgress == null) {
                break missingId;
            }

            id = R.id.tv_target_progress_title;
            TextView tvTargetProgressTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetProgressTitle == null) {
                break missingId;
            }

            id = R.id.tv_target_progress_unit;
            TextView tvTargetProgressUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetProgressUnit == null) {
                break missingId;
            }

            // The root is cast a second time here for the rootView parameter. It is the same
            // object that was already stored in layout.
            return new LayoutAppWidgetTargetBinding((FrameLayout) rootView, ivProgress,
                    ivTargetAvatar, ivTargetBg, layout, tvTargetDistance, tvTargetDistanceTitle,
                    tvTargetProgress, tvTargetProgressTitle, tvTargetProgressUnit);
        }
        // id holds the value of the lookup that failed. getResourceName expands it to a name such
        // as com.calmedor.weightrecord:id/tv_target_progress_unit, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
