/*
 * Maps the item_diet_plan_new layout onto eight typed child fields under a LinearLayout root: a
 * CardView, an ImageView, two RoundLinearLayouts and four TextViews. Inflation and binding are
 * split. The inflate overloads create the view tree, and bind walks it once, in a fixed order, to
 * collect each child by ID. If every lookup succeeds, all eight references go to the private
 * constructor in that same order. Otherwise no binding is created and a NullPointerException names
 * the first absent ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

/**
 * A view binding for the {@code item_diet_plan_new.xml} layout file.
 * <p>
 * To access an instance of this view binding, use one of the provided {@code inflate()} or {@code
 * bind()} static methods.
 */
public final class ItemDietPlanNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CardView dietOtherCard;

  @NonNull
  public final ImageView planFoodImage;

  @NonNull
  public final RoundLinearLayout statusLayout;

  @NonNull
  public final RoundLinearLayout openLayout;

  @NonNull
  public final TextView planCountText;

  @NonNull
  public final TextView planDesText;

  @NonNull
  public final TextView planNameText;

  @NonNull
  public final TextView statusText;

  /**
   * Argument order matches the lookup order in bind. Swapping two TextView parameters would still
   * compile but would wire text to the wrong view.
   */
  private ItemDietPlanNewBinding(@NonNull LinearLayout root, @NonNull CardView dietOtherCard,
      @NonNull ImageView planFoodImage, @NonNull RoundLinearLayout statusLayout,
      @NonNull RoundLinearLayout openLayout, @NonNull TextView planCountText,
      @NonNull TextView planDesText, @NonNull TextView planNameText, @NonNull TextView statusText) {
    this.root = root;
    this.dietOtherCard = dietOtherCard;
    this.planFoodImage = planFoodImage;
    this.statusLayout = statusLayout;
    this.openLayout = openLayout;
    this.planCountText = planCountText;
    this.planDesText = planDesText;
    this.planNameText = planNameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout rather than View, which narrows the ViewBinding return type so callers
    // need no cast.
    return root;
  }

  @NonNull
  public static ItemDietPlanNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDietPlanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent,
    // while the lines below decide whether to attach.
    View root = inflater.inflate(R.layout.item_diet_plan_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDietPlanNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run from cv_diet_other first to tv_status last. With both iv_plan_food and tv_status
    // missing, the message names only iv_plan_food.
    missingId: {
      CardView dietOtherCard = ViewBindings.findChildViewById(rootView, R.id.cv_diet_other);
      if (dietOtherCard == null) {
        id = R.id.cv_diet_other;
        break missingId;
      }

      ImageView planFoodImage = ViewBindings.findChildViewById(rootView, R.id.iv_plan_food);
      if (planFoodImage == null) {
        id = R.id.iv_plan_food;
        break missingId;
      }

      // The two RoundLinearLayout fields come from distinct IDs, rl_status and rll_open, so each
      // must be present on its own.
      RoundLinearLayout statusLayout = ViewBindings.findChildViewById(rootView, R.id.rl_status);
      if (statusLayout == null) {
        id = R.id.rl_status;
        break missingId;
      }

      RoundLinearLayout openLayout = ViewBindings.findChildViewById(rootView, R.id.rll_open);
      if (openLayout == null) {
        id = R.id.rll_open;
        break missingId;
      }

      TextView planCountText = ViewBindings.findChildViewById(rootView, R.id.tv_plan_count);
      if (planCountText == null) {
        id = R.id.tv_plan_count;
        break missingId;
      }

      TextView planDesText = ViewBindings.findChildViewById(rootView, R.id.tv_plan_des);
      if (planDesText == null) {
        id = R.id.tv_plan_des;
        break missingId;
      }

      TextView planNameText = ViewBindings.findChildViewById(rootView, R.id.tv_plan_name);
      if (planNameText == null) {
        id = R.id.tv_plan_name;
        break missingId;
      }

      TextView statusText = ViewBindings.findChildViewById(rootView, R.id.tv_status);
      if (statusText == null) {
        id = R.id.tv_status;
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // fails here with a ClassCastException rather than the missing-view message.
      return new ItemDietPlanNewBinding((LinearLayout) rootView, dietOtherCard, planFoodImage,
          statusLayout, openLayout, planCountText, planDesText, planNameText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
