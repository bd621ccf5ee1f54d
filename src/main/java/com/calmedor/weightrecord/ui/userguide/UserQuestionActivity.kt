/*
 * Runs an onboarding questionnaire on a ViewPager2 that cannot be swiped. Each page is keyed by a
 * question type (7, 8, 9 and 10, plus 12 when weight estimation is on), and each answer is stored
 * in `answers` under its type before the pager moves on. The weight answers (types 9 and 10) feed
 * the adapter's target-weight pages and start an AI weight-change request, whose result fills the
 * estimate page. After the last page, the answers are built into an UploadingQuestion and
 * uploaded. On success, the account, today's weight, settings, theme and target plan are saved,
 * and then a VIP offer, a guide or the main screen follows.
 */
package com.calmedor.weightrecord.ui.userguide

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.common.bean.VipProductGather
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.component.ClickThrottle
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.db.WeightDataChangeManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.model.UserHabitModel
import com.calmedor.weightrecord.mvvm.logic.QuestionViewModel
import com.calmedor.weightrecord.ui.dialog.VipPayLoadingDialogFragment
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.me.SettingSyncManager
import com.calmedor.weightrecord.ui.search.viewmodel.SearchViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.userguide.bean.Question
import com.calmedor.weightrecord.ui.userguide.bean.QuestionOption
import com.calmedor.weightrecord.ui.userguide.bean.UploadingQuestion
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout
import com.calmedor.weightrecord.ui.view.blur.BlurHelper
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.VipUtils

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.fenvatia.library.util.ToastUtil

/**
 * 问题引导页
 */
class UserQuestionActivity : KBaseActivity<QuestionViewModel, ViewDataBinding>() {

    /**
     * Answers keyed by question type, holding the values the adapter reported. Type 9 holds [unit,
     * decimal length, weight], type 10 holds [target type, target weight], and types 6, 7 and 8
     * keep one value at index 0. Later code reads these with !!, so types 6 to 9 must exist before
     * the type-10 step and before the upload.
     */
    private val answers: HashMap<Int, ArrayList<Any>> = HashMap()
    /**
     * Comes from the "optionIdList" extra. Each id is parsed with toInt and sent as the options of
     * question 1.
     */
    private lateinit var optionIds: ArrayList<String>
    /**
     * Positions already sent to analytics, so each page is tracked at most once.
     */
    private val reportedPages = HashSet<Int>()
    /**
     * Position of the visible pager page. It also sets the progress bar value and the step label.
     */
    private var currentPage: Int = 0
    private lateinit var pagerAdapter: QuestionPagerAdapter
    /**
     * Built on the first upload attempt and reused on retries, so answers changed afterwards are
     * not sent.
     */
    private lateinit var uploadingQuestion: UploadingQuestion
    private var targetType: Int = 0
    /**
     * Set by startFinishAnimation. Once true, back navigation is ignored and promotional users are
     * pushed to both target-weight holders.
     */
    private var finishing: Boolean = false
    /**
     * True when the target weight is above the starting weight. Together with payGuideId 0, it
     * lets checkPayComplete go straight to the main screen.
     */
    private var skippedPayment: Boolean = false
    /**
     * Read from the current user and passed to showVipProduct. 0 means no pay guide, 1 hides the
     * top banner, and handleVipProducts resets it to 0 when no product can be shown.
     */
    private var payGuideId: Int = 0
    /**
     * Read from the current user. It adds page type 12 and switches the adapter to its new target
     * layout.
     */
    private var weightEstimate: Boolean = false

    /**
     * Used only for the AI weight-change request and its LiveData.
     */
    private val searchViewModel: SearchViewModel by lazy { SearchViewModel() }
    override fun layoutId() = R.layout.activity_user_question

    override fun isLightStatusBar() = Triple(false, true, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(2131362614).statusBarDarkFont(true).navigationBarColorInt(-1).navigationBarDarkIcon(true).init()
        optionIds = intent.getStringArrayListExtra("optionIdList") ?: ArrayList()

        // With no current user, weightEstimate stays false and payGuideId stays 0.
        UserAccountManager.getInstance().getCurrentUser()?.run {
            weightEstimate = isWeightEstimate
            payGuideId = onBoardingPayGuideId
        }

        if (intent.hasExtra("gender")) {
            // Gender from the starter is stored as answer type 6. This runs before initView, so
            // updateProgressUi relies on its adapter null check to avoid touching the
            // uninitialised pagerAdapter.
            answers[6] = arrayListOf<Any>(intent.getIntExtra("gender", 0))
            updateProgressUi()
        }
        initView()
        observeViewModel()
    }

