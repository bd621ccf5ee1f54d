/*
 * Holds typed references to the views of the item_category_exercise_list layout plus one bindable
 * ExerciseDetail variable. The static inflate and bind overloads all resolve to the base
 * ViewDataBinding with that layout id, falling back to DataBindingUtil's default component. The
 * abstract setExerciseDetail leaves it to a concrete subclass to decide how the detail reaches the
 * views.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.ExerciseDetail;

public abstract class ItemCategoryExerciseListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout mRankFrame;
    @NonNull
    public final ImageView mRankImage;
    @NonNull
    public final LinearLayout mContentLayout;
    @NonNull
    public final TextView mFoodName;
    @NonNull
    public final TextView mCalorieText;
    @NonNull
    public final TextView mCarbohydrateText;
    @NonNull
    public final TextView mRankText;
    @NonNull
    public final ImageView mDotView;
    /**
     * Null until setExerciseDetail stores a value, and getExerciseDetail returns it as is, so
     * callers must handle null.
     */
    @Bindable
    protected ExerciseDetail mExerciseDetail;

    /**
     * Assigns each pre-located view to its final field; several parameters share the TextView and
     * ImageView types, so swapping two arguments would still compile but wire the wrong views.
     */
    protected ItemCategoryExerciseListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mRankFrame, ImageView mRankImage, LinearLayout mContentLayout
        , TextView mFoodName, TextView mCalorieText, TextView mCarbohydrateText, TextView mRankText
        , ImageView mDotView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRankFrame = mRankFrame;
        this.mRankImage = mRankImage;
        this.mContentLayout = mContentLayout;
        this.mFoodName = mFoodName;
        this.mCalorieText = mCalorieText;
        this.mCarbohydrateText = mCarbohydrateText;
        this.mRankText = mRankText;
        this.mDotView = mDotView;
    }

    @NonNull
    public static ItemCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing the default component; the root comes back with no parent, so the caller
        // must attach it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_category_exercise_list, null, false, component);
    }

    @NonNull
    public static ItemCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Pass attachToRoot false when the container attaches the view itself, as list adapters
        // do; true adds it to root right away.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_category_exercise_list, root, attachToRoot, component);
    }

    /**
     * Binds an already inflated view from this layout rather than inflating a new one.
     */
    public static ItemCategoryExerciseListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCategoryExerciseListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCategoryExerciseListBinding)bind(component, view, R.layout.item_category_exercise_list);
    }

    @Nullable
    public ExerciseDetail getExerciseDetail() {
        return mExerciseDetail;
    }

    /**
     * Declared only; the stored field changes when the subclass implementation assigns it.
     */
    public abstract void setExerciseDetail(@Nullable ExerciseDetail exerciseDetail);
}
