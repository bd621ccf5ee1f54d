/*
 * Binds the item_sign_percent_card layout: four DietCircleView children, a background image, a
 * ConstraintLayout and eight text views under a FrameLayout root. The inflate methods build the
 * view tree and send the root to bind, which looks up all fourteen children by id in a fixed order
 * and throws at the first one absent. The private constructor runs only when every lookup
 * succeeds, so each public field of a binding is non-null.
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
import com.calmedor.weightrecord.ui.view.DietCircleView;

/**
 * Final with only final fields, so a binding's references cannot be swapped after bind returns;
 * the views themselves stay mutable.
 */
public final class ItemSignPercentCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DietCircleView dvAdd;

  @NonNull
  public final DietCircleView dvBreakfast;

  @NonNull
  public final DietCircleView dvDinner;

  @NonNull
  public final DietCircleView dvLunch;

  @NonNull
  public final ImageView ivParentBg;

  @NonNull
  public final ConstraintLayout rclParent;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView tvAddFood;

  @NonNull
  public final TextView tvBreakfast;

  @NonNull
  public final TextView tvBreakfastIcon;

  @NonNull
  public final TextView tvDinner;

  @NonNull
  public final TextView tvLunch;

  /**
   * Takes the root and fourteen children in the same order bind finds them; it only stores
   * references, and being private it receives only values bind has null-checked.
   */
  private ItemSignPercentCardBinding(@NonNull FrameLayout rootView, @NonNull DietCircleView dvAdd,
      @NonNull DietCircleView dvBreakfast, @NonNull DietCircleView dvDinner,
      @NonNull DietCircleView dvLunch, @NonNull ImageView ivParentBg,
      @NonNull ConstraintLayout rclParent, @NonNull TextView textView43,
      @NonNull TextView textView50, @NonNull TextView textView51, @NonNull TextView tvAddFood,
      @NonNull TextView tvBreakfast, @NonNull TextView tvBreakfastIcon, @NonNull TextView tvDinner,
      @NonNull TextView tvLunch) {
    this.rootView = rootView;
    this.dvAdd = dvAdd;
    this.dvBreakfast = dvBreakfast;
    this.dvDinner = dvDinner;
    this.dvLunch = dvLunch;
    this.ivParentBg = ivParentBg;
    this.rclParent = rclParent;
    this.textView43 = textView43;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.tvAddFood = tvAddFood;
    this.tvBreakfast = tvBreakfast;
    this.tvBreakfastIcon = tvBreakfastIcon;
    this.tvDinner = tvDinner;
    this.tvLunch = tvLunch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignPercentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignPercentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call, so the returned view is the layout's root, which
    // the FrameLayout cast in bind expects.
    View root = inflater.inflate(R.layout.item_sign_percent_card, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignPercentCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is overwritten before every lookup; when a check breaks out, it is left holding exactly
      // the id that was not found.
      id = R.id.dv_add;
      DietCircleView dvAdd = ViewBindings.findChildViewById(rootView, id);
      if (dvAdd == null) {
        break missingId;
      }

      id = R.id.dv_breakfast;
      DietCircleView dvBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (dvBreakfast == null) {
        break missingId;
      }

      id = R.id.dv_dinner;
      DietCircleView dvDinner = ViewBindings.findChildViewById(rootView, id);
      if (dvDinner == null) {
        break missingId;
      }

      id = R.id.dv_lunch;
      DietCircleView dvLunch = ViewBindings.findChildViewById(rootView, id);
      if (dvLunch == null) {
        break missingId;
      }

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

      // If textView43 were removed from the layout, the six lookups before it would succeed, this
      // one would break, and the seven after it would never run.
      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.tv_add_food;
      TextView tvAddFood = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFood == null) {
        break missingId;
      }

      id = R.id.tv_breakfast;
      TextView tvBreakfast = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfast == null) {
        break missingId;
      }

      id = R.id.tv_breakfast_icon;
      TextView tvBreakfastIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakfastIcon == null) {
        break missingId;
      }

      id = R.id.tv_dinner;
      TextView tvDinner = ViewBindings.findChildViewById(rootView, id);
      if (tvDinner == null) {
        break missingId;
      }

      id = R.id.tv_lunch;
      TextView tvLunch = ViewBindings.findChildViewById(rootView, id);
      if (tvLunch == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass; a root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new ItemSignPercentCardBinding((FrameLayout) rootView, dvAdd, dvBreakfast, dvDinner,
          dvLunch, ivParentBg, rclParent, textView43, textView50, textView51, tvAddFood,
          tvBreakfast, tvBreakfastIcon, tvDinner, tvLunch);
    }
    // getResourceName gives the package:type/entry form, so in the example above the message would
    // end in id/textView43.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
