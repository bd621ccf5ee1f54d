/*
 * Shows AI chat messages of three view types: 1 plain text, 3 image, 2 markdown. Image rows load a
 * signed URL. When the item already has a display size, the image is drawn at that size; otherwise
 * loadImage fetches the bitmap, computes a size that fits, sizes the view and loads again with
 * rounded corners. The image view's tag holds the URL being shown, so late loads cannot land in a
 * recycled row. Markdown rows bind through AICenterChatItemView and support partial rebinds
 * through payloads.
 */
package com.calmedor.weightrecord.ui.ai.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AIChatDataItem
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.ai.component.AiCardHelper
import com.calmedor.weightrecord.ui.widget.ai.AICenterChatItemView
import com.calmedor.weightrecord.util.GlideUtils

class AIChatAdapter(): BaseMultiItemQuickAdapter<AIChatDataItem, BaseViewHolder>(mutableListOf()) {

    init {
        addItemType(1, R.layout.item_ai_center_chat_text)
        addItemType(3, R.layout.item_ai_center_chat_image)
        addItemType(2, R.layout.item_ai_center_chat_markdown)
    }

    /**
     * The bitmap is decoded within 45% × 40% of the screen width; on a 1080px screen that is 486 ×
     * 432. The decoded size goes to AiCardHelper.calculateShowSize, the view is resized to the
     * result, and a second Glide load draws the image with 16dp rounded corners at that size.
     */
    private fun loadImage(ctx: Context, imgUrl: String, view: ImageView){
        val screenWidth = ViewUtil.getScreenWidth()
        val maxWidth = (screenWidth * 0.45).toInt()
        val maxHeight = (screenWidth * 0.4).toInt()
        Glide.with(ctx)
            .asBitmap()
            .load(imgUrl)
            .apply(RequestOptions().override(maxWidth, maxHeight))
            .into(object : CustomTarget<Bitmap>(maxWidth, maxHeight) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                    //判断view是否已经销毁
                    if (!view.isAttachedToWindow) return
                    // A recycled view has been tagged with another URL by then, and this result is
                    // dropped.
                    if (view.getTag(R.id.iv_ai_msg) != imgUrl) return

                    val rw = resource.width
                    val rh = resource.height

                    val (showW, showH) = AiCardHelper.calculateShowSize(rw, rh, maxWidth, maxHeight)

                    // A view with no layout params yet gets WRAP_CONTENT params, which are then
                    // overwritten with the computed size.
                    val layoutParams = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.width = showW
                    layoutParams.height = showH
                    view.layoutParams = layoutParams

                    view.scaleType = ImageView.ScaleType.FIT_CENTER

                    Glide.with(ctx)
                        .load(imgUrl)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(ViewUtil.dpToPx(16f))))
                        .override(showW, showH)
                        .into(view)

                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    override fun convert(helper: BaseViewHolder, item: AIChatDataItem) {
        if (item.itemType == 1){
            helper.setText(R.id.tv_ai_msg_text, item.text)
        }else
            if (item.itemType == 3){
                val ivAiMsgImage = helper.getView<ImageView>(R.id.iv_ai_msg)

                // Empty text clears the recycled view and returns without loading.
                if(item.text.isNullOrEmpty()){
                    ivAiMsgImage.setTag(R.id.iv_ai_msg, null)
                    Glide.with(mContext).clear(ivAiMsgImage)
                    ivAiMsgImage.setImageDrawable(null)
                    ivAiMsgImage.setOnClickListener(null)
                    return
                }
                // The stored text is the image reference, which is turned into a signed URL before
                // loading.
                val uImg = OssManager.getInstance().getSignedUrl(item.text)

                // getSignedUrl may return a SignedImageUrl, whose url is used. Any other result is
                // converted with toString.
                val imgUrl: String = if (uImg is SignedImageUrl) uImg.url else uImg.toString()
                         StringBuilder().apply {
                    append("convert: ")
                    append(imgUrl)
                }

                // The tag must be set before loading so that loadImage's callback can check it
                // still matches.
                ivAiMsgImage.setTag(R.id.iv_ai_msg, imgUrl)

                // Tapping the image shows it large.
                ivAiMsgImage.setOnClickListener {
                    GlideUtils.downLoadImage(mContext, imgUrl)
                }

                // A missing size, or either side at 0, counts as unknown and takes the measuring
                // path in loadImage.
                val oldW = item.showImageSize?.first ?: 0
                val oldH = item.showImageSize?.second ?: 0

                // 既有尺寸则直接加载
                if (oldW > 0 && oldH > 0) {
                    val layoutParams = ivAiMsgImage.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.width = oldW
                    layoutParams.height = oldH
                    ivAiMsgImage.layoutParams = layoutParams

                    Glide.with(mContext)
                        .load(imgUrl)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(ViewUtil.dpToPx(16f))))
                        .override(oldW, oldH)
                        .into(ivAiMsgImage)
                }else{
                    loadImage(mContext, imgUrl, ivAiMsgImage)
                }

            }else if (item.itemType == 2){

                val markdownText = helper.getView<AICenterChatItemView>(R.id.chat_item_view)

                //需要动画的时候，显示loading
                if (item.animLoading) {
                    // The loading state is set before bindItem, so the bind sees it.
                    markdownText.setPicLoading(item.isPicReply)
                }

                markdownText.bindItem(item)
            }


    }

    override fun convertPayloads(
        helper: BaseViewHolder,
        item: AIChatDataItem,
        payloads: List<Any>
    ) {
         // Only markdown rows are rebound here, passing true to bindItem for a partial update.
         // Other types, or an empty payload list, bind nothing in this method.
         if (payloads.isNotEmpty() && item.itemType == 2){

                 "getAIChatData convertPayloads: ${item}"
                 val markdownText = helper.getView<AICenterChatItemView>(R.id.chat_item_view)
                 markdownText.bindItem(item, true)
         }
    }
}
