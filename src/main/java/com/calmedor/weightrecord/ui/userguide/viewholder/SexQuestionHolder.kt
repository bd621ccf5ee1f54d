/*
 * Shows the options of a guide step as cards from item_sex_question_card and lets the user pick
 * one. bind turns each option into a QuestionItem valued by its 1-based position, installs a new
 * SexQuestionAdapter with isSingleSelect false, and listens for taps on item_layout. Each tap
 * moves the single selection through selectedPosition, redraws the changed cards with a payload
 * and enables nextButton. getResult reads the chosen value back from the adapter, so it needs bind
 * to have run.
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

class SexQuestionHolder(view: View) : BaseQuestionHolder(view),
    View.OnClickListener {
    private val recyclerView: RecyclerView = view.findViewById(R.id.rv_question)
    private val nextButton: TextView = view.findViewById(R.id.rl_next)

    /**
     * Position of the selected card, -1 before any tap; reset on each bind.
     */
    private var selectedPosition = -1

    override fun onClick(v: View) {
    }

    override fun bind(stepIndex: Int) {
        // The next button stays off until a card has been picked.
        nextButton.isEnabled = false
        selectedPosition = -1
        val resources = getOptions(stepIndex)
        val list = ArrayList<QuestionItem>().apply {
            resources.forEachIndexed { index, content ->
                add(
                    QuestionItem().apply {
                        this.isSelected = false
                        this.content = content
                        // Position 0 gets value 1, position 1 value 2, and so on.
                        value = index + 1
                    }
                )
            }
        }

        val adapter = SexQuestionAdapter(list).apply {
            // bind always sets false, so taps go through the exclusive branch below.
            isSingleSelect = false
        }
        recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.item_layout -> {
                val selectedAdapter = adapter as SexQuestionAdapter
                val item = selectedAdapter.getItem(position)

                if (selectedAdapter.isSingleSelect) {
                    // Each option toggles on its own
                    item!!.isSelected = !item.isSelected
                    adapter.notifyItemChanged(position, 1)

                    val selectedList = selectedAdapter.data.filter { it.isSelected }
                    nextButton.isEnabled = selectedList.isNotEmpty()
                } else {
                    // Only one option stays selected
                    if (selectedPosition != -1) {
                        // A second tap on the chosen card returns early, so the card can't be
                        // deselected and next stays on.
                        if (selectedPosition == position) {
                            return
                        }
                        // Example: card 1 chosen, card 0 tapped: card 1 goes off and is redrawn,
                        // card 0 goes on, selectedPosition becomes 0.
                        selectedAdapter.data[selectedPosition].isSelected = false
                        adapter.notifyItemChanged(selectedPosition, 1)
                    }
                    selectedAdapter.data[position].isSelected = true
                    // Payload 1 sends this redraw through convertPayloads rather than the full
                    // convert.
                    adapter.notifyItemChanged(position, 1)
                    selectedPosition = position
                    nextButton.isEnabled = true
                }
            }
        }
    }

    override fun getResult(): ArrayList<Any> {
        val result = ArrayList<Any>()
        val selectQuestionAdapter = recyclerView.adapter as SexQuestionAdapter
        val selectedItems = selectQuestionAdapter.data.filter { it.isSelected }
        // Usually one value, e.g. [2] when the second card is chosen; empty when none is.
        selectedItems.forEach { result.add(it.value!!) }
        return result
    }


    class SexQuestionAdapter(list: ArrayList<QuestionItem>) :
        BaseQuickAdapter<QuestionItem, BaseViewHolder>(R.layout.item_sex_question_card, list) {
        /**
         * Read by onItemChildClick to choose between toggling and exclusive selection.
         */
        var isSingleSelect = false

        /**
         * Draws the border style for the current state, fills text and checkbox, and makes
         * item_layout a child-click target so taps reach onItemChildClick.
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
         * Payload rebind: updates only the checkbox and border, keeping the text that convert set.
         */
        override fun convertPayloads(
            helper: BaseViewHolder,
            item: QuestionItem?,
            payloads: List<Any>
        ) {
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
