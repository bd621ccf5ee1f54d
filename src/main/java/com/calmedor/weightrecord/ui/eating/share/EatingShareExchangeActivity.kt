package com.calmedor.weightrecord.ui.eating.share

import com.gyf.immersionbar.ImmersionBar
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.listener.TextWatcherAdapter
import com.calmedor.weightrecord.databinding.ActivityEatingShareExchangeBinding
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.util.RouterUtils
import org.greenrobot.eventbus.EventBus

class EatingShareExchangeActivity : KBaseViewBindingActivity<EatingViewModel, ActivityEatingShareExchangeBinding>(),
    View.OnClickListener {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EatingShareExchangeActivity::class.java))
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.title_view).init()
        bindListeners()
        initViews()
        initData()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    private fun bindListeners() {
        binding.bottomView.setOnClickListener { view ->
            if (ClickUtils.isFastClick(view.id)) return@setOnClickListener
            // The early return only happens when getText() yields null; empty text is not stopped
            // here, because updateState already keeps the button disabled below 5 characters.
            val shareId = binding.exchangeEditText.getText()?.trim()?.toString() ?: return@setOnClickListener
            // The event is posted before the route opens, so subscribers see the source value 2
            // first.
            EventBus.getDefault().post(CommonEvents.RecipeEvent.ShareSourceEvent(2))
            RouterUtils.open(
                this@EatingShareExchangeActivity,
                "weightnote://redeem?shareId=$shareId"
            )
        }
        binding.exchangeEditText.addTextChangedListener(TextWatcherAdapter { _, _ -> updateState() })
    }

    private fun initViews() {
        // 初始化View
    }

    /**
     * Hint and button state come from the trimmed text: "   " trims to empty, so the hint shows
     * and the button stays off; "abc" hides the hint but leaves the button at alpha 0.3 and
     * disabled; "abcde" reaches length 5 and enables it at full alpha.
     */
    private fun updateState() {
        val shareIdStr = binding.exchangeEditText.getText()?.trim()?.toString() ?: ""
        val hasText = shareIdStr.isNotEmpty()
        binding.hintText.setVisibility(
            if (hasText) {
                View.GONE
            } else {
                View.VISIBLE
            }
        )
        val enabled = shareIdStr.length >= 5
        binding.bottomView.isEnabled = enabled
        binding.bottomView.alpha = if (enabled) 1f else 0.3f
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // Running this before any typing makes the screen open with the hint visible and the
        // button disabled.
        updateState()
        ViewUtil.showSoftInput(binding.exchangeEditText)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    override fun inflateBinding(): ActivityEatingShareExchangeBinding {
        return ActivityEatingShareExchangeBinding.inflate(layoutInflater)
    }

}
