/*
 * Extension properties that fetch the views of layout activity_custom_exercise_data by R.id from
 * an Activity, a Fragment's view or a Dialog, one getter per id and receiver. Every read runs
 * findViewById again, casts to the declared type and applies !!. A view that is absent throws
 * NullPointerException, and one of another class throws ClassCastException. Nothing connects the
 * getters to each other; they share only the receiver's current view tree.
 */
package kotlinx.android.synthetic.main.activity_custom_exercise_data

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_custom_exercise_data by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.dived_my_exercise_unit: android.view.View
    get() = findViewById<android.view.View>(R.id.dived_my_exercise_unit)!!

/**
 * dived_my_exercise_unit is typed as plain View, so only View members such as visibility are
 * available without a cast.
 */
val Fragment.dived_my_exercise_unit: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.dived_my_exercise_unit)!!

val Dialog.dived_my_exercise_unit: android.view.View
    get() = findViewById<android.view.View>(R.id.dived_my_exercise_unit)!!

/**
 * fl_pull_down is a FrameLayout; a click listener put on it stays with that view instance after
 * the getter returns.
 */
val Activity.fl_pull_down: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.fl_pull_down)!!

val Fragment.fl_pull_down: android.widget.FrameLayout
    get() = requireView().findViewById<android.widget.FrameLayout>(R.id.fl_pull_down)!!

val Dialog.fl_pull_down: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.fl_pull_down)!!

/**
 * iv_exercise_more resolves to an ImageView; setting an image on it requires the layout to be
 * inflated first, or the !! throws.
 */
val Activity.iv_exercise_more: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_exercise_more)!!

val Fragment.iv_exercise_more: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_exercise_more)!!

val Dialog.iv_exercise_more: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_exercise_more)!!

/**
 * ll_calory_parameter, ll_exercise_unit_room, ll_food_system, ll_my_exercise_unit and
 * ll_system_unit_title are all typed LinearLayout; each is a separate lookup.
 */
val Activity.ll_calory_parameter: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_calory_parameter)!!

val Fragment.ll_calory_parameter: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_calory_parameter)!!

val Dialog.ll_calory_parameter: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_calory_parameter)!!

val Activity.ll_exercise_unit_room: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_exercise_unit_room)!!

val Fragment.ll_exercise_unit_room: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_exercise_unit_room)!!

val Dialog.ll_exercise_unit_room: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_exercise_unit_room)!!

val Activity.ll_food_system: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_food_system)!!

val Fragment.ll_food_system: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_food_system)!!

val Dialog.ll_food_system: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_food_system)!!

/**
 * ll_my_exercise_unit and my_exercise_unit are distinct ids, typed LinearLayout and View; each
 * getter finds only its own id.
 */
val Activity.ll_my_exercise_unit: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_my_exercise_unit)!!

val Fragment.ll_my_exercise_unit: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_my_exercise_unit)!!

val Dialog.ll_my_exercise_unit: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_my_exercise_unit)!!

val Activity.ll_system_unit_title: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_system_unit_title)!!

val Fragment.ll_system_unit_title: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_system_unit_title)!!

val Dialog.ll_system_unit_title: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_system_unit_title)!!

/**
 * my_exercise_unit as View: toggling its visibility through this getter affects only the one view
 * found, the first with this id in the hierarchy.
 */
val Activity.my_exercise_unit: android.view.View
    get() = findViewById<android.view.View>(R.id.my_exercise_unit)!!

val Fragment.my_exercise_unit: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.my_exercise_unit)!!

val Dialog.my_exercise_unit: android.view.View
    get() = findViewById<android.view.View>(R.id.my_exercise_unit)!!

/**
 * rv_custom_unit and rv_system_unit are two RecyclerViews; an adapter or layout manager set on one
 * does not carry over to the other, and each getter returns the same instance while the view
 * lives.
 */
val Activity.rv_custom_unit: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_custom_unit)!!

/**
 * Inside onCreateView this throws, because requireView() has no view until onCreateView returns.
 */
val Fragment.rv_custom_unit: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_custom_unit)!!

val Dialog.rv_custom_unit: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_custom_unit)!!

val Activity.rv_system_unit: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_system_unit)!!

/**
 * Holding the result past onDestroyView keeps a RecyclerView that a later onCreateView will have
 * replaced with a new one.
 */
val Fragment.rv_system_unit: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_system_unit)!!

/**
 * Dialog form: searches only the dialog's window, so it finds nothing when the layout is shown in
 * an activity instead.
 */
val Dialog.rv_system_unit: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_system_unit)!!

/**
 * The id name must match the XML exactly; renaming it there without here leaves
 * R.id.tv_exercise_paramater undefined and this file fails to compile.
 */
val Activity.tv_exercise_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_exercise_name)!!

val Fragment.tv_exercise_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_exercise_name)!!

val Dialog.tv_exercise_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_exercise_name)!!

val Activity.tv_exercise_paramater: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_exercise_paramater)!!

val Fragment.tv_exercise_paramater: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_exercise_paramater)!!

val Dialog.tv_exercise_paramater: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_exercise_paramater)!!

/**
 * tv_right and tv_title repeat getters of the same name and type found in activity_body_pic and
 * activity_current_diet_plan; all resolve the same app-wide R.id values.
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
 * tv_unit_list is one more TextView lookup with no cached state.
 */
val Activity.tv_unit_list: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_unit_list)!!

val Fragment.tv_unit_list: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_unit_list)!!

val Dialog.tv_unit_list: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_unit_list)!!

/**
 * left and right are RelativeLayout here, matching activity_body_pic but not
 * activity_current_diet_plan, where they are plain View.
 */
val Activity.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Fragment.left: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Dialog.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

/**
 * Each read of right walks the hierarchy again; a handler that reads it repeatedly can keep it in
 * a local.
 */
val Activity.right: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.right)!!

val Fragment.right: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.right)!!

val Dialog.right: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.right)!!
