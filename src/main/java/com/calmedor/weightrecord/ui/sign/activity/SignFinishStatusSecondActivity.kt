/*
 * Shows the result screen after a sign card or weight note is saved. It lets the user sync the
 * record to the community as a post, open the published post, or share the day's records, and it
 * lists related community posts below with an optional feed ad. The companion starters put a
 * SignCard, a WeightNoteRequest or only a bbsId into the intent; onInit reads them, derives
 * eventTime in seconds and registers observers before data is requested. curSignStatus advances
 * with ++ once when the sync dialog is confirmed and again when a view model result arrives, and
 * refreshStatus maps the value to the on-screen state. The share button waits for planInited,
 * which the diet plan observer sets, and EventBus handlers keep like state in the list current and
 * close the screen when its post is deleted.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.fastjson.JSON
import com.anythink.nativead.api.NativeAd
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.ViewModelFactory as KViewModelFactory
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.bean.WeightNoteRequest
import com.calmedor.weightrecord.common.bean.WeightNoteResponse
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker as CommunityReporter
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.mvvm.sign.viewmodel.PostBBsViewModel
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.adapter.TopicBBsAdapter
import com.calmedor.weightrecord.ui.adapter.holder.SignStatusConstants
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.LikedPopupWindow
import com.calmedor.weightrecord.ui.dialog.ShareSignDataDialog
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity
import com.calmedor.weightrecord.ui.sign.SignCardItem
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.StaggeredDividerItemDecoration
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.LoginGuard
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.util.advert.AdInfo
import com.calmedor.weightrecord.util.advert.AdManager
import com.fenvatia.library.util.ToastUtil

import java.util.Date

import kotlinx.android.synthetic.main.activity_sign_second_status.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The generic arguments make viewModel a BBsViewModel, which serves the post list and likes; the
 * activity is itself the click listener for the buttons wired in initViews.
 */
