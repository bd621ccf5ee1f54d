package kotlinx.android.synthetic.main.layout_fasting_tips.view

import android.view.View
import com.calmedor.weightrecord.R

// The views of layout layout_fasting_tips found under a View by id, as kotlin-android-extensions gives them.

val View.ri_indicator: com.youth.banner.indicator.RectangleIndicator
    get() = findViewById<com.youth.banner.indicator.RectangleIndicator>(R.id.ri_indicator)!!
