/*
 * Shows one diet plan's description page and lets the user go on to set that plan up. onCreate
 * reads the plan name from DIET_TYPE into currentPlan before initView and initWebView run, because
 * both branch on it. initView uses ENTER_TYPE to decide whether the bottom action bar appears.
 * initWebView picks a bundled HTML asset by plan. A tap on the bottom bar forwards the same plan
 * name to DietSetPlanActivity.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.applog.tracker.Tracker
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import kotlinx.android.synthetic.main.activity_diet_plan_detail.*

class DietPlanDetailActivity : AppCompatActivity() {
    // Holds a default until onCreate overwrites it from the DIET_TYPE extra.
    private var currentPlan = "均衡饮食"

    private val balanceType = "balance"
    private val ketogenicType = "ketogenic"

    public fun getBalanceName(): String {
        return balanceType

    }

    public fun getKetogenicName(): String {
        return ketogenicType

    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val settings = diet_webview.settings
        //支持js
        settings.javaScriptEnabled = true

        //        是否支持viewport属性，默认值 false
        settings.useWideViewPort = true //将图片调整到适合webview的大小
        settings.setSupportZoom(true) // 支持缩放
        settings.builtInZoomControls = true // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.loadWithOverviewMode = false

        settings.setDefaultTextEncodingName("utf-8") // 设置编码格式
        settings.setAllowUniversalAccessFromFileURLs(true);


        settings.setAllowFileAccess(true)
        settings.setAllowFileAccessFromFileURLs(true)


        // Only "均衡饮食" selects the balance page; any other plan name, for example "生酮饮食", builds
        // ".../image/ketogenic.html".
        var url = "file:///android_asset/html/image/"
        if (currentPlan == "均衡饮食") {
            url += balanceType
        }
        else {
            url += ketogenicType
        }
        url+=".html"
        diet_webview.loadUrl(url)

    }


    private fun initView() {
        // Only the exact value "hidden" hides the bar; a null extra, which is start's default,
        // shows it.
        var enterType = intent.getStringExtra(ENTER_TYPE)
        if (enterType == "hidden") {
            fl_bottom.visibility = View.GONE
        }
        else {
            fl_bottom.visibility = View.VISIBLE
            // The hint text appears only when the bar is visible and the plan is "生酮饮食".
            if (currentPlan == "生酮饮食") {

                tv_toast_plan.visibility = View.VISIBLE

            }
            else{

                tv_toast_plan.visibility = View.GONE

            }
        }

        left.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }

        // The bar colour comes from the skin theme key, so it follows the active skin rather than
        // a fixed resource.
        fl_bottom.setBackgroundColor(SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR"))
        fl_bottom.setOnClickListener {
            Tracker.onClick(it)
            // Any plan name other than "均衡饮食" is passed on as "生酮饮食".
            if (currentPlan == "均衡饮食") {
                DietSetPlanActivity.start(this, "均衡饮食")
            }
            else {
                DietSetPlanActivity.start(this, "生酮饮食")
            }
        }

        // Pushes the title down by the status bar height so it clears the status bar area; the
        // cast requires the title's parent to be a RelativeLayout.
        var layoutParams = title_layout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        title_layout.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet_plan_detail)
        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true).init()
        // The !! throws if the activity is launched without DIET_TYPE; start below always puts it.
        currentPlan = intent.getStringExtra(DIET_TYPE)!!
        initView()
        initWebView()
    }

    companion object {
        const val DIET_TYPE = "DIET_TYPE"
        const val ENTER_TYPE = "ENTER_TYPE"

        /**
         * planName:均衡饮食 生酮饮食
         */
        fun start(
            context: Context,
            planName: String,
            enterType: String? = null
        ) {
            val intent = Intent(context, DietPlanDetailActivity::class.java)
            intent.putExtra(DIET_TYPE, planName)
            // enterType may be null, in which case getStringExtra later returns null and the bar
            // stays visible.
            intent.putExtra(ENTER_TYPE, enterType)
            context.startActivity(intent)
        }
    }


}
