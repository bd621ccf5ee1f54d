/*
 * Shows and fetches images through a big-image popup, ImagePreview and Glide. Each downLoadImage
 * overload and downLoadImageWithDes builds a new ShowBigImagePop from a fragment or context, sets
 * any placeholder or description before the URL, and shows it at once. getCache reads a file only
 * from Glide's cache, and bitmap2InputStream turns a bitmap into an in-memory JPEG stream.
 */
package com.calmedor.weightrecord.util

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.danmu.ShowBigImagePop
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import library.ImagePreview

/**
 * Glide工具类
 */
object GlideUtils {

    private fun loadImage(context:Context,url:String){
        ImagePreview.getInstance()
                .setContext(context)
                .setImage(url)
                .setErrorPlaceHolder(R.drawable.ic_user_def_avatar)
                .setShowErrorToast(false)
                .start(null)
    }

    fun bitmap2InputStream(bm:Bitmap):InputStream {
        val baos = ByteArrayOutputStream()
        // Quality 100 keeps the most detail; the whole encoded image is held in memory before the
        // stream is returned.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return ByteArrayInputStream(baos.toByteArray())
    }

    fun downLoadImage(fragment:Fragment,url:String?){
        ShowBigImagePop(fragment).setImageUrl(url).showPopupWindow()
    }

    /** The big-image pop with this placeholder while the picture loads. */
    fun downLoadImage(fragment:Fragment,url:String?,@androidx.annotation.DrawableRes placeholder:Int){
        ShowBigImagePop(fragment).setPlaceholder(placeholder).setImageUrl(url).showPopupWindow()
    }

    /** The big-image pop with a description text under the picture. */
    fun downLoadImageWithDes(fragment:Fragment,url:String?,des:CharSequence?){
        ShowBigImagePop(fragment).setDescription(des).setImageUrl(url).showPopupWindow()
    }

    fun getCache(context:Context,url:String?):File?{
        var bitmap: File?=null
        try {
            // onlyRetrieveFromCache stops any network load, and get() blocks until Glide answers,
            // so call this off the main thread; a cache miss or any exception returns null.
            val bitmapDrawable = Glide.with(context).asFile().load(url).apply(RequestOptions().onlyRetrieveFromCache(true)).submit()
            bitmap = bitmapDrawable.get()
        }catch (e:Exception){}
        return bitmap
    }

    /**
     * 显示大图弹窗
     */
    fun downLoadImage(context:Context,url:String?){
        ShowBigImagePop(context).setImageUrl(url).showPopupWindow()
    }
}
