/*
 * Binds the newer nutrition layout, whose root is a ConstraintLayout, to typed fields. These cover
 * the calorie, carbon, fat and protein rows, their plain, bold and percent TextViews, a
 * PercentDietRelativeLayout and three FontWeightTextView protein labels. Both inflate overloads
 * end in bind, which first casts the root and then looks up eighteen children by id in a fixed
 * order. The binding is built only when every lookup succeeds; otherwise bind throws naming the
 * first missing id, so callers can rely on each public field being non-null.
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
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutCommonNutritionNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind fills it by casting the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout calorieLayout;

  @NonNull
  public final LinearLayout carbonLayout;

  @NonNull
  public final LinearLayout fatLayout;

  @NonNull
  public final LinearLayout proteinLayout;

  /**
   * Like every field here it is final, so it keeps pointing at the view bind found even if that
   * view is later removed from the tree.
   */
  @NonNull
  public final PercentDietRelativeLayout percentView;

  @NonNull
  public final TextView calorieText;

  @NonNull
  public final TextView carbonText;

  @NonNull
  public final TextView carbonBoldText;

  @NonNull
  public final TextView carbonPercentText;

  @NonNull
  public final TextView fatText;

  @NonNull
  public final TextView fatBoldText;

  @NonNull
  public final TextView fatPercentText;

  @NonNull
  public final TextView proteinText;

  @NonNull
  public final TextView proteinBoldText;

  @NonNull
  public final TextView proteinPercentText;

  /**
   * Declared as FontWeightTextView, so the view at tv_protein_carbon must be that class. The
   * generic lookup result is cast at assignment in bind and throws ClassCastException otherwise;
   * the same holds for the two fields below.
   */
  @NonNull
  public final FontWeightTextView proteinCarbonText;

  @NonNull
  public final FontWeightTextView proteinFatText;

  @NonNull
  public final FontWeightTextView proteinTitleText;

  private LayoutCommonNutritionNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout calorieLayout,
      @NonNull LinearLayout carbonLayout, @NonNull LinearLayout fatLayout,
      @NonNull LinearLayout proteinLayout, @NonNull PercentDietRelativeLayout percentView,
      @NonNull TextView calorieText, @NonNull TextView carbonText, @NonNull TextView carbonBoldText,
      @NonNull TextView carbonPercentText, @NonNull TextView fatText, @NonNull TextView fatBoldText,
      @NonNull TextView fatPercentText, @NonNull TextView proteinText,
      @NonNull TextView proteinBoldText, @NonNull TextView proteinPercentText,
      @NonNull FontWeightTextView proteinCarbonText, @NonNull FontWeightTextView proteinFatText,
      @NonNull FontWeightTextView proteinTitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.calorieLayout = calorieLayout;
    this.carbonLayout = carbonLayout;
    this.fatLayout = fatLayout;
    this.proteinLayout = proteinLayout;
    this.percentView = percentView;
    this.calorieText = calorieText;
    this.carbonText = carbonText;
    this.carbonBoldText = carbonBoldText;
    this.carbonPercentText = carbonPercentText;
    this.fatText = fatText;
    this.fatBoldText = fatBoldText;
    this.fatPercentText = fatPercentText;
    this.proteinText = proteinText;
    this.proteinBoldText = proteinBoldText;
    this.proteinPercentText = proteinPercentText;
    this.proteinCarbonText = proteinCarbonText;
    this.proteinFatText = proteinFatText;
    this.proteinTitleText = proteinTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonNutritionNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, for callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonNutritionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with false so the inflater can build layout params for that container;
    // attaching, when requested, happens on the next line. An attachToParent of true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_common_nutrition_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonNutritionNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id left at that
    // lookup. Example: the four row layouts are found but percent_view is not, so id is
    // R.id.percent_view and the thirteen later lookups never run.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ll_nutrition_calorie;
      LinearLayout calorieLayout = ViewBindings.findChildViewById(rootView, id);
      if (calorieLayout == null) {
        break missingId;
      }

      id = R.id.ll_nutrition_carbon;
      LinearLayout carbonLayout = ViewBindings.findChildViewById(rootView, id);
      if (carbonLayout == null) {
        break missingId;
      }

      id = R.id.ll_nutrition_fat;
      LinearLayout fatLayout = ViewBindings.findChildViewById(rootView, id);
      if (fatLayout == null) {
        break missingId;
      }

      id = R.id.ll_nutrition_protein;
      LinearLayout proteinLayout = ViewBindings.findChildViewById(rootView, id);
      if (proteinLayout == null) {
        break missingId;
      }

      id = R.id.percent_view;
      PercentDietRelativeLayout percentView = ViewBindings.findChildViewById(rootView, id);
      if (percentView == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_calorie;
      TextView calorieText = ViewBindings.findChildViewById(rootView, id);
      if (calorieText == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_carbon;
      TextView carbonText = ViewBindings.findChildViewById(rootView, id);
      if (carbonText == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_carbon_bold;
      TextView carbonBoldText = ViewBindings.findChildViewById(rootView, id);
      if (carbonBoldText == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_carbon_percent;
      TextView carbonPercentText = ViewBindings.findChildViewById(rootView, id);
      if (carbonPercentText == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_fat;
      TextView fatText = ViewBindings.findChildViewById(rootView, id);
      if (fatText == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_fat_bold;
      TextView fatBoldText = ViewBindings.findChildViewById(rootView, id);
      if (fatBoldText == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_fat_percent;
      TextView fatPercentText = ViewBindings.findChildViewById(rootView, id);
      if (fatPercentText == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_protein;
      TextView proteinText = ViewBindings.findChildViewById(rootView, id);
      if (proteinText == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_protein_bold;
      TextView proteinBoldText = ViewBindings.findChildViewById(rootView, id);
      if (proteinBoldText == null) {
        break missingId;
      }

      id = R.id.tv_nutrition_protein_percent;
      TextView proteinPercentText = ViewBindings.findChildViewById(rootView, id);
      if (proteinPercentText == null) {
        break missingId;
      }

      id = R.id.tv_protein_carbon;
      FontWeightTextView proteinCarbonText = ViewBindings.findChildViewById(rootView, id);
      if (proteinCarbonText == null) {
        break missingId;
      }

      id = R.id.tv_protein_fat;
      FontWeightTextView proteinFatText = ViewBindings.findChildViewById(rootView, id);
      if (proteinFatText == null) {
        break missingId;
      }

      id = R.id.tv_protein_title;
      FontWeightTextView proteinTitleText = ViewBindings.findChildViewById(rootView, id);
      if (proteinTitleText == null) {
        break missingId;
      }

      // rootView and contentLayout are passed as the same object, cast twice; this second cast
      // cannot fail because the earlier one already succeeded.
      return new LayoutCommonNutritionNewBinding((ConstraintLayout) rootView, contentLayout,
          calorieLayout, carbonLayout, fatLayout, proteinLayout, percentView, calorieText,
          carbonText, carbonBoldText, carbonPercentText, fatText, fatBoldText, fatPercentText,
          proteinText, proteinBoldText, proteinPercentText, proteinCarbonText, proteinFatText,
          proteinTitleText);
    }
    // Resolving the failed id to its resource name lets the message name the missing view instead
    // of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
