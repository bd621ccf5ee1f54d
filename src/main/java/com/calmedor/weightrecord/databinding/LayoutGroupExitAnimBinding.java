/*
 * Binds the layout_group_exit_anim layout: a FrameLayout root holding a RoundLinearLayout and an
 * ImageView. Inflation always goes through bind, which resolves both children before building the
 * binding. Its public fields are final and set only from lookups that passed a null check, so they
 * are never null once an instance exists.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutGroupExitAnimBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RoundLinearLayout animLayout;

    @NonNull
    public final ImageView maskImage;

    private LayoutGroupExitAnimBinding(@NonNull FrameLayout root,
                                       @NonNull RoundLinearLayout animLayout,
                                       @NonNull ImageView maskImage) {
        this.root = root;
        this.animLayout = animLayout;
        this.maskImage = maskImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutGroupExitAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGroupExitAnimBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflates against parent without attaching, so the root gets layout params fit for
        // parent; addView below does the attaching and needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.layout_group_exit_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGroupExitAnimBinding bind(@NonNull View rootView) {
        // On a missing child view, falls through to report its resource name.
        int id;
        // id holds the id being looked up at each step, so after a break it names the first child
        // found missing; the mask image is checked before the animated layout.
        missingId:
        {
            id = R.id.iv_group_exit_mask;
            ImageView maskImage = ViewBindings.findChildViewById(rootView, id);
            if (maskImage == null) {
                break missingId;
            }

            id = R.id.rll_group_exit_anim;
            RoundLinearLayout animLayout = ViewBindings.findChildViewById(rootView, id);
            if (animLayout == null) {
                break missingId;
            }

            // Lookup order and constructor order differ: animLayout is passed before maskImage to
            // match the constructor's parameters. The root must be a FrameLayout or this cast
            // fails.
            return new LayoutGroupExitAnimBinding((FrameLayout) rootView, animLayout, maskImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
