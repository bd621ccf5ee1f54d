package kotlinx.android.synthetic.main.layout_title_color.view

import android.view.View
import com.calmedor.weightrecord.R

// The views of layout layout_title_color found under a View by id, as kotlin-android-extensions gives them.

val View.rl_title_color: android.widget.RelativeLayout
    get() = findViewById<android.widget.RelativeLayout>(R.id.rl_title_color)!!

val View.title_view: com.calmedor.weightrecord.ui.widget.title.TitleView
    get() = findViewById<com.calmedor.weightrecord.ui.widget.title.TitleView>(R.id.title_view)!!
