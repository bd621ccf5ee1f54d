/*
 * Gives Activity, Fragment and Dialog receivers access by id to six views: an EditText, two
 * ImageViews, two LinearLayout rows and a TextView. Each getter searches again on every read and
 * asserts that the result is not null.
 */
package kotlinx.android.synthetic.main.activity_group_update

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_group_update by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.et_group_introduce: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_group_introduce)!!

/**
 * et_group_introduce is an EditText, so its text property returns an Editable; the getter only
 * finds the view and reads no text itself.
 */
val Fragment.et_group_introduce: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.et_group_introduce)!!

val Dialog.et_group_introduce: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_group_introduce)!!

val Activity.iv_group_icon: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_group_icon)!!

val Fragment.iv_group_icon: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_group_icon)!!

val Dialog.iv_group_icon: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_group_icon)!!

val Activity.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Fragment.iv_left: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Dialog.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Activity.ll_group_icon: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_icon)!!

/**
 * ll_group_icon and iv_group_icon are separate lookups under separate ids, and the getters do not
 * relate the row to any image it may contain.
 */
val Fragment.ll_group_icon: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_group_icon)!!

val Dialog.ll_group_icon: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_icon)!!

val Activity.ll_group_name: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_name)!!

val Fragment.ll_group_name: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_group_name)!!

/**
 * A Dialog read of ll_group_name searches only the dialog's window, so the row must be part of the
 * dialog's content.
 */
val Dialog.ll_group_name: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_name)!!

val Activity.tv_group_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_name)!!

val Fragment.tv_group_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_group_name)!!

/**
 * tv_group_name is a TextView rather than an EditText, so changing it takes setText from code.
 */
val Dialog.tv_group_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_name)!!
