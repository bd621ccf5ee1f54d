/*
 * Maps each id of the fragment_dialog_fasting_complete layout to a non-null, typed getter on
 * Activity, Fragment and Dialog, giving three entry points to the same views. No getter caches:
 * each read walks the view tree from the receiver's root again. A view replaced by re-inflation is
 * therefore found on the next read, while a reference a caller keeps still points at the old one.
 * Failure is loud rather than silent: a missing id throws at !!, and a fragment without a view
 * throws inside requireView().
 */
package kotlinx.android.synthetic.main.fragment_dialog_fasting_complete

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_dialog_fasting_complete by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_close: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_close)!!

/**
 * iv_close and tv_title are also declared in other layout packages with the same receivers. Only
 * imported packages are visible, and importing two of them makes an unqualified use ambiguous.
 */
val Fragment.iv_close: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_close)!!

val Dialog.iv_close: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_close)!!

/**
 * Lookups ignore visibility, so a GONE or INVISIBLE iv_delete is still returned. Only a view that
 * is absent from the hierarchy makes the getter throw.
 */
val Activity.iv_delete: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_delete)!!

val Fragment.iv_delete: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_delete)!!

val Dialog.iv_delete: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_delete)!!

val Activity.iv_end_time: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_end_time)!!

val Fragment.iv_end_time: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_end_time)!!

val Dialog.iv_end_time: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_end_time)!!

val Activity.iv_start_time: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_start_time)!!

val Fragment.iv_start_time: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_start_time)!!

val Dialog.iv_start_time: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_start_time)!!

/**
 * ll_end_time, iv_end_time and tv_end_time are three distinct lookups. Reading all three costs
 * three tree searches, so a caller that updates them together can hold the results in locals.
 */
val Activity.ll_end_time: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_end_time)!!

val Fragment.ll_end_time: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_end_time)!!

val Dialog.ll_end_time: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_end_time)!!

val Activity.ll_start_time: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_start_time)!!

val Fragment.ll_start_time: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_start_time)!!

val Dialog.ll_start_time: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_start_time)!!

/**
 * Typed as a RoundLinearLayout from the app's ui.view package. The layout must declare rll_bottom
 * with that class or a subclass for the cast to hold.
 */
val Activity.rll_bottom: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_bottom)!!

val Fragment.rll_bottom: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_bottom)!!

val Dialog.rll_bottom: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_bottom)!!

val Activity.tv_end_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_end_time)!!

val Fragment.tv_end_time: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_end_time)!!

val Dialog.tv_end_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_end_time)!!

/**
 * Reads and writes through this getter act on the live TextView. Text set on it lasts only as long
 * as that view; a view created by re-inflation starts again from its layout value.
 */
val Activity.tv_fasting_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_fasting_time)!!

val Fragment.tv_fasting_time: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_fasting_time)!!

val Dialog.tv_fasting_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_fasting_time)!!

val Activity.tv_fasting_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_fasting_title)!!

val Fragment.tv_fasting_title: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_fasting_title)!!

val Dialog.tv_fasting_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_fasting_title)!!

val Activity.tv_start_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_start_time)!!

val Fragment.tv_start_time: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_start_time)!!

val Dialog.tv_start_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_start_time)!!

val Activity.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!

val Fragment.tv_title: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title)!!

/**
 * In a Dialog the search covers only the dialog window. This getter finds the dialog's tv_title
 * even if the host activity shows another view with that id.
 */
val Dialog.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
