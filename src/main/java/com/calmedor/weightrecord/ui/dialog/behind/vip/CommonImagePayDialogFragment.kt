/*
 * Shows a full-screen prompt image for one of three types and loads the recommended VIP product,
 * whose text fills the description. When the user taps next, it opens a pay loading dialog. show()
 * packs the type and an optional enterFrom into the arguments, and initView reads them back.
 * bindImage then sizes the layout, picks the image and requests products; updateRecommendedProduct
 * stores the product that startPay later turns into a VipPayBean. A VipGetSuccessEvent delivered
 * on the main thread dismisses the dialog, and onDismiss then runs the caller's callback.
 */
package com.calmedor.weightrecord.ui.dialog.behind.vip

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.common.bean.VipProductGather
import com.calmedor.weightrecord.common.bean.VipProductInfo
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.databinding.FragmentDialogCommonImagePayBinding
import com.calmedor.weightrecord.ui.base.BaseViewBindingDialogFragment
import com.calmedor.weightrecord.ui.dialog.VipPayLoadingDialogFragment
import com.calmedor.weightrecord.ui.view.blur.BlurHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommonImagePayDialogFragment : BaseViewBindingDialogFragment<FragmentDialogCommonImagePayBinding>(),
    View.OnClickListener {

    /**
     * Replaced in initView by the "type" argument; bindImage and startPay both branch on it.
     */
    private var type = TYPE_EMOJI

    /**
     * Stays null unless the caller passed enterFrom; startPay then derives a value from type.
     */
    private var enterFrom: Int? = null

    /**
     * Written by updateRecommendedProduct each time product options arrive; startPay will not pay
     * while it is null.
     */
    private var recommendedProduct: VipProductInfo? = null

    private var dismissCallback: (() -> Unit)? = null

    fun setDismissCallback(callback: (() -> Unit)?) {
        this.dismissCallback = callback
    }

    /**
     * Runs the callback on every dismissal path handled here: the close icon, the back key and the
     * pay-success event.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    companion object {

        const val TYPE_EMOJI = 1
        const val TYPE_RECIPE_DETAIL = 2
        const val TYPE_RECIPE_PLAN = 3

        fun newInstance(): CommonImagePayDialogFragment {
            return CommonImagePayDialogFragment()
        }

        /**
         * Creates the dialog, fills its arguments and shows it in one call; any exception thrown
         * along the way is printed and swallowed, so the caller gets no dialog and no signal.
         */
        fun show(
            fragmentManager: FragmentManager,
            type: Int,
            enterFrom: Int? = null,
            dismissAction: (() -> Unit)? = null
        ) {
            try {
                newInstance().let {
                    it.arguments = Bundle().apply {
                        putInt("type", type)
                        // The key is written only for a non-null value, so initView's containsKey
                        // check can tell an absent enterFrom from a passed one.
                        if (enterFrom != null) {
                            putInt("enterFrom", enterFrom)
                        }
                    }
                    it.setDismissCallback(dismissAction)
                    it.show(fragmentManager, "CommonImagePayDialogFragment")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun isFullScreen(): Boolean = true

    override fun isNoTitle(): Boolean {
        return true
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDialogCommonImagePayBinding {
        return FragmentDialogCommonImagePayBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The dialog does not close itself through cancel; closing goes through dismissDialog,
        // which is wired to the close icon and to backKeyListener in initListeners.
        isCancelable = false
        type = arguments?.getInt("type") ?: TYPE_EMOJI
        arguments?.takeIf { it.containsKey("enterFrom") }?.let {
            enterFrom = it.getInt("enterFrom")
        }
        initListeners()
        bindImage()
    }

    private fun bindImage() {
        binding.payTipsLayout.layoutParams = binding.payTipsLayout.layoutParams.apply {
            // TYPE_EMOJI gets a 299dp-high tips layout; every other type gets 342dp, both
            // converted to pixels.
            height = if (type == TYPE_EMOJI) ViewUtil.dpToPx(299f) else ViewUtil.dpToPx(342f)
        }
        // A type outside the three constants sets no image.
        when (type) {
            TYPE_EMOJI -> binding.payTipsImage.setImageResource(R.drawable.ic_pay_guide_emoji_main)
            TYPE_RECIPE_DETAIL -> binding.payTipsImage.setImageResource(R.drawable.ic_pay_guide_recipe_detail)
            TYPE_RECIPE_PLAN -> binding.payTipsImage.setImageResource(R.drawable.ic_pay_guide_recipe_plan)
        }
        observeVipProducts()
    }

    private fun observeVipProducts() {
        // The callback may run after the view is gone, so updateRecommendedProduct checks for that
        // first.
        UserConfigHelper.getInstance().requestVipOptions { products ->
            updateRecommendedProduct(products)
        }
    }

    private fun updateRecommendedProduct(products: VipProductGather?) {
        if (isViewDestroyed() || binding.descText == null) return
        // A null gather or a missing recommendation clears recommendedProduct, so the next tap on
        // next requests options again.
        recommendedProduct = products?.getRecommendedVipProduct()
        binding.descText.text = recommendedProduct?.str3
    }

    private fun initListeners() {
        binding.dismissImage.setOnClickListener(this)
        binding.nextButton.setOnClickListener(this)
        backKeyListener = {
            dismissDialog()
        }
    }

    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_next -> startPay()
            R.id.iv_dismiss -> dismissDialog()
        }
    }

    private fun startPay() {
        // Without a product, this tap only re-requests options and nothing is paid; the user must
        // tap again once they arrive.
        if (recommendedProduct == null) {
            observeVipProducts()
            return
        }
        // A passed enterFrom always wins; otherwise, for example, TYPE_RECIPE_PLAN gives 32 and
        // TYPE_EMOJI gives 35.
        val enter = enterFrom ?: when(type) {
            TYPE_EMOJI -> 35
            TYPE_RECIPE_DETAIL,TYPE_RECIPE_PLAN -> 32
            else -> 80
        }
        "toPay enterFrom: $enter"
        // The body runs 250 ms later; if the fragment has lost its context by then, nothing
        // happens.
        binding.nextButton.postDelayed({
            if (context == null) return@postDelayed
            // 延迟后重新读取推荐商品，期间可能已被更新
            val product = recommendedProduct?.takeIf { it.price != null || it.originalPrice != null } ?: return@postDelayed
            // A null price falls back to originalPrice; a product with neither does nothing.
            val price = product.price?.toString() ?: product.originalPrice!!.toString()
            // The product's payingDesc is used as the loading text, with a built-in default
            // message when it is null.
            showPayLoading(product.payingDesc ?: "正在解锁高级功能", VipPayBean().also { bean ->
                bean.productId = product.productId
                bean.price = price
                bean.enterFrom = enter
            })

        }, 250)
    }

    private fun showPayLoading(
        vipResult: String,
        vipPay: VipPayBean
    ) {
        // If blurring throws, bitmap stays null and the loading dialog is still shown, just
        // without a blurred background.
        var bitmap: Bitmap? = null
        try {
            bitmap = BlurHelper.getInstance().blur(requireActivity().window.decorView, 25, 0.25f)
        } catch (e: Exception) {
        }
        val fragment = VipPayLoadingDialogFragment.createInstance()
        fragment.setPayInfo(bitmap, vipResult, vipPay)
        // Shown through childFragmentManager, so the loading dialog belongs to this dialog's
        // fragment.
        fragment.show(childFragmentManager, "VipPayLoadingDialogFragment")
    }

    //观察支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResult(event: AppEvents.VipGetSuccessEvent) {
        // Dismissing here also fires dismissCallback through onDismiss.
        if (isDetached) return
        dismissAllowingStateLoss()
    }



}
