/*
 * Supplies every id of the fragment_home_trend layout as a non-null, typed extension property on
 * Activity, Fragment and Dialog. These cover charts, ConstraintLayout cards, RecyclerViews, a
 * NestedScrollView and many TextViews. Each getter is a fresh findViewById from the receiver's
 * root with nothing stored, so repeated reads in one method repeat the tree search, and a view
 * replaced after re-inflation is picked up on the next read. Fragment getters depend on
 * requireView(), which works only between onCreateView and onDestroyView; Activity and Dialog
 * getters need content set on their window. An absent id throws NullPointerException, and a view
 * of another class throws ClassCastException.
 */
package kotlinx.android.synthetic.main.fragment_home_trend

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_home_trend by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.chart_food: com.calmedor.weightrecord.ui.widget.BarChartView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.BarChartView>(R.id.chart_food)!!

/**
 * chart_food and chart_motion share the BarChartView type but not an id, so each getter always
 * returns its own chart. Nothing here links their data or scales.
 */
val Fragment.chart_food: com.calmedor.weightrecord.ui.widget.BarChartView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.BarChartView>(R.id.chart_food)!!

val Dialog.chart_food: com.calmedor.weightrecord.ui.widget.BarChartView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.BarChartView>(R.id.chart_food)!!

val Activity.chart_motion: com.calmedor.weightrecord.ui.widget.BarChartView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.BarChartView>(R.id.chart_motion)!!

/**
 * Fragment form of chart_motion. The search starts at requireView(), so it finds the chart only
 * inside the fragment's own layout, never in the host activity.
 */
val Fragment.chart_motion: com.calmedor.weightrecord.ui.widget.BarChartView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.BarChartView>(R.id.chart_motion)!!

val Dialog.chart_motion: com.calmedor.weightrecord.ui.widget.BarChartView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.BarChartView>(R.id.chart_motion)!!

/**
 * cl_bmi is a ConstraintLayout. The getter gives only the container, and any view inside it is
 * reached through that view's own getter.
 */
val Activity.cl_bmi: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_bmi)!!

val Fragment.cl_bmi: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_bmi)!!

val Dialog.cl_bmi: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_bmi)!!

/**
 * cl_body, cl_bullseye, cl_metabolize and cl_target are separate ConstraintLayout lookups.
 * Changing the visibility of one leaves the others untouched, and a GONE container is still
 * returned.
 */
val Activity.cl_body: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_body)!!

val Fragment.cl_body: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_body)!!

val Dialog.cl_body: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_body)!!

val Activity.cl_bullseye: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_bullseye)!!

val Fragment.cl_bullseye: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_bullseye)!!

val Dialog.cl_bullseye: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_bullseye)!!

val Activity.cl_metabolize: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_metabolize)!!

val Fragment.cl_metabolize: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_metabolize)!!

val Dialog.cl_metabolize: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_metabolize)!!

/**
 * cl_more is typed LinearLayout, not ConstraintLayout like the other cl_ getters. The layout must
 * declare that id as a LinearLayout or a subclass for the cast to succeed.
 */
val Activity.cl_more: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.cl_more)!!

val Fragment.cl_more: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.cl_more)!!

val Dialog.cl_more: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.cl_more)!!

val Activity.cl_target: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_target)!!

val Fragment.cl_target: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_target)!!

val Dialog.cl_target: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_target)!!

/**
 * Returns the androidx CardView at cv_analysis. Changes made through the getter live on that view
 * and last until the view is replaced.
 */
val Activity.cv_analysis: androidx.cardview.widget.CardView
    get() = findViewById<androidx.cardview.widget.CardView>(R.id.cv_analysis)!!

val Fragment.cv_analysis: androidx.cardview.widget.CardView
    get() = requireView().findViewById<androidx.cardview.widget.CardView>(R.id.cv_analysis)!!

val Dialog.cv_analysis: androidx.cardview.widget.CardView
    get() = findViewById<androidx.cardview.widget.CardView>(R.id.cv_analysis)!!

/**
 * The Activity form searches the full window. If an attached fragment also inflates
 * fragment_home_trend, fl_vip_no may come from that fragment rather than from the activity's own
 * content.
 */
