package kotlinx.android.synthetic.main.activity_weight_scheme_detail

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import com.calmedor.weightrecord.R

// The views of layout activity_weight_scheme_detail by id, as kotlin-android-extensions gives them to the activity,
// fragment or dialog that shows the layout.

val Activity.pb_view: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.pb_view)!!

val Fragment.pb_view: android.widget.ProgressBar
    get() = requireView().findViewById<android.widget.ProgressBar>(R.id.pb_view)!!

val Dialog.pb_view: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.pb_view)!!

val Activity.web_view: com.tencent.smtt.sdk.WebView
    get() = findViewById<com.tencent.smtt.sdk.WebView>(R.id.web_view)!!

val Fragment.web_view: com.tencent.smtt.sdk.WebView
    get() = requireView().findViewById<com.tencent.smtt.sdk.WebView>(R.id.web_view)!!

val Dialog.web_view: com.tencent.smtt.sdk.WebView
    get() = findViewById<com.tencent.smtt.sdk.WebView>(R.id.web_view)!!
