/*
 * Full-screen, non-cancelable loading dialog that shows a QR bitmap and tip text, opens
 * PersonalVipPayActivity for the stored VipPayBean and listens on EventBus for a pay result.
 * setPayInfo has to be called before the view is created, because onViewCreated shows the content
 * and launches the pay page straight away. Every resume after the first, as when coming back from
 * the pay page, shows a retry prompt: one action relaunches the pay page and the other closes this
 * dialog. A PayResultEvent with code 0 closes it. It registers on EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.calmedor.weightrecord.ui.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipPayActivity
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipPayLoadingDialogFragment : DialogFragment(), CustomAdapt {

    companion object Factory {
        fun createInstance(): VipPayLoadingDialogFragment {
            return VipPayLoadingDialogFragment()
        }
    }

    /**
     * These fields live only in memory and are not saved to a bundle, so after recreation they are
     * null and launchPayPage does nothing.
     */
    private var qrBitmap: Bitmap? = null
    private var tipText: String? = null
    private var payBean: VipPayBean? = null
    /**
     * Lets onResume skip the resume that follows the first show.
     */
    private var firstResume = true

    private fun showContent() {
        (getCachedView(R.id.iv_pay_loading) as ImageView).setImageBitmap(qrBitmap)
        (getCachedView(R.id.tv_pay_loading) as TextView).text = tipText
        launchPayPage()
    }

    private fun launchPayPage() {
        payBean?.let {
            // requireContext throws if the fragment is not attached.
            PersonalVipPayActivity.start(requireContext(), it)
        }
    }

    private fun showPayFailedTipsDialog(result: (() -> Unit)? = null) {
        val bean = CommonConfirmBean()
        bean.title = "未支付成功，请重试"
        // Uses childFragmentManager so the prompt belongs to this dialog and goes away with it.
        DialogFragmentHelper.showCommonConfirm(childFragmentManager, bean, {
            result?.invoke()
        }) {
            dismissAllowingStateLoss()
        }
    }

    fun setPayInfo(qrBitmap: Bitmap?, tipText: String, payBean: VipPayBean) {
        this.qrBitmap = qrBitmap
        this.tipText = tipText
        this.payBean = payBean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme and only removes the title.
        setStyle(STYLE_NO_TITLE, 0)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.dialog_vip_pay_loading, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Any resume after the first is treated as a return without success and shows the prompt
        // again each time.
        if (!firstResume) {
            this.showPayFailedTipsDialog {
                launchPayPage()
            }
        }
        firstResume = false
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val window = dialog.window
            window?.let {
                it.setBackgroundDrawableResource(android.R.color.transparent)
                val attrs = it.attributes
                // No dim plus full size and zero decor padding make the layout cover the whole
                // screen.
                attrs.dimAmount = 0f
                attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
                attrs.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.decorView.setPadding(0, 0, 0, 0)
                it.attributes = attrs
                it.setWindowAnimations(R.style.alpha_anim)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dark status bar icons, for the transparent window background set in onStart.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false

        showContent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResult(event: AppEvents.PayResultEvent) {
        if (isDetached) return
        // Only code 0 closes the dialog; other codes leave it open until onResume shows the retry
        // prompt.
        if (event.code == 0) {
            dismissAllowingStateLoss()
        }
    }

    // 开启适配
    override fun getSizeInDp() = 390f
    /**
     * AutoSize scales this fragment's layout against a 390 dp design width.
     */
    override fun isBaseOnWidth() = true

    // region 提升效率，避免重复定义View
    private val viewCache = mutableMapOf<Int, View>()
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Caches each view on first lookup and returns null if there is neither a cached view nor a
     * view.
     */
    fun getCachedView(resId: Int): View? {
        return viewCache[resId]
            ?: view?.findViewById<View>(resId)?.also { viewCache[resId] = it }
    }

    /**
     * Clearing the cache here keeps later lookups from reaching views of a destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
    // endregion 提升效率，避免重复定义View
}
