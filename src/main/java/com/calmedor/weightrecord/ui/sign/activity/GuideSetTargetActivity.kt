/*
 * Lets the user pick a start weight, a target weight and a visibility level for a weight plan,
 * then saves it. initTopCard builds a draft UserTargetPlanBean, prefilled from the first stored
 * plan in the user settings, and each dialog writes into that draft and calls refreshTopCard to
 * redraw the card and its forecast. Saving first records the start weight, unless it came from the
 * init dialog, then calls viewModel.setUserTarget. The targetList emission that follows posts a
 * change event and restarts the main screen. Every Rx subscription goes into one
 * CompositeDisposable that onDestroy clears.
 */
package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.component.ClickThrottle
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.ClickUtils as ClickGuard
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.WeightDataChangeManager
import com.calmedor.weightrecord.db.WeightDataManager
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.ui.adapter.SlimManagerAdapter
import com.calmedor.weightrecord.ui.dialog.InputInitWeightDialog
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog
import com.calmedor.weightrecord.ui.dialog.SetTargetWeightDialogFragment
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.sign.viewmodel.SetTargetViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.MainShadowLayout as ShadowLayout2
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * Handles the clicks on both weight cards, the save button and the privacy label itself. The
 * lateinit view fields are bound in initTopCard, so refreshTopCard must not run before it.
 */
class GuideSetTargetActivity : KBaseActivity<SetTargetViewModel, ViewDataBinding>(), View.OnClickListener {
    private lateinit var iv_end: ImageView

    private lateinit var iv_start_edit: ImageView

    private lateinit var iv_target_edit: ImageView

    private lateinit var tv_target_weight: TextView

    private lateinit var tv_init_weight: TextView

    private lateinit var tv_right: TextView

    /**
     * Mirrors userTarget.visible. It starts at 1, the same default the draft gets, and changes
     * only through the privacy result in onActivityResult.
     */
    private var privacyType = 1
    lateinit var adapter: SlimManagerAdapter

    private var type = 0

    /**
     * True only when the stored plan supplies neither a start nor a target weight. It then selects
     * the new-plan title and save label instead of the edit ones.
     */
    private var isDataLoaded: Boolean = false
    /**
     * The draft plan that both dialogs write into and the save click reads from. Weights in it are
     * kept in kg.
     */
    private lateinit var userTarget: UserTargetPlanBean

    /**
     * Set only by the init-weight dialog. While non-null, the save click skips addNewWeight, and
     * onSaveSuccess stores this weight instead.
     */
    private var selectedWeight: InputWeightDialog.WeightDialogData? = null
    private var startDate: Date? = null
    /**
     * Holds the save chain and every forecast subscription, so that clearing it in onDestroy stops
     * their callbacks from touching views.
     */
    private val disposables = CompositeDisposable()

