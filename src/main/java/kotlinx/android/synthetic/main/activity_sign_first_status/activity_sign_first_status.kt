/*
 * Resolves the three views of layout activity_sign_first_status from an Activity, a Fragment or a
 * Dialog by their R.id values. Each getter runs findViewById on every read, so a caller that
 * touches a view repeatedly walks the tree each time. A missing id ends in NullPointerException,
 * and a view of another class ends in ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_sign_first_status

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_sign_first_status by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.rv_sign_finish: com.calmedor.weightrecord.ui.view.overscroll.view.CustomOverScrollVerticalRecyclerView
    get() = findViewById<com.calmedor.weightrecord.ui.view.overscroll.view.CustomOverScrollVerticalRecyclerView>(R.id.rv_sign_finish)!!

/**
 * requireView ties this to the fragment's view lifecycle, so reading it before the view exists or
 * after it is destroyed throws IllegalStateException.
 */
val Fragment.rv_sign_finish: com.calmedor.weightrecord.ui.view.overscroll.view.CustomOverScrollVerticalRecyclerView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.view.overscroll.view.CustomOverScrollVerticalRecyclerView>(R.id.rv_sign_finish)!!

val Dialog.rv_sign_finish: com.calmedor.weightrecord.ui.view.overscroll.view.CustomOverScrollVerticalRecyclerView
    get() = findViewById<com.calmedor.weightrecord.ui.view.overscroll.view.CustomOverScrollVerticalRecyclerView>(R.id.rv_sign_finish)!!

val Activity.tv_finish: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_finish)!!

val Fragment.tv_finish: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_finish)!!

val Dialog.tv_finish: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_finish)!!

val Activity.tv_save: androidx.appcompat.widget.AppCompatTextView
    get() = findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_save)!!

/**
 * The name tv_save with the same R.id.tv_save is also declared in the activity_sign_second_status
 * package, so both do the same lookup; star-importing both packages makes an unqualified tv_save
 * ambiguous.
 */
val Fragment.tv_save: androidx.appcompat.widget.AppCompatTextView
    get() = requireView().findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_save)!!

val Dialog.tv_save: androidx.appcompat.widget.AppCompatTextView
    get() = findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_save)!!
