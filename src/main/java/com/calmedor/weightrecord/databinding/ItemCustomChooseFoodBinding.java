/*
 * Binds the item_custom_choose_food layout to typed view references, so callers read its images,
 * picture container, food name, source text, and the calorie, protein, fat, carbohydrate and unit
 * text pairs as fields instead of looking them up. Both inflate overloads end in bind. bind finds
 * every required child under the ConstraintLayout root and hands them to the private constructor,
 * so a binding object exists only when all seventeen children were found. The fields are final and
 * set once, which keeps one binding tied to one inflated view tree.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

public final class ItemCustomChooseFoodBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, so the ViewBinding
   * contract hands out the exact view that bind checked.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final ImageView ivFoodImage;

  /**
   * Typed as the app's RoundRelativeLayout, so bind's lookup result is assigned to that class; a
   * view of another type under rl_pic fails with ClassCastException at that assignment.
   */
  @NonNull
  public final RoundRelativeLayout rlPic;

  @NonNull
  public final TextView text;

  @NonNull
  public final RoundLinearLayout textLl;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCalorieIcon;

  @NonNull
  public final TextView tvCarbohydrate;

  @NonNull
  public final TextView tvCarbohydrateIcon;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvFatIcon;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvFromDes;

  @NonNull
  public final TextView tvProtein;

  @NonNull
  public final TextView tvProteinIcon;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitIcon;

  /**
   * Private so that instances come only from bind, which passes non-null views found in the same
   * tree as rootView.
   */
  private ItemCustomChooseFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCamera, @NonNull ImageView ivFoodImage,
      @NonNull RoundRelativeLayout rlPic, @NonNull TextView text,
      @NonNull RoundLinearLayout textLl, @NonNull TextView tvCalorie,
      @NonNull TextView tvCalorieIcon, @NonNull TextView tvCarbohydrate,
      @NonNull TextView tvCarbohydrateIcon, @NonNull TextView tvFat, @NonNull TextView tvFatIcon,
      @NonNull TextView tvFoodName, @NonNull TextView tvFromDes, @NonNull TextView tvProtein,
      @NonNull TextView tvProteinIcon, @NonNull TextView tvUnit, @NonNull TextView tvUnitIcon) {
    this.rootView = rootView;
    this.imageCamera = imageCamera;
    this.ivFoodImage = ivFoodImage;
    this.rlPic = rlPic;
    this.text = text;
    this.textLl = textLl;
    this.tvCalorie = tvCalorie;
    this.tvCalorieIcon = tvCalorieIcon;
    this.tvCarbohydrate = tvCarbohydrate;
    this.tvCarbohydrateIcon = tvCarbohydrateIcon;
    this.tvFat = tvFat;
    this.tvFatIcon = tvFatIcon;
    this.tvFoodName = tvFoodName;
    this.tvFromDes = tvFromDes;
    this.tvProtein = tvProtein;
    this.tvProteinIcon = tvProteinIcon;
    this.tvUnit = tvUnit;
    this.tvUnitIcon = tvUnitIcon;
  }

  /**
   * Returns the ConstraintLayout itself rather than a plain View, so callers can use it as a
   * ViewGroup without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied until the caller adds
   * it to a container.
   */
  @NonNull
  public static ItemCustomChooseFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater only so the root's layout params are resolved against it,
   * always with attach false. Attaching afterwards with addView means bind still receives the
   * layout root rather than the parent. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ItemCustomChooseFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_choose_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first one missing, so when several are
   * absent the error names the earliest in this order, for example image_camera before
   * tv_unit_icon. The final cast needs rootView to be a ConstraintLayout; any other root throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ItemCustomChooseFoodBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.image_camera;
      ImageView imageCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.iv_food_image;
      ImageView ivFoodImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodImage == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RoundRelativeLayout rlPic = ViewBindings.findChildViewById(rootView, id);
      if (rlPic == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_ll;
      RoundLinearLayout textLl = ViewBindings.findChildViewById(rootView, id);
      if (textLl == null) {
        break missingId;
      }

      id = R.id.tv_calorie;
      TextView tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tv_calorie_icon;
      TextView tvCalorieIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieIcon == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate;
      TextView tvCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbohydrate == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate_icon;
      TextView tvCarbohydrateIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbohydrateIcon == null) {
        break missingId;
      }

      id = R.id.tv_fat;
      TextView tvFat = ViewBindings.findChildViewById(rootView, id);
      if (tvFat == null) {
        break missingId;
      }

      id = R.id.tv_fat_icon;
      TextView tvFatIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvFatIcon == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_from_des;
      TextView tvFromDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDes == null) {
        break missingId;
      }

      id = R.id.tv_protein;
      TextView tvProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvProtein == null) {
        break missingId;
      }

      id = R.id.tv_protein_icon;
      TextView tvProteinIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinIcon == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_icon;
      TextView tvUnitIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitIcon == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null, which is what lets every field
      // be declared NonNull.
      return new ItemCustomChooseFoodBinding((ConstraintLayout) rootView, imageCamera, ivFoodImage,
          rlPic, text, textLl, tvCalorie, tvCalorieIcon, tvCarbohydrate, tvCarbohydrateIcon, tvFat,
          tvFatIcon, tvFoodName, tvFromDes, tvProtein, tvProteinIcon, tvUnit, tvUnitIcon);
    }
    // Runs only after a break. id still holds the constant whose lookup failed, and
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
