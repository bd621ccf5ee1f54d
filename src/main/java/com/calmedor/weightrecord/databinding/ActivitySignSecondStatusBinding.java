/*
 * Binds the views of the activity_sign_second_status layout to typed final fields, so callers
 * reach them without repeated lookups. Either inflate overload ends in bind, which finds thirteen
 * descendant views by id and stops at the first one that is absent. When all thirteen are found,
 * bind passes them with the RelativeLayout root to the private constructor. An instance therefore
 * only exists with every field set, and it holds no other state; getRoot returns the view the
 * caller installs as content.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

public final class ActivitySignSecondStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final RecyclerView bbsRecyclerView;

  @NonNull
  public final RoundLinearLayout leftSignLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RoundLinearLayout rightShareLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final OverScrollScrollView overScrollView;

  @NonNull
  public final TextView postStatusText;

  @NonNull
  public final ImageView postStatusImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView signStatusText;

  /**
   * Filled from the fl_save id; several fields are named apart from their ids, for example
   * leftSignLayout from rl_left_sign and refreshLayout from srl_layout.
   */
  @NonNull
  public final MainShadowLayout saveLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Parameters follow field order, not the lookup order in bind, and the only caller is bind,
   * after every view has been found non-null.
   */
  private ActivitySignSecondStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull RecyclerView bbsRecyclerView,
      @NonNull RoundLinearLayout leftSignLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RoundLinearLayout rightShareLayout, @NonNull ProgressBar loadingProgress,
      @NonNull OverScrollScrollView overScrollView, @NonNull TextView postStatusText,
      @NonNull ImageView postStatusImage, @NonNull ImageView statusImage,
      @NonNull TextView signStatusText, @NonNull MainShadowLayout saveLayout,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.bbsRecyclerView = bbsRecyclerView;
    this.leftSignLayout = leftSignLayout;
    this.refreshLayout = refreshLayout;
    this.rightShareLayout = rightShareLayout;
    this.loadingProgress = loadingProgress;
    this.overScrollView = overScrollView;
    this.postStatusText = postStatusText;
    this.postStatusImage = postStatusImage;
    this.statusImage = statusImage;
    this.signStatusText = signStatusText;
    this.saveLayout = saveLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignSecondStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and the root
    // is left detached for the caller to install.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignSecondStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from the parent while attachment happens in the next step, so a non-null parent is required
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sign_second_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySignSecondStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed lookup break to the shared error path below while id
    // still holds the failing id. Lookups run in alphabetical id order, so if both iv_status and
    // tv_sign_status are absent, only iv_status is reported.
    missingId: {
      id = R.id.bottom_view;
      // findChildViewById searches the descendants of rootView and yields null when none carries
      // the id, so the root itself is never matched; a found view of the wrong class fails with
      // ClassCastException on assignment.
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fl_save;
      MainShadowLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.iv_post_status;
      ImageView postStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (postStatusImage == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.overScroll;
      OverScrollScrollView overScrollView = ViewBindings.findChildViewById(rootView, id);
      if (overScrollView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rl_left_sign;
      RoundLinearLayout leftSignLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftSignLayout == null) {
        break missingId;
      }

      id = R.id.rl_right_share;
      RoundLinearLayout rightShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightShareLayout == null) {
        break missingId;
      }

      id = R.id.rv_bbs;
      RecyclerView bbsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bbsRecyclerView == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_post_status;
      TextView postStatusText = ViewBindings.findChildViewById(rootView, id);
      if (postStatusText == null) {
        break missingId;
      }

      id = R.id.tv_sign_status;
      TextView signStatusText = ViewBindings.findChildViewById(rootView, id);
      if (signStatusText == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's RelativeLayout root; a view of another
      // type passed to bind fails here, after all lookups have succeeded.
      return new ActivitySignSecondStatusBinding((RelativeLayout) rootView, bottomView,
          bbsRecyclerView, leftSignLayout, refreshLayout, rightShareLayout, loadingProgress,
          overScrollView, postStatusText, postStatusImage, statusImage, signStatusText, saveLayout,
          titleLayout);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like Missing
    // required view with ID: <package>:id/iv_status.
    String missingId = rootView.getResources().getResourceName(id);
    // This point is reached only through a break, since the block otherwise returns, so the
    // exception always names one id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
