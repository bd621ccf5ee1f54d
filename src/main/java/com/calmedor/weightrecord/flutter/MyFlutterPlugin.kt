/*
 * Handles method-channel calls from Flutter for a FragmentActivity host. onMethodCall dispatches
 * on the method name to screen launches, analytics, dialogs, guide-progress bookkeeping and
 * profile updates, and unknown names fall through and do nothing. Guide progress is state shared
 * through SpUtils under flutter_guide_value, a comma-separated list of pending step ids.
 * removeGuideStep shrinks that list, and the "1000" completion clears it. Profile edits go to
 * AccountModel on the io scheduler and report through UserInfoObserver, while the weight dialog is
 * given a WeightSaveListener.
 */
package com.calmedor.weightrecord.flutter

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.alibaba.fastjson.JSON
import com.luck.picture.lib.entity.LocalMedia
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvvm.feature.diet.viewModel.FlutterViewModel
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.recipes.plan.NewDietPlanListActivity
import com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity
import com.calmedor.weightrecord.ui.star.StarSkyActivity
import com.calmedor.weightrecord.ui.web.ActivityWebActivity
import com.calmedor.weightrecord.ui.weight.WeightDataActivity
import com.ly.garsadex.utils.LogUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.AppUtil
import com.calmedor.weightrecord.util.NotificationPermissionUtil
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.tools.AppPhotoTools
import com.fenvatia.library.util.ToastUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.InvocationTargetException
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * activity is the host for every launched screen and dialog; viewModel performs batch following
 * and consult URL loading.
 */
