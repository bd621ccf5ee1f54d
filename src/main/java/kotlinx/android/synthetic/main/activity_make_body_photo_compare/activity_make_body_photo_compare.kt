/*
 * Resolves by id the views of a layout built around three photo types, named one, two and three,
 * each with three getters for Activity, Fragment and Dialog receivers. Each type has an image, a
 * container, before and after time and BMI labels, and before and after weight labels. Four
 * switches and a few header, title and action views make up the rest. No getter caches anything:
 * every read searches the receiver's current tree and asserts the result is not null. Reads must
 * therefore wait until the layout is in place, and a missing id throws NullPointerException.
 */
package kotlinx.android.synthetic.main.activity_make_body_photo_compare

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_make_body_photo_compare by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.cardview: androidx.cardview.widget.CardView
    get() = findViewById<androidx.cardview.widget.CardView>(R.id.cardview)!!

/**
 * The Fragment getter goes through requireView(), so reading cardview from a fragment whose view
 * was destroyed throws IllegalStateException before any search runs.
 */
val Fragment.cardview: androidx.cardview.widget.CardView
    get() = requireView().findViewById<androidx.cardview.widget.CardView>(R.id.cardview)!!

/**
 * The Dialog variant asks the dialog's window; if the dialog has not yet set content holding this
 * id, the search finds nothing and the assertion throws.
 */
val Dialog.cardview: androidx.cardview.widget.CardView
    get() = findViewById<androidx.cardview.widget.CardView>(R.id.cardview)!!

val Activity.iv_compare_head: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_compare_head)!!

val Fragment.iv_compare_head: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_compare_head)!!

val Dialog.iv_compare_head: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_compare_head)!!

val Activity.iv_compare_nickname: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.iv_compare_nickname)!!

/**
 * Despite the iv_ prefix, this id is read as a TextView, so setText is available directly, and
 * casting the result to ImageView would fail with ClassCastException.
 */
val Fragment.iv_compare_nickname: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.iv_compare_nickname)!!

val Dialog.iv_compare_nickname: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.iv_compare_nickname)!!

val Activity.iv_compare_type_one: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_compare_type_one)!!

/**
 * The three iv_compare_type_* images share one type, so a caller can collect them as
 * listOf(iv_compare_type_one, iv_compare_type_two, iv_compare_type_three) and index the list by
 * type. Building that list costs three lookups each time.
 */
val Fragment.iv_compare_type_one: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_compare_type_one)!!

val Dialog.iv_compare_type_one: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_compare_type_one)!!

val Activity.iv_compare_type_three: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_compare_type_three)!!

val Fragment.iv_compare_type_three: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_compare_type_three)!!

val Dialog.iv_compare_type_three: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_compare_type_three)!!

val Activity.iv_compare_type_two: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_compare_type_two)!!

val Fragment.iv_compare_type_two: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_compare_type_two)!!

val Dialog.iv_compare_type_two: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_compare_type_two)!!

val Activity.ll_photo_type_one: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_photo_type_one)!!

/**
 * The three photo-type containers differ in class: one and three are LinearLayout, while two is
 * ConstraintLayout. Code that handles them together, for example toggling visibility, has to hold
 * them as ViewGroup or View.
 */
val Fragment.ll_photo_type_one: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_photo_type_one)!!

val Dialog.ll_photo_type_one: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_photo_type_one)!!

val Activity.ll_photo_type_three: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_photo_type_three)!!

val Fragment.ll_photo_type_three: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_photo_type_three)!!

val Dialog.ll_photo_type_three: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_photo_type_three)!!

val Activity.ll_photo_type_two: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ll_photo_type_two)!!

/**
 * ll_photo_type_two is a ConstraintLayout even though it shares the ll_ prefix with its siblings,
 * so casting it to LinearLayout throws ClassCastException.
 */
val Fragment.ll_photo_type_two: androidx.constraintlayout.widget.ConstraintLayout
    get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ll_photo_type_two)!!

val Dialog.ll_photo_type_two: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.ll_photo_type_two)!!

val Activity.sb_compare_bmi: com.kyleduo.switchbutton.SwitchButton
    get() = findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_compare_bmi)!!

/**
 * The four sb_compare_* switches are SwitchButton views from the com.kyleduo.switchbutton library.
 * The getter only finds the view, so checked state and listeners live on the view itself and
 * persist across repeated reads while the tree is unchanged.
 */
