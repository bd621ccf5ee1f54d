/*
 * Drives the onboarding overlay animations inside a given FrameLayout through one gift, one VIP
 * and one completion sub-holder. Callers start either showAnimGift, which reports through
 * giftCallback, or showAnimVip. The VIP sequence chains into showAnimComplete, which clears the
 * earlier views and then calls completeCallback.
 */
package com.calmedor.weightrecord.ui.userguide.holder

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ClickUtils

/**
 *
 *
 * 引导页面：公共动画页面
 */
class OnboardAnimHolder(private val flContainer: FrameLayout) : View.OnClickListener {
    private var context = flContainer.context

    private var giftHolder: OnboardAnimGiftHolder? = null
    private var vipHolder: OnboardAnimVipHolder? = null
    private var completeHolder: OnboardAnimCompleteHolder? = null

    var giftCallback : (() -> Unit)? = null
    var completeCallback: (() -> Unit)? = null

    /**
     * All three layouts are inflated with a null parent, so they stay detached until a show method
     * adds them to flContainer.
     */
    init {
        initGiftHolder()
        initVipHolder()
        initCompleteHolder()
    }

    private fun initCompleteHolder() {
        val view = LayoutInflater.from(context).inflate(R.layout.item_onboard_anim_complete,null)
        completeHolder = OnboardAnimCompleteHolder(view)
    }

    private fun initGiftHolder() {
        val view = LayoutInflater.from(context).inflate(R.layout.item_onboard_anim_gift,null)
        giftHolder = OnboardAnimGiftHolder(view)
    }

    private fun initVipHolder() {
        val view = LayoutInflater.from(context).inflate(R.layout.item_onboard_anim_vip,null)
        vipHolder = OnboardAnimVipHolder(view)
    }

    private fun showAnimComplete() {
        // A view can have only one parent, so it is added only when it is not already attached.
        if (completeHolder?.getRootView()?.parent == null) {
            flContainer.addView(completeHolder?.getRootView())
        }
        // Once the completion view has entered, the gift and VIP views beneath it are removed.
        // removeView does nothing for a view that was never added.
        completeHolder?.playEnterAnim {
            flContainer.removeView(giftHolder?.getRootView())
            flContainer.removeView(vipHolder?.rootView)
        }
        // completeCallback runs only after the completion view itself has been taken out of the
        // container.
        completeHolder?.playExitAnim {
            flContainer.removeView(completeHolder?.getRootView())
            completeCallback?.invoke()
        }
    }

    fun showAnimGift(bitmap:Bitmap) {
        flContainer.addView(giftHolder?.getRootView())
        // The bitmap is set after the view is attached and before its animation starts.
        giftHolder?.setBitmap(bitmap)
        giftHolder?.playAnim {
            giftCallback?.invoke()
        }
    }

    fun showAnimVip() {
        if (vipHolder?.rootView?.parent == null) {
            flContainer.addView(vipHolder?.rootView)
        }
        vipHolder?.showAnim()
        // Assigning endCallback after showAnim still works, because the VIP holder calls it only
        // after a 1750 ms wait and a chain of entry animations.
        vipHolder?.endCallback = {
            showAnimComplete()
        }
    }

    override fun onClick(view: View) {
        if (ClickUtils.isFastClick(view.id)) {
            return
        }

    }
}
