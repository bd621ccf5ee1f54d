/*
 * Binds MeActviity's views from its window and routes clicks on seven views to onClickEvent, which
 * tells them apart by id. The login row and the click targets are required. Every other field is
 * optional and stays null when its id is absent from the layout, so the activity has to check
 * those fields before use. Each click view is kept in a field so unbind can detach its listener
 * after nulling the activity's fields.
 */
package com.calmedor.weightrecord.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;
import com.calmedor.weightrecord.ui.view.ImageDraweeView;

public final class MeActviity_ViewBinding implements Unbinder {
  private MeActviity target;

  /**
   * These click-target views are held only for unbind; apart from the login row, none of them is
   * exposed as an activity field.
   */
  private View loginView;

  private View leftLayoutView;

  private View moreReportView;

  private View targetWeightView;

  private View recordView;

  private View bodyPicView;

  private View healthView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * or the required lookups throw.
   */
  @UiThread
  public MeActviity_ViewBinding(MeActviity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Clears the fields and listeners so the views no longer refer to the activity; a second call
   * throws because target is nulled first.
   */
  @Override
  public void unbind() {
    MeActviity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mUserInfoLayout = null;
    target.mUserHeadImg = null;
    target.mNoLoginUserHeadImg = null;
    target.mNicknameTv = null;
    target.mContinuityWeightDays = null;
    target.mRecordWeightDaysTv = null;
    target.mTargetWeight = null;
    target.mTargetFinish = null;
    target.titleLayout = null;
    target.tvBmi = null;
    target.tvPicNum = null;
    target.tvBodyDataNum = null;
    target.mReportLl = null;
    target.mReportContentLl = null;
    target.mGuideLl = null;
    target.mGuideContentLl = null;
    target.notLoginRl = null;

    // Nulling the listener drops the anonymous listener, which holds a reference to the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    moreReportView.setOnClickListener(null);
    moreReportView = null;
    targetWeightView.setOnClickListener(null);
    targetWeightView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    bodyPicView.setOnClickListener(null);
    bodyPicView = null;
    healthView.setOnClickListener(null);
    healthView = null;
  }

  @UiThread
  public MeActviity_ViewBinding(final MeActviity target, View source) {
    this.target = target;

    View view;
    // The login row is both a click target and the mUserInfoLayout field: it is found once as
    // required, then cast to RelativeLayout, which throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.rl_login, "method 'onClickEvent'");
    target.mUserInfoLayout = Utils.castView(view, R.id.rl_login, "field 'mUserInfoLayout'", RelativeLayout.class);
    loginView = view;
    // Each listener captures the final target parameter, so it keeps calling the same activity
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Optional lookups return null instead of throwing when the id is missing, but still throw on
    // a type mismatch.
    target.mUserHeadImg = Utils.findOptionalViewAsType(source, R.id.user_head_img, "field 'mUserHeadImg'", ImageDraweeView.class);
    target.mNoLoginUserHeadImg = Utils.findOptionalViewAsType(source, R.id.img_weixin, "field 'mNoLoginUserHeadImg'", AppCompatImageView.class);
    target.mNicknameTv = Utils.findOptionalViewAsType(source, R.id.nickname_tv, "field 'mNicknameTv'", TextView.class);
    target.mContinuityWeightDays = Utils.findOptionalViewAsType(source, R.id.tv_continuity_weight_days, "field 'mContinuityWeightDays'", TextView.class);
    target.mRecordWeightDaysTv = Utils.findOptionalViewAsType(source, R.id.tv_record_weight_days, "field 'mRecordWeightDaysTv'", TextView.class);
    target.mTargetWeight = Utils.findOptionalViewAsType(source, R.id.tv_target_weight, "field 'mTargetWeight'", TextView.class);
    target.mTargetFinish = Utils.findOptionalViewAsType(source, R.id.tv_target_finish, "field 'mTargetFinish'", TextView.class);
    target.titleLayout = Utils.findOptionalViewAsType(source, R.id.title_layout, "field 'titleLayout'", CommonTitleLayout.class);
    // tvBmi takes the view whose id is tv_health.
    target.tvBmi = Utils.findOptionalViewAsType(source, R.id.tv_health, "field 'tvBmi'", TextView.class);
    target.tvPicNum = Utils.findOptionalViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    target.tvBodyDataNum = Utils.findOptionalViewAsType(source, R.id.tv_body_data, "field 'tvBodyDataNum'", TextView.class);
    target.mReportLl = Utils.findOptionalViewAsType(source, R.id.report_ll, "field 'mReportLl'", LinearLayout.class);
    target.mReportContentLl = Utils.findOptionalViewAsType(source, R.id.report_content_ll, "field 'mReportContentLl'", LinearLayout.class);
    target.mGuideLl = Utils.findOptionalViewAsType(source, R.id.guide_ll, "field 'mGuideLl'", LinearLayout.class);
    target.mGuideContentLl = Utils.findOptionalViewAsType(source, R.id.guide_content_ll, "field 'mGuideContentLl'", LinearLayout.class);
    target.notLoginRl = Utils.findOptionalViewAsType(source, R.id.not_login_rl, "field 'notLoginRl'", RelativeLayout.class);
    // The remaining click targets are required and all forward to onClickEvent through debounced
    // listeners that ignore rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.id_left_layout, "method 'onClickEvent'");
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_more_report, "method 'onClickEvent'");
    moreReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_target_weight, "method 'onClickEvent'");
    targetWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "method 'onClickEvent'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_body_pic, "method 'onClickEvent'");
    bodyPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_health, "method 'onClickEvent'");
    healthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }
}
