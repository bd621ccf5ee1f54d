/*
 * Connects a HorizontalChartLineActivity to the views in its layout. The constructor finds each
 * required view under a root view and stores it in the activity's fields. It gives seven views
 * debounced click listeners that all call the activity's single onClickEvent method. It also keeps
 * those clickable views in private fields so unbind can detach their listeners. Construct it once
 * after the layout is set and call unbind once; a second unbind throws IllegalStateException.
 */
package com.calmedor.weightrecord.ui.report;

import android.view.View;
import android.widget.ImageView;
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
import com.calmedor.weightrecord.ui.view.chart.ChartView;
import com.calmedor.weightrecord.ui.view.chart.DateRadioGroup;

public class HorizontalChartLineActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a null value is how a repeated unbind is
   * detected.
   */
  private HorizontalChartLineActivity target;

  /**
   * Each of these View fields holds a clickable view only so unbind can clear its listener;
   * filter_ll, scale_ll and body_type_ll have no field on the activity, so these are the only
   * references to them.
   */
  private View barRlView;

  private View toVerticalIvView;

  private View filterTvView;

  private View scaleTvView;

  private View filterLlView;

  private View scaleLlView;

  private View bodyTypeLlView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs or the required lookups throw.
   */
  @UiThread
  public HorizontalChartLineActivity_ViewBinding(HorizontalChartLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every findRequired call throws if the id is absent under source or the view has another type,
   * so a layout that drops or retypes one of these ids fails here at bind time rather than leaving
   * a null field.
   */
  @UiThread
  public HorizontalChartLineActivity_ViewBinding(final HorizontalChartLineActivity target,
      View source) {
    this.target = target;

    target.mBgView = Utils.findRequiredViewAsType(source, R.id.id_bg_view, "field 'mBgView'", LinearLayout.class);
    target.dateRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'dateRadioGroup'", DateRadioGroup.class);
    View view;
    // The description string names both the field and the handler, so a missing bar_rl reports
    // both bindings that need it.
    view = Utils.findRequiredView(source, R.id.bar_rl, "field 'barRl' and method 'onClickEvent'");
    target.barRl = Utils.castView(view, R.id.bar_rl, "field 'barRl'", RelativeLayout.class);
    barRlView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has run again
    // after an earlier accepted click, so a fast double tap reaches onClickEvent once;
    // onClickEvent receives the tapped view and must tell the callers apart from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", ChartView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_vertical_iv, "field 'toVerticalIv' and method 'onClickEvent'");
    target.toVerticalIv = Utils.castView(view, R.id.to_vertical_iv, "field 'toVerticalIv'", AppCompatImageView.class);
    toVerticalIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tv, "field 'filterTv' and method 'onClickEvent'");
    target.filterTv = Utils.castView(view, R.id.filter_tv, "field 'filterTv'", TextView.class);
    filterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    target.filterIv = Utils.findRequiredViewAsType(source, R.id.filter_iv, "field 'filterIv'", ImageView.class);
    target.bodyTypeTv = Utils.findRequiredViewAsType(source, R.id.body_type_tv, "field 'bodyTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scale_tv, "field 'scaleTv' and method 'onClickEvent'");
    target.scaleTv = Utils.castView(view, R.id.scale_tv, "field 'scaleTv'", TextView.class);
    scaleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    // filter_ll is looked up only to take clicks; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.filter_ll, "method 'onClickEvent'");
    filterLlView = view;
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
    view = Utils.findRequiredView(source, R.id.body_type_ll, "method 'onClickEvent'");
    bodyTypeLlView = view;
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
    // Keeps the activity in a local so its fields can still be cleared after this.target is
    // nulled, which makes any later call throw.
    HorizontalChartLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgView = null;
    target.dateRadioGroup = null;
    target.barRl = null;
    target.chartView = null;
    target.unitTv = null;
    target.toVerticalIv = null;
    target.filterTv = null;
    target.filterIv = null;
    target.bodyTypeTv = null;
    target.scaleTv = null;

    // Detaching each listener stops the views from holding the anonymous listeners, which
    // reference the activity through target.
    barRlView.setOnClickListener(null);
    barRlView = null;
    toVerticalIvView.setOnClickListener(null);
    toVerticalIvView = null;
    filterTvView.setOnClickListener(null);
    filterTvView = null;
    scaleTvView.setOnClickListener(null);
    scaleTvView = null;
    filterLlView.setOnClickListener(null);
    filterLlView = null;
    scaleLlView.setOnClickListener(null);
    scaleLlView = null;
    bodyTypeLlView.setOnClickListener(null);
    bodyTypeLlView = null;
  }
}
