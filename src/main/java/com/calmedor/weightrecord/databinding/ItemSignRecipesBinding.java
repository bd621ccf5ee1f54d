/*
 * Binds the item_sign_recipes layout, exposing two text views under a ConstraintLayout root.
 * Inflating passes the new root to bind, which finds both children by id and either constructs the
 * binding or throws naming the first absent one.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class ItemSignRecipesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDietName;

  @NonNull
  public final TextView tvDietNum;

  /**
   * Private, so only bind, after its null checks, supplies these references.
   */
  private ItemSignRecipesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDietName,
      @NonNull TextView tvDietNum) {
    this.rootView = rootView;
    this.tvDietName = tvDietName;
    this.tvDietNum = tvDietNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs for its cast;
    // attaching, if asked, follows via addView.
    View root = inflater.inflate(R.layout.item_sign_recipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignRecipesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // If tv_diet_name is present but tv_diet_num is not, id ends at tv_diet_num and the message
      // names it.
      id = R.id.tv_diet_name;
      TextView tvDietName = ViewBindings.findChildViewById(rootView, id);
      if (tvDietName == null) {
        break missingId;
      }

      id = R.id.tv_diet_num;
      TextView tvDietNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDietNum == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException here.
      return new ItemSignRecipesBinding((ConstraintLayout) rootView, tvDietName, tvDietNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
