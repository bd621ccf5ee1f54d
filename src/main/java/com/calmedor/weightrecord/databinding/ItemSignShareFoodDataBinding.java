/*
 * Binds the item_sign_share_food_data layout so callers can reach its card, list, divider and
 * eight text views through typed fields. Either inflate overload inflates the layout and defers to
 * bind. bind looks up the ids in declaration order and stops at the first absent one with a
 * NullPointerException naming it. The root is cast to MainShadowLayout only after every lookup
 * succeeds, so that cast can fail only on a layout whose required children are all present.
 * Instances are immutable once built.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * Binding for item_sign_share_food_data. The root is a MainShadowLayout, and eleven descendants must
 * all exist for bind to succeed.
 */
public final class ItemSignShareFoodDataBinding implements ViewBinding {
  /**
   * The layout's root, exposed by getRoot; it is not itself looked up by id.
   */
  @NonNull
  private final MainShadowLayout rootLayout;

  /**
   * Typed as LinearLayout; the cast inferred in bind makes a bg_card view of another type throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout bgCard;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvFoodCalories;

  @NonNull
  public final TextView tvFoodCarbon;

  @NonNull
  public final TextView tvFoodCarbonRatio;

  @NonNull
  public final TextView tvFoodFat;

  @NonNull
  public final TextView tvFoodFatRatio;

  @NonNull
  public final TextView tvFoodProtein;

  @NonNull
  public final TextView tvFoodProteinRatio;

  @NonNull
  public final TextView tvFoodTitle;

  /**
   * Declared as plain View, so any view type carrying view_line passes the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; only bind calls it, once all eleven lookups have returned non-null.
   */
  private ItemSignShareFoodDataBinding(@NonNull MainShadowLayout rootLayout,
      @NonNull LinearLayout bgCard, @NonNull RecyclerView rvView,
      @NonNull TextView tvFoodCalories, @NonNull TextView tvFoodCarbon,
      @NonNull TextView tvFoodCarbonRatio, @NonNull TextView tvFoodFat,
      @NonNull TextView tvFoodFatRatio, @NonNull TextView tvFoodProtein,
      @NonNull TextView tvFoodProteinRatio, @NonNull TextView tvFoodTitle,
      @NonNull View viewLine) {
    this.rootLayout = rootLayout;
    this.bgCard = bgCard;
    this.rvView = rvView;
    this.tvFoodCalories = tvFoodCalories;
    this.tvFoodCarbon = tvFoodCarbon;
    this.tvFoodCarbonRatio = tvFoodCarbonRatio;
    this.tvFoodFat = tvFoodFat;
    this.tvFoodFatRatio = tvFoodFatRatio;
    this.tvFoodProtein = tvFoodProtein;
    this.tvFoodProteinRatio = tvFoodProteinRatio;
    this.tvFoodTitle = tvFoodTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root receives no layout params
   * from one and stays detached.
   */
  @NonNull
  public static ItemSignShareFoodDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignShareFoodDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind requires; a non-null
    // parent still provides the root's layout params.
    View root = inflater.inflate(R.layout.item_sign_share_food_data, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the view is added before bind
      // runs, so a failing bind leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignShareFoodDataBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below breaks out of this block on null, so with both tv_food_fat and view_line
    // missing, only tv_food_fat is reported.
    missingId: {
      id = R.id.bg_card;
      LinearLayout bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_food_calories;
      TextView tvFoodCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCalories == null) {
        break missingId;
      }

      id = R.id.tv_food_carbon;
      TextView tvFoodCarbon = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCarbon == null) {
        break missingId;
      }

      id = R.id.tv_food_carbon_ratio;
      TextView tvFoodCarbonRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodCarbonRatio == null) {
        break missingId;
      }

      id = R.id.tv_food_fat;
      TextView tvFoodFat = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodFat == null) {
        break missingId;
      }

      id = R.id.tv_food_fat_ratio;
      TextView tvFoodFatRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodFatRatio == null) {
        break missingId;
      }

      id = R.id.tv_food_protein;
      TextView tvFoodProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodProtein == null) {
        break missingId;
      }

      id = R.id.tv_food_protein_ratio;
      TextView tvFoodProteinRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodProteinRatio == null) {
        break missingId;
      }

      id = R.id.tv_food_title;
      TextView tvFoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type throws ClassCastException rather than the
      // missing-id error.
      return new ItemSignShareFoodDataBinding((MainShadowLayout) rootView, bgCard, rvView,
          tvFoodCalories, tvFoodCarbon, tvFoodCarbonRatio, tvFoodFat, tvFoodFatRatio, tvFoodProtein,
          tvFoodProteinRatio, tvFoodTitle, viewLine);
    }
    // The id holds the value from the failed lookup; getResourceName turns it into
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
