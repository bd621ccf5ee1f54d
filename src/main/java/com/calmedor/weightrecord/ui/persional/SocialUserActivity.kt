/*
 * Shows a paged list of users for one of four lists chosen by the socialType extra: users who
 * liked a post, a user's follows, a user's fans, or new followers. start puts the target user, the
 * list type and an optional post id and like count into the intent. onInit registers the LiveData
 * observers, then initViews reads the extras, sets up the adapter and title, and requests the
 * first page through SocialUserViewModel. Follows and fans page by a page number, while likes page
 * by the id of the last item received. Follow taps go through the view model, its result is
 * broadcast as a FollowStatusEvent, and onBBSFollowEvent patches the matching row.
 */
package com.calmedor.weightrecord.ui.persional

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.HomeDataManager
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBSLikeUserBean
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.repository.MessageRepository
import com.calmedor.weightrecord.ui.adapter.SocialUserAdapter
import com.calmedor.weightrecord.ui.persional.viewmodel.SocialUserViewModel
import com.calmedor.weightrecord.ui.view.CommonDialogs
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_social_user_layout.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocialUserActivity : KBaseActivity<SocialUserViewModel, ViewDataBinding>(), View.OnClickListener {
    private val adapter: SocialUserAdapter by lazy { SocialUserAdapter() }
    //我的 or 他的 粉丝 ：3；我的 关注 ：2；bbs点赞：1 ；新增关注 4
    private var socialType:Int? = null
    /**
     * Paging cursor for the like list only: 0 means the first page, otherwise it holds the id of
     * the last BBSLikeUserBean of the previous full page.
     */
    private var lastId = 0
    private var postId: Int? = null
    private var emptyView: View? = null
    private var isRefreshing = false
    /**
     * Page number for the follow and fan lists; loadData resets it to 1 on refresh, and a loaded
     * callback advances it only after a full page arrives.
     */
    private var page = 1
    /**
     * True when the listed user is not the logged-in user; it drives the adapter's visitor mode
     * and the 他/我 pronoun in the title.
     */
    private var isNotSelf = true

    /**
     * Whose follows or fans are listed; stays -1 if the intent carries no toUserId extra.
     */
    private var toUserId = -1
    override fun shouldTintIcon() = false
    override fun layoutId(): Int = R.layout.activity_social_user_layout
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true,false,R.color.white)


    companion object {
        // Used both as the request size and as the threshold: a response with at least this many
        // items is taken to mean more pages may follow.
        const val PAGE_SIZE = 30
        // postId and likeCount are only put when given; initViews reads an absent one back as -1.
        fun start(context: Context, toUserId: Int, socialType: Int, likeCount: Int? = null, postId: Int? = null) {
            val intent = Intent(context, SocialUserActivity::class.java)
            intent.putExtra("toUserId", toUserId)
            intent.putExtra("socialType", socialType)
            postId?.also {
                intent.putExtra("postId",it)
            }
            likeCount?.also {
                intent.putExtra("likeCount",it)
            }
            context.startActivity(intent)
        }
    }
    override fun onClick(v: View?) {
        Tracker.onClick(v)
        // Only the back icon iv_left is given this listener (in onInit), and it closes the screen.
        if (v!!.id == R.id.iv_left) {
            finish()
        }
    }


    /**
     * Routes to the view-model call for the current socialType; results come back through the
     * LiveData observed in observeData. Types 3 and 4 share the fan query, and type 1 sends lastId
     * instead of page. Any other socialType, such as -1 from a missing extra, sends no request.
     */
    private fun loadData(refresh: Boolean) {
        isRefreshing = refresh
        if (refresh){
            page = 1
            lastId = 0
        }
        when(socialType){
            2 -> viewModel.listUserFollows(page, PAGE_SIZE, UserAccountManager.getInstance().userId,toUserId)
            3,4 -> viewModel.listUserFans(page, PAGE_SIZE, UserAccountManager.getInstance().userId,toUserId)
            1 -> viewModel.listBBSLikeUser(postId!!, PAGE_SIZE, UserAccountManager.getInstance().userId, lastId)
        }
    }

    /**
     * observeData runs before initViews because initViews ends with the first loadData, and
     * initEmptyView must run first since initViews force-unwraps emptyView.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        iv_left.setOnClickListener(this)
        observeData()
        initEmptyView()
        initViews()
    }

    /**
     * 初始化控件
     */
    private fun initViews() {
        toUserId = intent.getIntExtra("toUserId", -1)
        isNotSelf = toUserId != UserAccountManager.getInstance().userId
        socialType = intent.getIntExtra("socialType",-1)
        // postId is only read by the like query (socialType 1).
        postId = intent.getIntExtra("postId", -1)
        val likeCount = intent.getIntExtra("likeCount", -1)
        rl_user.adapter = adapter
        adapter.setSocialType(socialType!!)
        adapter.setVisitor(isNotSelf)
        // Pull-to-refresh is off; only load-more at the bottom is used, and it calls
        // loadData(false) so page and lastId keep their values.
        srl_refresh.setEnableRefresh(false)
        srl_refresh.setOnLoadMoreListener { refreshLayout ->
            onRefresh(refreshLayout)
        }
        // Opening the new-followers list marks those messages as read through refreshUserInfo.
        if (socialType==4){
            refreshUserInfo()
        }
        adapter.setEmptyView(emptyView!!)
        adapter.setEnableLoadMore(true)
        adapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter1, view, position ->
            onItemChildClick(adapter1, view, position)
        }
        // Example: socialType 3 opened for another user gives 他的粉丝; socialType 1 gives the
        // likeCount extra followed by 人觉得很赞.
        val pronoun = if (isNotSelf) "他" else "我"
        val titleStr = when (socialType) {
            2 -> "$pronoun"+"的关注"
            3 -> "$pronoun"+"的粉丝"
            1 -> likeCount.toString() +"人觉得很赞"
            else -> "新增关注"
        }
        tv_title_name.text = titleStr
        loadData(true)
    }


    private fun onRefresh(it: RefreshLayout) {
       loadData(false)
    }

    /**
     * Reads the row's user id, follow status and sex, casting the row to the bean type that
     * matches socialType. Taps on the avatar or name open that user's profile; any other clickable
     * child view toggles following.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var userId: Int? = 0
        var followStatus: Int? = null
        var userSex = 0
        when (socialType) {
            2, 3,4 -> {
                val bbsFollow = this.adapter.data[position] as SocialUserBean
                followStatus = bbsFollow.followStatus
                bbsFollow.sex?.also {
                    userSex = it
                }
                userId = bbsFollow.userId!!
            }
            1 -> {
                val likeUserBean = this.adapter.data[position] as BBSLikeUserBean
                followStatus = likeUserBean.followStatus
                userId = likeUserBean.userId!!
            }

        }
        // userId keeps its initial 0 when socialType matches no branch, which ends the handler
        // here.
        if (userId == null || userId == 0) return
        if (view.id == R.id.iv_avatar || view.id == R.id.tv_name) {
            PersonalDataCenterActivity.start(this@SocialUserActivity, userId)
        } else {
            changeFollowStatus(userSex, userId, followStatus!!)
        }
    }

    private fun initEmptyView() {
        // Inflated without a parent so the adapter can host it as its empty view.
        emptyView =  LayoutInflater.from(this).inflate(R.layout.list_empty_layout, null)
        emptyView?.apply {
            val tvDesc = findViewById<TextView>(R.id.tv_empty_desc)
            tvDesc.text = "暂无数据"
        }
    }

    private fun observeData() {
        viewModel.apply {
            bbsLikeUsersLiveData.observe(this@SocialUserActivity) {
                onBbsLikeUsersLoaded(it)
            }
            followsLiveData.observe(this@SocialUserActivity) {
                onFollowUsersLoaded(it)
            }
            fansLiveData.observe(this@SocialUserActivity) {
                onFansLoaded(it)
            }
            followResultLiveData.observe(this@SocialUserActivity) {
                postFollowEvent(it)
            }
        }
    }

    /**
     * lastId == 0 marks a first-page response, which replaces the adapter data and enables
     * load-more only when the page is full. Otherwise the response is appended, and the load-more
     * footer is finished, with no-more-data when the page is short. Example: a first response of
     * 30 likes whose last id is 512 sets lastId to 512, so the next loadData(false) sends 512 as
     * the cursor; a later response of 12 items is appended and ends loading.
     */
    private fun onBbsLikeUsersLoaded(list: List<Any>?) {
        if (list.isNullOrEmpty()) {
            // An empty response after the first page ends load-more; an empty first page leaves
            // the adapter data untouched.
            if (lastId != 0) {
                srl_refresh.finishLoadMoreWithNoMoreData()
            }
        } else {
            if (lastId != 0) {
                if (list.size >= PAGE_SIZE) {
                    lastId = ((list.last()) as BBSLikeUserBean).id!!
                    srl_refresh.finishLoadMore()
                } else {
                    srl_refresh.finishLoadMoreWithNoMoreData()
                }
                adapter.addData(list)
            } else {
                if (list.size >= PAGE_SIZE) {
                    lastId = ((list.last()) as BBSLikeUserBean).id!!
                    srl_refresh.setEnableLoadMore(true)
                } else {
                    srl_refresh.setEnableLoadMore(false)
                }
                adapter.setNewData(list)
            }
        }

    }
    /**
     * A full response of PAGE_SIZE items advances page, so page 1 returning 30 users makes the
     * next load-more request page 2. A shorter response finishes load-more with no more data, and
     * an empty one does the same without adding rows.
     */
    private fun onFollowUsersLoaded(list: List<Any>?) {
        if (list.isNullOrEmpty()) {
            if (page > 0) {
               srl_refresh.finishLoadMoreWithNoMoreData()
            }
        } else {
            if (page > 0) {
                if (list.size >= PAGE_SIZE) {
                    page += 1
                    srl_refresh.finishLoadMore()
                } else {
                    srl_refresh.finishLoadMoreWithNoMoreData()
                }
                adapter.addData(list)
            } else {
                if (list.size >= PAGE_SIZE) {
                    page += 1
                    srl_refresh.setEnableLoadMore(true)
                } else {
                    srl_refresh.setEnableLoadMore(false)
                }
                adapter.setNewData(list)
            }
        }

    }
    /**
     * Same flow as onFollowUsersLoaded, used by socialType 3 and 4, which share the fan query and
     * the page counter.
     */
    private fun onFansLoaded(list: List<Any>?) {
        if (list.isNullOrEmpty()) {
            if (page > 0) {
                srl_refresh.finishLoadMoreWithNoMoreData()
            }
        } else {
            if (page > 0) {
                if (list.size >= PAGE_SIZE) {
                    page += 1
                    srl_refresh.finishLoadMore()
                } else {
                    srl_refresh.finishLoadMoreWithNoMoreData()
                }
                adapter.addData(list)
            } else {
                if (list.size >= PAGE_SIZE) {
                    page += 1
                    srl_refresh.setEnableLoadMore(true)
                } else {
                    srl_refresh.setEnableLoadMore(false)
                }
                adapter.setNewData(list)
            }
        }

    }

    /**
     * Converts both values of the result pair to Int and posts them as a FollowStatusEvent, which
     * onBBSFollowEvent and any other subscriber receive.
     */
    private fun postFollowEvent(it: Pair<Number, Number>?) {
        EventBus.getDefault().post(EventModels.FollowStatusEvent(it?.first!!.toInt(), it.second.toInt()))
    }


    /**
     * On success clears the follow unread marker in HomeDataManager; completion and errors are
     * ignored.
     */
    private fun refreshUserInfo() {
        MessageRepository().updateMessageStatus(1).subscribe(object : DisposableObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                HomeDataManager.getInstance().clearFollowUnread()
            }

            override fun onComplete() {}
            override fun onError(e: Throwable) {}
        })
    }


    /**
     * followStatus 1 means the user is already followed, so the unfollow (followType 2) is sent
     * only from the confirmation dialog's sure action. Any other status sends followType 1 at
     * once. Both paths log a followAction analytics event when a user is logged in, with 10 as the
     * first CommunityEvent argument for the new-followers list and 0 otherwise.
     */
    private fun changeFollowStatus(userSex:Int,toUserId:Int,followStatus: Int) {
        if (followStatus==1){
            CommonDialogs.showSecondSureDialog(supportFragmentManager, "确定不再关注该用户？",
                sureListener = {
                    val followType = if (followStatus == 1) 2 else 1
                    viewModel.follow(toUserId, followType, UserAccountManager.getInstance().userId)
                    val userInfo = UserAccountManager.getInstance().currentUser
                    if (userInfo != null) {
                        val event = CommunityEvent(if (socialType==4) 10 else 0, userInfo.sex?:0, userSex,
                            AnalyticsTracker.getAgeLevel(userInfo.year), AnalyticsTracker.getHeightLevel(userInfo.height), null, null,
                            followType
                        )
                        AnalyticsTracker.trackCommunityEvent("followAction", event)
                    }
                })
        }else{
            val followType = if (followStatus == 1) 2 else 1
            viewModel.follow(toUserId, followType, UserAccountManager.getInstance().userId)
            val userInfo = UserAccountManager.getInstance().currentUser
            if (userInfo != null) {
                val event = CommunityEvent(if (socialType==4) 10 else 0, userInfo.sex?:0, userSex,
                    AnalyticsTracker.getAgeLevel(userInfo.year), AnalyticsTracker.getHeightLevel(userInfo.height), null, null,
                    followType
                )
                AnalyticsTracker.trackCommunityEvent("followAction", event)
            }
        }
    }

    /**
     * Runs on the main thread for each FollowStatusEvent, including the ones sent by
     * postFollowEvent. It scans all rows, sets followStatus on each row whose userId equals the
     * event's followUserId, and remembers the last such index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSFollowEvent(event: EventModels.FollowStatusEvent) {
        var position: Int? = null
        val dataList = adapter.data
        when(socialType){
            2,3,4->{
                for (index in dataList.indices) {
                    val item = dataList[index]
                    if ((item as SocialUserBean).userId!=null && event.followUserId == item.userId!!) {
                        position = index
                        item.apply {
                            followStatus = event.followStatus
                        }

                    }
                }
            }
            1->{
                for (index in dataList.indices) {
                    val item = dataList[index]
                    if ((item as BBSLikeUserBean).userId!=null && event.followUserId == item.userId!!) {
                        position = index
                        item.apply {
                            followStatus = event.followStatus
                        }

                    }
                }
            }

        }
        // Only the last matching row is redrawn, with payload 1 so the adapter can do a partial
        // bind instead of a full rebind.
        position?.let {
            adapter.notifyItemChanged(it, 1)
        }
    }

}
