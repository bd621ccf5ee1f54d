/*
 * Shows the description page for one diet plan and offers a button to start setting that plan up.
 * start() puts the plan label and an optional entry type into the Intent. onCreate reads the label
 * into planType, then calls initView to set up the bottom bar and title margin, then initWebview
 * to load a bundled HTML page picked by planType. planType must be read before both calls, because
 * both branch on it.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.viewModel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.skin.SkinResourceManager
import kotlinx.android.synthetic.main.activity_diet_plan_detail.*

class DietPlanDetailActivity : AppCompatActivity() {

    companion object {
        const val DIET_TYPE = "DIET_TYPE"

        const val ENTER_TYPE = "ENTER_TYPE"

        /**
         * enterType defaults to null, and null never equals "hidden" in initView, so the bottom
         * bar is shown unless a caller passes "hidden".
         */
        fun start(context: Context, planName: String, enterType: String? = null) {
            val intent = Intent(context, DietPlanDetailActivity::class.java)
            intent.putExtra(DIET_TYPE, planName)
            intent.putExtra(ENTER_TYPE, enterType)
            context.startActivity(intent)
        }
    }

    // balanceName and ketogenicName are asset file stems; initWebview adds a folder prefix and
    // ".html" to the one it picks.
    val balanceName = "balance"

    val ketogenicName = "ketogenic"

    // This default is replaced in onCreate by the DIET_TYPE extra before any code reads it.
    private var planType: String = "均衡饮食"

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebview() {
        diet_webview.settings.javaScriptEnabled = true//设置webview支持javascript脚本
        diet_webview.settings.useWideViewPort = true//将图片调整到适合webview的大小
        diet_webview.settings.loadWithOverviewMode = false//缩放至屏幕的大小
        diet_webview.settings.supportZoom = true//设置是否支持变焦
        diet_webview.settings.builtInZoomControls = true
        diet_webview.settings.defaultTextEncodingName = "utf-8"
        diet_webview.settings.allowUniversalAccessFromFileURLs = true
        diet_webview.settings.allowFileAccess = true
        diet_webview.settings.allowFileAccessFromFileURLs = true

        val url = "file:///android_asset/html/image/" + if (planType == "均衡饮食") {
            balanceName
        } else {
            ketogenicName
        } + ".html"
        diet_webview.loadUrl(url)
    }

    private fun initView() {
        // "hidden" entry hides the bottom button bar
        if (intent.getStringExtra(ENTER_TYPE) == "hidden") {
            fl_bottom.visibility = View.GONE
        } else {
            fl_bottom.visibility = View.VISIBLE
            // tv_toast_plan is set only when the bottom bar is visible; on a "hidden" entry its
            // visibility stays as the layout sets it.
            if (planType == "生酮饮食") {
                tv_toast_plan.visibility = View.VISIBLE
            } else {
                tv_toast_plan.visibility = View.GONE
            }
        }

        left.setOnClickListener {
            finish()
        }
        iv_left.setColorFilter(SkinResourceManager.skinManager.skinFormId.skinColor)
        fl_bottom.setBackgroundColor(SkinResourceManager.skinManager.skinFormId.skinColor)
        fl_bottom.setOnClickListener {
            // Only two labels are ever forwarded. Any planType other than the first label is sent
            // as the second, so an unknown label opens the setup screen for that plan.
            if (planType == "均衡饮食") {
                DietSetPlanActivity.start(this@DietPlanDetailActivity, "均衡饮食")
            } else {
                DietSetPlanActivity.start(this@DietPlanDetailActivity, "生酮饮食")
            }
        }
        // The cast requires title_layout to sit in a RelativeLayout. The top margin comes from
        // ImmersionBar.getStatusBarHeight for this activity.
        var params = title_layout.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = ImmersionBar.getStatusBarHeight(this)
        title_layout.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet_plan_detail)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // This has to run before initView and initWebview, because both compare planType against
        // the plan labels.
        planType = intent.getStringExtra(DIET_TYPE)
        initView()
        initWebview()
    }
}