class MyFlutterPlugin(val activity: FragmentActivity, val viewModel: FlutterViewModel) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        LogUtils.log(methodCall.method)
        when(methodCall.method){
            "track_events" -> {
                // Without params the event is tracked by name only. With params each value is
                // turned into its string form, so 3 becomes "3" and a null value becomes "null". A
                // missing event name throws at the !!.
                if (methodCall.argument<Map<String,Any>>("params")==null){
                    AnalyticsTracker.trackSimpleEvent(methodCall.argument<String>("event")!!)
                }else{
                    AnalyticsTracker.trackEvent(methodCall.argument<String>("event")!!,methodCall.argument<Map<String,Any>>("params")!!.mapValues { "${it.value}" })
                }
            }
            "route_consult" -> {
                // A missing state is sent as "0".
                FlutterMainActivity.startConsult(activity,methodCall.argument<String>("state")?:"0")
            }
            "sideslip" -> {
                (activity as FlutterMainActivity).setSlideAble(methodCall.argument<Boolean>("can"))
            }
            "route_weight_list" -> {
                WeightDataActivity.start(activity)
            }
            "route_mealplan" -> {
                NewDietPlanListActivity.start(activity)
            }
            "route_question_l" -> {
                // coachId arrives as a string and is parsed to Int, as in route_coach_home. An
                // absent value gives null; a non-numeric one throws NumberFormatException.
                FlutterMainActivity.toQuestionList(activity, methodCall.argument<String>("coachId")?.toInt())
            }
            "route_question_d" -> {
                // Returns from onMethodCall entirely when json is missing or empty, so no question
                // screen opens.
                if(methodCall.argument<String>("json").isNullOrEmpty()) return
                FlutterMainActivity.toQuestion(activity,methodCall.argument<String>("json")!!)
            }
            "route_personal" -> {
                // The profile opens only when a userId is supplied.
                if(methodCall.argument<Int>("userId")!=null)  PersonalDataCenterActivity.start(activity,methodCall.argument<Int>("userId")!!)
            }
            "route_coach_home" ->{
                FlutterMainActivity.startCoachHome(activity,methodCall.argument<String>("coachId")?.toInt())
            }
            "focusUsers"->{
                // Follows the given userIds string as one batch for the logged-in user; a null or
                // empty string sends no request.
                methodCall.argument<String>("userIds")?.let {
                    if(it.isNotEmpty())
                        viewModel.batchFollow(UserAccountManager.getInstance().userId,it,1,1)
                }
            }
            "save_record" -> {
                // Passes the current time in whole seconds, e.g. 12345 ms becomes 12.
                SignCardRecordActivity.start(activity, Date().time/ 1000)
            }
            "save_weight" -> {
                // Opens the weight dialog with actionId 1 and the value DateUtils.getZeroUnix
                // returns for the current time.
                showWeightInput(1,DateUtils.getZeroUnix(System.currentTimeMillis()))
            }
            "chooseImage"->{
                showTakePhotoDialog()
            }
            "uploadUserInfo" -> {
                // Either field may be null; only supplied ones overwrite the current user's
                // values.
                updateSocialInfo(methodCall.argument<String>("socialAvatar"),methodCall.argument<String>("socialName"))
            }
            "route_banner" ->{
                routeBanner(methodCall.argument<Map<String,String>>("params"))
            }
            "toast" -> {
                // Shown with the application context rather than the host activity.
                ToastUtil.show(methodCall.argument<String>("message"), MainApplication.mContext)
            }
            "route_web" ->{
                routeWebOrConsult(methodCall.argument<String>("url"), methodCall.argument<String>("initialUrl"))
            }
            "back" -> {
                activity.finish()
            }
            "back_root" -> {
                NewMainActivity.toTop(activity)
            }
            "guideComplete" -> {
                // Type "1000" ends the whole guide; any other non-null type, such as "3" or "4",
                // removes just that step; a null type does nothing.
                var completeType = methodCall.argument<String>("type")//3,4,//1000
                LogUtils.log("completeType:$completeType")
                if (completeType == "1000"){
                    // The finished flag is saved and the pending list cleared before
                    // GuideCompleteEvent is posted.
                    SpUtils.getGuideBean().let {
                        it.setGuideFinished(true)
                        SpUtils.saveGuideBean(it)
                    }
                    SpUtils.putString("flutter_guide_value",null)
                    EventBus.getDefault().post( AppEvents.GuideCompleteEvent())

                }else if(completeType != null){
                    removeGuideStep(completeType)
                }
            }
            "show_notice_alert" -> {
                val showType = methodCall.argument<String>("type")
                // Only these two types show a prompt; any other type shows nothing.
                if (showType == "trainer"){
                    NotificationPermissionUtil.showWarmTip(activity,"开启消息通知，第一时间接收教练回复 。", false)
                }else if (showType == "show_notice_alert"){
                    NotificationPermissionUtil.showWarmTipDialog(activity,"开启推送通知，需要您允许“体重小本”向您发送通知，我们只会在必要时为您发送通知。",false,false)
                }
            }
        }
    }
    /**
     * Reads the pending step list, defaulting to "3,4" when nothing is stored. It may drop step
     * "4" based on the user's social name, then removes value and writes the rest back
     * comma-joined, or clears the key when the list is empty.
     */
    private fun removeGuideStep(value :String){
        val completeStrArr = SpUtils.getString("flutter_guide_value", "3,4")
       // An empty stored string skips all changes.
       if(completeStrArr?.isEmpty()==false){
           // A string without commas becomes a one-element list, e.g. "3" gives ["3"].
           val completeList :ArrayList<String> = if(completeStrArr.contains(",")) completeStrArr.split(",") as ArrayList<String> else arrayListOf(completeStrArr)
           if(completeList != null && completeList.size > 0){
               // Step "4" is dropped when the social name is non-empty and either has at most
               // three characters or does not begin with the fixed three-character prefix; a null
               // or empty name keeps it. Example: a six-character name with a different start
               // removes "4".
               if (completeList.contains("4")){
                   val s = UserAccountManager.getInstance().currentUser?.socialName
                   if (!s.isNullOrEmpty()){
                       if (s.length > 3){
                           if (s.substring(0, 3) != "新用户"){
                               completeList.remove("4")
                           }
                       }else{
                           completeList.remove("4")
                       }
                   }
               }
               if (completeList.size > 0) {
                   // A value not in the list is ignored.
                   if (completeList.contains(value)){
                       completeList.remove(value)
                   }
               }
               // Worked example: stored "3,4", value "3", name with the prefix: "4" is kept and
               // "3" removed, so "4" is stored. With any other non-empty name both go and the key
               // is set to null.
               if (completeList.isEmpty()){
                   SpUtils.putString("flutter_guide_value",null)
               }else if (completeList.size > 0){
                   // Joins with commas and no trailing separator: ["3","4"] becomes "3,4".
                   var result = StringBuilder()
                   var isFirst = 0
                   completeList.forEach {
                       if (isFirst != 0){
                           result.append(",")
                       }
                       result.append(it)
                       isFirst += 1
                   }
                   SpUtils.putString("flutter_guide_value",result.toString())
               }
           }
       }
    }

    /**
     * initialUrl takes precedence and opens the in-app web page. url is used for the consult flow
     * only when initialUrl is null, and when both are null nothing happens.
     */
    private fun routeWebOrConsult(url:String?,initialUrl:String?) {
        if (initialUrl != null) {
            ActivityWebActivity.to(activity, initialUrl, true)
        } else if (url != null){
            openConsult(url)
        }
    }

    private fun routeBanner(params:Map<String,String>?){
        // The map is serialized to JSON and parsed back into BannerEntryResponse with fastjson. A
        // null map, null parse result or null jumpType does nothing, and jump types other than the
        // three listed are ignored.
        params?.let {
            JSON.parseObject(JSON.toJSONString(params), BannerEntryResponse::class.java)?.run {
                jumpType?.let { jumpType ->
                    when (jumpType) {
                        "miniprogram" -> {
                            AppUtil.launchMiniProgram(activity, miniProgramID, miniProgramPath, "YOUR_WECHAT_APP_ID")
                        }
                        "web" -> {
                            ActivityWebActivity.to(activity, url, schemeUrl, true, false)
                        }
                        "stars" -> {
                            StarSkyActivity.start(activity)
                        }
                    }
                }
            }
        }

    }

    /**
     * Asks the view model to load the final URL for the current user id and this consult URL.
     */
    private fun openConsult(consltUrl:String){
        viewModel.loadFinalUrl(UserAccountManager.getInstance().userId, consltUrl)
    }

    private fun updateSocialInfo(socialAvatar:String?,socialName:String?){
        // The current user object is changed in place before sending, so local values stay changed
        // even if the update fails, since UserInfoObserver ignores errors.
        val user = UserAccountManager.getInstance().currentUser
        socialName?.let {
            user.setSocialName(it)
        }
        socialAvatar?.let {
            user.setSocialAvatar(it)
        }

        // subscribeOn runs the update on the io scheduler; UserInfoObserver receives the outcome.
        AccountModel().updateUserInfo(user).subscribeOn(Schedulers.io()).subscribe(UserInfoObserver())
    }

    private fun showWeightInput(actionId:Int,dateZeroUnix:Int) {//指定日期的体重录入
        var inputWeightSaveDialog = InputWeightSaveDialog()
        val args = Bundle()
        args.putInt("actionId",actionId)
        inputWeightSaveDialog.arguments = args
        // A non-positive date leaves the dateZeoUnix key out of the arguments.
        if (dateZeroUnix > 0){
            args.putInt("dateZeoUnix",dateZeroUnix)
        }
        // The fade transition is set on this transaction, which show() then uses to add the dialog
        // and commit.
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // WeightSaveListener has empty callbacks, so confirming, saving or dismissing reports
        // nothing back here.
        inputWeightSaveDialog.setWeightSaveCallback(
            WeightSaveListener()
        )
        inputWeightSaveDialog.show(transaction, "inputWeightDialog")
    }

    // Looks up the first non-paused activity through the hidden ActivityThread records
    fun getCurrentActivity(): FragmentActivity? {
        // Any of the five caught reflection exceptions prints its stack trace and falls through to
        // null. Null is also returned when every record is paused.
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null)
            val activitiesField = activityThreadClass.getDeclaredField("mActivities")
            activitiesField.isAccessible = true
            val activities = activitiesField.get(activityThread) as Map<*, *>
            for (activityRecord in activities.values) {
                val recordClass = activityRecord!!.javaClass
                val pausedField = recordClass.getDeclaredField("paused")
                pausedField.isAccessible = true
                if (!pausedField.getBoolean(activityRecord)) {
                    val activityField = recordClass.getDeclaredField("activity")
                    activityField.isAccessible = true
                    // Returns the first unpaused record in map iteration order, cast to Activity
                    // and then to FragmentActivity.
                    return activityField.get(activityRecord) as Activity as FragmentActivity
                }
            }
        } catch (e: ClassNotFoundException) {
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

    fun showTakePhotoDialog(){
        // Does nothing if the host activity is already finishing.
        if (activity.isFinishing)return
        val toolPhoto = AppPhotoTools
        toolPhoto.showPictureSelector(activity, cropOptions = toolPhoto.createDefaultCropOptions()
        ) { localMedia:MutableList<LocalMedia> ->
            if (localMedia.isEmpty()) {
                return@showPictureSelector
            }
            (activity as? FlutterMainActivity)?.uploadPhoto(toolPhoto.getMediaPath(localMedia[0]))
        }
    }
}
