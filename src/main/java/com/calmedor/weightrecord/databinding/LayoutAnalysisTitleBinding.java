/*
 * Binds the analysis title layout: three AnalysisValueView values with their title texts, a
 * divider, a question icon, a third-value row, and a month and a week selector. The week selector
 * includes a RecyclerView, and a record-day text is also bound. inflate builds the tree and passes
 * it to bind. bind resolves all fifteen children by ID and stores each in a final field. Every
 * child is required: bind either returns a binding with all fields set or throws before
 * constructing one, naming the first view it could not find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisValueView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutAnalysisTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnalysisValueView value01;

  @NonNull
  public final AnalysisValueView value02;

  @NonNull
  public final AnalysisValueView value03;

  @NonNull
  public final FontWeightTextView valueTitle01;

  @NonNull
  public final FontWeightTextView valueTitle02;

  @NonNull
  public final FontWeightTextView valueTitle03;

  @NonNull
  public final View dividerWeek;

  @NonNull
  public final AppCompatImageView changeQuestionIcon;

  @NonNull
  public final LinearLayout analysisValue03Layout;

  @NonNull
  public final RoundLinearLayout analysisMonthLayout;

  @NonNull
  public final RoundLinearLayout analysisWeekLayout;

  @NonNull
  public final RecyclerView analysisWeekRecycler;

  @NonNull
  public final TextView analysisMonthText;

  @NonNull
  public final TextView analysisWeekText;

  @NonNull
  public final TextView recordDayText;

  /**
   * The constructor is private and takes every view already checked by bind. Its argument order
   * must match the call in bind, because several parameters share a type, for example three
   * AnalysisValueView and three TextView arguments. Swapped positions would compile but bind the
   * wrong views.
   */
  private LayoutAnalysisTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AnalysisValueView value01, @NonNull AnalysisValueView value02,
      @NonNull AnalysisValueView value03, @NonNull FontWeightTextView valueTitle01,
      @NonNull FontWeightTextView valueTitle02, @NonNull FontWeightTextView valueTitle03,
      @NonNull View dividerWeek, @NonNull AppCompatImageView changeQuestionIcon,
      @NonNull LinearLayout analysisValue03Layout, @NonNull RoundLinearLayout analysisMonthLayout,
      @NonNull RoundLinearLayout analysisWeekLayout, @NonNull RecyclerView analysisWeekRecycler,
      @NonNull TextView analysisMonthText, @NonNull TextView analysisWeekText,
      @NonNull TextView recordDayText) {
    this.rootView = rootView;
    this.value01 = value01;
    this.value02 = value02;
    this.value03 = value03;
    this.valueTitle01 = valueTitle01;
    this.valueTitle02 = valueTitle02;
    this.valueTitle03 = valueTitle03;
    this.dividerWeek = dividerWeek;
    this.changeQuestionIcon = changeQuestionIcon;
    this.analysisValue03Layout = analysisValue03Layout;
    this.analysisMonthLayout = analysisMonthLayout;
    this.analysisWeekLayout = analysisWeekLayout;
    this.analysisWeekRecycler = analysisWeekRecycler;
    this.analysisMonthText = analysisMonthText;
    this.analysisWeekText = analysisWeekText;
    this.recordDayText = recordDayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnalysisTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnalysisTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's own root instead of the parent, which bind
    // requires. The parent, if present, still supplies layout params. Attaching manually means
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_analysis_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnalysisTitleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    // Lookups run in the order the fields are declared, and id is overwritten before each one.
    // Only the first missing view is reported. For example, if analysis_value_03 and
    // rv_analysis_week are both absent, the exception names analysis_value_03, because the method
    // exits at that check.
    missingId: {
      id = R.id.analysis_value_01;
      AnalysisValueView value01 = ViewBindings.findChildViewById(rootView, id);
      if (value01 == null) {
        break missingId;
      }

      id = R.id.analysis_value_02;
      AnalysisValueView value02 = ViewBindings.findChildViewById(rootView, id);
      if (value02 == null) {
        break missingId;
      }

      id = R.id.analysis_value_03;
      AnalysisValueView value03 = ViewBindings.findChildViewById(rootView, id);
      if (value03 == null) {
        break missingId;
      }

      // The title texts are looked up separately from the values, so a layout that has all three
      // values but lacks a title still fails here.
      id = R.id.analysis_value_title_01;
      FontWeightTextView valueTitle01 = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle01 == null) {
        break missingId;
      }

      id = R.id.analysis_value_title_02;
      FontWeightTextView valueTitle02 = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle02 == null) {
        break missingId;
      }

      id = R.id.analysis_value_title_03;
      FontWeightTextView valueTitle03 = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle03 == null) {
        break missingId;
      }

      // dividerWeek is typed as plain View, so any view type carrying this ID satisfies the
      // lookup.
      id = R.id.divider_week;
      View dividerWeek = ViewBindings.findChildViewById(rootView, id);
      if (dividerWeek == null) {
        break missingId;
      }

      id = R.id.iv_change_question;
      AppCompatImageView changeQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeQuestionIcon == null) {
        break missingId;
      }

      // analysisValue03Layout is a distinct LinearLayout found by ID, not the root, even though
      // both share the same type.
      id = R.id.ll_analysis_value_03;
      LinearLayout analysisValue03Layout = ViewBindings.findChildViewById(rootView, id);
      if (analysisValue03Layout == null) {
        break missingId;
      }

      id = R.id.rll_analysis_month;
      RoundLinearLayout analysisMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (analysisMonthLayout == null) {
        break missingId;
      }

      id = R.id.rll_analysis_week;
      RoundLinearLayout analysisWeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (analysisWeekLayout == null) {
        break missingId;
      }

      id = R.id.rv_analysis_week;
      RecyclerView analysisWeekRecycler = ViewBindings.findChildViewById(rootView, id);
      if (analysisWeekRecycler == null) {
        break missingId;
      }

      id = R.id.tv_analysis_month;
      TextView analysisMonthText = ViewBindings.findChildViewById(rootView, id);
      if (analysisMonthText == null) {
        break missingId;
      }

      id = R.id.tv_analysis_week;
      TextView analysisWeekText = ViewBindings.findChildViewById(rootView, id);
      if (analysisWeekText == null) {
        break missingId;
      }

      id = R.id.tv_record_day;
      TextView recordDayText = ViewBindings.findChildViewById(rootView, id);
      if (recordDayText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException after every child lookup has succeeded.
      return new LayoutAnalysisTitleBinding((LinearLayout) rootView, value01, value02, value03,
          valueTitle01, valueTitle02, valueTitle03, dividerWeek, changeQuestionIcon,
          analysisValue03Layout, analysisMonthLayout, analysisWeekLayout, analysisWeekRecycler,
          analysisMonthText, analysisWeekText, recordDayText);
    }
    // getResourceName converts the failing numeric ID into its resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
