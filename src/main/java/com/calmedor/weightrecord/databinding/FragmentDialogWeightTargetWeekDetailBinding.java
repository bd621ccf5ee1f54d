/*
 * Gives typed access to the views of the fragment_dialog_weight_target_week_detail layout, whose
 * root is a RoundLinearLayout. Callers either call inflate, which builds the view tree and passes
 * it on to bind, or call bind on a tree inflated elsewhere. bind looks up fifteen child views in a
 * fixed order and hands them to the private constructor, which stores each in a final field. If
 * any one of them is absent, no binding is returned and a NullPointerException names the missing
 * id. getRoot returns the root view for the caller to place on screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.target.PhaseTargetWeightView;

public final class FragmentDialogWeightTargetWeekDetailBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  /**
   * Set from the view with id iv_target_rank, not from an id matching this field's name.
   */
  @NonNull
  public final ImageView ivWeekRank;

  @NonNull
  public final LinearLayout llWeek01;

  @NonNull
  public final LinearLayout llWeek02;

  @NonNull
  public final LinearLayout llWeek03;

  @NonNull
  public final PhaseTargetWeightView ptwWeekWeight;

  @NonNull
  public final PhaseTargetWeightView ptwWeekWeightChange;

  @NonNull
  public final PhaseTargetWeightView ptwWeekWeightPre;

  /**
   * Set from tv_target_date. This field and the next three take views whose ids differ from their
   * names: tv_target_rank, tv_target_week and tv_week_weight_change_ratio.
   */
  @NonNull
  public final TextView tvWeekDate;

  @NonNull
  public final TextView tvWeekRank;

  @NonNull
  public final TextView tvWeekTitle;

  @NonNull
  public final TextView tvWeekWeightChangeRate;

  @NonNull
  public final TextView tvWeekWeightDate;

  @NonNull
  public final TextView tvWeekWeightPreDate;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private so that instances come only from bind, after every view was found. The parameters
   * carry the layout id names and are matched to the differently named fields by position, so
   * reordering them here or at the call in bind would wire views to the wrong fields.
   */
  private FragmentDialogWeightTargetWeekDetailBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull ImageView ivTargetRank,
      @NonNull LinearLayout llWeek01, @NonNull LinearLayout llWeek02, @NonNull LinearLayout llWeek03,
      @NonNull PhaseTargetWeightView ptwWeekWeight,
      @NonNull PhaseTargetWeightView ptwWeekWeightChange,
      @NonNull PhaseTargetWeightView ptwWeekWeightPre, @NonNull TextView tvTargetDate,
      @NonNull TextView tvTargetRank, @NonNull TextView tvTargetWeek,
      @NonNull TextView tvWeekWeightChangeRatio, @NonNull TextView tvWeekWeightDate,
      @NonNull TextView tvWeekWeightPreDate, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivWeekRank = ivTargetRank;
    this.llWeek01 = llWeek01;
    this.llWeek02 = llWeek02;
    this.llWeek03 = llWeek03;
    this.ptwWeekWeight = ptwWeekWeight;
    this.ptwWeekWeightChange = ptwWeekWeightChange;
    this.ptwWeekWeightPre = ptwWeekWeightPre;
    this.tvWeekDate = tvTargetDate;
    this.tvWeekRank = tvTargetRank;
    this.tvWeekTitle = tvTargetWeek;
    this.tvWeekWeightChangeRate = tvWeekWeightChangeRatio;
    this.tvWeekWeightDate = tvWeekWeightDate;
    this.tvWeekWeightPreDate = tvWeekWeightPreDate;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWeightTargetWeekDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root's XML layout params
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWeightTargetWeekDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and the addView
    // below does the attaching, so the same path serves both cases.
    View root = inflater.inflate(R.layout.fragment_dialog_weight_target_week_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    // Runs after the attach, so if a view is missing the exception comes with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWeightTargetWeekDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that failed. For
    // example, with bottom_view found and iv_target_rank missing, the message names iv_target_rank
    // and the later ids are never checked.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_target_rank;
      ImageView ivTargetRank = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetRank == null) {
        break missingId;
      }

      id = R.id.ll_week_01;
      LinearLayout llWeek01 = ViewBindings.findChildViewById(rootView, id);
      if (llWeek01 == null) {
        break missingId;
      }

      id = R.id.ll_week_02;
      LinearLayout llWeek02 = ViewBindings.findChildViewById(rootView, id);
      if (llWeek02 == null) {
        break missingId;
      }

      id = R.id.ll_week_03;
      LinearLayout llWeek03 = ViewBindings.findChildViewById(rootView, id);
      if (llWeek03 == null) {
        break missingId;
      }

      id = R.id.ptw_week_weight;
      PhaseTargetWeightView ptwWeekWeight = ViewBindings.findChildViewById(rootView, id);
      if (ptwWeekWeight == null) {
        break missingId;
      }

      id = R.id.ptw_week_weight_change;
      PhaseTargetWeightView ptwWeekWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (ptwWeekWeightChange == null) {
        break missingId;
      }

      id = R.id.ptw_week_weight_pre;
      PhaseTargetWeightView ptwWeekWeightPre = ViewBindings.findChildViewById(rootView, id);
      if (ptwWeekWeightPre == null) {
        break missingId;
      }

      id = R.id.tv_target_date;
      TextView tvTargetDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDate == null) {
        break missingId;
      }

      id = R.id.tv_target_rank;
      TextView tvTargetRank = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetRank == null) {
        break missingId;
      }

      id = R.id.tv_target_week;
      TextView tvTargetWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeek == null) {
        break missingId;
      }

      id = R.id.tv_week_weight_change_ratio;
      TextView tvWeekWeightChangeRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekWeightChangeRatio == null) {
        break missingId;
      }

      id = R.id.tv_week_weight_date;
      TextView tvWeekWeightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekWeightDate == null) {
        break missingId;
      }

      id = R.id.tv_week_weight_pre_date;
      TextView tvWeekWeightPreDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekWeightPreDate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Casts rootView to RoundLinearLayout, so binding a tree rooted in another type throws
      // ClassCastException even when all fifteen children exist.
      return new FragmentDialogWeightTargetWeekDetailBinding((RoundLinearLayout) rootView,
          bottomView, ivTargetRank, llWeek01, llWeek02, llWeek03, ptwWeekWeight, ptwWeekWeightChange,
          ptwWeekWeightPre, tvTargetDate, tvTargetRank, tvTargetWeek, tvWeekWeightChangeRatio,
          tvWeekWeightDate, tvWeekWeightPreDate, ivClose);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
