/*
 * Wires NewHeightDialogFragment's wheel, title and confirm views from the inflated layout and
 * sends confirm and close taps to onViewClicked; the fragment's onDestroyView calls unbind to undo
 * this.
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

public class NewHeightDialogFragment_ViewBinding implements Unbinder {
  private NewHeightDialogFragment target;

  private View sureView;

  private View closeView;

  @UiThread
  public NewHeightDialogFragment_ViewBinding(final NewHeightDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong view type throws, with the quoted field and
    // method names in the message.
    target.mHeightWheel = Utils.findRequiredViewAsType(source, R.id.id_height_wheel, "field 'mHeightWheel'", WheelPicker.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The confirm view is looked up once and serves as both the mSureTv field and a click source.
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = Utils.castView(view, R.id.sure_tv, "field 'mSureTv'", TextView.class);
    sureView = view;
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

  /**
   * Nulls the fragment fields, then detaches both listeners; target is cleared first, so a
   * repeated call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHeightDialogFragment target = this.target;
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
