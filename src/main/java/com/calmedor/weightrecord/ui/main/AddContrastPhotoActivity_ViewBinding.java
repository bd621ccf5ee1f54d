/*
 * Binds AddContrastPhotoActivity's layout views into its fields and sends clicks from four views
 * to its onViewClicked method. The constructor resolves each id under a root view, casts it to the
 * field type and assigns it, including the WeightPhotoGridView. Views with listeners are also held
 * here so unbind can detach them. unbind clears the activity's fields, then removes each listener,
 * and refuses to run twice.
 */
package com.calmedor.weightrecord.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huantansheng.easyphotos.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.nine.WeightPhotoGridView;

public class AddContrastPhotoActivity_ViewBinding implements Unbinder {
  private AddContrastPhotoActivity target;

  private View idLeftLayoutView;

  private View llSaveView;

  private View titleCenterView;

  private View bottomClickView;

  /**
   * Searches from the window's decor view, so setContentView must have run first, or the required
   * lookups throw.
   */
  @UiThread
  public AddContrastPhotoActivity_ViewBinding(AddContrastPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContrastPhotoActivity_ViewBinding(final AddContrastPhotoActivity target, View source) {
    // Stored so unbind can reach the activity. The listeners below capture the final parameter,
    // not this field.
    this.target = target;

    View view;
    // A missing id throws IllegalStateException carrying this description, so a layout mismatch
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.id_left_layout, "field 'idLeftLayout' and method 'onViewClicked'");
    target.idLeftLayout = Utils.castView(view, R.id.id_left_layout, "field 'idLeftLayout'", FrameLayout.class);
    idLeftLayoutView = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished,
    // so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.app_title_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.app_title_tv, "field 'app_title_tv'", TextView.class);
    target.photoGridView = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.photo_grid_layout, "field 'photoGridView'", WeightPhotoGridView.class);
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = Utils.castView(view, com.calmedor.weightrecord.R.id.ll_save, "field 'llSave'", RoundLinearLayout.class);
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSure = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.tv_sure, "field 'tvSure'", TextView.class);
    // Bound for its click only. The activity has no field for this view or for the bottom click
    // view.
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.title_center_ll, "method 'onViewClicked'");
    titleCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.tv_bottom_click, "method 'onViewClicked'");
    bottomClickView = view;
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
    AddContrastPhotoActivity target = this.target;
    // target is nulled on the first call, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLeftLayout = null;
    target.app_title_tv = null;
    target.photoGridView = null;
    target.llSave = null;
    target.tvSure = null;

    // Each listener captures the activity, and clearing it stops the views from keeping the
    // activity reachable.
    idLeftLayoutView.setOnClickListener(null);
    idLeftLayoutView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    titleCenterView.setOnClickListener(null);
    titleCenterView = null;
    bottomClickView.setOnClickListener(null);
    bottomClickView = null;
  }
}
