package kotlinx.android.synthetic.main.layout_common_group.view

import android.view.View
import com.calmedor.weightrecord.R

// The views of layout layout_common_group found under a View by id, as kotlin-android-extensions gives them.

val View.iv_common_group: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_common_group)!!
