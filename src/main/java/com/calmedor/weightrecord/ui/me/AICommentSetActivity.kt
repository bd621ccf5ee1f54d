/*
 * Settings screen with two switches, one for AI comments and one for AI food recognition, each
 * kept as a local boolean preference. onInit attaches the listeners and then sets the initial
 * states through refreshToggles. Those states fall back to the SettingBean that SettingDao holds
 * for the current user when no preference is stored. Turning recognition on goes through a
 * confirmation dialog, while every other change is written at once. The companion start helper
 * opens the screen from any Context.
 */
package com.calmedor.weightrecord.ui.me

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.ActivityAiCommentSetBinding
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonBBsViewModel
import com.calmedor.weightrecord.util.SpUtils
class AICommentSetActivity :
    KBaseViewBindingActivity<PersonBBsViewModel, ActivityAiCommentSetBinding>(), View.OnClickListener {


    /**
     * Read once when the activity is built; its values stand for the toggles while no local
     * preference has been written.
     */
    private val settingBean: SettingBean = SettingDao.getSetting(UserAccountManager.getInstance().getUserId())

    override fun onInit(savedInstanceState: Bundle?) {
        immersionBar.titleBar(R.id.title_view).init()
        initEvents()
        refreshToggles()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    override fun inflateBinding(): ActivityAiCommentSetBinding {
        return ActivityAiCommentSetBinding.inflate(layoutInflater)
    }

    private fun refreshToggles() {

        // The local preference that the switches write wins; without one, null counts as on and
        // only the value 1 switches the toggle off.
        binding.appAiCommentSet.setToggle(SpUtils.getBoolean("KEY_SIGN_AI_COMMENT_SHOW",
            settingBean.aiCommentSet == null || settingBean.aiCommentSet!! != 1)
        )

        // The recognition switch uses the same fallback rule. With no stored key, aiRecognizeSet =
        // 1 gives false, and null or 0 gives true.
        binding.appAiRecognizeSet.setToggle(SpUtils.getBoolean("KEY_FOOD_COPYRIGHT_TIPS",
            settingBean.aiRecognizeSet == null || settingBean.aiRecognizeSet!! != 1)
        )

    }

    private fun initEvents() {
        // The comment switch writes straight to the preference, with no dialog and no server call.
        binding.appAiCommentSet.setOnCheckedChangeListener { isChecked -> SpUtils.putBoolean("KEY_SIGN_AI_COMMENT_SHOW", isChecked) }
        binding.appAiRecognizeSet.setOnCheckedChangeListener { isChecked ->
            if (isChecked) {
                // Turning recognition on is stored only from the first callback, so until the
                // dialog is answered the key keeps its previous value.
                DialogFragmentHelper.showConfirmDialog(
                    supportFragmentManager,
                    {
                        SpUtils.putBoolean("KEY_FOOD_COPYRIGHT_TIPS", true)
                    },
                    {
                        // The second callback inverts the current toggle state, turning back off
                        // the switch the user just turned on.
                        binding.appAiRecognizeSet.setToggle(
                            !binding.appAiRecognizeSet.isToggled()
                        )
                    }
                )
            } else {
                // Switching recognition off needs no confirmation and stores false at once.
                SpUtils.putBoolean("KEY_FOOD_COPYRIGHT_TIPS", false)
            }
        }
    }


    //绑定点击事件
    override fun onClick(v: View) {
        ClickUtils.handleClick(v.id)
    }


    /**
     * Passes the bean to SettingSyncManager.saveAndUpload. Success does nothing here. On error it
     * shows a retry toast and inverts the AI comment switch to undo the user's change.
     */
    @SuppressLint("CheckResult")
    private fun updateSettingBean(settingBean: SettingBean) {
        SettingSyncManager.getInstance().saveAndUpload(settingBean)
            .subscribe({
                           },
                       {
                           // The toast says the setting failed and asks the user to try again
                           // later.
                           showToast("设置失败，请稍后重试")
                           binding.appAiCommentSet.setToggle(
                               !binding.appAiCommentSet.isToggled()
                           )
                       })
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AICommentSetActivity::class.java)
            context.startActivity(intent)
        }
    }

}
