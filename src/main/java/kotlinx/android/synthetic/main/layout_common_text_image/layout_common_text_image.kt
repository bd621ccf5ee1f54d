/*
 * Typed lookups for the text and image layout's views, offered in two ways. The Activity, Fragment
 * and Dialog forms serve a screen that sets the layout as its content, and the View forms serve a
 * view that holds it. Each getter searches by id at each read, keeps no reference and asserts with
 * !!, so a missing id throws NullPointerException.
 */
package kotlinx.android.synthetic.main.layout_common_text_image

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout layout_common_text_image by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout, and to the view that inflates it into itself.

val Activity.cl_personal: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_personal)!!

/**
 * Searches the fragment's root via requireView(), which throws IllegalStateException when the
 * fragment has no view.
 */
val Fragment.cl_personal: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_personal)!!

/**
 * A Dialog's search finds these only after the layout is set as the dialog's content.
 */
val Dialog.cl_personal: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_personal)!!

val Activity.iv_personal: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_personal)!!

val Fragment.iv_personal: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_personal)!!

val Dialog.iv_personal: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_personal)!!

/**
 * iv_pic and iv_personal are separate ids of the same type, so the name alone picks the view.
 */
val Activity.iv_pic: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_pic)!!

val Fragment.iv_pic: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_pic)!!

val Dialog.iv_pic: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_pic)!!

/**
 * tv_content, tv_personal_desc and tv_personal_name are all TextViews. Mixing up two of the names
 * still compiles and only shows as the wrong text on screen.
 */
val Activity.tv_content: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_content)!!

val Fragment.tv_content: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_content)!!

val Dialog.tv_content: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_content)!!

val Activity.tv_personal_desc: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_personal_desc)!!

val Fragment.tv_personal_desc: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_personal_desc)!!

val Dialog.tv_personal_desc: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_personal_desc)!!

val Activity.tv_personal_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_personal_name)!!

val Fragment.tv_personal_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_personal_name)!!

val Dialog.tv_personal_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_personal_name)!!

val Activity.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!

val Fragment.tv_title: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title)!!

val Dialog.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!

/**
 * The View forms search only the receiver's subtree, so the receiver must be this layout's root or
 * a view that contains it. A view inside the layout finds only its own descendants.
 */
val View.cl_personal: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_personal)!!

val View.iv_personal: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_personal)!!

val View.iv_pic: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_pic)!!

val View.tv_content: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_content)!!

val View.tv_personal_desc: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_personal_desc)!!

val View.tv_personal_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_personal_name)!!

/**
 * A View.tv_title property also exists in layout_title.view, so importing both packages makes the
 * name ambiguous at a call site on a View.
 */
val View.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
