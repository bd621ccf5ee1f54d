/*
 * Extension properties that find each view of layout activity_body_pic by its R.id, with one
 * getter per id for each of three receivers: an Activity's window, a Fragment's root view and a
 * Dialog's window. No result is cached, so every read walks the receiver's view tree again through
 * findViewById. The !! turns a missing view into a NullPointerException at the read. The getters
 * therefore work only once a view with that id is attached to the receiver, and each returns
 * whatever view holds the id at that moment.
 */
package kotlinx.android.synthetic.main.activity_body_pic

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_body_pic by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_make_photo: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_make_photo)!!

/**
 * requireView() throws IllegalStateException while the fragment has no view, that is inside
 * onCreateView before it returns and after onDestroyView; the search covers only the fragment's
 * own subtree, not the host activity.
 */
val Fragment.iv_make_photo: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_make_photo)!!

/**
 * Searches the dialog's window; until content holding this id is set on the dialog, findViewById
 * returns null and the !! throws.
 */
val Dialog.iv_make_photo: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_make_photo)!!

/**
 * The type argument is an unchecked cast: if the view with this id is not an ImageView, the read
 * fails with ClassCastException rather than returning null.
 */
val Activity.iv_photo_add: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_photo_add)!!

val Fragment.iv_photo_add: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_photo_add)!!

val Dialog.iv_photo_add: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_photo_add)!!

/**
 * Changing the tag of ll_bottom in the XML to a class that is not a ConstraintLayout requires
 * changing this declared type too, or every read throws ClassCastException.
 */
val Activity.ll_bottom: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ll_bottom)!!

val Fragment.ll_bottom: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ll_bottom)!!

val Dialog.ll_bottom: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ll_bottom)!!

val Activity.ll_bottom2: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ll_bottom2)!!

val Fragment.ll_bottom2: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ll_bottom2)!!

val Dialog.ll_bottom2: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ll_bottom2)!!

val Activity.rl_add_body_photo: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_add_body_photo)!!

val Fragment.rl_add_body_photo: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_add_body_photo)!!

val Dialog.rl_add_body_photo: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_add_body_photo)!!

val Activity.rl_make_photo: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_make_photo)!!

val Fragment.rl_make_photo: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_make_photo)!!

val Dialog.rl_make_photo: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_make_photo)!!

/**
 * Each read returns the view that holds the id at that moment; a RecyclerView kept in a field
 * across a fragment's view recreation is the old, detached one.
 */
val Activity.rv_contrast: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_contrast)!!

val Fragment.rv_contrast: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_contrast)!!

val Dialog.rv_contrast: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_contrast)!!

val Activity.textView68: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView68)!!

val Fragment.textView68: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView68)!!

val Dialog.textView68: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView68)!!

val Activity.tv_make_photo: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_make_photo)!!

val Fragment.tv_make_photo: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_make_photo)!!

val Dialog.tv_make_photo: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_make_photo)!!

/**
 * R.id.tv_right is one app-wide id, so this returns the first view with that id in the activity's
 * whole hierarchy, even if that view comes from another layout included or shown there.
 */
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

/**
 * Here left is a RelativeLayout, while the activity_current_diet_plan package declares left as a
 * plain View; star-importing both packages makes an unqualified left ambiguous.
 */
val Activity.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Fragment.left: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Dialog.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Activity.right: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.right)!!

val Fragment.right: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.right)!!

val Dialog.right: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.right)!!
