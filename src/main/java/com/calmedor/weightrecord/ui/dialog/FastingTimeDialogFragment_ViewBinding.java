/*
 * Binds the fragment's views for ButterKnife. The constructor looks up each required view by id in
 * the inflated layout, casts it into the fragment's fields and wires both buttons to
 * onViewClicked, and unbind reverses all of this. ButterKnife.bind in the fragment creates this
 * object, and onDestroyView calls unbind.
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

public class FastingTimeDialogFragment_ViewBinding implements Unbinder {
  private FastingTimeDialogFragment target;

  private View sureView;

  private View cancelView;

  @UiThread
  public FastingTimeDialogFragment_ViewBinding(final FastingTimeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field involved.
    target.idDateWheel = Utils.findRequiredViewAsType(source, R.id.id_date_wheel, "field 'idDateWheel'", WheelPicker.class);
    target.idHourWheel = Utils.findRequiredViewAsType(source, R.id.id_hour_wheel, "field 'idHourWheel'", WheelPicker.class);
    target.idMinWheel = Utils.findRequiredViewAsType(source, R.id.id_min_wheel, "field 'idMinWheel'", WheelPicker.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = Utils.castView(view, R.id.sure_tv, "field 'mSureTv'", TextView.class);
    sureView = view;
    // Debounced listeners forward clicks so that rapid repeated taps do not all reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cancel view gets a click handler but no field in the fragment.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the fragment's view fields and detaches both listeners; a second call throws because
   * target is already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    FastingTimeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idDateWheel = null;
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
