/*
 * Connects a ShareDayInfoDialog to its layout using ButterKnife. The constructor looks up required
 * views under the source root and stores ten of them in the dialog's fields. It also sends clicks
 * on seven views to the dialog's onViewClicked. Those seven clicked views are kept here so that
 * unbind can detach their listeners and null the dialog's fields, and unbind may run only once.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

/**
 * The class is not final, and its unbind is marked CallSuper, so a subclass that overrides unbind
 * must call this version to clear the bindings.
 */
public class ShareDayInfoDialog_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it; a null value means the bindings were already
   * cleared.
   */
  private ShareDayInfoDialog target;

  private View viewLayoutWechat;

  private View viewLayoutWechatCircle;

  private View viewLayoutDownload;

  private View viewContentLl;

  private View viewShareSv;

  private View viewOptionIv;

  private View viewFooterIv;

  /**
   * The lookups run at once against the decor view of the dialog's window, so the dialog's content
   * must already be set or the required lookups throw.
   */
  @UiThread
  public ShareDayInfoDialog_ViewBinding(ShareDayInfoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDayInfoDialog_ViewBinding(final ShareDayInfoDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.dietCb = Utils.findRequiredViewAsType(source, R.id.diet_cb, "field \'dietCb\'", CheckBox.class);
    target.exerciseCb = Utils.findRequiredViewAsType(source, R.id.exercise_cb, "field \'exerciseCb\'", CheckBox.class);
    target.weightCb = Utils.findRequiredViewAsType(source, R.id.weight_cb, "field \'weightCb\'", CheckBox.class);
    target.bodyGirthCb = Utils.findRequiredViewAsType(source, R.id.body_girth_cb, "field \'bodyGirthCb\'", CheckBox.class);
    // The view is found first and cast separately because it is both a dialog field and a click
    // source, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.layoutWechat, "field \'layoutWechat\' and method \'onViewClicked\'");
    target.layoutWechat = Utils.castView(view, R.id.layoutWechat, "field \'layoutWechat\'", LinearLayout.class);
    viewLayoutWechat = view;
    // The debouncing listener drops a repeat click that arrives before its re-enable has run, so a
    // fast double tap reaches onViewClicked once. The clicked view is passed on so the handler can
    // branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWechatCircle, "field \'layoutWechatCircle\' and method \'onViewClicked\'");
    target.layoutWechatCircle = Utils.castView(view, R.id.layoutWechatCircle, "field \'layoutWechatCircle\'", LinearLayout.class);
    viewLayoutWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDownload, "field \'layoutDownload\' and method \'onViewClicked\'");
    target.layoutDownload = Utils.castView(view, R.id.layoutDownload, "field \'layoutDownload\'", LinearLayout.class);
    viewLayoutDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShareType = Utils.findRequiredViewAsType(source, R.id.ll_share_type, "field \'llShareType\'", RoundLinearLayout.class);
    target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field \'bgView\'", RelativeLayout.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field \'mHeadLayout\'", RecyclerView.class);
    // From here the views are only wired for clicks; the dialog keeps no field for content_ll,
    // share_sv, option_iv or footer_iv.
    view = Utils.findRequiredView(source, R.id.content_ll, "method \'onViewClicked\'");
    viewContentLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sv, "method \'onViewClicked\'");
    viewShareSv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_iv, "method \'onViewClicked\'");
    viewOptionIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_iv, "method \'onViewClicked\'");
    viewFooterIv = view;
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
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled; a second call then fails the null check.
    ShareDayInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dietCb = null;
    target.exerciseCb = null;
    target.weightCb = null;
    target.bodyGirthCb = null;
    target.layoutWechat = null;
    target.layoutWechatCircle = null;
    target.layoutDownload = null;
    target.llShareType = null;
    target.bgView = null;
    target.mHeadLayout = null;

    // Each listener captured the dialog, so removing the listeners stops the views from keeping
    // the dialog reachable.
    viewLayoutWechat.setOnClickListener(null);
    viewLayoutWechat = null;
    viewLayoutWechatCircle.setOnClickListener(null);
    viewLayoutWechatCircle = null;
    viewLayoutDownload.setOnClickListener(null);
    viewLayoutDownload = null;
    viewContentLl.setOnClickListener(null);
    viewContentLl = null;
    viewShareSv.setOnClickListener(null);
    viewShareSv = null;
    viewOptionIv.setOnClickListener(null);
    viewOptionIv = null;
    viewFooterIv.setOnClickListener(null);
    viewFooterIv = null;
  }
}
