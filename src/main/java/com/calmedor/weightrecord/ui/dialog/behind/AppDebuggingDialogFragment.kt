/*
 * Shows a centered, undimmed dialog with the account's A/B test config, followed by a stored
 * interstitial-ad note when one exists. The dialog closes itself five seconds later. initData runs
 * the setup in order: it blocks outside-touch cancel, attaches the copy listener, fills the text
 * and schedules the auto-dismiss on UiManager. Tapping the text copies exactly what is displayed.
 * The width is the screen width minus 80 dp.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.ToastUtils

/**
 * 调试信息 弹窗
 *
 */
class AppDebuggingDialogFragment : BaseDialogFragmentNew(), View.OnClickListener {

    private fun bindKeyListener() {
        // 点击内容复制
        requireView().findViewById<FontWeightTextView>(R.id.tv_content).setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun showDebugInfo() {
        val info = UserAccountManager.getInstance().config.abtests
        val adInfo = SpUtils.getString("KEY_FINISH_INTERSTITIAL_INFO")
        // If adInfo is null, only the config is shown; otherwise a blank line separates the config
        // and the ad note.
        requireView().findViewById<FontWeightTextView>(R.id.tv_content).text = "$info${if(adInfo != null) "\n\n${adInfo}" else ""}"
        // The delay runs from when the content is filled, not from when the dialog becomes
        // visible. State loss is allowed because the callback may fire after the host has saved
        // state.
        UiManager.getInstance().postDelayed({
            // 5秒后关闭
            dismissAllowingStateLoss()
        }, 5000)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // Only outside touches are blocked here; other ways of cancelling are not changed.
        dialog?.setCanceledOnTouchOutside(false)
        bindKeyListener()
        showDebugInfo()
    }

    override fun getDialogWidth(): Int {
        // For example, a 1080 px screen at density 3 gives 1080 - 240 = 840 px.
        return DensityUtils.getScreenWidth(context) - ViewUtil.dpToPx(80f)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_content -> {
                // The text is read back from the view, so the copy includes the ad note whenever
                // it is shown.
                FileUtils.copyTextToClipboard(requireContext(), requireView().findViewById<FontWeightTextView>(R.id.tv_content).text.toString())
                ToastUtils.showToast("复制成功")
            }
        }
    }

    /**
     * Zero leaves the screen behind the dialog undimmed.
     */
    override fun getDimAmount(): Float = 0f
    override fun getLayoutId(): Int = R.layout.fragment_dialog_app_debugging
    override fun getThemeResId(): Int = R.style.dialog_center_anim
    override fun getGravity(): Int = Gravity.CENTER


    companion object Launcher {
        fun newInstance(): AppDebuggingDialogFragment = AppDebuggingDialogFragment()
        /**
         * The created instance is returned so the caller can keep a reference to it.
         */
        fun show(manager: FragmentManager): AppDebuggingDialogFragment {
            val dialog = newInstance()
            dialog.show(manager, "AppDebuggingDialogFragment")
            return dialog
        }
    }
}
