/*
 * Connects HabitInfoHolder's list view and title row to views found in the given source view, and
 * clears them again. The constructor looks up rv_habit and rl_title by id; ButterKnife's
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears both
 * fields and drops the holder reference.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class HabitInfoHolder_ViewBinding implements Unbinder {
  private HabitInfoHolder target;

  @UiThread
  public HabitInfoHolder_ViewBinding(HabitInfoHolder target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_habit, "field 'mRecyclerView'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

    @Override
    @CallSuper
  public void unbind() {
    HabitInfoHolder target = this.target;
    // The holder reference is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlTitle = null;
  }
}
