/*
 * Connects HabitManagerActivity's two bound fields to their views by id and clears them again on
 * unbind.
 */
package com.calmedor.weightrecord.ui.habit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;

public class HabitManagerActivity_ViewBinding implements Unbinder {
  private HabitManagerActivity target;

  @UiThread
  public HabitManagerActivity_ViewBinding(HabitManagerActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HabitManagerActivity_ViewBinding(HabitManagerActivity target, View source) {
    this.target = target;

    // Required lookups: a missing view or wrong type fails here, with the field name in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_habit, "field 'mRecyclerView'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", CommonTitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HabitManagerActivity target = this.target;
    // A second unbind throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleLayout = null;
  }
}
