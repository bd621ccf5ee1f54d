/*
 * Wires the share and cancel views of a ShareXHSDialog to its onClickEvent handler and undoes that
 * wiring on unbind.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public final class ShareXHSDialog_ViewBinding implements Unbinder {
  private ShareXHSDialog target;

  private View shareView;

  private View cancelView;

  @UiThread
  public ShareXHSDialog_ViewBinding(ShareXHSDialog target) {
    // Uses the dialog window's decor view as the root for finding the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareXHSDialog_ViewBinding(final ShareXHSDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClickEvent'");
    shareView = view;
    // Both views feed the same handler, which tells them apart by the view passed in; the
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onClickEvent'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; otherwise the listeners are removed and the references dropped, so
    // this binding no longer holds the dialog or its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shareView.setOnClickListener(null);
    shareView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
