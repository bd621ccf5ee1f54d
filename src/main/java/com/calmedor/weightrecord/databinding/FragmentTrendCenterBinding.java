/*
 * Wraps the view tree of R.layout.fragment_trend_center, whose root is a RelativeLayout, and
 * exposes two image views, a title bar, a SlidingTabLayout and a ViewPager as final fields.
 * inflate builds the layout and passes the root to bind. bind resolves each view by ID and throws
 * on the first one that is absent, so every field of a returned binding is non-null. This class
 * only looks the views up: linking the tab strip to the pager and filling the pager are left to
 * whoever uses the binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calmedor.weightrecord.R;

public final class FragmentTrendCenterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatImageView ivSearchAi;
    @NonNull
    public final AppCompatImageView ivShare;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final SlidingTabLayout tbView;
    @NonNull
    public final ViewPager vpView;

    private FragmentTrendCenterBinding(@NonNull RelativeLayout rootView,
                                       @NonNull AppCompatImageView ivSearchAi, @NonNull AppCompatImageView ivShare,
                                       @NonNull RelativeLayout rlTitle, @NonNull SlidingTabLayout tbView,
                                       @NonNull ViewPager vpView) {
        this.rootLayout = rootView;
        this.ivSearchAi = ivSearchAi;
        this.ivShare = ivShare;
        this.rlTitle = rlTitle;
        this.tbView = tbView;
        this.vpView = vpView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentTrendCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is returned unattached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrendCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches afterwards, so the root returned by
        // inflate is always the layout's own root view rather than the parent.
        View root = inflater.inflate(R.layout.fragment_trend_center, parent, false);
        // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrendCenterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and each one records its ID first. If, say, iv_share is
        // missing, the block is left with id set to R.id.iv_share, and rl_title, tb_view and
        // vp_view are never searched.
        missingId: {
            id = R.id.iv_search_ai;
            AppCompatImageView ivSearchAi = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchAi == null) {
                break missingId;
            }

            id = R.id.iv_share;
            AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tb_view;
            // The generic lookup casts to SlidingTabLayout on assignment, so a view with this ID
            // of another class fails with ClassCastException rather than a missing-view error.
            SlidingTabLayout tbView = ViewBindings.findChildViewById(rootView, id);
            if (tbView == null) {
                break missingId;
            }

            id = R.id.vp_view;
            ViewPager vpView = ViewBindings.findChildViewById(rootView, id);
            if (vpView == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout fails if the layout's top element is any other
            // type.
            return new FragmentTrendCenterBinding((RelativeLayout) rootView, ivSearchAi, ivShare, rlTitle, tbView,
                    vpView);
        }
        // The resource name makes the failure message identify the view by name rather than by
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
