/*
 * Binds HabitListFragment's RecyclerView from the inflated view when constructed and clears it on
 * unbind, which may run only once.
 */
package com.calmedor.weightrecord.ui.habit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class HabitListFragment_ViewBinding implements Unbinder {
  private HabitListFragment target;

  @UiThread
  public HabitListFragment_ViewBinding(HabitListFragment target, View source) {
    this.target = target;

    // Fails if the layout has no rv_habit view or it is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_habit, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HabitListFragment target = this.target;
    // target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
