/*
 * Shows a weight plan summary built from questionnaire answers and a target plan, both passed in
 * through the launching intent. On init the screen reads both extras, asks TargetPlanModel for a
 * plan duration and subscribes a SummaryObserver to the result. The observer adjusts the duration
 * by the chosen weekly plan type, or uses zero on error, then calls back into showSummary.
 * showSummary scores the answers and fills a RecyclerView with three summary items. The observer
 * is kept in a field so onDestroy can dispose it.
 */
package com.calmedor.weightrecord.ui.userguide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.LoginManager
import com.calmedor.weightrecord.model.TargetPlanModel
import com.calmedor.weightrecord.ui.adapter.QuestionSummaryAdapter
import com.calmedor.weightrecord.ui.adapter.QuestionSummaryItem
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.ui.userguide.bean.Question
import com.calmedor.weightrecord.ui.userguide.bean.UploadingQuestion
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.NormalDividerItemDecoration
import com.calmedor.weightrecord.util.DateUtil

import io.reactivex.observers.DisposableObserver
import kotlin.math.ceil

class PlanSummaryActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>() {
    companion object {
        /**
         * Both beans travel as Serializable extras under the keys "uploadQuestion" and
         * "userTargetPlanBean", which loadPlanSummary reads back with the same keys.
         */
        fun start(context: Context, bean: UploadingQuestion, userTargetPlanBean: UserTargetPlanBean) {
            val starter = Intent(context, PlanSummaryActivity::class.java)
            starter.putExtra("uploadQuestion", bean)
            starter.putExtra("userTargetPlanBean", userTargetPlanBean)
            context.startActivity(starter)
        }
    }

    /**
     * Holds the pending subscription so onDestroy can dispose it; it is null before
     * loadPlanSummary runs and after destroy.
     */
    private var summaryObserver: SummaryObserver? = null

    private fun loadPlanSummary() {
        // The casts assume start() launched this screen, so a missing extra makes the cast fail
        // here.
        val uploadQuestion = intent.getSerializableExtra("uploadQuestion") as UploadingQuestion
        val bean = intent.getSerializableExtra("userTargetPlanBean") as UserTargetPlanBean
        val observer = SummaryObserver(uploadQuestion, this@PlanSummaryActivity, bean)
        summaryObserver = observer
        // startWeight is passed as both the second and third arguments, and targetWeight and the
        // third argument are forced non-null.
        TargetPlanModel().createPlan(bean.targetWeight!!, bean.startWeight,
            bean.startWeight!!).subscribe(observer)
    }

    /**
     * Receives the plan length from createPlan and calls showSummary on the activity from both
     * onNext and onError, so the list is filled whether the request succeeds or fails.
     */
    internal class SummaryObserver(private val question: UploadingQuestion, private val activity: PlanSummaryActivity, private val bean: UserTargetPlanBean) :
        DisposableObserver<Int>() {
        override fun onComplete() {}
        override fun onError(e: Throwable) {
            // A failed calculation is shown as a zero-day plan instead of leaving the list empty.
            activity.showSummary(question, 0, bean)
        }

        override fun onNext(t: Int) {
            showAdjustedSummary(t)
        }

        private fun showAdjustedSummary(duration: Int) {
            var duration = duration
            // -1 and -2 mean no duration could be calculated
            if (duration == -2 || duration == -1) {
                duration = 0
            }
            // A duration of zero, including the -1 and -2 cases, skips the plan type adjustment.
            if (duration != 0) {
                val questions =
                    question.questions!!
                var question13: Question? = null
                for (qi in questions) {
                    if (qi.questionId == 13) {
                        question13 = qi
                        break
                    }
                }
                // Reads the first option of question 13; a null optionId counts as type 2, which
                // leaves the duration unchanged.
                val weekPlanType = (question13!!.options
                    ?: throw java.lang.NullPointerException()) [0].optionId ?: 2
                // plan type 1 lengthens the plan by 30%, plan type 3 shortens it by 30%
                if (weekPlanType == 1) {
                    // Rounding up means even short plans change: 7 days becomes 7 + ceil(2.1) =
                    // 10, and 100 days becomes 130.
                    duration += ceil(duration * 0.30f).toInt()
                } else if (weekPlanType == 3) {
                    // With type 3, 7 days becomes 7 - 3 = 4, and 100 days becomes 70.
                    duration -= ceil(duration * 0.30f).toInt()
                }
            }
            activity.showSummary(question, duration, bean)
        }

    }

