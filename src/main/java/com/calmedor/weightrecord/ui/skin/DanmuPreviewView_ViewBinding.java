/*
 * Wires each bound view field of a DanmuPreviewView to the view with the matching id found under a
 * source view, and clears them all again in unbind. Utils.findRequiredViewAsType both finds the
 * view and checks its class. It throws an exception naming the field when the id is absent or the
 * class differs, so the layout must contain every one of these ids. ButterKnife.bind(this,
 * rootView) in DanmuPreviewView reaches the two-argument constructor with the inflated root as
 * source and returns this object as the Unbinder.
 */
package com.calmedor.weightrecord.ui.skin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.main.HomeInputWeightView;
import com.calmedor.weightrecord.ui.main.HomeTargetProgressView;
import com.calmedor.weightrecord.ui.view.CylinderImageView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public class DanmuPreviewView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind. After that it is null, which is how a repeated unbind is
   * detected.
   */
  private DanmuPreviewView target;

  @UiThread
  public DanmuPreviewView_ViewBinding(DanmuPreviewView target) {
    // Uses the view itself as the search root, for when the bound views are its own descendants.
    this(target, target);
  }

  @UiThread
  public DanmuPreviewView_ViewBinding(DanmuPreviewView target, View source) {
    this.target = target;

    // Each lookup is independent, so their order does not matter. The quoted text is used only in
    // the failure message.
    target.mInputWeightView = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputWeightView'", HomeInputWeightView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    target.weightTopRl = Utils.findRequiredViewAsType(source, R.id.weight_top_rl, "field 'weightTopRl'", RelativeLayout.class);
    target.mTargetInfoRl = Utils.findRequiredViewAsType(source, R.id.target_info_rl, "field 'mTargetInfoRl'", RelativeLayout.class);
    target.mThemeBgImg = Utils.findRequiredViewAsType(source, R.id.img_theme_bg, "field 'mThemeBgImg'", ImageView.class);
    target.mBottomThemeBg = Utils.findRequiredViewAsType(source, R.id.bottom_theme_bg, "field 'mBottomThemeBg'", ImageView.class);
    target.mLastContrastTv = Utils.findRequiredViewAsType(source, R.id.tv_last_contrast, "field 'mLastContrastTv'", TextView.class);
    target.mTargetWeightTv = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'mTargetWeightTv'", TextView.class);
    target.mTargetSetImg = Utils.findRequiredViewAsType(source, R.id.img_target_weight, "field 'mTargetSetImg'", ImageView.class);
    target.mTargetSetTv = Utils.findRequiredViewAsType(source, R.id.tv_set_target, "field 'mTargetSetTv'", TextView.class);
    target.mTargetContrastLl = Utils.findRequiredViewAsType(source, R.id.layout_target_desc, "field 'mTargetContrastLl'", RelativeLayout.class);
    target.mTargetContrastTv = Utils.findRequiredViewAsType(source, R.id.tv_target_contrast, "field 'mTargetContrastTv'", TextView.class);
    target.mTragetContrastStrTv = Utils.findRequiredViewAsType(source, R.id.tv_target_contrast_des, "field 'mTragetContrastStrTv'", TextView.class);
    target.mTargetComplete = Utils.findRequiredViewAsType(source, R.id.img_target_complete, "field 'mTargetComplete'", ImageView.class);
    target.bottomDanmuIv = Utils.findRequiredViewAsType(source, R.id.bottom_danmu_iv, "field 'bottomDanmuIv'", CylinderImageView.class);
    target.mLastContrastLayout = Utils.findRequiredViewAsType(source, R.id.layout_last_contrast, "field 'mLastContrastLayout'", RelativeLayout.class);
    target.mLastContrastView = Utils.findRequiredViewAsType(source, R.id.layout_last_view, "field 'mLastContrastView'", LinearLayout.class);
    target.mHomeTargetProgressView = Utils.findRequiredViewAsType(source, R.id.home_target_progress, "field 'mHomeTargetProgressView'", HomeTargetProgressView.class);
    target.bmiSetLl = Utils.findRequiredViewAsType(source, R.id.ll_bmi_set, "field 'bmiSetLl'", RoundLinearLayout.class);
    target.bmiValueTv = Utils.findRequiredViewAsType(source, R.id.bmi_value_tv, "field 'bmiValueTv'", TextView.class);
    target.bmiArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_bmi_arrow, "field 'bmiArrowIv'", ImageView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DanmuPreviewView target = this.target;
    // A second unbind throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this view's references to its children. Because of this,
    // DanmuPreviewView's posted blur task and skin-path callback check mThemeBgImg and
    // mBottomThemeBg for null before using them.
    target.mInputWeightView = null;
    target.mHeadLayout = null;
    target.weightTopRl = null;
    target.mTargetInfoRl = null;
    target.mThemeBgImg = null;
    target.mBottomThemeBg = null;
    target.mLastContrastTv = null;
    target.mTargetWeightTv = null;
    target.mTargetSetImg = null;
    target.mTargetSetTv = null;
    target.mTargetContrastLl = null;
    target.mTargetContrastTv = null;
    target.mTragetContrastStrTv = null;
    target.mTargetComplete = null;
    target.bottomDanmuIv = null;
    target.mLastContrastLayout = null;
    target.mLastContrastView = null;
    target.mHomeTargetProgressView = null;
    target.bmiSetLl = null;
    target.bmiValueTv = null;
    target.bmiArrowIv = null;
    target.bottomRl = null;
  }
}
