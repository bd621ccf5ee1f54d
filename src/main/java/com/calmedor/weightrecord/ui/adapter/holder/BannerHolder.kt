/*
 * Shows one promotional banner in the home list. It stays hidden until bind, which sizes it to the
 * screen width minus 32dp at a placeholder aspect ratio and then resizes it once Glide delivers
 * the image's real ratio. bind keeps the entry in entryResponse. The click handler later reads
 * that entry to route a tap by jumpType, or on close to mark the cached banner as not showable and
 * collapse the row. Each stage posts an AdVersionEvent with the entry's version and id: 0 on bind,
 * 1 on image tap and 2 on close.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import com.calmedor.weightrecord.common.bean.CacheBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.market.MarketSubActivity
import com.calmedor.weightrecord.ui.web.ActivityWebActivity
import com.calmedor.weightrecord.util.AppUtil
import com.calmedor.weightrecord.util.SpUtils as MmkvStore
import org.greenrobot.eventbus.EventBus

class BannerHolder(view: View) : HomeBaseViewHolder(view), View.OnClickListener {
    val bannerImage: AppCompatImageView = view.findViewById(R.id.iv_banner)
    val closeLayout: LinearLayout = view.findViewById(R.id.ll_entry_close)
    /**
     * Set only by bind and null until then, so a tap on the image before the first bind does
     * nothing and closing posts no event.
     */
    var entryResponse: BannerEntryResponse? = null

    init {
        // Hidden from construction; resizeByRate is the only place in this holder that makes the
        // row visible again.
        itemView.visibility = View.GONE
        closeLayout.setOnClickListener(this)
        bannerImage.setOnClickListener(this)
    }

    /**
     * The width is the screen width minus 32dp. On a 1080px screen at density 3 that is 1080 - 96
     * = 984px, and rate 0.4 gives a height of 984 * 0.4 = 393.6, truncated to 393px.
     */
    fun resizeByRate(rate: Float) {
        // 高度 = (屏幕宽度 - 32dp) * rate
        val lp = itemView.layoutParams
        lp.height = ((ViewUtil.getScreenWidth() - ViewUtil.dpToPx(32f)) * rate).toInt()
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        itemView.visibility = View.VISIBLE
        itemView.layoutParams = lp
        val itemLp = bannerImage.layoutParams

        itemLp.height = (rate * (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(32f))).toInt()
        // The image gets the same fixed width rather than MATCH_PARENT, so its height and width
        // keep the requested ratio.
        itemLp.width = ViewUtil.getScreenWidth() - ViewUtil.dpToPx(32f)
        bannerImage.layoutParams = itemLp

    }

    /**
     * Zeroes both dimensions along with setting GONE, so the collapsed row takes no space in the
     * list.
     */
    fun hide() {
        val lp = itemView.layoutParams
        if (lp != null) {
            lp.height = 0
            lp.width = 0
        }
        itemView.visibility = View.GONE
        itemView.layoutParams = lp
    }

    fun bind(entryResponse: BannerEntryResponse) {
        // 图片加载完成前先按默认比例占位
        resizeByRate(0.21511628f)
        Glide.with(bannerImage.context)
            .load(entryResponse.imageUrl)
            .into(object : ViewTarget<AppCompatImageView, Drawable>(bannerImage) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    bannerImage.setImageDrawable(resource)
                    // The ratio is height over width, so a 750x300 image gives 0.4. A zero width
                    // is skipped because it would divide by zero, and an image already at the
                    // placeholder ratio needs no second layout pass.
                    if (resource.intrinsicWidth > 0 && 0.21511628f != resource.intrinsicHeight.toFloat() / resource.intrinsicWidth) {
                        resizeByRate(resource.intrinsicHeight.toFloat() / resource.intrinsicWidth)
                    }
                }
            })
        this.entryResponse = entryResponse
        // Posted on every bind, so rebinding the holder reports the same entry again.
        EventBus.getDefault().post(EventModels.AdVersionEvent(0, entryResponse.version, entryResponse.id))
    }

    override fun onClick(v: View?) {
        Tracker.onClick(v)
        when (v!!.id) {
            R.id.iv_banner -> {
                // Navigation starts from the top activity held by UiManager rather than from this
                // view's context. A jumpType other than the three handled still posts the tap
                // event but opens nothing.
                entryResponse?.let {
                    EventBus.getDefault().post(
                        EventModels.AdVersionEvent(
                            1,
                            it.version,
                            it.id
                        )
                    )
                    when (it.jumpType) {
                        "web" -> {
                            ActivityWebActivity.to(
                                UiManager.getInstance().topActivity,
                                it.url,
                                it.schemeUrl,
                                true,
                                false
                            )
                        }
                        "miniprogram" -> {
                            AppUtil.launchMiniProgram(
                                UiManager.getInstance().topActivity,
                                it.miniProgramID,
                                it.miniProgramPath,
                                "YOUR_WECHAT_APP_ID"
                            )
                        }
                        "shop" -> {
                            MarketSubActivity.toActivity(
                                UiManager.getInstance().topActivity,
                                it.url
                            )
                        }
                    }
                }
            }
            R.id.ll_entry_close -> {
                // Rewrites the cached banner with showAble set to false. If parsing yields no
                // cached bean, the cache is left alone, but the row still collapses and the close
                // event is still posted.
                val cacheBean = JSON.parseObject(
                    MmkvStore.getString("KEY_CACHE_HOME_BANNER"),
                    CacheBean::class.java
                )
                if (cacheBean != null) {
                    cacheBean.showAble = false
                    MmkvStore.putString(
                        "KEY_CACHE_HOME_BANNER",
                        JSON.toJSONString(cacheBean)
                    )
                }
                hide()
                entryResponse?.let {
                    EventBus.getDefault()
                        .post(EventModels.AdVersionEvent(2, it.version, it.id))
                }
            }
        }
    }
}
