/*
 * Shows a fixed photo-taking example screen with no logic beyond setup. The status bar gets dark
 * text, and the navigation bar is white with dark icons. Through AutoSize's CustomAdapt, the
 * layout is scaled to a 390 dp design size.
 */
package com.calmedor.weightrecord.ui.food

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity

import kotlin.Triple

import me.jessyan.autosize.internal.CustomAdapt

/**
 * 拍照示例
 */
class FoodRecognitionExampleActivity : KBaseActivity<FoodViewModel, ViewDataBinding>(), CustomAdapt {

    companion object {
        fun start(context: Context) {
            // Starts the screen with no extras; it needs no data.
            context.startActivity(Intent(context, FoodRecognitionExampleActivity::class.java))
        }
    }

    override fun layoutId() = R.layout.activity_food_recognition_example

    override fun isLightStatusBar() = Triple(false, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(Color.WHITE).navigationBarDarkIcon(true).init()
    }

    override fun getSizeInDp(): Float {
        // AutoSize scales the screen so that this dimension counts as 390 dp.
        return 390F
    }

    override fun isBaseOnWidth(): Boolean {
        // True makes the 390 dp apply to the screen width rather than its height.
        return true
    }
}
