/*
 * Gives typed access to five child views of the activity_eating_recipe_create_sort layout, whose
 * root must be a ConstraintLayout. The inflate overloads build the layout and hand its root to
 * bind. bind resolves the ids in a fixed order and either constructs the binding or throws with
 * the name of the first id that is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityEatingRecipeCreateSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id bottom_view, so the field name and the layout id differ; a change
   * to the layout has to keep that id.
   */
  @NonNull
  public final AppButtonView tvBottomView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MainShadowLayout slBottom;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final FontWeightTextView tvFinish;

  private ActivityEatingRecipeCreateSortBinding(@NonNull ConstraintLayout root,
      @NonNull AppButtonView bottomView, @NonNull RecyclerView rvView,
      @NonNull MainShadowLayout slBottom, @NonNull TitleView titleView,
      @NonNull FontWeightTextView tvFinish) {
    this.rootView = root;
    this.tvBottomView = bottomView;
    this.rvView = rvView;
    this.slBottom = slBottom;
    this.titleView = titleView;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEatingRecipeCreateSortBinding bind(@NonNull View view) {
    int id;
    // Each lookup sets id first, so a break leaves it naming the view that was not found: if
    // rv_view is absent, the exception reports R.id.rv_view's resource name and sl_bottom,
    // title_view and tv_finish are never looked up.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(view, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(view, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      MainShadowLayout slBottom = ViewBindings.findChildViewById(view, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      FontWeightTextView tvFinish = ViewBindings.findChildViewById(view, id);
      if (tvFinish == null) {
        break missingId;
      }

      // Runs only after all five lookups returned non-null; the cast requires the layout root to
      // be a ConstraintLayout.
      return new ActivityEatingRecipeCreateSortBinding((ConstraintLayout) view, bottomView, rvView,
          slBottom, titleView, tvFinish);
    }
    // The numeric id becomes a readable resource name so the failure points at the layout entry.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityEatingRecipeCreateSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEatingRecipeCreateSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the returned view is the layout root rather than parent,
    // which the cast in bind depends on; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_eating_recipe_create_sort, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
