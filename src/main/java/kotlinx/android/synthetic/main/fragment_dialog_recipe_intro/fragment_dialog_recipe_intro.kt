/*
 * Returns an ImageView, a RecyclerView and two TextViews of the fragment_dialog_recipe_intro
 * layout by id, as non-null getters on Activity, Fragment and Dialog that search again on each
 * read.
 */
package kotlinx.android.synthetic.main.fragment_dialog_recipe_intro

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_dialog_recipe_intro by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_close: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_close)!!

val Fragment.iv_close: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_close)!!

val Dialog.iv_close: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_close)!!

/**
 * rv_view also names a getter in fragment_eating_recipe_court, and both look up R.id.rv_view. An
 * activity that hosts both layouts gets from Activity.rv_view whichever RecyclerView findViewById
 * meets first.
 */
val Activity.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Fragment.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Dialog.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Activity.tv_recipe_intro: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_recipe_intro)!!

val Fragment.tv_recipe_intro: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_recipe_intro)!!

/**
 * The Dialog lookup finds this TextView only once the dialog's content exists, and always within
 * the dialog's own window.
 */
val Dialog.tv_recipe_intro: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_recipe_intro)!!

val Activity.tv_recipe_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_recipe_name)!!

val Fragment.tv_recipe_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_recipe_name)!!

val Dialog.tv_recipe_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_recipe_name)!!
