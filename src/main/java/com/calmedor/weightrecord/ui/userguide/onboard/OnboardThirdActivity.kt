/*
 * Collects onboarding answers one ViewPager2 page at a time and stores them in `answers`, keyed by
 * question number; gender arrives as an intent extra under key 6. Answering page 10 builds an
 * UploadingQuestion from all answers plus the previous page's option ids and uploads it through
 * QuestionViewModel. The uploadSuccess observer saves the result locally, then updates the
 * account, the first weight, the settings and the theme in the background. It then asks
 * SearchViewModel for the weight-change analysis that fills the completion page. `currentIndex`
 * drives the pager and the progress bar, and `uploading` locks back navigation once submission
 * starts.
 */
package com.calmedor.weightrecord.ui.userguide.onboard

import com.calmedor.weightrecord.common.SettingChangedEvent
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.common.bean.VipPayBean
import com.calmedor.weightrecord.component.ClickThrottle
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.WeightDataChangeManager
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.model.UserHabitModel
import com.calmedor.weightrecord.mvvm.logic.QuestionViewModel
import com.calmedor.weightrecord.ui.dialog.VipPayLoadingDialogFragment
import com.calmedor.weightrecord.ui.main.NewMainActivity
import com.calmedor.weightrecord.ui.me.SettingSyncManager
import com.calmedor.weightrecord.ui.search.viewmodel.SearchViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.trend.WeightAnalysisActivity
import com.calmedor.weightrecord.ui.userguide.QuestionPagerAdapter
import com.calmedor.weightrecord.ui.userguide.bean.Question
import com.calmedor.weightrecord.ui.userguide.bean.QuestionOption
import com.calmedor.weightrecord.ui.userguide.bean.UploadingQuestion
import com.calmedor.weightrecord.ui.userguide.holder.OnboardAnimHolder
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout
import com.calmedor.weightrecord.ui.view.blur.BlurHelper
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.StringUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.Triple

/**
 * 引导问卷：年龄、身高、体重、目标体重及完成页
 */
class OnboardThirdActivity : KBaseActivity<QuestionViewModel, ViewDataBinding>(), CustomAdapt {
    companion object {

        /**
         * 启动引导问卷页并传入性别
         */
        fun start(context: Context, gender: Int) {
            // Only gender is passed here; onInit stores it as answer 6, which later code reads
            // with `!!`, so the extra is needed for the flow to complete.
            val intent = Intent(context, OnboardThirdActivity::class.java)
            intent.putExtra("gender", gender)
            context.startActivity(intent)
        }
    }
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(2131362614).statusBarDarkFont(true).transparentNavigationBar().navigationBarDarkIcon(true).init()
        val container = findViewById<FrameLayout>(R.id.fl_anim_container)
        // The holder wraps the animation container and is used later by showAnim and
        // playAnimation.
        animHolder = OnboardAnimHolder(container)

        // 获取上一页选择的 optionIdList，为空时使用空列表
        val ids = intent.getStringArrayListExtra("optionIdList") ?: arrayListOf()
        optionIds = ids
        // Gender is stored as a one-element list because every answer shares the ArrayList<Any>
        // shape; updateProgress at index 0 then shows step 2 on the bar.
        if (intent.hasExtra("gender")) {
            val gender = intent.getIntExtra("gender", 0)
            answers[6] = arrayListOf(gender)
            updateProgress()
        }
        // showTopBar always returns true, so the top image is always hidden.
        if (showTopBar) {
            findViewById<ImageView>(R.id.iv_top).gone()
        }

        initView()
        observeViewModel()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> =
        Triple(false, true, R.color.white)

    /** 为 true 时隐藏顶部图片 */
    private val showTopBar: Boolean
        get() = true

    /**
     * AutoSize scales layouts so that the screen width equals 390 dp, paired with isBaseOnWidth
     * returning true.
     */
    override fun getSizeInDp(): Float = 390f

    override fun isBaseOnWidth(): Boolean = true

    override fun layoutId(): Int = R.layout.activity_user_question

