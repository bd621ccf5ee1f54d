/*
 * Shows whether the current user meets the VIP condition for creating a private group and opens
 * the next screens from there. Every onResume reads VipUtils.isVip() once and passes that one flag
 * to the tip text, the VIP condition row and the bottom create button, so all three always agree.
 * Clicks go through onClick: back finishes, the VIP row opens PersonalVipActivity with 10, and the
 * bottom button opens CreateGroupDataActivity with true. Because the check runs on resume, coming
 * back from the VIP screen redraws the page with the current status.
 */
package com.calmedor.weightrecord.ui.group

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.ui.group.viewmodel.GroupDataViewModel
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.VipUtils

import kotlin.jvm.JvmStatic

class CreateGroupPrivateActivity : KBaseActivity<GroupDataViewModel, ViewDataBinding>(),
    View.OnClickListener {

    companion object {
        @JvmStatic
        fun into(context: Context) {
            // With @JvmStatic, Java callers can write CreateGroupPrivateActivity.into(context)
            // without going through Companion; it only delegates to launch.
            this.launch(context)
        }

        fun launch(context: Context) {
            val intent = Intent(context, CreateGroupPrivateActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // This runs here rather than in onInit so that a VIP status change made while another
        // screen was on top shows up on return.
        updateConditions()
    }

    override fun layoutId(): Int {
        return R.layout.activity_group_create_private
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    @SuppressLint("StringFormatMatches")
    private fun updateConditions() {
        // 是否是vip
        val vip = VipUtils.isVip()
        // The tip string is picked by the VIP flag alone.
        findViewById<TextView>(R.id.tv_condition_fans_total).text = getString(
            if (vip) R.string.group_create_private_tip_true
            else R.string.group_create_private_tip_false
        )

        // 是否满足vip
        val rllConditionVip = findViewById<RoundLinearLayout>(R.id.rll_condition_vip)
        val tvConditionVip = findViewById<TextView>(R.id.tv_condition_vip)
        // The flag is read once above and passed on, so the row and the button never see different
        // answers within one refresh.
        updateVipCondition(rllConditionVip,tvConditionVip, vip)

        // 是否可以点击创建
        updateBottomButton(vip)
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_condition_vip).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.ll_bottom).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                finish()
            }

            R.id.rll_condition_vip -> {
                PersonalVipActivity.start(this, 10)
            }

            R.id.ll_bottom -> {
                CreateGroupDataActivity.into(this, true)
            }
        }
    }

    private fun updateVipCondition(vipRLL: RoundLinearLayout,tvCondition: TextView, vip: Boolean) {
        // When the row is disabled for VIP users, touches on it no longer reach onClick, so
        // PersonalVipActivity can only be opened while the condition is unmet.
        vipRLL.isEnabled = !vip
        if (vip) {
            // VIP users get a flat grey fill and muted text marking the condition as met; others
            // get a gold gradient and darker text inviting them to open VIP.
            vipRLL.solidColor = ContextCompat.getColor(this, R.color.color_F4F4F4)
            tvCondition.text = "已符合"
            tvCondition.setTextColor(ContextCompat.getColor(this, R.color.color_60_333333))
        } else {
            vipRLL.setGradient(
                ContextCompat.getColor(this, R.color.color_F0DFA7),
                ContextCompat.getColor(this, R.color.color_D6B46C),
                5
            )
            tvCondition.text = "去开通"
            tvCondition.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        }
    }

    private fun updateBottomButton(vip: Boolean) {
        val rllBottom = findViewById<RoundLinearLayout>(R.id.ll_bottom)
        // The button is enabled only for VIP users, so the click that opens
        // CreateGroupDataActivity is reachable only then.
        rllBottom.isEnabled = vip

        val start: Int
        val end: Int
        // The enabled colours come from the skin theme's common button keys so they follow the
        // active skin; the disabled state uses a fixed grey gradient.
        if (vip) {
            val manager = SkinThemeManager.getInstance()
            start = manager.getColor("COMMON_BUTTON_START_COLOR")
            end = manager.getColor("COMMON_BUTTON_END_COLOR")
        } else {
            start = Color.parseColor("#FFDFDFDF")
            end = Color.parseColor("#FFB0B0B0")
        }
        rllBottom.setGradient(start, end, 7)
    }
}
