/*
 * Gives Activity, Fragment and Dialog receivers getters for three views: a TextView under
 * edt_nick_name, the TextView tv_next and the ImageView imageView4. Each getter runs findViewById
 * again on every read and asserts the result is not null.
 */
package kotlinx.android.synthetic.main.activity_information_setting

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_information_setting by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.edt_nick_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.edt_nick_name)!!

val Fragment.edt_nick_name: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.edt_nick_name)!!

/**
 * edt_nick_name is declared as TextView, so EditText members need a cast, and that cast succeeds
 * only if the inflated view really is an EditText.
 */
val Dialog.edt_nick_name: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.edt_nick_name)!!

val Activity.tv_next: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_next)!!

val Fragment.tv_next: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_next)!!

/**
 * tv_next, when read from a Dialog, resolves only within the dialog's window.
 */
val Dialog.tv_next: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_next)!!

val Activity.imageView4: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.imageView4)!!

val Fragment.imageView4: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.imageView4)!!

val Dialog.imageView4: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.imageView4)!!
