/*
 * Full-screen dialog that guides the user to emoji settings and offers a VIP purchase. initData
 * wires the two buttons, loads stored settings, requests VIP options and the emoji list, and
 * records that the guide has been shown. Tapping next opens a blurred pay-loading dialog after a
 * short delay, but only when both the emoji list and a VIP product are loaded. When a
 * HomeRefreshEvent arrives, the fragment turns on histogram emoji. If no emoji is chosen yet, it
 * picks a default emoji. It then uploads the settings and dismisses itself whether the upload
 * succeeds or fails.
 */
package com.calmedor.weightrecord.ui.dialog.behind.emoji

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.common.bean.EmojiSettingBean
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.common.bean.VipProductInfo
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.ui.dialog.VipPayLoadingDialogFragment
import com.calmedor.weightrecord.ui.emoji.EmojiViewModel
import com.calmedor.weightrecord.ui.me.SettingBean
import com.calmedor.weightrecord.ui.me.SettingSyncManager
import com.calmedor.weightrecord.ui.view.blur.BlurHelper
import com.calmedor.weightrecord.ui.widget.AppGradientButtonView
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.util.SpUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmojiGuideDialogFragment : BaseDialogFragmentNew(), View.OnClickListener {

    private var settingBean: SettingBean? = null
    private var emojiSetting: EmojiSettingBean? = null
    private var vipProduct: VipProductInfo? = null
    private val emojiViewModel: EmojiViewModel by lazy { EmojiViewModel() }

    /**
     * requireView is used below, so this must run after the view exists. The shown flag is written
     * here, so showIfNeeded will not open the guide again even if the user closes it without
     * acting.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        bindClickListeners()
        loadSettings()
        observeViewModel()
        SpUtils.putBoolean("KEY_HOME_EMOJI_GUIDE_TIPSV2", true)
    }

    override fun isFullScreen(): Boolean = true

    override fun getLayoutId() = R.layout.fragment_dialog_emoji_guide

    private fun loadSettings() {
        // settingBean stays nullable. The useEmoji observer dereferences it with !!, so that path
        // needs a stored setting.
        settingBean = SettingDao.getSetting(UserAccountManager.getInstance().getUserId())
        emojiSetting = SettingDao.getEmojiSetting(settingBean)
        refreshData()
    }

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener(this)
        requireView().findViewById<AppGradientButtonView>(R.id.btn_next).setOnClickListener(this)
    }

    private fun observeViewModel() {
        // No-op observer; keeps the emoji list active.
        emojiViewModel.emojiList.observe(viewLifecycleOwner, Observer { emojiList ->

        })
        // Fires after addUseEmoji produces a value. It persists the chosen emoji and then syncs,
        // and the sync always ends in dismissal.
        emojiViewModel.useEmoji.observe(viewLifecycleOwner, Observer {
            it?.let {
                SettingDao.saveEmojiSetting(UserAccountManager.getInstance().getUserId(), it)
                val settingBean = settingBean
                syncSettings(settingBean!!)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: AppEvents.HomeRefreshEvent) {
        // Once detached, the event is ignored. Otherwise the update runs 100 ms later on the
        // button's handler.
        if (isDetached) {
            return
        }
        requireView().findViewById<AppGradientButtonView>(R.id.btn_next).postDelayed({ saveHistogramEmojiSettings() }, 100)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_dismiss -> dismissAllowingStateLoss()
            R.id.btn_next -> {
                val emojiList = emojiViewModel.emojiList.value
                // If either input is missing, the fragment fetches both again instead of buying,
                // so the user has to tap once more.
                if (emojiList.isNullOrEmpty() || vipProduct == null) {
                    refreshData()
                    return
                }
                startPurchaseDelayed()
            }
        }
    }

    private fun startPurchaseDelayed() {
        // The 250 ms delay means the fragment may be gone by then, which is why launchPurchase
        // checks context first.
        requireView().findViewById<AppGradientButtonView>(R.id.btn_next).postDelayed({ launchPurchase() }, 250)
    }

    private fun launchPurchase() {
        if (context == null) return
        // If both prices are null, takeIf yields null and the method returns without showing
        // anything.
        val vipProduct = vipProduct?.takeIf { it.price != null || it.originalPrice != null } ?: return
        val productId = vipProduct.productId
        // Falls back to originalPrice when price is null; a product with neither does nothing.
        val price = vipProduct.price?.toString() ?: vipProduct.originalPrice!!.toString()
        showPayLoading(vipProduct.payingDesc ?: "正在解锁高级功能", VipPayBean().apply {
            this.productId = productId
            this.price = price
            enterFrom = 37
        })
    }

    private fun showPayLoading(buyHalfPrice: String, vip: VipPayBean) {
        // A blur failure is swallowed and leaves bitmap null. The loading dialog then gets no
        // background image, and the purchase still goes ahead.
        var bitmap: Bitmap? = null
        try {
            bitmap = BlurHelper.getInstance().blur(requireActivity().window.decorView, 25, 0.25f)
        } catch (e: Exception) {
        }
        val dialog = VipPayLoadingDialogFragment.createInstance()
        dialog.setPayInfo(bitmap, buyHalfPrice, vip)
        // childFragmentManager ties the pay dialog to this fragment's lifetime.
        dialog.show(childFragmentManager, "VipPayLoadingDialogFragment")
    }

    private fun chooseEmojiSetting() {
        // Applies only when no emoji setting is stored. It takes the non-custom emoji with id 8
        // from the loaded list and passes it to addUseEmoji; the useEmoji observer then saves and
        // syncs. The early return avoids a second sync. If the list is unloaded or has no match,
        // it falls through and syncs the current settings.
        if (emojiSetting == null) {
            emojiViewModel.emojiList.value?.firstOrNull { !it.isCustomEmoji() && it.id == 8 }
                ?.let {
                    emojiViewModel.addUseEmoji(UserAccountManager.getInstance().getUserId(), it)
                    return
                }
        }

        // This is non-null here because the only caller, saveHistogramEmojiSettings, returns early
        // when settingBean is null.
        val settingBean = settingBean!!
        syncSettings(settingBean)
    }

    private fun saveHistogramEmojiSettings() {
        val settingBean = settingBean ?: return
        // Only the in-memory bean changes here. The new values are persisted when
        // chooseEmojiSetting leads to syncSettings.
        if (settingBean.showHistogramEmoji != 1) {
            settingBean.showHistogramEmoji = 1
        }
        settingBean.showHistogramEmojiBubble = 2
        chooseEmojiSetting()
    }

    @SuppressLint("CheckResult")
    private fun syncSettings(settingItem: SettingBean) {
        SettingSyncManager.getInstance().uploadSetting(settingItem)
            .subscribe({
                EventBus.getDefault().post(AppEvents.SettingSyncedEvent())
                dismissAllowingStateLoss()
            }, {
                dismissAllowingStateLoss()
            })
    }

    private fun refreshData() {
        UserConfigHelper.getInstance().requestVipOptions {
            // The callback can arrive after the view is torn down. In that case vipProduct is left
            // unchanged, and str3 is shown only while the view is alive.
            if (view?.findViewById<FontWeightTextView>(R.id.tv_desc) != null && !isViewDestroyed()) {
                vipProduct = it?.getRecommendedVipProduct()
                requireView().findViewById<FontWeightTextView>(R.id.tv_desc)?.text = vipProduct?.str3
            }
        }
        // The list arrives through emojiList. onClick and chooseEmojiSetting read its current
        // value.
        emojiViewModel.getEmojiList(UserAccountManager.getInstance().getUserId())
    }

    companion object {
        fun create() = EmojiGuideDialogFragment()

        /**
         * Returns without showing once the guide flag is stored. Any exception from the preference
         * read or from show is printed and swallowed, so callers never see it.
         */
        fun showIfNeeded(manager: FragmentManager) {
            try {
                if (SpUtils.getBoolean("KEY_HOME_EMOJI_GUIDE_TIPSV2")) {
                    return
                }
                if (SpUtils.getBoolean("KEY_HOME_EMOJI_GUIDE_TIPSV2")) {
                    return
                }
                create().show(manager, "EmojiGuideDialogFragment")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
