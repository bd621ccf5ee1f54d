/*
 * Shows the user's system notices in a list that grows page by page. loadPage sets isRefreshing
 * and asks the view model for a page after a given notice id, with 0 meaning the first page. The
 * view model's LiveData hands each result to onMessagesChanged, which reads the same flag to
 * decide between replacing the list and appending to it. A first page also marks the notices read
 * on the server and recounts unread messages. The flag pairs each response with the request that
 * last set it.
 */
package com.calmedor.weightrecord.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppMessageHelper
import com.calmedor.weightrecord.common.bean.DanmuMessageResponse
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.repository.MessageRepository
import com.calmedor.weightrecord.ui.message.adapter.MessageSystemAdapter
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel
import com.calmedor.weightrecord.ui.web.WebActivity
import com.calmedor.weightrecord.ui.widget.title.TitleView

/**
 * System notices (message type 15), newest first, with pull-to-refresh and load-more by the id
 * of the last notice. A notice with a jump link opens it in the web page.
 */
class MessageSystemActivity : KBaseActivity<MessageViewModel, ViewDataBinding>() {

    companion object {
        private const val TYPE_SYSTEM = 15

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageSystemActivity::class.java))
        }
    }

    private val adapter by lazy { MessageSystemAdapter() }

    /**
     * Starts true to match the loadPage(0) call at the end of onInit.
     */
    private var isRefreshing = true

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_message_post_comment
    }

    override fun onInit(savedInstanceState: Bundle?) {
        findViewById<TitleView>(R.id.title_view).setTitleText("系统通知")
        // Any missing link along the chain gives null, and such a row does nothing.
        adapter.setOnItemChildClickListener { _, _, position ->
            val url = adapter.getItem(position)?.systemMessage?.jumpUrl
            if (!url.isNullOrEmpty()) {
                WebActivity.to(this, url)
            }
        }
        findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadPage(0)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With an empty list there is no id to continue from, so no request is sent.
                val lastId = adapter.data.lastOrNull()?.id ?: return
                loadPage(lastId)
            }
        })
        // The observer is registered before the first request so that its result is handled.
        viewModel.danmuMessageLiveData.observe(this, this::onMessagesChanged)
        loadPage(0)
    }

    private fun loadPage(lastMessageId: Int) {
        isRefreshing = lastMessageId == 0
        viewModel.loadMessagePostComments(UserAccountManager.getInstance().userId, lastMessageId, TYPE_SYSTEM)
    }

    private fun onMessagesChanged(messages: List<DanmuMessageResponse>) {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srl_refresh)
        if (isRefreshing) {
            refreshLayout.finishRefresh()
            // A refresh replaces the rows instead of adding to them.
            adapter.setNewData(messages)
            // Opening the list reads the system notices.
            MessageRepository().updateMessageStatus(TYPE_SYSTEM).subscribe({
                // The unread badge is recounted only after the server accepts the status change; a
                // failure is only printed.
                AppMessageHelper.getTotalUnreadCount().refreshUnread()
            }, { it.printStackTrace() })
        } else {
            refreshLayout.finishLoadMore()
            adapter.addData(messages)
        }
        // A page shorter than PAGE_SIZE is taken as the end, so load-more turns off; a full page
        // leaves it on.
        refreshLayout.setEnableLoadMore(messages.size >= MessageViewModel.PAGE_SIZE)
    }
}
