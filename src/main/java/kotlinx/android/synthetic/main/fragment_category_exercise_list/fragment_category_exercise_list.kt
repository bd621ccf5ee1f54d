/*
 * Looks up the list, empty-state and progress views of the category exercise list layout by id on
 * each read, for Activity, Fragment and Dialog receivers. The same three names with the same types
 * are declared in the category food list package, so a class importing both needs aliases.
 */
package kotlinx.android.synthetic.main.fragment_category_exercise_list

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_category_exercise_list by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.empty_layout: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.empty_layout)!!

/**
 * requireView() throws when the fragment has no view, so reads from callbacks that can arrive
 * after onDestroyView need a view check first.
 */
val Fragment.empty_layout: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.empty_layout)!!

val Dialog.empty_layout: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.empty_layout)!!

val Activity.rv_food: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food)!!

val Fragment.rv_food: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food)!!

val Dialog.rv_food: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food)!!

/**
 * The progress view is found again on each read; the lookup does not depend on whether the view is
 * visible, and a missing id still throws at `!!`.
 */
val Activity.loading: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.loading)!!

val Fragment.loading: android.widget.ProgressBar
    get() = requireView().findViewById<android.widget.ProgressBar>(R.id.loading)!!

val Dialog.loading: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.loading)!!
