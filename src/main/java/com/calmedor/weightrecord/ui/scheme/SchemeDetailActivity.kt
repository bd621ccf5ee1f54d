/*
 * Shows a plan detail page as a local HTML page in a Tencent X5 WebView and links it to native
 * data. onInit asks the view model for a scheme version and today's diet plan. The version check
 * may load a remote design page. The plan data fills nutritionParams and then loads the local
 * page. When the page calls loadDesign, the activity sends the layout insets, the nutrition
 * values, VIP info and a request for the scheme question result. That result, and the recipe data
 * it leads to, go back to the page through JsCallBridge. The page also calls back for analytics,
 * navigation taps and closing.
 */
package com.calmedor.weightrecord.ui.scheme

import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.login.UserAccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bytedance.applog.tracker.Tracker
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.util.AppUtil
import com.calmedor.weightrecord.util.DensityUtils
import com.ly.garsadex.utils.LogUtils
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEventMessages
import com.calmedor.weightrecord.common.bean.QuestionCook
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.flutter.FlutterMainActivity
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.mvvm.feature.diet.viewModel.CurrentDietPlanViewModel
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.logic.model.VipInfo
import com.calmedor.weightrecord.ui.habit.HabitCalendarActivity
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipPayActivity
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.plan.NewDietPlanDetailActivity
import com.calmedor.weightrecord.ui.scheme.viewmodel.SchemeQuestionViewModel
import com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity
import com.calmedor.weightrecord.ui.vip.track.VipTrackHelper
import com.calmedor.weightrecord.ui.web.bridge.JsCallBridge
import com.calmedor.weightrecord.ui.web.WebActivity
import com.calmedor.weightrecord.ui.weight.WeightDataActivity
import com.calmedor.weightrecord.util.DateUtil
import kotlinx.android.synthetic.main.activity_weight_scheme_detail.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * 计划详情页，通过 WebView 展示方案数据
 */