    /**
     * Runs when the user returns from another activity, such as payment. After 100 ms it decides
     * whether to jump to the main screen, and it restores the complete button's colours.
     */
    override fun onRestart() {
        super.onRestart()
        scheduleCheckPayComplete()
        findViewById<RoundLinearLayout>(R.id.rll_question_complete).setSolidColor(ContextCompat.getColor(this, R.color.color_ff7497FF))
        findViewById<TextView>(R.id.tv_question_complete).setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * A fully opaque pay overlay with a non-VIP user means the payment did not finish, so a retry
     * dialog is shown that refreshes the target-weight page. Any other non-VIP state hides the
     * overlay, and VIP users leave it as it is.
     */
    override fun onResume() {
        super.onResume()
        val isVip = VipUtils.isVip()
        if (findViewById<FrameLayout>(R.id.fl_pay_loading).alpha == 1f && !isVip) {
            showPayFailedTipsDialog { pagerAdapter.getTarWeightHolder()?.refreshQuestion() }
        } else if (isVip.not()){
            findViewById<FrameLayout>(R.id.fl_pay_loading).alpha = 0f
            findViewById<FrameLayout>(R.id.fl_pay_loading).hide()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both holders are nullable because their pages may not be bound.
        pagerAdapter.getTarWeightHolder()?.cancelTransitions()
        pagerAdapter.getTarWeightHolderNew()?.cancelTransitions()
    }


    // ====================== Init ======================

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // These are question types, not positions. They become the adapter data, and trackPageView
        // reads them back to pick analytics names.
        val indices = mutableListOf(7, 8, 9, 10)
        if (weightEstimate) {
            indices += 12
        }

        val pageCount = indices.size
        // The bar maximum and the " / 5" label are fixed at five steps of 10, independent of
        // pageCount.
        findViewById<ProgressBar>(R.id.pb_percent).max = 50
        findViewById<TextView>(R.id.tv_percent_total).text = " / 5"

        val adapter = QuestionPagerAdapter(ArrayList<Any>(indices)).also {
            pagerAdapter = it
            it.setUseNewTarget(weightEstimate)
        }
        val vp_question = findViewById<ViewPager2>(R.id.vp_question)
        vp_question.adapter = adapter
        // Keeps every page's view bound while off screen.
        vp_question.offscreenPageLimit = pageCount
        // Swiping is disabled, so pages change only through setCurrentItem in updateProgressUi.
        vp_question.isUserInputEnabled = false
        adapter.setOnItemChildClickListener { _, view, _ ->
            view.id
        }
        // The adapter reports the question type, an index used to pick the next page, and the
        // answer values.
        adapter.setItemClickListener { questionType, optionIndex, optionIds ->
            onQuestionAnswered(questionType, optionIndex, optionIds, pageCount)
        }
        findViewById<FrameLayout>(R.id.id_left_layout).setOnClickListener { onBackClick() }
        findViewById<AppCompatImageView>(R.id.iv_top_ab_close).setOnClickListener { onCloseTopClick() }
        findViewById<RoundLinearLayout>(R.id.rll_question_complete).setOnClickListener { onCompleteClick() }

        vp_question.setCurrentItem(currentPage, false)
        trackPageView()
        // Delayed 150 ms after the adapter is attached. restoreStateAndLoad then applies the
        // gender unit and requests promotional users.
        vp_question.postDelayed({ restoreStateAndLoad() }, 150)
    }

    /**
     * Stores the answer, then advances if the current page is not the last one, or uploads if it
     * is. Example with 4 pages: on page 2, an index of 2 moves to page 3; an answer on page 3 goes
     * to the upload branch.
     */
    private fun onQuestionAnswered(type: Int, optionIndex: Int, optionIds: ArrayList<Any>, pageCount: Int) {
        answers[type] = optionIds
        var proceed = true
        if (currentPage < pageCount - 1) {
            // The next page is one past the index the adapter reports, not currentPage + 1.
            currentPage = optionIndex + 1

            if (type == 6) {
                pagerAdapter.toggleHeightUnit(optionIds[0].toString().toInt())
            } else if (type == 9) {
                // Combines the weight answer with the height (type 8) and sex (type 6) answers.
                // Both must already exist, or !! throws.
                if (optionIds.isNotEmpty()) {
                    val unit = optionIds[0].toString().toInt()
                    val decimal = optionIds[1].toString().toInt()
                    val weight = optionIds[2].toString().toFloat()
                    val height = answers[8]!![0].toString().toInt()
                    val sex = answers[6]!![0].toString().toInt()
                    pagerAdapter.updateTarWeightData(unit, decimal, weight, height, sex)
                }
            } else if (type == 10) {
                // weightLose is the absolute difference from the starting weight. Example: start
                // 70, target 60 gives 10, sent with the type-9 unit.
                val target = optionIds[0].toString().toInt()
                val weightTarget = optionIds[1].toString().toFloat()
                val weightLose = Math.abs(weightTarget - answers[9]?.get(2)?.toString()?.toFloat()!!)
                val unit = answers[9]?.get(0)?.toString()?.toInt()!!

                pagerAdapter.updateWish(target, weightLose, unit)
                // 目标体重高于初始体重时直接跳到最后一页
                if (optionIds[1].toString().toFloat() > answers[9]?.get(2)?.toString()?.toFloat()!!) {
                    // Example: start 60, target 65 jumps to the special page. Progress and
                    // tracking are not updated here, and the AI estimate is not requested.
                    invokeSpecialPage()
                    skippedPayment = true
                    proceed = false
                } else {
                    skippedPayment = false
                    // The result comes back through the weightChangeLiveData observer in
                    // observeViewModel.
                    searchViewModel.fetchAiWeightChange(UserAccountManager.getInstance().getUserId(), buildVipPayQuestion())
                }
            }
            if (proceed) {
                trackPageView()
                updateProgressUi()
            }
        } else {
            // When type 4 is absent, fixed values are filled in for types 4, 5 and 11.
            // buildUploadingQuestion sends every entry, so these become options of questions 6, 7
            // and 13, and type 5 = 2 maps to activity model 1.
            if (!answers.containsKey(4)) {
                answers[4] = arrayListOf<Any>(1)
                answers[5] = arrayListOf<Any>(2)
                answers[11] = arrayListOf<Any>(2)
                targetType = answers[10]?.let { it[0].toString().toInt() } ?: 0
            }
            if (!::uploadingQuestion.isInitialized) {
                uploadingQuestion = buildUploadingQuestion()
            }
            // A successful upload is handled by the uploadSuccess observer, which calls
            // onUploadSuccess.
            viewModel.uploadQuestion(uploadingQuestion, UserAccountManager.getInstance().getUserId())
        }
    }

    private fun invokeSpecialPage() {
        // Fires the adapter's listener as if question type 12 had been answered with index 0 and
        // no values.
        pagerAdapter.getItemClickListener()?.invoke(12, 0, ArrayList())
    }

    /**
     * Follows the same rule as onBackPressed: ignored while finishing, closes on the first page,
     * otherwise steps back one page. Stored answers are kept.
     */
    private fun onBackClick() {
        if (finishing) return
        if (currentPage == 0) finish()
        else {
            currentPage--
            updateProgressUi()
        }
    }

    private fun onCloseTopClick() {
        // Drops taps that ClickThrottle rejects, so double taps cannot restart the main screen
        // twice.
        if (!ClickThrottle.isClickAllowed()) return
        gotoMainActivity()
    }

    private fun onCompleteClick() {
        if (!ClickThrottle.isClickAllowed()) return
        invokeSpecialPage()
    }

    private fun restoreStateAndLoad() {
        // The gender may already be known from the intent, so the height unit is applied once the
        // pager is set up.
        if (answers.containsKey(6)) {
            pagerAdapter.toggleHeightUnit(answers[6]!![0].toString().toInt())
        }
        loadPromotions()
    }

    private fun loadPromotions() {
        viewModel.getPromotionalUsers(UserAccountManager.getInstance().getUserId())
    }

    private fun observeViewModel() {
        viewModel.uploadSuccess.observe(this) { onUploadSuccess() }
        viewModel.errorMessage.observe(this) {
            ToastUtil.showToast(it, MainApplication.mContext)
        }
        // Promotional users always go to the target-weight holder. During finishing they also go
        // to the new holder.
        viewModel.promotionalUsers.observe(this) { users ->
            pagerAdapter.getTarWeightHolder()?.setPromotionalList(users)

            if (finishing) {
                pagerAdapter.getTarWeightHolder()?.setPromotionalList(users)
                pagerAdapter.getTarWeightHolderNew()?.showPromotion(users)
            }
        }
        searchViewModel.weightChangeLiveData.observe(this){array ->
            val unit = answers[9]?.get(0)?.toString()?.toInt()!!
            val decimal = answers[9]?.get(1)?.toString()?.toInt()!!
            val current = answers[9]?.get(2)?.toString()?.toFloat()!!
            val target = answers[10]?.get(1)?.toString()?.toFloat()!!
            pagerAdapter.updateEstimate(unit, decimal, current, target, array)
        }
    }

    override fun onBackPressed() {
        if (finishing) return
        if (currentPage == 0) super.onBackPressed()
        else {
            currentPage--
            updateProgressUi()
        }
    }

    // ====================== Pay flow ======================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBoardingPayLoadingEvent(event: AppEvents.OnBoardingPayLoadingEvent) {
        // Ignored while finishing. Shows the pay overlay with the event text over a blurred
        // snapshot of the container (radius 25, scale 0.25). If blurring throws, a plain rounded
        // box replaces the image. The fade to alpha 1 is what onResume checks to detect an
        // unfinished payment.
        if (isFinishing) return
        findViewById<TextView>(R.id.tv_pay_loading).text = event.text

        try {
            val bitmap: Bitmap? = BlurHelper.getInstance().blur(findViewById<RelativeLayout>(R.id.rl_container), 25, 0.25f)
            findViewById<ImageView>(R.id.iv_pay_loading).setImageBitmap(bitmap)
        } catch (_: Exception) {
            findViewById<RoundRelativeLayout>(R.id.rll_pay_loading).show()
            findViewById<ImageView>(R.id.iv_pay_loading).hide()
        }
        findViewById<FrameLayout>(R.id.fl_pay_loading).show()
        findViewById<FrameLayout>(R.id.fl_pay_loading).animate().alpha(1f).setDuration(300).start()
    }

