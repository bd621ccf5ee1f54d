/*
 * Shows a centered confirmation dialog driven by a CommonConfirmBean that showWithBean passes
 * through the arguments. initView reads the bean, or uses a default one if it is missing or of
 * another type. It takes isCancelable from the bean and binds the title, the optional subtitle and
 * the button text. Tapping outside never closes the dialog. A click on the bottom view dismisses
 * the dialog and then runs dismissCallback.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.databinding.FragmentDialogCommonWarnBinding
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.base.BaseViewBindingDialogFragment
import com.calmedor.weightrecord.util.DensityUtils
class CommonWarnDialogFragment : BaseViewBindingDialogFragment<FragmentDialogCommonWarnBinding>(),
    View.OnClickListener {

    companion object {
        fun newInstance(): CommonWarnDialogFragment {
            return CommonWarnDialogFragment()
        }

        fun showWithBean(manager: FragmentManager, commonConfirmBean: CommonConfirmBean):CommonWarnDialogFragment {
            val fragment = newInstance()
            val bundle = Bundle()
            bundle.putSerializable("data", commonConfirmBean)
            fragment.arguments = bundle
            fragment.show(manager, "CommonDialogFragment")
            return fragment
        }
    }

    private var confirmBean: CommonConfirmBean? = null
    private var dismissCallback: (() -> Unit)? = null

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDialogCommonWarnBinding {
        return FragmentDialogCommonWarnBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // as? yields null for a missing or non-bean value, and the elvis then supplies a default
        // bean, so confirmBean is never null after this.
        val bean = (arguments?.getSerializable("data") as? CommonConfirmBean)
            ?: CommonConfirmBean()
        this.confirmBean = bean
        // The bean decides whether the user can cancel the dialog.
        this.isCancelable = bean.isCancelable
        setupListeners()
        bindConfirmBean()
    }

    private fun setupListeners() {
        binding.bottomView.setOnClickListener(this)
    }

    private fun bindConfirmBean() {
        // The let runs only when a bean is set, which initView always does before calling this; a
        // null subtitle or confirm text leaves that view as the layout defines it.
        confirmBean?.let { bean ->
            // 标题
            binding.titleText.text = bean.title
            // 子标题 非null 则显示。
            bean.subtitle?.let { subtitle ->
                show(binding.subtitleText)
                binding.subtitleText.text = subtitle
            }
            // 确认文字
            bean.confirmText?.let {
                binding.bottomView.setButtonText(it)
            }
        }
    }

    /**
     * Uses the centered-dialog animation style, which matches the CENTER gravity below.
     */
    override fun getWindowAnim(): Int {
        return R.style.dialog_center_anim
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Screen width less DensityUtils.dp2px(48F): if the screen width is 1080 and the conversion
     * gives 144, the dialog is 936 wide.
     */
    override fun getDialogWidth(): Int {
        return DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(48F)
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        this.dismissCallback = callback
    }
    fun getDismissCallback(): (() -> Unit)? {
        return dismissCallback
    }

    override fun onClick(v: View) {
        when(v.id) {
            // Only a click on the bottom view dismisses; other ids are ignored.
            binding.bottomView.id -> {
                dismissAllowingStateLoss()
                dismissCallback?.invoke()
            }
        }
    }
}
