/*
 * Binds the dialog_fragment_recipe_food_replace layout, a RoundConstraintLayout holding a dismiss
 * icon, a food image, a list and three text views, to typed fields. Both inflate methods end in
 * bind, which checks six ids in order. It either returns a fully populated binding or throws
 * naming the first id it could not find. No state is shared between instances.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;

public final class DialogFragmentRecipeFoodReplaceBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView dismissIcon;

  @NonNull
  public final ImageView ivFoodTop;

  /**
   * Named recipeList but filled from the rv_view id. foodDescText and foodNameText likewise come
   * from tv_food_desc and tv_food_name, and dismissIcon comes from iv_dismiss.
   */
  @NonNull
  public final RecyclerView recipeList;

  @NonNull
  public final TextView foodDescText;

  @NonNull
  public final TextView foodNameText;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order matches bind's lookup order, and the parameters keep the id-based names
   * while the fields use the renamed ones.
   */
  private DialogFragmentRecipeFoodReplaceBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivDismiss, @NonNull ImageView ivFoodTop, @NonNull RecyclerView rvView,
      @NonNull TextView tvFoodDesc, @NonNull TextView tvFoodName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dismissIcon = ivDismiss;
    this.ivFoodTop = ivFoodTop;
    this.recipeList = rvView;
    this.foodDescText = tvFoodDesc;
    this.foodNameText = tvFoodName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRecipeFoodReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRecipeFoodReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only informs layout params; the attach step below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_recipe_food_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRecipeFoodReplaceBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a missing view can be reported by name.
    int id;
    // Any null lookup jumps straight to the throw, leaving id on the failing view. For example, a
    // layout without tv_food_name reports that id, and tv_title is never checked.
    missingId: {
      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_food_top;
      ImageView ivFoodTop = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodTop == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_food_desc;
      TextView tvFoodDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodDesc == null) {
        break missingId;
      }

      id = R.id.tv_food_name;
      TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to RoundConstraintLayout fails with ClassCastException if the layout's root is
      // some other view type.
      return new DialogFragmentRecipeFoodReplaceBinding((RoundConstraintLayout) rootView, ivDismiss,
          ivFoodTop, rvView, tvFoodDesc, tvFoodName, tvTitle);
    }
    // Resolves the id into a resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
