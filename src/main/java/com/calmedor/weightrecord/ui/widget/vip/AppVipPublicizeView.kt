/*
 * Presents a rotating banner of up to six randomly chosen tips loaded from two string arrays,
 * above a title, a description and a button whose texts depend on an open or renew state. A tap on
 * the whole view and a tap on a banner page both go through openVipAdvert, which reads bannerType
 * at click time. Calling applyOpenState or applyRenewState after construction therefore changes
 * where later clicks lead. The banner is looked up in init before initBanner, which relies on it
 * being set.
 */
package com.calmedor.weightrecord.ui.widget.vip

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.view.MainShadowLayout
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator

class AppVipPublicizeView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    //打开 VipAdvertActivity 时传入的类型
    private var bannerType = 32
    /**
     * Assigned in init before initBanner runs, which is why setBannerData can use !!.
     */
    private var banner: Banner<PublicizeTip, MyBannerAdapter>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_app_vip_publicize, this, true)
        banner = findViewById(R.id.banner_view)
        bindClick()
        initBanner()
    }

    private fun setBannerData(mData: List<PublicizeTip>) {
        // Attaches the adapter and an indicator sized in dp: 6 high with radius 3, 6 wide when
        // idle and 12 when selected, spaced 5 apart.
        banner!!.setAdapter(MyBannerAdapter(mData))
            .setIndicator(findViewById<RectangleIndicator>(R.id.ri_indicator), false)
            .setIndicatorHeight(ViewUtil.dpToPx(6f))
            .setIndicatorRadius(ViewUtil.dpToPx(3f))
            .setIndicatorNormalWidth(ViewUtil.dpToPx(6f))
            .setIndicatorSelectedWidth(ViewUtil.dpToPx(12f))
            .setIndicatorSpace(ViewUtil.dpToPx(5f))
            .setIndicatorNormalColorRes(R.color.color_20_333333)
            .setIndicatorSelectedColorRes(R.color.color_70_333333)
    }

    private fun initBanner() {
        val name = resources.getStringArray(R.array.vip_publicize_name)
        val content = resources.getStringArray(R.array.vip_publicize_content)
        val list = mutableListOf<PublicizeTip>()
        // content is read with the same index i, so vip_publicize_content must have at least as
        // many entries as vip_publicize_name.
        val length = name.size
        for (i in 0 until length) {
            val data = PublicizeTip()
            data.name = name[i]
            data.content = content[i]
            list.add(data)
        }
        // Shuffles the full list and keeps at most six, so the selection and order can differ on
        // each construction; when there are fewer than six tips, all of them are kept.
        setBannerData(list.shuffled().take(6).toMutableList())

        banner?.setOnBannerListener { data, position -> openVipAdvert() }
    }

    private fun bindClick() {
        setOnClickListener { openVipAdvert() }
    }

    private fun openVipAdvert() {
        // Each known type passes its own fixed third argument to VipAdvertActivity: 32 with 7, 15
        // with 3, and 13 with 4; any other value ignores the click.
        when (bannerType) {
            32 -> {
                VipAdvertActivity.into(context, bannerType, 7)
            }
            15 -> {
                VipAdvertActivity.into(context, bannerType, 3)
            }
            13 -> {
                VipAdvertActivity.into(context, bannerType, 4)
            }
            else -> {

            }
        }
    }

    fun applyOpenState() {
        // Switches to type 13, hides the sl_open_view shadow layout and swaps the three texts;
        // applyRenewState does not make the hidden view visible again.
        bannerType = 13
        findViewById<MainShadowLayout>(R.id.sl_open_view).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.vip_publicize_07)
        findViewById<TextView>(R.id.tv_desc).text = resources.getString(R.string.vip_publicize_08)
        findViewById<TextView>(R.id.tv_open_vip).text = resources.getString(R.string.vip_publicize_09)
    }

    fun applyRenewState() {
        // Switches to type 15 and swaps the same three texts, leaving visibility as it is.
        bannerType = 15
        findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.vip_publicize_04)
        findViewById<TextView>(R.id.tv_desc).text = resources.getString(R.string.vip_publicize_05)
        findViewById<TextView>(R.id.tv_open_vip).text = resources.getString(R.string.vip_publicize_06)
    }

    inner class MyBannerAdapter(datas: List<PublicizeTip>) : BannerAdapter<PublicizeTip, MyBannerViewHolder>(datas) {
        @SuppressLint("SetTextI18n")
        override fun onBindView(holder: MyBannerViewHolder?, tipBean: PublicizeTip, position: Int, size: Int) {
            // holder is nullable in this override, so binding is skipped when it is null.
            holder?.run {
                nameView.text = tipBean.name
                contentView.text = tipBean.content
            }
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): MyBannerViewHolder {
            return MyBannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vip_publicize_comment, parent, false))
        }
    }

    class PublicizeTip {
        var name: String? = null
        var content: String? = null
    }


    inner class MyBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView = view.findViewById(R.id.tv_comment_name)
        var contentView: TextView = view.findViewById(R.id.tv_comment_content)
    }
}
