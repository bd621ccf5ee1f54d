/*
 * Supplies the weight-scheme result layout's views to Activity, Fragment and Dialog code as typed
 * extension getters, three per id. Each getter looks the id up again on every read in the
 * receiver's current tree, casts to the stated type and force-unwraps. A read before the layout is
 * shown, or against another layout, throws NullPointerException.
 */
package kotlinx.android.synthetic.main.activity_weight_scheme_result

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_weight_scheme_result by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_top_desc_tip: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_top_desc_tip)!!

/**
 * Reads go through requireView, so they fail with IllegalStateException whenever the fragment has
 * no view, for instance in an asynchronous callback that arrives after onDestroyView.
 */
val Fragment.iv_top_desc_tip: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_top_desc_tip)!!

val Dialog.iv_top_desc_tip: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_top_desc_tip)!!

val Activity.iv_top_head: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_top_head)!!

val Fragment.iv_top_head: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_top_head)!!

val Dialog.iv_top_head: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_top_head)!!

/**
 * The cast expects the custom RoundLinearLayout. A standard LinearLayout under rl_bg would compile
 * here and throw ClassCastException on first read.
 */
val Activity.rl_bg: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_bg)!!

val Fragment.rl_bg: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_bg)!!

val Dialog.rl_bg: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_bg)!!

/**
 * R.id.rl_next also backs the introduce layout's getter with the same TextView type. The two
 * packages resolve to the same id and differ only in which import a caller uses.
 */
val Activity.rl_next: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.rl_next)!!

val Fragment.rl_next: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.rl_next)!!

val Dialog.rl_next: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.rl_next)!!

val Activity.rll_top_desc: com.calmedor.weightrecord.ui.view.RoundRelativeLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundRelativeLayout>(R.id.rll_top_desc)!!

val Fragment.rll_top_desc: com.calmedor.weightrecord.ui.view.RoundRelativeLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundRelativeLayout>(R.id.rll_top_desc)!!

val Dialog.rll_top_desc: com.calmedor.weightrecord.ui.view.RoundRelativeLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundRelativeLayout>(R.id.rll_top_desc)!!

val Activity.rll_top_head: com.calmedor.weightrecord.ui.view.RoundRelativeLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundRelativeLayout>(R.id.rll_top_head)!!

val Fragment.rll_top_head: com.calmedor.weightrecord.ui.view.RoundRelativeLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundRelativeLayout>(R.id.rll_top_head)!!

val Dialog.rll_top_head: com.calmedor.weightrecord.ui.view.RoundRelativeLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundRelativeLayout>(R.id.rll_top_head)!!

/**
 * View lookup also checks the starting view itself. So root_view is found even when it is the top
 * view of the inflated layout; for a Fragment that is then requireView() itself.
 */
val Activity.root_view: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.root_view)!!

val Fragment.root_view: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.root_view)!!

val Dialog.root_view: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.root_view)!!

/**
 * Each read yields the RecyclerView now in the tree, so a layout manager or adapter set once stays
 * in place across later reads. Reading the property creates and resets nothing.
 */
val Activity.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Fragment.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Dialog.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

/**
 * The VIP landing and introduce layouts have their own scroll_view getters. Importing two of those
 * packages in one file makes scroll_view ambiguous for the same receiver, so a caller imports only
 * one.
 */
val Activity.scroll_view: com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
    get() = findViewById<com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView>(R.id.scroll_view)!!

val Fragment.scroll_view: com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView>(R.id.scroll_view)!!

val Dialog.scroll_view: com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
    get() = findViewById<com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView>(R.id.scroll_view)!!

val Activity.tv_question_num: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_question_num)!!

val Fragment.tv_question_num: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_question_num)!!

val Dialog.tv_question_num: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_question_num)!!

val Activity.tv_top_desc: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_top_desc)!!

val Fragment.tv_top_desc: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_top_desc)!!

val Dialog.tv_top_desc: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_top_desc)!!

val Activity.tv_top_tip: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_top_tip)!!

val Fragment.tv_top_tip: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_top_tip)!!

val Dialog.tv_top_tip: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_top_tip)!!

val Activity.tv_top_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_top_title)!!

val Fragment.tv_top_title: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_top_title)!!

/**
 * Dialog lookups search only that dialog's window, so a dialog showing another layout gets null
 * and the !! throws.
 */
val Dialog.tv_top_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_top_title)!!
