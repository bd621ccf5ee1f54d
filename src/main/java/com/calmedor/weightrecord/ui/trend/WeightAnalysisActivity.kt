/*
 * Shows a streamed trend analysis on a full screen. onInit reads the optional selfInfo extra to
 * pick the request mode. It then wires the views, subscribes to TrendViewModel's LiveData and
 * fires the first request. Each text chunk from the view model hides the loading image and is
 * appended to the MarkdownView; an error instead reveals the retry layout, which resets the
 * markdown and repeats the same request. Closing runs finish with a slide-down transition, and
 * onDestroy cancels the request and posts a close event on EventBus.
 */
package com.calmedor.weightrecord.ui.trend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.trend.viewmodel.TrendViewModel
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.widget.AppGradientButtonView
import com.calmedor.weightrecord.util.AiTextUtil
import com.calmedor.weightrecord.widget.markdown.MarkdownView

import org.greenrobot.eventbus.EventBus

/**
 * 趋势分析
 */
class WeightAnalysisActivity : KBaseActivity<TrendViewModel,ViewDataBinding>(),View.OnClickListener {
    // 重试时需要的参数
    private var selfInfo: String? = null
    /**
     * Set to 1 when the activity starts without a selfInfo extra, otherwise left at 0. It is
     * passed with every request and decides when the buttons appear.
     */
    private var type = 0
    private val handler = Handler()

    companion object{
        // context must be an Activity, because it is cast to apply the slide-up enter transition
        // right after startActivity.
        fun launch(context: Context, selfInfo: String? = null) {
            val intent = Intent(context, WeightAnalysisActivity::class.java)
            // The extra is added only for a non-null value, and onInit checks only whether it is
            // present. For example, launch(ctx, "x") gives type 0 with selfInfo "x", while
            // launch(ctx) gives type 1.
            if (null!= selfInfo) {
                intent.putExtra("selfInfo",selfInfo)
            }
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.activity_in_from_up, R.anim.activity_anim_empty)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the running analysis so no further text reaches this screen. It also tells
        // EventBus subscribers that the analysis screen has closed.
        handler.removeCallbacksAndMessages(null)
        viewModel.cancelRequest()
        EventBus.getDefault().post(AppEvents.AnalysisEvents.Close())
    }

    override fun layoutId(): Int {
        return R.layout.activity_weight_analysis_trend
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false,false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.title_layout).init()
        if (intent != null && intent.hasExtra("selfInfo")) {
            selfInfo = getIntent()?.getStringExtra("selfInfo")
        } else {
            type = 1
        }
        // type is settled before initViews reads it. The observers are registered before
        // requestAnalysis starts the request, so its results reach the views.
        applyButtonColors()
        initViews()
        observeViewModel()
        setupLoadingAndTitle()
        requestAnalysis()
        showVipGuideDialog(2, ViewUtil.dpToPx(30f))
    }

    /**
     * 应用换肤颜色
     */
    private fun applyButtonColors() {
        val skinManager = SkinThemeManager.getInstance()
        val startColor = skinManager.getColor("COMMON_BUTTON_START_COLOR")
        val endColor = skinManager.getColor("COMMON_BUTTON_END_COLOR")

        findViewById<RoundLinearLayout>(R.id.rll_retry).setGradient(startColor, endColor, 7)
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        this.findViewById<ImageView>(R.id.iv_finish).setOnClickListener(this)
        this.findViewById<RoundLinearLayout>(R.id.rll_retry).setOnClickListener(this)
        this.findViewById<AppGradientButtonView>(R.id.btn_next).setOnClickListener(this)

        // In type 1 the next button and the close icon stay hidden until 1.5 s later, when
        // showButtons fades both to alpha 1 over 250 ms. Otherwise only the close icon is shown at
        // once.
        if (type == 1) {
            // 延迟1.5s后显示按钮和图标
            this.findViewById<AppGradientButtonView>(R.id.btn_next).postDelayed({
                showButtons()
            }, 1500)
        } else {
            this.findViewById<ImageView>(R.id.iv_finish).alpha = 1f
        }
    }
    /**
     * 显示按钮动画
     */
    private fun showButtons() {
        this.findViewById<AppGradientButtonView>(R.id.btn_next).visibility = View.VISIBLE
        this.findViewById<ImageView>(R.id.iv_finish).animate().alpha(1f).setDuration(250)
            .start()
        this.findViewById<AppGradientButtonView>(R.id.btn_next).animate().alpha(1f).setDuration(250)
            .start()
    }
    override fun onClick(v: View) {
        when(v.id) {
            // The close icon and the next button both close the screen through the finish override
            // below, so both get the slide-down exit transition.
            R.id.iv_finish,R.id.btn_next->finish()
            R.id.rll_retry->{
                // Restores the loading state before retrying. The reload layout becomes invisible
                // rather than gone, so it still keeps its space.
                val loadingView: ImageView = findViewById(R.id.iv_loading)
                ViewUtils.visible(loadingView)
                val reloadLayout: LinearLayout = findViewById(R.id.ll_analysis_reload)
                ViewUtils.invisible(reloadLayout)
                requestAnalysis()
            }
        }
    }
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_anim_empty, R.anim.activity_out_to_down)
    }

    private fun setupLoadingAndTitle() {
        val transformation = CenterInside()
        Glide.with(this).load(R.drawable.ic_search_loading).skipMemoryCache(true)
            .optionalTransform(transformation).optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(transformation)
            )
            .into(findViewById<ImageView>(R.id.iv_loading))
        findViewById<TextView>(R.id.tv_title).text =
            AiTextUtil.formatText(getString(R.string.home_trend_analysis_01))
    }

    private fun observeViewModel() {
        viewModel.getUserTextLiveData().observe(this) {
            showAnalysisText(it)
        }

        // Completion is observed, but nothing is done with it.
        viewModel.getUserDoneLiveData().observe(this) {
        }

        viewModel.getErrorMessageLiveData().observe(this) {
            showReloadLayout(it)
        }
    }

    private fun showAnalysisText(text: String?) {
        val loadingView: ImageView = findViewById(R.id.iv_loading)
        ViewUtils.gone(loadingView)
        // Chunks are appended rather than replaced, so the view builds up the streamed text. A
        // null chunk still hides the loading image.
        text?.let {
            val view = findViewById<MarkdownView>(R.id.markdown_view)
            view?.appendMarkdown(it)
        }
    }

    /**
     * 显示重试按钮
     */
    private fun showReloadLayout(errorMessage: String?) {
        // The error text is not shown; any error just swaps the loading image for the retry
        // layout.
        val loadingView: ImageView = findViewById(R.id.iv_loading)
        ViewUtils.gone(loadingView)
        val reloadLayout: LinearLayout = findViewById(R.id.ll_analysis_reload)
        ViewUtils.visible(reloadLayout)
    }


    /**
     * 发起分析
     */
    private fun requestAnalysis() {
        // Clears earlier output so a retry does not append onto a partial answer. The same type,
        // selfInfo and user id are sent again.
        findViewById<MarkdownView>(R.id.markdown_view)?.let {
            it.reset()
        }
        viewModel.fetchUserAnalysis(type, selfInfo, UserAccountManager.getInstance().getUserId())
    }
}
