/*
 * Provides typed access to the twenty-seven views of layout activity_system_food_correct, each
 * reachable from an Activity, a Fragment or a Dialog. The Activity form searches the activity's
 * whole window, the Fragment form only the fragment's view through requireView, and the Dialog
 * form only the dialog's window. Every getter runs findViewById on each read and keeps no
 * reference, so after the layout is replaced the next read finds the new view. A missing id throws
 * NullPointerException through !!, and a view of another class than the declared one throws
 * ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_system_food_correct

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_system_food_correct by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.edt_content: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_content)!!

/**
 * Each read walks the view tree again, so code that reads this EditText's text in several places
 * repeats the search every time; holding the returned view in a local does the search once.
 */
val Fragment.edt_content: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_content)!!

/**
 * The Dialog form searches only the dialog's window and gets null until the dialog has been
 * created, for example by show(), so an earlier read throws NullPointerException.
 */
val Dialog.edt_content: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_content)!!

val Activity.edt_food_calory: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_calory)!!

/**
 * The getter only finds the EditText; its text comes back as an Editable that may be empty, and
 * turning that into a value is left to the caller.
 */
val Fragment.edt_food_calory: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_food_calory)!!

val Dialog.edt_food_calory: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_calory)!!

val Activity.edt_food_carbohydrate: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_carbohydrate)!!

/**
 * Through requireView this works only while the fragment has a view, from when onCreateView
 * returns it until onDestroyView; outside that window it throws IllegalStateException.
 */
val Fragment.edt_food_carbohydrate: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_food_carbohydrate)!!

val Dialog.edt_food_carbohydrate: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_carbohydrate)!!

val Activity.edt_food_fat: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_fat)!!

/**
 * The cast is to EditText, so any EditText subclass placed under this id passes, while a plain
 * TextView would throw ClassCastException.
 */
val Fragment.edt_food_fat: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_food_fat)!!

val Dialog.edt_food_fat: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_fat)!!

val Activity.edt_food_fiberDietary: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_fiberDietary)!!

/**
 * fiberDietary, gi, gl and natrium each have three accessors in this file, an EditText, a
 * LinearLayout and a plain View, each found under its own id; reading one never looks up the
 * others, so changing all three takes one read per view.
 */
val Fragment.edt_food_fiberDietary: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_food_fiberDietary)!!

val Dialog.edt_food_fiberDietary: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_fiberDietary)!!

val Activity.edt_food_gi: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_gi)!!

val Fragment.edt_food_gi: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_food_gi)!!

/**
 * Like every getter here, this one stores nothing, so after setContentView replaces the layout the
 * next read finds the new EditText rather than the old one.
 */
val Dialog.edt_food_gi: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_gi)!!

val Activity.edt_food_gl: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_gl)!!

val Fragment.edt_food_gl: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_food_gl)!!

/**
 * A second view anywhere in the dialog's window with this id would shadow this one, because
 * findViewById returns the first match it meets while walking the tree.
 */
val Dialog.edt_food_gl: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_gl)!!

val Activity.edt_food_natrium: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_natrium)!!

val Fragment.edt_food_natrium: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_food_natrium)!!

val Dialog.edt_food_natrium: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_natrium)!!

val Activity.edt_food_protein: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_protein)!!

val Fragment.edt_food_protein: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_food_protein)!!

val Dialog.edt_food_protein: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_protein)!!

val Activity.edt_food_weight: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_weight)!!

/**
 * A read after onDestroyView throws, so callbacks that outlive the fragment's view must not reach
 * the view through this property.
 */
val Fragment.edt_food_weight: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.edt_food_weight)!!

val Dialog.edt_food_weight: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.edt_food_weight)!!

val Activity.iv_del: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_del)!!

/**
 * Cast to ImageView, which any ImageView subclass under this id also satisfies, AppCompatImageView
 * included.
 */
val Fragment.iv_del: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_del)!!

val Dialog.iv_del: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_del)!!

val Activity.iv_pic: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_pic)!!

/**
 * Found in the fragment's own view only, so a view with this id elsewhere in the host activity is
 * never returned here.
 */
val Fragment.iv_pic: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_pic)!!

val Dialog.iv_pic: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_pic)!!

val Activity.ll_container: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_container)!!

val Fragment.ll_container: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_container)!!

val Dialog.ll_container: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_container)!!

val Activity.ll_food_fiberDietary: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_food_fiberDietary)!!

val Fragment.ll_food_fiberDietary: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_food_fiberDietary)!!

val Dialog.ll_food_fiberDietary: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_food_fiberDietary)!!

