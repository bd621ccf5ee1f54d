/*
 * Shows a list of photo paths as thumbnails with 5dp rounded corners. Paths starting with http are
 * first signed asynchronously through OssManager and then loaded; other paths are loaded as local
 * files. Tapping a thumbnail opens PhotoViewPagerActivity with the whole list and the tapped
 * position.
 */
package com.calmedor.weightrecord.ui.adapter

import android.content.Intent
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.alibaba.sdk.android.oss.ClientException
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.drawable.loadTransformedObject
import com.calmedor.weightrecord.ui.sign.PhotoViewPagerActivity
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 打卡页 图片集合适配 单张
 */
class SignPhotoAdapter(imageInfo: MutableList<String>?)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_single_pic,imageInfo) {

    override fun convert (holder: BaseViewHolder, item: String?){

        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        try {
            // A null item throws here. Only the ClientException from signing is caught.
            val path = item!!
            val transform = RoundedCornersTransformation(ViewUtil.dpToPx(5f),0,
                RoundedCornersTransformation.CornerType.ALL)
            // The tag records which path this view is showing now. When the signed URL arrives for
            // a view that has since been rebound to another path, the image is not loaded.
            ivPic.setTag(R.id.iv_pic, path)
            if (path.startsWith("http")){
                OssManager.getInstance().signAsyncWithDefaultFolder(path) { url ->
                    if (ivPic.getTag(R.id.iv_pic) == path) {
                        loadPhoto(ivPic, transform, url)
                    }
                }
            }else{
                loadPhoto(ivPic,transform,"file:///$path")
            }

        } catch (e: ClientException) {
            e.printStackTrace()
        }
        ivPic.setOnClickListener { view ->
            Tracker.onClick(view)
            val intent =  Intent(mContext, PhotoViewPagerActivity::class.java)
            intent.putExtra("position",holder.bindingAdapterPosition)
            // The adapter's own data list is passed as the full gallery, so position indexes into
            // the same list.
            intent.putStringArrayListExtra("urlList",data as ArrayList<String>?)
            ContextCompat.startActivity(mContext, intent, null)
        }
    }

    private fun loadPhoto(ivPic: ImageView, transform: RoundedCornersTransformation, url: Any?) {
        ivPic.loadTransformedObject(url, transform)
    }
}
