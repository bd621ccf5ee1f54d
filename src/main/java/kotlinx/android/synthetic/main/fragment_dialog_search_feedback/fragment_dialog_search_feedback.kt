/*
 * Provides the views of the fragment_dialog_search_feedback layout, including an EditText and a
 * TagFlowLayout, as non-null getters on Activity, Fragment and Dialog. Nothing is cached: reading
 * et_feedback twice does two searches, but both return the same view while the tree is unchanged.
 * An absent id throws NullPointerException at !!.
 */
package kotlinx.android.synthetic.main.fragment_dialog_search_feedback

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_dialog_search_feedback by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

val Fragment.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

val Dialog.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

/**
 * Each read of et_feedback.text goes through a fresh lookup. The text belongs to the EditText, so
 * it is lost only when that view is, not between getter calls.
 */
val Activity.et_feedback: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_feedback)!!

/**
 * A read from a callback that arrives after onDestroyView fails here, because requireView() throws
 * IllegalStateException.
 */
val Fragment.et_feedback: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.et_feedback)!!

val Dialog.et_feedback: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_feedback)!!

val Activity.iv_dismiss: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_dismiss)!!

val Fragment.iv_dismiss: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_dismiss)!!

val Dialog.iv_dismiss: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_dismiss)!!

/**
 * TagFlowLayout comes from the com.zhy.view.flowlayout library. The getter only finds and casts
 * it, leaving adapter and selection setup to the caller.
 */
val Activity.tag_view: com.zhy.view.flowlayout.TagFlowLayout
    get() = findViewById<com.zhy.view.flowlayout.TagFlowLayout>(R.id.tag_view)!!

val Fragment.tag_view: com.zhy.view.flowlayout.TagFlowLayout
    get() = requireView().findViewById<com.zhy.view.flowlayout.TagFlowLayout>(R.id.tag_view)!!

val Dialog.tag_view: com.zhy.view.flowlayout.TagFlowLayout
    get() = findViewById<com.zhy.view.flowlayout.TagFlowLayout>(R.id.tag_view)!!

val Activity.tv_report_subtitle: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_report_subtitle)!!

val Fragment.tv_report_subtitle: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_report_subtitle)!!

val Dialog.tv_report_subtitle: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_report_subtitle)!!

/**
 * Typed FontWeightTextView here, unlike the TextView tv_title in common_tips and fasting_complete.
 * Switching the import changes the static type, not the view that is found.
 */
val Activity.tv_title: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_title)!!

val Fragment.tv_title: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_title)!!

val Dialog.tv_title: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_title)!!
