/*
 * Typed lookups for the sign exercise layout's views. The receiver's findViewById resolves the id
 * at each read, the type argument fixes the view's class, and !! turns a missing view into a
 * NullPointerException. The Activity and Dialog forms search their window's content, and the
 * Fragment form searches the fragment's root view.
 */
package kotlinx.android.synthetic.main.fragment_sign_exercise

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_sign_exercise by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.cns_view: com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
    get() = findViewById<com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView>(R.id.cns_view)!!

/**
 * cns_view and ns_view are two ids that map to the same scroll view type, so the property name,
 * not the type, decides which view is found.
 */
val Fragment.cns_view: com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView>(R.id.cns_view)!!

val Dialog.cns_view: com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
    get() = findViewById<com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView>(R.id.cns_view)!!

val Activity.magic_indicator: net.lucode.hackware.magicindicator.MagicIndicator
    get() = findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.magic_indicator)!!

/**
 * Fails through requireView() when called while the fragment has no view, for example from
 * onCreate before onCreateView returns.
 */
val Fragment.magic_indicator: net.lucode.hackware.magicindicator.MagicIndicator
    get() = requireView().findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.magic_indicator)!!

val Dialog.magic_indicator: net.lucode.hackware.magicindicator.MagicIndicator
    get() = findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.magic_indicator)!!

val Activity.ns_view: com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
    get() = findViewById<com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView>(R.id.ns_view)!!

val Fragment.ns_view: com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView>(R.id.ns_view)!!

val Dialog.ns_view: com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
    get() = findViewById<com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView>(R.id.ns_view)!!

/**
 * If the view under tv_custom is not a TextView, the read fails with ClassCastException.
 */
val Activity.tv_custom: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_custom)!!

val Fragment.tv_custom: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_custom)!!

val Dialog.tv_custom: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_custom)!!
