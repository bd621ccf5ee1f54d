/*
 * Gives the four views of layout activity_social_user_layout by id to the Activity, Fragment or
 * Dialog that shows it. Every read searches the current view tree again, and a miss throws
 * NullPointerException through !!.
 */
package kotlinx.android.synthetic.main.activity_social_user_layout

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_social_user_layout by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Fragment.iv_left: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Dialog.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Activity.rl_user: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rl_user)!!

/**
 * rl_user with R.id.rl_user is also declared in activity_suggest_user_layout; both packages
 * resolve the same id, and star-importing both leaves an unqualified rl_user ambiguous.
 */
val Fragment.rl_user: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rl_user)!!

val Dialog.rl_user: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rl_user)!!

val Activity.srl_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_refresh)!!

/**
 * Through requireView the search stays inside this fragment's view, so a view with this id that
 * belongs to the host activity is not found here.
 */
val Fragment.srl_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_refresh)!!

val Dialog.srl_refresh: com.scwang.smart.refresh.layout.SmartRefreshLayout
    get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.srl_refresh)!!

val Activity.tv_title_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title_name)!!

val Fragment.tv_title_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title_name)!!

/**
 * From a dialog, the search covers only the dialog's window.
 */
val Dialog.tv_title_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title_name)!!
