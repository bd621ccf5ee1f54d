/*
 * Exposes iv_finish, rl_next, rv_barrage and scroll_view from the weight-scheme introduce layout
 * as getters on Activity, Fragment and Dialog. Nothing is cached: each read runs findViewById on
 * the receiver, casts to the declared class and force-unwraps. It throws NullPointerException when
 * this layout is not the one attached.
 */
package kotlinx.android.synthetic.main.activity_weight_scheme_introduce

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_weight_scheme_introduce by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_finish: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_finish)!!

val Fragment.iv_finish: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_finish)!!

val Dialog.iv_finish: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_finish)!!

val Activity.rl_next: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.rl_next)!!

val Fragment.rl_next: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.rl_next)!!

val Dialog.rl_next: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.rl_next)!!

/**
 * The cast requires the custom AutoPollRecyclerView, so a plain RecyclerView under rv_barrage
 * compiles but throws ClassCastException on first read.
 */
val Activity.rv_barrage: com.calmedor.weightrecord.ui.view.AutoPollRecyclerView
    get() = findViewById<com.calmedor.weightrecord.ui.view.AutoPollRecyclerView>(R.id.rv_barrage)!!

val Fragment.rv_barrage: com.calmedor.weightrecord.ui.view.AutoPollRecyclerView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.AutoPollRecyclerView>(R.id.rv_barrage)!!

val Dialog.rv_barrage: com.calmedor.weightrecord.ui.view.AutoPollRecyclerView
    get() = findViewById<com.calmedor.weightrecord.ui.view.AutoPollRecyclerView>(R.id.rv_barrage)!!

val Activity.scroll_view: com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
    get() = findViewById<com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView>(R.id.scroll_view)!!

/**
 * This read is valid only between the fragment's onCreateView and onDestroyView. Outside that
 * window requireView throws IllegalStateException, for example in a callback that arrives after
 * the view is destroyed.
 */
val Fragment.scroll_view: com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView>(R.id.scroll_view)!!

val Dialog.scroll_view: com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView
    get() = findViewById<com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView>(R.id.scroll_view)!!
