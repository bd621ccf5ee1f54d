/*
 * Shows the profile guide's theme step, where the user picks the pink theme (1) or the blue theme
 * (2) and then finishes setup. onInit may copy the logged-in account's profile into AccountPrefs,
 * then chooses an initial theme and highlights it. Taps store the choice in both SkinThemeManager
 * and AccountPrefs. The finish button runs saveSettings. With isTop it only saves settings and
 * opens the main screen. Otherwise it saves settings, uploads the user and records an initial
 * weight, and if a weight exists it sets the target through the view model, whose targetList
 * result ends the flow in onThemeSaved. The isTop flag also turns back press into a double-press
 * exit.
 */
package com.calmedor.weightrecord.ui.skin

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.http.HttpErrorObserver
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.db.WeightChangeManager
import com.calmedor.weightrecord.db.WeightDataChangeManager
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.loginbyphone.ui.InformationSettingActivity
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.me.SettingBean
import com.calmedor.weightrecord.ui.me.SettingManager
import com.calmedor.weightrecord.ui.sign.viewmodel.SetTargetViewModel
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.DateUtil
import com.fenvatia.library.util.ToastUtil
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date

class UserInfoSkinThemeActivity : KBaseActivity<SetTargetViewModel, ViewDataBinding>(), View.OnClickListener {
    /**
     * Set from the "isTop" extra in onInit or by setTop; it selects both the back-press behaviour
     * and the short save path.
     */
    private var isTop = false

    private fun observeViewModel() {
        // Fires once the setUserTarget call made in saveSettings publishes to targetList; the
        // posted list itself is not used.
        viewModel.targetList.observe(this) { info -> onThemeSaved(info) }
    }

    /**
     * Posts HistoryStartEvent, marks the info step done and restarts the main screen before
     * closing this one.
     */
    private fun onThemeSaved(info: List<*>?) {
        EventBus.getDefault().post(EventModels.HistoryStartEvent())
        AccountPrefs.setFinishInfoStep()
        NewMainActivity.restart(this)
        finish()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_user_info_skin_theme
    }

    override fun isDataBindingEnabled(): Boolean {
        return false
    }

    fun isTop(): Boolean {
        return isTop
    }

    /**
     * Time of the previous back press in milliseconds, used only for the two-second exit window.
     */
    private var lastBackTime: Long = 0

    /**
     * Branches 1 and 2 swap the selected image and check mark, set the finish button background
     * and call AccountPrefs.setAppTheme themselves. For those ids the preference is therefore
     * written even when isSave is false. The trailing write covers the isSave case for other
     * non-null ids, which change no views.
     */
    private fun applyTheme(isSave: Boolean, theme: Int?) {
        when (theme) {
            1 -> {
                (findViewById<View>(R.id.iv_red) as ImageView).setImageResource(R.drawable.ic_theme_red_selected)
                (findViewById<View>(R.id.iv_red_check) as ImageView).visibility = View.VISIBLE
                AccountPrefs.setAppTheme(1)
                (findViewById<View>(R.id.iv_blue) as ImageView).setImageResource(R.drawable.ic_theme_blue)
                (findViewById<View>(R.id.iv_blue_check) as ImageView).visibility = View.GONE
                (findViewById<View>(R.id.tv_finish) as TextView).setBackgroundResource(R.drawable.ic_enable_next_bg)
            }
            2 -> {
                (findViewById<View>(R.id.iv_blue) as ImageView).setImageResource(R.drawable.ic_theme_blue_selected)
                (findViewById<View>(R.id.iv_blue_check) as ImageView).visibility = View.VISIBLE
                AccountPrefs.setAppTheme(2)
                (findViewById<View>(R.id.iv_red) as ImageView).setImageResource(R.drawable.ic_theme_red)
                (findViewById<View>(R.id.iv_red_check) as ImageView).visibility = View.GONE
                (findViewById<View>(R.id.tv_finish) as TextView).setBackgroundResource(R.drawable.ic_bg_blue)
            }
            else -> {
            }
        }
        if (isSave && theme != null) {
            AccountPrefs.setAppTheme(theme)
        }
    }

