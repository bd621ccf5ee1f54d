/*
 * Binds the activity_user_phase_target layout, whose root is a RoundLinearLayout, to typed fields
 * for its title bar, progress indicator, target texts, phase target cards, week view and lists.
 * Inflate loads the layout and passes the root to bind, which resolves every required child by id
 * in a fixed order. Bind then either builds the binding through the private constructor or throws
 * naming the first id missing. Several fields carry names unlike their layout ids, so the
 * constructor shows which id ends up in which field.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.target.PhaseTargetCardView;
import com.calmedor.weightrecord.ui.widget.target.PhaseTargetWeekView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityUserPhaseTargetBinding implements ViewBinding {
  /**
   * Typed as RoundLinearLayout rather than LinearLayout, so getRoot returns that type and bind
   * casts the root to it.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final FrameLayout flTargetHistory;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final LinearLayout llTargetChange;

  @NonNull
  public final RoundLinearLayout llTargetComplete;

  @NonNull
  public final CircularProgressIndicator progressView;

  @NonNull
  public final PhaseTargetCardView bestWeekView;

  @NonNull
  public final PhaseTargetCardView ptcChange;

  @NonNull
  public final PhaseTargetCardView weightRangeView;

  @NonNull
  public final PhaseTargetCardView weekChangeView;

  @NonNull
  public final PhaseTargetWeekView weekListView;

  @NonNull
  public final RecyclerView rvSlimManager;

  @NonNull
  public final MainShadowLayout slWeek;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final FontWeightTextView tvHistoryAll;

  @NonNull
  public final FontWeightTextView tvTargetEdit;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTargetDate;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final TextView tvTargetWeight;

  @NonNull
  public final FontWeightTextView tvWeekAll;

  /**
   * Parameters are named after layout ids while some fields are not. ptcBast becomes bestWeekView,
   * ptcTarget becomes weightRangeView, ptcWeekLast becomes weekChangeView and ptwWeek becomes
   * weekListView. Likewise tvTargetProgress becomes tvPercent, tvTargetSlogan becomes tvSlogan,
   * tvTargetTime becomes tvTargetDate and tvTargetUnit becomes tvWeightUnit. bind passes its
   * arguments in this exact parameter order.
   */
  private ActivityUserPhaseTargetBinding(@NonNull RoundLinearLayout rootView,
      @NonNull FrameLayout flTargetHistory, @NonNull FrameLayout flTitle, @NonNull ImageView ivAdd,
      @NonNull ImageView ivMedal, @NonNull LinearLayout llTargetChange,
      @NonNull RoundLinearLayout llTargetComplete,
      @NonNull CircularProgressIndicator progressView, @NonNull PhaseTargetCardView ptcBast,
      @NonNull PhaseTargetCardView ptcChange, @NonNull PhaseTargetCardView ptcTarget,
      @NonNull PhaseTargetCardView ptcWeekLast, @NonNull PhaseTargetWeekView ptwWeek,
      @NonNull RecyclerView rvSlimManager, @NonNull MainShadowLayout slWeek,
      @NonNull TitleView titleView, @NonNull FontWeightTextView tvHistoryAll,
      @NonNull FontWeightTextView tvTargetEdit, @NonNull TextView tvTargetProgress,
      @NonNull TextView tvTargetSlogan, @NonNull TextView tvTargetTime,
      @NonNull TextView tvTargetUnit, @NonNull TextView tvTargetWeight,
      @NonNull FontWeightTextView tvWeekAll) {
    this.rootView = rootView;
    this.flTargetHistory = flTargetHistory;
    this.flTitle = flTitle;
    this.ivAdd = ivAdd;
    this.ivMedal = ivMedal;
    this.llTargetChange = llTargetChange;
    this.llTargetComplete = llTargetComplete;
    this.progressView = progressView;
    this.bestWeekView = ptcBast;
    this.ptcChange = ptcChange;
    this.weightRangeView = ptcTarget;
    this.weekChangeView = ptcWeekLast;
    this.weekListView = ptwWeek;
    this.rvSlimManager = rvSlimManager;
    this.slWeek = slWeek;
    this.titleView = titleView;
    this.tvHistoryAll = tvHistoryAll;
    this.tvTargetEdit = tvTargetEdit;
    this.tvPercent = tvTargetProgress;
    this.tvSlogan = tvTargetSlogan;
    this.tvTargetDate = tvTargetTime;
    this.tvWeightUnit = tvTargetUnit;
    this.tvTargetWeight = tvTargetWeight;
    this.tvWeekAll = tvWeekAll;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPhaseTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params, so the caller adds getRoot to a
    // window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPhaseTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater derive layout params for the
    // RoundLinearLayout root. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_user_phase_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPhaseTargetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and each sets id first, so the exception names the earliest
    // missing view in this order. For example, if both sl_week and tv_week_all were absent, id is
    // R.id.sl_week at the break and tv_week_all is never searched for.
    missingId: {
      id = R.id.fl_target_history;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent.
      FrameLayout flTargetHistory = ViewBindings.findChildViewById(rootView, id);
      if (flTargetHistory == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.ll_target_change;
      LinearLayout llTargetChange = ViewBindings.findChildViewById(rootView, id);
      if (llTargetChange == null) {
        break missingId;
      }

      id = R.id.ll_target_complete;
      // Looked up as a RoundLinearLayout, the same type as the root. The view with this id must be
      // of that class, or the assignment fails with ClassCastException.
      RoundLinearLayout llTargetComplete = ViewBindings.findChildViewById(rootView, id);
      if (llTargetComplete == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircularProgressIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.ptc_bast;
      PhaseTargetCardView ptcBast = ViewBindings.findChildViewById(rootView, id);
      if (ptcBast == null) {
        break missingId;
      }

      id = R.id.ptc_change;
      PhaseTargetCardView ptcChange = ViewBindings.findChildViewById(rootView, id);
      if (ptcChange == null) {
        break missingId;
      }

      id = R.id.ptc_target;
      // ptc_target and ptc_week_last are two of the four PhaseTargetCardView lookups. Because they
      // share a type, swapping their ids would still compile and bind the wrong card to each
      // field.
      PhaseTargetCardView ptcTarget = ViewBindings.findChildViewById(rootView, id);
      if (ptcTarget == null) {
        break missingId;
      }

      id = R.id.ptc_week_last;
      PhaseTargetCardView ptcWeekLast = ViewBindings.findChildViewById(rootView, id);
      if (ptcWeekLast == null) {
        break missingId;
      }

      id = R.id.ptw_week;
      PhaseTargetWeekView ptwWeek = ViewBindings.findChildViewById(rootView, id);
      if (ptwWeek == null) {
        break missingId;
      }

      id = R.id.rv_slim_manager;
      RecyclerView rvSlimManager = ViewBindings.findChildViewById(rootView, id);
      if (rvSlimManager == null) {
        break missingId;
      }

      id = R.id.sl_week;
      MainShadowLayout slWeek = ViewBindings.findChildViewById(rootView, id);
      if (slWeek == null) {
        break missingId;
      }

      // title_view sits in the middle of the order, so a layout missing it and any later id
      // reports title_view.
      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_history_all;
      // tv_history_all, tv_target_edit and tv_week_all are looked up as FontWeightTextView, while
      // the other text ids are plain TextView. Changing a view's class in the layout needs the
      // matching type here.
      FontWeightTextView tvHistoryAll = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryAll == null) {
        break missingId;
      }

      id = R.id.tv_target_edit;
      FontWeightTextView tvTargetEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetEdit == null) {
        break missingId;
      }

      id = R.id.tv_target_progress;
      TextView tvTargetProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetProgress == null) {
        break missingId;
      }

      id = R.id.tv_target_slogan;
      TextView tvTargetSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetSlogan == null) {
        break missingId;
      }

      id = R.id.tv_target_time;
      TextView tvTargetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetTime == null) {
        break missingId;
      }

      id = R.id.tv_target_unit;
      TextView tvTargetUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetUnit == null) {
        break missingId;
      }

      id = R.id.tv_target_weight;
      TextView tvTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeight == null) {
        break missingId;
      }

      id = R.id.tv_week_all;
      FontWeightTextView tvWeekAll = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekAll == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast needs the inflated root to be a
      // RoundLinearLayout, and the arguments must follow the constructor's parameter order.
      return new ActivityUserPhaseTargetBinding((RoundLinearLayout) rootView, flTargetHistory,
          flTitle, ivAdd, ivMedal, llTargetChange, llTargetComplete, progressView, ptcBast,
          ptcChange, ptcTarget, ptcWeekLast, ptwWeek, rvSlimManager, slWeek, titleView,
          tvHistoryAll, tvTargetEdit, tvTargetProgress, tvTargetSlogan, tvTargetTime, tvTargetUnit,
          tvTargetWeight, tvWeekAll);
    }
    // getResourceName returns the full package:type/entry form, e.g.
    // com.calmedor.weightrecord:id/tv_week_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
