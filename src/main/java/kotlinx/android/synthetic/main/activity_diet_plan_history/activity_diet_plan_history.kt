/*
 * Exposes each view id of the layout as an extension property on Activity, Fragment and Dialog.
 * Every getter runs a fresh findViewById on each read and caches nothing. The !! turns a missing
 * view into a NullPointerException, so a property may only be read once this layout is shown in
 * that host. The Fragment form goes through requireView(), which throws IllegalStateException
 * while the fragment has no view.
 */
package kotlinx.android.synthetic.main.activity_diet_plan_history

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_diet_plan_history by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_left: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_left)!!

/**
 * Works only between the fragment's onCreateView and onDestroyView. The search starts at the
 * fragment's root view, so a view outside that root is not found.
 */
val Fragment.iv_left: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_left)!!

val Dialog.iv_left: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_left)!!

/**
 * Each read repeats the tree search, so code that touches the list several times in a row can keep
 * the result in a local.
 */
val Activity.rv_history: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_history)!!

val Fragment.rv_history: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_history)!!

val Dialog.rv_history: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_history)!!

val Activity.tv_right: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_right)!!

val Fragment.tv_right: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_right)!!

val Dialog.tv_right: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_right)!!

val Activity.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!

val Fragment.tv_title: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title)!!

val Dialog.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!

val Activity.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Fragment.left: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Dialog.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

/**
 * The same name exists in other layout packages; which property a caller gets depends on the
 * package it imports.
 */
val Activity.right: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.right)!!

val Fragment.right: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.right)!!

val Dialog.right: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.right)!!
