package com.calmedor.weightrecord.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppMessageHelper
import com.calmedor.weightrecord.common.bean.DanmuMessageResponse
import com.calmedor.weightrecord.common.bean.MessageGroupItem
import com.calmedor.weightrecord.common.bean.MessageListHeaderBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.group.GroupInfoActivity
import com.calmedor.weightrecord.ui.message.adapter.MessageGroupAdapter
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.widget.title.TitleView
import com.calmedor.weightrecord.util.tools.EmptyStateHelper

/**
 * Lists group messages under a "new" and a "read" section header, with pull-to-refresh for the
 * first page and load-more for later pages.
 */
class MessageGroupActivity : KBaseActivity<MessageViewModel,ViewDataBinding>(),View.OnClickListener{

    companion object {
        @JvmStatic
        fun into(context: Context){
            context.startActivity(Intent(context,MessageGroupActivity::class.java))
        }
    }

    private val adapter by lazy {
        MessageGroupAdapter()
    }

    /*
     * 控制刷新状态，区分上翻或下拉刷新
     */
    private var isRefreshing = true

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        com.gyf.immersionbar.ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        findViewById<TitleView>(R.id.title_view).setTitleText(getString(R.string.message_post_03))

        initRefresh()
        initRecyclerView()
        observeMessages()

        loadFirstPage()
    }

    private fun initRecyclerView() {
        adapter.setOnItemChildClickListener { adapter, view, i ->
            onItemChildClick(adapter,view,i)
        }
        findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Every entry is a MessageListHeaderBean whose t is a MessageGroupItem. Type 1 reads
        // groupApply and any other type reads groupOther; setData fills only groupOther.
        val item = adapter.getItem(i) as MessageListHeaderBean<*>
        val itemData = item.t as MessageGroupItem
        if (itemData.getType() == 1) {
            val apply = itemData.groupApply
            when (view.id) {
                R.id.tv_apply_info -> {
                    // A missing group id falls back to 0.
                    GroupInfoActivity.start(this, apply?.groupId?:0)
                }
                R.id.civ_apply_head, R.id.tv_apply_name -> {
                    // No profile opens when the applicant's user id is null.
                    apply?.userId?.let {
                        PersonalDataCenterActivity.start(this,it)
                    }

                }
            }
        } else {
            val other = itemData.groupOther
            when (view.id) {
                R.id.rcl_group_info, R.id.tv_apply_info -> {
                    GroupInfoActivity.start(this, other?.groupId?:0)
                }
                R.id.civ_apply_head, R.id.tv_apply_name -> {
                    other?.run {
                        PersonalDataCenterActivity.start(this@MessageGroupActivity,other.userId.toInt())
                    }
                }
            }
        }
    }

    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadFirstPage()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                val dataList = adapter.data
                if (dataList.isNullOrEmpty()) {
                    return
                }
                // The next page is keyed on the id of the last loaded message. If that item has no
                // groupOther or its id is null, no request is made.
                val message = dataList.last() as MessageListHeaderBean<*>
                val itemData = message.t  as MessageGroupItem
                itemData.groupOther?.run {
                    this.id?.let { loadMoreMessages(it.toInt()) }
                }
            }
        })
    }

    private fun observeMessages() {
        viewModel.danmuMessageLiveData.observe(this, this::onMessagesChanged)
    }

    private fun onMessagesChanged(commentBeans: List<DanmuMessageResponse>) {
        // loadFirstPage and loadMoreMessages set isRefreshing before requesting, so here it tells
        // whether this batch replaces the list or extends it.
        if (isRefreshing) {
            // A first-page result marks group messages read.
            AppMessageHelper.getTotalUnreadCount().readGroupMessage()
            if (findViewById<SmartRefreshLayout>(R.id.srl_refresh).isRefreshing()) {
                // If any returned message still has isRead 0, the total unread count is requested
                // again.
                val index = commentBeans.indexOfFirst {
                    it.isRead?.equals(0) == true
                }
                if (index != -1) {
                    AppMessageHelper.getTotalUnreadCount().refreshUnread()
                }
            }
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(true)
        } else {
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
        }
        setData(commentBeans)

        // An empty list shows the empty view instead of a no-more-data footer.
        if (adapter.data.isNullOrEmpty()) {
            EmptyStateHelper.showEmptyView(layoutInflater, adapter)
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(false)
        } else {
            // A batch shorter than 20 is treated as the last page and gets the no-more-data
            // footer.
            if (commentBeans.size < 20) {
                EmptyStateHelper.showNoMoreData(layoutInflater, adapter)
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(false)
            }
        }
    }

    private fun loadMoreMessages(messageId: Int) {
        isRefreshing = false
        val userId = UserAccountManager.getInstance().getUserId()
        viewModel.loadMessagePostComments(userId, messageId,14)
    }

    private fun loadFirstPage() {
        isRefreshing = true
        val userId = UserAccountManager.getInstance().getUserId()
        // A cursor of 0 requests the first page; later pages pass the last message id.
        viewModel.loadMessagePostComments(userId, 0,14)
    }

    private fun setData(commentBeans: List<DanmuMessageResponse>) {
        val newHeaderText = getString(R.string.message_list_header_01)
        val readHeaderText = getString(R.string.message_list_header_02)
        // On load-more, headers already in the list are not added again. On refresh both count as
        // absent, because setNewData replaces everything.
        val isNewHeaderAdded = adapter.hasHeader(newHeaderText) and !isRefreshing
        val isReadHeaderAdded = adapter.hasHeader(readHeaderText) and !isRefreshing
        // Position of the first read message, or -1 when every message is unread.
        val readIndex = commentBeans.indexOfFirst { it.isRead == 1 }
        var index = 0

        val items = ArrayList<MessageListHeaderBean<MessageGroupItem>>()
        // The "new" header comes first unless the very first message is already read. For isRead
        // [0,0,1,1] the result is the new header, two items, the read header, then two items.
        // [1,1] gives only the read header, and [0,0] only the new header.
        if (readIndex !=0){
            if (!isNewHeaderAdded) {
                items.add(MessageListHeaderBean.createHeader(newHeaderText))
            }
        }

        commentBeans.forEach {
            if (index == readIndex && (!isReadHeaderAdded)) {
                items.add(MessageListHeaderBean.createHeader(readHeaderText))
            }
            val item = MessageGroupItem().apply {
                groupOther = it
            }
            items.add(MessageListHeaderBean(item))
            ++index
        }
        // A refresh replaces the adapter data; load-more appends to it.
        if (isRefreshing) {
            adapter.setNewData(items)
        } else {
            adapter.addData(items)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_message_post_comment
    }
}
