/*
 * Turns each view id of activity_food_details into an extension property on Activity, Fragment and
 * Dialog. A read calls findViewById with the id, casts to the declared class and applies !!, so
 * the property never yields null. It throws NullPointerException when the id is absent and
 * ClassCastException when the view has another class. In the Fragment forms it throws
 * IllegalStateException from requireView() when the fragment has no view. Every read repeats the
 * search, and nothing is held between reads.
 */
package kotlinx.android.synthetic.main.activity_food_details

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_food_details by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.cl_food_refer: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_food_refer)!!

/**
 * A Fragment read only sees views under the fragment's own root, so it works when this layout is
 * the fragment's content, not the activity's.
 */
val Fragment.cl_food_refer: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_food_refer)!!

/**
 * On a Dialog the search runs over the dialog window, so the dialog's content view must already be
 * this layout.
 */
val Dialog.cl_food_refer: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_food_refer)!!

/**
 * FoodNutritionView is an app widget; the getter only finds and casts it and passes nothing to it.
 */
val Activity.food_nutrition_view: com.calmedor.weightrecord.ui.widget.FoodNutritionView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.FoodNutritionView>(R.id.food_nutrition_view)!!

val Fragment.food_nutrition_view: com.calmedor.weightrecord.ui.widget.FoodNutritionView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.FoodNutritionView>(R.id.food_nutrition_view)!!

val Dialog.food_nutrition_view: com.calmedor.weightrecord.ui.widget.FoodNutritionView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.FoodNutritionView>(R.id.food_nutrition_view)!!

/**
 * iv_food and iv_title_food are separate ImageView ids; each getter resolves only its own id.
 */
val Activity.iv_food: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_food)!!

val Fragment.iv_food: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_food)!!

val Dialog.iv_food: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_food)!!

/**
 * The ImageView is returned as found; putting a picture into it is up to the caller.
 */
val Activity.iv_food_tips: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_food_tips)!!

val Fragment.iv_food_tips: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_food_tips)!!

val Dialog.iv_food_tips: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_food_tips)!!

/**
 * iv_more and rll_food_more are distinct ids, an ImageView and a RoundLinearLayout; reading one
 * does not look up the other.
 */
val Activity.iv_more: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_more)!!

val Fragment.iv_more: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_more)!!

val Dialog.iv_more: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_more)!!

val Activity.iv_title_food: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_title_food)!!

val Fragment.iv_title_food: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_title_food)!!

val Dialog.iv_title_food: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_title_food)!!

/**
 * iv_type and tv_type are an image and a text under two ids. Both must exist in the shown layout,
 * or the read that needs the missing one throws.
 */
val Activity.iv_type: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_type)!!

val Fragment.iv_type: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_type)!!

val Dialog.iv_type: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_type)!!

/**
 * ll_food_gi and ll_food_gl are two LinearLayout containers. The text views tv_food_gi,
 * tv_food_gi_level, tv_food_gl and tv_food_gl_level have separate ids and their own getters.
 */
val Activity.ll_food_gi: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_food_gi)!!

val Fragment.ll_food_gi: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_food_gi)!!

val Dialog.ll_food_gi: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_food_gi)!!

/**
 * ll_food_gl is a plain LinearLayout; any children it holds need lookups of their own.
 */
val Activity.ll_food_gl: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_food_gl)!!

val Fragment.ll_food_gl: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_food_gl)!!

val Dialog.ll_food_gl: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_food_gl)!!

/**
 * ll_food_unit is typed RoundLinearLayout from the app's view package, not
 * android.widget.LinearLayout like the other ll_ properties here, despite the shared prefix.
 */
val Activity.ll_food_unit: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.ll_food_unit)!!

val Fragment.ll_food_unit: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.ll_food_unit)!!

val Dialog.ll_food_unit: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.ll_food_unit)!!

val Activity.ll_title_food: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_title_food)!!

/**
 * Reading any Fragment form before onCreateView has returned throws IllegalStateException from
 * requireView(), not NullPointerException.
 */
val Fragment.ll_title_food: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_title_food)!!

val Dialog.ll_title_food: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_title_food)!!

/**
 * ns_view has the same name, id and type in activity_fasting_plan_detail, so a file importing both
 * packages gets an ambiguous reference for the same receiver.
 */
val Activity.ns_view: androidx.core.widget.NestedScrollView
    get() = findViewById<androidx.core.widget.NestedScrollView>(R.id.ns_view)!!

val Fragment.ns_view: androidx.core.widget.NestedScrollView
    get() = requireView().findViewById<androidx.core.widget.NestedScrollView>(R.id.ns_view)!!

val Dialog.ns_view: androidx.core.widget.NestedScrollView
    get() = findViewById<androidx.core.widget.NestedScrollView>(R.id.ns_view)!!

val Activity.rll_food_more: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_food_more)!!

val Fragment.rll_food_more: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_food_more)!!

val Dialog.rll_food_more: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_food_more)!!

