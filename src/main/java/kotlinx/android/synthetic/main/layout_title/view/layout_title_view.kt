package kotlinx.android.synthetic.main.layout_title.view

import android.view.View
import com.calmedor.weightrecord.R

// The views of layout layout_title found under a View by id, as kotlin-android-extensions gives them.

val View.iv_title: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_title)!!

val View.layout_title: android.view.View
    get() = findViewById<android.view.View>(R.id.layout_title)!!

val View.tv_sub_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_sub_title)!!

val View.tv_title: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