val Activity.fl_vip_no: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.fl_vip_no)!!

val Fragment.fl_vip_no: android.widget.FrameLayout
    get() = requireView().findViewById<android.widget.FrameLayout>(R.id.fl_vip_no)!!

val Dialog.fl_vip_no: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.fl_vip_no)!!

/**
 * iv_analysis must be an ImageView in the layout. The app's own image widgets qualify only if they
 * extend ImageView.
 */
val Activity.iv_analysis: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_analysis)!!

val Fragment.iv_analysis: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_analysis)!!

val Dialog.iv_analysis: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_analysis)!!

/**
 * iv_bmi_change and tv_bmi_change are separate ids, as are iv_body_change and tv_body_change.
 * Updating one of a pair through its getter does nothing to the other.
 */
val Activity.iv_bmi_change: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_bmi_change)!!

val Fragment.iv_bmi_change: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_bmi_change)!!

val Dialog.iv_bmi_change: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_bmi_change)!!

val Activity.iv_body_change: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_body_change)!!

val Fragment.iv_body_change: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_body_change)!!

val Dialog.iv_body_change: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_body_change)!!

/**
 * Loading an image into iv_head targets the view found now. An iv_head created later by
 * re-inflation needs the image loaded again.
 */
val Activity.iv_head: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_head)!!

val Fragment.iv_head: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_head)!!

val Dialog.iv_head: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_head)!!

/**
 * iv_more and cl_more are separate ids of different types, ImageView and LinearLayout. A listener
 * set through one getter is not set on the other view.
 */
val Activity.iv_more: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_more)!!

val Fragment.iv_more: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_more)!!

val Dialog.iv_more: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_more)!!

/**
 * iv_vip_no_01, iv_vip_no_02 and iv_vip_no_03 are three fixed getters with no indexed form. Code
 * that handles them together must name all three, for example listOf(iv_vip_no_01, iv_vip_no_02,
 * iv_vip_no_03).
 */
val Activity.iv_vip_no_01: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip_no_01)!!

val Fragment.iv_vip_no_01: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_vip_no_01)!!

val Dialog.iv_vip_no_01: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip_no_01)!!

val Activity.iv_vip_no_02: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip_no_02)!!

val Fragment.iv_vip_no_02: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_vip_no_02)!!

val Dialog.iv_vip_no_02: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip_no_02)!!

val Activity.iv_vip_no_03: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip_no_03)!!

val Fragment.iv_vip_no_03: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_vip_no_03)!!

val Dialog.iv_vip_no_03: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip_no_03)!!

val Activity.iv_weight_vip: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_weight_vip)!!

/**
 * After onDestroyView and a later onCreateView, this returns the new ImageView, since nothing from
 * the earlier view survives in the getter.
 */
val Fragment.iv_weight_vip: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_weight_vip)!!

val Dialog.iv_weight_vip: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_weight_vip)!!

/**
 * line_chart is the LineChart class of the MPAndroidChart library (com.github.mikephil.charting).
 * The getter hands back only the chart view, leaving data, axes and redraw calls to the caller.
 */
val Activity.line_chart: com.github.mikephil.charting.charts.LineChart
    get() = findViewById<com.github.mikephil.charting.charts.LineChart>(R.id.line_chart)!!

/**
 * Setting up a chart takes many calls. Reading Fragment.line_chart into a local once saves a
 * requireView() call and a tree search on each of them.
 */
val Fragment.line_chart: com.github.mikephil.charting.charts.LineChart
    get() = requireView().findViewById<com.github.mikephil.charting.charts.LineChart>(R.id.line_chart)!!

val Dialog.line_chart: com.github.mikephil.charting.charts.LineChart
    get() = findViewById<com.github.mikephil.charting.charts.LineChart>(R.id.line_chart)!!

/**
 * ll_chart_food_tips and ll_chart_motion_tips are plain LinearLayouts. Their getters return the
 * live views themselves, so adding or removing child views changes the displayed layout directly.
 */
val Activity.ll_chart_food_tips: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_chart_food_tips)!!

val Fragment.ll_chart_food_tips: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_chart_food_tips)!!

val Dialog.ll_chart_food_tips: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_chart_food_tips)!!