    /**
     * With isTop, a press within 2000 ms of the previous one exits the app; otherwise the time is
     * recorded and a toast is shown. For example, presses at 0 ms and 1500 ms exit, while presses
     * at 0 ms and 2500 ms show the toast twice.
     */
    override fun onBackPressed() {
        if (isTop) {
            if (System.currentTimeMillis() - lastBackTime < 2000) {
                UiManager.getInstance().exitApp(this)
                UiManager.getInstance().finishAllActivities()
                return
            }
            lastBackTime = System.currentTimeMillis()
            showToast(getString(R.string.exit))
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The manager field is set before applyTheme, so getCachedTheme and colour lookups reflect the
     * tap at once. The !! throws if this is called with a null view.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_red -> {
                SkinThemeManager.instance.setTheme(1)
                applyTheme(true, 1)
            }
            R.id.iv_blue -> {
                SkinThemeManager.instance.setTheme(2)
                applyTheme(true, 2)
            }
            R.id.tv_finish -> {
                saveSettings()
            }
            else -> {
            }
        }
    }

    public override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .titleBar(2131296554)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true)
                .init()
        // A missing extra reads as false, which is the case for toActivity(context).
        isTop = intent.getBooleanExtra("isTop", false)
        val userBaseModel = UserAccountManager.getInstance().currentUser
        // Copies account profile fields into AccountPrefs only where the local value is still
        // empty (null, or 0 for numbers), so values entered earlier in the guide are kept. The
        // social avatar and name take precedence over avatarUrl and nickName.
        if (isTop && userBaseModel != null) {
            val avatar: String? = if (userBaseModel.socialAvatar != null) {
                userBaseModel.socialAvatar
            } else {
                if (userBaseModel.avatarUrl != null) userBaseModel.avatarUrl else null
            }
            if (avatar != null && AccountPrefs.getAvatar() == null) {
                AccountPrefs.setAvatar(avatar)
            }
            val nickName: String? = if (userBaseModel.socialName != null) {
                userBaseModel.socialName
            } else {
                if (userBaseModel.nickName != null) userBaseModel.nickName else null
            }
            if (nickName != null && AccountPrefs.getNickName() == null) {
                AccountPrefs.setNickName(nickName)
            }
            if (userBaseModel.sex != null && userBaseModel.sex != 0 && AccountPrefs.getSex() == 0) {
                AccountPrefs.setSex(userBaseModel.sex)
            }
            if (userBaseModel.year != null && userBaseModel.year != 0 && AccountPrefs.getYear() == 0) {
                AccountPrefs.setYear(userBaseModel.year)
            }
            if (userBaseModel.height != null &&  userBaseModel.height != 0 && AccountPrefs.getHeight() == 0) {
                AccountPrefs.setHeight(userBaseModel.height)
            }
            if (userBaseModel.socialAvatar != null && AccountPrefs.getAvatar() == null) {
                AccountPrefs.setAvatar(userBaseModel.socialAvatar)
            }
            if (userBaseModel.socialName != null && AccountPrefs.getNickName() == null) {
                AccountPrefs.setNickName(userBaseModel.socialName)
            }
            if (userBaseModel.activityModel != null && AccountPrefs.getActivityModel() == 0) {
                AccountPrefs.setUserActivityModel(userBaseModel.activityModel)
            }
        }
        val defaultSex: Int = AccountPrefs.getSex()
        // A stored theme of 0 means none has been chosen; in that case sex 1 starts on blue (2)
        // and any other value starts on pink (1).
        if (AccountPrefs.getAppTheme() == 0) {
            if (defaultSex == 1) {
                SkinThemeManager.instance.setTheme(2)
            } else {
                SkinThemeManager.instance.setTheme(1)
            }
        } else {
            SkinThemeManager.instance.setTheme(AccountPrefs.getAppTheme())
        }
        // The field was just set to a non-zero value, so getCachedTheme returns it rather than
        // reading AccountPrefs again.
        applyTheme(false, SkinThemeManager.instance.getCachedTheme())

        (findViewById<View>(R.id.iv_blue) as ImageView).setOnClickListener(this)
        (findViewById<View>(R.id.iv_red) as ImageView).setOnClickListener(this)
        (findViewById<View>(R.id.tv_finish) as TextView).setOnClickListener(this)

        // Registering the observer here lets a later setUserTarget result reach onThemeSaved.
        observeViewModel()
    }

    /**
     * 保存资料并完成
     */
    private fun saveSettings() {
        // A stored unit or decimal length of -1 means unset, and the account settings value is
        // used instead.
        var targetUnit: Int = AccountPrefs.getUserWeightUnit()
        val targetDecimalLength: Int = AccountPrefs.getDecimalLength()
        val decimalLength: Int = if (AccountPrefs.getDecimalLength() == -1) UserAccountManager.getInstance().settings.decimalLength else AccountPrefs.getDecimalLength()
        targetUnit = if (AccountPrefs.getUserWeightUnit() == -1) UserAccountManager.getInstance().settings.weightUnit else AccountPrefs.getUserWeightUnit()
        val initWeightStr: String? = AccountPrefs.getInitWeight()
        val targetWeight: Float = AccountPrefs.getTargetWeight()
        // The theme comes from AccountPrefs, where applyTheme wrote it, and goes into the settings
        // saved below.
        val settingsModel: SettingBean = AppPreferences.getUserSetting(UserAccountManager.getInstance().userId)
        settingsModel.appTheme = AccountPrefs.getAppTheme()
        // With isTop only the settings are saved; unit, decimal length and target weight are left
        // unchanged, and no user or weight upload runs.
        if (isTop) {
            SettingManager.getInstance().saveSetting(settingsModel)
                    .subscribe(
                            { b: Boolean? ->
                                onUpdateSuccess(b)
                            }, { throwable: Throwable ->
                        onUpdateError(throwable)
                    })
            return
        }
        // The target weight is converted from targetUnit before the unit itself is stored.
        settingsModel.targetWeight = ViewUtil.convertWeightToKg(targetUnit, settingsModel.targetWeight, 3)
        settingsModel.weightUnit = targetUnit
        settingsModel.decimalLength = decimalLength
        // Settings are saved first, then clearAndUpdateUser uploads the profile on the io
        // scheduler, then WeightSaveFunction records the initial weight, and only the final result
        // is observed on the main thread. An error at any step skips the remaining steps and
        // reaches onError.
        SettingManager.getInstance().saveSetting(settingsModel)
                .flatMap { b -> clearAndUpdateUser(b) }
                .flatMap(WeightSaveFunction(initWeightStr))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpErrorObserver<Boolean>(MainApplication.mContext) {
                    // Without an initial weight the flow ends here; otherwise the target is set
                    // through the view model, and completion happens later in onThemeSaved.
                    fun onResult(aBoolean: Boolean) {
                        if (TextUtils.isEmpty(initWeightStr)) {
                            AccountPrefs.setFinishInfoStep()
                            NewMainActivity.restart(this@UserInfoSkinThemeActivity)
                            finish()
                        } else {
                            WeightChangeManager.getInstance().notifyUnitChanged(targetUnit)
                            val weightTime: Long = AccountPrefs.getInitWeightTime()
                            // Stored times are in seconds, so multiplying by 1000 gives
                            // milliseconds; a stored 0 falls back to the current date.
                            val date: Int = DateUtil.dateToDateNum(if (weightTime * 1000 == 0L) Date() else Date(weightTime * 1000))
                            viewModel.setUserTarget(0, date, initWeightStr!!.toFloat(), targetWeight, UserAccountManager.getInstance().userId, 1)
                        }
                    }

                    override fun onNext(aBoolean: Boolean) {
                        onResult(aBoolean)
                    }

                    // HttpResultError with code 2003 shows its message when present and opens the
                    // information setting screen instead of the default handling; every other
                    // error goes to super.onError.
                    override fun onError(e: Throwable) {
                        if (e is HttpResultError) {
                            val error = e
                            if (error.code == 2003) {
                                if (error.msg != null) {
                                    ToastUtil.showToast(error.msg, MainApplication.mContext)
                                }
                                InformationSettingActivity.launchPlain(this@UserInfoSkinThemeActivity)
                                return
                            }
                        }
                        super.onError(e)
                    }

                    // Completion needs no action, because onNext does the work.
                    override fun onComplete() {}
                })
    }

    /**
     * Success path for the isTop save; unlike onThemeSaved it posts no HistoryStartEvent, and the
     * Boolean result is not checked.
     */
    private fun onUpdateSuccess(b: Boolean?) {
        AccountPrefs.setFinishInfoStep()
        NewMainActivity.restart(this)
        finish()
    }

    /**
     * Any error from the isTop save only shows a long network-error toast, and the screen stays
     * open so the user can tap finish again.
     */
    private fun onUpdateError(throwable: Throwable) {
        Toast.makeText(applicationContext, getString(R.string.something_wrong_network_error), Toast.LENGTH_LONG).show()
    }

    /**
     * Ignores the settings save result, notifies listeners that the main background changed, and
     * then hands over to the user upload.
     */
    private fun clearAndUpdateUser(b: Boolean): ObservableSource<out Boolean> {
        WeightChangeManager.getInstance().notifyMainBackgroundChanged()
        return saveUserModel()
    }

    /**
     * Overwrites both avatar fields with the preference avatar and both name fields with the
     * preference nickname, so the uploaded user carries the values kept in AccountPrefs.
     */
    private fun saveUserModel(): Observable<Boolean> {
        val baseModel: UserBaseModel = UserAccountManager.getInstance().currentUser
        baseModel.avatarUrl = AccountPrefs.getAvatar()
        baseModel.socialAvatar = AccountPrefs.getAvatar()
        baseModel.height = AccountPrefs.getHeight()
        baseModel.nickName = AccountPrefs.getNickName()
        baseModel.socialName = AccountPrefs.getNickName()
        baseModel.sex = AccountPrefs.getSex()
        baseModel.year = AccountPrefs.getYear()
        baseModel.activityModel = AccountPrefs.getActivityModel()
        return UserRepository().saveAndUploadUser(baseModel).subscribeOn(Schedulers.io())
    }

    /**
     * The flatMap step that adds the initial weight record; it ignores its input Boolean.
     */
    class WeightSaveFunction(val initWeightStr: String?) : Function<Boolean, ObservableSource<out Boolean>> {

        override fun apply(aBoolean: Boolean): ObservableSource<out Boolean> {
            return buildSaveObservable(aBoolean)
        }

        fun buildSaveObservable(aBoolean: Boolean): ObservableSource<out Boolean> {
            // A null or empty initial weight, or a value not above 0, passes true through without
            // saving. A non-numeric string makes toFloat throw, and RxJava delivers that exception
            // to onError.
            if (TextUtils.isEmpty(initWeightStr)) {
                return Observable.just(true)
            }
            val weightKg: Float = initWeightStr!!.toFloat()
            if (weightKg > 0) {
                val initWeightTime: Long = AccountPrefs.getInitWeightTime()
                // A stored time of 0 records the weight at the start of today; otherwise the
                // weight is recorded at the stored time, converted from seconds.
                return if (initWeightTime * 1000 == 0L) {
                    val currentCalendar: Calendar = Calendar.getInstance()
                    WeightDataChangeManager.addNewWeight(weightKg, null, null,
                            Date(DateUtil.getDayStartMillis(currentCalendar.getTimeInMillis())))
                } else {
                    WeightDataChangeManager.addNewWeight(weightKg, null, null, Date(initWeightTime * 1000))
                }
            }
            return Observable.just(true)
        }

    }

    /**
     * Changes only the field; the extra read in onInit also sets it.
     */
    fun setTop(top: Boolean) {
        isTop = top
    }

    companion object {

        /**
         * 启动页面
         *
         * @param context
         */
        @JvmStatic
        fun toActivity(context: Context) {
            // Starts the screen without the isTop extra, so it behaves as a non-top step.
            context.startActivity(Intent(context, UserInfoSkinThemeActivity::class.java))
        }

        /** = toActivity(context): the theme step of the profile guide (util/GuideRouter, route/UserInfoRouter). */
        @JvmStatic
        fun start(context: Context) = toActivity(context)

        /**
         * Another alias of toActivity(context).
         */
        @JvmStatic
        fun launch(context: Context) = toActivity(context)

        /**
         * 启动页面
         *
         * @param context
         * @param isTop
         */
        @JvmStatic
        fun toActivity(context: Context, isTop: Boolean) {
            // Puts the flag under "isTop", the key that onInit reads.
            val intent = Intent(context, UserInfoSkinThemeActivity::class.java).apply {
                putExtra("isTop", isTop)
            }
            context.startActivity(intent)
        }
    }
}
