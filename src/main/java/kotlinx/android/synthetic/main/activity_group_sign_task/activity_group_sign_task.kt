/*
 * Lets an Activity, Fragment or Dialog reach nine views of one layout by id: three ImageViews, a
 * LinearLayout, a RecyclerView, three TextViews and a plain View. Each getter casts the result of
 * a fresh findViewById to its declared class and asserts that it is not null. Reads must therefore
 * come after the layout is set, and a missing id throws NullPointerException.
 */
package kotlinx.android.synthetic.main.activity_group_sign_task

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_group_sign_task by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_avatar: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_avatar)!!

/**
 * A Fragment read calls requireView() first. Before onCreateView returns, or after onDestroyView,
 * that call throws IllegalStateException rather than NullPointerException.
 */
val Fragment.iv_avatar: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_avatar)!!

val Dialog.iv_avatar: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_avatar)!!

val Activity.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

/**
 * iv_left is declared in several packages with the same receivers and type; the import decides
 * which one a file uses, while the lookup itself goes through the shared id constant.
 */
val Fragment.iv_left: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Dialog.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Activity.iv_vip_label: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip_label)!!

val Fragment.iv_vip_label: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_vip_label)!!

val Dialog.iv_vip_label: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip_label)!!

val Activity.ll_title_info: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_title_info)!!

/**
 * The search returns the first view it meets that carries the id, so a nested include that reuses
 * ll_title_info can be the one found.
 */
val Fragment.ll_title_info: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_title_info)!!

val Dialog.ll_title_info: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_title_info)!!

val Activity.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

/**
 * The RecyclerView is only found, not configured; the caller sets the adapter and layout manager
 * on the returned instance.
 */
val Fragment.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Dialog.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Activity.tv_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_name)!!

val Fragment.tv_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_name)!!

val Dialog.tv_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_name)!!

val Activity.tv_sign_integral: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_sign_integral)!!

/**
 * tv_sign_integral is a TextView, so numbers must be turned into text first: setText(5) is read as
 * a string resource id and fails with Resources.NotFoundException instead of showing "5".
 */
val Fragment.tv_sign_integral: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_sign_integral)!!

val Dialog.tv_sign_integral: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_sign_integral)!!

val Activity.tv_title_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title_name)!!

val Fragment.tv_title_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title_name)!!

val Dialog.tv_title_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title_name)!!

val Activity.view_line: android.view.View
    get() = findViewById<android.view.View>(R.id.view_line)!!

/**
 * view_line is typed as plain View, so only View members are reachable without a cast.
 */
val Fragment.view_line: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.view_line)!!

val Dialog.view_line: android.view.View
    get() = findViewById<android.view.View>(R.id.view_line)!!
