/*
 * Attaches debounced click listeners to the agree and refuse views of CancelPrivacyDialog, both
 * routed to its doClick, and removes them in unbind. No dialog fields are bound, so unbind only
 * detaches the listeners.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class CancelPrivacyDialog_ViewBinding implements Unbinder {
  private CancelPrivacyDialog target;

  private View agreeView;

  private View refuseView;

  @UiThread
  public CancelPrivacyDialog_ViewBinding(CancelPrivacyDialog target) {
    // Searches the window's decor view, so the dialog's content must already be set for the
    // required lookups to find both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelPrivacyDialog_ViewBinding(final CancelPrivacyDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'doClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'doClick'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    agreeView.setOnClickListener(null);
    agreeView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
  }
}
