/*
 * Exposes the nine child views of the item_eating_recipe_create_diet layout, which sits under a
 * FrameLayout root, as typed public fields. inflate creates the tree and passes it to bind. bind
 * finds each child by id in a fixed order, from cv_diet_other to tv_status, and builds the binding
 * only when all nine are present. Otherwise it throws NullPointerException naming the first
 * missing id. The binding holds references only and sets no view state itself.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemEatingRecipeCreateDietBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; not one of the public fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView otherDietCard;

  @NonNull
  public final ImageView planFoodImage;

  /**
   * Filled from the id rl_status even though its type is RoundLinearLayout.
   */
  @NonNull
  public final RoundLinearLayout statusLayout;

  @NonNull
  public final RoundLinearLayout openLayout;

  @NonNull
  public final RoundLinearLayout selectedLayout;

  @NonNull
  public final TextView planCountText;

  @NonNull
  public final TextView planDescText;

  @NonNull
  public final TextView planNameText;

  @NonNull
  public final TextView statusText;

  /**
   * Private; reached only from bind once every lookup has returned non-null.
   */
  private ItemEatingRecipeCreateDietBinding(@NonNull FrameLayout rootView,
      @NonNull CardView otherDietCard, @NonNull ImageView planFoodImage,
      @NonNull RoundLinearLayout statusLayout, @NonNull RoundLinearLayout openLayout,
      @NonNull RoundLinearLayout selectedLayout, @NonNull TextView planCountText,
      @NonNull TextView planDescText, @NonNull TextView planNameText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.otherDietCard = otherDietCard;
    this.planFoodImage = planFoodImage;
    this.statusLayout = statusLayout;
    this.openLayout = openLayout;
    this.selectedLayout = selectedLayout;
    this.planCountText = planCountText;
    this.planDescText = planDescText;
    this.planNameText = planNameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEatingRecipeCreateDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingRecipeCreateDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params suited to that
    // parent while still returning the root. With attachToParent true the parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.item_eating_recipe_create_diet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingRecipeCreateDietBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips construction and leaves id equal to the child id that
    // was not found.
    missingId: {
      id = R.id.cv_diet_other;
      CardView otherDietCard = ViewBindings.findChildViewById(rootView, id);
      if (otherDietCard == null) {
        break missingId;
      }

      id = R.id.iv_plan_food;
      ImageView planFoodImage = ViewBindings.findChildViewById(rootView, id);
      if (planFoodImage == null) {
        break missingId;
      }

      id = R.id.rl_status;
      // findChildViewById is generic, so a view found under this id but of another type fails with
      // ClassCastException at this assignment rather than returning null.
      RoundLinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.rll_open;
      RoundLinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.rll_selected;
      RoundLinearLayout selectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout == null) {
        break missingId;
      }

      id = R.id.tv_plan_count;
      TextView planCountText = ViewBindings.findChildViewById(rootView, id);
      if (planCountText == null) {
        break missingId;
      }

      // The id tv_plan_des is stored in planDescText.
      id = R.id.tv_plan_des;
      TextView planDescText = ViewBindings.findChildViewById(rootView, id);
      if (planDescText == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView planNameText = ViewBindings.findChildViewById(rootView, id);
      if (planNameText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root cast happens only after all nine children are found, so a wrong root type is
      // reported only when no child is missing.
      return new ItemEatingRecipeCreateDietBinding((FrameLayout) rootView, otherDietCard,
          planFoodImage, statusLayout, openLayout, selectedLayout, planCountText, planDescText,
          planNameText, statusText);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message shows
    // which child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
