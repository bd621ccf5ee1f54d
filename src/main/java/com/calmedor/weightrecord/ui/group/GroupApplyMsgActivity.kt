/*
 * Lists join requests for a group, pages them with a message-id cursor, and lets the user agree to
 * or refuse each one. onInit works out the group id, marks group messages read, wires listeners
 * and LiveData observers, then asks for the first page. Pull-to-refresh resets the cursor and
 * load-more continues from it. The shared lastId field tells the observers whether a response or
 * an error belongs to a refresh or to a load-more. Agree and refuse go through
 * viewModel.confirmJoin, and the outcome comes back on likePairData keyed by message id.
 */
package com.calmedor.weightrecord.ui.group

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.AppMessageHelper
import com.calmedor.weightrecord.common.bean.GroupApplyMsg
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.group.adapter.GroupApplyMsgAdapter
import com.calmedor.weightrecord.ui.group.component.GroupEventBus
import com.calmedor.weightrecord.ui.group.component.LocalGroupConfig
import com.calmedor.weightrecord.ui.group.viewmodel.GroupViewModel
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.NormalDividerItemDecoration

class GroupApplyMsgActivity : KBaseActivity<GroupViewModel, ViewDataBinding>(), View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * After onInit this holds either the passed id or the fallback chosen there; -1 means neither
     * was found.
     */
    private var groupId: Int? = null

    private val msgAdapter by lazy { GroupApplyMsgAdapter() }

    companion object {
        private const val EXTRA_GROUP_ID = "GROUP_ID"

        fun launch(context: Context, groupId: Int? = null) {
            val intent = Intent(context, GroupApplyMsgActivity::class.java)
            groupId?.let {
                intent.putExtra(EXTRA_GROUP_ID, it)
            }
            // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_group_apply_msg
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true).init()
        // getIntExtra returns -1 when no extra was passed, so groupId is never null past this
        // point and -1 triggers the fallback below.
        groupId = intent.getIntExtra(EXTRA_GROUP_ID, -1)
        groupId?.run {
            if (this == -1) {
                LocalGroupConfig.getCachedGroup()?.let {
                    // Falls back to the cached group only if the current user owns it; a cached
                    // group with a null id gives -1, and otherwise groupId stays -1 and is sent
                    // with the request as is.
                    if (it.userId != null && it.userId == UserAccountManager.getInstance().getUserId()) {
                        groupId = it.id ?: -1
                    }
                }
            }
        }
        // The observers are attached before loadMessages, so the first page and any error reach
        // the adapter and the refresh layout.
        clearNotifications()
        this.initListeners()
        this.initRecyclerView()
        this.observeViewModel()
        this.loadMessages(true)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_left -> {
                finish()
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val msg = (adapter as GroupApplyMsgAdapter).data[position]
        when (view!!.id) {
            R.id.fl_agree -> {
                // Status 1 means agree and 2 means refuse; the likePairData observer treats 1 as
                // accepted.
                this.handleApply(msg, 1)
            }
            R.id.fl_refuse -> {
                this.handleApply(msg, 2)
            }
            R.id.tv_apply_name,R.id.tv_apply_avatar -> {
                if (msg.userId == null)
                    return
                PersonalDataCenterActivity.start(this, msg.userId!!)
            }
            R.id.tv_gruop_name -> {
                // A message without a group id opens group 0.
                GroupInfoActivity.start(this, msg.groupId ?: 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun handleApply(msg: GroupApplyMsg, status: Int) {
        // Requests missing a group or user id are dropped without any feedback.
        if (msg.groupId == null || msg.userId == null)
            return
        viewModel.confirmJoin(
            msg.groupId!!, msg.userId!!, status, UserAccountManager.getInstance().getUserId(), msgId = msg.id
        )
    }

    /**
     * lastId is the paging cursor: 0 asks for the first page, and after each non-empty page it
     * becomes the id of that page's last message.
     */
    private var lastId: Int? = 0
    /**
     * A page shorter than pageSize is taken to be the last one.
     */
    private val pageSize = 20
    private fun loadMessages(clear: Boolean) {
        if (clear) {
            // Refresh restarts from the first page, and the observers read lastId == 0 as refresh
            // mode.
            lastId = 0
        }

        if (lastId == null) {
            return
        }

        viewModel.getGroupApplyMsg(UserAccountManager.getInstance().getUserId(), groupId!!, lastId!!, pageSize)
    }

    @SuppressLint("CutPasteId")
    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_group_apply_msg).adapter = msgAdapter
        findViewById<RecyclerView>(R.id.rv_group_apply_msg)
            .addItemDecoration(NormalDividerItemDecoration(ContextCompat.getColor(this, R.color.color_common_divider), ViewUtil.dpToPx(10f), true))
        val emptyView = layoutInflater
            .inflate(R.layout.layout_danmu_empty, findViewById(R.id.rv_group_apply_msg), false)
        // The empty view reuses layout_danmu_empty, with its date_tv switched to a no-messages
        // text at 14sp.
        emptyView.findViewById<TextView>(R.id.date_tv).text = "暂无消息！"
        emptyView.findViewById<TextView>(R.id.date_tv).textSize = 14f
        msgAdapter.emptyView = emptyView
    }

    private fun initListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).apply {
            setOnRefreshListener {
                this@GroupApplyMsgActivity.loadMessages(true)
            }
            setOnLoadMoreListener {
                this@GroupApplyMsgActivity.loadMessages(false)
            }
        }
        msgAdapter.onItemChildClickListener = this
    }

    private fun observeViewModel() {
        viewModel.errorMessageData.observe(this) {
            // An error ends whichever spinner is running, chosen by the cursor: 0 means a refresh
            // was in progress.
            if (lastId == 0) {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
            } else {
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
            }
        }

        // The pair carries the message id and its new status; the row is found by id instead of
        // position, and responses for rows no longer in the list are ignored.
        viewModel.likePairData.observe(this) { result ->
            if (result.first == null || msgAdapter.data.isEmpty()) {
                return@observe
            }
            val id = result.first!!
            val i = msgAdapter.data.indexOfFirst {
                it.id == id
            }
            if (i == -1) {
                return@observe
            }
            msgAdapter.data[i].status = result.second
            msgAdapter.notifyItemChanged(i)
            // Only an accepted request posts RefreshEvent3 on GroupEventBus.
            if (result.second!! == 1) {
                GroupEventBus.post(AppEvents.RefreshEvent3())
            }
        }

        viewModel.groupApplyMsgData.observe(this) {
            // On the first page, group messages are marked read and the list is replaced. A full
            // page, for example 20 items, keeps load-more on; 7 items or none marks the end.
            if (lastId == 0) {
                AppMessageHelper.getInstance().readGroupMessage()
                msgAdapter.setNewData(it)
                findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                if (!it.isNullOrEmpty() && it.size >= pageSize) {
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(true)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefreshWithNoMoreData()
                }
            } else {
                // Later pages are appended, and a short or empty page ends load-more with no more
                // data.
                if (!it.isNullOrEmpty()) {
                    msgAdapter.addData(it)
                }
                if (!it.isNullOrEmpty() && it.size >= pageSize) {
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMoreWithNoMoreData()
                }
            }
            // the id of the last loaded message is the cursor for the next page
            if (!it.isNullOrEmpty()) {
                // An empty page leaves the cursor unchanged, while a null id resets it to 0, so
                // the next response is handled as a first page and replaces the list.
                lastId = it.last().id ?: 0
            }
        }
    }

    private fun clearNotifications() {
        // The same readGroupMessage call also runs on every first-page response.
        AppMessageHelper.getInstance().readGroupMessage()
    }
}
