/*
 * Searches users by keyword and lists them with a follow button on each row. The host stores a
 * keyword with setKeyword, and the search itself runs from onResume through searchUsers. The
 * isLoading and lastSearchKeyword fields stop a search from overlapping another or repeating the
 * same keyword. Results and errors come back as view model LiveData, and results are drawn after a
 * 300 ms delay. Follow changes go to the view model, and each outcome is posted as a
 * FollowStatusEvent that this fragment receives itself in onFollowEvent to update the matching
 * row. The EventBus subscription lasts from onInit until onDestroyView.
 */
package com.calmedor.weightrecord.ui.search.fragment

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.SearchSocialResponse
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.NotificationPermissionUtil
import com.calmedor.weightrecord.ui.adapter.holder.EmptyStateHolder
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonBBsViewModel
import com.calmedor.weightrecord.ui.search.adapter.SearchUserAdapter
import com.calmedor.weightrecord.ui.view.DialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索用户 Fragment
 */
class SearchUserFragment : KBaseFragment<PersonBBsViewModel, ViewDataBinding>() {

    /**
     * Created once per fragment instance, so its rows outlive a view recreation; initRecyclerView
     * attaches it to the new list.
     */
    private val adapter by lazy { SearchUserAdapter() }

    private var emptyStateHolder: EmptyStateHolder? = null

    /**
     * True from the moment a request is sent until the result or error observer runs; while set,
     * searchUsers returns at once.
     */
    private var isLoading = false

    private var keyword: String? = null

    /**
     * Set only by a successful result, so after an error the same keyword can be searched again.
     */
    private var lastSearchKeyword: String? = null

    private var pageSize = 5

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    /**
     * Only stores the keyword; the search happens at the next searchUsers call, for example in
     * onResume.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun searchUsers() {
        // A null keyword does nothing.
        keyword?.let {
            // 避免重复搜索
            if (it.isEmpty() || lastSearchKeyword == it || isLoading) return

            // Old rows are cleared before the request, so an empty response leaves the list blank.
            adapter.setNewData(null)
            emptyStateHolder?.hide()

            requireView().findViewById<LinearLayout>(R.id.ll_user_loading).visible()

            isLoading = true

            viewModel.searchSocial(it, 1, 30, UserAccountManager.getInstance().getUserId(), 1)
        }
    }

    private fun showFollowTipDialog(confirmCallback: (() -> Unit)? = null) {
        DialogHelper.showSecondSureDialog(childFragmentManager, "确定不再关注该用户？", null, {
            confirmCallback?.invoke()
        })
    }

    private fun changeFollowStatus(userId: Int, followStatus: Int) {
        // 关注 -> 取消关注; 未关注 -> 关注
        val status = if (followStatus == 1) 2 else 1
        if (followStatus == 1) {
            showFollowTipDialog {
                viewModel.followUser(userId, status, UserAccountManager.getInstance().getUserId())
            }
        } else {
            viewModel.followUser(userId, status, UserAccountManager.getInstance().getUserId())
        }
    }

    private fun initRecyclerView() {
        adapter.setOnItemClickListener { adapter, view, position ->
            this.adapter.data[position].userId?.let {
                PersonalDataCenterActivity.start(requireContext(), it)
            }
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = this.adapter.data[position]
            if (view.id == R.id.btn_action_right) {
                // Both fields are force-unwrapped, so a row with a null userId or followStatus
                // throws here.
                changeFollowStatus(item.userId!!, item.followStatus!!)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    private fun initStateHolder() {
        emptyStateHolder = requireView().findViewById<FrameLayout>(R.id.fl_container)
            .let { EmptyStateHolder(it) }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // KBaseFragment registers no subscriber itself: onFollowEvent needs this.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initStateHolder()
        initRecyclerView()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.searchErrorData().observe(viewLifecycleOwner) {
            isLoading = false
            requireView().findViewById<LinearLayout>(R.id.ll_user_loading).gone()
            emptyStateHolder?.showEmpty()
        }

        viewModel.searchResultData().observe(viewLifecycleOwner) {
            isLoading = false
            // The keyword is recorded before the delayed draw, so a resume during the delay does
            // not send the same search again.
            lastSearchKeyword = it.first
            // Posting on the loading view delays the draw by 300 ms; showSearchResult checks
            // isAdded because the fragment may have left in the meantime.
            requireView().findViewById<LinearLayout>(R.id.ll_user_loading).postDelayed({
                showSearchResult(it)
            }, 300)
        }

        viewModel.followResultLive.observe(viewLifecycleOwner) {
            // A first value of 1 also shows the notification prompt; in every case the pair is
            // broadcast, so onFollowEvent here updates the row.
            if (it.first == 1) {
                NotificationPermissionUtil.showWarmTip(requireActivity(), "开启社区消息通知，第一时间接收评论和点赞消息，不再错过每一次社区互动。", false)
            }
            EventBus.getDefault().post(EventModels.FollowStatusEvent(it.first, it.second))
        }
    }

    private fun showSearchResult(it: Pair<String?, SearchSocialResponse>?) {
        // 检查Fragment是否仍然附加到Activity
        if (!isAdded) {
            return
        }
        
        requireView().findViewById<LinearLayout>(R.id.ll_user_loading).gone()

        it?.let {
            // A null or empty users list shows the empty state and leaves the rows that
            // searchUsers cleared.
            if (it.second.users.isNullOrEmpty()) {
                emptyStateHolder?.showEmpty()
            } else {
                emptyStateHolder?.hide()
                adapter.setNewData(it.second.users)
            }
        } ?: run {
            emptyStateHolder?.showEmpty()
        }
    }

    fun useEventBus(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the registration from onInit, so onFollowEvent stops once the view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        
        // This runs on every resume; the guards in searchUsers make it do nothing when the keyword
        // has not changed.
        searchUsers()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_search_user
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: EventModels.FollowStatusEvent) {
        // 检查Fragment是否已分离
        if (isDetached) return
        
        val itemCount = adapter.data.size
        // A linear scan that updates only the first row with a matching non-null userId and then
        // stops.
        for (i in 0 until itemCount) {
            val item = adapter.data[i]
            if (item.userId != null && item.userId == event.userId) {
                item.followStatus = event.followStatus
                adapter.notifyItemChanged(i)
                break
            }
        }
    }

    companion object {
        fun newInstance(): SearchUserFragment {
            return SearchUserFragment()
        }
    }
}
