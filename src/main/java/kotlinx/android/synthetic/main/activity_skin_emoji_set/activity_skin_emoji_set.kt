/*
 * Provides the five views of layout activity_skin_emoji_set from an Activity, Fragment or Dialog,
 * each getter running findViewById afresh and asserting that the result is non-null. Two of them,
 * ll_show_histogram_emoji and ll_skin_theme, are typed as plain android.view.View, so only View
 * members such as visibility and click listeners are available without a cast.
 */
package kotlinx.android.synthetic.main.activity_skin_emoji_set

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_skin_emoji_set by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.iv_emoji_set: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_emoji_set)!!

val Fragment.iv_emoji_set: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_emoji_set)!!

val Dialog.iv_emoji_set: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_emoji_set)!!

val Activity.ll_show_histogram_emoji: android.view.View
    get() = findViewById<android.view.View>(R.id.ll_show_histogram_emoji)!!

/**
 * Since the type is View, this accessor never throws ClassCastException whatever class the layout
 * uses under the id; it throws only when the view is missing or the fragment has no view.
 */
val Fragment.ll_show_histogram_emoji: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.ll_show_histogram_emoji)!!

val Dialog.ll_show_histogram_emoji: android.view.View
    get() = findViewById<android.view.View>(R.id.ll_show_histogram_emoji)!!

val Activity.ll_skin_theme: android.view.View
    get() = findViewById<android.view.View>(R.id.ll_skin_theme)!!

val Fragment.ll_skin_theme: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.ll_skin_theme)!!

val Dialog.ll_skin_theme: android.view.View
    get() = findViewById<android.view.View>(R.id.ll_skin_theme)!!

val Activity.tv_emoji_set: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_emoji_set)!!

/**
 * The Fragment lookup goes through requireView, so it is usable only while the fragment's view
 * exists.
 */
val Fragment.tv_emoji_set: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = requireView().findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_emoji_set)!!

val Dialog.tv_emoji_set: com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.font.FontWeightTextView>(R.id.tv_emoji_set)!!

val Activity.tv_skin_theme_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_skin_theme_name)!!

val Fragment.tv_skin_theme_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_skin_theme_name)!!

/**
 * Dialog lookups find nothing until the dialog has been created, and the !! then throws.
 */
val Dialog.tv_skin_theme_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_skin_theme_name)!!
