/*
 * Wraps the view tree inflated from R.layout.activity_group_level and holds fourteen of its
 * descendant views in final fields, so callers reach them without repeated lookups. Both inflate
 * overloads build the tree and pass it to bind. bind looks up each required id under the root in a
 * fixed order. If one is absent it throws a NullPointerException naming that id; otherwise it
 * passes every view to the private constructor. getRoot returns the root LinearLayout, and nothing
 * in an instance changes after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ColorProgressBar;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;

public final class ActivityGroupLevelBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching R.id. bind throws before
   * construction if any lookup fails, so none of these fields is null on a built instance.
   */
  @NonNull
  public final ColorProgressBar cpbGroupLevel;

  @NonNull
  public final ImageView ivGroupLevel;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final RoundLinearLayout rllGroupLevel;

  @NonNull
  public final RoundLinearLayout rllGroupLevelSpeed;

  @NonNull
  public final OverScrollScrollView scrollView;

  @NonNull
  public final TextView tvGroupLevelCur;

  @NonNull
  public final TextView tvGroupLevelNext;

  @NonNull
  public final TextView tvGroupLevelNum;

  @NonNull
  public final TextView tvGroupLevelSpeed;

  @NonNull
  public final TextView tvGroupLevelTip;

  @NonNull
  public final TextView tvLevelExplain;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * this constructor only stores the references and does no lookups.
   */
  private ActivityGroupLevelBinding(@NonNull LinearLayout rootView,
      @NonNull ColorProgressBar cpbGroupLevel, @NonNull ImageView ivGroupLevel,
      @NonNull ImageView ivLeft, @NonNull ConstraintLayout llTitle,
      @NonNull RoundLinearLayout rllGroupLevel, @NonNull RoundLinearLayout rllGroupLevelSpeed,
      @NonNull OverScrollScrollView scrollView, @NonNull TextView tvGroupLevelCur,
      @NonNull TextView tvGroupLevelNext, @NonNull TextView tvGroupLevelNum,
      @NonNull TextView tvGroupLevelSpeed, @NonNull TextView tvGroupLevelTip,
      @NonNull TextView tvLevelExplain, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.cpbGroupLevel = cpbGroupLevel;
    this.ivGroupLevel = ivGroupLevel;
    this.ivLeft = ivLeft;
    this.llTitle = llTitle;
    this.rllGroupLevel = rllGroupLevel;
    this.rllGroupLevelSpeed = rllGroupLevelSpeed;
    this.scrollView = scrollView;
    this.tvGroupLevelCur = tvGroupLevelCur;
    this.tvGroupLevelNext = tvGroupLevelNext;
    this.tvGroupLevelNum = tvGroupLevelNum;
    this.tvGroupLevelSpeed = tvGroupLevelSpeed;
    this.tvGroupLevelTip = tvGroupLevelTip;
    this.tvLevelExplain = tvLevelExplain;
    this.tvTitleName = tvTitleName;
  }

  /**
   * Returns the same view that was passed to bind, now typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityGroupLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than parent. parent is still passed so the root's XML layout params can be generated for it.
    View root = inflater.inflate(R.layout.activity_group_level, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true the parent must be
    // non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. rootView must be a LinearLayout, since the success
   * path casts it. The lookups run in the constructor's parameter order.
   */
  @NonNull
  public static ActivityGroupLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Worked case: if cpb_group_level and iv_group_level are found but iv_left is not, id holds
      // R.id.iv_left at the break. The error then names iv_left, and no later id is searched.
      id = R.id.cpb_group_level;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when nothing matches.
      ColorProgressBar cpbGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (cpbGroupLevel == null) {
        break missingId;
      }

      id = R.id.iv_group_level;
      ImageView ivGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupLevel == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rll_group_level;
      RoundLinearLayout rllGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (rllGroupLevel == null) {
        break missingId;
      }

      id = R.id.rll_group_level_speed;
      RoundLinearLayout rllGroupLevelSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rllGroupLevelSpeed == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      OverScrollScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_group_level_cur;
      TextView tvGroupLevelCur = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLevelCur == null) {
        break missingId;
      }

      id = R.id.tv_group_level_next;
      TextView tvGroupLevelNext = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLevelNext == null) {
        break missingId;
      }

      id = R.id.tv_group_level_num;
      TextView tvGroupLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLevelNum == null) {
        break missingId;
      }

      id = R.id.tv_group_level_speed;
      TextView tvGroupLevelSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLevelSpeed == null) {
        break missingId;
      }

      id = R.id.tv_group_level_tip;
      TextView tvGroupLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupLevelTip == null) {
        break missingId;
      }

      id = R.id.tv_level_explain;
      TextView tvLevelExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelExplain == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ActivityGroupLevelBinding((LinearLayout) rootView, cpbGroupLevel, ivGroupLevel,
          ivLeft, llTitle, rllGroupLevel, rllGroupLevelSpeed, scrollView, tvGroupLevelCur,
          tvGroupLevelNext, tvGroupLevelNum, tvGroupLevelSpeed, tvGroupLevelTip, tvLevelExplain,
          tvTitleName);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name so the
    // exception message is readable; it is only called on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
