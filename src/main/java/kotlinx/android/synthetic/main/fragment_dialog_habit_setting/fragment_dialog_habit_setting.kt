/*
 * Binds the ids of the fragment_dialog_habit_setting layout to non-null getters on Activity,
 * Fragment and Dialog, each doing a fresh findViewById on every read. The static type of each
 * getter is the cast applied to the found view. The layout must therefore use that class or a
 * subclass at each id, or reading the getter throws ClassCastException. The getters read like
 * properties but are lookups, and nothing is stored between reads.
 */
package kotlinx.android.synthetic.main.fragment_dialog_habit_setting

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_dialog_habit_setting by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_habit: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_habit)!!

/**
 * Through requireView() the search covers only the fragment's own root. iv_habit is not found in
 * the activity's layout or in another fragment, even when a view with that id is on screen.
 */
val Fragment.iv_habit: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_habit)!!

val Dialog.iv_habit: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_habit)!!

val Activity.ll_habit_close: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_habit_close)!!

val Fragment.ll_habit_close: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_habit_close)!!

val Dialog.ll_habit_close: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_habit_close)!!

/**
 * Typed AppActionItemView despite the ll_ prefix, so a LinearLayout placed at this id fails the
 * cast.
 */
val Activity.ll_habit_custom: com.calmedor.weightrecord.ui.widget.AppActionItemView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppActionItemView>(R.id.ll_habit_custom)!!

val Fragment.ll_habit_custom: com.calmedor.weightrecord.ui.widget.AppActionItemView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.AppActionItemView>(R.id.ll_habit_custom)!!

val Dialog.ll_habit_custom: com.calmedor.weightrecord.ui.widget.AppActionItemView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppActionItemView>(R.id.ll_habit_custom)!!

/**
 * ll_habit_target has the same AppActionItemView type as ll_habit_custom but a different id. Code
 * written for one works on the other only by switching the getter.
 */
val Activity.ll_habit_target: com.calmedor.weightrecord.ui.widget.AppActionItemView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppActionItemView>(R.id.ll_habit_target)!!

val Fragment.ll_habit_target: com.calmedor.weightrecord.ui.widget.AppActionItemView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.AppActionItemView>(R.id.ll_habit_target)!!

val Dialog.ll_habit_target: com.calmedor.weightrecord.ui.widget.AppActionItemView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppActionItemView>(R.id.ll_habit_target)!!

/**
 * The id here is just subtitle. If another view in the same window uses that id, the Activity
 * getter may return it first.
 */
val Activity.subtitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.subtitle)!!

val Fragment.subtitle: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.subtitle)!!

val Dialog.subtitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.subtitle)!!

val Activity.tv_habit_delete: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_habit_delete)!!

val Fragment.tv_habit_delete: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_habit_delete)!!

val Dialog.tv_habit_delete: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_habit_delete)!!

/**
 * tv_habit_icon is a plain TextView, while tv_habit_name and tv_habit_delete are
 * FontWeightTextView. Without a cast, code using them sees only the members of each declared type.
 */
val Activity.tv_habit_icon: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_icon)!!

val Fragment.tv_habit_icon: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_habit_icon)!!

val Dialog.tv_habit_icon: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_habit_icon)!!

val Activity.tv_habit_name: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_habit_name)!!

val Fragment.tv_habit_name: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_habit_name)!!

/**
 * Fails the same way as its siblings while the dialog has no content yet: findViewById yields null
 * and !! throws NullPointerException.
 */
val Dialog.tv_habit_name: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_habit_name)!!
