/*
 * Gives typed access to the four child views of layout_common_vip_tip, whose root is a
 * LinearLayout. Callers either inflate the layout here or pass an existing root to bind, and both
 * routes end in bind. bind looks up rll_recipes_status, tv_recipes_status, tv_recipes_tip and
 * tv_recipes_title in that order, and throws on the first one it cannot find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class LayoutCommonVipTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the app's RoundLinearLayout type. The view under this ID must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout rllRecipesStatus;

  @NonNull
  public final TextView tvRecipesStatus;

  @NonNull
  public final TextView tvRecipesTip;

  @NonNull
  public final TextView tvRecipesTitle;

  private LayoutCommonVipTipBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout rllRecipesStatus, @NonNull TextView tvRecipesStatus,
      @NonNull TextView tvRecipesTip, @NonNull TextView tvRecipesTitle) {
    this.rootView = rootView;
    this.rllRecipesStatus = rllRecipesStatus;
    this.tvRecipesStatus = tvRecipesStatus;
    this.tvRecipesTip = tvRecipesTip;
    this.tvRecipesTitle = tvRecipesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonVipTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the result is detached and its root has no parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonVipTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_vip_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonVipTipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups short-circuit: once one returns null, later IDs are never searched and the
    // constructor is never reached.
    missingId: {
      id = R.id.rll_recipes_status;
      RoundLinearLayout rllRecipesStatus = ViewBindings.findChildViewById(rootView, id);
      if (rllRecipesStatus == null) {
        break missingId;
      }

      id = R.id.tv_recipes_status;
      TextView tvRecipesStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipesStatus == null) {
        break missingId;
      }

      id = R.id.tv_recipes_tip;
      TextView tvRecipesTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipesTip == null) {
        break missingId;
      }

      id = R.id.tv_recipes_title;
      TextView tvRecipesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipesTitle == null) {
        break missingId;
      }

      return new LayoutCommonVipTipBinding((LinearLayout) rootView, rllRecipesStatus,
          tvRecipesStatus, tvRecipesTip, tvRecipesTitle);
    }
    // The name is looked up only on failure, so a successful bind never pays for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
