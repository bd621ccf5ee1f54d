/*
 * Shows a list of recommended users near the current user's weight and lets the user follow or
 * unfollow them. On start, views are wired first, then observers, then one recommendation request
 * built from the current weight, sex and user id. Follow actions go through the inherited view
 * model, and their result pair is re-posted on EventBus as a FollowEvent. onBBSFollowEvent reads
 * such events to update the follow status of matching rows in the adapter's data. The adapter's
 * data list is the only row source for clicks, follow changes and event updates.
 */
package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.login.UserAccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEventMessages
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker as DataReporter
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.ui.adapter.SignSuggestUserAdapter
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.persional.viewmodel.SocialUserViewModel
import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.MarginDividerItemDecoration
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.util.NotificationPermissionUtil as NotificationUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class SameBasicWeightActivity : KBaseActivity<BBsViewModel, ViewDataBinding>() , View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener {

    var userList = mutableListOf<SocialUserBean>()
    /**
     * Created lazily on first use in initView, before any data arrives.
     */
    private val mAdapter: SignSuggestUserAdapter by lazy { SignSuggestUserAdapter() }
    // The users of about the same weight come from the follow recommendations (by sex and weight).
    private val socialUserViewModel: SocialUserViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(SocialUserViewModel::class.java)
    }


    override fun isLightStatusBar() = Triple(true, false, R.color.white)

    private fun observeViewModel() {
        // Replaces the whole list on each emission; an empty result shows the empty view set in
        // initView.
        socialUserViewModel.recommendUsersLiveData.observe(this) {
            mAdapter.setNewData(it)
        }

        // The notification prompt appears only when the pair's first value is 1, but the
        // FollowEvent is posted for every emission, so listeners also learn of unfollows.
        viewModel.mBBSFollowLiveData.observe(this) {
            if (it.first == 1) {
                NotificationUtils.showWarmTip(
                    this, "开启社区消息通知，第一时间接收评论和点赞消息，不再错过每一次社区互动。", false
                )
            }
            EventBus.getDefault().post(AppEvents.FollowEvent(it.first, it.second))
        }
    }

    private fun initView() {
        findViewById<AppCompatImageView>(R.id.iv_left).setOnClickListener(this)

        findViewById<RecyclerView>(R.id.rv_basic_bbs).adapter = mAdapter
        // Adds a divider with a 16dp margin, converted to pixels for the screen density.
        findViewById<RecyclerView>(R.id.rv_basic_bbs).addItemDecoration(MarginDividerItemDecoration(this, DensityUtil.dpToPx(16f)))
        // Passes the RecyclerView as the parent so the empty layout is inflated against it.
        mAdapter.setEmptyView(R.layout.layout_danmu_empty, findViewById(R.id.rv_basic_bbs))
        mAdapter.setOnItemChildClickListener(this)
        mAdapter.onItemClickListener = this
    }

    /**
     * Runs on the main thread, so adapter changes are allowed here. It returns at once on an empty
     * list. Otherwise it scans every row, so repeated entries for one user are all updated. The
     * "follow" payload is passed to notifyItemChanged so that a bind that handles payloads can
     * refresh only that part of the row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSFollowEvent(event: AppEvents.FollowEvent) {
        if (mAdapter == null || mAdapter.data == null || mAdapter.data.size == 0) {
            return
        }
        val data = mAdapter.data
        for (i in data.indices) {
            val userListDTO = data[i]
            if (userListDTO.userId != null && userListDTO.userId == event.userId) {
                userListDTO.followStatus = event.followStatus
                mAdapter.notifyItemChanged(i, "follow")
            }
        }
    }
    override fun onClick(v: View?) {
        // Reports the click to the tracker before the click is handled.
        com.bytedance.applog.tracker.Tracker.onClick(v)
        // A null view throws here.
        when (v!!.id) {
            R.id.iv_left -> finish()

        }
    }

    override fun onInit(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init()
        initView()
        observeViewModel()
        // Converts milliseconds to whole seconds before the Int cast. For example, 5,500 ms
        // becomes 5.
        var weight = SignCardManager.getInstance().getWeightAt((Date().time / 1000).toInt())
        // No recorded weight: use the profile weight, or 55 if that is missing too
        if (weight == 0f) {
            weight = UserAccountManager.getInstance().getLatestWeight().takeIf { it > 0f } ?: 55f
        }
        // Uses sex 0 when there is no current user or no sex value. The results reach the adapter
        // through the recommendUsersLiveData observer registered above.
        socialUserViewModel.recommendFollowUser(UserAccountManager.getInstance().getUserId(),
            UserAccountManager.getInstance().getCurrentUser()?.sex ?: 0, weight, 1)
    }

    override fun layoutId(): Int {
        return R.layout.activity_same_basic_layout
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Casts the row at the tapped position from the adapter's current data.
        val bean = mAdapter.data.get(position) as SocialUserBean
        when (view.id) {
            R.id.rl_focus -> changeFollowStatus(bean)
        }
    }

    /**
     * Any status other than 1, null included, counts as not followed and sends a follow request
     * (1) at once. Status 1 first asks for confirmation, then sends 2. Both paths report
     * "followAction" only when a current user exists, and the last CommunityEvent argument matches
     * the action. The row itself is not changed here; it changes only when a FollowEvent comes
     * back.
     */
    private fun changeFollowStatus(bean: SocialUserBean) {
        val follow = bean.followStatus
        if (follow == null || follow != 1) {
            // Without a userId no request is sent, but the analytics event is still reported
            // below.
            if (bean.userId != null) {
                viewModel.followUser(bean.userId!!, 1, UserAccountManager.getInstance().getUserId())
            }
            val userBaseModel = UserAccountManager.getInstance().getCurrentUser()
            if (userBaseModel != null) {
                val event = CommunityEvent(
                    2,
                    userBaseModel.sex ?: 0,
                    bean.sex ?: 0,
                    DataReporter.getAgeLevel(userBaseModel.year),
                    DataReporter.getHeightLevel(userBaseModel.height),
                    null,
                    null,
                    1
                )
                DataReporter.trackCommunityEvent(
                    "followAction",
                    event
                )
            }
        } else {
            // Nothing is sent or reported unless the user confirms the dialog.
            CommonDialogs.showSecondSureDialog(
                supportFragmentManager,
                "确定不再关注该用户？",
                sureListener = {
                    if (bean.userId != null) {
                        viewModel.followUser(bean.userId!!, 2, UserAccountManager.getInstance().getUserId())
                    }
                    val userBaseModel = UserAccountManager.getInstance().getCurrentUser()
                    if (userBaseModel != null) {
                        val event = CommunityEvent(
                            2,
                            userBaseModel.sex ?: 0,
                            bean.sex ?: 0,
                            DataReporter.getAgeLevel(userBaseModel.year),
                            DataReporter.getHeightLevel(userBaseModel.height),
                            null,
                            null,
                            2
                        )
                        DataReporter.trackCommunityEvent(
                            "followAction",
                            event
                        )
                    }
                }
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Rows without a userId ignore the tap.
        val userId = (mAdapter.data.get(position) as SocialUserBean).userId
        if (userId != null) {
            PersonalDataCenterActivity.start(this, userId)
        }
    }
    companion object {
        /**
         * Needs only a Context; the activity reads no extras from the Intent.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SameBasicWeightActivity::class.java))
        }
    }
}
