/*
 * Lets an Activity, Fragment or Dialog showing activity_diet_setting reach its views as
 * properties. Each read calls findViewById with the matching R.id, casts to the declared class and
 * throws on null through !!. No value is cached, so a view the host recreates is found afresh on
 * the next read.
 */
package kotlinx.android.synthetic.main.activity_diet_setting

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_diet_setting by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.diet_delete_ll: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.diet_delete_ll)!!

/**
 * diet_delete_ll is typed LinearLayout, so listeners and visibility can be set on it directly, but
 * its child views need lookups of their own.
 */
val Fragment.diet_delete_ll: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.diet_delete_ll)!!

val Dialog.diet_delete_ll: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.diet_delete_ll)!!

/**
 * Every package that declares iv_left reads the same R.id.iv_left. They differ only in the
 * declared class, so switching imports changes the cast.
 */
val Activity.iv_left: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_left)!!

val Fragment.iv_left: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_left)!!

val Dialog.iv_left: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_left)!!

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

/**
 * A Dialog read needs the dialog's content view to be set first; before that the search finds
 * nothing and !! throws.
 */
val Dialog.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Activity.right: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.right)!!

val Fragment.right: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.right)!!

val Dialog.right: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.right)!!
