/*
 * Binds the activity_eating_recipe_create_source layout, which has a RelativeLayout root, to typed
 * fields for a SlidingTabLayout, a ViewPager and four other child views. inflate creates the view
 * tree and passes its root to bind. bind finds the six ids in a fixed order and either returns a
 * binding or throws, naming the first missing id. The class only stores references and does not
 * connect the tab layout to the pager.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityEatingRecipeCreateSourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final MainShadowLayout slBottom;

  @NonNull
  public final SlidingTabLayout tabView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final FontWeightTextView tvFinish;

  @NonNull
  public final ViewPager vpView;

  /**
   * Private so that a binding exists only after bind has confirmed each of the six views is
   * present.
   */
  private ActivityEatingRecipeCreateSourceBinding(@NonNull RelativeLayout root,
      @NonNull AppButtonView bottomView, @NonNull MainShadowLayout slBottom,
      @NonNull SlidingTabLayout tabView, @NonNull TitleView titleView,
      @NonNull FontWeightTextView tvFinish, @NonNull ViewPager vpView) {
    this.rootView = root;
    this.bottomView = bottomView;
    this.slBottom = slBottom;
    this.tabView = tabView;
    this.titleView = titleView;
    this.tvFinish = tvFinish;
    this.vpView = vpView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEatingRecipeCreateSourceBinding bind(@NonNull View view) {
    int id;
    // Every lookup records its id before searching, so a break out of this block leaves id naming
    // the first view that was not found; for example, a layout lacking tab_view fails with that
    // name even if vp_view is also missing.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(view, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      MainShadowLayout slBottom = ViewBindings.findChildViewById(view, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.tab_view;
      SlidingTabLayout tabView = ViewBindings.findChildViewById(view, id);
      if (tabView == null) {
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

      id = R.id.vp_view;
      ViewPager vpView = ViewBindings.findChildViewById(view, id);
      if (vpView == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast requires the inflated root to be
      // a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityEatingRecipeCreateSourceBinding((RelativeLayout) view, bottomView,
          slBottom, tabView, titleView, tvFinish, vpView);
    }
    // getResourceName yields the package:type/entry form, so the exception message shows the
    // layout id by name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityEatingRecipeCreateSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view tree is created detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEatingRecipeCreateSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so that bind receives the layout's
    // own root rather than parent; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_eating_recipe_create_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
