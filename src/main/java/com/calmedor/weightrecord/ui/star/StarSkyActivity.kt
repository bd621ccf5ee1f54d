/*
 * Shows posts as a five-row, sideways-scrolling barrage that polls on its own. The posts come
 * either from a JSON list in the launching intent or from the view model's first page. Each page
 * result arrives through danmuListLiveData: a first-page result replaces the data and starts
 * polling, a later one is appended, and lastId moves to the last row's id. The item decoration
 * calls addData to fetch more pages. Main-thread EventBus handlers patch posts in place when they
 * are added, liked, commented on or lose a comment.
 */
package com.calmedor.weightrecord.ui.star

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.gyf.immersionbar.ImmersionBar
import com.umeng.airec.RecAgent
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.HomeDataManager
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel.StarSkyViewModel
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RecordSettings
import com.calmedor.weightrecord.ui.adapter.BarrageAdapter
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.RandomOffsetDecoration
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.ResourceUtil

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_star_sky.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StarSkyActivity : KBaseActivity<StarSkyViewModel, ViewDataBinding>(), View.OnClickListener,
    RandomOffsetDecoration.AddDataListener {
    /**
     * Created in onInit; the event handlers return early while it is null.
     */
    var adapter: BarrageAdapter? = null
    /**
     * Id of the last loaded row, sent with the next page request; it stays 0 until the first
     * non-empty result arrives.
     */
    private var lastId: Long = 0L
    private var sortOption: RecordSettings? = null
    val pageSize: Int = 30
    /**
     * Current page number; addData increments it before requesting, so the first extra request
     * asks for page 2.
     */
    private var page: Int = 1
    /**
     * Row the user last tapped, or -1; the like and comment handlers redraw only this row and then
     * reset it.
     */
    private var clickedPosition: Int = -1
    /**
     * Kept so onDestroy can cancel the pulse, which repeats without end.
     */
    private var pullAnim: ObjectAnimator? = null

    /**
     * Returns the largest per-span last-visible position and expects a non-empty array; for
     * example, [20, 23, 21, 22, 19] gives 23.
     */
    private fun findMaxPosition(lastPositions: IntArray): Int {
        var maxPosition = lastPositions[0]
        for (position in lastPositions) {
            if (position > maxPosition) {
                maxPosition = position
            }
        }
        return maxPosition
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_star_sky
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(false)
            .init()
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        iv_share.translationY = -statusBarHeight.toFloat()
        // toActivityWithAnim sets this flag; the icon then pulses from 10% to 80% opacity and back
        // every 2.5 s.
        if (intent.getBooleanExtra("hasCenterStar", false)) {
            // Posted so the animation starts only after the icon is attached and laid out.
            iv_share.post {
                iv_share.visibility = View.VISIBLE
                val startPullAnim = ObjectAnimator.ofFloat(iv_share, "alpha", 0.1f, 0.8f, 0.1f)
                startPullAnim.interpolator = LinearInterpolator()
                startPullAnim.duration = 2500L
                startPullAnim.repeatCount = ValueAnimator.INFINITE
                startPullAnim.startDelay = 100L
                startPullAnim.start()
                pullAnim = startPullAnim
            }
        } else {
            iv_share.visibility = View.GONE
        }
        findViewById<View>(R.id.shiningStar)?.let { shiningStar ->
            shiningStar.visibility = View.VISIBLE
        }
        val list = ArrayList<BBsHomeBean>()
        // A JSON array of posts from the caller; when present, the barrage shows it at once
        // instead of fetching page 1.
        val barrage = intent.getStringExtra("barrageList")
        barrage?.let {
            val listBBs = JSON.parseArray(it, BBsHomeBean::class.java)
            list.addAll(listBBs)
        }
        id_left.setOnClickListener(this)
        // Five horizontal spans give five rows that scroll sideways; with gap handling off, items
        // are not moved between spans to fill gaps.
        val gridLayoutManager = StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.HORIZONTAL)
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        rv_barrage.layoutManager = gridLayoutManager
        rv_barrage.setHasFixedSize(true)
        rv_barrage.setItemViewCacheSize(10)
        rv_barrage.addItemDecoration(RandomOffsetDecoration(this, this))
        // Change animations are off, so notifyItemChanged from the event handlers redraws a row
        // without a cross-fade.
        val itemAnimator = rv_barrage.itemAnimator as SimpleItemAnimator
        itemAnimator.setSupportsChangeAnimations(false)
        adapter = BarrageAdapter(list)
        rv_barrage.adapter = adapter
        // A tap stops polling and records the position for later like or comment events; the
        // detail screen and the trace report run only when the guard allows this view id.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            clickedPosition = position
            rv_barrage.stopPolling()
            val barrage = (adapter as BarrageAdapter).data[position]
            if (TouchTriggerGuard.allowTrigger(view.id)) {
                PostContentDetailActivity.startWithBean(this, barrage)
                barrage.umengTrace?.let { umengTrace ->
                    AnalyticsHelper.reportTrace(
                        this,
                        umengTrace,
                        RecAgent.BHV_EVT_TYPE.click,
                        101
                    )
                }
            }
        }
        // The pair is (first page, rows); an empty list is ignored, so the data and lastId stay
        // unchanged.
        viewModel.danmuListLiveData.observe(this) {
            if (it.second.size > 0) {
                // A first page replaces any data, fades the list in over 2 s and starts polling;
                // later pages are appended.
                if (it.first) {
                    adapter!!.setNewData(it.second)
                    rv_barrage.animate().setDuration(2000L)
                        .setInterpolator(DecelerateInterpolator()).alpha(1f).start()
                    rv_barrage.startPolling()
                } else {
                    adapter!!.addData(it.second)
                }
                // The next request resumes after the last row; if the list ends with id 5012,
                // lastId becomes 5012.
                val last = adapter!!.data[adapter!!.data.size - 1].id
                lastId = last!!.toLong()
            }
        }
        // 第一句文本信息从banner接口获取
        HomeDataManager.getInstance()
            .loadBanners({
                // Uses the first banner that carries a danmu response; a missing people count is
                // treated as 0 and shows the fallback tip.
                val response = it?.find { item -> item.danmuResponse != null }
                response?.danmuResponse?.let { danmu ->
                    val num = danmu.totalWeightPeople ?: 0
                    if (num != 0) {
                        val peopleNum = "今天有${num}名小伙伴正在为自己的目标努力"
                        // Highlights from index 3, where the number starts after the
                        // three-character prefix, up to the index of 名; with num = 128 that span
                        // is 3 to 6.
                        tv_person_num.text = ColorUtils.highlightText(
                            peopleNum, 3, peopleNum.indexOf("名"), ResourceUtil.getColor(
                                R.color.color_ffffea9c
                            )
                        )
                    } else {
                        tv_person_num.text = getString(R.string.start_tip)
                    }
                }
            }, true, "bbs")
        // Polling stops before the compose screen opens; onResume restarts it on return.
        rl_send_barrage.setOnClickListener {
            Tracker.onClick(it)
            rv_barrage.stopPolling()
            PostContentActivity.launch(
                this,
                punchType = 1,
                fromStar = true
            )
        }
        // Runs after the list is laid out: with no preloaded posts it requests page 1 with lastId
        // 0, otherwise it only fades the list in and starts polling.
        rv_barrage.post {
            if (list.size == 0) {
                viewModel.getDanmuListNew(page, pageSize, 0L, 1)
            } else {
                rv_barrage.animate().setDuration(2000L).setInterpolator(DecelerateInterpolator())
                    .alpha(1f).start()
                rv_barrage.startPolling()
            }
        }
    }

    override fun onClick(v: View?) {
        Tracker.onClick(v)
        when (v!!.id) {
            R.id.id_left -> finish()
        }
    }

    /**
     * Returns true when logged in; otherwise it shows the tip dialog with type 23, restarts
     * polling once the dialog closes, and returns false.
     */
    private fun checkLoginOrShowTip(): Boolean {
        if (UserAccountManager.getInstance().isLogin())
            return true
        else {
            val dialog = WarmTipDialog()
            val bundle = Bundle()
            bundle.putInt("type", 23)
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "WarmTipDialog")
            dialog.setOnDismissListener {
                rv_barrage.startPolling()
            }
            return false
        }
    }


    /**
     * Called by RandomOffsetDecoration through AddDataListener; it requests the page after lastId,
     * and the observer appends the result.
     */
    override fun addData() {
        viewModel.getDanmuListNew(++page, pageSize, lastId, 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSPostDetailEvent(detailEvent: EventModels.BbsHomeEvent) {
        // Inserts a post from another screen just after the furthest visible item; for example,
        // last positions [20, 23, 21, 22, 19] insert it at 24. The insert is deferred 12 ms on the
        // main looper.
        val layoutManager = rv_barrage.layoutManager as StaggeredGridLayoutManager
        val lastPositions = IntArray(layoutManager.getSpanCount())
        layoutManager.findLastVisibleItemPositions(lastPositions)
        val lastPosition = findMaxPosition(lastPositions)
        Handler().postDelayed({
            adapter!!.addData(lastPosition + 1, detailEvent.bbsHomeBean)
        }, 12)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSLikeEvent(likeEvent: EventModels.BbsLikeEvent) {
        val adapter = this.adapter ?: return
        val barrages = adapter.data
        if (barrages == null || barrages.size == 0) return
        // Updates the matching post's like state; the row is redrawn only if it was tapped here,
        // and clickedPosition resets either way.
        val homeBean = barrages.find { it.id == likeEvent.bbsId }
        if (homeBean != null) {
            homeBean.likeStatus = likeEvent.likeStatus
            homeBean.likeCount = likeEvent.likeCount
            if (clickedPosition != -1) {
                // Redraws the tapped position with payload 1, not the index of the matched post.
                adapter.notifyItemChanged(clickedPosition, 1)
            }
        }
        clickedPosition = -1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSCommentEvent(commentEvent: EventModels.BbsCommentEvent) {
        val adapter = this.adapter ?: return
        val barrages = adapter.data
        if (barrages == null || barrages.size == 0) return
        val homeBean = barrages.find { it.id == commentEvent.bbsId }
        // Marks the post as commented, adds one to the count and puts the new comment first,
        // creating the list if it is missing; the redraw follows the same clickedPosition rule as
        // likes.
        if (homeBean != null) {
            val comment = commentEvent.comment
            if (homeBean.comments == null) {
                homeBean.comments = ArrayList()
            }
            homeBean.commentStatus = 1
            homeBean.commentCount = homeBean.commentCount!! + 1
            homeBean.comments!!.add(0, comment)
            if (clickedPosition != -1) {
                adapter.notifyItemChanged(clickedPosition, 1)
            }
        }
        clickedPosition = -1
    }

    /**
     * 删除评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBBSCommentDelEvent(commentRef: EventModels.BbsCommentRef) {
        val adapter = this.adapter ?: return
        val barrages = adapter.data
        if (barrages == null || barrages.size == 0) return
        val homeBean = barrages.find { it.id == commentRef.bbsId } ?: return
        // commentStatus becomes 2 even when the comment id is not found; only a found comment is
        // removed and the count lowered, and a null count stays null.
        homeBean.commentStatus = 2
        val commentIndex =
            homeBean.comments?.indexOfFirst { item -> item.id == commentRef.commentId } ?: -1
        if (commentIndex >= 0) {
            homeBean.comments!!.removeAt(commentIndex)
            homeBean.commentCount = homeBean.commentCount?.minus(1)
            // Redraws by the post's own index, so no earlier tap is needed and clickedPosition
            // stays as it is.
            adapter.notifyItemChanged(barrages.indexOf(homeBean))
        }
    }

    override fun onResume() {
        super.onResume()
        // 延迟再次检查轮播状态
        rv_barrage.postDelayed({
            if (rv_barrage != null && !rv_barrage.isPolling()) {
                if (rv_barrage.isAutoPollEnabled()) {
                    rv_barrage.startPolling()
                }
            }
        }, 500)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The pulse would otherwise keep repeating, so it is cancelled here.
        pullAnim?.cancel()
        pullAnim = null
        adapter?.clearTraces()
    }

    override fun onStop() {
        super.onStop()
        // Polling stops while the screen is hidden; onResume restarts it.
        rv_barrage?.stopPolling()
        adapter?.clearTraces()
    }

    companion object {
        private val attrKey = "attr"

        @JvmStatic
        fun toActivity(context: Context) {
            val intent = Intent(context, StarSkyActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun toActivityWithAnim(context: Activity, barrageList: List<DanmuResponse>) {
            val starSky = Intent(context, StarSkyActivity::class.java)
            // Raises the guide counter to 3 if it is lower, then sets hasCenterStar so the share
            // icon pulses, and applies the custom enter and exit animations.
            if (SpUtils.getInt(
                    "KEY_GUIDE_STAR_PULL",
                    0
                ) < 3
            ) {
                SpUtils.putInt("KEY_GUIDE_STAR_PULL", 3)
            }
            starSky.putExtra("hasCenterStar", true)
            context.startActivity(starSky)
            context.overridePendingTransition(R.anim.activity_in_from_alpha, R.anim.activity_out_from_alpha)
        }
    }
}
