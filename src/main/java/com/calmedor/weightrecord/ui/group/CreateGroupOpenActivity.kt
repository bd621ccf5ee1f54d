/*
 * Shows three conditions for creating an open group (fan count, recent signed days and VIP status)
 * and enables the create button only when at least two are met. Each onResume first renders the
 * conditions with zero fans, then asks the view model for the user's info. observePersonInfo then
 * re-renders with the fetched fan count. updateConditions reads its thresholds from the online
 * config and styles each row through updateConditionRow, and unmet rows act as shortcuts toward
 * meeting that condition. If the online config is not loaded, the screen requests it and closes.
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
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonBBsViewModel
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.VipUtils
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

class CreateGroupOpenActivity : KBaseActivity<PersonBBsViewModel, ViewDataBinding>(), View.OnClickListener {

    override fun layoutId(): Int = R.layout.activity_group_create_open

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        bindClickListeners()
        observePersonInfo()
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_condition_fans).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_condition_sign).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_condition_vip).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.ll_bottom).setOnClickListener(this)
    }

    private fun observePersonInfo() {
        // A null fansCount is treated as zero fans.
        viewModel.personInfoLive.observe(this) { personInfo ->
            updateConditions(personInfo.fansCount ?: 0)
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun updateConditions(fansCount: Int) {
        // Without the online config there are no thresholds, so a fetch is started and the screen
        // finishes; return skips the rest of the rendering.
        val cloudConfig = UserConfigHelper.getSingleton().appOnlineConfig ?: run {
            UserConfigHelper.getInstanceLazy().fetchServerConfig()
            finish()
            return
        }

        val requiredFans = cloudConfig.getGroupMinFans()
        val requiredSignDays = cloudConfig.getGroupMinDays()
        // Example: with a minimum of 100 fans, 100 meets the condition and 99 does not.
        val fansEnough = fansCount >= requiredFans

        // Fans condition row.
        findViewById<TextView>(R.id.tv_condition_fans_total)
            .text = getString(R.string.group_create_open_condition_title1, requiredFans.toString())
        findViewById<TextView>(R.id.tv_condition_fans_exist)
            .text = getString(R.string.group_create_open_condition_tip1, fansCount.toString())
        updateConditionRow(
            findViewById<RoundLinearLayout>(R.id.rll_condition_fans),
            findViewById(R.id.tv_condition_fans),
            fansEnough,
        )

        // The window is fixed at seven days, and the same 7 appears as the total in the tip text
        // below.
        val signed7 = countSignedDays(7)
        val signEnough = signed7 >= requiredSignDays

        // Sign condition row.
        findViewById<TextView>(R.id.tv_condition_sign_total)
            .text = getString(R.string.group_create_open_condition_title2, requiredSignDays.toString())
        findViewById<TextView>(R.id.tv_condition_sign_day)
            .text = getString(R.string.group_create_open_condition_tip2, signed7.toString(), 7.toString())
        updateConditionRow(
            findViewById<RoundLinearLayout>(R.id.rll_condition_sign),
            findViewById(R.id.tv_condition_sign),
            signEnough,
        )

        val vipEnough = VipUtils.isVip()
        updateConditionRow(
            findViewById<RoundLinearLayout>(R.id.rll_condition_vip),
            findViewById(R.id.tv_condition_vip),
            vipEnough,
        )

        // At least two conditions must be met before the create button is enabled.
        val metCount = (if (fansEnough) 1 else 0) +
            (if (signEnough) 1 else 0) +
            (if (vipEnough) 1 else 0)
        updateBottomButton(metCount >= 2)
    }

    /** Counts how many of the last [days] days have a qualifying weight record. */
    private fun countSignedDays(days: Int): Int {
        // A null map of records by date yields zero signed days.
        val signArray = SignCardManager.getInstance().getWeightChartsByDate() ?: return 0
        var count = 0
        val calendar = Calendar.getInstance()
        // The key is read before stepping back, so i=0 is today and days=7 covers today plus the
        // six days before it.
        for (i in 0 until days) {
            val dateKey = DateUtils.toDateInt(calendar.time)
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            val dayList = signArray[dateKey]
            if (!dayList.isNullOrEmpty()) {
                for (w in dayList) {
                    // A day counts if any of its records has time and updateTime on the same day;
                    // break stops at the first match, so each day adds at most one.
                    if (DateUtils.isSameDay(w.time, w.updateTime)) {
                        count++
                        break
                    }
                }
            }
        }
        return count
    }

    private fun updateBottomButton(canCreate: Boolean) {
        findViewById<RoundLinearLayout>(R.id.ll_bottom).setEnabled(canCreate)
        if (canCreate) {
            val skin = SkinThemeManager.getInstance()
            findViewById<RoundLinearLayout>(R.id.ll_bottom).setGradient(
                skin.getColor("COMMON_BUTTON_START_COLOR"),
                skin.getColor("COMMON_BUTTON_END_COLOR"),
                7,
            )
        } else {
            // When creation is not allowed, a fixed grey gradient replaces the skin colours.
            findViewById<RoundLinearLayout>(R.id.ll_bottom).setGradient(
                Color.parseColor("#FFDFDFDF"),
                Color.parseColor("#FFB0B0B0"),
                7,
            )
        }
    }

    private fun updateConditionRow(container: RoundLinearLayout, actionText: TextView, satisfied: Boolean) {
        // A satisfied row is disabled and drawn flat, while an unmet row stays enabled with a
        // two-colour gradient, so only unmet rows keep acting as shortcuts in onClick.
        container.setEnabled(!satisfied)
        if (satisfied) {
            container.setSolidColor(ContextCompat.getColor(this, R.color.color_F4F4F4))
            actionText.text = "已符合"
            actionText.setTextColor(ContextCompat.getColor(this, R.color.color_60_333333))
        } else {
            container.setGradient(
                ContextCompat.getColor(this, R.color.color_F0DFA7),
                ContextCompat.getColor(this, R.color.color_D6B46C),
                5,
            )
            actionText.text = "去完成"
            actionText.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> finish()
            R.id.rll_condition_fans -> NewMainActivity.toTop(this, true)
            // Besides closing this screen, the posted CenterAddEvent makes CreateGroupActivity
            // finish through its subscriber, so both creation screens close.
            R.id.rll_condition_sign -> {
                finish()
                EventBus.getDefault().post(AppEvents.CenterAddEvent())
            }

            R.id.rll_condition_vip -> {
                PersonalVipActivity.start(this, 10)
            }

            R.id.ll_bottom -> {
                CreateGroupDataActivity.into(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Renders with zero fans before the request returns, so the fan condition shows as unmet
        // until the observer fires.
        updateConditions(0)
        val userId = UserAccountManager.getInstance().userId
        // The observer registered in onInit receives the result and re-renders the conditions with
        // the real fan count.
        viewModel.fetchPersonBBsInfo(userId, userId)
    }

    companion object {
        @JvmStatic
        fun into(context: Context) {
            context.startActivity(Intent(context, CreateGroupOpenActivity::class.java))
        }

    }
}
