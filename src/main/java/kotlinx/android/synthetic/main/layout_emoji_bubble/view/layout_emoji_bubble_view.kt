package kotlinx.android.synthetic.main.layout_emoji_bubble.view

import android.view.View
import com.calmedor.weightrecord.R

// The views of layout layout_emoji_bubble found under a View by id, as kotlin-android-extensions gives them.

val View.iv_bubble_indicator: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_bubble_indicator)!!

val View.iv_bubble_left: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_bubble_left)!!

val View.iv_bubble_right: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_bubble_right)!!

val View.tv_bubble_desc: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_bubble_desc)!!
