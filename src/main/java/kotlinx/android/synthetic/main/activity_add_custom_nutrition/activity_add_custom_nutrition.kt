/*
 * Extension properties that look up each view of the add-custom-nutrition layout by its resource
 * id, with one property per id for each of the Activity, Fragment and Dialog receivers. Every read
 * runs a fresh findViewById and asserts non-null, so using a property when the current view
 * hierarchy lacks that id throws NullPointerException at the access.
 */
package kotlinx.android.synthetic.main.activity_add_custom_nutrition

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_add_custom_nutrition by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.edt_food_calory: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_calory)!!

/**
 * Goes through requireView(), which throws IllegalStateException while the fragment has no view:
 * before onCreateView returns or after onDestroyView.
 */
val Fragment.edt_food_calory: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_food_calory)!!

/**
 * The dialog lookup finds nothing until the dialog has been created, for example by show(), so
 * earlier access fails on the non-null assertion.
 */
val Dialog.edt_food_calory: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_calory)!!

/**
 * The declared type must match the view class in the layout or be a superclass of it; a different
 * class fails with ClassCastException when the property is read.
 */
val Activity.edt_food_carbohydrate: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_carbohydrate)!!

val Fragment.edt_food_carbohydrate: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_food_carbohydrate)!!

val Dialog.edt_food_carbohydrate: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_carbohydrate)!!

val Activity.edt_food_fat: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_fat)!!

val Fragment.edt_food_fat: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_food_fat)!!

val Dialog.edt_food_fat: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_fat)!!

val Activity.edt_food_protein: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_protein)!!

val Fragment.edt_food_protein: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_food_protein)!!

val Dialog.edt_food_protein: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_protein)!!

/**
 * Typed as the app's CustomSwitchView, so moving or renaming that class means changing these three
 * declarations as well.
 */
val Activity.switch_food_calory: com.calmedor.weightrecord.ui.view.CustomSwitchView
    get() = findViewById<com.calmedor.weightrecord.ui.view.CustomSwitchView>(R.id.switch_food_calory)!!

val Fragment.switch_food_calory: com.calmedor.weightrecord.ui.view.CustomSwitchView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.CustomSwitchView>(R.id.switch_food_calory)!!

val Dialog.switch_food_calory: com.calmedor.weightrecord.ui.view.CustomSwitchView
    get() = findViewById<com.calmedor.weightrecord.ui.view.CustomSwitchView>(R.id.switch_food_calory)!!

val Activity.tv_food_nutrition_tip: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_nutrition_tip)!!

val Fragment.tv_food_nutrition_tip: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_food_nutrition_tip)!!

val Dialog.tv_food_nutrition_tip: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_nutrition_tip)!!

/**
 * Each read repeats the search, so code that touches a view many times, for example in a text
 * watcher, can hold it in a local val.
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
 * If the hierarchy holds two views with the id left, for instance through an included layout, the
 * search returns the first match it reaches.
 */
val Activity.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Fragment.left: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Dialog.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Activity.right: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.right)!!

val Fragment.right: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.right)!!

val Dialog.right: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.right)!!
