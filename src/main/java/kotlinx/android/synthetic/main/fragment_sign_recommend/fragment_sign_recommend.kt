/*
 * Typed lookups for the search box views of the recommend layout: the text field, its delete and
 * search buttons, its rounded container and a scroll view. Each getter searches by id at each read
 * and keeps nothing. A view found once is not cached, and a missing one throws
 * NullPointerException through !!.
 */
package kotlinx.android.synthetic.main.fragment_sign_recommend

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_sign_recommend by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.et_search: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_search)!!

/**
 * Returns the field found under the fragment's current root view. After the view is recreated, a
 * new read finds the new field, not the old one.
 */
val Fragment.et_search: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.et_search)!!

val Dialog.et_search: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_search)!!

/**
 * ib_del is an ImageButton and iv_search an ImageView, and a layout change to another widget class
 * makes these reads fail with ClassCastException.
 */
val Activity.ib_del: android.widget.ImageButton
    get() = findViewById<android.widget.ImageButton>(R.id.ib_del)!!

val Fragment.ib_del: android.widget.ImageButton
    get() = requireView().findViewById<android.widget.ImageButton>(R.id.ib_del)!!

val Dialog.ib_del: android.widget.ImageButton
    get() = findViewById<android.widget.ImageButton>(R.id.ib_del)!!

val Activity.iv_search: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_search)!!

val Fragment.iv_search: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_search)!!

val Dialog.iv_search: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_search)!!

val Activity.ns_view: com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
    get() = findViewById<com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView>(R.id.ns_view)!!

val Fragment.ns_view: com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView>(R.id.ns_view)!!

val Dialog.ns_view: com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
    get() = findViewById<com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView>(R.id.ns_view)!!

/**
 * The declared type is the app's RoundRelativeLayout, so callers get its own members without a
 * cast.
 */
val Activity.rl_search: com.calmedor.weightrecord.ui.view.RoundRelativeLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundRelativeLayout>(R.id.rl_search)!!

val Fragment.rl_search: com.calmedor.weightrecord.ui.view.RoundRelativeLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundRelativeLayout>(R.id.rl_search)!!

val Dialog.rl_search: com.calmedor.weightrecord.ui.view.RoundRelativeLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundRelativeLayout>(R.id.rl_search)!!
