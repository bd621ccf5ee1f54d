/*
 * Shows a horizontal strip of community posts inside one parent list row and handles per-post
 * likes, a one-key "like all" button, and navigation to profiles and post detail. The holder
 * builds its own HomeBBsAdapter, fills it through setData, and receives the adapter's item and
 * child clicks itself. Like requests go to a BBsViewModel shared at activity scope. Its
 * likeCountLiveData toggles one post's local like state by id, and its likeDisabledLiveData greys
 * out the like-all button. The holder registers itself on the default EventBus when built, and
 * only unregisterEventBus removes it again.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.ViewModelFactory as KViewModelFactory
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker as CommunityReporter
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.adapter.HomeBBsAdapter
import com.calmedor.weightrecord.ui.base.UiManager as ActivityStack
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.LikedNumPopupWindow
import com.calmedor.weightrecord.ui.dialog.LikedPopupWindow
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollHorizontalRecyclerView
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.HorizontalItemEndSpaceDecoration
import com.calmedor.weightrecord.component.ViewUtil as DisplayUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Both flags are used only here. showWeightChange goes to the adapter. oneKeyLike decides which
 * button gets this holder as click listener: rl_like (like all) or right_layout.
 */
class SuggestBBsHolder(view: View, showWeightChange: Boolean, oneKeyLike: Boolean) : BaseViewHolder(view), BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,  View.OnClickListener {
    val context: Context
    /**
     * Replaced by each setData call and passed to the adapter as its data.
     */
    var bbsList: MutableList<BBsHomeBean> = ArrayList()

    private val recyclerView: OverScrollHorizontalRecyclerView

    private val adapter: HomeBBsAdapter = HomeBBsAdapter()

    private var hideWeightChange = false

    var viewModel: BBsViewModel? = null
    /**
     * Read from the skin theme once per holder and applied to the like-all button in init.
     */
    var buttonColor = SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")
    private var likeLayout: RoundLinearLayout? = null
    private var likeTextView: TextView? = null
    /**
     * Set to true only by disableLikeButton and never reset here, so once set, later rl_like
     * clicks return early.
     */
    private var likeDisabled = false

    var tipPopupWindow: LikedNumPopupWindow? = null
    var likedPopupWindow: LikedPopupWindow? = null

    companion object {
        private const val TAG = "BBsHolder"

        private fun onRecyclerItemSelected(view: View, position: Int) {
        }

        /**
         * Toggles the post whose id equals i and stops at the first match. A liked post (status 1,
         * count 10) becomes status 2 with count 9. A post with status 0 or null and count 10
         * becomes status 1 with count 11. A liked post with a null count ends at 0.
         */
        private fun updateLikeState(holder: SuggestBBsHolder, i: Int) {
            if (holder.adapter != null && holder.adapter.data.size != 0) {
                val bbsList = holder.adapter.data
                for (index in bbsList.indices) {
                    val bbsHomeBean = bbsList[index]
                    if (bbsHomeBean.id != null && bbsHomeBean.id != null && (bbsHomeBean.id?.toInt() == i)) {
                        var count = bbsHomeBean.likeCount?.toInt() ?: 0
                        var likeStatus = 0

                        if (bbsHomeBean.likeStatus != null && bbsHomeBean.likeStatus!!.toInt() == 1) {
                            likeStatus = 2
                            if (bbsHomeBean.likeCount != null) {
                                count--
                            }
                        } else {
                            likeStatus = 1
                            count = (bbsHomeBean.likeCount?.toInt() ?: 0) + 1
                        }
                        bbsHomeBean.likeStatus = likeStatus
                        bbsHomeBean.likeCount = count
                        // Payload 1 is the same payload that refreshAllLikes sends for all items.
                        holder.adapter.notifyItemChanged(index, 1)
                        return
                    }
                }
            }
        }

        /**
         * The Boolean value is not read. Any emission greys the border and text with a
         * half-transparent grey and blocks further like-all clicks.
         */
        private fun disableLikeButton(holder: SuggestBBsHolder, b: Boolean?) {
            holder.likeDisabled = true
            val color = Color.parseColor("#80979797")
            holder.likeLayout?.setStyle(Color.WHITE, color, DisplayUtil.dpToPx(1.0f), false)
            holder.likeTextView?.setTextColor(color)
        }
    }

    init {
        context = view.context
        ButterKnife.bind(this, view)
        // The guard matters because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Only one of the two buttons is wired. likeLayout and likeTextView stay null unless
        // oneKeyLike is true, so disableLikeButton then has nothing to restyle.
        if (!oneKeyLike) {
            view.findViewById<View>(R.id.right_layout).setOnClickListener(this)
        } else {
            likeLayout = view.findViewById(R.id.rl_like)
            likeLayout?.setStyle(Color.WHITE, buttonColor, DisplayUtil.dpToPx(1.0f), false)
            likeTextView = view.findViewById(R.id.tv_like)
            likeTextView?.setTextColor(buttonColor)
            likeLayout?.setOnClickListener(this)
        }
        recyclerView = view.findViewById(R.id.rv_bbs)

        adapter.setShowWeightChange(showWeightChange)
        hideWeightChange = !showWeightChange

        adapter.onItemChildClickListener = this
        adapter.onItemClickListener = this
        recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        recyclerView.addItemDecoration(HorizontalItemEndSpaceDecoration(DensityUtil.dpToPx(16f)))
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        recyclerView.setOnItemClickListener { view, position -> onRecyclerItemSelected(view, position) }

        // For other contexts viewModel stays null. Post likes then do nothing at all, and like-all
        // changes only local state without sending a request.
        if (view.context is AppCompatActivity) {
            val activity = view.context as AppCompatActivity

            // The provider is scoped to the activity, so every holder in that activity gets the
            // same BBsViewModel. Each new holder adds its own observers, which live as long as the
            // activity.
            viewModel = ViewModelProvider(activity, KViewModelFactory()).get(BBsViewModel::class.java)

            viewModel?.likeCountLiveData?.observe(activity, { updateLikeState(this@SuggestBBsHolder, it) })

            viewModel?.likeDisabledLiveData?.observe(activity, { disableLikeButton(this@SuggestBBsHolder, it) })
        }

    }

