/*
 * Gives typed access to the views of the layout_habit_menstruation_setting layout. Either inflate
 * overload builds the view tree and hands it to bind, which looks up each required child by
 * resource id and passes them all to the private constructor. bind can also be called directly on
 * a tree inflated elsewhere. The resulting object holds fixed references, so a caller keeps one
 * per inflated tree and reads the public fields or getRoot.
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

public final class LayoutHabitMenstruationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppActionItemView llClearRecentRecord;

  @NonNull
  public final AppActionItemView llClearRecord;

  @NonNull
  public final AppActionToggleView llForecastOpen;

  @NonNull
  public final LinearLayout llHabitClose;

  @NonNull
  public final AppActionItemView llMenstruationCycle;

  @NonNull
  public final AppActionItemView llMenstruationDay;

  @NonNull
  public final RoundLinearLayout rllClearRecentRecord;

  @NonNull
  public final FontWeightTextView tvRecentForecast;

  @NonNull
  public final FontWeightTextView tvRecentRecord;

  /**
   * Only bind calls this, and only after every lookup returned a view, so none of these fields is
   * ever null.
   */
  private LayoutHabitMenstruationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppActionItemView llClearRecentRecord, @NonNull AppActionItemView llClearRecord,
      @NonNull AppActionToggleView llForecastOpen, @NonNull LinearLayout llHabitClose,
      @NonNull AppActionItemView llMenstruationCycle, @NonNull AppActionItemView llMenstruationDay,
      @NonNull RoundLinearLayout rllClearRecentRecord, @NonNull FontWeightTextView tvRecentForecast,
      @NonNull FontWeightTextView tvRecentRecord) {
    this.rootView = rootView;
    this.llClearRecentRecord = llClearRecentRecord;
    this.llClearRecord = llClearRecord;
    this.llForecastOpen = llForecastOpen;
    this.llHabitClose = llHabitClose;
    this.llMenstruationCycle = llMenstruationCycle;
    this.llMenstruationDay = llMenstruationDay;
    this.rllClearRecentRecord = rllClearRecentRecord;
    this.tvRecentForecast = tvRecentForecast;
    this.tvRecentRecord = tvRecentRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHabitMenstruationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHabitMenstruationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies the root's layout
    // parameters. The explicit addView below does the attach, which means bind always receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.layout_habit_menstruation_setting, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHabitMenstruationSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed, which the error message reports.
    int id;
    // Lookups run in a fixed order and stop at the first missing view. For example, if both
    // ll_clear_record and tv_recent_record are absent, only ll_clear_record is named in the
    // exception.
    missingId: {
      id = R.id.ll_clear_recent_record;
      AppActionItemView llClearRecentRecord = ViewBindings.findChildViewById(rootView, id);
      if (llClearRecentRecord == null) {
        break missingId;
      }

      id = R.id.ll_clear_record;
      AppActionItemView llClearRecord = ViewBindings.findChildViewById(rootView, id);
      if (llClearRecord == null) {
        break missingId;
      }

      id = R.id.ll_forecast_open;
      AppActionToggleView llForecastOpen = ViewBindings.findChildViewById(rootView, id);
      if (llForecastOpen == null) {
        break missingId;
      }

      id = R.id.ll_habit_close;
      LinearLayout llHabitClose = ViewBindings.findChildViewById(rootView, id);
      if (llHabitClose == null) {
        break missingId;
      }

      id = R.id.ll_menstruation_cycle;
      AppActionItemView llMenstruationCycle = ViewBindings.findChildViewById(rootView, id);
      if (llMenstruationCycle == null) {
        break missingId;
      }

      id = R.id.ll_menstruation_day;
      AppActionItemView llMenstruationDay = ViewBindings.findChildViewById(rootView, id);
      if (llMenstruationDay == null) {
        break missingId;
      }

      id = R.id.rll_clear_recent_record;
      RoundLinearLayout rllClearRecentRecord = ViewBindings.findChildViewById(rootView, id);
      if (rllClearRecentRecord == null) {
        break missingId;
      }

      id = R.id.tv_recent_forecast;
      FontWeightTextView tvRecentForecast = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentForecast == null) {
        break missingId;
      }

      id = R.id.tv_recent_record;
      FontWeightTextView tvRecentRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentRecord == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new LayoutHabitMenstruationSettingBinding((LinearLayout) rootView, llClearRecentRecord,
          llClearRecord, llForecastOpen, llHabitClose, llMenstruationCycle, llMenstruationDay,
          rllClearRecentRecord, tvRecentForecast, tvRecentRecord);
    }
    // getResourceName turns the numeric id into its full resource name, so the failure message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
