/*
 * Screen with one advertising switch, shown only to non-VIP users, whose state lives in the user's
 * SettingBean rather than in local preferences. Each change writes advSet and hands the bean to
 * SettingSyncManager.saveAndUpload. Success redraws the view and re-runs AdManager init, and
 * failure shows a toast and flips the switch back. A main-thread EventBus handler redraws the view
 * after a VIP purchase, so the row follows the new VIP state.
 */
package com.calmedor.weightrecord.ui.me

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.ActivityAdvertSetBinding
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonBBsViewModel
import com.calmedor.weightrecord.util.AdSwitchUtils
import com.calmedor.weightrecord.util.advert.AdManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdvertSetActivity :
    KBaseViewBindingActivity<PersonBBsViewModel, ActivityAdvertSetBinding>(), View.OnClickListener {


    /**
     * Loaded once and mutated in place by the listener, so every later save carries the changes
     * made before it.
     */
    private val settingBean: SettingBean = SettingDao.getSetting(UserAccountManager.getInstance().getUserId())

    override fun onInit(savedInstanceState: Bundle?) {
        immersionBar.titleBar(R.id.title_view).init()
        initEvents()
        refreshAdvertView()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    override fun inflateBinding(): ActivityAdvertSetBinding {
        return ActivityAdvertSetBinding.inflate(layoutInflater)
    }

    private fun refreshAdvertView() {

        //VIP 用户不显示广告设置项
        if (AdSwitchUtils.isVip()) {
            binding.rllAdvertSet.gone()
        } else {
            binding.rllAdvertSet.visible()
            // A null advSet, or any value except 1, shows the switch on; advSet = 1 shows it off.
            binding.appAdvertSet.setToggle(
                settingBean.advSet == null || settingBean.advSet!! != 1
            )
        }
        // This runs in both branches, so the VIP guide is refreshed whether or not the row is
        // shown.
        binding.vipGuideTips.updateVipState()
    }


    private fun initEvents() {
        // This is the inverse of the read in refreshAdvertView: checked stores 0 and unchecked
        // stores 1, and the whole bean is then saved.
        binding.appAdvertSet.setOnCheckedChangeListener { isChecked ->
            settingBean.advSet = if (isChecked) 0 else 1
            updateSettingBean(settingBean)
        }
    }


    //绑定点击事件
    override fun onClick(v: View) {
        ClickUtils.handleClick(v.id)
    }


    @SuppressLint("CheckResult")
    private fun updateSettingBean(settingBean: SettingBean) {
        SettingSyncManager.getInstance().saveAndUpload(settingBean)
            .subscribe({
                           // Redrawing re-reads the VIP state and advSet after the save has gone
                           // through.
                           refreshAdvertView()
                           AdManager.getInstance().init()
                       },
                       {
                           showToast("设置失败，请稍后重试")
                           // Inverts the switch to undo the change the user just made.
                           binding.appAdvertSet.setToggle(
                               !binding.appAdvertSet.isToggled()
                           )
                       })
    }


    /**
     * vip购买成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(event: AppEvents.VipGetSuccessEvent) {
        // Skips the redraw for a screen that is already closing.
        if (isFinishing) {
            return
        }
        refreshAdvertView()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AdvertSetActivity::class.java)
            context.startActivity(intent)
        }
    }

}
