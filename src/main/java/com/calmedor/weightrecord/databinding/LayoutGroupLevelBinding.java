/*
 * Binds the layout_group_level layout: a FrameLayout root with one ImageView and two
 * RoundLinearLayout children. inflate builds the tree from the resource, optionally adds it to a
 * parent, and passes it to bind. bind resolves iv_group_level, rll_group_auth and rll_group_level
 * in that order, and only then creates the binding.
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

public final class LayoutGroupLevelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView levelImage;

    @NonNull
    public final RoundLinearLayout authLayout;

    @NonNull
    public final RoundLinearLayout levelLayout;

    /**
     * authLayout and levelLayout share a type, so swapping them in the call from bind would still
     * compile but attach each field to the other view; keep parameter order and argument order in
     * step.
     */
    private LayoutGroupLevelBinding(@NonNull FrameLayout root, @NonNull ImageView levelImage,
                                    @NonNull RoundLinearLayout authLayout,
                                    @NonNull RoundLinearLayout levelLayout) {
        this.root = root;
        this.levelImage = levelImage;
        this.authLayout = authLayout;
        this.levelLayout = levelLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutGroupLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGroupLevelBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_group_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGroupLevelBinding bind(@NonNull View rootView) {
        // On a missing child view, falls through to report its resource name.
        int id;
        // Each step stores its id before the lookup, so the message built after the block names
        // exactly the first missing child. For example, if only rll_group_auth is absent, the
        // message ends with a resource name of the form package:id/rll_group_auth.
        missingId:
        {
            id = R.id.iv_group_level;
            ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
            if (levelImage == null) {
                break missingId;
            }

            id = R.id.rll_group_auth;
            RoundLinearLayout authLayout = ViewBindings.findChildViewById(rootView, id);
            if (authLayout == null) {
                break missingId;
            }

            id = R.id.rll_group_level;
            RoundLinearLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a FrameLayout.
            return new LayoutGroupLevelBinding((FrameLayout) rootView, levelImage, authLayout,
                    levelLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
