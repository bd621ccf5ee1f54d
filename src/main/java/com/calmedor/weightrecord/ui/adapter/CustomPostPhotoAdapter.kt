/*
 * Supplies the image views and click behaviour for a post's nine-image grid. On a tap it copies
 * the grid's image list into the preview library's own ImageInfo type and configures the
 * ImagePreview singleton with that list, the post string and the tapped index. It then records the
 * index and the grid for the shared-element exit animation and opens MultiPostDataActivity.
 */
package com.calmedor.weightrecord.ui.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import com.lzy.ninegrid.ImageInfo
import com.calmedor.weightrecord.common.bean.PostImageInfo
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.sign.AnimPositionManager
import com.calmedor.weightrecord.ui.view.RoundImageView
import com.calmedor.weightrecord.ui.view.nine.CustomNineGridView
import com.calmedor.weightrecord.ui.view.nine.CustomNineGridViewAdapter
import com.calmedor.weightrecord.ui.view.photoview.BigImageSharedElementCallback
import com.calmedor.weightrecord.util.ViewUtils
import library.ImagePreview

class CustomPostPhotoAdapter(context: Context, imageInfo: List<ImageInfo>?, dataString:String?) : CustomNineGridViewAdapter(context, imageInfo) {
    /**
     * The post's raw string is passed both to ImagePreview and to the launched activity, and a tap
     * needs it to be non-null.
     */
    private var bbsString: String? = dataString

    override fun generateImageView(context: Context): ImageView {
        val roundImageView = RoundImageView(context)
        roundImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The 5 dp corner radius is converted to pixels for the current screen density.
        roundImageView.setRadius(ViewUtils.dpToPx(5F).toFloat())
        return roundImageView
    }

    override fun getImageInfo(): List<ImageInfo> {
        return super.getImageInfo()
    }

    override fun onImageItemClick(view:View,nineGridView:CustomNineGridView?,index: Int, imageInfo: List<ImageInfo>) {
        super.onImageItemClick(view,nineGridView,index, imageInfo)
        // Every element must be a PostImageInfo, since the cast fails on any other ImageInfo.
        // bigImageUrl becomes the preview's origin URL.
        val imageListInfo = imageInfo.map {
            it as PostImageInfo
            val info = library.bean.ImageInfo()
            info.thumbnailUrl = it.thumbnailUrl
            info.originUrl = it.bigImageUrl
            info.data = it.getData()
            info
        }.toMutableList()
        ImagePreview
            .getInstance()
            .setContext(context)
            .setImageInfoList(imageListInfo).setData(bbsString)
            .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysThumb)
            .setShowDownButton(true)
            .setEnableDragClose(true)
            .setEnableClickClose(false)
            .setShowErrorToast(false)
            .setShowCloseButton(false)
            .setShowIndicator(true)
            .setIndex(index)
        // The preview setup, the position and the exit callback are all set before the launch at
        // the end, so they are in place when the activity transition starts.
        AnimPositionManager.getInstance().setPosition(index)
        val bigImageSharedElementCallback = BigImageSharedElementCallback()
        bigImageSharedElementCallback.setGridView(nineGridView)
        // context must be an Activity here, or the cast throws.
        ActivityCompat.setExitSharedElementCallback(context as Activity,bigImageSharedElementCallback)
        MultiPostDataActivity.launchWithJson(context,bbsString!!,view)
    }

    override fun setImageInfoList(imageInfo: List<ImageInfo>?) {
        super.setImageInfoList(imageInfo)
    }
}
