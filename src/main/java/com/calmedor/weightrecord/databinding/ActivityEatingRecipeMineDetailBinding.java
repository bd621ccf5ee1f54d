/*
 * Binds the inflated R.layout.activity_eating_recipe_mine_detail hierarchy to one final field per
 * required view, so callers reach those views without repeated lookups. Callers either inflate the
 * layout through one of the two inflate methods, both of which end in bind, or pass an already
 * inflated root to bind directly. bind looks up twenty-four child ids in a fixed order and builds
 * the binding only when every one resolves. Otherwise it throws, naming the first id that was
 * absent. The finished object holds no state beyond these view references, which the private
 * constructor sets once.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.eating.widget.EatingRecipeIntroView;
import com.calmedor.weightrecord.ui.eating.widget.EatingRecipeTopBgView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleColorView;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an instance exists.
 */
public final class ActivityEatingRecipeMineDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same View object that was passed to bind,
   * narrowed to RoundRelativeLayout.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final LinearLayout recipeBottomLayout;

  @NonNull
  public final EatingRecipeIntroView eatingRecipeIntroView;

  @NonNull
  public final EatingRecipeTopBgView topBgView;

  @NonNull
  public final MainShadowLayout bottomShadowLayout;

  @NonNull
  public final FrameLayout recipeDataFrame;

  @NonNull
  public final FrameLayout recipeSaveFrame;

  @NonNull
  public final FrameLayout titleFrame;

  @NonNull
  public final FrameLayout titleColorFrame;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final AppCompatImageView recipeEditImageView;

  @NonNull
  public final ImageView recipeMoreImageView;

  @NonNull
  public final ConstraintLayout recipeDataLayout;

  @NonNull
  public final RoundLinearLayout recipeEditionLayout;

  @NonNull
  public final RoundLinearLayout recipeEditLayout;

  @NonNull
  public final RoundLinearLayout recipeSaveLayout;

  @NonNull
  public final RecyclerView tabView;

  @NonNull
  public final TitleColorView titleColorView;

  @NonNull
  public final TextView planNameText;

  @NonNull
  public final FontWeightTextView recipeEditionText;

  @NonNull
  public final TextView recipeSaveText;

  @NonNull
  public final TextView recipeSavedText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores views that bind has already resolved, each in the field of the same name. The argument
   * order must match the single call in bind, and because many parameters share a type (four
   * FrameLayout, three RoundLinearLayout, three TextView), a swapped argument would still compile.
   */
  private ActivityEatingRecipeMineDetailBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppButtonView bottomView,
      @NonNull LinearLayout recipeBottomLayout,
      @NonNull EatingRecipeIntroView eatingRecipeIntroView,
      @NonNull EatingRecipeTopBgView topBgView, @NonNull MainShadowLayout bottomShadowLayout,
      @NonNull FrameLayout recipeDataFrame, @NonNull FrameLayout recipeSaveFrame,
      @NonNull FrameLayout titleFrame, @NonNull FrameLayout titleColorFrame,
      @NonNull ImageView bgImageView, @NonNull AppCompatImageView recipeEditImageView,
      @NonNull ImageView recipeMoreImageView, @NonNull ConstraintLayout recipeDataLayout,
      @NonNull RoundLinearLayout recipeEditionLayout, @NonNull RoundLinearLayout recipeEditLayout,
      @NonNull RoundLinearLayout recipeSaveLayout, @NonNull RecyclerView tabView,
      @NonNull TitleColorView titleColorView, @NonNull TextView planNameText,
      @NonNull FontWeightTextView recipeEditionText, @NonNull TextView recipeSaveText,
      @NonNull TextView recipeSavedText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomView = bottomView;
    this.recipeBottomLayout = recipeBottomLayout;
    this.eatingRecipeIntroView = eatingRecipeIntroView;
    this.topBgView = topBgView;
    this.bottomShadowLayout = bottomShadowLayout;
    this.recipeDataFrame = recipeDataFrame;
    this.recipeSaveFrame = recipeSaveFrame;
    this.titleFrame = titleFrame;
    this.titleColorFrame = titleColorFrame;
    this.bgImageView = bgImageView;
    this.recipeEditImageView = recipeEditImageView;
    this.recipeMoreImageView = recipeMoreImageView;
    this.recipeDataLayout = recipeDataLayout;
    this.recipeEditionLayout = recipeEditionLayout;
    this.recipeEditLayout = recipeEditLayout;
    this.recipeSaveLayout = recipeSaveLayout;
    this.tabView = tabView;
    this.titleColorView = titleColorView;
    this.planNameText = planNameText;
    this.recipeEditionText = recipeEditionText;
    this.recipeSaveText = recipeSaveText;
    this.recipeSavedText = recipeSavedText;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding by returning the root that was passed to bind, typed as
   * RoundRelativeLayout rather than plain View so callers need no cast.
   */
  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityEatingRecipeMineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls addView
   * on it.
   */
  @NonNull
  public static ActivityEatingRecipeMineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate returns
    // the parent instead of the new view when it attaches. Passing parent still lets the root's
    // layout params be generated for that container.
    View root = inflater.inflate(R.layout.activity_eating_recipe_mine_detail, parent, false);
    // Attaching by hand keeps root pointing at the inflated view, which bind needs to cast and
    // search.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in the listed order. The first null lookup breaks out of the
   * labeled block with id still set to the missing view, and the method then throws. Example: if
   * tv_plan_name is absent, the nineteen ids before it resolve, id equals R.id.tv_plan_name at the
   * break, and the message names that entry.
   */
  @NonNull
  public static ActivityEatingRecipeMineDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id of the failed lookup can still be read
    // after break.
    int id;
    // The block either returns a binding or is left by break, so the code after it runs only when
    // a view is missing.
    missingId: {
      id = R.id.abl_view;
      // findChildViewById searches the root's descendants, not the root itself. Its result is cast
      // to the declared local type, so a view of an unrelated class under this id fails with
      // ClassCastException rather than the missing-view exception.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cl_recipe_bottom;
      LinearLayout recipeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeBottomLayout == null) {
        break missingId;
      }

      id = R.id.eri_recipe_intro;
      EatingRecipeIntroView eatingRecipeIntroView = ViewBindings.findChildViewById(rootView, id);
      if (eatingRecipeIntroView == null) {
        break missingId;
      }

      id = R.id.ert_bg_view;
      EatingRecipeTopBgView topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      MainShadowLayout bottomShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadowLayout == null) {
        break missingId;
      }

      id = R.id.fl_recipe_data;
      FrameLayout recipeDataFrame = ViewBindings.findChildViewById(rootView, id);
      if (recipeDataFrame == null) {
        break missingId;
      }

      id = R.id.fl_recipe_save;
      FrameLayout recipeSaveFrame = ViewBindings.findChildViewById(rootView, id);
      if (recipeSaveFrame == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout titleFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleFrame == null) {
        break missingId;
      }

      id = R.id.fl_title_color;
      FrameLayout titleColorFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleColorFrame == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.iv_recipe_edit;
      AppCompatImageView recipeEditImageView = ViewBindings.findChildViewById(rootView, id);
      if (recipeEditImageView == null) {
        break missingId;
      }

      id = R.id.iv_recipe_more;
      ImageView recipeMoreImageView = ViewBindings.findChildViewById(rootView, id);
      if (recipeMoreImageView == null) {
        break missingId;
      }

      id = R.id.ll_recipe_data;
      ConstraintLayout recipeDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeDataLayout == null) {
        break missingId;
      }

      id = R.id.ll_recipe_edition;
      RoundLinearLayout recipeEditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeEditionLayout == null) {
        break missingId;
      }

      id = R.id.rll_recipe_edit;
      RoundLinearLayout recipeEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeEditLayout == null) {
        break missingId;
      }

      id = R.id.rll_recipe_save;
      RoundLinearLayout recipeSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeSaveLayout == null) {
        break missingId;
      }

      id = R.id.tab_view;
      RecyclerView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.title_color_view;
      TitleColorView titleColorView = ViewBindings.findChildViewById(rootView, id);
      if (titleColorView == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView planNameText = ViewBindings.findChildViewById(rootView, id);
      if (planNameText == null) {
        break missingId;
      }

      id = R.id.tv_recipe_edition;
      FontWeightTextView recipeEditionText = ViewBindings.findChildViewById(rootView, id);
      if (recipeEditionText == null) {
        break missingId;
      }

      id = R.id.tv_recipe_save;
      TextView recipeSaveText = ViewBindings.findChildViewById(rootView, id);
      if (recipeSaveText == null) {
        break missingId;
      }

      id = R.id.tv_recipe_saved;
      TextView recipeSavedText = ViewBindings.findChildViewById(rootView, id);
      if (recipeSavedText == null) {
        break missingId;
      }

      id = R.id.vp_view;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The cast throws ClassCastException if
      // the root passed to bind is not a RoundRelativeLayout, so bind works only on this layout's
      // root.
      return new ActivityEatingRecipeMineDetailBinding((RoundRelativeLayout) rootView, appBarLayout,
          bottomView, recipeBottomLayout, eatingRecipeIntroView, topBgView, bottomShadowLayout,
          recipeDataFrame, recipeSaveFrame, titleFrame, titleColorFrame, bgImageView,
          recipeEditImageView, recipeMoreImageView, recipeDataLayout, recipeEditionLayout,
          recipeEditLayout, recipeSaveLayout, tabView, titleColorView, planNameText,
          recipeEditionText, recipeSaveText, recipeSavedText, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and itself throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, so callers see the
    // failure at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
