/*
 * Typed lookups for the recipes layout's views, including a status frame, a progress bar and a
 * scrollable container. Each getter calls findViewById anew on every read and asserts the result
 * with !!. Repeated reads in a loop repeat the tree search, and a missing id throws
 * NullPointerException.
 */
package kotlinx.android.synthetic.main.fragment_sign_recipes_all

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_sign_recipes_all by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.app_vip_view: com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView>(R.id.app_vip_view)!!

val Fragment.app_vip_view: com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView>(R.id.app_vip_view)!!

/**
 * A Dialog's lookup finds nothing until its content view is set, and !! then throws.
 */
val Dialog.app_vip_view: com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView>(R.id.app_vip_view)!!

val Activity.fl_recipes_status: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.fl_recipes_status)!!

val Fragment.fl_recipes_status: android.widget.FrameLayout
    get() = requireView().findViewById<android.widget.FrameLayout>(R.id.fl_recipes_status)!!

val Dialog.fl_recipes_status: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.fl_recipes_status)!!

/**
 * ns_view is also declared with the same type in other packages of this set. The import at the
 * call site picks the layout, and importing more than one makes the name clash.
 */
val Activity.ns_view: com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
    get() = findViewById<com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView>(R.id.ns_view)!!

val Fragment.ns_view: com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView>(R.id.ns_view)!!

val Dialog.ns_view: com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
    get() = findViewById<com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView>(R.id.ns_view)!!

val Activity.loading: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.loading)!!

/**
 * Throws through requireView() when the fragment's view is not there, as after onDestroyView.
 */
val Fragment.loading: android.widget.ProgressBar
    get() = requireView().findViewById<android.widget.ProgressBar>(R.id.loading)!!

val Dialog.loading: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.loading)!!
