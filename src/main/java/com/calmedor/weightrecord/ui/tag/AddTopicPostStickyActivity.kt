/*
 * A form screen with a topic name field, a post ID field and a toggle, submitted from the bottom
 * button. Pressing the button runs submit, which hides the keyboard, reads and checks the inputs,
 * and shows a failure toast if anything throws. The view model's delSuccessLiveData drives a
 * completion toast. onInit sets a white status bar with dark text, wires the button and registers
 * that observer. into starts the screen with a plain intent that carries no extras.
 */
package com.calmedor.weightrecord.ui.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.mvvm.topic.TopicViewModel
import com.calmedor.weightrecord.ui.widget.AppActionToggleView
import com.calmedor.weightrecord.ui.widget.AppButtonView

class AddTopicPostStickyActivity : KBaseActivity<TopicViewModel, ViewDataBinding>(), View.OnClickListener {
    private fun submit() {
        try {
            // The keyboard is hidden first, so it closes even when the checks below stop early.
            ViewUtil.hideSoftInput(findViewById<EditText>(R.id.et_post_id))
            // An empty topic name returns quietly, with no toast.
            if (findViewById<EditText>(R.id.et_topic_name).text.toString().isEmpty()) {
                return
            }
            findViewById<EditText>(R.id.et_post_id).text.toString().toInt()
            findViewById<AppActionToggleView>(R.id.aat_sticky).isToggled()

        } catch (e: Exception) {
            // Any exception in the block lands here, for example a post ID that does not parse as
            // an Int.
            showToast("操作失败")
        }
    }

    private fun setupBottomView() {
        //点击事件
        findViewById<AppButtonView>(R.id.bottom_view).setBottomClickListener { this@AddTopicPostStickyActivity.submit() }
    }

    private fun observeResult() {
        // Every emission shows the completion toast, whatever the Boolean value is.
        viewModel.delSuccessLiveData.observe(this, Observer<Boolean> { this@AddTopicPostStickyActivity.showToast("操作完成") })
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        setupBottomView()
        observeResult()
    }

    companion object {
        @JvmStatic
        fun into(context: Context) {
            val starter = Intent(context, AddTopicPostStickyActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_topic_post_sticky_add
    }
}