val Fragment.sb_compare_bmi: com.kyleduo.switchbutton.SwitchButton
    get() = requireView().findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_compare_bmi)!!

val Dialog.sb_compare_bmi: com.kyleduo.switchbutton.SwitchButton
    get() = findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_compare_bmi)!!

val Activity.sb_compare_days: com.kyleduo.switchbutton.SwitchButton
    get() = findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_compare_days)!!

/**
 * sb_compare_days and tv_compare_days are separate views found by separate searches, so changing
 * the switch does not touch the label unless the caller updates it.
 */
val Fragment.sb_compare_days: com.kyleduo.switchbutton.SwitchButton
    get() = requireView().findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_compare_days)!!

/**
 * A dialog and the activity behind it can both contain this id; this getter sees only the dialog's
 * window, so the two are never confused.
 */
val Dialog.sb_compare_days: com.kyleduo.switchbutton.SwitchButton
    get() = findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_compare_days)!!

val Activity.sb_compare_head: com.kyleduo.switchbutton.SwitchButton
    get() = findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_compare_head)!!

val Fragment.sb_compare_head: com.kyleduo.switchbutton.SwitchButton
    get() = requireView().findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_compare_head)!!

val Dialog.sb_compare_head: com.kyleduo.switchbutton.SwitchButton
    get() = findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_compare_head)!!

val Activity.sb_compare_weight: com.kyleduo.switchbutton.SwitchButton
    get() = findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_compare_weight)!!

/**
 * Every Fragment getter calls requireView() anew, so a fragment that reads ten views pays for ten
 * requireView() checks and ten searches. Keeping requireView() in a local and calling findViewById
 * on it yields the same views.
 */
val Fragment.sb_compare_weight: com.kyleduo.switchbutton.SwitchButton
    get() = requireView().findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_compare_weight)!!

val Dialog.sb_compare_weight: com.kyleduo.switchbutton.SwitchButton
    get() = findViewById<com.kyleduo.switchbutton.SwitchButton>(R.id.sb_compare_weight)!!

val Activity.tv_compare_days: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_compare_days)!!

val Fragment.tv_compare_days: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_compare_days)!!

val Dialog.tv_compare_days: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_compare_days)!!

val Activity.tv_compare_save: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_compare_save)!!

/**
 * tv_compare_save is a TextView; any click handling stays on the found view, and the getter itself
 * adds none.
 */
val Fragment.tv_compare_save: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_compare_save)!!

val Dialog.tv_compare_save: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_compare_save)!!

val Activity.tv_photo_type_one_after_bmi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_one_after_bmi)!!

/**
 * The twelve tv_photo_type_* labels follow the pattern tv_photo_type_, then one, two or three,
 * then before or after, then bmi or time. That gives 3 types × 2 sides × 2 fields = 12 getters per
 * receiver, 36 in all. A caller that selects a label by runtime values must map them with a when,
 * since the property names are fixed.
 */
val Fragment.tv_photo_type_one_after_bmi: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_photo_type_one_after_bmi)!!

val Dialog.tv_photo_type_one_after_bmi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_one_after_bmi)!!

val Activity.tv_photo_type_one_after_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_one_after_time)!!

/**
 * Example: filling in photo type two's before side takes tv_photo_type_two_before_time and
 * tv_photo_type_two_before_bmi, plus tv_type_two_before_weight for the weight, which is three
 * searches in total.
 */
val Fragment.tv_photo_type_one_after_time: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_photo_type_one_after_time)!!

val Dialog.tv_photo_type_one_after_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_one_after_time)!!

val Activity.tv_photo_type_one_before_bmi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_one_before_bmi)!!

val Fragment.tv_photo_type_one_before_bmi: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_photo_type_one_before_bmi)!!

val Dialog.tv_photo_type_one_before_bmi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_one_before_bmi)!!

val Activity.tv_photo_type_one_before_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_one_before_time)!!

/**
 * The getters impose no call order; reading the before or the after labels first makes no
 * difference, since each one is found independently.
 */
val Fragment.tv_photo_type_one_before_time: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_photo_type_one_before_time)!!

val Dialog.tv_photo_type_one_before_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_one_before_time)!!

val Activity.tv_photo_type_three_after_bmi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_three_after_bmi)!!

val Fragment.tv_photo_type_three_after_bmi: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_photo_type_three_after_bmi)!!

val Dialog.tv_photo_type_three_after_bmi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_three_after_bmi)!!