    override fun layoutId(): Int = R.layout.activity_set_target_layout

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)
    /**
     * initTopCard must come first, because it binds the view fields and builds userTarget before
     * anything reads them.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init()
        initTopCard()
        initView()
        observeViewModel()
    }

    private var lastBackPressTime = 0L

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // A second back press within 2000 ms sends the user to the home screen without finishing
        // this activity. For example, presses at 0 ms and 1500 ms go home, while a press at 2500
        // ms only shows the toast again and restarts the window.
        if (currentTime - lastBackPressTime < 2000) {
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addCategory(Intent.CATEGORY_HOME)
            startActivity(startMain)
        } else {
            lastBackPressTime = currentTime
            showToast(resources.getString(R.string.exit))
        }
    }
    private fun initTopCard() {
        type = intent.getIntExtra("type", 0)

        // The defaults are the current user, today as the start date and visibility 1. A stored
        // plan can override only the two weights, so startDateNum stays today until the init
        // dialog changes it.
        userTarget = UserTargetPlanBean().apply {
            userId = UserManager.getInstance().getUserId()
            startDateNum = DateUtils.dateToNum(Date())
            visible = 1
        }

        val userTargetStr = UserManager.getInstance().getSettings().userTargetList
        // Starts true and is cleared as soon as the stored plan yields either weight. An empty
        // string or an empty array keeps it true.
        isDataLoaded = true
        if (!StringUtils.isNullOrEmpty(userTargetStr)) {
            val userTargetArr = JSON.parseArray(userTargetStr, UserTargetPlanBean::class.java)
            if (!userTargetArr.isNullOrEmpty()) {
                // Only the first stored plan is consulted. Any others in the list are ignored.
                val userTargetLast: UserTargetPlanBean = userTargetArr[0]
                if (userTargetLast.startWeight != null) {
                    userTarget.startWeight = userTargetLast.startWeight
                    isDataLoaded = false
                }

                if (userTargetLast.targetWeight != null) {
                    userTarget.targetWeight = userTargetLast.targetWeight
                    isDataLoaded = false
                }
            }
        }

        findViewById<TextView>(R.id.tv_title_name).text = if (isDataLoaded) "设置新目标" else "修改目标"
        tv_right = findViewById(R.id.tv_right)
        tv_right.visibility = View.GONE
        iv_end = findViewById(R.id.iv_end)
        iv_end.visibility = View.GONE
        iv_start_edit = findViewById(R.id.iv_start_edit)
        iv_target_edit = findViewById(R.id.iv_target_edit)
        iv_start_edit.visibility = View.VISIBLE
        iv_target_edit.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_save).visibility = View.VISIBLE

        val skinTheme = SkinThemeManager.getInstance()
        tv_init_weight = findViewById(R.id.tv_init_weight)
        tv_init_weight.setTextColor(skinTheme.getColor("BASIC_THEME_COLOR_SECOND"))
        findViewById<TextView>(R.id.tv_init_unit).setTextColor(Color.parseColor("#ff333333"))
        tv_target_weight = findViewById(R.id.tv_target_weight)
        tv_target_weight.setTextColor(skinTheme.getColor("BASIC_THEME_COLOR_SECOND"))
        findViewById<TextView>(R.id.tv_target_unit).setTextColor(Color.parseColor("#ff333333"))

        findViewById<TextView>(R.id.tv_save).text = if (isDataLoaded) "开启新的瘦身阶段" else "保存"
        findViewById<TextView>(R.id.tv_target_time_icon).text = "预计还需："

        findViewById<TextView>(R.id.tv_init_unit).text = DensityUtil.getWeightUnitName(this)
        findViewById<TextView>(R.id.tv_target_unit).text = DensityUtil.getWeightUnitName(this)

        // Draws the card once with the prefilled draft. Later calls come from the dialog
        // callbacks.
        refreshTopCard()
    }

    private fun observeViewModel() {
        // Any emission counts as a successful save, whatever its value. Failures are expected to
        // arrive through message and are shown as toasts.
        viewModel.targetList.observe(this) {
            onSaveSuccess(it)
        }
        viewModel.message.observe(this) {
            showMessage(it)
        }
    }

    /**
     * Posts the plan-changed event before restarting the main screen. A weight chosen in the init
     * dialog is stored here, not at the save click, dated by the dialog's date or by now.
     */
    private fun onSaveSuccess(it: Any?) {
        EventBus.getDefault().post(AppEvents.TargetPlanChangedEvent())
        selectedWeight?.let { weightData ->
            WeightDataManager.saveWeightFromDialog(weightData, startDate ?: Date())
        }
        NewMainActivity.restart(this@GuideSetTargetActivity)
        finish()
    }

    private fun showMessage(message: String) {
        ToastUtil.showToast(message, MainApplication.mContext)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 3001 with RESULT_OK is handled. It copies accessType, defaulting to 1, into
        // both privacyType and the draft before the label is redrawn.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3001) {
                privacyType = data!!.getIntExtra("accessType", 1)
                userTarget.visible = privacyType
                updatePrivacyView()
            }
        }
    }

    /**
     * 更新隐私设置界面
     */
    private fun updatePrivacyView() {
        // Values 1 to 4 each set a label and an icon. Any other value leaves both views as they
        // were.
        when (userTarget.visible) {
            1 -> {
                findViewById<TextView>(R.id.tv_privacy).text = "公开"
                findViewById<ImageView>(R.id.iv_privacy).setImageResource(R.drawable.ic_slim_card_privacy_public)
            }
            2 -> {
                findViewById<TextView>(R.id.tv_privacy).text = "私密"
                findViewById<ImageView>(R.id.iv_privacy).setImageResource(R.drawable.ic_slim_card_privacy_safe)
            }
            3 -> {
                findViewById<TextView>(R.id.tv_privacy).text = "粉丝可见"
                findViewById<ImageView>(R.id.iv_privacy).setImageResource(R.drawable.ic_slim_card_privacy_fans)
            }
            4 -> {
                findViewById<TextView>(R.id.tv_privacy).text = "好友可见"
                findViewById<ImageView>(R.id.iv_privacy).setImageResource(R.drawable.ic_slim_card_privacy_circle)
            }
        }
    }
    private fun showInitWeightDialog() {
        val picker = InputInitWeightDialog()

        val bundle = Bundle()
        bundle.putInt("actionId", 6)
        // startDateNum is turned back into a Date and passed as whole seconds. For example,
        // 86,400,000 ms becomes 86,400. A value of 0 or below sends no date.
        if (userTarget.startDateNum!! > 0) {
            bundle.putInt("dateZeoUnix", (DateUtils.numToDate(userTarget.startDateNum!!).time / 1000).toInt())
        }
        // The current start weight is offered as a hint only when it is positive. A null or 0
        // start weight sends no hint.
        if (userTarget.startWeight != null && userTarget.startWeight!! > 0) {
            bundle.putFloat("hintWeight", userTarget.startWeight!!)
        }
        picker.arguments = bundle
        supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        picker.setInputChangeListener(object : InputInitWeightDialog.InputChangeListener {
            override fun onSave(weightData: InputWeightDialog.WeightDialogData?, date: Date?, actionId: Int) {
                startDate = date
                selectedWeight = weightData
                // The dialog hands back the weight as typed, in the current SettingDao unit; it is
                // stored in kg. startDate keeps the raw dialog date for display and for saving in
                // onSaveSuccess.
                userTarget.startWeight = DensityUtil.convertWeightToKg(SettingDao.getWeightUnit(), weightData!!.weight, 2)
                userTarget.startDateNum = DateUtils.dateToNum(date)
                refreshTopCard()
            }

            override fun onDismissed(actionId: Int) {}

            override fun onInput(value: String, actionId: Int) {}
        })
        picker.show(supportFragmentManager, "InputInitWeightDialog")
    }

    /**
     * Besides the click effects on the back and right views, this wires exactly four views to
     * onClick. The right view was hidden in initTopCard.
     */
    private fun initView() {
        val ivBack = findViewById<AppCompatImageView>(R.id.iv_left)
        ViewUtils.applyClickEffect(ivBack)
        val trRight = findViewById<TextView>(R.id.tv_right)
        ViewUtils.applyClickEffect(trRight)

        findViewById<ShadowLayout2>(R.id.sl_init).setOnClickListener(this)
        findViewById<ShadowLayout2>(R.id.sl_target).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks that ClickThrottle rejects are dropped, so repeated taps cannot open two dialogs
        // or start two saves.
        if (!ClickThrottle.isClickAllowed()) {
            return
        }
        when (v!!.id) {
            R.id.sl_target -> {
                // The start weight is passed twice, with the current target as the third argument.
                // The callback only replaces the draft target and redraws the card.
                SetTargetWeightDialogFragment.show(
                    this,
                    userTarget.startWeight,
                    userTarget.startWeight,
                    userTarget.targetWeight
                ) { weight ->
                    userTarget.targetWeight = weight
                    refreshTopCard()
                }
            }
            R.id.sl_init -> showInitWeightDialog()
            // The privacy screen gets the current level. Its answer comes back through
            // onActivityResult.
            R.id.tv_privacy -> SlimPrivacyAccessActivity.toActivity(this, privacyType)
            R.id.tv_save -> {
                if (userTarget.startWeight != null && userTarget.targetWeight != null) {
                    // The start weight is saved as a weight record first, unless it was typed in
                    // the init dialog: onSaveSuccess stores that one. The target is sent only
                    // from onNext. If saveWeight errors, no target is saved and the error message
                    // is shown.
                    (if (selectedWeight == null) WeightDataChangeManager.addNewWeight(userTarget.startWeight!!, null, null, Date()) else Observable.just(true))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<Boolean>() {
                            override fun onNext(hasRecord: Boolean) {
                                // The first argument is always 0 here. startDateNum is today or
                                // the date picked in the init dialog, and visibility is whatever
                                // onActivityResult last set.
                                viewModel.setUserTarget(
                                    0, userTarget.startDateNum!!, userTarget.startWeight!!,
                                    userTarget.targetWeight!!, UserManager.getInstance().getUserId(),
                                    userTarget.visible
                                )
                            }

                            override fun onError(e: Throwable) {
                                showMessage(e.message ?: "保存失败")
                            }

                            override fun onComplete() {}
                        }).also { disposables.add(it) }
                } else {
                    // Shown when either weight is still missing. Nothing is saved and no request
                    // is made.
                    ToastUtil.showToast("请同时选择好初始体重和目标体重", MainApplication.mContext)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshTopCard() {
        if (userTarget.startWeight != null && userTarget.startWeight!! > 0) {
            if (userTarget.targetWeight != null) {
                tv_target_weight.text = DensityUtil.formatWeightForDisplay(userTarget.targetWeight!!.toFloat()).toString()
                // Each call starts a new forecast subscription and adds it to disposables. Earlier
                // ones are not cancelled, so they pile up until onDestroy.
                TargetDaysCalculator().calcDaysToTarget(
                    userTarget.targetWeight!!.toFloat(), userTarget.startWeight, userTarget.startWeight?.toFloat() ?: 0f
                )
                    .subscribeWith(object : DisposableObserver<Int>() {
                        override fun onNext(forecastTime: Int) {
                            if (findViewById<TextView>(R.id.tv_forecast) == null) return
                            // -1 and -2 both show the placeholder. Any other value below 1 is
                            // raised to 1, so 0 or -3 both display as one day.
                            when (forecastTime) {
                                -1 -> findViewById<TextView>(R.id.tv_forecast).text = "--天"
                                -2 -> findViewById<TextView>(R.id.tv_forecast).text = "--天"
                                else -> {
                                    // For example, 0 becomes 1 and 12 stays 12 before formatDays
                                    // runs.
                                    val realForecastTime = if (forecastTime < 1) 1 else forecastTime
                                    findViewById<TextView>(R.id.tv_forecast).text =
                                        DateUtils.formatDays(realForecastTime)
                                }
                            }
                        }

                        override fun onError(e: Throwable) {}

                        override fun onComplete() {}
                    }).also { disposables.add(it) }
            }
            tv_init_weight.text = DensityUtil.formatWeightForDisplay(userTarget.startWeight!!.toFloat()).toString()
            // startDate is set only by the init dialog. A prefilled or untouched start weight
            // therefore shows today's date, which matches the default startDateNum.
            findViewById<TextView>(R.id.tv_start_time).text = DateUtils.formatDate(if (startDate == null) Date() else startDate!!)
        } else {
            // With no positive start weight, no forecast is computed, and the target is still
            // shown if one has been chosen.
            findViewById<TextView>(R.id.tv_forecast).text = "--天"
            findViewById<TextView>(R.id.tv_start_time).text = "--"
            if (userTarget.targetWeight == null) {
                tv_target_weight.text = "--"
            } else {
                tv_target_weight.text = DensityUtil.formatWeightForDisplay(userTarget.targetWeight!!.toFloat()).toString()
            }
            tv_init_weight.text = "--"
        }
    }

    override fun onDestroy() {
        // Clearing before super disposes a save that is still pending. If the activity is
        // destroyed mid-save, setUserTarget is never called.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * 启动设置目标页面
         */
        fun start(context: Context) {
            // No extras are added, so initTopCard reads type as 0.
            context.startActivity(Intent(context, GuideSetTargetActivity::class.java))
        }
    }
}
