/*
 * Shows a nested list of suggested users inside one row of an outer list and lets the user follow
 * or unfollow them or open their profile. The constructor registers the holder with EventBus, sets
 * up the inner RecyclerView with SignSuggestUserAdapter, and observes the followState of a
 * CommendFragmentViewModel scoped to the activity. A tap on a row's follow button goes through
 * changeFollowStatus, which marks this holder as the requester and asks the view model to follow
 * or unfollow. The observer then posts a FollowEvent, and onFollowEvent updates matching rows in
 * every registered holder. Because registration happens at construction, the owner must call
 * unregisterBus when the holder is discarded.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.ViewModelFactory as KViewModelFactory
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker as CommunityReporter
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.ui.adapter.SignSuggestUserAdapter
import com.calmedor.weightrecord.ui.danmu.community.CommendFragmentViewModel
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.util.NotificationPermissionUtil as NotificationUtils
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuggestUserHolder(view: View) : BaseViewHolder(view), BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Holds the last list handed in; setUsers stores it without touching the adapter, while
     * updateUsers and bindUsers also push it into the adapter.
     */
    private var users : List<SocialUserBean> = ArrayList()
    private val context: Context = view.context

    private val adapter : SignSuggestUserAdapter? = SignSuggestUserAdapter()

    private lateinit var  viewModel: CommendFragmentViewModel

    // Set when this holder sends a follow request, so only its own result is handled here.
    private var pendingFollow = false

    companion object {
        private  const val TAG = "BBsHolder"
    }
    init {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val recyclerView = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_recommend)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false;
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        adapter?.setOnItemChildClickListener(this)
        adapter?.setOnItemClickListener(this)
        // The cast needs the row to be inflated with an AppCompatActivity context. The view model
        // is scoped to that activity, so every holder in it observes the same followState.
        viewModel = ViewModelProvider(context as AppCompatActivity,KViewModelFactory()).get(CommendFragmentViewModel::class.java)
        viewModel.followState.observe(context) {
            // All holders share this LiveData, and LiveData replays its latest value to a new
            // observer, so only the holder that sent the request reacts.
            if (!pendingFollow) return@observe
            pendingFollow = false
            // A first value of 1 matches the follow action code passed to followUser, and only
            // that case shows the notification tip.
            if(it.first.toInt() == 1){
                NotificationUtils.showWarmTip(context, "开启社区消息通知，第一时间接收评论和点赞消息，不再错过每一次社区互动。", false)
            }
            // The event reaches onFollowEvent in this and every other registered holder, so every
            // list showing this user updates.
            EventBus.getDefault().post(AppEvents.FollowEvent(it.first.toInt(), it.second.toInt()))
        }
    }

    /**
     * 改变关注状态
     */
    private fun changeFollowStatus(bean: SocialUserBean) {
        //未关注
        if (bean.followStatus == null || bean.followStatus != 1) {
            val userId = bean.userId
            pendingFollow = true
            // Action code 1 follows the user. userId!! throws if the bean has no id.
            viewModel.followUser(userId!!, 1, UserManager.getInstance().userId)

            // The analytics event is only sent when a current user object exists; a missing sex on
            // either side is reported as 0.
            val user = UserManager.getInstance().currentUser
            if (user != null) {
                CommunityReporter.trackCommunityEvent(
                    "followAction",
                    CommunityEvent(
                        2,
                        user.sex ?: 0,
                        bean.sex ?: 0,
                        CommunityReporter.getAgeLevel(user.year),
                        CommunityReporter.getHeightLevel(user.height),
                        null,
                        null,
                        1
                    )
                )
            }
        } else {  //已关注
            // Unfollowing needs confirmation. pendingFollow and action code 2 are set only inside
            // the confirm listener, so cancelling sends nothing.
            CommonDialogs.showSecondSureDialog(
                (context as AppCompatActivity).supportFragmentManager,
                "确定不再关注该用户？",
                sureListener = {
                    pendingFollow = true
                    viewModel.followUser(bean.userId!!, 2, UserManager.getInstance().userId)

                    val user = UserManager.getInstance().currentUser
                    if (user != null) {
                        // Same event as the follow branch, but the final argument is 2 for
                        // unfollow.
                        CommunityReporter.trackCommunityEvent(
                            "followAction",
                            CommunityEvent(
                                2,
                                user.sex ?: 0,
                                bean.sex ?: 0,
                                CommunityReporter.getAgeLevel(user.year),
                                CommunityReporter.getHeightLevel(user.height),
                                null,
                                null,
                                2
                            )
                        )
                    }
                }
            )
        }
    }


    private fun refreshAdapter() {
        adapter?.setNewData(users)
    }


    fun getContext() : Context {
        return context
    }

    fun getResources(): Resources {
        // Resources come from the application context, not from the activity that holds the row.
        return MainApplication.mContext.resources
    }

    fun updateUsers(users: ArrayList<SocialUserBean>) {
        this.users = users
        refreshAdapter()
    }

    fun getUsers(): List<SocialUserBean> {
        return users
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: AppEvents.FollowEvent) {
        // Status is written into the adapter's own beans in place. Each matching row, including
        // duplicates of one user, is redrawn with the "follow" payload, so the adapter can do a
        // partial rebind.
        if (adapter != null && adapter.data != null && adapter.data.size != 0) {
            val userList: MutableList<SocialUserBean> = adapter.data
            for (i in userList.indices) {
                val bean = userList[i]
                if (bean.userId != null && bean.userId == event.userId) {
                    bean.followStatus = event.followStatus
                    adapter.notifyItemChanged(i, "follow")
                }
            }
        }
    }


    public fun bindUsers(users: List<SocialUserBean>) {
        this.users = users
        // With an empty list, the container's visibility and size are left as they were, but the
        // adapter is still refreshed.
        if (itemView != null && users.isNotEmpty()) {
            val rlSuggest: RelativeLayout = itemView.findViewById(R.id.bbs_list_rl)
            rlSuggest.visibility = View.VISIBLE
            // When layout params already exist, they are cast to RecyclerView.LayoutParams, so
            // this row must sit in a RecyclerView.
            if (rlSuggest.layoutParams == null) {
                rlSuggest.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                val params = rlSuggest.layoutParams as RecyclerView.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                rlSuggest.layoutParams = params
            }
        }
        refreshAdapter()
    }

    fun setUsers(users: List<SocialUserBean>) {
        this.users = users
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // position indexes the adapter's current data. Only the rl_focus child triggers a follow
        // change.
        val bean = this.adapter!!.data[position] as SocialUserBean
        if (view.id == R.id.rl_focus) {
            changeFollowStatus(bean)
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val data = this.adapter!!.data[position] as SocialUserBean
        val userId = data.userId
        if(userId != null) {
            // A row whose user has no id does not open a profile.
            PersonalDataCenterActivity.start(context, userId)
        }
    }

    /**
     * Counterpart to the registration in init; the guard makes repeated calls harmless.
     */
    fun unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
