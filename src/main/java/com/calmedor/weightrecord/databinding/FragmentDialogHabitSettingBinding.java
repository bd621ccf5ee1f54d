/*
 * Wraps the inflated habit settings dialog and gives typed references to its ten child views, so
 * callers need not call findViewById themselves. Both inflate overloads build the tree from
 * R.layout.fragment_dialog_habit_setting and pass it to bind. bind looks up each child by id in a
 * fixed order and throws as soon as one is absent. Every reference is final and set once, so a
 * binding stays tied to the tree it was built from and must be rebuilt if that tree is replaced.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.AppActionToggleView;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.habit.HabitIconView;

/**
 * A view binding class for the layout fragment_dialog_habit_setting.xml
 */
public final class FragmentDialogHabitSettingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the narrower RoundLinearLayout type
   * rather than plain View.
   */
  @NonNull
  private final RoundLinearLayout root;

  /**
   * Card found under R.id.cv_habit_custom; field names do not follow the id names, so bind holds
   * the mapping.
   */
  @NonNull
  public final CardView customCard;

  @NonNull
  public final CommonDividerView remindTimeDivider;

  @NonNull
  public final HabitIconView habitIcon;

  @NonNull
  public final AppActionToggleView habitAlert;

  @NonNull
  public final AppActionItemView habitAlertTime;

  @NonNull
  public final LinearLayout habitClose;

  @NonNull
  public final AppActionItemView habitCustom;

  @NonNull
  public final AppActionItemView habitTarget;

  @NonNull
  public final FontWeightTextView habitDelete;

  @NonNull
  public final FontWeightTextView habitName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentDialogHabitSettingBinding(@NonNull RoundLinearLayout root,
      @NonNull CardView customCard, @NonNull CommonDividerView remindTimeDivider,
      @NonNull HabitIconView habitIcon, @NonNull AppActionToggleView habitAlert,
      @NonNull AppActionItemView habitAlertTime, @NonNull LinearLayout habitClose,
      @NonNull AppActionItemView habitCustom, @NonNull AppActionItemView habitTarget,
      @NonNull FontWeightTextView habitDelete, @NonNull FontWeightTextView habitName) {
    this.root = root;
    this.customCard = customCard;
    this.remindTimeDivider = remindTimeDivider;
    this.habitIcon = habitIcon;
    this.habitAlert = habitAlert;
    this.habitAlertTime = habitAlertTime;
    this.habitClose = habitClose;
    this.habitCustom = habitCustom;
    this.habitTarget = habitTarget;
    this.habitDelete = habitDelete;
    this.habitName = habitName;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogHabitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogHabitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while leaving attaching to the next step; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_dialog_habit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogHabitSettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the block, it still names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.cv_habit_custom;
      // findChildViewById searches rootView's descendants and returns null when no view has that
      // id.
      CardView customCard = ViewBindings.findChildViewById(rootView, id);
      if (customCard == null) {
        break missingId;
      }

      id = R.id.divider_remind_time;
      CommonDividerView remindTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (remindTimeDivider == null) {
        break missingId;
      }

      id = R.id.hi_view;
      HabitIconView habitIcon = ViewBindings.findChildViewById(rootView, id);
      if (habitIcon == null) {
        break missingId;
      }

      id = R.id.ll_habit_alert;
      AppActionToggleView habitAlert = ViewBindings.findChildViewById(rootView, id);
      if (habitAlert == null) {
        break missingId;
      }

      id = R.id.ll_habit_alert_time;
      AppActionItemView habitAlertTime = ViewBindings.findChildViewById(rootView, id);
      if (habitAlertTime == null) {
        break missingId;
      }

      id = R.id.ll_habit_close;
      LinearLayout habitClose = ViewBindings.findChildViewById(rootView, id);
      if (habitClose == null) {
        break missingId;
      }

      id = R.id.ll_habit_custom;
      AppActionItemView habitCustom = ViewBindings.findChildViewById(rootView, id);
      if (habitCustom == null) {
        break missingId;
      }

      id = R.id.ll_habit_target;
      AppActionItemView habitTarget = ViewBindings.findChildViewById(rootView, id);
      if (habitTarget == null) {
        break missingId;
      }

      id = R.id.tv_habit_delete;
      FontWeightTextView habitDelete = ViewBindings.findChildViewById(rootView, id);
      if (habitDelete == null) {
        break missingId;
      }

      id = R.id.tv_habit_name;
      FontWeightTextView habitName = ViewBindings.findChildViewById(rootView, id);
      if (habitName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout's root to be a
      // RoundLinearLayout, otherwise a ClassCastException is thrown.
      return new FragmentDialogHabitSettingBinding((RoundLinearLayout) rootView, customCard,
          remindTimeDivider, habitIcon, habitAlert, habitAlertTime, habitClose, habitCustom,
          habitTarget, habitDelete, habitName);
    }
    // Because the lookups run in order, the message names only the first missing view: if both
    // hi_view and tv_habit_name are absent, only hi_view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
