/*
 * Gives each view of layout activity_group_create_cycle a typed extension property on Activity,
 * Fragment and Dialog, so a screen can write et_group_name instead of calling findViewById. Every
 * getter searches by R.id each time it is read, and nothing is cached, so code that reads the same
 * property many times in a loop pays for a tree search each time. Each getter ends in !!, so it
 * throws rather than returning null in two cases: when it is read before the layout is attached,
 * and when the host's hierarchy lacks the id. The host must therefore inflate or set this layout
 * before the first read.
 */
package kotlinx.android.synthetic.main.activity_group_create_cycle

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_group_create_cycle by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.bottom_view: com.calmedor.weightrecord.ui.widget.CommonBottomView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.CommonBottomView>(R.id.bottom_view)!!

/**
 * On a Fragment the search starts at requireView(), the root returned from onCreateView. Reading
 * this before that view exists, or after it is destroyed, throws IllegalStateException before any
 * lookup happens.
 */
val Fragment.bottom_view: com.calmedor.weightrecord.ui.widget.CommonBottomView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.CommonBottomView>(R.id.bottom_view)!!

/**
 * On a Dialog the lookup goes through the dialog's window, so the content holding bottom_view must
 * be set on the dialog first. Otherwise the result is null and !! throws NullPointerException.
 */
val Dialog.bottom_view: com.calmedor.weightrecord.ui.widget.CommonBottomView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.CommonBottomView>(R.id.bottom_view)!!

/**
 * The type argument casts the returned view to LastInputEditText. If the view carrying
 * R.id.et_group_id in the host's hierarchy is of some other class, the read fails with
 * ClassCastException rather than returning null.
 */
val Activity.et_group_id: com.calmedor.weightrecord.ui.view.LastInputEditText
    get() = findViewById<com.calmedor.weightrecord.ui.view.LastInputEditText>(R.id.et_group_id)!!

val Fragment.et_group_id: com.calmedor.weightrecord.ui.view.LastInputEditText
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.LastInputEditText>(R.id.et_group_id)!!

val Dialog.et_group_id: com.calmedor.weightrecord.ui.view.LastInputEditText
    get() = findViewById<com.calmedor.weightrecord.ui.view.LastInputEditText>(R.id.et_group_id)!!

/**
 * et_group_member, et_group_name and et_group_time follow the same three-host pattern as
 * et_group_id. Each read repeats the search, so a caller that touches one field many times can
 * hold the result in a local val.
 */
val Activity.et_group_member: com.calmedor.weightrecord.ui.view.LastInputEditText
    get() = findViewById<com.calmedor.weightrecord.ui.view.LastInputEditText>(R.id.et_group_member)!!

val Fragment.et_group_member: com.calmedor.weightrecord.ui.view.LastInputEditText
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.LastInputEditText>(R.id.et_group_member)!!

val Dialog.et_group_member: com.calmedor.weightrecord.ui.view.LastInputEditText
    get() = findViewById<com.calmedor.weightrecord.ui.view.LastInputEditText>(R.id.et_group_member)!!

val Activity.et_group_name: com.calmedor.weightrecord.ui.view.LastInputEditText
    get() = findViewById<com.calmedor.weightrecord.ui.view.LastInputEditText>(R.id.et_group_name)!!

val Fragment.et_group_name: com.calmedor.weightrecord.ui.view.LastInputEditText
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.LastInputEditText>(R.id.et_group_name)!!

val Dialog.et_group_name: com.calmedor.weightrecord.ui.view.LastInputEditText
    get() = findViewById<com.calmedor.weightrecord.ui.view.LastInputEditText>(R.id.et_group_name)!!

val Activity.et_group_time: com.calmedor.weightrecord.ui.view.LastInputEditText
    get() = findViewById<com.calmedor.weightrecord.ui.view.LastInputEditText>(R.id.et_group_time)!!

val Fragment.et_group_time: com.calmedor.weightrecord.ui.view.LastInputEditText
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.LastInputEditText>(R.id.et_group_time)!!

val Dialog.et_group_time: com.calmedor.weightrecord.ui.view.LastInputEditText
    get() = findViewById<com.calmedor.weightrecord.ui.view.LastInputEditText>(R.id.et_group_time)!!

