/*
 * Shows and edits four integer privacy flags that are stored as a JSON PostPreference string
 * inside the account's settings object. onInit parses that string into the four fields and paints
 * the switch icons and status labels. Each switch click flips its field between 1 and 2, then
 * calls savePrivacySettings, which repaints, writes the JSON back, saves it locally and uploads
 * it. Post visibility can also arrive through onActivityResult, which takes a value chosen on
 * another screen. The remaining rows open a block-list screen, a range screen, a cancel-privacy
 * dialog or a web page.
 */
package com.calmedor.weightrecord.ui.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.PostPreference
import com.calmedor.weightrecord.ui.dialog.CancelPrivacyDialog
import com.calmedor.weightrecord.ui.sign.activity.SignCardAccessActivity
import com.calmedor.weightrecord.ui.web.WebActivity
import com.calmedor.weightrecord.util.StatusBarUtils
import org.greenrobot.eventbus.EventBus

class PrivateSetActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(), View.OnClickListener {


    /**
     * 体重记录的访问权限 1可见 2不可见
     */
    private var diaryAccessType = 2

    /**
     * 帖子的访问权限
     */
    private var postAccessType = 1

    /**
     * 个性化推荐
     */
    private var individuation = 1

    /**
     * 相关内容
     */
    private var relevancePrivacy = 1

