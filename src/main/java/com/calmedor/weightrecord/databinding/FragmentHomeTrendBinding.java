/*
 * Connects the views of the fragment_home_trend layout to typed final fields, so callers can reach
 * each view without looking it up again. The two inflate overloads build the view tree from that
 * layout and pass its root to bind. bind searches the tree for each required id in a fixed order,
 * wraps the two chart-tips containers in LayoutChartTipsBinding objects, and hands every result to
 * the private constructor. Because bind is the only caller of that constructor, an instance exists
 * only when every lookup succeeded. The first id not found ends the search with a
 * NullPointerException naming that id, and the root view must be a RelativeLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.BarChartView;
import com.calmedor.weightrecord.ui.widget.WeightSpeedIndicatorView;

/**
 * Every field is final and set once in the constructor. Inflating the layout again therefore needs
 * a new binding rather than an update to this one.
 */
public final class FragmentHomeTrendBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type is RelativeLayout because bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Filled from the id abl_view, so the field name does not match the id. Search the layout for
   * abl_view when tracing this field.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BarChartView chartFood;

  @NonNull
  public final BarChartView chartMotion;

  @NonNull
  public final ConstraintLayout clBmi;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clBullseye;

  @NonNull
  public final ConstraintLayout clMetabolize;

  /**
   * Typed as LinearLayout, unlike the neighbouring ConstraintLayout fields. bind fetches cl_more
   * as a LinearLayout, so changing that element's class in the layout means changing this field
   * and that lookup together.
   */
  @NonNull
  public final LinearLayout clMore;

  @NonNull
  public final ConstraintLayout clTarget;

  @NonNull
  public final CardView cvAnalysis;

  @NonNull
  public final FrameLayout flVipNo;

  @NonNull
  public final ImageView ivAnalysis;

  @NonNull
  public final ImageView ivBmiChange;

  @NonNull
  public final ImageView ivBodyChange;

  @NonNull
  public final ImageView ivFoodLine;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMotionLine;

  @NonNull
  public final ImageView ivVipNo01;

  @NonNull
  public final ImageView ivVipNo02;

  @NonNull
  public final ImageView ivVipNo03;

  @NonNull
  public final ImageView ivWeightVip;

  @NonNull
  public final LineChart lineChart;

  /**
   * Holds a nested binding, not a view. It is built by LayoutChartTipsBinding.bind from the
   * ll_chart_food_tips container, and the container view itself is not stored in this class.
   */
  @NonNull
  public final LayoutChartTipsBinding llChartFoodTips;

  /**
   * Same kind of nested binding as the food tips field, but made by its own bind call on the
   * ll_chart_motion_tips container.
   */
  @NonNull
  public final LayoutChartTipsBinding llChartMotionTips;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LinearLayout llWeightChange;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final RoundFrameLayout rflBmiType;

  @NonNull
  public final RoundLinearLayout rllLastWeight;

  @NonNull
  public final RoundLinearLayout rllMeColor;

  @NonNull
  public final RoundLinearLayout rllReport;

  @NonNull
  public final RoundLinearLayout rllReportDot;

  @NonNull
  public final RoundLinearLayout rllReportNew;

  @NonNull
  public final RoundLinearLayout rllTop;

  @NonNull
  public final RoundLinearLayout rllWeightSpeed;

  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final RecyclerView rvMotion;

  @NonNull
  public final RecyclerView rvWeight;

  @NonNull
  public final MainShadowLayout slAnalysis;

  @NonNull
  public final MainShadowLayout slOpenView;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvBmiChange;

  @NonNull
  public final TextView tvBmiTitle;

  @NonNull
  public final TextView tvBmiType;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvBodyChange;

  @NonNull
  public final TextView tvBullseye;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFoodContrast;

  @NonNull
  public final TextView tvFoodUnit;

  @NonNull
  public final TextView tvLastWeight;

  @NonNull
  public final TextView tvMetabolize;

  @NonNull
  public final TextView tvMotionContrast;

  @NonNull
  public final TextView tvMotionUnit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReportPhase;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvTargetRate;

  @NonNull
  public final TextView tvTime;

  /**
   * Filled from tv_time1, which is a different view from tv_time. The trailing digit is part of
   * the id, and tvWeightUnit1 follows the same pattern.
   */
  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvWeightChange;

  @NonNull
  public final TextView tvWeightContrast;

  @NonNull
  public final TextView tvWeightContrastClick;

  @NonNull
  public final TextView tvWeightDay;

  @NonNull
  public final TextView tvWeightSpeed;

  @NonNull
  public final TextView tvWeightSpeedDesc;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final TextView tvWeightUnit1;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewWeightSpeedLine;

  @NonNull
  public final WeightSpeedIndicatorView wsiView;

  /**
   * Private, so bind is the only way to get an instance. The constructor only stores its arguments
   * and does no lookups or checks of its own.
   */
  private FragmentHomeTrendBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull BarChartView chartFood, @NonNull BarChartView chartMotion,
      @NonNull ConstraintLayout clBmi, @NonNull ConstraintLayout clBody,
      @NonNull ConstraintLayout clBullseye, @NonNull ConstraintLayout clMetabolize,
      @NonNull LinearLayout clMore, @NonNull ConstraintLayout clTarget,
      @NonNull CardView cvAnalysis, @NonNull FrameLayout flVipNo, @NonNull ImageView ivAnalysis,
      @NonNull ImageView ivBmiChange, @NonNull ImageView ivBodyChange,
      @NonNull ImageView ivFoodLine, @NonNull ImageView ivHead, @NonNull ImageView ivMore,
      @NonNull ImageView ivMotionLine, @NonNull ImageView ivVipNo01, @NonNull ImageView ivVipNo02,
      @NonNull ImageView ivVipNo03, @NonNull ImageView ivWeightVip, @NonNull LineChart lineChart,
      @NonNull LayoutChartTipsBinding llChartFoodTips,
      @NonNull LayoutChartTipsBinding llChartMotionTips, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llVip, @NonNull LinearLayout llWeightChange,
      @NonNull NestedScrollView nsView, @NonNull RoundFrameLayout rflBmiType,
      @NonNull RoundLinearLayout rllLastWeight, @NonNull RoundLinearLayout rllMeColor,
      @NonNull RoundLinearLayout rllReport, @NonNull RoundLinearLayout rllReportDot,
      @NonNull RoundLinearLayout rllReportNew, @NonNull RoundLinearLayout rllTop,
      @NonNull RoundLinearLayout rllWeightSpeed, @NonNull RecyclerView rvFood,
      @NonNull RecyclerView rvMotion, @NonNull RecyclerView rvWeight,
      @NonNull MainShadowLayout slAnalysis, @NonNull MainShadowLayout slOpenView, @NonNull TextView tvBmi,
      @NonNull TextView tvBmiChange, @NonNull TextView tvBmiTitle, @NonNull TextView tvBmiType,
      @NonNull TextView tvBody, @NonNull TextView tvBodyChange, @NonNull TextView tvBullseye,
      @NonNull TextView tvDesc, @NonNull TextView tvFoodContrast, @NonNull TextView tvFoodUnit,
      @NonNull TextView tvLastWeight, @NonNull TextView tvMetabolize,
      @NonNull TextView tvMotionContrast, @NonNull TextView tvMotionUnit, @NonNull TextView tvName,
      @NonNull TextView tvReportPhase, @NonNull TextView tvReportTitle,
      @NonNull TextView tvTargetRate, @NonNull TextView tvTime, @NonNull TextView tvTime1,
      @NonNull TextView tvWeightChange, @NonNull TextView tvWeightContrast,
      @NonNull TextView tvWeightContrastClick, @NonNull TextView tvWeightDay,
      @NonNull TextView tvWeightSpeed, @NonNull TextView tvWeightSpeedDesc,
      @NonNull TextView tvWeightUnit, @NonNull TextView tvWeightUnit1,
      @NonNull View viewWeightSpeedLine, @NonNull WeightSpeedIndicatorView wsiView) {
    // The assignments rely on bind having already rejected every missing view, which is why the
    // fields can be marked non-null.
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.chartFood = chartFood;
    this.chartMotion = chartMotion;
    this.clBmi = clBmi;
    this.clBody = clBody;
    this.clBullseye = clBullseye;
    this.clMetabolize = clMetabolize;
    this.clMore = clMore;
    this.clTarget = clTarget;
    this.cvAnalysis = cvAnalysis;
    this.flVipNo = flVipNo;
    this.ivAnalysis = ivAnalysis;
    this.ivBmiChange = ivBmiChange;
    this.ivBodyChange = ivBodyChange;
    this.ivFoodLine = ivFoodLine;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.ivMotionLine = ivMotionLine;
    this.ivVipNo01 = ivVipNo01;
    this.ivVipNo02 = ivVipNo02;
    this.ivVipNo03 = ivVipNo03;
    this.ivWeightVip = ivWeightVip;
    this.lineChart = lineChart;
    this.llChartFoodTips = llChartFoodTips;
    this.llChartMotionTips = llChartMotionTips;
    this.llTitle = llTitle;
    this.llVip = llVip;
    this.llWeightChange = llWeightChange;
    this.nsView = nsView;
    this.rflBmiType = rflBmiType;
    this.rllLastWeight = rllLastWeight;
    this.rllMeColor = rllMeColor;
    this.rllReport = rllReport;
    this.rllReportDot = rllReportDot;
    this.rllReportNew = rllReportNew;
    this.rllTop = rllTop;
    this.rllWeightSpeed = rllWeightSpeed;
    this.rvFood = rvFood;
    this.rvMotion = rvMotion;
    this.rvWeight = rvWeight;
    this.slAnalysis = slAnalysis;
    this.slOpenView = slOpenView;
    this.tvBmi = tvBmi;
    this.tvBmiChange = tvBmiChange;
    this.tvBmiTitle = tvBmiTitle;
    this.tvBmiType = tvBmiType;
    this.tvBody = tvBody;
    this.tvBodyChange = tvBodyChange;
    this.tvBullseye = tvBullseye;
    this.tvDesc = tvDesc;
    this.tvFoodContrast = tvFoodContrast;
    this.tvFoodUnit = tvFoodUnit;
    this.tvLastWeight = tvLastWeight;
    this.tvMetabolize = tvMetabolize;
    this.tvMotionContrast = tvMotionContrast;
    this.tvMotionUnit = tvMotionUnit;
    this.tvName = tvName;
    this.tvReportPhase = tvReportPhase;
    this.tvReportTitle = tvReportTitle;
    this.tvTargetRate = tvTargetRate;
    this.tvTime = tvTime;
    this.tvTime1 = tvTime1;
    this.tvWeightChange = tvWeightChange;
    this.tvWeightContrast = tvWeightContrast;
    this.tvWeightContrastClick = tvWeightContrastClick;
    this.tvWeightDay = tvWeightDay;
    this.tvWeightSpeed = tvWeightSpeed;
    this.tvWeightSpeedDesc = tvWeightSpeedDesc;
    this.tvWeightUnit = tvWeightUnit;
    this.tvWeightUnit1 = tvWeightUnit1;
    this.viewWeightSpeedLine = viewWeightSpeedLine;
    this.wsiView = wsiView;
  }

  /**
   * Returns the RelativeLayout that bind received, which is the top of the tree the caller shows
   * or attaches.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from any container. It behaves like
   * inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentHomeTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still inflating with attach set to false lets LayoutInflater create
    // layout params for the root from parent. Attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.fragment_home_trend, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached. If an id is missing, the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all the required ids, not only on trees made by inflate.
   * The order of the lookups below decides which id is reported when several are missing: the
   * first one checked wins.
   */
  @NonNull
  public static FragmentHomeTrendBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // The labelled block acts as an early exit. A break skips the return at its end and lands on
    // the exception code that follows the block.
    missingId: {
      id = R.id.abl_view;
      // findChildViewById searches below rootView and yields null when no view there has the id.
      // Its generic result is cast to the declared type, so a layout element of another class
      // fails here with ClassCastException instead of reaching the null check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Both bar charts share the BarChartView class, so only their ids tell them apart. Swapping
      // the ids in the layout would swap the fields with no error.
      id = R.id.chart_food;
      BarChartView chartFood = ViewBindings.findChildViewById(rootView, id);
      if (chartFood == null) {
        break missingId;
      }

      id = R.id.chart_motion;
      BarChartView chartMotion = ViewBindings.findChildViewById(rootView, id);
      if (chartMotion == null) {
        break missingId;
      }

      id = R.id.cl_bmi;
      ConstraintLayout clBmi = ViewBindings.findChildViewById(rootView, id);
      if (clBmi == null) {
        break missingId;
      }

      id = R.id.cl_body;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.cl_bullseye;
      ConstraintLayout clBullseye = ViewBindings.findChildViewById(rootView, id);
      if (clBullseye == null) {
        break missingId;
      }

      id = R.id.cl_metabolize;
      ConstraintLayout clMetabolize = ViewBindings.findChildViewById(rootView, id);
      if (clMetabolize == null) {
        break missingId;
      }

      id = R.id.cl_more;
      // Fetched as LinearLayout to match the clMore field. Declaring it as ConstraintLayout here
      // would fail at run time with the cast error described above.
      LinearLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.cl_target;
      ConstraintLayout clTarget = ViewBindings.findChildViewById(rootView, id);
      if (clTarget == null) {
        break missingId;
      }

      id = R.id.cv_analysis;
      // CardView comes from androidx.cardview. Like every other lookup, a missing cv_analysis ends
      // bind at this point.
      CardView cvAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (cvAnalysis == null) {
        break missingId;
      }

      id = R.id.fl_vip_no;
      FrameLayout flVipNo = ViewBindings.findChildViewById(rootView, id);
      if (flVipNo == null) {
        break missingId;
      }

      id = R.id.iv_analysis;
      ImageView ivAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (ivAnalysis == null) {
        break missingId;
      }

      id = R.id.iv_bmi_change;
      ImageView ivBmiChange = ViewBindings.findChildViewById(rootView, id);
      if (ivBmiChange == null) {
        break missingId;
      }

      id = R.id.iv_body_change;
      ImageView ivBodyChange = ViewBindings.findChildViewById(rootView, id);
      if (ivBodyChange == null) {
        break missingId;
      }

      id = R.id.iv_food_line;
      ImageView ivFoodLine = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodLine == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_motion_line;
      ImageView ivMotionLine = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionLine == null) {
        break missingId;
      }

      id = R.id.iv_vip_no_01;
      ImageView ivVipNo01 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipNo01 == null) {
        break missingId;
      }

      id = R.id.iv_vip_no_02;
      ImageView ivVipNo02 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipNo02 == null) {
        break missingId;
      }

      id = R.id.iv_vip_no_03;
      ImageView ivVipNo03 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipNo03 == null) {
        break missingId;
      }

      id = R.id.iv_weight_vip;
      ImageView ivWeightVip = ViewBindings.findChildViewById(rootView, id);
      if (ivWeightVip == null) {
        break missingId;
      }

      id = R.id.line_chart;
      // LineChart is the chart class from the imported com.github.mikephil.charting library. bind
      // only finds it and sets no data or styling on it.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_chart_food_tips;
      // Looked up as a plain View because it is only used as input to LayoutChartTipsBinding.bind.
      // The null check comes first, so a missing container is reported under this id rather than
      // failing inside the nested call.
      View llChartFoodTips = ViewBindings.findChildViewById(rootView, id);
      if (llChartFoodTips == null) {
        break missingId;
      }
      // Only the nested binding built here is kept and later passed to the constructor; the raw
      // container view is dropped.
      LayoutChartTipsBinding binding_llChartFoodTips = LayoutChartTipsBinding.bind(llChartFoodTips);

      id = R.id.ll_chart_motion_tips;
      // Same pattern as the food tips: a null check on ll_chart_motion_tips, then its own
      // LayoutChartTipsBinding.bind call.
      View llChartMotionTips = ViewBindings.findChildViewById(rootView, id);
      if (llChartMotionTips == null) {
        break missingId;
      }
      LayoutChartTipsBinding binding_llChartMotionTips = LayoutChartTipsBinding.bind(llChartMotionTips);

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.ll_weight_change;
      LinearLayout llWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (llWeightChange == null) {
        break missingId;
      }

      id = R.id.ns_view;
      // No view in this layout is optional for bind. ns_view, like each id here, stops the search
      // with an exception when it is absent.
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.rfl_bmi_type;
      RoundFrameLayout rflBmiType = ViewBindings.findChildViewById(rootView, id);
      if (rflBmiType == null) {
        break missingId;
      }

      id = R.id.rll_last_weight;
      RoundLinearLayout rllLastWeight = ViewBindings.findChildViewById(rootView, id);
      if (rllLastWeight == null) {
        break missingId;
      }

      id = R.id.rll_me_color;
      RoundLinearLayout rllMeColor = ViewBindings.findChildViewById(rootView, id);
      if (rllMeColor == null) {
        break missingId;
      }

      id = R.id.rll_report;
      RoundLinearLayout rllReport = ViewBindings.findChildViewById(rootView, id);
      if (rllReport == null) {
        break missingId;
      }

      id = R.id.rll_report_dot;
      RoundLinearLayout rllReportDot = ViewBindings.findChildViewById(rootView, id);
      if (rllReportDot == null) {
        break missingId;
      }

      id = R.id.rll_report_new;
      RoundLinearLayout rllReportNew = ViewBindings.findChildViewById(rootView, id);
      if (rllReportNew == null) {
        break missingId;
      }

      id = R.id.rll_top;
      // The RoundLinearLayout lookups differ only by id, so a field's meaning comes from its id in
      // the layout and not from its class.
      RoundLinearLayout rllTop = ViewBindings.findChildViewById(rootView, id);
      if (rllTop == null) {
        break missingId;
      }

      id = R.id.rll_weight_speed;
      RoundLinearLayout rllWeightSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rllWeightSpeed == null) {
        break missingId;
      }

      id = R.id.rv_food;
      // The three RecyclerViews are only located here. bind sets no adapter or layout manager on
      // them, so callers must configure them before they can show items.
      RecyclerView rvFood = ViewBindings.findChildViewById(rootView, id);
      if (rvFood == null) {
        break missingId;
      }

      id = R.id.rv_motion;
      RecyclerView rvMotion = ViewBindings.findChildViewById(rootView, id);
      if (rvMotion == null) {
        break missingId;
      }

      id = R.id.rv_weight;
      RecyclerView rvWeight = ViewBindings.findChildViewById(rootView, id);
      if (rvWeight == null) {
        break missingId;
      }

      id = R.id.sl_analysis;
      // MainShadowLayout is an app class. bind locates both of these containers but applies no
      // settings to them.
      MainShadowLayout slAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (slAnalysis == null) {
        break missingId;
      }

      id = R.id.sl_open_view;
      MainShadowLayout slOpenView = ViewBindings.findChildViewById(rootView, id);
      if (slOpenView == null) {
        break missingId;
      }

      id = R.id.tv_bmi;
      TextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tv_bmi_change;
      TextView tvBmiChange = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiChange == null) {
        break missingId;
      }

      id = R.id.tv_bmi_title;
      TextView tvBmiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiTitle == null) {
        break missingId;
      }

      id = R.id.tv_bmi_type;
      TextView tvBmiType = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiType == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_body_change;
      TextView tvBodyChange = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyChange == null) {
        break missingId;
      }

      id = R.id.tv_bullseye;
      TextView tvBullseye = ViewBindings.findChildViewById(rootView, id);
      if (tvBullseye == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_food_contrast;
      TextView tvFoodContrast = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodContrast == null) {
        break missingId;
      }

      id = R.id.tv_food_unit;
      TextView tvFoodUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodUnit == null) {
        break missingId;
      }

      id = R.id.tv_last_weight;
      TextView tvLastWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvLastWeight == null) {
        break missingId;
      }

      id = R.id.tv_metabolize;
      TextView tvMetabolize = ViewBindings.findChildViewById(rootView, id);
      if (tvMetabolize == null) {
        break missingId;
      }

      id = R.id.tv_motion_contrast;
      TextView tvMotionContrast = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionContrast == null) {
        break missingId;
      }

      id = R.id.tv_motion_unit;
      TextView tvMotionUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionUnit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_report_phase;
      TextView tvReportPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvReportPhase == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      TextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_target_rate;
      TextView tvTargetRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetRate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_weight_change;
      // tv_weight_change and ll_weight_change are separate ids with separate types. The text view
      // and the LinearLayout are distinct fields, not one view reached two ways.
      TextView tvWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_contrast;
      TextView tvWeightContrast = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightContrast == null) {
        break missingId;
      }

      id = R.id.tv_weight_contrast_click;
      TextView tvWeightContrastClick = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightContrastClick == null) {
        break missingId;
      }

      id = R.id.tv_weight_day;
      TextView tvWeightDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightDay == null) {
        break missingId;
      }

      id = R.id.tv_weight_speed;
      TextView tvWeightSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightSpeed == null) {
        break missingId;
      }

      id = R.id.tv_weight_speed_desc;
      TextView tvWeightSpeedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightSpeedDesc == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit1;
      TextView tvWeightUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit1 == null) {
        break missingId;
      }

      id = R.id.view_weight_speed_line;
      View viewWeightSpeedLine = ViewBindings.findChildViewById(rootView, id);
      if (viewWeightSpeedLine == null) {
        break missingId;
      }

      id = R.id.wsi_view;
      // This is the last required id. Once it passes, every view and nested binding the
      // constructor needs is non-null.
      WeightSpeedIndicatorView wsiView = ViewBindings.findChildViewById(rootView, id);
      if (wsiView == null) {
        break missingId;
      }

      // The cast assumes rootView is a RelativeLayout and throws ClassCastException otherwise.
      // Arguments are positional and many share the TextView type, so their order must match the
      // constructor's parameter list exactly: a swapped pair would still compile and bind the
      // wrong fields.
      return new FragmentHomeTrendBinding((RelativeLayout) rootView, appBarLayout, chartFood,
          chartMotion, clBmi, clBody, clBullseye, clMetabolize, clMore, clTarget, cvAnalysis,
          flVipNo, ivAnalysis, ivBmiChange, ivBodyChange, ivFoodLine, ivHead, ivMore, ivMotionLine,
          ivVipNo01, ivVipNo02, ivVipNo03, ivWeightVip, lineChart, binding_llChartFoodTips,
          binding_llChartMotionTips, llTitle, llVip, llWeightChange, nsView, rflBmiType,
          rllLastWeight, rllMeColor, rllReport, rllReportDot, rllReportNew, rllTop, rllWeightSpeed,
          rvFood, rvMotion, rvWeight, slAnalysis, slOpenView, tvBmi, tvBmiChange, tvBmiTitle,
          tvBmiType, tvBody, tvBodyChange, tvBullseye, tvDesc, tvFoodContrast, tvFoodUnit,
          tvLastWeight, tvMetabolize, tvMotionContrast, tvMotionUnit, tvName, tvReportPhase,
          tvReportTitle, tvTargetRate, tvTime, tvTime1, tvWeightChange, tvWeightContrast,
          tvWeightContrastClick, tvWeightDay, tvWeightSpeed, tvWeightSpeedDesc, tvWeightUnit,
          tvWeightUnit1, viewWeightSpeedLine, wsiView);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if
    // chart_food is absent, id was set to R.id.chart_food just before its break, and
    // getResourceName turns that id into the package, type and entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a missing view shows up as a crash inside bind rather
    // than as a null field found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
