/*
 * Gives each view of the habit sign dialog layout as a property on Activity, Fragment and Dialog,
 * and each read runs a fresh findViewById for its id. Several names here, such as bottom_view and
 * iv_close, are declared with the same receivers in other layout packages. A class that imports
 * two of these packages needs import aliases or qualified names to choose between them. Every
 * getter ends in `!!`, so a read on a receiver that shows another layout, or that has not shown
 * this one yet, throws.
 */
package kotlinx.android.synthetic.main.dialog_habit_sign

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout dialog_habit_sign by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

val Fragment.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

val Dialog.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

/**
 * HabitSliderView is a project widget, and the type argument casts the found view to it, so a view
 * of another class under hs_view makes the read throw ClassCastException.
 */
val Activity.hs_view: com.calmedor.weightrecord.ui.widget.HabitSliderView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.HabitSliderView>(R.id.hs_view)!!

val Fragment.hs_view: com.calmedor.weightrecord.ui.widget.HabitSliderView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.HabitSliderView>(R.id.hs_view)!!

val Dialog.hs_view: com.calmedor.weightrecord.ui.widget.HabitSliderView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.HabitSliderView>(R.id.hs_view)!!

val Activity.iv_close: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_close)!!

val Fragment.iv_close: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_close)!!

/**
 * A Dialog has its own window, so Activity.iv_close does not reach this dialog's views; read it
 * through the Dialog receiver.
 */
val Dialog.iv_close: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_close)!!

val Activity.iv_habit_type: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_habit_type)!!

val Fragment.iv_habit_type: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_habit_type)!!

val Dialog.iv_habit_type: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_habit_type)!!

/**
 * Each read searches the tree again, so code that uses the same view many times, such as while
 * updating several status rows, can keep the result in a local variable.
 */
val Activity.ll_habit_status: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_habit_status)!!

val Fragment.ll_habit_status: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_habit_status)!!

val Dialog.ll_habit_status: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_habit_status)!!

val Activity.rll_time_scene: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_time_scene)!!

val Fragment.rll_time_scene: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_time_scene)!!

val Dialog.rll_time_scene: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_time_scene)!!

val Activity.tv_habit_first: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_first)!!

val Fragment.tv_habit_first: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_habit_first)!!

val Dialog.tv_habit_first: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_first)!!

val Activity.tv_habit_status: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_status)!!

val Fragment.tv_habit_status: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_habit_status)!!

val Dialog.tv_habit_status: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_status)!!

/**
 * The status text views numbered 01 to 05 are five separate ids with nothing here to index over
 * them, so code that handles them as a row must name each property.
 */
val Activity.tv_habit_status_01: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_status_01)!!

val Fragment.tv_habit_status_01: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_habit_status_01)!!

val Dialog.tv_habit_status_01: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_status_01)!!

val Activity.tv_habit_status_02: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_status_02)!!

val Fragment.tv_habit_status_02: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_habit_status_02)!!

val Dialog.tv_habit_status_02: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_status_02)!!

val Activity.tv_habit_status_03: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_status_03)!!

val Fragment.tv_habit_status_03: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_habit_status_03)!!

val Dialog.tv_habit_status_03: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_status_03)!!

val Activity.tv_habit_status_04: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_status_04)!!

val Fragment.tv_habit_status_04: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_habit_status_04)!!

val Dialog.tv_habit_status_04: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_status_04)!!

val Activity.tv_habit_status_05: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_status_05)!!

val Fragment.tv_habit_status_05: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_habit_status_05)!!

val Dialog.tv_habit_status_05: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_status_05)!!

/**
 * Activity lookup returns the first match anywhere in its hierarchy, so if another layout with the
 * same id is also attached to the activity, the Activity form may return that view; the Fragment
 * form searches only the fragment's own root.
 */
val Activity.tv_habit_status_tips: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_status_tips)!!

val Fragment.tv_habit_status_tips: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_habit_status_tips)!!

val Dialog.tv_habit_status_tips: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_status_tips)!!

val Activity.tv_time_scene: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_time_scene)!!

/**
 * Inside a listener that may run after onDestroyView, check that view is not null first, because
 * requireView() would throw there.
 */
val Fragment.tv_time_scene: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_time_scene)!!

/**
 * The search runs over whatever layout the dialog set as its content, so a dialog showing a layout
 * without tv_time_scene throws at `!!`.
 */
val Dialog.tv_time_scene: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_time_scene)!!
