/*
 * Binds the item_food_book_header layout, giving typed access to a rounded header container, a
 * collapse icon, and the estimate, calorie and unit texts. It also exposes one row each for
 * carbohydrate, fat and protein, each made of a layout, a ColorProgressBar and a text. inflate
 * builds the view tree, and bind resolves all fourteen children in a fixed order before
 * constructing the binding. The fields are final, so a binding stays tied to the views it was
 * built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ColorProgressBar;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;

public final class ItemFoodBookHeaderBinding implements ViewBinding {
  /**
   * No public field duplicates the root; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Bars, row layouts and texts are held separately for carbohydrate, fat and protein, so each
   * nutrient row is reached through three fields.
   */
  @NonNull
  public final ColorProgressBar carbohydrateBar;

  @NonNull
  public final ColorProgressBar fatBar;

  @NonNull
  public final ColorProgressBar proteinBar;

  @NonNull
  public final ImageView collapsedIcon;

  @NonNull
  public final LinearLayout carbohydrateLayout;

  @NonNull
  public final LinearLayout fatLayout;

  @NonNull
  public final LinearLayout proteinLayout;

  @NonNull
  public final RoundConstraintLayout headerLayout;

  @NonNull
  public final TextView carbohydrateText;

  @NonNull
  public final TextView estimateText;

  @NonNull
  public final TextView fatText;

  @NonNull
  public final TextView getCalorieText;

  @NonNull
  public final TextView proteinText;

  @NonNull
  public final TextView unitText;

  /**
   * The fifteen parameters follow the field order, and bind passes them by position. Reordering
   * either side would silently swap same-typed views, such as the six TextViews.
   */
  private ItemFoodBookHeaderBinding(@NonNull LinearLayout root,
      @NonNull ColorProgressBar carbohydrateBar, @NonNull ColorProgressBar fatBar,
      @NonNull ColorProgressBar proteinBar, @NonNull ImageView collapsedIcon,
      @NonNull LinearLayout carbohydrateLayout, @NonNull LinearLayout fatLayout,
      @NonNull LinearLayout proteinLayout, @NonNull RoundConstraintLayout headerLayout,
      @NonNull TextView carbohydrateText, @NonNull TextView estimateText,
      @NonNull TextView fatText, @NonNull TextView getCalorieText, @NonNull TextView proteinText,
      @NonNull TextView unitText) {
    this.root = root;
    this.carbohydrateBar = carbohydrateBar;
    this.fatBar = fatBar;
    this.proteinBar = proteinBar;
    this.collapsedIcon = collapsedIcon;
    this.carbohydrateLayout = carbohydrateLayout;
    this.fatLayout = fatLayout;
    this.proteinLayout = proteinLayout;
    this.headerLayout = headerLayout;
    this.carbohydrateText = carbohydrateText;
    this.estimateText = estimateText;
    this.fatText = fatText;
    this.getCalorieText = getCalorieText;
    this.proteinText = proteinText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFoodBookHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used for layout params, and addView attaches it
    // afterwards. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_food_book_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodBookHeaderBinding bind(@NonNull View rootView) {
    int id;
    // No lookup covers the root itself; it is only cast when the binding is built, so the searches
    // start with the first progress bar.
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

      id = R.id.iv_collapsed;
      ImageView collapsedIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapsedIcon == null) {
        break missingId;
      }

      id = R.id.ll_carbohydrate;
      LinearLayout carbohydrateLayout = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrateLayout == null) {
        break missingId;
      }

      id = R.id.ll_fat;
      LinearLayout fatLayout = ViewBindings.findChildViewById(rootView, id);
      if (fatLayout == null) {
        break missingId;
      }

      id = R.id.ll_protein;
      LinearLayout proteinLayout = ViewBindings.findChildViewById(rootView, id);
      if (proteinLayout == null) {
        break missingId;
      }

      id = R.id.rcl_header;
      RoundConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tv_carbohydrate;
      TextView carbohydrateText = ViewBindings.findChildViewById(rootView, id);
      if (carbohydrateText == null) {
        break missingId;
      }

      id = R.id.tv_estimate;
      TextView estimateText = ViewBindings.findChildViewById(rootView, id);
      if (estimateText == null) {
        break missingId;
      }

      id = R.id.tv_fat;
      TextView fatText = ViewBindings.findChildViewById(rootView, id);
      if (fatText == null) {
        break missingId;
      }

      id = R.id.tv_get_calorie;
      TextView getCalorieText = ViewBindings.findChildViewById(rootView, id);
      if (getCalorieText == null) {
        break missingId;
      }

      id = R.id.tv_protein;
      TextView proteinText = ViewBindings.findChildViewById(rootView, id);
      if (proteinText == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all fourteen lookups succeed. A root of the
      // wrong type therefore throws ClassCastException rather than the missing-id error.
      return new ItemFoodBookHeaderBinding((LinearLayout) rootView, carbohydrateBar, fatBar,
          proteinBar, collapsedIcon, carbohydrateLayout, fatLayout, proteinLayout, headerLayout,
          carbohydrateText, estimateText, fatText, getCalorieText, proteinText, unitText);
    }
    // For example, if tv_get_calorie is absent, the eleven earlier lookups have succeeded, id
    // equals R.id.tv_get_calorie, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
