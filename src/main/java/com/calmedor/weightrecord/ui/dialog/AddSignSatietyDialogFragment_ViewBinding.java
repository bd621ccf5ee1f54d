/*
 * Wires AddSignSatietyDialogFragment's wheel, title and confirm views into its fields and routes
 * taps on the confirm and close views to onViewClicked; unbind undoes all of it. The required
 * lookups fail when the layout lacks an id, and the confirm view serves both as a field and as a
 * click target.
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

public class AddSignSatietyDialogFragment_ViewBinding implements Unbinder {
  private AddSignSatietyDialogFragment target;

  /**
   * Kept only so unbind can detach the listeners; the close view has no field on the fragment.
   */
  private View sureView;

  private View closeView;

  @UiThread
  public AddSignSatietyDialogFragment_ViewBinding(final AddSignSatietyDialogFragment target,
      View source) {
    this.target = target;

    target.idDurationWheel = Utils.findRequiredViewAsType(source, R.id.id_duration_wheel, "field 'idDurationWheel'", WheelPicker.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sign_add_sleep_sure_tv, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = Utils.castView(view, R.id.sign_add_sleep_sure_tv, "field 'mSureTv'", TextView.class);
    sureView = view;
    // Debouncing listeners drop rapid repeat taps, so one burst of taps on confirm does not reach
    // onViewClicked several times.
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
    AddSignSatietyDialogFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idDurationWheel = null;
    target.titleTv = null;
    target.mSureTv = null;

    sureView.setOnClickListener(null);
    sureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
