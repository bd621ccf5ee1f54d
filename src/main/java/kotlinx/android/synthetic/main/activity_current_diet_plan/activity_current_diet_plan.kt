/*
 * Extension properties that resolve the views of layout activity_current_diet_plan by R.id on an
 * Activity, a Fragment or a Dialog, with three getters per id. Each read calls findViewById afresh
 * on the receiver's hierarchy, casts the match to the declared type and asserts non-null with !!.
 * A missing id therefore throws NullPointerException, and a view of another class throws
 * ClassCastException. The Fragment getters also depend on the fragment's view lifecycle through
 * requireView(). Several names here (tv_title, tv_right, left, right) also appear in sibling
 * packages with their own, sometimes different, declared types.
 */
package kotlinx.android.synthetic.main.activity_current_diet_plan

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_current_diet_plan by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.cv_history: androidx.cardview.widget.CardView
    get() = findViewById<androidx.cardview.widget.CardView>(R.id.cv_history)!!

/**
 * Works only between onCreateView returning and onDestroyView; code inside onCreateView must
 * search the view it just inflated instead.
 */
val Fragment.cv_history: androidx.cardview.widget.CardView
    get() = requireView().findViewById<androidx.cardview.widget.CardView>(R.id.cv_history)!!

/**
 * For a Dialog, the id must exist in the content set on that dialog; an id present only in the
 * owning activity is not found here.
 */
val Dialog.cv_history: androidx.cardview.widget.CardView
    get() = findViewById<androidx.cardview.widget.CardView>(R.id.cv_history)!!

/**
 * The declared type FrameLayout, not the id's prefix, decides the cast; if the XML tag names a
 * class that is not a FrameLayout, reads throw ClassCastException.
 */
val Activity.cv_shengtong: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.cv_shengtong)!!

val Fragment.cv_shengtong: android.widget.FrameLayout
    get() = requireView().findViewById<android.widget.FrameLayout>(R.id.cv_shengtong)!!

val Dialog.cv_shengtong: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.cv_shengtong)!!

/**
 * next_plan_iv, next_plan_rl and next_plan_tv are three separate lookups; code that touches all
 * three pays three tree walks per read.
 */
val Activity.next_plan_iv: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.next_plan_iv)!!

val Fragment.next_plan_iv: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.next_plan_iv)!!

val Dialog.next_plan_iv: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.next_plan_iv)!!

/**
 * RoundLinearLayout is an app class; the getter assumes the XML uses that exact class or a
 * subclass of it.
 */
val Activity.next_plan_rl: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.next_plan_rl)!!

val Fragment.next_plan_rl: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.next_plan_rl)!!

val Dialog.next_plan_rl: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.next_plan_rl)!!

/**
 * next_plan_tv is cast to TextView; reading it before the content is set yields a
 * NullPointerException from the !!, not an empty TextView.
 */
val Activity.next_plan_tv: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.next_plan_tv)!!

val Fragment.next_plan_tv: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.next_plan_tv)!!

val Dialog.next_plan_tv: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.next_plan_tv)!!

/**
 * percentRelativeLayout is typed as the app's PercentDietRelativeLayout, so that class's own
 * members are callable directly on the result.
 */
val Activity.percentRelativeLayout: com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout>(R.id.percentRelativeLayout)!!

val Fragment.percentRelativeLayout: com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout>(R.id.percentRelativeLayout)!!

val Dialog.percentRelativeLayout: com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.PercentDietRelativeLayout>(R.id.percentRelativeLayout)!!

/**
 * rl_forecast_type and rl_nutrient_type are typed RelativeLayout; moving either to another layout
 * class in XML breaks these reads at run time, not at compile time.
 */
val Activity.rl_forecast_type: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_forecast_type)!!

val Fragment.rl_forecast_type: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.rl_forecast_type)!!

val Dialog.rl_forecast_type: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_forecast_type)!!

val Activity.rl_nutrient_type: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_nutrient_type)!!

/**
 * Same id as the Activity form above; only the tree searched differs, here the fragment's root
 * view from requireView().
 */
val Fragment.rl_nutrient_type: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.rl_nutrient_type)!!

val Dialog.rl_nutrient_type: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_nutrient_type)!!

/**
 * textView30 through textView65 each map one numeric-suffixed id to a TextView; renaming an id in
 * XML requires renaming the getter too, since R.id.textView30 would no longer exist and the file
 * would not compile.
 */
val Activity.textView30: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView30)!!

val Fragment.textView30: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView30)!!

val Dialog.textView30: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView30)!!

val Activity.textView31: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView31)!!

val Fragment.textView31: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView31)!!

val Dialog.textView31: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView31)!!

val Activity.textView38: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView38)!!

val Fragment.textView38: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView38)!!

val Dialog.textView38: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView38)!!

val Activity.textView39: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView39)!!

val Fragment.textView39: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView39)!!

val Dialog.textView39: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView39)!!

/**
 * If two views in the hierarchy share R.id.textView40, findViewById returns the first one its
 * depth-first search reaches, so the other stays unreachable through this getter.
 */
val Activity.textView40: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView40)!!

val Fragment.textView40: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView40)!!

val Dialog.textView40: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView40)!!

/**
 * textView63, textView64 and textView65 are looked up one by one; none shares work with the
 * others.
 */
val Activity.textView63: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView63)!!