    private fun gotoMainActivity() {
        // Restarts the main screen and closes this one, ending the questionnaire.
        NewMainActivity.restart(this)
        finish()
    }

    private fun scheduleCheckPayComplete() {
        // Posted through UiManager with a 100 ms delay.
        UiManager.getInstance().postDelayed({ checkPayComplete() }, 100)
    }

    /**
     * 回到本页时，无需付费引导则直接进入首页
     */
    private fun checkPayComplete() {
        if (isFinishing) return
        val status = "payComplete: $weightEstimate  $skippedPayment $payGuideId"
        // Example: weightEstimate true and skippedPayment false keeps the user here. Without
        // weightEstimate, or after a weight-gain skip, and with payGuideId 0, the user goes to the
        // main screen.
        if ((!weightEstimate || skippedPayment) && payGuideId == 0) {
            gotoMainActivity()
        }
    }

    private fun showPayLoadingDialog(orderId: String, step: VipPayBean) {
        // A failed blur leaves the bitmap null, and the dialog is still shown.
        var bitmap: Bitmap? = null
        try {
            val blur = BlurHelper.getInstance().blur(findViewById<RelativeLayout>(R.id.rl_container), 25, 0.25f)
            bitmap = blur
        } catch (e: Exception) {
        }
        VipPayLoadingDialogFragment.createInstance().apply {
            setPayInfo(bitmap, orderId, step)
            show(supportFragmentManager, "VipPayLoadingDialogFragment")
        }
    }

