/*
 * Shows a full-screen, non-cancelable dialog that plays a three-stage entry sequence and then
 * fades in a next button. initData binds the button and schedules stage one. Each stage starts the
 * next from an animator end listener or a postDelayed callback, so the order is fixed: description
 * scale-in and first Lottie, then the second panel with its Lottie and text, then four onboard
 * views in turn. Every deferred step fetches views through getCachedView and first checks
 * anim_view_01, stopping once onDestroyView has emptied the cache and the view is gone.
 */
package com.calmedor.weightrecord.ui.dialog.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.LottieAnimationView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.ui.widget.CommonOnboardView
import com.calmedor.weightrecord.util.HomeSortManager

import me.jessyan.autosize.internal.CustomAdapt

class VipSuccessDialogFragmentNew : BaseDialogFragmentNew(), CustomAdapt {

    /** 为 true 时，弹窗关闭后延迟 200ms 调用 ConfigHelper 刷新。 */
    var showVipToast: Boolean = false

    /** 点击下一步按钮时的回调，为空时直接关闭弹窗。 */
    var nextCallback: (() -> Unit)? = null

    /**
     * Invoked from onDismiss on every dismissal, after the parent's handling and whatever path
     * closed the dialog.
     */
    var dismissCallback: (() -> Unit)? = null

    companion object {

        /**
         * The arguments Bundle is empty, so callbacks and showVipToast must be set as properties
         * on the returned instance before it is shown.
         */
        fun create(): VipSuccessDialogFragmentNew {
            val args = Bundle()
            val fragment = VipSuccessDialogFragmentNew()
            fragment.arguments = args
            return fragment
        }

        fun show(fragmentManager: FragmentManager) {
            val dialogFragment = create()
            dialogFragment.show(fragmentManager, "VipSuccessDialogFragment")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true).init()
        // With cancel disabled, back presses and outside touches do not close the dialog; closing
        // goes through onNextClicked or outside code.
        isCancelable = false
        bindKeyListener()
        scheduleAnim01()
    }

    private fun bindKeyListener() {
        getCachedView(R.id.btn_next)!!.setOnClickListener { onNextClicked() }
    }

    /** 延迟 100ms 后启动入场动画。 */
    private fun scheduleAnim01() {
        // Posted to the view's message queue, so stage one runs later on the main thread; the view
        // may be destroyed by then, hence the guard.
        getCachedView(R.id.tv_anim_desc_01)!!.postDelayed({ startAnim01IfAttached() }, 100)
    }

    /**
     * getCachedView returns null here only when the fragment has no view: the cache was cleared in
     * onDestroyView and the fresh lookup through view finds nothing.
     */
    private fun startAnim01IfAttached() {
        // 检查 Fragment 的视图是否已被销毁
        if (getCachedView(R.id.anim_view_01) == null) return
        startAnim01()
    }

