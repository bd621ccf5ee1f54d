/*
 * Binds the weight-type dialog's views and clicks: the constructor looks up the wheel, title and
 * sure button, stores them in the fragment's fields, and routes taps on the sure button and close
 * icon to onViewClicked. unbind reverses this by clearing the fields and detaching both listeners,
 * and may run only once per binding.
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
public class WeightTypeDialogFragment_ViewBinding implements Unbinder {
  private WeightTypeDialogFragment target;

  private View sureTvView;

  private View imgCloseView;

  @UiThread
  public WeightTypeDialogFragment_ViewBinding(final WeightTypeDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the layout lacks the id, so the layout must contain the
    // wheel, title, sure button and close icon.
    target.mHeightWheel = Utils.findRequiredViewAsType(source, R.id.id_height_wheel, "field 'mHeightWheel'", WheelPicker.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = Utils.castView(view, R.id.sure_tv, "field 'mSureTv'", TextView.class);
    sureTvView = view;
    // Debounced listeners ignore taps that arrive before the previous tap's handling is released
    // on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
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
    WeightTypeDialogFragment target = this.target;
    // A second unbind throws; clearing the fields and listeners lets the fragment and its views be
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeightWheel = null;
    target.titleTv = null;
    target.mSureTv = null;

    sureTvView.setOnClickListener(null);
    sureTvView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
