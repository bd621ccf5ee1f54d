/*
 * Shows one group's message list with pull-to-refresh and load-more paging, and opens related
 * screens when parts of a message are tapped. onInit reads the group id from the arguments and
 * wires the refresh layout, the list and three observers. It then posts an automatic refresh,
 * which reaches loadMessages(true) and the view model's getGroupMsg. The result comes back through
 * groupMessagesData to onGroupMessagesLoaded, which replaces or appends rows and advances the
 * shared page counter. Views are looked up through a cache that is emptied when the view is
 * destroyed.
 */
package com.calmedor.weightrecord.ui.group.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.bean.GroupMessageList
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.group.GroupMemberInfoActivity
import com.calmedor.weightrecord.ui.group.GroupMsgActivity
import com.calmedor.weightrecord.ui.group.adapter.GroupMessageAdapter
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.persional.MultiPostDataActivity
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.NormalDividerItemDecoration

/**
 * 小组消息Fragment
 */
class GroupMsgFragment: KBaseFragment<GroupViewModel, ViewDataBinding>(),
    BaseQuickAdapter.OnItemChildClickListener {



    /**
     * Maps resource ids to views already found in the current view hierarchy. Only non-null
     * lookups are stored.
     */
    val viewCache = mutableMapOf<Int, View?>()
    /**
     * Stays null until onInit runs, and becomes -1 if the argument is absent. loadMessages
     * dereferences it with !!, so loading must not start before onInit.
     */
    private var groupId: Int? = null               // 小组id

    // 分页参数
    private var page = 1
    /**
     * Serves both as the request size and as the end-of-data test: a page with fewer than 20
     * messages is treated as the last one.
     */
    private val pageSize = 20

    //小组消息适配器
    private val msgAdapter by lazy {
        GroupMessageAdapter(mutableListOf())
    }

    companion object{
        private const val ARG_GROUP_ID = "GROUP_ID"

        /**
         * Puts the group id into the arguments bundle, which onInit later reads back under the
         * same key.
         */
        fun newInstance(groupId:Int): GroupMsgFragment{
            val fragment = GroupMsgFragment()
            val bundle = Bundle().apply {
                putInt(ARG_GROUP_ID,groupId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

     override fun layoutId(): Int = R.layout.fragment_group_msg

    override fun onInit(savedInstanceState: Bundle?) {
           // Yields null when there are no arguments, and -1 when the bundle lacks the key.
           groupId = arguments?.getInt(ARG_GROUP_ID,-1)
            // The refresh listeners and observers are registered before the posted autoRefresh
            // runs, so its first result has somewhere to go.
            initData()
            initRefreshLayout()
            initRecyclerView()
            observeViewModel()
            (getViewById(R.id.srl_refresh) as SmartRefreshLayout).post { autoRefresh() }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view, or else calls findViewById on the current view and caches any hit.
     * Callers cast the result with as, so a null view or a missing id throws.
     */
    fun getViewById(resId: Int): View? {
        val cachedView = viewCache[resId]
        if (cachedView != null) {
            return cachedView
        }
        val foundView = view?.findViewById<View>(resId)
        if (foundView != null) {
            viewCache[resId] = foundView
        }
        return foundView
    }

    /**
     * Runs when the view model reports an error. It only stops whichever animation is running,
     * using page == 1 to pick refresh over load-more. page is not advanced here, so the next
     * load-more asks for the same page again.
     */
    private fun onRefreshStateChanged(it: String?) {
        if(page == 1){
            (getViewById(R.id.srl_refresh) as SmartRefreshLayout).finishRefresh()
        }else{
            (getViewById(R.id.srl_refresh) as SmartRefreshLayout).finishLoadMore()
        }
    }

    private fun openMultiPostData(bean: BBsHomeBean){
        val context = requireContext()
        MultiPostDataActivity.launchWithBean(
            context,
            bean
        )
    }


    /**
     * 处理小组消息列表加载数据
     */
    private fun onGroupMessagesLoaded(list: GroupMessageList?){

        // First page: the adapter data is replaced, and the empty tip is shown when the list is
        // null or holds no messages.
        if (page == 1) { // 1. 第一页数据处理（刷新成功）
            (getViewById(R.id.ll_empty_tip) as LinearLayout).isVisible = list?.messages.isNullOrEmpty()
            msgAdapter.setNewData(list?.messages)

            // 下拉刷新完成处理：停止动画
            (getViewById(R.id.srl_refresh) as SmartRefreshLayout).finishRefresh()


            // For example, 20 messages turn load-more on, while 7 messages end the refresh with
            // the no-more-data state.
            if (!list?.messages.isNullOrEmpty() && list!!.messages!!.size >= pageSize) { // 2. 第一页判断是否还有更多数据
                // 可能还有更多数据：启用上拉加载
                (getViewById(R.id.srl_refresh) as SmartRefreshLayout).finishRefresh()
                (getViewById(R.id.srl_refresh) as SmartRefreshLayout).setEnableLoadMore(true)
            } else {
                // 没有更多数据了
                (getViewById(R.id.srl_refresh) as SmartRefreshLayout).finishRefreshWithNoMoreData()
            }
        } else { // 3. 第二页及以后数据处理
            // Later pages only append. An empty or null result adds no rows and falls to the
            // no-more-data branch below.
            if (!list?.messages.isNullOrEmpty()) {
                msgAdapter.addData(list!!.messages!!) // 追加数据，而非替换
            }

            if (!list?.messages.isNullOrEmpty() && list!!.messages!!.size >= pageSize) { // 判断是否还有更多数据
                // 可能还有更多数据：结束本次上拉加载
                (getViewById(R.id.srl_refresh) as SmartRefreshLayout).finishLoadMore()
            } else {
                // 没有更多数据了
                (getViewById(R.id.srl_refresh) as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
            }
        }
       // Advances after every delivered result, empty ones included. A refresh loads page 1 and
       // leaves page at 2, so the next load-more requests page 2.
       page++
    }

    private fun autoRefresh(){
          (getViewById(R.id.srl_refresh) as SmartRefreshLayout).autoRefresh()
    }

    /**
     *  刷新小组数据
     */
    private fun loadMessages(isRefresh:Boolean){
        // Only a refresh resets the counter. A load-more sends whatever page the last result left.
        if (isRefresh) {
            page = 1  // 下拉刷新时重置页码
        }
        viewModel.getGroupMsg(UserAccountManager.getInstance().getUserId(), groupId!!, page, pageSize)
    }


    private fun initRecyclerView(){
        (getViewById(R.id.rv_group_msg) as RecyclerView).adapter= msgAdapter
        (getViewById(R.id.rv_group_msg) as RecyclerView).addItemDecoration(NormalDividerItemDecoration(ContextCompat.getColor(requireContext(), R.color.color_common_divider), ViewUtil.dpToPx(10f),true))

        // Child-view clicks inside rows are routed to onItemChildClick below.
        msgAdapter.setOnItemChildClickListener(this)
    }

    /**
     * 初始化下拉刷新组件
     */
    private fun initRefreshLayout() {
        (getViewById(R.id.srl_refresh) as SmartRefreshLayout).setOnRefreshListener {
            onRefreshTrigger(it)
        }
        (getViewById(R.id.srl_refresh) as SmartRefreshLayout).setOnLoadMoreListener {
            onLoadMoreTrigger(it)
        }
    }

    private fun onRefreshTrigger(refreshLayout: RefreshLayout){
        // 下拉刷新-加载最新消息
        loadMessages(true)
    }

    private fun onLoadMoreTrigger(refreshLayout: RefreshLayout){
        // 上拉加载更多-加载历史消息
        loadMessages(false)

    }

    /**
     * Each observer is bound to viewLifecycleOwner, so delivery stops when the view is destroyed.
     */
    private fun observeViewModel(){
        viewModel.errorMessageData.observe(viewLifecycleOwner, Observer {
           onRefreshStateChanged(it)
        })
        // Receives the post requested by getPostByRecordId in onItemChildClick and opens it.
        viewModel.bBsHomeData.observe(viewLifecycleOwner, Observer {
            openMultiPostData(it)
        })
        viewModel.groupMessagesData.observe(viewLifecycleOwner, Observer {
            onGroupMessagesLoaded(it)
        })
    }


    private fun initData() {

    }

    // 子项点击
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data= (adapter as GroupMessageAdapter).data
        if(data.isEmpty()) return

        // position indexes the adapter's data list directly.
        val item = data[position]
        when (view?.id) {
            R.id.rl_sign -> {
                val userId = item.recordDataSummary?.userId
                // The request is sent only when the record id, the record type and the summary's
                // user id are all present. Otherwise the tap does nothing.
                if (item.recordId != null && item.recordType != null && userId != null) {
                    viewModel.getPostByRecordId(item.recordId!!, item.recordType!!, UserAccountManager.getInstance().getUserId(), userId)
                }
            }
            R.id.iv_reply_user_avatar,R.id.tv_replay_name -> {
                // The user id is converted with toInt. When it is null, the tap is ignored.
                val userId = item.user?.userId?.toInt()
                if (userId != null) { //机构小组进入成员信息界面，否则进入个人主页
                    // Requires the host activity to be GroupMsgActivity, whose groupItemBean
                    // decides which screen opens.
                    val activity = requireActivity() as GroupMsgActivity
                    val group = activity.groupItemBean
                    if(group.isOrgan()){
                       GroupMemberInfoActivity.into(requireContext(),userId,group)
                    }else{
                        PersonalDataCenterActivity.start(requireContext(),userId)
                    }
                }
            }
        }
    }




    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is gone, so the next view hierarchy fills the cache afresh
        // instead of reusing stale views.
        clearViewCache()
    }
}
