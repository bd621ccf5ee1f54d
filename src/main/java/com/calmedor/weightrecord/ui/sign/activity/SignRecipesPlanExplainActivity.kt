/*
 * Shows a static explanation screen for the recipe plan. into() starts it with no extras, onInit
 * gives it a white status bar with dark text and hooks up the back icon, and tapping that icon
 * closes the screen.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.ui.group.viewmodel.GroupDataViewModel

/**
 * 食谱计划说明页面
 */
class SignRecipesPlanExplainActivity : KBaseActivity<GroupDataViewModel, ViewDataBinding>(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun into(context: Context) {
            // No extras are added, because the page only displays fixed layout content and reads
            // no input.
            val intent = Intent(context, SignRecipesPlanExplainActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_sign_recipes_plan_explain

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> =
        Triple(true, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        initBackButton()
    }

    // 初始化返回键
    private fun initBackButton() {
        // This activity is registered as the listener, so the tap reaches onClick, which checks
        // for iv_left's id before finishing.
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // 返回键点击
        if (view?.id == R.id.iv_left) {
            finish()
        }
    }
}
