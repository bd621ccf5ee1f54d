/*
 * Exposes the eleven views of layout activity_sign_second_status by id, each in three ways. On an
 * Activity the search covers the whole window, on a Fragment only the fragment's own view, and on
 * a Dialog only the dialog's window. No getter stores its result, so each read repeats the lookup,
 * and a view not found under that id throws NullPointerException through !! instead of returning
 * null.
 */
package kotlinx.android.synthetic.main.activity_sign_second_status

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_sign_second_status by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_post_status: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_post_status)!!

/**
 * Goes through requireView, which throws IllegalStateException while the fragment has no view, for
 * example after its view has been destroyed.
 */
val Fragment.iv_post_status: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_post_status)!!

/**
 * Returns the dialog's view, not an activity's, even when that activity shows a view with the same
 * id.
 */
val Dialog.iv_post_status: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_post_status)!!

val Activity.iv_status: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_status)!!

val Fragment.iv_status: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_status)!!

val Dialog.iv_status: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_status)!!

val Activity.ll_title: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.ll_title)!!

val Fragment.ll_title: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.ll_title)!!

val Dialog.ll_title: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.ll_title)!!

val Activity.pb_loading: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.pb_loading)!!

val Fragment.pb_loading: android.widget.ProgressBar
    get() = requireView().findViewById<android.widget.ProgressBar>(R.id.pb_loading)!!

val Dialog.pb_loading: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.pb_loading)!!

/**
 * Typed as the app's RoundLinearLayout, so callers reach that class's members without a cast; an
 * element of another class under this id throws ClassCastException on read.
 */
val Activity.rl_left_sign: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_left_sign)!!

val Fragment.rl_left_sign: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_left_sign)!!

val Dialog.rl_left_sign: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_left_sign)!!

val Activity.rl_right_share: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_right_share)!!

val Fragment.rl_right_share: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_right_share)!!

val Dialog.rl_right_share: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_right_share)!!

val Activity.rv_bbs: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_bbs)!!

/**
 * When more than one view in the searched tree has this id, findViewById returns the first one it
 * meets while walking the tree, which need not be the one from this layout.
 */
val Fragment.rv_bbs: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_bbs)!!

val Dialog.rv_bbs: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_bbs)!!

val Activity.srl_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_layout)!!

/**
 * A fragment reading this before onCreateView has returned its view gets IllegalStateException, so
 * code that sets up this view must run from onViewCreated onward.
 */
val Fragment.srl_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_layout)!!

val Dialog.srl_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_layout)!!

val Activity.tv_post_status: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_post_status)!!

val Fragment.tv_post_status: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_post_status)!!

val Dialog.tv_post_status: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_post_status)!!

val Activity.tv_save: androidx.appcompat.widget.AppCompatTextView
    get() = findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_save)!!

/**
 * Same name and id as tv_save in activity_sign_first_status, so either package's accessor finds
 * the same view; a file that star-imports both packages must import one of them explicitly.
 */
val Fragment.tv_save: androidx.appcompat.widget.AppCompatTextView
    get() = requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_save)!!

val Dialog.tv_save: androidx.appcompat.widget.AppCompatTextView
    get() = findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_save)!!

val Activity.tv_sign_status: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_sign_status)!!

/**
 * The returned TextView is not kept, so a caller holding an earlier result keeps that instance,
 * while a new read gives whatever the current tree holds.
 */
val Fragment.tv_sign_status: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_sign_status)!!

val Dialog.tv_sign_status: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_sign_status)!!
