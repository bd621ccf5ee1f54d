/*
 * Typed lookups for the chart layout's views, made on any View that contains them. The receiver's
 * subtree is searched by id at each read, and !! throws NullPointerException when the id is not
 * under that receiver.
 */
package kotlinx.android.synthetic.main.layout_analysis_chart.view

import android.view.View
import com.calmedor.weightrecord.R

// The views of layout layout_analysis_chart found under a View by id, as kotlin-android-extensions gives them.

val View.bar_chart: com.github.mikephil.charting.charts.BarChart
    get() = findViewById<com.github.mikephil.charting.charts.BarChart>(R.id.bar_chart)!!

/**
 * The search covers only the receiver and its descendants, so reading from a view that does not
 * contain the layout finds nothing and throws.
 */
val View.ll_chart_target: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_chart_target)!!

val View.ll_chart_type: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_chart_type)!!

val View.tv_chart_diff: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_chart_diff)!!

/**
 * tv_chart_diff_tips, tv_chart_no_data and tv_chart_target are typed as the app's
 * FontWeightTextView. If the layout holds another class under those ids, the read fails with
 * ClassCastException.
 */
val View.tv_chart_diff_tips: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_chart_diff_tips)!!

val View.tv_chart_line: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_chart_line)!!

val View.tv_chart_no_data: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_chart_no_data)!!

val View.tv_chart_target: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_chart_target)!!

val View.tv_chart_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_chart_title)!!
