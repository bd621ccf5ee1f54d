/*
 * Shows the fasting body stages twice: as a horizontal strip of status icons and as a ViewPager2
 * of detail pages, both fed the same list from FastingBodyManager. An optional FastingBodyBean
 * passed through into() gives every stage its elapsed seconds and picks the stage shown first.
 * currentPosition is the shared selection. Tapping the strip goes through selectItem, which moves
 * the pager, and swiping the pager updates it in onPageSelected. Both paths redraw the strip so
 * only the selected icon is fully opaque, then scroll that icon into view. A VIP purchase event
 * rebinds the detail pages so their VIP check runs again.
 */
package com.calmedor.weightrecord.ui.fasting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.FastingBodyBean
import com.calmedor.weightrecord.ui.fasting.viewmodel.FastingViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.ui.widget.CommonVipTipView
import com.calmedor.weightrecord.ui.widget.FastingBodyStatusView
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.NumberFormatter
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.ui.fasting.config.FastingBodyManager
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import kotlin.math.abs

class FastingBodyActivity : KBaseActivity<FastingViewModel, ViewDataBinding>() {

    /**
     * Optional reference stage read from the launching Intent. When it is null the screen opens on
     * the first stage and the stages keep their own seconds.
     */
    private var fastingBody: FastingBodyBean? = null

    private var bodyAdapter: BaseQuickAdapter<FastingBodyBean, BaseViewHolder>? = null
    private var detailAdapter: BaseQuickAdapter<FastingBodyBean, BaseViewHolder>? = null

    /**
     * Skin color read once when the activity is constructed and used as the fill of each detail
     * page's time badge.
     */
    private val tabSelectColor = SkinThemeManager.instance().getSkinColor("NewMainActivity_tabSelectColor")

    /**
     * Index of the selected stage in both adapters. It starts at -1 so the first selectItem call
     * always runs, even for index 0.
     */
    private var currentPosition = -1

