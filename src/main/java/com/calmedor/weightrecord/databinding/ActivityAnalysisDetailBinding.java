/*
 * Inflates the analysis-detail layout, whose root is a RoundRelativeLayout, and binds 14 child
 * views to final fields. These include a guide overlay, a calendar header, chart, related, summary
 * and title views, a tab bar inside a CardView, left and right arrow images and a date label. Both
 * inflate overloads end in bind. bind checks every id in a fixed order and creates an instance
 * only when every view is present; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.sign.calender.AnalysisHeadLayoutNew;
import com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisChartView;
import com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisRelatedView;
import com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisSummaryView;
import com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisTitleView;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.widget.AppGuideFixedView;

public final class ActivityAnalysisDetailBinding implements ViewBinding {
  /**
   * Typed as RoundRelativeLayout, so getRoot and bind require the layout's top element to be that
   * class.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final AppGuideFixedView agfView;

  @NonNull
  public final AnalysisHeadLayoutNew ahlCalendar;

  @NonNull
  public final AnalysisChartView analysisChart;

  @NonNull
  public final AnalysisRelatedView analysisRelated;

  @NonNull
  public final AnalysisSummaryView analysisSummary;

  @NonNull
  public final AnalysisTitleView analysisTitle;

  @NonNull
  public final CardView cvTab;

  @NonNull
  public final AppCompatImageView idLeftIv;

  @NonNull
  public final FrameLayout idLeftLayout;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDate;

  /**
   * Private and reached only from bind, so each field has passed a null check before assignment.
   */
  private ActivityAnalysisDetailBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull AppGuideFixedView agfView, @NonNull AnalysisHeadLayoutNew ahlCalendar,
      @NonNull AnalysisChartView analysisChart, @NonNull AnalysisRelatedView analysisRelated,
      @NonNull AnalysisSummaryView analysisSummary, @NonNull AnalysisTitleView analysisTitle,
      @NonNull CardView cvTab, @NonNull AppCompatImageView idLeftIv,
      @NonNull FrameLayout idLeftLayout, @NonNull ImageView ivArrowLeft,
      @NonNull ImageView ivArrowRight, @NonNull LinearLayout llTitle, @NonNull TabLayout tabLayout,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.agfView = agfView;
    this.ahlCalendar = ahlCalendar;
    this.analysisChart = analysisChart;
    this.analysisRelated = analysisRelated;
    this.analysisSummary = analysisSummary;
    this.analysisTitle = analysisTitle;
    this.cvTab = cvTab;
    this.idLeftIv = idLeftIv;
    this.idLeftLayout = idLeftLayout;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.llTitle = llTitle;
    this.tabLayout = tabLayout;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: no parent layout params and no attachment.
   */
  @NonNull
  public static ActivityAnalysisDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is decided by the flag, not by LayoutInflater, and a true flag with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityAnalysisDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root, the view that bind
    // expects to cast.
    View root = inflater.inflate(R.layout.activity_analysis_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout; it reads the views but does not change them.
   */
  @NonNull
  public static ActivityAnalysisDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls to the throw below, so the
    // block either returns a complete binding or leads to the exception.
    missingId: {
      // The id is saved before each lookup so that it names the missing view when a break happens;
      // with agf_view absent, no later lookup runs.
      id = R.id.agf_view;
      // The result is assigned to the declared view class without a check, so a view of another
      // class under this id throws ClassCastException here.
      AppGuideFixedView agfView = ViewBindings.findChildViewById(rootView, id);
      if (agfView == null) {
        break missingId;
      }

      id = R.id.ahl_calendar;
      AnalysisHeadLayoutNew ahlCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ahlCalendar == null) {
        break missingId;
      }

      id = R.id.analysis_chart;
      AnalysisChartView analysisChart = ViewBindings.findChildViewById(rootView, id);
      if (analysisChart == null) {
        break missingId;
      }

      id = R.id.analysis_related;
      AnalysisRelatedView analysisRelated = ViewBindings.findChildViewById(rootView, id);
      if (analysisRelated == null) {
        break missingId;
      }

      id = R.id.analysis_summary;
      AnalysisSummaryView analysisSummary = ViewBindings.findChildViewById(rootView, id);
      if (analysisSummary == null) {
        break missingId;
      }

      id = R.id.analysis_title;
      AnalysisTitleView analysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (analysisTitle == null) {
        break missingId;
      }

      id = R.id.cv_tab;
      CardView cvTab = ViewBindings.findChildViewById(rootView, id);
      if (cvTab == null) {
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

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // tab_layout is bound as the Material Components TabLayout, so the layout must use that
      // class for this id.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast needs the root to be a RoundRelativeLayout; a different root class throws
      // ClassCastException even after all 14 lookups have succeeded.
      return new ActivityAnalysisDetailBinding((RoundRelativeLayout) rootView, agfView, ahlCalendar,
          analysisChart, analysisRelated, analysisSummary, analysisTitle, cvTab, idLeftIv,
          idLeftLayout, ivArrowLeft, ivArrowRight, llTitle, tabLayout, tvDate);
    }
    // Reached only by a break; for a missing tv_date the message ends in "<package>:id/tv_date",
    // the entry form that getResourceName produces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
