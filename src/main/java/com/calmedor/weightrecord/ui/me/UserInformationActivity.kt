/*
 * Lists four user information items, and tapping any of them opens UserInformationDetailActivity
 * with a type of 1 to 4 chosen by the row's id. All four rows share this activity as their click
 * listener. Fast repeated taps are dropped before anything is launched.
 */
package com.calmedor.weightrecord.ui.me

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonBBsViewModel
import com.calmedor.weightrecord.ui.widget.AppActionItemView

/**
 * 用户详细信息
 */
class UserInformationActivity : KBaseActivity<PersonBBsViewModel,ViewDataBinding>() , View.OnClickListener{

    override fun isLightStatusBar() = Triple(false, false, R.color.white)

    companion object UserInformationLauncher {
        // Starts the screen with a plain intent that carries no extras.
        fun launch(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    UserInformationActivity::class.java
                )
            )
        }
    }

    override fun layoutId() = R.layout.activity_user_information
    override fun onInit(savedInstanceState: Bundle?) {
        // titleBar pads R.id.title_view below the status bar, and dark font keeps the status icons
        // readable on the light background.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(R.id.title_view)
            .init()
        bindClickListeners()
        initViews()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {}

    private fun bindClickListeners() {
        // All four rows route into the single onClick below, which picks the detail type by id.
        findViewById<AppActionItemView>(R.id.ll_user_info_01).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_user_info_02).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_user_info_03).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_user_info_04).setOnClickListener(this)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // The check is keyed by view id, so a quick second tap on the same row returns early and a
        // second detail screen is not opened.
        if (ClickUtils.isFastDoubleClick(v.id)) {
            return
        }
        // ll_user_info_01 to _04 map to types 1 to 4. Any other id falls back to 1, the same
        // default the detail screen uses when the extra is missing.
        UserInformationDetailActivity.launch(
            this,
            when (v.id) {
                R.id.ll_user_info_01 -> 1
                R.id.ll_user_info_02 -> 2
                R.id.ll_user_info_03 -> 3
                R.id.ll_user_info_04 -> 4
                else -> 1
            }
        )
    }
}
