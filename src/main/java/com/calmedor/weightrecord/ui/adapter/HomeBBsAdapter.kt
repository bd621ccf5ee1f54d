/*
 * Binds community post cards on the home screen: the first image with rounded top corners, the
 * text, the author's avatar and name, the like state and count, and optionally the poster's weight
 * change. A full bind goes through convert. A refresh with payloads goes through convertPayloads,
 * which redraws only the like icon, colour and count, so toggling a like does not reload images.
 * The weight row follows showWeightChange, which is read on every bind.
 */
package com.calmedor.weightrecord.ui.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.drawable.loadAvatar
import com.calmedor.weightrecord.drawable.loadTransformedObject
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.abs

class HomeBBsAdapter : BaseQuickAdapter<BBsHomeBean, BaseViewHolder>(R.layout.item_home_bbs_layout) {

    /** Whether the cards show the poster's weight change (SuggestBBsHolder sets it). */
    private var showWeightChange = false

    /**
     * Only rows bound after this call are affected, so the caller must refresh the list for
     * visible cards to change.
     */
    fun setShowWeightChange(show: Boolean) {
        showWeightChange = show
    }

    override fun convert(helper: BaseViewHolder, item: BBsHomeBean?) {
        // Taps anywhere on the card go to the adapter's child click listener.
        helper.addOnClickListener(R.id.cl_bbs_item)
        item?.let {
            // A card without images drops the picture a recycled card may still show or load.
            if (it.images.isNullOrEmpty()) Glide.with(mContext).clear(helper.getView<ImageView>(R.id.iv_pic))
            it.images?.let { images ->
                if (images.isNotEmpty()) {
                    // Only the first image is shown, and it loads once OssManager passes back the
                    // resized address.
                    OssManager.getInstance().resolveResizedUrl(images[0]) {
                        loadTopRoundedImage(helper, it)
                    }
                }
            }

            helper.setText(R.id.tv_bbs_content, it.text ?: "")
            helper.setText(R.id.tv_user_name, it.nickName)
            helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(it.avatar, R.drawable.ic_user_def_avatar, R.drawable.ic_user_def_avatar)
            // A likeStatus of 1 means liked and uses the skin's theme colour and liked icon. Any
            // other value, null included, gets the grey default.
            if (it.likeStatus == 1) {
                helper.setTextColor(R.id.tv_like_num, SkinThemeManager.lazyInstance.getColor("BASIC_THEME_COLOR"))
                helper.setImageResource(R.id.iv_like, SkinThemeManager.lazyInstance.getDrawableResId("HomeFragment_likedPic"))
            } else {
                helper.setTextColor(R.id.tv_like_num, ContextCompat.getColor(mContext, R.color.color_54000000))
                helper.setImageResource(R.id.iv_like, R.drawable.ic_home_bbs_like)
            }
            helper.setText(R.id.tv_like_num, (it.likeCount ?: 0).toString())
            val change = it.weightChange
            // The row is shown only when the flag is on and the change is non-null and non-zero.
            helper.setGone(R.id.rl_weight_change, showWeightChange && change != null && change != 0f)
            if (change != null) {
                // The sign picks the label and the absolute value is printed, so -1.5 gives "已减重"
                // followed by the formatted 1.5 and the unit name. The text is set even when the
                // row is hidden.
                helper.setText(R.id.tv_weight_change, (if (change > 0) "已增重" else "已减重") +
                        ViewUtil.formatWeightForDisplay(abs(change)) + ViewUtil.getWeightUnitName(mContext))
            }
        }
    }

    /**
     * This must match the like branch of convert so that a partial refresh draws the same state as
     * a full bind.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: BBsHomeBean?, payloads: MutableList<Any>) {
        item?.run {
            if (likeStatus == 1) {
                helper.setTextColor(R.id.tv_like_num, SkinThemeManager.lazyInstance.getColor("BASIC_THEME_COLOR"))
                helper.setImageResource(R.id.iv_like, SkinThemeManager.lazyInstance.getDrawableResId("HomeFragment_likedPic"))
            } else {
                helper.setTextColor(R.id.tv_like_num, ContextCompat.getColor(mContext, R.color.color_54000000))
                helper.setImageResource(R.id.iv_like, R.drawable.ic_home_bbs_like)
            }
            helper.setText(R.id.tv_like_num, (likeCount ?: 0).toString())
        }
    }

    private fun loadTopRoundedImage(helper: BaseViewHolder, url: Any?) {
        // Rounds only the top corners by 10dp with no margin.
        val transformation = RoundedCornersTransformation(ViewUtil.dpToPx(10f), 0, RoundedCornersTransformation.CornerType.TOP)
        helper.getView<ImageView>(R.id.iv_pic).loadTransformedObject(url, transformation)
    }
}
