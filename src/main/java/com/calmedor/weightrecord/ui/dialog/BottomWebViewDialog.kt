/*
 * Shows a full-height bottom sheet with a WebView that loads the address passed in the "url"
 * argument. After the layout is inflated, the argument is read, the close button is wired and the
 * WebView settings are applied before the load. Like other sheets of this kind, it turns a
 * downward settle below 0.4 into hidden and dismisses when hidden.
 */
package com.calmedor.weightrecord.ui.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView

import androidx.annotation.RequiresApi

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.helper.ViewUtils

class BottomWebViewDialog : BaseFullBottomSheetFragment(
) {
    
    /**
     * Empty until onViewCreated reads the argument.
     */
    private var url: String = ""
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_web_common, container, false)
    }
    
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // getString returns null for a missing key, and toString turns that into the text
            // "null", which is then loaded.
            url = arguments?.getString("url").toString()
        }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Settings are applied before loadUrl so they affect the first page.
        initWebSettings()
        requireView().findViewById<WebView>(R.id.web_common).loadUrl(url)
    }
    
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        
        dialog!!.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }
    
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebSettings() {
       
        // Enables JavaScript, wide viewport and zoom with built-in controls, with UTF-8 as the
        // default encoding. File URLs may load, but their scripts cannot reach other files or
        // other origins.
        val webSetting = requireView().findViewById<WebView>(R.id.web_common).settings
        webSetting.javaScriptEnabled = true//设置支持js交互
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = false
        webSetting.setSupportZoom(true) //支持缩放
        webSetting.builtInZoomControls = true //设置显示缩放按钮
        webSetting.defaultTextEncodingName = "utf-8" //设置文本编码
        webSetting.allowUniversalAccessFromFileURLs = false
        webSetting.setAllowFileAccess(true)
        webSetting.allowFileAccessFromFileURLs = false
        // 允许加载本地文件html  file协议
        // 不允许通过 file url 加载的 Javascript 访问其他的源，包括其他的文件和 http，https 等其他的源
        // 不允许通过 file url 加载的 Javascript 读取其他的本地文件
    }
    
    /**
     * Peek height of 60dp in pixels.
     */
    override fun getPeekHeight(): Int {
        return ViewUtils.dp2px(requireContext(), 60).toInt()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
       
    }
    
    /**
     * Each onStart replaces the single sheet callback; reaching STATE_HIDDEN dismisses the
     * fragment.
     */
    override fun onStart() {
        super.onStart()
        getBehavior().setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissAllowingStateLoss()
                }
            }
            
            private var lastSlideOffset = 0f
            
            // Example: offsets 0.7 then 0.3 while SETTLING are a downward move below 0.4, so the
            // sheet is forced hidden.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // 如果bottomSheet正在向下滑动并且滑动偏移小于0.4，则关闭BottomSheetDialogFragment
                val movingDown = slideOffset < lastSlideOffset
                lastSlideOffset = slideOffset
                if (movingDown && slideOffset < 0.4 && getBehavior().state == BottomSheetBehavior.STATE_SETTLING) {
                    getBehavior().state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        })
    }
    
    /**
     * Window animations set to 0 remove the window's exit animation.
     */
    override fun onStop() {
        super.onStop()
        val dialog = dialog ?: return
        val window = dialog.window
        // 清除默认的动画样式
        if (window != null) {
            window.setWindowAnimations(0)
        }
    }
}
