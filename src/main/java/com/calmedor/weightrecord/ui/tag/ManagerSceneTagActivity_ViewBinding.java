/*
 * Binds the activity's recyclerView and routes clicks on the back and sort views to onViewClicked.
 * It keeps both clicked views so that unbind can remove their listeners. After unbind the target
 * is cleared, and a second unbind throws.
 */
package com.calmedor.weightrecord.ui.tag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class ManagerSceneTagActivity_ViewBinding implements Unbinder {
  private ManagerSceneTagActivity target;

  private View backView;

  private View sortView;

  @UiThread
  public ManagerSceneTagActivity_ViewBinding(ManagerSceneTagActivity target) {
    // Searches for views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerSceneTagActivity_ViewBinding(final ManagerSceneTagActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has a different type; the quoted text is used in that error
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores quick repeated clicks, so a double tap does not start a
    // second save or finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_tv, "method 'onViewClicked'");
    sortView = view;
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
    ManagerSceneTagActivity target = this.target;
    // Clearing the target first makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
