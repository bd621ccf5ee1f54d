/*
 * Maps the views of the layout_app_widget_sign layout onto final typed fields under a LinearLayout
 * root. inflate creates the tree and hands its root to bind. bind resolves six child ids in order
 * and then either returns a complete binding or throws, naming the first id that was absent.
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

public final class LayoutAppWidgetSignBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCalorie;

    @NonNull
    public final ImageView ivCarbohydrate;

    @NonNull
    public final ImageView ivFat;

    @NonNull
    public final ImageView ivProtein;

    /**
     * This refers to the same LinearLayout as rootView, taken by casting the root in bind and not
     * by looking up a child.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView tvSignCalorie;

    @NonNull
    public final TextView tvSignStatus;

    private LayoutAppWidgetSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCalorie,
            @NonNull ImageView ivCarbohydrate, @NonNull ImageView ivFat,
            @NonNull ImageView ivProtein, @NonNull LinearLayout layout,
            @NonNull TextView tvSignCalorie, @NonNull TextView tvSignStatus) {
        this.rootView = rootView;
        this.ivCalorie = ivCalorie;
        this.ivCarbohydrate = ivCarbohydrate;
        this.ivFat = ivFat;
        this.ivProtein = ivProtein;
        this.layout = layout;
        this.tvSignCalorie = tvSignCalorie;
        this.tvSignStatus = tvSignStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppWidgetSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the returned root has no layout params from a container
        // and is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppWidgetSignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // LayoutInflater is told not to attach, so it returns the inflated root itself. That root
        // is what bind expects. When attachToParent is true, the root is then added by hand, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_app_widget_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppWidgetSignBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing one can be reported by name.
        int id;
        // Leaving this block early through a break is the only way to reach the throw below,
        // because a full pass ends in the return. The four image lookups come first. If iv_fat and
        // tv_sign_status are both missing, iv_fat is the one reported.
        missingId: {
            id = R.id.iv_calorie;
            ImageView ivCalorie = ViewBindings.findChildViewById(rootView, id);
            if (ivCalorie == null) {
                break missingId;
            }

            id = R.id.iv_carbohydrate;
            ImageView ivCarbohydrate = ViewBindings.findChildViewById(rootView, id);
            if (ivCarbohydrate == null) {
                break missingId;
            }

            id = R.id.iv_fat;
            ImageView ivFat = ViewBindings.findChildViewById(rootView, id);
            if (ivFat == null) {
                break missingId;
            }

            id = R.id.iv_protein;
            ImageView ivProtein = ViewBindings.findChildViewById(rootView, id);
            if (ivProtein == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. Any other view type throws a
            // ClassCastException at this point, after the four image lookups.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.tv_sign_calorie;
            TextView tvSignCalorie = ViewBindings.findChildViewById(rootView, id);
            if (tvSignCalorie == null) {
                break missingId;
            }

            id = R.id.tv_sign_status;
            TextView tvSignStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSignStatus == null) {
                break missingId;
            }

            return new LayoutAppWidgetSignBinding((LinearLayout) rootView, ivCalorie,
                    ivCarbohydrate, ivFat, ivProtein, layout, tvSignCalorie, tvSignStatus);
        }
        // id still holds the failed lookup's value. getResourceName turns it into a full name,
        // such as com.calmedor.weightrecord:id/iv_fat, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
