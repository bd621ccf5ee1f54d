/*
 * Binds the dialog_recipe_food_add layout, rooted at a RoundConstraintLayout, to typed references:
 * a MainShadowLayout, an ImageView, a RecyclerView, a RoundLinearLayout and two TextViews. inflate
 * produces the tree and passes its root to bind. bind resolves the child ids in alphabetical order
 * and only then calls the private constructor, so a binding is either complete or never created.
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
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class DialogRecipeFoodAddBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final MainShadowLayout flBottom;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as a plain RecyclerView, unlike the MaxHeightRecyclerView bound to the same rv_view id
   * in the edition-change binding.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final RoundLinearLayout rllSure;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters put rvView before rllSure, the reverse of the lookup order in bind. The call at
   * the end of bind follows this signature, so reordering either side means changing both.
   */
  private DialogRecipeFoodAddBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull MainShadowLayout flBottom, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvView, @NonNull RoundLinearLayout rllSure, @NonNull TextView tvNo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.ivClose = ivClose;
    this.rvView = rvView;
    this.rllSure = rllSure;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecipeFoodAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecipeFoodAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attachment happens below, so bind gets the
    // inflated RoundConstraintLayout, not the parent.
    View root = inflater.inflate(R.layout.dialog_recipe_food_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecipeFoodAddBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when one returns null, the error path below names that id.
    int id;
    missingId: {
      id = R.id.fl_bottom;
      MainShadowLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rll_sure;
      RoundLinearLayout rllSure = ViewBindings.findChildViewById(rootView, id);
      if (rllSure == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a
      // RoundConstraintLayout.
      return new DialogRecipeFoodAddBinding((RoundConstraintLayout) rootView, flBottom, ivClose,
          rvView, rllSure, tvNo, tvTitle);
    }
    // Reached only through a break, so id is the first child id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
