/*
 * Binds one questionnaire page: a title, an optional subtitle, a list of option cards and a next
 * button that is enabled once an answer is chosen or restored. bind looks up the question by view
 * type and builds fresh, unchecked SchemeOption objects. It then restores any answer saved as JSON
 * under KEY_SCHEME_ANSWERS and attaches a SelectQuestionAdapter. Option clicks go through
 * onOptionChildClick, which toggles options freely in multi-select mode and otherwise keeps a
 * single checked option tracked by selectedIndex. getSelectedOptionIds reads the checked options
 * back for the caller.
 */
package com.calmedor.weightrecord.ui.scheme

import com.calmedor.weightrecord.ui.scheme.bean.SchemeQuestionData
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.scheme.data.SchemeQuestionRepository
import com.calmedor.weightrecord.ui.userguide.UserGuideHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.component.ViewUtil

class SchemeQuestionHolder(view: View) : BaseViewHolder(view) {
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val subtitleView: TextView = itemView.findViewById(R.id.tv_subtitle)
    private val questionList: RecyclerView = itemView.findViewById(R.id.rv_question)
    private val nextButton: RoundLinearLayout = itemView.findViewById(R.id.rl_next)
    /**
     * Position of the checked option in single-select mode, or NO_POSITION (-1) when there is
     * none. It is set by bindOptionStates and by each single-select click.
     */
    private var selectedIndex = RecyclerView.NO_POSITION

