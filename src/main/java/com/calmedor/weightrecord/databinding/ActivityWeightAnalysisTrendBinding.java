/*
 * Gives typed, non-null access to eleven views of the activity_weight_analysis_trend layout, named
 * after their ids. Callers either inflate through one of the two inflate overloads or call bind on
 * a tree they already have, and both paths end in bind. bind looks up every required view first
 * and builds the holder only when all are present, so a failed lookup never leaves a partly bound
 * instance. The layout's root must be a RelativeLayout, because bind casts it to that type and
 * getRoot returns it as such.
 */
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppGradientButtonView;
import com.calmedor.weightrecord.widget.markdown.MarkdownView;

public final class ActivityWeightAnalysisTrendBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppGradientButtonView btnNext;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout llAnalysisLoad;

  @NonNull
  public final LinearLayout llAnalysisReload;

  @NonNull
  public final MarkdownView markdownView;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RoundLinearLayout rllRetry;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * already checked for null.
   */
  private ActivityWeightAnalysisTrendBinding(@NonNull RelativeLayout rootView,
      @NonNull AppGradientButtonView btnNext, @NonNull ImageView ivFinish,
      @NonNull ImageView ivLoading, @NonNull LinearLayout llAnalysisLoad,
      @NonNull LinearLayout llAnalysisReload, @NonNull MarkdownView markdownView,
      @NonNull NestedScrollView nsView, @NonNull RelativeLayout rlTitle,
      @NonNull RoundLinearLayout rllRetry, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivFinish = ivFinish;
    this.ivLoading = ivLoading;
    this.llAnalysisLoad = llAnalysisLoad;
    this.llAnalysisReload = llAnalysisReload;
    this.markdownView = markdownView;
    this.nsView = nsView;
    this.rlTitle = rlTitle;
    this.rllRetry = rllRetry;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeightAnalysisTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller is left to
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeightAnalysisTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's root rather than the parent, so bind
    // always receives the root it casts. The parent, when given, is still used to build fitting
    // layout params. Attaching afterwards requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_weight_analysis_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeightAnalysisTrendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first failure stops the rest. If both iv_finish
      // and tv_title are missing, only iv_finish is named in the error.
      id = R.id.btn_next;
      AppGradientButtonView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_analysis_load;
      LinearLayout llAnalysisLoad = ViewBindings.findChildViewById(rootView, id);
      if (llAnalysisLoad == null) {
        break missingId;
      }

      id = R.id.ll_analysis_reload;
      LinearLayout llAnalysisReload = ViewBindings.findChildViewById(rootView, id);
      if (llAnalysisReload == null) {
        break missingId;
      }

      id = R.id.markdown_view;
      MarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.ns_view;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rll_retry;
      RoundLinearLayout rllRetry = ViewBindings.findChildViewById(rootView, id);
      if (rllRetry == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityWeightAnalysisTrendBinding((RelativeLayout) rootView, btnNext, ivFinish,
          ivLoading, llAnalysisLoad, llAnalysisReload, markdownView, nsView, rlTitle, rllRetry,
          tvTips, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/iv_finish, the name used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled by throwing rather than by returning null, so callers never hold
    // a holder with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
