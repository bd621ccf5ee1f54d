/*
 * Dispatches calls that the Flutter side sends on the method channel to native screens, dialogs,
 * analytics and toasts, using the FragmentActivity it was built with as the host for each.
 * onMethodCall switches on the method name, and names it does not list have no effect. Banner taps
 * arrive as a string map, which is read again as a BannerEntryResponse and routed by its jumpType.
 * Weight entry opens InputWeightSaveDialog for the start of today, with a
 * FlutterWeightSaveCallback listener. The init block, like the activity's, needs the engine cached
 * under "1".
 */
package com.calmedor.weightrecord.flutter

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import com.calmedor.weightrecord.mvvm.feature.diet.activity.CurrentDietPlanActivity
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.weight.WeightDataActivity
import com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity
import com.calmedor.weightrecord.ui.star.StarSkyActivity
import com.calmedor.weightrecord.ui.web.ActivityWebActivity
import com.calmedor.weightrecord.util.AppUtil
import com.calmedor.weightrecord.util.DateUtil
import com.fenvatia.library.util.ToastUtil
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.InvocationTargetException
import java.util.Date

/**
 * MethodCallHandler
 */
class FlutterMethodCallHandler(val activity: FragmentActivity) : MethodChannel.MethodCallHandler {

    var channel: MethodChannel

    init {
        // The !! throws NullPointerException during construction when no engine is cached under
        // "1".
        val flutterEngine = FlutterEngineCache.getInstance().get("1")!!
        channel = MethodChannel(flutterEngine.dartExecutor, "oblarix_note_flutter/xd_trainer_home")
    }

    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {

        when(methodCall.method) {
            // 通知Native开启称体重输入界面...
            "save_weight" -> {
                // The positive day-start value means the dialog always receives a dateZeoUnix
                // argument from this path.
                this.showInputWeightDialog(1, DateUtil.getDayStartUnix(System.currentTimeMillis()))
            }
            "save_record" -> {
                // Dividing by 1000 turns milliseconds into Unix seconds, so 1700000000123 becomes
                // 1700000000.
                SignCardRecordActivity.toActivity(this.activity, Date().time / 1000)
            }
            "track_events" -> {
                // event is later forced with !!, so a call without an event argument throws
                // NullPointerException.
                val event = methodCall.argument<String>("event")
                val params = methodCall.argument<Map<String, Any>?>("params")

                if (params == null) {
                    AnalyticsTracker.trackSimpleEvent(event!!)
                } else {
                    // Every param value is sent in its string form, so 3 becomes "3" and a null
                    // value becomes "null".
                    AnalyticsTracker.trackEvent(event!!, params.mapValues { "${it.value}" });
                }
            }
            "route_weight_list" -> {
                // 进入体重记录
                 WeightDataActivity.intoList(this.activity)
            }
            "route_mealplan" -> {
                // 进入当前饮食中心
                 CurrentDietPlanActivity.start(this.activity);
            }
            "route_banner" -> {
                val params = methodCall.argument<Map<String, String>?>("params")
                this.routeBanner(params)
            }
            "back" -> {
                // 返回
                this.activity.finish()
            }
            "back_root" -> {
                NewMainActivity.toTop(this.activity)
            }
            "toast" -> {
                val message = methodCall.argument<String>("message")
                ToastUtil.showToast(message, MainApplication.mContext)
            }
        }
    }

    private fun routeBanner(params: Map<String, String>?) {
        // With missing params the call does nothing.
        if (params == null) {
            return
        }

        // Converting the map to a JSON string lets fastjson bind its keys onto BannerEntryResponse
        // fields; a null parse result ends the routing.
        val banner = JSON.parseObject<BannerEntryResponse>(JSON.toJSONString(params), BannerEntryResponse::class.java) ?: return

        // Any other jumpType value, including null, opens nothing.
        when (banner.jumpType) {
            "web" -> {
                ActivityWebActivity.to(this.activity, banner.url, banner.schemeUrl, true, false)
            }
            "miniprogram" -> {
                AppUtil.launchMiniProgram(this.activity, banner.miniProgramID, banner.miniProgramPath, "YOUR_WECHAT_APP_ID")
            }
            "stars" -> {
                StarSkyActivity.toActivity(this.activity)
            }
        }
    }

    /**
     * Shows the weight input dialog with a fade transition, passing actionId and, only when it is
     * positive, dateZeoUnix; a value of 0 or less leaves that key out of the arguments.
     */
    private fun showInputWeightDialog(actionId: Int,  dateZeoUnix: Int) {
        val dialog = InputWeightSaveDialog()
        val bundle = Bundle()
        bundle.putInt("actionId", actionId)
        dialog.arguments = bundle

        if (dateZeoUnix > 0) {
            bundle.putInt("dateZeoUnix", dateZeoUnix)
        }

        val transaction: FragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialog.setInputChangeListener(FlutterWeightSaveCallback())
        dialog.show(transaction, "inputWeightDialog")
    }

    /**
     * Reads ActivityThread's private activity records by reflection and returns the activity of
     * the first record, in map iteration order, whose paused flag is false. It returns null when
     * one of the listed reflection errors occurs or when every record is paused. A
     * non-FragmentActivity result throws ClassCastException, which is not caught.
     */
    fun findResumedActivity(): FragmentActivity? {
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null)
            val activitiesField = activityThreadClass.getDeclaredField("mActivities")
            activitiesField.isAccessible = true
            val activities = activitiesField.get(activityThread) as Map<*, *>
            for (activityRecord in activities.values) {
                val activityRecordClass: Class<*> = activityRecord!!::class.java
                val pausedField = activityRecordClass.getDeclaredField("paused")
                pausedField.isAccessible = true
                if (!pausedField.getBoolean(activityRecord)) {
                    val activityField = activityRecordClass.getDeclaredField("activity")
                    activityField.isAccessible = true
                    return activityField[activityRecord] as FragmentActivity
                }
            }
        } catch (e: java.lang.ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        return null
    }
}
