/*
 * Shows a medal icon and a VIP icon at the end of a post, and each icon opens its own page when
 * tapped. bindMedal shows or hides the medal depending on whether a picture URL exists. bindVip
 * decides VIP visibility either through the ad switch or through plain VIP status. While attached,
 * the view is registered on the default EventBus, and each medal event rebinds the medal using the
 * last stored extraData. Clicks are throttled per view id and open pages from an Activity taken
 * from the context or from UiManager.
 */
package com.calmedor.weightrecord.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.MedalUserBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.LayoutCommonPostTailBinding
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.mvvm.logic.model.VipInfo
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.medal.MedalPhaseTargetActivity
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.util.AdSwitchUtils
import com.calmedor.weightrecord.util.VipUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通用的帖子尾部视图
 */
class CommonPostTailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutCommonPostTailBinding.inflate(LayoutInflater.from(context), this, true)

    private var extraData: String? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister on detach, so events only reach the view while it is in a
        // window.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMedalEvent(event: CommonEvents.Medal.MedalEvent) {
        if(!isAttachedToWindow){
            // 尚未 attach 的不回调
            return
        }

        // Any medal event replaces the shown medal with the event's medal.
        bindMedal(event.medal, extraData)
    }

    /**
     * 绑定勋章
     */
    fun bindMedal(medal: MedalUserBean? = null, extraData: String? = null) {
        // Stored so a later medal event can reuse it. A call without this argument resets it to
        // null.
        this.extraData = extraData

        // A null medal, a null detail or an empty URL hides the icon. The click listener below is
        // still set and passes the null medal on.
        if(medal?.detail?.picUrl.isNullOrEmpty()){
            binding.ivPostTailMedal.gone()
        } else {
            binding.ivPostTailMedal.visible()

            // 获取较小的 pic
            binding.ivPostTailMedal.loadImage(medal?.getPicMinSize())
        }

        binding.ivPostTailMedal.setOnClickListener { onMedalClick(medal, extraData, it) }
    }

    /**
     * 绑定 Vip 按钮
     * [fromAd] 是否使用广告开关控制
     */
    fun bindVip(vipInfo: VipInfo? = null, from: Int = 6, fromAd: Boolean = true) {
        // Hiding first makes each call start from the same state, so a reused view does not keep
        // an icon from an earlier bind.
        binding.ivPostTailVip.gone()

        // With fromAd true, the ad switch decides visibility. Otherwise the icon shows only for
        // VIP users.
        if (fromAd) {
            if (AdSwitchUtils.isShowVipEntry(vipInfo)) {
                binding.ivPostTailVip.visible()
            }
        } else {
            if (VipUtils.isVip(vipInfo)) {
                binding.ivPostTailVip.visible()
            }
        }

        // The listener is set even when the icon is hidden. The from value, 6 by default, is
        // passed through to the VIP page.
        binding.ivPostTailVip.setOnClickListener { onVipClick(from, it) }
    }

    /**
     * 勋章点击
     */
    private fun onMedalClick(medal: MedalUserBean?, extraData: String?, view: View) {
        // The fast-click check is keyed by view id, so rapid repeated taps on the same icon open
        // the page once.
        if (ClickUtils.isFastClick(view.id)) {
            return
        }

        getActivity()?.let { MedalPhaseTargetActivity.start(it, medal, avatarUrl = extraData) }
    }

    /**
     * VIP 图标点击
     */
    private fun onVipClick(from: Int, view: View) {
        if (ClickUtils.isFastClick(view.id)) {
            return
        }

        getActivity()?.let { PersonalVipActivity.start(it, from) }
    }

    private fun getActivity(): Activity? {
        // Falls back to UiManager's current activity when the context is not an Activity. A null
        // result means no page opens.
        return if (context is Activity) context as Activity else UiManager.getInstance().getCurrentActivity()
    }
}
