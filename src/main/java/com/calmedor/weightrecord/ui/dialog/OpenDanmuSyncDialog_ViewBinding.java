/*
 * Binds the dialog_sync_danmu layout's views to the fields of OpenDanmuSyncDialog and sends clicks
 * on next_ll and img_close to its onViewClicked. The dialog's ButterKnife.bind(this, contentView)
 * call reaches the two-argument constructor with the inflated layout. unbind clears the fields and
 * detaches both listeners, and it can run once per binding.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.DanmuPreviewView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public class OpenDanmuSyncDialog_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. Null marks the binding as already cleared.
   */
  private OpenDanmuSyncDialog target;

  private View nextLlView;

  private View closeView;

  /**
   * Searches the dialog's decor view, so the layout must already be set as content, or the
   * required lookups throw.
   */
  @UiThread
  public OpenDanmuSyncDialog_ViewBinding(OpenDanmuSyncDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must be present in source with the declared type, or Utils throws and names the field
   * or method in its message.
   */
  @UiThread
  public OpenDanmuSyncDialog_ViewBinding(final OpenDanmuSyncDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.next_ll, "field 'nextLl' and method 'onViewClicked'");
    target.nextLl = Utils.castView(view, R.id.next_ll, "field 'nextLl'", RoundLinearLayout.class);
    nextLlView = view;
    // The debouncing listener drops a rapid second tap, so the callback cannot fire twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", AppCompatTextView.class);
    target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.danmuPreviewView = Utils.findRequiredViewAsType(source, R.id.danmu_preview, "field 'danmuPreviewView'", DanmuPreviewView.class);
    // The close button has no field on the dialog. It is kept only in closeView so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets the dialog's view fields to null and removes both click listeners. After this the setters
   * on the dialog would throw a NullPointerException. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    OpenDanmuSyncDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextLl = null;
    target.nextTv = null;
    target.bgView = null;
    target.titleTv = null;
    target.messageTv = null;
    target.danmuPreviewView = null;

    // Removing the listeners drops their reference to the dialog and stops clicks from reaching an
    // unbound dialog.
    nextLlView.setOnClickListener(null);
    nextLlView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
