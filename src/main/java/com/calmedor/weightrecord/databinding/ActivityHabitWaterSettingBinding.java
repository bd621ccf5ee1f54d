/*
 * Holds final references to the views of the activity_habit_water_setting layout so callers can
 * reach them without repeated id lookups. Either inflate overload builds the view tree from that
 * layout and passes its root to bind. bind finds each of the eleven required children by id under
 * that root, casts the root to LinearLayout, and hands everything to the private constructor. A
 * missing child stops bind with a NullPointerException that names the first absent id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.AppActionToggleView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

/**
 * Implementing ViewBinding lets generic code reach the layout's top view through getRoot without
 * knowing this class.
 */
public final class ActivityHabitWaterSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppActionItemView llDrinkValue;

  @NonNull
  public final AppActionItemView llEndIgnored;

  @NonNull
  public final AppActionItemView llRemindEndTime;

  @NonNull
  public final AppActionItemView llRemindStartTime;

  @NonNull
  public final AppActionItemView llStartIgnored;

  @NonNull
  public final AppActionToggleView llWaterAlert;

  @NonNull
  public final LinearLayout llWaterAlertSetting;

  @NonNull
  public final AppActionToggleView llWaterIgnored;

  @NonNull
  public final RoundLinearLayout llWaterIgnoredSetting;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final FontWeightTextView tvDrinkTip;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null before it calls this.
   */
  private ActivityHabitWaterSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppActionItemView llDrinkValue, @NonNull AppActionItemView llEndIgnored,
      @NonNull AppActionItemView llRemindEndTime, @NonNull AppActionItemView llRemindStartTime,
      @NonNull AppActionItemView llStartIgnored, @NonNull AppActionToggleView llWaterAlert,
      @NonNull LinearLayout llWaterAlertSetting, @NonNull AppActionToggleView llWaterIgnored,
      @NonNull RoundLinearLayout llWaterIgnoredSetting, @NonNull TitleView titleView,
      @NonNull FontWeightTextView tvDrinkTip) {
    this.rootView = rootView;
    this.llDrinkValue = llDrinkValue;
    this.llEndIgnored = llEndIgnored;
    this.llRemindEndTime = llRemindEndTime;
    this.llRemindStartTime = llRemindStartTime;
    this.llStartIgnored = llStartIgnored;
    this.llWaterAlert = llWaterAlert;
    this.llWaterAlertSetting = llWaterAlertSetting;
    this.llWaterIgnored = llWaterIgnored;
    this.llWaterIgnoredSetting = llWaterIgnoredSetting;
    this.titleView = titleView;
    this.tvDrinkTip = tvDrinkTip;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHabitWaterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitWaterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still lets the inflater
    // build matching layout params, and the returned View is the layout's own root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_habit_water_setting, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree that was inflated elsewhere. It only requires that the root be a
   * LinearLayout holding every id below.
   */
  @NonNull
  public static ActivityHabitWaterSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw, with id still set
    // to the lookup that failed. Lookups run in alphabetical order of id name. Reaching the return
    // means all eleven were found.
    missingId: {
      id = R.id.ll_drink_value;
      AppActionItemView llDrinkValue = ViewBindings.findChildViewById(rootView, id);
      if (llDrinkValue == null) {
        break missingId;
      }

      id = R.id.ll_end_ignored;
      AppActionItemView llEndIgnored = ViewBindings.findChildViewById(rootView, id);
      if (llEndIgnored == null) {
        break missingId;
      }

      id = R.id.ll_remind_end_time;
      AppActionItemView llRemindEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llRemindEndTime == null) {
        break missingId;
      }

      id = R.id.ll_remind_start_time;
      AppActionItemView llRemindStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llRemindStartTime == null) {
        break missingId;
      }

      id = R.id.ll_start_ignored;
      AppActionItemView llStartIgnored = ViewBindings.findChildViewById(rootView, id);
      if (llStartIgnored == null) {
        break missingId;
      }

      id = R.id.ll_water_alert;
      AppActionToggleView llWaterAlert = ViewBindings.findChildViewById(rootView, id);
      if (llWaterAlert == null) {
        break missingId;
      }

      id = R.id.ll_water_alert_setting;
      LinearLayout llWaterAlertSetting = ViewBindings.findChildViewById(rootView, id);
      if (llWaterAlertSetting == null) {
        break missingId;
      }

      id = R.id.ll_water_ignored;
      AppActionToggleView llWaterIgnored = ViewBindings.findChildViewById(rootView, id);
      if (llWaterIgnored == null) {
        break missingId;
      }

      id = R.id.ll_water_ignored_setting;
      RoundLinearLayout llWaterIgnoredSetting = ViewBindings.findChildViewById(rootView, id);
      if (llWaterIgnoredSetting == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_drink_tip;
      FontWeightTextView tvDrinkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinkTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new ActivityHabitWaterSettingBinding((LinearLayout) rootView, llDrinkValue,
          llEndIgnored, llRemindEndTime, llRemindStartTime, llStartIgnored, llWaterAlert,
          llWaterAlertSetting, llWaterIgnored, llWaterIgnoredSetting, titleView, tvDrinkTip);
    }
    // Example: if ll_end_ignored is absent, ll_drink_value is found, the next lookup breaks out
    // with id set to R.id.ll_end_ignored, and the message ends with that id's full name, of the
    // form package:id/ll_end_ignored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
