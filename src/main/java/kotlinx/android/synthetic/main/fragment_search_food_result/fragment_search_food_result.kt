/*
 * Typed lookups of the search food result views. Each getter searches the view tree by id on every
 * read and keeps no reference. The !! throws NullPointerException when the id is absent.
 */
package kotlinx.android.synthetic.main.fragment_search_food_result

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_search_food_result by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.rv_search_food: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_search_food)!!

/**
 * requireView() throws IllegalStateException before the fragment's view is created or after it is
 * destroyed, so read this only between those points.
 */
val Fragment.rv_search_food: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_search_food)!!

val Dialog.rv_search_food: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_search_food)!!

val Activity.tv_recently_search_label: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_recently_search_label)!!

val Fragment.tv_recently_search_label: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_recently_search_label)!!

val Dialog.tv_recently_search_label: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_recently_search_label)!!
