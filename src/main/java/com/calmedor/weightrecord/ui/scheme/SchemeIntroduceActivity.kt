/*
 * Shows the introduction screen that comes before the scheme questionnaire: a three-row horizontal
 * staggered list of barrage items, each with an avatar and a name, plus a close button and a next
 * button that opens the question flow. onInit sets up the status bar, clicks and adapter before it
 * fills the list, fades it in and starts its polling. initAdapter must run before setNewData
 * because adapter is lateinit. More items are appended whenever the item decoration invokes its
 * callback. Polling stops in onStop and is restarted from onResume, and a CenterAddEvent closes
 * the screen.
 */
package com.calmedor.weightrecord.ui.scheme

import com.calmedor.weightrecord.common.AppEvents
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.AppEventMessages
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.ui.scheme.bean.SchemeQuestionData
import com.calmedor.weightrecord.ui.scheme.data.BarrageData
import com.calmedor.weightrecord.ui.view.ShiningStar
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.DividerStaggeredNewDecoration
import kotlinx.android.synthetic.main.activity_weight_scheme_introduce.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SchemeIntroduceActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(),
    View.OnClickListener {
    override fun layoutId(): Int {
        return R.layout.activity_weight_scheme_introduce
    }
    private lateinit var adapter: BaseQuickAdapter<SchemeQuestionData.SchemeBarrageBean, BaseViewHolder>

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(false, true, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        // statusBarDarkFont(false) keeps light status bar icons over this screen.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        bindClicks()
        initAdapter()
        run {
            // The safe call skips the step when the layout has no view with this id.
            findViewById<ShiningStar>(R.id.shiningStar)?.let {
                it.visibility = View.VISIBLE
            }
        }
        // The first batch replaces any existing data; later batches are appended by appendBarrage.
        adapter.setNewData(BarrageData.createBarrageList())
        // Animates alpha to fully opaque over 2000 ms, slowing toward the end.
        rv_barrage.animate()
                .setDuration(2000)
                .setInterpolator(DecelerateInterpolator())
                .alpha(1f)
                .start()
        rv_barrage.startPolling()

        // Recorded on every onInit, so once for each time the activity is created.
        AnalyticsTracker.trackSimpleEvent("question_start")
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun bindClicks() {
        iv_finish.setOnClickListener(this)
        rl_next.setOnClickListener(this)
        scroll_view.setOverScrollCallback(OverScrollFilter())
    }

    override fun onClick(v: View?) {
        // v is non-null for a registered click listener, so the !! only unwraps it; clicks that
        // ClickUtils.isClickable refuses for this id with the 300 argument end here.
        if (!ClickUtils.isClickable(v!!.id, 300)) return
        when (v.id) {
            R.id.iv_finish -> {
                finish()
            }

            R.id.rl_next -> {
                WeightSchemeQuestionActivity.launch(this)
            }
        }
    }



    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<SchemeQuestionData.SchemeBarrageBean, BaseViewHolder>(R.layout.item_scheme_introduce_barrage) {
            @SuppressLint("CheckResult")
            override fun convert(helper: BaseViewHolder, item: SchemeQuestionData.SchemeBarrageBean) {
                Glide.with(MainApplication.mContext)
                        .load(item.head).apply(RequestOptions.circleCropTransform().dontAnimate())
                        .into(helper.getView<ImageView>(R.id.iv_head))
                helper.setText(R.id.tv_text, item.name)
            }
        }
        // 点击弹幕不做处理
        adapter.setOnItemClickListener { _, _, _ -> }
        // With HORIZONTAL orientation the span count of 3 gives three rows that scroll sideways.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL)
        // GAP_HANDLING_NONE stops the manager from moving items to fill gaps, so items do not
        // reshuffle while the list scrolls.
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rv_barrage.setLayoutManager(staggeredGridLayoutManager)
        rv_barrage.setHasFixedSize(true)
        rv_barrage.setItemViewCacheSize(6)
        // The decoration's callback is the only trigger for appending batches, through
        // scheduleBarrageAdd.
        rv_barrage.addItemDecoration(DividerStaggeredNewDecoration(this) {
            scheduleBarrageAdd()
        })
        (rv_barrage.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rv_barrage.adapter = adapter
    }

    private fun scheduleBarrageAdd() {
        // Posting on the view runs the append on the main thread, 300 ms later.
        rv_barrage.postDelayed({ appendBarrage() }, 300)
    }

    private fun appendBarrage() {
        // Each call adds a whole new batch, so the list only grows while the screen is open.
        adapter.addData(BarrageData.createBarrageList())
    }

    override fun onStop() {
        super.onStop()
        rv_barrage.stopPolling()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onInit on the first launch, when polling has already
        // started, so the isPolling check prevents a second start. isAutoPollEnabled keeps polling
        // off when it is disabled.
        rv_barrage.postDelayed({
            if (rv_barrage != null && !rv_barrage.isPolling() && rv_barrage.isAutoPollEnabled()) {
                rv_barrage.startPolling()
            }
        }, 500)
    }

    /**
     * EventBus calls this on the main thread for each CenterAddEvent delivered to this subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCenterAddEvent(event: AppEvents.CenterAddEvent?) {
        finish()
    }

    companion object {
        /**
         * Starts the activity with a plain intent that carries no extras.
         */
        fun start2(context: Context) {
            val intent = Intent(context, SchemeIntroduceActivity::class.java)
            context.startActivity(intent)
        }
    }
}
