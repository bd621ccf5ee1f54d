/*
 * Lets the user search community users by keyword, keeps a saved list of recent keywords, and lets
 * them follow or unfollow results. A submitted keyword or a tapped history entry goes to doSearch.
 * doSearch records the keyword, resets searchResults, sets searching and asks the view model. The
 * answer returns through the userSearch LiveData to onSearchResult, which fills the adapter or
 * shows the no-result view. Follow taps go through changeFollowStatus to the view model, whose
 * followState result is reposted on EventBus and applied to the matching row by onFollowEvent.
 * onInit must run first, since it creates searchHistory and wires every listener.
 */
package com.calmedor.weightrecord.ui.main

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.binding.CommunitySearchFragmentBinding
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.bean.SearchSocialResponse
import com.calmedor.weightrecord.common.route.RouteHolderB
import com.calmedor.weightrecord.common.route.RouteHolderH
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.ui.adapter.holder.DataBindingViewHolder
import com.calmedor.weightrecord.ui.callback.TextCallback
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.recycler.ClickableRecyclerBinder
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.StringUtils
import com.ly.garsadex.utils.LogUtils
import com.calmedor.weightrecord.viewmodel.CommunitySearchFragmentViewModel
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements TextCallback so the top search view can report text changes through onResult and
 * finish actions through onFinish.
 */
class CommunitySearchFragment : KBaseFragment<CommunitySearchFragmentViewModel, CommunitySearchFragmentBinding>(), TextCallback {
    private var searchAdapter: UserSearchAdapter? = null
    var userList: ArrayList<SocialUserBean>? = null
    /**
     * Empty list handed to the adapter's setup; rows are later supplied with
     * setData(searchResults).
     */
    private var adapterList: ArrayList<SocialUserBean>? = null
    /**
     * Created or emptied by doSearch before each request and filled by onSearchResult.
     */
    private var searchResults //搜索到的结果
            : ArrayList<SocialUserBean>? = null
    /**
     * Newest first, at most MAX_HISTORY_SIZE entries; each entry is a SocialUserBean with only
     * nickName set, and the whole list is what gets saved as JSON.
     */
    private var searchHistory: ArrayList<SocialUserBean>? = null //搜索历史
    private var lastKeyword //缓存关键字
            : String? = null
    /**
     * Stays false until the first keyboard-hide callback, so that first hide never drops input
     * focus.
     */
    private var keyboardHidden = false
    /**
     * True from doSearch until onSearchResult runs; while set, item clicks are ignored.
     */
    private var searching = false
    override fun layoutId(): Int = R.layout.fragment_community_search