    /**
     * Makes sure CloseEvent is posted at most once per activity instance, on the first tap of the
     * recommendation switch.
     */
    private var eventPosted = false

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivateSetActivity::class.java))
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)

        val preferenceString = UserAccountManager.getInstance().settings.preference
        val preference = JSON.parseObject(preferenceString, PostPreference::class.java)
        // When parsing yields null, the four fields keep their defaults and updateStatusViews is
        // skipped, so the rows show whatever state the layout starts with.
        if (preference != null) {
            diaryAccessType = preference.diaryVisiblePrivacy
            postAccessType = preference.postVisiblePrivacy
            relevancePrivacy = preference.relevancePrivacy
            individuation = preference.individuation
            updateStatusViews(diaryAccessType, postAccessType, individuation, relevancePrivacy)
        }
        // Every clickable row and switch routes to onClick, which picks the action by view id.
        findViewById<LinearLayout>(R.id.ll_black_set).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bbs_range).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.id_left_layout).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_diary).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_post_status).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_relative).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_post).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_suggest).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_cancel_privacy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_other_operate).setOnClickListener(this)
    }

    /**
     * Maps each value to an icon and a label. savePrivacySettings repeats the same mapping, so a
     * label or icon change must be made in both places.
     */
    private fun updateStatusViews(diaryAccessType: Int, postAccessType: Int, individuation: Int, relevancePrivacy: Int) {

        if (diaryAccessType == 1) {
            findViewById<ImageView>(R.id.iv_diary).setImageResource(R.drawable.ic_switch_on)
            findViewById<TextView>(R.id.tv_diary_status).text = "公开"
        } else {
            findViewById<ImageView>(R.id.iv_diary).setImageResource(R.drawable.ic_switch_off)
            findViewById<TextView>(R.id.tv_diary_status).text = "私密"
        }

        // Example: 3 shows the fans-visible label, 2 shows private, and 0 or 4 fall through to the
        // friends-visible label.
        when (postAccessType) {
            1 -> {
                findViewById<TextView>(R.id.tv_post_status).text = "公开"

            }
            3 -> {
                findViewById<TextView>(R.id.tv_post_status).text = "粉丝可见"
            }
            2 -> {
                findViewById<TextView>(R.id.tv_post_status).text = "私密"
            }
            else -> {
                findViewById<TextView>(R.id.tv_post_status).text = "好友可见"
            }
        }



        when (relevancePrivacy) {
            1 -> {
                findViewById<ImageView>(R.id.iv_relative).setImageResource(R.drawable.ic_switch_on)
                findViewById<TextView>(R.id.tv_relative_status).text = "全选"
            }
            else -> {
                findViewById<ImageView>(R.id.iv_relative).setImageResource(R.drawable.ic_switch_off)
                findViewById<TextView>(R.id.tv_relative_status).text = "不选"

            }
        }
        when (individuation) {
            1 -> {
                findViewById<ImageView>(R.id.iv_suggest).setImageResource(R.drawable.ic_switch_on)
                findViewById<TextView>(R.id.tv_suggest_status).text = "打开"
            }
            else -> {
                findViewById<ImageView>(R.id.iv_suggest).setImageResource(R.drawable.ic_switch_off)
                findViewById<TextView>(R.id.tv_suggest_status).text = "关闭"

            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_private_set
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, true, R.color.white)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only request code 3001 is handled, and only with RESULT_OK. It requires a
                // non-null data intent, and the extra falls back to 1 if it is missing. The new
                // value is saved together with the other three current fields.
                3001 -> {
                    postAccessType = data!!.getIntExtra("accessType", 1)
                    savePrivacySettings(diaryAccessType, postAccessType, individuation, relevancePrivacy)
                }
                else -> {
                }
            }
        }
    }

    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        when (v!!.id) {
            R.id.id_left_layout -> finish()
            R.id.iv_diary -> {
                // Any value other than 1 becomes 1, and 1 becomes 2. For example, a post value of
                // 3 tapped on iv_post becomes 1.
                diaryAccessType = if (diaryAccessType != 1) 1 else 2
                savePrivacySettings(diaryAccessType, postAccessType, individuation, relevancePrivacy)
            }
            R.id.iv_post -> {
                postAccessType = if (postAccessType != 1) 1 else 2
                savePrivacySettings(diaryAccessType, postAccessType, individuation, relevancePrivacy)
            }
            R.id.tv_post_status -> {
                // Passes the current post value to the selector screen. This screen only picks up
                // a chosen value through onActivityResult.
                SignCardAccessActivity.toActivity(this, postAccessType, 1)
            }
            R.id.iv_relative -> {
                relevancePrivacy = if (relevancePrivacy != 1) 1 else 2
                savePrivacySettings(diaryAccessType, postAccessType, individuation, relevancePrivacy)
            }
            R.id.iv_suggest -> {
                individuation = if (individuation != 1) 1 else 2
                // The event is posted before the new value is saved, and only on the first toggle,
                // whichever direction it goes.
                if (!eventPosted) {
                    eventPosted = true
                    EventBus.getDefault().post(EventModels.CloseEvent())
                }

                savePrivacySettings(diaryAccessType, postAccessType, individuation, relevancePrivacy)

            }
            R.id.ll_black_set -> {
                BlackManagerActivity.start(this)
            }
            R.id.ll_bbs_range -> {
                BBsRangeSetActivity.start(this, 1)
            }
            R.id.ll_cancel_privacy -> {
                showCancelPrivacyDialog()
            }
            R.id.ll_other_operate -> {
                WebActivity.toWithTitle(this, "https://app.example/private/use_sdk.html", "第三方数据合作")
            }
        }
    }

    /**
     * Redraws all four rows, then writes the four values into the stored PostPreference. The local
     * save happens before the upload, and a failed upload only shows a notice, so the local copy
     * stays changed whatever the upload result.
     */
    private fun savePrivacySettings(diaryAccessType: Int, postAccessType: Int, individuation: Int, relevancePrivacy: Int) {
        val bean = UserAccountManager.getInstance().settings
        val preferenceString = bean.preference
        // The stored object is parsed again here, not reused, so any PostPreference properties
        // this screen does not edit keep their stored values when it is rewritten.
        var preference: PostPreference? = JSON.parseObject(preferenceString, PostPreference::class.java)
        if (diaryAccessType == 1) {
            findViewById<ImageView>(R.id.iv_diary).setImageResource(R.drawable.ic_switch_on)
            findViewById<TextView>(R.id.tv_diary_status).text = "公开"
        } else {
            findViewById<ImageView>(R.id.iv_diary).setImageResource(R.drawable.ic_switch_off)
            findViewById<TextView>(R.id.tv_diary_status).text = "私密"
        }

        when (postAccessType) {
            1 -> {
                findViewById<TextView>(R.id.tv_post_status).text = "公开"

            }
            3 -> {
                findViewById<TextView>(R.id.tv_post_status).text = "粉丝可见"
            }
            2 -> {
                findViewById<TextView>(R.id.tv_post_status).text = "私密"
            }
            else -> {
                findViewById<TextView>(R.id.tv_post_status).text = "好友可见"
            }
        }

        when (relevancePrivacy) {
            1 -> {
                findViewById<ImageView>(R.id.iv_relative).setImageResource(R.drawable.ic_switch_on)
                findViewById<TextView>(R.id.tv_relative_status).text = "全选"
            }
            else -> {
                findViewById<ImageView>(R.id.iv_relative).setImageResource(R.drawable.ic_switch_off)
                findViewById<TextView>(R.id.tv_relative_status).text = "不选"

            }
        }
        when (individuation) {
            1 -> {
                findViewById<ImageView>(R.id.iv_suggest).setImageResource(R.drawable.ic_switch_on)
                findViewById<TextView>(R.id.tv_suggest_status).text = "打开"
            }
            else -> {
                findViewById<ImageView>(R.id.iv_suggest).setImageResource(R.drawable.ic_switch_off)
                findViewById<TextView>(R.id.tv_suggest_status).text = "关闭"

            }
        }
        // If nothing parses, a fresh PostPreference is used, so every field other than these four
        // takes the class's defaults.
        if (preference == null) {
            preference = PostPreference()
        }
        preference.diaryVisiblePrivacy = diaryAccessType
        preference.postVisiblePrivacy = postAccessType
        preference.relevancePrivacy = relevancePrivacy
        preference.individuation = individuation
        val preferenceStr = JSON.toJSONString(preference)
        bean.preference = preferenceStr
        // The settings are saved under the current user id before the upload starts.
        AppPreferences.saveUserSetting(bean, UserAccountManager.getInstance().userId)
        val uploadSetting = SettingManager.getInstance().uploadSettings(bean)
        // Success needs no action because the local copy is already written. runOnUiThread lets
        // the error toast work whichever thread the failure arrives on.
        uploadSetting.subscribe({

        }, {
            runOnUiThread {
                Toast.makeText(applicationContext, "隐私设置同步失败，请检查网络后重试", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Opens the cancel-privacy dialog. If the callback reports false, the account-removal flow
     * starts with isCancelPrivacy set to true.
     */
    private fun showCancelPrivacyDialog() {
        val dialog = CancelPrivacyDialog(this)
        dialog.setCallback { isCancel ->
            if (!isCancel) {
                UnRegisterFirstTipActivity.start(this, true)
            }

        }
        dialog.show()
        // Installed after show(). Consuming KEYCODE_BACK means the back key cannot close the
        // dialog, so the user must choose one of its options.
        dialog.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
    }
}
