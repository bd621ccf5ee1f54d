/*
 * Binds the views of the item_eating_recipe_create_sort layout to typed public fields, so callers
 * reach them without their own id lookups. Either inflate overload loads the layout and passes the
 * new root to bind. bind finds seven children by id and only then runs the private constructor. A
 * missing child ends the lookup with a NullPointerException naming its id, and getRoot hands back
 * the FrameLayout root.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemEatingRecipeCreateSortBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to FrameLayout only after all seven lookups pass,
   * so a root of another type throws ClassCastException at that point.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is assigned once in the constructor and is non-null, since bind constructs
   * only after each lookup has succeeded.
   */
  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final LinearLayout llSourceCalorie;

  @NonNull
  public final RoundLinearLayout rllRecipeDay;

  @NonNull
  public final RecyclerView rvMeal;

  @NonNull
  public final FontWeightTextView tvSourceCalorie;

  @NonNull
  public final FontWeightTextView tvSourceDate;

  @NonNull
  public final TextView tvSourceNo;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private ItemEatingRecipeCreateSortBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivSort, @NonNull LinearLayout llSourceCalorie,
      @NonNull RoundLinearLayout rllRecipeDay, @NonNull RecyclerView rvMeal,
      @NonNull FontWeightTextView tvSourceCalorie, @NonNull FontWeightTextView tvSourceDate,
      @NonNull TextView tvSourceNo) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.llSourceCalorie = llSourceCalorie;
    this.rllRecipeDay = rllRecipeDay;
    this.rvMeal = rvMeal;
    this.tvSourceCalorie = tvSourceCalorie;
    this.tvSourceDate = tvSourceDate;
    this.tvSourceNo = tvSourceNo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEatingRecipeCreateSortBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingRecipeCreateSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params while the returned view stays
    // the item root that bind needs. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_eating_recipe_create_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingRecipeCreateSortBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its resource name.
    int id;
    // A break from this labeled block skips the return and leaves id holding the lookup that
    // failed. For example, if rv_meal is absent, iv_sort, ll_source_calorie and rll_recipe_day are
    // found and id equals R.id.rv_meal at the throw.
    missingId: {
      id = R.id.iv_sort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_source_calorie;
      LinearLayout llSourceCalorie = ViewBindings.findChildViewById(rootView, id);
      if (llSourceCalorie == null) {
        break missingId;
      }

      id = R.id.rll_recipe_day;
      RoundLinearLayout rllRecipeDay = ViewBindings.findChildViewById(rootView, id);
      if (rllRecipeDay == null) {
        break missingId;
      }

      id = R.id.rv_meal;
      RecyclerView rvMeal = ViewBindings.findChildViewById(rootView, id);
      if (rvMeal == null) {
        break missingId;
      }

      id = R.id.tv_source_calorie;
      FontWeightTextView tvSourceCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceCalorie == null) {
        break missingId;
      }

      id = R.id.tv_source_date;
      FontWeightTextView tvSourceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceDate == null) {
        break missingId;
      }

      id = R.id.tv_source_no;
      TextView tvSourceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceNo == null) {
        break missingId;
      }

      return new ItemEatingRecipeCreateSortBinding((FrameLayout) rootView, ivSort, llSourceCalorie,
          rllRecipeDay, rvMeal, tvSourceCalorie, tvSourceDate, tvSourceNo);
    }
    // getResourceName gives the full package:id/entry form, ending in id/rv_meal in that example,
    // so the message names the child instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
