/*
 * Binds ScreeningTagDialog's views from an inflated layout and wires the background view's click
 * to onViewClicked through a listener that debounces repeated clicks. The constructor fills the
 * fields; unbind clears them and the listener, and works only once.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class ScreeningTagDialog_ViewBinding implements Unbinder {
  private ScreeningTagDialog target;

  private View bgViewSource;

  @UiThread
  public ScreeningTagDialog_ViewBinding(final ScreeningTagDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no bg_view, and the field and method names are
    // put in its message.
    view = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView' and method 'onViewClicked'");
    target.bgView = view;
    bgViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tagScreeningRv = Utils.findRequiredViewAsType(source, R.id.tag_screening_rv, "field 'tagScreeningRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreeningTagDialog target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.tagScreeningRv = null;

    bgViewSource.setOnClickListener(null);
    bgViewSource = null;
  }
}
