/*
 * Binds the common nutrition layout to nineteen child views: four LinearLayouts, one
 * PercentDietRelativeLayout and fourteen TextViews. Its ConstraintLayout root also serves as the
 * content field. The inflate overloads inflate the layout and hand the root to bind, which
 * resolves every child by id in a fixed order and stops at the first one it cannot find. Otherwise
 * it passes all of them to the private constructor. The fields are final, so one binding stays
 * tied to one inflated view tree.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout;

public final class LayoutCommonNutritionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * content is the same object as rootView; bind sets both from the root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout llNutritionCalorie;

  @NonNull
  public final LinearLayout llNutritionCarbon;

  @NonNull
  public final LinearLayout llNutritionFat;

  @NonNull
  public final LinearLayout llNutritionProtein;

  @NonNull
  public final PercentDietRelativeLayout percentView;

  /**
   * Carbon, fat and protein each appear as a plain, a Bold and a Percent TextView. bind resolves
   * each one separately, so every one of them must exist in the layout.
   */
  @NonNull
  public final TextView tvNutritionCalorie;

  @NonNull
  public final TextView tvNutritionCarbon;

  @NonNull
  public final TextView tvNutritionCarbonBold;

  @NonNull
  public final TextView tvNutritionCarbonPercent;

  @NonNull
  public final TextView tvNutritionFat;

  @NonNull
  public final TextView tvNutritionFatBold;

  @NonNull
  public final TextView tvNutritionFatPercent;

  @NonNull
  public final TextView tvNutritionProtein;

  @NonNull
  public final TextView tvNutritionProteinBold;

  @NonNull
  public final TextView tvNutritionProteinPercent;

  @NonNull
  public final TextView tvNutritionTips;

  /**
   * tvProteinCarbon, tvProteinFat and tvProteinTitle map to the ids tv_protein_carbon,
   * tv_protein_fat and tv_protein_title, which bind checks last.
   */
  @NonNull
  public final TextView tvProteinCarbon;

  @NonNull
  public final TextView tvProteinFat;

  @NonNull
  public final TextView tvProteinTitle;

  /**
   * The constructor is private, so instances come only from bind, which has checked every argument
   * for null. The parameter order follows the field order.
   */
  private LayoutCommonNutritionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull LinearLayout llNutritionCalorie,
      @NonNull LinearLayout llNutritionCarbon, @NonNull LinearLayout llNutritionFat,
      @NonNull LinearLayout llNutritionProtein, @NonNull PercentDietRelativeLayout percentView,
      @NonNull TextView tvNutritionCalorie, @NonNull TextView tvNutritionCarbon,
      @NonNull TextView tvNutritionCarbonBold, @NonNull TextView tvNutritionCarbonPercent,
      @NonNull TextView tvNutritionFat, @NonNull TextView tvNutritionFatBold,
      @NonNull TextView tvNutritionFatPercent, @NonNull TextView tvNutritionProtein,
      @NonNull TextView tvNutritionProteinBold, @NonNull TextView tvNutritionProteinPercent,
      @NonNull TextView tvNutritionTips, @NonNull TextView tvProteinCarbon,
      @NonNull TextView tvProteinFat, @NonNull TextView tvProteinTitle) {
    this.rootView = rootView;
    this.content = content;
    this.llNutritionCalorie = llNutritionCalorie;
    this.llNutritionCarbon = llNutritionCarbon;
    this.llNutritionFat = llNutritionFat;
    this.llNutritionProtein = llNutritionProtein;
    this.percentView = percentView;
    this.tvNutritionCalorie = tvNutritionCalorie;
    this.tvNutritionCarbon = tvNutritionCarbon;
    this.tvNutritionCarbonBold = tvNutritionCarbonBold;
    this.tvNutritionCarbonPercent = tvNutritionCarbonPercent;
    this.tvNutritionFat = tvNutritionFat;
    this.tvNutritionFatBold = tvNutritionFatBold;
    this.tvNutritionFatPercent = tvNutritionFatPercent;
    this.tvNutritionProtein = tvNutritionProtein;
    this.tvNutritionProteinBold = tvNutritionProteinBold;
    this.tvNutritionProteinPercent = tvNutritionProteinPercent;
    this.tvNutritionTips = tvNutritionTips;
    this.tvProteinCarbon = tvProteinCarbon;
    this.tvProteinFat = tvProteinFat;
    this.tvProteinTitle = tvProteinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonNutritionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not build layout parameters for the root from its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonNutritionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the ConstraintLayout root that bind needs, rather
    // than parent. With attachToParent true the root is then added by addView, so parent must not
    // be null in that case.
    View root = inflater.inflate(R.layout.layout_common_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonNutritionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken as content without a lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, before any missing-view check.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // Each step stores the id before searching, so after a break id still holds the one that
      // failed. For example, with ll_nutrition_fat and tv_nutrition_tips both missing, the break
      // happens at ll_nutrition_fat and the message names it.
      id = R.id.ll_nutrition_calorie;
      LinearLayout llNutritionCalorie = ViewBindings.findChildViewById(rootView, id);
      if (llNutritionCalorie == null) {
        break missingId;
      }

      id = R.id.ll_nutrition_carbon;
      LinearLayout llNutritionCarbon = ViewBindings.findChildViewById(rootView, id);
      if (llNutritionCarbon == null) {
        break missingId;
      }

      id = R.id.ll_nutrition_fat;
      LinearLayout llNutritionFat = ViewBindings.findChildViewById(rootView, id);
      if (llNutritionFat == null) {
        break missingId;
      }

      id = R.id.ll_nutrition_protein;
      LinearLayout llNutritionProtein = ViewBindings.findChildViewById(rootView, id);
      if (llNutritionProtein == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is cast to PercentDietRelativeLayout at this
      // assignment. A different view class under percent_view therefore fails with
      // ClassCastException rather than the missing-view exception.
      id = R.id.percent_view;
      PercentDietRelativeLayout percentView = ViewBindings.findChildViewById(rootView, id);
      if (percentView == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_calorie;
      TextView tvNutritionCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionCalorie == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_carbon;
      TextView tvNutritionCarbon = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionCarbon == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_carbon_bold;
      TextView tvNutritionCarbonBold = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionCarbonBold == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_carbon_percent;
      TextView tvNutritionCarbonPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionCarbonPercent == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_fat;
      TextView tvNutritionFat = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionFat == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_fat_bold;
      TextView tvNutritionFatBold = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionFatBold == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_fat_percent;
      TextView tvNutritionFatPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionFatPercent == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_protein;
      TextView tvNutritionProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionProtein == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_protein_bold;
      TextView tvNutritionProteinBold = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionProteinBold == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_protein_percent;
      TextView tvNutritionProteinPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionProteinPercent == null) {
        break missingId;
      }

      // tv_nutrition_tips sits outside the per-nutrient groups but is just as required; if it is
      // absent, the binding stops like any other miss.
      id = R.id.tv_nutrition_tips;
      TextView tvNutritionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionTips == null) {
        break missingId;
      }

      id = R.id.tv_protein_carbon;
      TextView tvProteinCarbon = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinCarbon == null) {
        break missingId;
      }

      id = R.id.tv_protein_fat;
      TextView tvProteinFat = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinFat == null) {
        break missingId;
      }

      id = R.id.tv_protein_title;
      TextView tvProteinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the root is passed twice, once
      // cast as rootView and once as content.
      return new LayoutCommonNutritionBinding((ConstraintLayout) rootView, content,
          llNutritionCalorie, llNutritionCarbon, llNutritionFat, llNutritionProtein, percentView,
          tvNutritionCalorie, tvNutritionCarbon, tvNutritionCarbonBold, tvNutritionCarbonPercent,
          tvNutritionFat, tvNutritionFatBold, tvNutritionFatPercent, tvNutritionProtein,
          tvNutritionProteinBold, tvNutritionProteinPercent, tvNutritionTips, tvProteinCarbon,
          tvProteinFat, tvProteinTitle);
    }
    // This line is reached only through a break, so id holds a real R.id value. getResourceName
    // turns it into the package:id/name text that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
