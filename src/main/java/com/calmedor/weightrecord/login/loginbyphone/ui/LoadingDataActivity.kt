/*
 * Runs the after-login data load behind a progress dialog. onCreate registers on EventBus, shows
 * the dialog and sets a 30-second timeout. Each sticky LoginLoadDataEvent then adds to loadResults
 * until five steps have reported. If all five succeed, it posts LoadFinished with the resolved
 * guide step and refreshes the widget; if any failed, it resets the login stage and shows the
 * failure toast. Each of these paths, and the timeout, ends with finish(), and onDestroy drops the
 * subscription and all pending handler work.
 */
package com.calmedor.weightrecord.login.loginbyphone.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.util.GuideRouter
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.appwidget.WidgetRefresher
import com.calmedor.weightrecord.ui.dialog.LoadingDialog
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.me.UserInfoGuideActivity
import com.calmedor.weightrecord.ui.sign.activity.GuideSetTargetActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.userguide.GuideQuestionActivity
import com.calmedor.weightrecord.util.ToastUtils
import com.ly.garsadex.utils.LogUtils
import java.util.concurrent.ConcurrentHashMap
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoadingDataActivity : FragmentActivity(), CustomAdapt {
    companion object {
        /**
         * Takes no extras; the progress comes only from events, which are sticky and so can be
         * posted before this screen starts.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LoadingDataActivity::class.java))
        }
    }

    /**
     * Maps step number to success flag. The map size, not its values, drives progress and
     * completion, so a repeated step overwrites its entry rather than counting twice.
     */
    private val loadResults = ConcurrentHashMap<Int, Boolean>()
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set only by a step -1 event and passed along inside LoadFinished; it does not end the load.
     */
    private var hasLoginError = false
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_loading)

        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // Registering here delivers any sticky LoginLoadDataEvent posted before this activity
        // started, so steps that finished early are not lost.
        EventBus.getDefault().register(this)

        startLoading()

        // 30 秒超时兜底
        handler.postDelayed({
            // Runs only if the activity is still alive after 30 s, because onDestroy removes it
            // along with every other pending message.
            dismissDialog()
            showFailureToast()
            finish()
        }, 30000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Passing null removes every callback, so neither the timeout nor queued event bodies run
        // after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Left empty so the user cannot leave until the load completes or times out.
     */
    override fun onBackPressed() {}

    private fun startLoading() {
        loadResults.clear()
        showDialog()
    }

    @Synchronized
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginLoadDataEvent(loginLoadDataEvent: AppEvents.LoginLoadDataEvent) {
        // The body is deferred to a later main-loop turn, so the isDestroyed check guards against
        // the activity closing in between.
        handler.post {
            if (isDestroyed) return@post
            LogUtils.log("onLoginLoadDataEvent：${loginLoadDataEvent.step}")
            when (loginLoadDataEvent.step) {
                // step -1 only flags a login error, it is not a load step
                -1 -> hasLoginError = true
                else -> {
                    // Example: steps 1, 2 and 3 reported gives size 3 and progress 60; a second
                    // report of step 2 leaves it at 60.
                    loadResults[loginLoadDataEvent.step] = loginLoadDataEvent.success
                    // five load steps, 20% each
                    loadingDialog?.setProgress(loadResults.size * 20)

                    // Any five distinct step keys other than -1 complete the load, whatever their
                    // numbers.
                    if (loadResults.size >= 5) {
                        dismissDialog()
                        if (loadResults.values.all { it }) {
                            EventBus.getDefault().post(AppEvents.LoadFinished(hasLoginError, GuideRouter.resolveStep(1000, UserAccountManager.getInstance().currentUser)))
                            WidgetRefresher.refresh(MainApplication.mContext)
                            finish()
                        } else {
                            // On failure the stored login stage is reset instead of posting
                            // LoadFinished.
                            AccountPrefs.setLoginStage(1)
                            showFailureToast()
                            finish()
                        }
                    }
                }
            }
            // Removed only after handling, so the same event is not delivered again if the
            // activity registers again.
            EventBus.getDefault().removeStickyEvent(loginLoadDataEvent)
        }
    }

    private fun showFailureToast() {
        ToastUtils.show("")
    }

    private fun dismissDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    private fun showDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        if (loadingDialog?.isShowing != true) {
            loadingDialog?.show()
        }
    }

    /**
     * Routes by the guide step resolved from the model: 1000, 1001 and 1002 open a guide screen;
     * any other value applies the saved theme and restarts the main screen.
     */
    private fun navigateAfterLogin(model: UserBaseModel?) {
        when (GuideRouter.resolveStep(1000, model)) {
            1000 -> GuideQuestionActivity.start(this)
            1001 -> UserInfoGuideActivity.to(this)
            1002 -> GuideSetTargetActivity.start(this)
            else -> {
                val settingBean = UserAccountManager.getInstance().settings
                AccountPrefs.setAppTheme(settingBean.appTheme)
                SkinThemeManager.instance().applyTheme(settingBean.appTheme)
                NewMainActivity.restart(this)
            }
        }
    }

    /**
     * Screen scaling treats the design width as 390 dp.
     */
    override fun getSizeInDp(): Float = 390f

    override fun isBaseOnWidth(): Boolean = true

    /**
     * Builds a message that starts with the user id. For each step 1 to 5, in key order, it
     * appends that step's label if the step is missing from loadResults or recorded as false.
     */
    private fun reportLoadStatus(){
        val eventList = linkedMapOf(
            1 to "",
            2 to "",
            3 to "食物运动数据",
            4 to "",
            5 to ""
        )
        var log = UserAccountManager.getInstance().userId.toString()
        eventList.forEach {
            if(!loadResults.containsKey(it.key) || loadResults[it.key] == false) log += it.value
        }
        ToastUtils.show("$log", true)
    }
}
