/*
 * Gives the recipes plan screen named access to its calendar, nutrition title view, meal icons,
 * copy and consult controls, status area and recipe list. Each view has three read-only extension
 * properties, on Activity, on Fragment and on Dialog. Each read repeats the id search in the
 * receiver's current hierarchy and casts to the declared class, throwing when the id is absent.
 * The properties hold no state of their own, so reads may come in any order once the layout is in
 * place. The Fragment ones additionally need the fragment to have a view.
 */
package kotlinx.android.synthetic.main.activity_recipes_plan

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_recipes_plan by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.app_vip_view: com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView>(R.id.app_vip_view)!!

/**
 * The read casts to AppVipPublicizeView, so putting a different view class under app_vip_view in
 * the layout breaks every caller at runtime rather than at compile time.
 */
val Fragment.app_vip_view: com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView>(R.id.app_vip_view)!!

val Dialog.app_vip_view: com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.vip.AppVipPublicizeView>(R.id.app_vip_view)!!

val Activity.calendarView: com.haibin.calendarview.CalendarView
    get() = findViewById<com.haibin.calendarview.CalendarView>(R.id.calendarView)!!

/**
 * The property name follows the id exactly, so renaming calendarView in the layout removes
 * R.id.calendarView, and this file stops compiling until all three getters follow.
 */
val Fragment.calendarView: com.haibin.calendarview.CalendarView
    get() = requireView().findViewById<com.haibin.calendarview.CalendarView>(R.id.calendarView)!!

val Dialog.calendarView: com.haibin.calendarview.CalendarView
    get() = findViewById<com.haibin.calendarview.CalendarView>(R.id.calendarView)!!

val Activity.cl_bottom: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_bottom)!!

val Fragment.cl_bottom: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_bottom)!!

val Dialog.cl_bottom: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_bottom)!!

val Activity.cnt_view: com.calmedor.weightrecord.ui.widget.CommonNutritionTitleView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.CommonNutritionTitleView>(R.id.cnt_view)!!

val Fragment.cnt_view: com.calmedor.weightrecord.ui.widget.CommonNutritionTitleView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.CommonNutritionTitleView>(R.id.cnt_view)!!

val Dialog.cnt_view: com.calmedor.weightrecord.ui.widget.CommonNutritionTitleView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.CommonNutritionTitleView>(R.id.cnt_view)!!

val Activity.iv_addition_custom: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_addition_custom)!!

val Fragment.iv_addition_custom: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_addition_custom)!!

val Dialog.iv_addition_custom: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_addition_custom)!!

val Activity.iv_breakfast_custom: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_breakfast_custom)!!

val Fragment.iv_breakfast_custom: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_breakfast_custom)!!

val Dialog.iv_breakfast_custom: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_breakfast_custom)!!

val Activity.iv_copy_sign: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_copy_sign)!!

val Fragment.iv_copy_sign: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_copy_sign)!!

val Dialog.iv_copy_sign: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_copy_sign)!!

val Activity.iv_dinner_custom: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_dinner_custom)!!

val Fragment.iv_dinner_custom: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_dinner_custom)!!

/**
 * iv_breakfast_custom, iv_lunch_custom, iv_dinner_custom and iv_addition_custom are separate ids
 * with separate lookups, so code that updates all four runs four tree searches each time.
 */
val Dialog.iv_dinner_custom: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_dinner_custom)!!

val Activity.iv_dot: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_dot)!!

val Fragment.iv_dot: androidx.appcompat.widget.AppCompatImageView
    get() = requireView().findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_dot)!!

/**
 * iv_dot is an AppCompatImageView while its neighbours are ImageView; AppCompatImageView extends
 * ImageView, so the view would also pass as an ImageView, but this property requires the narrower
 * class.
 */
val Dialog.iv_dot: androidx.appcompat.widget.AppCompatImageView
    get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_dot)!!

val Activity.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

/**
 * Same name, receiver and id as iv_left in the personal data center package; both resolve
 * R.id.iv_left and return the same ImageView for a given fragment, so only the import decides
 * which declaration the compiler binds.
 */
