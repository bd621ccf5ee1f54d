/*
 * Looks up the views of the personal data center screen, from the title bar pieces and avatar
 * images to the follow button, refresh container and list. There is one extension property per
 * view and per receiver type. Each getter resolves R.id.<name> with findViewById from the
 * receiver's root, asserts that the result is non-null and casts it to the declared class. The
 * same R.id constants serve every layout. So iv_left here and iv_left in the recipes plan package
 * resolve the same id with the same ImageView type, and importing either package finds the same
 * view.
 */
package kotlinx.android.synthetic.main.activity_persional_data_center

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_persional_data_center by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_edit: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_edit)!!

val Fragment.iv_edit: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_edit)!!

val Dialog.iv_edit: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_edit)!!

val Activity.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

/**
 * This Fragment iv_left has the same name and receiver as the one in the recipes plan package, so
 * a file that star-imports both packages gets an ambiguity error at each use unless one is
 * imported by explicit name or alias.
 */
val Fragment.iv_left: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Dialog.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Activity.iv_personal: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_personal)!!

val Fragment.iv_personal: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_personal)!!

val Dialog.iv_personal: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_personal)!!

val Activity.iv_setting: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_setting)!!

/**
 * Declared as AppCompatImageView rather than ImageView, so the view under iv_setting must be that
 * class or a subclass; a plain ImageView under this id throws ClassCastException on read.
 */
val Fragment.iv_setting: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_setting)!!

val Dialog.iv_setting: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_setting)!!

val Activity.iv_title_avatar: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_title_avatar)!!

val Fragment.iv_title_avatar: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_title_avatar)!!

val Dialog.iv_title_avatar: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_title_avatar)!!

val Activity.ll_other: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_other)!!

val Fragment.ll_other: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_other)!!

val Dialog.ll_other: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_other)!!

val Activity.ll_title: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ll_title)!!

val Fragment.ll_title: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ll_title)!!

val Dialog.ll_title: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ll_title)!!

val Activity.rl_follow: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_follow)!!

val Fragment.rl_follow: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_follow)!!

val Dialog.rl_follow: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_follow)!!

val Activity.rv_personal: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_personal)!!

val Fragment.rv_personal: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_personal)!!

val Dialog.rv_personal: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_personal)!!

val Activity.srl_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_layout)!!

/**
 * The cast is to the SmartRefreshLayout library class, so the layout must declare that class or a
 * subclass under srl_layout; in a fragment without a view, requireView() throws before the cast is
 * reached.
 */
val Fragment.srl_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_layout)!!

val Dialog.srl_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_layout)!!

val Activity.tv_follow_state: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_follow_state)!!

val Fragment.tv_follow_state: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_follow_state)!!

val Dialog.tv_follow_state: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_follow_state)!!

val Activity.tv_title_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title_name)!!

val Fragment.tv_title_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title_name)!!

/**
 * Because every getter here ends in !!, the properties cannot be used to test whether a view such
 * as tv_title_name exists; reading it on a dialog that lacks it throws instead of returning null.
 */
val Dialog.tv_title_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title_name)!!
