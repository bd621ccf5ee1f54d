/*
 * Connects HistogramEmojiDialogFragment's view fields to the inflated layout and routes confirm
 * and close taps to onViewClicked; unbind undoes each step.
 */
package com.calmedor.weightrecord.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;

public class HistogramEmojiDialogFragment_ViewBinding implements Unbinder {
  private HistogramEmojiDialogFragment target;

  /**
   * Held only so unbind can detach the click listeners after the fragment's fields are nulled.
   */
  private View sureView;

  private View closeView;

  @UiThread
  public HistogramEmojiDialogFragment_ViewBinding(final HistogramEmojiDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, naming the
    // quoted field in the message.
    target.mHeightWheel = Utils.findRequiredViewAsType(source, R.id.id_height_wheel, "field 'mHeightWheel'", WheelPicker.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = Utils.castView(view, R.id.sure_tv, "field 'mSureTv'", TextView.class);
    sureView = view;
    // The debounced listener drops a tap that follows another too quickly, so one burst of taps
    // does not dismiss or fire the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    closeView = view;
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
    HistogramEmojiDialogFragment target = this.target;
    // A second unbind fails here because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mHeightWheel = null;
    target.titleTv = null;
    target.mSureTv = null;

    sureView.setOnClickListener(null);
    sureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
