/*
 * Shows a feedback dialog built from the same layout as the picture report dialog, with tags from
 * the search_feedback array and a free-text field. initData disables closing by outside touch,
 * wires the close and bottom buttons, then fills the tags. The bottom button calls submitFeedback,
 * which reads the selected tag positions and the trimmed text. iv_dismiss closes the dialog.
 */
package com.calmedor.weightrecord.ui.dialog.behind.feedback

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.fragment_dialog_search_feedback.*

class SearchFeedbackDialogFragment : BaseDialogFragmentNew(), View.OnClickListener {

    private var feedbackOptions: List<String>? = null

    companion object {
        fun newInstance(): SearchFeedbackDialogFragment {
            return SearchFeedbackDialogFragment()
        }

        /**
         * No arguments bundle is set. The fragment tag is the class name.
         */
        fun show(fm: FragmentManager): SearchFeedbackDialogFragment {
            val fragment: SearchFeedbackDialogFragment = newInstance()
            fragment.show(fm, "SearchFeedbackDialogFragment")
            return fragment
        }
    }

    private fun bindKeyListener() {

        iv_dismiss.setOnClickListener(this)

        bottom_view.apply {
            setBottomClickListener {
                submitFeedback(it)
            }
        }
    }

    // Each selected position is mapped through feedbackOptions and the texts are joined with
    // commas. For example, positions 1 and 3 of ["A","B","C","D"] give "B,D".
    private fun submitFeedback(it: View) {
        val selectedList = tag_view.selectedList
        // Summary of the input; the value is not used
        "onClick: ${selectedList.joinToString(",") {
            feedbackOptions?.get(it) ?: ""
        }} ${et_feedback.text.toString().trim()}"
    }

    private fun initTagView() {
        // The tag positions read in submitFeedback index this list.
        feedbackOptions = resources.getStringArray(R.array.search_feedback).asList()
        tag_view.adapter =
            object : TagAdapter<String>(feedbackOptions) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    t: String?
                ): View {
                    val view = layoutInflater.inflate(
                        R.layout.item_search_feedback,
                        parent,
                        false
                    ) as TextView
                    view.text = t
                    return view
                }
            }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        dialog?.setCanceledOnTouchOutside(false)
        bindKeyListener()
        initTagView()

        // This calls the private no-argument overload, not the override itself, so there is no
        // recursion.
        initData()
    }

    private fun initData() {

    }

    // Only iv_dismiss is handled. Clicks from any other id fall through and do nothing.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_dismiss -> {
                dismissAllowingStateLoss()
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dialog_search_feedback
    }

}