/**
 * This layout yields four RecyclerViews: rv_ai, rv_food_detail, rv_food_label and rv_food_unit.
 * None gets an adapter or layout manager here, and each read is a fresh search.
 */
val Activity.rv_ai: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_ai)!!

val Fragment.rv_ai: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_ai)!!

val Dialog.rv_ai: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_ai)!!

/**
 * Because the getter searches on every access, code that configures the list in several steps can
 * keep the result in a local instead of repeating the lookup.
 */
val Activity.rv_food_detail: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food_detail)!!

val Fragment.rv_food_detail: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food_detail)!!

val Dialog.rv_food_detail: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food_detail)!!

val Activity.rv_food_label: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food_label)!!

val Fragment.rv_food_label: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food_label)!!

val Dialog.rv_food_label: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food_label)!!

/**
 * rv_food_unit and ll_food_unit are different ids with different classes: a RecyclerView and a
 * RoundLinearLayout.
 */
val Activity.rv_food_unit: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food_unit)!!

val Fragment.rv_food_unit: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food_unit)!!

val Dialog.rv_food_unit: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_food_unit)!!

/**
 * tv_food_calory and tv_food_calory_kj are two TextViews. The getters set no text, so any value
 * and unit shown in them comes from callers.
 */
val Activity.tv_food_calory: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_calory)!!

val Fragment.tv_food_calory: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_food_calory)!!

val Dialog.tv_food_calory: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_calory)!!

val Activity.tv_food_calory_kj: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_calory_kj)!!

val Fragment.tv_food_calory_kj: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_food_calory_kj)!!

val Dialog.tv_food_calory_kj: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_calory_kj)!!

/**
 * tv_food_correct is returned as a TextView; any click handling is attached by the caller.
 */
val Activity.tv_food_correct: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_correct)!!

val Fragment.tv_food_correct: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_food_correct)!!

val Dialog.tv_food_correct: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_correct)!!

/**
 * The getter only locates the view; the text of tv_food_desc_unit is neither read nor written
 * here.
 */
val Activity.tv_food_desc_unit: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_desc_unit)!!

val Fragment.tv_food_desc_unit: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_food_desc_unit)!!

val Dialog.tv_food_desc_unit: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_desc_unit)!!

val Activity.tv_food_gi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_gi)!!

val Fragment.tv_food_gi: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_food_gi)!!

val Dialog.tv_food_gi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_gi)!!

/**
 * The _level views are distinct ids from the value views, so value and level text are updated
 * through separate reads.
 */
val Activity.tv_food_gi_level: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_gi_level)!!

val Fragment.tv_food_gi_level: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_food_gi_level)!!

val Dialog.tv_food_gi_level: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_gi_level)!!

val Activity.tv_food_gl: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_gl)!!

val Fragment.tv_food_gl: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_food_gl)!!

val Dialog.tv_food_gl: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_gl)!!

val Activity.tv_food_gl_level: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_gl_level)!!

val Fragment.tv_food_gl_level: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_food_gl_level)!!

val Dialog.tv_food_gl_level: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_gl_level)!!

/**
 * tv_food_weight and tv_food_weight_eat are separate TextView ids with the same type, so passing
 * one for the other still compiles.
 */
val Activity.tv_food_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_weight)!!

val Fragment.tv_food_weight: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_food_weight)!!

val Dialog.tv_food_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_weight)!!

val Activity.tv_food_weight_eat: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_weight_eat)!!

val Fragment.tv_food_weight_eat: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_food_weight_eat)!!

val Dialog.tv_food_weight_eat: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_weight_eat)!!

/**
 * tv_name reads R.id.tv_name. The shown layout must hold that id, because R.id spans every layout
 * of the module, so a wrong layout fails only at run time.
 */
val Activity.tv_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_name)!!

val Fragment.tv_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_name)!!

val Dialog.tv_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_name)!!

/**
 * tv_title_cur and tv_title_name are separate from tv_name; all three are plain TextViews found by
 * their own ids.
 */
val Activity.tv_title_cur: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title_cur)!!

val Fragment.tv_title_cur: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title_cur)!!

val Dialog.tv_title_cur: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title_cur)!!

val Activity.tv_title_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title_name)!!

val Fragment.tv_title_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title_name)!!

val Dialog.tv_title_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title_name)!!

/**
 * If the id appears more than once in the shown hierarchy, findViewById returns the first match of
 * its search, not a chosen one.
 */
val Activity.tv_type: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type)!!

val Fragment.tv_type: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_type)!!

val Dialog.tv_type: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type)!!

/**
 * tv_type_tips and iv_food_tips are separate ids, a TextView and an ImageView; each is resolved
 * only when its own property is read.
 */
val Activity.tv_type_tips: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type_tips)!!

val Fragment.tv_type_tips: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_type_tips)!!

/**
 * Like every Dialog form here, this read needs the dialog's content view set, and it throws
 * through !! when the id is not found.
 */
val Dialog.tv_type_tips: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type_tips)!!
