/*
 * Second onboarding screen: it offers two single-choice options (female, value 1; male, value 2)
 * in a RecyclerView and passes the chosen value to OnboardThirdActivity. selectedPosition tracks
 * the one checked row. The item-child click listener keeps exactly one item checked and enables
 * rl_next, and onClick reads the checked item's value back from the adapter data. The next button
 * does nothing until an option is picked.
 */
package com.calmedor.weightrecord.ui.userguide.onboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.ui.userguide.viewholder.NormalQuestionHolder
import com.calmedor.weightrecord.ui.userguide.viewholder.QuestionItem
import me.jessyan.autosize.internal.CustomAdapt

/**
 * 引导性别选择页面
 */
class OnboardSecondActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(), View.OnClickListener, CustomAdapt {

    private var adapter: NormalQuestionHolder.SelectQuestionAdapter? = null
    /**
     * -1 means nothing is selected; otherwise it is the index of the single checked item in
     * adapter.data.
     */
    private var selectedPosition = -1

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentNavigationBar()
            .navigationBarDarkIcon(true)
            .init()

        initListeners()

        initOptions()

        initStub()
    }

    private fun initStub() {
    }

    private fun initListeners() {
        findViewById<TextView>(R.id.rl_next).setOnClickListener(this)
    }

    private fun initOptions() {
        val data = arrayListOf<QuestionItem>()
        data.add(QuestionItem().apply {
            isChecked = false
            title = "我是女生"
            value = 1
        })
        data.add(QuestionItem().apply {
            isChecked = false
            title = "我是男生"
            value = 2
        })

        val adapter = NormalQuestionHolder.SelectQuestionAdapter(data)
        this.adapter = adapter

        // A click on the checkbox or the row root selects that row: the previous row is unchecked,
        // the new one checked, and next enabled. For example, picking row 0 then row 1 unchecks 0,
        // checks 1 and sets selectedPosition to 1. Clicking the already selected row returns
        // early, so a row can't be deselected.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.cb, R.id.rl_root -> {
                    if (selectedPosition != -1) {
                        if (selectedPosition == position) return@setOnItemChildClickListener
                        val old = adapter.data[selectedPosition]
                        old.isChecked = false
                        // A non-null payload makes RecyclerView deliver a partial-update bind for
                        // that row instead of a full rebind.
                        adapter.notifyItemChanged(selectedPosition, 1)
                    }
                    adapter.data[position].isChecked = true
                    adapter.notifyItemChanged(position, 1)
                    selectedPosition = position
                    findViewById<TextView>(R.id.rl_next).isEnabled = true
                }
            }
        }

        val view = findViewById<RecyclerView>(R.id.rv_view)
        view.adapter = adapter
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rl_next -> {
                // Taps with no selection are ignored, as are repeat taps that ClickUtils reports
                // as too fast for this view id.
                if (selectedPosition == -1) return
                if (ClickUtils.isFastClick(v.id)) return

                // Takes the value from whichever item is checked rather than from
                // selectedPosition; 0 only results if no item is checked.
                var sex = adapter?.data?.firstOrNull { it.isChecked }?.value ?: 0

                OnboardThirdActivity.start(this, sex)
            }
        }
    }

    /**
     * With isBaseOnWidth true, AutoSize scales this screen so that its width equals 390 dp.
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun layoutId() = R.layout.activity_onboard_second

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, true, R.color.white)
    }

    companion object {
        /**
         * Opens the screen with a plain intent and no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, OnboardSecondActivity::class.java)
            context.startActivity(intent)
        }
    }
}
