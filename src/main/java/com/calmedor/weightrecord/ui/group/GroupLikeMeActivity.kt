/*
 * Shows a paged list of the group members who liked the current user on today's date, and lets the
 * user like them back one at a time or all at once. Paging runs through the view model. loadData
 * asks for page currentPage, and the dayLikeMeData observer fills the adapter and advances
 * currentPage only after a full page has arrived. PreloadHelper is told about each loaded page and
 * can request the next one before the user reaches the bottom. Like results come back through
 * joinPairData, which redraws one row, and likeFlagData, which marks every signed row as liked and
 * disables the bulk button.
 */
package com.calmedor.weightrecord.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.GroupDayLikeMe
import com.calmedor.weightrecord.common.bean.GroupDayLikeMeBean
import com.calmedor.weightrecord.common.bean.GroupItemBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.LikedNumPopupWindow
import com.calmedor.weightrecord.ui.dialog.LikedPopupWindow
import com.calmedor.weightrecord.ui.group.component.GroupEventBus
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.helper.preload.PreloadConfig
import com.calmedor.weightrecord.ui.helper.preload.PreloadHelper
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.util.DateUtils
import java.util.Date

class GroupLikeMeActivity : KBaseActivity<GroupViewModel, ViewDataBinding>(), View.OnClickListener {
    private lateinit var groupItemBean: GroupItemBean
    /**
     * Computed once when the activity is created, so a session that runs past midnight keeps
     * requesting and liking for the earlier day.
     */
    private val today = DateUtils.dateToInt(Date())
    /**
     * Stays null until setupAdapter runs in onInit, which is why every later use goes through a
     * safe call.
     */
    private var adapter: BaseQuickAdapter<GroupDayLikeMeBean, BaseViewHolder>? = null
    /**
     * Holds the next page to request. It starts at 1, is reset to 1 by a refresh, and is
     * incremented only when a loaded page is not the last one.
     */
    private var currentPage = 1
    private val pageSize = 30
    /**
     * A drawable resource id from the skin theme, used as the like icon whenever a row's
     * likeStatus is not 2.
     */
    private val likedColor = SkinThemeManager.getInstance().getDrawableRes("GROUP_DAY_RANK_LIKE")
    var likedPop: LikedPopupWindow? = null
    var likedNumPop: LikedNumPopupWindow? = null
    private lateinit var preloadHelper: PreloadHelper

    // 把当前页的加载结果交给预加载工具
    private fun preloadPage(preloadNext: Boolean) {
        preloadHelper.onPageLoaded(currentPage, preloadNext)
    }

