/*
 * Holds typed references to the views of the item_group_rank_month layout so callers reach them
 * through fields instead of repeated id lookups. Either inflate overload creates the view tree and
 * passes its root to bind, which looks up each required child by id and hands the results to the
 * private constructor. bind can also be called directly on a tree inflated elsewhere. All
 * references are final and set once, so an instance stays tied to the one tree it was built from.
 * A missing child makes bind throw instead of returning a partly filled binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.NoPaddingTextView;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;

/**
 * Instances come only from inflate or bind, because the constructor is private and bind checks
 * every looked-up view for null before calling it.
 */
public final class ItemGroupRankMonthBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind passes the root view here and also into rootContent, so both
   * hold the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGroupMem;

  @NonNull
  public final ConstraintLayout clTarget;

  @NonNull
  public final ConstraintLayout clTotalDetail;

  @NonNull
  public final FrameLayout flRank;

  @NonNull
  public final ImageView icGuide;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Declared as AppCompatImageView, unlike the plain ImageView fields, so bind requires the view
   * under iv_expand to be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivVipLabel;

  /**
   * Not found by id: bind casts the root view itself to LinearLayout for this field, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootContent;

  @NonNull
  public final LinearLayout llSignPercent;

  @NonNull
  public final LinearLayout llTotalDetail;

  @NonNull
  public final LinearLayout llWeightDes;

  /**
   * The NoPaddingTextView fields require their ids to resolve to that class; a plain TextView
   * under one of those ids fails the typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final NoPaddingTextView tvChangeRate;

  @NonNull
  public final NoPaddingTextView tvChangeRateValue;

  @NonNull
  public final NoPaddingTextView tvDayAverChange;

  @NonNull
  public final NoPaddingTextView tvDayAverChangeValue;

  @NonNull
  public final NoPaddingTextView tvInitWeight;

  @NonNull
  public final NoPaddingTextView tvInitWeightTime;

  @NonNull
  public final NoPaddingTextView tvMonthChange;

  @NonNull
  public final NoPaddingTextView tvMonthChangeValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlyWeight;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSignDayValue;

  @NonNull
  public final TextView tvSignFinishPercent;

  @NonNull
  public final NoPaddingTextView tvTargetWeight;

  @NonNull
  public final NoPaddingTextView tvTargetWeightTime;

  @NonNull
  public final TextView tvTotalDayValue;

  @NonNull
  public final TextView tvTotalDes;

  @NonNull
  public final TextView tvWeightDes;

  @NonNull
  public final CommonDividerView viewLine;

  /**
   * Only stores its arguments; all lookups and null checks happen in bind before this is reached.
   */
  private ItemGroupRankMonthBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clGroupMem, @NonNull ConstraintLayout clTarget,
      @NonNull ConstraintLayout clTotalDetail, @NonNull FrameLayout flRank,
      @NonNull ImageView icGuide, @NonNull ImageView ivAvatar, @NonNull AppCompatImageView ivExpand,
      @NonNull ImageView ivRank, @NonNull ImageView ivVipLabel, @NonNull LinearLayout rootContent,
      @NonNull LinearLayout llSignPercent, @NonNull LinearLayout llTotalDetail,
      @NonNull LinearLayout llWeightDes, @NonNull NoPaddingTextView tvChangeRate,
      @NonNull NoPaddingTextView tvChangeRateValue, @NonNull NoPaddingTextView tvDayAverChange,
      @NonNull NoPaddingTextView tvDayAverChangeValue, @NonNull NoPaddingTextView tvInitWeight,
      @NonNull NoPaddingTextView tvInitWeightTime, @NonNull NoPaddingTextView tvMonthChange,
      @NonNull NoPaddingTextView tvMonthChangeValue, @NonNull TextView tvName,
      @NonNull TextView tvOnlyWeight, @NonNull TextView tvRank, @NonNull TextView tvSignDayValue,
      @NonNull TextView tvSignFinishPercent, @NonNull NoPaddingTextView tvTargetWeight,
      @NonNull NoPaddingTextView tvTargetWeightTime, @NonNull TextView tvTotalDayValue,
      @NonNull TextView tvTotalDes, @NonNull TextView tvWeightDes,
      @NonNull CommonDividerView viewLine) {
    this.rootView = rootView;
    this.clGroupMem = clGroupMem;
    this.clTarget = clTarget;
    this.clTotalDetail = clTotalDetail;
    this.flRank = flRank;
    this.icGuide = icGuide;
    this.ivAvatar = ivAvatar;
    this.ivExpand = ivExpand;
    this.ivRank = ivRank;
    this.ivVipLabel = ivVipLabel;
    this.rootContent = rootContent;
    this.llSignPercent = llSignPercent;
    this.llTotalDetail = llTotalDetail;
    this.llWeightDes = llWeightDes;
    this.tvChangeRate = tvChangeRate;
    this.tvChangeRateValue = tvChangeRateValue;
    this.tvDayAverChange = tvDayAverChange;
    this.tvDayAverChangeValue = tvDayAverChangeValue;
    this.tvInitWeight = tvInitWeight;
    this.tvInitWeightTime = tvInitWeightTime;
    this.tvMonthChange = tvMonthChange;
    this.tvMonthChangeValue = tvMonthChangeValue;
    this.tvName = tvName;
    this.tvOnlyWeight = tvOnlyWeight;
    this.tvRank = tvRank;
    this.tvSignDayValue = tvSignDayValue;
    this.tvSignFinishPercent = tvSignFinishPercent;
    this.tvTargetWeight = tvTargetWeight;
    this.tvTargetWeightTime = tvTargetWeightTime;
    this.tvTotalDayValue = tvTotalDayValue;
    this.tvTotalDes = tvTotalDes;
    this.tvWeightDes = tvWeightDes;
    this.viewLine = viewLine;
  }

  /**
   * Returns the top of the bound view tree, which is also the object held in rootContent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no LayoutParams from a
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ItemGroupRankMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupRankMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach, so the
    // returned View is the layout's own root rather than parent. When parent is non-null it still
    // supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.item_group_rank_month, parent, false);
    // Attaching is done by hand here. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child surfaces as an exception after the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate. The root must be a LinearLayout, and each id
   * must resolve to a view of the declared type; otherwise a ClassCastException or the
   * NullPointerException at the end results.
   */
  @NonNull
  public static ItemGroupRankMonthBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id set.
    int id;
    // Each step assigns id before searching, so on a break id names exactly the child that was
    // absent. Checks run in this fixed order, so when several children are missing only the first
    // in the sequence is reported. Example: if both cl_target and tv_name are absent, the error
    // names cl_target.
    missingId: {
      id = R.id.cl_group_mem;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, so an id placed on the root LinearLayout would count as missing here.
      ConstraintLayout clGroupMem = ViewBindings.findChildViewById(rootView, id);
      if (clGroupMem == null) {
        break missingId;
      }

      id = R.id.cl_target;
      ConstraintLayout clTarget = ViewBindings.findChildViewById(rootView, id);
      if (clTarget == null) {
        break missingId;
      }

      id = R.id.cl_total_detail;
      ConstraintLayout clTotalDetail = ViewBindings.findChildViewById(rootView, id);
      if (clTotalDetail == null) {
        break missingId;
      }

      id = R.id.fl_rank;
      FrameLayout flRank = ViewBindings.findChildViewById(rootView, id);
      if (flRank == null) {
        break missingId;
      }

      id = R.id.ic_guide;
      ImageView icGuide = ViewBindings.findChildViewById(rootView, id);
      if (icGuide == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      // No lookup for this one: the root itself is taken, and the cast throws ClassCastException
      // if the tree's top view is not a LinearLayout.
      LinearLayout rootContent = (LinearLayout) rootView;

      id = R.id.ll_sign_percent;
      LinearLayout llSignPercent = ViewBindings.findChildViewById(rootView, id);
      if (llSignPercent == null) {
        break missingId;
      }

      id = R.id.ll_total_detail;
      LinearLayout llTotalDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTotalDetail == null) {
        break missingId;
      }

      id = R.id.ll_weight_des;
      LinearLayout llWeightDes = ViewBindings.findChildViewById(rootView, id);
      if (llWeightDes == null) {
        break missingId;
      }

      id = R.id.tv_change_rate;
      NoPaddingTextView tvChangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRate == null) {
        break missingId;
      }

      id = R.id.tv_change_rate_value;
      NoPaddingTextView tvChangeRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRateValue == null) {
        break missingId;
      }

      id = R.id.tv_day_aver_change;
      NoPaddingTextView tvDayAverChange = ViewBindings.findChildViewById(rootView, id);
      if (tvDayAverChange == null) {
        break missingId;
      }

      id = R.id.tv_day_aver_change_value;
      NoPaddingTextView tvDayAverChangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDayAverChangeValue == null) {
        break missingId;
      }

      id = R.id.tv_init_weight;
      NoPaddingTextView tvInitWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvInitWeight == null) {
        break missingId;
      }

      id = R.id.tv_init_weight_time;
      NoPaddingTextView tvInitWeightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInitWeightTime == null) {
        break missingId;
      }

      id = R.id.tv_month_change;
      NoPaddingTextView tvMonthChange = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthChange == null) {
        break missingId;
      }

      id = R.id.tv_month_change_value;
      NoPaddingTextView tvMonthChangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthChangeValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_only_weight;
      TextView tvOnlyWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyWeight == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_sign_day_value;
      TextView tvSignDayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDayValue == null) {
        break missingId;
      }

      id = R.id.tv_sign_finish_percent;
      TextView tvSignFinishPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSignFinishPercent == null) {
        break missingId;
      }

      id = R.id.tv_target_weight;
      NoPaddingTextView tvTargetWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeight == null) {
        break missingId;
      }

      id = R.id.tv_target_weight_time;
      NoPaddingTextView tvTargetWeightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetWeightTime == null) {
        break missingId;
      }

      id = R.id.tv_total_day_value;
      TextView tvTotalDayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDayValue == null) {
        break missingId;
      }

      id = R.id.tv_total_des;
      TextView tvTotalDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDes == null) {
        break missingId;
      }

      id = R.id.tv_weight_des;
      TextView tvWeightDes = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDes == null) {
        break missingId;
      }

      id = R.id.view_line;
      CommonDividerView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast again for the private
      // rootView field, so rootView and rootContent refer to the same object.
      return new ItemGroupRankMonthBinding((LinearLayout) rootView, clGroupMem, clTarget,
          clTotalDetail, flRank, icGuide, ivAvatar, ivExpand, ivRank, ivVipLabel, rootContent,
          llSignPercent, llTotalDetail, llWeightDes, tvChangeRate, tvChangeRateValue,
          tvDayAverChange, tvDayAverChangeValue, tvInitWeight, tvInitWeightTime, tvMonthChange,
          tvMonthChangeValue, tvName, tvOnlyWeight, tvRank, tvSignDayValue, tvSignFinishPercent,
          tvTargetWeight, tvTargetWeightTime, tvTotalDayValue, tvTotalDes, tvWeightDes, viewLine);
    }
    // Runs only after a break. getResourceName turns the int id into a readable package:type/name
    // string for the message, and throws Resources.NotFoundException instead if the id has no
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a binding with an
    // absent view. The message joins the fixed prefix with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
