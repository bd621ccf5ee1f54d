/*
 * Loads the questionnaire asset once, on first use, into a private Content holder and answers
 * lookups from it.
 */
package com.calmedor.weightrecord.ui.scheme.data

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.ui.scheme.bean.SchemeQuestionData

/**
 * 减脂方案问卷的题目（随应用发布，assets/scheme_questions.json，与服务端计分用的题目一致），
 * 以及结果页展示的知识题解析
 */
object SchemeQuestionRepository {

    private class Content {
        /**
         * Keys absent from the JSON leave these null, and the getters then return an empty bean or
         * an empty list.
         */
        var questions: List<SchemeQuestionData.SchemeQuestionBean>? = null
        var examples: List<SchemeQuestionData.SchemeQuestionExampleBean>? = null
    }

    /**
     * The asset is read and parsed on first access. If that throws, the error reaches the caller
     * and the next access tries again.
     */
    private val content: Content by lazy {
        val text = MainApplication.mContext.assets.open("scheme_questions.json").bufferedReader().use { it.readText() }
        JSON.parseObject(text, Content::class.java)
    }

    /** 按题号取题目 */
    @JvmStatic
    fun getQuestion(questionId: Int): SchemeQuestionData.SchemeQuestionBean =
        content.questions?.firstOrNull { it.questionId == questionId } ?: SchemeQuestionData.SchemeQuestionBean()

    /** 知识题（11–13 题）的正确答案和解析 */
    @JvmStatic
    fun getExampleQuestions(): List<SchemeQuestionData.SchemeQuestionExampleBean> = content.examples ?: emptyList()
}
