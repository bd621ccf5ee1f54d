/*
 * Binds the views of the layout_share_eating_day layout to typed final fields. The layout has a
 * LinearLayout root holding three meal groups (morn, noon, night), and each group has a shadow
 * layout, a title frame, image views, calorie and food texts and a food-add container. The root
 * also holds day, name and share-code views. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated root to bind, and both routes end in bind. That
 * method looks up every view by id and calls the private constructor only after all lookups
 * succeed. Any absent id makes bind throw rather than return a partly filled object, so every
 * field is non-null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.eating.share.ShareEatingCodeView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.image.ImageSpliceView;
import com.calmedor.weightrecord.ui.widget.text.StrokeTextView;

/**
 * Holds one reference per looked-up view; instances come only from bind, since the constructor is
 * private.
 */
public final class LayoutShareEatingDayBinding implements ViewBinding {
  /**
   * The inflated root, also stored in rootContainer; bind casts it to LinearLayout, so a layout
   * whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with id cl_container_detail; several field names here differ from their ids, so
   * read the constructor assignments for the mapping.
   */
  @NonNull
  public final ConstraintLayout containerDetailLayout;

  @NonNull
  public final ConstraintLayout clShareMealMorn;

  @NonNull
  public final ConstraintLayout clShareMealNight;

  @NonNull
  public final ConstraintLayout clShareMealNoon;

  /**
   * Holds the view with id cl_share_top.
   */
  @NonNull
  public final ConstraintLayout shareTopLayout;

  @NonNull
  public final FrameLayout flMealMornTitle;

  @NonNull
  public final FrameLayout flMealNightTitle;

  @NonNull
  public final FrameLayout flMealNoonTitle;

  /**
   * Holds image_morn_view; nightImageView and noonImageView hold image_night_view and
   * image_noon_view the same way.
   */
  @NonNull
  public final ImageSpliceView mornImageView;

  @NonNull
  public final ImageSpliceView nightImageView;

  @NonNull
  public final ImageSpliceView noonImageView;

  /**
   * Holds iv_meal_morn, while mornMealBgImage below holds iv_meal_morn_bg; the night and noon
   * pairs repeat this split.
   */
  @NonNull
  public final ImageView mornMealImage;

  @NonNull
  public final ImageView mornMealBgImage;

  @NonNull
  public final ImageView nightMealImage;

  @NonNull
  public final ImageView nightMealBgImage;

  @NonNull
  public final ImageView noonMealImage;

  @NonNull
  public final ImageView noonMealBgImage;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RoundLinearLayout rllMealMornFoodAdd;

  @NonNull
  public final RoundLinearLayout rllMealNightFoodAdd;

  @NonNull
  public final RoundLinearLayout rllMealNoonFoodAdd;

  @NonNull
  public final ShareEatingCodeView shareCodeView;

  @NonNull
  public final MainShadowLayout slSetMealMorn;

  @NonNull
  public final MainShadowLayout slSetMealNight;

  @NonNull
  public final MainShadowLayout slSetMealNoon;

  /**
   * Holds tv_eating_day; eatingDayBgText and eatingNameText hold tv_eating_day_bg and
   * tv_eating_name.
   */
  @NonNull
  public final TextView eatingDayText;

  @NonNull
  public final TextView eatingDayBgText;

  @NonNull
  public final TextView eatingNameText;

  /**
   * Holds tv_meal_morn_calorie; mornFoodAddText holds tv_meal_morn_food_add, and the night and
   * noon groups repeat the same three-view pattern.
   */
  @NonNull
  public final StrokeTextView mornCalorieText;

  @NonNull
  public final FontWeightTextView tvMealMornFood;

  @NonNull
  public final TextView mornFoodAddText;

  @NonNull
  public final StrokeTextView nightCalorieText;

  @NonNull
  public final FontWeightTextView tvMealNightFood;

  @NonNull
  public final TextView nightFoodAddText;

  @NonNull
  public final StrokeTextView noonCalorieText;

  @NonNull
  public final FontWeightTextView tvMealNoonFood;

  @NonNull
  public final TextView noonFoodAddText;

