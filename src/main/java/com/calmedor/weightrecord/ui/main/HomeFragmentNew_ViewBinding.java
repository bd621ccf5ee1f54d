/*
 * Binds HomeFragmentNew's view fields and click handlers to an inflated layout, and releases them
 * again. The constructor looks up each required view by id and casts it to the field's type. It
 * wires the countdown row and the close icon to the fragment's onViewClick through debouncing
 * listeners. Those two views are also kept here so unbind can detach their listeners. unbind may
 * run once: it drops the target reference first, then nulls the fragment's fields, and a second
 * call throws.
 */
package com.calmedor.weightrecord.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.CustomOverScrollVerticalRecyclerView;

public class HomeFragmentNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private HomeFragmentNew target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View rlCountdownView;

  /**
   * The close icon has no field on the fragment, so this is its only reference, kept for listener
   * removal.
   */
  private View ivVipCloseView;

  @UiThread
  public HomeFragmentNew_ViewBinding(final HomeFragmentNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.topShadow = Utils.findRequiredViewAsType(source, R.id.top_shadow, "field 'topShadow'", MainShadowLayout.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", CustomOverScrollVerticalRecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.mallImage = Utils.findRequiredViewAsType(source, R.id.mall_iv, "field 'mallImage'", AppCompatImageView.class);
    target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up once as a plain View so the same instance is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.rl_countdown, "field 'rlCountdown' and method 'onViewClick'");
    target.rlCountdown = Utils.castView(view, R.id.rl_countdown, "field 'rlCountdown'", RelativeLayout.class);
    rlCountdownView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_close, "method 'onViewClick'");
    ivVipCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentNew target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so a repeated unbind hits the exception above.
    this.target = null;

    target.topShadow = null;
    target.listRv = null;
    target.ivBg = null;
    target.mallImage = null;
    target.titleView = null;
    target.refreshLayout = null;
    target.rlCountdown = null;
    target.tvCountdown = null;

    // Removing the listeners stops the anonymous classes from keeping the fragment reachable after
    // unbind.
    rlCountdownView.setOnClickListener(null);
    rlCountdownView = null;
    ivVipCloseView.setOnClickListener(null);
    ivVipCloseView = null;
  }
}
