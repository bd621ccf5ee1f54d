/*
 * Maps the ids of the recipe edition change dialog layout to typed views for Activity, Fragment
 * and Dialog receivers, searching again on each read and throwing at `!!` when an id is absent.
 * Here rv_view has the declared type MaxHeightRecyclerView, while other layout packages declare
 * rv_view as RecyclerView. The package a class imports therefore decides which type callers see
 * for the same name.
 */
package kotlinx.android.synthetic.main.dialog_recipe_edition_change

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout dialog_recipe_edition_change by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.fl_bottom: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.fl_bottom)!!

val Fragment.fl_bottom: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.fl_bottom)!!

/**
 * The name fl_bottom and its type MainShadowLayout also appear in the recipe food add package, so
 * importing both packages clashes on this name.
 */
val Dialog.fl_bottom: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.fl_bottom)!!

val Activity.iv_close: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_close)!!

val Fragment.iv_close: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_close)!!

val Dialog.iv_close: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_close)!!

val Activity.rll_sure: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_sure)!!

val Fragment.rll_sure: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_sure)!!

val Dialog.rll_sure: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_sure)!!

/**
 * R.id values are shared across the app, so the declared type matters only for the cast: the view
 * found must be a MaxHeightRecyclerView or the read throws ClassCastException.
 */
val Activity.rv_view: com.calmedor.weightrecord.ui.view.MaxHeightRecyclerView
    get() = findViewById<com.calmedor.weightrecord.ui.view.MaxHeightRecyclerView>(R.id.rv_view)!!

val Fragment.rv_view: com.calmedor.weightrecord.ui.view.MaxHeightRecyclerView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.MaxHeightRecyclerView>(R.id.rv_view)!!

val Dialog.rv_view: com.calmedor.weightrecord.ui.view.MaxHeightRecyclerView
    get() = findViewById<com.calmedor.weightrecord.ui.view.MaxHeightRecyclerView>(R.id.rv_view)!!
