/*
 * Gives typed access to the views of the activity_record_analysis layout: a RelativeLayout root
 * holding a RecordCalenderView, many text views, image views, LinearLayouts, two MainShadowLayout
 * containers and a year chart area with a ViewPager. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up every required child id in a fixed order. It either builds the binding with all of them or
 * throws on the first id it cannot find, so a binding never exists with a missing view. After that
 * the fields are fixed references into the same view tree that getRoot returns.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.sign.calender.RecordCalenderView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * Holds one final reference per required view. Instances come only from bind, because the
 * constructor is private, and the class is final so no subclass can add to or change the set of
 * fields.
 */
public final class ActivityRecordAnalysisBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot rather than as a public field, and typed
   * RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is the view bind found under the matching id. All are non-null once
   * the binding exists, because bind throws before construction if any is missing.
   */
  @NonNull
  public final RecordCalenderView ahlCalendar;

  @NonNull
  public final TextView allContrastDaysTv;

  @NonNull
  public final TextView allContrastTv;

  @NonNull
  public final TextView allDaysTv;

  @NonNull
  public final RelativeLayout appTitleRl;

  @NonNull
  public final TextView firstDateTv;

  /**
   * idLeftIv and idLeftLayout are separate views of different types, an AppCompatImageView and a
   * FrameLayout, found under the ids id_left_iv and id_left_layout.
   */
  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final FrameLayout idLeftLayout;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final AppCompatImageView ivRecordTip;

  @NonNull
  public final TextView lastDateTv;

  @NonNull
  public final LinearLayout llRecordDayAverage;

  @NonNull
  public final TextView menstruationDescTv;

  @NonNull
  public final LinearLayout menstruationLl;

  @NonNull
  public final TextView monthDescTv;

  @NonNull
  public final RoundLinearLayout rllTop;

  @NonNull
  public final MainShadowLayout slAllDetail;

  @NonNull
  public final MainShadowLayout slYearDetail;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRecordDay;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvWeightAverage;

  @NonNull
  public final TextView tvWeightChange;

  @NonNull
  public final TextView tvWeightRate;

  @NonNull
  public final LinearLayout unitContentLl;

  @NonNull
  public final TextView weightDownTv;

  @NonNull
  public final TextView weightUpTv;

  /**
   * yearChartPrevious and yearChartNext are LinearLayouts, unlike ivArrowLeft and ivArrowRight,
   * which are ImageViews.
   */
  @NonNull
  public final LinearLayout yearChartLl;

  @NonNull
  public final LinearLayout yearChartNext;

  @NonNull
  public final LinearLayout yearChartPrevious;

  @NonNull
  public final RelativeLayout yearChartTitleRl;

  @NonNull
  public final TextView yearChartTitleTV;

  @NonNull
  public final ViewPager yearChartViewPager;

  @NonNull
  public final TextView yearDaysTv;

  @NonNull
  public final TextView yearDescTv;

  @NonNull
  public final LinearLayout yearUnitContentLl;

  /**
   * Only stores what it is given. Argument order must match the field list exactly: many
   * parameters share a type, such as the TextViews, so a swap would still compile but would point
   * a field at the wrong view.
   */
  private ActivityRecordAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull RecordCalenderView ahlCalendar, @NonNull TextView allContrastDaysTv,
      @NonNull TextView allContrastTv, @NonNull TextView allDaysTv,
      @NonNull RelativeLayout appTitleRl, @NonNull TextView firstDateTv,
      @NonNull AppCompatImageView idLeftIv, @NonNull FrameLayout idLeftLayout,
      @NonNull ImageView ivArrowLeft, @NonNull ImageView ivArrowRight,
      @NonNull AppCompatImageView ivRecordTip, @NonNull TextView lastDateTv,
      @NonNull LinearLayout llRecordDayAverage, @NonNull TextView menstruationDescTv,
      @NonNull LinearLayout menstruationLl, @NonNull TextView monthDescTv,
      @NonNull RoundLinearLayout rllTop, @NonNull MainShadowLayout slAllDetail,
      @NonNull MainShadowLayout slYearDetail, @NonNull TextView tvDate, @NonNull TextView tvRecordDay,
      @NonNull TextView tvRecordName, @NonNull TextView tvWeightAverage,
      @NonNull TextView tvWeightChange, @NonNull TextView tvWeightRate,
      @NonNull LinearLayout unitContentLl, @NonNull TextView weightDownTv,
      @NonNull TextView weightUpTv, @NonNull LinearLayout yearChartLl,
      @NonNull LinearLayout yearChartNext, @NonNull LinearLayout yearChartPrevious,
      @NonNull RelativeLayout yearChartTitleRl, @NonNull TextView yearChartTitleTV,
      @NonNull ViewPager yearChartViewPager, @NonNull TextView yearDaysTv,
      @NonNull TextView yearDescTv, @NonNull LinearLayout yearUnitContentLl) {
    this.rootView = rootView;
    this.ahlCalendar = ahlCalendar;
    this.allContrastDaysTv = allContrastDaysTv;
    this.allContrastTv = allContrastTv;
    this.allDaysTv = allDaysTv;
    this.appTitleRl = appTitleRl;
    this.firstDateTv = firstDateTv;
    this.idLeftIv = idLeftIv;
    this.idLeftLayout = idLeftLayout;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.ivRecordTip = ivRecordTip;
    this.lastDateTv = lastDateTv;
    this.llRecordDayAverage = llRecordDayAverage;
    this.menstruationDescTv = menstruationDescTv;
    this.menstruationLl = menstruationLl;
    this.monthDescTv = monthDescTv;
    this.rllTop = rllTop;
    this.slAllDetail = slAllDetail;
    this.slYearDetail = slYearDetail;
    this.tvDate = tvDate;
    this.tvRecordDay = tvRecordDay;
    this.tvRecordName = tvRecordName;
    this.tvWeightAverage = tvWeightAverage;
    this.tvWeightChange = tvWeightChange;
    this.tvWeightRate = tvWeightRate;
    this.unitContentLl = unitContentLl;
    this.weightDownTv = weightDownTv;
    this.weightUpTv = weightUpTv;
    this.yearChartLl = yearChartLl;
    this.yearChartNext = yearChartNext;
    this.yearChartPrevious = yearChartPrevious;
    this.yearChartTitleRl = yearChartTitleRl;
    this.yearChartTitleTV = yearChartTitleTV;
    this.yearChartViewPager = yearChartViewPager;
    this.yearDaysTv = yearDaysTv;
    this.yearDescTv = yearDescTv;
    this.yearUnitContentLl = yearUnitContentLl;
  }

  /**
   * Returns the same root view that was passed to bind; the cast in bind guarantees it is a
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Passing null and false means the root gets no layout params from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityRecordAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the root is inflated against it so its layout attributes are resolved
   * into layout params for that parent, then added only if attachToParent is true. attachToParent
   * true with a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static ActivityRecordAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than
    // parent, which keeps root pointing at the view bind needs.
    View root = inflater.inflate(R.layout.activity_record_analysis, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as letting the inflater attach, but keeps
      // root as the layout root for the bind call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains every required id, whether inflated by this class or
   * elsewhere. Lookups run in field order and stop at the first absent view, so with ahl_calendar
   * and tv_date both missing, the error names ahl_calendar only.
   */
  @NonNull
  public static ActivityRecordAnalysisBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Leaving this block by break is the only way to reach the throw below; a complete set of
    // views returns from inside it.
    missingId: {
      // Setting id before each lookup is what lets the throw report the right name: after break,
      // id still holds the id that failed.
      id = R.id.ahl_calendar;
      // findChildViewById returns null when no view with this id is found, and its generic return
      // type lets the result be assigned to RecordCalenderView without a cast. A view with this id
      // but of another class would surface here as a ClassCastException, not as the missing-view
      // error.
      RecordCalenderView ahlCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ahlCalendar == null) {
        break missingId;
      }

      id = R.id.all_contrast_days_tv;
      TextView allContrastDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (allContrastDaysTv == null) {
        break missingId;
      }

      id = R.id.all_contrast_tv;
      TextView allContrastTv = ViewBindings.findChildViewById(rootView, id);
      if (allContrastTv == null) {
        break missingId;
      }

      id = R.id.all_days_tv;
      TextView allDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (allDaysTv == null) {
        break missingId;
      }

      id = R.id.app_title_rl;
      RelativeLayout appTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (appTitleRl == null) {
        break missingId;
      }

      id = R.id.first_date_tv;
      TextView firstDateTv = ViewBindings.findChildViewById(rootView, id);
      if (firstDateTv == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView idLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (idLeftIv == null) {
        break missingId;
      }

      id = R.id.id_left_layout;
      FrameLayout idLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLeftLayout == null) {
        break missingId;
      }

      id = R.id.iv_arrow_left;
      ImageView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_record_tip;
      AppCompatImageView ivRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTip == null) {
        break missingId;
      }

      id = R.id.last_date_tv;
      TextView lastDateTv = ViewBindings.findChildViewById(rootView, id);
      if (lastDateTv == null) {
        break missingId;
      }

      id = R.id.ll_record_day_average;
      LinearLayout llRecordDayAverage = ViewBindings.findChildViewById(rootView, id);
      if (llRecordDayAverage == null) {
        break missingId;
      }

      id = R.id.menstruation_desc_tv;
      TextView menstruationDescTv = ViewBindings.findChildViewById(rootView, id);
      if (menstruationDescTv == null) {
        break missingId;
      }

      id = R.id.menstruation_ll;
      LinearLayout menstruationLl = ViewBindings.findChildViewById(rootView, id);
      if (menstruationLl == null) {
        break missingId;
      }

      id = R.id.month_desc_tv;
      TextView monthDescTv = ViewBindings.findChildViewById(rootView, id);
      if (monthDescTv == null) {
        break missingId;
      }

      id = R.id.rll_top;
      RoundLinearLayout rllTop = ViewBindings.findChildViewById(rootView, id);
      if (rllTop == null) {
        break missingId;
      }

      id = R.id.sl_all_detail;
      MainShadowLayout slAllDetail = ViewBindings.findChildViewById(rootView, id);
      if (slAllDetail == null) {
        break missingId;
      }

      id = R.id.sl_year_detail;
      MainShadowLayout slYearDetail = ViewBindings.findChildViewById(rootView, id);
      if (slYearDetail == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_record_day;
      TextView tvRecordDay = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDay == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tv_weight_average;
      TextView tvWeightAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightAverage == null) {
        break missingId;
      }

      id = R.id.tv_weight_change;
      TextView tvWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_rate;
      TextView tvWeightRate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightRate == null) {
        break missingId;
      }

      id = R.id.unit_content_ll;
      LinearLayout unitContentLl = ViewBindings.findChildViewById(rootView, id);
      if (unitContentLl == null) {
        break missingId;
      }

      id = R.id.weight_down_tv;
      TextView weightDownTv = ViewBindings.findChildViewById(rootView, id);
      if (weightDownTv == null) {
        break missingId;
      }

      id = R.id.weight_up_tv;
      TextView weightUpTv = ViewBindings.findChildViewById(rootView, id);
      if (weightUpTv == null) {
        break missingId;
      }

      id = R.id.year_chart_ll;
      LinearLayout yearChartLl = ViewBindings.findChildViewById(rootView, id);
      if (yearChartLl == null) {
        break missingId;
      }

      id = R.id.year_chart_next;
      LinearLayout yearChartNext = ViewBindings.findChildViewById(rootView, id);
      if (yearChartNext == null) {
        break missingId;
      }

      id = R.id.year_chart_previous;
      LinearLayout yearChartPrevious = ViewBindings.findChildViewById(rootView, id);
      if (yearChartPrevious == null) {
        break missingId;
      }

      id = R.id.year_chart_title_rl;
      RelativeLayout yearChartTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (yearChartTitleRl == null) {
        break missingId;
      }

      // The id year_chart_title_tV mixes case, and the field name yearChartTitleTV follows it.
      id = R.id.year_chart_title_tV;
      TextView yearChartTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (yearChartTitleTV == null) {
        break missingId;
      }

      id = R.id.year_chart_view_pager;
      ViewPager yearChartViewPager = ViewBindings.findChildViewById(rootView, id);
      if (yearChartViewPager == null) {
        break missingId;
      }

      id = R.id.year_days_tv;
      TextView yearDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (yearDaysTv == null) {
        break missingId;
      }

      id = R.id.year_desc_tv;
      TextView yearDescTv = ViewBindings.findChildViewById(rootView, id);
      if (yearDescTv == null) {
        break missingId;
      }

      id = R.id.year_unit_content_ll;
      LinearLayout yearUnitContentLl = ViewBindings.findChildViewById(rootView, id);
      if (yearUnitContentLl == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the root is a RelativeLayout; a
      // root of another type throws ClassCastException even if every child id is present.
      return new ActivityRecordAnalysisBinding((RelativeLayout) rootView, ahlCalendar,
          allContrastDaysTv, allContrastTv, allDaysTv, appTitleRl, firstDateTv, idLeftIv,
          idLeftLayout, ivArrowLeft, ivArrowRight, ivRecordTip, lastDateTv, llRecordDayAverage,
          menstruationDescTv, menstruationLl, monthDescTv, rllTop, slAllDetail, slYearDetail, tvDate,
          tvRecordDay, tvRecordName, tvWeightAverage, tvWeightChange, tvWeightRate, unitContentLl,
          weightDownTv, weightUpTv, yearChartLl, yearChartNext, yearChartPrevious, yearChartTitleRl,
          yearChartTitleTV, yearChartViewPager, yearDaysTv, yearDescTv, yearUnitContentLl);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that catches by type must catch that rather
    // than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