val Activity.tv_photo_type_three_after_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_three_after_time)!!

/**
 * When a caller cannot be sure an id is in the current tree, calling findViewById itself and
 * checking for null avoids the exception these getters raise.
 */
val Fragment.tv_photo_type_three_after_time: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_photo_type_three_after_time)!!

val Dialog.tv_photo_type_three_after_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_three_after_time)!!

val Activity.tv_photo_type_three_before_bmi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_three_before_bmi)!!

val Fragment.tv_photo_type_three_before_bmi: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_photo_type_three_before_bmi)!!

val Dialog.tv_photo_type_three_before_bmi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_three_before_bmi)!!

val Activity.tv_photo_type_three_before_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_three_before_time)!!

val Fragment.tv_photo_type_three_before_time: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_photo_type_three_before_time)!!

val Dialog.tv_photo_type_three_before_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_three_before_time)!!

val Activity.tv_photo_type_two_after_bmi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_two_after_bmi)!!

val Fragment.tv_photo_type_two_after_bmi: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_photo_type_two_after_bmi)!!

val Dialog.tv_photo_type_two_after_bmi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_two_after_bmi)!!

val Activity.tv_photo_type_two_after_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_two_after_time)!!

val Fragment.tv_photo_type_two_after_time: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_photo_type_two_after_time)!!

val Dialog.tv_photo_type_two_after_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_two_after_time)!!

val Activity.tv_photo_type_two_before_bmi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_two_before_bmi)!!

val Fragment.tv_photo_type_two_before_bmi: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_photo_type_two_before_bmi)!!

val Dialog.tv_photo_type_two_before_bmi: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_two_before_bmi)!!

val Activity.tv_photo_type_two_before_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_two_before_time)!!

val Fragment.tv_photo_type_two_before_time: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_photo_type_two_before_time)!!

val Dialog.tv_photo_type_two_before_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_photo_type_two_before_time)!!

val Activity.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!

/**
 * tv_title is a generic id, and the search returns the first view with it that it meets, so an
 * included layout that also has a tv_title can be returned in place of the one intended.
 */
val Fragment.tv_title: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_title)!!

val Dialog.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!

val Activity.tv_type_one_after_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type_one_after_weight)!!

/**
 * The six weight labels use the prefix tv_type_ rather than tv_photo_type_, so a name built by
 * analogy with the time and BMI labels does not exist here.
 */
val Fragment.tv_type_one_after_weight: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_type_one_after_weight)!!

val Dialog.tv_type_one_after_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type_one_after_weight)!!

val Activity.tv_type_one_before_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type_one_before_weight)!!

val Fragment.tv_type_one_before_weight: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_type_one_before_weight)!!

val Dialog.tv_type_one_before_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type_one_before_weight)!!

val Activity.tv_type_three_after_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type_three_after_weight)!!

/**
 * tv_type_three_after_weight joins tv_photo_type_three_after_time and
 * tv_photo_type_three_after_bmi to make up type three's after side. Renaming an id in the layout
 * means renaming its getter too, since each name matches its id constant one to one.
 */
val Fragment.tv_type_three_after_weight: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_type_three_after_weight)!!

val Dialog.tv_type_three_after_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type_three_after_weight)!!

val Activity.tv_type_three_before_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type_three_before_weight)!!

val Fragment.tv_type_three_before_weight: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_type_three_before_weight)!!

val Dialog.tv_type_three_before_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type_three_before_weight)!!

val Activity.tv_type_two_after_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type_two_after_weight)!!

val Fragment.tv_type_two_after_weight: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_type_two_after_weight)!!

val Dialog.tv_type_two_after_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type_two_after_weight)!!

val Activity.tv_type_two_before_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type_two_before_weight)!!

val Fragment.tv_type_two_before_weight: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_type_two_before_weight)!!

val Dialog.tv_type_two_before_weight: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_type_two_before_weight)!!

/**
 * The id left is looked up as a RelativeLayout, so an activity whose tree holds a different class
 * under that id throws ClassCastException once the getter returns.
 */
val Activity.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!

val Fragment.left: android.widget.RelativeLayout
    get() = requireView().findViewById<android.widget.RelativeLayout>(R.id.left)!!

/**
 * Like the rest, this getter asserts the result is not null, so a dialog without a view under left
 * throws NullPointerException on read.
 */
val Dialog.left: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.left)!!