class SchemeDetailActivity :
	KBaseActivity<SchemeQuestionViewModel, ViewDataBinding>() {
	/**
	 * Built lazily with ViewModelFactory, so the same instance serves both the observer in
	 * bindObservers and the loadTodayPlan call.
	 */
	private val dietPlanViewModel: CurrentDietPlanViewModel by lazy {
		ViewModelProvider(this, ViewModelFactory()).get(CurrentDietPlanViewModel::class.java)
	}

	/**
	 * Shared state: applyDietPlanData writes calory, car, pro and fat here, and sendDesignData
	 * merges them into the payload for the page. If no plan arrives, the map stays empty.
	 */
	private val nutritionParams = JSONObject()
	private var vipLevel: Int = 0
	private var createStatus: Int? = null
	private var animEnabled = false
	private lateinit var jsCallMethod: JsCallBridge

	/**
	 * Sent both with the page-show tracking and with the VIP purchase screen opened from a
	 * buymember tap.
	 */
	private var vipLandingPath = "vip_landing_2"

	private var source: String? = null

	override fun layoutId(): Int {
		return R.layout.activity_weight_scheme_detail
	}

	override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
		return Triple(false, true, R.color.white)
	}

	override fun onInit(savedInstanceState: Bundle?) {
		ImmersionBar.with(this)
			.statusBarDarkFont(true)
			.init()
		// Keeps the false default when the caller set no isAnim extra.
		animEnabled = intent.getBooleanExtra("isAnim", animEnabled)
		source = intent.getStringExtra("source")
		bindObservers()
		// Must run before any observer callback, because those callbacks use the lateinit
		// jsCallMethod set here.
		initWebView()
		viewModel.getSchemeVersionData()
		getDietPlanViewModel().loadTodayPlan(DateUtil.getDateNum(Date()))

		// Only launches from SOURCE_HOME report the main weight plan.
		if (source == SOURCE_HOME) {
			viewModel.reportMainWeightPlan(UserAccountManager.getInstance().getUserId())
		}
		VipTrackHelper.trackVipPageShow(11, vipLandingPath)
	}

	@JvmName("dietPlanViewModelOf")
	private fun getDietPlanViewModel(): CurrentDietPlanViewModel {
		return dietPlanViewModel
	}

	private fun bindObservers() {
		viewModel.result.observe(this) {
			onWebMessage(it)
		}
		viewModel.questionCook.observe(this) {
			onCookUpdated(it)
		}
		viewModel.version.observe(this) {
			checkPlanVersion(it)
		}
		getDietPlanViewModel().currentPlan.observe(this) {
			applyDietPlanData(it)
		}
	}

	/**
	 * Hands the raw result JSON to the page and hides the progress view. If the result has
	 * data.planName, it also asks for that plan's recipe data for today. Null or empty results are
	 * ignored. Non-JSON input makes the org.json constructor throw.
	 */
	private fun onWebMessage(result: String?) {

		if (result.isNullOrEmpty()) return
		jsCallMethod.callSchemeResult(result)
		pb_view.visibility = View.GONE
		val resultJson = org.json.JSONObject(result)
		if (resultJson.has("data")) {
			val dataJson = resultJson.getJSONObject("data")
			if (dataJson.has("planName")) {
				val planName = dataJson.getString("planName")
				viewModel.getUserQuestionCook(DateUtil.getDateNum(Date()), planName)
			}
		}


	}

	private fun onCookUpdated(it: QuestionCook?) {

		jsCallMethod.callQuestionCook(JSON.toJSONString(it))
	}

	/**
	 * Loads the remote plan design page when the version field differs from the version string
	 * below or when parsing fails. A null version loads nothing.
	 */
	private fun checkPlanVersion(version: String?) {

		LogUtils.log(version)
		try {
			version?.let { versionStr ->
				val result = JSON.parseObject(versionStr)

				if (!TextUtils.equals(result["version"].toString(), "1.0.2")) {
					Tracker.loadUrl(web_view, "https://app.example/planDesign")
				}
			}
		} catch (e: Exception) {
			Tracker.loadUrl(web_view, "https://app.example/planDesign")
		}
	}

	/**
	 * Derives the calorie target from a weight and stores it with the macro ratios. The local page
	 * is loaded even when the plan is null.
	 */
	private fun applyDietPlanData(currentPlanBean: DietPlanBean?) {

		currentPlanBean?.run {
			vipLevel = serviceCondition ?: 0
			this@SchemeDetailActivity.createStatus = this.createStatus
			val protein = proteinRatio
			val fat = fatRatio
			val carbohydrate = carbohydrateRatio

			// A missing caloryType counts as 1, which selects the current weight.
			val caloryTypeValue = caloryType ?: 1
			val userFirstWeight =
				UserAccountManager.getInstance().getCurrentUser()
			val recentWeightValue =
				WeightDb.getInstance(this@SchemeDetailActivity).getLatestChart()
			// Fallback order: latest weight record, then the user's initial weight, then 0. If
			// there is no weight record, this also needs a current user.
			val currentWeight = recentWeightValue?.weight ?: userFirstWeight!!.initialWeight ?: 0.0f
			// 热量类型为 1 时按当前体重计算，否则按目标体重计算
			val targetWeight = if (caloryTypeValue != 1) {
				UserAccountManager.getInstance().getTargetPlan()?.targetWeight ?: 0.0f
			} else {
				currentWeight
			}

			val calorie = RecipesCommonUtils.calcPlanCalories(this, targetWeight)

			nutritionParams.put("calory", calorie)
			nutritionParams.put("car", carbohydrate)
			nutritionParams.put("pro", protein)
			nutritionParams.put("fat", fat)
		}

		Tracker.loadUrl(web_view, "file:///android_asset/html/index.html")

	}

	@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
	private fun initWebView() {
		web_view.settings.run {
			javaScriptEnabled = true
			useWideViewPort = true
			loadWithOverviewMode = false
			setSupportZoom(false)
			builtInZoomControls = true
			defaultTextEncodingName = "utf-8"
			allowFileAccess = true
		}
		// Cross-origin access for file URLs stays off, but file URLs may read other files, which
		// the local asset page under android_asset relies on.
		web_view.settings.setAllowUniversalAccessFromFileURLs(false)
		web_view.settings.setAllowFileAccessFromFileURLs(true)
		// Page scripts reach the @JavascriptInterface methods below through the object name
		// weightnote.
		web_view.addJavascriptInterface(this, "weightnote")
		web_view.webChromeClient = ProgressChromeClient()
		web_view.webViewClient = PageWebViewClient()
		jsCallMethod = JsCallBridge(web_view)

	}
	/**
	 * Converts the status bar height from px to dp so the page can pad its top. Merging
	 * nutritionParams last lets its keys override safeTop and safeBottom. The result request at
	 * the end starts the onWebMessage chain.
	 */
	private fun sendDesignData() {

		val result = JSONObject()
		result.put("safeTop", DensityUtils.px2dp(this, ImmersionBar.getStatusBarHeight(this).toFloat()))
		result.put("safeBottom", 0)
		result.putAll(nutritionParams)
		jsCallMethod.callLoadDesign(result.toJSONString())
		sendVipInfo()
		viewModel.getSchemeQuestionResult(UserAccountManager.getInstance().getUserId())
	}

	@JavascriptInterface
	fun loadDesign(str: String) {

		// Bridge calls do not run the work directly. They post it through UiManager before
		// touching the WebView.
		UiManager.getInstance().post {
			sendDesignData()
		}
	}

	/**
	 * Does nothing without a current user or parsable VIP JSON. vipType 3 sends a fixed text.
	 * Other types send the expiry date only when the expiry time is positive.
	 */
	private fun sendVipInfo() {
		val userFirstWeight =
			UserAccountManager.getInstance().getCurrentUser()
		userFirstWeight?.run {
			val vipInfo = JSON.parseObject(this.vipInfo, VipInfo::class.java)
			vipInfo?.run {
				when (this.vipType) {
					// 永久会员
					3 -> {
						val result = JSONObject()
						result.put("dateNum", "当前是永久会员")
						jsCallMethod.callVipInfo(result.toJSONString())
					}

					else -> {
						if ((this.vipExpireTime ?: 0L) > 0L) {
							val result = JSONObject()
							// The expiry is stored in seconds, so it is scaled to milliseconds
							// before formatting as a date number.
							val expire = DateUtil.getDateNum(Date(vipExpireTime!! * 1000L))
							result.put("dateNum", expire)
							jsCallMethod.callVipInfo(result.toJSONString())
						}
					}
				}

			}
		}
	}

	@JavascriptInterface
	fun trackevent(path: String) {
		UiManager.getInstance().post {
			handleTrackEvent(path)
		}
	}

	@JavascriptInterface
	fun tapClick(path: String) {
		"tapClick: $path"
		UiManager.getInstance().post {
			handleTapEvent(path)
		}
	}

	/**
	 * 把带查询参数的路径转换成map，同时拿出事件
	 */

	private fun parsePathParams(path: String): MutableMap<String, String> {
		// For example, "buymember?productId=7&price=9.9" gives event=buymember, productId=7,
		// price=9.9. A pair like "a=b=c" splits into three parts and is dropped. Only the first
		// "?" starts the query, and a repeated key keeps its last value.
		val params = mutableMapOf<String, String>()
		val paramsIndex = path.indexOf("?")
		if (paramsIndex > -1) {
			params["event"] = path.substring(0, paramsIndex)
			val paramStr = path.substring(paramsIndex + 1, path.length)
			for (kv in paramStr.split("&")) {
				val paramArray = kv.split("=")
				if (paramArray.size == 2) {
					params[paramArray[0]] = paramArray[1]
				}
			}
		} else {
			params["event"] = path
		}

		return params
	}

	/**
	 * Type 4, 3 and 1 map to their own strategy UUIDs. Any other type, including 2, opens the
	 * default one. The detail page opens whichever plan is current.
	 */
	private fun openDietPlan(type: Int) {
		val uuid = when (type) {
			4 -> {
				"deshu"
			}
			3 -> {
				"dizhonghai"
			}
			1 -> {
				"shengtong"
			}
			else -> {
				"junheng"
			}
		}
		val currentDiet = DietPlanHelper.getInstance().getCurrentDietPlan()
		if (uuid == currentDiet?.strategyUUID) {

		}
		NewDietPlanDetailActivity.startWithUuid(this, uuid, true)

	}

	private fun handleTapEvent(path: String) {
		// Unknown events fall through to the empty else branch and do nothing.
		val params = parsePathParams(path)
		params["event"]?.let {
			when (it) {
				"buymember" -> {
					val vipBean = VipPayBean()
					vipBean.productId = params["productId"]
					vipBean.price = params["price"]
					vipBean.enterFrom = 11
					PersonalVipPayActivity.start(this, vipBean, vipLandingPath)
				}
				"planintroduce" -> {
					params["type"]?.run {
						// toInt throws on a non-numeric type value.
						openDietPlan(this.toInt())
					}

				}

				"analyseweight" -> {
					WeightDataActivity.into(this)
				}
				"consultpersonal" -> {
					val userId = params["id"]
					// toInt throws on a non-numeric id. A missing id passes null.
					FlutterMainActivity.toConsultPersonal(this, userId?.toInt())
				}
				"questionlist" -> {
					val id = params["id"]
					FlutterMainActivity.toQuestionList(this, id?.toInt())
				}
				"question" -> {
					val questionId = params["question"]
					FlutterMainActivity.toQuestion(this, questionId ?: "")
				}
				"miniprogram" -> {
					// Reads the raw path again as a Uri, because enrollPath holds Base64 text that
					// may contain "=", which parsePathParams would drop.
					val uri = Uri.parse(path)
					val userId = uri.getQueryParameter("miniProgramId")
					val deCodeBytes = Base64.decode(uri.getQueryParameter("enrollPath"), Base64.DEFAULT)
					val path = String(deCodeBytes, Charsets.UTF_8)
					AppUtil.launchMiniProgram(this, userId, path, "YOUR_WECHAT_APP_ID")
				}

				"recordhabit" -> {
					HabitCalendarActivity.toActivity(this, -1)
				}
				"recordsport" -> {
					val now = Date()
					// The time is passed in seconds since the epoch.
					SignCardRecordActivity.toActivity(this, now.time / 1000, 2001)
				}
				"recordfood" -> {
					val now = Date()
					SignCardRecordActivity.toActivity(this, now.time / 1000)
				}
				"analysefood" -> {
					FlutterMainActivity.toAnalyseFood(this)
				}
				"routeweb" -> {
					WebActivity.to(this, params["url"])
				}
				else -> {}
			}
		}
	}

	@JavascriptInterface
	fun dismissAlert(str: String) {
		// We don't use the message, so just finish.
		finish()
		if (animEnabled) {
			overridePendingTransition(R.anim.activity_anim_empty, R.anim.activity_out_to_down)
		}
	}

	private fun handleTrackEvent(path: String) {
		val params = parsePathParams(path)
		// A size above 1 means at least one key=value pair was parsed. For example, "share?" has
		// an empty query, whose single empty piece is not a pair, so it is sent as a simple event.
		if (params.size > 1) {
			// The event name is taken out so that only real parameters, plus the launch source, go
			// out as properties.
			val key = params.remove("event")
			//这里源source要记录下
			source?.run {
				params["source"] = this
			}
			key?.run {
				AnalyticsTracker.trackEvent(key, params)
			}
		} else {
			params["event"]?.run {
				AnalyticsTracker.trackSimpleEvent(this)
			}
		}
	}

	/**
	 * Resends VIP info when a close event arrives, so the page shows updated membership after a
	 * purchase flow.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onVipGetSuccessEvent(event: EventModels.CloseEvent) {
		sendVipInfo()
	}

	class ProgressChromeClient : WebChromeClient() {
		override fun onProgressChanged(view: WebView?, newProgress: Int) {
			// Reports progress to the applog tracker before the default handling.
			Tracker.onProgressChanged(this, view, newProgress)
			super.onProgressChanged(view, newProgress)
		}
	}

	class PageWebViewClient : WebViewClient() {
		override fun onPageFinished(view: WebView?, url: String?) {
			"onPageFinished: $url"
			super.onPageFinished(view, url)
		}

		override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
			"shouldOverrideUrlLoading: $url"

			return super.shouldOverrideUrlLoading(view, url)
		}
	}

	/**
	 * Values for the source extra. SOURCE_SIGN is the launch default, and only SOURCE_HOME
	 * triggers the weight plan report in onInit.
	 */
	companion object {
		const val SOURCE_SIGN = "recordfinish"
		const val SOURCE_HOME = "recordfinishDismiss"
		const val SOURCE_MINE = "me"

		fun launch(context: Context,
				   source: String = SOURCE_SIGN,
				   isAnim: Boolean = false) {
			val intent = Intent(context, SchemeDetailActivity::class.java)
				.apply {
					putExtra("isAnim", isAnim)
					putExtra("source", source)
				}
			context.startActivity(intent)

			// With isAnim true, the context must be an Activity, or the cast throws. The enter
			// animation is set right after startActivity so that it applies to this transition.
			if (isAnim) {
				(context as Activity).overridePendingTransition(R.anim.activity_in_from_up,
					R.anim.activity_anim_empty)
			}
		}
	}

}
