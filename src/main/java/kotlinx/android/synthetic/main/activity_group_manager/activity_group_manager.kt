/*
 * Binds the views of layout activity_group_manager to typed extension properties on Activity,
 * Fragment and Dialog. Every read searches the host's hierarchy by R.id anew and forces a non-null
 * result, so the getter throws when the layout is not yet attached or lacks the id. The Fragment
 * forms go through requireView() and so also throw outside the fragment's view lifetime.
 */
package kotlinx.android.synthetic.main.activity_group_manager

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_group_manager by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

/**
 * Unlike the Activity form, this Fragment getter cannot be read from a fragment's constructor or
 * onCreate, because requireView() throws until onCreateView has returned a view.
 */
val Fragment.iv_left: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Dialog.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

/**
 * All five rl_group_manager_ properties share the RelativeLayout type. As long as the hierarchy is
 * unchanged, a later read returns the same view object, so a click listener set through one read
 * is still attached when the view is read again.
 */
val Activity.rl_group_manager_change: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_change)!!

val Fragment.rl_group_manager_change: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_change)!!

val Dialog.rl_group_manager_change: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_change)!!

val Activity.rl_group_manager_export: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_export)!!

val Fragment.rl_group_manager_export: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_export)!!

val Dialog.rl_group_manager_export: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_export)!!

val Activity.rl_group_manager_invite: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_invite)!!

val Fragment.rl_group_manager_invite: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_invite)!!

val Dialog.rl_group_manager_invite: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_invite)!!

val Activity.rl_group_manager_member: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_member)!!

val Fragment.rl_group_manager_member: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_member)!!

val Dialog.rl_group_manager_member: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_member)!!

val Activity.rl_group_manager_setting: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_setting)!!

val Fragment.rl_group_manager_setting: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_setting)!!

val Dialog.rl_group_manager_setting: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_group_manager_setting)!!

/**
 * After the host recreates its views, for example on a configuration change, reads return the new
 * TextView. A reference saved from an earlier read still points at the old one.
 */
val Activity.tv_group_dismiss: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_dismiss)!!

val Fragment.tv_group_dismiss: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_group_dismiss)!!

val Dialog.tv_group_dismiss: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_dismiss)!!
