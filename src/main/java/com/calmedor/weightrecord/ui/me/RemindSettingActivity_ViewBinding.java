/*
 * Generated binding for RemindSettingActivity. The constructor finds the title bar, the time text,
 * the switch and the time row in the given root, casting each to its field type, and attaches
 * debouncing click listeners to the time row and the info icon that both forward to onClickEvent.
 * unbind nulls the fields, detaches the listeners and may run only once.
 */
package com.calmedor.weightrecord.ui.me;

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

public class RemindSettingActivity_ViewBinding implements Unbinder {
  private RemindSettingActivity target;

  private View remindTimeView;

  private View tipsView;

  @UiThread
  public RemindSettingActivity_ViewBinding(RemindSettingActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindSettingActivity_ViewBinding(final RemindSettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", CommonTitleLayout.class);
    target.mRemindTimeTv = Utils.findRequiredViewAsType(source, R.id.mRemindTimeTv, "field 'mRemindTimeTv'", TextView.class);
    target.mRemindSwitch = Utils.findRequiredViewAsType(source, R.id.check_remind_open, "field 'mRemindSwitch'", Switch.class);
    // The time row is both a bound field and a click target, so it is looked up once and then
    // cast; the description names both for any error message.
    view = Utils.findRequiredView(source, R.id.ll_remind_time, "field 'mRemindTimeLayout' and method 'onClickEvent'");
    target.mRemindTimeLayout = Utils.castView(view, R.id.ll_remind_time, "field 'mRemindTimeLayout'", LinearLayout.class);
    remindTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tips_iv, "method 'onClickEvent'");
    tipsView = view;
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
    RemindSettingActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.mRemindTimeTv = null;
    target.mRemindSwitch = null;
    target.mRemindTimeLayout = null;

    // Listeners are detached so these views stop forwarding to the released activity.
    remindTimeView.setOnClickListener(null);
    remindTimeView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