    companion object {

        @JvmStatic
        fun into(context: Context, bean: FastingBodyBean? = null) {
            // The extra key must match the one read in onInit. When bean is null no extra is
            // added.
            val intent = Intent(context, FastingBodyActivity::class.java)
            bean?.apply { intent.putExtra("fastingBody", bean) }
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_fasting_body
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(2131366160).init()

        // as? leaves fastingBody null when the extra is missing or of another type, instead of
        // throwing.
        fastingBody = intent.getSerializableExtra("fastingBody") as? FastingBodyBean

        // Both adapters and the pager callback are set up before refreshData, which needs them for
        // setNewData and selectItem.
        initTheme()
        initBodyList()
        initDetailPager()

        refreshData()
    }

    private fun initTheme() {
        val bgStartColor = SkinThemeManager.instance().getSkinColor("WEIGHT_ANALYSIS_BG_START")
        // The end color is the start color passed through withAlpha with 0, so the header
        // background fades out from the skin color.
        val bgEndColor = ColorUtils.withAlpha(0F, bgStartColor)
        findViewById<RoundLinearLayout>(R.id.rll_top).setGradient(bgStartColor, bgEndColor, 0)
    }

    private fun initBodyList() {
        bodyAdapter = object : BaseQuickAdapter<FastingBodyBean, BaseViewHolder>(R.layout.item_fasting_body) {
            override fun convert(helper: BaseViewHolder, item: FastingBodyBean) {
                helper.getView<FastingBodyStatusView>(R.id.iv_body_view).apply {
                    setFastingBody(item)
                    // Only the selected stage is drawn at full opacity and the rest are dimmed to
                    // 0.4. That is why every selection change calls notifyDataSetChanged on this
                    // adapter.
                    alpha = if (helper.layoutPosition == currentPosition) 1F else 0.4F
                }
                // The vir_space flag is true for every position except layout position 8.
                helper.setGone(R.id.vir_space, helper.layoutPosition != 8)
            }
        }

        bodyAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onBodyItemClick(adapter, view, position)
        }

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_view).adapter = bodyAdapter
    }

    private fun onBodyItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as FastingBodyBean
        selectItem(position)
    }

    private fun initDetailPager() {
        detailAdapter = object : BaseQuickAdapter<FastingBodyBean, BaseViewHolder>(R.layout.item_fasting_body_detail) {
            override fun convert(helper: BaseViewHolder, item: FastingBodyBean) {

                // Registers the VIP area for child clicks, which routes taps on it to
                // onDetailChildClick.
                helper.addOnClickListener(R.id.rl_vip_status)

                val roundRectLayout = helper.getView<RoundLinearLayout>(R.id.rll_body_time)
                roundRectLayout.setSolidColor(tabSelectColor)

                val minHour = item.minHour ?: 0F
                // A minimum of exactly 0 is shown as the integer 0, and any other value goes
                // through NumberFormatter.
                val minHourValue = if (item.minHour == 0F) minHour.toInt() else NumberFormatter.format(item.minHour.toString())

                // A negative maxHour marks an open-ended stage, shown as "<min>小时以上" (hours and
                // above). Otherwise the text is a range such as "12-16小时".
                helper.setText(R.id.tv_body_status, item.body)
                    .setText(R.id.tv_body_time, if ((item.maxHour ?: 0F) < 0F) "${minHourValue}小时以上" else "${minHourValue}-${NumberFormatter.format(item.maxHour.toString())}小时")
                    .setText(R.id.tv_body_desc, item.desc)

                // Each bind resets the tip view to its normal state before the VIP area is
                // decided.
                helper.getView<CommonVipTipView>(R.id.cvt_view).showNormalState()
                // The VIP area's setGone flag is true only for stages with serviceCondition 2
                // while VipUtils.isVip() is false. The flag can change after a purchase once the
                // pages are rebound.
                if (item.serviceCondition == 2 && !VipUtils.isVip()) {
                    helper.setGone(R.id.rl_vip_status, true)
                } else {
                    helper.setGone(R.id.rl_vip_status, false)
                }
            }
        }
        detailAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onDetailChildClick(adapter, view, position)
        }

        val viewPager2 = findViewById<ViewPager2>(R.id.vp_view)
        viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager2.adapter = detailAdapter
        // Handles swipes. After selectItem's own setCurrentItem, this guard skips the call because
        // selectItem has already stored the new index.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (currentPosition != position) {
                    currentPosition = position
                    bodyAdapter?.notifyDataSetChanged()
                    scrollIntoView(position)
                }
            }
        })
    }

    private fun onDetailChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The only child registered for clicks is rl_vip_status, so any child click opens the VIP
        // offer screen.
        VipAdvertActivity.into(this@FastingBodyActivity, 30, 5)
    }

    private fun refreshData() {
        // 将传递的值视为参考值
        val originData = FastingBodyManager.getBodyList()
        // Stays at the first stage when no reference bean was passed or when no stage matches it.
        var targetPosition = 0
        fastingBody?.also { body ->
            originData.forEachIndexed { index, bean ->
                bean.apply {
                    // Every stage gets the same elapsed seconds from the reference bean. If
                    // several stages match its stage value, the last one wins, because
                    // forEachIndexed keeps overwriting targetPosition.
                    seconds = body.seconds
                    if (body.stage == stage) {
                        targetPosition = index
                    }
                }
            }
        }
        // Both adapters receive the same list, so strip index i and pager page i always show the
        // same stage.
        bodyAdapter?.setNewData(originData)
        detailAdapter?.setNewData(originData)
        selectItem(targetPosition)
    }

    private fun selectItem(index: Int) {
        // Selecting the already selected index does nothing.
        if (index != currentPosition) {
            val preIndex = currentPosition
            currentPosition = index
            bodyAdapter?.notifyDataSetChanged()
            // The pager animates only for neighbouring moves. From -1 to 0 the distance is 1 and
            // it scrolls smoothly, while a jump from 0 to 3 switches instantly.
            findViewById<ViewPager2>(R.id.vp_view).setCurrentItem(index, abs(index - preIndex) < 2)
            scrollIntoView(index)
        }
    }

    private fun scrollIntoView(index: Int) {
        val linearLayoutManager = findViewById<RecyclerView>(R.id.rv_view).layoutManager as LinearLayoutManager
        // Both positions are -1 when no item is fully visible, for example before the first
        // layout. Then any index is greater than lastIndex and a scroll is scheduled.
        val firstIndex = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        val lastIndex = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        if (index < firstIndex || index > lastIndex) {
            // The scroll is posted to run 100 ms later on the RecyclerView rather than inside the
            // current call.
            findViewById<RecyclerView>(R.id.rv_view).postDelayed({
                scrollToItem(linearLayoutManager, index)
            }, 100)
        }
    }

    private fun scrollToItem(linearLayoutManager: LinearLayoutManager, index: Int) {
        linearLayoutManager.scrollToPosition(index)
    }

    /**
     * 监听vip购买成功
     * @param event VipGetSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(event: AppEvents.VipGetSuccessEvent) {
        // Skips the rebind once the activity is destroyed.
        if (isDestroyed) {
            return
        }
        // Rebinding every page runs convert again, so the VIP area flag is recomputed from the
        // updated VipUtils.isVip().
        detailAdapter?.notifyDataSetChanged()
    }
}
