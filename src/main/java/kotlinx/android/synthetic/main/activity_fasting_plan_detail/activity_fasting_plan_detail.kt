/*
 * Provides the views of activity_fasting_plan_detail to an Activity, Fragment or Dialog as
 * non-null extension properties. Each read searches the host's hierarchy for the id, casts to the
 * declared class, which is often one of the app's own ui views, and throws on a missing view.
 * Nothing is cached, so a read inside a scroll or layout callback repeats the search each time.
 */
package kotlinx.android.synthetic.main.activity_fasting_plan_detail

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_fasting_plan_detail by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.fl_bottom: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.fl_bottom)!!

/**
 * MainShadowLayout is an app class. The cast succeeds only if the view under fl_bottom is that
 * class or a subclass; otherwise the read throws ClassCastException.
 */
val Fragment.fl_bottom: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.fl_bottom)!!

val Dialog.fl_bottom: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.fl_bottom)!!

val Activity.iv_plan_food: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_plan_food)!!

/**
 * The Fragment forms such as this one need the fragment's view to exist; after onDestroyView,
 * requireView() throws IllegalStateException.
 */
val Fragment.iv_plan_food: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_plan_food)!!

val Dialog.iv_plan_food: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_plan_food)!!

val Activity.iv_vip_next: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip_next)!!

val Fragment.iv_vip_next: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_vip_next)!!

val Dialog.iv_vip_next: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip_next)!!

/**
 * ns_view is also declared in activity_food_details, and both read R.id.ns_view as a
 * NestedScrollView. Either import compiles, but only the layout actually shown has the view.
 */
val Activity.ns_view: androidx.core.widget.NestedScrollView
    get() = findViewById<androidx.core.widget.NestedScrollView>(R.id.ns_view)!!

val Fragment.ns_view: androidx.core.widget.NestedScrollView
    get() = requireView().findViewById<androidx.core.widget.NestedScrollView>(R.id.ns_view)!!

val Dialog.ns_view: androidx.core.widget.NestedScrollView
    get() = findViewById<androidx.core.widget.NestedScrollView>(R.id.ns_view)!!

/**
 * rll_next and tv_next are separate ids, so the container and its text are found by two
 * independent searches.
 */
val Activity.rll_next: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_next)!!

val Fragment.rll_next: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_next)!!

val Dialog.rll_next: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_next)!!

/**
 * rv_view is returned bare; nothing here sets its adapter or layout manager.
 */
val Activity.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Fragment.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Dialog.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

/**
 * start_view is typed AppStarView from the app's widget package; the name is used as the resource
 * id stands.
 */
val Activity.start_view: com.calmedor.weightrecord.ui.widget.AppStarView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppStarView>(R.id.start_view)!!

val Fragment.start_view: com.calmedor.weightrecord.ui.widget.AppStarView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.AppStarView>(R.id.start_view)!!

val Dialog.start_view: com.calmedor.weightrecord.ui.widget.AppStarView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppStarView>(R.id.start_view)!!

/**
 * The declared class comes from the app's title widget package; only what that class offers is
 * reachable without a cast.
 */
val Activity.title_color_view: com.calmedor.weightrecord.ui.widget.title.TitleColorView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.title.TitleColorView>(R.id.title_color_view)!!

val Fragment.title_color_view: com.calmedor.weightrecord.ui.widget.title.TitleColorView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.title.TitleColorView>(R.id.title_color_view)!!

val Dialog.title_color_view: com.calmedor.weightrecord.ui.widget.title.TitleColorView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.title.TitleColorView>(R.id.title_color_view)!!

val Activity.top_bg: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.top_bg)!!

val Fragment.top_bg: android.widget.FrameLayout
    get() = requireView().findViewById<android.widget.FrameLayout>(R.id.top_bg)!!

val Dialog.top_bg: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.top_bg)!!

/**
 * top_layout is typed RevealArcLayout from the app's blur package, while top_bg above is a plain
 * FrameLayout; each getter casts to its own class.
 */
val Activity.top_layout: com.calmedor.weightrecord.ui.view.blur.RevealArcLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.blur.RevealArcLayout>(R.id.top_layout)!!

val Fragment.top_layout: com.calmedor.weightrecord.ui.view.blur.RevealArcLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.blur.RevealArcLayout>(R.id.top_layout)!!

val Dialog.top_layout: com.calmedor.weightrecord.ui.view.blur.RevealArcLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.blur.RevealArcLayout>(R.id.top_layout)!!

val Activity.tv_next: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_next)!!

val Fragment.tv_next: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_next)!!

val Dialog.tv_next: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_next)!!

/**
 * tv_plan_group and tv_plan_name are two TextViews with separate ids; swapping them compiles, and
 * the mix-up only shows at run time.
 */
val Activity.tv_plan_group: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_plan_group)!!

val Fragment.tv_plan_group: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_plan_group)!!

val Dialog.tv_plan_group: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_plan_group)!!

val Activity.tv_plan_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_plan_name)!!

val Fragment.tv_plan_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_plan_name)!!

val Dialog.tv_plan_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_plan_name)!!

/**
 * view_line is typed as plain android.view.View, so only View members such as visibility and
 * background are available without a further cast.
 */
val Activity.view_line: android.view.View
    get() = findViewById<android.view.View>(R.id.view_line)!!

val Fragment.view_line: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.view_line)!!

/**
 * Dialog reads search the dialog window, so they fail with NullPointerException until this layout
 * is the dialog's content.
 */
val Dialog.view_line: android.view.View
    get() = findViewById<android.view.View>(R.id.view_line)!!
