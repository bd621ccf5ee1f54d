/*
 * Shows an AI assistant home screen. On init it wires the click targets, builds the adapter for
 * suggested questions, observes the view model's homeAiLiveData and asks it to fetch data for the
 * current user. Each emission goes through renderAiHome, which stores the bean in aiHome; the
 * item-click handler and showVipAdvert read that stored value later, so they act on the most
 * recently rendered state. A maxCount of -1 switches to the unlimited layout, and an outOfLimit of
 * 1 swaps the search entry for a limit banner and blocks question taps. A VipGetSuccessEvent
 * delivered on the main thread triggers a fresh fetch.
 */
package com.calmedor.weightrecord.ui.search

import com.calmedor.weightrecord.helper.ViewUtils
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.AIHomeBean
import com.calmedor.weightrecord.common.bean.SearchHotBean
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.search.component.SearchHistoryManager
import com.calmedor.weightrecord.ui.search.viewmodel.SearchViewModel
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.util.AiTextUtil
import android.graphics.Typeface
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A single onClick serves all five views registered in initClickListeners, told apart by view id.
 */
class SearchAIActivity :
    KBaseActivity<SearchViewModel, ViewDataBinding>(),
    View.OnClickListener {
    override fun layoutId(): Int = R.layout.activity_search_ai

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)

    private var hotAdapter: BaseQuickAdapter<SearchHotBean, BaseViewHolder>? = null

    /**
     * Holds the last emitted bean and stays null until the first emission. While it is null, the
     * outOfLimit check fails, so taps open search, and the maxCount check fails, so the advert is
     * shown.
     */
    private var aiHome: AIHomeBean? = null

    /**
     * The adapter is built before observing because renderAiHome reaches it through a safe call.
     * If a value were delivered at once on observe while hotAdapter was still null, the question
     * list would be skipped without any error.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        initClickListeners()
        initAdapter()
        observeViewModel()
        refreshData()
        showVipGuideDialog(4, ViewUtil.dpToPx(30f))
    }

    private fun initAdapter() {
        // The string is read once and captured by every row bind instead of being looked up on
        // each convert.
        val searchHistory = getString(R.string.search_ai_12)
        hotAdapter = object : BaseQuickAdapter<SearchHotBean, BaseViewHolder>(R.layout.item_search_history, arrayListOf()) {
            override fun convert(helper: BaseViewHolder, item: SearchHotBean) {
                SearchHistoryManager.showHighlightedText(searchHistory, item.text, helper.getView<TextView>(R.id.tv_title))
                helper.setTypeface(
                    R.id.tv_title,
                    Typeface.DEFAULT
                ).setGone(R.id.divider_view, helper.layoutPosition != 0)
            }
        }
        hotAdapter?.setOnItemClickListener { adapter, view, position ->
            if (aiHome?.outOfLimit == 1) {
                playPulseAnimation()
                return@setOnItemClickListener
            }
            // Position indexes the adapter's own rows, so the question sent is the one shown.
            val item = adapter.getItem(position) as? SearchHotBean ?: return@setOnItemClickListener
            SearchActivity.into(this, item.text)
        }
        findViewById<RecyclerView>(R.id.rv_hot).adapter = hotAdapter
    }

    private fun initClickListeners() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_ai_vip).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_ai_search).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_ai_count_expand).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_ai_count).setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel
            .homeAiLiveData
            .observe(this) { it ->
                renderAiHome(it)
            }
    }

    private fun renderAiHome(it: AIHomeBean?) {
        aiHome = it
        // aiHome is assigned before this check, so a null emission clears the stored state while
        // the views keep showing the previous data.
        if (it == null) return
        ImageLoader.loadImage(
            findViewById<ImageView>(R.id.iv_ai_head),
            it.nutrAvatarBig,
            R.drawable.ic_search_ai_head,
            R.drawable.ic_search_ai_head
        )
        findViewById<TextView>(R.id.tv_ai_name).text = it.answerer?.name
        findViewById<TextView>(R.id.tv_ai_desc_expand).text = AiTextUtil.formatText(it.nutrIntro ?: "")
        // A maxCount of -1 marks unlimited use: the VIP icon is shown with fixed text. Otherwise
        // the text shows remaining over maximum, so remainCount 3 and maxCount 5 gives 3/5,
        // followed by a blue HTML span.
        if (it.maxCount == -1) {
            ViewUtils.visible(findViewById(R.id.iv_ai_vip))
            findViewById<TextView>(R.id.tv_ai_count).text = "会员版，使用次数不限"
        } else {
            ViewUtils.gone(findViewById(R.id.iv_ai_vip))
            findViewById<TextView>(R.id.tv_ai_count).text = Html.fromHtml("剩余免费咨询次数${it.remainCount}/${it.maxCount}，会员不限次数 <font color=\"#4F9EFF\">立即开通</font>")
        }

        // Each branch sets all three views, so switching back and forth between the limited and
        // unlimited states always restores a consistent layout.
        if (it.outOfLimit == 1) {
            ViewUtils.visible(findViewById(R.id.rll_ai_count_expand))
            ViewUtils.gone(findViewById(R.id.iv_ai_search))
            ViewUtils.gone(findViewById(R.id.tv_ai_count))
            findViewById<TextView>(R.id.tv_ai_count_expand).text = it.outOfLimitInfo
        } else {
            ViewUtils.gone(findViewById(R.id.rll_ai_count_expand))
            ViewUtils.visible(findViewById(R.id.iv_ai_search))
            ViewUtils.visible(findViewById(R.id.tv_ai_count))
        }

        // Replaces the whole list with the server's suggested questions on every emission.
        hotAdapter?.setNewData(it.suggestedQuestions)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                finish()
            }

            R.id.iv_ai_vip -> {
                PersonalVipActivity.start(this, 31)
            }

            R.id.iv_ai_search -> {
                // If the activity underneath is already a SearchActivity, posting SearchInputEvent
                // and finishing returns to it instead of stacking another instance.
                val activity: Activity? = UiManager.getInstance().getPreviousActivity()
                if (activity != null && activity is SearchActivity) {
                    EventBus.getDefault().post(AppEvents.SearchEvents.SearchInputEvent())
                    finish()
                } else {
                    SearchActivity.into(this)
                }
            }
            R.id.tv_ai_count,
            R.id.rll_ai_count_expand
                -> {
                showVipAdvert()
            }
        }
    }

    private fun showVipAdvert() {
        // For unlimited users, tapping the count text or the banner does nothing.
        if (aiHome?.maxCount == -1) {
            return
        }
        //非会员时，弹出会员广告页面
        VipAdvertActivity.into(this, 31, 6)
    }

    @SuppressLint("Recycle")
    private fun playPulseAnimation() {
        // Two independent animators scale X and Y through the same keyframes over 300 ms each, so
        // the banner pulses twice to 1.1x. They are started one after the other rather than
        // grouped.
        val pulseAnimator1 = ObjectAnimator.ofFloat(findViewById<RoundLinearLayout>(R.id.rll_ai_count_expand), "scaleX", 1f, 1.1f, 1f, 1.1f, 1f)
        val pulseAnimator2 = ObjectAnimator.ofFloat(findViewById<RoundLinearLayout>(R.id.rll_ai_count_expand), "scaleY", 1f, 1.1f, 1f, 1.1f, 1f)

        // 设置动画的持续时间
        pulseAnimator1.duration = 300
        pulseAnimator1.start()
        pulseAnimator2.duration = 300
        pulseAnimator2.start()
    }

    private fun refreshData() {
        // The result comes back through homeAiLiveData and renderAiHome, not as a return value.
        viewModel.fetchHomeAi(UserAccountManager.getInstance().getUserId())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(event: AppEvents.VipGetSuccessEvent) {
        // Skips the refetch if the event arrives after the activity has been destroyed.
        if (isDestroyed) return
        refreshData()
    }

    companion object {
        /**
         * Lets Java callers call SearchAIActivity.into directly. The intent carries no extras.
         */
        @JvmStatic
        fun into(context: Context) {
            val intent = Intent(context, SearchAIActivity::class.java)
            context.startActivity(intent)
        }
    }
}
