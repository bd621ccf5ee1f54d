/*
 * Connects WeightTagManagerActivity's annotated fields and click handler to views in its layout.
 * The constructor looks up each required view under source, casts it to the field's type and
 * stores it on the target. The left layout, sort text and cancel text also get click listeners
 * that forward to onViewClicked. unbind undoes this once by clearing the fields and listeners; a
 * second call throws IllegalStateException.
 */
package com.calmedor.weightrecord.ui.tag;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huantansheng.easyphotos.R;

/**
 * The three clickable views are kept so unbind can remove their listeners.
 */
public class WeightTagManagerActivity_ViewBinding implements Unbinder {
  private WeightTagManagerActivity target;

  private View idLeftLayoutView;

  private View sortTvView;

  private View cancelSortTvView;

  @UiThread
  public WeightTagManagerActivity_ViewBinding(WeightTagManagerActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightTagManagerActivity_ViewBinding(final WeightTagManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, naming the field and method in its message.
    // This id comes from the imported R, while the others use the app's R written in full.
    view = Utils.findRequiredView(source, R.id.id_left_layout, "field 'idLeftLayout' and method 'onViewClicked'");
    target.idLeftLayout = Utils.castView(view, R.id.id_left_layout, "field 'idLeftLayout'", FrameLayout.class);
    idLeftLayoutView = view;
    // Debouncing ignores further clicks until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.sort_tv, "field 'sortTv' and method 'onViewClicked'");
    target.sortTv = Utils.castView(view, com.calmedor.weightrecord.R.id.sort_tv, "field 'sortTv'", TextView.class);
    sortTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.cancel_sort_tv, "field 'cancelSortTv' and method 'onViewClicked'");
    target.cancelSortTv = Utils.castView(view, com.calmedor.weightrecord.R.id.cancel_sort_tv, "field 'cancelSortTv'", TextView.class);
    cancelSortTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so unbind only clears their fields.
    target.titleTv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.close_iv, "field 'closeIv'", AppCompatImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightTagManagerActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLeftLayout = null;
    target.sortTv = null;
    target.cancelSortTv = null;
    target.titleTv = null;
    target.closeIv = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    idLeftLayoutView.setOnClickListener(null);
    idLeftLayoutView = null;
    sortTvView.setOnClickListener(null);
    sortTvView = null;
    cancelSortTvView.setOnClickListener(null);
    cancelSortTvView = null;
  }
}
