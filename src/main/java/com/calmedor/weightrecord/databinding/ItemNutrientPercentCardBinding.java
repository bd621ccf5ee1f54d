/*
 * Wraps an inflated nutrient percent card in an object whose final fields hold its fifteen child
 * views, so callers reach them without repeated lookups. Either inflate overload inflates the
 * layout and passes the root to bind. bind resolves every child id in turn and calls the private
 * constructor only once all of them are found. A missing child aborts with an exception naming its
 * id, and the root must be a FrameLayout because bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.PercentRelativeLayout;

public final class ItemNutrientPercentCardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type is enforced by the cast in bind, so a root of another
   * class never reaches this field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivParentBg;

  @NonNull
  public final ConstraintLayout rclParent;

  @NonNull
  public final PercentRelativeLayout rlPercentPic;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCarbohydrate;

  @NonNull
  public final TextView tvCarbohydrateCalorie;

  @NonNull
  public final TextView tvCarbohydratePercent;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvFatCalorie;

  @NonNull
  public final TextView tvFatPercent;

  @NonNull
  public final TextView tvProtein;

  @NonNull
  public final TextView tvProteinCalorie;

  @NonNull
  public final TextView tvProteinPercent;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which keeps each
   * field non-null. Many parameters share the TextView type, so the argument order in bind must
   * match this list exactly or views are swapped with no compile error.
   */
  private ItemNutrientPercentCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivParentBg,
      @NonNull ConstraintLayout rclParent, @NonNull PercentRelativeLayout rlPercentPic,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvCarbohydrate, @NonNull TextView tvCarbohydrateCalorie,
      @NonNull TextView tvCarbohydratePercent, @NonNull TextView tvFat,
      @NonNull TextView tvFatCalorie, @NonNull TextView tvFatPercent, @NonNull TextView tvProtein,
      @NonNull TextView tvProteinCalorie, @NonNull TextView tvProteinPercent) {
    this.rootView = rootView;
    this.ivParentBg = ivParentBg;
    this.rclParent = rclParent;
    this.rlPercentPic = rlPercentPic;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCarbohydrate = tvCarbohydrate;
    this.tvCarbohydrateCalorie = tvCarbohydrateCalorie;
    this.tvCarbohydratePercent = tvCarbohydratePercent;
    this.tvFat = tvFat;
    this.tvFatCalorie = tvFatCalorie;
    this.tvFatPercent = tvFatPercent;
    this.tvProtein = tvProtein;
    this.tvProteinCalorie = tvProteinCalorie;
    this.tvProteinPercent = tvProteinPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build params
   * from, and the view stays detached until the caller adds it.
   */
  @NonNull
  public static ItemNutrientPercentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNutrientPercentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater build layout params suited to parent
    // without attaching. Attaching is done once, by addView, only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_nutrient_percent_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutrientPercentCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw with id still
    // holding the failed lookup. For example, if iv_parent_bg is found but rcl_parent is not, the
    // message names rcl_parent and no later ids are searched.
    missingId: {
      // Ids such as iv_parent_bg also appear in other card layouts, but the search is scoped
      // beneath rootView, so only this card's views match.
      id = R.id.iv_parent_bg;
      ImageView ivParentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivParentBg == null) {
        break missingId;
      }

      id = R.id.rcl_parent;
      ConstraintLayout rclParent = ViewBindings.findChildViewById(rootView, id);
      if (rclParent == null) {
        break missingId;
      }

      id = R.id.rl_percent_pic;
      PercentRelativeLayout rlPercentPic = ViewBindings.findChildViewById(rootView, id);
      if (rlPercentPic == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate;
      TextView tvCarbohydrate = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbohydrate == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate_calorie;
      TextView tvCarbohydrateCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbohydrateCalorie == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate_percent;
      TextView tvCarbohydratePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbohydratePercent == null) {
        break missingId;
      }

      id = R.id.tv_fat;
      TextView tvFat = ViewBindings.findChildViewById(rootView, id);
      if (tvFat == null) {
        break missingId;
      }

      id = R.id.tv_fat_calorie;
      TextView tvFatCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvFatCalorie == null) {
        break missingId;
      }

      id = R.id.tv_fat_percent;
      TextView tvFatPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvFatPercent == null) {
        break missingId;
      }

      id = R.id.tv_protein;
      TextView tvProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvProtein == null) {
        break missingId;
      }

      id = R.id.tv_protein_calorie;
      TextView tvProteinCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinCalorie == null) {
        break missingId;
      }

      id = R.id.tv_protein_percent;
      TextView tvProteinPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProteinPercent == null) {
        break missingId;
      }

      return new ItemNutrientPercentCardBinding((FrameLayout) rootView, ivParentBg, rclParent,
          rlPercentPic, tv1, tv2, tv3, tvCarbohydrate, tvCarbohydrateCalorie, tvCarbohydratePercent,
          tvFat, tvFatCalorie, tvFatPercent, tvProtein, tvProteinCalorie, tvProteinPercent);
    }
    // The label and this local can share the name missingId because Java keeps labels apart from
    // variables. getResourceName turns the numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
