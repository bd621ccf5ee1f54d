package kotlinx.android.synthetic.main.layout_empty_common.view

import android.view.View
import com.calmedor.weightrecord.R

// The views of layout layout_empty_common found under a View by id, as kotlin-android-extensions gives them.

val View.tv_reply: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_reply)!!
