/*
 * Supplies a nine-grid image view with rounded thumbnails. On a tap, it turns the grid's images
 * into preview entries and opens the multi-post data screen, passing it the post string given at
 * construction. The grid list is expected to hold PostImageInfo items, because the click handler
 * casts each one.
 */
package com.calmedor.weightrecord.ui.adapter

import android.content.Context
import android.widget.ImageView
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.NineGridViewAdapter
import com.calmedor.weightrecord.common.bean.PostImageInfo
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.view.RoundImageView
import com.calmedor.weightrecord.util.ViewUtils
import library.ImagePreview

/**
 * dataString is kept unchanged and passed both to the preview settings and to the launched screen.
 */
class PostPhotoAdapter(context: Context, imageInfo: List<ImageInfo>?, dataString: String) : NineGridViewAdapter(context, imageInfo) {
    private var bbsString = dataString

    override fun onImageItemClick(context: Context, nineGridView: NineGridView?, index: Int, imageInfo: MutableList<ImageInfo>) {
        super.onImageItemClick(context, nineGridView, index, imageInfo)
        val images = mutableListOf<library.bean.ImageInfo>()
        imageInfo.forEach {
            // A ClassCastException is thrown here if any grid item is not a PostImageInfo.
            val postImageInfo = it as PostImageInfo
            images.add(library.bean.ImageInfo().apply {
                thumbnailUrl = postImageInfo.thumbnailUrl
                // The grid's big image URL becomes the preview's original, matching the
                // always-load-original strategy set below.
                originUrl = postImageInfo.bigImageUrl
            })
        }
        // 图片预览
        ImagePreview.getInstance().setContext(context)
                .setImageInfoList(images)
                .setData(bbsString)
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                .setShowDownButton(true)
                .setEnableDragClose(true)
                .setEnableClickClose(false)
                .setShowErrorToast(false)
                .setShowCloseButton(false)
                .setShowIndicator(true)
                .setIndex(index)
        MultiPostDataActivity.Companion.launchWithJson(context, bbsString)
    }

    override fun setImageInfoList(imageInfo: MutableList<ImageInfo>?) {
        super.setImageInfoList(imageInfo)
    }

    override fun getImageInfo(): List<ImageInfo> {
        return super.getImageInfo()

    }

    override fun generateImageView(context: Context): ImageView {
        val roundImageView = RoundImageView(context)
        roundImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Corners are rounded by 5 dp, converted to pixels for the current screen density.
        roundImageView.setRadius(ViewUtils.dpToPx(5f).toFloat())
        return roundImageView
    }
}
