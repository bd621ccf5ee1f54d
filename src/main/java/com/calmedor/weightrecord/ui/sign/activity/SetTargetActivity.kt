/*
 * Screen for creating or editing a slimming target plan. It reads a UserTargetPlanBean from the
 * launch intent, lets the user pick an initial weight and date and a target weight through
 * dialogs, and sends the plan to SetTargetViewModel. onInit must run loadIntentData first, because
 * userTarget is lateinit and every click handler and refreshTopCard read it. A plan that already
 * has an end date (hasTargetDate) is shown locked: its weights can't be edited, save is hidden,
 * and only privacy changes and deletion remain. ViewModel results come back through LiveData
 * observers, which post EventBus events, may save the chosen initial weight and then close the
 * screen.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.db.WeightChangeManager
import com.calmedor.weightrecord.db.WeightDataManager
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.adapter.SlimManagerAdapter
import com.calmedor.weightrecord.ui.dialog.InputInitWeightDialog
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog
import com.calmedor.weightrecord.ui.dialog.SetTargetWeightDialogFragment
import com.calmedor.weightrecord.ui.sign.viewmodel.SetTargetViewModel
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.MainShadowLayout as ShadowLayout2
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.DateUtil
import com.fenvatia.library.util.ToastUtil

import io.reactivex.observers.DisposableObserver

import org.greenrobot.eventbus.EventBus

import java.util.Date
import kotlin.math.roundToInt

class SetTargetActivity : KBaseActivity<SetTargetViewModel, ViewDataBinding>(), View.OnClickListener {

    companion object {
        /**
         * Starts the screen for a brand-new plan: a fresh bean for the current user, starting
         * today, with visible set to 1. isNew is set so the title and the save label use the
         * new-plan text.
         */
        fun launchNew(context: Context) {
            val intent = Intent(context, SetTargetActivity::class.java)
            val target = UserTargetPlanBean()
            target.userId = UserAccountManager.getInstance().getUserId()
            target.startDateNum = DateUtil.dateToDateNum(Date())
            target.visible = 1
            intent.putExtra("userTargetPlanBean", target)
            intent.putExtra("isNew", true)
            context.startActivity(intent)
        }

        /**
         * Starts the screen for an existing plan. isNew is not put here, so loadIntentData reads
         * it as false. type and the two neighbouring start dates are used only by the delete
         * dialog. Each date is put only when non-null, so loadIntentData can tell an absent date
         * from zero.
         */
        fun launchEdit(context: Context, userTargetPlanBean: UserTargetPlanBean, type: Int,
                       beforeStartDateNum: Int?, afterStartDateNum: Int?) {
            val intent = Intent(context, SetTargetActivity::class.java)
            intent.putExtra("userTargetPlanBean", userTargetPlanBean)
            intent.putExtra("type", type)
            beforeStartDateNum?.let { intent.putExtra("beforeStartDateNum", it) }
            afterStartDateNum?.let { intent.putExtra("afterStartDateNum", it) }
            context.startActivity(intent)
        }
    }

    lateinit var adapter: SlimManagerAdapter
    private var initialWeight: Float? = null
    private lateinit var userTarget: UserTargetPlanBean
    private var isNew = false
    /**
     * True when the plan already has an end date. It switches the card to locked mode and makes
     * the weight and save clicks return early.
     */
    private var hasTargetDate = false
    private var type = 0
    var beforeStartDateNum: Int? = null
    var afterStartDateNum: Int? = null
    /**
     * Weight chosen in the initial-weight dialog. It is set only when that dialog is saved, and is
     * written to the weight records after a targetList update.
     */
    private var selectedWeightData: InputWeightDialog.WeightDialogData? = null
    /**
     * Start date, taken from the bean's startDateNum on load or from the dialog. It feeds the
     * start-time label and is the date of the saved weight.
     */
    private var startDate: Date? = null
    /**
     * Mirrors userTarget.visible. It starts at 1, so a new plan hands that value to the privacy
     * screen.
     */
    private var visibility = 1

    /**
     * Copies the launch extras into the fields and sets up the card for either editable or locked
     * mode. It ends with refreshTopCard, which fills in the weights and the forecast.
     */
    private fun loadIntentData() {
        val serializable = intent.getSerializableExtra("userTargetPlanBean")
        val passedTarget = serializable as? UserTargetPlanBean
        type = intent.getIntExtra("type", 0)
        // The getIntExtra defaults are never used, because each extra is read only when present.
        // When an extra is absent its field stays null.
        if (intent.hasExtra("beforeStartDateNum")) {
            beforeStartDateNum = intent.getIntExtra("beforeStartDateNum", 0)
        }
        if (intent.hasExtra("afterStartDateNum")) {
            afterStartDateNum = intent.getIntExtra("afterStartDateNum", -1)
        }

        // If the extra is missing or of another type, this falls back to the same fresh bean that
        // launchNew builds.
        userTarget = passedTarget ?: UserTargetPlanBean().also {
            it.userId = UserAccountManager.getInstance().getUserId()
            it.startDateNum = DateUtil.dateToDateNum(Date())
            it.visible = 1
        }

        isNew = intent.getBooleanExtra("isNew", false)
        findViewById<TextView>(R.id.tv_title_name).text = if (isNew) "设置新目标" else "修改目标"
        hasTargetDate = userTarget.targetWeightDateNum != null

        userTarget.startDateNum?.let {
            startDate = DateUtil.toDate(it)
        }
        // For a new plan the privacy row is not refreshed here, and visibility keeps its initial
        // 1.
        if (!isNew) {
            visibility = userTarget.visible
            updatePrivacyView()
        }
        // Locked mode shows the delete action and the end icon, and hides save and both edit
        // icons. It recolours the weight texts and switches the time label to the end-time
        // wording.
        if (hasTargetDate) {
            findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_end).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_save).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_start_edit).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_target_edit).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_init_weight).setTextColor(Color.parseColor("#4d333333"))
            findViewById<TextView>(R.id.tv_init_unit).setTextColor(Color.parseColor("#4d333333"))
            findViewById<TextView>(R.id.tv_target_weight).setTextColor(Color.parseColor("#4d333333"))
            findViewById<TextView>(R.id.tv_target_unit).setTextColor(Color.parseColor("#4d333333"))
            findViewById<TextView>(R.id.tv_target_time_icon).text = "结束时间："
            // When hasTargetDate is true, refreshTopCard below replaces this forecast text in both
            // of its branches.
            findViewById<TextView>(R.id.tv_forecast).text = userTarget.toString()
        } else {
            findViewById<TextView>(R.id.tv_right).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_end).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_start_edit).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_target_edit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_save).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_init_weight).setTextColor(
                SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_SECOND")
            )
            findViewById<TextView>(R.id.tv_init_unit).setTextColor(Color.parseColor("#ff333333"))
            findViewById<TextView>(R.id.tv_target_weight).setTextColor(
                SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR_SECOND")
            )
            findViewById<TextView>(R.id.tv_target_unit).setTextColor(Color.parseColor("#ff333333"))
            // Editable mode. The save label differs only between a new plan and an edit.
            if (isNew) {
                findViewById<TextView>(R.id.tv_save).text = "开启新的瘦身阶段"
            } else {
                findViewById<TextView>(R.id.tv_save).text = "保存"
            }
            findViewById<TextView>(R.id.tv_target_time_icon).text = "预计还需："
        }
        findViewById<TextView>(R.id.tv_init_unit).text = ViewUtil.getWeightUnitName(this)
        findViewById<TextView>(R.id.tv_target_unit).text = ViewUtil.getWeightUnitName(this)
        refreshTopCard()
    }

    /**
     * Ties ViewModel LiveData to side effects. The observers use this activity as lifecycle owner,
     * so LiveData drops them once it is destroyed.
     */
    private fun observeViewModel() {
        // On a targetList update this posts HistoryStartEvent, then writes the dialog's initial
        // weight if one was picked, dated at startDate or now, then closes. Without a dialog save,
        // no weight is written.
        viewModel.targetList.observe(this) {
            EventBus.getDefault().post(EventModels.HistoryStartEvent())
            selectedWeightData?.let { params ->
                WeightDataManager.saveWeightFromDialog(params, startDate ?: Date())
            }
            finish()
        }
        viewModel.startDateNum.observe(this) {
            EventBus.getDefault().post(EventModels.HistoryStartEvent(it))
        }
        // A phaseList update posts the same event and closes without writing any weight.
        viewModel.phaseList.observe(this) {
            EventBus.getDefault().post(EventModels.HistoryStartEvent())
            finish()
        }
        // resultCode 1 posts JumpEvent and sends a weight-change notice with -1f and the current
        // date. Any other code reloads the sign cards through loadItems(null).
        viewModel.resultCode.observe(this) {
            if (it == 1) {
                EventBus.getDefault().post(EventModels.JumpEvent())
                WeightChangeManager.getInstance().notifyWeightChanged(-1f, Date(), null)
            } else {
                SignCardManager.getInstance().loadItems(null)
            }
        }
        viewModel.mToast.observe(this) {
            ToastUtil.showToast(it, MainApplication.mContext)
        }
    }

    // visible: 1 public, 2 private, 3 fans only, 4 friends only
    private fun updatePrivacyView() {
        // Values outside 1 to 4 leave the label and the icon as they were.
        when (userTarget.visible) {
            1 -> {
                findViewById<TextView>(R.id.tv_privacy).text = "公开"
                findViewById<ImageView>(R.id.iv_privacy)
                    .setImageResource(R.drawable.ic_slim_card_privacy_public)
            }
            2 -> {
                findViewById<TextView>(R.id.tv_privacy).text = "私密"
                findViewById<ImageView>(R.id.iv_privacy)
                    .setImageResource(R.drawable.ic_slim_card_privacy_safe)
            }
            3 -> {
                findViewById<TextView>(R.id.tv_privacy).text = "粉丝可见"
                findViewById<ImageView>(R.id.iv_privacy)
                    .setImageResource(R.drawable.ic_slim_card_privacy_fans)
            }
            4 -> {
                findViewById<TextView>(R.id.tv_privacy).text = "好友可见"
                findViewById<ImageView>(R.id.iv_privacy)
                    .setImageResource(R.drawable.ic_slim_card_privacy_circle)
            }
        }
    }

    /**
     * Opens the initial-weight dialog. It passes the plan's start date in seconds and, when
     * positive, the current start weight as a hint.
     */
    private fun showInitWeightDialog() {
        val dialog = InputInitWeightDialog()
        val args = Bundle()
        args.putInt("actionId", 6)
        // startDateNum must be non-null here, and a non-positive value leaves the dialog without a
        // date. The date's milliseconds are divided by 1000 and narrowed to Int.
        if (userTarget.startDateNum!! > 0) {
            args.putInt("dateZeoUnix", (DateUtil.toDate(userTarget.startDateNum!!).time / 1000).toInt())
        }
        if (userTarget.startWeight != null && userTarget.startWeight!! > 0) {
            args.putFloat("hintWeight", userTarget.startWeight!!.toFloat())
        }
        dialog.arguments = args
        supportFragmentManager.beginTransaction().setTransition(4099)
        dialog.setInputChangeListener(object : InputInitWeightDialog.InputChangeListener {
            // Keeps the picked date and weight for later use. It puts the converted weight and the
            // date number into the bean and redraws the card. selectData must be non-null. Nothing
            // reaches the ViewModel until save is tapped.
            override fun onSave(selectData: InputWeightDialog.WeightDialogData?, date: Date?, actionId: Int) {
                startDate = date
                selectedWeightData = selectData
                userTarget.startWeight = ViewUtil.convertWeightToKg(
                    AppPreferences.getTargetType(), selectData!!.weight, 2
                )
                userTarget.startDateNum = DateUtil.dateToDateNum(date)
                refreshTopCard()
            }

            override fun onInput(weight: String, actionId: Int) {}
            override fun onDismissed(actionId: Int) {}
        })
        dialog.show(supportFragmentManager, "InputInitWeightDialog")
    }

    /**
     * Every registered view routes to onClick, which dispatches by view id.
     */
    private fun bindClickListeners() {
        findViewById<AppCompatImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<ShadowLayout2>(R.id.sl_init).setOnClickListener(this)
        findViewById<ShadowLayout2>(R.id.sl_target).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener(this)
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3001: result of the privacy setting screen
        if (resultCode == RESULT_OK && requestCode == 3001) {
            // data must be non-null on RESULT_OK, and a missing accessType falls back to 1.
            visibility = data!!.getIntExtra("accessType", 1)
            userTarget.visible = visibility
            updatePrivacyView()
            // A locked plan is already stored, so the new visibility is sent at once. Otherwise it
            // waits in userTarget.visible and goes out with setUserTarget on save.
            if (hasTargetDate) {
                viewModel.updateUserHisTarget(
                    userTarget.startDateNum!!, userTarget.userId!!, visibility
                )
            }
        }
    }

    /**
     * Dispatches by view id, and v must be non-null. Save, initial weight and target weight return
     * early on a locked plan, while privacy, delete and back work in either mode.
     */
    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        when (v!!.id) {
            R.id.tv_right -> {
                // The delete dialog gets type and the neighbouring start dates and reports the
                // chosen delete type. Both date numbers passed on must be non-null. tv_right is
                // visible only when targetWeightDateNum was non-null at load.
                CommonDialogs.showDelSlimDialog(
                    supportFragmentManager, type, beforeStartDateNum, afterStartDateNum
                ) { delType ->
                    // type 3 removes the card together with its data, so ask first
                    if (delType != 3) {
                        viewModel.delUserSlim(
                            delType, userTarget.startDateNum!!,
                            UserAccountManager.getInstance().getUserId(),
                            userTarget.targetWeightDateNum!!
                        )
                    } else {
                        CommonDialogs.showTitleMessageDialog(
                            supportFragmentManager,
                            null,
                            "确定将卡片和数据全部删除吗？",
                            sureListener = { view ->
                                com.bytedance.applog.tracker.Tracker.onClick(view)
                                viewModel.delUserSlim(
                                    delType, userTarget.startDateNum!!,
                                    UserAccountManager.getInstance().getUserId(),
                                    userTarget.targetWeightDateNum!!
                                )
                            }
                        )
                    }
                }
            }
            R.id.tv_save -> {
                if (hasTargetDate) return
                if (userTarget.startWeight != null && userTarget.targetWeight != null) {
                    // The first argument is 1 when editing and 0 for a new plan. Both weights must
                    // already be chosen, otherwise a toast asks for both.
                    viewModel.setUserTarget(
                        if (!isNew) 1 else 0,
                        userTarget.startDateNum!!,
                        userTarget.startWeight!!.toFloat(),
                        userTarget.targetWeight!!.toFloat(),
                        UserAccountManager.getInstance().getUserId(),
                        userTarget.visible
                    )
                } else {
                    ToastUtil.showToast("请同时选择好初始体重和目标体重", MainApplication.mContext)
                }
            }
            R.id.sl_init -> {
                if (hasTargetDate) return
                showInitWeightDialog()
            }
            R.id.sl_target -> {
                if (hasTargetDate) return
                // The picker receives the last, start and current target weights. The picked
                // weight replaces targetWeight, and the card is redrawn.
                SetTargetWeightDialogFragment.show(
                    this, userTarget.lastWeight, userTarget.startWeight,
                    userTarget.targetWeight
                ) { weight ->
                    userTarget.targetWeight = weight
                    refreshTopCard()
                }
            }
            R.id.tv_privacy -> {
                // Opens the privacy screen with the current visibility. onActivityResult applies
                // results that come back with request 3001.
                SignCardAccessActivity.toActivity(this, visibility, 2)
            }
            R.id.iv_left -> finish()
        }
    }

    /**
     * loadIntentData initialises userTarget before the click listeners and observers can touch it.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        loadIntentData()
        bindClickListeners()
        observeViewModel()
    }

    override fun layoutId(): Int = R.layout.activity_set_target_layout

    /**
     * Fills the top card from userTarget. Without a positive start weight, every field shows a
     * placeholder, except the target weight when one is set. A locked plan shows its end date as
     * the forecast. An editable plan with a target asks TargetDaysCalculator for the remaining
     * days and fills the label when the result arrives.
     */
    fun refreshTopCard() {
        if (userTarget.startWeight != null && !(userTarget.startWeight!! <= 0f)) {
            if (hasTargetDate) {
                userTarget.targetWeight?.let {
                    findViewById<TextView>(R.id.tv_target_weight).text =
                        ViewUtil.formatWeightForDisplay(it).toString()
                }
                if (userTarget.targetWeightDateNum == null) {
                    findViewById<TextView>(R.id.tv_forecast).text = "--天"
                } else {
                    findViewById<TextView>(R.id.tv_forecast).text =
                        DateUtil.formatMonthDayDash(DateUtil.toDate(userTarget.targetWeightDateNum!!))
                }
            } else {
                if (userTarget.targetWeight != null) {
                    findViewById<TextView>(R.id.tv_target_weight).text =
                        ViewUtil.formatWeightForDisplay(userTarget.targetWeight!!).toString()
                    val calculator = TargetDaysCalculator()
                    // The last weight falls back to 0 when unknown. The observer updates the label
                    // in onNext and ignores errors and completion.
                    calculator.calcDaysToTarget(
                        userTarget.targetWeight!!.toFloat(), userTarget.startWeight, userTarget.lastWeight?.toFloat() ?: 0f
                    ).subscribe(object : DisposableObserver<Int>() {
                        override fun onNext(remainingDays: Int) {
                            // Skips the update when the view lookup returns null.
                            if (findViewById<TextView>(R.id.tv_forecast) == null) return
                            // -1 and -2 both show the placeholder. Other values are first raised
                            // to at least 1, so 0 shows as 1天. Below 60 they show as days: 45
                            // gives 45天. From 60 to 180 they show as months rounded from days/30:
                            // 100 gives 3.33, shown as 3个月, and 180 gives 6个月. Above 180 they show
                            // the fixed more-than-half-a-year text.
                            when (remainingDays) {
                                -1 -> {
                                    findViewById<TextView>(R.id.tv_forecast).text = "--天"
                                }
                                -2 -> {
                                    findViewById<TextView>(R.id.tv_forecast).text = "--天"
                                }
                                else -> {
                                    val days = if (remainingDays < 1) 1 else remainingDays
                                    when {
                                        days < 60 -> {
                                            findViewById<TextView>(R.id.tv_forecast).text =
                                                "${days}天"
                                        }
                                        days <= 180 -> {
                                            findViewById<TextView>(R.id.tv_forecast).text =
                                                "${(days / 30f).roundToInt()}个月"
                                        }
                                        else -> {
                                            findViewById<TextView>(R.id.tv_forecast).text = "半年多"
                                        }
                                    }
                                }
                            }
                        }

                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                    })
                }
            }
            // With a positive start weight, both modes show the start weight and the start date
            // taken from the startDate field.
            findViewById<TextView>(R.id.tv_init_weight).text =
                ViewUtil.formatWeightForDisplay(userTarget.startWeight!!).toString()
            findViewById<TextView>(R.id.tv_start_time).text =
                DateUtil.formatMonthDayDash(startDate)
        } else {
            // No positive start weight, so the forecast, start time and initial weight show
            // placeholders.
            findViewById<TextView>(R.id.tv_forecast).text = "--天"
            findViewById<TextView>(R.id.tv_start_time).text = "--"
            if (userTarget.targetWeight == null) {
                findViewById<TextView>(R.id.tv_target_weight).text = "--"
            } else {
                findViewById<TextView>(R.id.tv_target_weight).text =
                    ViewUtil.formatWeightForDisplay(userTarget.targetWeight!!).toString()
            }
            findViewById<TextView>(R.id.tv_init_weight).text = "--"
        }
    }
}
