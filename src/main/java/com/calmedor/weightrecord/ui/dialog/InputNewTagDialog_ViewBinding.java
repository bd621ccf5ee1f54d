/*
 * Binds InputNewTagDialog's cancel and confirm text views and its input field from a source view
 * by ID. Both text views send clicks to the same onViewClicked, which gets the clicked view to
 * tell them apart. The listeners are ButterKnife debouncing listeners, so a click that follows too
 * quickly is ignored. unbind nulls the fields and removes both listeners.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class InputNewTagDialog_ViewBinding implements Unbinder {
  private InputNewTagDialog target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners after the target's
   * fields have been cleared.
   */
  private View cancelView;

  private View sureView;

  @UiThread
  public InputNewTagDialog_ViewBinding(final InputNewTagDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", AppCompatTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", AppCompatTextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.input_et = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input_et'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputNewTagDialog target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.sureTv = null;
    target.input_et = null;

    // Removing the listeners means a late click can no longer reach the unbound dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
