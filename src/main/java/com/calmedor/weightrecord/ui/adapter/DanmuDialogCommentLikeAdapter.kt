/*
 * Binds one row per like in a danmu comment dialog, showing an emoji for the like type, the
 * liker's avatar cropped to a circle by Glide, and the user name. Tapping either the avatar or the
 * name passes the owning fragment and the avatar URL to GlideUtils.downLoadImage.
 */
package com.calmedor.weightrecord.ui.adapter

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DanmuLikeResponse
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.util.EmojiDrawableProvider
import com.calmedor.weightrecord.util.GlideUtils
import com.calmedor.weightrecord.common.SignedImageUrl as UrlGlideModel

class DanmuDialogCommentLikeAdapter(val fragment: Fragment) : BaseQuickAdapter<DanmuLikeResponse, BaseViewHolder>(R.layout.item_danmu_dialog_comment_like) {
    val skinColor = SkinManager.getInstance(mContext).currentSkin.skinColor

    override fun convert(helper: BaseViewHolder, item: DanmuLikeResponse?) {
        helper.run {
            // The emoji is picked by likeType and built with the application context, not the
            // adapter's context.
            setImageDrawable(R.id.iv_like, EmojiDrawableProvider.getEmojiDrawable(MainApplication.mContext, item?.likeType))
            // item!! throws on a null row, and the rest of the bind treats item as non-null. The
            // URL is wrapped in SignedImageUrl before Glide loads it.
            Glide.with(mContext).load(UrlGlideModel(item!!.avatar))
                    .apply(RequestOptions.bitmapTransform(CircleCrop())).into(getView<ImageView>(R.id.iv_avatar))
            setText(R.id.tv_user_name, item.userName)

            setOnClickListener(R.id.iv_avatar) {
                GlideUtils.downLoadImage(fragment, item?.avatar)
            }

            setOnClickListener(R.id.tv_user_name) {
                GlideUtils.downLoadImage(fragment, item?.avatar)
            }
        }
    }
}