    /**
     * Created lazily and reused. It is only reached from inside viewModel?.let, so the context is
     * an AppCompatActivity at that point.
     */
    private fun showLikedPopup() {
        if (likedPopupWindow == null) {
            likedPopupWindow = LikedPopupWindow(context)
        }
        if (likedPopupWindow?.isShowing == true) {
            return
        }
        likedPopupWindow?.playLikeAnimation((context as AppCompatActivity).window.decorView)
    }

    /**
     * Skips showing if the previous tip is still visible. The tip is created lazily and reused.
     */
    private fun showTipPopup(num: Int) {
        if (tipPopupWindow == null) {
            tipPopupWindow = LikedNumPopupWindow(context)
        }
        if (tipPopupWindow?.isShowing == true) {
            return
        }
        tipPopupWindow?.showNum((context as AppCompatActivity).window.decorView, num)
    }


    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Returns resources from the application context, not from the view's context.
     */
    fun getResources(): Resources {
        return MainApplication.mContext.resources
    }


    /**
     * Rebinds every item with payload 1 and makes no data changes.
     */
    fun refreshAllLikes() {
        adapter?.let {
            it.notifyItemRangeChanged(0, it.data.size, 1)
        }

    }

    fun setData(lists: ArrayList<BBsHomeBean>) {
        bbsList = lists
        refreshAdapter()
    }

    private fun refreshAdapter() {
        adapter?.setNewData(bbsList)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.right_layout -> {
                if (hideWeightChange) {
                    NewMainActivity.toTop(context, true)
                } else {
                    NewMainActivity.toTop(context, true)
                }
            }

            // Posts are joined into one id string, for example ids 5, 8 and 13 give "5,8,13".
            // Every not-liked post is then marked liked locally before the request is sent.
            R.id.rl_like -> {
                if (adapter.data.isNullOrEmpty()) return
                if (likeDisabled) return

                val builder = StringBuilder()

                for (i in 0 until adapter.data.size) {
                    builder.append(adapter.data[i].id)
                    if (i != adapter.data.size - 1) builder.append(",")
                }

                // The tip shows the total number of posts, including posts that were already
                // liked.
                showTipPopup(adapter.data.size)

                // 这里前端自己更新
                adapter.data?.let {
                    if (it.isNotEmpty()) {
                        for (i in it.indices) {
                            val homeBean = it[i]
                            // A post with status 1 and count 4 stays unchanged. A post with a null
                            // status and a null count becomes status 1 with count 1.
                            if (homeBean.likeStatus == null || homeBean.likeStatus?.toInt() != 1) {
                                homeBean.likeCount = (homeBean.likeCount?.toInt() ?: 0) + 1
                                homeBean.likeStatus = 1
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
                // The request is sent after the local update, and nothing here reverts that
                // update.
                viewModel?.updateLikes(UserManager.getInstance().userId, builder.toString())
            }
        }

    }

    /**
     * position indexes this holder's adapter data, not the adapter passed in as the parameter.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val bbs = this.adapter.data[position]
        when (view.id) {
            R.id.ll_like -> {
                viewModel?.let {
                    // The popup plays only when liking. likeBBs gets 1 when the post is already
                    // liked and 0 when it is not, and the report sends 2 for unlike and 1 for
                    // like.
                    val isLiked = bbs.likeStatus != null && bbs.likeStatus?.toInt() == 1
                    if (!isLiked) showLikedPopup()
                    // This branch does not change bbs itself. The status and count on screen
                    // change later, when the view model posts the id on likeCountLiveData and
                    // updateLikeState toggles it.
                    it.likeBBs(bbs.id!!, if (isLiked) 1 else 0,
                        UserManager.getInstance().userId, 1)

                    // The event is reported only when a current user exists. A missing sex, for
                    // either the user or the post author, is sent as 0.
                    UserManager.getInstance().currentUser?.let {user ->
                        CommunityReporter.trackCommunityEvent("likeAction", CommunityEvent(
                            7,
                            user.sex?:0,
                            bbs.sex?:0,
                            CommunityReporter.getAgeLevel(user.year),
                            CommunityReporter.getHeightLevel(user.height),
                            if (isLiked) 2 else 1,
                            null, null))
                    }
                }
            }
            // The profile opens from the top activity on the stack rather than from this holder's
            // context. Nothing happens if the post has no userid.
            R.id.rl_bbs_head, R.id.tv_nick_title -> {
                bbs?.userid?.let {
                    PersonalDataCenterActivity.start(ActivityStack.getInstance().topActivity, it)
                }
            }
        }
    }

    /**
     * The click is tracked before the whole bean is handed to the detail screen.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        CommunityReporter.trackSimpleEvent("home_post_click")
        val bean = this.adapter.data[position] as BBsHomeBean
        PostContentDetailActivity.startWithBean(ActivityStack.getInstance().topActivity, bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    fun onMessageEvent(event: AppEvents.AiAnswerEvent) {

    }
}
