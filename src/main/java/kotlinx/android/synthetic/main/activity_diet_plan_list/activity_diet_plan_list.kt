/*
 * Gives Activity, Fragment and Dialog one read-only property per view of the layout, each resolved
 * by id on every read and forced non-null with !!. Several names here, such as iv_left, tv_title
 * and left, also exist in other layout packages. A file that imports two of them for the same
 * receiver gets an ambiguous reference, so it should import only the package of the layout
 * actually shown.
 */
package kotlinx.android.synthetic.main.activity_diet_plan_list

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_diet_plan_list by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.cv_diet_jheng: androidx.cardview.widget.CardView
    get() = findViewById<androidx.cardview.widget.CardView>(R.id.cv_diet_jheng)!!

val Fragment.cv_diet_jheng: androidx.cardview.widget.CardView
    get() = requireView().findViewById<androidx.cardview.widget.CardView>(R.id.cv_diet_jheng)!!

/**
 * Dialog.findViewById searches the dialog window's views, so the dialog's content must already be
 * set; otherwise the lookup gives null and the !! throws.
 */
val Dialog.cv_diet_jheng: androidx.cardview.widget.CardView
    get() = findViewById<androidx.cardview.widget.CardView>(R.id.cv_diet_jheng)!!

val Activity.cv_diet_stong: androidx.cardview.widget.CardView
    get() = findViewById<androidx.cardview.widget.CardView>(R.id.cv_diet_stong)!!

val Fragment.cv_diet_stong: androidx.cardview.widget.CardView
    get() = requireView().findViewById<androidx.cardview.widget.CardView>(R.id.cv_diet_stong)!!

val Dialog.cv_diet_stong: androidx.cardview.widget.CardView
    get() = findViewById<androidx.cardview.widget.CardView>(R.id.cv_diet_stong)!!

/**
 * Here iv_left is an AppCompatImageView, while the activity_diet_set_plan package declares it as a
 * plain ImageView; the type a caller sees follows the imported package.
 */
val Activity.iv_left: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_left)!!

val Fragment.iv_left: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_left)!!

val Dialog.iv_left: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_left)!!

/**
 * The getter casts the found view to RoundFrameLayout; if the view under this id has another
 * class, the read fails with ClassCastException.
 */
val Activity.junheng_ing: com.calmedor.weightrecord.ui.view.RoundFrameLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundFrameLayout>(R.id.junheng_ing)!!

val Fragment.junheng_ing: com.calmedor.weightrecord.ui.view.RoundFrameLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundFrameLayout>(R.id.junheng_ing)!!

val Dialog.junheng_ing: com.calmedor.weightrecord.ui.view.RoundFrameLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundFrameLayout>(R.id.junheng_ing)!!

val Activity.shengtong_ing: com.calmedor.weightrecord.ui.view.RoundFrameLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundFrameLayout>(R.id.shengtong_ing)!!

val Fragment.shengtong_ing: com.calmedor.weightrecord.ui.view.RoundFrameLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundFrameLayout>(R.id.shengtong_ing)!!

val Dialog.shengtong_ing: com.calmedor.weightrecord.ui.view.RoundFrameLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundFrameLayout>(R.id.shengtong_ing)!!

/**
 * If the same id appears twice in the shown hierarchy, for example through an included layout,
 * findViewById returns the first match of its search.
 */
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