  /**
   * Only bind calls this, after every lookup has succeeded; arguments are positional and many
   * share a type, so a change in order here that the call in bind does not copy still compiles but
   * wires views to the wrong fields.
   */
  private LayoutShareEatingDayBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContainerDetail, @NonNull ConstraintLayout clShareMealMorn,
      @NonNull ConstraintLayout clShareMealNight, @NonNull ConstraintLayout clShareMealNoon,
      @NonNull ConstraintLayout clShareTop, @NonNull FrameLayout flMealMornTitle,
      @NonNull FrameLayout flMealNightTitle, @NonNull FrameLayout flMealNoonTitle,
      @NonNull ImageSpliceView imageMornView, @NonNull ImageSpliceView imageNightView,
      @NonNull ImageSpliceView imageNoonView, @NonNull ImageView ivMealMorn,
      @NonNull ImageView ivMealMornBg, @NonNull ImageView ivMealNight,
      @NonNull ImageView ivMealNightBg, @NonNull ImageView ivMealNoon,
      @NonNull ImageView ivMealNoonBg, @NonNull LinearLayout llBottom,
      @NonNull RoundLinearLayout rllMealMornFoodAdd, @NonNull RoundLinearLayout rllMealNightFoodAdd,
      @NonNull RoundLinearLayout rllMealNoonFoodAdd, @NonNull ShareEatingCodeView shareCodeView,
      @NonNull MainShadowLayout slSetMealMorn, @NonNull MainShadowLayout slSetMealNight,
      @NonNull MainShadowLayout slSetMealNoon, @NonNull TextView tvEatingDay,
      @NonNull TextView tvEatingDayBg, @NonNull TextView tvEatingName,
      @NonNull StrokeTextView tvMealMornCalorie, @NonNull FontWeightTextView tvMealMornFood,
      @NonNull TextView tvMealMornFoodAdd, @NonNull StrokeTextView tvMealNightCalorie,
      @NonNull FontWeightTextView tvMealNightFood, @NonNull TextView tvMealNightFoodAdd,
      @NonNull StrokeTextView tvMealNoonCalorie, @NonNull FontWeightTextView tvMealNoonFood,
      @NonNull TextView tvMealNoonFoodAdd) {
    this.rootView = rootView;
    this.containerDetailLayout = clContainerDetail;
    this.clShareMealMorn = clShareMealMorn;
    this.clShareMealNight = clShareMealNight;
    this.clShareMealNoon = clShareMealNoon;
    this.shareTopLayout = clShareTop;
    this.flMealMornTitle = flMealMornTitle;
    this.flMealNightTitle = flMealNightTitle;
    this.flMealNoonTitle = flMealNoonTitle;
    this.mornImageView = imageMornView;
    this.nightImageView = imageNightView;
    this.noonImageView = imageNoonView;
    this.mornMealImage = ivMealMorn;
    this.mornMealBgImage = ivMealMornBg;
    this.nightMealImage = ivMealNight;
    this.nightMealBgImage = ivMealNightBg;
    this.noonMealImage = ivMealNoon;
    this.noonMealBgImage = ivMealNoonBg;
    // llBottom is the root itself, so rootContainer and rootView point at the same LinearLayout.
    this.rootContainer = llBottom;
    this.rllMealMornFoodAdd = rllMealMornFoodAdd;
    this.rllMealNightFoodAdd = rllMealNightFoodAdd;
    this.rllMealNoonFoodAdd = rllMealNoonFoodAdd;
    this.shareCodeView = shareCodeView;
    this.slSetMealMorn = slSetMealMorn;
    this.slSetMealNight = slSetMealNight;
    this.slSetMealNoon = slSetMealNoon;
    this.eatingDayText = tvEatingDay;
    this.eatingDayBgText = tvEatingDayBg;
    this.eatingNameText = tvEatingName;
    this.mornCalorieText = tvMealMornCalorie;
    this.tvMealMornFood = tvMealMornFood;
    this.mornFoodAddText = tvMealMornFoodAdd;
    this.nightCalorieText = tvMealNightCalorie;
    this.tvMealNightFood = tvMealNightFood;
    this.nightFoodAddText = tvMealNightFoodAdd;
    this.noonCalorieText = tvMealNoonCalorie;
    this.tvMealNoonFood = tvMealNoonFood;
    this.noonFoodAddText = tvMealNoonFoodAdd;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attach, the returned root is detached; the caller must add it to a
   * hierarchy or use it on its own.
   */
  @NonNull
  public static LayoutShareEatingDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutShareEatingDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of parent, which is
    // what bind needs; a given parent still lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.layout_share_eating_day, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so addView receives a view whose layout params
      // were already set while inflating.
      parent.addView(root);
    }
    // Runs the same id checks as a direct bind call, so inflate fails in the same way if the
    // layout lacks a view.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere; it must be this layout's root, since it is cast to
   * LinearLayout and each id is searched for beneath it.
   */
  @NonNull
  public static LayoutShareEatingDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a lookup returns null and the block is left,
      // id still names that view for the error message.
      id = R.id.cl_container_detail;
      // The generic lookup casts to the local's type, so a view that has this id but another class
      // throws ClassCastException here rather than counting as missing.
      ConstraintLayout clContainerDetail = ViewBindings.findChildViewById(rootView, id);
      if (clContainerDetail == null) {
        // Skips every later lookup; checks run in this fixed order, so with both cl_share_top and
        // tv_eating_name absent the message names cl_share_top, the earlier one.
        break missingId;
      }

      id = R.id.cl_share_meal_morn;
      ConstraintLayout clShareMealMorn = ViewBindings.findChildViewById(rootView, id);
      if (clShareMealMorn == null) {
        break missingId;
      }

      id = R.id.cl_share_meal_night;
      ConstraintLayout clShareMealNight = ViewBindings.findChildViewById(rootView, id);
      if (clShareMealNight == null) {
        break missingId;
      }

      id = R.id.cl_share_meal_noon;
      ConstraintLayout clShareMealNoon = ViewBindings.findChildViewById(rootView, id);
      if (clShareMealNoon == null) {
        break missingId;
      }

      id = R.id.cl_share_top;
      ConstraintLayout clShareTop = ViewBindings.findChildViewById(rootView, id);
      if (clShareTop == null) {
        break missingId;
      }

      id = R.id.fl_meal_morn_title;
      FrameLayout flMealMornTitle = ViewBindings.findChildViewById(rootView, id);
      if (flMealMornTitle == null) {
        break missingId;
      }

      id = R.id.fl_meal_night_title;
      FrameLayout flMealNightTitle = ViewBindings.findChildViewById(rootView, id);
      if (flMealNightTitle == null) {
        break missingId;
      }

      id = R.id.fl_meal_noon_title;
      FrameLayout flMealNoonTitle = ViewBindings.findChildViewById(rootView, id);
      if (flMealNoonTitle == null) {
        break missingId;
      }

      id = R.id.image_morn_view;
      ImageSpliceView imageMornView = ViewBindings.findChildViewById(rootView, id);
      if (imageMornView == null) {
        break missingId;
      }

      id = R.id.image_night_view;
      ImageSpliceView imageNightView = ViewBindings.findChildViewById(rootView, id);
      if (imageNightView == null) {
        break missingId;
      }

      id = R.id.image_noon_view;
      ImageSpliceView imageNoonView = ViewBindings.findChildViewById(rootView, id);
      if (imageNoonView == null) {
        break missingId;
      }

      id = R.id.iv_meal_morn;
      ImageView ivMealMorn = ViewBindings.findChildViewById(rootView, id);
      if (ivMealMorn == null) {
        break missingId;
      }

      id = R.id.iv_meal_morn_bg;
      ImageView ivMealMornBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMealMornBg == null) {
        break missingId;
      }

      id = R.id.iv_meal_night;
      ImageView ivMealNight = ViewBindings.findChildViewById(rootView, id);
      if (ivMealNight == null) {
        break missingId;
      }

      id = R.id.iv_meal_night_bg;
      ImageView ivMealNightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMealNightBg == null) {
        break missingId;
      }

      id = R.id.iv_meal_noon;
      ImageView ivMealNoon = ViewBindings.findChildViewById(rootView, id);
      if (ivMealNoon == null) {
        break missingId;
      }

      id = R.id.iv_meal_noon_bg;
      ImageView ivMealNoonBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMealNoonBg == null) {
        break missingId;
      }

      // The root is taken as is, with no id lookup and no null check, and id keeps its last value;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llBottom = (LinearLayout) rootView;

      id = R.id.rll_meal_morn_food_add;
      RoundLinearLayout rllMealMornFoodAdd = ViewBindings.findChildViewById(rootView, id);
      if (rllMealMornFoodAdd == null) {
        break missingId;
      }

      id = R.id.rll_meal_night_food_add;
      RoundLinearLayout rllMealNightFoodAdd = ViewBindings.findChildViewById(rootView, id);
      if (rllMealNightFoodAdd == null) {
        break missingId;
      }

      id = R.id.rll_meal_noon_food_add;
      RoundLinearLayout rllMealNoonFoodAdd = ViewBindings.findChildViewById(rootView, id);
      if (rllMealNoonFoodAdd == null) {
        break missingId;
      }

      id = R.id.share_code_view;
      ShareEatingCodeView shareCodeView = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeView == null) {
        break missingId;
      }

      id = R.id.sl_set_meal_morn;
      MainShadowLayout slSetMealMorn = ViewBindings.findChildViewById(rootView, id);
      if (slSetMealMorn == null) {
        break missingId;
      }

      id = R.id.sl_set_meal_night;
      MainShadowLayout slSetMealNight = ViewBindings.findChildViewById(rootView, id);
      if (slSetMealNight == null) {
        break missingId;
      }

      id = R.id.sl_set_meal_noon;
      MainShadowLayout slSetMealNoon = ViewBindings.findChildViewById(rootView, id);
      if (slSetMealNoon == null) {
        break missingId;
      }

      id = R.id.tv_eating_day;
      TextView tvEatingDay = ViewBindings.findChildViewById(rootView, id);
      if (tvEatingDay == null) {
        break missingId;
      }

      id = R.id.tv_eating_day_bg;
      TextView tvEatingDayBg = ViewBindings.findChildViewById(rootView, id);
      if (tvEatingDayBg == null) {
        break missingId;
      }

      id = R.id.tv_eating_name;
      TextView tvEatingName = ViewBindings.findChildViewById(rootView, id);
      if (tvEatingName == null) {
        break missingId;
      }

      // The three calorie texts must be StrokeTextView and the food texts FontWeightTextView, so
      // changing the layout to a plain TextView at these ids makes the lookup cast fail.
      id = R.id.tv_meal_morn_calorie;
      StrokeTextView tvMealMornCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvMealMornCalorie == null) {
        break missingId;
      }

      id = R.id.tv_meal_morn_food;
      FontWeightTextView tvMealMornFood = ViewBindings.findChildViewById(rootView, id);
      if (tvMealMornFood == null) {
        break missingId;
      }

      id = R.id.tv_meal_morn_food_add;
      TextView tvMealMornFoodAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvMealMornFoodAdd == null) {
        break missingId;
      }

      id = R.id.tv_meal_night_calorie;
      StrokeTextView tvMealNightCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvMealNightCalorie == null) {
        break missingId;
      }

      id = R.id.tv_meal_night_food;
      FontWeightTextView tvMealNightFood = ViewBindings.findChildViewById(rootView, id);
      if (tvMealNightFood == null) {
        break missingId;
      }

      id = R.id.tv_meal_night_food_add;
      TextView tvMealNightFoodAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvMealNightFoodAdd == null) {
        break missingId;
      }

      id = R.id.tv_meal_noon_calorie;
      StrokeTextView tvMealNoonCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvMealNoonCalorie == null) {
        break missingId;
      }

      id = R.id.tv_meal_noon_food;
      FontWeightTextView tvMealNoonFood = ViewBindings.findChildViewById(rootView, id);
      if (tvMealNoonFood == null) {
        break missingId;
      }

      id = R.id.tv_meal_noon_food_add;
      TextView tvMealNoonFoodAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvMealNoonFoodAdd == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so all arguments are non-null as the fields
      // declare; the root cast here succeeds because the llBottom cast already did.
      return new LayoutShareEatingDayBinding((LinearLayout) rootView, clContainerDetail,
          clShareMealMorn, clShareMealNight, clShareMealNoon, clShareTop, flMealMornTitle,
          flMealNightTitle, flMealNoonTitle, imageMornView, imageNightView, imageNoonView,
          ivMealMorn, ivMealMornBg, ivMealNight, ivMealNightBg, ivMealNoon, ivMealNoonBg, llBottom,
          rllMealMornFoodAdd, rllMealNightFoodAdd, rllMealNoonFoodAdd, shareCodeView, slSetMealMorn,
          slSetMealNight, slSetMealNoon, tvEatingDay, tvEatingDayBg, tvEatingName, tvMealMornCalorie,
          tvMealMornFood, tvMealMornFoodAdd, tvMealNightCalorie, tvMealNightFood, tvMealNightFoodAdd,
          tvMealNoonCalorie, tvMealNoonFood, tvMealNoonFoodAdd);
    }
    // Turns the int id into its full resource name in package:type/entry form, so the message ends
    // in something like id/tv_eating_name and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
