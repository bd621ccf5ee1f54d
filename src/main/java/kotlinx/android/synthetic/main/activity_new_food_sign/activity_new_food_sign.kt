/*
 * Lets the food sign screen reach its text input, delete button, community check box, selected
 * food list, save area and the surrounding layouts and labels through properties named after their
 * ids. Each view has one property per receiver type: Activity, Fragment and Dialog. All three run
 * the same id search and differ only in where it starts: the activity window, the fragment's
 * required view or the dialog window. Nothing is cached, so state set on a view lives on the view
 * object, and the property only finds that object again on each read.
 */
package kotlinx.android.synthetic.main.activity_new_food_sign

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_new_food_sign by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.cb_community: android.widget.CheckBox
    get() = findViewById<android.widget.CheckBox>(R.id.cb_community)!!

/**
 * Reading cb_community from a fragment whose view is already destroyed throws
 * IllegalStateException from requireView(), so callbacks that can run after onDestroyView cannot
 * read it.
 */
val Fragment.cb_community: android.widget.CheckBox
    get() = requireView().findViewById<android.widget.CheckBox>(R.id.cb_community)!!

val Dialog.cb_community: android.widget.CheckBox
    get() = findViewById<android.widget.CheckBox>(R.id.cb_community)!!

val Activity.et_text: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_text)!!

/**
 * et_text is looked up anew on every read, but each lookup returns the same EditText object as
 * long as the layout is not re-inflated, so a TextWatcher added through one read is still attached
 * to the view returned by later reads.
 */
val Fragment.et_text: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.et_text)!!

val Dialog.et_text: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_text)!!

val Activity.ib_del: android.widget.ImageButton
    get() = findViewById<android.widget.ImageButton>(R.id.ib_del)!!

val Fragment.ib_del: android.widget.ImageButton
    get() = requireView().findViewById<android.widget.ImageButton>(R.id.ib_del)!!

val Dialog.ib_del: android.widget.ImageButton
    get() = findViewById<android.widget.ImageButton>(R.id.ib_del)!!

val Activity.ll_edit_text: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_edit_text)!!

val Fragment.ll_edit_text: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_edit_text)!!

val Dialog.ll_edit_text: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_edit_text)!!

val Activity.red_node: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.red_node)!!

val Fragment.red_node: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.red_node)!!

val Dialog.red_node: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.red_node)!!

/**
 * red_node and rl_add_food share the declared type RoundLinearLayout with rll_next in the diet
 * plan detail layout; the declared type only sets the cast on return, and the id alone picks the
 * view.
 */
val Activity.rl_add_food: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_add_food)!!

val Fragment.rl_add_food: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_add_food)!!

val Dialog.rl_add_food: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_add_food)!!

val Activity.rll_more: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rll_more)!!

val Fragment.rll_more: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.rll_more)!!

val Dialog.rll_more: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rll_more)!!

val Activity.rv_selected_food: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_selected_food)!!

val Fragment.rv_selected_food: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_selected_food)!!

/**
 * A Dialog showing some other layout returns null for this id, and the !! turns that into a
 * NullPointerException, so this property only suits dialogs whose content contains
 * rv_selected_food.
 */
val Dialog.rv_selected_food: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_selected_food)!!

val Activity.sl_save: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.sl_save)!!

val Fragment.sl_save: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.sl_save)!!

val Dialog.sl_save: com.calmedor.weightrecord.ui.view.MainShadowLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.MainShadowLayout>(R.id.sl_save)!!

val Activity.tv_finish_text: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_finish_text)!!

/**
 * tv_finish_text and tv_record_txt accept any TextView subclass, such as an EditText or a Button,
 * because the cast on return only requires TextView.
 */
val Fragment.tv_finish_text: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_finish_text)!!

val Dialog.tv_finish_text: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_finish_text)!!

val Activity.tv_record_txt: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_record_txt)!!

val Fragment.tv_record_txt: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_record_txt)!!

val Dialog.tv_record_txt: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_record_txt)!!

val Activity.view_bottom_bg: android.view.View
    get() = findViewById<android.view.View>(R.id.view_bottom_bg)!!

val Fragment.view_bottom_bg: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.view_bottom_bg)!!

val Dialog.view_bottom_bg: android.view.View
    get() = findViewById<android.view.View>(R.id.view_bottom_bg)!!

val Activity.view_top_bg: android.view.View
    get() = findViewById<android.view.View>(R.id.view_top_bg)!!

val Fragment.view_top_bg: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.view_top_bg)!!

/**
 * view_top_bg and view_bottom_bg are typed as plain View, so no cast can fail for them; only a
 * missing id makes the read throw.
 */
val Dialog.view_top_bg: android.view.View
    get() = findViewById<android.view.View>(R.id.view_top_bg)!!
