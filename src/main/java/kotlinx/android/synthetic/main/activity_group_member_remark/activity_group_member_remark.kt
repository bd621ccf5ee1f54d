/*
 * Gives the views of layout activity_group_member_remark typed extension properties on Activity,
 * Fragment and Dialog. Each property does a fresh findViewById by R.id and throws if the view is
 * missing or of another type.
 */
package kotlinx.android.synthetic.main.activity_group_member_remark

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_group_member_remark by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.et_remark: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_remark)!!

/**
 * et_remark is a plain EditText here, while the text fields of activity_group_create_cycle use
 * LastInputEditText. Code that moves between the two screens must use the type each package
 * declares.
 */
val Fragment.et_remark: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.et_remark)!!

val Dialog.et_remark: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_remark)!!

val Activity.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Fragment.iv_left: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Dialog.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

/**
 * ll_complete is typed as RoundLinearLayout from the app's own ui.view package, so the layout's
 * tag for this id must name that class or a subclass for the cast to hold.
 */
val Activity.ll_complete: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.ll_complete)!!

val Fragment.ll_complete: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.ll_complete)!!

val Dialog.ll_complete: com.calmedor.weightrecord.ui.view.RoundLinearLayout
    get() = findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.ll_complete)!!

val Activity.tv_cancel: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_cancel)!!

val Fragment.tv_cancel: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_cancel)!!

val Dialog.tv_cancel: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_cancel)!!

/**
 * tv_cancel, tv_edit and tv_remark are each looked up on their own, so reading all three does
 * three separate searches of the hierarchy.
 */
val Activity.tv_edit: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_edit)!!

val Fragment.tv_edit: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_edit)!!

val Dialog.tv_edit: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_edit)!!

val Activity.tv_remark: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_remark)!!

val Fragment.tv_remark: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_remark)!!

val Dialog.tv_remark: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_remark)!!
