/*
 * Shows one user background or avatar image full-size in a popup, with a tap on the image to close
 * it and a themed button whose clicks go to the host's callback. A caller sets the image with
 * loadUrl, and loadImage picks how to load it from the string's form: a remote http address, a
 * "res" string holding a number, or a local file path. Avatar addresses on the thirdwx.qlogo.cn
 * host go through a coroutine on the popup's MainScope, and onDismiss cancels that scope.
 */
package com.calmedor.weightrecord.ui.danmu

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.mvvm.logic.repository.Repository
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import library.view.photoview.PhotoView
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper.asAnimation
import java.io.File
import java.util.concurrent.CancellationException

class UserBackgroundImagePop : BasePopupWindow {

    /**
     * Runs on the main thread, so Glide calls made after withContext returns are back on the UI
     * thread.
     */
    private val scope = MainScope()

    constructor(fragment: Fragment) : super(fragment) {
        // All three constructors make these same two calls, so the popup looks the same whichever
        // host it is attached to.
        setBackground(0)
        setBlurBackgroundEnable(false)
    }

    constructor(context: Context) : super(context) {
        setBackground(0)
        setBlurBackgroundEnable(false)
    }

    constructor(dialog: Dialog) : super(dialog) {
        setBackground(0)
        setBlurBackgroundEnable(false)
    }

    // Downloads the image into Glide's disk cache; returns null if it cannot be loaded.
    private fun loadFile(
        context: Context,
        url: String?
    ): File? {
        try {
            // submit().get() blocks until the download ends, so callers must run this off the main
            // thread, as loadImage does with Dispatchers.IO.
            return Glide.with(context)
                .asFile()
                .load(url)
                .apply(
                    RequestOptions()
                        .skipMemoryCache(true)
                )
                .submit()
                .get()
        } catch (e: Exception) {
        }
        return null
    }

    override fun onCreateContentView(): View {
        // bigImage is lateinit and is assigned only in initViews, so this must run before
        // loadImage draws into it.
        val view = createPopupById(R.layout.bg_img_pop)
        initViews(view)
        return view
    }

    private lateinit var bigImage: PhotoView


    private fun initViews(view: View) {
        bigImage = view.findViewById(R.id.big_photo)
        bigImage.setOnClickListener {
            dismiss()
        }
        val rlExchangeImg = view.findViewById<RoundLinearLayout>(R.id.rl_exchange_img)
        val skinTheme = SkinThemeManager.getInstance()
        rlExchangeImg.setGradient(skinTheme.getColor("COMMON_BUTTON_START_COLOR"),skinTheme.getColor("COMMON_BUTTON_END_COLOR"),7)
        rlExchangeImg.setOnClickListener {
            // A null onClickListener makes the button do nothing.
            onClickListener?.invoke(it)
        }
    }


    private fun loadImage(url: String?) {
        // Anything not starting with http or res falls to the local file branch at the end.
        if (url?.startsWith("http") == true) {
            if (url.contains("thirdwx.qlogo.cn")) {
                //微信头像
                val lastIndexOf = url.lastIndexOf("/")
                val substring = url.substring(0, lastIndexOf)
                val tempUrl = "$substring/0"
                scope.launch {
                    // Prefetching tempUrl tells whether it can be loaded before it is shown.
                    val loadFile = withContext(Dispatchers.IO) {
                        loadFile(context, tempUrl)
                    }
                    if (loadFile != null) {
                        Glide.with(context).load(tempUrl).placeholder(R.drawable.ic_user_def_avatar).into(bigImage)
                        return@launch
                    }
                    try {
                        // If the prefetch failed, the response decides: a 200 whose X-ErrNo header
                        // equals "-6101" shows the original url, another 200 shows tempUrl, and
                        // any other code shows url.
                        val fetchUrl = Repository.fetchUrl(tempUrl)
                        if (fetchUrl.code() == 200) {
                            val headers = fetchUrl.headers()
                            if (headers.get("X-ErrNo") == "-6101") {
                                Glide.with(context).load(url).placeholder(R.drawable.ic_user_def_avatar).into(bigImage)
                            } else {
                                Glide.with(context).load(tempUrl).placeholder(R.drawable.ic_user_def_avatar).into(bigImage)
                            }
                        } else {
                            Glide.with(context).load(url).placeholder(R.drawable.ic_user_def_avatar).into(bigImage)
                        }
                    } catch (e: Exception) {
                        // After a cancel there is nothing left to load into, so only other
                        // failures fall back to the original url.
                        if (e !is CancellationException) {
                            Glide.with(context).load(url).placeholder(R.drawable.ic_user_def_avatar).into(bigImage)
                        }
                    }
                }
            } else {
                // Other http addresses are signed first; a SignedImageUrl gives its url field, and
                // any other result is turned into a string.
                val signUrl = OssManager.getInstance().signUrl(url)
                val loadUrl: String?
                loadUrl = if (signUrl is SignedImageUrl) {
                    signUrl.url
                } else {
                    signUrl.toString()
                }
                Glide.with(context).load(loadUrl).placeholder(R.drawable.ic_user_def_avatar).into(bigImage);
            }
        } else if (url?.startsWith("res") == true) {
            // The first seven characters are dropped and the rest is parsed as an integer, so
            // "res" strings of length seven or less load nothing.
            if ((url?.length ?: 0) > 7) {
                val resValue = url?.substring(7)
                Glide.with(context).load(resValue?.toInt()).into(bigImage)
            }
        } else {
            Glide.with(context).load("file:///$url").placeholder(R.drawable.ic_user_def_avatar)
                .dontAnimate().into(bigImage)
        }
    }

    /**
     * An empty url is replaced by ApiConfig.DEFAULT_AVATAR_URL, and the popup itself is returned
     * so calls can be chained.
     */
    fun loadUrl(url: String): UserBackgroundImagePop {
        var loadUrl: String = url
        if (StringUtils.isNullOrEmpty(loadUrl)) {
            loadUrl = ApiConfig.DEFAULT_AVATAR_URL
        }
        loadImage(loadUrl)
        return this
    }

    var onClickListener: ((view: View) -> Unit)? = null

    override fun onCreateShowAnimation(): Animation {
        // The popup fades in from fully transparent.
        return asAnimation()
            .withAlpha(AlphaConfig().from(0f))
            .toShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancelling stops the avatar coroutine so that it makes no more Glide calls.
        scope.cancel()
    }
}
