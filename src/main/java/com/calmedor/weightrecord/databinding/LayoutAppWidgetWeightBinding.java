/*
 * Gives final typed access to the views of the layout_app_widget_weight layout, whose root is a
 * LinearLayout. Inflation and binding follow one path: inflate creates the tree, and bind resolves
 * three child ids in order. bind then returns the binding, or throws naming the first id it could
 * not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutAppWidgetWeightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivProgress;

    /**
     * This is the same LinearLayout as rootView, assigned in bind by casting the root.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView tvWeightNum;

    @NonNull
    public final TextView tvWeightTitle;

    private LayoutAppWidgetWeightBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivProgress, @NonNull LinearLayout layout,
            @NonNull TextView tvWeightNum, @NonNull TextView tvWeightTitle) {
        this.rootView = rootView;
        this.ivProgress = ivProgress;
        this.layout = layout;
        this.tvWeightNum = tvWeightNum;
        this.tvWeightTitle = tvWeightTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppWidgetWeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppWidgetWeightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // No attach flag reaches LayoutInflater, so the returned view is the layout root and not
        // the parent. Attaching is done below, where a null parent with attachToParent true would
        // fail.
        View root = inflater.inflate(R.layout.layout_app_widget_weight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppWidgetWeightBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name.
        int id;
        // Only a failed lookup reaches the code after this block. If tv_weight_num and
        // tv_weight_title are both missing, tv_weight_num is reported because it is checked first.
        missingId: {
            id = R.id.iv_progress;
            ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivProgress == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. A root of another type throws a
            // ClassCastException here, after iv_progress has been found.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.tv_weight_num;
            TextView tvWeightNum = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightNum == null) {
                break missingId;
            }

            id = R.id.tv_weight_title;
            TextView tvWeightTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWeightTitle == null) {
                break missingId;
            }

            return new LayoutAppWidgetWeightBinding((LinearLayout) rootView, ivProgress, layout,
                    tvWeightNum, tvWeightTitle);
        }
        // id is turned into a full name such as com.calmedor.weightrecord:id/tv_weight_title, so
        // the exception names the missing view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
