/*
 * Binds the popup layout popu_main_tab_add to a holder that keeps one final reference per view, so
 * callers reach views through fields instead of repeated id lookups. Callers either inflate the
 * layout through one of the two inflate methods or pass an existing root to bind. Both paths end
 * in bind, which finds every view, checks that each one exists, and only then calls the private
 * constructor. A binding is never built half-filled, because any missing view aborts with an
 * exception before an instance exists. The root must be a RelativeLayout, and getRoot returns that
 * same root.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.NoPaddingTextView;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * The fields are set once from bind and never reassigned, so a binding stays tied to the single
 * view tree it was made from.
 */
public final class PopuMainTabAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addBodyGirthLayout;

  @NonNull
  public final LinearLayout addContrastLayout;

  @NonNull
  public final LinearLayout addExerciseLayout;

  @NonNull
  public final LinearLayout addFoodLayout;

  @NonNull
  public final LinearLayout addHabitLayout;

  @NonNull
  public final LinearLayout addPostLayout;

  @NonNull
  public final LinearLayout addWeightLayout;

  @NonNull
  public final FrameLayout bgFl;

  @NonNull
  public final AppCompatImageView blurdraweeView;

  @NonNull
  public final ImageView bodyGirthCompleteIv;

  @NonNull
  public final ImageView breakfastCompleteIv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final ImageView contrastCompleteIv;

  @NonNull
  public final AppCompatImageView entryCloseIv;

  @NonNull
  public final AppCompatImageView entryIv;

  @NonNull
  public final RelativeLayout entryLayout;

  @NonNull
  public final ImageView exerciseCompleteIv;

  @NonNull
  public final ImageView habitCompleteIv;

  @NonNull
  public final AppCompatImageView ivAdv;

  @NonNull
  public final ImageView ivRecipes;

  @NonNull
  public final LinearLayout llRecipes;

  @NonNull
  public final ImageView postCompleteIv;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so it
   * is a second name for the root and not a separate child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MainShadowLayout shadowLayout;

  @NonNull
  public final NoPaddingTextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvRecipes;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View viewCenter;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ImageView weightCompleteIv;

  private PopuMainTabAddBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addBodyGirthLayout, @NonNull LinearLayout addContrastLayout,
      @NonNull LinearLayout addExerciseLayout, @NonNull LinearLayout addFoodLayout,
      @NonNull LinearLayout addHabitLayout, @NonNull LinearLayout addPostLayout,
      @NonNull LinearLayout addWeightLayout, @NonNull FrameLayout bgFl,
      @NonNull AppCompatImageView blurdraweeView, @NonNull ImageView bodyGirthCompleteIv,
      @NonNull ImageView breakfastCompleteIv, @NonNull LinearLayout contentLl,
      @NonNull ImageView contrastCompleteIv, @NonNull AppCompatImageView entryCloseIv,
      @NonNull AppCompatImageView entryIv, @NonNull RelativeLayout entryLayout,
      @NonNull ImageView exerciseCompleteIv, @NonNull ImageView habitCompleteIv,
      @NonNull AppCompatImageView ivAdv, @NonNull ImageView ivRecipes,
      @NonNull LinearLayout llRecipes, @NonNull ImageView postCompleteIv,
      @NonNull RelativeLayout rootLayout, @NonNull MainShadowLayout shadowLayout,
      @NonNull NoPaddingTextView tvDay, @NonNull TextView tvMonth, @NonNull TextView tvRecipes,
      @NonNull TextView tvTip, @NonNull View viewCenter, @NonNull View viewDivider,
      @NonNull ImageView weightCompleteIv) {
    this.rootView = rootView;
    this.addBodyGirthLayout = addBodyGirthLayout;
    this.addContrastLayout = addContrastLayout;
    this.addExerciseLayout = addExerciseLayout;
    this.addFoodLayout = addFoodLayout;
    this.addHabitLayout = addHabitLayout;
    this.addPostLayout = addPostLayout;
    this.addWeightLayout = addWeightLayout;
    this.bgFl = bgFl;
    this.blurdraweeView = blurdraweeView;
    this.bodyGirthCompleteIv = bodyGirthCompleteIv;
    this.breakfastCompleteIv = breakfastCompleteIv;
    this.contentLl = contentLl;
    this.contrastCompleteIv = contrastCompleteIv;
    this.entryCloseIv = entryCloseIv;
    this.entryIv = entryIv;
    this.entryLayout = entryLayout;
    this.exerciseCompleteIv = exerciseCompleteIv;
    this.habitCompleteIv = habitCompleteIv;
    this.ivAdv = ivAdv;
    this.ivRecipes = ivRecipes;
    this.llRecipes = llRecipes;
    this.postCompleteIv = postCompleteIv;
    this.rootLayout = rootLayout;
    this.shadowLayout = shadowLayout;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvRecipes = tvRecipes;
    this.tvTip = tvTip;
    this.viewCenter = viewCenter;
    this.viewDivider = viewDivider;
    this.weightCompleteIv = weightCompleteIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view beneath the given root in a fixed order and stops at the first one
   * that is absent; on success it returns a binding wrapping the root. Throws NullPointerException
   * naming the missing id if any view is absent, and ClassCastException if the root is not a
   * RelativeLayout.
   */
  @NonNull
  public static PopuMainTabAddBinding bind(@NonNull View view) {
    // Updated before each lookup, so after a break it still holds the id of the view that was not
    // found and the error below can name it.
    int id;
    // Labelled block used as an early exit: each failed lookup breaks out of it, skipping the
    // return and falling through to the throw; only a run in which every lookup succeeds reaches
    // the return inside.
    missingId: {
      id = R.id.add_body_girth_layout;
      // ViewBindings.findChildViewById searches beneath the root for the id and yields null when
      // nothing matches; its generic result is cast to LinearLayout on this line, so a view of
      // another type carrying this id fails here with ClassCastException rather than at first use.
      LinearLayout addBodyGirthLayout = ViewBindings.findChildViewById(view, id);
      if (addBodyGirthLayout == null) {
        break missingId;
      }

      id = R.id.add_contrast_layout;
      LinearLayout addContrastLayout = ViewBindings.findChildViewById(view, id);
      if (addContrastLayout == null) {
        break missingId;
      }

      id = R.id.add_exercise_layout;
      LinearLayout addExerciseLayout = ViewBindings.findChildViewById(view, id);
      if (addExerciseLayout == null) {
        break missingId;
      }

      id = R.id.add_food_layout;
      LinearLayout addFoodLayout = ViewBindings.findChildViewById(view, id);
      if (addFoodLayout == null) {
        break missingId;
      }

      id = R.id.add_habit_layout;
      LinearLayout addHabitLayout = ViewBindings.findChildViewById(view, id);
      if (addHabitLayout == null) {
        break missingId;
      }

      id = R.id.add_post_layout;
      LinearLayout addPostLayout = ViewBindings.findChildViewById(view, id);
      if (addPostLayout == null) {
        break missingId;
      }

      id = R.id.add_weight_layout;
      LinearLayout addWeightLayout = ViewBindings.findChildViewById(view, id);
      if (addWeightLayout == null) {
        break missingId;
      }

      id = R.id.bg_fl;
      FrameLayout bgFl = ViewBindings.findChildViewById(view, id);
      if (bgFl == null) {
        break missingId;
      }

      id = R.id.blurdraweeView;
      AppCompatImageView blurdraweeView = ViewBindings.findChildViewById(view, id);
      if (blurdraweeView == null) {
        break missingId;
      }

      id = R.id.body_girth_complete_iv;
      ImageView bodyGirthCompleteIv = ViewBindings.findChildViewById(view, id);
      if (bodyGirthCompleteIv == null) {
        break missingId;
      }

      id = R.id.breakfast_complete_iv;
      ImageView breakfastCompleteIv = ViewBindings.findChildViewById(view, id);
      if (breakfastCompleteIv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(view, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.contrast_complete_iv;
      ImageView contrastCompleteIv = ViewBindings.findChildViewById(view, id);
      if (contrastCompleteIv == null) {
        break missingId;
      }

      id = R.id.entry_close_iv;
      AppCompatImageView entryCloseIv = ViewBindings.findChildViewById(view, id);
      if (entryCloseIv == null) {
        break missingId;
      }

      id = R.id.entry_iv;
      AppCompatImageView entryIv = ViewBindings.findChildViewById(view, id);
      if (entryIv == null) {
        break missingId;
      }

      id = R.id.entry_layout;
      RelativeLayout entryLayout = ViewBindings.findChildViewById(view, id);
      if (entryLayout == null) {
        break missingId;
      }

      id = R.id.exercise_complete_iv;
      ImageView exerciseCompleteIv = ViewBindings.findChildViewById(view, id);
      if (exerciseCompleteIv == null) {
        break missingId;
      }

      id = R.id.habit_complete_iv;
      ImageView habitCompleteIv = ViewBindings.findChildViewById(view, id);
      if (habitCompleteIv == null) {
        break missingId;
      }

      id = R.id.iv_adv;
      AppCompatImageView ivAdv = ViewBindings.findChildViewById(view, id);
      if (ivAdv == null) {
        break missingId;
      }

      id = R.id.iv_recipes;
      ImageView ivRecipes = ViewBindings.findChildViewById(view, id);
      if (ivRecipes == null) {
        break missingId;
      }

      id = R.id.ll_recipes;
      LinearLayout llRecipes = ViewBindings.findChildViewById(view, id);
      if (llRecipes == null) {
        break missingId;
      }

      id = R.id.post_complete_iv;
      ImageView postCompleteIv = ViewBindings.findChildViewById(view, id);
      if (postCompleteIv == null) {
        break missingId;
      }

      // The root itself is taken here instead of searched for, because findChildViewById only
      // looks beneath the root; with a root that is not a RelativeLayout, the 22 lookups above
      // must all pass before this cast throws.
      RelativeLayout rootLayout = (RelativeLayout) view;

      id = R.id.shadow_layout;
      MainShadowLayout shadowLayout = ViewBindings.findChildViewById(view, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_day;
      NoPaddingTextView tvDay = ViewBindings.findChildViewById(view, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(view, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_recipes;
      TextView tvRecipes = ViewBindings.findChildViewById(view, id);
      if (tvRecipes == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(view, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(view, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(view, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Last check; once it passes, all 30 looked-up views are known to be non-null.
      id = R.id.weight_complete_iv;
      ImageView weightCompleteIv = ViewBindings.findChildViewById(view, id);
      if (weightCompleteIv == null) {
        break missingId;
      }

      // The root is cast again for rootView; both casts yield the same object, so getRoot() and
      // rootLayout refer to one view.
      return new PopuMainTabAddBinding((RelativeLayout) view, addBodyGirthLayout, addContrastLayout,
          addExerciseLayout, addFoodLayout, addHabitLayout, addPostLayout, addWeightLayout, bgFl,
          blurdraweeView, bodyGirthCompleteIv, breakfastCompleteIv, contentLl, contrastCompleteIv,
          entryCloseIv, entryIv, entryLayout, exerciseCompleteIv, habitCompleteIv, ivAdv,
          ivRecipes, llRecipes, postCompleteIv, rootLayout, shadowLayout, tvDay, tvMonth,
          tvRecipes, tvTip, viewCenter, viewDivider, weightCompleteIv);
    }
    // Turns the numeric id into its resource name, e.g. "com.calmedor.weightrecord:id/tv_tip", so the
    // message says which view the layout lacks.
    String missingId = view.getResources().getResourceName(id);
    // Reached only through a break, with id holding the first absent view in checking order; for
    // example, if tv_day is missing but every earlier view exists, the message names tv_day and
    // the later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root; the
   * three-argument overload covers the case where a parent is known.
   */
  @NonNull
  public static PopuMainTabAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates popu_main_tab_add and binds it; parent may be null only when attachToParent is false,
   * since true with a null parent makes parent.addView throw.
   */
  @NonNull
  public static PopuMainTabAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater build layout params
    // from the parent without adding the view, so it returns the layout's own root, which bind
    // then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.popu_main_tab_add, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation, so the root joins the parent with the params the
      // inflater generated above.
      parent.addView(root);
    }
    // bind runs after attachment, so when attachToParent is true a missing view throws only after
    // the root is already inside the parent.
    return bind(root);
  }
}
