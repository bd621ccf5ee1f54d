/*
 * Binds the views of a home-screen top layout to fields of a WeightHomeTopHolder and sends clicks
 * on fourteen of those views to the holder's single onClickEvent method. The constructor looks up
 * each id in the given source view, checks its type, and assigns it to the holder. Views that get
 * a click listener are also stored in this class's own fields. unbind then sets every holder field
 * to null and removes those listeners, and it can run only once per binding.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.main.HomeInputWeightView;
import com.calmedor.weightrecord.ui.main.HomeTargetProgressView;
import com.calmedor.weightrecord.ui.view.HorizontalLineIndicator;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

/**
 * Lives from the constructor to unbind. Clickable views are held here rather than read back from
 * the holder, because unbind clears the holder's fields before it removes the listeners.
 */
public class WeightHomeTopHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null value is how unbind detects a second call.
   */
  private WeightHomeTopHolder target;

  /**
   * Each of the View fields below holds a view that got a click listener, so that unbind can
   * remove it. Six of them, such as listPullView, have no matching holder field and are reachable
   * only from here.
   */
  private View themeBgView;

  private View weightTopView;

  private View targetDescView;

  private View targetSetView;

  private View lastContrastView;

  private View bmiSetView;

  private View bottomInitView;

  private View targetDesView;

  private View listPullView;

  private View shareView;

  private View targetDaysView;

  private View targetEditView;

  private View setInitView;

  private View danmuView;

  /**
   * Precondition: source must contain every id listed below with the expected view class. A
   * missing id or a wrong type makes Utils throw, and the description string names the field or
   * method in the error message.
   */
  @UiThread
  public WeightHomeTopHolder_ViewBinding(final WeightHomeTopHolder target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps here because the same view also needs a listener.
    // Views with no listener use the combined findRequiredViewAsType call instead.
    view = Utils.findRequiredView(source, R.id.img_theme_bg, "field 'mThemeBgImg' and method 'onClickEvent'");
    target.mThemeBgImg = Utils.castView(view, R.id.img_theme_bg, "field 'mThemeBgImg'", ImageView.class);
    themeBgView = view;
    // ButterKnife's debouncing listener ignores any further debounced click, on any view, until a
    // runnable posted to the view turns clicks back on. A fast double tap therefore reaches
    // onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same onClickEvent method, so that method has to
        // tell them apart with v.getId().
        target.onClickEvent(v);
      }
    });
    // This view has no click binding, so a single call finds it and checks its type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", HorizontalLineIndicator.class);
    target.mBottomThemeBg = Utils.findRequiredViewAsType(source, R.id.bottom_theme_bg, "field 'mBottomThemeBg'", ImageView.class);
    target.emojiIv = Utils.findRequiredViewAsType(source, R.id.emoji_iv, "field 'emojiIv'", ImageView.class);
    target.mInputWeightView = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputWeightView'", HomeInputWeightView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.weight_top_rl, "field 'weightTopRl' and method 'onClickEvent'");
    target.weightTopRl = Utils.castView(view, R.id.weight_top_rl, "field 'weightTopRl'", RelativeLayout.class);
    weightTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.mTargetInfoRl = Utils.findRequiredViewAsType(source, R.id.target_info_rl, "field 'mTargetInfoRl'", RelativeLayout.class);
    target.mLastContrastTv = Utils.findRequiredViewAsType(source, R.id.tv_last_contrast, "field 'mLastContrastTv'", TextView.class);
    target.mTargetWeightTv = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'mTargetWeightTv'", TextView.class);
    target.mTargetSetImg = Utils.findRequiredViewAsType(source, R.id.img_target_weight, "field 'mTargetSetImg'", ImageView.class);
    target.mTargetSetTv = Utils.findRequiredViewAsType(source, R.id.tv_set_target, "field 'mTargetSetTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_target_desc, "field 'mTargetContrastLl' and method 'onClickEvent'");
    target.mTargetContrastLl = Utils.castView(view, R.id.layout_target_desc, "field 'mTargetContrastLl'", RelativeLayout.class);
    targetDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_target_set, "field 'mTargetSetLL' and method 'onClickEvent'");
    target.mTargetSetLL = Utils.castView(view, R.id.layout_target_set, "field 'mTargetSetLL'", RelativeLayout.class);
    targetSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.mTargetTimeTv = Utils.findRequiredViewAsType(source, R.id.target_time_tv, "field 'mTargetTimeTv'", TextView.class);
    target.mTargetContrastTv = Utils.findRequiredViewAsType(source, R.id.tv_target_contrast, "field 'mTargetContrastTv'", TextView.class);
    target.mTragetContrastStrTv = Utils.findRequiredViewAsType(source, R.id.tv_target_contrast_des, "field 'mTragetContrastStrTv'", TextView.class);
    target.mTargetComplete = Utils.findRequiredViewAsType(source, R.id.img_target_complete, "field 'mTargetComplete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_last_contrast, "field 'mLastContrastLayout' and method 'onClickEvent'");
    target.mLastContrastLayout = Utils.castView(view, R.id.layout_last_contrast, "field 'mLastContrastLayout'", RelativeLayout.class);
    lastContrastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.mLastContrastView = Utils.findRequiredViewAsType(source, R.id.layout_last_view, "field 'mLastContrastView'", LinearLayout.class);
    target.mHomeTargetProgressView = Utils.findRequiredViewAsType(source, R.id.home_target_progress, "field 'mHomeTargetProgressView'", HomeTargetProgressView.class);
    target.mHomeEntryFl = Utils.findRequiredViewAsType(source, R.id.home_entry_fl, "field 'mHomeEntryFl'", FrameLayout.class);
    target.mHomeEntryIv = Utils.findRequiredViewAsType(source, R.id.entry_iv, "field 'mHomeEntryIv'", AppCompatImageView.class);
    target.mHomeEntryCloseIv = Utils.findRequiredViewAsType(source, R.id.entry_close_iv, "field 'mHomeEntryCloseIv'", AppCompatImageView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bmi_set, "field 'bmiSetLl' and method 'onClickEvent'");
    // The cast target is the app's RoundLinearLayout. If the layout declares a different class for
    // ll_bmi_set, binding fails here.
    target.bmiSetLl = Utils.castView(view, R.id.ll_bmi_set, "field 'bmiSetLl'", RoundLinearLayout.class);
    bmiSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.bmiValueTv = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'bmiValueTv'", TextView.class);
    target.bmiArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_bmi_arrow, "field 'bmiArrowIv'", ImageView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mBottomInfoRl = Utils.findRequiredViewAsType(source, R.id.bottom_info_rl, "field 'mBottomInfoRl'", LinearLayout.class);
    target.llBottomTarget = Utils.findRequiredViewAsType(source, R.id.ll_bottom_target_weight, "field 'llBottomTarget'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_init_weight, "field 'llBottomInit' and method 'onClickEvent'");
    target.llBottomInit = Utils.castView(view, R.id.ll_bottom_init_weight, "field 'llBottomInit'", LinearLayout.class);
    bottomInitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_target_des, "field 'tvTargetDes' and method 'onClickEvent'");
    target.tvTargetDes = Utils.castView(view, R.id.tv_target_des, "field 'tvTargetDes'", AppCompatTextView.class);
    targetDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", AppCompatTextView.class);
    // This view is bound only for its click method and is never given to the holder. Only
    // listPullView keeps it, so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.main_list_pull_ll, "method 'onClickEvent'");
    listPullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_share_layout, "method 'onClickEvent'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.target_days_ll, "method 'onClickEvent'");
    targetDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_target_edit, "method 'onClickEvent'");
    targetEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_init, "method 'onClickEvent'");
    setInitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // This is the last lookup. If any earlier required lookup throws, the constructor stops
    // partway, and some holder fields stay unset while some listeners are already attached.
    view = Utils.findRequiredView(source, R.id.main_danmu_layout, "method 'onClickEvent'");
    danmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  /**
   * Undoes the constructor. The holder's view fields become null and every stored view loses its
   * click listener. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    WeightHomeTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that a repeated or re-entrant unbind fails fast at the check
    // above.
    this.target = null;

    // After this point the holder must not touch its view fields until it is bound again, or it
    // will hit a NullPointerException.
    target.mThemeBgImg = null;
    target.indicator = null;
    target.mBottomThemeBg = null;
    target.emojiIv = null;
    target.mInputWeightView = null;
    target.mHeadLayout = null;
    target.weightTopRl = null;
    target.mTargetInfoRl = null;
    target.mLastContrastTv = null;
    target.mTargetWeightTv = null;
    target.mTargetSetImg = null;
    target.mTargetSetTv = null;
    target.mTargetContrastLl = null;
    target.mTargetSetLL = null;
    target.mTargetTimeTv = null;
    target.mTargetContrastTv = null;
    target.mTragetContrastStrTv = null;
    target.mTargetComplete = null;
    target.mLastContrastLayout = null;
    target.mLastContrastView = null;
    target.mHomeTargetProgressView = null;
    target.mHomeEntryFl = null;
    target.mHomeEntryIv = null;
    target.mHomeEntryCloseIv = null;
    target.bottomRl = null;
    target.bmiSetLl = null;
    target.bmiValueTv = null;
    target.bmiArrowIv = null;
    target.mTopLayout = null;
    target.mBottomInfoRl = null;
    target.llBottomTarget = null;
    target.llBottomInit = null;
    target.tvTargetDes = null;
    target.tvStartTime = null;

    // Each listener captured the holder, so removing it stops the views from keeping the holder
    // reachable. It also stops clicks from reaching a holder that is already unbound.
    themeBgView.setOnClickListener(null);
    themeBgView = null;
    weightTopView.setOnClickListener(null);
    weightTopView = null;
    targetDescView.setOnClickListener(null);
    targetDescView = null;
    targetSetView.setOnClickListener(null);
    targetSetView = null;
    lastContrastView.setOnClickListener(null);
    lastContrastView = null;
    bmiSetView.setOnClickListener(null);
    bmiSetView = null;
    bottomInitView.setOnClickListener(null);
    bottomInitView = null;
    targetDesView.setOnClickListener(null);
    targetDesView = null;
    listPullView.setOnClickListener(null);
    listPullView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    targetDaysView.setOnClickListener(null);
    targetDaysView = null;
    targetEditView.setOnClickListener(null);
    targetEditView = null;
    setInitView.setOnClickListener(null);
    setInitView = null;
    danmuView.setOnClickListener(null);
    danmuView = null;
  }
}
