/*
 * Looks up the four views of layout activity_suggest_user_layout by id for an Activity, a Fragment
 * or a Dialog, repeating the search on every read. A missing id throws NullPointerException, and a
 * view whose class differs from the declared one throws ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_suggest_user_layout

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_suggest_user_layout by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_close: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_close)!!

val Fragment.iv_close: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_close)!!

val Dialog.iv_close: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_close)!!

val Activity.rl_user: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rl_user)!!

/**
 * Shares its name and id with rl_user in activity_suggest_user_layout's sibling package
 * activity_social_user_layout, so an explicit import decides which declaration a file uses, though
 * both find the same view.
 */
val Fragment.rl_user: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rl_user)!!

val Dialog.rl_user: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rl_user)!!

val Activity.tv_cancel: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_cancel)!!

val Fragment.tv_cancel: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_cancel)!!

val Dialog.tv_cancel: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_cancel)!!

val Activity.tv_sure: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_sure)!!

val Fragment.tv_sure: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_sure)!!

/**
 * In a dialog showing this layout, tv_cancel and tv_sure are found in the dialog's window, not in
 * the activity that opened it.
 */
val Dialog.tv_sure: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_sure)!!
