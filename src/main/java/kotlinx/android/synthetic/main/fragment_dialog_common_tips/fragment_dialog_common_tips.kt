/*
 * Exposes each view of the fragment_dialog_common_tips layout as a typed, non-null extension
 * property on Activity, Fragment and Dialog, so code holding any of the three can write
 * bottom_view or tv_title directly. Every getter runs findViewById again on each read and stores
 * nothing. It therefore always reflects the current view tree, but each read also costs a tree
 * search. The three receivers differ only in where the search starts: the Activity or Dialog
 * window, or the fragment root returned by requireView(). A lookup that finds nothing fails at !!
 * with a NullPointerException, and a view of another class fails the cast with a
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.fragment_dialog_common_tips

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_dialog_common_tips by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

/**
 * Usable only while the fragment owns a view. requireView() throws IllegalStateException before
 * onCreateView has returned one and after onDestroyView, so reads belong in onViewCreated or
 * later, while that view is alive.
 */
val Fragment.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

/**
 * Yields null, and so throws at !!, until the dialog has content through setContentView, create()
 * or show(). After that it searches the dialog's own window, not the activity's.
 */
val Dialog.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

/**
 * Searches the whole activity window, including attached fragments' views. If two inflated layouts
 * both carry iv_dismiss, the getter returns whichever match findViewById reaches first.
 */
val Activity.iv_dismiss: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_dismiss)!!

val Fragment.iv_dismiss: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_dismiss)!!

val Dialog.iv_dismiss: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_dismiss)!!

/**
 * ll_confirm_one and ll_confirm_two are bound only by their ids and share no state, so changing
 * one row never affects what the other getter returns.
 */
val Activity.ll_confirm_one: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_confirm_one)!!

val Fragment.ll_confirm_one: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_confirm_one)!!

val Dialog.ll_confirm_one: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_confirm_one)!!

val Activity.ll_confirm_two: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_confirm_two)!!

val Fragment.ll_confirm_two: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_confirm_two)!!

val Dialog.ll_confirm_two: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_confirm_two)!!

val Activity.rll_cancel: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_cancel)!!

val Fragment.rll_cancel: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_cancel)!!

val Dialog.rll_cancel: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_cancel)!!

/**
 * The view under rll_confirm must be a RoundLinearLayout or a subclass. Declaring it as another
 * class in the layout still compiles, but the getter throws on its first read.
 */
val Activity.rll_confirm: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_confirm)!!

val Fragment.rll_confirm: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_confirm)!!

val Dialog.rll_confirm: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_confirm)!!

val Activity.tv_cancel: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_cancel)!!

val Fragment.tv_cancel: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_cancel)!!

val Dialog.tv_cancel: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_cancel)!!

val Activity.tv_confirm: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_confirm)!!

val Fragment.tv_confirm: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_confirm)!!

val Dialog.tv_confirm: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_confirm)!!

val Activity.tv_content: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_content)!!

val Fragment.tv_content: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_content)!!

val Dialog.tv_content: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_content)!!

/**
 * Declared as android.widget.TextView here, while the tv_title of fragment_dialog_search_feedback
 * is a FontWeightTextView. The imported package decides which static type a caller sees.
 */
val Activity.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!

val Fragment.tv_title: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title)!!

val Dialog.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
