/*
 * Maps every view id of the activity_diet_set_plan layout to an extension property on Activity,
 * Fragment and Dialog. A read calls findViewById on the host, casts to the declared widget class
 * and asserts non-null, so nothing is stored and every read costs a tree search. Reads before the
 * layout is attached fail with NullPointerException, or with IllegalStateException from
 * requireView() in the Fragment forms.
 */
package kotlinx.android.synthetic.main.activity_diet_set_plan

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_diet_set_plan by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.cl_diet_junheng: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_diet_junheng)!!

/**
 * Reads from a Fragment are valid only while requireView() has a view, that is after onCreateView
 * returns and before onDestroyView. A field that keeps the returned layout past that point holds a
 * detached view.
 */
val Fragment.cl_diet_junheng: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_diet_junheng)!!

val Dialog.cl_diet_junheng: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_diet_junheng)!!

val Activity.iv_diet_weight: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_diet_weight)!!

val Fragment.iv_diet_weight: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_diet_weight)!!

val Dialog.iv_diet_weight: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_diet_weight)!!

/**
 * The edit icons and their text fields are separate ids with independent lookups, so one missing
 * id fails only the property that reads it.
 */
val Activity.iv_height_edit: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_height_edit)!!

val Fragment.iv_height_edit: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_height_edit)!!

val Dialog.iv_height_edit: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_height_edit)!!

/**
 * In this layout iv_left is declared as android.widget.ImageView rather than the
 * AppCompatImageView used by the other diet layouts, so code written against this package sees
 * only ImageView members.
 */
val Activity.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Fragment.iv_left: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Dialog.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Activity.iv_sex_edit: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_sex_edit)!!

val Fragment.iv_sex_edit: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_sex_edit)!!

val Dialog.iv_sex_edit: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_sex_edit)!!

val Activity.iv_year_edit: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_year_edit)!!

val Fragment.iv_year_edit: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_year_edit)!!

val Dialog.iv_year_edit: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_year_edit)!!

/**
 * tv_banlance_weight_num is spelled as the resource id. Renaming the id in the layout XML changes
 * R.id, and then this reference stops compiling.
 */
val Activity.tv_banlance_weight_num: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_banlance_weight_num)!!

val Fragment.tv_banlance_weight_num: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_banlance_weight_num)!!

val Dialog.tv_banlance_weight_num: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_banlance_weight_num)!!

/**
 * tv_diet_next is a TextView here but an AppCompatTextView in activity_diet_set_plan_step2. The
 * two properties share a name, so a file importing both packages cannot use it unqualified.
 */
val Activity.tv_diet_next: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_diet_next)!!

val Fragment.tv_diet_next: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_diet_next)!!

val Dialog.tv_diet_next: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_diet_next)!!

/**
 * The text fields such as this one are returned as the view itself; the getter sets no text and
 * keeps no state, so the caller decides what is shown.
 */
val Activity.tv_height: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_height)!!

val Fragment.tv_height: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_height)!!

val Dialog.tv_height: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_height)!!

val Activity.tv_sex: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_sex)!!

val Fragment.tv_sex: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_sex)!!

val Dialog.tv_sex: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_sex)!!

val Activity.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!

val Fragment.tv_title: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title)!!

val Dialog.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!

val Activity.tv_year: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_year)!!

val Fragment.tv_year: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_year)!!

val Dialog.tv_year: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_year)!!

val Activity.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Fragment.left: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Dialog.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

/**
 * textView62 is used as the id stands; the code gives it only the TextView type.
 */
val Activity.textView62: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView62)!!

val Fragment.textView62: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView62)!!

val Dialog.textView62: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView62)!!
