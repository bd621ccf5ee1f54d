/*
 * Shows a full-height bottom sheet with two contact rows and a close button. Tapping the email row
 * copies the support address to the clipboard and shows a confirmation toast. Tapping the other
 * row opens a mini program through AppUtil. onViewCreated wires the listeners and then fills the
 * email subtitle. Both helpers call requireView, so they only work after onCreateView has returned
 * a view.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.dialog.BaseFullBottomSheetFragment
import com.calmedor.weightrecord.ui.widget.AppActionItemView
import com.calmedor.weightrecord.ui.widget.AppButtonView
import com.calmedor.weightrecord.util.AppUtil
import com.calmedor.weightrecord.util.FileUtils
import com.fenvatia.library.util.ToastUtil
import me.jessyan.autosize.internal.CustomAdapt

/**
 * 跨应用合作 弹窗
 *
 */
class AppCooperateDialogFragment : BaseFullBottomSheetFragment(), View.OnClickListener, CustomAdapt {

    // 设置邮箱副标题
    private fun setEmailSubtitle() {
        val emailItem = requireView().findViewById<AppActionItemView>(R.id.ll_app_email)
        // This literal is the same text that onClick copies, so the two must be changed together.
        emailItem.setSubTitle("support@app.example")
    }

    // 设置监听
    private fun setupClickListeners() {
        requireView().findViewById<AppActionItemView>(R.id.ll_app_email).setOnClickListener(this)
        requireView().findViewById<AppActionItemView>(R.id.ll_app_wx).setOnClickListener(this)
       val buttonView = requireView().findViewById<AppButtonView>(R.id.bottom_view)
        // State loss is allowed so that a tap arriving after the host has saved state still closes
        // the sheet.
        buttonView.setBottomClickListener { dismissAllowingStateLoss() }
    }

    override fun onClick(v: View?) {
        // Only the two rows registered in setupClickListeners reach this branch; any other id
        // falls through with no action.
        when (v!!.id) {
            R.id.ll_app_email -> {
                // The shown subtitle and the copied text come from separate literals.
                FileUtils.copyTextToClipboard(requireContext(), "support@app.example")
                ToastUtil.showToast(getString(R.string.app_cooperate_07), requireContext())
            }
            R.id.ll_app_wx -> {
                AppUtil.launchMiniProgram(
                    context,
                    "YOUR_MINI_PROGRAM_ID",
                    "pages/contactus/qrcode",
                    "YOUR_WECHAT_APP_ID"
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_dialog_app_cooperate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setEmailSubtitle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Tells the base sheet to expand to full height.
     */
    override fun isFullHeight(): Boolean { return true }

    companion object Launcher {
        fun newInstance(): AppCooperateDialogFragment = AppCooperateDialogFragment()
        fun show(fragmentManager: FragmentManager) {
            // The tag is a fixed string, so callers can find this sheet again through the manager.
            newInstance().show(fragmentManager, "AppCooperateDialogFragment")
        }

    }

    /**
     * 是否参考宽度还是高度
     * @return true表示以宽度为标准  false为高度
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * 这里使用你的UI图的尺寸
     * @return 设计图的宽度或者高度(单位dp)
     */
    override fun getSizeInDp(): Float {
        // With width-based scaling, screen width is spread over 390 design dp; a 1080 px wide
        // screen gives about 2.77 px per design dp.
        return 390F
    }
}
