/*
 * Self-inflating layout that decides once, at construction, whether to reveal an expiry notice for
 * the user's saved emoji setting. checkExpireTips returns early for VIP users or after the notice
 * was dismissed. It records any limit-free setting in SpUtils, then inflates the notice only for a
 * VIP emoji whose free period is no longer valid. Clicks either open the VIP page or close the
 * view and store the dismissal flag, so later checks stop early. All child lookups go through a
 * per-id view cache.
 */
package com.calmedor.weightrecord.ui.emoji.adapter.holder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.BubbleResources
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.VipUtils

/**
 * desc   : Emoji过期提示
 */
class EmojiWeightExpireView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Cache from view id to found view. Ids that are not found are not stored, so each miss is
     * looked up again.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    init {
        // Inflation must come before checkExpireTips, because the check looks up the ViewStub
        // among these children.
        LayoutInflater.from(context).inflate(R.layout.layout_emoji_weight_expire, this, true)
        checkExpireTips()
    }

    /**
     * Casts the found views without null checks, so it only works once the stub's content is
     * inflated.
     */
    private fun bindClickListeners() {
        (findCachedView(R.id.tv_emoji_close) as TextView).setOnClickListener(this)
        (findCachedView(R.id.cv_open_vip) as CardView).setOnClickListener(this)
    }

    private fun bindExpireContent() {
        bindClickListeners()
        // The tips text is set only when a saved setting exists. It is formatted with the bean's
        // name and getUseDay as text.
        val bean = SettingDao.getEmojiSetting(UserAccountManager.getInstance().userId)
        if (bean != null) {
            (findCachedView(R.id.tv_emoji_tips) as TextView).text =
                context.getString(R.string.emoji_home_guide_03, bean.name, bean.getUseDay().toString())
        }

        val ivEmoji = findCachedView(R.id.iv_emoji) as ImageView
        val weightBean = BubbleResources.getWeightSadEmojiBean(true)
        EmojiTools.loadWeightEmoji(ivEmoji, weightBean)

        (findCachedView(R.id.tv_open_vip) as TextView).text =
            if (VipUtils.isVip()) context.getString(R.string.recipe_plan_vip_05) else context.getString(R.string.recipe_plan_vip_11)
    }

    private fun checkExpireTips() {
        // Once the close button stores this flag as true, the notice never appears again for
        // non-VIP users.
        if (VipUtils.isVip() || SpUtils.getBoolean("KEY_HOME_EMOJI_EXPIRE_TIPS")) return
        val weightEmojiBean = SettingDao.getEmojiSetting(UserAccountManager.getInstance().userId)
        if (weightEmojiBean != null && weightEmojiBean.isLimitFree()) {
            // A limit-free setting is recorded even when the notice itself stays hidden.
            SpUtils.saveLimitFreeEmoji(weightEmojiBean)
        }
        // Making the ViewStub visible inflates its layout, which must exist before
        // bindExpireContent looks up its children.
        if (weightEmojiBean != null && weightEmojiBean.isVipEmoji() && !EmojiTools.isFreeValid(weightEmojiBean)) {
            (findCachedView(R.id.vs_emoji) as ViewStub).visibility = View.VISIBLE
            bindExpireContent()
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.cv_open_vip -> VipAdvertActivity.intoForce(context, 36, 13)
            R.id.tv_emoji_close -> {
                // 关闭并记录
                SpUtils.putBoolean("KEY_HOME_EMOJI_EXPIRE_TIPS", true)
                // Closing hides this whole view, not just the inflated notice.
                visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Drops all cached views, so the next findCachedView calls go back to findViewById.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns null when the id is missing from this view's hierarchy. The first successful lookup
     * is reused afterwards.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
