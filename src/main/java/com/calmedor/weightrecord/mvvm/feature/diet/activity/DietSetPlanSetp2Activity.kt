/*
 * Runs the second step of setting up a diet plan: it shows the start weight and a plan length in
 * days, and it saves a plan when the user confirms. The start weight comes from the latest chart
 * entry or the user's initial weight, and the weight dialog can replace it. Each weight or day
 * change recomputes the expected loss and the description text. On confirm, a background query
 * looks for today's non-excluded sign cards for the current user, and that result decides whether
 * the plan starts today or tomorrow. A successful save also records the weight for today and
 * returns to the main screen.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import com.bytedance.applog.tracker.Tracker
import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.circledialog.CircleDialog
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightDataManager
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.WeightDb
import com.calmedor.weightrecord.login.UserInfoCache
import com.calmedor.weightrecord.repository.TargetDaysCalculator
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.dialog.DietInputWeightDialog
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.me.DaysDialogFragment
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.TimeUtils
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.ViewUtils

import com.fenvatia.library.util.ResultCallback
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_diet_set_plan_step2.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Screen state lives in the fields below; refreshWeightViews and updatePlanDescription must run
 * after any of them changes so the labels and loseWeight stay in step.
 */
class DietSetPlanSetp2Activity : YmBasicActivity() {

    /**
     * Replaced in onCreate by the DIET_TYPE extra, and it falls back to the same default when the
     * extra is absent.
     */
    private var planName: String = "均衡饮食"
    /**
     * Kilograms once set from the dialog; null or a value of zero or less counts as unset and
     * shows the placeholder.
     */
    var mWeight: Float? = 0f
    /**
     * Overwritten by updateEstimatedLoss before each description is built, so this start value is
     * never shown or saved.
     */
    var loseWeight: Float? = 1f
    /**
     * Plan length; the saved end date is start plus days minus one, so 7 days starting on the 1st
     * end on the 7th.
     */
    var days: Int = 7
    /**
     * Read only by savePlan; it is set false on the empty-query path and true from the dialog's
     * positive button.
     */
    private var startFromTomorrow = false