    /**
     * 初始化问题列表、进度条和按钮
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // 题目序列：7 → 8 → 9 → 10 → 13(完成页)
        val questionIds = ArrayList<Int>()
        // Page index maps to question id: index 0 is question 7 and index 4 is question 13, the
        // completion page.
        questionIds.addAll(listOf(7, 8, 9, 10, 13))

        // 进度条配置：总步数
        val totalSteps = questionIds.size
        // Progress is set to (currentIndex + 2) * 10 against a max of 50; for example, index 0
        // gives 20 of 50 and the label "2 / 5".
        findViewById<ProgressBar>(R.id.pb_percent).max = totalSteps * 10
        findViewById<TextView>(R.id.tv_percent_total).text = " / " + totalSteps

        pagerAdapter = QuestionPagerAdapter(ArrayList<Any>(questionIds))
        findViewById<ViewPager2>(R.id.vp_question).adapter = pagerAdapter
        // Keeps all five pages alive so earlier pages and their holders are not recycled while the
        // user moves forward and back.
        findViewById<ViewPager2>(R.id.vp_question).offscreenPageLimit = totalSteps
        // Swiping is disabled, so only the item listener and the back handlers change the page.
        findViewById<ViewPager2>(R.id.vp_question).isUserInputEnabled = false

        pagerAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        // Each page reports its question id, its own index and its answer list; the next page is
        // index + 1, and progress is skipped where the flow waits on async work.
        pagerAdapter.setItemClickListener { question, index, answer ->
            answers[question] = answer
            currentIndex = index + 1
            var progress = true
            when (question) {
                6 -> pagerAdapter.toggleHeightUnit(answer[0].toString().toInt())
                // Answer 9 holds [weight unit, decimal length, weight]. It is combined with height
                // (answer 8) and gender (answer 6), which the fixed order 7→8→9 and the intent
                // extra provide beforehand.
                9 -> {
                    if (answer.isNotEmpty()) {
                        pagerAdapter.updateTarWeightData(
                            answer[0].toString().toInt(),
                            answer[1].toString().toInt(),
                            answer[2].toString().toFloat(),
                            answers[8]!![0].toString().toInt(),
                            answers[6]!![0].toString().toInt()
                        )
                    }
                }
                // Answer 10 holds [int, target weight, text]. sw is the distance to the initial
                // weight; for example, an initial 70 and a target 62.5 give 7.5.
                10 -> {
                    val w = answer[0].toString().toInt()
                    val t = answer[1].toString().toFloat()
                    val sw = Math.abs(t - answers[9]!![2].toString().toFloat())
                    pagerAdapter.updateWish(w, sw, answers[9]!![0].toString().toInt())
                    // Answers 4, 5 and 11 get defaults only when 4 is absent; answer 5 = 2 later
                    // maps to activityModel 1.
                    if (!answers.containsKey(4)) {
                        answers[4] = arrayListOf(1)
                        answers[5] = arrayListOf(2)
                        answers[11] = arrayListOf(2)
                    }
                    // The upload body is built once and reused if page 10 is answered again, so
                    // later edits to earlier pages are not reflected in it.
                    if (uploadBean == null) {
                        uploadBean = buildUploadingQuestion()
                    }
                    viewModel.uploadQuestion(uploadBean!!, UserAccountManager.getInstance().getUserId())
                    // The page is not advanced here; the weightChangeLiveData observer calls
                    // updateProgress once the analysis returns, and currentIndex already points at
                    // the completion page.
                    progress = false
                }
                // Answering the completion page starts the VIP and gift flow instead of moving on.
                13 -> {
                    showAnim()
                    progress = false
                }
            }
            if (progress) {
                updateProgress()
            }
        }

        // Back is ignored once submission has started. At the first page it closes the screen;
        // otherwise it steps back one page, and the later answers stay in the map.
        findViewById<FrameLayout>(R.id.id_left_layout).setOnClickListener {
            if (uploading) {
                return@setOnClickListener
            }
            if (currentIndex == 0) {
                finish()
            } else {
                currentIndex--
                updateProgress()
            }
        }
        findViewById<AppCompatImageView>(R.id.iv_top_ab_close).setOnClickListener {
            if (!ClickThrottle.isClickAllowed()) {
                return@setOnClickListener
            }
            goToMainAndFinish()
        }

        // After 150 ms, the gender answer is applied to the height page and promotion loading
        // starts; the result reaches the adapter through the promotionalUsers observer.
        findViewById<ViewPager2>(R.id.vp_question).setCurrentItem(currentIndex, false)
        findViewById<ViewPager2>(R.id.vp_question).postDelayed({
            if (answers.containsKey(6)) {
                pagerAdapter.toggleHeightUnit(answers[6]!![0].toString().toInt())
            }
            loadPromotionList()
        }, 150)
    }

    /**
     * Server question ids are answer key + 2; for example, birth year (key 7) becomes question 9,
     * and question 1 carries the previous page's option ids. Keys 0, 1 and 3 send every option,
     * keys 7–10, 12 and 13 send an empty list, and any other key sends its first value. Conversion
     * runs inside try, so a failure returns a partly filled object; startDateNum is still set.
     */
    private fun buildUploadingQuestion(): UploadingQuestion {
        val uploadingQuestion = UploadingQuestion()
        try {
            val questions: ArrayList<Question> = ArrayList()
            if (optionIds!!.isNotEmpty()) {
                // 问题 1：上一页选择的选项
                val optionQuestion = Question()
                optionQuestion.questionId = 1
                val optionOptionsList: ArrayList<QuestionOption> = ArrayList()
                for (s in optionIds!!) {
                    val option = QuestionOption()
                    option.optionId = s.toInt()
                    optionOptionsList.add(option)
                }
                optionQuestion.options = optionOptionsList
                questions.add(optionQuestion)
            }
            for ((key, value) in answers) {
                val question = Question()
                question.questionId = key + 2
                val optionsList: ArrayList<QuestionOption> = ArrayList()
                when (key) {
                    0, 1, 3 -> for (option in value) {
                        val op = QuestionOption()
                        op.optionId = option.toString().toInt()
                        optionsList.add(op)
                    }
                    7, 8, 9, 10 -> {}
                    12, 13 -> {}
                    else -> {
                        val op = QuestionOption()
                        op.optionId = value[0].toString().toInt()
                        optionsList.add(op)
                    }
                }
                question.options = optionsList
                questions.add(question)
            }
            uploadingQuestion.questions = questions
            // A missing activity answer defaults to option 2, which maps to activityModel 1.
            val activityVal = answers[5]
            val activityLevel: Int =
                if (activityVal != null && activityVal[0] != null) activityVal[0].toString().toInt() else 2
            // 活动量选项映射为 activityModel
            uploadingQuestion.activityModel = mapActivityLevel(activityLevel)
            // Unit, decimal length and initial weight all come from answer 9's three slots.
            uploadingQuestion.decimalLength = answers[9]!![1].toString().toInt()
            uploadingQuestion.weightUnit = answers[9]!![0].toString().toInt()
            uploadingQuestion.initialWeight = answers[9]!![2].toString().toFloat()
            val targetVal = answers[10]
            // Target weight stays null when page 10 has not been answered.
            uploadingQuestion.targetWeight = if (targetVal != null) targetVal[1].toString().toFloat() else null
            val sexVal = answers[6]
            val sex: Int = if (sexVal != null && sexVal[0] != null) sexVal[0].toString().toInt() else 1
            // Answer value 1 is sent as sex 2 and any other value as 1; a missing answer counts as
            // 1, so it becomes 2.
            uploadingQuestion.sex = if (sex == 1) 2 else 1
            uploadingQuestion.year = answers[7]!![0].toString().toInt()
            uploadingQuestion.height = answers[8]!![0].toString().toInt()
            uploadingQuestion.visible = 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        uploadingQuestion.startDateNum = DateUtils.getDateNum(Date())
        return uploadingQuestion
    }

    /**
     * 问卷上传完成后保存本地数据并同步
     */
    private fun onQuestionUploaded() {
        // If any step fails, the body is rebuilt from the current answers and the background save
        // still runs.
        try {
            prepareSubmit()
            SpUtils.putBoolean("on_boarding_upload_success", true)
            AccountPrefs.saveUserQuestion(JSON.toJSONString(uploadBean!!), UserAccountManager.getInstance().getUserId())
            saveOnboardingData()
        } catch (e: Exception) {
            e.printStackTrace()
            uploadBean = buildUploadingQuestion()
            saveOnboardingData()
        }
    }

    private fun prepareSubmit() {
        // No code here sets this back to false, so back navigation stays locked for the rest of
        // the screen.
        uploading = true
        // 隐藏顶栏
        animateHideTitle()
        // 已有推广数据时直接使用，否则重新加载
        val cached = viewModel.promotionalUsers.value
        // Reuses promotions already delivered by the ViewModel and reloads only when there are
        // none.
        if (cached == null || cached.isEmpty()) {
            loadPromotionList()
        } else {
            pagerAdapter.updatePromotions(cached)
        }
    }

    /**
     * Two things run side by side. The VIP options request fills the recommended product and, 500
     * ms after its callback, shows the pay view and the close button. Meanwhile a blurred snapshot
     * feeds the gift animation, whose completion opens the weight analysis screen.
     */
    private fun showAnim() {
        // 加载 VIP 配置，返回后刷新推荐商品并展示完成页
        val configHelper = UserConfigHelper.getInstanceLazy()
        configHelper.requestVipOptionsRefresh(true) { gather ->
            if (isFinishing) return@requestVipOptionsRefresh
            gather?.getRecommendedVipProduct()?.let { pagerAdapter.showVipProduct(it) }
            findViewById<AppCompatImageView>(R.id.iv_top_ab_close).postDelayed({
                pagerAdapter.getOnboardCompleteHolder()?.switchToPayView()
                findViewById<AppCompatImageView>(R.id.iv_top_ab_close).visible()
            }, 500)
        }

        try {
            val blur = BlurHelper.getInstance().blur(findViewById<RelativeLayout>(R.id.rl_container), 25, 0.25f)
            animHolder?.completeCallback = {
                openWeightAnalysis()
            }
            animHolder?.showAnimGift(blur)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 子控件点击暂不处理
        view.id
    }

    /**
     * Mirrors the left button, except that at the first page it defers to the default back
     * behaviour.
     */
    override fun onBackPressed() {
        if (uploading) {
            return
        }
        if (currentIndex == 0) {
            super.onBackPressed()
        } else {
            currentIndex--
            updateProgress()
        }
    }

    /** 活动量选项映射为 activityModel 值 */
    private fun mapActivityLevel(level: Int): Int = when (level) {
        // Option 2 gives 1, 3 gives 2, 4 gives 3 and 5 gives 5; any other option, such as 1, gives
        // 4.
        2 -> 1
        3 -> 2
        4 -> 3
        5 -> 5
        else -> 4
    }

    /**
     * Moves the pager to currentIndex and syncs the bar and the label with the same (currentIndex
     * + 2) step; the animated setProgress overload only exists from API 24.
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgress() {
        findViewById<ViewPager2>(R.id.vp_question).setCurrentItem(currentIndex, true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<ProgressBar>(R.id.pb_percent).setProgress((currentIndex + 2) * 10, true)
        } else {
            findViewById<ProgressBar>(R.id.pb_percent).progress = (currentIndex + 2) * 10
        }
        findViewById<TextView>(R.id.tv_percent).text = (currentIndex + 2).toString()
    }

    /**
     * 后台更新用户资料、初始体重和设置，结果不阻塞界面
     */
    @SuppressLint("CheckResult")
    private fun saveOnboardingData() {
        // Starts three independent background jobs. The account update and the first weight entry
        // ignore both success and error.
        updateAccountInfo()
            .subscribe({ }, { })
        val calendar = Calendar.getInstance()
        // A missing initial weight falls back to 60, dated at the start of today.
        val weight = uploadBean!!.initialWeight ?: 60f
        WeightDataChangeManager.addNewWeight(weight, null, null, Date(DateUtils.getDayStart(calendar.timeInMillis)))
            .subscribe({ }, { })
        // Gender habits run first, then settings and theme, on the io thread; the result or error
        // is handled on the main thread.
        Observable.create<Boolean> { emitter ->
            updateGenderSettings(this, emitter)
        }.flatMap { done ->
            saveSettingAndTheme(this, done)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { b -> onSaveSuccess(this, b) },
                { e -> onSaveError(this, e) },
            )
    }

    /**
     * For sex 1, habit 0 is enabled and habit 3 disabled; a missing sex counts as 2. It emits a
     * single true for the flatMap.
     */
    private fun updateGenderSettings(activity: OnboardThirdActivity, it: ObservableEmitter<Boolean>) {
        if ((activity.uploadBean!!.sex ?: 2) == 1) {
            val userHabitModel = UserHabitModel()
            userHabitModel.setHabitEnabled(0, true)
            userHabitModel.setHabitEnabled(3, false)
        }
        it.onNext(true)
    }

    private fun saveSettingAndTheme(activity: OnboardThirdActivity, it: Boolean): ObservableSource<Boolean> {
        // Every `!!` here needs page 10 and page 9 answered, which holds because this chain starts
        // only after the page-10 upload.
        val settingDto = SettingDao.getSetting(UserAccountManager.getInstance().getUserId())
        settingDto.targetWeight = activity.uploadBean!!.targetWeight!!
        settingDto.weightUnit = activity.uploadBean!!.weightUnit!!
        settingDto.decimalLength = activity.uploadBean!!.decimalLength!!
        // Sex 1 selects theme 2 and any other value selects theme 1, written to the setting row,
        // the prefs and the skin manager alike.
        if (activity.uploadBean!!.sex!! == 1) {
            settingDto.appTheme = 2
            AccountPrefs.setAppTheme(2)
            SkinThemeManager.getInstance().switchTheme(2)
        } else {
            settingDto.appTheme = 1
            AccountPrefs.setAppTheme(1)
            SkinThemeManager.getInstance().switchTheme(1)
        }
        // With no stored plan, one active plan starting today is created. Otherwise only the first
        // plan's start and target weights are overwritten, and missing values become 0.
        if (StringUtils.isEmpty(settingDto.userTargetList)) {
            val userTargetPlanBean = UserTargetPlanBean()
            userTargetPlanBean.startDateNum = DateUtils.getDateNum(Date())
            userTargetPlanBean.startWeight = activity.uploadBean!!.initialWeight ?: 0f
            userTargetPlanBean.targetWeight = activity.uploadBean!!.targetWeight ?: 0f
            userTargetPlanBean.userId = UserAccountManager.getInstance().getUserId()
            userTargetPlanBean.visible = 1
            userTargetPlanBean.status = 1
            settingDto.userTargetList = JSON.toJSONString(listOf(userTargetPlanBean))
        } else {
            val planList = JSON.parseArray(settingDto.userTargetList, UserTargetPlanBean::class.java)
            if (planList != null && planList.isNotEmpty()) {
                val first = planList[0]
                first.startWeight = activity.uploadBean!!.initialWeight ?: 0f
                first.targetWeight = activity.uploadBean!!.targetWeight ?: 0f
            }
            settingDto.userTargetList = JSON.toJSONString(planList)
        }
        AccountPrefs.setInitWeight(activity.uploadBean!!.initialWeight!!.toString())
        AccountPrefs.setTargetWeight(activity.uploadBean!!.targetWeight!!)
        try {
            // Waits for the save-and-upload and ignores its failure, so the chain still emits
            // true.
            SettingSyncManager.getInstance().saveAndUpload(settingDto).blockingFirst()
        } catch (e: Exception) {
        }
        return Observable.just(true)
    }

    private fun onSaveSuccess(activity: OnboardThirdActivity, b: Boolean) {
        // Notifies other screens of the new settings, then requests the analysis that fills the
        // completion page.
        EventBus.getDefault().post(SettingChangedEvent())
        activity.loadSearchResult()
    }

    private fun onSaveError(activity: OnboardThirdActivity, e: Throwable) {
        activity.showToast(e.message)
    }

    /**
     * 请求体重分析数据
     */
    private fun loadSearchResult() {
        // The request body comes from the current answers, not from uploadBean.
        searchViewModel.fetchAiWeightChange(UserAccountManager.getInstance().getUserId(), buildPartialQuestion())
    }

    /**
     * 更新用户资料（身高、活动量、性别、出生年份）
     */
    private fun updateAccountInfo(): Observable<Boolean> {
        // Without a logged-in user nothing is sent and false is emitted.
        val userBase = UserAccountManager.getInstance().getCurrentUser()
        if (userBase != null) {
            userBase.height = uploadBean!!.height
            userBase.activityModel = uploadBean!!.activityModel
            userBase.sex = uploadBean!!.sex
            userBase.year = uploadBean!!.year
            return AccountModel().updateUserInfo(userBase)
                .subscribeOn(Schedulers.io())
        }
        return Observable.just(false)
    }

    /**
     * 用已回答的体重、目标体重、性别、年份、身高构建分析请求
     */
    private fun buildPartialQuestion(): UploadingQuestion {
        // Uses the same field mapping as buildUploadingQuestion, but has no try and reads answers
        // 6–9 with `!!`, so all of them must be present.
        val q = UploadingQuestion()
        q.initialWeight = answers[9]!![2].toString().toFloat()
        val targetAnswer = answers[10]
        q.targetWeight = if (targetAnswer != null) targetAnswer[1].toString().toFloat() else null
        val sexAnswer = answers[6]!![0].toString().toInt()
        q.sex = if (sexAnswer == 1) 2 else 1
        q.year = answers[7]!![0].toString().toInt()
        q.height = answers[8]!![0].toString().toInt()
        return q
    }

    /**
     * 淡出并隐藏顶栏
     */
    private fun animateHideTitle() {
        // Fades the title bar over 300 ms, then removes it from the layout after the same delay.
        findViewById<ConstraintLayout>(R.id.cl_title).animate().alpha(0f).setDuration(300).start()
        findViewById<ConstraintLayout>(R.id.cl_title).postDelayed({
            findViewById<ConstraintLayout>(R.id.cl_title).gone()
        }, 300)
    }

    /**
     * Constructed directly on first use rather than through a ViewModel provider, so it is not
     * retained across configuration changes.
     */
    private val searchViewModel: SearchViewModel by lazy { SearchViewModel() }

    private lateinit var pagerAdapter: QuestionPagerAdapter
    private var animHolder: OnboardAnimHolder? = null
    private var optionIds: ArrayList<String>? = null
    private var currentIndex = 0
    /**
     * Maps question number to its answer list; the slot layout depends on the question, as the
     * readers above show.
     */
    private var answers: HashMap<Int, ArrayList<Any>> = HashMap()
    /**
     * Cached upload body, shared by the upload, the local save and the settings chain.
     */
    private var uploadBean: UploadingQuestion? = null
    private var uploading = false

    /**
     * 加载推广信息
     */
    private fun loadPromotionList() {
        // The result arrives through the promotionalUsers observer set in observeViewModel.
        viewModel.getPromotionalUsers(UserAccountManager.getInstance().getUserId())
    }

    private fun observeViewModel() {
        // A successful upload starts the local save and the settings flow.
        viewModel.uploadSuccess.observe(this) { onQuestionUploaded() }
        viewModel.errorMessage.observe(this) { s -> showToast(s) }
        viewModel.promotionalUsers.observe(this) { list ->
            pagerAdapter.updatePromotions(list)
        }
        // Needs answers 9 and 10. After filling the completion page, updateProgress moves the
        // pager to currentIndex, which page 10's answer already advanced.
        searchViewModel.weightChangeLiveData.observe(this) { list ->
            pagerAdapter.updateOnboardComplete(
                answers[9]!![0].toString().toInt(),
                answers[9]!![1].toString().toInt(),
                answers[9]!![2].toString().toFloat(),
                answers[10]!![1].toString().toFloat(),
                answers[10]!![2].toString(),
                list
            )
            updateProgress()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAIAnalysisCompleteEvent(event: AppEvents.AiAnalysis.CompleteEvent) {
        if (isFinishing) {
            return
        }
        // 200 ms after the analysis-complete event, the VIP animation plays unless the screen is
        // closing.
        findViewById<AppCompatImageView>(R.id.iv_top_ab_close).postDelayed({
            playAnimation(this)
        }, 200)
    }

    private fun playAnimation(activity: OnboardThirdActivity) {
        activity.animHolder?.showAnimVip()
    }

    override fun onResume() {
        super.onResume()
        val payStop = VipUtils.isVip()
        // A fully shown pay overlay (alpha 1) on return, with the user still not VIP, counts as a
        // failed payment. The dialog's second callback resets the pay view. For a VIP user the
        // overlay is left as it is.
        if (findViewById<FrameLayout>(R.id.fl_pay_loading).alpha == 1f && !payStop) {
            showPayFailedTipsDialog {
                pagerAdapter.getOnboardCompleteHolder()?.resetPayView()
            }
        } else if (!payStop) {
            findViewById<FrameLayout>(R.id.fl_pay_loading).alpha = 0f
            findViewById<FrameLayout>(R.id.fl_pay_loading).gone()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBoardingPayLoadingEvent(event: AppEvents.PayLoadingEvent) {
        if (isFinishing) {
            return
        }
        // Shows the event text over a blurred snapshot; if blurring throws, the rounded layout is
        // shown without the image.
        findViewById<TextView>(R.id.tv_pay_loading).text = event.text
        try {
            val blur = BlurHelper.getInstance().blur(findViewById<RelativeLayout>(R.id.rl_container), 25, 0.25f)
            findViewById<ImageView>(R.id.iv_pay_loading).setImageBitmap(blur)
        } catch (e: Exception) {
            findViewById<RoundRelativeLayout>(R.id.rll_pay_loading).visible()
            findViewById<ImageView>(R.id.iv_pay_loading).gone()
        }
        findViewById<FrameLayout>(R.id.fl_pay_loading).visible()
        // The fade-in ends at alpha 1, the state that onResume checks.
        findViewById<FrameLayout>(R.id.fl_pay_loading).animate().alpha(1f).setDuration(300).start()
    }

    private fun showPayFailedTipsDialog(result: (() -> Unit)? = null) {
        // The dialog cannot be cancelled. Its first callback hides the pay overlay, and its second
        // runs the optional result callback.
        DialogHelper.showSecondContentSureWithDismiss(
            supportFragmentManager, "未支付成功，请重试", "",
            null, "重试", {
                findViewById<FrameLayout>(R.id.fl_pay_loading).alpha = 0f
                findViewById<FrameLayout>(R.id.fl_pay_loading).gone()
            }, {
                result?.invoke()
            },
            false, cancel = false
        )
    }

    private fun showPayLoadingDialog(s: String, vipPayBean: VipPayBean) {
        var bitmap: Bitmap? = null
        try {
            bitmap = BlurHelper.getInstance().blur(findViewById<RelativeLayout>(R.id.rl_container), 25, 0.25f)
        } catch (e: Exception) {
        }
        val dialog = VipPayLoadingDialogFragment.createInstance()
        dialog.setPayInfo(bitmap, s, vipPayBean)
        dialog.show(supportFragmentManager, "VipPayLoadingDialogFragment")
    }

    private fun openWeightAnalysis() {
        WeightAnalysisActivity.launch(this)
    }

    private fun goToMainAndFinish() {
        // Restarts the main screen before closing this one.
        NewMainActivity.restart(this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops running transitions on both target-weight page holders, if present, as the screen
        // is destroyed.
        pagerAdapter.getTarWeightHolder()?.cancelTransitions()
        pagerAdapter.getTarWeightHolderNew()?.cancelTransitions()
    }
}
