/*
 * Binds each EmojiSettingBean row to a name label and four image slots, choosing where the images
 * come from by the bean's kind. Default beans show fixed bubble resources. Custom beans may have
 * their emoji replaced by the weight emoji stored in SpUtils. All other beans load their own emoji
 * fields. Subclasses call super.convert first and then add their selection styling on top of this
 * binding.
 */
package com.calmedor.weightrecord.ui.emoji.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.BubbleResources
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.util.SpUtils

open class EmojiContentAdapter(layoutId: Int, data: ArrayList<EmojiSettingBean>) :
    BaseQuickAdapter<EmojiSettingBean, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: EmojiSettingBean?) {
        helper.addOnClickListener(2131363629)
        val ivSmile = helper.getView<ImageView>(R.id.iv_emoji_smile)
        val ivSad = helper.getView<ImageView>(R.id.iv_emoji_sad)
        val ivNowFixed = helper.getView<ImageView>(R.id.iv_emoji_now_fixed)
        val ivNow = helper.getView<ImageView>(R.id.iv_emoji_now)
        item?.run {
            helper.setText(R.id.tv_emoji_name, name.toString())
            // Default beans map bubble indexes 2, 1, 0 and 3 to the smile, sad, fixed and now
            // slots, and they ignore the bean's own emoji.
            if (isDefEmoji()) {
                EmojiTools.loadEmojiImage(ivSmile, BubbleResources.getBubbleRes(2))
                EmojiTools.loadEmojiImage(ivSad, BubbleResources.getBubbleRes(1))
                EmojiTools.loadEmojiImage(ivNowFixed, BubbleResources.getBubbleRes(0))
                EmojiTools.loadEmojiImage(ivNow, BubbleResources.getBubbleRes(3))
            } else if (isCustomEmoji()) {
                // 自定义图标，优化逻辑
                if (emoji != null) { // 使用的个性体重Emoji
                    // A custom emoji whose id is null or 0 counts as never saved, so it is
                    // overwritten with the stored weight emoji. The assignment writes into the
                    // list item itself, so the replacement persists after this bind.
                    if ((id ?: 0) == 0) { // 没有保存过的Emoji数据，强行重置成体重Emoji
                        emoji = SpUtils.getWeightEmoji()
                    }
                } else { // 使用的是跟随主题 开启个性体重Emoji
                    emoji = SpUtils.getWeightEmoji()
                }
                // The add-style drawable is handed to each load as the fallback. Only the now slot
                // also receives the weightNowAlpha value.
                val defRes = R.drawable.ic_weight_emoji_add
                EmojiTools.loadEmojiImage(ivSmile, defRes, emoji?.weightSmile)
                EmojiTools.loadEmojiImage(ivSad, defRes, emoji?.weightSad)
                EmojiTools.loadEmojiImage(ivNowFixed, defRes, emoji?.weightFixed)
                EmojiTools.loadEmojiImage(ivNow, defRes, emoji?.weightNow, emoji?.weightNowAlpha)
            } else {
                // Non-default, non-custom beans read the same fields but use the generic default
                // image as the fallback, and their emoji is never replaced.
                val defRes = R.drawable.ic_default_image
                EmojiTools.loadEmojiImage(ivSmile, defRes, emoji?.weightSmile)
                EmojiTools.loadEmojiImage(ivSad, defRes, emoji?.weightSad)
                EmojiTools.loadEmojiImage(ivNowFixed, defRes, emoji?.weightFixed)
                EmojiTools.loadEmojiImage(ivNow, defRes, emoji?.weightNow, emoji?.weightNowAlpha)
            }
        }
    }
}
