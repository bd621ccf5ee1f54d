/*
 * Pages through questionnaire questions with one SchemeQuestionHolder for each Int item, and
 * passes that Int to the holder as the question's type. Each bind wires the next button: a click
 * does nothing while no option is selected or while ClickThrottle refuses it. Otherwise listener
 * receives the page position, the type as the question id, and the selected option ids.
 */
package com.calmedor.weightrecord.ui.scheme

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ClickThrottle
import com.calmedor.weightrecord.ui.view.RoundLinearLayout

class SchemeQuestionPagerAdapter(data: ArrayList<Int>?) : BaseQuickAdapter<Int, BaseViewHolder>(data) {
    var listener: ((position: Int, questionId: Int, optionIds: ArrayList<Any>) -> Unit)? = null 
    override fun convert(helper: BaseViewHolder, item: Int?) {
        bindQuestion(helper, item!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Every view type gets a SchemeQuestionHolder, which the cast in bindQuestion relies on.
        return SchemeQuestionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_scheme_question, parent, false))
    }

    protected fun bindQuestion(helper: BaseViewHolder, type: Int) {
        (helper as SchemeQuestionHolder).bind(type)
        helper.getView<RoundLinearLayout>(R.id.rl_next).setOnClickListener {
            val optionIds = helper.getSelectedOptionIds()
            if (optionIds.isEmpty()) return@setOnClickListener

            if (!ClickThrottle.isClickAllowed()) return@setOnClickListener
            listener?.invoke(helper.layoutPosition,type,optionIds)
        }
    }
}
