/*
 * Lets the user turn histogram emoji on or off, choose an emoji bubble option and pick a weekly
 * weight-change option. Both settings objects are read from SettingDao for the current user when
 * the activity is created. refreshViews is the one place that maps those objects onto the screen.
 * Each dialog callback that changes a value mutates the shared settingBean or uniSetting, calls
 * refreshViews, then saves through SettingSyncManager. Clicks on the more button, bubble row and
 * weight-change row go through onClick to their dialogs, and the more dialog in turn opens either
 * the close confirmation or the bubble list.
 */
package com.calmedor.weightrecord.ui.me

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.SettingChangedEvent
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.UniSetting
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.ActivityEmojiSetBinding
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.dialog.behind.emoji.EmojiMoreDialogFragment
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonBBsViewModel

import org.greenrobot.eventbus.EventBus

class EmojiSetActivity :
    KBaseViewBindingActivity<PersonBBsViewModel, ActivityEmojiSetBinding>(), View.OnClickListener {

    /**
     * Both settings are loaded once, at construction, and then mutated in place by the dialogs;
     * every method here shares these instances rather than reloading them.
     */
    private val settingBean = SettingDao.getSetting(UserAccountManager.getInstance().userId)
    private val uniSetting = SettingDao.getUniSetting(UserAccountManager.getInstance().userId)


    private fun refreshViews() {
        // Any flag other than 1 shows the switch row and hides the more button and the bubble card.
        // A flag of exactly 1 shows the reverse.
        if (settingBean.showHistogramEmoji != 1) {
            requireBinding().rllEmojiOpen.visible()
            requireBinding().ivEmojiMore.gone()
            requireBinding().cvEmojiBubble.gone()
        } else {
            requireBinding().rllEmojiOpen.gone()
            requireBinding().ivEmojiMore.visible()
            requireBinding().cvEmojiBubble.visible()
        }
        // The subtitle is built from the stored bubble value through EmojiTools, so it shows the
        // latest choice each time a dialog calls refreshViews.
        requireBinding().llEmojiBubble.setSubTitle(EmojiTools.bubbleText(settingBean?.showHistogramEmojiBubble))
        val weightChangeArrays = resources.getStringArray(R.array.week_weight_change)
        // fixedWeightChange is used directly as an index into week_weight_change, and null falls
        // back to the first entry; for example, a stored 2 shows the third string.
        val subTitle = weightChangeArrays[uniSetting.fixedWeightChange ?: 0]
        requireBinding().llWeightChange.setSubTitle(subTitle)
    }

    private fun initEvent() {

        // The switch stores 1 for on and 0 for off and saves at once; isBubble defaults to false,
        // so SettingChangedEvent is posted on success.
        requireBinding().appEmojiOpen.setOnCheckedChangeListener { isChecked ->
            settingBean.showHistogramEmoji = if (isChecked) 1 else 0
            updateSettingBean(settingBean)
        }
        requireBinding().llEmojiBubble.setOnClickListener(this)
        requireBinding().llWeightChange.setOnClickListener(this)
        requireBinding().ivEmojiMore.setOnClickListener(this)
    }

    private fun showCloseEmojiDialog() {
        val bean = CommonConfirmBean()
        bean.title = getString(R.string.emoji_main_13)
        bean.subtitle = getString(R.string.emoji_main_14)
        bean.confirmText = getString(R.string.str_confirm_close)
        DialogFragmentHelper.showConfirmDialog(
            supportFragmentManager,
            bean,
            {
                // Closing from the confirmation writes 0, which refreshViews treats as "not 1" and
                // so shows the switch row again before the save starts.
                settingBean?.let {
                    it.showHistogramEmoji = 0
                    refreshViews()
                    updateSettingBean(it)
                }
            }
        )
    }

    private fun showEmojiBubbleSettingDialog() {
        val selectedIndex = EmojiTools.bubbleIndex(settingBean?.showHistogramEmojiBubble)

        DialogFragmentHelper.showBottomSheetList(
            supportFragmentManager,
            1, selectedIndex
        ) {
            val setting = settingBean
            if (setting != null) {
                // List positions map to stored values in reverse order: position 0 stores 2,
                // position 1 stores 1, and any other position stores 0.
                val value = when (it) {
                    0 -> 2
                    1 -> 1
                    else -> 0
                }
                setting.showHistogramEmojiBubble = value
                refreshViews()
                // isBubble is true here, so this save does not post SettingChangedEvent.
                updateSettingBean(setting, true)
            }
        }
    }


    private fun showMoreDialogFragment() {
        val fragment = EmojiMoreDialogFragment.newInstance(
            EmojiTools.bubbleText(settingBean?.showHistogramEmojiBubble),
            false
        )
        // A true result opens the close confirmation; false opens the bubble list.
        fragment.resultCallback = {
            if (it) {
                showCloseEmojiDialog()
            } else {
                showEmojiBubbleSettingDialog()
            }
        }
        fragment.show(supportFragmentManager, "EmojiMoreDialogFragment")
    }

    private fun showWeightChangeSettingDialog() {
        val defIndex = uniSetting.fixedWeightChange ?: 0

        DialogFragmentHelper.showBottomSheetList(
            supportFragmentManager,
            5, defIndex
        ) {
            val setting = uniSetting
            if (setting != null) {
                // Saving happens only on a real change. With a current index of 2, picking 2 again
                // does nothing, while picking 3 stores 3, refreshes the views and saves.
                if (defIndex != it) {
                    setting.fixedWeightChange = it
                    refreshViews()
                    updateUniSettingBean(
                        setting
                    )
                }
            }
        }
    }


    /**
     * 保存设置
     */
    @SuppressLint("CheckResult")
    private fun updateSettingBean(setting: SettingBean, isBubble: Boolean = false) {
        // Save errors are ignored by the empty error handler. On success, SettingChangedEvent is
        // posted unless isBubble is set.
        SettingSyncManager.getInstance().saveAndUpload(setting).subscribe({
            if (!isBubble) {
                EventBus.getDefault().post(SettingChangedEvent())
            }
        }, { })
    }

    /**
     * 保存UniSetting设置
     */
    @SuppressLint("CheckResult")
    private fun updateUniSettingBean(setting: UniSetting) {
        // Unlike updateSettingBean, this always posts SettingChangedEvent on success; errors go to
        // the empty handler.
        SettingSyncManager.getInstance().saveUniSetting(setting).subscribe({
            EventBus.getDefault().post(SettingChangedEvent())
        }, { })
    }

    override fun isLightStatusBar() =
        Triple(first = false, second = false, third = R.color.white)

    override fun onClick(view: View) {
        // When ClickUtils reports a fast repeat for this view id, the click is dropped before any
        // dialog opens.
        if (ClickUtils.isFastDoubleClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.iv_emoji_more -> {
                showMoreDialogFragment()
            }
            R.id.ll_emoji_bubble -> {
                showEmojiBubbleSettingDialog()
            }
            R.id.ll_weight_change -> {
                showWeightChangeSettingDialog()
            }
        }

    }

    override fun onInit(savedInstanceState: Bundle?) {
        immersionBar.titleBar(R.id.title_view).init()
        initEvent()
        refreshViews()
    }

    override fun inflateBinding() = ActivityEmojiSetBinding.inflate(layoutInflater)

    companion object {
        // Starts the screen with no extras; all of its state comes from SettingDao.
        fun start(context: Context) {
            val intent = Intent(context, EmojiSetActivity::class.java)
            context.startActivity(intent)
        }
    }
}
