/*
 * Shows and edits the user's fasting settings: an on/off switch, a reminder entry and a button
 * that ends the current fasting record. On each resume, the stored setting is reloaded and the
 * JSON fasting part is parsed, the views are redrawn, and the view model is asked for the current
 * record. Its results come back through the `currentRecord` and `deleteResult` observers. Turning
 * fasting off while a record exists first deletes the record, and the setting is saved only once
 * the deletion result arrives. `closePending` is shared state that tells the delete handler to
 * skip that save when the close button started the deletion.
 */
package com.calmedor.weightrecord.ui.fasting

import com.calmedor.weightrecord.common.SettingChangedEvent
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.FastingRecordBean
import com.calmedor.weightrecord.common.bean.FastingSettingBean
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.NotificationPermissionUtil
import com.calmedor.weightrecord.ui.appwidget.AppWidgetUpdater
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.fasting.viewmodel.FastingViewModel
import com.calmedor.weightrecord.ui.me.AlertSetActivity
import com.calmedor.weightrecord.ui.me.SettingBean
import com.calmedor.weightrecord.ui.me.SettingSyncManager
import com.calmedor.weightrecord.ui.widget.AppActionItemView
import com.calmedor.weightrecord.ui.widget.AppActionToggleView
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import org.greenrobot.eventbus.EventBus

