/*
 * Binds HomeFragment's views into its fields and sends clicks from seven card views to its
 * onViewClick method. The constructor finds each id under the supplied root and casts it to the
 * field type. Five fields are then copied from fields already bound, so each such pair refers to
 * the same view object. The seven click views are kept in this class only so unbind can detach
 * their listeners. unbind nulls every fragment field, aliases included, then removes the
 * listeners, and it throws if called twice.
 */
package com.calmedor.weightrecord.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.CustomOverScrollVerticalRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. Its null state is the guard against a
   * repeated unbind.
   */
  private HomeFragment target;

  /**
   * This and the six View fields below are held only for unbind. The binding stores no fragment
   * field for these cards.
   */
  private View bodyGirthView;

  private View targetView;

  private View bullseyeView;

  private View metabolizeView;

  private View bmiView;

  private View recordView;

  private View moreView;

  /**
   * The root must contain every bound id, since each lookup is required. If an id is missing, an
   * IllegalStateException with that field's description is thrown, and the fields assigned before
   * it stay set.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the class. A view whose type does not match fails here
    // with the same IllegalStateException, not with a ClassCastException later.
    target.topShadow = Utils.findRequiredViewAsType(source, R.id.top_shadow, "field 'topShadow'", MainShadowLayout.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", CustomOverScrollVerticalRecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.mallImage = Utils.findRequiredViewAsType(source, R.id.mall_iv, "field 'mallImage'", AppCompatImageView.class);
    target.titleSettingRl = Utils.findRequiredViewAsType(source, R.id.title_setting_rl, "field 'titleSettingRl'", FrameLayout.class);
    target.weekReportRl = Utils.findRequiredViewAsType(source, R.id.week_report_rl, "field 'weekReportRl'", RoundLinearLayout.class);
    target.redNodeRl = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redNodeRl'", RoundLinearLayout.class);
    target.redNodeTv = Utils.findRequiredViewAsType(source, R.id.red_node_tv, "field 'redNodeTv'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", AppCompatImageView.class);
    // Found without a type check, so any view type under title_table is accepted.
    target.title = Utils.findRequiredView(source, R.id.title_table, "field 'title'");
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.llHealthTitle = Utils.findRequiredViewAsType(source, R.id.ll_health_title, "field 'llHealthTitle'", LinearLayout.class);
    target.ivTarget = Utils.findRequiredViewAsType(source, R.id.iv_target, "field 'ivTarget'", ImageView.class);
    target.tvRecentWeight = Utils.findRequiredViewAsType(source, R.id.tv_recent_weight, "field 'tvRecentWeight'", TextView.class);
    target.tvSlim = Utils.findRequiredViewAsType(source, R.id.tv_slim, "field 'tvSlim'", TextView.class);
    target.ivSlim = Utils.findRequiredViewAsType(source, R.id.iv_slim, "field 'ivSlim'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlRelativeWeight = Utils.findRequiredViewAsType(source, R.id.rl_relative_weight, "field 'rlRelativeWeight'", RoundLinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvAddType = Utils.findRequiredViewAsType(source, R.id.tv_add_type, "field 'tvAddType'", TextView.class);
    // the fragment's second fields on the same views
    target.aciMall = target.mallImage;
    target.aciHead = target.mImgHead;
    target.tv_add = target.tvAdd;
    target.tv_add_type = target.tvAddType;
    target.redPointImg = target.redNodeRl;
    // Normal lookups resume here; the fields from here on have no alias.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llHealth = Utils.findRequiredViewAsType(source, R.id.ll_health, "field 'llHealth'", LinearLayout.class);
    target.tvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'tvTargetWeight'", TextView.class);
    target.tvTargetUnit = Utils.findRequiredViewAsType(source, R.id.tv_target_unit, "field 'tvTargetUnit'", TextView.class);
    target.tvForecastDay = Utils.findRequiredViewAsType(source, R.id.tv_forecast_day, "field 'tvForecastDay'", TextView.class);
    target.tvForeCastUnit = Utils.findRequiredViewAsType(source, R.id.tv_forecast_unit, "field 'tvForeCastUnit'", TextView.class);
    target.tvRecordDay = Utils.findRequiredViewAsType(source, R.id.tv_record_day, "field 'tvRecordDay'", TextView.class);
    target.tvBMIValue = Utils.findRequiredViewAsType(source, R.id.tv_bmi_value, "field 'tvBMIValue'", TextView.class);
    target.tvBMIChange = Utils.findRequiredViewAsType(source, R.id.tv_bmi_change, "field 'tvBMIChange'", TextView.class);
    target.tvGirthValue = Utils.findRequiredViewAsType(source, R.id.tv_body_girth_value, "field 'tvGirthValue'", TextView.class);
    target.tvGirthChange = Utils.findRequiredViewAsType(source, R.id.tv_girth_change, "field 'tvGirthChange'", TextView.class);
    target.tvMetabolizeValue = Utils.findRequiredViewAsType(source, R.id.tv_metabolize_value, "field 'tvMetabolizeValue'", TextView.class);
    target.tvBullseye = Utils.findRequiredViewAsType(source, R.id.tv_bullseye, "field 'tvBullseye'", TextView.class);
    // One local holds each click view in turn before it is saved to its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.cl_body_girth, "method 'onViewClick'");
    bodyGirthView = view;
    // Every card routes to the same onViewClick with the clicked view as its argument, which is
    // all the fragment gets to tell the seven sources apart. The debouncing listener passes on
    // only the first of several clicks that arrive before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_target, "method 'onViewClick'");
    targetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bullseye, "method 'onViewClick'");
    bullseyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_metabolize, "method 'onViewClick'");
    metabolizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bmi, "method 'onViewClick'");
    bmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_record, "method 'onViewClick'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Last of the seven. A further card needs its own View field here and a matching removal in
    // unbind, or its listener keeps the fragment reachable.
    view = Utils.findRequiredView(source, R.id.cl_more, "method 'onViewClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind nulls target, so a second one stops here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topShadow = null;
    target.listRv = null;
    target.ivBg = null;
    target.mallImage = null;
    target.titleSettingRl = null;
    target.weekReportRl = null;
    target.redNodeRl = null;
    target.redNodeTv = null;
    target.mImgHead = null;
    target.title = null;
    target.llTip = null;
    target.llHealthTitle = null;
    target.ivTarget = null;
    target.tvRecentWeight = null;
    target.tvSlim = null;
    target.ivSlim = null;
    target.ivSearch = null;
    target.rlRelativeWeight = null;
    target.tvAdd = null;
    target.tvAddType = null;
    // Alias fields are nulled separately, because clearing mallImage and the others above does not
    // clear the copies.
    target.aciMall = null;
    target.aciHead = null;
    target.tv_add = null;
    target.tv_add_type = null;
    target.redPointImg = null;
    target.refreshLayout = null;
    target.llHealth = null;
    target.tvTargetWeight = null;
    target.tvTargetUnit = null;
    target.tvForecastDay = null;
    target.tvForeCastUnit = null;
    target.tvRecordDay = null;
    target.tvBMIValue = null;
    target.tvBMIChange = null;
    target.tvGirthValue = null;
    target.tvGirthChange = null;
    target.tvMetabolizeValue = null;
    target.tvBullseye = null;

    // Each anonymous listener captures the fragment, so removing it stops the card views from
    // keeping the fragment reachable.
    bodyGirthView.setOnClickListener(null);
    bodyGirthView = null;
    targetView.setOnClickListener(null);
    targetView = null;
    bullseyeView.setOnClickListener(null);
    bullseyeView = null;
    metabolizeView.setOnClickListener(null);
    metabolizeView = null;
    bmiView.setOnClickListener(null);
    bmiView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
