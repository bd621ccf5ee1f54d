/*
 * Binds the item_recipes_recommend layout, whose root is a FrameLayout, to six typed child views.
 * inflate builds the tree from the layout resource and hands it to bind, and bind can also wrap a
 * tree that already exists. bind looks up rll_food_detail, rll_not, rv_view, tv_calorie_title,
 * tv_recipes_name and tv_total_calorie in that order and throws, naming the first one absent, so
 * every field of a returned instance is set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemRecipesRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Both rll fields are typed as the app's RoundLinearLayout, so the views behind these ids must
   * be of that class for bind to succeed.
   */
  @NonNull
  public final RoundLinearLayout rllFoodDetail;

  @NonNull
  public final RoundLinearLayout rllNot;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvCalorieTitle;

  @NonNull
  public final TextView tvRecipesName;

  @NonNull
  public final TextView tvTotalCalorie;

  private ItemRecipesRecommendBinding(@NonNull FrameLayout root,
      @NonNull RoundLinearLayout rllFoodDetail, @NonNull RoundLinearLayout rllNot,
      @NonNull RecyclerView rvView, @NonNull TextView tvCalorieTitle,
      @NonNull TextView tvRecipesName, @NonNull TextView tvTotalCalorie) {
    this.root = root;
    this.rllFoodDetail = rllFoodDetail;
    this.rllNot = rllNot;
    this.rvView = rvView;
    this.tvCalorieTitle = tvCalorieTitle;
    this.tvRecipesName = tvRecipesName;
    this.tvTotalCalorie = tvTotalCalorie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecipesRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipesRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so LayoutParams match its type; with false, the inflater returns the
    // item root rather than parent, and the attach happens separately below.
    View root = inflater.inflate(R.layout.item_recipes_recommend, parent, false);
    // A caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened when bind runs, so a missing child throws with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemRecipesRecommendBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // For example, if rll_food_detail and rll_not are present but rv_view is absent, id equals
    // R.id.rv_view at the break, so the message names rv_view and the three text views are never
    // looked up.
    missingId: {
      id = R.id.rll_food_detail;
      RoundLinearLayout rllFoodDetail = ViewBindings.findChildViewById(rootView, id);
      if (rllFoodDetail == null) {
        break missingId;
      }

      id = R.id.rll_not;
      RoundLinearLayout rllNot = ViewBindings.findChildViewById(rootView, id);
      if (rllNot == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_calorie_title;
      TextView tvCalorieTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieTitle == null) {
        break missingId;
      }

      id = R.id.tv_recipes_name;
      TextView tvRecipesName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipesName == null) {
        break missingId;
      }

      id = R.id.tv_total_calorie;
      TextView tvTotalCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCalorie == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs last, so a root of the wrong class only fails after all
      // six children were found.
      return new ItemRecipesRecommendBinding((FrameLayout) rootView, rllFoodDetail, rllNot, rvView,
          tvCalorieTitle, tvRecipesName, tvTotalCalorie);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which the message
    // then ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
