/*
 * Binds one joined group into a card: header info, overlapping member avatars, a message banner
 * with an update hint, a tabbed rank pager and today's check-in progress. bindGroup is the entry
 * point. It derives isFinished, isNoSignPhase and hasVerifyInfo from the GroupItemBean, then runs
 * bindGroupInfo (visibility, header, avatars, messages), then setupRankTabs, then wires clicks.
 * Those flags are shared state: they choose which views show, which fragments and titles the pager
 * gets, and what updateTodayCount draws. The host calls updateCounts, bindNoSignInfo, the banner,
 * theme and rank methods after bindGroup; clearFragments hides the card and empties the page list
 * so the next bind rebuilds it.
 */
package com.calmedor.weightrecord.ui.danmu.community.holder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.SlidingTabLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.common.bean.GroupNoSignBean
import com.calmedor.weightrecord.common.bean.GroupPersonInfo
import com.calmedor.weightrecord.common.AppEvents.GroupExitEvent
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.drawable.loadAvatar
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.group.GroupInfoActivity
import com.calmedor.weightrecord.ui.group.GroupMemberActivity
import com.calmedor.weightrecord.ui.group.GroupMsgActivity
import com.calmedor.weightrecord.ui.group.component.GroupEventBus
import com.calmedor.weightrecord.ui.group.fragment.GroupMemRankFragment
import com.calmedor.weightrecord.ui.group.fragment.GroupNoSignFragment
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.GroupLevelView
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.bannertext.LayoutBannerView
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.HItemDecoration
import com.calmedor.weightrecord.ui.widget.CommonProgressView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import com.fenvatia.library.util.DateHelper
import java.util.Date

/**
 * 我加入的群
 */
