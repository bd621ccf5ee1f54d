package kotlinx.android.synthetic.main.layout_fasting_body_status.view

import android.view.View
import com.calmedor.weightrecord.R

// The views of layout layout_fasting_body_status found under a View by id, as kotlin-android-extensions gives them.

val View.iv_body: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_body)!!

val View.iv_body_bg: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_body_bg)!!

val View.pb_body: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.pb_body)!!
