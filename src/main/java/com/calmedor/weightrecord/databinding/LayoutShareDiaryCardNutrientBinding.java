/*
 * Binds the layout_share_diary_card_nutrient layout to typed fields: three ColorProgressBar, three
 * LinearLayout and four TextView children, plus a DietCircleView. inflate creates the view tree
 * and hands its root to bind, and bind can also be called directly on an existing tree. bind
 * resolves all eleven IDs in declaration order before the private constructor stores them. A
 * binding therefore never holds a null view, and a layout that lacks any of these IDs fails inside
 * bind, naming the first one that is missing.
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
import com.calmedor.weightrecord.ui.view.ColorProgressBar;
import com.calmedor.weightrecord.ui.view.DietCircleView;

public final class LayoutShareDiaryCardNutrientBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as the ConstraintLayout at the top of
   * the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorProgressBar cpbCarbohydrate;

  @NonNull
  public final ColorProgressBar cpbFat;

  @NonNull
  public final ColorProgressBar cpbProtein;

  @NonNull
  public final LinearLayout llNutrientCarbohydrate;

  @NonNull
  public final LinearLayout llNutrientFat;

  @NonNull
  public final LinearLayout llNutrientProtein;

  @NonNull
  public final DietCircleView progressView;

  @NonNull
  public final TextView tvCurrentCalorie;

  @NonNull
  public final TextView tvNutrientCarbohydrate;

  @NonNull
  public final TextView tvNutrientFat;

  @NonNull
  public final TextView tvNutrientProtein;

  /**
   * Only bind calls this, after every argument has passed its null check, so the constructor
   * itself does no validation.
   */
  private LayoutShareDiaryCardNutrientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorProgressBar cpbCarbohydrate, @NonNull ColorProgressBar cpbFat,
      @NonNull ColorProgressBar cpbProtein, @NonNull LinearLayout llNutrientCarbohydrate,
      @NonNull LinearLayout llNutrientFat, @NonNull LinearLayout llNutrientProtein,
      @NonNull DietCircleView progressView, @NonNull TextView tvCurrentCalorie,
      @NonNull TextView tvNutrientCarbohydrate, @NonNull TextView tvNutrientFat,
      @NonNull TextView tvNutrientProtein) {
    this.rootView = rootView;
    this.cpbCarbohydrate = cpbCarbohydrate;
    this.cpbFat = cpbFat;
    this.cpbProtein = cpbProtein;
    this.llNutrientCarbohydrate = llNutrientCarbohydrate;
    this.llNutrientFat = llNutrientFat;
    this.llNutrientProtein = llNutrientProtein;
    this.progressView = progressView;
    this.tvCurrentCalorie = tvCurrentCalorie;
    this.tvNutrientCarbohydrate = tvNutrientCarbohydrate;
    this.tvNutrientFat = tvNutrientFat;
    this.tvNutrientProtein = tvNutrientProtein;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareDiaryCardNutrientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareDiaryCardNutrientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because attaching inside inflate would make it return the
    // parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_share_diary_card_nutrient, parent, false);
    // Attaching happens here instead; attachToParent true with a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareDiaryCardNutrientBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cpb_carbohydrate;
      // First lookup: if it returns null, control jumps straight to the exception below with id
      // still equal to R.id.cpb_carbohydrate; findChildViewById searches below rootView, not
      // rootView itself.
      ColorProgressBar cpbCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (cpbCarbohydrate == null) {
        break missingId;
      }

      id = R.id.cpb_fat;
      ColorProgressBar cpbFat = ViewBindings.findChildViewById(rootView, id);
      if (cpbFat == null) {
        break missingId;
      }

      id = R.id.cpb_protein;
      ColorProgressBar cpbProtein = ViewBindings.findChildViewById(rootView, id);
      if (cpbProtein == null) {
        break missingId;
      }

      id = R.id.ll_nutrient_carbohydrate;
      LinearLayout llNutrientCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (llNutrientCarbohydrate == null) {
        break missingId;
      }

      id = R.id.ll_nutrient_fat;
      LinearLayout llNutrientFat = ViewBindings.findChildViewById(rootView, id);
      if (llNutrientFat == null) {
        break missingId;
      }

      id = R.id.ll_nutrient_protein;
      LinearLayout llNutrientProtein = ViewBindings.findChildViewById(rootView, id);
      if (llNutrientProtein == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // findChildViewById has a generic return type, so a view of another class under
      // progress_view fails with a ClassCastException at this assignment rather than coming back
      // as null.
      DietCircleView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_current_calorie;
      TextView tvCurrentCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCalorie == null) {
        break missingId;
      }

      id = R.id.tv_nutrient_carbohydrate;
      TextView tvNutrientCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (tvNutrientCarbohydrate == null) {
        break missingId;
      }

      id = R.id.tv_nutrient_fat;
      TextView tvNutrientFat = ViewBindings.findChildViewById(rootView, id);
      if (tvNutrientFat == null) {
        break missingId;
      }

      id = R.id.tv_nutrient_protein;
      TextView tvNutrientProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvNutrientProtein == null) {
        break missingId;
      }

      // All eleven views were found; the cast throws a ClassCastException if the inflated root is
      // not a ConstraintLayout.
      return new LayoutShareDiaryCardNutrientBinding((ConstraintLayout) rootView, cpbCarbohydrate,
          cpbFat, cpbProtein, llNutrientCarbohydrate, llNutrientFat, llNutrientProtein,
          progressView, tvCurrentCalorie, tvNutrientCarbohydrate, tvNutrientFat, tvNutrientProtein);
    }
    // id is the ID of the lookup that returned null: with the three progress bars present but
    // ll_nutrient_carbohydrate absent, the message names ll_nutrient_carbohydrate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
