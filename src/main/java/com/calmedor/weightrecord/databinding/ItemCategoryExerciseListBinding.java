/*
 * Declares the view handles and factory methods for the item_category_exercise_list layout, which
 * has an ExerciseDetail as its bound variable. The inflate and bind overloads delegate to
 * ViewDataBinding.inflateInternal or bind with this layout id. They return a subclass whose
 * constructor passes in all eight views, and this constructor stores them in final fields.
 * setExerciseDetail is left to a subclass, and getExerciseDetail returns whatever it last stored,
 * possibly null.
 */
package com.calmedor.weightrecord.databinding;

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
  @Bindable
  protected ExerciseDetail mExerciseDetail;

  @NonNull
  public final FrameLayout flRank;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCarbohydrate;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final ImageView viewDot;

  /**
   * Views are passed by position, and two parameter names differ from their fields: linearLayout1
   * is stored as llContent and textViewFoodName as tvFoodName.
   */
  protected ItemCategoryExerciseListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flRank, ImageView ivRank, LinearLayout linearLayout1,
      TextView textViewFoodName, TextView tvCalorie, TextView tvCarbohydrate, TextView tvRank,
      ImageView viewDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRank = flRank;
    this.ivRank = ivRank;
    this.llContent = linearLayout1;
    this.tvFoodName = textViewFoodName;
    this.tvCalorie = tvCalorie;
    this.tvCarbohydrate = tvCarbohydrate;
    this.tvRank = tvRank;
    this.viewDot = viewDot;
  }

  /**
   * A subclass stores the value and schedules the rebind; null is accepted.
   */
  public abstract void setExerciseDetail(@Nullable ExerciseDetail exerciseDetail);

  @Nullable
  public ExerciseDetail getExerciseDetail() {
    return mExerciseDetail;
  }

  @NonNull
  public static ItemCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout params
    // when root is non-null.
    return ViewDataBinding.<ItemCategoryExerciseListBinding>inflateInternal(inflater, R.layout.item_category_exercise_list, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemCategoryExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, returning a detached view.
    return ViewDataBinding.<ItemCategoryExerciseListBinding>inflateInternal(inflater, R.layout.item_category_exercise_list, null, false, component);
  }

  public static ItemCategoryExerciseListBinding bind(@NonNull View view) {
    // The view must be the root of an item_category_exercise_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemCategoryExerciseListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this view under the item_category_exercise_list layout id.
    return (ItemCategoryExerciseListBinding)bind(component, view, R.layout.item_category_exercise_list);
  }
}