val Activity.ll_chart_motion_tips: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_chart_motion_tips)!!

val Fragment.ll_chart_motion_tips: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_chart_motion_tips)!!

val Dialog.ll_chart_motion_tips: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_chart_motion_tips)!!

/**
 * ll_title and ll_vip are independent LinearLayout lookups. If either id is missing from a layout
 * variant, only reading that getter throws, not the others.
 */
val Activity.ll_title: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_title)!!

val Fragment.ll_title: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_title)!!

val Dialog.ll_title: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_title)!!

/**
 * ll_vip shares nothing with iv_weight_vip or fl_vip_no beyond part of the name, and each of them
 * is found separately.
 */
val Activity.ll_vip: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_vip)!!

val Fragment.ll_vip: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_vip)!!

val Dialog.ll_vip: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_vip)!!

/**
 * ns_view is an androidx NestedScrollView. Its scroll offset is held by the view, so scrollTo or
 * smoothScrollTo through the getter acts on the live scroller.
 */
val Activity.ns_view: androidx.core.widget.NestedScrollView
    get() = findViewById<androidx.core.widget.NestedScrollView>(R.id.ns_view)!!

val Fragment.ns_view: androidx.core.widget.NestedScrollView
    get() = requireView().findViewById<androidx.core.widget.NestedScrollView>(R.id.ns_view)!!

val Dialog.ns_view: androidx.core.widget.NestedScrollView
    get() = findViewById<androidx.core.widget.NestedScrollView>(R.id.ns_view)!!

/**
 * rfl_bmi_type is the app's RoundFrameLayout, unlike the RoundLinearLayout getters that follow.
 * Swapping between those two classes in the layout would make this cast fail.
 */
val Activity.rfl_bmi_type: com.calmedor.weightrecord.ui.view.RoundFrameLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundFrameLayout>(R.id.rfl_bmi_type)!!

val Fragment.rfl_bmi_type: com.calmedor.weightrecord.ui.view.RoundFrameLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundFrameLayout>(R.id.rfl_bmi_type)!!

val Dialog.rfl_bmi_type: com.calmedor.weightrecord.ui.view.RoundFrameLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundFrameLayout>(R.id.rfl_bmi_type)!!

/**
 * rll_last_weight, rll_me_color, rll_report, rll_report_dot, rll_report_new, rll_top and
 * rll_weight_speed are all RoundLinearLayout. Because they share a type, one helper can take any
 * of them, but each getter still finds only its own id.
 */
val Activity.rll_last_weight: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_last_weight)!!

val Fragment.rll_last_weight: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_last_weight)!!

val Dialog.rll_last_weight: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_last_weight)!!

val Activity.rll_me_color: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_me_color)!!

val Fragment.rll_me_color: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_me_color)!!

val Dialog.rll_me_color: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_me_color)!!

val Activity.rll_report: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_report)!!

val Fragment.rll_report: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_report)!!

val Dialog.rll_report: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_report)!!

/**
 * rll_report_dot and rll_report_new are separate views. Showing one through its getter does not
 * hide the other, so code that treats them as alternatives must set both.
 */
val Activity.rll_report_dot: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_report_dot)!!

val Fragment.rll_report_dot: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_report_dot)!!

val Dialog.rll_report_dot: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_report_dot)!!

val Activity.rll_report_new: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_report_new)!!

val Fragment.rll_report_new: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_report_new)!!

val Dialog.rll_report_new: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_report_new)!!

/**
 * rll_top is found from the receiver's root like every other getter. The cost of the lookup
 * depends on where the match sits in the traversal, not on the name.
 */
val Activity.rll_top: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_top)!!

val Fragment.rll_top: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_top)!!

val Dialog.rll_top: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_top)!!

val Activity.rll_weight_speed: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_weight_speed)!!

val Fragment.rll_weight_speed: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_weight_speed)!!

val Dialog.rll_weight_speed: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_weight_speed)!!

/**
 * rv_food, rv_motion and rv_weight are three RecyclerViews. Each needs its own adapter and layout
 * manager set on the returned view, and the getter sets neither.
 */
val Activity.rv_food: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food)!!

val Fragment.rv_food: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food)!!

