/*
 * Shows the onboarding questionnaire summary and then saves the answers. start() passes an
 * UploadingQuestion and a day count through intent extras, and initView reads them into the shared
 * uploadingQuestion field. buildSummaryItems turns the answers into scores and builds the list
 * items. The next button calls saveAnswers, which sends the profile update and the first weight
 * record on their own. It then runs a chain on the io thread that updates the habit setting, then
 * the settings, target plan and theme. On the main thread it marks onboarding finished, restarts
 * the main screen and closes itself. A second back press within two seconds exits the app.
 */
package com.calmedor.weightrecord.ui.userguide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.db.DbQuery
import com.calmedor.weightrecord.db.WeightRecordRepo
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvvm.logic.QuestionViewModel
import com.calmedor.weightrecord.ui.adapter.QuestionSummaryAdapter
import com.calmedor.weightrecord.ui.adapter.QuestionSummaryItem
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.me.SettingSyncManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.userguide.bean.UploadingQuestion
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.NormalDividerItemDecoration
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.StringUtils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus

class QuestionSummaryActivity : KBaseActivity<QuestionViewModel, ViewDataBinding>() {
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast, because the current time minus 0 is far above 2000.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Set once in initView from the intent. updateUserBase and saveAnswers dereference it with !!,
     * and the next button that calls them is only wired after this is assigned.
     */
    private var uploadingQuestion: UploadingQuestion? = null

