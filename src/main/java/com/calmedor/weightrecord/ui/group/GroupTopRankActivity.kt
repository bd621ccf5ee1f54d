/*
 * Shows a pull-to-refresh ranking of groups loaded through GroupViewModel. Each refresh asks for
 * page 1 with 10 entries for the current user, and the list that groupDetailListData emits
 * replaces the adapter's rows. Each row shows a rank badge, the group's icon and shortened name,
 * its member count, and the leader's name and avatar. It also shows the seven-day completion rate
 * and average weight change in the user's chosen unit. Tapping a row opens the group info screen,
 * and tapping the leader's avatar or name opens a personal data page.
 */
package com.calmedor.weightrecord.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.GroupDetailBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.view.GroupLevelView

class GroupTopRankActivity : KBaseActivity<GroupViewModel, ViewDataBinding>() {
    companion object {
        @JvmStatic
        fun into(context: Context) = context.startActivity(Intent(context, GroupTopRankActivity::class.java))
    }

    /**
     * Created in onInit and shared by the RecyclerView and the list observer.
     */
    private var adapter: BaseQuickAdapter<GroupDetailBean, BaseViewHolder>? = null
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int = R.layout.activity_group_top_rank

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { finish() }
        // Every refresh reloads the same first page of 10, and no load-more is set up, so the list
        // never grows past one page.
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshListener(
            object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.loadGroupTopList(1, 10, UserAccountManager.getInstance().userId)
                }
            }
        )
        adapter = object : BaseQuickAdapter<GroupDetailBean, BaseViewHolder>(R.layout.item_group_top_rank) {
            override fun convert(helper: BaseViewHolder, item: GroupDetailBean) {
                // Makes the leader's avatar and name clickable, and the child click listener below
                // handles them.
                helper.addOnClickListener(R.id.iv_group_creator, R.id.tv_group_creator)
                // The rank is 1-based. Positions 0 to 2 get a medal icon, and later rows show
                // text, so position 4 shows "5".
                val number = helper.layoutPosition + 1
                if (number < 4) {
                    helper
                        .setVisible(R.id.iv_rank, true)
                        .setVisible(R.id.tv_rank, false)
                        .setImageResource(R.id.iv_rank, getRankIcon(number))
                } else {
                    helper
                        .setVisible(R.id.iv_rank, false)
                        .setVisible(R.id.tv_rank, true)
                        .setText(R.id.tv_rank, number.toString())
                }
                val mImgStyle = helper.getView<ImageView>(R.id.iv_group)
                ImageLoader.loadRoundImage(mImgStyle, item.icon, ViewUtil.dpToPx(5f), R.drawable.ic_def_group)
                var groupName = item.name ?: ""
                // A name longer than 9 characters keeps its first 9 characters plus "...". For
                // example, a 12-character name becomes 9 characters followed by "...".
                if (groupName.length > 9) {
                    groupName = groupName.substring(0, 9) + "..."
                }
                // The unit is read from settings on every bind, so rows bound after a unit change
                // use the new unit.
                val unit = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
                // A positive average gets a "+" prefix and a negative one gets none. A null
                // average shows "--" with no unit.
                val change = item.averageChange?.let {
                    val average = ViewUtil.formatWeightForDisplay(it)
                    ((if (average.toFloat() > 0f) "+" else if (average.toFloat() < 0f) "" else "-") + average + unit)
                } ?: "--"
                helper
                    .setText(R.id.tv_group_name, groupName + "（${item.joinCount}）")
                    .setText(R.id.tv_group_creator, item.leader?.nickName ?: "")
                    .setText(
                        R.id.tv_group_tip,
                        "近七天 完成率 ${item.completionRate}%  人均 $change"
                    )
                val mGroupOwner = helper.getView<ImageView>(R.id.iv_group_creator)
                mGroupOwner.loadUserAvatar(item.leader?.avatar, item.leader?.userId)
                helper.getView<GroupLevelView>(R.id.view_group_level).setData(item)
            }


        }.apply {
            setOnItemClickListener { adapter, _, position ->
                val groupBean = adapter.getItem(position) as GroupDetailBean
                GroupInfoActivity.startWithItem(this@GroupTopRankActivity,groupBean)
            }
            // The profile page gets the item's own userId, or 0 when it is null.
            setOnItemChildClickListener { adapter, view, position ->
                val groupItemBean = adapter.getItem(position) as GroupDetailBean
                when (view.id) {
                    R.id.iv_group_creator, R.id.tv_group_creator -> {
                        PersonalDataCenterActivity.start(
                            this@GroupTopRankActivity,
                            groupItemBean.userId ?: 0
                        )
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_view).apply {
            layoutManager = LinearLayoutManager(this@GroupTopRankActivity)
            // The name is qualified because, inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@GroupTopRankActivity.adapter
        }
        // The refresh spinner is stopped on every emission, and a null list leaves the current
        // rows in place.
        viewModel.groupDetailListData.observe(this) { list ->
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
            if (list != null) {
                adapter?.setNewData(list)
            }
        }
        // Posting to the RecyclerView delays autoRefresh until the view is ready. The refresh
        // listener then starts the first load.
        findViewById<RecyclerView>(R.id.rv_view).post {
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).autoRefresh()
        }
    }

    /**
     * Any number other than 1 or 2 maps to the third-place icon, and convert only calls this for
     * ranks 1 to 3.
     */
    private fun getRankIcon(number: Int) = when (number) {
        1 -> R.drawable.ic_group_rank_first
        2 -> R.drawable.ic_group_rank_second
        else -> R.drawable.ic_group_rank_third
    }
}