    companion object {
        const val DIET_TYPE = "DIET_TYPE"

        const val REQUEST_CODE = 1006

        /**
         * The caller receives this screen's result under REQUEST_CODE.
         */
        fun start(context: Activity, planName: String) {
            val intent = Intent(context, DietSetPlanSetp2Activity::class.java)
            intent.putExtra(DIET_TYPE, planName)
            context.startActivityForResult(
                intent,
                REQUEST_CODE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The immersion bar is set up before the content view is inflated.
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setContentView(R.layout.activity_diet_set_plan_step2)
        planName = intent.getStringExtra(DIET_TYPE) ?: "均衡饮食"
        initView()
    }

    private fun initView() {
        tv_title.text = "制定计划"
        cl_diet_shengtong.visibility = View.VISIBLE
        iv_diet_weight_st.setColorFilter(SkinManager.getInstance().skinColor)
        imageView15.setColorFilter(SkinManager.getInstance().skinColor)
        tv_diet_next.setBackgroundColor(SkinManager.getInstance().skinColor)

        // Both unit labels follow the unit chosen in the target type preference, matching how the
        // submitted weight is converted to kilograms.
        textView60.text = EnumWeightUnit.get(AppPreferences.getTargetType()).getName()
        textView61.text = EnumWeightUnit.get(AppPreferences.getTargetType()).getName()
        iv_left.setColorFilter(SkinManager.getInstance().skinColor)
        left.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }
        tv_diet_next.setOnClickListener {
            Tracker.onClick(it)
            val currentUser = UserInfoCache.getInstance().getCurrentUser()

            // savePlan copies year, height and sex from this user with non-null assertions, and
            // the weight becomes the plan's start weight, so all must be present, the weight above
            // zero, before the query starts.
            if ((currentUser == null)||(currentUser.year == null)||(currentUser.height==null)||(currentUser.sex==null)||(mWeight==null)||(mWeight!!<=0)){
                Toast.makeText(this, "请确认您的基本信息是否完整", Toast.LENGTH_SHORT).show()
            }else{
                loadTodayDietCard(Date())
            }
        }
        iv_diet_weight_st.setOnClickListener {
            Tracker.onClick(it)
            showWeightInputDialog()
        }
        tv_st_weight_num.setOnClickListener {
            Tracker.onClick(it)
            showWeightInputDialog()
        }
        textView55.setOnClickListener {
            Tracker.onClick(it)
            showDaysDialog()
        }
        imageView15.setOnClickListener {
            Tracker.onClick(it)
            showDaysDialog()
        }
        // The latest chart weight wins; only when it is missing is the user's initial weight used,
        // and if both are absent mWeight stays null and the placeholder shows.
        var weightChart = WeightDb.getInstance(MainApplication.mContext).latestChart
        var weight: Float? = null
        if (weightChart?.weight == null) {
            val currentUser = UserInfoCache.getInstance().currentUser
            currentUser?.initialWeight?.let {
                weight = it
            }
        } else {
            weight = weightChart?.weight
        }
        mWeight = weight
        refreshWeightViews()
    }

    private fun loadTodayDietCard( date: Date) {
        // Starts empty and is replaced by the query result before it is tested.
        var beanList: List<SignCard> = ArrayList<SignCard>()
        lifecycleScope.launch {
            try {
                beanList = withContext(Dispatchers.IO) {
                    // 查询当天除运动类型以外的打卡记录
                    val zeroTime: Long = TimeUtils.getWeeOfAnyday(date) / 1000
                    // Adds 86399 seconds, so the inclusive between covers exactly one day: a
                    // zeroTime of 1000 gives an endTime of 87399.
                    val endTime = zeroTime + 24 * 3600 - 1
                    WeightDatabase.getInstance(MainApplication.mContext).getDao(SignCard::class.java)
                        .queryBuilder().where()
                        .between("c_06", zeroTime, endTime)
                        .and()
                        .notIn("c_04", 2004, 2003, 2005, 2002)
                        .and()
                        .eq(
                            "c_08",
                            UserInfoCache.getInstance().currentUID
                        ).query()


                }
                // An empty result means no record exists today, so the plan is saved at once; any
                // record routes through the confirmation dialog first. Failures in the query or in
                // either branch are told to the user.
                try {
                    if (beanList.isEmpty()) {
                        startFromTomorrow = false
                        savePlan()
                    } else {
                        showExistingPlanDialog()
                    }
                } catch (e: Exception) {
                    Toast.makeText(this@DietSetPlanSetp2Activity, "操作失败，请重试", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Cancellation, as when the activity's lifecycle scope ends, passes without a
                // message; other failures show the retry toast.
                if (e !is CancellationException) Toast.makeText(this@DietSetPlanSetp2Activity, "操作失败，请重试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showWeightInputDialog() {
        val dialog = DietInputWeightDialog()
        val bundle = Bundle()
        // The dialog receives actionId 6 in its arguments.
        bundle.putInt("actionId", 6)
        dialog.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialog.setInputTextChangeListener(object : DietInputWeightDialog.InputTextChangeListener {
            override fun onInputChanged(weight: String?, actionId: Int) {

            }

            override fun onWeightSubmitted(
                selectData: DietInputWeightDialog.WeightSubmitParams,
                date: Date?,
                actionId: Int
            ) {
                // The submitted value is taken to be in the preferred unit and is stored in
                // kilograms, and then every dependent view is redrawn.
                mWeight = ViewUtil.convertWeightToKg(
                    AppPreferences.getTargetType(),
                    selectData.weight,
                    2
                )
                refreshWeightViews()
            }

            override fun onDismissed(actionId: Int) {

            }
        })
        dialog.show(transaction, "inputWeightDialog")
    }

    /**
     * Swaps between the placeholder layout and the weight layout: text size, top padding, unit
     * visibility and bottom margins all change together so the number and its unit stay aligned.
     * Both paths end in updatePlanDescription.
     */
    private fun refreshWeightViews() {
        if (mWeight == null || mWeight!! <= 0){
            tv_st_weight_num.text ="点击设置"
            tv_st_weight_num.textSize = 22f
            tv_st_weight_num.setPadding(0, DensityUtils.dp2px(applicationContext, 5f), 0, 0)
            textView60.visibility = View.GONE
            val unitParams = textView60.layoutParams as ConstraintLayout.LayoutParams
            val iconParams = iv_diet_weight_st.layoutParams as ConstraintLayout.LayoutParams
            unitParams.bottomMargin = DensityUtils.dp2px(applicationContext, 4f)
            textView60.layoutParams = unitParams
            iconParams.bottomMargin = DensityUtils.dp2px(applicationContext, 4f)
            iv_diet_weight_st.layoutParams = iconParams
        }else{
            textView60.visibility = View.VISIBLE
            tv_st_weight_num.textSize = 36f
            tv_st_weight_num.text = ViewUtil.formatWeightForDisplay(mWeight!!)
            tv_st_weight_num.setPadding(0, DensityUtils.dp2px(applicationContext, 0f), 0, 0)
            val unitParams = textView60.layoutParams as ConstraintLayout.LayoutParams
            val iconParams = iv_diet_weight_st.layoutParams as ConstraintLayout.LayoutParams
            unitParams.bottomMargin = DensityUtils.dp2px(applicationContext, 6f)
            textView60.layoutParams = unitParams
            iconParams.bottomMargin = DensityUtils.dp2px(applicationContext, 7f)
            iv_diet_weight_st.layoutParams = iconParams
            // Recomputes the loss for the new weight; updatePlanDescription below computes it
            // again with the same inputs.
            updateEstimatedLoss(mWeight)
        }
        updatePlanDescription()

    }

    private fun showDaysDialog() {
        var dialog = DaysDialogFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // The selected day is passed after show, so the dialog is already added when it receives
        // the current value.
        dialog.show(supportFragmentManager, "yearDialogFragment")
        dialog.setSelectedDay(days)
        dialog.setAsyncListener(object : ResultCallback<Int> {
            // Writes the picked value into the label first; a value equal to the current days
            // returns early, and otherwise the description and loss are rebuilt.
            override fun done(year: Int?) {
                findViewById<TextView>(R.id.textView51)?.let {
                    findViewById<TextView>(R.id.textView51).text = year.toString()
                    val ori = days
                    if (year != null) {
                        if (ori == year) return
                    }
                    days = year!!
                    updatePlanDescription()
                }
            }
        })
    }

    /**
     * Each call refreshes the loss estimate before it writes the text, so loseWeight is current
     * when it is formatted. Plans under 14 days get the first tail sentence, so 13 days and 14
     * days show different advice.
     */
    private fun updatePlanDescription() {
        updateEstimatedLoss(mWeight)
        textView51.text = days.toString()
        if (days < 14) {
            textView66.text =
                "坚持打卡本计划" + days + "天，预计可减重" + ViewUtil.formatWeightForDisplay(loseWeight!!) + EnumWeightUnit.get(
                    AppPreferences.getTargetType()
                ).getName() + "。分阶段进行减肥，坚持打卡，整体效果会更好哦~"
        } else {
            textView66.text =
                "坚持打卡本计划" + days + "天，预计可减重" + ViewUtil.formatWeightForDisplay(loseWeight!!) + EnumWeightUnit.get(
                    AppPreferences.getTargetType()
                ).getName() + "。您也可以先设置一个较短的周期，分阶段进行减肥，整体效果更好，也更容易坚持哦~"
        }
    }

    private fun updateEstimatedLoss(weight: Float?) {
        val calculator = TargetDaysCalculator()
        // A null weight is estimated as 50, so a loss figure is always shown, even before a weight
        // is set.
        val estimatedLoss = calculator.calculateLoseWeight(weight?:50f, days)
        // 将结果显示给用户
        textView63.text = ViewUtil.formatWeightForDisplay(estimatedLoss)
        loseWeight = estimatedLoss
    }

    /**
     * Relies on the checks in the next-button handler: the user, with year, height and sex, must
     * be present and mWeight above zero, or the assertions below throw.
     */
    private fun savePlan() {
        val user = UserInfoCache.getInstance().currentUser
        val dietPlanBean = DietPlanBean()
        dietPlanBean.userId = UserInfoCache.getInstance().currentUID
        dietPlanBean.planName = planName
        // Chooses today or tomorrow as the start, depending on whether the sign-card query found a
        // record.
        dietPlanBean.startDateNum = DateUtil.dateToDateNum(
            if (startFromTomorrow) Calendar.getInstance().apply { add(Calendar.DATE, 1) }.time else Date()
        )
        dietPlanBean.sex = user!!.getSex()
        dietPlanBean.height = user!!.getHeight()
        dietPlanBean.year = user!!.getYear()
        dietPlanBean.days = days
        dietPlanBean.activityModel = user!!.activityModel
        // Stored in seconds since the epoch, narrowed to Int.
        dietPlanBean.createTime = (System.currentTimeMillis() / 1000).toInt()
        dietPlanBean.endDateNum = user!!.activityModel
        // The end date is counted from the stored start date, so a tomorrow start also moves the
        // end date forward by one day.
        val calendar = DateUtil.toCalendar(dietPlanBean.startDateNum!!)
        calendar.add(Calendar.DATE, days - 1)
        dietPlanBean.endDateNum = DateUtil.calendarToDateNum(calendar)
        dietPlanBean.startWeight = mWeight
        dietPlanBean.loseWeight = loseWeight
        dietPlanBean.type = 1
        dietPlanBean.status = 0
        // Observed with this activity as owner, so the callback only runs while the screen is
        // alive.
        PlanDataManager.getInstance(applicationContext).createPlan(dietPlanBean, true).observe(this) {

            // Only a true creation result leads on to saving the start weight as today's weight.
            if (it == true && mWeight!!>0) {
                WeightDataManager.saveOrUpdateWeight(mWeight!!, null, null, Date())
                    .subscribe(Consumer {
                        // Only a true save result posts the event 3, clears both account flags and
                        // returns to the main screen before this one finishes.
                        if (it) {
                            EventBus.getDefault().post(3)
                            AccountPrefs.setShowDialog(false)
                            AccountPrefs.setShowDot(false)
                            NewMainActivity.toTop(this)
                            finish()
                        }
                    }, Consumer<Throwable?> {
                    })

            }
        }
    }


    /**
     * Shown when today already has sign cards. The positive button sets startFromTomorrow and
     * saves; the negative button only records the click, so no plan is created.
     */
    private fun showExistingPlanDialog(){
        CircleDialog.Builder()
            .setTitle("今天已有饮食记录，新的计划将从明天开始")
            .configTitle {
                it.textSize = 13
            }
            .setPositive("确定", View.OnClickListener {
                Tracker.onClick(it)
                startFromTomorrow = true
                savePlan()
            })
            .configPositive {
                it.textSize = 14
            }
            .setNegative("取消", View.OnClickListener {
                Tracker.onClick(it)
            })
            .configNegative {
                it.textSize = 14
            }
            .configDialog {
                it.width = ViewUtils.dpToPx(280f)
            }
            .show(supportFragmentManager)
    }

}
