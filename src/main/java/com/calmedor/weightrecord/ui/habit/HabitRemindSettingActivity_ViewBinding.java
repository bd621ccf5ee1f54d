/*
 * Connects HabitRemindSettingActivity's view fields to its layout and routes six clickable views
 * to the activity's onClickEvent. The constructor fills each field from the given root by id. Each
 * click view keeps its own reference here, so unbind() can detach that view's listener. unbind()
 * clears the target first, then nulls every field it filled, then removes each listener. Views
 * must be bound before the activity touches the fields, and they are unusable again after
 * unbind().
 */
package com.calmedor.weightrecord.ui.habit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;

/**
 * Binds the period settings screen's views and its six click views to one activity. unbind()
 * reverses this, and it can run only once per instance.
 */
public class HabitRemindSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Its null state is what marks the binding as
   * cleared.
   */
  private HabitRemindSettingActivity target;

  private View backClickView;

  private View dayClickView;

  private View cycleClickView;

  private View clearRecordClickView;

  private View remindTimeClickView;

  private View clearRecentClickView;

  @UiThread
  public HabitRemindSettingActivity_ViewBinding(HabitRemindSettingActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HabitRemindSettingActivity_ViewBinding(final HabitRemindSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.llAlert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'llAlert'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", CommonTitleLayout.class);
    target.sbForecast = Utils.findRequiredViewAsType(source, R.id.check_forecast_open, "field 'sbForecast'", Switch.class);
    target.sbAlertOpen = Utils.findRequiredViewAsType(source, R.id.check_alert_open, "field 'sbAlertOpen'", Switch.class);
    target.tvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'tvRemindTime'", TextView.class);
    target.tvRecentForecast = Utils.findRequiredViewAsType(source, R.id.tv_recent_forecast, "field 'tvRecentForecast'", TextView.class);
    target.tvMenstruationDay = Utils.findRequiredViewAsType(source, R.id.tv_init_menstruation_day_value, "field 'tvMenstruationDay'", TextView.class);
    target.tvMenstruationCycle = Utils.findRequiredViewAsType(source, R.id.tv_init_menstruation_cycle_value, "field 'tvMenstruationCycle'", TextView.class);
    target.tvRecentRecord = Utils.findRequiredViewAsType(source, R.id.tv_recent_record, "field 'tvRecentRecord'", TextView.class);
    target.tvAlertTip = Utils.findRequiredViewAsType(source, R.id.tv_alert_tip, "field 'tvAlertTip'", TextView.class);
    target.llForecast = Utils.findRequiredViewAsType(source, R.id.ll_forecast, "field 'llForecast'", LinearLayout.class);
    // Reused for each click view in turn. Each assignment is also stored in its own field, because
    // this local is overwritten by the next lookup.
    View view;
    // The two rows that are both fields and click views are kept here too, so unbind() can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.ll_clear_recent_record, "field 'llClearRecentRecord' and method 'onClickEvent'");
    // castView checks the view found by id against LinearLayout before it becomes the activity
    // field.
    target.llClearRecentRecord = Utils.castView(view, R.id.ll_clear_recent_record, "field 'llClearRecentRecord'", LinearLayout.class);
    clearRecentClickView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its posted re-enable
    // has run, so a fast double tap reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click views call the same method, which must tell them apart by the clicked
        // view's id.
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remind_time_set, "field 'llRemindTimeSet' and method 'onClickEvent'");
    target.llRemindTimeSet = Utils.castView(view, R.id.ll_remind_time_set, "field 'llRemindTimeSet'", LinearLayout.class);
    remindTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The title's back area and the other rows only take clicks and have no activity field.
    view = Utils.findRequiredView(source, R.id.id_left_layout, "method 'onClickEvent'");
    // Kept only so unbind() can remove this listener; the activity has no field for this view.
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menstruation_day, "method 'onClickEvent'");
    dayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menstruation_cycle, "method 'onClickEvent'");
    cycleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_record, "method 'onClickEvent'");
    clearRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HabitRemindSettingActivity bindingTarget = target;
    // A second unbind() on the same instance fails here.
    if (bindingTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so even a repeat call made while the rest of this
    // method runs hits the check above.
    target = null;

    bindingTarget.llAlert = null;
    bindingTarget.titleLayout = null;
    bindingTarget.sbForecast = null;
    bindingTarget.sbAlertOpen = null;
    bindingTarget.tvRemindTime = null;
    bindingTarget.tvRecentForecast = null;
    bindingTarget.tvMenstruationDay = null;
    bindingTarget.tvMenstruationCycle = null;
    bindingTarget.tvRecentRecord = null;
    bindingTarget.tvAlertTip = null;
    bindingTarget.llClearRecentRecord = null;
    bindingTarget.llForecast = null;
    bindingTarget.llRemindTimeSet = null;

    // Removing the listeners ends the views' references to the anonymous listeners, which hold the
    // activity through target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    dayClickView.setOnClickListener(null);
    dayClickView = null;
    cycleClickView.setOnClickListener(null);
    cycleClickView = null;
    clearRecordClickView.setOnClickListener(null);
    clearRecordClickView = null;
    remindTimeClickView.setOnClickListener(null);
    remindTimeClickView = null;
    clearRecentClickView.setOnClickListener(null);
    clearRecentClickView = null;
  }
}
