package com.calmedor.weightrecord.ui.transform

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class DepthFieldTransformer: ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when {
            // Pages beyond either side get fixed values, so only [-1,1] animates.
            position < -1 -> {    // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.alpha = 0.39999998f
                page.scaleX = 0.6f
                page.scaleY = 0.6f
            }
            position <= 1 -> { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                val scaleFactor = 0.6f + 0.39999998f * (1 - abs(position))
                page.scaleX = scaleFactor
                // Fade the page relative to its size.
                page.scaleY = scaleFactor
                page.alpha = scaleFactor
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.scaleX = 0f
                page.scaleY = 0f
                page.alpha = 0f
            }
        }
    }
}