/**
 * Only the id and the declared type tie this property to the layout. Any Activity gets
 * iv_group_icon once this package is imported, and the read succeeds for whatever layout that
 * activity shows, as long as it has a view with this id and type.
 */
val Activity.iv_group_icon: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_group_icon)!!

val Fragment.iv_group_icon: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_group_icon)!!

val Dialog.iv_group_icon: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_group_icon)!!

/**
 * iv_left is also declared, under the same name, in the packages for activity_group_cycle,
 * activity_group_manager and activity_group_member_remark. A file that imports two of them with
 * wildcards gets an ambiguous reference and must pick one by explicit import or alias.
 */
val Activity.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Fragment.iv_left: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_left)!!

val Dialog.iv_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_left)!!

/**
 * ll_group_icon through ll_group_time_start are all typed as LinearLayout, so a LinearLayout or
 * any subclass of it passes the cast. If the tag of one of those views in the layout changes to an
 * unrelated class, this type argument must change with it, or reads throw ClassCastException.
 */
val Activity.ll_group_icon: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_icon)!!

val Fragment.ll_group_icon: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_group_icon)!!

val Dialog.ll_group_icon: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_icon)!!

val Activity.ll_group_id: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_id)!!

val Fragment.ll_group_id: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_group_id)!!

val Dialog.ll_group_id: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_id)!!

val Activity.ll_group_member: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_member)!!

val Fragment.ll_group_member: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_group_member)!!

val Dialog.ll_group_member: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_member)!!

val Activity.ll_group_more: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_more)!!

val Fragment.ll_group_more: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_group_more)!!

val Dialog.ll_group_more: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_more)!!

val Activity.ll_group_name: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_name)!!

val Fragment.ll_group_name: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_group_name)!!

val Dialog.ll_group_name: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_name)!!

/**
 * If R.id.ll_group_sign occurs more than once in the hierarchy, for instance through an included
 * layout, the lookup returns the first match the tree search reaches. That match is not
 * necessarily the one in this layout.
 */
val Activity.ll_group_sign: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_sign)!!

val Fragment.ll_group_sign: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_group_sign)!!

val Dialog.ll_group_sign: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_sign)!!

val Activity.ll_group_sort: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_sort)!!

val Fragment.ll_group_sort: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_group_sort)!!

val Dialog.ll_group_sort: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_sort)!!

val Activity.ll_group_time: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_time)!!

/**
 * The lookup is confined to the fragment's own root view. A view with id ll_group_time that sits
 * elsewhere in the activity, outside this fragment, is not found, and !! throws.
 */
val Fragment.ll_group_time: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_group_time)!!

val Dialog.ll_group_time: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_time)!!

val Activity.ll_group_time_start: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_time_start)!!

val Fragment.ll_group_time_start: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_group_time_start)!!

val Dialog.ll_group_time_start: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_group_time_start)!!

/**
 * The cast accepts any TextView subclass, such as EditText or Button, so the layout may use either
 * under tv_group_sign without breaking this getter.
 */
val Activity.tv_group_sign: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_sign)!!

val Fragment.tv_group_sign: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_group_sign)!!

val Dialog.tv_group_sign: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_sign)!!

val Activity.tv_group_sort: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_sort)!!

val Fragment.tv_group_sort: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_group_sort)!!

val Dialog.tv_group_sort: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_sort)!!

val Activity.tv_group_time_end: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_time_end)!!

val Fragment.tv_group_time_end: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_group_time_end)!!

val Dialog.tv_group_time_end: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_time_end)!!

/**
 * For an Activity, findViewById searches the window's decor view. Before setContentView is called
 * it finds nothing, and the !! throws NullPointerException.
 */
val Activity.tv_group_time_start: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_time_start)!!

val Fragment.tv_group_time_start: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_group_time_start)!!

/**
 * The Dialog form reads the same id through the dialog's window and is independent of the Activity
 * form. If a dialog and an activity both show this layout, each holds its own view, and each
 * getter returns the view of its own host.
 */
val Dialog.tv_group_time_start: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_group_time_start)!!
