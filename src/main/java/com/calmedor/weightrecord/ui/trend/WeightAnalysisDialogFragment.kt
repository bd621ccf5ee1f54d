/*
 * Shows the same trend analysis as a bottom-anchored dialog. The creation arguments choose the
 * request mode. initView applies skin colors, wires the clicks, observes a TrendViewModel the
 * fragment makes itself, loads the loading image and titles, and starts the request. Streamed text
 * is appended to the MarkdownView, and errors swap the loading image for a retry layout. Views are
 * looked up through findCachedView, a map keyed by id that fills on first use and is cleared in
 * onDestroyView. onDismiss marks the dialog as dismissed, calls the listener and cancels the
 * request.
 */
package com.calmedor.weightrecord.ui.trend

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.trend.viewmodel.TrendViewModel
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout
import com.calmedor.weightrecord.ui.widget.AppGradientButtonView
import com.calmedor.weightrecord.util.AiTextUtil
import com.calmedor.weightrecord.widget.markdown.MarkdownView

import me.jessyan.autosize.internal.CustomAdapt

/**
 * 体重分析弹框
 */
class WeightAnalysisDialogFragment : DialogFragment(), CustomAdapt,
    View.OnClickListener {

    /**
     * 1 when built by createDefault. It stays 0 when built by createWithSelfInfo, because getInt
     * returns 0 for a missing key.
     */
    private var type = 0
    private var selfInfo: String? = null
    /**
     * Set in onDismiss and checked by showVipDialog, so the delayed VIP guide does nothing once
     * the dialog is gone.
     */
    private var dismissed = false
    /**
     * Called from onDismiss each time the dialog is dismissed.
     */
    var onDismissListener: (() -> Unit)? = null
    /**
     * getOrPut treats a stored null as missing, so an id not found yet is searched again on the
     * next call. Found views are reused until onDestroyView clears the map.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }
    companion object DialogLauncher {
        fun createDefault(): WeightAnalysisDialogFragment {
            val args = Bundle().apply {
                putInt("type", 1)
            }
            val fragment = WeightAnalysisDialogFragment().apply {
                arguments = args
            }
            return fragment
        }

        fun createWithSelfInfo(selfInfo: String): WeightAnalysisDialogFragment {
            val args = Bundle().apply {
                putString("selfInfo", selfInfo)
            }
            val fragment = WeightAnalysisDialogFragment().apply {
                arguments = args
            }
            return fragment
        }
    }



    /**
     * Built with its constructor rather than a ViewModelProvider, so each fragment object holds
     * its own instance.
     */
    private val viewModel: TrendViewModel by lazy {
        TrendViewModel()
    }


    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.dialog_trend_weight_analysis, container, false)
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        initView()
    }
    private fun initView() {
        arguments?.let {
            type = it.getInt("type")
            selfInfo = it.getString("selfInfo")
        }
        applyThemeColors()
        setupButtons()
        observeViewModel()
        loadLoadingAndTitles()
        requestAnalysis()
        scheduleAutoShow()
    }

    private fun applyThemeColors() {
        val skinManager = SkinThemeManager.getInstance()
        val startColor = skinManager.getColor("COMMON_BUTTON_START_COLOR")
        val endColor = skinManager.getColor("COMMON_BUTTON_END_COLOR")
        // The !! calls require these ids to exist in dialog_trend_weight_analysis. A missing one
        // throws NullPointerException during initView.
        findCachedView<RoundLinearLayout>(R.id.rll_retry)!!.setGradient(startColor, endColor, 7)
        val titleBg = skinManager.getColor("TREND_ANALYSIS_TOP_BG")
        // The title background fades from the skin's top color to white.
        findCachedView<RoundRelativeLayout>(R.id.rrl_title)!!.setGradient(titleBg, ContextCompat.getColor(requireContext(), R.color.white),0)
    }
    private fun setupButtons() {
        findCachedView<ImageView>(R.id.iv_close)!!.setOnClickListener(this)
        findCachedView<RoundLinearLayout>(R.id.rll_retry)!!.setOnClickListener(this)
        findCachedView<AppGradientButtonView>(R.id.btn_next)!!.setOnClickListener(this)
        // Unlike the activity, type 1 shows the next button at once, with no delay.
        if (type == 1) {
            findCachedView<AppGradientButtonView>(R.id.btn_next)!!.visibility = View.VISIBLE
        }
    }

    private fun observeViewModel() {
        // viewLifecycleOwner drops these observers when the view is destroyed, at the same time as
        // the view cache is cleared.
        viewModel.getUserTextLiveData().observe(viewLifecycleOwner) {
            showAnalysisText(it)
        }
        viewModel.getUserDoneLiveData().observe(viewLifecycleOwner) { }
        viewModel.getErrorMessageLiveData().observe(viewLifecycleOwner) { showReloadLayout(it) }
    }

    private fun showAnalysisText(text: String?) {
        ViewUtils.gone(findCachedView<ImageView>(R.id.iv_loading)!!)
        text?.let {
            findCachedView<MarkdownView>(R.id.markdown_view)?.appendMarkdown(it)
        }
    }

    private fun showReloadLayout(errorMessage: String?) {
        ViewUtils.gone(findCachedView<ImageView>(R.id.iv_loading)!!)
        ViewUtils.visible(findCachedView<LinearLayout>(R.id.ll_analysis_reload)!!)
    }

    private fun loadLoadingAndTitles() {
        val transformation = CenterInside()
        Glide.with(this).load(R.drawable.ic_search_loading).skipMemoryCache(true)
            .optionalTransform(transformation).optionalTransform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(transformation)
            )
            .into(findCachedView<ImageView>(R.id.iv_loading)!!)

        findCachedView<TextView>(R.id.tv_title)!!.text =
            AiTextUtil.formatText(getString(R.string.home_trend_analysis_01))
        findCachedView<TextView>(R.id.tv_analysis_title)!!.text =
            AiTextUtil.formatText(getString(R.string.home_trend_analysis_02))
    }

    private fun scheduleAutoShow() {
        // Only the selfInfo mode (type 0) schedules the VIP guide, 1000 ms after the view is set
        // up.
        if (type == 1) {
            return
        }
        UiManager.getInstance().postDelayed({
            showVipDialog()
        }, 1000)
    }

    private fun showVipDialog() {
        if (dismissed) return
        DialogFragmentHelper.showVipGuideDialog(childFragmentManager, 2, ViewUtil.dpToPx(30f))
    }



    /**
     * 请求分析
     */
    private fun requestAnalysis() {
        findCachedView<MarkdownView>(R.id.markdown_view)?.reset()
        viewModel.fetchUserAnalysis(type, selfInfo, UserAccountManager.getInstance().getUserId())
    }
    /**
     * With AutoSize, layouts are scaled as if the screen width were 390 dp.
     */
    override fun getSizeInDp(): Float = 390.0f
    override fun isBaseOnWidth(): Boolean = true

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so size and position are applied here. For example,
        // on a 2400 px screen with 3x density, the height is 2400 − 240 = 2160 px, anchored to the
        // bottom at full width.
        val window = dialog?.window
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            val params = attributes
            val dimAmount = com.mylhyl.circledialog.res.values.CircleDimen.DIM_AMOUNT
            params.dimAmount = dimAmount //灰度深度
            //设置dialog在窗口中显示的位置
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            val screenHeight = ViewUtil.getScreenHeight()
            params.height = screenHeight - ViewUtil.dpToPx(80f)
            // Removing the decor padding lets MATCH_PARENT reach both screen edges.
            decorView.setPadding(0, 0, 0, 0)
            attributes = params
            setWindowAnimations(R.style.input_weight_dialog_anim)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissed = true
        handler.removeCallbacksAndMessages(null)
        onDismissListener?.invoke()
        viewModel.cancelRequest()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Dismissing while allowing state loss avoids an exception if the click arrives after
            // the state has been saved.
            R.id.iv_close,R.id.btn_next -> dismissAllowingStateLoss()
            R.id.rll_retry -> {
                // Same retry path as the activity: show loading, hide the retry layout without
                // collapsing it, then request again.
                val loadingView: ImageView = findCachedView<ImageView>(R.id.iv_loading)!!
                ViewUtils.visible(loadingView)
                val reloadLayout: LinearLayout = findCachedView<LinearLayout>(R.id.ll_analysis_reload)!!
                ViewUtils.invisible(reloadLayout)
                requestAnalysis()
            }
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Example: the first call for R.id.tv_title searches the current view and caches the result;
     * later calls return the cached view. The unchecked cast yields null when the view is absent
     * or of another type.
     */
    fun <T : View?> findCachedView(id: Int): T? {
        return viewCache.getOrPut(id) {
            view?.findViewById<View?>(id)
        } as? T
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
