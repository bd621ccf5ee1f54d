/*
 * Sets the contract for every question row: bind(position) fills the row and getResult() returns
 * its answers as a list. getOptions looks up a question type's labels in OptionLabels.
 */
package com.calmedor.weightrecord.ui.userguide.viewholder

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.ui.userguide.OptionLabels
import java.util.ArrayList

abstract class BaseQuestionHolder(view: View) : BaseViewHolder(view) {

    abstract fun bind(position: Int)

    fun getOptions(questionType: Int): ArrayList<String> {
        return OptionLabels.options[questionType]
    }

    abstract fun getResult(): ArrayList<Any>
}
