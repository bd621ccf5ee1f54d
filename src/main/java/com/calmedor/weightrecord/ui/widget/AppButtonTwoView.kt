/*
 * A composite button that holds two child buttons, a plain one and a VIP one, and shows only one
 * of them at a time. At construction it reads both labels and a top flag from the AppButtonView
 * attributes and pushes them to the children. Afterwards, setContent or setButtonText change the
 * labels and setButtonCondition picks the visible child. Click listeners are forwarded to the
 * children rather than kept on this frame.
 */
package com.calmedor.weightrecord.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.LayoutAppButtonTwoBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show

class AppButtonTwoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Label for the plain child button. After loadAttributes it is never null, because a missing
     * attribute falls back to an empty string.
     */
    private var buttonText: String? = null

    private var vipButtonText: String? = null

    private var topShow = true

    /**
     * Property initializers and init blocks run in the order they appear. This binding is declared
     * above init, so it already exists when updateViews runs.
     */
    private val binding = LayoutAppButtonTwoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Attributes must be loaded before updateViews, because updateViews force-unwraps both
        // labels.
        loadAttributes(attrs)
        updateViews()
    }

    @SuppressLint("CustomViewStyleable")
    private fun loadAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppButtonView)
        // Indices 2, 4 and 5 are positions in the AppButtonView styleable. An absent text
        // attribute becomes an empty string.
        buttonText = typedArray.getText(2)?.toString() ?: ""
        vipButtonText =
            typedArray.getText(4)?.toString() ?: ""
        // Defaults to true when the attribute is absent.
        topShow = typedArray.getBoolean(5, true)
        typedArray.recycle()
    }

    private fun updateViews() {
        // The `!!` cannot throw here, because loadAttributes assigns a non-null string to both
        // labels.
        binding.bottomView.setButtonText(buttonText!!)
        binding.bottomVip.setButtonText(vipButtonText!!)
        binding.slBottomTwo.setTopShow(topShow)
    }

    /**
     * Updates both labels and then applies the visibility rule, so one call leaves the view fully
     * configured.
     */
    fun setContent(isVip: Boolean, text: String, vipText: String) {
        buttonText = text
        vipButtonText = vipText
        binding.bottomView.setButtonText(buttonText!!)
        binding.bottomVip.setButtonText(vipButtonText!!)
        setButtonCondition(isVip)
    }

    fun setBottomClickListener(listener: OnClickListener? = null) {
        binding.bottomView.setOnClickListener(listener)
    }

    fun setBottomVipClickListener(listener: OnClickListener? = null) {
        binding.bottomVip.setOnClickListener(listener)
    }

    /**
     * With isVip true the plain button is shown and the VIP one hidden; with false it is the
     * reverse. Until this is first called, visibility is whatever the layout declares.
     */
    fun setButtonCondition(isVip: Boolean) {
        if (isVip) {
            binding.bottomView.show()
            binding.bottomVip.hide()
        } else {
            binding.bottomView.hide()
            binding.bottomVip.show()
        }
    }

    /**
     * Changes only the plain button's label. The VIP label keeps its current value.
     */
    fun setButtonText(buttonText: String) {
        this.buttonText = buttonText
        binding.bottomView.setButtonText(buttonText)
    }

    /**
     * The listener is not registered on the frame itself, only on both children. Taps on the frame
     * outside the children therefore reach neither this listener nor the frame.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.bottomView.setOnClickListener(l)
        binding.bottomVip.setOnClickListener(l)
    }

}
