/*
 * Shows the plan-building screen after the onboarding questionnaire and saves the answers. onInit
 * reads the UploadingQuestion and duration from the Intent built by start, passes the chosen
 * options to NutritionCalculator, observes the view model, asks it to upload the answers, and
 * starts the completion animation. Every value posted as the upload result, true or false,
 * triggers uploadPlan, which updates the user model, saves the initial weight, and rewrites habit,
 * theme and target-plan settings off the main thread. The screen moves on to
 * QuestionSummaryActivity either when the one-shot WebP animation ends or after 10 seconds, each
 * time only while isActive holds.
 */
package com.calmedor.weightrecord.ui.userguide

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.db.DbQuery
import com.calmedor.weightrecord.db.WeightRecordRepo
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.mvvm.logic.QuestionViewModel
import com.calmedor.weightrecord.ui.me.SettingSyncManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.userguide.bean.UploadingQuestion
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.StringUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

/**
 * 制定计划
 *
 */
class PlanMakingActivity : KBaseActivity<QuestionViewModel, ViewDataBinding>() {
    companion object {
        /**
         * onInit reads both extras back under these same keys, so the keys in the two places must
         * match.
         */
        fun start(context: Activity, bean: UploadingQuestion, durationDay: Int) {
            val intent = Intent(context, PlanMakingActivity::class.java)
            intent.putExtra("uploadQuestion", bean)
            intent.putExtra("durationDay", durationDay)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.plan_in_from_alpha, R.anim.plan_out_from_alpha)
        }
    }

    /**
     * Set in onInit before any observer, Rx chain or delayed callback reads it.
     */
    private lateinit var uploadBean: UploadingQuestion
    private var durationDay = 0
    override fun layoutId() = R.layout.activity_plan_making

    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private var lastBackPressTime = 0L
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> =
        Triple(false, true, R.color.white)


    override fun onBackPressed() {
        // If the first press happens at 10000 ms and the second at 11500 ms, the gap is 1500 <
        // 2000 and the app exits. If the second press happens at 12500 ms instead, the gap is
        // 2500, so the toast shows again and the window restarts.
        if ((System.currentTimeMillis() - lastBackPressTime) < 2000) {
            //退出整个app
            UiManager.getInstance().finishAllActivities(this)
            UiManager.getInstance().exitApp(null)
        } else {
            lastBackPressTime = System.currentTimeMillis()
            showToast(getString(R.string.exit))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The drawable's callbacks are cleared only while the animation still runs. Once it has
        // ended, its callback has already unregistered itself in onAnimationEnd, so no summary
        // screen can be launched after destroy.
        if (findViewById<ImageView>(R.id.iv_plan) != null && findViewById<ImageView>(R.id.iv_plan).drawable != null) {
            val drawable = findViewById<ImageView>(R.id.iv_plan).drawable as WebpDrawable
            if (drawable.isRunning) {
                drawable.clearAnimationCallbacks()
            }
        }
        // initView posts its delayed navigation through this same UiManager, and its callbacks are
        // cleared here.
        UiManager.getInstance().removeAllCallbacks()

    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(-1)
                .navigationBarDarkIcon(true)
                .init()

        // uploadBean must be read before recordSelectedOptions and uploadQuestion, which both use
        // it. Observers are attached before the upload is requested. A missing durationDay extra
        // gives 0.
        uploadBean = intent.getSerializableExtra("uploadQuestion") as UploadingQuestion
        durationDay = intent.getIntExtra("durationDay", 0)

        recordSelectedOptions(uploadBean)
        observeViewModel()
        viewModel.uploadQuestion(uploadBean, LoginManager.getInstance().getLoginUserId())
        initView()
    }

    // 按题目记录所选的选项
    private fun recordSelectedOptions(question: UploadingQuestion) {
        val genderLabel = StringBuilder()
        // questions, each option list and each option id are dereferenced with !!, so a null in
        // any of them throws. Question ids not listed below are ignored.
        question.questions!!.forEach { questionItem ->
            when {
                questionItem.getQuestionId() == 1 -> {
                    var index = 0
                    val size = questionItem.getOptions()!!.size
                    questionItem.getOptions()!!.forEach {
                        // Option ids are 1-based positions in OptionLabels.getLabels(). For
                        // example, ids 1 and 3 produce labels[0]、labels[2]. Comparing index with
                        // size puts the separator only between entries.
                        index++
                        genderLabel.append(OptionLabels.getLabels()[it.getOptionId()!! - 1])
                        if (index != size) {
                            genderLabel.append("、")
                        }
                    }
                }
                // For questions 3, 4, 5, 6, 7 and 13, each selected option id is passed one at a
                // time to a NutritionCalculator recorder. Question 13 uses the question-4
                // recorder.
                questionItem.getQuestionId() == 3 -> {
                    questionItem.getOptions()!!.forEach { option ->
                        NutritionCalculator.recordQuestion3Option(option.getOptionId()!!)
                    }
                }
                questionItem.getQuestionId() == 4 -> {
                    questionItem.getOptions()!!.forEach { option ->
                        NutritionCalculator.recordQuestion4Option(option.getOptionId()!!)
                    }
                }
                questionItem.getQuestionId() == 13 -> {
                    questionItem.getOptions()!!.forEach { option ->
                        NutritionCalculator.recordQuestion4Option(option.getOptionId()!!)
                    }
                }
                questionItem.getQuestionId() == 5 -> {
                    questionItem.getOptions()!!.forEach { option ->
                        NutritionCalculator.recordQuestion5Option(option.getOptionId()!!)
                    }
                }
                questionItem.getQuestionId() == 7 -> {
                    questionItem.getOptions()!!.forEach { option ->
                        NutritionCalculator.recordQuestion7Option(option.getOptionId()!!)
                    }
                }

                questionItem.getQuestionId() == 6 -> {
                    questionItem.getOptions()!!.forEach { option ->
                        NutritionCalculator.recordQuestion6Option(option.getOptionId()!!)
                    }
                }

            }
        }

    }

    private fun observeViewModel() {
        // The flag and a JSON snapshot of the answers are stored before uploadPlan starts.
        viewModel.getUploadResult().observe(this, Observer {
            SpUtils.putBoolean("on_boarding_upload_success", it)
            AccountPrefs.setSignQuestion(JSON.toJSONString(uploadBean))

            uploadPlan()
        })
        viewModel.getUploadError().observe(this, Observer {
            // Only error code 8002 opens the retry dialog; other codes do nothing here. Confirming
            // the dialog resends the same bean for the current user, and cancelling leaves the
            // screen as it is.
            if (it == 8002) {
                val alertDialog = CountDialog(
                    this@PlanMakingActivity, 1, getString(R.string.header_err_tip)
                ) { isCancel ->
                    if (!isCancel) {
                        SubmitQuestionsEventUtils.onRetry()

                        viewModel.uploadQuestion(
                            uploadBean,
                            LoginManager.getInstance().getLoginUserId()
                        )
                    }
                }

                // Touching outside and pressing back are both disabled, so the dialog closes only
                // through its own buttons.
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.setCancelable(false)
                alertDialog.show()

            }
        })
    }

    private fun uploadPlan() {
        // Three chains start here with no ordering between them: the user-model update, the
        // initial-weight save, and the settings pipeline. None of them waits for another.
        updateUserModel().subscribe(
            { onUserUpdated(it) },
            { onUserUpdateError(it) }
        )
        // 保存初始体重
        val calculateNutrition = Calendar.getInstance()
        // The initial weight is saved at today's normalized time; without one no record is saved.
        uploadBean.getInitialWeight()?.let { initialWeight ->
            WeightRecordRepo.saveWeight(
                initialWeight, null, null, Date(
                    DateUtil.normalizeTime(calculateNutrition.timeInMillis)
                )
            )
                .subscribe({
                    onWeightSaved(
                        it
                    )
                }, {
                    onWeightSaveError(
                        it
                    )
                })
        }


        // 保存记录习惯的设置
        Observable.create<Boolean> {
            // A null sex counts as 1. The value 1 sets the habit status to 2 and any other value
            // sets it to 1, so for example sex 2 gives status 1.
            val userId = uploadBean.getSex()?:1
            val mHabitWeightSetDao = WeightDatabase.getInstance(
                MainApplication.mContext
            ).obtainDao(UserHabitSettingBean::class.java)
            // Only the first row of the query result is updated. An empty result changes nothing,
            // but true is still emitted so the pipeline continues.
            val dbQuery = DbQuery(
                MainApplication.mContext, 2,
                arrayOf<Any?>(0)
            )
            val list = dbQuery.query(UserHabitSettingBean::class.java)
            if (list!= null && list.size > 0) {
               val  settingBean = list[0]
                settingBean.status = if (userId == 1) 2 else 1

                mHabitWeightSetDao.update(settingBean)
            }
            it.onNext(true)
        }.flatMap {
            // Target weight, unit and decimal length come from the answers through !!. A missing
            // value throws inside flatMap and reaches onPlanError.
            val userSettingBean = SettingDao.getSetting(
                LoginManager.getInstance().getLoginUserId()
            )
            userSettingBean.setTargetWeight(uploadBean.getTargetWeight()!!)

            userSettingBean.setWeightUnit(uploadBean.getWeightUnit()!!)

            userSettingBean.setDecimalLength(uploadBean.getDecimalLength()!!)
            // Sex 1 maps to theme 2 and any other value to 1. The same number goes to the settings
            // bean, AccountPrefs and SkinThemeManager, so all three agree.
            uploadBean.getSex()!!.let {
                userSettingBean.setAppTheme(if (it == 1) 2 else 1)

                AccountPrefs.setAppTheme(if (it == 1) 2 else 1)

                SkinThemeManager.getInstance().setTheme(
                    if (it == 1) 2 else 1
                )
            }
            // With no stored target list, a single new plan is created starting today. Missing
            // weights become 0f, so for example an initial weight of 70 with no target gives
            // startWeight 70 and targetWeight 0.
            if (StringUtils.isEmptyJsonArray(userSettingBean.getUserTargetList())) {
                val userTargetPlan = UserTargetPlanBean()
                userTargetPlan.setStartDateNum(
                    DateUtil.toDateNum(Date())
                )
                uploadBean.getInitialWeight()?.let {
                    userTargetPlan.setStartWeight(it)
                } ?: userTargetPlan.setStartWeight(0f)

                uploadBean.getTargetWeight()?.let {
                    userTargetPlan.setTargetWeight(it)
                } ?: userTargetPlan.setTargetWeight(0f)
                userTargetPlan.setUserId(LoginManager.getInstance().getLoginUserId())
                userTargetPlan.setVisible(1)
                userTargetPlan.setStatus(1)
                userSettingBean.setUserTargetList(JSON.toJSONString(listOf<UserTargetPlanBean>(userTargetPlan)))


            } else {

                // Otherwise only the first stored plan gets new start and target weights. Its
                // start date and any other entries are kept, and the whole list is serialized
                // again.
                val parseArray = JSON.parseArray(userSettingBean.getUserTargetList(), UserTargetPlanBean::class.java)
                if (parseArray != null && parseArray.size > 0) {
                    val userTargetPlanBean =
                        parseArray[0]
                    uploadBean.getInitialWeight()?.let {
                        userTargetPlanBean.setStartWeight((it))
                    } ?: userTargetPlanBean.setStartWeight(0f)



                    uploadBean.getTargetWeight()?.let {
                        userTargetPlanBean.setTargetWeight(it)
                    } ?: userTargetPlanBean.setTargetWeight(0f)

                }
                userSettingBean.setUserTargetList(JSON.toJSONString(parseArray))
            }
            // Both weights are read with !!. A null here throws after the in-memory settings were
            // changed but before the sync, and ends in onPlanError.
            AccountPrefs.setInitWeight(
                uploadBean.getInitialWeight()!!.toString()
            )
            AccountPrefs.setTargetWeight(uploadBean.getTargetWeight()!!)

            // Sync failures are caught, so the chain still emits true and onUploadDone runs.
            try {
                SettingSyncManager.getInstance().syncSetting(userSettingBean)
            } catch (e: java.lang.Exception) {
            }


            // subscribeOn makes the create and flatMap bodies run on an IO thread, keeping the
            // database and preference work off the main thread. onUploadDone and onPlanError run
            // on the main thread.
            Observable.just(true)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onUploadDone(it) },
                { onPlanError(it) }
            )
    }

    /**
     * The info step is marked finished only when the settings pipeline completes without an error.
     */
    private fun onUploadDone(settingBean: Boolean) {
        AccountPrefs.setFinishInfoStep()
    }



    private fun onUserUpdated(aBoolean: Boolean) {
    }

    private fun onUserUpdateError(throwable: Throwable) {
    }

    private fun onWeightSaved(aBoolean: Boolean) {
    }

    private fun onWeightSaveError(throwable: Throwable) {

    }

    private fun onPlanError(throwable: Throwable) {

    }


    /**
     * Without a logged-in model this returns just(false) and sends nothing. Otherwise it copies
     * height, activity, sex and year onto the model and sends it through AccountModel on an IO
     * thread.
     */
    private fun updateUserModel(): Observable<Boolean> {
        val model = LoginManager.getInstance().getUserBaseModel()
        return if (model != null) {
            model.setHeight(uploadBean.getHeight()!!)
            model.setActivityModel(uploadBean.getActivityModel())
            model.setSex(uploadBean.getSex())
            model.setYear(uploadBean.getYear())
            val accountModel = AccountModel()
            accountModel.updateUser(model).subscribeOn(Schedulers.io())
        } else {
            Observable.just(false)
        }
    }

    /**
     * Two paths lead to the summary screen: this 10-second timer and the end of the animation.
     * Both check isActive first.
     */
    private fun initView() {
        // 10秒后页面若仍在前台则进入计划总结页
        UiManager.getInstance()
                .postDelayed({ finishIfActive(this) }, 10000L)

        // The same CenterCrop applies to static bitmaps and, wrapped, to WebP animation frames, so
        // both are cropped the same way.
        val bitmapTransformation = CenterCrop()

        Glide.with(this)
                .load(R.drawable.ic_plan_complete)
                .skipMemoryCache(true)
                .optionalTransform(bitmapTransformation)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(bitmapTransformation))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Returning false keeps Glide's default failure handling. No navigation is
                        // triggered here, so only the 10-second timer moves the screen on.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        val webpDrawable = resource as WebpDrawable
                        // A loop count of 1 lets onAnimationEnd fire after a single play. The
                        // callback then unregisters itself so it runs only once.
                        webpDrawable.setLoopCount(1)
                        webpDrawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                            override fun onAnimationStart(drawable: Drawable) {
                                super.onAnimationStart(drawable)
                            }

                            override fun onAnimationEnd(drawable: Drawable) {
                                super.onAnimationEnd(drawable)
                                webpDrawable.unregisterAnimationCallback(this)
                                if (isActive) {

                                    QuestionSummaryActivity.start(

                                        this@PlanMakingActivity, uploadBean,
                                        durationDay
                                    )
                                    finish()
                                }


                            }
                        })
                        // Returning false lets Glide put the drawable into iv_plan as usual.
                        return false
                    }
                })
                .into(findViewById<ImageView>(R.id.iv_plan))


    }

    /**
     * Performs the same start-then-finish as the animation-end path, for the activity passed in.
     */
    private fun finishIfActive(activity: PlanMakingActivity) {
        if(activity.isActive){
            QuestionSummaryActivity.start(
                activity,  activity.uploadBean,
                activity.durationDay
            )
            activity.finish()
        }
    }

}