val Activity.ll_food_gi: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_food_gi)!!

val Fragment.ll_food_gi: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_food_gi)!!

val Dialog.ll_food_gi: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_food_gi)!!

val Activity.ll_food_gl: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_food_gl)!!

val Fragment.ll_food_gl: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_food_gl)!!

val Dialog.ll_food_gl: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_food_gl)!!

val Activity.ll_food_natrium: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_food_natrium)!!

val Fragment.ll_food_natrium: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_food_natrium)!!

val Dialog.ll_food_natrium: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_food_natrium)!!

val Activity.rl_add: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.rl_add)!!

/**
 * Cast to FrameLayout, so a view of another ViewGroup class under rl_add throws ClassCastException
 * on read.
 */
val Fragment.rl_add: android.widget.FrameLayout
    get() = requireView().findViewById<android.widget.FrameLayout>(R.id.rl_add)!!

val Dialog.rl_add: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.rl_add)!!

val Activity.rl_next: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_next)!!

/**
 * Typed as the app's RoundLinearLayout; the getter only finds and casts it and calls none of its
 * methods.
 */
val Fragment.rl_next: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_next)!!

val Dialog.rl_next: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rl_next)!!

val Activity.switch_food_calory: com.calmedor.weightrecord.ui.view.CustomSwitchView
    get() = findViewById<com.calmedor.weightrecord.ui.view.CustomSwitchView>(R.id.switch_food_calory)!!

/**
 * Typed as the app's CustomSwitchView, so its own members are reachable without a cast; the getter
 * reads no state from it.
 */
val Fragment.switch_food_calory: com.calmedor.weightrecord.ui.view.CustomSwitchView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.CustomSwitchView>(R.id.switch_food_calory)!!

val Dialog.switch_food_calory: com.calmedor.weightrecord.ui.view.CustomSwitchView
    get() = findViewById<com.calmedor.weightrecord.ui.view.CustomSwitchView>(R.id.switch_food_calory)!!

val Activity.title_view: com.calmedor.weightrecord.ui.widget.title.TitleView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.title.TitleView>(R.id.title_view)!!

/**
 * title_view and R.id.title_view are declared in activity_recipes_square too, so both packages
 * find the same view; a file star-importing both must import one of them explicitly to use the
 * bare name.
 */
val Fragment.title_view: com.calmedor.weightrecord.ui.widget.title.TitleView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.title.TitleView>(R.id.title_view)!!

val Dialog.title_view: com.calmedor.weightrecord.ui.widget.title.TitleView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.title.TitleView>(R.id.title_view)!!

val Activity.tv_content_num: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_content_num)!!

val Fragment.tv_content_num: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_content_num)!!

val Dialog.tv_content_num: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_content_num)!!

val Activity.tv_food_unit: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_unit)!!

val Fragment.tv_food_unit: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_food_unit)!!

val Dialog.tv_food_unit: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_food_unit)!!

val Activity.view_food_fiberDietary: android.view.View
    get() = findViewById<android.view.View>(R.id.view_food_fiberDietary)!!

/**
 * The view_food accessors are typed as plain View, so these reads never throw ClassCastException
 * whatever class the layout uses; they throw only on a missing id or, for a fragment, a missing
 * view.
 */
val Fragment.view_food_fiberDietary: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.view_food_fiberDietary)!!

val Dialog.view_food_fiberDietary: android.view.View
    get() = findViewById<android.view.View>(R.id.view_food_fiberDietary)!!

val Activity.view_food_gi: android.view.View
    get() = findViewById<android.view.View>(R.id.view_food_gi)!!

val Fragment.view_food_gi: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.view_food_gi)!!

/**
 * Only View members such as setVisibility and setOnClickListener are available through this type
 * without a cast.
 */
val Dialog.view_food_gi: android.view.View
    get() = findViewById<android.view.View>(R.id.view_food_gi)!!

val Activity.view_food_gl: android.view.View
    get() = findViewById<android.view.View>(R.id.view_food_gl)!!

val Fragment.view_food_gl: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.view_food_gl)!!

val Dialog.view_food_gl: android.view.View
    get() = findViewById<android.view.View>(R.id.view_food_gl)!!

val Activity.view_food_natrium: android.view.View
    get() = findViewById<android.view.View>(R.id.view_food_natrium)!!

val Fragment.view_food_natrium: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.view_food_natrium)!!

val Dialog.view_food_natrium: android.view.View
    get() = findViewById<android.view.View>(R.id.view_food_natrium)!!
