/*
 * Looks up eleven views by id, with one getter each for Activity, Fragment and Dialog receivers,
 * and every getter ends in a non-null assertion. A missing id therefore makes the read throw
 * NullPointerException instead of returning null, so code that reads these must run after the
 * layout is in the receiver's tree. Names such as iv_left and tv_group_notice are also declared in
 * other packages with identical receivers and types. A file should import only one package's copy,
 * or uses of that name become ambiguous.
 */
package kotlinx.android.synthetic.main.activity_group_notice

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_group_notice by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.et_group_notice: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_group_notice)!!

val Fragment.et_group_notice: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.et_group_notice)!!

/**
 * Dialog.findViewById searches the dialog's window, so until the dialog's content holds this id
 * the lookup returns null and the assertion throws.
 */
val Dialog.et_group_notice: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_group_notice)!!

val Activity.iv_head: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_head)!!

/**
 * The search starts at the fragment's own root, so a view with this id that exists only in the
 * host activity's layout is not found here.
 */
val Fragment.iv_head: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_head)!!

val Dialog.iv_head: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_head)!!

val Activity.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Fragment.iv_left: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Dialog.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Activity.iv_vip: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip)!!

val Fragment.iv_vip: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_vip)!!

val Dialog.iv_vip: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_vip)!!

/**
 * The declared type RoundLinearLayout decides the cast; a plain LinearLayout under ll_complete
 * fails with ClassCastException when the getter returns.
 */
val Activity.ll_complete: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.ll_complete)!!

val Fragment.ll_complete: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.ll_complete)!!

val Dialog.ll_complete: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.ll_complete)!!

/**
 * sure is exposed as a plain View, so only View members such as click listeners and visibility are
 * reachable without a further cast.
 */
val Activity.sure: android.view.View
    get() = findViewById<android.view.View>(R.id.sure)!!

val Fragment.sure: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.sure)!!

val Dialog.sure: android.view.View
    get() = findViewById<android.view.View>(R.id.sure)!!

val Activity.tv_cancel: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_cancel)!!

val Fragment.tv_cancel: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_cancel)!!

val Dialog.tv_cancel: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_cancel)!!

val Activity.tv_edit: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_edit)!!

val Fragment.tv_edit: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_edit)!!

val Dialog.tv_edit: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_edit)!!

/**
 * tv_group_notice finds whichever view carries that id in the receiver's current tree, using the
 * same id constant as the activity_group_msg package; the package only decides which import a
 * caller picks.
 */
val Activity.tv_group_notice: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_notice)!!

val Fragment.tv_group_notice: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_group_notice)!!

val Dialog.tv_group_notice: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_notice)!!

val Activity.tv_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_name)!!

val Fragment.tv_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_name)!!

val Dialog.tv_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_name)!!

val Activity.tv_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_time)!!

val Fragment.tv_time: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_time)!!

/**
 * Each read repeats the tree search, so keep the result in a local when it is used several times
 * in a row, for example when setting text and then visibility.
 */
val Dialog.tv_time: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_time)!!
