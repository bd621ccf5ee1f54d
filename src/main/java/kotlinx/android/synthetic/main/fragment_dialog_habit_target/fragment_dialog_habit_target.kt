/*
 * Gives the four views of the fragment_dialog_habit_target layout, two WheelPicker views among
 * them, as non-null getters on Activity, Fragment and Dialog. Each read is a new findViewById from
 * the receiver's root with no caching, and a missing id or a view of the wrong class throws at the
 * read.
 */
package kotlinx.android.synthetic.main.fragment_dialog_habit_target

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_dialog_habit_target by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

/**
 * bottom_view is declared with the same AppButtonView type in two other layout packages. The
 * import alone decides which file's getter is compiled in, although each makes the same
 * findViewById call on R.id.bottom_view.
 */
val Fragment.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

val Dialog.bottom_view: com.calmedor.weightrecord.ui.widget.AppButtonView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.AppButtonView>(R.id.bottom_view)!!

val Activity.tv_target_unit: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_target_unit)!!

val Fragment.tv_target_unit: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_target_unit)!!

val Dialog.tv_target_unit: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_target_unit)!!

/**
 * wheel_picker_count and wheel_picker_type are separate WheelPicker lookups. Any selection a
 * picker holds lives in the returned view, and the getter adds no state.
 */
val Activity.wheel_picker_count: com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker
    get() = findViewById<com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker>(R.id.wheel_picker_count)!!

val Fragment.wheel_picker_count: com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker>(R.id.wheel_picker_count)!!

val Dialog.wheel_picker_count: com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker
    get() = findViewById<com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker>(R.id.wheel_picker_count)!!

val Activity.wheel_picker_type: com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker
    get() = findViewById<com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker>(R.id.wheel_picker_type)!!

val Fragment.wheel_picker_type: com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker>(R.id.wheel_picker_type)!!

val Dialog.wheel_picker_type: com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker
    get() = findViewById<com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker>(R.id.wheel_picker_type)!!
