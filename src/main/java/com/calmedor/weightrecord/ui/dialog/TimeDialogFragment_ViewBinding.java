/*
 * Looks up TimeDialogFragment's two wheels, title and confirm text in the inflated layout. It
 * routes clicks on the confirm text and the close image to the fragment's onViewClicked, and keeps
 * both click targets so unbind can detach their listeners. unbind nulls those fields and throws if
 * called a second time.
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

public class TimeDialogFragment_ViewBinding implements Unbinder {
  private TimeDialogFragment target;

  /**
   * The confirm view is also the mSureTv field, while the close image has no field on the fragment
   * and is held only here.
   */
  private View sureTvClickView;

  private View closeClickView;

  @UiThread
  public TimeDialogFragment_ViewBinding(final TimeDialogFragment target, View source) {
    this.target = target;

    View view;
    target.idHourWheel = Utils.findRequiredViewAsType(source, R.id.id_hour_wheel, "field 'idHourWheel'", WheelPicker.class);
    target.idMinWheel = Utils.findRequiredViewAsType(source, R.id.id_min_wheel, "field 'idMinWheel'", WheelPicker.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = Utils.castView(view, R.id.tv_sure, "field 'mSureTv'", TextView.class);
    sureTvClickView = view;
    // Debounced, so a double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    closeClickView = view;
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
    TimeDialogFragment target = this.target;
    // A null target means unbind already ran; TimeDialogFragment calls it from onDestroyView.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.idHourWheel = null;
    target.idMinWheel = null;
    target.mTitleTv = null;
    target.mSureTv = null;

    sureTvClickView.setOnClickListener(null);
    sureTvClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