    /**
     * Builds a partial question for the AI estimate. Sex is flipped: answer 1 is stored as 2 and
     * any other answer as 1. Types 6 to 9 must be answered.
     */
    private fun buildVipPayQuestion(): UploadingQuestion {
        val context = UploadingQuestion()
        context.initialWeight = answers[9]!![2].toString().toFloat()
        context.targetWeight = answers[10]?.get(1)?.toString()?.toFloat()
        context.sex = if (answers[6]!![0].toString().toInt() == 1) 2 else 1
        context.year = answers[7]!![0].toString().toInt()
        context.height = answers[8]!![0].toString().toInt()
        return context
    }

    /**
     * Progress is (currentPage + 2) * 10. Example: page 0 shows 20 of 50 with label "2", and page
     * 3 shows 50 with label "5". The complete button replaces the progress row only with more than
     * 4 pages and on the last one, which is the type-12 page.
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgressUi() {
        val vp_question = findViewById<ViewPager2>(R.id.vp_question)
            vp_question.setCurrentItem(currentPage, true)
        // setProgress with animation exists only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<ProgressBar>(R.id.pb_percent).setProgress((currentPage+2)* 10, true)
        } else {
            findViewById<ProgressBar>(R.id.pb_percent).progress = (currentPage+2) * 10
        }
        findViewById<TextView>(R.id.tv_percent).text = (currentPage + 2).toString()
        if (vp_question.adapter != null) {
            if (pagerAdapter.data.size > 4 && currentPage == pagerAdapter.data.size - 1 ) {
                findViewById<RoundLinearLayout>(R.id.rll_question_complete).show()
                findViewById<LinearLayout>(R.id.ll_question_percent).hide()
            } else {
                findViewById<RoundLinearLayout>(R.id.rll_question_complete).hide()
                findViewById<LinearLayout>(R.id.ll_question_percent).show()
            }
        }
    }

    /**
     * The option-id list becomes question 1, and each answer type t becomes question t+2. Types 0,
     * 1 and 3 send every value. Types 7 to 10 and 12 send no options because their values go into
     * dedicated fields. Other types send only their first value. Example: gender answer 1 becomes
     * question 8 with option 1.
     */
    private fun buildUploadingQuestion(): UploadingQuestion {
        val context = UploadingQuestion()
        val questions = ArrayList<Question>()
        if (optionIds.isNotEmpty()) {
            questions.add(Question().apply {
                questionId = 1
                val mutableListOf = ArrayList<QuestionOption>()
                optionIds.forEach { mutableListOf += QuestionOption().apply { optionId = it.toInt() } }
                options = mutableListOf
            })
        }
        // answers is a HashMap, so question order in the list is not guaranteed.
        answers.forEach { (index, value) ->
            questions.add(Question().apply {
                questionId = index + 2
                val mutableListOf = ArrayList<QuestionOption>()
                when (index) {
                    0, 1, 3 -> {
                        value.forEach { mutableListOf += QuestionOption().apply { optionId = it.toString().toInt() } }
                    }
                    7, 8, 9, 10, 12 -> {}
                    else -> {
                        mutableListOf += QuestionOption().apply { optionId = value[0].toString().toInt() }
                    }
                }
                options = mutableListOf
            })
        }
        context.questions = questions
        // A missing type 5 defaults to 2, which mapActivityLevel turns into 1.
        val activity = answers[5]?.get(0)?.toString()?.toInt() ?: 2
        context.activityModel = mapActivityLevel(activity)
        context.decimalLength = answers[9]?.get(1)?.toString()?.toInt()!!
        context.weightUnit = answers[9]?.get(0)?.toString()?.toInt()!!
        context.initialWeight = answers[9]?.get(2)?.toString()?.toFloat()!!
        context.targetWeight = answers[10]?.get(1)?.toString()?.toFloat()
        // Uses the same flip as buildVipPayQuestion. Types 6, 7 and 8 must be answered here.
        context.sex = if (answers[6]!![0].toString().toInt() == 1) 2 else 1
        context.year = answers[7]!![0].toString().toInt()
        context.height = answers[8]!![0].toString().toInt()
        context.visible = 1
        context.startDateNum = DateUtils.toDateNum(Date())
        return context
    }

