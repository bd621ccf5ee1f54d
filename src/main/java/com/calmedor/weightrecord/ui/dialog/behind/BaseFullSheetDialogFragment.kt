/*
 * Builds a full-height white sheet in two layers: onCreateView inflates a shared frame with a
 * title, a subtitle, a container and a bottom button, and onViewCreated then asks the subclass for
 * its content binding inside that container. The bottom button runs any callback set with
 * setBottomClickListener and then dismisses the sheet. Both bindings exist only between view
 * creation and onDestroyView, so the title, subtitle and button setters must be called while the
 * view exists. Sizing goes through the AutoSize CustomAdapt hooks, which scale on the width
 * against 390.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.databinding.FragmentDialogFullSheetBaseBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.widget.AppButtonView
import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseFullSheetDialogFragment<VB : ViewBinding>
    : BaseFullBottomSheetFragment(), CustomAdapt {

    private var rootBinding: FragmentDialogFullSheetBaseBinding? = null
    private val rBinding
        get() = rootBinding!!

    /**
     * Null until onViewCreated runs createContentBinding, and cleared again in onDestroyView.
     */
    private var contentViewBinding: VB? = null
    protected val cBinding
        get() = contentViewBinding!!

    /**
     * The same content binding under the name most subclasses use.
     */
    protected val contentBinding
        get() = contentViewBinding!!

    private var bottomClickCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootBinding = FragmentDialogFullSheetBaseBinding.inflate(inflater, container, false)
        return rBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootBinding = null
        contentViewBinding = null
    }

    private fun setupExtra() {}

    override fun isFullHeight(): Boolean {
        return true
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.white
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the frame is inflated, because the content is given rBinding.flContainer
        // as its parent.
        contentViewBinding = createContentBinding(layoutInflater, rBinding.flContainer)
        setupBottomClick()
        setupExtra()
    }

    abstract fun createContentBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    private fun setupBottomClick() {
        rBinding.bottomView.setBottomClickListener {
            bottomClickCallback?.invoke()
            // The callback runs before the dismiss is requested.
            dismissAllowingStateLoss()
        }
    }

    override fun getSizeInDp(): Float {
        return 390F
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    fun hideTitle(){
        hide(rBinding.llTitle)
    }

    fun getBottomView(): AppButtonView {
        return rBinding.bottomView
    }

    fun setHeaderColor(color: Int) {
        rBinding.rootLayout.setSolidColor(color)
    }

    fun setBottomButtonText(text: String) {
        rBinding.bottomView.setButtonText(text)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setBottomClickListener(listener: () -> Unit) {
        this.bottomClickCallback = listener
    }

    fun setSubTitle(s: String?) {
        if (s.isNullOrEmpty()) {
            hide(rBinding.tvSubTitle)
        } else {
            show(rBinding.tvSubTitle)
            rBinding.tvSubTitle.text = s
        }
    }

    fun setHeadingText(s: String?) {
        // Null or empty text hides the title row, and nothing in this class shows it again, so a
        // later non-empty call sets the text on a hidden row.
        if (s.isNullOrEmpty()) {
            hideTitle()
        }
        rBinding.tvTitle.text = s
    }
}
