/*
 * Binds the layout views of AddBodyGirthActivity into its fields and routes four clickable views
 * to its onViewClicked method, then undoes both in unbind. The constructor looks up each view by
 * id under a root view, casts it to the field's declared type and stores it on the activity. Six
 * BodyGirthWheelLayout fields are filled this way. Views that carry a click listener are also kept
 * in this class's own fields, because unbind needs them to detach the listeners after the
 * activity's fields are cleared. Binding runs on the UI thread, and unbind may be called at most
 * once.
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
import com.calmedor.weightrecord.ui.view.BodyGirthWheelLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public class AddBodyGirthActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as released,
   * which is how a second unbind is detected.
   */
  private AddBodyGirthActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same holds for the three View fields
   * below.
   */
  private View idLeftLayoutView;

  private View llSaveView;

  private View titleCenterView;

  private View bottomClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below find nothing and throw.
   */
  @UiThread
  public AddBodyGirthActivity_ViewBinding(AddBodyGirthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBodyGirthActivity_ViewBinding(final AddBodyGirthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent.
    // A layout missing any bound view therefore fails at bind time rather than with a later
    // NullPointerException.
    view = Utils.findRequiredView(source, R.id.id_left_layout, "field 'idLeftLayout' and method 'onViewClicked'");
    target.idLeftLayout = Utils.castView(view, R.id.id_left_layout, "field 'idLeftLayout'", FrameLayout.class);
    idLeftLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once. The listener captures the final target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.app_title_tv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.app_title_tv, "field 'app_title_tv'", TextView.class);
    target.bushWv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.bush_wheel, "field 'bushWv'", BodyGirthWheelLayout.class);
    target.waistWv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.waist_wheel, "field 'waistWv'", BodyGirthWheelLayout.class);
    target.hiplineWv = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.hipline_wheel, "field 'hiplineWv'", BodyGirthWheelLayout.class);
    target.upperWheel = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.upper_wheel, "field 'upperWheel'", BodyGirthWheelLayout.class);
    target.thighWheel = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.thigh_wheel, "field 'thighWheel'", BodyGirthWheelLayout.class);
    target.calfWheel = Utils.findRequiredViewAsType(source, com.calmedor.weightrecord.R.id.calf_wheel, "field 'calfWheel'", BodyGirthWheelLayout.class);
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
    // The activity has no field for the title center view or the bottom click view. Only their
    // listeners are bound, and the views are kept here for unbind.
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
    AddBodyGirthActivity target = this.target;
    // Fails fast on a second call, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idLeftLayout = null;
    target.app_title_tv = null;
    target.bushWv = null;
    target.waistWv = null;
    target.hiplineWv = null;
    target.upperWheel = null;
    target.thighWheel = null;
    target.calfWheel = null;
    target.llSave = null;
    target.tvSure = null;

    // Removing each listener breaks the reference from the view to the activity held by the
    // anonymous listener.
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
