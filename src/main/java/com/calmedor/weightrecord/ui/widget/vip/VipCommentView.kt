/*
 * Inflates the comment layout into itself and fills a Banner carousel with one page per user
 * comment, built at construction from two parallel string resource arrays. The constructor
 * inflates, looks up the banner, then sets up the data, so banner_view and ri_indicator must exist
 * in the inflated layout before setupBanner runs. The inner adapter binds each page by copying an
 * item's name and text into a holder's two TextViews.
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
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil

/**
 * 描述：用户评论模块
 */
class VipCommentView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Lookup cache keyed by view id; it stores only ids whose lookup found a view, and it keeps
     * them until clearViewCache is called.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    private var banner: Banner<CommentItem, MyBannerAdapter>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_vip_comment, this, true)
        banner = findViewById(R.id.banner_view)
        initView()
        initData()
    }

    private fun initView() {}

    /**
     * Pairs names and descriptions by index, so the description array must be at least as long as
     * the name array or the lookup throws; extra descriptions are ignored. For example, 3 names
     * and 3 descriptions give 3 pages.
     */
    private fun initData() {
        val names = resources.getStringArray(R.array.vip_comment_name)
        val descs = resources.getStringArray(R.array.vip_comment_desc)
        val list = mutableListOf<CommentItem>()
        names.forEachIndexed { index, _ ->
            val commentItem = CommentItem()
            commentItem.name = names[index]
            commentItem.desc = descs[index]

            list.add(commentItem)
        }
        setupBanner(list)
        // Page clicks go to onBannerClick with the clicked item and its position.
        banner?.setOnBannerListener(OnBannerListener { data, position ->
            onBannerClick(data, position)
        })
        banner?.setBannerGalleryEffect(22, 0, 1f)
    }

    private fun setupBanner(list: List<CommentItem>) {
        // The non-null assertion throws if banner_view was missing from the layout. The indicator
        // comes from the inflated layout and is passed with false as the second argument, and each
        // of its sizes is converted from dp.
        banner!!.setAdapter(MyBannerAdapter(list))
            .setIndicator(
                getViewById(R.id.ri_indicator) as RectangleIndicator?,
                false
            )
            .setIndicatorHeight(ViewUtil.dpToPx(6f))
            .setIndicatorRadius(ViewUtil.dpToPx(3f))
            .setIndicatorNormalWidth(ViewUtil.dpToPx(6f))
            .setIndicatorSelectedWidth(ViewUtil.dpToPx(12f))
            .setIndicatorSpace(ViewUtil.dpToPx(4f))
            .setIndicatorNormalColorRes(R.color.color_20_221947)
            .setIndicatorSelectedColorRes(R.color.color_50_221947)
    }

    inner class MyBannerAdapter(data: List<CommentItem>) :
        BannerAdapter<CommentItem, MyBannerViewHolder>(data) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): MyBannerViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_vip_comment, parent, false)
            return MyBannerViewHolder(view)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindView(
            holder: MyBannerViewHolder?,
            tipBean: CommentItem,
            position: Int,
            size: Int
        ) {
            // A null holder skips binding, and a null name or desc is passed to the TextView as it
            // is.
            holder?.nameView?.text = tipBean.name
            holder?.contentView?.text = tipBean.desc
        }

    }

    inner class MyBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView
        var contentView: TextView

        /**
         * Both ids must exist in item_vip_comment, because the results are stored in non-null
         * TextView properties.
         */
        init {
            nameView = itemView.findViewById(R.id.tv_comment_name)
            contentView = itemView.findViewById(R.id.tv_comment_content)
        }
    }

    inner class CommentItem {
        var name: String? = null
        var desc: String? = null
    }

    private fun onBannerClick(data: Any?, position: Int) {}

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view when there is one. Otherwise it searches the hierarchy and caches
     * only a non-null result, so a missing id is searched again on every call.
     */
    fun getViewById(id: Int): View? {
        return if (viewCache.containsKey(id)) {
            viewCache[id]
        } else {
            val view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }

}
