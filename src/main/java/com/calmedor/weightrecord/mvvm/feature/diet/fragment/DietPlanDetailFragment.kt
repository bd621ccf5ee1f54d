/*
 * Fragment that shows a diet plan's description page from bundled HTML assets in a WebView, with a
 * JavaScript bridge back to the app. onViewCreated configures the WebView once the view exists and
 * registers this fragment as the page object "weightnote". loadPlanPage maps a Chinese diet name
 * to one of four asset pages and loads it. Both steps use requireView, so loadPlanPage must only
 * be called after the view has been created.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.databinding.ViewDataBinding

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity

/**
 *    desc   : 方案详情Fragment
 */
class DietPlanDetailFragment : KBaseFragment<KBaseViewModel, ViewDataBinding>() {
    private val balanceType = "balance"
    private val ketogenicType = "ketogenic"
    private val dashType = "dash"
    private val medType = "med"

    private var planType = "均衡饮食"

    override fun layoutId(): Int {
        return R.layout.fragment_diet_plan_detail
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView() {
        // Allows JavaScript, wide viewport and zooming, and gives file URLs access, so the local
        // asset pages can run their scripts and load neighbouring files.
        val webSettings = requireView().findViewById<WebView>(R.id.diet_webview).settings
        webSettings.javaScriptEnabled = true//js交互
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = false
        webSettings.setSupportZoom(true)//缩放工具
        webSettings.builtInZoomControls = true//缩放
        webSettings.defaultTextEncodingName = "utf-8"//设置编码格式
        webSettings.allowUniversalAccessFromFileURLs = true
        webSettings.allowFileAccess = true
        webSettings.allowFileAccessFromFileURLs = true
        // Page scripts reach only the @JavascriptInterface methods of this fragment, such as
        // clickVip, through the name weightnote.
        requireView().findViewById<WebView>(R.id.diet_webview).addJavascriptInterface(
            this,
            "weightnote"
        )
    }

    /**
     * Called from page JavaScript; the string argument is ignored.
     */
    @JavascriptInterface
    fun clickVip(str: String) {
        // 0: no particular entry (the page's enterFrom default)
        PersonalVipActivity.start(requireContext(), 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView()
    }

    fun loadPlanPage(type: String) {
        planType = type
        val path = when(type){
            "地中海饮食"->{
                medType
            }
            "均衡饮食"->{
                balanceType
            }
            "得舒饮食"->{
                dashType
            }
            else -> ketogenicType //其他都默认生酮
        }
        val url = "file:///android_asset/html/image/$path.html"
        // requireView throws if the fragment's view does not exist yet.
        requireView().findViewById<WebView>(R.id.diet_webview).loadUrl(url)

    }
}
