/*
 * Generated binding that ties PreferenceSetActviity to its layout. The constructor looks up five
 * text views and the title bar in the given root, casts each to its declared type and stores it in
 * the activity's package-visible field. It then installs a debouncing click listener on each of
 * five rows, all forwarding to onClickEvent. The row views are kept so unbind can detach those
 * listeners; unbind nulls everything and may run only once.
 */
package com.calmedor.weightrecord.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;

public class PreferenceSetActviity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private PreferenceSetActviity target;

  /**
   * Row views are held only so unbind can remove the listeners installed on them.
   */
  private View skinThemeView;

  private View unitView;

  private View signSettingView;

  private View showHistogramEmojiView;

  private View showUserHabitView;

  @UiThread
  public PreferenceSetActviity_ViewBinding(PreferenceSetActviity target) {
    // Binds against the window's decor view, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreferenceSetActviity_ViewBinding(final PreferenceSetActviity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so layout ids and field types must agree.
    target.mSignSetValue = Utils.findRequiredViewAsType(source, R.id.tv_sign_set_value, "field 'mSignSetValue'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", CommonTitleLayout.class);
    target.mUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_unit_value, "field 'mUnitTv'", TextView.class);
    target.mShowEmojiTv = Utils.findRequiredViewAsType(source, R.id.tv_show_histogram_emoji, "field 'mShowEmojiTv'", TextView.class);
    target.mShowUserHabit = Utils.findRequiredViewAsType(source, R.id.tv_show_user_habit, "field 'mShowUserHabit'", TextView.class);
    target.mSkinNameTv = Utils.findRequiredViewAsType(source, R.id.tv_skin_theme_name, "field 'mSkinNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_skin_theme, "method 'onClickEvent'");
    skinThemeView = view;
    // The debouncing listener drops repeat taps that arrive before the previous one is handled,
    // then hands the view to onClickEvent, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unit, "method 'onClickEvent'");
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_setting, "method 'onClickEvent'");
    signSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_histogram_emoji, "method 'onClickEvent'");
    showHistogramEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_user_habit, "method 'onClickEvent'");
    showUserHabitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferenceSetActviity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignSetValue = null;
    target.titleLayout = null;
    target.mUnitTv = null;
    target.mShowEmojiTv = null;
    target.mShowUserHabit = null;
    target.mSkinNameTv = null;

    // Listeners are removed before the references are dropped, so the row views no longer call
    // into the released activity.
    skinThemeView.setOnClickListener(null);
    skinThemeView = null;
    unitView.setOnClickListener(null);
    unitView = null;
    signSettingView.setOnClickListener(null);
    signSettingView = null;
    showHistogramEmojiView.setOnClickListener(null);
    showHistogramEmojiView = null;
    showUserHabitView.setOnClickListener(null);
    showUserHabitView = null;
  }
}
