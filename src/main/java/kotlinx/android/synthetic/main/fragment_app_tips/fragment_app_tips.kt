/*
 * Looks up the text views of the app tips layout by id on each read, for activity, fragment and
 * dialog receivers alike. Every getter throws at `!!` when the id is not in the receiver's current
 * views.
 */
package kotlinx.android.synthetic.main.fragment_app_tips

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_app_tips by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.tv_allow: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_allow)!!

/**
 * requireView() throws IllegalStateException outside the span from onCreateView returning to
 * onDestroyView, so click setup belongs in or after onViewCreated.
 */
val Fragment.tv_allow: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_allow)!!

val Dialog.tv_allow: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_allow)!!

val Activity.tv_cancel: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_cancel)!!

val Fragment.tv_cancel: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_cancel)!!

/**
 * tv_cancel reaches this dialog's view only when the dialog's content is this layout.
 */
val Dialog.tv_cancel: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_cancel)!!

val Activity.tv_tips: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_tips)!!

val Fragment.tv_tips: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_tips)!!

val Dialog.tv_tips: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_tips)!!
