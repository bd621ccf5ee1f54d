/*
 * A bottom sheet for picking a user to @-mention in a post: it lists recent and followed users,
 * pages through more of them and searches by keyword. onViewCreated wires up the search box and
 * the list, subscribes to three TopicViewModel LiveData streams, then asks for the first page. The
 * fields page and keyword are shared by these paths: loadFirstPage runs only while keyword is
 * empty, each paged result adds one to page, and search results for an outdated keyword are
 * dropped. Tapping a user passes an AtMentionSpan to the host PostContentActivity and dismisses,
 * and sliding the sheet away also dismisses it.
 */
package com.calmedor.weightrecord.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.AtUser
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.ResourceUtils
import com.ly.garsadex.utils.LogUtils
import com.calmedor.weightrecord.mvvm.logic.model.SocialSectionUser
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.mvvm.topic.TopicViewModel
import com.calmedor.weightrecord.ui.adapter.TopicAtUserAdapter
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.view.editview.AtMentionSpan
import org.greenrobot.eventbus.EventBus

class BottomTopicAtDialog : BaseFullBottomSheetFragment(), BaseQuickAdapter.OnItemClickListener {
    var adapter: TopicAtUserAdapter? = null
    private var searchActive = false

    private val viewModel: TopicViewModel by lazy { TopicViewModel() }
    /**
     * This is the next page to request. loadFirstPage resets it to 1 and each browse or load-more
     * result adds one, so after the first combined result requestPage asks for page 2.
     */
    var page = 1
    var pageSize = 20
    /**
     * Holds the last search text, and null or empty means the browse list is in use.
     */
    private var keyword: String? = null
    private val layoutListener = EmptyGlobalLayoutListener()

