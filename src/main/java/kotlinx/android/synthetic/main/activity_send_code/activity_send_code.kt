/*
 * Gives typed access to the two TextViews of layout activity_send_code, one accessor per host kind
 * for each id. A read returns the view found at that moment or throws, and nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_send_code

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_send_code by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.tv_login_phone_code: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_login_phone_code)!!

val Fragment.tv_login_phone_code: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_login_phone_code)!!

/**
 * Dialog.findViewById searches the dialog's window and yields null before the dialog has been
 * created, so reading this too early throws.
 */
val Dialog.tv_login_phone_code: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_login_phone_code)!!

val Activity.tv_login_ruler_notice: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_login_ruler_notice)!!

val Fragment.tv_login_ruler_notice: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_login_ruler_notice)!!

val Dialog.tv_login_ruler_notice: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_login_ruler_notice)!!
