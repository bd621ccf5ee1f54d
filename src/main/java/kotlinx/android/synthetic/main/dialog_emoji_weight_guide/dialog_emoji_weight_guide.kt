/*
 * Each property looks up one view of this layout by its id on every read and keeps no reference,
 * so every read searches the view tree again and returns whatever view holds that id at that
 * moment. The three receiver types differ only in where the search starts: the activity's window,
 * the fragment's root view through requireView(), or the dialog's window. The layout must already
 * be in place on that receiver before any read, because a missing id makes `!!` throw
 * NullPointerException instead of returning null.
 */
package kotlinx.android.synthetic.main.dialog_emoji_weight_guide

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout dialog_emoji_weight_guide by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

/**
 * requireView() throws IllegalStateException when the fragment has no view, so read this only
 * after onCreateView has returned and before onDestroyView.
 */
val Fragment.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

/**
 * Dialog.findViewById finds nothing before the dialog's content view is set, and a read at that
 * point fails at `!!`.
 */
val Dialog.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

val Activity.cv_open_vip: androidx.cardview.widget.CardView
    get() = findViewById<androidx.cardview.widget.CardView>(R.id.cv_open_vip)!!

val Fragment.cv_open_vip: androidx.cardview.widget.CardView
    get() = requireView().findViewById<androidx.cardview.widget.CardView>(R.id.cv_open_vip)!!

val Dialog.cv_open_vip: androidx.cardview.widget.CardView
    get() = findViewById<androidx.cardview.widget.CardView>(R.id.cv_open_vip)!!

val Activity.fl_open_vip: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.fl_open_vip)!!

val Fragment.fl_open_vip: android.widget.FrameLayout
    get() = requireView().findViewById<android.widget.FrameLayout>(R.id.fl_open_vip)!!

val Dialog.fl_open_vip: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.fl_open_vip)!!

val Activity.iv_close: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_close)!!

val Fragment.iv_close: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_close)!!

val Dialog.iv_close: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_close)!!

/**
 * The type argument acts as a cast, so if the view under rv_view is not a RecyclerView the read
 * throws ClassCastException.
 */
val Activity.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Fragment.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Dialog.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Activity.tv_emoji_more: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_emoji_more)!!

val Fragment.tv_emoji_more: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_emoji_more)!!

val Dialog.tv_emoji_more: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_emoji_more)!!
