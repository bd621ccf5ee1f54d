package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollHorizontalRecyclerView;

public final class HomeRecipeListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconFooter;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final OverScrollHorizontalRecyclerView rvView;

  @NonNull
  public final TextView tvFooter;

  /**
   * Parameter order must match the call in bind; the two LinearLayout arguments, llFooter and
   * llTitle, can be swapped without a compile error.
   */
  private HomeRecipeListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconFooter, @NonNull LinearLayout llFooter,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlContent,
      @NonNull OverScrollHorizontalRecyclerView rvView, @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.iconFooter = iconFooter;
    this.llFooter = llFooter;
    this.llTitle = llTitle;
    this.rlContent = rlContent;
    this.rvView = rvView;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRecipeListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecipeListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_recipe_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecipeListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in alphabetical order of id; with both ll_footer and tv_footer absent, the
    // message names ll_footer because it is tried first.
    missingId: {
      id = R.id.icon_footer;
      ImageView iconFooter = ViewBindings.findChildViewById(rootView, id);
      if (iconFooter == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_view;
      // The generic lookup result is cast to the custom recycler type, so a view with this id of
      // another type fails with ClassCastException.
      OverScrollHorizontalRecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      // The root is cast last, only after every child lookup has succeeded.
      return new HomeRecipeListLayoutBinding((RelativeLayout) rootView, iconFooter, llFooter,
          llTitle, rlContent, rvView, tvFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
