/*
 * Shows a list of danmu posts under a banner header, with pull-to-refresh, likes, comments and a
 * button for posting new danmu. The list data comes either from DanmuListViewModel's LiveData
 * streams or from DanmuManager's cached danmu, chosen by the needFresh extra. Each LiveData stream
 * has its own handle method that edits danmuList and then notifies the adapter. User actions wired
 * in setupRecycler and onFabClick call the model, and the results come back through those same
 * observers. EventBus events add or remove comments or trigger a reload, and refreshing or closing
 * the screen posts DanmuStateEvent.
 */
package com.calmedor.weightrecord.ui.danmu

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.DialogParams
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmedor.weightreco.DanmuListAdapter
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.AppEventMessages
import com.calmedor.weightrecord.common.bean.DanmuItem
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.drawable.dpToPx
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.login.VerifyManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel.DanmuListViewModel
import com.calmedor.weightrecord.mvvm.logic.model.DanmuDto
import com.calmedor.weightrecord.mvvm.logic.model.LikeDto
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.CommentBottomDialogFragment
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup
import com.calmedor.weightrecord.ui.dialog.OpenPlayDanmuDialog
import com.calmedor.weightrecord.ui.dialog.SendDanmuFragment
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.helper.ListViewHelper
import com.calmedor.weightrecord.ui.me.SettingSyncManager
import com.calmedor.weightrecord.ui.sign.DanmuManager
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.GlideUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DanmuListActivity : YmBasicActivity() {
    private var headerView: ViewGroup? = null

    /**
     * The adapter is never given danmuItems, so it is not the list on screen; the list on screen
     * is danmuList.
     */
    private var danmuItems: java.util.ArrayList<DanmuItem>? = null
    private var listHelper: ListViewHelper<DanmuItem>? = null
    /**
     * This is typed with the inner DanmuBannerAdapter and is set up once in initBanner.
     */
    private var banner: Banner<String, DanmuBannerAdapter>? = null
    /**
     * This is assigned in showLikeConfirmDialog before any click on that dialog can read it,
     * because the click listeners look up mDialog only when they run.
     */
    lateinit var mDialog: BaseCircleDialog
    /**
     * This id comes from the lastDanmuId extra. It marks where the cached list starts and which
     * row is highlighted, and 0 means none.
     */
    var lastDanmuId: Long = 0
    /**
     * When this is true, setupRecycler highlights the row whose id is lastDanmuId.
     */
    var needAnim = false
    /**
     * This is lateinit and is created in setupRecycler. Any handler that runs before initView
     * would throw, so onCreate calls initView first.
     */
    private lateinit var adapter: DanmuListAdapter
    /**
     * This is lateinit and is assigned only in saveDanmu.
     */
    private lateinit var dto: DanmuDto

    /**
     * This holds the send guide popup so that onFabClick can dismiss it and record that it was
     * seen.
     */
    var mDateGuidePopupWindow: InputGuidePopup? = null
    private val model: DanmuListViewModel by lazy { DanmuListViewModel() }
    private var currentPosition: Int? = 0

    /**
     * The empty view follows the size of the incoming list. danmuList is replaced by every
     * incoming list, including an empty one.
     */
    private fun handleListUpdate(pair: Pair<Boolean, MutableList<DanmuResponse>>) {
        // A true first element marks a full reload, so the pull-to-refresh spinner is closed here
        // as well.
        if (pair.first) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
        if(pair.second.size==0){
            this.findViewById<View>(R.id.empty_data).visibility = View.VISIBLE
        }else{
            this.findViewById<View>(R.id.empty_data).visibility = View.GONE
        }
        run {
            danmuList.clear()
            // A first entry with a non-positive id is dropped before display. For example, ids [0,
            // 15, 14] show as [15, 14]. An entry with a null id at index 0 throws because of the
            // !! operator.
            if(pair.second.size>0){
                val id = pair.second[0].id!!
                if(id<=0){
                    pair.second.removeAt(0)
                }
                danmuList.addAll(pair.second)
            }
            // The adapter was given danmuList in setupRecycler, so the whole list is redrawn after
            // this change.
            adapter.notifyDataSetChanged()
        }

    }

    private fun handleDanmuRemoved(response: DanmuResponse) {
        // The match uses DanmuResponse equality, so only an entry equal to the removed response is
        // taken out. If no entry matches, nothing changes.
        if (danmuList.contains(response)) {
            danmuList.remove(response)
            adapter.notifyDataSetChanged()
            if (danmuList.isEmpty()) {
                this.findViewById<View>(R.id.empty_data).visibility = View.VISIBLE
            }
        }
    }

    private fun handleRefreshFinished(b: Boolean) {
        if (b) {
            // A true flag ends the load-more state with success set to false, and the empty view
            // appears if the adapter holds no rows.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
            if (adapter.data.isEmpty()) {
                this.findViewById<View>(R.id.empty_data).visibility = View.VISIBLE
            }
        }
    }

    private fun handleLikeResult(pair: Pair<Long, LikeDto>) {
        val second = pair.second
        // LikeDto.position was set from the adapter's data position when the like started, so it
        // indexes danmuList directly. A null position throws.
        val danmu = danmuList[second.position!!]
        // A state of 0 means a new like, and any other value, including null, means an undo. An
        // undo resets the row to not liked (likeStatus 2) and clears likeType.
        if (second.state == null || second.state != 0) {
            danmu.likeStatus = 2
            danmu.likeType = null
            val it = danmu.likeSummaries.iterator()
            while (it.hasNext()) {
                val item = it.next()
                // For each summary of the undone type, the total is reduced by one. A summary
                // whose count is 1 is removed, and a higher count is reduced. For example, a count
                // of 3 becomes 2.
                if (item.likeType == second.type) {
                    danmu.likeCount =
                        if (danmu.likeCount == null) null else danmu.likeCount!!.minus(1)
                    if (item.likeCount == 1) {
                        it.remove()
                    } else {
                        item.likeCount = item.likeCount!!.minus(1)
                    }
                }
            }
        } else {
            // This new summary is added only when the danmu has no summary yet for the chosen
            // type. If it already has one, that summary's count rises by one instead.
            val likeSummary = DanmuResponse.LikeSummary()
            likeSummary.danmuId = pair.first
            likeSummary.likeCount = 1
            likeSummary.likeType = second.type
            likeSummary.weightChange = 0
            likeSummary.percent = 0f
            danmu.likeStatus = 1
            danmu.likeType = second.type
            danmu.likeCount = if (danmu.likeCount == null) null else danmu.likeCount!!.plus(1)
            var isHas = false
            for (summary in danmu.likeSummaries) {
                if (summary.likeType == second.type) {
                    isHas = true
                    summary.likeCount =
                        if (summary.likeCount == null) null else summary.likeCount!!.plus(1)

                }
            }
            if (!isHas) {
                danmu.likeSummaries.add(likeSummary)
            }
        }
        if (danmu.likeSummaries.size > 1) {
            // most liked first
            danmu.likeSummaries.sortWith(Comparator { o, o2 ->
                compareValues(o2.likeCount, o.likeCount)
            })
        }

        // The header from initBanner sits before the data rows. With one header, data position 3
        // becomes adapter position 4.
        adapter.notifyItemChanged(second.position!! + adapter.headerLayoutCount)

    }

    private fun handleNewItem(dto: DanmuDto) {
        addItem(dto)
    }

    private fun handleCommentEvent(event: EventModels.DanmuEvent) {
        for (item in danmuList) {
            // Only the first danmu whose id matches gets the change. An added comment goes to
            // index 0, so the newest comment shows first, and a delete removes the comment by
            // equality.
            if (item.id != null && item.id == event.danmuId) {
                val danmuComment = event.comment
                if (item.comments == null) item.comments = java.util.ArrayList()
                if (event.isDelete) {
                    item.comments!!.remove(danmuComment)
                } else {
                    item.comments!!.add(0, danmuComment)
                }
                adapter.notifyDataSetChanged()
                break
            }
        }
    }

    private fun refreshData() {
        // This call asks the model for a full reload. The result arrives in handleListUpdate
        // through danmuListLiveData.
        model.getDanmuList(true, UserAccountManager.getInstance().getUserId(), 2)
        EventBus.getDefault()
            .post(AppEventMessages.DanmuStateEvent(AppEventMessages.DanmuStateEvent.REFRESH))
        // Setting this flag makes later initData calls load from the model instead of the cache.
        // It also stops finish from posting CLOSE.
        needFreshData = true
    }

    private fun showCommentInput(danmu: DanmuResponse) {
        val pop =
            CommentInputPop(this, danmu, null)
        pop.setAdjustInputMethod(true).showPopupWindow()
    }

    private fun requestOpenDanmu() {
        val settings = SettingSyncManager.getInstance().getLocalSetting()
        // When danmu playback is already on, the screen just closes after posting CLOSE. Otherwise
        // the dialog asks first, and a true answer in handleOpenDanmuResult closes the screen in
        // the same way.
        if (settings.isOpenDanmu == 1) {
            EventBus.getDefault()
                .post(AppEventMessages.DanmuStateEvent(AppEventMessages.DanmuStateEvent.CLOSE))
            finish()
        } else {
            val dialog = OpenPlayDanmuDialog(
                this,
                DanmuManager.getInstance(this).status
            ) { b -> handleOpenDanmuResult(b) }
            dialog.show()
        }
    }

    private fun handleOpenDanmuResult(b: Boolean) {
        if (b) {
            EventBus.getDefault()
                .post(AppEventMessages.DanmuStateEvent(AppEventMessages.DanmuStateEvent.CLOSE))
            finish()
        }
    }

    private fun handleBindPhoneResult(b: Boolean) {
        if (b) {
            VerifyManager.getInstance(this).startBind()
        }
    }

    /**
     * This shows a bottom sheet for undoing an existing like. Only the undo row sends the like
     * request, using the state and LikeDto prepared by the caller. The result arrives in
     * handleLikeResult.
     */
    private fun showLikeConfirmDialog(
        userId: Int,
        state: Int,
        likeType: Int,
        danmuId: Long,
        dto: LikeDto
    ) {
        val besides =
            mutableListOf("撤销点赞", "取消")
        mDialog = CircleDialog.Builder()
            .setBodyView(R.layout.danmu_like_dialog) { holder ->
                holder.dialogView.findViewById<RoundLinearLayout>(R.id.rl_revser).setOnClickListener { v1 ->
                    com.bytedance.applog.tracker.Tracker.onClick(v1)
                    model.like(userId, state, likeType, danmuId, dto)
                    mDialog.dismiss()
                }
                // 取消按钮
                holder.dialogView.findViewById<RoundLinearLayout>(R.id.rl_cancle).setOnClickListener { v1 ->
                    com.bytedance.applog.tracker.Tracker.onClick(v1)
                    mDialog.dismiss()
                }
            }
            .configDialog { params -> setupLikeDialogParams(params) }
            .show(supportFragmentManager)
    }

    private fun showGuideWhenReady() {
        // 引导
        if (findViewById<FloatingActionButton>(R.id.floating_btn) == null) return
        // The popup is posted to the button's queue so that it runs after layout, which lets it
        // anchor to a view that has been measured.
        findViewById<FloatingActionButton>(R.id.floating_btn)
            .post { this.showGuidePopup() }

    }

    private fun showGuidePopup() {
        if (findViewById<FloatingActionButton>(R.id.floating_btn) == null) return
        // The guide is shown until this preference is true. Only onFabClick sets it, and only when
        // it dismisses a showing guide.
        val shown = SpUtils.getBoolean("KEY_DANMU_GUIDE_DANMU_SEND")
        if (!shown) {
            mDateGuidePopupWindow = InputGuidePopup(
                MainApplication.mContext,
                1022
            )
            // Touches outside the popup do not dismiss it, so the guide stays until the send
            // button is pressed.
            mDateGuidePopupWindow!!.setTouchOutsideDismiss(false)
            mDateGuidePopupWindow!!.show(
                findViewById<FloatingActionButton>(R.id.floating_btn)
            )
            mDateGuidePopupWindow!!.setOnDismissListener { onGuideDismissed() }
        }
    }

    /**
     * This returns whether a user is logged in. When no one is, it first shows WarmTipDialog type
     * 23 on the top activity, which must be an AppCompatActivity or the cast throws.
     */
    private fun checkLogin(): Boolean {
        val isLogin = UserAccountManager.getInstance().isLogin()
        if (!isLogin) {
            val tipDialog = WarmTipDialog()
            val data = Bundle()
            data.putInt("type", 23)
            tipDialog.arguments = data
            val top = UiManager.getInstance().getCurrentActivity()
            tipDialog.show((top as AppCompatActivity).supportFragmentManager, "WarmTipDialog")
        }
        return isLogin
    }

    /**
     * This returns null when there is no current user or no phone number, and false when the
     * number is empty. Callers must treat both null and false as not bound. Answering yes in the
     * type 24 tip dialog starts the binding flow.
     */
    private fun checkBindPhone(): Boolean? {
        val userModel: UserBaseModel? = UserAccountManager.getInstance().getCurrentUser()
        val isBind = userModel?.phoneNo?.isNotEmpty()
        if (isBind == null || !isBind) {
            val tipDialog = WarmTipDialog()
            val data = Bundle()
            data.putInt("type", 24)
            tipDialog.arguments = data
            val top = UiManager.getInstance().getCurrentActivity()
            tipDialog.show((top as AppCompatActivity).supportFragmentManager, "WarmTipDialog")
            tipDialog.setDoneListener { b -> handleBindPhoneResult(b == true) }
        }
        return isBind
    }

    /**
     * This is the list the adapter shows, and every handler edits it in place before notifying the
     * adapter.
     */
    private var danmuList: MutableList<DanmuResponse> = ArrayList()
    private var pendingList: MutableList<DanmuResponse> = ArrayList()

    private fun setupLikeDialogParams(params: DialogParams?) {
        // The sheet sits at the bottom with 15dp, converted to pixels, on the left and right, 0 at
        // the top, and a bottom value of 50 that is not converted.
        params!!.gravity = Gravity.BOTTOM
        params.mPadding = intArrayOf(
            this.dpToPx(15).toInt(),
            0,
            this.dpToPx(15).toInt(),
            50
        )
    }

    private fun fetchAccountStatus() {
        val accountModel = AccountModel()
        // The check runs on an IO thread, and its result is delivered on the main thread.
        accountModel.checkSocialBound()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AccountObserver())
    }



    /**
     * This is true when the list comes from the model, and false when it comes from DanmuManager's
     * cache. It is read by initData and finish, and set by onCreate and refreshData.
     */
    var needFreshData = true
    class AccountObserver : DisposableObserver<Any>() {
        public override fun onNext(t: Any) {
            this.onResult(t as Boolean)
        }

        fun onResult(result: Boolean) {}
        public override fun onError(e: Throwable) {}
        public override fun onComplete() {}
    }

    private fun loadDanmuPage() {
        // This reads the cached danmu starting from lastDanmuId and passes them to
        // handleLoadedPage.
        DanmuManager.getInstance(this).fetchDanmuList(lastDanmuId) { list -> handleLoadedPage(list) }
    }

    private fun handleLoadedPage(list: List<DanmuResponse>?) {
        val sourceList = ArrayList<DanmuResponse>()
        var index = -1
        if (list != null && lastDanmuId != 0L) {
            for ((index1, it) in list.withIndex()) {
                if (it.id == lastDanmuId) {
                    index = index1
                    break
                }
                sourceList.add(it)
            }

        } else {
            if (list != null) {
                sourceList.addAll(list)
            }
        }
        if (index >= 0) {
            sourceList.addAll(0, list!!.subList(index, list.size))
        }

        // Calling setupRecycler here replaces the adapter and sets up the list listeners again.
        setupRecycler()
    }


    /**
     * This reorders the cached list so that the danmu with id lastDanmuId comes first, with the
     * earlier entries wrapped to the end, and then publishes the result as a full reload.
     */
    private fun handleLoadedPageToModel(list: List<DanmuResponse>?) {
        val sourceList = ArrayList<DanmuResponse>()
        var index = -1
        if (list != null && lastDanmuId != 0L) {
            // With ids [10, 9, 8, 7] and lastDanmuId 8, the loop collects 10 and 9, stops at index
            // 2, and then puts [8, 7] in front, giving [8, 7, 10, 9]. If the id is missing or
            // lastDanmuId is 0, the list keeps its order.
            for ((index1, it) in list.withIndex()) {
                if (it.id == lastDanmuId) {
                    index = index1
                    break
                }
                sourceList.add(it)
            }

        } else {
            if (list != null) {
                sourceList.addAll(list)
            }
        }
        if (index >= 0) {
            sourceList.addAll(0, list!!.subList(index, list.size))
        }

        // Setting value directly is allowed on the main thread only. The true flag makes
        // handleListUpdate also close the refresh spinner.
        model.danmuListLiveData.value = true to sourceList

    }

    private fun initBanner() {
        val context = this
        // The banner gets two empty strings, which makes two pages, and onBindView leaves them as
        // inflated.
        val dataList: List<String> = listOf("", "")
        val inflater = LayoutInflater.from(context)
        // The header is inflated without a parent. setupRecycler then adds it to the adapter, so
        // this must run first, as initView does.
        headerView = inflater.inflate(R.layout.danmu_head_layout, null, false) as ViewGroup?
        val tvTabHot = headerView?.findViewById<TextView>(R.id.tv_tab_hot)
        tvTabHot?.setTextColor(SkinManager.getInstance().current.skinColor)
        banner = headerView?.findViewById<View>(R.id.banner) as Banner<String, DanmuBannerAdapter>?
        banner?.addBannerLifecycleObserver(context)?.setAdapter(DanmuBannerAdapter(dataList))
            ?.setIndicator(CircleIndicator(context))
    }

    private fun setupRecycler() {
        findViewById<RecyclerView>(R.id.danmu_rv).layoutManager = LinearLayoutManager(this)
        // A new adapter is made on each call and given danmuList. The list handlers below treat
        // position as an index into danmuList and add headerLayoutCount when notifying.
        adapter = DanmuListAdapter()
        adapter.addHeaderView(headerView)
        adapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.danmu_rv))
        adapter.setNewData(danmuList)
        if (needAnim) {
            adapter.setHighlightId(lastDanmuId)
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { refreshLayout: RefreshLayout ->
                refreshData()
                // The spinner is closed after a 500 ms delay and marked as a success with more
                // data still available, without waiting for the reload.
                refreshLayout.finishRefresh(500, true, false)
            }
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (ClickUtils.isClickable(view.id)) {
                val dialogFragment = CommentBottomDialogFragment()
                dialogFragment.setDanmuData(danmuList[position])
                dialogFragment.setOnDismissListener { dialog: DialogInterface? ->
                    adapter.notifyItemChanged(
                        position + adapter.headerLayoutCount
                    )
                }
                dialogFragment.show(supportFragmentManager, "DanmuListActivity")
            }
        }
        adapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, v: View, position: Int ->
            when (v.id) {
                R.id.linearLayout -> {
                    val dialogFragment = CommentBottomDialogFragment()
                    dialogFragment.setDanmuData(danmuList[position])
                    // The comment area opens the same sheet, but with currentIndex set to 1
                    // instead of the default index.
                    dialogFragment.currentIndex = 1
                    dialogFragment.setOnDismissListener { dialog: DialogInterface? ->
                        adapter.notifyItemChanged(
                            position + adapter.headerLayoutCount
                        )
                    }
                    dialogFragment.show(supportFragmentManager, "DanmuListActivity")
                    return@setOnItemChildClickListener
                }
                R.id.iv_danmu_list_edit -> {
                    showCommentInput(danmuList[position])
                    return@setOnItemChildClickListener
                }
                2131300264, R.id.imageView -> {
                    // Both of these ids download the row's avatar image through GlideUtils.
                    val avatar = danmuList[position].avatar
                    GlideUtils.downLoadImage(this, avatar)
                    return@setOnItemChildClickListener
                }
            }
            val id = v.id
            // like button
            if (id == 2131297303) {
                if (!checkLogin()) return@setOnItemChildClickListener
                val d = danmuList[position]
                // A row that is not liked (likeStatus not 1) opens the emoji picker and sends a
                // like with state 0 and the chosen type. A row that is already liked goes to the
                // undo dialog with state 1 and its current likeType.
                if (d.likeStatus == null || d.likeStatus != 1) {
                    val likePop = EmojiPop(this, object : EmojiPop.SelectListener {
                        override fun onSelect(v: View, type: Int) {
                            val state = 0
                            val dto = LikeDto()
                            dto.state = state
                            dto.type = type
                            // The data position is stored in the DTO so that handleLikeResult can
                            // find and redraw the same row.
                            dto.position = position
                            model.like(
                                UserAccountManager.getInstance().getUserId(),
                                state,
                                type,
                                d.id!!,
                                dto
                            )
                        }
                    })
                    likePop.showPopupWindow(v.findViewById(id))
                    return@setOnItemChildClickListener
                }
                val state = 1
                val dto = LikeDto()
                dto.state = state
                // An already liked row must have a likeType, which handleLikeResult sets on
                // success. Otherwise the !! operator below throws.
                dto.type = d.likeType
                dto.position = position
                showLikeConfirmDialog(
                    UserAccountManager.getInstance().getUserId(),
                    state,
                    d.likeType!!,
                    d.id!!,
                    dto
                )
            }
        }
    }

    private fun onFabClick(v: View) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        // Pressing the button while the guide is showing closes the guide and records it as seen,
        // so it does not appear again.
        if (mDateGuidePopupWindow != null) {
            if (mDateGuidePopupWindow!!.isShowing) {
                mDateGuidePopupWindow!!.dismiss()
                SpUtils.putBoolean("KEY_DANMU_GUIDE_DANMU_SEND", true)
            }
        }
        if (!checkLogin()) return
        // A new send sheet is made on each press. Sending saves the danmu through saveDanmu and
        // closes the sheet, and the saved item is added later by handleNewItem.
        sendFragment = SendDanmuFragment()
        sendFragment.setSendListener(object : SendDanmuFragment.OnSendListener {
            override fun onSend(view: View?, content: String, showWeight: Boolean, isAnonymous: Boolean, showSex: Boolean) {
                saveDanmu(
                    showWeight,
                    isAnonymous,
                    showSex,
                    content
                )
                sendFragment.dismiss()
            }
        })
        sendFragment.show(supportFragmentManager, "DanmuListActivity")
    }

    private fun ignoreTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_MOVE -> {

            }
            else -> {

            }
        }

        // Returning false leaves the touch to the RecyclerView's own handling.
        return false
    }

    private var sendFragment = SendDanmuFragment()
    /**
     * When needFreshData is false, the list comes from DanmuManager's cached danmu starting at
     * lastDanmuId. Otherwise the model loads from the server side. A DanmuRefreshEvent reruns this
     * same choice.
     */
    private fun initData() {
        if (!needFreshData) {
            // The result goes through handleLoadedPageToModel, so the cached list reaches the
            // screen by the same LiveData path as a server load.
            DanmuManager.getInstance(this).fetchDanmuList(lastDanmuId) { list -> handleLoadedPageToModel(list) }
        } else {
            // The arguments match those in refreshData, so the first server load and a
            // pull-to-refresh request the same data.
            model.getDanmuList(
                true,
                UserAccountManager.getInstance().getUserId(),
                2
            )

        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        findViewById<AppCompatImageView>(R.id.settting_button)
            .setColorFilter(SkinManager.getInstance().current.skinColor)

        //浮动按钮颜色的主题
        findViewById<FloatingActionButton>(R.id.floating_btn).backgroundTintList =
            ColorStateList.valueOf(SkinManager.getInstance().current.skinColor)

        initBanner()
        setupRecycler()
        //初始化fab
        findViewById<FloatingActionButton>(R.id.floating_btn)
            .setOnClickListener { onFabClick(it) }
        findViewById<RecyclerView>(R.id.danmu_rv).setOnTouchListener { view, motionEvent ->
            ignoreTouch(
                view,
                motionEvent
            )
        }

    }

    /**
     * This builds a row for a danmu that was just saved, using the DTO together with the current
     * user's profile. The row starts with no likes and likeStatus 2, which the list treats as not
     * liked. It is put at the top, and the list scrolls there.
     */
    fun addItem(dto: DanmuDto) {
        val response = DanmuResponse()
        val userModel = UserAccountManager.getInstance().getCurrentUser()
        response.year = userModel.year
        response.userid = userModel.userId
        response.weightChange = dto.weightChange
        response.targetType = dto.targetType
        response.recordDay = dto.recordDay
        response.weight = dto.weight
        response.text = dto.text
        response.sex = dto.sex
        val createTime = dto.createTime
        // The creation time is in seconds, because saveDanmu divides milliseconds by 1000, so
        // toInt holds it.
        response.createTime = createTime?.toInt()
        response.likeCount = 0
        response.likeStatus = 2
        response.id = dto.id
        response.anonymous = dto.anonymous
        response.nickName = userModel.socialName
        response.avatar = userModel.socialAvatar
        danmuList.add(0, response)
        adapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.danmu_rv).scrollToPosition(0)

    }

    override fun finish() {
        super.finish()
        // CLOSE is posted only when the screen was opened for cached data. A refresh changes
        // needFreshData to true and turns this off.
        if (!needFreshData) {
            EventBus.getDefault()
                .post(AppEventMessages.DanmuStateEvent(AppEventMessages.DanmuStateEvent.CLOSE))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_danmu_list)
        // This check keeps the activity from being registered twice. onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        lastDanmuId = intent.getLongExtra("lastDanmuId", 0)
        needAnim = intent.getBooleanExtra("needAnim", false)
        // These extra keys must match the keys written in start. A missing needFresh extra
        // defaults to a server load.
        needFreshData = intent.getBooleanExtra("needFresh", true)
        // initView creates the adapter that every observer below uses, so it has to run before
        // they are attached.
        initView()
        model.danmuListLiveData.observe(this) { pair -> handleListUpdate(pair.first to pair.second.toMutableList()) }
        model.danmuLiveData.observe(this) { response -> handleDanmuRemoved(response) }
        model.refreshLiveData.observe(this) { b -> handleRefreshFinished(b) }
        model.likeLiveData.observe(this) { pair -> handleLikeResult(pair) }
        model.saveLiveData.observe(this) { dto -> handleNewItem(dto) }

        // The data is requested only after the observers are in place, and its result is handled
        // by handleListUpdate.
        initData()
        showGuideWhenReady()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDanmuCommentEvent(event: EventModels.DanmuEvent) {
        // The subscriber already runs on the main thread, and the handling is still posted through
        // UiManager.
        UiManager.getInstance().runOnUiThread { handleCommentEvent(event) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDanmuDataChangeEvent(event: EventModels.DanmuRefreshEvent) {
        // A refresh event repeats the first load, either from the cache or from the server
        // depending on needFreshData.
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun onGuideDismissed() {
    }


    fun onViewClicked(view: View) {
        // Only the settings layout responds, and only for a logged-in user, by opening
        // MyCommentActivity.
        if (view.id == R.id.setting_layout) {
            if (!checkLogin()) return
            MyCommentActivity.start(this)
        }
    }

    fun saveDanmu(weight: Boolean, anonymous: Boolean, sex: Boolean, content: String) {
        dto = DanmuDto()
        // Weight is sent only when it is asked for and there are at least two recent records. The
        // change is the first record minus the second, so 60.5 and 61.0 give -0.5. With fewer
        // records, the DTO's weight fields are left unset.
        if (weight) {
            val weightChartList =
                WeightDb.getInstance(MainApplication.mContext).getRecentCharts()
            if (weightChartList.size > 1) {
                val weightChange =
                    weightChartList[0].weight - weightChartList[1].weight
                dto.weight = weightChartList[0].weight
                dto.weightChange = weightChange
            }
        } else {
            dto.weight = null
            dto.weightChange = null
        }
        // An anonymous post is sent as 2 and a named post as 1. Sex is sent only when the user
        // chose to show it.
        dto.anonymous = if (anonymous) 2 else 1
        dto.sex = if (sex) UserAccountManager.getInstance().getCurrentUser().sex else null
        dto.targetType =
            AppPreferences.getTargetType()
        dto.nickName = UserAccountManager.getInstance().getCurrentUser()?.userName
        dto.userId = UserAccountManager.getInstance().getUserId()
        dto.text = content
        dto.createTime = System.currentTimeMillis() / 1000
        // The saved result comes back through saveLiveData to handleNewItem, which inserts it at
        // the top of the list.
        model.saveDanmu(dto)
    }

    inner class DanmuBannerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    inner class DanmuBannerAdapter(datas: List<String>?) :
        BannerAdapter<String, DanmuBannerViewHolder>(datas) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): DanmuBannerViewHolder {
            val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_banner, parent, false)
            return DanmuBannerViewHolder(inflate)
        }

        override fun onBindView(
            holder: DanmuBannerViewHolder?,
            data: String?,
            position: Int,
            size: Int
        ) {
        }
    }

    companion object {
        /**
         * This opens the list screen. mLastDanmuId sets the cached start and the highlight,
         * needAnim turns on the highlight, and needFresh chooses between a server load and the
         * cache.
         */
        fun start(
            context: Context,
            mLastDanmuId: Long,
            needAnim: Boolean,
            needFresh: Boolean
        ) {
            val intent = Intent(context, DanmuListActivity::class.java)
            intent.putExtra("lastDanmuId", mLastDanmuId)
            intent.putExtra("needAnim", needAnim)
            intent.putExtra("needFresh", needFresh)
            context.startActivity(intent)
        }
    }
}
