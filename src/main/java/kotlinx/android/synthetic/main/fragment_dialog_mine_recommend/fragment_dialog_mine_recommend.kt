/*
 * Offers the views of the fragment_dialog_mine_recommend layout as non-null, typed extension
 * getters on Activity, Fragment and Dialog. Every access repeats findViewById from that receiver's
 * root and keeps no reference. It throws when the id is absent or belongs to a view of another
 * class.
 */
package kotlinx.android.synthetic.main.fragment_dialog_mine_recommend

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_dialog_mine_recommend by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.cl_share_emoji: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_share_emoji)!!

/**
 * cl_share_emoji is an androidx ConstraintLayout. The getter returns only the container, and its
 * children are reached through their own ids and getters.
 */
val Fragment.cl_share_emoji: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_share_emoji)!!

val Dialog.cl_share_emoji: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_share_emoji)!!

val Activity.iv_avatar: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_avatar)!!

val Fragment.iv_avatar: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_avatar)!!

val Dialog.iv_avatar: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_avatar)!!

val Activity.iv_dismiss: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_dismiss)!!

val Fragment.iv_dismiss: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_dismiss)!!

val Dialog.iv_dismiss: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_dismiss)!!

/**
 * Returns the AppShareFuncView at share_func_view. If the layout puts a different class at that
 * id, the ClassCastException is raised here, not at inflation.
 */
val Activity.share_func_view: com.calmedor.weightrecord.ui.widget.AppShareFuncView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppShareFuncView>(R.id.share_func_view)!!

val Fragment.share_func_view: com.calmedor.weightrecord.ui.widget.AppShareFuncView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.AppShareFuncView>(R.id.share_func_view)!!

val Dialog.share_func_view: com.calmedor.weightrecord.ui.widget.AppShareFuncView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppShareFuncView>(R.id.share_func_view)!!

/**
 * tv_name is a FontWeightTextView in this package but an android.widget.TextView in
 * fragment_home_trend, even though both look up R.id.tv_name.
 */
val Activity.tv_name: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_name)!!

val Fragment.tv_name: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_name)!!

val Dialog.tv_name: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_name)!!
