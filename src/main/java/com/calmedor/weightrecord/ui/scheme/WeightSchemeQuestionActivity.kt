/*
 * Runs a thirteen-question scheme questionnaire page by page and resumes it across launches.
 * SchemeQuestionPagerAdapter reports each answer through its listener. The answer is kept in map
 * under its question id and written to SharedPreferences as JSON, and the current page is
 * persisted on every page change. Answering the last page builds an UploadingQuestion and asks
 * SchemeQuestionViewModel to upload it. When the plan LiveData emits, the saved state is cleared
 * and SchemeResultActivity opens with that plan and a score.
 */
package com.calmedor.weightrecord.ui.scheme

import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.login.UserAccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEventMessages
import com.calmedor.weightrecord.ui.scheme.bean.SchemeQuestionData
import com.calmedor.weightrecord.ui.scheme.viewmodel.SchemeQuestionViewModel
import com.calmedor.weightrecord.ui.userguide.bean.Question
import com.calmedor.weightrecord.ui.userguide.bean.QuestionOption
import com.calmedor.weightrecord.ui.userguide.bean.UploadingQuestion
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.login.LoginManager
import kotlinx.android.synthetic.main.activity_weight_scheme_question.*
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

class WeightSchemeQuestionActivity :
    KBaseActivity<SchemeQuestionViewModel, ViewDataBinding>() {

    lateinit var optionIdList: ArrayList<String>

    // 记录每个问题对应的所有被点击过的选项
    var map: HashMap<Int, ArrayList<Any>> = HashMap()

    var set: HashSet<Int> = HashSet()

    /**
     * Zero-based pager position from 0 to 12, saved under KEY_SCHEME_PROGRESS and read back in
     * initView.
     */
    private var currentPage: Int = 0

    override fun layoutId(): Int {
        return R.layout.activity_weight_scheme_question
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(first = false, second = true, third = R.color.white)
    }

    /**
     * On the first page the position is saved and the activity closes. On any later page the key
     * steps one page back instead, and the answers already in map are kept.
     */
    override fun onBackPressed() {
        if (currentPage == 0) {
            saveProgress()
            super.onBackPressed()
        } else {
            currentPage -= 1
            showCurrentPage()
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(2131296634)
            .statusBarDarkFont(true)
            .navigationBarColorInt(-1)
            .navigationBarDarkIcon(true)
            .init()
        initView()
        observeResult()
    }

    /**
     * Converts map into the upload payload. Option ids are typed as Any in map, so each one is
     * turned back into an Int through toString().toInt().
     */
    private fun buildUploadingQuestion(): UploadingQuestion {
        val uploadingQuestion = UploadingQuestion()
        val questions: MutableList<Question> = ArrayList()
        for (integer in map.entries) {
            val question = Question()
            question.questionId = integer.key
            val options: MutableList<QuestionOption> = ArrayList()
            // These questions keep every chosen option, the others only the first one
            if (integer.key == 1 || integer.key == 2 || integer.key == 3 || integer.key == 5 || integer.key == 6 ||
                integer.key == 9 || integer.key == 10 || integer.key == 13
            ) {
                for (i in integer.value) {
                    val questionOption = QuestionOption()
                    questionOption.optionId = i.toString().toInt()
                    options.add(questionOption)
                }
            } else {
                val questionOption = QuestionOption()
                // Single-choice questions send only the first stored option. The list for such a
                // question must hold at least one element, because index 0 is read directly.
                questionOption.optionId = integer.value[0].toString().toInt()
                options.add(questionOption)
            }
            question.options = options
            questions.add(question)
        }
        uploadingQuestion.questions = questions
        return uploadingQuestion
    }

    /**
     * Rewrites the whole map as a JSON array of LocalSchemeQuestionBean after every answer, so a
     * restart keeps every answer given so far.
     */
    private fun saveAnswers() {
        val questionList: MutableList<SchemeQuestionData.LocalSchemeQuestionBean> = ArrayList()
        for (integer in map.entries) {
            val question = SchemeQuestionData.LocalSchemeQuestionBean()
            question.questionId = integer.key
            val options: MutableList<Int> = ArrayList()
            for (i in integer.value) {
                options.add(i.toString().toInt())
            }
            question.options = options
            questionList.add(question)
        }
        SpUtils.putString("KEY_SCHEME_ANSWERS", JSON.toJSONString(questionList))
    }

    private fun saveProgress() {
        SpUtils.putInt("KEY_SCHEME_PROGRESS", currentPage)
    }

    /**
     * Refills map from the JSON that saveAnswers wrote. An empty or missing string or a null parse
     * result ends the restore early. Any bean lacking a question id or options is skipped.
     */
    private fun restoreAnswers() {
        val saved = SpUtils.getString("KEY_SCHEME_ANSWERS", "")
        if (saved.isNullOrEmpty()) return
        val list = JSON.parseArray(saved, SchemeQuestionData.LocalSchemeQuestionBean::class.java) ?: return
        for (bean in list) {
            val id = bean.questionId ?: continue
            map[id] = ArrayList<Any>(bean.options ?: continue)
        }
    }

    /**
     * Scores only three questions. Question 11 counts if option 3 was chosen, 12 if option 2 was
     * chosen, and 13 if options 1, 2 and 3 are all present, with extra options ignored. For
     * example, map[11]=[3], map[12]=[1] and map[13]=[1,2,3,4] gives 2; the result is always 0 to
     * 3.
     */
    private fun countCorrectAnswers(): Int {
        var correctAnswers = 0
        val answer11 = map[11]
        if (answer11 != null && answer11.contains(3)) {
            correctAnswers++
        }
        val answer12 = map[12]
        if (answer12 != null && answer12.contains(2)) {
            correctAnswers++
        }
        val answer13 = map[13]
        if (answer13 != null && answer13.contains(1) && answer13.contains(2) && answer13.contains(3)) {
            correctAnswers++
        }
        return correctAnswers
    }

    /**
     * The saved answers and progress are removed before the result screen opens, so the next
     * launch starts at page 0 with an empty map. The score still comes from the in-memory map.
     */
    private fun observeResult() {
        viewModel.plan.observe(this, androidx.lifecycle.Observer {
            SpUtils.remove("KEY_SCHEME_ANSWERS")
            SpUtils.remove("KEY_SCHEME_PROGRESS")
            SchemeResultActivity.launch(this, it, countCorrectAnswers())
            EventBus.getDefault().post(AppEvents.CenterAddEvent())
            finish()
        })
    }

    private fun initView() {
        currentPage = SpUtils.getInt("KEY_SCHEME_PROGRESS", 0)
        restoreAnswers()
        val questions = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13)
        val total: Int =
            questions.size

        // Each page is worth 10 units, so the bar's max is 130 and it runs from 10 on page 0 to
        // 130 on page 12.
        pb_percent.max = total * 10
        tv_percent_total.text = " / $total"

        val pagerAdapter = SchemeQuestionPagerAdapter(questions)
        vp_question.adapter = pagerAdapter
        // Every page is kept alive off screen, and swiping is disabled, so pages change only
        // through showCurrentPage.
        vp_question.offscreenPageLimit = total
        vp_question.isUserInputEnabled = false

        // current is the answered page and index is its question id. The answer is saved before
        // moving on. Below the last page the pager advances to current + 1; once currentPage is 12
        // (total - 1), the collected answers are uploaded instead.
        pagerAdapter.listener = { current: Int, index: Int, answer: ArrayList<Any> ->
            map[index] = answer
            saveAnswers()
            if (currentPage < total - 1) {
                currentPage = current + 1
                showCurrentPage()
            } else {
                val uploadingQuestion = buildUploadingQuestion()
                viewModel.uploadQuestion(UserAccountManager.getInstance().getUserId(), uploadingQuestion)
            }
        }
        id_left_layout.setOnClickListener {
            if (currentPage == 0) {
                saveProgress()
                finish()
            } else {
                currentPage -= 1
                showCurrentPage()
            }
        }
        showCurrentPage()
    }

    @SuppressLint("SetTextI18n")
    private fun showCurrentPage() {
        saveProgress()
        // Only a move to a neighbouring page is animated; restoring page 7 from page 0 jumps there
        // at once.
        vp_question.setCurrentItem(
            currentPage,
            abs(currentPage - vp_question.currentItem) < 2
        )
        // The animated setProgress(int, boolean) overload exists only from API 24, so older
        // devices get an unanimated update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pb_percent.setProgress((currentPage + 1) * 10, true)
        } else {
            pb_percent.progress = (currentPage + 1) * 10
        }
        tv_percent.text = (currentPage + 1).toString()
    }

    companion object {

        fun launch(context: Context) {
            val intent = Intent(context, WeightSchemeQuestionActivity::class.java)
            context.startActivity(intent)
        }
    }
}
