/*
 * Looks up six views of NewMainActivity by id and stores them in the activity's fields, then
 * clears them again in unbind. The one-argument constructor searches the activity's decor view, so
 * the content view must already be set. The two-argument one searches any root it is given. Each
 * lookup throws an exception naming the field if the id is missing or the view has another type,
 * and unbind may run only once.
 */
package com.calmedor.weightrecord.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.WindowInsetsFrameLayout;

/**
 * Binds NewMainActivity's views; its clicks are set in code.
 */
public class NewMainActivity_ViewBinding implements Unbinder {
  private NewMainActivity target;

  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMainActivity_ViewBinding(NewMainActivity target, View source) {
    this.target = target;
    target.mMainTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mMainTabLayout'", MainTabLayout.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", FrameLayout.class);
    target.rlRelativeWeight = Utils.findRequiredViewAsType(source, R.id.rl_relative_weight, "field 'rlRelativeWeight'", RoundLinearLayout.class);
    target.searchFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_container, "field 'searchFrameLayout'", WindowInsetsFrameLayout.class);
    target.tvAddType = Utils.findRequiredViewAsType(source, R.id.tv_add_type, "field 'tvAddType'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainActivity target = this.target;
    // A second unbind finds target null and throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;
    target.mMainTabLayout = null;
    target.main = null;
    target.rlRelativeWeight = null;
    target.searchFrameLayout = null;
    target.tvAddType = null;
    target.tvAdd = null;
  }
}
