/*
 * Shows a full-width, undimmed, non-focusable strip at the top of the screen with a close button.
 * Tapping the button dismisses the dialog and posts an AdCloseEvent on EventBus. Each instance
 * stays registered from onCreate to onDestroy and dismisses itself when any AdCloseEvent arrives,
 * so one close clears every open copy. The free-ad row is revealed only when the user config's
 * isSignFinishFreeAdAB flag is set.
 */
package com.calmedor.weightrecord.ui.advert

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 广告关闭对话框
 */
class AppAdvertCloseDialogFragment : DialogFragment(), CustomAdapt {

    companion object {
        fun create(): AppAdvertCloseDialogFragment {
            return AppAdvertCloseDialogFragment()
        }

        fun show(fm: FragmentManager) {
            create().show(fm, AppAdvertCloseDialogFragment::class.java.getSimpleName())
        }
    }

    /**
     * AutoSize scales this dialog's layout so that the screen width maps to 390 dp, because
     * isBaseOnWidth returns true.
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_toast)
        // Paired with unregister in onDestroy. EventBus throws if an object is registered twice,
        // so this call belongs in onCreate, which runs once per instance.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_app_advert_close, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        val window = getDialog()?.window
        window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = window.attributes
            // Plain assignment replaces any existing window flags with FLAG_NOT_FOCUSABLE alone,
            // so key input stays with the activity underneath.
            layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            // 背景不变暗
            layoutParams.dimAmount = 0.0f
            layoutParams.gravity = Gravity.TOP
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Clearing the decor padding, together with MATCH_PARENT width, lets the layout reach
            // both screen edges at the top.
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = layoutParams

            window.setWindowAnimations(0)  // 不使用窗口动画
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        if (UserAccountManager.getInstance().getConfig().isSignFinishFreeAdAB) {
            val flFreeAd = requireView().findViewById<RoundLinearLayout>(R.id.rll_free_ad)
            ViewUtils.visible(flFreeAd)
        }
        val fragment = this
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // The state-loss variant keeps a tap that arrives after the host saved its state from
            // throwing. The event is posted after the dismiss so that other copies and the
            // interstitial activity also close.
            fragment.dismissAllowingStateLoss()
            EventBus.getDefault().post(AppEvents.AdEvents.AdCloseEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdCloseEvent(event: AppEvents.AdEvents.AdCloseEvent) {
        // isDetached is true only after an explicit detach. Otherwise any AdCloseEvent dismisses
        // this dialog, whoever posted it.
        if (isDetached) {
            return
        }
        dismissAllowingStateLoss()
    }
}