class SignFinishStatusSecondActivity : KBaseActivity<BBsViewModel, ViewDataBinding>(),
    View.OnClickListener {

    /**
     * Unix time in seconds of the record's day. onInit takes it from the sign card, or else from
     * the weight note's dateNum; with only a bbsId it keeps its initial 0.
     */
    var eventTime: Long = 0

    /**
     * Plan values filled by the diet plan observer and handed to ShareSignDataDialog; the defaults
     * here remain when the dialog opens before they are overwritten.
     */
    var sex = 1
    var height = 160
    var weight = 0.0f
    var targetWeight = 0.0f
    var planStartDateNum: Int? = 0
    var year = 0
    private var planName = "均衡饮食"
    private var caloryType: Int? = null
    private var customCalory: Int? = null
    private var planType: Int? = 1
    private var carbohydrateRatio: Int? = 0
    private var fatRatio: Int? = 0
    private var proteinRatio: Int? = 0
    private var ratioType: Int? = 1

    var likedPop: LikedPopupWindow? = null
    private var nativeAd: NativeAd? = null

    /**
     * Copied from the plan, but forced to 1 when the plan's caloryType is 3.
     */
    var caloryGap: Int? = null
    var curIndex = 0

    /**
     * Cards recorded on the eventTime day, loaded in initData and passed to the share dialog.
     */
    var signCards = ArrayList<SignCard>()
    var signCard: SignCard? = null
    var weightNoteRequest: WeightNoteRequest? = null

    /**
     * Set by the diet plan observer on every emission, null or not; the share button does nothing
     * until then.
     */
    var planInited = false
    /**
     * Next page to request; it starts at 1 and increases after every topicList emission, including
     * empty ones.
     */
    private var mPageNum = 1
    /**
     * Id of the post this screen belongs to; 0 means none, and onBBSDelEvent then ignores
     * deletions.
     */
    private var bbsId: Int = 0

    /**
     * Current sync state as a SignStatusConstants code; it stays 0 until updateStatusView or an
     * observer assigns it.
     */
    var curSignStatus = 0
    companion object {

        /**
         * Number of posts requested per page in loadBBsList.
         */
        const val PAGE_SIZE: Int= 20

        /**
         * Opens the screen for a post alone, with no card or note, so updateStatusView shows the
         * published state and hides the share button.
         */
        fun startWithBbsId(context: Context, bbsId: Int) {
            val starter = Intent(context, SignFinishStatusSecondActivity::class.java)
            starter.putExtra("bbsId", bbsId)
            context.startActivity(starter)
        }

        /**
         * The note is sent whole, and its postBase id, when present, is also sent as an Int bbsId
         * so the related post list and the deletion check can use it.
         */
        fun startWithWeightNote(
            context: Context,
            weightNoteRequest: WeightNoteRequest?
        ) {
            val intent = Intent(context, SignFinishStatusSecondActivity::class.java)
            if (weightNoteRequest != null) {
                intent.putExtra("weightNoteRequest", weightNoteRequest)
                val postBase = weightNoteRequest.postBase
                if (postBase != null) {
                    val id = postBase.id
                    if (id != null) {
                        intent.putExtra("bbsId", id.toInt())
                    }
                }
            }
            context.startActivity(intent)
        }

        /**
         * postBase is stored on the card as a JSON string; it is parsed for an id only when it is
         * not an empty JSON object, otherwise bbsId is left out and reads as 0.
         */
        fun startWithSignCard(
            context: Context,
            signCard: SignCard
        ) {
            val intent = Intent(context, SignFinishStatusSecondActivity::class.java)
            intent.putExtra("signCard", signCard)

            if (!StringUtils.isEmptyJsonObject(signCard.postBase)) {
                val base: BBsPost? = JSON.parseObject(
                    signCard.postBase,
                    BBsPost::class.java
                )
                if (base != null) {
                    val id = base.id
                    if (id != null) {
                        intent.putExtra("bbsId", id.toInt())
                    }
                }
                signCard.eventTime
            }
            context.startActivity(intent)
        }
    }

    /**
     * Holds both BBsHomeBean posts and AdInfo feed ads, so the code that reads items checks or
     * assumes the type by position.
     */
    private val topicBBsAdapter by lazy {
        TopicBBsAdapter()
    }

    /**
     * Both view models are scoped to this activity through the shared factory, so their LiveData
     * lives as long as the screen.
     */
    private val postBBsViewModel by lazy {
        ViewModelProvider(this, KViewModelFactory()).get(PostBBsViewModel::class.java)
    }

    private val signFoodViewModel by lazy {
        ViewModelProvider(this, KViewModelFactory()).get(SignFoodViewModel::class.java)
    }

    /**
     * Order matters: extras are read first because eventTime feeds initData, and observers are
     * registered before initData issues the requests whose results they handle.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .navigationBarColorInt(-1)
            .navigationBarDarkIcon(true)
            .init()

        val titleLayout: RelativeLayout = findViewById(R.id.ll_title)
        titleLayout.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)

        val currentTimestamp: Long = Date().time / 1000

        // A missing extra yields 0, which the rest of the class treats as "no post".
        bbsId = intent.getIntExtra("bbsId", 0)
        // The type check keeps a missing or differently typed extra from being cast, leaving the
        // field null instead.
        signCard = if (intent.getSerializableExtra("signCard") is SignCard) {
            intent.getSerializableExtra("signCard") as SignCard
        } else {
            null
        }
        weightNoteRequest = if (intent.getSerializableExtra("weightNoteRequest") is WeightNoteRequest
        ) {
            intent.getSerializableExtra("weightNoteRequest") as WeightNoteRequest?
        } else {
            null
        }
        // A sign card takes precedence over a weight note. The card's eventTime is already in
        // seconds, while the note's dateNum is turned into a Date and its milliseconds divided by
        // 1000; a note without dateNum throws here.
        if (signCard != null) {
            eventTime = signCard!!.eventTime.toLong()
        } else if (weightNoteRequest != null) {
            eventTime = DateUtils.dateNumToDate(weightNoteRequest!!.dateNum!!).time / 1000
        }
        observeViewModels()
        initViews()
        refreshTheme()
        initData()
        // A RefreshEvent is broadcast each time the screen is created.
        EventBus.getDefault().post(AppEvents.RefreshEvent())
    }

    /**
     * eventTime is turned back into milliseconds to get the day's dateNum; a null card list from
     * SignCardManager becomes an empty list so the share dialog always receives a list.
     */
    private fun initData() {
        signFoodViewModel.getTodayDietPlan(DateUtils.getDateNum(Date(eventTime * 1000)))
        signCards = SignCardManager.getInstance().getSignCardsOnDay(eventTime) ?: arrayListOf()

        updateStatusView()

        loadBBsList()
    }

    /**
     * With neither a card nor a note, the screen only reflects an existing post, so it shows the
     * published text and hides sharing. Otherwise the status comes from the record's post: syncBBS
     * equal to 1 means published, any other value means saved. When no post can be read,
     * curSignStatus keeps its value and refreshStatus is not called.
     */
    private fun updateStatusView() {
        if (signCard == null && weightNoteRequest == null) {
            tv_sign_status.text = "图文动态已发布"
            tv_post_status.text = "查看动态详情"
            ViewUtils.setGone(rl_right_share)
            ViewUtils.setVisible(rl_left_sign)
            curSignStatus = SignStatusConstants.statusCodes.published()
        } else {
            ViewUtils.setVisible(rl_right_share)
            ViewUtils.setVisible(rl_left_sign)
            var post: BBsPost? = null
            if (signCard != null) {
                if (!StringUtils.isEmptyJsonObject(signCard!!.postBase)) {
                    post = JSON.parseObject(
                        signCard!!.postBase,
                        BBsPost::class.java
                    )
                }
            } else if (weightNoteRequest != null) {
                post = weightNoteRequest!!.postBase
            }
            if (post != null) {
                val curStatus =
                    if (post!!.syncBBS != null && post!!.syncBBS == 1) SignStatusConstants.statusCodes.published() else SignStatusConstants.statusCodes.saved()
                curSignStatus = curStatus
                refreshStatus(curStatus)
            }
        }
    }

    /**
     * Wires the buttons, builds the post grid with its click handlers and enables paging by
     * load-more only.
     */
    private fun initViews() {
        rl_left_sign.setOnClickListener(this)
        rl_right_share.setOnClickListener(this)
        ll_title.setOnClickListener(this)
        tv_save.setOnClickListener(this)

        // bbs
        val manager = StaggeredGridLayoutManager(
            2, StaggeredGridLayoutManager.VERTICAL
        )
        // Two staggered columns with a 12dp gap, matching the column width that loadFeedAd
        // computes for ads.
        rv_bbs.layoutManager = manager
        rv_bbs.addItemDecoration(StaggeredDividerItemDecoration(2, DensityUtil.dpToPx(12f)))
        rv_bbs.itemAnimator = DefaultItemAnimator()
        rv_bbs.adapter = topicBBsAdapter
        // A tap on a card opens its detail page; repeated taps on the same view id within the
        // fast-click window are dropped.
        topicBBsAdapter.setOnItemClickListener { adapter, view, i ->
            if (ClickUtils.isFastDoubleClick(view.id)) {
                return@setOnItemClickListener
            }
            val homeBean: BBsHomeBean = adapter.data[i] as BBsHomeBean
            PostContentDetailActivity.startWithBean(this, homeBean)
        }

        topicBBsAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (ClickUtils.isFastDoubleClick(view.id)) {
                return@setOnItemChildClickListener
            }
            val homeBean: BBsHomeBean = adapter.data[i] as BBsHomeBean
            when (view.id) {
                R.id.ll_like -> {
                    val status = homeBean.likeStatus
                    // likeStatus 1 means already liked; any other value counts as not liked. The
                    // popup plays only when the tap adds a like, and the current state is sent so
                    // the view model can toggle it, with the result returning through
                    // positionLive.
                    val liked = if (status == 1) 1 else 0
                    if (liked == 0) {
                        showLikedPop()
                    }
                    viewModel.like(
                        i,
                        homeBean.id!!,
                        liked,
                        UserManager.getInstance().userId, 1
                    )
                    if (UserManager.getInstance().currentUser != null) {
                        val userBase = UserManager.getInstance().currentUser
                        // Reported only for a logged-in user; the sixth CommunityEvent argument is
                        // 2 when removing a like and 1 when adding one.
                        CommunityReporter.trackCommunityEvent(
                            "likeAction",
                            CommunityEvent(
                                12,
                                userBase.sex ?: 0,
                                homeBean.sex ?: 0,
                                CommunityReporter.getAgeLevel(userBase.year),
                                CommunityReporter.getHeightLevel(userBase.height),
                                if (liked == 1) 2 else 1,
                                null,
                                null
                            )
                        )
                    }
                }
                // Avatar and name open the author's profile, skipped when the post carries no user
                // id.
                R.id.iv_header, R.id.tv_name -> {
                    if (homeBean.userid != null) {
                        PersonalDataCenterActivity.start(
                            this,
                            homeBean.userid!!.toInt()
                        )
                    }
                }
            }
        }

        // Pull-to-refresh is disabled; each load-more gesture requests the page held in mPageNum.
        srl_layout.setEnableRefresh(false)
        srl_layout.setOnLoadMoreListener {
            loadBBsList()
        }
    }

    /**
     * Requests page mPageNum with PAGE_SIZE items for bbsId on behalf of the current user; results
     * arrive in the topicList observer.
     */
    private fun loadBBsList() {
        viewModel.loadPage(2, bbsId, mPageNum, PAGE_SIZE, UserManager.getInstance().userId)
    }

    /**
     * Skipped when VipUtils says no ads should show. The ad width fills one grid column: on a
     * 1080px screen at density 3, 45dp is 135px, so the width is (1080 - 135) / 2 = 472px.
     */
    private fun loadFeedAd() {
        if (!VipUtils.shouldShowAd()) {
            return
        }
        val width: Int =
            (DensityUtil.getScreenWidth() - DensityUtil.dpToPx(45f)) / 2
        AdManager.instance.loadFeed(this, width, object : AdManager.AdListener {
            override fun onAdLoaded(adInfo: AdInfo) {
                // The load callback may arrive after the screen has closed, and touching the views
                // then would be pointless.
                if (isFinishing || isDestroyed) {
                    return
                }
                val manager: StaggeredGridLayoutManager =
                    rv_bbs.layoutManager as StaggeredGridLayoutManager
                var handled = false
                // Ads go in the second slot when there is more than one item, otherwise at the
                // top.
                val startPosition = if (topicBBsAdapter.data.size > 1) 1 else 0
                // Scans items in order to place the ad where it will not appear inside the visible
                // area. An item with no laid-out view, or one whose window y is 0, puts the ad at
                // startPosition. Items whose top lies within the screen height are skipped, and
                // the first item below the screen bottom takes the ad at its own index, or at
                // startPosition when that index is 0 or 1.
                for (i in 0 until topicBBsAdapter.data.size) {
                    val view: View? = manager.findViewByPosition(i)
                    if (view == null) {
                        topicBBsAdapter.addData(startPosition, adInfo)
                        handled = true
                        break
                    }
                    val location = IntArray(2)
                    view.getLocationInWindow(location)
                    if (location[1] != 0) {
                        if (location[1] <= DensityUtil.getScreenHeight()) {
                            continue
                        }
                        if (i < 2) {
                            topicBBsAdapter.addData(startPosition, adInfo)
                        } else {
                            topicBBsAdapter.addData(i, adInfo)
                        }
                        handled = true
                        break
                    } else {
                        topicBBsAdapter.addData(startPosition, adInfo)
                        handled = true
                        break
                    }
                }
                // Every item was on screen, so the ad is appended at the end.
                if (!handled) {
                    topicBBsAdapter.addData(adInfo)
                }
                // Kept so onDestroy can release the ad.
                nativeAd = adInfo.nativeAd
            }

            // Removes only the first AdInfo found in the list; the other items are untouched.
            override fun onAdRemoved(isVip: Boolean) {
                val data = topicBBsAdapter.data
                var removeIndex = -1
                for (i in data.indices) {
                    if (data[i] is AdInfo) {
                        removeIndex = i
                        break
                    }
                }
                if (removeIndex != -1) {
                    topicBBsAdapter.remove(removeIndex)
                }
            }

            override fun onAdClick() {
                super.onAdClick()
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }
        })
    }

    private fun observeViewModels() {
        // A null plan falls back to the current user's year, height and sex and the balanced-diet
        // defaults. Otherwise the plan's values are copied, and planName, year, height and sex
        // must be present or this throws.
        signFoodViewModel.getDietPlanLive().observe(this, {
            if (it == null) {
                planName = "均衡饮食"
                year = UserManager.getInstance().currentUser?.year ?: 0
                height = UserManager.getInstance().currentUser?.height ?: 160
                sex = UserManager.getInstance().currentUser?.sex ?: 1
                planType = 1
            } else {
                carbohydrateRatio = it.carbohydrateRatio
                fatRatio = it.fatRatio
                proteinRatio = it.proteinRatio
                ratioType = it.ratioType ?: 1
                planName = it.planName!!
                caloryGap = it.caloryGap

                year = it.year!!
                height = it.height!!
                sex = it.sex!!
                caloryType = it.caloryType ?: 1
                customCalory = it.customCalory

                // For caloryType 3 the gap is fixed at 1 and the target weight is taken from the
                // first plan stored in the user's settings, when that list parses to a non-empty
                // list.
                if (caloryType == 3) {
                    caloryGap = 1
                    val settingBean = UserManager.getInstance().settings
                    val planList: List<UserTargetPlanBean>? = JSON.parseArray(
                        settingBean.userTargetList,
                        UserTargetPlanBean::class.java
                    )

                    if (planList != null && planList.isNotEmpty()) {
                        targetWeight = planList[0].targetWeight ?: 0.0f
                    }
                }
                // For today's record the user's current activityModel is preferred, then the
                // plan's, then 1; for other days only the plan's value or 1 is used.
                planType = if (DateUtils.isSameDay(
                        Date(eventTime * 1000), Date()
                    )
                ) UserManager.getInstance().currentUser?.activityModel
                    ?: it.activityModel ?: 1 else it.activityModel ?: 1
                planStartDateNum = it.startDateNum
            }
            planInited = true
        })

        // The first page replaces the list, disables load-more when it is empty and triggers the
        // single feed ad load. Later pages end paging when empty and are appended otherwise.
        // mPageNum is increased in every case.
        viewModel.topicList.observe(
            this, {
                if (mPageNum == 1) {
                    if (it == null || it.isEmpty()) {
                        srl_layout.setEnableLoadMore(false)
                    }
                    topicBBsAdapter.setNewData(it)
                    loadFeedAd()
                } else {
                    if (it == null || it.isEmpty()) {
                        srl_layout.finishLoadMoreWithNoMoreData()
                    } else {
                        srl_layout.finishLoadMore()
                    }
                    if (it != null) {
                        topicBBsAdapter.addData(it)
                    }
                }
                mPageNum++
            }
        )

        // Computes the post-toggle state for the item at the returned position. A liked post
        // becomes status 2 with one like fewer (5 becomes 4); any other becomes status 1 with one
        // more. The result is broadcast as an AiAnswerEvent, which onBBSLikeEvent in this screen
        // also receives to update the row.
        viewModel.positionLive.observe(this, { position ->
            var likeCount: Int
            if (topicBBsAdapter != null) {
                val bbsHomeBean: BBsHomeBean =
                    topicBBsAdapter.data[position] as BBsHomeBean
                var isLiked = 0
                if (bbsHomeBean.likeStatus == 1) {
                    likeCount = bbsHomeBean.likeCount!!
                    isLiked = 2
                    if (bbsHomeBean.likeCount != null) {
                        likeCount = bbsHomeBean.likeCount!! - 1
                    }
                } else {
                    likeCount = bbsHomeBean.likeCount!!
                    isLiked = 1
                    if (bbsHomeBean.likeCount != null) {
                        likeCount = bbsHomeBean.likeCount!! + 1
                    }
                }
                if (bbsHomeBean.id != null) {
                    EventBus.getDefault().post(
                        AppEvents.AiAnswerEvent(isLiked, likeCount, bbsHomeBean.id!!)
                    )
                }
            }
        })

        // The saved note replaces the request so later actions use the server's values, and the
        // status moves one step on.
        postBBsViewModel.weightNoteResultLive.observe(this,
            { response: WeightNoteResponse ->
                weightNoteRequest = response.toWeightNoteRequest()
                val status = ++curSignStatus
                refreshStatus(status)
            })

        // The returned card replaces the local one, and the status moves one step on, as for
        // weight notes.
        postBBsViewModel.signCardResult.observe(this, { card ->
            signCard = card
            val status = ++curSignStatus
            refreshStatus(status)
        })
    }

    /**
     * Sends the day's cards and all plan values loaded so far to the share dialog; the dialog
     * shows over this screen under the "shareDialog" tag.
     */
    private fun showShareDialog() {
        val shareDialog =
            ShareSignDataDialog()
        shareDialog.setDialogData(
            0,
            signCards,
            planName,
            eventTime.toInt(),
            year,
            sex,
            height,
            planType,
            caloryGap,
            weight,
            planStartDateNum,
            caloryType,
            customCalory,
            carbohydrateRatio,
            fatRatio,
            proteinRatio,
            ratioType,
            curIndex
        )
        shareDialog.show(
            supportFragmentManager,
            "shareDialog"
        )
    }

    /**
     * For a card, the existing post is parsed, or a new one built, then marked for sync by
     * preparePost and written back into postBase as JSON before submitting. For a weight note, the
     * post is linked to the note through a relation record whose id is the note's createTime.
     */
    private fun submitPost() {
        if (signCard != null) {
            val postBase: BBsPost?
            postBase =
                if (!StringUtils.isEmptyJsonObject(signCard!!.postBase)) {
                    val base: BBsPost? =
                        JSON.parseObject(signCard!!.postBase, BBsPost::class.java)
                    preparePost(base)
                    base
                } else {
                    preparePost(null)
                }
            signCard!!.postBase = JSON.toJSONString(postBase)
            postBBsViewModel.submitCard(signCard!!, true)
        } else if (weightNoteRequest != null) {
            // Seconds since the epoch as an Int, used when the note has no createTime yet.
            val currentTime = (System.currentTimeMillis() / 1000).toInt()
            // A new post gets one relation record of type 1000 keyed by createTime (or now), the
            // note's dateNum and punchType 3.
            if (weightNoteRequest!!.postBase == null) {
                val post = preparePost(null)
                val relationRecordData = RelationRecordData()
                relationRecordData.recordUniqueId =
                    weightNoteRequest!!.createTime ?: currentTime
                relationRecordData.recordType = 1000
                post.relationRecordData = listOf<RelationRecordData>(relationRecordData)
                post.dateNum = weightNoteRequest!!.dateNum
                post.punchType = 3
                weightNoteRequest!!.postBase = post
            } else {
                // An existing post without relation records gets one; otherwise the note's
                // createTime is set from the first record, so the note and its post keep the same
                // key.
                if (weightNoteRequest != null) {
                    val bbsPost: BBsPost = weightNoteRequest!!.postBase!!
                    val postItem: BBsPost = preparePost(bbsPost)
                    postItem.punchType = 3
                    if (postItem!!.relationRecordData == null || postItem!!.relationRecordData!!.isEmpty()) {
                        val relationRecordData = RelationRecordData()
                        relationRecordData.recordUniqueId =
                            weightNoteRequest!!.createTime ?: currentTime
                        relationRecordData.recordType = 1000

                        bbsPost.relationRecordData = listOf<RelationRecordData>(relationRecordData)
                    } else {
                        val base: RelationRecordData =
                            postItem!!.relationRecordData!![0]
                        weightNoteRequest!!.createTime = base.recordUniqueId
                    }
                }
            }
            // Guarantees a createTime before upload, since the relation record may have been keyed
            // on the current time.
            if (weightNoteRequest!!.createTime == null) {
                weightNoteRequest!!.createTime = currentTime
            }
            postBBsViewModel.postWeightNote(
                weightNoteRequest!!,
                UserManager.getInstance().userId
            )
        }
    }

    /**
     * Acts on the current state. In the saved state it needs a bound phone, then asks for
     * confirmation; confirming moves the status to syncing and submits. In the syncing state it
     * only shows a toast. In the published state it opens the post from the card, the note or
     * bbsId, in that order.
     */
    private fun doAction() {
        if (curSignStatus == SignStatusConstants.statusCodes.saved()) {
            val currentAllowed = LoginGuard.checkPhoneBound()
            if (!currentAllowed) {
                return
            }
            // For weight notes, the change since the start of the plan covering the record's day
            // is shown in the dialog. The loop does not stop, so the last matching plan wins:
            // weight 62.5 with startWeight 65 gives -2.5. Each plan needs a startDateNum, or this
            // throws.
            var cutStart: Float? = null
            if (weightNoteRequest != null) {
                val settingBean = UserManager.getInstance().settings
                if (settingBean != null) {
                    val baseModel = settingBean
                    if (!baseModel.userTargetList.isNullOrBlank()) {
                        val dateNum = DateUtils.getDateNum(Date(eventTime * 1000))
                        val planList = JSON.parseArray(
                            baseModel.userTargetList, UserTargetPlanBean::class.java
                        )
                        if (planList != null && planList!!.size > 0) {
                            for (bean in planList!!) {
                                if (bean.startDateNum!! > dateNum || bean.targetWeightDateNum != null && bean.targetWeightDateNum!! < dateNum) {
                                    continue
                                }
                                if (bean.startWeight != null && weightNoteRequest != null && weightNoteRequest!!.weight != null) {
                                    cutStart = weightNoteRequest!!.weight!! - bean.startWeight!!
                                }
                            }
                        }
                    }
                }
            }
            DialogHelper.showSignSyncTipsDialog(
                supportFragmentManager, signCard, weightNoteRequest, cutStart
            ) {
                refreshStatus(++curSignStatus)
                submitPost()
            }
        } else if (curSignStatus == SignStatusConstants.statusCodes.syncing()) {
            ToastUtil.showToast("正在同步，请勿稍后", MainApplication.mContext)
        } else if (curSignStatus == SignStatusConstants.statusCodes.published()) {
            // 查看对应动态详情
            if (signCard != null) {
                if (!StringUtils.isEmptyJsonObject(signCard!!.postBase)) {
                    val bbsPost: BBsPost = JSON.parseObject(
                        signCard!!.postBase, BBsPost::class.java
                    )
                    if (bbsPost.id != null) {
                        PostContentDetailActivity.start(this, bbsPost.id!!.toInt())
                    }
                }
            } else if (weightNoteRequest != null) {
                if (weightNoteRequest!!.postBase != null && weightNoteRequest!!.postBase!!.id != null) {
                    PostContentDetailActivity.start(
                        this,
                        weightNoteRequest!!.postBase!!.id!!.toInt()
                    )
                }
            } else {
                if (bbsId != 0) {
                    PostContentDetailActivity.start(this, bbsId)
                }
            }
        }
    }

    /**
     * Reuses the given post or creates one. visible keeps an explicit value and otherwise takes
     * the user's default, syncBBS 1 marks the post for community sync (updateStatusView later
     * reads that as published), and the author is the current user.
     */
    private fun preparePost(postItem: BBsPost?): BBsPost {
        var postItem = postItem
        if (postItem == null) {
            postItem = BBsPost()
        }

        // 未设置可见性时使用用户默认设置
        postItem.visible = postItem.visible ?: UserManager.getInstance().postVisibility
        postItem.syncBBS = 1
        postItem.userid = UserManager.getInstance().userId
        return postItem
    }

    /**
     * Applies the skin's button colors to texts, icons, the progress spinner and the two action
     * buttons. The status drawable must exist in the skin, and tv_save's background must be a
     * GradientDrawable, or this throws. The spinner tint needs Lollipop or later.
     */
    private fun refreshTheme() {
        val mgr: SkinThemeManager =
            SkinThemeManager.getInstance()
        val colorStart = mgr.getColor("COMMON_BUTTON_START_COLOR")
        val colorEnd = mgr.getColor("COMMON_BUTTON_END_COLOR")
        val colorNormal = mgr.getColor("COMMON_NEW_BASIC_BUTTON")

        tv_sign_status.setTextColor(colorNormal)
        val drawable: Drawable =
            SkinThemeManager.getInstance().getDrawable("SIGN_FINISH_STATUS_RES")!!
        iv_status.setImageDrawable(drawable)
        tv_post_status.setTextColor(colorNormal)
        iv_post_status.setColorFilter(colorNormal)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pb_loading.indeterminateTintList = ColorStateList.valueOf(colorNormal)
        }
        rl_left_sign.setStyle(0, colorNormal, DensityUtil.dpToPx(1f), false)
        rl_right_share.setGradient(colorStart, colorEnd, 7)
        val background: Drawable = tv_save.getBackground()
        (background as GradientDrawable).setColors(intArrayOf(colorStart, colorEnd))
    }

    /**
     * The popup is created once and reused; a like tapped while it is still showing plays no
     * second animation.
     */
    private fun showLikedPop() {
        if (likedPop == null) {
            likedPop =
                LikedPopupWindow(this)
        }
        if (likedPop!!.isShowing) return
        likedPop!!.playLikeAnimation(window.decorView)
    }

    /**
     * Replaces the default exit with a slide-down animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_anim_empty, R.anim.activity_out_to_down)
    }

    override fun layoutId(): Int = R.layout.activity_sign_second_status

    /**
     * Each known state sets the texts, swaps the action icon for the spinner while syncing, and
     * restores it otherwise; an unknown code leaves the views as they are.
     */
    fun refreshStatus(status: Int) {
        if (status == SignStatusConstants.statusCodes.saved()) {
            tv_sign_status.text = "图文动态已保存"
            tv_post_status.text = "同步到社区"
            iv_post_status.setImageResource(R.drawable.ic_sign_status_syn)
            ViewUtils.setVisible(iv_post_status)
            ViewUtils.setGone(pb_loading)
        } else if (status == SignStatusConstants.statusCodes.syncing()) {
            tv_sign_status.text = "图文动态已保存"
            tv_post_status.text = "正在同步到社区"
            ViewUtils.setGone(iv_post_status)
            ViewUtils.setVisible(pb_loading)
        } else if (status == SignStatusConstants.statusCodes.published()) {
            tv_sign_status.text = "图文动态已发布"
            tv_post_status.text = "查看动态详情"
            iv_post_status.setImageResource(R.drawable.ic_sign_status_look)
            ViewUtils.setVisible(iv_post_status)
            ViewUtils.setGone(pb_loading)
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * The share button is ignored until the diet plan has arrived. It opens the dialog if the day
     * has sign cards, or if any filtered day item holds a card; otherwise it shows a toast asking
     * for a record first.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.cl_close, R.id.iv_back -> finish()
            R.id.rl_left_sign -> doAction()

            R.id.rl_right_share -> if (planInited) {
                val dbSignCards: List<SignCardItem?> =
                    SignCardManager.getInstance(
                        MainApplication.mContext
                    ).getDayItemsFiltered(
                        eventTime.toInt(), false, true, false, false, false
                    )
                var hasWeight = false
                if (dbSignCards != null && dbSignCards.isNotEmpty()) {
                    for (signCardItem in dbSignCards) {
                        if (signCardItem!!.signCard != null) {
                            hasWeight = true
                        }
                    }
                }
                if (SignCardManager.getInstance().getSignCardsOnDay(eventTime).isNullOrEmpty() && !hasWeight) {
                    showToast("请添加记录后再分享~")
                } else {
                    showShareDialog()
                }
            }
        }
    }

    /**
     * Releases the loaded native ad and closes a popup that is still showing, so neither outlives
     * the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (nativeAd != null) {
            nativeAd!!.destory()
        }
        nativeAd = null
        if (likedPop != null && likedPop!!.isShowing) {
            likedPop!!.dismiss()
        }
    }

    /**
     * Closes this screen when its own post is deleted elsewhere; with bbsId 0 no event matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSDelEvent(event: AppEvents.BbsDelEvent) {
        if (bbsId == 0) {
            return
        }
        if (bbsId == event.bbsId) {
            finish()
        }
    }

    /**
     * Updates the first post whose id matches the event and rebinds only that row; the payload 1
     * lets the adapter do a partial update instead of a full rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSLikeEvent(event: AppEvents.AiAnswerEvent) {
        if (topicBBsAdapter.data.size == 0) {
            return
        }
        run {
            var i = 0
            val size: Int = topicBBsAdapter.data.size
            while (i < size) {
                // the list may also hold feed ads, which are skipped
                val item = topicBBsAdapter.data[i]
                if (item is BBsHomeBean) {
                    val desItem: BBsHomeBean = item
                    if (desItem.id != null) {
                        val id: Int? = desItem.id
                        if (id != null && id == event.bbsId) {
                            desItem.likeStatus = event.likeStatus
                            desItem.likeCount = event.likeCount
                            topicBBsAdapter.notifyItemChanged(i, 1)
                            break
                        }
                    }
                }
                i++
            }
        }
    }
}
