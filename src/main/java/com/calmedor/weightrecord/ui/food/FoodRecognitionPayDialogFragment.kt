/*
 * Shows a non-cancelable paywall dialog for food recognition that loads the recommended VIP
 * product, shows its description and starts payment through a loading dialog. initData binds the
 * close and next buttons and a back-key handler, then requests VIP options. The callback stores
 * the product in vipProductInfo, which every later pay attempt reads. Tapping next, or retrying
 * from the exit prompt, goes through requestPayFromFragment to a 250 ms delayed launchPay that
 * builds a VipPayBean. A VipGetSuccessEvent from the event bus dismisses the dialog.
 */
package com.calmedor.weightrecord.ui.food

import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.common.bean.VipProductGather
import com.calmedor.weightrecord.common.bean.VipProductInfo
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.ui.dialog.VipPayLoadingDialogFragment
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.view.blur.BlurHelper
import com.calmedor.weightrecord.ui.widget.AppGradientButtonView
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView

import java.util.LinkedHashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FoodRecognitionPayDialogFragment : BaseDialogFragmentNew(), View.OnClickListener {
    /**
     * Maps layout ids to views that getCachedView has already found. The entries belong to the
     * current view hierarchy, so the map is cleared when that view is destroyed.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()


    /**
     * Recommended product from the last VIP options response. It is null until that response
     * arrives, or when the gather has no recommendation; while it is null, pay requests only
     * trigger another load.
     */
    private var vipProductInfo: VipProductInfo? = null

    companion object {
        fun newInstance(): FoodRecognitionPayDialogFragment {
            val dialogFragment = FoodRecognitionPayDialogFragment()
            return dialogFragment
        }

        /**
         * Any exception from showing the dialog is printed and swallowed, so the caller gets
         * neither a dialog nor an error.
         */
        fun show(manager: FragmentManager) {
            try {
                val dialog = newInstance()
                dialog.show(manager, "EmojiGuideDialogFragment")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun bindKeyListener() {
        (getCachedView(R.id.iv_dismiss) as ImageView).setOnClickListener(this)
        (getCachedView(R.id.btn_next) as AppGradientButtonView).setOnClickListener(this)

        // With isCancelable false the back key is otherwise ignored. This handler turns a back
        // key-down into the exit prompt and consumes it, while the matching key-up is reported as
        // unhandled.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                showExitConfirm()
                true
            } else {
                false
            }
        }
    }

    private fun loadData() {
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissEvent(event: AppEvents.VipGetSuccessEvent) {
        // When the fragment is detached, the success event is ignored rather than dismissing the
        // dialog.
        if (this.isDetached) {
            return
        }
        this.dismissAllowingStateLoss()
    }

    override fun getLayoutId() = R.layout.fragment_dialog_food_recognition_pay

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Set before the key listener is bound, so that back presses reach the dialog only through
        // showExitConfirm.
        isCancelable = false
        bindKeyListener()
        loadData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_next -> requestPayFromFragment()
            R.id.iv_dismiss -> showExitConfirm()
        }
    }

    override fun isEventBusEnabled() = true

    private fun onRecommendedProductLoaded(gather: VipProductGather?) {
        // The options callback can arrive after the view is gone or the dialog is dismissed. In
        // that case the result is dropped and vipProductInfo keeps its old value.
        if (this.getCachedView(R.id.tv_desc) == null || this.isDismissed) {
            return
        }
        this.vipProductInfo = gather?.getRecommendedVipProduct()
        (this.getCachedView(R.id.tv_desc) as FontWeightTextView).text = this.vipProductInfo?.str3
    }

    private fun showPayLoading(title: String, payInfo: VipPayBean) {
        var imageBitmap: Bitmap? = null
        try {
            val decorView: View = requireActivity().window.decorView
            // Blurs a capture of the activity's decor view to serve as the loading dialog's
            // background. Any failure is swallowed, and the loading dialog then receives a null
            // bitmap.
            imageBitmap = BlurHelper.getInstance().blur(decorView, 25, 0.25f)
        } catch (e: Exception) {
        }
        val dialogFragment = VipPayLoadingDialogFragment.createInstance()
        dialogFragment.setPayInfo(imageBitmap, title, payInfo)
        // Shown through childFragmentManager, so the loading dialog is a child of this dialog
        // fragment.
        dialogFragment.show(childFragmentManager, "VipPayLoadingDialogFragment")
    }

    private fun showExitConfirm() {
        val title = getString(R.string.sign_food_recognition_12)
        val content = getString(R.string.sign_food_recognition_13)
        // Of the two callbacks, one retries payment with enterFrom 81 instead of the default 80.
        // The other dismisses this dialog and, only when the host is FoodRecognitionActivity,
        // calls its onBackPressed.
        DialogFragmentHelper.showCommonConfirm(
            childFragmentManager,
            CommonConfirmBean().apply {
                this.title = title
                this.subtitle = content
                this.isCancelable = false
                cancelText = getString(R.string.sign_food_recognition_14)
                confirmText = getString(R.string.sign_food_recognition_15)
            },
            {
                requestPayFromFragment(81)
            },
            {
                dismissAllowingStateLoss()
                (activity as? FoodRecognitionActivity)?.onBackPressed()
            }
        )
    }

    private fun requestPayFromFragment(enterFrom: Int = 80) {
        // If no product has loaded yet, a pay request only reissues the options request. The user
        // has to ask again once onRecommendedProductLoaded has stored a product.
        if (this.vipProductInfo == null) {
            this.refreshData()
            return
        }
        payAfterDelay(enterFrom)
    }


    /**
     * 支付操作
     */
    private fun payAfterDelay(enterFrom: Int) {
        (this.getCachedView(R.id.btn_next) as AppGradientButtonView).postDelayed({
            // Runs on the button's handler 250 ms later. If the fragment has lost its context by
            // then, launchPay returns without doing anything.
            launchPay(enterFrom)
        }, 250)
    }

    /**
     * 支付
     */
    private fun launchPay(enterFrom: Int) {
        if (this.context == null) {
            return
        }
        if (this.vipProductInfo != null && (this.vipProductInfo!!.price != null || this.vipProductInfo!!.originalPrice != null)) {
            val currentVipProduct = this.vipProductInfo
            val productId = currentVipProduct!!.productId
            // Prefers price and falls back to originalPrice; a product with neither does nothing.
            val price =
                if (currentVipProduct.price != null) currentVipProduct.price.toString() else currentVipProduct.originalPrice!!.toString()

            val payInfo = VipPayBean()
            payInfo.productId = productId
            payInfo.price = price
            // enterFrom arrives unchanged from requestPayFromFragment: 80 for the next button and
            // 81 for the exit prompt's retry.
            payInfo.enterFrom = enterFrom
            // Products without a payingDesc fall back to a fixed label, which becomes the loading
            // dialog's title.
            val str3 = currentVipProduct.payingDesc ?: "正在解锁高级功能"
            this.showPayLoading(str3, payInfo)
        }
    }

    private fun refreshData() {
        // A null gather makes onRecommendedProductLoaded clear vipProductInfo and the description
        // text.
        UserConfigHelper.getInstanceLazy().requestVipOptions {
            onRecommendedProductLoaded(it)
        }
    }

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Only successful lookups are cached, so a missing id is searched for again on every call.
     * When this.view is null, the result is null.
     */
    override fun getCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view != null) {
            return view
        }
        view = this.view?.findViewById(resId)
        if (view != null) {
            viewCache[resId] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that views from the destroyed hierarchy are not reused if the
        // dialog's view is created again.
        clearViews()
    }
}
