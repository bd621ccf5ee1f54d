/*
 * Extension properties giving typed access, by resource id, to the views of the analysis-detail
 * layout, with one property for each Activity, Fragment and Dialog receiver. Each getter searches
 * the receiver's view hierarchy on every read and applies !!, so the views must already be in
 * place: after setContentView for an activity, while the view exists for a fragment, and after
 * creation for a dialog.
 */
package kotlinx.android.synthetic.main.activity_analysis_detail

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_analysis_detail by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.ahl_calendar: com.calmedor.weightrecord.ui.sign.calender.AnalysisHeadLayoutNew
    get() = findViewById<com.calmedor.weightrecord.ui.sign.calender.AnalysisHeadLayoutNew>(R.id.ahl_calendar)!!

/**
 * requireView() throws IllegalStateException when the property is read outside the fragment's view
 * lifetime, for example from a callback that arrives after onDestroyView.
 */
val Fragment.ahl_calendar: com.calmedor.weightrecord.ui.sign.calender.AnalysisHeadLayoutNew
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.sign.calender.AnalysisHeadLayoutNew>(R.id.ahl_calendar)!!

/**
 * Read from a dialog, the property resolves against the dialog's own window, not the activity that
 * opened it, so the id must be in the dialog's content.
 */
val Dialog.ahl_calendar: com.calmedor.weightrecord.ui.sign.calender.AnalysisHeadLayoutNew
    get() = findViewById<com.calmedor.weightrecord.ui.sign.calender.AnalysisHeadLayoutNew>(R.id.ahl_calendar)!!

/**
 * The result is cast to AnalysisChartView at the call site; if the layout puts a different view
 * class under analysis_chart, reading it throws ClassCastException.
 */
val Activity.analysis_chart: com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisChartView
    get() = findViewById<com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisChartView>(R.id.analysis_chart)!!

val Fragment.analysis_chart: com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisChartView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisChartView>(R.id.analysis_chart)!!

val Dialog.analysis_chart: com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisChartView
    get() = findViewById<com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisChartView>(R.id.analysis_chart)!!

val Activity.analysis_related: com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisRelatedView
    get() = findViewById<com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisRelatedView>(R.id.analysis_related)!!

val Fragment.analysis_related: com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisRelatedView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisRelatedView>(R.id.analysis_related)!!

val Dialog.analysis_related: com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisRelatedView
    get() = findViewById<com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisRelatedView>(R.id.analysis_related)!!

val Activity.analysis_summary: com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisSummaryView
    get() = findViewById<com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisSummaryView>(R.id.analysis_summary)!!

val Fragment.analysis_summary: com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisSummaryView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisSummaryView>(R.id.analysis_summary)!!

val Dialog.analysis_summary: com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisSummaryView
    get() = findViewById<com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisSummaryView>(R.id.analysis_summary)!!

/**
 * The four analysis views come from the app's calender.analysis package and ahl_calendar from
 * calender, so renaming or moving those classes means updating the matching type arguments here.
 */
val Activity.analysis_title: com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisTitleView
    get() = findViewById<com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisTitleView>(R.id.analysis_title)!!

val Fragment.analysis_title: com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisTitleView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisTitleView>(R.id.analysis_title)!!

val Dialog.analysis_title: com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisTitleView
    get() = findViewById<com.calmedor.weightrecord.ui.sign.calender.analysis.AnalysisTitleView>(R.id.analysis_title)!!

/**
 * The property name equals the id name, so renaming the id in the layout needs the property and
 * its R.id reference changed together, or this stops compiling.
 */
val Activity.id_left_layout: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.id_left_layout)!!

val Fragment.id_left_layout: android.widget.FrameLayout
    get() = requireView().findViewById<android.widget.FrameLayout>(R.id.id_left_layout)!!

val Dialog.id_left_layout: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.id_left_layout)!!

/**
 * iv_arrow_left and iv_arrow_right share a type and differ only by id, so swapping the R.id
 * references would compile and bind the wrong arrow.
 */
val Activity.iv_arrow_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_arrow_left)!!

val Fragment.iv_arrow_left: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_arrow_left)!!

val Dialog.iv_arrow_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_arrow_left)!!

val Activity.iv_arrow_right: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_arrow_right)!!

val Fragment.iv_arrow_right: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_arrow_right)!!

val Dialog.iv_arrow_right: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_arrow_right)!!

/**
 * Nothing is cached: each access walks the tree again, which costs more in a large hierarchy, so
 * repeated use in a hot path such as drawing or scrolling can keep the result in a local.
 */
val Activity.ll_title: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_title)!!

val Fragment.ll_title: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_title)!!

val Dialog.ll_title: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_title)!!

val Activity.rll_top: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_top)!!

val Fragment.rll_top: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_top)!!

val Dialog.rll_top: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_top)!!

/**
 * A missing tab_layout surfaces as NullPointerException on first access, not when the layout is
 * inflated.
 */
val Activity.tab_layout: com.google.android.material.tabs.TabLayout
    get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)!!

val Fragment.tab_layout: com.google.android.material.tabs.TabLayout
    get() = requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)!!

val Dialog.tab_layout: com.google.android.material.tabs.TabLayout
    get() = findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)!!

/**
 * When an included layout repeats the id tv_date, the search returns the first match in tree
 * order, which may not be the intended one.
 */
val Activity.tv_date: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_date)!!

val Fragment.tv_date: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_date)!!

val Dialog.tv_date: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_date)!!
