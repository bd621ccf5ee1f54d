/*
 * Finds seven views of one layout by id: two ConstraintLayout containers, three images, a TextView
 * under rl_next and a RecyclerView, each for Activity, Fragment and Dialog receivers. Every read
 * repeats the search and asserts the result is not null, so reads belong after the layout is in
 * place.
 */
package kotlinx.android.synthetic.main.activity_guide_question_layout

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_guide_question_layout by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.cl_bottom: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_bottom)!!

/**
 * cl_bottom and cl_content are cast to ConstraintLayout; a different container class under these
 * ids throws ClassCastException when the getter returns.
 */
val Fragment.cl_bottom: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_bottom)!!

val Dialog.cl_bottom: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_bottom)!!

val Activity.cl_content: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_content)!!

val Fragment.cl_content: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_content)!!

val Dialog.cl_content: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_content)!!

val Activity.iv_bottom: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_bottom)!!

/**
 * iv_bottom, iv_core and iv_crown are independent ImageView lookups, so reading all three costs
 * three tree searches.
 */
val Fragment.iv_bottom: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_bottom)!!

val Dialog.iv_bottom: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_bottom)!!

val Activity.iv_core: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_core)!!

val Fragment.iv_core: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_core)!!

val Dialog.iv_core: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_core)!!

val Activity.iv_crown: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_crown)!!

val Fragment.iv_crown: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_crown)!!

val Dialog.iv_crown: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_crown)!!

val Activity.rl_next: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.rl_next)!!

/**
 * rl_next is declared as TextView, so text and click handling are reachable on it without a cast.
 */
val Fragment.rl_next: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.rl_next)!!

val Dialog.rl_next: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.rl_next)!!

val Activity.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

/**
 * rv_view is also declared in the activity_group_sign_task package with the same receivers and
 * type, and both use the same id constant; a file that imports both gets ambiguous uses.
 */
val Fragment.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

/**
 * While the tree is unchanged, each read returns the same RecyclerView instance, so an adapter set
 * once stays attached across reads.
 */
val Dialog.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!
