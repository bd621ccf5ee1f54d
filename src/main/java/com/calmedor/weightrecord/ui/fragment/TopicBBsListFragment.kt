/*
 * Shows a topic's posts in a two-column staggered list with pull-to-refresh, load-more and
 * scroll-triggered preloading, and keeps each post's like state in step. onInit reads the tag name
 * and type from the arguments, then sets up the list, the observers and the listeners, and the
 * listeners step issues the first request. Every request goes through loadData, which asks
 * TopicViewModel for the current page. The results observer either replaces or appends the adapter
 * data, reports the outcome to PreloadHelper and advances page. A like tap calls
 * BBsViewModel.like, and its position result is turned into an AiAnswerEvent posted on EventBus,
 * which this fragment's onLikeEvent receives to update the matching row.
 */
package com.calmedor.weightrecord.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.fenvatia.library.util.ToastUtil
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.TopicBean
import com.calmedor.weightrecord.mvvm.topic.TopicViewModel
import com.calmedor.weightrecord.ui.adapter.TopicBBsAdapter
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.LikedPopupWindow
import com.calmedor.weightrecord.ui.helper.preload.PreloadConfig
import com.calmedor.weightrecord.ui.helper.preload.PreloadHelper
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity
import com.calmedor.weightrecord.ui.tag.TopicDetailActivity
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.StaggeredDividerItemDecoration
import kotlinx.android.synthetic.main.fragment_topic_bbs_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopicBBsListFragment : KBaseFragment<TopicViewModel, ViewDataBinding>(), BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * 话题对象
     */
    var topic: TopicBean? = null

    /**
     * Created in initRecyclerView, so the observers and listeners that use it must be set up after
     * that call.
     */
    private lateinit var preloadHelper: PreloadHelper
    /**
     * Created on the first like tap and reused afterwards.
     */
    var likedPopupWindow: LikedPopupWindow? = null

    private var tagName: String? = null   // 标签名称（话题名）
    /**
     * Overwritten in onInit via getInt, so a missing "tag_type" argument gives 0. Only the value 1
     * lets a PostUpdateEvent trigger a reload.
     */
    private var tagType: Int = 1          // 标签类型

    /**
     * 当前页码，从 1 开始
     */
    var page: Int = 1

    /**
     * 每页数量
     */
    var pageSize: Int = 20

    /**
     * BBs帖子适配器
     */
    private val topicBBsAdapter: TopicBBsAdapter by lazy { TopicBBsAdapter() }

    /**
     * 点赞ViewModel
     */
    private val bbsViewModel: BBsViewModel by lazy { BBsViewModel() }

    companion object {
        /**
         * 创建新的话题动态列表切片
         */
        fun newInstance(bundle: Bundle?): TopicBBsListFragment {
            val fragment = TopicBBsListFragment()
            // A null bundle leaves arguments unset, and requireArguments in onInit then throws.
            if (bundle != null) fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 加载数据
     */
    private fun loadData(hasRefreshData: Boolean) {
        // A refresh restarts at page 1. Otherwise page already names the next page, because the
        // results observer increments it after each delivered page.
        if (hasRefreshData) page = 1
        // 拿到Tag名，去请求
        tagName?.let { tag ->
            val userId = UserAccountManager.getInstance().getUserId()
            // When tagName is null nothing is requested and neither observer fires.
            viewModel.getTopicBBsList(page, pageSize, tag, tagType, userId)
        }
    }

    /**
     * 显示点赞动画
     */
    private fun showLikedPopup() {
        if (likedPopupWindow == null) {
            likedPopupWindow = LikedPopupWindow(context)
        }
        // Skips while an animation is still showing, so rapid taps do not stack popups.
        if (likedPopupWindow!!.isShowing) return
        likedPopupWindow!!.playLikeAnimation(activity?.window?.decorView)
    }

    /**
     * 显示空视图
     */
    private fun showEmptyView() {
        topicBBsAdapter.setEmptyView(
            R.layout.list_tag_post_empty_layout,
            rv_topic_bbs
        )
    }

    /**
     * 观察ViewModel
     */
    private fun observeViewModel() {
        // 观察加载错误
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) { errMsg ->
            preloadHelper.onPageLoaded(page, false)
            // page only advances when data arrives, so it still names the failed page. After two
            // loaded pages, page is 3, so a failure finishes load-more and the next load-more asks
            // for page 3 again.
            if (page == 1) {
                sl_refresh.finishRefresh()
            } else {
                sl_refresh.finishLoadMore()
            }
        }
        // 观察话题帖子加载完成
        viewModel.topicBBsLiveData.observe(viewLifecycleOwner) { containerTopic ->
            val dataList = containerTopic.list
            // page is the page just requested. After the first load it is 2, so this branch
            // appends.
            if (page != 1) {
                // 非首页，上拉加载更多
                sl_refresh.finishLoadMore()
                if (!dataList.isNullOrEmpty()) {
                    topicBBsAdapter.addData(dataList)
                }
            } else {
                // 首页，下拉刷新
                topic = containerTopic.topic
                // Replaces all earlier items, and the topic header text is refreshed only while
                // the fragment is visible.
                topicBBsAdapter.setNewData(dataList)
                if (isVisible) {
                    (activity as? TopicDetailActivity)?.refreshPostNum(
                        if (dataList.isNullOrEmpty()) "立即参与" else topic?.subtitle, topic?.badge
                    )
                }

                // Clears the preload bookkeeping for the new first page before load-more is
                // enabled again.
                preloadHelper.reset()
                sl_refresh.finishRefresh()
                sl_refresh.setEnableLoadMore(true)
                if (dataList.isNullOrEmpty()) {
                    showEmptyView()
                }
            }
            // An empty page ends paging by stopping preloading and disabling load-more. A
            // non-empty page is recorded as loaded, which getPageState later reports.
            if (dataList.isNullOrEmpty()) {
                // 空，没有更多了
                preloadHelper.setNoMoreData()
                sl_refresh.setEnableLoadMore(false)
            } else {
                preloadHelper.onPageLoaded(page, true)
            }
            // Runs even after an empty page, so page always points one past the last response.
            page++
        }

        // 观察点赞
        bbsViewModel.positionLive.observe(viewLifecycleOwner) { position ->
            // 拿到帖子
            val item = topicBBsAdapter.data[position] as BBsHomeBean
            // 最新点赞数量
            var likeCount = item.likeCount ?: 0
            // 1=点赞，2=取消点赞
            var status = 0
            // Computes the toggled state from the item as it is now. A liked post (1) gets status
            // 2 and one fewer like; anything else gets status 1 and one more. For example,
            // likeStatus 1 and likeCount 5 give status 2 and count 4. A null likeCount stays at 0.
            val likeStatus = item.likeStatus
            if (likeStatus != null && likeStatus == 1) {
                // 之前有点赞，那么点赞数量-1，点赞状态置为 取消点赞
                if (item.likeCount != null) {
                    likeCount -= 1
                }
                status = 2
            } else {
                // 之前没点赞，那么点赞数量+1，点赞状态置为 点赞
                if (item.likeCount != null) {
                    likeCount += 1
                }
                status = 1
            }
            // 通知点赞状态变化
            if (item.id != null) {
                // The item is not changed here. onLikeEvent, which this fragment registers for,
                // applies the posted status and count to the row with this id.
                EventBus.getDefault()
                    .post(AppEvents.AiAnswerEvent(status, likeCount, item.id!!))
            }
        }

        /**
         * 观察显示错误信息
         */
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner) { message ->
            ToastUtil.showToast(message, requireContext())
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        rv_topic_bbs.apply {
            // Two vertical columns, with a 12dp divider from the decoration below.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            addItemDecoration(StaggeredDividerItemDecoration(2, ViewUtil.dpToPx(12f)))
            itemAnimator = DefaultItemAnimator()
            adapter = topicBBsAdapter
        }
        topicBBsAdapter.setOnItemClickListener(this)
        topicBBsAdapter.setOnItemChildClickListener(this)

        // With pageSize 20 the threshold is 20 / 2 + 1 = 11.
        preloadHelper =
            PreloadHelper(PreloadConfig(rv_topic_bbs).apply { setPreloadThreshold(pageSize / 2 + 1) })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_topic_bbs_list
    }

    /**
     * 监听刷新、加载的回调
     */
    private fun initListeners() {
        // 下拉刷新
        sl_refresh.setOnRefreshListener { refreshLayout ->
            // 重新获取数据，加载更新数据列表，删除原列表所有的数据
            loadData(true)
        }
        // 上拉加载
        sl_refresh.setOnLoadMoreListener { refreshLayout ->
            // 加载下一页数据，追加到列表底部
            val itemCount = preloadHelper.getPageState(page)
            // getPageState returns a nullable flag. Null means the page has not been loaded, so it
            // is requested now. True means it is already loaded, for example by preloading, so
            // only the load-more indicator is closed.
            if (itemCount == null) {
                loadData(false)
            } else if (itemCount) {
                sl_refresh.finishLoadMore()
            }
        }

        // 预加载
        preloadHelper.setOnPreloadListener {
            // Preloading issues the same request as load-more, for the current value of page.
            loadData(false)
        }

        // 第一次加载数据
        loadData(true)
    }

    /**
     * 点击动态
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view == null) return
        // Fast-click check, keyed by the clicked view's id.
        if (ClickUtils.isFastClick(view.id)) return
        // Items are cast to BBsHomeBean by position in the adapter's data.
        val item = (adapter as TopicBBsAdapter).data[position] as BBsHomeBean

        // 打开动态详情
        context?.let {
            val tag = tagName
            // 没有标签，或者标签为空，打开动态详情
            if (tag.isNullOrEmpty()) {
                PostContentDetailActivity.start(it, item.id ?: return)
                return
            }
            // 带标签打开动态详情
            PostContentDetailActivity.startWithBean(it, item)
        }
    }

    /**
     * 响应子View
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view == null) return
        if (ClickUtils.isFastClick(view.id)) return
        val item = (adapter as TopicBBsAdapter).data[position] as BBsHomeBean

        when (view.id) {
            // 点赞
            R.id.ll_like -> {
                // 点赞状态
                val likeStatus = item.likeStatus
                // 当前是否已点赞：1=已点赞，0=未点赞
                val status = if (likeStatus != null && likeStatus == 1) 1 else 0
                // status is the state before the tap, so the animation plays only when liking, not
                // when unliking.
                if (status == 0) {
                    // 展示点赞动画
                    showLikedPopup()
                }

                // 点赞
                bbsViewModel.like(position, item.id!!, status, UserAccountManager.getInstance().getUserId(), 1)
                // 点赞事件上报
                if (UserAccountManager.getInstance().getCurrentUser() != null){
                    // The analytics action is 2 when unliking (status 1) and 1 when liking. It is
                    // reported only when a current user exists.
                    val user = UserAccountManager.getInstance().getCurrentUser()!!
                    val communityEvent = CommunityEvent(
                        0, user.sex?:0, item.sex?:0, AnalyticsTracker.getAgeLevel(user.year),
                        AnalyticsTracker.getHeightLevel(user.height),if(status == 1) 2 else 1,
                        null,
                        null
                    )
                    AnalyticsTracker.trackCommunityEvent("likeAction",communityEvent)
                }
            }

            //点击头像
            R.id.rl_cir_avatar, R.id.rl_nick_avatar -> {
                context?.let {
                    if (item.userid != null) {
                        // Opens the author's page only when the post has a non-null userid.
                        PersonalDataCenterActivity.start(it, item.userid!!)
                    }
                }
            }
        }
    }

    /**
     * Always returns false.
     */
    fun isSwipeEnabled(): Boolean {
        return false
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, -1)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // These keys must be set in the bundle passed to newInstance.
        tagName = requireArguments().getString("tag_name")
        tagType = requireArguments().getInt("tag_type")
        // Order matters. initRecyclerView creates preloadHelper, which the observers and listeners
        // use, and initListeners issues the first load.
        initRecyclerView()
        observeViewModel()
        initListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check avoids registering twice, which EventBus rejects. Registration
        // lasts from onCreate to onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeEvent(event: AppEvents.AiAnswerEvent) {
        // Updates only the first post whose id matches. Payload 1 asks for a partial rebind of
        // that row.
        if (topicBBsAdapter.data.size == 0) return
        // 同步列表中对应帖子的点赞状态
        topicBBsAdapter.data?.forEachIndexed { index, any ->
            val item = any as BBsHomeBean

            if (item.id != null && (item.id == event.id)) {
                item.likeStatus = event.likeStatus
                item.likeCount = event.likeCount
                topicBBsAdapter.notifyItemChanged(index, 1)
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostUpdateEvent(event: AppEvents.PostUpdateEvent) {
        // Ignored once detached. For tag type 1, the list reloads from page 1.
        if (isDetached) return
        if (tagType == 1) {
            loadData(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
