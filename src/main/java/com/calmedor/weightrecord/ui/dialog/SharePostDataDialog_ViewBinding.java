/*
 * Connects six views in a SharePostDataDialog's window to its onClickEvent. The constructor finds
 * each required view by id in source, keeps it in a field and gives it a debouncing listener that
 * passes on the tapped view. unbind removes each listener and drops each field. The one-argument
 * constructor uses the dialog window's decor view as source, so the dialog's content must already
 * be set. unbind may run once; a second call throws.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

/**
 * Butter Knife binding that sends taps on the share row (WeChat, timeline, Weibo, QZone, save)
 * and on cancel to target.onClickEvent.
 */
public final class SharePostDataDialog_ViewBinding implements Unbinder {
  private SharePostDataDialog target;
  private View wechatTimelineView;
  private View wechatView;
  private View saveImageView;
  private View cancelView;
  private View weiboView;
  private View qzoneView;

  @UiThread
  public SharePostDataDialog_ViewBinding(SharePostDataDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePostDataDialog_ViewBinding(final SharePostDataDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The text names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.layout_wechat_timeline, "method 'onClickEvent'");
    wechatTimelineView = view;
    // Butter Knife's debouncing listener ignores a click that comes before the main thread has run
    // its re-enable post, then calls doClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onClickEvent can tell the six buttons apart by id.
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat, "method 'onClickEvent'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_save_image, "method 'onClickEvent'");
    saveImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClickEvent'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weibo, "method 'onClickEvent'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_qzone, "method 'onClickEvent'");
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target also serves as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is cleared before its view reference is dropped, so the views no longer call
    // back into the released dialog.
    wechatTimelineView.setOnClickListener(null);
    wechatTimelineView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    saveImageView.setOnClickListener(null);
    saveImageView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
  }
}
