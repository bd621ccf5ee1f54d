/*
 * Gives the food detail screen typed access to its title bar, left container, right image and
 * detail list. Each view has an extension property on Activity, on Fragment and on Dialog that
 * searches by R.id on every read without caching the result. A layout lacking one of these ids
 * throws NullPointerException from the !! when that property is read. A view of another class
 * under the same id throws ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_new_food_detail

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_new_food_detail by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.id_left_layout: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.id_left_layout)!!

val Fragment.id_left_layout: android.widget.FrameLayout
    get() = requireView().findViewById<android.widget.FrameLayout>(R.id.id_left_layout)!!

val Dialog.id_left_layout: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.id_left_layout)!!

val Activity.id_right_iv: com.calmedor.weightrecord.ui.view.ImageDraweeView
    get() = findViewById<com.calmedor.weightrecord.ui.view.ImageDraweeView>(R.id.id_right_iv)!!

/**
 * Declared as ImageDraweeView, so the view under id_right_iv must be that class or a subclass for
 * the read to succeed.
 */
val Fragment.id_right_iv: com.calmedor.weightrecord.ui.view.ImageDraweeView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.ImageDraweeView>(R.id.id_right_iv)!!

val Dialog.id_right_iv: com.calmedor.weightrecord.ui.view.ImageDraweeView
    get() = findViewById<com.calmedor.weightrecord.ui.view.ImageDraweeView>(R.id.id_right_iv)!!

val Activity.id_title_layout: com.calmedor.weightrecord.ui.view.CommonTitleLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.CommonTitleLayout>(R.id.id_title_layout)!!

val Fragment.id_title_layout: com.calmedor.weightrecord.ui.view.CommonTitleLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.CommonTitleLayout>(R.id.id_title_layout)!!

val Dialog.id_title_layout: com.calmedor.weightrecord.ui.view.CommonTitleLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.CommonTitleLayout>(R.id.id_title_layout)!!

val Activity.rv_food_detail: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food_detail)!!

val Fragment.rv_food_detail: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food_detail)!!

/**
 * Dialog reads resolve against the dialog window's content, so they fail until the dialog's
 * content view is a layout that contains rv_food_detail.
 */
val Dialog.rv_food_detail: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food_detail)!!
