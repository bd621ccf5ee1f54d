/*
 * Connects the activity_habit_calendar_layout resource to typed fields. inflate builds the view
 * tree from that resource and hands its root to bind. bind looks up each required child by ID,
 * wraps two included sub-layouts in their own binding types, and passes everything to the private
 * constructor. Callers reach the root through getRoot and the children through the public final
 * fields, so they never search the tree themselves. bind stops at the first ID it cannot find and
 * throws a NullPointerException naming that resource. A layout that lacks any of these views
 * therefore fails as soon as it is bound.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityHabitCalendarLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It holds the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds a binding object rather than a raw View, because the view found under
   * behavior_calendar_layout is wrapped by its own binding class. Its children are reached through
   * that object.
   */
  @NonNull
  public final PopuMainBehaviorCalendarBinding behaviorCalendarLayout;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ConstraintLayout clWater;

  /**
   * Filled from the view with ID fl_switch, not an ID named after the field. Search the layout for
   * fl_switch when tracing where this comes from.
   */
  @NonNull
  public final CustomSwitchLayoutBinding switchLayout;

  @NonNull
  public final FrameLayout llBottom;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final FrameLayout llHabitListTop;

  @NonNull
  public final LinearLayout llHabitManager;

  @NonNull
  public final AppActionItemView llHabitRecord;

  @NonNull
  public final AppActionItemView llHabitSetting;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final RoundLinearLayout rllTop;

  @NonNull
  public final RecyclerView rvBehavior;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final MainShadowLayout shadowLayout;

  @NonNull
  public final MainShadowLayout shadowLayoutDetail;

  @NonNull
  public final MainShadowLayout slHabitSetting;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final FontWeightTextView tvDetailName;

  @NonNull
  public final FontWeightTextView tvHabitNo;

  @NonNull
  public final TextView tvWaterCount;

  @NonNull
  public final TextView tvWaterCountTitle;

  @NonNull
  public final TextView tvWaterValue;

  @NonNull
  public final TextView tvWaterValueTitle;

  @NonNull
  public final TextView tvWaterValueUnit;

  @NonNull
  public final View viewLine;

  private ActivityHabitCalendarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull PopuMainBehaviorCalendarBinding behaviorCalendarLayout,
      @NonNull AppButtonView bottomView, @NonNull ConstraintLayout clWater,
      @NonNull CustomSwitchLayoutBinding switchLayout, @NonNull FrameLayout llBottom,
      @NonNull LinearLayout llDetail, @NonNull FrameLayout llHabitListTop,
      @NonNull LinearLayout llHabitManager, @NonNull AppActionItemView llHabitRecord,
      @NonNull AppActionItemView llHabitSetting, @NonNull NestedScrollView nsView,
      @NonNull RoundLinearLayout rllTop, @NonNull RecyclerView rvBehavior,
      @NonNull RecyclerView rvDetail, @NonNull MainShadowLayout shadowLayout,
      @NonNull MainShadowLayout shadowLayoutDetail, @NonNull MainShadowLayout slHabitSetting,
      @NonNull TitleView titleView, @NonNull FontWeightTextView tvDetailName,
      @NonNull FontWeightTextView tvHabitNo, @NonNull TextView tvWaterCount,
      @NonNull TextView tvWaterCountTitle, @NonNull TextView tvWaterValue,
      @NonNull TextView tvWaterValueTitle, @NonNull TextView tvWaterValueUnit,
      @NonNull View viewLine) {
    this.root = rootView;
    this.behaviorCalendarLayout = behaviorCalendarLayout;
    this.bottomView = bottomView;
    this.clWater = clWater;
    this.switchLayout = switchLayout;
    this.llBottom = llBottom;
    this.llDetail = llDetail;
    this.llHabitListTop = llHabitListTop;
    this.llHabitManager = llHabitManager;
    this.llHabitRecord = llHabitRecord;
    this.llHabitSetting = llHabitSetting;
    this.nsView = nsView;
    this.rllTop = rllTop;
    this.rvBehavior = rvBehavior;
    this.rvDetail = rvDetail;
    this.shadowLayout = shadowLayout;
    this.shadowLayoutDetail = shadowLayoutDetail;
    this.slHabitSetting = slHabitSetting;
    this.titleView = titleView;
    this.tvDetailName = tvDetailName;
    this.tvHabitNo = tvHabitNo;
    this.tvWaterCount = tvWaterCount;
    this.tvWaterCountTitle = tvWaterCountTitle;
    this.tvWaterValue = tvWaterValue;
    this.tvWaterValueTitle = tvWaterValueTitle;
    this.tvWaterValueUnit = tvWaterValueUnit;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHabitCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no parent-specific layout
    // params. Use the three-argument overload when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching with false lets the inflater build layout params suited to
    // parent without adding the view. The add happens separately below, so the view is attached at
    // most once.
    View root = inflater.inflate(R.layout.activity_habit_calendar_layout, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs whether or not the view was attached, so the returned binding is the same in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static ActivityHabitCalendarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still holds the ID
    // that just failed. Reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.behavior_calendar_layout;
      // findChildViewById searches beneath rootView for the ID. The lookups run in this fixed
      // order, and the first null result ends the block.
      View behaviorCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (behaviorCalendarLayout == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always receives the included layout's
      // root view.
      PopuMainBehaviorCalendarBinding binding_behaviorCalendarLayout = PopuMainBehaviorCalendarBinding.bind(behaviorCalendarLayout);

      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cl_water;
      ConstraintLayout clWater = ViewBindings.findChildViewById(rootView, id);
      if (clWater == null) {
        break missingId;
      }

      id = R.id.fl_switch;
      View flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }
      // The included view found under fl_switch is wrapped here and later stored in the
      // switchLayout field.
      CustomSwitchLayoutBinding binding_flSwitch = CustomSwitchLayoutBinding.bind(flSwitch);

      id = R.id.ll_bottom;
      FrameLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_habit_list_top;
      FrameLayout llHabitListTop = ViewBindings.findChildViewById(rootView, id);
      if (llHabitListTop == null) {
        break missingId;
      }

      id = R.id.ll_habit_manager;
      LinearLayout llHabitManager = ViewBindings.findChildViewById(rootView, id);
      if (llHabitManager == null) {
        break missingId;
      }

      id = R.id.ll_habit_record;
      AppActionItemView llHabitRecord = ViewBindings.findChildViewById(rootView, id);
      if (llHabitRecord == null) {
        break missingId;
      }

      id = R.id.ll_habit_setting;
      AppActionItemView llHabitSetting = ViewBindings.findChildViewById(rootView, id);
      if (llHabitSetting == null) {
        break missingId;
      }

      id = R.id.ns_view;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.rll_top;
      RoundLinearLayout rllTop = ViewBindings.findChildViewById(rootView, id);
      if (rllTop == null) {
        break missingId;
      }

      id = R.id.rv_behavior;
      RecyclerView rvBehavior = ViewBindings.findChildViewById(rootView, id);
      if (rvBehavior == null) {
        break missingId;
      }

      id = R.id.rv_detail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      MainShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.shadow_layout_detail;
      MainShadowLayout shadowLayoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutDetail == null) {
        break missingId;
      }

      id = R.id.sl_habit_setting;
      MainShadowLayout slHabitSetting = ViewBindings.findChildViewById(rootView, id);
      if (slHabitSetting == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_detail_name;
      FontWeightTextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.tv_habit_no;
      FontWeightTextView tvHabitNo = ViewBindings.findChildViewById(rootView, id);
      if (tvHabitNo == null) {
        break missingId;
      }

      id = R.id.tv_water_count;
      TextView tvWaterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterCount == null) {
        break missingId;
      }

      id = R.id.tv_water_count_title;
      TextView tvWaterCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_water_value;
      TextView tvWaterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterValue == null) {
        break missingId;
      }

      id = R.id.tv_water_value_title;
      TextView tvWaterValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterValueTitle == null) {
        break missingId;
      }

      id = R.id.tv_water_value_unit;
      TextView tvWaterValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterValueUnit == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given the root of a different layout.
      return new ActivityHabitCalendarLayoutBinding((ConstraintLayout) rootView,
          binding_behaviorCalendarLayout, bottomView, clWater, binding_flSwitch, llBottom, llDetail,
          llHabitListTop, llHabitManager, llHabitRecord, llHabitSetting, nsView, rllTop, rvBehavior,
          rvDetail, shadowLayout, shadowLayoutDetail, slHabitSetting, titleView, tvDetailName,
          tvHabitNo, tvWaterCount, tvWaterCountTitle, tvWaterValue, tvWaterValueTitle,
          tvWaterValueUnit, viewLine);
    }
    // Converts the failed numeric ID into its full resource name for the message. For example, if
    // tv_habit_no is absent, every earlier lookup passes, id still holds R.id.tv_habit_no, and the
    // message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
