/*
 * Holds the dialog_habit_sign layout's root and fifteen child views: an AppButtonView, a
 * HabitSliderView, a RoundLinearLayout, two ImageViews, a LinearLayout and nine TextViews. inflate
 * produces the view tree and passes it to bind. bind looks each child up by id, one after another,
 * and constructs the holder only after all fifteen are found. The fields are final and set only
 * through the private constructor, so code using an instance can read any of them without null
 * checks. A layout that drops or renames one of these ids fails at bind time with a
 * NullPointerException naming that id.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.HabitSliderView;

public final class DialogHabitSignBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * RoundLinearLayout so callers get it without a cast.
     */
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final AppButtonView bottomView;

    @NonNull
    public final HabitSliderView hsView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHabitType;

    @NonNull
    public final LinearLayout llHabitStatus;

    @NonNull
    public final RoundLinearLayout rllTimeScene;

    @NonNull
    public final TextView tvHabitFirst;

    @NonNull
    public final TextView tvHabitStatus;

    /**
     * tvHabitStatus01 to tvHabitStatus05 come from five distinct ids and are held as separate
     * fields rather than an array. Code that treats them as a series has to index them itself.
     */
    @NonNull
    public final TextView tvHabitStatus01;

    @NonNull
    public final TextView tvHabitStatus02;

    @NonNull
    public final TextView tvHabitStatus03;

    @NonNull
    public final TextView tvHabitStatus04;

    @NonNull
    public final TextView tvHabitStatus05;

    @NonNull
    public final TextView tvHabitStatusTips;

    @NonNull
    public final TextView tvTimeScene;

    /**
     * Every argument is stored unchanged. The parameter order must match the argument order in
     * bind, since runs of neighbouring parameters share the TextView type and a swap would still
     * compile while binding the wrong views.
     */
    private DialogHabitSignBinding(@NonNull RoundLinearLayout rootView,
                                   @NonNull AppButtonView bottomView, @NonNull HabitSliderView hsView,
                                   @NonNull ImageView ivClose, @NonNull ImageView ivHabitType,
                                   @NonNull LinearLayout llHabitStatus,
                                   @NonNull RoundLinearLayout rllTimeScene,
                                   @NonNull TextView tvHabitFirst, @NonNull TextView tvHabitStatus,
                                   @NonNull TextView tvHabitStatus01, @NonNull TextView tvHabitStatus02,
                                   @NonNull TextView tvHabitStatus03, @NonNull TextView tvHabitStatus04,
                                   @NonNull TextView tvHabitStatus05, @NonNull TextView tvHabitStatusTips,
                                   @NonNull TextView tvTimeScene) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.hsView = hsView;
        this.ivClose = ivClose;
        this.ivHabitType = ivHabitType;
        this.llHabitStatus = llHabitStatus;
        this.rllTimeScene = rllTimeScene;
        this.tvHabitFirst = tvHabitFirst;
        this.tvHabitStatus = tvHabitStatus;
        this.tvHabitStatus01 = tvHabitStatus01;
        this.tvHabitStatus02 = tvHabitStatus02;
        this.tvHabitStatus03 = tvHabitStatus03;
        this.tvHabitStatus04 = tvHabitStatus04;
        this.tvHabitStatus05 = tvHabitStatus05;
        this.tvHabitStatusTips = tvHabitStatusTips;
        this.tvTimeScene = tvTimeScene;
    }

    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHabitSignBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root carries no LayoutParams
        // until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHabitSignBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the return value as the layout's own root,
        // which bind casts to RoundLinearLayout. When attachToParent is true, parent must not be
        // null since addView is called on it.
        View root = inflater.inflate(R.layout.dialog_habit_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHabitSignBinding bind(@NonNull View rootView) {
        // id holds the first required view id that could not be found.
        int id;
        // A break jumps past the return below straight to the throw, so the constructor runs only
        // when none of the fifteen lookups returned null.
        missingId: {
            // bottom_view is searched first, so a tree missing every id produces a message naming
            // bottom_view.
            id = R.id.bottom_view;
            AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.hs_view;
            HabitSliderView hsView = ViewBindings.findChildViewById(rootView, id);
            if (hsView == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_habit_type;
            ImageView ivHabitType = ViewBindings.findChildViewById(rootView, id);
            if (ivHabitType == null) {
                break missingId;
            }

            id = R.id.ll_habit_status;
            LinearLayout llHabitStatus = ViewBindings.findChildViewById(rootView, id);
            if (llHabitStatus == null) {
                break missingId;
            }

            id = R.id.rll_time_scene;
            RoundLinearLayout rllTimeScene = ViewBindings.findChildViewById(rootView, id);
            if (rllTimeScene == null) {
                break missingId;
            }

            id = R.id.tv_habit_first;
            TextView tvHabitFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvHabitFirst == null) {
                break missingId;
            }

            id = R.id.tv_habit_status;
            TextView tvHabitStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvHabitStatus == null) {
                break missingId;
            }

            // If tv_habit_status_03 alone is absent, the nine lookups before it succeed and
            // tv_habit_status_01 and _02 are found. The break then leaves id at
            // tv_habit_status_03, and the last four ids are never searched.
            id = R.id.tv_habit_status_01;
            TextView tvHabitStatus01 = ViewBindings.findChildViewById(rootView, id);
            if (tvHabitStatus01 == null) {
                break missingId;
            }

            id = R.id.tv_habit_status_02;
            TextView tvHabitStatus02 = ViewBindings.findChildViewById(rootView, id);
            if (tvHabitStatus02 == null) {
                break missingId;
            }

            id = R.id.tv_habit_status_03;
            TextView tvHabitStatus03 = ViewBindings.findChildViewById(rootView, id);
            if (tvHabitStatus03 == null) {
                break missingId;
            }

            id = R.id.tv_habit_status_04;
            TextView tvHabitStatus04 = ViewBindings.findChildViewById(rootView, id);
            if (tvHabitStatus04 == null) {
                break missingId;
            }

            id = R.id.tv_habit_status_05;
            TextView tvHabitStatus05 = ViewBindings.findChildViewById(rootView, id);
            if (tvHabitStatus05 == null) {
                break missingId;
            }

            id = R.id.tv_habit_status_tips;
            TextView tvHabitStatusTips = ViewBindings.findChildViewById(rootView, id);
            if (tvHabitStatusTips == null) {
                break missingId;
            }

            id = R.id.tv_time_scene;
            TextView tvTimeScene = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeScene == null) {
                break missingId;
            }

            // The cast requires the bound tree's root to be a RoundLinearLayout; a different root
            // type throws ClassCastException here, after all children were found.
            return new DialogHabitSignBinding((RoundLinearLayout) rootView, bottomView, hsView, ivClose,
                    ivHabitType, llHabitStatus, rllTimeScene, tvHabitFirst, tvHabitStatus, tvHabitStatus01,
                    tvHabitStatus02, tvHabitStatus03, tvHabitStatus04, tvHabitStatus05, tvHabitStatusTips,
                    tvTimeScene);
        }
        // id still holds the failing lookup's id, so the message names the resource entry, not a
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