    /**
     * Called from SummaryObserver with the final duration. The plan bean may be null, and then the
     * weights come from the questionnaire instead.
     */
    fun showSummary(uploadQuestion: UploadingQuestion, duration: Int, userTargetPlanBean: UserTargetPlanBean?) {
        val adapter = uploadQuestion.let {
            QuestionSummaryAdapter(buildSummaryItems(it, duration, userTargetPlanBean))
        }
        findViewById<RecyclerView>(R.id.rv_slim_summary).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_slim_summary).addItemDecoration(NormalDividerItemDecoration(ContextCompat.getColor(
            this, R.color.color_08333333), ViewUtil.dpToPx(10.0f), false))
    }

    /**
     * Sums the per-question scores across all answers, then creates three items that share every
     * value except their type. Question ids not listed in the when are ignored.
     */
    private fun buildSummaryItems(uploadQuestion: UploadingQuestion, duration: Int, userTargetPlanBean: UserTargetPlanBean?): ArrayList<QuestionSummaryItem> {
        val items = ArrayList<QuestionSummaryItem>()
        val content = StringBuilder()
        val questions = uploadQuestion.questions!!
        var aimScore = 0.0f
        var dietScore = 0.0f
        var exerciseScore = 0.0f
        var nutritionScore = 0.0f
        var lifeScoreA = 0.0f
        var lifeScoreB = 0.0f
        var weekPlanType = 0
        for (i in questions.indices) {
            val question = questions[i]
            when (question.questionId) {
                1 -> {
                    val options = question.options!!
                    val size = options!!.size
                    for (k in options.indices) {
                        val bean = options[k]
                        // Option ids are 1-based indexes into the label list, and the labels are
                        // joined with "、". For example, options 2 and 4 give label[1]、label[3].
                        content.append(QuestionLabels.getLabels()[bean.optionId!! - 1])
                        if (k + 1 != size) {
                            content.append("、")
                        }
                    }
                }
                3 -> {
                    val options = question.options!!
                    for (j in options.indices) {
                        aimScore += QuestionScoreCalculator.calcAimScore(options!![j].optionId!!)
                    }
                }
                4 -> {
                    val options = question.options!!
                    for (j in options.indices) {
                        dietScore += QuestionScoreCalculator.calcDietScore(options!![j].optionId!!)
                    }
                }
                13 -> {
                    val options = question.options!!
                    // Keeps the raw id of the first option. Unlike the observer, this does not
                    // default to 2, and it stays 0 when no question 13 is present.
                    weekPlanType = options!![0].optionId!!
                    for (j in options.indices) {
                        exerciseScore += QuestionScoreCalculator.calcDietScore(options!![j].optionId!!)
                    }
                }
                5 -> {
                    val options = question.options!!
                    for (j in options.indices) {
                        nutritionScore += QuestionScoreCalculator.calcNutritionScore(options!![j].optionId!!)
                    }
                }
                7 -> {
                    val options = question.options!!
                    for (j in options.indices) {
                        lifeScoreA += QuestionScoreCalculator.calcLifeScore(options!![j].optionId!!)
                    }
                }
                // Answers to questions 7 and 6 are summed separately and then added together into
                // lifeCore.
                6 -> {
                    val options = question.options!!
                    for (j in options.indices) {
                        lifeScoreB += QuestionScoreCalculator.calcLifeScore(options!![j].optionId!!)
                    }
                }
            }
        }
        // Each type produces one list row, in this order.
        val types = intArrayOf(1003, 1001, 1004)
        for (k in 0..2) {
            val item = QuestionSummaryItem()
            item.type = types[k]
            // Plan bean weights take precedence over the questionnaire's. Sex, year and height
            // fall back first to the questionnaire, then to the logged-in user's profile, then to
            // the defaults 1, 1995 and 175.
            item.initialWeight = userTargetPlanBean?.startWeight ?: uploadQuestion.initialWeight
            item.targetWeight = userTargetPlanBean?.targetWeight ?: uploadQuestion.targetWeight
            item.decimalLength = uploadQuestion.decimalLength
            item.sex = uploadQuestion.sex ?: LoginManager.getInstance().userBaseModel?.sex ?: 1
            item.year = uploadQuestion.year ?: LoginManager.getInstance().userBaseModel?.year ?: 1995
            item.height = uploadQuestion.height ?: LoginManager.getInstance().userBaseModel?.height
                    ?: 175
            item.weightUnit = uploadQuestion.weightUnit
            item.weekPlanType = weekPlanType
            item.durationDay = duration
            item.aimContent = content.toString()
            // aimCore adds the aim, diet and exercise sums; for example, 2 + 3 + 1 gives 6.
            item.aimCore = aimScore + dietScore + exerciseScore
            // Age and metabolism use the year and sex resolved above.
            val age = DateUtil.getAge(item.year!!)
            item.metabolizeCore =
                QuestionScoreCalculator.calcMetabolize(age, item.sex!!)
            item.nutritionCore = nutritionScore
            item.lifeCore = lifeScoreA + lifeScoreB
            // BMI uses the initial weight and the height resolved above.
            item.weightCore = QuestionScoreCalculator.calcWeightCore(HealthCalculator.calcBmi(item.initialWeight!!, item.height!!))
            items.add(item)
        }
        return items
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, true, R.color.white)
    }

    /**
     * Wires the back button to finish the screen and starts the plan request. The list stays empty
     * until SummaryObserver calls showSummary.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        findViewById<ImageView>(R.id.iv_left).setOnClickListener {
            onBackClicked(it)
        }
        loadPlanSummary()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun onDestroy() {
        // Disposing stops a late onNext or onError from reaching showSummary on a destroyed
        // activity.
        summaryObserver?.dispose()
        summaryObserver = null
        super.onDestroy()
    }
    override fun layoutId(): Int {
        return R.layout.activity_plan_summary_layout
    }
}
