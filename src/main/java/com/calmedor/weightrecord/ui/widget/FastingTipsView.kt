/*
 * Shows a swipeable banner of three fixed fasting tips, each with a coloured HTML title, an image
 * and a bullet-style description. The init block inflates the layout, finds the banner and feeds
 * it the list from getTips through MyBannerAdapter, with ri_indicator as its page dots. setIndex
 * lets callers jump to a tip. It moves the banner and also tells the indicator the page count and
 * index.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import kotlinx.android.synthetic.main.layout_fasting_tips.view.*

class FastingTipsView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Nullable because it is assigned only in init after inflation; setupBanner dereferences it
    // with !!, so it must not run before the findViewById call.
    private var banner: Banner<TipBean, MyBannerAdapter>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_fasting_tips, this, true)

        // Must come before initBanner, or setupBanner would throw on the null banner.
        banner = findViewById(R.id.banner_view)

        initBanner()
    }

    private fun setupBanner(list: List<TipBean>) {
        // The selected dot is 12dp wide against 6dp for the others, and the 3dp radius is half the
        // 6dp height, so dots are round and the selected one is a rounded pill.
        banner!!
            .setAdapter(MyBannerAdapter(list))
            .setIndicator(ri_indicator, false)
            .setIndicatorHeight(ViewUtil.dpToPx(6f))
            .setIndicatorRadius(ViewUtil.dpToPx(3f))
            .setIndicatorNormalWidth(ViewUtil.dpToPx(6f))
            .setIndicatorSelectedWidth(ViewUtil.dpToPx(12f))
            .setIndicatorSpace(ViewUtil.dpToPx(5f))
            .setIndicatorNormalColorRes(R.color.color_20_333333)
            .setIndicatorSelectedColorRes(R.color.color_70_333333)
    }

    private fun initBanner() {
        setupBanner(getTips())
    }

    private fun getTips(): List<TipBean> {
        // Order sets the index used by setIndex: 0 is the general tip, 1 the fasting phase and 2
        // the eating phase.
        val list: MutableList<TipBean> = ArrayList()
        val tipOne = TipBean()
        // Titles carry a font tag colouring the first word, and onBindView turns it into styled
        // text with Html.fromHtml.
        tipOne.title = "<font color=\"#4F80FF\">轻断食</font>小贴士"
        tipOne.imageRes = R.drawable.ic_fasting_tips_01
        tipOne.desc = "· 轻断食又称间歇性禁食（Intermittent Fasting），是一种在断食和进食之间切换，通过限制进食时间，延长断食时间，来控制热量摄入，达到减肥目的的一种饮食模式。"
        list.add(tipOne)
        val tipTwo = TipBean()
        tipTwo.title = "<font color=\"#FFA048\">断食期</font>小贴士"
        tipTwo.imageRes = R.drawable.ic_fasting_tips_02
        // Lines are split by newline characters, so each bullet appears on its own line in the
        // description view.
        tipTwo.desc = "· 补充足够的水分，如水、茶、黑咖啡等0卡的饮品。\n" +
                "· 断食期间不宜过多的剧烈运动。\n" +
                "· 如断食引起身体不适，请立即停止断食！"
        list.add(tipTwo)
        val tipThree = TipBean()
        tipThree.title = "<font color=\"#61C882\">进食期</font>小贴士"
        tipThree.imageRes = R.drawable.ic_fasting_tips_03
        tipThree.desc = "· 建议从清淡的食物开始，逐步恢复到正常饮食。\n" +
                "· 保持营养均衡，切勿暴饮暴食。\n" +
                "· 吃足够的蛋白质，如肉类、鱼类、豆制品和坚果等。"
        list.add(tipThree)
        return list
    }

    fun setIndex(index: Int) {
        // Falls back to 0 pages when the banner is null, and then the banner call below is
        // skipped.
        val count = banner?.itemCount ?: 0
        banner?.setCurrentItem(index, false)

        // The indicator is updated directly with the total and the new index, so the dots match
        // the page even though the jump is not animated.
        ri_indicator.onPageChanged(count, index)
    }

    inner class MyBannerAdapter(data: List<TipBean>) : BannerAdapter<TipBean, MyBannerViewHolder>(data) {

        @SuppressLint("SetTextI18n")
        override fun onBindView(holder: MyBannerViewHolder?, tipBean: TipBean, position: Int, size: Int) {
            holder?.let {
                it.titleView.text = Html.fromHtml(tipBean.title)
                // The !! holds for every tip built by getTips, since each one sets imageRes.
                it.imageView.setImageResource(tipBean.imageRes!!)
                it.descView.text = tipBean.desc
            }
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): MyBannerViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fasting_tip, parent, false)
            return MyBannerViewHolder(view)
        }
    }

    inner class MyBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.tv_tips_title)
        var imageView: ImageView = itemView.findViewById(R.id.iv_tips_img)
        var descView: TextView = itemView.findViewById(R.id.tv_tips_desc)
    }

    // Inner class, so each instance keeps a reference to the enclosing view; all fields stay null
    // until getTips sets them.
    inner class TipBean {
        var title: String? = null
        var imageRes: Int? = null
        var desc: String? = null
    }
}
