/*
 * A popup that shows one picture in a zoomable PhotoView, with an optional caption below it, and
 * closes when the picture is tapped. The views come from onCreateContentView, so they exist only
 * after the popup has built its content; the setters return the popup so calls can be chained.
 * setImageUrl picks the URL that loadImage hands to Glide. For avatars on one host, it first tries
 * a full-size form of the URL: it checks Glide's disk cache on the IO dispatcher, then asks
 * Repository, and falls back to the given URL. That lookup runs in a main-thread coroutine scope,
 * which onDismiss cancels.
 */
package com.calmedor.weightrecord.ui.danmu

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import android.view.animation.Animation

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import com.calmedor.weightrecord.util.StringUtils

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import library.view.photoview.PhotoView

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class ShowBigImagePop : BasePopupWindow {
    /**
     * Runs the avatar lookup so that loadImage is called back on the main thread; onDismiss
     * cancels it, so a lookup that ends after the popup closes loads nothing.
     */
    private val scope = MainScope()

    constructor(context: Context) : super(context) {
        setBackground(0x00000000)
        setBlurBackgroundEnable(false)
    }

    constructor(dialog: Dialog) : super(dialog) {
        setBackground(0x00000000)
        setBlurBackgroundEnable(false)
    }

    constructor(fragment: Fragment) : super(fragment) {
        setBackground(0x00000000)
        setBlurBackgroundEnable(false)
    }

    private lateinit var bigImage: PhotoView
    private lateinit var desView: TextView

    /**
     * The picture shown while the image loads (the default avatar unless set).
     */
    @DrawableRes
    private var placeholderRes = R.drawable.ic_user_def_avatar

    /**
     * Sets the lateinit views; setDescription and loadImage use them, so they must run after this.
     */
    private fun initViews(view: View) {
        bigImage = view.findViewById(R.id.big_photo)
        bigImage.setOnClickListener { onPhotoClick(it) }
        desView = view.findViewById(R.id.tv_des)
    }

    /**
     * Call before setImageUrl, which starts the load.
     */
    fun setPlaceholder(@DrawableRes res: Int): ShowBigImagePop {
        placeholderRes = res
        return this
    }

    /**
     * A text under the picture (e.g. a nutrition table's text); hidden when null or empty.
     */
    fun setDescription(text: CharSequence?): ShowBigImagePop {
        desView.text = text
        desView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    private fun onPhotoClick(view: View) {
        Tracker.onClick(view)
        dismiss()
    }

    override fun onCreateContentView(): View {
        val view = createPopupById(R.layout.showimg_pop)
        initViews(view)
        return view
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig().from(0f)).toShow()
    }

    /**
     * 图片加载监听
     */
    class ImageLoadListener : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            return false
        }
    }

    /**
     * Returns at once; on the avatar path the image is loaded later, when the coroutine ends. A
     * null or empty URL shows the default avatar instead.
     */
    fun setImageUrl(mImageUrl: String?): ShowBigImagePop {
        if (StringUtils.isNullOrEmpty(mImageUrl)) {
            loadImage(ApiConfig.DEFAULT_AVATAR_URL)
        } else {
            var url = mImageUrl!!
            if (url.contains("thirdwx.qlogo.cn")) {
                // Replace the trailing size segment with "/0" to request the full-size avatar
                val index = url.lastIndexOf("/")
                // Example: for "a/b/132", lastIndexOf gives the last slash, so prefix is "a/b" and
                // autoAvatar is "a/b/0".
                val prefix = url.substring(0, index)
                val autoAvatar = "$prefix/0"

                scope.launch {
                    // fetchCachedFileFor blocks on Glide's get(), so it runs on the IO dispatcher.
                    val autoAvatarFile = withContext(Dispatchers.IO) {
                        fetchCachedFileFor(context, autoAvatar)
                    }
                    // A cache hit skips the network request.
                    if (autoAvatarFile != null) {
                        //如果返回0的能缓存到了，相关它应该存在
                        loadImage(autoAvatar)
                        return@launch
                    }

                    try {
                        // The full-size URL is used only when the response is 200 and the X-ErrNo
                        // header is not "-6101"; any other status or that header value keeps the
                        // original URL.
                        val response = Repository.instance.fetchUrl(autoAvatar)
                        url = if (response.code() == 200) {
                            if (response.headers()["X-ErrNo"] == "-6101") {
                                mImageUrl
                            } else {
                                autoAvatar
                            }
                        } else {
                            mImageUrl
                        }
                        loadImage(url)
                    } catch (e: Exception) {
                        // A cancellation, for example from onDismiss, loads nothing; any other
                        // failure falls back to the original URL.
                        if (e !is CancellationException) {
                            loadImage(mImageUrl)
                        }
                    }
                }
            } else {
                loadImage(url)
            }
        }
        return this
    }

    /**
     * onlyRetrieveFromCache makes Glide fail instead of downloading, and any failure returns null,
     * so null means "not cached".
     */
    private fun fetchCachedFileFor(context: Context, url: String): File? {
        return try {
            Glide.with(context)
                .asFile()
                .load(url)
                .apply(RequestOptions().onlyRetrieveFromCache(true))
                .submit()
                .get()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The placeholder shows until the picture arrives, so setPlaceholder only affects loads that
     * start after it is called.
     */
    private fun loadImage(mImageUrl: String?) {
        Glide.with(context)
            .load(mImageUrl)
            .listener(ImageLoadListener())
            .placeholder(placeholderRes)
            .into(bigImage)
    }

    /**
     * Ends pending avatar lookups once the popup is gone.
     */
    override fun onDismiss() {
        super.onDismiss()
        scope.cancel()
    }
}
