/*
 * Hosts Flutter pages on the engine cached under key "1" and feeds them start parameters over a
 * method channel. The static helpers build an intent that names a route plus its params as JSON.
 * onCreate gathers user settings and that route, sends them with invokeMethod, then hands incoming
 * calls to FlutterMethodCallHandler. While alive, the activity is registered on EventBus, and each
 * ItemTypeEvent makes the Flutter side reload its data. The engine must already be in
 * FlutterEngineCache when the activity is constructed, or the init block throws.
 */
package com.calmedor.weightrecord.flutter

import android.content.Context
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.AppStoreUtils
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FlutterMainActivity : FlutterFragmentActivity() {

    companion object {
        /**
         * Intent extra keys written by open and read back in onCreate.
         */
        private const val EXTRA_ROUTE = "flutter_route"
        private const val EXTRA_ROUTE_PARAMS = "flutter_route_params"

        /**
         * Opens the Flutter pages on the engine cached under "1" at the given route; its params go
         * to the Flutter side as JSON with the start parameters.
         */
        private fun open(context: Context, route: String, params: Map<String, Any?> = emptyMap()) {
            // The engine id "1" here must match the id that the init block looks up.
            val intent = CachedEngineIntentBuilder(FlutterMainActivity::class.java, "1").build(context)
            intent.putExtra(EXTRA_ROUTE, route)
            // The params map travels as one JSON string; for example, toQuestionList(ctx, 7)
            // stores {"coachId":7}.
            intent.putExtra(EXTRA_ROUTE_PARAMS, JSON.toJSONString(params))
            context.startActivity(intent)
        }

        /** The coach's personal consult page. */
        fun toConsultPersonal(context: Context, userId: Int?) = open(context, "route_consult_personal", mapOf("userId" to userId))

        /** The questions of a coach. */
        fun toQuestionList(context: Context, coachId: Int?) = open(context, "route_question_l", mapOf("coachId" to coachId))

        /** One question, given as its JSON. */
        fun toQuestion(context: Context, questionJson: String) = open(context, "route_question_d", mapOf("json" to questionJson))

        /** The diet analysis page. */
        fun toAnalyseFood(context: Context) = open(context, "route_analyse_food")
    }

    var channel: MethodChannel

    init {

        // The !! throws NullPointerException during construction if no engine is cached under "1".
        val flutterEngine = FlutterEngineCache.getInstance().get("1")!!

        channel = MethodChannel(flutterEngine.dartExecutor, "oblarix_note_flutter/xd_trainer_home")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The guard keeps a second register call from reaching EventBus, which rejects a
        // subscriber registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 需要传给flutter的参数
        val fparams: HashMap<String, Any> = HashMap()
        // String interpolation sends the id as text, not as a number.
        fparams["userId"] = "${UserAccountManager.getInstance().userId}"
        fparams["loginToken"] = UserAccountManager.getInstance().currentUser?.loginToken ?: ""
        fparams["appVersion"] = "5.1.3"
        fparams["weightUnit"] = UserAccountManager.getInstance().weightUnit
        fparams["decimalLength"] = UserAccountManager.getInstance().decimalLength
        fparams["targetType"] = UserAccountManager.getInstance().trendDirection
        // 1 means WeChat is installed and 2 means it is not.
        fparams["isWXAppInstalled"] = if (AppStoreUtils.isWeChatInstalled(MainApplication.mContext)) 1 else 2
        // The page the Flutter side opens first, when a starter below named one.
        intent.getStringExtra(EXTRA_ROUTE)?.let {
            fparams["route"] = it
            // Falls back to "{}" so that routeParams is always a JSON object whenever a route is
            // set.
            fparams["routeParams"] = intent.getStringExtra(EXTRA_ROUTE_PARAMS) ?: "{}"
        }

        // All start parameters go over in a single call named invokeMethodParameters.
        channel.invokeMethod("invokeMethodParameters", fparams)

        // 处理Flutter端发来的调用
        channel.setMethodCallHandler(FlutterMethodCallHandler(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPostResume() {
        // Only a NullPointerException from super.onPostResume is swallowed; any other exception
        // still propagates.
        try {
            super.onPostResume()
        } catch (e: NullPointerException) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun onSignDataCompleteEvent(event: EventModels.ItemTypeEvent?) {
        // The event's content is ignored; any ItemTypeEvent triggers reloadData with no arguments.
        this.channel.invokeMethod("reloadData", null);
    }
}
