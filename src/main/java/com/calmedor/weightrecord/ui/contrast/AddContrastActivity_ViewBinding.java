/*
 * Connects AddContrastActivity's fields to views in a layout and forwards clicks on the back area,
 * the settings entry and the save button to its onViewClicked. The one-argument constructor uses
 * the window's decor view as the root, and unbind clears the fields and listeners; a second call
 * to unbind throws.
 */
package com.calmedor.weightrecord.ui.contrast;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.huantansheng.easyphotos.R;
import com.calmedor.weightrecord.ui.view.ContrastGridLayout;

public class AddContrastActivity_ViewBinding implements Unbinder {
  private AddContrastActivity target;

  /**
   * These views are kept so unbind can remove their click listeners after the target's fields are
   * cleared.
   */
  private View idLeftLayoutView;
  private View titleSettingRlView;
  private View saveBtnView;

  public AddContrastActivity_ViewBinding(AddContrastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is missing from the layout, and the message names the field
   * and method involved.
   */
  public AddContrastActivity_ViewBinding(final AddContrastActivity target, View source) {
    this.target = target;

    View view;
    // This id resolves through the photo library's R imported above; every other id here is
    // qualified with the app's R.
    view = Utils.findRequiredView(source, R.id.id_left_layout, "field 'idLeftLayout' and method 'onViewClicked'");
    target.idLeftLayout = Utils.castView(view, R.id.id_left_layout, "field 'idLeftLayout'", FrameLayout.class);
    idLeftLayoutView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.app_title_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.app_title_tv, "field 'app_title_tv'", TextView.class);
    target.app_sub_title_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.app_sub_title_tv, "field 'app_sub_title_tv'", TextView.class);
    // Kept as a plain View, so no cast is done.
    target.red_node = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.red_node, "field 'red_node'");
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.title_setting_rl, "field 'title_setting_rl' and method 'onViewClicked'");
    target.title_setting_rl = Utils.castView(view, com.calmedor.weightrecord.R.id.title_setting_rl, "field 'title_setting_rl'", FrameLayout.class);
    titleSettingRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.contrast_grid_layout = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.contrast_grid_layout, "field 'contrast_grid_layout'", ContrastGridLayout.class);
    view = Utils.findRequiredView(source, com.calmedor.weightrecord.R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, com.calmedor.weightrecord.R.id.save_btn, "field 'saveBtn'", AppCompatButton.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddContrastActivity target = this.target;
    // Clearing target first makes a second call throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLeftLayout = null;
    target.app_title_tv = null;
    target.app_sub_title_tv = null;
    target.red_node = null;
    target.title_setting_rl = null;
    target.contrast_grid_layout = null;
    target.saveBtn = null;

    idLeftLayoutView.setOnClickListener(null);
    idLeftLayoutView = null;
    titleSettingRlView.setOnClickListener(null);
    titleSettingRlView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
