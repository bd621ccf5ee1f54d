/*
 * Binds SettingActivity's views and click handling for ButterKnife. The two-argument constructor
 * looks up each required view under a root, assigns it to the activity's package-visible fields,
 * and attaches a DebouncingOnClickListener that forwards to onClickEvent for ten clickable ids.
 * Clickable views are also kept in fields so unbind can detach their listeners and clear every
 * reference. unbind works once; a second call throws.
 */
package com.calmedor.weightrecord.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;

public class SettingActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which uses that as its already-cleared marker.
   */
  private SettingActivity target;

  /**
   * Each View field is kept only so unbind can remove its listener. loginLayoutView is also the
   * activity's mLoginLayout.
   */
  private View loginLayoutView;

  private View loginExitView;

  private View resetDataView;

  private View clearDataView;

  private View leftLayoutView;

  private View phoneView;

  private View wxView;

  private View qqView;

  private View loadView;

  private View unregisterView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets the field be cleared before the activity's fields are nulled.
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleLayout = null;
    target.mLoginLayout = null;
    target.mLoginTv = null;
    target.llIsLogin = null;
    target.llNoLogin = null;
    target.tvQQ = null;
    target.tvPhone = null;
    target.tvWX = null;
    target.llLoadStatus = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity alive.
    loginLayoutView.setOnClickListener(null);
    loginLayoutView = null;
    loginExitView.setOnClickListener(null);
    loginExitView = null;
    resetDataView.setOnClickListener(null);
    resetDataView = null;
    clearDataView.setOnClickListener(null);
    clearDataView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    loadView.setOnClickListener(null);
    loadView = null;
    unregisterView.setOnClickListener(null);
    unregisterView = null;
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the given description if the id is missing or the view
    // has the wrong type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleLayout.class);
    View view;
    // ll_lonin is both a bound field and a click source, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.ll_lonin, "field 'mLoginLayout' and method 'onClickEvent'");
    target.mLoginLayout = Utils.castView(view, R.id.ll_lonin, "field 'mLoginLayout'", LinearLayout.class);
    loginLayoutView = view;
    // DebouncingOnClickListener ignores further clicks while one is being handled, which limits
    // duplicate handling of rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    target.mLoginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'mLoginTv'", TextView.class);
    target.llIsLogin = Utils.findRequiredViewAsType(source, R.id.ll_is_login, "field 'llIsLogin'", LinearLayout.class);
    target.llNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'llNoLogin'", LinearLayout.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQQ'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWX = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWX'", TextView.class);
    target.llLoadStatus = Utils.findRequiredViewAsType(source, R.id.ll_load_status, "field 'llLoadStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_lonin_exit, "method 'onClickEvent'");
    loginExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reset_data, "method 'onClickEvent'");
    resetDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_data, "method 'onClickEvent'");
    clearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // This id comes from another library's R class, matching the case in onClickEvent.
    view = Utils.findRequiredView(source, com.huantansheng.easyphotos.R.id.id_left_layout, "method 'onClickEvent'");
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClickEvent'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClickEvent'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClickEvent'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_load, "method 'onClickEvent'");
    loadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unregister_account, "method 'onClickEvent'");
    unregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }
}
