package kotlinx.android.synthetic.main.fragment_search

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout fragment_search by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.sure: android.view.View
    get() = findViewById<android.view.View>(R.id.sure)!!

val Fragment.sure: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.sure)!!

val Dialog.sure: android.view.View
    get() = findViewById<android.view.View>(R.id.sure)!!

val Activity.tv_reply: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_reply)!!

val Fragment.tv_reply: android.widget.TextView
    get() = requireView().findViewById<android.widget.TextView>(R.id.tv_reply)!!

val Dialog.tv_reply: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_reply)!!
