/*
 * Wires MainSkinWeightInfoHolder to its inflated layout. The constructor looks up every required
 * view in source, casts it to the type of its field and stores it on the holder. It also attaches
 * a debounced click listener to fourteen views, and every one of those listeners forwards to
 * holder.onClickEvent. Each clicked view is kept in a private field of its own, because eight of
 * them have no holder field at all. The constructor runs on the UI thread after inflation, and
 * unbind then clears the holder fields and removes every listener, and may run only once.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.main.HomeInputWeightView;
import com.calmedor.weightrecord.ui.main.HomeTargetProgressView;
import com.calmedor.weightrecord.ui.view.AutoPositionAdjustmentView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.danmu.DanmuBaseView;

public class MainSkinWeightInfoHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder. unbind sets it to null, and that null is what makes a second unbind throw.
   */
  private MainSkinWeightInfoHolder holder;

  /**
   * These fields keep each view whose click listener this binding installed, so that unbind can
   * remove it. The last eight exist only here, because the holder has no field for them.
   */
  private View themeBgView;

  private View toCurrentWeekView;

  private View lastContrastLayout;

  private View bmiSetView;

  private View weightListView;

  private View weightChartView;

  private View mainDanmuView;

  private View targetSetView;

  private View mainListPullView;

  private View mainShareView;

  private View targetDaysView;

  private View closeView;

  private View continueView;

  private View squareView;

  /**
   * If an id is not found in source, findRequiredView throws IllegalStateException with a message
   * built from the quoted description. castView throws if the found view is not of the requested
   * class. A layout change that drops or retypes a view therefore fails here at bind time, not
   * later with a null.
   */
  @UiThread
  public MainSkinWeightInfoHolder_ViewBinding(final MainSkinWeightInfoHolder holder,
      View source) {
    this.holder = holder;

    View master;

    // master is reused for each clickable view: it is found once, cast into the holder field,
    // remembered for unbind, then given the listener.
    master = Utils.findRequiredView(source, R.id.img_theme_bg, "field 'mThemeBgImg' and method 'onClickEvent'");
    holder.mThemeBgImg = Utils.castView(master, R.id.img_theme_bg, "field 'mThemeBgImg'", ImageView.class);
    themeBgView = master;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and turns
    // it back on by posting to the main thread. A quick double tap, even across two different
    // views here, therefore reaches onClickEvent only once. onClickEvent receives the clicked view
    // and must tell the views apart by its id.
    master.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickEvent(p0);
      }
    });

    // Display-only views get a lookup and a cast but no listener.
    holder.mBottomThemeBg = Utils.findRequiredViewAsType(source, R.id.bottom_theme_bg, "field 'mBottomThemeBg'", ImageView.class);

    master = Utils.findRequiredView(source, R.id.to_current_week_iv, "field 'mToCurrentWeekIv' and method 'onClickEvent'");
    holder.mToCurrentWeekIv = Utils.castView(master, R.id.to_current_week_iv, "field 'mToCurrentWeekIv'", ImageView.class);
    toCurrentWeekView = master;
    master.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickEvent(p0);
      }
    });

    holder.emojiIv = Utils.findRequiredViewAsType(source, R.id.emoji_iv, "field 'emojiIv'", ImageView.class);

    holder.danmuFirstTv = Utils.findRequiredViewAsType(source, R.id.danmu_first_tv, "field 'danmuFirstTv'", TextView.class);

    holder.mWeekRecv = Utils.findRequiredViewAsType(source, R.id.recv_week, "field 'mWeekRecv'", AutoPositionAdjustmentView.class);

    holder.mWeekTimeRangeTv = Utils.findRequiredViewAsType(source, R.id.main_bottom_time, "field 'mWeekTimeRangeTv'", TextView.class);

    holder.mInputWeightView = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputWeightView'", HomeInputWeightView.class);

    holder.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", LinearLayout.class);

    holder.weightTopRl = Utils.findRequiredViewAsType(source, R.id.weight_top_rl, "field 'weightTopRl'", RelativeLayout.class);

    holder.mTargetInfoRl = Utils.findRequiredViewAsType(source, R.id.target_info_rl, "field 'mTargetInfoRl'", RelativeLayout.class);

    holder.mLastContrastTv = Utils.findRequiredViewAsType(source, R.id.tv_last_contrast, "field 'mLastContrastTv'", TextView.class);

    // Looked up by a literal resource id instead of an R constant, so the lookup succeeds only if
    // that value matches an id in the inflated layout.
    holder.mTargetWeightTv = Utils.findRequiredViewAsType(source, 2131298787, "field 'mTargetWeightTv'", TextView.class);

    holder.mTargetSetImg = Utils.findRequiredViewAsType(source, R.id.img_target_weight, "field 'mTargetSetImg'", ImageView.class);

    holder.mainListPullIv = Utils.findRequiredViewAsType(source, R.id.main_list_pull_iv, "field 'mainListPullIv'", ImageView.class);

    holder.mTargetSetTv = Utils.findRequiredViewAsType(source, R.id.tv_set_target, "field 'mTargetSetTv'", TextView.class);

    holder.mTargetContrastLl = Utils.findRequiredViewAsType(source, R.id.layout_target_desc, "field 'mTargetContrastLl'", RelativeLayout.class);

    holder.mTargetTimeTv = Utils.findRequiredViewAsType(source, R.id.target_time_tv, "field 'mTargetTimeTv'", TextView.class);

    holder.mTargetContrastTv = Utils.findRequiredViewAsType(source, R.id.tv_target_contrast, "field 'mTargetContrastTv'", TextView.class);

    holder.mTragetContrastStrTv = Utils.findRequiredViewAsType(source, R.id.tv_target_contrast_des, "field 'mTragetContrastStrTv'", TextView.class);

    holder.mTargetComplete = Utils.findRequiredViewAsType(source, R.id.img_target_complete, "field 'mTargetComplete'", ImageView.class);

    // The last-contrast row is stored as a RelativeLayout, so the layout must declare a
    // RelativeLayout, or a subclass of it, under this id.
    master = Utils.findRequiredView(source, R.id.layout_last_contrast, "field 'mLastContrastLayout' and method 'onClickEvent'");
    holder.mLastContrastLayout = Utils.castView(master, R.id.layout_last_contrast, "field 'mLastContrastLayout'", RelativeLayout.class);
    lastContrastLayout = master;
    master.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickEvent(p0);
      }
    });

    holder.mLastContrastView = Utils.findRequiredViewAsType(source, R.id.layout_last_view, "field 'mLastContrastView'", LinearLayout.class);

    holder.mHomeTargetProgressView = Utils.findRequiredViewAsType(source, R.id.home_target_progress, "field 'mHomeTargetProgressView'", HomeTargetProgressView.class);

    holder.mHomeEntryFl = Utils.findRequiredViewAsType(source, R.id.home_entry_fl, "field 'mHomeEntryFl'", FrameLayout.class);

    holder.mHomeEntryIv = Utils.findRequiredViewAsType(source, R.id.entry_iv, "field 'mHomeEntryIv'", AppCompatImageView.class);

    holder.mHomeEntryCloseIv = Utils.findRequiredViewAsType(source, R.id.entry_close_iv, "field 'mHomeEntryCloseIv'", AppCompatImageView.class);

    holder.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);

    holder.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", MainShadowLayout.class);

    // The cast is by class, so the layout must use RoundLinearLayout, or a subclass of it, under
    // this id, or binding throws.
    master = Utils.findRequiredView(source, R.id.ll_bmi_set, "field 'bmiSetLl' and method 'onClickEvent'");
    holder.bmiSetLl = Utils.castView(master, R.id.ll_bmi_set, "field 'bmiSetLl'", RoundLinearLayout.class);
    bmiSetView = master;
    master.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickEvent(p0);
      }
    });

    // Same literal-id lookup as the target weight text above.
    holder.bmiValueTv = Utils.findRequiredViewAsType(source, 2131298361, "field 'bmiValueTv'", TextView.class);

    holder.bmiArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_bmi_arrow, "field 'bmiArrowIv'", ImageView.class);

    master = Utils.findRequiredView(source, R.id.id_to_weight_list_iv, "field 'weightListIv' and method 'onClickEvent'");
    holder.weightListIv = Utils.castView(master, R.id.id_to_weight_list_iv, "field 'weightListIv'", ImageView.class);
    weightListView = master;
    master.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickEvent(p0);
      }
    });

    master = Utils.findRequiredView(source, R.id.id_to_weight_chart_iv, "field 'weightChartIv' and method 'onClickEvent'");
    holder.weightChartIv = Utils.castView(master, R.id.id_to_weight_chart_iv, "field 'weightChartIv'", ImageView.class);
    weightChartView = master;
    master.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickEvent(p0);
      }
    });

    holder.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);

    holder.mBottomInfoRl = Utils.findRequiredViewAsType(source, R.id.bottom_info_rl, "field 'mBottomInfoRl'", LinearLayout.class);

    // The danmu view, its container and its pause layout are display-only here. Clicks on the
    // danmu area arrive through main_danmu_layout below.
    holder.mDanmuBaseView = Utils.findRequiredViewAsType(source, R.id.danmu_view, "field 'mDanmuBaseView'", DanmuBaseView.class);

    holder.danmuLayout = Utils.findRequiredViewAsType(source, R.id.danmu_layout, "field 'danmuLayout'", RelativeLayout.class);

    holder.danmuPauseLayout = Utils.findRequiredViewAsType(source, R.id.danmu_pause_layout, "field 'danmuPauseLayout'", LinearLayout.class);

    // From here on the clickable views have no holder field, and the description names only the
    // method. Each view stays reachable only through this binding, which is why only unbind can
    // remove its listener.
    master = Utils.findRequiredView(source, R.id.main_danmu_layout, "method 'onClickEvent'");
    mainDanmuView = master;
    master.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickEvent(p0);
      }
    });

    master = Utils.findRequiredView(source, R.id.layout_target_set, "method 'onClickEvent'");
    targetSetView = master;
    master.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickEvent(p0);
      }
    });

    master = Utils.findRequiredView(source, R.id.main_list_pull_ll, "method 'onClickEvent'");
    mainListPullView = master;
    master.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickEvent(p0);
      }
    });

    master = Utils.findRequiredView(source, R.id.main_share_layout, "method 'onClickEvent'");
    mainShareView = master;
    master.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickEvent(p0);
      }
    });

    master = Utils.findRequiredView(source, R.id.target_days_ll, "method 'onClickEvent'");
    targetDaysView = master;
    master.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickEvent(p0);
      }
    });

    master = Utils.findRequiredView(source, R.id.close_layout, "method 'onClickEvent'");
    closeView = master;
    master.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickEvent(p0);
      }
    });

    master = Utils.findRequiredView(source, R.id.continue_layout, "method 'onClickEvent'");
    continueView = master;
    master.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickEvent(p0);
      }
    });

    master = Utils.findRequiredView(source, R.id.square_layout, "method 'onClickEvent'");
    squareView = master;
    master.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClickEvent(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It nulls this.holder first so that a repeated call throws, then
   * nulls all the holder's view fields, then removes the fourteen listeners. After it returns,
   * holder code that touches these fields must expect null, and any subclass that overrides it
   * must call super.
   */
  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    MainSkinWeightInfoHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Holder fields are cleared in the order they were bound. The eight listener-only views have
    // no entry here.
    holder.mThemeBgImg = null;
    holder.mBottomThemeBg = null;
    holder.mToCurrentWeekIv = null;
    holder.emojiIv = null;
    holder.danmuFirstTv = null;
    holder.mWeekRecv = null;
    holder.mWeekTimeRangeTv = null;
    holder.mInputWeightView = null;
    holder.mHeadLayout = null;
    holder.weightTopRl = null;
    holder.mTargetInfoRl = null;
    holder.mLastContrastTv = null;
    holder.mTargetWeightTv = null;
    holder.mTargetSetImg = null;
    holder.mainListPullIv = null;
    holder.mTargetSetTv = null;
    holder.mTargetContrastLl = null;
    holder.mTargetTimeTv = null;
    holder.mTargetContrastTv = null;
    holder.mTragetContrastStrTv = null;
    holder.mTargetComplete = null;
    holder.mLastContrastLayout = null;
    holder.mLastContrastView = null;
    holder.mHomeTargetProgressView = null;
    holder.mHomeEntryFl = null;
    holder.mHomeEntryIv = null;
    holder.mHomeEntryCloseIv = null;
    holder.bottomRl = null;
    holder.bottomLayout = null;
    holder.bmiSetLl = null;
    holder.bmiValueTv = null;
    holder.bmiArrowIv = null;
    holder.weightListIv = null;
    holder.weightChartIv = null;
    holder.mTopLayout = null;
    holder.mBottomInfoRl = null;
    holder.mDanmuBaseView = null;
    holder.danmuLayout = null;
    holder.danmuPauseLayout = null;

    // Each anonymous listener captures holder, so removing it breaks the reference from the view
    // to the holder. The field is then nulled so this binding no longer holds the view either.
    themeBgView.setOnClickListener(null);
    themeBgView = null;

    toCurrentWeekView.setOnClickListener(null);
    toCurrentWeekView = null;

    lastContrastLayout.setOnClickListener(null);
    lastContrastLayout = null;

    bmiSetView.setOnClickListener(null);
    bmiSetView = null;

    weightListView.setOnClickListener(null);
    weightListView = null;

    weightChartView.setOnClickListener(null);
    weightChartView = null;

    mainDanmuView.setOnClickListener(null);
    mainDanmuView = null;

    targetSetView.setOnClickListener(null);
    targetSetView = null;

    mainListPullView.setOnClickListener(null);
    mainListPullView = null;

    mainShareView.setOnClickListener(null);
    mainShareView = null;

    targetDaysView.setOnClickListener(null);
    targetDaysView = null;

    closeView.setOnClickListener(null);
    closeView = null;

    continueView.setOnClickListener(null);
    continueView = null;

    squareView.setOnClickListener(null);
    squareView = null;
  }
}
