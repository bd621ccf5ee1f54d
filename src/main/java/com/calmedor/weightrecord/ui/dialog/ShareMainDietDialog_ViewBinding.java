/*
 * Connects a ShareMainDietDialog to its layout using ButterKnife. Six required views under the
 * source root get debounced click listeners, and each one calls the dialog's onClickEvent with the
 * clicked view. No view is stored on the dialog; the view fields here exist only so that unbind
 * can remove those listeners, and unbind may run only once.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

/**
 * Because the class is final, no subclass can extend unbind.
 */
public final class ShareMainDietDialog_ViewBinding implements Unbinder {
  private ShareMainDietDialog target;

  private View viewLayoutWechatCircle;

  private View viewLayoutWechat;

  private View viewLayoutDownload;

  private View viewBgView;

  private View viewOptionIv;

  private View viewFooterIv;

  @UiThread
  public ShareMainDietDialog_ViewBinding(ShareMainDietDialog target) {
    // The lookups run at once against the decor view, so the dialog's layout must be in place
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMainDietDialog_ViewBinding(final ShareMainDietDialog target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing; the description string names only the bound method,
    // for that error message.
    view = Utils.findRequiredView(source, R.id.layoutWechatCircle, "method \'onClickEvent\'");
    viewLayoutWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWechat, "method \'onClickEvent\'");
    viewLayoutWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDownload, "method \'onClickEvent\'");
    viewLayoutDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // bg_view is also a click source, so taps on the background reach onClickEvent together with
    // the share buttons.
    view = Utils.findRequiredView(source, R.id.bg_view, "method \'onClickEvent\'");
    viewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_iv, "method \'onClickEvent\'");
    viewOptionIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_iv, "method \'onClickEvent\'");
    viewFooterIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target after the check makes a second unbind throw instead of clearing the listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captured the dialog, so removing it stops the retained views from
    // keeping the dialog reachable.
    viewLayoutWechatCircle.setOnClickListener(null);
    viewLayoutWechatCircle = null;
    viewLayoutWechat.setOnClickListener(null);
    viewLayoutWechat = null;
    viewLayoutDownload.setOnClickListener(null);
    viewLayoutDownload = null;
    viewBgView.setOnClickListener(null);
    viewBgView = null;
    viewOptionIv.setOnClickListener(null);
    viewOptionIv = null;
    viewFooterIv.setOnClickListener(null);
    viewFooterIv = null;
  }
}
