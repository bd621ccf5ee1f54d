/*
 * Holds typed references to the views of the activity_eating_recipe_create_release layout, so
 * callers can reach them without repeated lookups. Both inflate overloads create the layout and
 * pass its root to bind. bind looks up fifteen child ids in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. The root must be a RoundLinearLayout
 * because bind casts it, and getRoot returns that same object.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityEatingRecipeCreateReleaseBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, exposed only through getRoot; it is the very view that was passed
   * to bind.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * Every public field below is final and set once in the constructor from a lookup that bind has
   * already checked for null, so each keeps pointing at the same view for the life of the binding.
   */
  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final CardView cdView;

  @NonNull
  public final ImageView ivShareEating;

  @NonNull
  public final ImageView ivShareUser;

  @NonNull
  public final LinearLayout llFinishTop;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvCreateComplete;

  @NonNull
  public final TextView tvRecipeImprove;

  @NonNull
  public final TextView tvRecipeIntro;

  @NonNull
  public final TextView tvRecipeTag;

  @NonNull
  public final TextView tvShareEating;

  @NonNull
  public final FontWeightTextView tvShareEatingCount;

  @NonNull
  public final FontWeightTextView tvShareEatingDay;

  @NonNull
  public final TextView tvShareEatingPlan;

  @NonNull
  public final TextView tvShareUser;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private ActivityEatingRecipeCreateReleaseBinding(@NonNull RoundLinearLayout root,
      @NonNull AppButtonView bottomView, @NonNull CardView cdView,
      @NonNull ImageView ivShareEating, @NonNull ImageView ivShareUser,
      @NonNull LinearLayout llFinishTop, @NonNull TitleView titleView,
      @NonNull TextView tvCreateComplete, @NonNull TextView tvRecipeImprove,
      @NonNull TextView tvRecipeIntro, @NonNull TextView tvRecipeTag, @NonNull TextView tvShareEating,
      @NonNull FontWeightTextView tvShareEatingCount,
      @NonNull FontWeightTextView tvShareEatingDay, @NonNull TextView tvShareEatingPlan,
      @NonNull TextView tvShareUser) {
    this.rootView = root;
    this.bottomView = bottomView;
    this.cdView = cdView;
    this.ivShareEating = ivShareEating;
    this.ivShareUser = ivShareUser;
    this.llFinishTop = llFinishTop;
    this.titleView = titleView;
    this.tvCreateComplete = tvCreateComplete;
    this.tvRecipeImprove = tvRecipeImprove;
    this.tvRecipeIntro = tvRecipeIntro;
    this.tvRecipeTag = tvRecipeTag;
    this.tvShareEating = tvShareEating;
    this.tvShareEatingCount = tvShareEatingCount;
    this.tvShareEatingDay = tvShareEatingDay;
    this.tvShareEatingPlan = tvShareEatingPlan;
    this.tvShareUser = tvShareUser;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEatingRecipeCreateReleaseBinding bind(@NonNull View view) {
    // Assigned before every lookup so that, after a break, it names the lookup that failed: if
    // bottom_view is found but cd_view is not, id holds R.id.cd_view, the message reports that
    // resource, and the remaining ids are not tried.
    int id;
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(view, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cd_view;
      CardView cdView = ViewBindings.findChildViewById(view, id);
      if (cdView == null) {
        break missingId;
      }

      id = R.id.iv_share_eating;
      ImageView ivShareEating = ViewBindings.findChildViewById(view, id);
      if (ivShareEating == null) {
        break missingId;
      }

      id = R.id.iv_share_user;
      ImageView ivShareUser = ViewBindings.findChildViewById(view, id);
      if (ivShareUser == null) {
        break missingId;
      }

      id = R.id.ll_finish_top;
      LinearLayout llFinishTop = ViewBindings.findChildViewById(view, id);
      if (llFinishTop == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_create_complete;
      TextView tvCreateComplete = ViewBindings.findChildViewById(view, id);
      if (tvCreateComplete == null) {
        break missingId;
      }

      id = R.id.tv_recipe_improve;
      TextView tvRecipeImprove = ViewBindings.findChildViewById(view, id);
      if (tvRecipeImprove == null) {
        break missingId;
      }

      id = R.id.tv_recipe_intro;
      TextView tvRecipeIntro = ViewBindings.findChildViewById(view, id);
      if (tvRecipeIntro == null) {
        break missingId;
      }

      id = R.id.tv_recipe_tag;
      TextView tvRecipeTag = ViewBindings.findChildViewById(view, id);
      if (tvRecipeTag == null) {
        break missingId;
      }

      id = R.id.tv_share_eating;
      TextView tvShareEating = ViewBindings.findChildViewById(view, id);
      if (tvShareEating == null) {
        break missingId;
      }

      id = R.id.tv_share_eating_count;
      FontWeightTextView tvShareEatingCount = ViewBindings.findChildViewById(view, id);
      if (tvShareEatingCount == null) {
        break missingId;
      }

      id = R.id.tv_share_eating_day;
      FontWeightTextView tvShareEatingDay = ViewBindings.findChildViewById(view, id);
      if (tvShareEatingDay == null) {
        break missingId;
      }

      id = R.id.tv_share_eating_plan;
      TextView tvShareEatingPlan = ViewBindings.findChildViewById(view, id);
      if (tvShareEatingPlan == null) {
        break missingId;
      }

      id = R.id.tv_share_user;
      TextView tvShareUser = ViewBindings.findChildViewById(view, id);
      if (tvShareUser == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast assumes the layout's root
      // element is a RoundLinearLayout and throws ClassCastException for any other view type.
      return new ActivityEatingRecipeCreateReleaseBinding((RoundLinearLayout) view, bottomView,
          cdView, ivShareEating, ivShareUser, llFinishTop, titleView, tvCreateComplete,
          tvRecipeImprove, tvRecipeIntro, tvRecipeTag, tvShareEating, tvShareEatingCount,
          tvShareEatingDay, tvShareEatingPlan, tvShareUser);
    }
    // Converts the numeric id into its package:type/entry resource name, so the error names the
    // layout entry instead of a bare integer.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityEatingRecipeCreateReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEatingRecipeCreateReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterwards, because with true
    // LayoutInflater would return parent instead of the layout's own root, and bind needs that
    // root for its cast and lookups.
    View root = inflater.inflate(R.layout.activity_eating_recipe_create_release, parent, false);
    // A true attachToParent requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding comes back only if every required view exists, whether or not the root was
    // attached.
    return bind(root);
  }
}
