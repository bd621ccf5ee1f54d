/*
 * Shows a list of recommendation entries with a "more" button. The card starts hidden and offset,
 * and setData binds a new adapter and then animates the card into view. An exposure event is
 * tracked when the view is constructed, before any data is set. Tapping an entry reports the click
 * and opens its link through DeepLinkUtils. The more button opens a popup whose dismiss callback
 * shows a toast and hides the card.
 */
package com.calmedor.weightrecord.ui.widget.ai.card

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.beizi.fusion.widget.CustomRoundImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AIRecommendBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.LayoutAiChatCardRecommendBinding
import com.calmedor.weightrecord.drawable.loadUrl
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.ui.dialog.popup.AIAdvertMorePopupWindow
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DeepLinkUtils
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.ToastUtils

/**
 * 广告推荐卡片
 *
 */
@SuppressLint("ClickableViewAccessibility")
class AICardRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutAiChatCardRecommendBinding.inflate(LayoutInflater.from(context), this, true)
    private var adapter: BaseQuickAdapter<AIRecommendBean, BaseViewHolder>? = null

    init {
        // Click wiring runs before init(), which resets alpha and translation and sends the
        // exposure event.
        listener()
        init()
    }

    private fun initAdapter() {
        val resId = R.layout.item_ai_chat_recommend_detail
        // Border width and corner radius are converted to pixels once per adapter and reused for
        // every bound row.
        val strokeWidth = DensityUtils.dp2px(0.5f)
        val radius = DensityUtils.dp2px(8f).toFloat()
        val adapter = object: BaseQuickAdapter<AIRecommendBean, BaseViewHolder>(resId) {
            override fun convert(helper: BaseViewHolder, item: AIRecommendBean) {
                val iconImage = helper.getView<CustomRoundImageView>(R.id.iv_recommend_icon)
                iconImage.setBorderColor("#1A333333")
                iconImage.setBorderWidth(strokeWidth)
                iconImage.setRectRadius(radius)
                iconImage.loadUrl(item.icon)
                helper.setText(R.id.tv_recommend_name, item.title)
                    .setText(R.id.tv_recommend_desc, item.subTitle)
                    .setText(R.id.tv_recommend_jump, item.action)
                    .setGone(R.id.rll_recommend_jump, !item.action.isNullOrEmpty() && (!item.commonUrl.isNullOrEmpty() || !item.taobaoUrl.isNullOrEmpty() || !item.jdUrl.isNullOrEmpty()))
                val jumpButton = helper.getView<RoundLinearLayout>(R.id.rll_recommend_jump)
                // Only a non-null btColor changes the button fill. It must be a string
                // Color.parseColor accepts, or parsing throws.
                item.btColor?.also {
                    jumpButton.setSolidColor(Color.parseColor(it))
                }
            }
        }
        this.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            this.adapter?.data?.get(position)?.also {
                onRecommendClick(it)
            }
        }
        binding.rvView.adapter = adapter
    }

    private fun init() {
        alpha = 0f
        translationY = DensityUtils.dp2px(20f).toFloat()
        // Fires at construction, so it is counted even if setData is never called.
        AnalyticsTracker.trackSimpleEvent(javaClass.simpleName)
    }

    /**
     * 点击事件
     */
    private fun listener() {
        // 更多
        binding.ivRecommendMore.setOnClickListener {
            // Taps that ClickUtils.isFastClick flags for this view id are ignored.
            if (ClickUtils.isFastClick(it.id)) {
                return@setOnClickListener
            }
            showMorePopupWindow()
        }
    }

    /**
     * 推荐卡片点击事件
     */
    private fun onRecommendClick(data: AIRecommendBean) {
        // A null action is reported as an empty string.
        AnalyticsTracker.reportClick(javaClass.simpleName, "TextView", data.action ?: "")
        DeepLinkUtils.openRecommendLink(context, data)
    }

    /**
     * 动画展示
     */
    private fun animateIn() {
        animate().setDuration(250).alpha(1f).translationY(0f)
            .setInterpolator(AccelerateDecelerateInterpolator()).start()
    }

    /**
     * 展示更多弹窗，回调后提示并隐藏卡片
     */
    private fun showMorePopupWindow() {
        val menu = AIAdvertMorePopupWindow(context)
        menu.showPopupWindow(binding.ivRecommendMore)
        // After the toast, the card is hidden with GONE and stays in its parent.
        menu.dismissCallback = {
            ToastUtils.showToast(context.getString(R.string.ai_center_10))
            visibility = GONE
        }
    }

    /**
     * 绑定数据
     */
    fun setData(data: List<AIRecommendBean>) {
        // Each call builds a new adapter, so earlier rows are replaced rather than appended.
        initAdapter()
        adapter?.setNewData(data)
        animateIn()
    }
}
