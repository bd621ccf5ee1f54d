/*
 * Connects a DrinkRemindActivity's view fields to views looked up by resource ID, and sends taps
 * on five views to its onClickEvent method. The constructor fills the fields, stores the views
 * that received listeners and attaches debounced click listeners. unbind is the reverse step: it
 * nulls the same fields and detaches the listeners, and it may run only once per binding.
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

public class DrinkRemindActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the activity's fields; it is set to null on the first unbind,
   * which is how a second call is detected.
   */
  private DrinkRemindActivity target;

  /**
   * Each click-view field keeps a view that received a listener so unbind can detach it; for the
   * tips icon and the drink-count row this is the only reference, since the activity has no field
   * for them.
   */
  private View startTimeClickView;

  private View endTimeClickView;

  private View intervalClickView;

  private View tipsClickView;

  private View drinkCountClickView;

  @UiThread
  public DrinkRemindActivity_ViewBinding(DrinkRemindActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and then cleared, so a repeated unbind finds null and throws
    // instead of nulling fields twice.
    DrinkRemindActivity bindingTarget = target;
    if (bindingTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // The activity's view fields are nulled so it no longer holds the views after unbinding.
    bindingTarget.titleLayout = null;
    bindingTarget.mRemindStartTime = null;
    bindingTarget.mRemindEndTime = null;
    bindingTarget.mRemindIntervalTime = null;
    bindingTarget.tvDrinkCount = null;
    bindingTarget.tvDrinkTip = null;
    bindingTarget.tvDrinkAlertTip = null;
    bindingTarget.mRemindSwitch = null;
    bindingTarget.llRemindStartTime = null;
    bindingTarget.llRemindEndTime = null;
    bindingTarget.llRemindInterval = null;

    // Setting each listener to null drops the anonymous listeners, which capture target, so the
    // views no longer reach the activity through them.
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    intervalClickView.setOnClickListener(null);
    intervalClickView = null;
    tipsClickView.setOnClickListener(null);
    tipsClickView = null;
    drinkCountClickView.setOnClickListener(null);
    drinkCountClickView = null;
  }

  @UiThread
  public DrinkRemindActivity_ViewBinding(final DrinkRemindActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the ID is absent from the hierarchy or the view is not
    // of the given class, and the quoted text names the field in the message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'titleLayout'", CommonTitleLayout.class);
    target.mRemindStartTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_start_time, "field 'mRemindStartTime'", TextView.class);
    target.mRemindEndTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_end_time, "field 'mRemindEndTime'", TextView.class);
    target.mRemindIntervalTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_interval, "field 'mRemindIntervalTime'", TextView.class);
    target.tvDrinkCount = Utils.findRequiredViewAsType(source, R.id.tv_drink_count, "field 'tvDrinkCount'", TextView.class);
    target.tvDrinkTip = Utils.findRequiredViewAsType(source, R.id.tv_drink_tip, "field 'tvDrinkTip'", TextView.class);
    target.tvDrinkAlertTip = Utils.findRequiredViewAsType(source, R.id.tv_drink_alert_tip, "field 'tvDrinkAlertTip'", TextView.class);
    target.mRemindSwitch = Utils.findRequiredViewAsType(source, R.id.check_remind_open, "field 'mRemindSwitch'", Switch.class);
    View view;
    // The view is fetched once and used twice: cast into the LinearLayout field, and kept as a
    // click source.
    view = Utils.findRequiredView(source, R.id.ll_remind_start_time, "field 'llRemindStartTime' and method 'onClickEvent'");
    target.llRemindStartTime = Utils.castView(view, R.id.ll_remind_start_time, "field 'llRemindStartTime'", LinearLayout.class);
    startTimeClickView = view;
    // The debounced listener passes the tapped view through, so onClickEvent can tell the five
    // sources apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remind_end_time, "field 'llRemindEndTime' and method 'onClickEvent'");
    target.llRemindEndTime = Utils.castView(view, R.id.ll_remind_end_time, "field 'llRemindEndTime'", LinearLayout.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remind_time_interval, "field 'llRemindInterval' and method 'onClickEvent'");
    target.llRemindInterval = Utils.castView(view, R.id.ll_remind_time_interval, "field 'llRemindInterval'", LinearLayout.class);
    intervalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The tips icon and the drink-count row are bound for clicks only, so no activity field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.tips_iv, "method 'onClickEvent'");
    tipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drink_count, "method 'onClickEvent'");
    drinkCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }
}
