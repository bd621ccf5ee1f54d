/*
 * Shows the pay prompt on an onboarding question page and opens the VIP payment screen. The
 * constructor reads the current user's onboarding pay-guide id once, and that value decides
 * whether the outline stroke is shown, how promotions are laid out, and the payment entry code.
 * bindData must run before a purchase can start, because launchPay does nothing while productInfo
 * is null. A click on the promotion view or the open-VIP button, or a call to payNow, launches
 * payment after a 250 ms delay.
 */
package com.calmedor.weightrecord.ui.userguide.holder

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.UserPromotionalBean
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.common.bean.VipProductInfo
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipPayActivity
import com.calmedor.weightrecord.ui.widget.vip.CommonPromotionalView

import org.greenrobot.eventbus.EventBus

class UserQuestionABHolder(view: View) : View.OnClickListener {
    private val titleView = view.findViewById<TextView>(R.id.tv_target_content_title)
    private val subtitleView = view.findViewById<TextView>(R.id.tv_target_content_subtitle)
    private val promotionalView = view.findViewById<CommonPromotionalView>(R.id.cpv_view)
    private val recyclerView = view.findViewById<RecyclerView>(R.id.rv_view)
    private val openVipLayout = view.findViewById<FrameLayout>(R.id.sl_open_vip)
    private val openVipText = view.findViewById<TextView>(R.id.tv_open_vip)
    private val descView = view.findViewById<TextView>(R.id.tv_target_content_desc)
    private val contentLayout = view.findViewById<LinearLayout>(R.id.rll_target_content)
    private val contentLinearLayout = view.findViewById<LinearLayout>(R.id.ll_target_content)
    private val strokeView = view.findViewById<View>(R.id.view_bg_stoke)
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Read once in init, so later changes to the user's guide id do not reach this holder. It is
     * compared with 1 and 3 and is added to 50 for the payment entry code.
     */
    private var onBoardingType = 0
    /**
     * Stays null until bindData, so earlier clicks post the paying event but open no payment
     * screen.
     */
    private var productInfo: VipProductInfo? = null

    init {
        onBoardingType = UserAccountManager.getInstance().getCurrentUser()?.onBoardingPayGuideId ?: 0
        setClickListeners()
        initAdapter()
        // Only type 1 keeps the stroke, and only type 1 resizes it in bindData.
        if (onBoardingType != 1) {
            strokeView.visibility = View.GONE
        }
    }

    private fun initAdapter() {
        adapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tar_weight_abtest_content) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(com.huantansheng.easyphoto.R.id.tv_content, item)
            }
        }
        recyclerView.adapter = adapter
    }

    private fun setClickListeners() {
        promotionalView.setOnClickListener(this)
        openVipLayout.setOnClickListener(this)
    }

    private fun delayLaunchPay(context: Context?) {
        // The delayed task holds the given context. launchPay checks it for null only when the
        // task runs.
        titleView.postDelayed({ launchPay(context) }, 250)
    }

    private fun launchPay(context: Context?) {
        if (context == null) {
            return
        }
        // Returns without any feedback when there is no product or when both prices are null.
        val info = productInfo?.takeIf { it.price != null || it.originalPrice != null } ?: return
        val productId = info.productId
        // The current price is used first. The !! cannot fail, because takeIf above already
        // required one of the two prices to be non-null.
        val payPrice = info.price?.toString() ?: info.originalPrice!!.toString();
        val vipPayBean = VipPayBean()
        vipPayBean.productId = productId
        vipPayBean.price = payPrice
        // For example, guide id 2 gives enterFrom 52, and a user with no guide id gives 50.
        vipPayBean.enterFrom = 50 + onBoardingType
        PersonalVipPayActivity.start(context, vipPayBean)
    }

    private fun updateStrokeHeight(holder: UserQuestionABHolder) {
        val layoutParams = holder.strokeView.layoutParams
        // For example, content 400 px tall on a 3x screen gives a stroke height of 406 px.
        layoutParams.height = holder.contentLayout.height + ViewUtil.dpToPx(2f)
        holder.strokeView.layoutParams = layoutParams
    }

    private fun updatePromotions(holder: UserQuestionABHolder, promotions: List<UserPromotionalBean>) {
        holder.promotionalView.setPromotionalData(promotions, holder.contentLinearLayout.width)
    }

    /**
     * Unlike onClick, this skips the fast-click check and posts no PayingEvent.
     */
    fun payNow() {
        val context = titleView.context ?: return
        delayLaunchPay(context)
    }

    fun bindData(data: VipProductInfo) {
        productInfo = data
        val tempText = data.str4
        // For example, "A\nB\nC\nD" sets title A and subtitle B, and C and D become list rows. A
        // null str4 gives an empty list and clears both texts.
        val list = tempText?.split("\n") ?: ArrayList()
        titleView.text = if (list.size > 0) list[0] else null
        subtitleView.text = if (list.size > 1) list[1] else null
        descView.text = data.str3
        openVipText.text = data.str6
        // The list is replaced only when there are three or more lines. With fewer lines the
        // adapter keeps whatever rows it showed before.
        if (list.size > 2) {
            adapter?.setNewData(list.subList(2, list.size))
        }
        if (onBoardingType == 1) {
            // Delayed so contentLayout has probably been laid out. Read too early, its height
            // could still be 0.
            contentLayout.postDelayed({ updateStrokeHeight(this) }, 300)
        }
    }

    fun setPromotions(promotions: List<UserPromotionalBean>) {
        // Type 3 sets the data at once without a width. Every other type waits 250 ms and passes
        // the measured width of contentLinearLayout.
        if (onBoardingType == 3) {
            promotionalView.setPromotionalData(promotions)
        } else {
            promotionalView.postDelayed({ updatePromotions(this, promotions) }, 250)
        }
    }

    override fun onClick(v: View) {
        // The debounce is keyed by view id, so each of the two clickable views has its own check.
        if (ClickUtils.isFastClick(v.id)) {
            return
        }
        // The event is posted at once with a fixed fallback text. The payment screen opens only
        // after the delay.
        EventBus.getDefault().post(AppEvents.PayingEvent(productInfo?.payingDesc ?: "正在解锁高级功能"));
        delayLaunchPay(v.context)
    }
}