    private fun onNextClicked() {
        // Copied to a local so the null check smart-casts it; when set, the callback replaces
        // dismissal and must close the dialog itself if that is wanted.
        val callback = nextCallback
        if (callback != null) {
            callback()
        } else {
            dismissAllowingStateLoss()
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (showVipToast) {
            // The refresh is posted through UiManager 200ms after dismissal and does not use this
            // fragment's views, while dismissCallback below runs at once.
            UiManager.getInstance().postDelayed({ notifyDataChanged() }, 200)
        }
        dismissCallback?.invoke()
    }

    private fun notifyDataChanged() {
        HomeSortManager.getInstance().refresh()
    }

    override fun getLayoutId() = R.layout.fragment_dialog_vip_success

    override fun getWindowAnim() = R.style.alpha_anim

    override fun getGravity() = Gravity.CENTER

    override fun getDialogHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Through AutoSize's CustomAdapt, the layout is scaled so the screen width equals 390dp of
     * design space; a 195dp element fills half the width.
     */
    override fun isBaseOnWidth() = true

    override fun getSizeInDp() = 390f

    /**
     * 动画01：描述文字缩放出现 → 结束后播放 Lottie（至 75%）→ Lottie 结束时淡出 anim_01 并进入动画02
     */
    private fun startAnim01() {
        val p01 = ObjectAnimator.ofFloat(getCachedView(R.id.tv_anim_desc_01), "scaleX", 1.5f, 1.0f)
        val p02 = ObjectAnimator.ofFloat(getCachedView(R.id.tv_anim_desc_01), "scaleY", 1.5f, 1.0f)
        val p03 = ObjectAnimator.ofFloat(getCachedView(R.id.tv_anim_desc_02), "scaleX", 1.5f, 1.0f)
        val p04 = ObjectAnimator.ofFloat(getCachedView(R.id.tv_anim_desc_02), "scaleY", 1.5f, 1.0f)
        val set01 = AnimatorSet()
        set01.playTogether(p01, p02, p03, p04)
        // Both texts shrink from 1.5x to normal together over 250ms; only when this set ends does
        // the anim_view_01 Lottie start.
        set01.duration = 250
        set01.interpolator = AccelerateInterpolator()
        set01.start()
        set01.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (getCachedView(R.id.anim_view_01) == null) return
                (getCachedView(R.id.anim_view_01) as LottieAnimationView).setMaxProgress(0.75f)
                (getCachedView(R.id.anim_view_01) as LottieAnimationView).playAnimation()
            }
        })
        // 注册 Lottie 播放结束监听
        (getCachedView(R.id.anim_view_01) as LottieAnimationView).addAnimatorListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            // Fires when the Lottie stops at its 0.75 max progress. anim_01 fades over 250ms and
            // stage two starts 150ms in, so the panels overlap for the last 100ms of the fade.
            override fun onAnimationEnd(animation: android.animation.Animator) {

                if (getCachedView(R.id.anim_view_01) == null) return

                // anim_01 淡出
                val pc01 = ObjectAnimator.ofFloat(getCachedView(R.id.anim_01), "alpha", 1f, 0f)
                pc01.duration = 250
                pc01.start()

                // 150ms 后进入动画2
                getCachedView(R.id.anim_01)!!.postDelayed({
                    if (getCachedView(R.id.anim_view_01) != null) {
                        startAnim02()
                    }
                }, 150)
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
    }

    /**
     * 动画02：淡入 anim_02，缩放显示 anim_view_02 并淡入 tv_vip_desc
     */
    private fun startAnim02() {
        val pcAnim02 = ObjectAnimator.ofFloat(getCachedView(R.id.anim_02), "alpha", 0f, 1f)
        pcAnim02.duration = 250
        pcAnim02.start()
        val pAlpha = ObjectAnimator.ofFloat(getCachedView(R.id.anim_view_02), "alpha", 0f, 1f)
        val p1 = ObjectAnimator.ofFloat(getCachedView(R.id.anim_view_02), "scaleX", 0.8f, 1.0f)
        val p2 = ObjectAnimator.ofFloat(getCachedView(R.id.anim_view_02), "scaleY", 0.8f, 1.0f)
        val set = AnimatorSet()
        set.playTogether(pAlpha, p1, p2)
        // Timeline from this call: anim_02 fades in over 0–250ms, anim_view_02 scales from 0.8 and
        // fades in over 250–500ms, and its Lottie plays when that set ends.
        set.startDelay = 250
        set.duration = 250
        set.interpolator = DecelerateInterpolator()
        set.start()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (getCachedView(R.id.anim_view_01) == null) return
                (getCachedView(R.id.anim_view_02) as LottieAnimationView).playAnimation()
            }
        })
        val aVipdesc = ObjectAnimator.ofFloat(getCachedView(R.id.tv_vip_desc), "alpha", 0f, 1f)
        aVipdesc.startDelay = 250
        aVipdesc.duration = 500
        aVipdesc.interpolator = DecelerateInterpolator()
        aVipdesc.start()

        // 1750ms 后淡出 anim_02，然后进入动画03
        getCachedView(R.id.anim_view_02)!!.postDelayed({
            // Stage three begins about 1900ms after startAnim02: the 1750ms wait plus the 150ms
            // delay inside fadeOutAnim02Then.
            if (getCachedView(R.id.anim_view_01) == null) return@postDelayed
            fadeOutAnim02Then {
                startAnim03()
            }
        }, 1750)
    }

    /** 淡出 anim_02，150ms 后执行 [then] */
    private fun fadeOutAnim02Then(then: () -> Unit) {
        // The 150ms delay is shorter than the 250ms fade, so then() runs while anim_02 is still
        // partly visible.
        val f = ObjectAnimator.ofFloat(getCachedView(R.id.anim_02), "alpha", 1f, 0f)
        f.duration = 250
        f.start()
        getCachedView(R.id.anim_02)!!.postDelayed({
            if (getCachedView(R.id.anim_view_01) == null) return@postDelayed
            then()
        }, 150)
    }

    /**
     * 动画03：淡入 anim_03，依次播放 onboard_view1~4 的动画，最后显示下一步按钮
     */
    private fun startAnim03() {
        val ccAnim03 = ObjectAnimator.ofFloat(getCachedView(R.id.anim_03), "alpha", 0f, 1f)
        ccAnim03.duration = 250
        ccAnim03.start()
        ccAnim03.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Each playEntryAnimation receives the next step as its completion lambda, so
                // views 1–3 play strictly in turn. anim_view_03 and onboard_view4 start together
                // after view 3, and the button appears only after view 4 finishes.
                if (getCachedView(R.id.anim_view_01) == null) return
                (getCachedView(R.id.onboard_view1) as CommonOnboardView).playEntryAnimation {
                    (getCachedView(R.id.onboard_view2) as CommonOnboardView).playEntryAnimation {
                        (getCachedView(R.id.onboard_view3) as CommonOnboardView).playEntryAnimation {
                            (getCachedView(R.id.anim_view_03) as LottieAnimationView).playAnimation()
                            (getCachedView(R.id.onboard_view4) as CommonOnboardView).playEntryAnimation {
                               showNextButton()
                            }
                        }
                    }
                }
            }

        })
    }

    /** 淡入下一步按钮 */
    private fun showNextButton() {
        val f = ObjectAnimator.ofFloat(getCachedView(R.id.btn_next), "alpha", 0f, 1f)
        f.duration = 250
        f.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache is what makes later getCachedView calls return null, which each
        // pending animation callback checks before touching views.
        clearViews()
    }

    /**
     * Maps view ids to found views until clearViews; a lookup that finds nothing is not stored, so
     * it is searched again on the next call.
     */
    val viewFindViewsCache: MutableMap<Int, View> = LinkedHashMap()

    override fun getCachedView(id: Int): View? {
        var cached = viewFindViewsCache[id]
        if (cached == null) {
            // Returns null without caching when the fragment has no view or the id is absent from
            // its hierarchy.
            cached = view?.findViewById<View>(id) ?: return null
            viewFindViewsCache[id] = cached
        }
        return cached
    }

    override fun clearViews() {
        viewFindViewsCache.clear()
    }
}