    override fun isLightStatusBar(): Triple<Boolean,Boolean,Int> {
        return Triple(true,false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Guarded so a repeated onInit does not register twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        dataBinding?.viewModel = viewModel
        dataBinding!!.topSearchView.showSearchMode()
        dataBinding!!.topSearchView.setTextListener(this)
        dataBinding!!.topSearchView.resetBorderColor()
        dataBinding!!.topSearchView.setSearchIcon(R.drawable.ic_home_top_search)
        dataBinding!!.topSearchView.setInputSize(12f)
        dataBinding!!.topSearchView.setHintText("搜索社区用户小本号或昵称")
        dataBinding!!.topSearchView.setBgRadius(ViewUtil.dpToPxValue(5f).toFloat())
        dataBinding!!.topSearchView.setSearchListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        // Tapping a history entry puts it into the box and searches at once, the same path as
        // submitting from the keyboard.
        dataBinding!!.recentlySearchView.searchListener = { keyword ->
            dataBinding!!.topSearchView.setSearchText(keyword)
            doSearch(keyword)
        }
        // Search and follow results arrive through LiveData bound to the view lifecycle, so
        // callbacks stop once the view is destroyed.
        viewModel!!.userSearch.observe(viewLifecycleOwner) { response -> onSearchResult(response) }
        viewModel!!.followState.observe(viewLifecycleOwner) { followResult -> postFollowEvent(followResult) }
        searchHistory = ArrayList()
        // History is stored as a JSON array of SocialUserBean; an empty string means no history,
        // which is what onClearConfirm writes.
        val history = SpUtils.getString(USER_SEARCH)
        if (StringUtils.isNotNullOrEmpty(history)) {
            searchHistory!!.addAll(JSON.parseArray(history, SocialUserBean::class.java))
            if (searchHistory!!.size > MAX_HISTORY_SIZE) {
              // Copies the items past MAX_HISTORY_SIZE and removes them, so an over-long stored
              // list is cut back toward its first 30 entries.
              val dropItems:ArrayList<SocialUserBean> = ArrayList(searchHistory!!.subList(MAX_HISTORY_SIZE,searchHistory!!.size))
                searchHistory!!.removeAll(dropItems)
            }
            dataBinding!!.recentlySearchView.setItems(searchHistory!!, false, 3)
        } else {
            // With no history, the history area (progressVisibility) is hidden.
            viewModel!!.progressVisibility.set(View.GONE)
        }
        (view?.findViewById<View>(R.id.tv_reply) as TextView).text = "没有找到相关用户，换个词试试吧"
        KeyboardHelper.of(activity).addListener(object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardShow() {
                if (!dataBinding!!.topSearchView.isInputFocused()) {
                    dataBinding!!.topSearchView.getFocus()
                }
            }

            override fun onKeyboardHide() {
                // Every hide after the first drops focus from the input.
                if (dataBinding!!.topSearchView.isInputFocused() && keyboardHidden) {
                    dataBinding!!.topSearchView.dropInputFocus()
                }
                keyboardHidden = true
            }
        })
        ViewUtil.showSoftInput(dataBinding!!.topSearchView.findViewById<EditText>(R.id.editText))
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // IME_NULL covers the Enter key and IME_ACTION_SEARCH the keyboard's search button; blank
        // text does nothing.
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!v.text.isNullOrEmpty()) {
                dataBinding!!.topSearchView.hideKeyboard()
                doSearch(v.text.toString())
            }
        }
        // Returns true for every action, so the editor never runs its default handling.
        return true
    }

    private fun onSearchResult(pair: Pair<String, SearchSocialResponse>?) {

        if (pair != null && pair.second.users != null && !pair.second.users!!.isEmpty()) {
            viewModel!!.searchVisibility.set(View.GONE)
            // Appends to the list doSearch just emptied, so each request's users replace those of
            // the previous search.
            searchResults!!.addAll(pair.second.users!!)
            searchAdapter!!.setData(searchResults)
            searching = false
            return
        }
        // On a missing or empty user list, the keyword is kept in lastKeyword and the adapter gets
        // the now empty list, so old rows go away before the no-result view is shown.
        lastKeyword = pair!!.first
        searchAdapter!!.setData(searchResults)
        viewModel!!.searchVisibility.set(View.VISIBLE)
        searching = false

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(followEvent: EventModels.FollowStatusEvent) {
        if (searchResults == null || searchResults!!.size == 0) {
            return
        }
        for (i in searchResults!!.indices) {
            val user = searchResults!![i]
            if (user.userId == followEvent.followUserId) {
                user.followStatus = followEvent.followStatus
                searchAdapter?.updateDataAt(i, searchResults)
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onCancelEvent(event: RouteHolderB?) {
        LogUtils.e("点取消时保存查询记录 ")
        requireActivity().finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onShowHistoryEvent(event: RouteHolderH?) {
        // Returns to the history view and empties the search box.
        updateHistoryVisibility()
        dataBinding!!.topSearchView.clearText()
    }

    private fun postFollowEvent(followResult: Pair<Int, Int>) {
        // followResult pairs the user id with the new follow status; posting it lets this fragment
        // and any other subscriber refresh.
        EventBus.getDefault().post(EventModels.FollowStatusEvent(followResult.first, followResult.second))
    }

    override fun onFinish(message: Pair<Int, String>) {
        // Opens the clear-history confirmation when the search view reports code 0; other codes
        // are ignored.
        if (message.first == 0) {
            showClearHistoryDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onInit.
        EventBus.getDefault().unregister(this)
    }

    private fun saveSearchHistory() {
        // An empty history is not written here; clearing stores an empty string in onClearConfirm
        // instead.
        if (searchHistory!!.size > 0) {
            SpUtils.putString(USER_SEARCH, JSON.toJSONString(searchHistory))
        }
    }

    private fun doSearch(keyWord: String) {
        if (keyWord.isNotEmpty()) {
            addToHistory(keyWord)
            hideResults()
            if (searchAdapter == null) {
                initAdapter()
            }
        } else {
            // An empty keyword brings back the history view; the list reset and request below
            // still run.
            updateHistoryVisibility()
        }
        // Keeps the same list object when it already has items and only clears it; otherwise a
        // fresh list is made.
        if (searchResults == null || searchResults!!.isEmpty()) {
            searchResults = ArrayList()
        } else {
            searchResults!!.clear()
        }
        searching = true
        // The reply comes back through userSearch to onSearchResult, which resets searching.
        viewModel!!.searchUsers(keyWord,1,30,UserAccountManager.getInstance().userId,1)
    }

    private fun showClearHistoryDialog() {
        // Not cancelable, so the dialog closes only through one of its two buttons.
        YesNoDialog.Builder(context, "是否清空最近搜索记录？")
                .setNegativeButtonText(resources.getString(R.string.cancel)) { dialog, which -> onClearCancel(dialog, which) }
                .setPositiveButtonText(getString(R.string.sure)) { dialog, which -> onClearConfirm(dialog, which) }
                .setCancelable(false)
                .create().show()
    }


    private fun onClearCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onClearConfirm(dialog: DialogInterface, which: Int) {
        // Stores an empty string so the next onInit finds no history, then empties both lists and
        // the history view.
        SpUtils.putString(USER_SEARCH, "")
        if (searchHistory != null) searchHistory!!.clear()
        if (searchResults != null) searchResults!!.clear()
        dataBinding!!.recentlySearchView.clearItems()
        viewModel!!.progressVisibility.set(View.GONE)
        dialog.dismiss()
    }


    private fun hideResults() {
        // Hides the history area and shows the empty view while a search is pending.
        viewModel!!.progressVisibility.set(View.GONE)
        setEmptyVisible(true)
    }

    private fun setEmptyVisible(visible: Boolean) {
        viewModel!!.emptyViewVisibility.set(if (visible) View.VISIBLE else View.GONE)
    }


    /**
     * Moves the keyword to the front of the history, caps the list and saves it right away.
     */
    private fun addToHistory(searchName: String?) {
        if (searchName == null) {
            return
        }
        val searchUser = SocialUserBean()
        searchUser.nickName = searchName
        val iterator = searchHistory!!.iterator()
        while (iterator.hasNext()) {
            val user = iterator.next()
            // Only the first entry with the same nickname is removed, so repeating a keyword moves
            // it to the front instead of duplicating it.
            if (user.nickName == searchUser.nickName) {
                iterator.remove()
                break
            }
        }
        searchHistory!!.add(0, searchUser)
        // Adding one entry can overflow by at most one: 30 entries plus a new keyword make 31, and
        // the oldest, at index 30, is dropped.
        if (searchHistory!!.size > MAX_HISTORY_SIZE) {
            searchHistory!!.removeAt(MAX_HISTORY_SIZE)
        }
        saveSearchHistory()
    }

    /**
     * Unfollowing (currentStatus FOLLOWED) first needs confirmation in a dialog; following is sent
     * at once. Both paths send UN_FOLLOW when already followed and FOLLOW otherwise. When
     * currentUser is present, both also log a followAction analytics event with that user's sex,
     * age level and height level plus the target's sex.
     */
    private fun changeFollowStatus(sex: Int, toUserId: Int, currentStatus: Int) {
        if (currentStatus == FOLLOWED) {
            CommonDialogs.showSecondSureDialog(childFragmentManager, "确定不再关注该用户？", null, {
                val status = if (currentStatus == FOLLOWED) UN_FOLLOW else FOLLOW
                viewModel!!.followUser(toUserId, status, UserAccountManager.getInstance().userId)
                val user = UserAccountManager.getInstance().currentUser
                if (user != null) {
                    val event = CommunityEvent(8, user.sex ?: 0, sex, AnalyticsTracker.getAgeLevel(user.year), AnalyticsTracker.getHeightLevel(user.height), null, null, status)
                    AnalyticsTracker.trackCommunityEvent("followAction", event)
                }
            })
        } else {
            val status = if (currentStatus == FOLLOWED) UN_FOLLOW else FOLLOW
            viewModel!!.followUser(toUserId, status, UserAccountManager.getInstance().userId)
            val user = UserAccountManager.getInstance().currentUser
            if (user != null) {
                val event = CommunityEvent(8,user.sex ?: 0, sex, AnalyticsTracker.getAgeLevel(user.year), AnalyticsTracker.getHeightLevel(user.height), null, null, status)
                AnalyticsTracker.trackCommunityEvent("followAction", event)
            }
        }
    }

    private fun updateHistoryVisibility() {
        // Shows the history area only when there is history, and in every case hides the no-result
        // and empty views.
        if (searchHistory!!.size > 0) {
            viewModel!!.progressVisibility.set(View.VISIBLE)
            dataBinding!!.recentlySearchView.setItems(searchHistory!!, false, 3)
        } else {
            viewModel!!.progressVisibility.set(View.GONE)
        }
        viewModel!!.searchVisibility.set(View.GONE)
        setEmptyVisible(false)
    }



    private fun initAdapter() {
        // Built lazily on the first non-empty search.
        searchAdapter = UserSearchAdapter(activity)
        adapterList = ArrayList()
        searchAdapter!!.setup(dataBinding!!.recyclerViewSearch, R.layout.item_user_search_list, adapterList)

    }

    override fun onResult(text: String) {
        // Shows the clear button whenever the box holds text.
        if (text.isNotEmpty()) {
            dataBinding!!.topSearchView.setClearVisible(true)
        } else {
            dataBinding!!.topSearchView.setClearVisible(false)
        }
    }

    private inner class UserSearchAdapter(activity: FragmentActivity?) : ClickableRecyclerBinder<SocialUserBean>(activity as AppCompatActivity) {
        override fun onItemClick(position: Int) {
            // Ignores taps while a request is in flight or when there are no results to index
            // into.
            if (searching || searchResults!!.size == 0) {
                return
            }
            val act = this@CommunitySearchFragment.activity
            if (act != null) {
                val user = searchResults!![position]
                // Opens the tapped user's profile; userId is asserted non-null.
                PersonalDataCenterActivity.start(act, user.userId!!)
            }
        }

        override fun onBindItem(position: Int, holder: DataBindingViewHolder, data: SocialUserBean) {
            val followView = holder.itemView.findViewById<View>(R.id.tv_status) as TextView
            // A null followStatus counts as 2, so such rows get the not-followed style; followed
            // rows get gray text on a stroked background, others white text on a gradient.
            followView.setTextColor(if ((data.followStatus ?: 2) == FOLLOWED) ResourceUtil.getColor(R.color.color_80979797) else Color.WHITE)
            followView.setBackgroundResource(if ((data.followStatus ?: 2) == FOLLOWED) R.drawable.bg_stroke_gray_radius5 else R.drawable.bg_solid_gradient_radius5)
            followView.setOnClickListener { v -> onFollowClick(data, v) }
        }

        private fun onFollowClick(user: SocialUserBean, v: View) {
            // Requires userId to be non-null on the bean; a null followStatus counts as 2, as in onBindItem.
            changeFollowStatus(user.sex ?: 0, user.userId!!, user.followStatus ?: 2)
        }

    }

    companion object {
        /**
         * SpUtils key under which the JSON history is kept.
         */
        private const val USER_SEARCH = "USER_SEARCH"
        private const val MAX_HISTORY_SIZE = 30
        /**
         * FOLLOWED and FOLLOW share the value 1, so the status a followed bean carries equals the
         * value sent to follow.
         */
        private const val FOLLOWED = 1
        private const val FOLLOW = 1
        private const val UN_FOLLOW = 2

        @JvmStatic
        fun newInstance(args: String?): CommunitySearchFragment {
            val fragment = CommunitySearchFragment()
            val args_ = Bundle()
            // Arguments are set only when args is non-null, stored under the key "args".
            args?.let {
                args_.putString("args",it)
                fragment.arguments = args_
            }
            return fragment
        }
    }
}
