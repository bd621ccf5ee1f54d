/*
 * Runs the second step of creating a diet plan: it shows the user's starting weight and a day
 * count, estimates the weight loss for that period, and saves the plan. It is opened through
 * start(), which passes the plan name. initView picks the starting weight from the latest weight
 * record, or else from the user's initial weight. The weight dialog and the day picker both
 * rewrite the shared fields mWeight, days and loseWeight, then redraw the estimate. Pressing next
 * checks the profile, queries today's sign cards off the main thread, and then either saves
 * straight away or asks for confirmation first; a successful save leads to the main screen.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.viewModel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.growingio.android.sdk.autoburry.VdsAgent
import com.gyf.immersionbar.ImmersionBar
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.ButtonParams
import com.mylhyl.circledialog.params.DialogParams
import com.mylhyl.circledialog.params.TitleParams
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.calc.WeightLossCalculator
import com.calmedor.weightrecord.component.DisplayUtils
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.SyncHelper
import com.calmedor.weightrecord.db.UserPreferences
import com.calmedor.weightrecord.db.WeightBaseService
import com.calmedor.weightrecord.db.WeightDataManager
import com.calmedor.weightrecord.login.UserInfoCache
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.dialog.DietInputWeightDialog
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.me.DaysDialogFragment
import com.calmedor.weightrecord.ui.skin.SkinResourceManager
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.DayTimeUtils
import com.calmedor.weightrecord.util.ScreenUtils
import com.calmedor.weightrecord.util.TimeFormatUtils
import com.fenvatia.library.util.Callback

import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class DietSetPlanSetp2Activity : YmBasicActivity() {
    companion object {
        /**
         * Passed to startActivityForResult so the calling activity can tell this launch apart from
         * its other requests.
         */
        const val REQUEST_CODE = 1006
        const val DIET_TYPE = "DIET_TYPE"

        /**
         * This is the only launch path that sets DIET_TYPE, which onCreate reads with !!.
         */
        public fun start(
            context: Activity,
            planName: String
        ) {
            val intent = Intent(context, DietSetPlanSetp2Activity::class.java)
            intent.putExtra(DIET_TYPE, planName)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Placeholder only; onCreate replaces it with the DIET_TYPE extra before any plan is built.
     */
    private var planType = "均衡饮食"
    /**
     * Starting weight as returned by DisplayUtils.convertToKg or read from storage; null or zero
     * means no weight is set, and showWeight then shows the placeholder prompt.
     */
    var mWeight: Float? = 0f
    /**
     * Estimated loss for the current days; calcWeight rewrites it, and both the summary text and
     * the saved plan read it.
     */
    var loseWeight: Float? = 1f
    /**
     * Plan length in days, 7 by default, and changed through DaysDialogFragment.
     */
    var days: Int = 7

    /**
     * Puts the estimate both in textView63 and in loseWeight, so callers must run it before
     * reading loseWeight.
     */
    private fun calcWeight(weight: Float?) {
        val calculator = WeightLossCalculator()
        // A null weight is estimated as 50 rather than skipped, so the estimate text always gets a
        // value.
        val predictedLoss = calculator.estimateLoss(weight ?: 50f, days)
        findViewById<TextView>(R.id.textView63).text = DisplayUtils.formatWeight(predictedLoss)
        loseWeight = predictedLoss
    }

    /**
     * Opens the day picker with the current count preselected; a new choice updates textView51 and
     * redraws the estimate.
     */
    private fun showDaysDialogFragment() {
        val dialogExecStationFragment = DaysDialogFragment()
        val ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        dialogExecStationFragment.show(supportFragmentManager, "yearDialogFragment")
        dialogExecStationFragment.setSelectedDays(days)
        dialogExecStationFragment.setOnDaysSelectedListener(object : Callback<Int> {
            override fun done(integer: Int?) {
                if (findViewById<TextView>(R.id.textView51) != null) {
                    findViewById<TextView>(R.id.textView51).text = integer!!.toString()
                    // Picking the same count again leaves days as it is and skips the
                    // recalculation.
                    if (days != integer) {
                        days = integer
                        showWeightInfo()
                    }
                }
            }
        })
    }

    /**
     * Asks for confirmation when today already has sign cards; only the positive button saves the
     * plan, and the negative button just closes the dialog.
     */
    private fun showDialog() {
        CircleDialog.Builder()
            .setTitle("今天已有饮食记录，新的计划将从明天开始")
            .configTitle { params: TitleParams ->
                params.textSize = 13
            }
            .setPositive("确定", object : View.OnClickListener {
                override fun onClick(v: View?) {
                    changePlan()
                }
            })
            .configPositive { params: ButtonParams ->
                params.textSize = 14
            }
            .setNegative("取消", View.OnClickListener { })
            .configNegative { params: ButtonParams ->
                params.textSize = 14
            }
            .configDialog { params: DialogParams ->
                params.width = TimeFormatUtils.dpToPx(280f)
            }
            .show(supportFragmentManager)
    }

    /**
     * Opens the weight input dialog; a selected value replaces mWeight and redraws the whole
     * weight section, while cancel and error leave everything unchanged.
     */
    private fun showInitWeightDialog() {
        val inputOtherDataDialog = DietInputWeightDialog()
        val bundle = Bundle()
        bundle.putInt("actionId", 6)
        inputOtherDataDialog.setArguments(bundle)
        val ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        inputOtherDataDialog.setOnInputListener(object : DietInputWeightDialog.Listener {
            override fun onSelected(selectData: DietInputWeightDialog.SelectData, date: Date?, unitType: Int) {
                // The entered value goes through convertToKg with the user's weight-unit
                // preference and 2 as the last argument, so mWeight keeps that converted form and
                // not the raw input.
                mWeight =
                    DisplayUtils.convertToKg(UserPreferences.getWeightUnit(), selectData.value, 2)
                showWeight()
            }

            override fun onCancel(requestId: Int) {
            }

            override fun onError(errorMsg: String?, requestId: Int) {

            }
        })
        // The fourth argument calls show(ft, tag), which commits the transaction and displays the
        // dialog; its return value is then handed to VdsAgent together with the fragment and tag.
        VdsAgent.showDialogFragment(
            inputOtherDataDialog,
            ft,
            "inputWeightDialog",
            inputOtherDataDialog.show(ft, "inputWeightDialog")
        )
    }

    /**
     * Switches the weight area between a large number with its unit label and the smaller
     * placeholder prompt, and adjusts the padding and bottom margins to match.
     */
    private fun showWeight() {
        // Only a positive weight counts as set; null, zero or a negative value falls to the
        // placeholder branch.
        if (mWeight != null && mWeight!! > 0) {
            findViewById<TextView>(R.id.textView60).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_st_weight_num).setTextSize(36f)
            findViewById<TextView>(R.id.tv_st_weight_num).text = DisplayUtils.formatWeight(mWeight!!)
            findViewById<TextView>(R.id.tv_st_weight_num).setPadding(0, ScreenUtils.dpToPx(applicationContext, 0f), 0, 0)

            val layoutParams: ConstraintLayout.LayoutParams = findViewById<TextView>(R.id.textView60).layoutParams as ConstraintLayout.LayoutParams
            val layoutParams2: ConstraintLayout.LayoutParams = findViewById<ImageView>(R.id.iv_diet_weight_st).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = ScreenUtils.dpToPx(applicationContext, 6f)
            findViewById<TextView>(R.id.textView60).layoutParams = layoutParams
            layoutParams2.bottomMargin = ScreenUtils.dpToPx(applicationContext, 7f)
            findViewById<ImageView>(R.id.iv_diet_weight_st).layoutParams = layoutParams2

            calcWeight(mWeight)
        } else {
            findViewById<TextView>(R.id.tv_st_weight_num).text = "点击设置"
            findViewById<TextView>(R.id.tv_st_weight_num).setTextSize(22f)
            findViewById<TextView>(R.id.tv_st_weight_num).setPadding(0, ScreenUtils.dpToPx(applicationContext, 5f), 0, 0)
            findViewById<TextView>(R.id.textView60).visibility = View.GONE

            val layoutParams: ConstraintLayout.LayoutParams = findViewById<TextView>(R.id.textView60).layoutParams as ConstraintLayout.LayoutParams
            val layoutParams2: ConstraintLayout.LayoutParams = findViewById<ImageView>(R.id.iv_diet_weight_st).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = ScreenUtils.dpToPx(applicationContext, 4f)
            findViewById<TextView>(R.id.textView60).layoutParams = layoutParams
            layoutParams2.bottomMargin = ScreenUtils.dpToPx(applicationContext, 4f)
            findViewById<ImageView>(R.id.iv_diet_weight_st).layoutParams = layoutParams2
        }
        // Runs in both branches, so the day count and the summary text are refreshed even when no
        // weight is set.
        showWeightInfo()
    }

    private fun showWeightInfo() {
        calcWeight(mWeight)
        findViewById<TextView>(R.id.textView51).text = days.toString()
        // The cut-off picks between two closing tips: for example, days = 7 gives the first text,
        // and days = 30 gives the second, which suggests a shorter cycle.
        if (days < 14) {
            findViewById<TextView>(R.id.textView66).text= "坚持打卡本计划" + days + "天，预计可减重" + DisplayUtils.formatWeight(
                loseWeight!!
            ) + EnumWeightUnit.get(UserPreferences.getWeightUnit()).getName() + "。分阶段进行减肥，坚持打卡，整体效果会更好哦~"
        } else {
            findViewById<TextView>(R.id.textView66).text= "坚持打卡本计划" + days + "天，预计可减重" + DisplayUtils.formatWeight(
                loseWeight!!
            ) + EnumWeightUnit.get(UserPreferences.getWeightUnit()).getName() + "。您也可以先设置一个较短的周期，分阶段进行减肥，整体效果更好，也更容易坚持哦~"
        }
    }

    /**
     * Sets up titles, skin tints, unit labels and click handlers, then loads the starting weight;
     * it must run after setContentView because every view is looked up by id.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "制定计划"
        findViewById<ConstraintLayout>(R.id.cl_diet_shengtong).visibility = View.VISIBLE

        val iv_diet_weight = findViewById<ImageView>(R.id.iv_diet_weight_st)
        // The weight icon, the day icon, the back arrow and the next button all take the current
        // skin colour.
        iv_diet_weight.setColorFilter(SkinResourceManager.skinManager.skinFormId.skinColor)

        findViewById<ImageView>(R.id.imageView15).setColorFilter(SkinResourceManager.skinManager.skinFormId.skinColor)

        val skinFormId = SkinResourceManager.skinManager.skinFormId
        findViewById<TextView>(R.id.tv_diet_next).setBackgroundColor(skinFormId.skinColor)

        // Both unit labels show the name of the user's preferred weight unit, matching the unit
        // used in the summary text.
        findViewById<TextView>(R.id.textView60).text = EnumWeightUnit.get(UserPreferences.getWeightUnit()).getName()
        findViewById<TextView>(R.id.textView61).text = EnumWeightUnit.get(UserPreferences.getWeightUnit()).getName()

        findViewById<AppCompatImageView>(R.id.iv_left).setColorFilter(SkinResourceManager.skinManager.skinFormId.skinColor)

        findViewById<RelativeLayout>(R.id.left).setOnClickListener {
            this.finish()
        }

        findViewById<TextView>(R.id.tv_diet_next).setOnClickListener {
            val userBaseModel = UserInfoCache.getInstance().currentUser
            // Requires the user's year, height and sex, and a weight above zero.
            if (userBaseModel == null || userBaseModel.year == null || userBaseModel.height == null || userBaseModel.sex == null || mWeight == null || mWeight!! <= 0f) {
                Toast.makeText(this@DietSetPlanSetp2Activity, "请确认您的基本信息是否完整", Toast.LENGTH_SHORT).show()
            } else {
                getTodayDietCard(Date())
            }
        }

        findViewById<ImageView>(R.id.iv_diet_weight_st).setOnClickListener {
            showInitWeightDialog()
        }

        findViewById<TextView>(R.id.tv_st_weight_num).setOnClickListener {
            showInitWeightDialog()
        }

        findViewById<LinearLayout>(R.id.textView55).setOnClickListener {
            showDaysDialogFragment()
        }

        findViewById<ImageView>(R.id.imageView15).setOnClickListener {
            showDaysDialogFragment()
        }

        // The latest stored weight wins; if there is none, the profile's initialWeight is used,
        // which may be null and then leads to the placeholder.
        val weightChart = WeightBaseService.getInstance(MainApplication.mContext).getLatestWeightChart()
        if (weightChart != null) {
            mWeight = weightChart.getWeight()
        } else {
            mWeight = UserInfoCache.getInstance().getCurrentUser()?.initialWeight
        }
        showWeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setContentView(R.layout.activity_diet_set_plan_step2)
        // Throws if the activity was started without DIET_TYPE, which is why start() is the
        // intended entry point.
        planType = intent.getStringExtra(DIET_TYPE)!!
        initView()
    }

    /**
     * Only the user's own sign cards for the calendar day of dateTime count; the result decides
     * whether the plan is saved at once or after confirmation.
     */
    private fun getTodayDietCard(
        dateTime: Date
    ) {
        var dietSignBeans: List<SignCard> = ArrayList()
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val signCardDao = WeightDatabase.getInstance(MainApplication.mContext).getDao(
                        SignCard::class.java
                    )
                    // The range runs in seconds from the day's start to 86400 - 1 seconds later,
                    // so it covers exactly one day; for a day starting at 1,000,000 the range is
                    // 1,000,000 to 1,086,399 inclusive.
                    dietSignBeans = signCardDao.queryBuilder().where().between(
                        "c_06",
                        DayTimeUtils.getDayStartMillis(dateTime) / 1000, DayTimeUtils.getDayStartMillis(dateTime) / 1000 + 86400 - 1
                    ).and().ne("c_04", 2001).and().eq(
                        "c_08",
                        UserInfoCache.getInstance().userId
                    ).query()
                }
            } catch (e: Exception) {
                // If the query fails, neither the plan is saved nor the dialog shown, and the user
                // is told so.
                Toast.makeText(this@DietSetPlanSetp2Activity, "操作失败，请重试", Toast.LENGTH_SHORT).show()
                return@launch
            }
            // This code runs back on the lifecycleScope's main thread after withContext, so it can
            // open dialogs. Any exception from saving or showing is reported to the user.
            try {
                // If no card matches, the plan is saved at once; otherwise showDialog leaves the
                // save to the user's answer.
                if (dietSignBeans.isEmpty()) {
                    changePlan()
                } else {
                    showDialog()
                }
            } catch (e: Exception) {
                Toast.makeText(this@DietSetPlanSetp2Activity, "操作失败，请重试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds the plan from the cached profile, which the next button has already checked, together
     * with the current weight, days and estimate.
     */
    private fun changePlan() {
        val curUerModel = UserInfoCache.getInstance().currentUser
        val planBean = DietPlanBean()
        planBean.userId = UserInfoCache.getInstance().userId
        planBean.planName = planType
        // The start date is today, whichever path led here.
        planBean.startDateNum = DateUtils.dateToDateNum(Date())
        planBean.sex = curUerModel.sex
        planBean.height = curUerModel.height
        planBean.year = curUerModel.year
        planBean.days = days
        planBean.activityModel = curUerModel.activityModel
        // The creation time is stored in whole seconds since the epoch, as an Int.
        planBean.createTime = (System.currentTimeMillis() / 1000).toInt()
        planBean.endDateNum = curUerModel.activityModel

        // The end date counts the start day as day one; for example, a 7-day plan starting on the
        // 10th ends on the 16th, because 7 - 1 = 6 days are added.
        val calendar = DateUtils.dateNumToCalendar(planBean.startDateNum!!)
        calendar.add(Calendar.DAY_OF_MONTH, days - 1)
        planBean.endDateNum = DateUtils.calendarToDateNum(calendar)
        planBean.startWeight = mWeight
        planBean.loseWeight = loseWeight
        planBean.type = 1
        planBean.status = 0
        // The LiveData is observed with this activity as owner, so the callback only arrives while
        // the activity is active.
        PlanDataManager.getInstance(applicationContext).savePlan(planBean, true).observe(this, object :
            Observer<Any?> {
            override fun onChanged(o: Any?) {
                if (o as Boolean) {
                    // The weight is saved with the current date only after the plan saves
                    // successfully; if either save reports false, the screen stays open and shows
                    // no message.
                    if (mWeight!! > 0) {
                        WeightDataManager.saveOrUpdateWeight(mWeight!!, null, null, Date()).subscribe(object :
                            Consumer<Boolean> {
                            override fun accept(t: Boolean) {
                                if (t) {
                                    // After both saves succeed, an event is posted, both sync
                                    // flags are set to false, and the main screen is brought back
                                    // to the front before this activity closes.
                                    EventBus.getDefault().post(3)
                                    SyncHelper.setWeightSynced(false)
                                    SyncHelper.setDietSynced(false)
                                    NewMainActivity.toTop(this@DietSetPlanSetp2Activity)
                                    finish()
                                }
                            }
                        })
                    }
                }
            }
        })
    }
}
