/*
 * Shows a single-choice question whose options come from UserGuideSources.sources(), each paired
 * with an icon, in a nested RecyclerView. bind rebuilds the options with nothing selected and the
 * next button disabled. onSourceItemClick moves the single selection and enables the button.
 * getResult returns the chosen option's text, with typed input appended when the last option is
 * the one chosen. The nested SelectQuestionAdapter redraws selection styling, focus and the input
 * field, and stores typed text on each option.
 */
package com.calmedor.weightrecord.ui.userguide.viewholder

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.drawable.getColorCompat
import com.calmedor.weightrecord.util.listener.TextWatcherAdapter
import com.calmedor.weightrecord.ui.userguide.UserGuideSources
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import java.util.Collections

class SourceQuestionHolder(view: View) : BaseQuestionHolder(view), View.OnClickListener {

    private val rootView: View = view
    /**
     * The adapter index of the selected option, or -1 when nothing is selected.
     */
    private var selectedPosition = -1

    private val questionList: RecyclerView = view.findViewById(R.id.rv_question)
    private val selectAdapter by lazy { SelectQuestionAdapter(arrayListOf()) }
    private val nextButton: TextView = rootView.findViewById(R.id.rl_next)
    private val titleView: TextView = rootView.findViewById(R.id.tv_title)

    init {
        init()
        titleView.textSize = 26f
    }

    private fun init() {
    }

    /**
     * Each bind resets the state, so the user must pick again before next is enabled.
     */
    override fun bind(position: Int) {
        nextButton.isEnabled = false
        selectedPosition = -1
        val list =
            UserGuideSources.sources().withIndex().map {
                SourceOption().also { source ->
                    source.isSelected = false
                    source.text = it.value
                    // Icons are matched to sources by index, so every source position needs an
                    // entry in this nine-item list.
                    source.icon = listOf(
                        R.drawable.ic_onboard_source_xhs,
                        R.drawable.ic_onboard_source_pyq,
                        R.drawable.ic_onboard_source_store,
                        R.drawable.ic_onboard_source_ai,
                        R.drawable.ic_onboard_source_dy,
                        R.drawable.ic_onboard_source_wx,
                        R.drawable.ic_onboard_source_web,
                        R.drawable.ic_onboard_source_recommond,
                        R.drawable.ic_onboard_source_other
                    )[it.index]
                }
            }

        // The first and last options keep their place, the ones between are shuffled
        val otherLists: List<SourceOption> = list.subList(1, list.size - 1)
        // subList is a view of list, so shuffling it reorders list itself before it is handed to
        // the adapter. This needs at least two sources, or subList throws.
        Collections.shuffle(otherLists)

        selectAdapter.setOnItemClickListener { adapter, view, position ->
            onSourceItemClick(this, adapter, view, position)
        }
        questionList.adapter = selectAdapter
        selectAdapter.setNewData(list)
    }

    /**
     * At most one option is selected, so the result has zero or one entries. Only the last
     * option's entry is its text plus a space plus the user's input; a null text on any other
     * option becomes an empty string.
     */
    override fun getResult(): ArrayList<Any> {
        val selectedSources = arrayListOf<Any>()
        selectAdapter.data.forEachIndexed { index, it ->
            if (it.isSelected) {
                selectedSources.add(
                    when (index) {
                        selectAdapter.data.size - 1 -> "${it.text} ${it.input}"
                        else -> it.text
                    } ?: ""
                )
            }
        }
        return selectedSources
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    private fun onSourceItemClick(
        holder: SourceQuestionHolder,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Tapping the option that is already selected changes nothing. Otherwise the previous
        // option is cleared and the new one is marked, both refreshed with a payload so only
        // convertPayloads runs and the rows are not fully rebound.
        if (holder.selectedPosition != position) {
            holder.nextButton.isEnabled = true
            if (holder.selectedPosition != -1) {
                holder.selectAdapter.data[holder.selectedPosition].isSelected = false
                holder.selectAdapter.notifyItemChanged(holder.selectedPosition, 1)
            }
            holder.selectAdapter.data[position].isSelected = true
            holder.selectAdapter.notifyItemChanged(position, 1)
            holder.selectedPosition = position
        }
    }


    class SelectQuestionAdapter(list: ArrayList<SourceOption>) :
        BaseQuickAdapter<SourceOption, BaseViewHolder>(R.layout.item_question_card_source, list) {


        private fun updateItemState(holder: BaseViewHolder, isSelected: Boolean) {
            // The input field's visibility follows whether this row is the selected last option.
            val isEditGone = isSelected && holder.bindingAdapterPosition == data.size-1
            holder.setGone(R.id.et_source, isEditGone)

            val editText = holder.getView<EditText>(R.id.et_source)

            val contentView = holder.getView<RoundLinearLayout>(R.id.rl_content)
            // A selected row gets a fill colour, takes focus on its input field and opens the soft
            // keyboard. An unselected row gets only a border colour and drops focus.
            if (isSelected) {
                contentView.setStyle(
                    mContext.getColorCompat(R.color.color_6197FF),
                    0,
                    ViewUtil.dpToPx(1f),
                    false
                )
                editText.run {
                    requestFocus()
                    ViewUtil.showSoftInput(this)
                }
            } else {
                contentView.setStyle(
                    0,
                    mContext.getColorCompat(R.color.color_10_333333),
                    ViewUtil.dpToPx(1f),
                    false
                )
                editText.clearFocus()
            }
            holder.setTextColor(
                R.id.tv_content,
                mContext.getColorCompat(if (isSelected) R.color.white else R.color.color_333333)
            )
        }

        override fun convert(helper: BaseViewHolder, item: SourceOption?) {
            item!!.apply {
                updateItemState(helper, isSelected)

                helper.setText(
                    R.id.tv_content, text
                ).setImageResource(
                    R.id.iv_source, icon ?: 0
                )

                helper.getView<EditText>(R.id.et_source).run {
                    // Typed text is saved on the option so getResult can read it for the last
                    // option.
                    addTextChangedListener(TextWatcherAdapter { position, editable -> updateSourceInput(item, position, editable) })
                }
            }
        }

        /**
         * Used for the payload refreshes from onSourceItemClick: only the selection styling is
         * updated, leaving the text, the icon and the input listener as they are.
         */
        override fun convertPayloads(
            helper: BaseViewHolder,
            item: SourceOption?,
            payloads: MutableList<Any>
        ) {
            item!!.apply {
                updateItemState(helper, isSelected)
            }
        }

        private fun updateSourceInput(option: SourceOption, position: Int, s: Editable?) {
            option.input = s.toString()
        }

    }
}