class MyGroupHolder(
    var fragment: Fragment,
    val rootView: View
) : View.OnClickListener {

    /**
     * Taken from the root view; used to start every activity opened here and to build the avatar
     * layout manager.
     */
    val context: Context = rootView.context

    // ========== Group Info Views ==========
    val clGroup = rootView.findViewById<ConstraintLayout>(R.id.cl_group)
    val tvGroupName = rootView.findViewById<TextView>(R.id.tv_group_name)
    val rllMember = rootView.findViewById<RoundLinearLayout>(R.id.rll_member)
    val rvMember = rootView.findViewById<RecyclerView>(R.id.rv_member)
    val tvMemberCount = rootView.findViewById<TextView>(R.id.tv_member_count)

    // ========== New Message Views ==========
    val rclMsg = rootView.findViewById<RoundConstraintLayout>(R.id.rcl_msg)
    /**
     * Shows "joinCount/userCount", for example "12/50".
     */
    val tvGroupMemCount = rootView.findViewById<TextView>(R.id.tv_group_mem_count)
    val ivMoreDetail = rootView.findViewById<ImageView>(R.id.iv_more_detail)
    val llNewMsg = rootView.findViewById<LinearLayout>(R.id.ll_new_msg)
    val tvNewMsg = rootView.findViewById<TextView>(R.id.tv_new_msg)
    /**
     * Dot shown while noticeReadTime is above 0; onNewMsgClick also uses this view to post its
     * delayed label reset.
     */
    val ivNewNotice = rootView.findViewById<ImageView>(R.id.iv_group_notice)
    val ivGroup = rootView.findViewById<ImageView>(R.id.iv_group)
    val layoutBanner = rootView.findViewById<LayoutBannerView>(R.id.layout_banner)
    val rvGroup = rootView.findViewById<RecyclerView>(R.id.rv_group)

    // ========== Tab Views ==========
    val tbRank = rootView.findViewById<SlidingTabLayout>(R.id.tb_rank)
    val vpRank = rootView.findViewById<ViewPager>(R.id.vp_rank)
    val tvTotal = rootView.findViewById<TextView>(R.id.tv_total)

    // ========== Progress Views ==========
    val rlProgress = rootView.findViewById<RelativeLayout>(R.id.rl_progress)
    val progressView = rootView.findViewById<CommonProgressView>(R.id.progress_view)
    val ivProgressComplete = rootView.findViewById<ImageView>(R.id.iv_progress_complete)

    // ========== User Info Views ==========
    val tvWeightDes = rootView.findViewById<TextView>(R.id.tv_weight_des)
    val groupLevelView = rootView.findViewById<GroupLevelView>(R.id.gv_group)
    /**
     * The exit row and the dismiss view below are shown only when the group is finished; the
     * sign-up row is shown only in the sign-up phase.
     */
    val llGroupExit = rootView.findViewById<LinearLayout>(R.id.ll_group_exit)
    val rllGroupExit = rootView.findViewById<RoundLinearLayout>(R.id.rll_group_exit)
    val rllGroupDismiss = rootView.findViewById<RoundLinearLayout>(R.id.rll_group_dismiss)
    val llGroupNoSign = rootView.findViewById<LinearLayout>(R.id.ll_group_sign_no)
    val tvGroupSignCycle = rootView.findViewById<TextView>(R.id.tv_group_sign_cycle)
    val tvGroupSignNo = rootView.findViewById<TextView>(R.id.tv_group_sign_no)
    val rllGroupSignNo = rootView.findViewById<RoundLinearLayout>(R.id.rll_group_sign_no)

    // ========== State Variables ==========
    var themeColor = SkinThemeManager.instance.getColor("BASIC_THEME_COLOR")
    var commonButtonColor = SkinThemeManager.instance.getColor("COMMON_NEW_BASIC_BUTTON")
    /**
     * Null until the first setupRankTabs. Replaced on each rebuild, and emptied by clearFragments;
     * the list is the same instance the pager adapter holds, so clearing it also empties the
     * adapter's list.
     */
    var fragments: ArrayList<Fragment>? = null
    var groupId: Int? = null
    var isFinished: Boolean = false
    /**
     * Set only by bindNoSignInfo; the sign-rule dialog opens only when this is non-null.
     */
    var noSignBean: GroupNoSignBean? = null
    var todayCount: Int = 0
    var totalCount: Int = 0
    /**
     * Changed only when the bean carries beginSignStatus, so a bind without it keeps the previous
     * value.
     */
    var isNoSignPhase: Boolean = false
    /**
     * Update time of the notice, elimination or QR item picked in bindMessages; 0 means nothing
     * pending. onNewMsgClick persists it and resets it.
     */
    private var noticeReadTime: Int = 0
    /**
     * Kept so the old listener can be removed before a new one is added on rebuild.
     */
    private var rankPageListener: ViewPager.OnPageChangeListener? = null
    var hasVerifyInfo: Boolean = false
    /**
     * Created lazily on the first bindGroupInfo.
     */
    private var memberAdapter: BaseQuickAdapter<GroupPersonInfo, BaseViewHolder>? = null
    var groupItem: GroupItemBean? = null

    /**
     * 设置成员头像适配器
     */
    private fun initMemberAdapter() {
        // Loads each member's avatar into iv_head, with the default avatar as both placeholder and
        // error image.
        memberAdapter = object : BaseQuickAdapter<GroupPersonInfo, BaseViewHolder>(R.layout.item_group_info_member1) {
            override fun convert(helper: BaseViewHolder, item: GroupPersonInfo) {
                helper.getView<ImageView>(R.id.iv_head).loadAvatar(
                    item.avatar,
                    R.drawable.ic_user_def_avatar,
                    R.drawable.ic_user_def_avatar
                )
            }
        }

        // Any avatar tap opens the full member list; the tapped position is ignored.
        memberAdapter?.setOnItemClickListener { adapter, view, _ ->
            onMemberItemClick(adapter, view, 0)
        }

        // Uses reverseLayout so item 0 sits at the right edge. bindGroupInfo reverses the list
        // first, so [A,B,C] becomes [C,B,A]; C lands rightmost and A ends up at the left.
        rvMember.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        // Passes a spacing of minus 9 dp to the decoration.
        rvMember.addItemDecoration(HItemDecoration(-ViewUtil.dpToPx(9.0f), false))
        rvMember.adapter = memberAdapter
    }

    private fun onMemberItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        openMemberList()
    }

    /**
     * 绑定点击监听器
     */
    private fun bindClickListeners() {
        // All five views route to onClick. Setting the same listener again on each bind just
        // replaces it.
        rllMember.setOnClickListener(this)
        llNewMsg.setOnClickListener(this)
        clGroup.setOnClickListener(this)
        rllGroupExit.setOnClickListener(this)
        rllGroupSignNo.setOnClickListener(this)
    }

    /**
     * 设置排行榜Tab
     */
    private fun setupRankTabs(item: GroupItemBean) {
        // Four bundles are prepared, but they are filled only when the page set is rebuilt.
        val dayBundle = Bundle()
        val weekBundle = Bundle()
        val yearBundle = Bundle()
        val totalBundle = Bundle()

        // Without a group id, neither tabs nor reloads happen.
        val groupId = this.groupId ?: return

        // 检查是否需要重新创建Tab
        val shouldRecreate = fragments.isNullOrEmpty() ||
                (isFinished && fragments?.size != 1) ||
                (!isFinished && !isNoSignPhase && fragments?.size != 3) ||
                (!isNoSignPhase && fragments?.firstOrNull() is GroupNoSignFragment) ||
                isNoSignPhase

        // The pages are rebuilt when there are none, or when the page count no longer matches the
        // state (finished needs 1, active needs 3). They are also rebuilt when a sign-up page is
        // left over after sign-up ended, and every time during sign-up. Example: rebinding from an
        // active group (3 pages) to a finished one gives size 3 != 1, so the pager is rebuilt with
        // the single total page. Otherwise, the existing fragments reload in place.
        if (shouldRecreate) {
            // Every bundle carries group_id, a rank_type (1 to 4) and the whole item serialized
            // under group_info.
            dayBundle.putInt("group_id", groupId)
            dayBundle.putInt("rank_type", 1)
            dayBundle.putSerializable("group_info", item)
            weekBundle.putInt("group_id", groupId)
            weekBundle.putInt("rank_type", 2)
            weekBundle.putSerializable("group_info", item)
            yearBundle.putInt("group_id", groupId)
            yearBundle.putInt("rank_type", 3)
            yearBundle.putSerializable("group_info", item)
            totalBundle.putInt("group_id", groupId)
            totalBundle.putInt("rank_type", 4)
            totalBundle.putSerializable("group_info", item)

            // Sign-up gets one GroupNoSignFragment built from the day bundle. Finished gets one
            // total rank page (type 4). Otherwise the pages are day, week and total (types 1, 2,
            // 4), in that order.
            fragments = when {
                isNoSignPhase -> arrayListOf(GroupNoSignFragment.newInstance(dayBundle))
                isFinished -> arrayListOf(GroupMemRankFragment.newInstance(totalBundle))
                hasVerifyInfo -> arrayListOf(
                    GroupMemRankFragment.newInstance(dayBundle),
                    GroupMemRankFragment.newInstance(weekBundle),
                    GroupMemRankFragment.newInstance(totalBundle)
                )
                else -> arrayListOf(
                    GroupMemRankFragment.newInstance(dayBundle),
                    GroupMemRankFragment.newInstance(weekBundle),
                    GroupMemRankFragment.newInstance(totalBundle)
                )
            }

            // Titles must match the fragments index for index. The sign-up title shows
            // signUserCount, or 0 when it is null.
            val titles = when {
                isNoSignPhase -> arrayOf("已加入${item.signUserCount ?: 0}人")
                isFinished -> arrayOf("历史总榜")
                hasVerifyInfo -> arrayOf("日榜", "周榜", "总榜")
                else -> arrayOf("日榜", "周榜", "总榜")
            }

            // A new adapter is built on childFragmentManager for each rebuild. Its hash-based item
            // ids and POSITION_NONE keep the new fragments from being matched to old pages by
            // position.
            vpRank.adapter = InnerPagerAdapter(fragment.childFragmentManager, fragments!!, titles)
            // No page set has more than 3 pages, so every page stays attached while the user
            // swipes.
            vpRank.offscreenPageLimit = 3
            // Binds the tab strip, colours it, and forces tab 0 with onPageSelected(0), so the
            // selection state matches the pager's first page.
            tbRank.setViewPager(vpRank, titles)
            tbRank.setTextSelectColor(themeColor)
            tbRank.setIndicatorColor(themeColor)
            tbRank.currentTab = 0
            tbRank.onPageSelected(0)
            tbRank.setSnapOnTabClick(true)

            // Removing the old listener first matters, because otherwise earlier listeners would
            // keep firing with an earlier item.
            rankPageListener?.let { vpRank.removeOnPageChangeListener(it) }
            rankPageListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                    tbRank.onPageScrolled(i, v, i1)
                }

                @SuppressLint("SetTextI18n")
                override fun onPageSelected(i: Int) {
                    tbRank.onPageSelected(i)
                    // The progress row belongs to the first page only, and never during sign-up.
                    if (i == 0 && !isNoSignPhase) {
                        ViewUtils.show(rlProgress)
                    } else {
                        ViewUtils.hide(rlProgress)
                    }
                    // Page 0 redraws today's count and page 1 shows "本周". Any later page shows the
                    // period: with verify info, the check-in period as MM/dd - MM/dd (today for a
                    // missing date); without it, the creation date followed by "至今".
                    when (i) {
                        0 -> updateTodayCount()
                        1 -> tvTotal.text = "本周"
                        else -> {
                            if (hasVerifyInfo) {
                                val startTime = item.startDatenum?.let { DateUtils.toDate(it.toInt()) } ?: Date()
                                val endTime = item.endDatenum?.let { DateUtils.toDate(it.toInt()) } ?: Date()
                                val startText = DateHelper.formatDate(startTime, "MM/dd")
                                val endText = DateHelper.formatDate(endTime, "MM/dd")
                                tvTotal.text = "打卡周期: $startText - $endText"
                            } else {
                                // createTime is multiplied by 1000 to give Date milliseconds. A
                                // null value becomes 0, which is the epoch.
                                tvTotal.text = DateUtils.formatDate(Date((item.createTime ?: 0) * 1000L)) + "至今"
                            }
                        }
                    }
                }

                override fun onPageScrollStateChanged(i: Int) {}
            }
            vpRank.addOnPageChangeListener(rankPageListener!!)
        } else {
            // 刷新已有Fragment数据
            fragments?.forEach {
                when (it) {
                    is GroupMemRankFragment -> it.loadRankData(this.groupId, item)
                    is GroupNoSignFragment -> it.updateGroup(this.groupId, item)
                }
            }
        }
    }

    /**
     * 打开成员列表
     */
    private fun openMemberList() {
        // Does nothing until a group has been bound.
        groupItem?.let { GroupMemberActivity.into(context, it) }
    }

    /**
     * 新消息点击
     */
    private fun onNewMsgClick() {
        // If the user is not the group's userId and an update is pending, the update time is
        // stored under KEY_GROUP_NOTICE_MAIN. bindMessages then treats that update as read, and
        // the notice tab opens. Otherwise the normal message screen opens.
        val item = groupItem ?: return
        val me = UserAccountManager.getInstance().userId
        if (me != (item.userId ?: 0) && noticeReadTime > 0) {
            SpUtils.putInt("KEY_GROUP_NOTICE_MAIN", noticeReadTime)
            noticeReadTime = 0
            GroupMsgActivity.startNoticeTab(context, item)
            // After 1500 ms, restores the message-count label and hides the dot. The runnable runs
            // through the view's handler on the UI thread.
            ivNewNotice.postDelayed({ updateNewMsgText(item) }, 1500)
            return
        }
        GroupMsgActivity.start(context, item)
    }

    /**
     * 更新新消息文字
     */
    private fun updateNewMsgText(item: GroupItemBean) {
        // noticeReadTime becomes positive only after bindMessages passed its non-empty-messages
        // check, so groupMessage is set when this runs from onNewMsgClick. A count of 0 shows
        // "查看更多"; otherwise it shows the count followed by "条新消息".
        val count = item.groupMessage!!.newMessageCount ?: 0
        tvNewMsg.text = if (count == 0) "查看更多" else "${item.groupMessage!!.newMessageCount}条新消息"
        ViewUtils.hide(ivNewNotice)
    }

    /**
     * 绑定小组信息
     */
    @SuppressLint("SetTextI18n")
    private fun bindGroupInfo(item: GroupItemBean, isFirst: Boolean) {
        // Runs first because it reads the flags bindGroup has just set.
        updateViewVisibility()

        tvGroupName.text = item.name
        tvGroupMemCount.text = "${item.joinCount}/${item.userCount}"

        if (memberAdapter == null) {
            initMemberAdapter()
        }

        // Reassigns the reversed list onto the item itself; see the layout manager setup for how
        // the order displays.
        item.memberAvatars = item.memberAvatars?.reversed()
        memberAdapter?.setNewData(item.memberAvatars)
        tvMemberCount.text = "成员" + item.joinCount

        // Group icon with 5 dp rounded corners, falling back to ic_def_group.
        ImageLoader.loadRoundImage(ivGroup, item.icon, ViewUtil.dpToPx(5.0f), 0, R.drawable.ic_def_group)

        groupLevelView.setData(item)

        bindMessages(item, isFirst)
    }

    /**
     * 绑定消息
     */
    private fun bindMessages(item: GroupItemBean, isFirst: Boolean) {
        // With no messages, the whole panel is hidden and any pending update hint is cleared.
        if (item.groupMessage?.messages.isNullOrEmpty()) {
            ViewUtils.hide(rclMsg)
            noticeReadTime = 0
            return
        }
        ViewUtils.show(rclMsg)

        val newCount = item.groupMessage!!.newMessageCount ?: 0
        tvNewMsg.text = if (newCount == 0) "查看更多" else "${item.groupMessage!!.newMessageCount}条新消息"

        // The click handler is set again on each bind and leads to the same path as tapping the
        // new-message row.
        layoutBanner.setMessages(item.groupMessage!!.messages!!, isFirst)
        layoutBanner.setBannerClickListener { onBannerClick() }

        // The group's own userId skips the update-hint check entirely.
        val me = UserAccountManager.getInstance().userId
        if (me != (item.userId ?: 0)) {
            val lastReadTime = SpUtils.getInt("KEY_GROUP_NOTICE_MAIN", 0)
            val noticeUpdate = item.noticeInfo?.updateTime ?: 0
            val eliminateUpdate = item.eliminate?.updateTime ?: 0
            val qrcodeUpdate = item.wechatQRCode?.updateTime ?: 0

            // Enters when the stored read time is older than any of the notice, elimination or
            // QR-code update times.
            if (lastReadTime < noticeUpdate || lastReadTime < eliminateUpdate || lastReadTime < qrcodeUpdate) {
                var lastUpdate = 0
                // Only the strictly newest of the three is considered, and ties fall to the later
                // branches. Example: notice 100, elimination 200, QR 150 picks elimination. If
                // that item fails its own check (eliminate.open not 1, or empty content or URL),
                // lastUpdate stays 0, no dot shows, and the message label is kept.
                when {
                    noticeUpdate > eliminateUpdate && noticeUpdate > qrcodeUpdate -> {
                        if (!item.noticeInfo?.content.isNullOrEmpty()) {
                            lastUpdate = noticeUpdate
                            tvNewMsg.text = "小组公告更新"
                        }
                    }
                    eliminateUpdate > qrcodeUpdate -> {
                        if (item.eliminate?.open == 1) {
                            lastUpdate = eliminateUpdate
                            tvNewMsg.text = "小组淘汰玩法更新"
                        }
                    }
                    else -> {
                        if (!item.wechatQRCode?.qrcodeUrl.isNullOrEmpty()) {
                            lastUpdate = qrcodeUpdate
                            tvNewMsg.text = "小组微信群二维码更新"
                        }
                    }
                }
                // A value of 0 here means no pending hint, so onNewMsgClick opens the normal
                // message screen.
                noticeReadTime = lastUpdate
            }

            if (noticeReadTime > 0) {
                ViewUtils.show(ivNewNotice)
            } else {
                ViewUtils.hide(ivNewNotice)
            }
        }
    }

    private fun onBannerClick() {
        onNewMsgClick()
    }

    /**
     * 更新视图可见性
     */
    private fun updateViewVisibility() {
        // Finished groups show exit and dismiss and hide the totals and progress. Sign-up shows
        // the sign-up row and restyles its button through updateTodayCount. Active groups show
        // totals, and show progress only on page 0.
        if (isFinished) {
            ViewUtils.show(rllGroupDismiss)
            ViewUtils.show(llGroupExit)
            ViewUtils.hide(tvTotal)
            ViewUtils.hide(rlProgress)
        } else {
            ViewUtils.hide(rllGroupDismiss)
            ViewUtils.hide(llGroupExit)
            if (isNoSignPhase) {
                ViewUtils.show(llGroupNoSign)
                ViewUtils.hide(tvTotal)
                ViewUtils.hide(rlProgress)
                updateTodayCount()
            } else {
                ViewUtils.hide(llGroupNoSign)
                ViewUtils.show(tvTotal)
                if (vpRank.currentItem == 0) {
                    ViewUtils.show(rlProgress)
                } else {
                    ViewUtils.hide(rlProgress)
                }
            }
        }
    }

    /**
     * 显示签到规则弹窗
     */
    private fun showSignRuleDialog() {
        // Period dates come from noSignBean, with today used when one is missing.
        val startTime = noSignBean?.startDatenum?.let { DateUtils.toDate(it.toInt()) } ?: Date()
        val startText = DateHelper.formatDate(startTime, "MM/dd")
        val endTime = noSignBean?.endDatenum?.let { DateUtils.toDate(it.toInt()) } ?: Date()
        val endText = DateHelper.formatDate(endTime, "MM/dd")

        // HTML markup with the group name and period; it is passed to WarmTipDialog under the
        // "text" key.
        val content = "欢迎加入定制小组  <font color=\"#FF9314\">@${groupItem?.name ?: ""}</font><br><br>" +
                "本轮打卡将分为3个阶段：<br>" +
                "<b>第一阶段：报名中（当前阶段）</b><br>打卡排名还未开始；<br>你可以先查看和了解已加入的小伙伴；<br>" +
                "<b>第二阶段：进行中（$startText-$endText，共${noSignBean?.periodDays ?: 0}天）</b><br>所有成员可在小组页面完成当日打卡任务；<br>" +
                "小组成员可查看打卡日榜、周榜、总榜排名，以及彼此的个人主页；<br>" +
                "<b>第三阶段：已结束</b><br>恭喜你完成了本打卡周期，之后你可以继续使用体重小本打卡，但本小组不再计算排名；<br>" +
                "你需要手动退出本小组，才可以重新加入其他小组。"

        val dialog = WarmTipDialog()
        val args = Bundle()
        args.putInt("type", 54)
        args.putString("text", content)
        dialog.arguments = args
        // Shown through the host fragment's child manager.
        dialog.show(fragment.childFragmentManager, "WarmTipDialog")
        dialog.setOnDismissListener { }
    }

    /**
     * 启动Banner滚动
     */
    fun startBanner() {
        // Acts only while the card is visible; after clearFragments hides it, this and stopBanner
        // do nothing.
        if (rootView.visibility == View.VISIBLE) {
            layoutBanner.startAutoScroll()
        }
    }

    /**
     * 停止Banner滚动
     */
    fun stopBanner() {
        if (rootView.visibility == View.VISIBLE) {
            layoutBanner.stopAutoScroll()
        }
    }

    /**
     * 刷新主题
     */
    fun refreshTheme() {
        // Re-reads the skin colours, recolours the tabs and reloads the completion icon. Today's
        // text is repainted only on page 0, because other pages use tvTotal for other text.
        groupLevelView.applySkinColor()
        themeColor = SkinThemeManager.instance.getColor("BASIC_THEME_COLOR")
        commonButtonColor = SkinThemeManager.instance.getColor("COMMON_NEW_BASIC_BUTTON")
        tbRank.setTextSelectColor(themeColor)
        tbRank.setIndicatorColor(themeColor)
        ivProgressComplete.setImageResource(SkinThemeManager.instance.getDrawableRes("GROUP_DAY_RANK_DATA"))
        if (vpRank.currentItem == 0) {
            updateTodayCount()
        }
    }

    /**
     * 加载更多排行数据
     */
    fun loadMoreRankData() {
        // Requires setupRankTabs to have built fragments. It acts only on the fragment of the
        // current page.
        val currentItem = vpRank.currentItem
        if (fragments!![currentItem] is GroupMemRankFragment) {
            (fragments!![currentItem] as GroupMemRankFragment).loadMoreData()
        } else {
            (fragments!![currentItem] as? GroupNoSignFragment)?.loadMoreData()
        }
    }

    /**
     * 刷新排行数据
     */
    fun refreshRankData() {
        // Calls the fragment's reload without arguments, while setupRankTabs passes the group id
        // and item.
        val currentItem = vpRank.currentItem
        if (fragments!![currentItem] is GroupMemRankFragment) {
            (fragments!![currentItem] as GroupMemRankFragment).loadRankData()
        } else {
            (fragments!![currentItem] as? GroupNoSignFragment)?.updateGroup()
        }
    }

    /**
     * 更新打卡数字
     */
    fun updateCounts(today: Int, total: Int) {
        // The counts are always stored but drawn only on page 0, so they never overwrite the week
        // or period text.
        todayCount = today
        totalCount = total
        if (vpRank.currentItem == 0) {
            updateTodayCount()
        }
    }

    /**
     * 更新今日打卡
     */
    fun updateTodayCount() {
        // During sign-up, only the sign-rule button is recoloured.
        if (isNoSignPhase) {
            tvGroupSignNo.setTextColor(themeColor)
            rllGroupSignNo.setSolidWithStroke(Color.WHITE, themeColor, false)
        } else {
            val text = "今天打卡 ${todayCount}人"
            val spannableString = SpannableString(text)
            // "今天打卡 " is 5 characters, so the span colours the number and "人". Example: todayCount
            // 12 gives "今天打卡 12人", length 8, and characters 5 to 8 are coloured.
            spannableString.setSpan(ForegroundColorSpan(commonButtonColor), 5, text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            tvTotal.text = spannableString
            // Float ratio of today's check-ins to members. Example: 12/20 = 0.6 sets the bar to
            // 0.6; 20/20 = 1.0 hides the bar and shows the completion icon.
            val progress = todayCount.toFloat() / totalCount
            if (progress >= 1.0f) {
                ViewUtils.hide(progressView)
                ViewUtils.show(ivProgressComplete)
            } else {
                ViewUtils.show(progressView)
                ViewUtils.hide(ivProgressComplete)
                progressView.setProgress(progress)
            }
        }
    }

    /**
     * 绑定无打卡状态信息
     */
    @SuppressLint("SetTextI18n")
    fun bindNoSignInfo(noSignBean: GroupNoSignBean) {
        // Stores the bean for the sign-rule dialog and shows the cycle as MM/dd - MM/dd, using
        // today for a missing date.
        this.noSignBean = noSignBean
        val startTime = noSignBean.startDatenum?.let { DateUtils.toDate(it.toInt()) } ?: Date()
        val startText = DateHelper.formatDate(startTime, "MM/dd")
        val endTime = noSignBean.endDatenum?.let { DateUtils.toDate(it.toInt()) } ?: Date()
        val endText = DateHelper.formatDate(endTime, "MM/dd")
        tvGroupSignCycle.text = "打卡周期: $startText - $endText"
    }

    /**
     * 清除Fragment缓存
     */
    fun clearFragments() {
        // Hides the card and lets each fragment reset or clear. Emptying the list makes the next
        // setupRankTabs rebuild the pages.
        ViewUtils.hide(rootView)
        if (!fragments.isNullOrEmpty()) {
            fragments?.forEach {
                when (it) {
                    is GroupMemRankFragment -> it.resetState()
                    is GroupNoSignFragment -> it.clearData()
                }
            }
            fragments?.clear()
        }
    }

    /**
     * 绑定小组数据
     */
    fun bindGroup(item: GroupItemBean, isFirst: Boolean) {
        // The state must be set before bindGroupInfo and setupRankTabs, since both read groupId,
        // groupItem and the flags.
        ViewUtils.show(rootView)
        groupId = item.id
        groupItem = item
        hasVerifyInfo = item.verifyInfo != null
        // joinStatus 3 is treated as finished.
        isFinished = item.joinStatus == 3
        // beginSignStatus 1 marks the sign-up phase; any other value ends it.
        item.beginSignStatus?.let { isNoSignPhase = it.toInt() == 1 }
        ivProgressComplete.setImageResource(SkinThemeManager.instance.getDrawableRes("GROUP_DAY_RANK_DATA"))

        bindGroupInfo(item, isFirst)
        setupRankTabs(item)
        bindClickListeners()
    }

    // ========== Click Listener ==========
    override fun onClick(v: View?) {
        // Assumes a non-null view and dispatches by id. The header opens group info only while the
        // group is not finished. The exit posts GroupExitEvent with groupId, or 0 when it is null.
        when (v!!.id) {
            R.id.rll_member -> openMemberList()
            R.id.ll_new_msg -> onNewMsgClick()
            R.id.cl_group -> {
                if (!isFinished) {
                    groupItem?.let { GroupInfoActivity.startWithItem(context, it) }
                }
            }
            // Both ids open the personal page of the group's userId, or 0 when it is null.
            R.id.iv_group_creator,
            R.id.rll_group_creater -> {
                groupItem?.let {
                    PersonalDataCenterActivity.start(context, it.userId ?: 0)
                }
            }
            R.id.rll_group_exit -> {
                GroupEventBus.post(GroupExitEvent(groupId ?: 0))
            }
            R.id.rll_group_sign_no -> {
                if (noSignBean != null) {
                    showSignRuleDialog()
                }
            }
        }
    }

    // ========== Inner Pager Adapter ==========
    class InnerPagerAdapter(
        fm: FragmentManager,
        private val fragments: ArrayList<Fragment>,
        private val titles: Array<String>
    ) : FragmentPagerAdapter(fm) {

        /**
         * Serves the given list and titles by index.
         */
        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]

        /**
         * Each fragment gets an id from its hash code. FragmentPagerAdapter tags pages by this id,
         * so new fragments are not swapped for old ones cached under the same position.
         */
        override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

        override fun getPageTitle(position: Int): CharSequence = titles[position]

        /**
         * Left empty, so pages are not detached when they leave the pager.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {}

        /**
         * Makes every page count as changed when the adapter is notified.
         */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }
}
