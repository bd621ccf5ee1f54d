/*
 * Binds the views of the activity_group_cycle_setting layout, rooted at a LinearLayout, to
 * nineteen typed fields: an EditText, an ImageView, four LinearLayout rows, six SwitchButton
 * toggles, an OverScrollScrollView, a ConstraintLayout and five text views. Callers either inflate
 * through one of the two inflate overloads, both of which end in bind, or call bind on a view they
 * inflated themselves. bind resolves every id beneath the root and throws at the first one it
 * cannot find, so a returned binding always holds all nineteen views.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;

public final class ActivityGroupCycleSettingBinding implements ViewBinding {
    /**
     * Unlike the public fields it is not found by id; bind stores the view it was given, cast to
     * LinearLayout, and only getRoot exposes it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etGroupIntroduce;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final LinearLayout llGroupEliminateCount;

    @NonNull
    public final LinearLayout llGroupEliminateDay;

    @NonNull
    public final LinearLayout llGroupEliminateSetting;

    @NonNull
    public final LinearLayout llGroupPushTime;

    /**
     * The six SwitchButton fields come from a third-party widget class, so the layout must declare
     * that exact class at these ids for bind to succeed.
     */
    @NonNull
    public final SwitchButton sbGroupEliminate;

    @NonNull
    public final SwitchButton sbGroupExamine;

    @NonNull
    public final SwitchButton sbGroupMake;

    @NonNull
    public final SwitchButton sbGroupPartake;

    @NonNull
    public final SwitchButton sbGroupPush;

    @NonNull
    public final SwitchButton sbGroupRecruit;

    @NonNull
    public final OverScrollScrollView scrollView;

    @NonNull
    public final ConstraintLayout titleView;

    @NonNull
    public final TextView tvGroupEliminateCount;

    @NonNull
    public final TextView tvGroupEliminateDay;

    @NonNull
    public final TextView tvGroupEliminateTip;

    @NonNull
    public final TextView tvGroupPushTime;

    @NonNull
    public final TextView tvTitleName;

    /**
     * Reachable only from bind; takes the root plus the nineteen views in the same order bind
     * finds them and stores each one as given.
     */
    private ActivityGroupCycleSettingBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etGroupIntroduce, @NonNull ImageView ivLeft,
            @NonNull LinearLayout llGroupEliminateCount, @NonNull LinearLayout llGroupEliminateDay,
            @NonNull LinearLayout llGroupEliminateSetting,
            @NonNull LinearLayout llGroupPushTime, @NonNull SwitchButton sbGroupEliminate,
            @NonNull SwitchButton sbGroupExamine, @NonNull SwitchButton sbGroupMake,
            @NonNull SwitchButton sbGroupPartake, @NonNull SwitchButton sbGroupPush,
            @NonNull SwitchButton sbGroupRecruit, @NonNull OverScrollScrollView scrollView,
            @NonNull ConstraintLayout titleView, @NonNull TextView tvGroupEliminateCount,
            @NonNull TextView tvGroupEliminateDay, @NonNull TextView tvGroupEliminateTip,
            @NonNull TextView tvGroupPushTime, @NonNull TextView tvTitleName) {
        this.rootView = rootView;
        this.etGroupIntroduce = etGroupIntroduce;
        this.ivLeft = ivLeft;
        this.llGroupEliminateCount = llGroupEliminateCount;
        this.llGroupEliminateDay = llGroupEliminateDay;
        this.llGroupEliminateSetting = llGroupEliminateSetting;
        this.llGroupPushTime = llGroupPushTime;
        this.sbGroupEliminate = sbGroupEliminate;
        this.sbGroupExamine = sbGroupExamine;
        this.sbGroupMake = sbGroupMake;
        this.sbGroupPartake = sbGroupPartake;
        this.sbGroupPush = sbGroupPush;
        this.sbGroupRecruit = sbGroupRecruit;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.tvGroupEliminateCount = tvGroupEliminateCount;
        this.tvGroupEliminateDay = tvGroupEliminateDay;
        this.tvGroupEliminateTip = tvGroupEliminateTip;
        this.tvGroupPushTime = tvGroupPushTime;
        this.tvTitleName = tvTitleName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, leaving the returned root detached from any
     * hierarchy until the caller places it, for example with setContentView.
     */
    @NonNull
    public static ActivityGroupCycleSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupCycleSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here is fixed: with true the inflater would return the parent instead of the
        // new root, and bind would then search the parent's whole tree and cast the parent to
        // LinearLayout.
        View root = inflater.inflate(R.layout.activity_group_cycle_setting, parent, false);
        // Attaching is done by hand after inflation, which requires a non-null parent whenever
        // attachToParent is true; otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any inflated view whose subtree carries all nineteen ids; because the lookups run
     * in the order below, a view missing both sb_group_push and tv_title_name is reported as
     * missing sb_group_push.
     */
    @NonNull
    public static ActivityGroupCycleSettingBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.et_group_introduce;
            // Each lookup result is implicitly cast to its declared variable type, so a view of a
            // different class at that id throws ClassCastException instead of taking the
            // missing-view path.
            EditText etGroupIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (etGroupIntroduce == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ll_group_eliminate_count;
            LinearLayout llGroupEliminateCount = ViewBindings.findChildViewById(rootView, id);
            if (llGroupEliminateCount == null) {
                break missingId;
            }

            id = R.id.ll_group_eliminate_day;
            LinearLayout llGroupEliminateDay = ViewBindings.findChildViewById(rootView, id);
            if (llGroupEliminateDay == null) {
                break missingId;
            }

            id = R.id.ll_group_eliminate_setting;
            LinearLayout llGroupEliminateSetting = ViewBindings.findChildViewById(rootView, id);
            if (llGroupEliminateSetting == null) {
                break missingId;
            }

            id = R.id.ll_group_push_time;
            LinearLayout llGroupPushTime = ViewBindings.findChildViewById(rootView, id);
            if (llGroupPushTime == null) {
                break missingId;
            }

            id = R.id.sb_group_eliminate;
            SwitchButton sbGroupEliminate = ViewBindings.findChildViewById(rootView, id);
            if (sbGroupEliminate == null) {
                break missingId;
            }

            id = R.id.sb_group_examine;
            SwitchButton sbGroupExamine = ViewBindings.findChildViewById(rootView, id);
            if (sbGroupExamine == null) {
                break missingId;
            }

            id = R.id.sb_group_make;
            SwitchButton sbGroupMake = ViewBindings.findChildViewById(rootView, id);
            if (sbGroupMake == null) {
                break missingId;
            }

            id = R.id.sb_group_partake;
            SwitchButton sbGroupPartake = ViewBindings.findChildViewById(rootView, id);
            if (sbGroupPartake == null) {
                break missingId;
            }

            id = R.id.sb_group_push;
            SwitchButton sbGroupPush = ViewBindings.findChildViewById(rootView, id);
            if (sbGroupPush == null) {
                break missingId;
            }

            id = R.id.sb_group_recruit;
            SwitchButton sbGroupRecruit = ViewBindings.findChildViewById(rootView, id);
            if (sbGroupRecruit == null) {
                break missingId;
            }

            // Must be the project's OverScrollScrollView rather than a plain ScrollView, for the
            // same implicit cast to hold.
            id = R.id.scroll_view;
            OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title_view;
            ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_group_eliminate_count;
            TextView tvGroupEliminateCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupEliminateCount == null) {
                break missingId;
            }

            id = R.id.tv_group_eliminate_day;
            TextView tvGroupEliminateDay = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupEliminateDay == null) {
                break missingId;
            }

            id = R.id.tv_group_eliminate_tip;
            TextView tvGroupEliminateTip = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupEliminateTip == null) {
                break missingId;
            }

            id = R.id.tv_group_push_time;
            TextView tvGroupPushTime = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupPushTime == null) {
                break missingId;
            }

            id = R.id.tv_title_name;
            TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleName == null) {
                break missingId;
            }

            // Reached only when none of the nineteen lookups broke out; the LinearLayout cast is
            // the last check, and a root of another type throws ClassCastException here.
            return new ActivityGroupCycleSettingBinding((LinearLayout) rootView, etGroupIntroduce,
                    ivLeft, llGroupEliminateCount, llGroupEliminateDay, llGroupEliminateSetting,
                    llGroupPushTime, sbGroupEliminate, sbGroupExamine, sbGroupMake, sbGroupPartake,
                    sbGroupPush, sbGroupRecruit, scrollView, titleView, tvGroupEliminateCount,
                    tvGroupEliminateDay, tvGroupEliminateTip, tvGroupPushTime, tvTitleName);
        }
        // After a break, id still holds the constant of the view that failed, e.g.
        // R.id.tv_group_eliminate_tip, whose resource name then takes the form
        // package:id/tv_group_eliminate_tip.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as a NullPointerException rather than a checked exception, so callers need no try
        // block, and a layout mismatch surfaces at bind time instead of at a later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
