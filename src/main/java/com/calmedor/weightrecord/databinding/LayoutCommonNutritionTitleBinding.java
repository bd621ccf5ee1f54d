/*
 * Binds the nutrition title layout, whose root is a LinearLayout, to typed fields for a
 * CommonNutritionView, a tips icon, a total calories icon, two inner LinearLayouts and three
 * TextViews. Both inflate overloads finish in bind. bind looks up the eight children by id in a
 * fixed order and builds the binding only if all are found; otherwise it throws with the first
 * missing id's name.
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
import com.calmedor.weightrecord.ui.widget.CommonNutritionView;

public final class LayoutCommonNutritionTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose return type is narrowed to LinearLayout to match.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNutritionView nutritionView;

  @NonNull
  public final ImageView titleTipsIcon;

  @NonNull
  public final ImageView totalCaloriesIcon;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout totalCaloriesLayout;

  @NonNull
  public final TextView totalCaloriesText;

  @NonNull
  public final TextView totalCaloriesBoldText;

  @NonNull
  public final TextView totalTitleText;

  private LayoutCommonNutritionTitleBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNutritionView nutritionView, @NonNull ImageView titleTipsIcon,
      @NonNull ImageView totalCaloriesIcon, @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout totalCaloriesLayout, @NonNull TextView totalCaloriesText,
      @NonNull TextView totalCaloriesBoldText, @NonNull TextView totalTitleText) {
    this.rootView = rootView;
    this.nutritionView = nutritionView;
    this.titleTipsIcon = titleTipsIcon;
    this.totalCaloriesIcon = totalCaloriesIcon;
    this.titleLayout = titleLayout;
    this.totalCaloriesLayout = totalCaloriesLayout;
    this.totalCaloriesText = totalCaloriesText;
    this.totalCaloriesBoldText = totalCaloriesBoldText;
    this.totalTitleText = totalTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonNutritionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonNutritionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets layout params come from parent. The explicit
    // addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_common_nutrition_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonNutritionTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Breaking out of this block skips the return and reaches the throw with id holding the lookup
    // that failed. For example, a missing ll_title leaves id at R.id.ll_title, and the four later
    // lookups never run.
    missingId: {
      id = R.id.cnv_view;
      CommonNutritionView nutritionView = ViewBindings.findChildViewById(rootView, id);
      if (nutritionView == null) {
        break missingId;
      }

      id = R.id.iv_title_tips;
      ImageView titleTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleTipsIcon == null) {
        break missingId;
      }

      id = R.id.iv_total_calories;
      ImageView totalCaloriesIcon = ViewBindings.findChildViewById(rootView, id);
      if (totalCaloriesIcon == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.ll_total_calories;
      LinearLayout totalCaloriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalCaloriesLayout == null) {
        break missingId;
      }

      id = R.id.tv_total_calories;
      TextView totalCaloriesText = ViewBindings.findChildViewById(rootView, id);
      if (totalCaloriesText == null) {
        break missingId;
      }

      id = R.id.tv_total_calories_bold;
      TextView totalCaloriesBoldText = ViewBindings.findChildViewById(rootView, id);
      if (totalCaloriesBoldText == null) {
        break missingId;
      }

      id = R.id.tv_total_title;
      TextView totalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalTitleText == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new LayoutCommonNutritionTitleBinding((LinearLayout) rootView, nutritionView,
          titleTipsIcon, totalCaloriesIcon, titleLayout, totalCaloriesLayout, totalCaloriesText,
          totalCaloriesBoldText, totalTitleText);
    }
    // Resolving the id to its resource name lets the error identify which child of the layout is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