    override fun layoutId(): Int {
        return R.layout.activity_group_like_me
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        // 初始化预加载工具类
        val config = PreloadConfig(
            recyclerView = findViewById(R.id.rv_view)
        )
        preloadHelper = PreloadHelper(config)
        initEvent()
        initButtonStyle()
        setupAdapter()
        observeViewModel()
        // Must be read before loadData, because loadData dereferences groupItemBean.id. The cast
        // throws if the "data" extra is missing.
        groupItemBean = intent.getSerializableExtra("data") as GroupItemBean
        loadData(true)
    }
    private fun initEvent() {
        findViewById<View>(R.id.iv_left).setOnClickListener(this)
        findViewById<View>(R.id.rll_all_like).setOnClickListener(this)

        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

                // checkPreload returns null when no preloaded page exists, so the page is
                // requested now. True calls finishLoadMore() on the refresh layout. False does nothing.
                val loadSuccess = preloadHelper.checkPreload(currentPage)
                if (loadSuccess == null) {
                    loadData(false)
                } else if (loadSuccess) {
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }
        })

        // 预加载时请求下一页
        preloadHelper.setOnPreloadListener {
            loadData(false)
        }
    }

    private fun initButtonStyle(){
        val skinManager = SkinThemeManager.getInstance()
        val gradientStart = skinManager.getColor("COMMON_BUTTON_START_COLOR")
        val gradientEnd = skinManager.getColor("COMMON_BUTTON_END_COLOR")
        // Applies the skin's button gradient with a corner value of 7. The same value is used when
        // the button is greyed out, so both states keep the same shape.
        findViewById<com.calmedor.weightrecord.ui.view.RoundLinearLayout>(R.id.rll_all_like).setGradient(
            gradientStart,
            gradientEnd, 7
        )
    }

    /**
     * A refresh always restarts from page 1. A load-more call reuses currentPage, which the data
     * observer has already advanced past the last loaded page.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            // 刷新逻辑
            currentPage = 1
        }
        viewModel.getGroupDayLikeMe(
            userId = UserAccountManager.getInstance().getUserId(),
            groupId = groupItemBean.id!!,
            calendar = today,
            page = currentPage,
            pageSize = pageSize
        )
    }

    private fun setupAdapter() {
        adapter = object :
            BaseQuickAdapter<GroupDayLikeMeBean, BaseViewHolder>(R.layout.item_group_like_me) {
            override fun convert(helper: BaseViewHolder, item: GroupDayLikeMeBean) {
                // Registers the VIP tag and like icon as child-click targets, so taps on them go
                // to setOnItemChildClickListener instead of the row click.
                helper.addOnClickListener(R.id.app_vip_tag3, R.id.iv_like)

                ImageLoader.loadImage(
                    helper.getView(R.id.iv_avatar),
                    item.userInfo?.avatar,
                    R.drawable.ic_user_def_avatar, R.drawable.ic_user_def_avatar
                )
                // The tag is made visible when vipInfo.status equals 0 and gone otherwise,
                // including when userInfo or vipInfo is null.
                val isVip = item.userInfo?.vipInfo?.status == 0
                helper.setGone(R.id.app_vip_tag3, isVip)
                helper.setText(R.id.tv_name, item.userInfo?.nickName)
                //记录你本人不需要
                if (item.userInfo?.userId == UserAccountManager.getInstance().getUserId()) {
                    helper.setGone(R.id.iv_tag_like, false).setGone(R.id.iv_like, false)
                } else {
                    // signFlag 0 shows the static tag in place of the like button. Any other value
                    // shows a clickable like icon chosen from likeStatus.
                    if (item.signFlag == 0) {
                        helper.setGone(R.id.iv_tag_like, true).setGone(R.id.iv_like, false)
                          } else{
                        helper.setGone(R.id.iv_tag_like, false).setGone(R.id.iv_like, true)
                        helper.setImageResource(
                            R.id.iv_like,
                            if (item.likeStatus == null || item.likeStatus != 2) likedColor else R.drawable.ic_group_unliked
                        )
                          }
                }

            }



            override fun convertPayloads(
                helper: BaseViewHolder,
                item: GroupDayLikeMeBean,
                payloads: MutableList<Any>
            ) {
                super.convertPayloads(helper, item, payloads)
                // A non-empty payload comes from notifyItemChanged with payload 2 in the
                // joinPairData observer. In that case only the like views are redrawn, not the
                // avatar and name.
                if (payloads.isNotEmpty()) {
                    helper.setGone(R.id.iv_tag_like, false).setGone(R.id.iv_like, true).setImageResource(
                        R.id.iv_like,
                        if (item.likeStatus == null || item.likeStatus != 2) likedColor else R.drawable.ic_group_unliked
                    )
                }
            }
        }

        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GroupDayLikeMeBean
            PersonalDataCenterActivity.start(
                this@GroupLikeMeActivity,
                item.userInfo?.userId ?: 0
            )
        }

        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GroupDayLikeMeBean
            when (view.id) {
                R.id.iv_like -> {
                    //手动设置状态
                    var status = if (item.likeStatus == null || item.likeStatus != 2) 2 else 1
                    //如果是喜欢 直接出现点击的画面；不管接口成功不成功
                    if (status == 1) showLikedPop()
                    viewModel.likeRanking(
                        today,
                        groupItemBean.id ?: 0,
                        status,
                        item.userInfo?.userId ?: 0,
                        UserAccountManager.getInstance().getUserId(),
                    )
                }

                R.id.app_vip_tag3 -> {
                    // Opens the VIP screen with the source value 6.
                    PersonalVipActivity.start(this@GroupLikeMeActivity, 6)
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    private fun observeViewModel() {
        // Uses currentPage to decide which spinner to stop. After page 1 succeeds, currentPage is
        // already 2, so a later failure stops load-more rather than refresh.
        viewModel.errorMessageData.observe(this) { message ->
            // 处理错误
            preloadPage(false)
            if (currentPage == 1) {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
            } else {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
            }
        }

        viewModel.dayLikeMeData.observe(this) { it ->
            if (currentPage == 1) {
                findViewById<View>(R.id.ll_empty).visibility =
                    if (it.items.isNullOrEmpty()) View.VISIBLE else View.GONE
                findViewById<View>(R.id.rv_view).visibility =
                    if (it.items.isNullOrEmpty()) View.GONE else View.VISIBLE
                // A null or zero canLikeBackNum disables the bulk button and greys it out.
                // Otherwise the button is re-enabled with the skin gradient.
                if((it.canLikeBackNum ?: 0) == 0){
                    findViewById<RoundLinearLayout>(R.id.rll_all_like).isEnabled = false
                    findViewById<RoundLinearLayout>(R.id.rll_all_like).setGradient(
                        ResourceUtils.getColor(R.color.color_post_gradient_start),
                        ResourceUtils.getColor(R.color.color_post_gradient_end), 7
                    )
                } else {
                    findViewById<RoundLinearLayout>(R.id.rll_all_like).isEnabled = true
                    initButtonStyle()
                }
                // The preload state is cleared before the list is replaced, so pages counted from
                // a previous load do not carry over.
                preloadHelper.reset()
                adapter?.setNewData(it.items)
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                // For example, with pageSize 30 and totalPage 2, a full first page leaves
                // currentPage at 2 and preloads. A full second page then matches totalPage and
                // ends paging.
                val isLoadComplete =
                    it.items.isNullOrEmpty() || it.items!!.size < pageSize || currentPage == it.totalPage
                if (!isLoadComplete) {
                    preloadPage(true)
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                    currentPage++
                } else {
                    // 数据全部加载完成
                    preloadHelper.setNoMoreData()
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefreshWithNoMoreData()
                }
            } else {
                // An empty page adds nothing but still counts as complete below, which sets
                // no-more-data.
                if (!it.items.isNullOrEmpty()) adapter?.addData(it.items!!)
                val isLoadComplete =
                    it.items.isNullOrEmpty() || it.items!!.size < pageSize || currentPage == it.totalPage
                if (!isLoadComplete) {
                    preloadPage(true)
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                    currentPage++
                } else {
                    // 数据全部加载完成
                    preloadHelper.setNoMoreData()
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMoreWithNoMoreData()
                }
            }
        }

        // The pair carries a user id and that user's new likeStatus. Only the first row with a
        // matching id is updated.
        viewModel.joinPairData.observe(this) {
            val data = adapter?.data
            if (data.isNullOrEmpty()) return@observe
            var index = 0
            var found = false
            for (item in data) {
                if (it.first == item.userInfo?.userId) {
                    found = true
                    break
                }
                index++
            }

            if (found) {
                data[index].likeStatus = it.second
                // The payload 2 routes the redraw through convertPayloads, so only the like icon
                // is refreshed.
                adapter?.notifyItemChanged(index, 2)
            }
        }

        viewModel.likeFlagData.observe(this) {
            // Notifies other group screens through the event bus that the bulk like succeeded.
            GroupEventBus.post(AppEvents.RefreshEvent3())
            findViewById<RoundLinearLayout>(R.id.rll_all_like).isEnabled = false
            findViewById<RoundLinearLayout>(R.id.rll_all_like).setGradient(
                ResourceUtils.getColor(R.color.color_post_gradient_start),
                ResourceUtils.getColor(R.color.color_post_gradient_end), 7
            )
            val data = adapter?.data
            if (data.isNullOrEmpty()) return@observe
            for (item in data) {
                // Rows with signFlag 1 are the ones that show a like icon. Setting them to 1 makes
                // each icon show likedColor after notifyDataSetChanged.
                if (item.signFlag == 1) item.likeStatus = 1
            }
            adapter?.notifyDataSetChanged()
        }
    }

    private fun showLikedNumPop(num: Int) {
        // The popup is created lazily once and then reused. A second call while it is showing is
        // ignored.
        if (likedNumPop == null) {
            likedNumPop = LikedNumPopupWindow(this)
        }
        if (likedNumPop!!.isShowing) return
        likedNumPop!!.show(window.decorView, num)
    }

    private fun showLikedPop() {
        if (likedPop == null) {
            likedPop = LikedPopupWindow(this@GroupLikeMeActivity)
        }
        if (likedPop!!.isShowing) return
        likedPop!!.playLikeAnimation(window?.decorView)
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onClick(v: View?) {
        // Taps on the same view id in quick succession are dropped before any action runs.
        if (ClickUtils.isFastDoubleClick(v!!.id)) return
        when (v.id) {
            R.id.iv_left -> {
                finish()
            }

            R.id.rll_all_like -> {
                //点击全部喜欢
                val number = viewModel.dayLikeMeData.value?.canLikeBackNum ?: 0
                if (number == 0) return
                // For example, a count of 3 shows the number popup with -3, while a count of
                // exactly 1 plays the single-like animation instead.
                if (number != 1) showLikedNumPop(-number) else showLikedPop()
                viewModel.likeGroupDay(groupItemBean.id!!, UserAccountManager.getInstance().getUserId(), today)
            }
        }
    }

    companion object {
        @JvmStatic
        fun into(context: Context, data: GroupItemBean) {
            // The bean travels as a serializable extra under "data", the key onInit reads back.
            val intent = Intent(context, GroupLikeMeActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

}