val Fragment.iv_left: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Dialog.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Activity.iv_lunch_custom: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_lunch_custom)!!

val Fragment.iv_lunch_custom: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_lunch_custom)!!

val Dialog.iv_lunch_custom: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_lunch_custom)!!

val Activity.iv_more: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_more)!!

val Fragment.iv_more: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_more)!!

val Dialog.iv_more: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_more)!!

val Activity.iv_vip_recipes: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip_recipes)!!

val Fragment.iv_vip_recipes: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_vip_recipes)!!

val Dialog.iv_vip_recipes: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip_recipes)!!

val Activity.ll_consult_recipes: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_consult_recipes)!!

val Fragment.ll_consult_recipes: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_consult_recipes)!!

val Dialog.ll_consult_recipes: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_consult_recipes)!!

val Activity.ll_copy_tips: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_copy_tips)!!

val Fragment.ll_copy_tips: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_copy_tips)!!

/**
 * Visibility or listeners set on ll_copy_tips through any of the three forms live on the view
 * object, so when a fragment's view sits inside the activity's window, a Fragment read and an
 * Activity read see the same changes.
 */
val Dialog.ll_copy_tips: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_copy_tips)!!

val Activity.red_hot_view: com.calmedor.weightrecord.ui.widget.CommonRedHotView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.CommonRedHotView>(R.id.red_hot_view)!!

val Fragment.red_hot_view: com.calmedor.weightrecord.ui.widget.CommonRedHotView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.CommonRedHotView>(R.id.red_hot_view)!!

val Dialog.red_hot_view: com.calmedor.weightrecord.ui.widget.CommonRedHotView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.CommonRedHotView>(R.id.red_hot_view)!!

val Activity.rl_recipes_status: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_recipes_status)!!

val Fragment.rl_recipes_status: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.rl_recipes_status)!!

val Dialog.rl_recipes_status: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_recipes_status)!!

val Activity.rll_copy_sign: com.calmedor.weightrecord.ui.view.RoundRelativeLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundRelativeLayout>(R.id.rll_copy_sign)!!

val Fragment.rll_copy_sign: com.calmedor.weightrecord.ui.view.RoundRelativeLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundRelativeLayout>(R.id.rll_copy_sign)!!

/**
 * rll_copy_sign is a RoundRelativeLayout, unlike rll_next, which is a RoundLinearLayout, and
 * rll_more, which is a RelativeLayout, so the rll_ prefix does not fix the type; only the declared
 * type here does.
 */
val Dialog.rll_copy_sign: com.calmedor.weightrecord.ui.view.RoundRelativeLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundRelativeLayout>(R.id.rll_copy_sign)!!

val Activity.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

/**
 * rv_view is also declared in the diet plan detail package with the same RecyclerView type;
 * R.id.rv_view is one integer for the whole app, so both return whatever view in the current
 * hierarchy carries that id.
 */
val Fragment.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

val Dialog.rv_view: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_view)!!

/**
 * sl_consult_recipes is typed as plain View, so callers that need its real class must cast it
 * themselves, and a mismatch would surface at that cast, not in this getter.
 */
val Activity.sl_consult_recipes: android.view.View
    get() = findViewById<android.view.View>(R.id.sl_consult_recipes)!!

val Fragment.sl_consult_recipes: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.sl_consult_recipes)!!

val Dialog.sl_consult_recipes: android.view.View
    get() = findViewById<android.view.View>(R.id.sl_consult_recipes)!!

val Activity.tv_copy_sign: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_copy_sign)!!

val Fragment.tv_copy_sign: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_copy_sign)!!

val Dialog.tv_copy_sign: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_copy_sign)!!

val Activity.tv_date: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_date)!!

val Fragment.tv_date: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_date)!!

/**
 * tv_date is searched from the dialog's window on each read; text set through one read stays on
 * the TextView and later reads see it, until the dialog's content view is replaced.
 */
val Dialog.tv_date: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_date)!!