    /**
     * The 60 dp peek height is converted to pixels for the screen density.
     */
    override fun getPeekHeight(): Int {
        return ViewUtils.dpToPx(requireContext(), 60).toInt()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_topic_at_search, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Once the fragment stops, the window loses its animations, so later showing and hiding
        // happen without animation.
        dialog?.window?.setWindowAnimations(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
        loadFirstPage()
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Non-empty text starts a search. Empty text goes to loadFirstPage, which gets past its guard
     * because keyword has just been set to that empty text.
     */
    private fun searchKeyword(text: String?) {
        keyword = text
        if (!text.isNullOrEmpty()) {
            viewModel.listSearchAtUserList(UserAccountManager.getInstance().getUserId(), text)
        } else {
            loadFirstPage()
        }
    }

    private fun loadFirstPage() {
        // While a search word is set, the browse list is not reloaded under the search results.
        if (!keyword.isNullOrEmpty()) return
        page = 1
        // The first page goes through getAllTopicAtUserList, which takes no page number, and later
        // pages go through requestPage with page.
        viewModel.getAllTopicAtUserList(pageSize, UserAccountManager.getInstance().getUserId())
    }

    private fun initSearchBox() {
        requireView().findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
        requireView().findViewById<EditText>(R.id.editText).hint =
            ResourceUtils.getString(R.string.search_and_add_label)
        val dialog = this
        requireView().findViewById<EditText>(R.id.editText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // This runs on every edit, so each keystroke starts a new search, and the icon and
            // clear button follow the current text.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    requireView().findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_search_act)
                } else {
                    if (s.toString().isEmpty() && searchActive) {
                        searchActive = false
                    }
                    requireView().findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
                }
                searchKeyword(s.toString())
                setClearButtonVisible(s.toString().isNotEmpty())
            }
        })
        // Gaining focus opens the keyboard. Losing it restores the plain icon if the box is blank
        // and calls showKeyboard, whose body hides the soft input.
        requireView().findViewById<EditText>(R.id.editText).onFocusChangeListener = View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
            if (hasFocus) {
                ViewUtil.showSoftInput(dialog.requireView().findViewById<EditText>(R.id.editText))
                requireView().findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_search_act)
            } else {
                if (!dialog.hasSearchText()) {
                    requireView().findViewById<ImageView>(R.id.iv_search).setImageResource(R.drawable.icon_food_search)
                }
                dialog.showKeyboard()
            }
        }
        requireView().findViewById<EditText>(R.id.editText).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                    }
                }
                return false
            }
        })
        // Clearing the text fires afterTextChanged with empty text, which reloads the first page.
        requireView().findViewById<ImageButton>(R.id.ib_del).setOnClickListener { view: View -> dialog.clearText() }
    }

    private fun initViews() {
        initSearchBox()
        val dialog = this
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener { view: View -> dialog.dismiss() }
        requireView().findViewById<TextView>(R.id.tv_search_cancel).setOnClickListener { view: View -> dialog.clearText() }
        // Pull-to-refresh is off, and only load-more at the bottom fetches further pages, using
        // the page currently stored.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnLoadMoreListener { layout: RefreshLayout -> dialog.requestPage() }
        adapter = TopicAtUserAdapter(ArrayList())
        // The empty view is inflated once here and attached to the adapter only when an empty
        // result arrives.
        emptyView = layoutInflater.inflate(R.layout.list_tag_empty_layout, null)
        emptyTip = emptyView.findViewById<View>(R.id.tv_empty_tip) as TextView
        requireView().findViewById<RecyclerView>(R.id.rv_user).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_user).adapter = adapter
        adapter!!.setOnItemClickListener(this)
    }

    private fun requestPage() {
        viewModel.getTopicAtUserList(page, pageSize, UserAccountManager.getInstance().getUserId())
    }

    /**
     * Builds the first-page rows: a "最近@的人" header and the recent users, then a "我关注的人" header and
     * the followed users. A null or empty group gets no header, and the method also decides
     * whether load-more stays enabled.
     */
    private fun buildSections(
        recentUsers: List<SocialUserBean>?,
        followedUsers: List<SocialUserBean>?
    ): ArrayList<SocialSectionUser> {
        val sections = ArrayList<SocialSectionUser>()
        if (recentUsers != null && recentUsers.isNotEmpty()) {
            sections.add(SocialSectionUser(true, "最近@的人"))
            for (bean in recentUsers) {
                sections.add(SocialSectionUser(bean))
            }
        }
        return if (followedUsers != null && followedUsers.isNotEmpty()) {
            sections.add(SocialSectionUser(true, "我关注的人"))
            for (bean in followedUsers) {
                sections.add(SocialSectionUser(bean))
            }
            // Only the followed group's size decides. With pageSize 20, 12 followed users call
            // setEnableLoadMore(false) and 20 call setEnableLoadMore(true).
            if (followedUsers.size < pageSize) {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(false)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(true)
            }
            sections
        } else {
            // With no followed users there is nothing further to page through.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(false)
            sections
        }
    }

    /**
     * Turns a load-more page into rows and closes the pending load-more, and the caller appends
     * the rows.
     */
    private fun addUsersAndUpdateRefresh(list: List<SocialUserBean>?): ArrayList<SocialSectionUser> {
        val sections = ArrayList<SocialSectionUser>()
        if (list != null && list.isNotEmpty()) {
            for (socialUserBean in list) {
                val topicInfo = SocialSectionUser(socialUserBean)
                sections.add(topicInfo)
            }
            // With pageSize 20, a page of 12 calls finishLoadMoreWithNoMoreData() and a page of 20 calls finishLoadMore(). An empty or
            // null page also calls finishLoadMoreWithNoMoreData().
            if (list.size < pageSize) {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMoreWithNoMoreData()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
            }
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMoreWithNoMoreData()
        }
        return sections
    }

    /**
     * Converts search results with no header rows and no change to the load-more state.
     */
    private fun toSectionUsers(list: List<SocialUserBean>?): ArrayList<SocialSectionUser> {
        val sections = ArrayList<SocialSectionUser>()
        if (list != null && list.isNotEmpty()) {
            for (bean in list) {
                sections.add(SocialSectionUser(bean))
            }
        }
        return sections
    }

    private fun observeViewModel() {
        val dialog = this
        // The combined first page replaces the whole list through setNewData.
        viewModel.userListsLiveData.observe(this) { pair: Pair<List<SocialUserBean>?, List<SocialUserBean>?> ->
            dialog.page++
            val list = dialog.buildSections(pair.first, pair.second)
            // The empty view is attached the first time a result is empty, and the tip text is
            // written for every empty result.
            if (list.isEmpty()) {
                if (dialog.adapter!!.emptyView == null) dialog.adapter!!.emptyView = dialog.emptyView
                dialog.emptyTip.setText("还没有关注的人，快去关注吧！")
            }
            dialog.adapter?.setNewData(list)
        }
        // A load-more page is appended, not swapped in, and page still goes up when the page is
        // empty.
        viewModel.socialUserListLiveData.observe(this) { list: List<SocialUserBean> ->
            dialog.page++
            val users = dialog.addUsersAndUpdateRefresh(list)
            if (users.size > 0) {
                dialog.adapter?.addData(users)
            }
        }
        // The pair is the search word and the users found for it.
        viewModel.namedSocialUsersLiveData.observe(this) { pair: Pair<String, List<SocialUserBean>>? ->
            // Results for a word other than the current keyword are dropped.
            if (pair != null && pair.first != dialog.keyword) return@observe
            // A null pair gets past the keyword check and gives an empty list, so the "没有搜到你关注的人"
            // tip is shown.
            val users = dialog.toSectionUsers(
                pair?.second
            )
            if (users.isEmpty()) {
                if (dialog.adapter!!.emptyView == null) dialog.adapter!!.emptyView = dialog.emptyView
                dialog.emptyTip.setText("没有搜到你关注的人")
            }
            dialog.adapter?.setNewData(users)
        }
    }

    /**
     * Rows whose t is null or whose nickname is null or empty are ignored.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val userInfo = (adapter as TopicAtUserAdapter).getItem(position)
        val t = userInfo?.t
        if (t?.nickName.isNullOrEmpty()) {
            return
        }
        val spannableStr =
            AtMentionSpan("@", t!!.nickName!!)
        val atUser = AtUser()
        atUser.nickName = t.nickName
        atUser.userId = t.userId
        spannableStr.setAtUser(atUser)
        (activity as PostContentActivity).insertSpecialText(spannableStr)
        dismiss()
    }

    fun clearText() {
        requireView().findViewById<EditText>(R.id.editText).setText("")
    }

    fun clearSearchFocus() {
        LogUtils.log("clearFocus")
        requireView().findViewById<EditText>(R.id.editText).clearFocus()
    }

    /**
     * Whitespace-only text counts as empty here, even though afterTextChanged still sends it to
     * search.
     */
    fun hasSearchText(): Boolean {
        val text = requireView().findViewById<EditText>(R.id.editText).text
        return text.trim().isNotEmpty()
    }

    fun showKeyboard() {
        ViewUtil.hideSoftInput(requireView().findViewById<EditText>(R.id.editText))
    }

    fun focusSearch() {
        requireView().findViewById<EditText>(R.id.editText).requestFocus()
    }

    val isSearchFocused: Boolean
        get() {
            LogUtils.log("isFocus")
            return requireView().findViewById<EditText>(R.id.editText).isFocused
        }

    fun setClearButtonVisible(visible: Boolean) {
        requireView().findViewById<ImageButton>(R.id.ib_del).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        getBehavior().setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Keeps the previous offset so each onSlide call can tell which way the sheet moves.
            private var lastSlideOffset = 0f

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // If the sheet is still settling downward below 0.4 of its slide, it is forced to
                // hidden. onStateChanged then dismisses it.
                val movingDown = slideOffset < lastSlideOffset
                lastSlideOffset = slideOffset
                // Worked case: offsets going from 0.5 to 0.35 while the sheet is SETTLING make
                // movingDown true with 0.35 < 0.4, so the state is set to HIDDEN.
                if (movingDown && slideOffset < 0.4 && getBehavior().state == BottomSheetBehavior.STATE_SETTLING) {
                    getBehavior().state =
                        BottomSheetBehavior.STATE_HIDDEN
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Every path to HIDDEN ends here, and this override also unregisters from
                    // EventBus.
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // Checking isRegistered first lets this run whether or not the dialog registered itself.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.dismissAllowingStateLoss()
    }

    inner class EmptyGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
        }
    }

    /**
     * Both lateinit fields are assigned in initViews, and onViewCreated calls it before
     * observeViewModel, so the observers never read them before they are set.
     */
    lateinit var emptyView: View
    lateinit var emptyTip: TextView
}
