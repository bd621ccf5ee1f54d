/*
 * Shows a centred, non-cancelable offer dialog. It displays a price and a struck-through original
 * price from a VipProduct in the arguments, plus a remaining-count label that drops on a timer.
 * onViewCreated wires the clicks, paints the buy button gradient from the skin theme, fills in the
 * data and starts the countdown, then records that the dialog was shown. The countdown runs on a
 * Handler created with the dialog, and both dismiss overrides clear its pending callbacks. Views
 * are looked up once and cached until the view is destroyed.
 */
package com.calmedor.weightrecord.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.VipProduct
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.SpUtils
import com.fenvatia.library.util.ResultCallback

class VipAdvertDialog : BaseDialogFragment(), View.OnClickListener {

    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Each instance starts at a random value from 722 to 796, inclusive.
     */
    private var surplusCount = (722..796).random()
    private var payCallback: ResultCallback<Boolean>? = null

    private val handler = Handler()

    /**
     * 安排下一次随机倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun scheduleCountdown() {
        // 随机1-4秒
        val randomSeconds = (1..4).random()
        // Delay and step are drawn again on every tick: for example, from 730, a draw of 3 s and
        // 12 shows 718 three seconds later.
        val decreaseBy = (1..12).random()
        handler.postDelayed({
            // Ends the chain with no new tick if the fragment is detached or the label view can no
            // longer be found.
            if (isDetached) return@postDelayed
            if (getCachedView(R.id.tv_surplus) == null) return@postDelayed
                // 数字减少
                surplusCount -= decreaseBy
                // 安全边界
                if (surplusCount < 0) surplusCount = 0
                (getCachedView(R.id.tv_surplus) as TextView).text = Html.fromHtml("仅剩<br/><font color=\"#FF7C61\">$surplusCount</font> 份")

                // At zero the label shows 0 for one second before the dialog closes itself.
                if (surplusCount == 0) {
                    handler.postDelayed({ dismissDelayed() }, 1000)
                } else {
                    scheduleCountdown()
                }
        }, randomSeconds * 1000L)
    }

    /**
     * 延迟关闭弹窗
     */
    private fun dismissDelayed() {
        // State loss is allowed because this runs from a delayed callback that may fire after
        // state has been saved.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // Back and outside taps are both blocked, so the dialog closes itself only through the
        // original-price button or the count reaching zero.
        isCancelable = false

        initListener()
        initBtnGradient()

        // refreshData also starts the countdown; if the arguments hold no VipProduct it returns
        // early and the count never moves.
        refreshData()
        SpUtils.setVipAdvertShown(true)
        AnalyticsTracker.trackSimpleEvent("pay_lasttime_show")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dailog_vip_advert, null)
    }

    // 清理Handler防止内存泄漏
    override fun dismiss() {
        // A null token removes every pending tick and the delayed dismiss.
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        handler.removeCallbacksAndMessages(null)
        super.dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshData(){
        // Both prices go through toInt before display, and a null value shows __.
        val productBean: VipProduct = arguments?.getSerializable("data") as? VipProduct ?: return

        (getCachedView(R.id.tv_vip_price) as TextView).text = (productBean?.price?.toInt()?.toString() ?: "__" )
        (getCachedView(R.id.tv_original_price) as TextView).text =  "¥"+ (productBean?.originalPrice?.toInt() ?: "__")
        (getCachedView(R.id.tv_original_price) as TextView).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        (getCachedView(R.id.tv_original_price) as TextView).paint.isAntiAlias = true
        (getCachedView(R.id.tv_surplus) as TextView).text = Html.fromHtml("仅剩<br/><font color=\"#FF7C61\">$surplusCount</font> 份")
        scheduleCountdown()
    }

    private fun initListener() {
        (getCachedView(R.id.tv_original_buy) as TextView).setOnClickListener(this)
        (getCachedView(R.id.rll_special_buy) as RoundLinearLayout).setOnClickListener(this)
    }

    private fun initBtnGradient() {
        val mThemeManager = SkinThemeManager.instance()
        val commonButtonColorStart: Int = mThemeManager.getColor("COMMON_BUTTON_START_COLOR")
        val commonButtonColorEnd: Int = mThemeManager.getColor("COMMON_BUTTON_END_COLOR")
        (getCachedView(R.id.rll_special_buy) as RoundLinearLayout).setGradient(commonButtonColorStart,commonButtonColorEnd, 7)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Window attributes are applied here, once the dialog exists: centred, full width, content
        // height, with dialog_anim_style as the animation.
        val window = dialog!!.window!!
        //设置背景透明
        window?.setBackgroundDrawableResource(R.color.transparent)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置弹窗出现动画
        params.windowAnimations = R.style.dialog_anim_style
        window.attributes = params
    }


    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.rll_special_buy -> {
                AnalyticsTracker.trackSimpleEvent("pay_lasttime_click_1")
                // After reporting true the dialog stays open; only the false path closes it here.
                payCallback?.done(true)
            }
            R.id.tv_original_buy -> {
                AnalyticsTracker.trackSimpleEvent("pay_lasttime_click_0")
                payCallback?.done(false)
                dismissAllowingStateLoss()
            }
            else -> {

            }
        }
    }

        /**
         * The listener is called from onDismiss after the base class has handled the dismissal.
         */
        fun setDismissListener(listener: DialogInterface.OnDismissListener?) {
            dismissListener = listener
        }

        fun setPayCallback(payCallback: ResultCallback<Boolean>?) {
            this.payCallback = payCallback
        }
    override fun shouldApplyWindowStyle(): Boolean = false

    // region 提升效率，避免重复定义View
    private val viewCache = mutableMapOf<Int, View>()
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The first lookup of an id uses findViewById and stores the result, and later calls reuse it;
     * returns null when nothing is cached and there is no view.
     */
    fun getCachedView(resId: Int): View? {
        return viewCache[resId]
            ?: view?.findViewById<View>(resId)?.also { viewCache[resId] = it }
    }

    /**
     * Clearing the cache here keeps later lookups from returning views of a destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
    // endregion 提升效率，避免重复定义View
}