val Dialog.rv_food: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food)!!

val Activity.rv_motion: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_motion)!!

val Fragment.rv_motion: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_motion)!!

val Dialog.rv_motion: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_motion)!!

val Activity.rv_weight: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_weight)!!

/**
 * Fragment form of rv_weight. Because the view is found again on each read, an adapter set on an
 * earlier view is not carried over to a new one after re-inflation.
 */
val Fragment.rv_weight: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_weight)!!

val Dialog.rv_weight: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_weight)!!

/**
 * sl_analysis and sl_open_view are typed as the app's MainShadowLayout, so each id must hold one.
 * The two are looked up independently.
 */
val Activity.sl_analysis: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.sl_analysis)!!

val Fragment.sl_analysis: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.sl_analysis)!!

val Dialog.sl_analysis: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.sl_analysis)!!

val Activity.sl_open_view: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.sl_open_view)!!

val Fragment.sl_open_view: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.sl_open_view)!!

val Dialog.sl_open_view: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.sl_open_view)!!

/**
 * tv_bmi, tv_bmi_change and tv_bmi_type are plain TextViews. What they show is whatever callers
 * set; the getter neither reads nor formats any text.
 */
val Activity.tv_bmi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_bmi)!!

val Fragment.tv_bmi: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_bmi)!!

val Dialog.tv_bmi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_bmi)!!

val Activity.tv_bmi_change: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_bmi_change)!!

val Fragment.tv_bmi_change: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_bmi_change)!!

val Dialog.tv_bmi_change: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_bmi_change)!!

val Activity.tv_bmi_type: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_bmi_type)!!

val Fragment.tv_bmi_type: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_bmi_type)!!

val Dialog.tv_bmi_type: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_bmi_type)!!

/**
 * tv_body and tv_body_change are TextViews found by their own ids. Their content comes only from
 * callers, since the getter neither reads nor writes text.
 */
val Activity.tv_body: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_body)!!

val Fragment.tv_body: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_body)!!

val Dialog.tv_body: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_body)!!

val Activity.tv_body_change: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_body_change)!!

val Fragment.tv_body_change: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_body_change)!!

val Dialog.tv_body_change: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_body_change)!!

/**
 * tv_bullseye is typed android.widget.TextView. If the layout places an app text widget there,
 * that widget must extend TextView for the cast to hold.
 */
val Activity.tv_bullseye: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_bullseye)!!

val Fragment.tv_bullseye: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_bullseye)!!

val Dialog.tv_bullseye: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_bullseye)!!

val Activity.tv_desc: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_desc)!!

val Fragment.tv_desc: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_desc)!!

val Dialog.tv_desc: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_desc)!!

/**
 * tv_food_contrast and tv_motion_contrast are separate TextView lookups. No code here ties either
 * text to chart_food or chart_motion.
 */
val Activity.tv_food_contrast: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_contrast)!!

val Fragment.tv_food_contrast: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_food_contrast)!!

val Dialog.tv_food_contrast: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_contrast)!!

val Activity.tv_last_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_last_weight)!!

val Fragment.tv_last_weight: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_last_weight)!!

val Dialog.tv_last_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_last_weight)!!

/**
 * tv_metabolize is found by its own id from the receiver's root, not searched for inside
 * cl_metabolize.
 */
val Activity.tv_metabolize: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_metabolize)!!

val Fragment.tv_metabolize: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_metabolize)!!

val Dialog.tv_metabolize: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_metabolize)!!

val Activity.tv_motion_contrast: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_motion_contrast)!!

val Fragment.tv_motion_contrast: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_motion_contrast)!!

val Dialog.tv_motion_contrast: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_motion_contrast)!!

/**
 * tv_name is android.widget.TextView here but FontWeightTextView in
 * fragment_dialog_mine_recommend. With both packages imported, an unqualified tv_name on the same
 * receiver is ambiguous.
 */
val Activity.tv_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_name)!!

val Fragment.tv_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_name)!!

val Dialog.tv_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_name)!!

/**
 * tv_report_phase and tv_report_title are plain TextView lookups. Both throw at !! in a layout
 * variant that leaves their ids out.
 */
val Activity.tv_report_phase: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_report_phase)!!

