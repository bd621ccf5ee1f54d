/*
 * Binds the layout_habit_icon layout: a FrameLayout root holding an AppCompatImageView and a
 * TextView. inflate builds the tree, and bind resolves iv_habit_icon and then tv_habit_icon,
 * creating the binding only when both are present. Callers then set the image and text through
 * iconImage and iconText.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutHabitIconBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView iconText;

    private LayoutHabitIconBinding(@NonNull FrameLayout root,
                                   @NonNull AppCompatImageView iconImage,
                                   @NonNull TextView iconText) {
        this.root = root;
        this.iconImage = iconImage;
        this.iconText = iconText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutHabitIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHabitIconBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates with parent for layout params but without attaching; attaching is left to the
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_habit_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHabitIconBinding bind(@NonNull View rootView) {
        // On a missing child view, falls through to report its resource name.
        int id;
        missingId:
        {
            id = R.id.iv_habit_icon;
            // The image lookup runs first, so a layout missing both children reports
            // iv_habit_icon. A view under this id that is not an AppCompatImageView fails the
            // assignment with a ClassCastException.
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tv_habit_icon;
            TextView iconText = ViewBindings.findChildViewById(rootView, id);
            if (iconText == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new LayoutHabitIconBinding((FrameLayout) rootView, iconImage, iconText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
