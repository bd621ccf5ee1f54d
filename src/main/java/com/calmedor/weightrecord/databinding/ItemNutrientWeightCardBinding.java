/*
 * Binds the nutrient weight card layout to an object holding its eleven child views: three
 * ColorProgressBar views, an image, a ConstraintLayout and six text views. inflate produces the
 * root and defers to bind. bind looks up each id in a fixed order, stops at the first one missing,
 * and otherwise builds the binding through the private constructor. The root must be a
 * FrameLayout, since bind casts it before returning.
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
import com.calmedor.weightrecord.ui.view.ColorProgressBar;

public final class ItemNutrientWeightCardBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. Its class is checked by the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with id cpb_carbohydrate. fatBar and proteinBar likewise come from
   * cpb_fat and cpb_protein, so the field names differ from their ids.
   */
  @NonNull
  public final ColorProgressBar carbohydrateBar;

  @NonNull
  public final ColorProgressBar fatBar;

  @NonNull
  public final ColorProgressBar proteinBar;

  @NonNull
  public final ImageView ivParentBg;

  @NonNull
  public final ConstraintLayout rclParent;

  @NonNull
  public final TextView tvCarbohydrate;

  @NonNull
  public final TextView tvCarbohydrateIcon;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvFatIcon;

  @NonNull
  public final TextView tvProtein;

  @NonNull
  public final TextView tvProteinIcon;

  /**
   * Reachable only from bind, once every view has been found. The argument list in bind has to
   * follow this parameter order, because several positions share a type and a swap would still
   * compile.
   */
  private ItemNutrientWeightCardBinding(@NonNull FrameLayout rootView,
      @NonNull ColorProgressBar carbohydrateBar, @NonNull ColorProgressBar fatBar,
      @NonNull ColorProgressBar proteinBar, @NonNull ImageView ivParentBg,
      @NonNull ConstraintLayout rclParent, @NonNull TextView tvCarbohydrate,
      @NonNull TextView tvCarbohydrateIcon, @NonNull TextView tvFat, @NonNull TextView tvFatIcon,
      @NonNull TextView tvProtein, @NonNull TextView tvProteinIcon) {
    this.rootView = rootView;
    this.carbohydrateBar = carbohydrateBar;
    this.fatBar = fatBar;
    this.proteinBar = proteinBar;
    this.ivParentBg = ivParentBg;
    this.rclParent = rclParent;
    this.tvCarbohydrate = tvCarbohydrate;
    this.tvCarbohydrateIcon = tvCarbohydrateIcon;
    this.tvFat = tvFat;
    this.tvFatIcon = tvFatIcon;
    this.tvProtein = tvProtein;
    this.tvProteinIcon = tvProteinIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNutrientWeightCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached, and no parent exists to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNutrientWeightCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. addView then attaches the root when
    // requested, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_nutrient_weight_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutrientWeightCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The first null lookup breaks out of this block to the throw, with id still set to that
    // lookup. For example, if cpb_fat is absent, the error names cpb_fat and cpb_protein is never
    // searched.
    missingId: {
      id = R.id.cpb_carbohydrate;
      ColorProgressBar carbohydrateBar = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrateBar == null) {
        break missingId;
      }

      id = R.id.cpb_fat;
      ColorProgressBar fatBar = ViewBindings.findChildViewById(rootView, id);
      if (fatBar == null) {
        break missingId;
      }

      id = R.id.cpb_protein;
      ColorProgressBar proteinBar = ViewBindings.findChildViewById(rootView, id);
      if (proteinBar == null) {
        break missingId;
      }

      // The same id exists in the percent card layout, but the lookup only searches beneath this
      // rootView, so the two never mix.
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

      return new ItemNutrientWeightCardBinding((FrameLayout) rootView, carbohydrateBar, fatBar,
          proteinBar, ivParentBg, rclParent, tvCarbohydrate, tvCarbohydrateIcon, tvFat, tvFatIcon,
          tvProtein, tvProteinIcon);
    }
    // The id is turned into its resource name so the NullPointerException names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
