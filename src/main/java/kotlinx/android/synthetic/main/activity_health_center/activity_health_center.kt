/*
 * Returns by id a FrameLayout, five RoundConstraintLayout containers and four value TextViews,
 * each through getters for Activity, Fragment and Dialog. Every getter runs a fresh findViewById
 * on the receiver's tree, casts to the declared class and asserts that the result is not null. A
 * missing id therefore raises NullPointerException, and a view of the wrong class raises
 * ClassCastException. Containers and value labels are independent lookups, and nothing ties a
 * container to its label beyond the layout.
 */
package kotlinx.android.synthetic.main.activity_health_center

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_health_center by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.id_left_layout: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.id_left_layout)!!

/**
 * id_left_layout is typed FrameLayout; the Fragment read depends on requireView(), which throws
 * IllegalStateException when the fragment has no view.
 */
val Fragment.id_left_layout: android.widget.FrameLayout
    get() = requireView().findViewById<android.widget.FrameLayout>(R.id.id_left_layout)!!

val Dialog.id_left_layout: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.id_left_layout)!!

val Activity.rl_bmi: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_bmi)!!

/**
 * The rl_ containers are typed as RoundConstraintLayout, and the cast comes from the property's
 * declared type, so the layout must declare exactly that class or a subclass of it.
 */
val Fragment.rl_bmi: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_bmi)!!

val Dialog.rl_bmi: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_bmi)!!

val Activity.rl_body_girth: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_body_girth)!!

/**
 * rl_body_girth has no value label among these getters, while rl_bmi, rl_bullseye, rl_fat_rate and
 * rl_metabolize each have a tv_ counterpart.
 */
val Fragment.rl_body_girth: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_body_girth)!!

val Dialog.rl_body_girth: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_body_girth)!!

val Activity.rl_bullseye: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_bullseye)!!

val Fragment.rl_bullseye: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_bullseye)!!

val Dialog.rl_bullseye: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_bullseye)!!

val Activity.rl_fat_rate: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_fat_rate)!!

val Fragment.rl_fat_rate: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_fat_rate)!!

/**
 * tv_fat_rate lacks the _value suffix that the other three labels carry, so the name must be
 * written as it stands.
 */
val Dialog.rl_fat_rate: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_fat_rate)!!

val Activity.rl_metabolize: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_metabolize)!!

val Fragment.rl_metabolize: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_metabolize)!!

val Dialog.rl_metabolize: com.calmedor.weightrecord.ui.view.RoundConstraintLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundConstraintLayout>(R.id.rl_metabolize)!!

val Activity.tv_bmi_value: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_bmi_value)!!

/**
 * Each value label is a TextView that callers set directly, and every assignment starts with a new
 * search; updating four labels once costs four searches.
 */
val Fragment.tv_bmi_value: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_bmi_value)!!

val Dialog.tv_bmi_value: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_bmi_value)!!

val Activity.tv_bullseye_value: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_bullseye_value)!!

val Fragment.tv_bullseye_value: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_bullseye_value)!!

/**
 * A Dialog reading tv_bullseye_value searches only its own window, so the label must be part of
 * the dialog's content, not of the activity behind it.
 */
val Dialog.tv_bullseye_value: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_bullseye_value)!!

val Activity.tv_fat_rate: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_fat_rate)!!

val Fragment.tv_fat_rate: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_fat_rate)!!

val Dialog.tv_fat_rate: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_fat_rate)!!

val Activity.tv_metabolize_value: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_metabolize_value)!!

val Fragment.tv_metabolize_value: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_metabolize_value)!!

/**
 * Android allows changes to the returned views only on the thread that created the view tree, so
 * updates made through these getters belong on the main thread.
 */
val Dialog.tv_metabolize_value: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_metabolize_value)!!
