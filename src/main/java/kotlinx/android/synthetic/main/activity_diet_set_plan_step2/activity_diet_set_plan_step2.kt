/*
 * Offers the views of activity_diet_set_plan_step2 to an Activity, Fragment or Dialog as typed
 * extension properties. Each getter looks the id up again on every access and applies !!, so it
 * needs this layout to be the one currently shown, and it throws rather than returning null. Names
 * shared with other layout packages, such as iv_left, tv_diet_next, left and right, resolve by
 * import, and their declared types can differ between packages.
 */
package kotlinx.android.synthetic.main.activity_diet_set_plan_step2

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_diet_set_plan_step2 by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.cl_diet_shengtong: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_diet_shengtong)!!

/**
 * The Fragment form starts its search at requireView(), so it sees only the fragment's own
 * hierarchy; views owned by the hosting activity are not reachable through it.
 */
val Fragment.cl_diet_shengtong: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_diet_shengtong)!!

val Dialog.cl_diet_shengtong: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_diet_shengtong)!!

/**
 * imageView15 is kept under its resource id; the property only promises an ImageView.
 */
val Activity.imageView15: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.imageView15)!!

val Fragment.imageView15: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.imageView15)!!

val Dialog.imageView15: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.imageView15)!!

/**
 * iv_diet_weight_st is a different id from iv_diet_weight in activity_diet_set_plan; each resolves
 * only in its own layout.
 */
val Activity.iv_diet_weight_st: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_diet_weight_st)!!

val Fragment.iv_diet_weight_st: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_diet_weight_st)!!

val Dialog.iv_diet_weight_st: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_diet_weight_st)!!

val Activity.iv_left: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_left)!!

val Fragment.iv_left: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_left)!!

val Dialog.iv_left: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_left)!!

val Activity.textView51: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView51)!!

val Fragment.textView51: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView51)!!

val Dialog.textView51: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView51)!!

/**
 * textView55 is declared as a LinearLayout, so TextView calls such as setText do not apply to it.
 */
val Activity.textView55: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.textView55)!!

val Fragment.textView55: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.textView55)!!

val Dialog.textView55: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.textView55)!!

/**
 * textView60, textView61, textView63 and textView66 are distinct ids with the same TextView type.
 * Mixing them up still compiles and only shows the wrong view at run time.
 */
val Activity.textView60: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView60)!!

val Fragment.textView60: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView60)!!

val Dialog.textView60: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView60)!!

val Activity.textView61: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView61)!!

val Fragment.textView61: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView61)!!

val Dialog.textView61: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView61)!!

val Activity.textView63: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView63)!!

val Fragment.textView63: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView63)!!

val Dialog.textView63: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView63)!!

val Activity.textView66: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView66)!!

val Fragment.textView66: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView66)!!

val Dialog.textView66: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView66)!!

/**
 * Declared as AppCompatTextView, a subclass of TextView, so the TextView API is available as well;
 * the activity_diet_set_plan package types the same id as a plain TextView.
 */
val Activity.tv_diet_next: androidx.appcompat.widget.AppCompatTextView
    get() = findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_diet_next)!!

val Fragment.tv_diet_next: androidx.appcompat.widget.AppCompatTextView
    get() = requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_diet_next)!!

val Dialog.tv_diet_next: androidx.appcompat.widget.AppCompatTextView
    get() = findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_diet_next)!!

/**
 * The getter hands back the TextView; the text in it is set by callers, not here.
 */
val Activity.tv_st_weight_num: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_st_weight_num)!!

val Fragment.tv_st_weight_num: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_st_weight_num)!!

val Dialog.tv_st_weight_num: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_st_weight_num)!!

val Activity.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!

val Fragment.tv_title: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title)!!

/**
 * Dialog.findViewById looks through the dialog window, so reads must come after the dialog's
 * content view is set.
 */
val Dialog.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!

val Activity.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Fragment.left: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Dialog.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

/**
 * right and tv_right are two ids. Reading one does not look up the other, so a caller that needs
 * both pays for two searches.
 */
val Activity.right: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.right)!!

val Fragment.right: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.right)!!

val Dialog.right: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.right)!!

/**
 * If the host's layout lacks this id, the read throws NullPointerException from the !! at run
 * time, not at compile time, since R.id holds the ids of every layout in the module.
 */
val Activity.tv_right: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_right)!!

val Fragment.tv_right: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_right)!!

val Dialog.tv_right: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_right)!!
