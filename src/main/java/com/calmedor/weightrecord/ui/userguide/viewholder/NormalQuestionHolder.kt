/*
 * Renders the options for a guide step as a card list and reports which were picked. bind builds
 * one QuestionItem per option with a 1-based value, hands the list to a fresh
 * SelectQuestionAdapter and routes card taps to onItemChildClick. That method flips isSelected in
 * the adapter's data, asks for a payload rebind and enables nextButton. Steps 0, 1 and 3 let each
 * card toggle freely; every other step keeps at most one card on. getResult reads the selected
 * values straight from the adapter, so bind must run before it.
 */
package com.calmedor.weightrecord.ui.userguide.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.component.ViewUtil

class NormalQuestionHolder(view: View) : BaseQuestionHolder(view),
    View.OnClickListener {
    private val recyclerView: RecyclerView = view.findViewById(R.id.rv_question)
    private val nextButton: TextView = view.findViewById(R.id.rl_next)

    /**
     * Index of the one selected card in the exclusive mode, or -1 when none is; the toggle mode
     * leaves it at -1.
     */
    private var selectedPosition = -1

    override fun onClick(v: View) {
    }

    override fun bind(stepIndex: Int) {
        // Each bind starts with nothing selected, so the next button stays off until a card is
        // clicked.
        nextButton.isEnabled = false
        selectedPosition = -1
        val resources = getOptions(stepIndex)
        val isSingle = stepIndex in listOf(0, 1, 3)
        val list = ArrayList<QuestionItem>().apply {
            resources.forEachIndexed { index, content ->
                add(
                    QuestionItem().apply {
                        this.isSelected = false
                        this.content = content
                        // Three options carry values 1, 2 and 3, and these values are what
                        // getResult returns.
                        value = index + 1
                    }
                )
            }
        }

        // A new adapter per bind drops any selection left from the previous step.
        val adapter = SelectQuestionAdapter(list).apply {
            isSingleSelect = isSingle
        }
        recyclerView.adapter = adapter
        // addOnClickListener in convert registers item_layout, so card taps arrive here with the
        // card's adapter position.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.cb, R.id.item_layout -> {
                val selectedAdapter = adapter as SelectQuestionAdapter
                val item = selectedAdapter.getItem(position)

                if (selectedAdapter.isSingleSelect) {
                    // Each option toggles on its own
                    item!!.isSelected = !item.isSelected
                    // The payload makes the rebind go to convertPayloads, which only refreshes the
                    // checkbox and border.
                    adapter.notifyItemChanged(position, 1)

                    val selectedList = selectedAdapter.data.filter { it.isSelected }
                    // Unselecting the last selected card turns the next button off again.
                    nextButton.isEnabled = selectedList.isNotEmpty()
                } else {
                    // Only one option stays selected
                    if (selectedPosition != -1) {
                        // Clicking the card that is already on does nothing, so in this mode a
                        // choice can be changed but not cleared.
                        if (selectedPosition == position) {
                            return
                        }
                        // Example: with card 0 on and card 2 clicked, card 0 is switched off and
                        // redrawn, then card 2 is switched on and selectedPosition becomes 2.
                        selectedAdapter.data[selectedPosition].isSelected = false
                        adapter.notifyItemChanged(selectedPosition, 1)
                    }
                    selectedAdapter.data[position].isSelected = true
                    adapter.notifyItemChanged(position, 1)
                    selectedPosition = position
                    nextButton.isEnabled = true
                }
            }
        }
    }

    override fun getResult(): ArrayList<Any> {
        val result = ArrayList<Any>()
        val selectQuestionAdapter = recyclerView.adapter as SelectQuestionAdapter
        val selectedItems = selectQuestionAdapter.data.filter { it.isSelected }
        // Values come out in list order, e.g. cards at positions 1 and 3 selected give [2, 4];
        // nothing selected gives an empty list.
        selectedItems.forEach { result.add(it.value!!) }
        return result
    }


    class SelectQuestionAdapter(list: ArrayList<QuestionItem>) :
        BaseQuickAdapter<QuestionItem, BaseViewHolder>(R.layout.item_question_card, list) {
        /**
         * True picks the toggle branch of onItemChildClick, false the exclusive one; bind sets it
         * per step.
         */
        var isSingleSelect = false

        /**
         * Full bind: draws the selected or unselected border style, sets the text and checkbox,
         * and registers item_layout for child clicks.
         */
        override fun convert(helper: BaseViewHolder, item: QuestionItem?) {
            val roundLinearLayout = helper.getView<RoundLinearLayout>(R.id.item_layout)
            if (item!!.isSelected) {
                roundLinearLayout.setStyle(
                    Color.parseColor("#FFF4F4FF"),
                    Color.parseColor("#FF688FFF"),
                    ViewUtil.dpToPx(1f),
                    false
                )
            } else {
                roundLinearLayout.setStyle(
                    Color.parseColor("#0D333333"),
                    Color.TRANSPARENT,
                    ViewUtil.dpToPx(1f),
                    false
                )
            }
            helper.setText(R.id.tv_content, item.content)
                .setChecked(R.id.cb, item.isSelected)
                .addOnClickListener(R.id.item_layout)
        }

        /**
         * Partial bind for payload updates: the text is left alone and only the checkbox and
         * border follow isSelected.
         */
        override fun convertPayloads(helper: BaseViewHolder, item: QuestionItem?, payloads: List<Any>) {
            helper.setChecked(R.id.cb, item!!.isSelected)
            val roundLinearLayout = helper.getView<RoundLinearLayout>(R.id.item_layout)
            if (item.isSelected) {
                roundLinearLayout.setStyle(
                    Color.parseColor("#FFF4F4FF"),
                    Color.parseColor("#FF688FFF"),
                    ViewUtil.dpToPx(1f),
                    false
                )
            } else {
                roundLinearLayout.setStyle(
                    Color.parseColor("#0D333333"),
                    Color.TRANSPARENT,
                    ViewUtil.dpToPx(1f),
                    false
                )
            }
        }
    }
}