class FastingManagerActivity : KBaseActivity<FastingViewModel, ViewDataBinding>(),
    View.OnClickListener {
    /**
     * User setting loaded in `onResume`; its `fastingSetting` field holds the fasting options as a
     * JSON string.
     */
    private var setting: SettingBean? = null
    /**
     * Parsed fasting options. Edits made here reach storage only through `saveFastingSetting`.
     */
    private var fastingSetting: FastingSettingBean? = null
    /**
     * Latest record from the view model, or null when there is none or after a deletion.
     */
    private var fastingRecord: FastingRecordBean? = null
    /**
     * Set only by the close-button path, so the next deletion result does not save settings;
     * `onRecordCleared` resets it.
     */
    private var closePending = false


    companion object {
        @JvmStatic
        fun into(context: Context) {
            context.startActivity(Intent(context, FastingManagerActivity::class.java))
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> =
        Triple(false, false, R.color.white)


    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.rl_title).init()
        initEvent()
        observeViewModel()
    }

    /**
     * Reloads everything on each resume so that changes made in other screens, such as the
     * reminder settings, appear here. A missing or empty JSON value falls back to a default
     * `FastingSettingBean`.
     */
    override fun onResume() {
        super.onResume()
        val setting = SettingDao.getSetting(UserAccountManager.getInstance().userId)
        this.setting = setting

        val fastingSettingBean = setting?.fastingSetting?.let {
            JSON.parseObject(it, FastingSettingBean::class.java)
        } ?: FastingSettingBean()
        this.fastingSetting = fastingSettingBean
        refreshFastingViews()
        viewModel.getCurrentFastingRecord(UserAccountManager.getInstance().userId)

    }

    override fun layoutId(): Int {
        return R.layout.activity_fasting_manager
    }


    /**
     * Turning the switch off never takes effect at once. An active fast opens bottom sheet type 2
     * and turns the switch back on. Otherwise a confirmation dialog applies the change on confirm
     * and turns the switch back on on cancel.
     */
    private fun initEvent() {
        findViewById<AppActionToggleView>(R.id.ll_fasting).setOnCheckedChangeListener { isChecked ->
            if (isChecked) {
                applyFastingSwitch(true, true)
            } else {
                if (fastingRecord?.isFasting() == true) {
                    showStopFastingDialog(2) {
                        findViewById<AppActionToggleView>(R.id.ll_fasting).setToggle(true)
                    }
                } else {
                    showCloseFastingDialog {
                        if (it) {
                            applyFastingSwitch(false, true)
                        } else {
                            findViewById<AppActionToggleView>(R.id.ll_fasting).setToggle(true)
                        }
                    }
                }
            }
        }

        findViewById<AppActionItemView>(R.id.rl_fasting_push).setOnClickListener(this)
        findViewById<CardView>(R.id.ll_fasting_close).setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel.currentRecord.observe(this) {
            onRecordChanged(it)
        }
        viewModel.deleteResult.observe(this) {
            onRecordCleared(it)
        }
    }

    /**
     * Called for every record the view model publishes, including null, so the close button
     * follows the record.
     */
    private fun onRecordChanged(fastingRecordBean: FastingRecordBean?) {
        fastingRecord = fastingRecordBean
        updateCloseButton()
    }

    /**
     * Runs after any deletion, whether it succeeded or not. The widget is refreshed because the
     * record it shows is gone. If `applyFastingSwitch` started the deletion, the pending switch
     * change is saved now. If the close button started it, only the button is updated.
     */
    private fun onRecordCleared(isSuccess: Boolean?) {
        fastingRecord = null
        AppWidgetUpdater.getInstance().init(MainApplication.mContext)
        if (!closePending) {
            saveFastingSetting()
        } else {
            closePending = false
            updateCloseButton()
        }
    }

    /**
     * Returns early only when fasting is explicitly off; a null setting still goes on. With no
     * record the card is hidden and the text shown instead, and a record does the reverse.
     */
    private fun updateCloseButton() {
        if (fastingSetting?.isOpenFasting() == false) {
            return
        }
        if (fastingRecord == null) {
            ViewUtils.hide(findViewById(R.id.ll_fasting_close))
            ViewUtils.show(findViewById<FontWeightTextView>(R.id.tv_fasting_close))
        } else {
            ViewUtils.show(findViewById(R.id.ll_fasting_close))
            ViewUtils.hide(findViewById<FontWeightTextView>(R.id.tv_fasting_close))
        }
    }

    /**
     * A null setting counts as open. The reminder subtitle reads as enabled only when all three
     * hold: `pushSwitch` is 1, system notifications are allowed, and fasting push is on. For
     * example, push on but notifications blocked shows the "not open" text.
     */
    private fun refreshFastingViews() {
        val openFasting = fastingSetting?.isOpenFasting() != false
        findViewById<AppActionToggleView>(R.id.ll_fasting).setToggle(openFasting)
        if (openFasting) {
            ViewUtils.show(findViewById<LinearLayout>(R.id.ll_fasting_push))
            val pushEnabled =
                setting?.pushSwitch == 1 && NotificationPermissionUtil.areNotificationsEnabled(this)
            val pushChecked = pushEnabled && fastingSetting?.isOpenFastingPush() == true
            findViewById<AppActionItemView>(R.id.rl_fasting_push).setSubTitle(
                getString(
                    if (pushChecked) {
                        R.string.str_checked_open
                    } else {
                        R.string.remind_no_open
                    }
                )
            )
            updateCloseButton()
        } else {
            ViewUtils.hide(findViewById<LinearLayout>(R.id.ll_fasting_push))
        }
    }

    /**
     * Stores 1 for open and 2 for closed in `showFasting`, then redraws. When `needSave` is set
     * and a record exists, the record is deleted first and `onRecordCleared` saves the setting
     * afterwards; without a record the setting is saved at once. Nothing happens if the setting is
     * not loaded yet.
     */
    fun applyFastingSwitch(open: Boolean, needSave: Boolean) {
        fastingSetting?.let {
            it.showFasting = if (open) 1 else 2
            refreshFastingViews()
            if (needSave) {
                val record = fastingRecord
                if (record == null) {
                    saveFastingSetting()
                } else {
                    viewModel.delRecord(UserAccountManager.getInstance().userId, record)
                }
            }

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_fasting_push -> {
                AlertSetActivity.start(this, true)
            }
            // During an active fast this shows bottom sheet type 3 with no callback. Otherwise it
            // asks for confirmation and deletes the record without saving settings.
            R.id.ll_fasting_close -> {
                if (fastingRecord?.isFasting() == true) {
                    showStopFastingDialog(3, null)

                } else {
                    showTimeOffFastingDialog {
                        if (it) {
                            closePending = true
                            viewModel.delRecord(
                                UserAccountManager.getInstance().userId,
                                fastingRecord ?: return@showTimeOffFastingDialog
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Non-cancelable confirm dialog: the positive action passes true and the negative passes
     * false, so the caller can restore the switch.
     */
    private fun showCloseFastingDialog(function: ((Boolean) -> Unit)?) {
        DialogFragmentHelper.showCommonConfirm(
            supportFragmentManager,
            CommonConfirmBean().apply {
                title = getString(R.string.fasting_manager_03)
                subtitle = getString(R.string.fasting_manager_04)
                isCancelable = false
            },
            {
                function?.invoke(true)
            },
            {
                function?.invoke(false)
            }

        )
    }

    private fun showStopFastingDialog(type: Int, function: (() -> Unit)?) {
        DialogFragmentHelper.showBottomSheetTips(supportFragmentManager, type, function)
    }

    /**
     * Only the positive action is wired, so dismissing it calls no callback.
     */
    private fun showTimeOffFastingDialog(function: ((Boolean) -> Unit)?) {
        DialogFragmentHelper.showCommonConfirm(
            supportFragmentManager,
            CommonConfirmBean().apply {
                title = getString(R.string.fasting_manager_06)
                subtitle = getString(R.string.fasting_manager_07)
            },
            {
                function?.invoke(true)
            }

        )

    }

    /**
     * Shows a loading dialog until the save-and-upload stream reports. Success posts
     * `SettingChangedEvent` so other screens reload; an error only hides the dialog.
     */
    @SuppressLint("CheckResult")
    private fun saveSetting(settingBean: SettingBean?) {
        showLoadDialog(true)
        SettingSyncManager.getInstance().saveAndUpload(settingBean)
            .subscribe({
                onSettingSaved(it)
            }, {
                onSettingSaveError(it)
            })
    }

    private fun onSettingSaved(t: Boolean?) {
        hideLoadDialog()
        EventBus.getDefault().post(SettingChangedEvent())
    }

    private fun onSettingSaveError(throwable: Throwable?) {
        hideLoadDialog()
    }

    /**
     * Writes the current fasting options back into the setting as JSON before saving. It does
     * nothing if no setting was loaded.
     */
    private fun saveFastingSetting() {
        setting?.apply {
            this.fastingSetting = JSON.toJSONString(this@FastingManagerActivity.fastingSetting)
            saveSetting(this)
        }
    }
}
