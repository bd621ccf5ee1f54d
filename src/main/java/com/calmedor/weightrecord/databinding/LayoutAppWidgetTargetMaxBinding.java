/*
 * Connects the views of the layout_app_widget_target_max layout to final typed fields under a
 * FrameLayout root. inflate builds the view tree and always finishes by calling bind on the
 * inflated root. bind resolves seven child ids in order. It returns a full binding, or it throws
 * an error naming the first required id missing from the tree.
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

public final class LayoutAppWidgetTargetMaxBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivTargetAvatar;

    @NonNull
    public final ImageView ivTargetMaxBg;

    @NonNull
    public final ImageView ivTargetProgress;

    /**
     * This is the root FrameLayout under a second name, filled by casting rootView in bind and not
     * by a child lookup.
     */
    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final TextView tvTargetDistance;

    @NonNull
    public final TextView tvTargetDistanceUnit;

    @NonNull
    public final TextView tvTargetNum;

    @NonNull
    public final TextView tvTargetNumUnit;

    private LayoutAppWidgetTargetMaxBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivTargetAvatar, @NonNull ImageView ivTargetMaxBg,
            @NonNull ImageView ivTargetProgress, @NonNull FrameLayout layout,
            @NonNull TextView tvTargetDistance, @NonNull TextView tvTargetDistanceUnit,
            @NonNull TextView tvTargetNum, @NonNull TextView tvTargetNumUnit) {
        this.rootView = rootView;
        this.ivTargetAvatar = ivTargetAvatar;
        this.ivTargetMaxBg = ivTargetMaxBg;
        this.ivTargetProgress = ivTargetProgress;
        this.layout = layout;
        this.tvTargetDistance = tvTargetDistance;
        this.tvTargetDistanceUnit = tvTargetDistanceUnit;
        this.tvTargetNum = tvTargetNum;
        this.tvTargetNumUnit = tvTargetNumUnit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppWidgetTargetMaxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached. With a null parent, no container layout params are applied and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppWidgetTargetMaxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to LayoutInflater, which keeps its return value as the
        // layout's own root, the view bind has to search under. Attaching happens on the next line
        // instead. That line dereferences parent, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_app_widget_target_max, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppWidgetTargetMaxBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name.
        int id;
        // A break from any check lands after this block and produces the exception. A complete
        // pass returns from inside the block. The checks run in order: with iv_target_progress and
        // tv_target_num both absent, iv_target_progress is named.
        missingId: {
            id = R.id.iv_target_avatar;
            ImageView ivTargetAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivTargetAvatar == null) {
                break missingId;
            }

            id = R.id.iv_target_max_bg;
            ImageView ivTargetMaxBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTargetMaxBg == null) {
                break missingId;
            }

            id = R.id.iv_target_progress;
            ImageView ivTargetProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivTargetProgress == null) {
                break missingId;
            }

            // The cast assumes the root is a FrameLayout. Otherwise it throws a ClassCastException
            // after the three image lookups succeed.
            FrameLayout layout = (FrameLayout) rootView;

            id = R.id.tv_target_distance;
            TextView tvTargetDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetDistance == null) {
                break missingId;
            }

            id = R.id.tv_target_distance_unit;
            TextView tvTargetDistanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetDistanceUnit == null) {
                break missingId;
            }

            id = R.id.tv_target_num;
            TextView tvTargetNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetNum == null) {
                break missingId;
            }

            id = R.id.tv_target_num_unit;
            TextView tvTargetNumUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetNumUnit == null) {
                break missingId;
            }

            return new LayoutAppWidgetTargetMaxBinding((FrameLayout) rootView, ivTargetAvatar,
                    ivTargetMaxBg, ivTargetProgress, layout, tvTargetDistance, tvTargetDistanceUnit,
                    tvTargetNum, tvTargetNumUnit);
        }
        // id is left holding the failed lookup's value. It becomes a full resource name, such as
        // com.calmedor.weightrecord:id/tv_target_num_unit, in the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
