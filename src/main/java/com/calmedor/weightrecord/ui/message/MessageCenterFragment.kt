package com.calmedor.weightrecord.ui.message

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.AppMessageHelper
import com.calmedor.weightrecord.common.bean.MessageCenterItem
import com.calmedor.weightrecord.db.WeightChangeManager
import java.util.Date
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.group.GroupApplyMsgActivity
import com.calmedor.weightrecord.ui.group.component.LocalGroupConfig
import com.calmedor.weightrecord.ui.message.adapter.MessageCenterAdapter
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel
import com.calmedor.weightrecord.ui.persional.SocialUserActivity
import com.calmedor.weightrecord.ui.widget.title.TitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageCenterFragment : KBaseFragment<MessageViewModel,ViewDataBinding>(), WeightChangeManager.WeightChangeListener,View.OnClickListener {

    companion object Factory{
        fun create(): MessageCenterFragment {
            val bundle = Bundle()
            val fragment = MessageCenterFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Time in ms of the last refresh started from onHiddenChanged. It starts at 0, so the first
     * time the fragment is shown it always refreshes.
     */
    private var lastRefreshTime = 0L
    private val adapter by lazy {
        MessageCenterAdapter()
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitle(unreadCount: Int) {
        // The count is appended only when positive: 3 gives "消息(3)", while 0 gives plain "消息".
        var title = "消息"
        if (unreadCount > 0) {
            title += "($unreadCount)"
        }
        requireView().findViewById<TitleView>(R.id.title_view).setTitleText(title)
    }

    private fun setupRecyclerView() {
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItem yields null for an out-of-range position, and the click is then ignored.
        val item = this.adapter.getItem(position) ?: return
        // Types 11 to 15 each open their own screen; any other type does nothing.
        when (item.getType()) {
            11 -> {
                MessagePostCommentActivity.into(requireContext())
            }
            12 -> {
                MessagePostCommentActivity.into(requireContext(), true)
            }
            13 -> {
                SocialUserActivity.start(requireContext(),UserAccountManager.getInstance().getUserId(),4)
            }
            14 -> {
                // Owners open GroupApplyMsgActivity and return early; everyone else falls through
                // to MessageGroupActivity.
                if (LocalGroupConfig.isOwner()) {
                    GroupApplyMsgActivity.launch(requireContext())
                    return
                }

                MessageGroupActivity.into(requireContext())
            }
            15 -> {
                MessageSystemActivity.start(requireContext())
            }
        }
    }

    private fun setupRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshListener(this::onRefreshListener)
    }

    private fun onRefreshListener(refreshLayout: RefreshLayout) {
        requestMessages()
    }

    private fun observeData() {
        viewModel.messageCenterLiveData.observe(viewLifecycleOwner, this::onDataChanged)
    }

    /**
     * first is the list to show; second is the unread count for the title.
     */
    private fun onDataChanged(data: Pair<List<MessageCenterItem>, Int>) {
        if (requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).isRefreshing()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
        }
        adapter.setNewData(data.first)

        updateTitle(data.second)
    }

    private fun requestMessages() {
        // Pull-to-refresh leaves lastRefreshTime unchanged, so it does not push back the
        // one-minute check in onHiddenChanged.
        AppMessageHelper.getTotalUnreadCount().refreshUnread()
    }

    private fun refreshMessages(now: Long) {
        lastRefreshTime = now
        AppMessageHelper.getTotalUnreadCount().refreshUnread()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_message_center
    }

    override fun onClick(v: View?) {
        when (view?.id) {

        }
    }

    override fun onInit(bundle: Bundle?) {
        super.onInit(bundle)
        setupRefresh()
        setupRecyclerView()
        observeData()

        // The observer is attached before the first load so the result reaches onDataChanged.
        viewModel.loadMessageCenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(R.id.title_view)
            .navigationBarColorInt(Color.WHITE)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        WeightChangeManager.getInstance().addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors onCreate so no events or data callbacks reach the fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        WeightChangeManager.getInstance().removeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val now = System.currentTimeMillis()
        if (!hidden) {
            // Becoming visible reloads at most once per minute: 1000 * 60 = 60000 ms since
            // lastRefreshTime.
            if (now - lastRefreshTime > 1000 * 60) {
                refreshMessages(now)
            }
        } else {
            if (isResumed) {
                refreshMessages(now)
            }
        }
    }

    /**
     * Runs on the main thread; a detached fragment skips the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppMessageEvent(appMessageEvent: AppEvents.MessageEvents.AppMessageEvent) {
        if (isDetached) {
            return
        }
        viewModel.loadMessageCenter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupMessageEvent(groupMessageEvent: AppEvents.MessageEvents.GroupMessageEvent) {
        if (isDetached) {
            return
        }
        viewModel.loadMessageCenter()
    }

    override fun changeMainBackground() {
    }
    override fun changeTarget(target: Float) {
    }
    override fun changeUint(newUnit: Int) {
    }
    override fun changeWeight(target: Float, targetTime: Date?, weightChart: WeightChart?) {
    }
}
