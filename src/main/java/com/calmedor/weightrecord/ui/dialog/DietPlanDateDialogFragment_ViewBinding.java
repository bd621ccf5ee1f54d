/*
 * Looks up the dialog's wheel, title and confirm views by id, stores them in the fragment's
 * fields, and routes the confirm and close clicks to onViewClicked. unbind reverses all of this,
 * and only once.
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

public class DietPlanDateDialogFragment_ViewBinding implements Unbinder {
  private DietPlanDateDialogFragment target;

  private View view2131298773;

  private View view2131296933;

  @UiThread
  public DietPlanDateDialogFragment_ViewBinding(final DietPlanDateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.idDateWheel = Utils.findRequiredViewAsType(source, R.id.id_date_wheel, "field 'idDateWheel'", WheelPicker.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The view found here both fills mSureTv and gets a click handler, so it is kept for unbind.
    view = Utils.findRequiredView(source, 2131298773, "field 'mSureTv' and method 'onViewClicked'");
    target.mSureTv = Utils.castView(view, 2131298773, "field 'mSureTv'", TextView.class);
    view2131298773 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding, so a double tap
    // confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    view2131296933 = view;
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
    DietPlanDateDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail at once rather than touch stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idDateWheel = null;
    target.mTitleTv = null;
    target.mSureTv = null;

    // Detaching the listeners stops the views from holding the fragment after unbind.
    view2131298773.setOnClickListener(null);
    view2131298773 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
  }
}