    // ====================== Save flow ======================

    @SuppressLint("CheckResult")

    private fun submitAnswers() {
        // 更新用户账户信息
        updateAccountInfo().subscribe({ onAccountUpdated(it) }, { onAccountUpdateError(it) })
        // Starts three separate chains: the account update, today's weight record, and the
        // settings save. Only the settings chain drives navigation. uploadingQuestion must already
        // be built, and initialWeight must be non-null.
        val data = Calendar.getInstance()
        val weight = uploadingQuestion.initialWeight!!
        // The weight is recorded at the start of today.
        WeightDataChangeManager.addNewWeight(weight, null, null, Date(DateUtils.startOfDay(data.timeInMillis)))
            .subscribe({ onDbSaved(it) }, { onDbSaveError(it) })
        UserConfigHelper.getInstanceLazy().fetchServerConfig()
        // Gender habits are applied first, then settings and targets are saved on the io
        // scheduler. The result comes back on the main thread.
        Observable.create<Boolean> { emitter -> applyGenderSettings(emitter) }
            .flatMap { saveSettingsAndTargets(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSubmitSuccess(it) }, { onSubmitError(it) })
    }

    private fun onAccountUpdated(b: Boolean?) {
    }

    private fun onAccountUpdateError(t: Throwable) {
    }

