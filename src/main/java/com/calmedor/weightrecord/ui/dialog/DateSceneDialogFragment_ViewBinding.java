/*
 * ButterKnife binder for DateSceneDialogFragment: the constructor looks up both wheels and the
 * three clickable views in the inflated root and routes each click to target.onViewClicked, and
 * unbind undoes all of it. DateSceneDialogFragment obtains it through ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;

public class DateSceneDialogFragment_ViewBinding implements Unbinder {
  private DateSceneDialogFragment target;

  private View viewConfirm;

  private View viewClose;

  private View viewLabelSetting;

  @UiThread
  public DateSceneDialogFragment_ViewBinding(final DateSceneDialogFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is absent from the layout or the view has the wrong
    // type, so the layout must contain every bound id.
    target.idDateWheel = Utils.findRequiredViewAsType(source, R.id.id_date_wheel, "field 'idDateWheel'", WheelPicker.class);
    target.idSceneWheel = Utils.findRequiredViewAsType(source, R.id.id_label_wheel, "field 'idSceneWheel'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.txt_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    // DebouncingOnClickListener drops a click arriving right after another, so a rapid double tap
    // on confirm is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_label_setting, "method 'onViewClicked'");
    viewLabelSetting = view;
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
    DateSceneDialogFragment target = this.target;
    // A second unbind throws because target is cleared on the first; the listeners are detached so
    // the views no longer reach the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idDateWheel = null;
    target.idSceneWheel = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewLabelSetting.setOnClickListener(null);
    viewLabelSetting = null;
  }
}
