package com.calmedor.weightrecord.ui.web.bridge

import com.tencent.smtt.sdk.WebView
import org.json.JSONObject

/**
 * Calls the plan page's JavaScript in its X5 web view (the `web` object, as the other web pages do) with JSON text.
 */
class JsCallBridge(private val webView: WebView) {

    private fun call(function: String, json: String?) {
        // The JSON goes in as a quoted JavaScript string.
        val arg = JSONObject.quote(json ?: "")
        webView.post { webView.evaluateJavascript("javascript:web.$function($arg)", null) }
    }

    fun callVipInfo(json: String?) = call("vipInfo", json)

    fun callSchemeResult(json: String?) = call("schemeResult", json)

    fun callQuestionCook(json: String?) = call("questionCook", json)

    fun callLoadDesign(json: String?) = call("loadDesign", json)
}
