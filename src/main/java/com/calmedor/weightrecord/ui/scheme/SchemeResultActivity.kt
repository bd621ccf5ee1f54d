/*
 * Shows the outcome of the scheme questionnaire. It reads a plan number and a correct-answer count
 * from the launching Intent, then restyles the header texts, images and colors for that plan. It
 * also lists example questions from SchemeQuestionRepository in a RecyclerView. The companion
 * launch helper writes the same two extras that onInit reads. The rl_next button opens
 * SchemeDetailActivity and finishes this screen, since the back key is overridden to do nothing.
 */
package com.calmedor.weightrecord.ui.scheme

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollLayout
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.ui.scheme.bean.SchemeQuestionData
import com.calmedor.weightrecord.ui.scheme.data.SchemeQuestionRepository
import com.calmedor.weightrecord.ui.view.overscroll.OverScrollCallback
import kotlinx.android.synthetic.main.activity_weight_scheme_result.*

class SchemeResultActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(), View.OnClickListener {

    // Holds one row per example question; row clicks are forwarded to onItemClick.
    private lateinit var adapter: BaseQuickAdapter<SchemeQuestionData.SchemeQuestionExampleBean, BaseViewHolder>

    override fun layoutId(): Int {
        return R.layout.activity_weight_scheme_result
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(first = false, second = true, third = R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        bindClickListeners()
        // initAdapter has to run before setNewData below, because that call is the first read of
        // the lateinit adapter and would throw if it were unassigned.
        initAdapter()
        // A missing plan extra falls back to 1, which applyPlanStyle handles through its else
        // branches, the base styling.
        applyPlanStyle(intent.getIntExtra("plan", 1))
        val answer = intent.getIntExtra("answer", 0)
        // The count is 0 when the extra is absent; it is passed as text into the formatted string
        // resource.
        tv_question_num.text = getString(R.string.weight_scheme_result_qustion_num, answer.toString())

        adapter.setNewData(SchemeQuestionRepository.getExampleQuestions())

        AnalyticsTracker.trackSimpleEvent("question_results")
    }

    override fun onClick(v: View?) {
        // v!! throws if a null view arrives. The click is handled only when ClickUtils.isClickable
        // accepts this view id with 300 as its second argument.
        if (ClickUtils.isClickable(v!!.id, 300))
            when (v.id) {
                R.id.rl_next -> {
                    //点击事件
                    SchemeDetailActivity.launch(this)
                    // Finishing after the launch removes the result screen from the back stack, so
                    // returning from the detail screen does not land here.
                    finish()
                }
            }
    }

    private fun bindClickListeners() {
        rl_next.setOnClickListener(this)
        scroll_view.setOverScrollCallback(ScrollBoundaryHandler())
    }

    // Every when block maps plan 2 to the advance resources, 3 to the senjor resources, and any
    // other value, including 1 or 0, to the base resources. For example, plan 3 gives
    // ic_scheme_senjor_head, ic_scheme_senjor_tip and color_6D63E1.
    private fun applyPlanStyle(plan: Int) {
        tv_top_title.text = getString(
            when (plan) {
                2 -> {
                    R.string.weight_scheme_result_advance_title
                }
                3 -> {
                    R.string.weight_scheme_result_senjor_title
                }
                else -> {
                    R.string.weight_scheme_result_base_title
                }
            }
        )

        tv_top_desc.text = getString(
            when (plan) {
                2 -> {
                    R.string.weight_scheme_result_advance_content
                }
                3 -> {
                    R.string.weight_scheme_result_senjor_content
                }
                else -> {
                    R.string.weight_scheme_result_base_content
                }
            }
        )

        iv_top_head.setImageResource(
            when (plan) {
                2 -> {
                    R.drawable.ic_scheme_advance_head
                }
                3 -> {
                    R.drawable.ic_scheme_senjor_head
                }
                else -> {
                    R.drawable.ic_scheme_base_head
                }
            }
        )

        iv_top_desc_tip.setImageResource(
            when (plan) {
                2 -> {
                    R.drawable.ic_scheme_advance_tip
                }
                3 -> {
                    R.drawable.ic_scheme_senjor_tip
                }
                else -> {
                    R.drawable.ic_scheme_base_tip
                }
            }
        )

        // All three colors are resolved, but only the chosen one is used. It tints the title, the
        // tip and description text, the page background and the header outline.
        val baseColor = ContextCompat.getColor(this, R.color.color_79C1FF)
        val advanceColor = ContextCompat.getColor(this, R.color.color_FFAF64)
        val seniorColor = ContextCompat.getColor(this, R.color.color_6D63E1)
        val color = when (plan) {
            2 -> {
                advanceColor
            }
            3 -> {
                seniorColor
            }
            else -> {
                baseColor
            }
        }
        tv_top_title.setTextColor(color)
        root_view.setBackgroundColor(color)
        rll_top_head.setStyle(
            Color.WHITE, color, ViewUtil.dpToPx(1f), false
        )

        tv_top_tip.setTextColor(color)
        // The description box is filled with the plan color at 0.2 alpha, a translucent version of
        // the same color.
        rll_top_desc.setSolidColor(
            ColorUtils.withAlpha(
                0.2f,
                color
            )
        )
        tv_top_desc.setTextColor(color)
        rl_bg.setSolidWithEffect(Color.WHITE, false)
    }

    // Because super is not called, the back key does nothing, so the screen is left through
    // rl_next rather than by going back.
    override fun onBackPressed() {

    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<SchemeQuestionData.SchemeQuestionExampleBean, BaseViewHolder>(
            R.layout.item_scheme_result_question
        ) {

            @SuppressLint("CheckResult")
            override fun convert(helper: BaseViewHolder, item: SchemeQuestionData.SchemeQuestionExampleBean) {
                // Each row copies id, title, correct and describe straight into text views and
                // turns scale into a percentage label. For example, a scale of 62 shows as "62%
                // 用户回答正确".
                helper.setText(R.id.tv_question_part, item.id)
                    .setText(R.id.tv_question_title, item.title)
                    .setText(R.id.tv_question_scale, "${item.scale}% 用户回答正确")
                    .setText(R.id.tv_question_correct, item.correct)
                    .setText(R.id.tv_question_desc, item.describe)
            }
        }
        // Row clicks are routed to onItemClick with the adapter, the clicked view and its
        // position.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
        rv_view.layoutManager = LinearLayoutManager(this)
        rv_view.adapter = adapter
    }

    // Permits over-scroll for every scroll direction value except 1; what direction 1 means is
    // defined by OverScrollLayout.
    class ScrollBoundaryHandler : OverScrollCallback() {
        override fun canOverScroll(overScroll: OverScrollLayout, child: View, scrollDirection: Int): Boolean {
            return scrollDirection != 1
        }

    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    companion object {

        /**
         * Stores plan and answer under the same keys that onInit reads back. The question screen
         * calls this with the plan from its view model and the score from countCorrectAnswers.
         */
        fun launch(context: Context, plan: Int, answer: Int) {
            val intent = Intent(context, SchemeResultActivity::class.java)
            intent.putExtra("plan", plan)
            intent.putExtra("answer", answer)
            context.startActivity(intent)
        }
    }

}