    private fun onDbSaved(b: Boolean?) {
    }

    private fun onDbSaveError(t: Throwable) {
    }

    /**
     * Copies height, activity, sex and year from the upload into the current user. With no user it
     * returns false without any request.
     */
    private fun updateAccountInfo(): Observable<Boolean> {
        val user: UserBaseModel? = UserAccountManager.getInstance().getCurrentUser()
        if (user != null) {

            user.apply {
                this.height = uploadingQuestion.height!!
                this.activityModel = uploadingQuestion.activityModel
                this.sex = uploadingQuestion.sex
                this.year = uploadingQuestion.year
            }

            return AccountModel().updateUserInfo(user).subscribeOn(Schedulers.io())
        } else {
            return Observable.just(false)
        }
    }

    private fun applyGenderSettings(emitter: ObservableEmitter<Boolean>) {
        // Because of the flip, sex 1 here means an answer other than 1. Emits one true and does
        // not call onComplete.
        if ((uploadingQuestion.sex ?: 2) == 1) {
            UserHabitModel().apply {
                setHabitEnabled(0, true)
                setHabitEnabled(3, false)
            }
        }
        emitter.onNext(true)
    }

    /**
     * Runs on the io scheduler. Any !! failure here reaches onSubmitError as a toast.
     */
    private fun saveSettingsAndTargets(it: Boolean): ObservableSource<Boolean> {
        val setting = SettingDao.getSetting(UserAccountManager.getInstance().getUserId())
        setting.targetWeight = uploadingQuestion.targetWeight!!
        setting.weightUnit = uploadingQuestion.weightUnit!!
        setting.decimalLength = uploadingQuestion.decimalLength!!

        // Sex 1 selects theme 2, and any other value selects theme 1. The choice is written to the
        // setting, the prefs and the skin manager.
        if (uploadingQuestion.sex!! == 1) {
            setting.appTheme = 2
            AccountPrefs.setAppTheme(2)
            SkinThemeManager.getInstance().switchTheme(2)
        } else {
            setting.appTheme = 1
            AccountPrefs.setAppTheme(1)
            SkinThemeManager.getInstance().switchTheme(1)
        }

        // An empty target list gets one new active plan for today. Otherwise only the first plan's
        // start and target weights are overwritten.
        if (StringUtils.isEmptyJsonArray(setting.userTargetList)) {
            val planBean = UserTargetPlanBean().apply {
                startDateNum = DateUtils.toDateNum(Date())
                startWeight = uploadingQuestion.initialWeight ?: 0f
                targetWeight = uploadingQuestion.targetWeight ?: 0f
                userId = UserAccountManager.getInstance().getUserId()
                visible = 1
                status = 1
            }
            setting.userTargetList = JSON.toJSONString(arrayListOf(planBean))
        } else {
            val list = JSON.parseArray(setting.userTargetList, UserTargetPlanBean::class.java)
            if (!list.isNullOrEmpty()) {
                list[0].apply {
                    startWeight = uploadingQuestion.initialWeight ?: 0f
                    targetWeight = uploadingQuestion.targetWeight ?: 0f
                }
            }
            setting.userTargetList = JSON.toJSONString(list)
        }

        AccountPrefs.setInitWeight(uploadingQuestion.initialWeight!!.toString())
        AccountPrefs.setTargetWeight(uploadingQuestion.targetWeight!!)
        // Save errors are swallowed, so the chain still emits true.
        try {
            SettingSyncManager.getInstance().saveSetting(setting)
        } catch (_: Exception) {}

        return Observable.just(true)
    }

