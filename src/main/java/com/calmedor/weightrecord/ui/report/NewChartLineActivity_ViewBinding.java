/*
 * Connects a NewChartLineActivity to its layout: summary text views for weight change, average
 * change, maximum, minimum and average weight with their name labels, a title layout, a date radio
 * group, a chart, and range and filter controls. The constructor finds each required view under a
 * root, stores it in the activity's fields, and gives nine views debounced click listeners that
 * all call onClickEvent. The clickable views are kept in private fields so unbind can remove those
 * listeners. Bind once after the layout is set and unbind once; a second unbind throws
 * IllegalStateException.
 */
package com.calmedor.weightrecord.ui.report;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.CommonTitleLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.chart.ChartView;
import com.calmedor.weightrecord.ui.view.chart.DateRadioGroup;

public class NewChartLineActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; nulled by unbind, which is also how unbind detects a second call.
   */
  private NewChartLineActivity target;

  /**
   * References kept only for unbinding; filterLl, filterTv, scaleLl, bottomLl and bodyGirthLl get
   * no activity field, so these are the only handles to their listeners.
   */
  private View titleLayoutView;

  private View barRlView;

  private View scaleTvView;

  private View rlRangeView;

  private View filterLlView;

  private View filterTvView;

  private View scaleLlView;

  private View bottomLlView;

  private View bodyGirthLlView;

  /**
   * Uses the decor view as the search root, so setContentView must have run first or the required
   * lookups throw.
   */
  @UiThread
  public NewChartLineActivity_ViewBinding(NewChartLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewChartLineActivity_ViewBinding(final NewChartLineActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw here, so a layout
    // edit that drops any of these ids fails when the binding is built.
    target.weightChangeTv = Utils.findRequiredViewAsType(source, R.id.weight_change_tv, "field 'weightChangeTv'", TextView.class);
    target.averageChangeTv = Utils.findRequiredViewAsType(source, R.id.average_change_tv, "field 'averageChangeTv'", TextView.class);
    target.maxWeightTv = Utils.findRequiredViewAsType(source, R.id.max_weight_tv, "field 'maxWeightTv'", TextView.class);
    target.minWeightTv = Utils.findRequiredViewAsType(source, R.id.min_weight_tv, "field 'minWeightTv'", TextView.class);
    target.averageWeightTv = Utils.findRequiredViewAsType(source, R.id.average_weight_tv, "field 'averageWeightTv'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.id_weight_summary_view, "field 'mConstraintLayout'", LinearLayout.class);
    View view;
    // This view is found by a literal numeric id rather than an R constant, and castView gets the
    // same number, so its error messages refer to the same view; it is cast to CommonTitleLayout
    // and its clicks also go to onClickEvent.
    view = Utils.findRequiredView(source, 2131296893, "field 'titleLayout' and method 'onClickEvent'");
    target.titleLayout = Utils.castView(view, 2131296893, "field 'titleLayout'", CommonTitleLayout.class);
    titleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    target.dateRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'dateRadioGroup'", DateRadioGroup.class);
    // leftLayout and mLeftIv use ids from another package's R class, so the activity's layout must
    // contain views with those ids for the lookups to succeed.
    target.leftLayout = Utils.findRequiredViewAsType(source, com.huantansheng.easyphotos.R.id.id_left_layout, "field 'leftLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_rl, "field 'barRl' and method 'onClickEvent'");
    target.barRl = Utils.castView(view, R.id.bar_rl, "field 'barRl'", RelativeLayout.class);
    barRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    // Cast to AppCompatImageView, so the view under this id must be that type or a subclass.
    target.mLeftIv = Utils.findRequiredViewAsType(source, com.huantansheng.easyphotos.R.id.id_left_iv, "field 'mLeftIv'", AppCompatImageView.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", ChartView.class);
    target.bodyGirthTv = Utils.findRequiredViewAsType(source, R.id.body_girth_tv, "field 'bodyGirthTv'", TextView.class);
    target.weightDaysTv = Utils.findRequiredViewAsType(source, R.id.weight_days_tv, "field 'weightDaysTv'", TextView.class);
    target.averageChangeNameTv = Utils.findRequiredViewAsType(source, R.id.average_change_name_tv, "field 'averageChangeNameTv'", TextView.class);
    target.weightChangeNameTv = Utils.findRequiredViewAsType(source, R.id.weight_change_name_tv, "field 'weightChangeNameTv'", TextView.class);
    target.maxeChangeNameTv = Utils.findRequiredViewAsType(source, R.id.max_weight_name_tv, "field 'maxeChangeNameTv'", TextView.class);
    target.minChangeNameTv = Utils.findRequiredViewAsType(source, R.id.min_weight_name_tv, "field 'minChangeNameTv'", TextView.class);
    target.averageWeightNameTv = Utils.findRequiredViewAsType(source, R.id.average_weight_name_tv, "field 'averageWeightNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scale_tv, "field 'scaleTv' and method 'onClickEvent'");
    target.scaleTv = Utils.castView(view, R.id.scale_tv, "field 'scaleTv'", TextView.class);
    scaleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    // The rlRange field is filled from ll_range and cast to RoundLinearLayout; a view of another
    // type under that id fails the cast at bind time.
    view = Utils.findRequiredView(source, R.id.ll_range, "field 'rlRange' and method 'onClickEvent'");
    target.rlRange = Utils.castView(view, R.id.ll_range, "field 'rlRange'", RoundLinearLayout.class);
    rlRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    target.ivCustom = Utils.findRequiredViewAsType(source, R.id.iv_custom, "field 'ivCustom'", AppCompatImageView.class);
    // From here on the views are found only for their click listeners; none of them is written to
    // the activity.
    view = Utils.findRequiredView(source, R.id.filter_ll, "method 'onClickEvent'");
    filterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    // filter_tv is bound only for clicks here, so the activity has no direct reference to it.
    view = Utils.findRequiredView(source, R.id.filter_tv, "method 'onClickEvent'");
    filterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.scale_ll, "method 'onClickEvent'");
    scaleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    // bottom_ll also routes to onClickEvent, so onClickEvent has to tell it apart from the other
    // eight clickable views by the view it receives.
    view = Utils.findRequiredView(source, R.id.bottom_ll, "method 'onClickEvent'");
    bottomLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.body_girth_ll, "method 'onClickEvent'");
    bodyGirthLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps the activity in a local before nulling this.target, so the fields below can still be
    // cleared while any repeated call hits the exception.
    NewChartLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the views; activity code that
    // runs after unbind sees null here and must not use these fields.
    target.weightChangeTv = null;
    target.averageChangeTv = null;
    target.maxWeightTv = null;
    target.minWeightTv = null;
    target.averageWeightTv = null;
    target.tvUnit = null;
    target.mConstraintLayout = null;
    target.titleLayout = null;
    target.dateRadioGroup = null;
    target.leftLayout = null;
    target.barRl = null;
    target.mLeftIv = null;
    target.chartView = null;
    target.bodyGirthTv = null;
    target.weightDaysTv = null;
    target.averageChangeNameTv = null;
    target.weightChangeNameTv = null;
    target.maxeChangeNameTv = null;
    target.minChangeNameTv = null;
    target.averageWeightNameTv = null;
    target.scaleTv = null;
    target.tvRange = null;
    target.rlRange = null;
    target.ivCustom = null;

    // Each listener is removed because the anonymous listeners reference the activity through
    // target; nulling the field afterwards releases the view from this binding.
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    barRlView.setOnClickListener(null);
    barRlView = null;
    scaleTvView.setOnClickListener(null);
    scaleTvView = null;
    rlRangeView.setOnClickListener(null);
    rlRangeView = null;
    filterLlView.setOnClickListener(null);
    filterLlView = null;
    filterTvView.setOnClickListener(null);
    filterTvView = null;
    scaleLlView.setOnClickListener(null);
    scaleLlView = null;
    bottomLlView.setOnClickListener(null);
    bottomLlView = null;
    bodyGirthLlView.setOnClickListener(null);
    bodyGirthLlView = null;
  }
}
