/*
 * Typed lookups for the VIP gift layout: one ImageView and four TextViews. Each getter searches
 * its receiver by id on every read, keeps no reference and asserts the result with !!, so a
 * missing id throws NullPointerException.
 */
package kotlinx.android.synthetic.main.fragment_vip_give

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_vip_give by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_vip_anim: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip_anim)!!

/**
 * The Fragment forms go through requireView(), which throws IllegalStateException before
 * onCreateView or after onDestroyView.
 */
val Fragment.iv_vip_anim: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_vip_anim)!!

val Dialog.iv_vip_anim: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip_anim)!!

/**
 * Reading these five properties in a row makes five separate tree searches, so a caller that uses
 * one view many times can keep the result in a local.
 */
val Activity.tv_vip_btn: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_btn)!!

val Fragment.tv_vip_btn: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_vip_btn)!!

val Dialog.tv_vip_btn: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_btn)!!

val Activity.tv_vip_subtitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_subtitle)!!

val Fragment.tv_vip_subtitle: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_vip_subtitle)!!

val Dialog.tv_vip_subtitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_subtitle)!!

val Activity.tv_vip_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_title)!!

val Fragment.tv_vip_title: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_vip_title)!!

/**
 * On a Dialog, findViewById searches the dialog's window, so these resolve only after the layout
 * has been set as its content.
 */
val Dialog.tv_vip_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_title)!!

val Activity.tv_vip_type: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_type)!!

val Fragment.tv_vip_type: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_vip_type)!!

val Dialog.tv_vip_type: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_vip_type)!!