    private fun onSubmitSuccess(b: Boolean?) {
        // Posts the completion event, then decides what comes next. With weightEstimate, 70 → 60
        // goes to the main screen and 60 → 65 fetches VIP products. Without weightEstimate,
        // products are always fetched.
        EventBus.getDefault().post(AppEvents.OnBoardingCompleteEvent())
        AnalyticsTracker.trackSimpleEvent("homepage")
        if (weightEstimate) {
            val initialWeight = uploadingQuestion.initialWeight ?: 0f
            val targetWeight = uploadingQuestion.targetWeight ?: 0f
            if (targetWeight > initialWeight) {
                fetchVipProducts()
            } else {
                gotoMainActivity()
            }
        } else {
            fetchVipProducts()
        }
    }

    private fun fetchVipProducts() {
        UserConfigHelper.getInstanceLazy().requestVipOptions { products -> handleVipProducts(products) }
    }

    private fun handleVipProducts(result: VipProductGather?) {
        // A product is shown only when one is recommended and payGuideId is non-zero. Otherwise
        // payGuideId drops to 0, so checkPayComplete can later leave for the main screen. A
        // register guide or an onboarding animation is tried before going to the main screen.
        if (isFinishing) return
        val vipProduct = result?.getRecommendedVipProduct()
        if (vipProduct != null && payGuideId != 0) {
            findViewById<ImageView>(R.id.iv_top).hide()
            findViewById<AppCompatImageView>(R.id.iv_top_ab_close).show()
            if (payGuideId != 1) {
                findViewById<RoundLinearLayout>(R.id.rll_top_ab).show()
            }
            pagerAdapter.getTarWeightHolder()?.showVipProduct(payGuideId, vipProduct)
        } else {
            payGuideId = 0
            if (UserAccountManager.getInstance().getCurrentUser().isRegisterVip()) {
                pagerAdapter.getTarWeightHolder()?.showStartGuide()
                pagerAdapter.getTarWeightHolderNew()?.showRegisterGuide()
            } else if (UserAccountManager.getInstance().getCurrentUser().isOnBoardingVip()) {
                pagerAdapter.getTarWeightHolder()?.playIntroAnimation()
                pagerAdapter.getTarWeightHolderNew()?.playGuideAnimation()
            } else {
                gotoMainActivity()
            }
        }
    }

    private fun onSubmitError(e: Throwable) {
        // Shows the throwable's message as a toast.
        ToastUtil.showToast(e.message, MainApplication.mContext)
    }

    // ====================== Page tracking ======================

    private fun mapActivityLevel(value: Int): Int = when (value) {
        // Maps answer values to the uploaded activity model: 2→1, 3→2, 4→3, 5→5, and anything
        // else, including 1, →4.
        2 -> 1
        3 -> 2
        4 -> 3
        5 -> 5
        else -> 4
    }

    private fun trackPageView() {
        // HashSet.add returns false on a repeat, so a page is never tracked twice. The name comes
        // from the question type at that position.
        if (!reportedPages.add(currentPage)) return
        AnalyticsTracker.trackSimpleEvent(getPageTrackName(pagerAdapter.data[currentPage].toString().toInt()))
    }

    private fun getPageTrackName(index: Int): String = when (index) {
        // Type 12 and any other unlisted type fall to "onboarding_targetTime".
        0 -> "onboarding_care"
        1 -> "onboarding_ways"
        2 -> "onboarding_will"
        3 -> "onboarding_food"
        4 -> "onboarding_sport"
        5 -> "onboarding_activity"
        6 -> "onboarding_sex"
        7 -> "onboarding_year"
        8 -> "onboarding_height"
        9 -> "onboarding_initialWeight"
        10 -> "onboarding_targetWeight"
        else -> "onboarding_targetTime"
    }

