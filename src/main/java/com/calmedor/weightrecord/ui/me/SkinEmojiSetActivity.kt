/*
 * Shows the skin and emoji settings screen: one row opens the theme picker and the other opens the
 * emoji manager. Values are read again in onResume rather than once at creation, so changes made
 * on either of those screens appear when the user comes back. refreshData loads the current user's
 * setting row, then shows either the weight emoji image or a text saying emoji is off. The theme
 * label is the skin name plus a suffix chosen from the current user's themeId.
 */
package com.calmedor.weightrecord.ui.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.BubbleResources
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.emoji.EmojiManagerActivity
import com.calmedor.weightrecord.ui.emoji.EmojiViewModel
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.ui.skin.SkinThemeActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeBean
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.StringUtils
import kotlinx.android.synthetic.main.activity_skin_emoji_set.*
import kotlin.jvm.JvmStatic

class SkinEmojiSetActivity : KBaseActivity<EmojiViewModel,ViewDataBinding>(), View.OnClickListener {

    /**
     * Setting row for the current user id. It is null until the first onResume and is reloaded on
     * every resume.
     */
    private var settingBean: SettingBean? = null
    /**
     * Derived from settingBean on each refresh.
     */
    private var emojiSetting: EmojiSettingBean? = null

    override fun layoutId(): Int {
        return R.layout.activity_skin_emoji_set
    }


    /**
     * Gives a white status bar with dark icons, and makes this activity the click listener for
     * both rows so that onClick can dispatch by view id.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true).init()
        ll_skin_theme.setOnClickListener(this)
        ll_show_histogram_emoji.setOnClickListener(this)
    }


    override fun isLightStatusBar() = Triple(false, false, R.color.white)

    companion object  SkinEmojiSetLauncher {
        // @JvmStatic lets Java callers write SkinEmojiSetActivity.into(context) directly on the
        // class.
        @JvmStatic
        fun into(context: Context) {
            context.startActivity(Intent(context, SkinEmojiSetActivity::class.java))
        }
    }


    /**
     * A null view or any other id falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_show_histogram_emoji -> {
                EmojiManagerActivity.into(this@SkinEmojiSetActivity)
            }

            R.id.ll_skin_theme -> {
                SkinThemeActivity.toActivity(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here instead of in onInit is what brings in changes made on the theme and
        // emoji screens.
        refreshData()
    }

    private fun refreshData() {
        settingBean = SettingDao.getSetting(UserAccountManager.getInstance().getUserId())
        emojiSetting = SettingDao.getEmojiSetting(settingBean)
        showSkinThemeName()
        // Only the value 1 shows the emoji; any other value, or a null setting row, takes the off
        // branch.
        if (settingBean?.showHistogramEmoji == 1){
            EmojiTools.loadWeightEmoji(iv_emoji_set, BubbleResources.getWeightSmileEmojiBean())
            iv_emoji_set.show()
            // The text is cleared so that only the image shows while emoji is on.
            tv_emoji_set.text = ""
        } else{
            iv_emoji_set.hide()
            tv_emoji_set.text = "表情已关闭"
        }
    }

    private fun showSkinThemeName() {
        val user = UserAccountManager.getInstance().getCurrentUser()
        // Starts from the skin name; each branch below adds a suffix, usually after a comma.
        val skinThemeBuilder = StringBuilder(SkinThemeManager.getInstance().getSkinName())
        if (user != null) {
            // Theme ids 0 and 99999999 both take this branch; the custom suffix is added when a
            // background is set, plain or under review (userBackgroundVerify).
            if ((user.themeId == 0 || user.themeId == 99999999)) {
                if (StringUtils.isNotNullOrEmpty(user.userBackground) || StringUtils.isNotNullOrEmpty(user.userBackgroundVerify)) {
                    skinThemeBuilder.append(",自定义")
                }
            } else {
                // Example: themeId 1 gives "name,默认". For themeId 4, the suffix is "," plus
                // getBgNames()[2], because ids from 2 upward map to index themeId - 2.
                if (user.themeId == 1) {
                    skinThemeBuilder.append(",默认")
                } else {
                    skinThemeBuilder.append(",")
                    skinThemeBuilder.append(SkinThemeBean.getBgNames()[user.themeId -2])
                }
            }

        }else{
            // With no current user, "默认" is appended straight after the skin name.
            skinThemeBuilder.append("默认")
        }
        tv_skin_theme_name.text = skinThemeBuilder.toString()
    }
}
