/*
 * Binds TimeCommonDialogFragment's two wheels and two text views from its layout and routes taps
 * on the sure and cancel views to onViewClicked; unbind reverses both.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;

public class TimeCommonDialogFragment_ViewBinding implements Unbinder {
  private TimeCommonDialogFragment target;

  private View sureView;

  private View cancelView;

  @UiThread
  public TimeCommonDialogFragment_ViewBinding(final TimeCommonDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if an id is missing or its view has another type, so the layout
    // must provide these ids with these view types.
    target.idHourWheel = Utils.findRequiredViewAsType(source, R.id.id_hour_wheel, "field 'idHourWheel'", WheelPicker.class);
    target.idMinWheel = Utils.findRequiredViewAsType(source, R.id.id_min_wheel, "field 'idMinWheel'", WheelPicker.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // sure_tv is both the mSureTv field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = Utils.castView(view, R.id.sure_tv, "field 'mSureTv'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Fields and listeners are cleared so the fragment holds no views once its view is destroyed,
    // and a second call throws; subclasses that override this must call it, as @CallSuper marks.
    TimeCommonDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idHourWheel = null;
    target.idMinWheel = null;
    target.mTitleTv = null;
    target.mSureTv = null;

    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
