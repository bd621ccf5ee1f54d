/*
 * Shows a dialog for reporting a food picture, which arrives as a Serializable under "data" in the
 * arguments. initData reads the picture, wires the close and submit buttons, fills tag_view from a
 * string array, starts observing the view model and sets the texts. On submit, selected tag
 * positions become a JSON array of option strings, which is sent with the trimmed free text
 * through viewModel.reportFoodPicture. When viewModel.deleteResult delivers true, onDismiss runs
 * and the dialog closes.
 */
package com.calmedor.weightrecord.ui.dialog.behind.feedback

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.FoodPicture
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.ui.food.FoodViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.fragment_dialog_search_feedback.*

class FoodPicReportDialogFragment : BaseDialogFragmentNew(), View.OnClickListener {

    // Created on first use, in observeResult, so the observed LiveData and the report call share
    // one instance per fragment.
    private val viewModel: FoodViewModel by lazy { FoodViewModel() }


    // Set in initData. It stays null if "data" is missing or not a FoodPicture, and then
    // submitReport sends nothing.
    private var picture: FoodPicture? = null
    private var feedbackOptions: List<String>? = null
    // Invoked only after a successful result, before the dismiss. Closing with iv_dismiss does not
    // call it.
    var onDismiss: (() -> Unit)? = null

    companion object {
        fun newInstance(): FoodPicReportDialogFragment {
            return FoodPicReportDialogFragment()
        }

        /**
         * Stores the picture under "data", the key initData reads back, then shows the dialog
         * tagged with the class name.
         */
        fun show(fm: FragmentManager, foodPic: FoodPicture): FoodPicReportDialogFragment {
            val fragment: FoodPicReportDialogFragment = newInstance()
            val args = Bundle()
            args.putSerializable("data", foodPic)
            fragment.arguments = args
            fragment.show(fm, "FoodPicReportDialogFragment")
            return fragment
        }
    }

    private fun bindKeyListener() {

        iv_dismiss.setOnClickListener(this)

        bottom_view.apply {
            setBottomClickListener {
                submitReport(it)
            }
        }
    }

    private fun initTexts() {
        tv_title.text = getString(R.string.str_report)

        tv_report_subtitle.text =
            getString(R.string.food_pic_report_01)

        et_feedback.setHint(R.string.food_pic_report_02)
    }

    // For options ["A","B","C"] with positions 0 and 2 selected, report becomes the JSON text
    // ["A","C"]. If feedbackOptions is null, each position maps to "".
    private fun submitReport(it: View) {
        val selectedList = tag_view.selectedList
        var report: String? = null
        // With nothing selected, report stays null rather than "[]", so only the text field can
        // allow a send.
        if (selectedList.isNotEmpty()) {
            report = selectedList.map { feedbackOptions?.get(it) ?: "" }.let {
                JSON.toJSONString(it)
            }
        }

        val other = et_feedback.text.toString().trim()
        // Summary of the input; the value is not used
        "onClick: $report $other"

        // Nothing is sent when both inputs are empty. Empty text is passed as null rather than "".
        if (!report.isNullOrEmpty() || other.isNotEmpty()) {
            // Both ids are checked here, so the !! reads below cannot hit null.
            if (picture?.foodId != null && picture?.id != null) {
                viewModel.reportFoodPicture(
                    UserAccountManager.getInstance().getUserId(),
                    picture?.foodId!!,
                    picture?.id!!,
                    report,
                    other.takeIf { it.isNotEmpty() }
                )
            }
        }
    }

    private fun initTagView() {
        // tag_view's selected positions index this list, which is how submitReport turns them back
        // into text.
        feedbackOptions = resources.getStringArray(R.array.food_pic_report).asList()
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

    private fun observeResult() {
        viewModel.deleteResult.observe(this) {
            onReportResult(it)
        }
    }

    // A false result leaves the dialog open and unchanged.
    private fun onReportResult(succeed: Boolean) {
        if (succeed) {
            onDismiss?.invoke()
            dismissAllowingStateLoss()
        }

    }

    // The picture is read and feedbackOptions filled here, before any submit click can use them.
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        picture = arguments?.getSerializable("data") as? FoodPicture
        // The dialog can then be closed only by iv_dismiss, a successful result or the back
        // button.
        dialog?.setCanceledOnTouchOutside(false)
        bindKeyListener()
        initTagView()
        observeResult()
        initTexts()
    }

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
