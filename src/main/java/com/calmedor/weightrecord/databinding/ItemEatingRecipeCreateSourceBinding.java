/*
 * Binds the item_eating_recipe_create_source layout, whose root is a FrameLayout, to nine typed
 * child views. These include a nested RecyclerView, a custom FontWeightTextView and a plain View.
 * inflate creates the tree and calls bind. bind finds each child by id in order and either
 * constructs the binding or throws NullPointerException naming the first id it could not find. The
 * binding only holds references; any adapter, listener or text is set by its users.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class ItemEatingRecipeCreateSourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView sortImage;

  @NonNull
  public final LinearLayout sourceCalorieLayout;

  /**
   * Only the reference is held; no adapter or layout manager is set in this code.
   */
  @NonNull
  public final RecyclerView mealRecyclerView;

  /**
   * Typed as the custom FontWeightTextView, so a plain TextView under tv_source_calorie fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final FontWeightTextView sourceCalorieText;

  @NonNull
  public final TextView sourceDateText;

  @NonNull
  public final TextView sourceNoText;

  @NonNull
  public final TextView sourceWeekText;

  /**
   * Typed as plain View, so any view carrying view_click satisfies the lookup; its only check is
   * non-null.
   */
  @NonNull
  public final View clickView;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private ItemEatingRecipeCreateSourceBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkBox, @NonNull AppCompatImageView sortImage,
      @NonNull LinearLayout sourceCalorieLayout, @NonNull RecyclerView mealRecyclerView,
      @NonNull FontWeightTextView sourceCalorieText, @NonNull TextView sourceDateText,
      @NonNull TextView sourceNoText, @NonNull TextView sourceWeekText, @NonNull View clickView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.sortImage = sortImage;
    this.sourceCalorieLayout = sourceCalorieLayout;
    this.mealRecyclerView = mealRecyclerView;
    this.sourceCalorieText = sourceCalorieText;
    this.sourceDateText = sourceDateText;
    this.sourceNoText = sourceNoText;
    this.sourceWeekText = sourceWeekText;
    this.clickView = clickView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEatingRecipeCreateSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEatingRecipeCreateSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_eating_recipe_create_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEatingRecipeCreateSourceBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the child id whose lookup returned null, so the lines after the
    // block can report it.
    missingId: {
      // The lookup order fixes which id is reported when several are missing: check_box first,
      // view_click last.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      AppCompatImageView sortImage = ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.ll_source_calorie;
      LinearLayout sourceCalorieLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceCalorieLayout == null) {
        break missingId;
      }

      id = R.id.rv_meal;
      RecyclerView mealRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mealRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_source_calorie;
      FontWeightTextView sourceCalorieText = ViewBindings.findChildViewById(rootView, id);
      if (sourceCalorieText == null) {
        break missingId;
      }

      id = R.id.tv_source_date;
      TextView sourceDateText = ViewBindings.findChildViewById(rootView, id);
      if (sourceDateText == null) {
        break missingId;
      }

      id = R.id.tv_source_no;
      TextView sourceNoText = ViewBindings.findChildViewById(rootView, id);
      if (sourceNoText == null) {
        break missingId;
      }

      id = R.id.tv_source_week;
      TextView sourceWeekText = ViewBindings.findChildViewById(rootView, id);
      if (sourceWeekText == null) {
        break missingId;
      }

      id = R.id.view_click;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      // The root is cast after all child lookups, so a root that is not a FrameLayout throws
      // ClassCastException only when every child was found.
      return new ItemEatingRecipeCreateSourceBinding((FrameLayout) rootView, checkBox, sortImage,
          sourceCalorieLayout, mealRecyclerView, sourceCalorieText, sourceDateText, sourceNoText,
          sourceWeekText, clickView);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
