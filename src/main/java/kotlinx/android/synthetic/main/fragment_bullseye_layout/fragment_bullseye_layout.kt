/*
 * Resolves the views of the bullseye layout by id for Activity, Fragment and Dialog receivers,
 * each read running a new findViewById and failing at `!!` when the id is absent.
 * NewSlidingControl is a project view type, and the type argument casts the found view to it. The
 * LinearLayout and TextView properties are cast in the same way.
 */
package kotlinx.android.synthetic.main.fragment_bullseye_layout

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_bullseye_layout by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.bmi_value_tv: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.bmi_value_tv)!!

/**
 * From a fragment this searches only the fragment's own root view, so a view with the same id
 * elsewhere in the activity is never returned.
 */
val Fragment.bmi_value_tv: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.bmi_value_tv)!!

val Dialog.bmi_value_tv: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.bmi_value_tv)!!

val Activity.input_info_ll: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.input_info_ll)!!

val Fragment.input_info_ll: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.input_info_ll)!!

val Dialog.input_info_ll: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.input_info_ll)!!

val Activity.ll_value: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_value)!!

val Fragment.ll_value: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_value)!!

val Dialog.ll_value: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_value)!!

/**
 * A view of any class other than NewSlidingControl under new_sliding makes the read throw
 * ClassCastException.
 */
val Activity.new_sliding: com.calmedor.weightrecord.ui.view.NewSlidingControl
    get() = findViewById<com.calmedor.weightrecord.ui.view.NewSlidingControl>(R.id.new_sliding)!!

val Fragment.new_sliding: com.calmedor.weightrecord.ui.view.NewSlidingControl
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.NewSlidingControl>(R.id.new_sliding)!!

val Dialog.new_sliding: com.calmedor.weightrecord.ui.view.NewSlidingControl
    get() = findViewById<com.calmedor.weightrecord.ui.view.NewSlidingControl>(R.id.new_sliding)!!