    // ====================== Result page ======================

    private fun onUploadSuccess() {
        // Sets finishing first, then records the upload flag and the JSON answers, then starts the
        // save chains.
        startFinishAnimation()
        SpUtils.putBoolean("on_boarding_upload_success", true)
        // 保存用户提交信息
        AccountPrefs.saveUserQuestion(JSON.toJSONString(uploadingQuestion), UserAccountManager.getInstance().getUserId())
        submitAnswers()
    }

    private fun buildQuestionSummary(question: UploadingQuestion) {
        // Question ids follow buildUploadingQuestion's t+2 rule. Question 1 labels are joined with
        // "、", and the other ids feed OptionStatsHelper counters.
        val summary = StringBuilder()
        question.questions!!.forEachIndexed { index, it ->
            when(it.questionId) {
                1 -> {
                    var i = 0
                    val size = it.options!!.size
                    it.options!!.forEach { option ->
                        val selected = OptionLabels.HOME_STAGE[option.optionId!! - 1]
                        summary.append(selected)
                        if (++i != size) summary.append("、")
                    }
                }
                3 -> {
                    it.options!!.forEach { option ->
                        OptionStatsHelper.countWayOption(option.optionId!!)
                    }
                }
                4, 13 -> {
                    it.options!!.forEach { option ->
                        OptionStatsHelper.countWillOption(option.optionId!!)
                    }
                }
                5 ->  {
                    it.options!!.forEach { option ->
                        OptionStatsHelper.countFoodOption(option.optionId!!)
                    }
                }
                7 ->  {
                    it.options!!.forEach { option ->
                        OptionStatsHelper.countActivityOption(option.optionId!!)
                    }
                }
                6 ->  {
                    it.options!!.forEach { option ->
                        OptionStatsHelper.countSportOption(option.optionId!!)
                    }
                }
            }
        }

    }



    private fun hideTitleBar() {
        // Hides the title bar.
        findViewById<ConstraintLayout>(R.id.cl_title).hide()
    }

    private fun startFinishAnimation() {
        // Fades the title out over 300 ms, then hides it. Cached promotional users are reused. If
        // there are none, they are requested again, and the observer pushes them since finishing
        // is already true.
        finishing = true
        findViewById<ConstraintLayout>(R.id.cl_title).animate().alpha(0f).setDuration(300).start()
        findViewById<ConstraintLayout>(R.id.cl_title).postDelayed({ hideTitleBar() }, 300)

        val cache = viewModel.promotionalUsers.value
        if (cache.isNullOrEmpty()) {
            loadPromotions()
        } else {
            pagerAdapter.getTarWeightHolder()?.setPromotionalList(cache)
            pagerAdapter.getTarWeightHolderNew()?.showPromotion(cache)
        }
    }

    private fun showPayFailedTipsDialog(result: (() -> Unit)? = null) {
        // One callback resets and hides the pay overlay, and the other runs result.
        DialogHelper.showSecondContentSureDialog(
            supportFragmentManager,
            "未支付成功，请重试", "", null,
            "重试",
            { findViewById<FrameLayout>(R.id.fl_pay_loading).alpha = 0f
                findViewById<FrameLayout>(R.id.fl_pay_loading).hide() },
            { result?.invoke() }
        )
    }

    companion object {

        /**
         * The gender is delivered to onInit as answer type 6.
         */
        fun startWithGender(context: Context, gender: Int) {
            context.startActivity(Intent(context, UserQuestionActivity::class.java).apply {
                putExtra("gender", gender)
            })
        }

        fun startWithOptions(context: Context, optionIdList: ArrayList<String>) {
            context.startActivity(Intent(context, UserQuestionActivity::class.java).apply {
                // An empty list is not put, so onInit falls back to an empty list and no question
                // 1 is sent.
                if (optionIdList.isNotEmpty()) {
                    putStringArrayListExtra("optionIdList", optionIdList)
                }
            })
        }
    }

}
