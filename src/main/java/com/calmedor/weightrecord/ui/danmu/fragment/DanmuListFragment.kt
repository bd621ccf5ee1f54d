/*
 * Shows a paged, pull-to-refresh feed of danmu posts under a header holding a promo banner and
 * "hot"/"new" sort tabs, and handles likes, comments and exposure reporting for them. Data flows
 * one way: refreshData and loadMore ask DanmuListViewModel to load, and the LiveData observers set
 * up in observeModel write the results into danmuList and notify the adapter. The adapter has one
 * header view, so adapter position = danmuList index + 1 everywhere. Setup order matters:
 * onActivityCreated runs initViews (header, then adapter), then observeModel, then initData,
 * because the observers dereference adapter and the header views. Likes first validate the user's
 * social name through UserRepository and only then call the view model.
 */
package com.calmedor.weightrecord.ui.danmu.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.DialogParams
import com.umeng.airec.RecAgent
import com.calmedor.weightreco.DanmuListAdapter
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.HomeDataManager
import com.calmedor.weightrecord.common.AppMessageHelper
import com.calmedor.weightrecord.common.Events
import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.common.bean.FeedItem
import com.calmedor.weightrecord.component.UmengUtil
import com.calmedor.weightrecord.component.ClickThrottle
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.db.WeightChartHelper
import com.calmedor.weightrecord.db.WeightDataManager
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.VerifyManager
import com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel.DanmuListViewModel
import com.calmedor.weightrecord.mvvm.logic.model.DanmuDto
import com.calmedor.weightrecord.mvvm.logic.model.LikeDto
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.adapter.ItemHolder
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.BusinessCardActivity
import com.calmedor.weightrecord.ui.danmu.CommentInputPop
import com.calmedor.weightrecord.ui.danmu.EmojiPop
import com.calmedor.weightrecord.ui.danmu.MessageListActivity
import com.calmedor.weightrecord.ui.dialog.CommentBottomDialogFragment
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog
import com.calmedor.weightrecord.ui.dialog.SendDanmuFragment
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.sign.DanmuManager
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.ui.star.StarSkyActivity
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.web.ActivityWebActivity
import com.calmedor.weightrecord.util.GlideUtils
import com.calmedor.weightrecord.util.AppStoreUtils
import com.calmedor.weightrecord.util.AppUtil
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_danmu_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class DanmuListFragment : Fragment(), WeightDataManager.OnWeightChangeListener {
    /**
     * Fragment-scoped view model; every load, like and send result comes back through its LiveData
     * getters observed in observeModel.
     */
    private val modelLazy by viewModels<DanmuListViewModel>()

    private lateinit var tvTabHot : TextView

    private lateinit var tvTabNew : TextView

    private var headView: ViewGroup? = null

    /**
     * Id of the danmu that initData's cached path moves to the top of the list; 0 means no
     * reordering. Read from the "lastDanmuId" argument in onCreate.
     */
    private var lastDanmuId = 0L

    /**
     * When true, initList passes lastDanmuId to the adapter as the highlighted item.
     */
    private var needAnim = false

    /**
     * Chooses the source in initData: true loads from the network through refreshData, false reads
     * DanmuManager's list.
     */
    private var needFresh = true

    /**
     * Next page number sent to the view model; refreshData resets it to 1 and the list observer
     * adds one only after a full page arrives.
     */
    private var page = 1

    private var emptyView : View ? = null

    /**
     * Backing list shared with the adapter through setNewData, so it is changed in place and never
     * replaced.
     */
    private var danmuList: MutableList<DanmuResponse> = mutableListOf()

    private var cachedDanmus: MutableList<DanmuResponse> = mutableListOf()

    private var adapter: DanmuListAdapter? = null

    private var extraItems : ArrayList<FeedItem> ? = null

    private var tabLayout : LinearLayout?  = null

    private var sendDanmuFragment : SendDanmuFragment = SendDanmuFragment()

    private var pendingStatus : Int ? = 0

    /**
     * Sort tab sent with every load request: 2 for the hot tab, 3 for the new tab (the TAB_HOT and
     * TAB_NEW values).
     */
    private var tabType = 2

    private var danmuDto : DanmuDto?  = null

    /**
     * Set when showRevocationDialog shows the dialog, so the dialog's own click handlers can
     * dismiss it.
     */
    lateinit var mDialog : BaseCircleDialog
    private var itemHolder : ItemHolder<FeedItem> ? = null

    private var bannerView : Banner<BannerEntryResponse, EntryBannerAdapter> ?  = null

    /**
     * Reports an exposure event for each visible danmu that has a umengTrace. Checking the view
     * first keeps it from touching danmu_rv after the view is destroyed while a delayed post is
     * still pending.
     */
    private val scrollRunnable = Runnable {
        if(view?.findViewById<RecyclerView>(R.id.danmu_rv) == null) return@Runnable
        if(danmu_rv.layoutManager == null) return@Runnable
        val manager: LinearLayoutManager = danmu_rv.layoutManager as LinearLayoutManager
        run {
            val firstPosition: Int = manager.findFirstVisibleItemPosition()
            val lastPosition: Int = manager.findLastVisibleItemPosition()
            val len = danmuList.size

            var i = firstPosition
            while (true) {
                if (i > lastPosition) {
                    break
                }
                var visibleItem: DanmuResponse ?= null
                // Position 0 is the header, so position i maps to danmuList[i - 1]; the upper
                // bound skips footer or empty-view positions past the data.
                if (i > 0 && i <= len) {
                    visibleItem = danmuList[i - 1]
                }
                if (visibleItem != null && visibleItem.umengTrace != null) {
                    //确保单次生命周期内不重复上报
                    if (!exposedIds.containsKey(visibleItem.id!!)) {
                        // Only the key matters; lock is a shared placeholder value. The map lives
                        // as long as the fragment, so a refresh does not report the same id again.
                        exposedIds[visibleItem.id!!] = lock
                        UmengUtil.onRecEvent(danmu_rv.context, visibleItem.umengTrace, RecAgent.BHV_EVT_TYPE.expose, UmengUtil.BIZ_ID_RECOMMEND)
                    }
                }
                i++
            }
        }
    }

    private val lock = Any()
    //是否已经曝光过了，确保单次生命周期内不重复上报
    private val exposedIds = HashMap<Long, Any>()

    /**
     * Shared with bannerAdapter; refreshData refills it in place and then hands it to the banner
     * again.
     */
    private val bannerList : ArrayList<BannerEntryResponse> = ArrayList()

    private lateinit var bannerAdapter : EntryBannerAdapter

    /**
     * Inflates the header and wires the banner and tabs; it must run before initList, which
     * attaches headView to the adapter.
     */
    private fun initHeader() {
        bannerAdapter = EntryBannerAdapter(bannerList)
        headView = LayoutInflater.from(context).inflate(R.layout.danmu_head_layout, null, false) as ViewGroup
        tvTabHot = headView!!.findViewById(R.id.tv_tab_hot)
        tvTabNew = headView!!.findViewById(R.id.tv_tab_new)
        tvTabHot.setTextColor(SkinManager.getInstance().getCurrentSkin().skinColor)
        tvTabHot.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        bannerView = headView?.findViewById(R.id.view_banner)
        tabLayout = headView?.findViewById(R.id.ll_danmu_tab)
        // Banner clicks dispatch on jumpType: "web" opens a web page, "stars" opens the star-sky
        // screen, "miniprogram" launches a mini program; any other value does nothing.
        bannerView?.addBannerLifecycleObserver(this)?.setAdapter(bannerAdapter)?.setOnBannerListener { data, position ->
            val s = data as BannerEntryResponse
            if(s.jumpType == "web") {
                ActivityWebActivity.to(context,s.url,s.schemeUrl,true,false)
            }else
            if(s.jumpType == "stars") {
                StarSkyActivity.toActivity(requireActivity())
            }else
            if(s.jumpType == "miniprogram") {
                AppUtil.launchMiniProgram(context,s.miniProgramID,s.miniProgramPath,"YOUR_WECHAT_APP_ID")
            }
        }?.setIndicator(CircleIndicator(context))
        // Selecting a tab only changes tabType and the tab styling; autoRefresh triggers the
        // refresh listener, which reloads with the new tabType.
        tvTabHot.setOnClickListener {
            tabType = 2
            tvTabHot.setTextColor(SkinManager.getInstance().getCurrentSkin().skinColor)
            tvTabHot.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tvTabNew.setTextColor(Color.parseColor("#FF9E9E9E"))
            tvTabNew.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            refresh_layout.autoRefresh(0,300,1f,false)
        }
        tvTabNew.setOnClickListener {
            tabType = 3
            tvTabNew.setTextColor(SkinManager.getInstance().getCurrentSkin().skinColor)
            tvTabNew.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tvTabHot.setTextColor(Color.parseColor("#FF9E9E9E"))
            tvTabHot.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // Jumps back to the top so the refreshed list is not shown from an old scroll offset.
            danmu_rv.scrollToPosition(0)

            refresh_layout.autoRefresh(0,300,1f,false)
        }


    }

    /**
     * Reloads the first page for the current tab and the banner list in parallel; the list result
     * arrives later through danmuListResult.
     */
    private fun refreshData() {
        page = 1
        modelLazy.loadDanmuList(true,page, PAGE_SIZE,0L,tabType)

        HomeDataManager.getInstance().loadBanners({
            bannerList.clear()
            it?.let {
                bannerList.addAll(it)

                // Mini-program banners are removed when that package is not installed, since their
                // click handler depends on it.
                if(!AppStoreUtils.isAppInstalled(context, "com.tencent.mm")){
                    bannerList.removeAll { (it.jumpType=="miniprogram") }
                }

            }
            updateBannerVisibility()
            bannerView?.setDatas(bannerList)
        },true,"bbs")
        // Later initData calls, such as after a login event, then go through the network path.
        needFresh = true
    }

    // 没有banner数据时隐藏banner
    private fun updateBannerVisibility() {
        // The tab row is shown on the first banner result, whether or not any banners came back.
        tabLayout!!.visibility = View.VISIBLE
        if(bannerList.isEmpty()) {
            bannerView!!.visibility = View.GONE
        }else {
            bannerView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the last loaded item's id as a cursor next to the page number; with an empty list the
     * cursor falls back to 0.
     */
    private fun loadMore() {
        val id = if (danmuList.isNotEmpty()) {
            danmuList.last().id
        } else {
            null
        }
        modelLazy.loadDanmuList(false,page,PAGE_SIZE,id ?: 0L,tabType)
    }

    /**
     * Shows the unread message badge, capped at 99: a count of 150 shows "99", a count of 0 hides
     * the badge. The view is checked again inside the callback because it may arrive after the
     * view is gone.
     */
    fun refreshRedNode() {
        if(view?.findViewById<View>(R.id.red_node_rl) == null) return
        AppMessageHelper.getInstance().getUnreadMessageCount({
            if(view?.findViewById<View>(R.id.red_node_rl) != null) {
                it?.let {
                    if(it.count > 0) {
                        view!!.findViewById<RoundLinearLayout>(R.id.red_node_rl).visibility = View.VISIBLE
                        view?.findViewById<TextView>(R.id.red_node_tv)?.text = "${99.coerceAtMost(it.count)}"
                    } else {
                        view!!.findViewById<RoundLinearLayout>(R.id.red_node_rl).visibility = View.GONE
                    }
                }
            }
        }, false)
    }

    /**
     * Returns whether the user is logged in and, if not, shows the login prompt dialog (type 23)
     * on the current activity.
     */
    private fun checkLogin() : Boolean {
        val flag = UserAccountManager.getInstance().isLogin()
        if(!flag){
            val warmTipDialog = WarmTipDialog()
            warmTipDialog.arguments = Bundle().apply {
                putInt("type", 23)
            }
            warmTipDialog.show(
                (UiManager.getInstance().getCurrentActivity() as AppCompatActivity).supportFragmentManager,
                "WarmTipDialog"
            )
        }
        return flag
    }

    private fun checkPhone() : Boolean? {
        var bindPhone : Boolean ?  = UserAccountManager.getInstance().getCurrentUser()?.phoneNo?.isNotEmpty()
        if (bindPhone == null || !bindPhone!!) {
            val warmTipDialog = WarmTipDialog()
            warmTipDialog.arguments = Bundle().apply {
                putInt("type", 24)
            }
            warmTipDialog.show(
                (UiManager.getInstance().getCurrentActivity() as AppCompatActivity).supportFragmentManager,
                "WarmTipDialog"
            )
            warmTipDialog.setOnResultListener {
                if(it){
                    VerifyManager.getInstance(context).startVerify()
                }
            }
        }
        return bindPhone
    }

    /**
     * Taps on the like area either like the post with type 1 or, if it is already liked, open the
     * undo dialog. A likeStatus of 1 means liked; null or any other value counts as not liked.
     */
    private fun handleLike(position: Int,view: View) {
        if(!checkLogin()) {
            return
        }
        val danmu = danmuList[position]
        // state 为0表示点赞，为1表示取消点赞
        var state =  1
        if(danmu.likeStatus == null || danmu.likeStatus != 1) {
            state = 0
            val likeDto = LikeDto()
            likeDto.state = state
            likeDto.type = 1
            likeDto.position = position

            // The like request is sent only after the social name check emits; a failing check
            // ends in LikeResultObserver.onError instead.
            UserRepository().checkSocialName(UserAccountManager.getInstance().getCurrentUser()?.socialName).subscribeOn(
                io.reactivex.schedulers.Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(LikeResultObserver(this, intArrayOf(state), likeDto.type!!,
                danmu, likeDto
            ))
        } else {
            state = 1
            val likeDto = LikeDto()
            likeDto.state = state
            likeDto.type = danmu.likeType
            likeDto.position = position
            showRevocationDialog(UserAccountManager.getInstance().getUserId(), state,danmu.likeType!!, danmu.id!!, likeDto,danmu)
        }
    }

    /**
     * Emoji picker callback for long-press likes; the picked emoji index becomes the like type and
     * the state is forced to 0, meaning like.
     */
    class EmojiLikeListener constructor(private val ref: IntArray, private val position: Int,private val fragment: DanmuListFragment, private val response: DanmuResponse) :
        EmojiPop.OnEmojiClickListener {
        override fun onEmojiClick(view: View, pos: Int) {
            ref[0] = 0
            val likeDto = LikeDto()
            likeDto.state = ref[0]
            likeDto.type = pos
            likeDto.position = position

            UserRepository().checkSocialName(UserAccountManager.getInstance().getCurrentUser()?.socialName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(LikeResultObserver(fragment, ref,pos, response, likeDto))
        }

    }

    /**
     * Receives the social name check result and sends the like. ref[0] carries the state (0 like,
     * 1 undo) and type the like type. An error shows a dialog that sends the user to edit the
     * name, shown only if the current activity is not finishing.
     */
    class LikeResultObserver constructor(private val fragment: DanmuListFragment, private val ref: IntArray, private val type: Int, private val response: DanmuResponse, private val dto: LikeDto) : io.reactivex.observers.DisposableObserver<Boolean>() {
        override fun onNext(t: Boolean) {
            // The row is updated later by the likeResult observer, not here.
            fragment.modelLazy.like(UserAccountManager.getInstance().getUserId(),ref[0],type,response!!.id!!,dto)
            if (response != null) {
                if (response.umengTrace != null) {
                    val mainApplication = MainApplication.mContext
                    UmengUtil.onRecEvent(mainApplication, response.umengTrace, RecAgent.BHV_EVT_TYPE.like, UmengUtil.BIZ_ID_RECOMMEND)
                }
            }
        }

        override fun onError(e: Throwable) {
            val dialog = CommonWarmTipDialog()
            dialog.setContent("昵称不符合社区命名规范，请修改昵称")
            dialog.setConfirmButton("去修改"){
                BusinessCardActivity.start2(fragment.context!!)
                dialog.dismiss()
            }.setCancelVisibility(0)
            val activity = UiManager.getInstance().getCurrentActivity() as AppCompatActivity

            if (!activity.isFinishing) {
                dialog.show(
                    activity.supportFragmentManager,
                    "CommonWarmTipDialog"
                )
            }

        }

        override fun onComplete() {
        }

    }

    private fun addLocalDanmu(danmuDto: DanmuDto) {
        val danmu = DanmuResponse()
        val userInfo = UserAccountManager.getInstance().getCurrentUser()
        danmu.year = userInfo.year
        danmu.userid = userInfo.userId
        danmu.weightChange = danmuDto.weightChange
        danmu.targetType = danmuDto.targetType
        danmu.recordDay = danmuDto.recordDay
        danmu.weight = danmuDto.weight
        danmu.text = danmuDto.text
        danmu.sex = danmuDto.sex
        danmu.createTime = danmuDto.createTime?.toInt()
        danmu.likeCount = 0
        danmu.likeStatus = 2
        danmu.id = danmuDto.id
        danmu.anonymous = danmuDto.anonymous
        danmu.nickName = userInfo.socialName
        danmu.avatar = userInfo.socialAvatar
        danmuList.add(0,danmu)
        adapter!!.notifyDataSetChanged()
        view!!.findViewById<RecyclerView>(R.id.danmu_rv).scrollToPosition(0)
    }

    /**
     * Opens the comment input popup for the post, with the input method adjusting the window.
     */
    private fun showCommentInput(danmu: DanmuResponse) {
        CommentInputPop(this,danmu,null,false).setAdjustInputMethod(true).showPopupWindow()
    }

    /**
     * Order matters: initHeader creates headView before initList adds it to the adapter.
     */
    private fun initViews() {
        view!!.findViewById<AppCompatImageView>(R.id.settting_button).setColorFilter(SkinManager.getInstance().getCurrentSkin().skinColor)

        refreshRedNode()
        initHeader()
        initList()
        view!!.findViewById<RelativeLayout>(R.id.setting_layout).setOnClickListener {
            if(!checkLogin()){
                return@setOnClickListener
            }
            context?.let { MessageListActivity.start(it) }
        }
    }

    private fun initList() {

        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_danmu_empty, null, false)

        // The adapter keeps a reference to danmuList, so later changes to the list only need a
        // notify call.
        danmu_rv.layoutManager = LinearLayoutManager(context)
        adapter = DanmuListAdapter()
        adapter!!.addHeaderView(headView)
        adapter!!.bindToRecyclerView(danmu_rv)
        adapter!!.setNewData(danmuList)
        if(needAnim){
            adapter!!.setHighlightId(lastDanmuId)
        }
        // Exposure is reported 100 ms after scrolling stops; a downward scroll in the meantime
        // cancels the pending check, so only items that stay on screen are counted.
        danmu_rv.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(view?.findViewById<RecyclerView>(R.id.danmu_rv) == null) return
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    UiManager.getInstance().getHandler().postDelayed(scrollRunnable, 100)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) UiManager.getInstance().getHandler().removeCallbacks(
                    scrollRunnable
                )
            }
        })
        refresh_layout.setOnRefreshListener {
            refreshData()
        }
        refresh_layout.setOnLoadMoreListener {
            loadMore()
        }
        // Repeat taps within 500 ms are ignored. The comment sheet is opened, and on dismiss row
        // position + 1 is refreshed so new comment counts show.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            if (ClickThrottle.checkViewRepeatClick(view, 500)) return@setOnItemClickListener
            val commentFragment = CommentBottomDialogFragment()
            commentFragment.danmuData = danmuList[position]
            commentFragment.setOnDismissListener { dialog ->
                adapter.notifyItemChanged(position + 1)
            }
            commentFragment.show(childFragmentManager,"DanmuListActivity")
            if(danmuList[position].umengTrace != null){
                UmengUtil.onRecEvent(activity,danmuList[position].umengTrace, RecAgent.BHV_EVT_TYPE.click, UmengUtil.BIZ_ID_RECOMMEND)
            }
        }
        adapter!!.setOnItemChildLongClickListener { adapter, view, position->
            handleLongPress(position, view)
            true
        }
        // Avatar taps download the avatar image; the comment area opens the sheet on its second
        // page (currentIndex 1); the edit icon opens the input popup; the like area goes through
        // handleLike.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.imageView -> {
                    GlideUtils.downLoadImage(this, danmuList[position].avatar)
                }

                R.id.tv_avatar -> {
                    GlideUtils.downLoadImage(this, danmuList[position].avatar)
                }

                R.id.linearLayout -> {
                    val commentFragment = CommentBottomDialogFragment()
                    commentFragment.danmuData = danmuList[position]
                    commentFragment.currentIndex = 1
                    commentFragment.setOnDismissListener { dialog ->
                        adapter.notifyItemChanged(position + 1)
                    }
                    commentFragment.show(childFragmentManager,"DanmuListActivity")

                    if(danmuList[position].umengTrace != null){
                        UmengUtil.onRecEvent(activity,danmuList[position].umengTrace, RecAgent.BHV_EVT_TYPE.click, UmengUtil.BIZ_ID_RECOMMEND)
                    }

                }

                R.id.iv_danmu_list_edit -> {
                    showCommentInput(danmuList[position])
                }

                R.id.linearLayout_bottom -> {
                    handleLike(position,view)
                }
            }
        }
    }

    /**
     * A long press on a post not yet liked opens the emoji picker anchored at the like area; on a
     * liked post it opens the undo dialog, as a tap does.
     */
    private fun handleLongPress(position: Int, view: View) {
        if(!checkLogin()){
            return
        }
        var state =  1
        val danmu = danmuList[position]
        if(danmu.likeStatus == null || danmu.likeStatus != 1) {
            EmojiPop(this,EmojiLikeListener(intArrayOf(state),position,this,danmuList[position])).showPopupWindow(
                view.findViewById(R.id.linearLayout_bottom))
        } else {
            state = 1
            val likeDto = LikeDto()
            likeDto.state = state
            likeDto.type = danmu.likeType
            likeDto.position = position
            showRevocationDialog(UserAccountManager.getInstance().getUserId(), state,danmu.likeType!!, danmu.id!!, likeDto,danmu)
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop with the view and are added
     * again when the view is recreated.
     */
    private fun observeModel() {
        modelLazy.danmuListResult().observe(viewLifecycleOwner, Observer {
            // first == true replaces the list (refresh); false appends a page. After a refresh,
            // exposure is checked after 500 ms so the new rows have been laid out.
            if(it.first) {
                danmuList.clear()
                danmuList.addAll(it.second)
                if(danmuList.size == 0){
                    adapter!!.setEmptyView(emptyView!!)
                }
                adapter!!.notifyDataSetChanged()
                UiManager.getInstance().getHandler().postDelayed(scrollRunnable, 500)
            } else {
                danmuList.addAll(it.second)
                adapter!!.notifyDataSetChanged()
            }
            // A page shorter than PAGE_SIZE ends paging: with 40 per page, a 15-item result marks
            // no more data, while a full 40 moves page from 1 to 2.
            if (it.second.size < PAGE_SIZE) {
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadMoreWithNoMoreData()
            } else {
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadMore()
                page++
            }
            if (it.second.isNullOrEmpty()) {
            }
        })
        // Removes a deleted post when the list holds an equal element.
        modelLazy.deleteResult().observe(viewLifecycleOwner, Observer {
            if(danmuList.contains(it)){
                danmuList.remove(it)
                adapter!!.notifyDataSetChanged()
                if(danmuList.isEmpty()){
                }
            }
        })
        // true marks a failed load-more, false a failed refresh, so the matching spinner stops
        // with a failure state.
        modelLazy.loadStateResult().observe(viewLifecycleOwner, {
            if(it) {
                refresh_layout.finishLoadMore(false)
            }  else{
                refresh_layout.finishRefresh(false)
            }
            if((adapter!!.data.isEmpty())){
            } else{
            }
        })
        // Applies a finished like or undo locally without reloading. The LikeDto carries the list
        // index, the state (0 like, other undo) and the like type.
        modelLazy.likeResult().observe(viewLifecycleOwner, Observer {
            val response = danmuList[it.second.position!!]
            val position: Int = it.second.position!!
            // Undo: clears the user's like, lowers the total, and lowers the matching summary,
            // dropping it when its count is 1. With summaries {type 1: 3, type 2: 1}, undoing type
            // 2 leaves {type 1: 3}.
            if (it.second.state != 0) {
                response.likeStatus = 2
                response.likeType = null
                val iter = response.likeSummaries.iterator()
                while (iter.hasNext()) {
                    val like = iter.next()
                    if (like.likeType == it.second.type) {
                        response.likeCount = response.likeCount?.minus(1)
                        if (like.likeCount!! == 1) {
                            iter.remove()
                        } else {
                            like.likeCount = like.likeCount!! - 1
                        }
                    }
                }

            } else {
                // Like: a new summary starting at count 1 is added only when no summary for this
                // type exists yet; otherwise the existing one is raised by 1.
                val summary = DanmuResponse.LikeSummary()
                summary.danmuId = it.first
                summary.likeCount = 1
                summary.likeType = it.second.type
                summary.weightChange = 0
                summary.percent = 0f

                response.likeStatus = 1
                response.likeType = it.second.type
                response.likeCount = response.likeCount?.plus(1)
                var add = false
                for (like in response.likeSummaries) {
                    if (like.likeType == it.second.type) {
                        add = true
                        like.likeCount = like.likeCount?.plus(1)
                    }
                }
                if (!add) {
                    (response.likeSummaries as ArrayList<DanmuResponse.LikeSummary>).add(summary)
                }
            }
            //如果 有多个结果，进行排序
            val likeData = response.likeSummaries
            // Summaries are sorted by count, highest first.
            if (likeData.size > 1) {
                likeData.sortWith(Comparator { o1, o2 -> compareValues(o2.likeCount, o1.likeCount) })
            }
            // +1 skips the header row.
            adapter!!.notifyItemChanged(position + 1)

        })
        // After a send succeeds, the list switches to the new tab and reloads so the post can
        // appear at the top.
        modelLazy.sendResult().observe(viewLifecycleOwner, Observer {
            resetToNewTab()
        })

    }

    /**
     * Shows a bottom sheet that confirms undoing a like; the actual call happens in
     * bindRevokeDialog.
     */
    private fun showRevocationDialog(userId : Int, state: Int, like_type :Int, danmuId : Long, dto: LikeDto,danmu: DanmuResponse) {
        val items = listOf("撤销点赞", "取消")
        mDialog =  CircleDialog.Builder()
            .setBodyView(R.layout.danmu_like_dialog) {
                    bindRevokeDialog(it, userId,state, like_type,danmuId,dto,danmu)
            }
            .configDialog {
                configLikeDialog(it)
            }
            .show(childFragmentManager)
    }

    private fun bindRevokeDialog(c: com.mylhyl.circledialog.BodyViewHolder, userId: Int, state: Int, like_type: Int, danmuId: Long, dto: LikeDto, danmu: DanmuResponse) {
        val reve = c.dialogView.findViewById<RoundLinearLayout>(R.id.rl_revser)
        reve.setOnClickListener {
            // state is 1 here, so the likeResult observer takes the undo branch; an unlike event
            // is reported when a trace exists.
            modelLazy.like(userId,state, like_type,danmuId,dto)
            if (danmu != null) {
                if (danmu!!.umengTrace != null) {
                    UmengUtil.onRecEvent(MainApplication.mContext, danmu!!.umengTrace, RecAgent.BHV_EVT_TYPE.unlike, UmengUtil.BIZ_ID_RECOMMEND)
                }
            }

            mDialog.dismiss()
        }
        val cancle = c.dialogView.findViewById<RoundLinearLayout>(R.id.rl_cancle)
        cancle.setOnClickListener {
            mDialog.dismiss()
        }
    }

    /**
     * Pins the dialog to the bottom with 15 dp converted side padding.
     */
    private fun configLikeDialog(params: DialogParams) {
        params.gravity = Gravity.BOTTOM
        params.mPadding = intArrayOf(ViewUtil.dp2px(15f), 0, ViewUtil.dp2px(15f), 50)
    }

    /**
     * Same tab switch as tapping the new tab, but it reloads through refreshData directly rather
     * than through autoRefresh.
     */
    private fun resetToNewTab() {
        tabType = 3
        tvTabNew.setTextColor(SkinManager.getInstance().getCurrentSkin().skinColor)
        tvTabNew.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvTabHot.setTextColor(Color.parseColor("#FF9E9E9E"))
        tvTabHot.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        view!!.findViewById<RecyclerView>(R.id.danmu_rv).scrollToPosition(0)

        refreshData()
    }


    fun getLastDanmuId(): Long {
        return lastDanmuId
    }

    fun isNeedAnim(): Boolean {
        return needAnim
    }

    fun isNeedFresh(): Boolean {
        return needFresh
    }

    fun getScrollCheck(): Runnable {
        return scrollRunnable
    }

    /**
     * Reloads after login so like status matches the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: Events.LoginEvent) {
        initData()
    }

    /**
     * Builds a DanmuDto from the form flags and sends it. With weight on, weightChange = latest
     * weight minus initial weight (falling back to the latest weight, giving 0): initial 70 and
     * latest 68.5 give -1.5. anonymous false maps to 1 and true to 2; createTime is in seconds.
     */
    fun submitDanmu(weight: Boolean, anonymous: Boolean, sex: Boolean, content: String) {
        danmuDto = DanmuDto()
        if(weight){
            val wc = WeightChartHelper.getInstance(MainApplication.mContext).getLatestWeightChart()
            if(wc != null){
                var startValue : Float ? = UserAccountManager.getInstance().getInitialWeight()
                if(startValue == null){
                    startValue = wc.weight
                }
                val changeWeight = wc.weight - startValue
                danmuDto!!.weight = wc.weight
                danmuDto!!.initialWeight = startValue
                danmuDto!!.weightChange = changeWeight
            }
        }else{
            danmuDto!!.weight = null
            danmuDto!!.weightChange = null
        }

        if(!anonymous) danmuDto!!.anonymous = 1 else danmuDto!!.anonymous = 2
        if(sex) {
            danmuDto!!.sex = UserAccountManager.getInstance().getCurrentUser().sex
            danmuDto!!.year = UserAccountManager.getInstance().getCurrentUser().year
        }else {
            danmuDto!!.sex = null
        }
        danmuDto!!.recordDay = SignCardManager.getInstance(MainApplication.mContext).getSignDayCount()
        danmuDto!!.targetType = UserAccountManager.getInstance().getTargetType()
        // Stage is set only when a weight was attached.
        if(danmuDto!!.weight != null) {
            danmuDto!!.stage = UserAccountManager.getInstance().getStage(danmuDto!!.weight!!)
        }
        danmuDto!!.userId = UserAccountManager.getInstance().getUserId()
        danmuDto!!.text = content
        danmuDto!!.createTime = System.currentTimeMillis() / 1000

        modelLazy.sendDanmu(danmuDto!!)
    }


    /**
     * Runs once the view exists; the order of the three calls is required, as described above.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViews()
        observeModel()
        initData()
    }

    /**
     * Reads the options set by newInstance, keeping defaults when no arguments are present; the
     * weight listener stays registered until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            setLastDanmuId(it.getLong("lastDanmuId", 0))
            setNeedAnim(it.getBoolean("needAnim", false))
            setNeedFresh(it.getBoolean("needFresh", true))
        }
        WeightDataManager.getInstance().addListener(this)
    }

    /**
     * Registers with EventBus here and unregisters in onDestroyView, so events arrive only while a
     * view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.fragment_danmu_list, container, false)
    }

    /**
     * Applies a comment change to the first post with a matching id: deletions remove an equal
     * comment, additions go to the front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDanmuCommentEvent(event: Events.DanmuCommentEvent) {
        UiManager.getInstance().runOnUiThread(Runnable {
          for(danmu in danmuList){
              if(danmu.id == event.danmuId){
                  if(danmu.comments == null) danmu.comments = ArrayList()

                  if(event.isDelete){
                      danmu.comments.remove(event.comment)
                  }else{
                      danmu.comments.add(0,event.comment)
                  }

                  adapter!!.notifyDataSetChanged()

                  break
              }
          }
        })
    }

    fun  setLastDanmuId(lastDanmuId: Long) {
        this.lastDanmuId = lastDanmuId
    }

    fun setNeedAnim(needAnim: Boolean) {
        this.needAnim = needAnim
    }

    fun setNeedFresh(needFresh: Boolean) {
        this.needFresh = needFresh
    }

    /**
     * The cached path fetches from DanmuManager and reorders the result around lastDanmuId;
     * otherwise it does a full network refresh.
     */
    private fun initData() {
        if(!needFresh){
            context?.let {
                DanmuManager.getInstance(it).fetchDanmuList(lastDanmuId) { danmus ->
                    onDanmuListLoaded(danmus)
                }
            }
        }else{
            refreshData()
        }
    }

    /**
     * Rotates the list so the post with lastDanmuId comes first, followed by the items that came
     * after it and then those before it: [a, b, X, c] becomes [X, c, a, b]. If the id is absent,
     * the order is kept. The result is posted as a refresh result.
     */
    private fun onDanmuListLoaded(danmus: List<DanmuResponse>?) {
        var danmuList2 = ArrayList<DanmuResponse>()
        if(danmus != null && lastDanmuId != 0L) {
            // 将lastDanmuId对应的弹幕及其后面的数据移到最前面
            var index = 0
            val iterator = danmus.iterator()
            while (true) {
                if (iterator.hasNext()) {
                    val danmu = iterator.next()
                    if (danmu.id != lastDanmuId) {
                        danmuList2.add(danmu)
                        index++
                        continue
                    }
                } else {
                    index = -1
                }
                if(index >=0){
                    danmuList2.addAll(0, danmus.subList(index,danmus.size))
                }
                break
            }
        }else{
            danmus?.let { danmuList2.addAll(it) }
        }
        modelLazy.danmuListResult().setValue(Pair(true, danmuList2))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        WeightDataManager.getInstance().removeListener(this)
    }

    /**
     * Unregisters here as well as in onDestroy, since a fragment can lose its view and later get a
     * new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun changeTarget(target: Float) {

    }

    override fun changeUint(unit: Int) {
    }

    override fun changeWeight(weight: Float, date: Date?, weightChart: WeightChart?) {
    }

    /**
     * Re-tints the settings icon and the selected tab with the current skin color, and redraws the
     * rows.
     */
    override fun changeMainBackground() {
        view?.findViewById<AppCompatImageView>(R.id.settting_button)?.setColorFilter(SkinManager.getInstance().getCurrentSkin().skinColor)
        if(tabType == 3) {
            tvTabNew.setTextColor(SkinManager.getInstance().getCurrentSkin().skinColor)
        }else {
            tvTabHot.setTextColor(SkinManager.getInstance().getCurrentSkin().skinColor)
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Binds banner entries; non-"stars" items always set both texts, falling back to "", so
     * recycled holders never show stale text.
     */
    inner class EntryBannerAdapter(datas: MutableList<BannerEntryResponse>?) :
        BannerAdapter<BannerEntryResponse, BannerViewHolder>(datas) {
        //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val holder = BannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false))
            return holder
        }

        override fun onBindView(holder: BannerViewHolder, data: BannerEntryResponse?, position: Int, size: Int) {
            data?.let {
                ImageLoader.load(holder.bgImage,data.imageUrl,R.drawable.bg_danmu_banner)

                if(data.jumpType == "stars") {
                    holder.titleView.text = "目标星空"
                    // A null people count is treated as 0, which selects the generic line instead
                    // of the count sentence.
                    if(data.danmuResponse != null){
                        var num = data.danmuResponse.totalWeightPeople
                        if(num== null) num = 0
                        holder.contentView.text =  if(num == 0) "小伙伴们正在为自己的目标而努力..."  else "今天有${num}名小伙伴正在为自己的目标努力"
                    }
                }else{
                    if(data.title != null)  holder.titleView.text = data.title else  holder.titleView.text = ""
                    if(data.subtitle != null)  holder.contentView.text = data.subtitle else holder.contentView.text = ""
                }

            }
        }

    }


    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var bgImage: ImageView = view.findViewById<ImageView>(R.id.iv_banner_bg)
        var titleView: TextView = view.findViewById<TextView>(R.id.tv_banner_title)
        var contentView: TextView = view.findViewById<TextView>(R.id.tv_banner_content)
    }

    companion object {
        /**
         * Also the size below which a page is treated as the last.
         */
        const val PAGE_SIZE = 40

        const val TAB_HOT = 2

        const val TAB_NEW = 3

        /**
         * Puts the three options under the argument keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(last_danmuid: Long, needanim: Boolean, needRefresh: Boolean): DanmuListFragment {
            val fragment = DanmuListFragment()
            val args = Bundle()
            args.putLong("lastDanmuId", last_danmuid)
            args.putBoolean("needAnim", needanim)
            args.putBoolean("needFresh", needRefresh)
            fragment.arguments = args
            return fragment
        }
    }
}