    companion object {
        /**
         * The extra keys "uploadQuestion" and "durationDay" must match the keys initView reads.
         * The fade transition is applied right after startActivity so it covers this launch.
         */
        fun start(activity: Activity, uploadingQuestion: UploadingQuestion, durationDay: Int) {
            val intent = Intent(activity, QuestionSummaryActivity::class.java)
            intent.putExtra("uploadQuestion", uploadingQuestion)
            intent.putExtra("durationDay", durationDay)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.plan_in_from_alpha, R.anim.plan_out_from_alpha)
        }
    }

    override fun layoutId() = R.layout.activity_question_complete

    override fun onInit(savedInstanceState: Bundle?) {
        // A color int of -1 is 0xFFFFFFFF, opaque white, so dark navigation icons are requested to
        // stay visible on it.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(-1).navigationBarDarkIcon(true).init()
        initView()

    }
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, true, R.color.white)
    }

    private fun initView() {

        // A missing extra makes this non-null cast throw. A missing durationDay silently becomes
        // 0.
        uploadingQuestion = intent.getSerializableExtra("uploadQuestion") as UploadingQuestion
        val durationDay = intent.getIntExtra("durationDay", 0)

        val list = buildSummaryItems(uploadingQuestion!!, durationDay)

        val adapter = QuestionSummaryAdapter(list)
        // The summary items are shown with a 10dp divider in the given color.
        findViewById<RecyclerView>(R.id.rv_total).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_total).addItemDecoration(
            NormalDividerItemDecoration(
                ContextCompat.getColor(
                    this,
                    R.color.color_08333333
                ), ViewUtil.dpToPx(10f), false
            )
        )
        findViewById<RoundLinearLayout>(R.id.rl_next).setOnClickListener {
            saveAnswers()
        }
        AnalyticsTracker.trackSimpleEvent("onboarding_plan")

    }

    /**
     * Sums option scores per question id, then builds three items that differ only in type and
     * share every score and field.
     */
    private fun buildSummaryItems(uploadingQuestion: UploadingQuestion, durationDay: Int): ArrayList<QuestionSummaryItem> {
        val dataList = ArrayList<QuestionSummaryItem>()
        // 目标氪

        var aimCore1 = 0.0f
        var aimCore2 = 0.0f
        var aimCore3 = 0.0f

        // 营养氪
        var nutritionCore = 0.0f
        // 生活氪
        var lifeCore1 = 0.0f
        var lifeCore2 = 0.0f

        var weekPlanType = 0
        var aimContent: StringBuilder = StringBuilder()
        // questions must not be null. Question ids not listed in the when, such as 2, add nothing.
        uploadingQuestion.questions!!.forEach {
            when (it.questionId) {
                // joins the labels of all chosen options
                1 -> {
                    // Joins the chosen labels, using the 1-based optionId as an index. For options
                    // 2 and 4 the result is aimLabels()[1] + "、" + aimLabels()[3]. An optionId of
                    // 0 or one past the label count throws.
                    val size = it.options!!.size
                    var count = 0
                    it.options!!.forEach { op ->
                        count++
                        aimContent.append(
                            OptionLabels.aimLabels()[op.optionId!! - 1]
                        )
                        // Adds the separator between labels but not after the last one.
                        if (count != size) {
                            aimContent.append("、")
                        }
                    }
                }
                3 -> {
                    it.options!!.forEach { op ->
                        aimCore1 += NutritionCalculator.getFrequencyScore(op.optionId!!)
                    }
                }
                4 -> {
                    it.options!!.forEach { op ->
                        aimCore2 += NutritionCalculator.getDurationScore(op.optionId!!)
                    }
                }


                13 -> {
                    // Reads the plan type from the first option, so an empty options list throws
                    // here. This question is scored with the same duration scale as question 4.
                    weekPlanType = it.options!![0].optionId!!
                    it.options!!.forEach { op ->
                        aimCore3 += NutritionCalculator.getDurationScore(op.optionId!!)
                    }
                }


                5 -> {
                    it.options!!.forEach { op ->
                        nutritionCore += NutritionCalculator.getMealScore(op.optionId!!)
                    }
                }

                6 -> {
                    it.options!!.forEach { op ->
                        lifeCore1 += NutritionCalculator.getDietScore(op.optionId!!)
                    }
                }

                7 -> {
                    it.options!!.forEach { op ->
                        lifeCore2 += NutritionCalculator.getRoutineScore(op.optionId!!)
                    }
                }
            }
        }

        // Builds items of type 1000, 1001 and 1002 in that order, each with a full copy of the
        // shared values.
        for (i in 1000..1002) {
            val item1 = QuestionSummaryItem()
            item1.type = i
            item1.initialWeight = uploadingQuestion.initialWeight
            item1.targetWeight = uploadingQuestion.targetWeight
            item1.decimalLength = uploadingQuestion.decimalLength
            item1.sex = uploadingQuestion.sex
            item1.year = uploadingQuestion.year
            item1.height = uploadingQuestion.height
            item1.weightUnit = uploadingQuestion.weightUnit
            item1.weekPlanType = weekPlanType
            item1.durationDay = durationDay
            item1.aimContent = aimContent.toString()
            // The aim score adds questions 3, 4 and 13. The life score below adds questions 6 and
            // 7.
            item1.aimCore = aimCore1 + aimCore2 + aimCore3
            // Age comes from the birth year. A null year or sex throws.
            item1.metabolizeCore = NutritionCalculator.getMetabolizeScore(
                CalorieCalculator.getAgeByBirthYear(uploadingQuestion.year!!),
                uploadingQuestion.sex!!
            )
            item1.nutritionCore = nutritionCore
            item1.lifeCore = lifeCore1 + lifeCore2
            // The weight score comes from the BMI of the initial weight and the height. Both must
            // be non-null.
            item1.weightCore =
                NutritionCalculator.getWeightScore(HealthCalculator.calcBmi(uploadingQuestion.initialWeight!!, uploadingQuestion.height!!))

            dataList.add(item1)
        }
        return dataList
    }

    /**
     * Copies height, activity model, sex and year into the cached user base and sends the update
     * on the io scheduler. With no user base it emits false and makes no request.
     */
    private fun updateUserBase(): Observable<Boolean> {
        val userBase = LoginManager.getInstance().getUserBase()
        return if (userBase != null) {
            userBase.height = uploadingQuestion!!.height!!
            userBase.activityModel = uploadingQuestion!!.activityModel
            userBase.sex = uploadingQuestion!!.sex
            userBase.year = uploadingQuestion!!.year
            AccountModel().updateUserInfo(userBase).subscribeOn(Schedulers.io())
        } else {
            Observable.just(false)
        }
    }

    private fun doNothing() {}

    @SuppressLint("CheckResult")
    private fun saveAnswers() {
        // The result is discarded and errors go to the empty handler. This call is not part of the
        // chain below, so navigation does not wait for it.
        updateUserBase().subscribe({ }, { })
        val mActivity = this

        val calendar = Calendar.getInstance()
        //设置首次记录
        WeightRecordRepo.addWeightRecord(
            uploadingQuestion!!.initialWeight!!,
            null,
            null,
            Date(DateUtil.toDayMillis(calendar.timeInMillis))
        )
            .subscribe({ }, { })

        // Runs when the chain is subscribed, so it runs on the io thread. It emits a single true
        // without completing, and the chain below only reacts to that onNext.
        val habitStateObservable: Observable<Boolean> =
            Observable.create<Boolean> {

                // A null sex is treated as 1 here. The settings step below instead throws on a
                // null sex.
                val gender = uploadingQuestion?.sex ?: 1
                val dao =
                    WeightDatabase.getInstance(MainApplication.mContext)
                        .obtainDao(UserHabitSettingBean::class.java)
                DbQuery(MainApplication.mContext, 2, 0).query(
                    UserHabitSettingBean::class.java
                )?.let { list ->
                    if (list.isNotEmpty()) {
                        // Only the first row returned is changed: gender 1 gives status 2, any
                        // other value gives status 1. An empty or null result leaves the table
                        // alone but still emits true.
                        list[0].status = if (gender == 1) 2 else 1
                        dao.update(list[0])
                    }
                }
                it.onNext(true)
            }

        // Ignores the incoming flag and always continues. It writes the answers into the user's
        // settings before they are synced.
        val saveToWeb: io.reactivex.functions.Function<Boolean, ObservableSource<Boolean>> =
            io.reactivex.functions.Function { isAddHabitSuccuess ->
                val userSettingBean = SettingDao.getSetting(LoginManager.getInstance().getUserId())
                userSettingBean.targetWeight = uploadingQuestion!!.targetWeight!!
                userSettingBean.weightUnit = uploadingQuestion!!.weightUnit!!
                userSettingBean.decimalLength = uploadingQuestion!!.decimalLength!!
                // Sex 1 selects theme 2 and anything else selects theme 1. The choice is written
                // to the setting bean and to prefs, and applied at once.
                if (uploadingQuestion!!.sex!! == 1) {
                    userSettingBean.appTheme = 2
                    AccountPrefs.setAppTheme(2)
                    SkinThemeManager.instance.switchTheme(2)
                } else {
                    userSettingBean.appTheme = 1
                    AccountPrefs.setAppTheme(1)
                    SkinThemeManager.instance.switchTheme(1)
                }

                // With no targets yet, creates one target starting today with status 1 and visible
                // 1. Otherwise it updates only the first entry's weights and keeps the other
                // entries as they are.
                if (StringUtils.isEmptyJsonArray(userSettingBean.userTargetList)) {
                    val target = UserTargetPlanBean()
                    target.startDateNum = DateUtil.toDateNum(Date())
                    target.startWeight = uploadingQuestion!!.initialWeight ?: 0.0f
                    target.targetWeight = uploadingQuestion!!.targetWeight ?: 0.0f
                    target.userId = LoginManager.getInstance().getUserId()
                    target.visible = 1
                    target.status = 1
                    userSettingBean.userTargetList = com.alibaba.fastjson.JSON.toJSONString(listOf(target))
                } else {
                    val list =
                        com.alibaba.fastjson.JSON.parseArray(
                            userSettingBean.userTargetList,
                            UserTargetPlanBean::class.java
                        )
                    // A null or empty parse result is written back unchanged.
                    if (!list.isNullOrEmpty()) {
                        list[0].startWeight = uploadingQuestion!!.initialWeight ?: 0.0f
                        list[0].targetWeight = uploadingQuestion!!.targetWeight ?: 0.0f
                    }
                    userSettingBean.userTargetList = com.alibaba.fastjson.JSON.toJSONString(list)
                }

                AccountPrefs.setInitWeight(uploadingQuestion!!.initialWeight!!.toString())
                AccountPrefs.setTargetWeight(uploadingQuestion!!.targetWeight!!)
                // Sync errors are swallowed so the chain still emits true and onboarding still
                // completes.
                try {
                    SettingSyncManager.getInstance().syncSetting(userSettingBean)
                } catch (e: Exception) {
                }

                Observable.just(true)
            }


        // Runs the habit step before the settings step, both on the io thread. The result is
        // delivered on the main thread because the handler starts an activity and finishes this
        // one.
        habitStateObservable.flatMap(saveToWeb)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Marks the info step done and announces completion before restarting the main
                // screen and closing this one. If the chain fails, the empty error handler leaves
                // the user here to press next again.
                AccountPrefs.setFinishInfoStep()
                EventBus.getDefault().post(AppEvents.OnboardingFinishEvent())

                AnalyticsTracker.trackSimpleEvent("homepage")

                NewMainActivity.restart(mActivity)

                finish()
            }, {

            })
    }

    /**
     * Presses 1500 ms apart, such as at 10000 and 11500, finish this activity and all activities
     * UiManager tracks. Presses 2500 ms apart show the toast again and reset the timer.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            UiManager.getInstance().finishActivity(this)
            UiManager.getInstance().finishAllActivities()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            showToast(getString(R.string.exit))
        }
    }
}