val Fragment.textView63: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView63)!!

val Dialog.textView63: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView63)!!

val Activity.textView64: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView64)!!

val Fragment.textView64: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView64)!!

val Dialog.textView64: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView64)!!

val Activity.textView65: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView65)!!

val Fragment.textView65: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.textView65)!!

val Dialog.textView65: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.textView65)!!

/**
 * Setting text through tv_calorie_tip and tv_calorie_type in the same method triggers two
 * independent searches; neither result is remembered between reads.
 */
val Activity.tv_calorie_tip: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_calorie_tip)!!

val Fragment.tv_calorie_tip: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_calorie_tip)!!

val Dialog.tv_calorie_tip: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_calorie_tip)!!

val Activity.tv_calorie_type: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_calorie_type)!!

val Fragment.tv_calorie_type: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_calorie_type)!!

val Dialog.tv_calorie_type: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_calorie_type)!!

/**
 * tv_currentdiet_days, tv_currentdiet_reduce and tv_currentdiet_startweight are three TextView
 * lookups; a caller filling all three can fetch each once.
 */
val Activity.tv_currentdiet_days: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_currentdiet_days)!!

val Fragment.tv_currentdiet_days: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_currentdiet_days)!!

val Dialog.tv_currentdiet_days: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_currentdiet_days)!!

val Activity.tv_currentdiet_reduce: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_currentdiet_reduce)!!

val Fragment.tv_currentdiet_reduce: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_currentdiet_reduce)!!

val Dialog.tv_currentdiet_reduce: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_currentdiet_reduce)!!

val Activity.tv_currentdiet_startweight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_currentdiet_startweight)!!

val Fragment.tv_currentdiet_startweight: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_currentdiet_startweight)!!

val Dialog.tv_currentdiet_startweight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_currentdiet_startweight)!!

/**
 * R.id.tv_date is an app-wide id, so the Activity getter returns whichever view with that id comes
 * first in the activity, whether or not activity_current_diet_plan is the layout on screen.
 */
val Activity.tv_date: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_date)!!

val Fragment.tv_date: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_date)!!

val Dialog.tv_date: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_date)!!

/**
 * tv_diet_detail and tv_diet_title are TextViews; if either is turned into another view class in
 * XML, this declared type must change with it.
 */
val Activity.tv_diet_detail: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_diet_detail)!!

val Fragment.tv_diet_detail: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_diet_detail)!!

val Dialog.tv_diet_detail: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_diet_detail)!!

val Activity.tv_diet_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_diet_title)!!

val Fragment.tv_diet_title: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_diet_title)!!

val Dialog.tv_diet_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_diet_title)!!

val Activity.tv_diet_toast: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_diet_toast)!!

val Fragment.tv_diet_toast: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_diet_toast)!!

val Dialog.tv_diet_toast: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_diet_toast)!!

/**
 * tv_edit_calories_forecast and tv_edit_nutrient are TextViews; click handlers set on them stay
 * attached to that view instance, not to the getter.
 */
val Activity.tv_edit_calories_forecast: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_edit_calories_forecast)!!

val Fragment.tv_edit_calories_forecast: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_edit_calories_forecast)!!

val Dialog.tv_edit_calories_forecast: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_edit_calories_forecast)!!

val Activity.tv_edit_nutrient: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_edit_nutrient)!!

val Fragment.tv_edit_nutrient: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_edit_nutrient)!!

val Dialog.tv_edit_nutrient: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_edit_nutrient)!!

/**
 * tv_right and tv_title also exist in the activity_body_pic and activity_custom_exercise_data
 * packages with the same TextView type, so either import compiles, but importing two of these
 * packages unqualified is ambiguous.
 */
val Activity.tv_right: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_right)!!

val Fragment.tv_right: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_right)!!

val Dialog.tv_right: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_right)!!

val Activity.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!

val Fragment.tv_title: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title)!!

val Dialog.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!

/**
 * tv_unit_start and tv_unit_yc are separate ids; each read searches the tree on its own.
 */
val Activity.tv_unit_start: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_unit_start)!!

val Fragment.tv_unit_start: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_unit_start)!!

val Dialog.tv_unit_start: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_unit_start)!!

val Activity.tv_unit_yc: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_unit_yc)!!

val Fragment.tv_unit_yc: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_unit_yc)!!

val Dialog.tv_unit_yc: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_unit_yc)!!

/**
 * left is declared as plain android.view.View here, unlike the RelativeLayout in
 * activity_body_pic, so RelativeLayout members need an explicit cast on the result.
 */
val Activity.left: android.view.View
    get() = findViewById<android.view.View>(R.id.left)!!

/**
 * Searches only the fragment's root view; a left in the host activity outside it is not found and
 * the !! throws.
 */
val Fragment.left: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.left)!!

val Dialog.left: android.view.View
    get() = findViewById<android.view.View>(R.id.left)!!

/**
 * right matches left: a View-typed getter, searched fresh on each read, with !! for an absent id.
 */
val Activity.right: android.view.View
    get() = findViewById<android.view.View>(R.id.right)!!

val Fragment.right: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.right)!!

/**
 * On a Dialog this returns the first view with R.id.right in the dialog's window, independent of
 * any activity that shows the dialog.
 */
val Dialog.right: android.view.View
    get() = findViewById<android.view.View>(R.id.right)!!
