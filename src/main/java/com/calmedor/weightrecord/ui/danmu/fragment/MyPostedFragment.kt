/*
 * Shows the signed-in user's own posted danmu in a paged, pull-to-refresh list and lets the user
 * comment on, like or unlike each entry. Refresh and load-more gestures call the view model with a
 * page number and a page size of 20. The view model's LiveData results come back into
 * onListLoaded, which keeps dataList and the adapter in step. Click handlers and like updates look
 * up dataList by adapter position, so both must hold the same entries in the same order. Comment
 * changes posted elsewhere arrive through EventBus and are merged into the matching entry in
 * place.
 */
package com.calmedor.weightrecord.ui.danmu.fragment

import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.login.UserAccountManager
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.calmedor.weightreco.DanmuListAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.common.AppEventMessages
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel.MyPostDanmuViewModel
import com.calmedor.weightrecord.mvvm.logic.model.LikeDto
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.BusinessCardActivity
import com.calmedor.weightrecord.ui.danmu.CommentInputPop
import com.calmedor.weightrecord.ui.danmu.EmojiPop
import com.calmedor.weightrecord.ui.dialog.CommentBottomDialogFragment
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog
import com.calmedor.weightrecord.ui.view.RecyclerViewWithEmptyView
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.GlideUtils
import com.calmedor.weightrecord.util.RecycleViewDivider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyPostedFragment(): Fragment() {

    /**
     * Built directly on first access rather than obtained from a ViewModelProvider, so each
     * fragment instance gets its own fresh model.
     */
    private val model: MyPostDanmuViewModel by lazy {
        MyPostDanmuViewModel()
    }
    private lateinit var myPostedAdapter: DanmuListAdapter
    /**
     * Also used as the last-page test: a load-more page shorter than this ends paging.
     */
    private val pageSize = 20
    /**
     * Next page to request on load-more. It is reset to 1 after each refresh result and increased
     * by one after each appended page.
     */
    private var pageNum = 1
    private var isRefresh = true
    /**
     * Assigned by showLikeDialog and dismissed from that dialog's own click listeners, so it is
     * only valid after the first like dialog has been shown.
     */
    lateinit var mDialog: BaseCircleDialog
    /**
     * Local copy of the listed entries, looked up by adapter position in every click handler and
     * in updateLikeState.
     */
    private val dataList =ArrayList<DanmuResponse>()
    /**
     * Stays null when no user is logged in. refresh and loadPage then send no request, while the
     * like paths force-unwrap it.
     */
    private var userId: Int? = null

    private fun observeData() {
        if (UserAccountManager.getInstance().isLogin()) {
            userId = UserAccountManager.getInstance().getUserId()
        }
        requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.post_refreshLayout)
            .setOnRefreshListener { onRefreshRequested(it) }
        requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.post_refreshLayout)
            .setOnLoadMoreListener { onLoadMoreRequested(it) }
        // Observers are bound to the view lifecycle, so results stop arriving once the view is
        // destroyed.
        model.danmuListResult.observe(viewLifecycleOwner) { onListLoaded(it) }
        model.refreshState.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        model.likeResult.observe(viewLifecycleOwner) { updateLikeState(it) }
    }

    /**
     * Applies a like or unlike result to the entry at likeDto.position. State 0 adds a like and
     * any other state removes one. The per-type summaries are then re-sorted and that one row is
     * redrawn.
     */
    private fun updateLikeState(pair: Pair<Long, LikeDto>) {
        val likeDto = pair.second
        val danmuResponse = dataList[likeDto.position!!]
        // Adding a like of type 2 when the summaries hold only {type 1, count 3} appends a new
        // {type 2, count 1}. Adding type 1 instead raises that summary to 4.
        if (likeDto.state == 0) {
            val likeSummary = DanmuResponse.LikeSummary()
            likeSummary.danmuId = pair.first
            likeSummary.likeCount = 1
            likeSummary.likeType = likeDto.type
            likeSummary.weightChange = 0
            likeSummary.percent = 0f
            danmuResponse.likeStatus = 1
            danmuResponse.likeType = likeDto.type
            // A null total count stays null rather than becoming 1.
            danmuResponse.likeCount = danmuResponse.likeCount?.plus(1)
            var isExist = false
            for (summary in danmuResponse.likeSummaries) {
                if (summary.likeType == likeDto.type) {
                    summary.likeCount = summary.likeCount?.plus(1)
                    isExist = true
                }
            }
            // The cast assumes likeSummaries is a mutable java.util.ArrayList. A summary is
            // appended only when no existing one has the same type.
            if (!isExist) {
                (danmuResponse.likeSummaries as ArrayList<DanmuResponse.LikeSummary>).add(likeSummary)
            }
        } else {
            // Unliking clears the user's like type and sets likeStatus to 2.
            danmuResponse.likeStatus = 2
            danmuResponse.likeType = null
            val iterator = danmuResponse.likeSummaries.iterator()
            while (iterator.hasNext()){
                val summary = iterator.next()
                if (summary.likeType == likeDto.type) {
                    // The total is decreased once for each summary whose type matches, and a null
                    // total stays null.
                    danmuResponse.likeCount = danmuResponse.likeCount.let {
                        if (it != null) {
                            it - 1
                        } else {
                            null
                        }
                    }
                    // A summary with count 1 is removed instead of being lowered to 0. With count
                    // 3 it becomes 2.
                    if (summary.likeCount!! == 1) {
                        iterator.remove()
                    }else{
                        summary.likeCount = summary.likeCount!!-1
                    }
                }
            }
        }
        // Orders the summaries by count, highest first, so the most common like type comes first.
        // A list of one needs no sort.
        if (danmuResponse.likeSummaries.size>1){
            danmuResponse.likeSummaries.sortByDescending { it.likeCount }
        }
        myPostedAdapter.notifyItemChanged(likeDto.position!!)
    }

    private fun onRefreshRequested(it: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        refresh()
    }

    private fun onLoadMoreRequested(it: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        loadPage(pageNum)
    }

    private fun onListLoaded(pair: Pair<Boolean, List<DanmuResponse>>) {
        // pair.first marks a refresh result. The list and the adapter are replaced, and pageNum is
        // set to 1, so the next load-more asks for page 1 even though refresh asked for page 0.
        if (pair.first){
            dataList.clear()
            dataList.addAll(pair.second)
            myPostedAdapter.setNewData(pair.second)
            pageNum = 1
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.post_refreshLayout).finishRefresh()
        }else{
            dataList.addAll(pair.second)
            myPostedAdapter.addData(pair.second)
            // For example, after a refresh the first load-more asks for page 1. If it returns 20
            // entries pageNum becomes 2 and more loading stays enabled. If it returns 13, the
            // footer switches to no-more-data.
            pageNum++
            if (pair.second.size< pageSize){
                requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.post_refreshLayout).finishLoadMoreWithNoMoreData()
            }else{
                requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.post_refreshLayout).finishLoadMore()
            }
        }
    }

    /**
     * Ends the pending load-more as failed when the flag is true, and the pending refresh as
     * failed otherwise.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.post_refreshLayout).finishLoadMore(false)
        } else {
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.post_refreshLayout).finishRefresh(false)
        }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerViewWithEmptyView>(R.id.rv_my_post).run {
            setEmptyView(requireView().findViewById(R.id.empty_data_post))
            addItemDecoration(
                RecycleViewDivider(
                    RecyclerView.VERTICAL,
                    ViewUtils.dp2px(requireContext(), 8).toInt(),
                    ViewUtils.getColor(requireContext(), R.color.bg_gray)
                )
            )
        }
        myPostedAdapter = DanmuListAdapter()
        myPostedAdapter.bindToRecyclerView(requireView().findViewById(R.id.rv_my_post))
        // The adapter starts out showing dataList itself, but after a refresh it is given the
        // result list while dataList holds a separate copy.
        myPostedAdapter.setNewData(dataList)
        myPostedAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClicked(adapter, view, position)
        }
        myPostedAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClicked(adapter, view, position)
        }
    }

    private fun onItemClicked(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // Guarded by ClickUtils, so a tap the utility rejects does not open the comment sheet.
        if (ClickUtils.isClickable(view.id)) {
            val dialogFragment = CommentBottomDialogFragment()
            val element = dataList[i]
            dialogFragment.setDanmuData(element)
            // When the comment sheet closes, the tapped row is redrawn so that comment changes
            // made in the sheet show up.
            dialogFragment.setOnDismissListener { di ->
                onCommentDismissed(adapter, i, di)
            }
            dialogFragment.show(
                childFragmentManager, "MyPostedFragment"
            )
        }
    }

    private fun onCommentDismissed(
        adapter: BaseQuickAdapter<*, *>,
        i: Int,
        di: DialogInterface
    ) {
        adapter.notifyItemChanged(i)
    }

    private fun onItemChildClicked(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.iv_danmu_list_edit -> {
                showCommentInput(null, dataList[position])
            }
            // Either of these view ids starts a Glide download of the entry's avatar.
            R.id.imageView, 2131300264 -> {
                val avatar = dataList[position].avatar
                GlideUtils.downLoadImage(this@MyPostedFragment, avatar)
            }
            // like button
            2131297303 -> {
                var likeState = 1
                val element = dataList[position]
                // likeStatus 1 means the user has already liked this entry. A confirm dialog then
                // offers to revoke that like, sending state 1 with the stored like type.
                if (element.likeStatus == 1) {
                    likeState = 1
                    val likeDto = LikeDto()
                    likeDto.state = likeState
                    likeDto.type = element.likeType
                    likeDto.position = position
                    showLikeDialog(
                        userId!!,
                        likeState,
                        element.likeType!!,
                        element.id!!,
                        likeDto
                    )
                } else {
                    // Not yet liked: an emoji picker chooses the like type, anchored at the like
                    // button inside the clicked row.
                    EmojiPop(requireContext(), object : EmojiPop.SelectListener {
                        override fun onSelect(view: View, type: Int) {
                            // Before a like is sent, the current user's social name is checked off
                            // the main thread, and the result is handled on the main thread.
                            AccountModel().checkSocialNameAvailable(UserAccountManager.getInstance().getCurrentUser()?.socialName).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                object : DisposableObserver<Boolean>() {
                                    override fun onNext(result: Boolean) {
                                        // Only an accepted name sends the like, with state 0 and
                                        // the chosen emoji type. updateLikeState later treats
                                        // state 0 as an added like.
                                        if (result) {
                                            likeState = 0
                                            val likeDto = LikeDto()
                                            likeDto.state = likeState
                                            likeDto.type = type
                                            likeDto.position = position
                                            model.like(
                                                userId!!,
                                                likeState,
                                                type,
                                                element.id!!,
                                                likeDto
                                            )
                                        } else {
                                            // A rejected name shows a warning dialog whose confirm
                                            // button opens BusinessCardActivity and closes the
                                            // dialog.
                                            val commonWarmTipDialog = CommonWarmTipDialog()
                                            commonWarmTipDialog.setMessage(
                                                "昵称不符合社区命名规范，请修改昵称"
                                            )
                                            commonWarmTipDialog.setConfirmButton("去修改", View.OnClickListener {
                                                BusinessCardActivity.start2(requireContext())
                                                commonWarmTipDialog.dismiss()
                                            })
                                            // The dialog is shown on the current activity from
                                            // UiManager, cast to AppCompatActivity, and skipped if
                                            // that activity is finishing.
                                            val activity =
                                                UiManager.getInstance()
                                                    .getCurrentActivity() as AppCompatActivity
                                            if (!activity.isFinishing)
                                                commonWarmTipDialog.show(
                                                    activity.supportFragmentManager,
                                                    "CommonWarmTipDialog"
                                                )
                                        }
                                    }

                                    // A failed name check is handled the same way as a rejected
                                    // name, by showing the same warning dialog.
                                    override fun onError(e: Throwable) {
                                        val commonWarmTipDialog = CommonWarmTipDialog()
                                        commonWarmTipDialog.setMessage(
                                            "昵称不符合社区命名规范，请修改昵称"
                                        )
                                        commonWarmTipDialog.setConfirmButton("去修改", View.OnClickListener {
                                            BusinessCardActivity.start2(requireContext())
                                            commonWarmTipDialog.dismiss()
                                        })
                                        val activity =
                                            UiManager.getInstance()
                                                .getCurrentActivity() as AppCompatActivity
                                        if (!activity.isFinishing)
                                            commonWarmTipDialog.show(
                                                activity.supportFragmentManager,
                                                "CommonWarmTipDialog"
                                            )
                                    }

                                    override fun onComplete() {
                                    }
                                })
                        }
                    }).showPopupWindow(view.findViewById<View>(2131297303))
                }
            }
            else -> {

            }
        }
    }
    private fun loadPage(page: Int) {
        // The false flag tells the model to append this page, not to replace the list.
        isRefresh = false
        userId?.let {
            model.listUserDanmu(
                isRefresh,
                page,
                pageSize,
                it,
                "2"
            )
        }
    }

    /**
     * Always asks for page 0 with the refresh flag set. Nothing is sent while userId is null.
     */
    private fun refresh() {
        isRefresh = true
        userId?.let {
            model.listUserDanmu(
                isRefresh,
                0,
                pageSize,
                it,
                "2"
            )
        }
    }

    private fun initData() {
        refresh()
    }

    private fun showCommentInput(comment: DanmuResponse.Comment?, danmuResponse: DanmuResponse) {
        val companionTextPopup = CommentInputPop(
            this, danmuResponse, comment, false
        )
        // Makes the popup resize for the soft keyboard and opens the keyboard on its input field
        // as soon as it appears.
        companionTextPopup
            .setAdjustInputMethod(true)
            .setAutoShowInputMethod(companionTextPopup.findViewById(R.id.input) as EditText, true)
            .showPopupWindow()
    }

    private fun showLikeDialog(
        userId: Int,
        state: Int,
        likeType: Int,
        danmuId: Long,
        likeDto: LikeDto
    ) {
        val itemList = listOf<String>("撤销点赞", "取消")
        // The listeners read mDialog only when tapped, by which time the show call has returned
        // and mDialog has been assigned. Revoking calls the model and then closes the dialog.
        mDialog = CircleDialog.Builder().setBodyView(R.layout.danmu_like_dialog) {
            it.dialogView.findViewById<RoundLinearLayout>(R.id.rl_revser).setOnClickListener {
                model.like(userId, state, likeType, danmuId, likeDto)
                mDialog.dismiss()
            }
            it.dialogView.findViewById<RoundLinearLayout>(R.id.rl_cancle).setOnClickListener {
                mDialog.dismiss()
            }
        }.configDialog { params ->
            params.gravity = Gravity.BOTTOM
            // Left and right padding are converted from 15 dp, while the bottom value of 50 is
            // passed on unconverted.
            params.mPadding = intArrayOf(
                ViewUtils.dp2px(requireContext(), 15).toInt(),
                0,
                ViewUtils.dp2px(requireContext(), 15).toInt(),
                50
            )
        }.show(childFragmentManager)
    }

    /**
     * The order matters: the adapter must exist before the observers can deliver results into it,
     * and both must be in place before the first refresh is sent.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecyclerView()
        observeData()
        initData()
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration here is paired with unregistration in onDestroyView, so events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_my_posted, container, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDanmuCommentEvent(event: EventModels.DanmuEvent) {
        // Only the first entry whose non-null id matches the event's danmu id is updated. A new
        // comment goes to the front of its list and a deleted one is removed by equality.
        for (danmuResponse in dataList) {
            if (danmuResponse.id != null && danmuResponse.id == event.danmuId) {
                val comment = event.comment
                if (danmuResponse.comments == null) {
                    danmuResponse.comments = ArrayList()
                }
                if (event.isDelete) {
                    danmuResponse.comments.remove(comment)
                } else {
                    danmuResponse.comments.add(0, comment)
                }
                // Redraws the whole list, because the changed row's position is not tracked in
                // this loop.
                myPostedAdapter.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Balances the registration in onCreateView. Without it, a recreated view would register the
     * same fragment a second time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            MyPostedFragment()
    }
}
