/*
 * Adapter for a single header row holding two tabs, a topic-recommendation strip and a grid of hot
 * topics. The chosen tab lives in selectedTab and survives rebinds. A click on a tab restyles both
 * tabs and passes the view and the tab number to itemClickListener. setTopics replaces the
 * adapter's own topic list and rebinds the row, which hides the hot section when the list is empty
 * and otherwise fills a horizontal three-row grid.
 */
package com.calmedor.weightrecord.ui.danmu.community

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.mvvm.logic.model.TopicBean
import com.calmedor.weightrecord.ui.adapter.HotTopicAdapter
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.tag.HotTopicListActivity
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.component.ViewUtil
class CommunityHeaderAdapter(val context: Context, val fragment: Fragment) : RecyclerView.Adapter<CommunityHeaderAdapter.HeadViewHolder>() {

    /**
     * 1 means the hot tab and 2 the new tab; the header starts on the hot tab.
     */
    private var selectedTab = 1

    private var topics: MutableList<TopicBean> = mutableListOf()

    var itemClickListener : ((View, Int) -> Unit)? = null

    /**
     * Exactly one tab gets the selected look: a filled background with 5dp rounded corners, white
     * text and font weight 400. The other tab gets no background, the normal text color and weight
     * 500.
     */
    private fun updateTabStyle(holder: HeadViewHolder) {
        var normalColor = ContextCompat.getColor(context, R.color.color_30_333333)
        var selectedColor = 0xFFFFFFFF.toInt()
        var normalBackground = null
        var selectBackground = GradientDrawable()
        selectBackground.setCornerRadius(ViewUtil.dpToPx(5f).toFloat())
        selectBackground.setColor(Color.parseColor("#FF7497FF"))

        if (selectedTab == 1) {
            holder.tabHot.background = selectBackground
            holder.tabHot.setTextColor(selectedColor)
            holder.tabHot.fontWeight = 400
            holder.tabNew.background = normalBackground
            holder.tabNew.setTextColor(normalColor)
            holder.tabNew.fontWeight = 500
        } else {
            holder.tabHot.background = normalBackground
            holder.tabHot.setTextColor(normalColor)
            holder.tabHot.fontWeight = 500

            holder.tabNew.background = selectBackground
            holder.tabNew.setTextColor(selectedColor)
            holder.tabNew.fontWeight = 400
        }
    }

    override fun onBindViewHolder(holder: HeadViewHolder, position: Int) {
        // Listeners are set again on each bind, so they always act on the holder being bound.
        holder.tabHot.setOnClickListener {
            selectedTab = 1
            updateTabStyle(holder)
            itemClickListener?.invoke(it, selectedTab)
        }

        holder.tabNew.setOnClickListener {
            selectedTab = 2
            updateTabStyle(holder)
            itemClickListener?.invoke(it, selectedTab)
        }

        holder.topicContainer.setOnClickListener {
            HotTopicListActivity.start(context)
        }

        updateTabStyle(holder)

        // Colors are read from the current skin theme on every bind, so a rebind after a theme
        // change picks up the new gradient.
        var item_l = SkinThemeManager.currentTheme().getColor("APP_COMMUNITY_TOP_BG_START")
        var item_r = SkinThemeManager.currentTheme().getColor("APP_COMMUNITY_TOP_BG_END")
        holder.topicContainer.setGradient(item_l, item_r, 6)

        if (topics.isEmpty()) {
            holder.hotContainer.visibility = View.GONE
        } else {
            holder.hotContainer.visibility = View.VISIBLE

            // With HORIZONTAL orientation, the span count of 3 is the number of rows, so topics
            // fill each column top to bottom. For example, 7 topics form columns of 3, 3 and 1.
            holder.topicList.layoutManager = GridLayoutManager(context, 3,
                    RecyclerView.HORIZONTAL, false)
            // A fresh layout manager and adapter are created on every bind that has topics.
            holder.topicList.adapter = HotTopicAdapter()

            var hotTopicAdapter = holder.topicList.adapter as HotTopicAdapter
            hotTopicAdapter.setNewData(topics)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.danmu_head_layout, parent, false)
        return HeadViewHolder(view)
    }

    /**
     * Always one row, whatever the topic count.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show until setTopics is called again. An empty list clears the topics and hides the hot
     * section on the rebind.
     */
    fun setTopics(topics: List<TopicBean>) {
        this.topics.clear()
        if (!topics.isEmpty()) {
            this.topics.addAll(topics)
        }
        notifyDataSetChanged()
    }
    class HeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tabHot = itemView.findViewById<FontWeightTextView>(R.id.tv_tab_hot)
        val tabNew = itemView.findViewById<FontWeightTextView>(R.id.tv_tab_new)
        val moreText = itemView.findViewById<TextView>(R.id.tv_more)
        val topicList = itemView.findViewById<RecyclerView>(R.id.rv_topic)
        val hotContainer = itemView.findViewById<View>(R.id.sl_hot)
        val topicContainer = itemView.findViewById<RoundLinearLayout>(R.id.rl_topic_commend)
    }
}
