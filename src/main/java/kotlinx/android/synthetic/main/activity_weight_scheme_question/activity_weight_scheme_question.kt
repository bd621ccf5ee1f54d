/*
 * Hands the views of the activity_weight_scheme_question layout to Activity, Fragment and Dialog
 * code: id_left_layout, pb_percent, tv_percent, tv_percent_total and vp_question. Every getter
 * searches by id on each access, casts to the given class and uses !!. It throws when the layout
 * is not the one shown.
 */
package kotlinx.android.synthetic.main.activity_weight_scheme_question

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_weight_scheme_question by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.id_left_layout: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.id_left_layout)!!

/**
 * requireView limits the search to the fragment's own root and throws IllegalStateException before
 * onCreateView or after onDestroyView.
 */
val Fragment.id_left_layout: android.widget.FrameLayout
    get() = requireView().findViewById<android.widget.FrameLayout>(R.id.id_left_layout)!!

val Dialog.id_left_layout: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.id_left_layout)!!

val Activity.pb_percent: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.pb_percent)!!

val Fragment.pb_percent: android.widget.ProgressBar
    get() = requireView().findViewById<android.widget.ProgressBar>(R.id.pb_percent)!!

val Dialog.pb_percent: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.pb_percent)!!

/**
 * pb_percent, tv_percent and tv_percent_total are three independent lookups. Keeping the bar and
 * both texts consistent is left to the caller, which reads each id separately.
 */
val Activity.tv_percent: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_percent)!!

val Fragment.tv_percent: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_percent)!!

val Dialog.tv_percent: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_percent)!!

val Activity.tv_percent_total: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_percent_total)!!

val Fragment.tv_percent_total: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_percent_total)!!

val Dialog.tv_percent_total: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_percent_total)!!

/**
 * Returns the ViewPager2 currently in the tree, so an adapter or page-change callback registered
 * on it stays with that instance across later reads.
 */
val Activity.vp_question: androidx.viewpager2.widget.ViewPager2
    get() = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_question)!!

val Fragment.vp_question: androidx.viewpager2.widget.ViewPager2
    get() = requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_question)!!

val Dialog.vp_question: androidx.viewpager2.widget.ViewPager2
    get() = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_question)!!