val Fragment.tv_report_phase: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_report_phase)!!

val Dialog.tv_report_phase: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_report_phase)!!

val Activity.tv_report_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_report_title)!!

val Fragment.tv_report_title: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_report_title)!!

val Dialog.tv_report_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_report_title)!!

/**
 * tv_target_rate is found like the other TextViews. Code that writes to it must run on the main
 * thread, because Android views may only be changed from the thread that created them.
 */
val Activity.tv_target_rate: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_target_rate)!!

val Fragment.tv_target_rate: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_target_rate)!!

val Dialog.tv_target_rate: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_target_rate)!!

/**
 * tv_time and tv_time1 are two different ids. The trailing 1 is part of the id, not an index, and
 * there is no list form that covers both.
 */
val Activity.tv_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_time)!!

val Fragment.tv_time: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_time)!!

val Dialog.tv_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_time)!!

val Activity.tv_time1: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_time1)!!

val Fragment.tv_time1: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_time1)!!

val Dialog.tv_time1: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_time1)!!

/**
 * tv_weight_change, tv_weight_day, tv_weight_speed and tv_weight_speed_desc are independent
 * TextView getters, and each read pays for its own tree search.
 */
val Activity.tv_weight_change: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_change)!!

val Fragment.tv_weight_change: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_weight_change)!!

val Dialog.tv_weight_change: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_change)!!

/**
 * tv_weight_contrast_click is typed TextView. A click listener set through it is attached to the
 * view found now and goes away with that view.
 */
val Activity.tv_weight_contrast_click: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_contrast_click)!!

val Fragment.tv_weight_contrast_click: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_weight_contrast_click)!!

val Dialog.tv_weight_contrast_click: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_contrast_click)!!

val Activity.tv_weight_day: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_day)!!

val Fragment.tv_weight_day: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_weight_day)!!

val Dialog.tv_weight_day: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_day)!!

val Activity.tv_weight_speed: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_speed)!!

val Fragment.tv_weight_speed: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_weight_speed)!!

val Dialog.tv_weight_speed: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_speed)!!

val Activity.tv_weight_speed_desc: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_speed_desc)!!

val Fragment.tv_weight_speed_desc: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_weight_speed_desc)!!

val Dialog.tv_weight_speed_desc: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_speed_desc)!!

/**
 * tv_weight_unit and tv_weight_unit1 are two separate ids. A unit label change must be written
 * through both getters if both views should show it.
 */
val Activity.tv_weight_unit: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_unit)!!

val Fragment.tv_weight_unit: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_weight_unit)!!

val Dialog.tv_weight_unit: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_unit)!!

val Activity.tv_weight_unit1: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_unit1)!!

val Fragment.tv_weight_unit1: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_weight_unit1)!!

val Dialog.tv_weight_unit1: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_weight_unit1)!!

/**
 * view_weight_speed_line is typed as plain android.view.View. Only View members are available
 * without a further cast, and any subclass at that id passes this getter.
 */
val Activity.view_weight_speed_line: android.view.View
    get() = findViewById<android.view.View>(R.id.view_weight_speed_line)!!

val Fragment.view_weight_speed_line: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.view_weight_speed_line)!!

val Dialog.view_weight_speed_line: android.view.View
    get() = findViewById<android.view.View>(R.id.view_weight_speed_line)!!

/**
 * wsi_view is the app's WeightSpeedIndicatorView. Any state it draws from is set on the view by
 * callers, and the getter passes none in.
 */
val Activity.wsi_view: com.calmedor.weightrecord.ui.widget.WeightSpeedIndicatorView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.WeightSpeedIndicatorView>(R.id.wsi_view)!!

val Fragment.wsi_view: com.calmedor.weightrecord.ui.widget.WeightSpeedIndicatorView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.WeightSpeedIndicatorView>(R.id.wsi_view)!!

/**
 * Dialog form of wsi_view, the last getter here. It finds the view only inside the dialog's
 * window, and only once the dialog has content.
 */
val Dialog.wsi_view: com.calmedor.weightrecord.ui.widget.WeightSpeedIndicatorView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.WeightSpeedIndicatorView>(R.id.wsi_view)!!