    private fun onOptionChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            // A tap on the checkbox and a tap on the whole row are handled the same way.
            R.id.cb, R.id.rl_item -> {
                val questionAdapter = adapter as SelectQuestionAdapter
                val item = questionAdapter.getItem(position)
                if (questionAdapter.multiSelect) {
                    item!!.setChecked(!item.isChecked())
                    // A non-empty payload makes the adapter call convertPayloads, which only
                    // restyles the card instead of doing a full rebind.
                    adapter.notifyItemChanged(position, 1)
                    val selectOptions= questionAdapter.data.filter {
                        it.isChecked()
                    }
                    // In multi-select mode the button follows the count of checked options:
                    // unchecking the last one disables it again.
                    if (selectOptions.isEmpty()){
                        UserGuideHelper.setButtonEnabled(false,nextButton)
                    }else{
                        UserGuideHelper.setButtonEnabled(true,nextButton)
                    }
                    return
                }
                if (selectedIndex != RecyclerView.NO_POSITION) {
                    // Tapping the option that is already selected does nothing, so single-select
                    // mode cannot deselect.
                    if (selectedIndex == position) {
                        return
                    }
                    // The previous option is cleared before the new one is checked. Example: with
                    // selectedIndex 2, tapping 0 unchecks row 2, checks row 0 and sets
                    // selectedIndex to 0.
                    questionAdapter.data[selectedIndex].setChecked(false)
                    adapter.notifyItemChanged(selectedIndex, 1)
                }

                questionAdapter.data[position].setChecked(true)
                adapter.notifyItemChanged(position, 1)
                selectedIndex = position
                UserGuideHelper.setButtonEnabled(true,nextButton)
            }
        }
    }

    fun bind(viewType: Int) {
        // Starts disabled; bindOptionStates re-enables the button when a saved answer exists for
        // this question.
        UserGuideHelper.setButtonEnabled(false,nextButton)
        val bean = SchemeQuestionRepository.getQuestion(viewType)
        titleView.text = bean.questionTitle
        // Titles longer than 12 characters shrink to 22 sp. A null title counts as length 0 and
        // keeps 28 sp.
        titleView.textSize = if ((bean.questionTitle?.length?:0) > 12) 22f else 28f
        subtitleView.text = bean.questionSubTitle ?: ""
        subtitleView.visibility = if (bean.questionSubTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // New SchemeOption objects are built on every bind, so checking an option never changes
        // the repository's beans.
        val optionList = ArrayList<SchemeOption>()
        bean.options?.forEach { option ->
            val element = SchemeOption().apply {
                setOptionId(option.optionId)
                setTitle(option.title)
                setChecked(false)
            }
            optionList.add(element)
        }
        // The saved state is restored before the adapter is attached, so the first convert already
        // draws the restored checks.
        bindOptionStates(bean.questionId, optionList)
        questionList.adapter = SelectQuestionAdapter(optionList).apply {
            multiSelect = bean.questionMulti
            setOnItemChildClickListener { adapter, view, position ->
                onOptionChildClick(adapter, view, position)
            }
        }

    }

    private fun bindOptionStates(questionId: Int? = 0, optionList: ArrayList<SchemeOption>) {
        // A null parse result leaves every option unchecked and the button disabled.
        val cacheOptions = JSON.parseArray(SpUtils.getString("KEY_SCHEME_ANSWERS"), SchemeQuestionData.LocalSchemeQuestionBean::class.java) ?: return
        if (cacheOptions.isEmpty() || optionList.isEmpty()) return
        // The first cached entry whose questionId matches is used. A question without a matching
        // entry keeps all options unchecked.
        val targetAnswer = cacheOptions.firstOrNull { questionId == it.questionId } ?: return
        // The button is enabled as soon as a matching entry exists, even if none of its ids match
        // an option.
        UserGuideHelper.setButtonEnabled(true,nextButton)
        optionList.forEach {
            // An option is checked only when the saved option list contains its id; a null list
            // unchecks it.
            it.setChecked(targetAnswer.options?.contains(it.getOptionId()) == true)
        }
        // indexOfFirst returns -1, which equals NO_POSITION, when nothing matches. In multi-select
        // mode only the first checked position is recorded.
        selectedIndex = optionList.indexOfFirst { it.isChecked() }
    }


    /**
     * The ids follow adapter order. The cast needs bind to have run, and the !! needs every
     * checked option to carry an id.
     */
    fun getSelectedOptionIds(): ArrayList<Any> {
        val result = ArrayList<Any>()
        ((questionList.adapter as SelectQuestionAdapter).data.filter {
            it.isChecked()
        }).forEach {
            result.add(it.getOptionId()!!)
        }
        return result
    }

    class SelectQuestionAdapter(list: ArrayList<SchemeOption>) : BaseQuickAdapter<SchemeOption, BaseViewHolder>(R.layout.item_question_card, list) {
        var multiSelect: Boolean = false

        override fun convert(helper: BaseViewHolder, item: SchemeOption?) {
            // The checked state chooses between two setStyle calls, so the card styling always
            // matches the checkbox.
            val itemLayout = helper.getView<RoundLinearLayout>(R.id.rl_item)
            if (item!!.isChecked()) {
                itemLayout.setStyle(Color.parseColor("#FFF4F4FF"), Color.parseColor("#FF688FFF"), ViewUtil.dpToPx(1f),false)
            } else {
                itemLayout.setStyle(Color.parseColor("#0D333333"), 0, ViewUtil.dpToPx(1f),false)
            }
            helper.setText(R.id.tv_text, item.getTitle())
                    .setChecked(R.id.cb, item.isChecked())
                    .addOnClickListener(R.id.rl_item)
        }


        /**
         * Same check-dependent styling as convert, but the title text and the click registration
         * are left as they are.
         */
        override fun convertPayloads(helper: BaseViewHolder, item: SchemeOption?, payloads: List<Any>) {
            helper.setChecked(R.id.cb, item!!.isChecked())
            val itemLayout = helper.getView<RoundLinearLayout>(R.id.rl_item)
            if (item.isChecked()) {
                itemLayout.setStyle(Color.parseColor("#FFF4F4FF"), Color.parseColor("#FF688FFF"), ViewUtil.dpToPx(1f),false)
            } else {
                itemLayout.setStyle(Color.parseColor("#0D333333"), 0, ViewUtil.dpToPx(1f),false)
            }

        }
    }
}
